/*
 * Defines the GraphQL mutation UpdateDevice for Apollo, which calls setMember with one input
 * object built from six string variables: projectId, adid, device, network, version and model.
 * Builder collects the values as Apollo Inputs. The constructor checks the Input objects and hands
 * them to Variables, which feeds both valueMap and the request marshaller under the same names.
 * The reply is parsed into Data, which holds a nullable SetMember carrying only __typename.
 */
package io.lorrerel.common;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * Stores the device's advertising id, platform, network, version and model on the signed-in
 * member, through setMember. The result is not read.
 */
@SuppressWarnings("all")
public final class UpdateDeviceMutation implements Mutation<UpdateDeviceMutation.Data, UpdateDeviceMutation.Data, UpdateDeviceMutation.Variables> {
  /**
   * Identifies the document in persisted-query requests, so it belongs to the exact text of
   * QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "3038f7d1b87888081cb9cbe2a3c7a707b059cfba08100f31524763bd9ea300dd";

  /**
   * All six variables are nullable Strings, and each goes into the setMember input under its own
   * name. Any variable left absent is simply not included in the variables sent.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation UpdateDevice($projectId: String, $adid: String, $device: String, $network: String, $version: String, $model: String) {\n"
        + "  setMember(input: {projectId: $projectId, adid: $adid, device: $device, network: $network, version: $version, model: $model}) {\n"
        + "    __typename\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "UpdateDevice";
    }
  };

  private final UpdateDeviceMutation.Variables variables;

  /**
   * Each Input must be non-null as an object. Use Input.absent() to leave a field out, or
   * Input.fromNullable(null) to send an explicit null.
   */
  public UpdateDeviceMutation(Input<String> projectId, Input<String> adid, Input<String> device, Input<String> network, Input<String> version, Input<String> model) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(adid, "adid == null");
    Utils.checkNotNull(device, "device == null");
    Utils.checkNotNull(network, "network == null");
    Utils.checkNotNull(version, "version == null");
    Utils.checkNotNull(model, "model == null");
    // The mutation has no setters, so its inputs are fixed once it is built.
    variables = new UpdateDeviceMutation.Variables(projectId, adid, device, network, version, model);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public UpdateDeviceMutation.Data wrapData(UpdateDeviceMutation.Data data) {
    return data;
  }

  @Override
  public UpdateDeviceMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<UpdateDeviceMutation.Data> responseFieldMapper() {
    return new UpdateDeviceMutation.Data.Mapper();
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Apollo passes the persisted-query flags here; the shorter overloads below fix them to full
    // text and no hash.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public Response<UpdateDeviceMutation.Data> parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response<UpdateDeviceMutation.Data> parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
    // Wraps the bytes in a Buffer so every parse overload ends in SimpleOperationResponseParser.
    return parse(new Buffer().write(bytes), adapters);
  }

  @Override
  public Response<UpdateDeviceMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<UpdateDeviceMutation.Data> parse(ByteString bytes) throws IOException {
    return parse(bytes, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
    return OperationRequestBodyComposer.compose(this, false, true, adapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    /**
     * Every input starts absent, so a field whose setter is never called is left out of both
     * valueMap and the request.
     */
    private Input<String> projectId = Input.absent();

    private Input<String> adid = Input.absent();

    private Input<String> device = Input.absent();

    private Input<String> network = Input.absent();

    private Input<String> version = Input.absent();

    private Input<String> model = Input.absent();

    Builder() {
    }

    public Builder projectId(@Nullable String projectId) {
      // Passing null makes a defined Input with a null value, which is sent as an explicit JSON
      // null instead of being dropped.
      this.projectId = Input.fromNullable(projectId);
      return this;
    }

    public Builder adid(@Nullable String adid) {
      this.adid = Input.fromNullable(adid);
      return this;
    }

    public Builder device(@Nullable String device) {
      this.device = Input.fromNullable(device);
      return this;
    }

    public Builder network(@Nullable String network) {
      this.network = Input.fromNullable(network);
      return this;
    }

    public Builder version(@Nullable String version) {
      this.version = Input.fromNullable(version);
      return this;
    }

    public Builder model(@Nullable String model) {
      this.model = Input.fromNullable(model);
      return this;
    }

    /**
     * Each setter replaces its Input rather than changing it, so later setter calls do not affect
     * a mutation already built, and the builder can be reused.
     */
    public UpdateDeviceMutation build() {
      return new UpdateDeviceMutation(projectId, adid, device, network, version, model);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final Input<String> projectId;

    private final Input<String> adid;

    private final Input<String> device;

    private final Input<String> network;

    private final Input<String> version;

    private final Input<String> model;

    /**
     * Holds only the defined inputs, keyed by variable name, and LinkedHashMap keeps the order in
     * which they are added.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<String> projectId, Input<String> adid, Input<String> device, Input<String> network, Input<String> version, Input<String> model) {
      this.projectId = projectId;
      // Each field is stored first and copied into valueMap only when defined; a defined null is
      // stored as a null value under its key.
      if (projectId.defined) {
        this.valueMap.put("projectId", projectId.value);
      }
      this.adid = adid;
      if (adid.defined) {
        this.valueMap.put("adid", adid.value);
      }
      this.device = device;
      if (device.defined) {
        this.valueMap.put("device", device.value);
      }
      this.network = network;
      if (network.defined) {
        this.valueMap.put("network", network.value);
      }
      this.version = version;
      if (version.defined) {
        this.valueMap.put("version", version.value);
      }
      this.model = model;
      if (model.defined) {
        this.valueMap.put("model", model.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so the variables cannot be changed through this map.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes in the same order and under the same rule as valueMap: absent fields are
          // skipped, and defined ones are written as strings, null included. For example, with
          // only adid and model set, the variables object has just those two keys.
          if (projectId.defined) {
            writer.writeString("projectId", projectId.value);
          }
          if (adid.defined) {
            writer.writeString("adid", adid.value);
          }
          if (device.defined) {
            writer.writeString("device", device.value);
          }
          if (network.defined) {
            writer.writeString("network", network.value);
          }
          if (version.defined) {
            writer.writeString("version", version.value);
          }
          if (model.defined) {
            writer.writeString("model", model.value);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The arguments map names the setMember field's single input argument and maps each of its six
     * keys to the variable with the same name, matching QUERY_DOCUMENT; true marks setMember as
     * nullable.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("setMember", "setMember", new UnmodifiableMapBuilder<String, Object>(1)
      .put("input", new UnmodifiableMapBuilder<String, Object>(6)
        .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "projectId")
          .build())
        .put("adid", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "adid")
          .build())
        .put("device", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "device")
          .build())
        .put("network", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "network")
          .build())
        .put("version", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "version")
          .build())
        .put("model", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "model")
          .build())
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the reply's setMember is null.
     */
    final @Nullable UpdateDeviceMutation.SetMember setMember;

    public Data(@Nullable UpdateDeviceMutation.SetMember setMember) {
      this.setMember = setMember;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateDeviceMutation.Data> {
      final UpdateDeviceMutation.SetMember.Mapper setMemberFieldMapper = new UpdateDeviceMutation.SetMember.Mapper();

      @Override
      public UpdateDeviceMutation.Data map(ResponseReader reader) {
        // readObject returns null for a null setMember without calling SetMember.Mapper.
        final UpdateDeviceMutation.SetMember setMember = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<UpdateDeviceMutation.SetMember>() {
          @Override
          public UpdateDeviceMutation.SetMember read(ResponseReader reader) {
            return setMemberFieldMapper.map(reader);
          }
        });
        return new UpdateDeviceMutation.Data(setMember);
      }
    }
  }

  public static class SetMember {
    /**
     * The selection holds only __typename, so the reply confirms the call but returns no member
     * data.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    public SetMember(@NotNull String __typename) {
      // Throws NullPointerException when __typename is missing, which fails the whole parse.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateDeviceMutation.SetMember> {
      @Override
      public UpdateDeviceMutation.SetMember map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        return new UpdateDeviceMutation.SetMember(__typename);
      }
    }
  }
}
