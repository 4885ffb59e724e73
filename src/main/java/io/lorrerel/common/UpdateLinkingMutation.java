/*
 * Describes the UpdateLinking GraphQL mutation for Apollo Android: the query text, its variables,
 * and how the reply is read back into objects. A caller fills the Builder, whose five string
 * variables start absent, and build wraps them in Variables through the constructor. When a
 * request body is composed, Variables contributes only defined entries. When a reply is parsed,
 * DataMapper reads updateLinking through UpdateLinkingMapper, which reads linking through
 * LinkingMapper. The resulting Data, UpdateLinking and Linking objects are immutable and cache
 * their toString and hashCode on first use.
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import type.CustomType;

public final class UpdateLinkingMutation implements Mutation<UpdateLinkingMutation.Data, UpdateLinkingMutation.Data, UpdateLinkingMutation.Variables> {
  /**
   * Identifies QUERY_DOCUMENT in requests composed with autoPersistQueries, so an edit to the
   * document needs a matching id.
   */
  public static final String OPERATION_ID = "31b70f5801190f3ce2a29b3bdfa320bf405d92420f174082f091d22c9c8f05bd";

  /**
   * The selection asks for __typename and linking with __typename and id, which is exactly what
   * the FIELDS arrays and mappers read; a field added here has to be added there too.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation UpdateLinking($projectId: String, $memberId: String, $username: String, $provider: String, $email: String) {\n"
      + "  updateLinking(input: {projectId: $projectId, memberId: $memberId, username: $username, provider: $provider, email: $email}) {\n"
      + "    __typename\n"
      + "    linking {\n"
      + "      __typename\n"
      + "      id\n"
      + "    }\n"
      + "  }\n"
      + "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    public String name() {
      return "UpdateLinking";
    }
  };

  private final Variables variables;

  /**
   * Each argument must be a non-null Input; absence is expressed with Input.absent(), and a null
   * Input is rejected by checkNotNull before Variables is built.
   */
  public UpdateLinkingMutation(Input<String> projectId, Input<String> memberId,
      Input<String> username, Input<String> provider,
      Input<String> email) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(memberId, "memberId == null");
    Utils.checkNotNull(username, "username == null");
    Utils.checkNotNull(provider, "provider == null");
    Utils.checkNotNull(email, "email == null");
    variables = new Variables(projectId, memberId, username, provider, email);
  }

  public String operationId() {
    return OPERATION_ID;
  }

  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data serves as both the parsed and the wrapped type, so nothing is converted.
   */
  public Data wrapData(Data data) {
    return data;
  }

  public Variables variables() {
    return variables;
  }

  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The two flags choose whether the body carries the operation id, the full document, or both;
   * the shorter overloads below fix them at false and true.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public Response<UpdateLinkingMutation.Data> parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response<UpdateLinkingMutation.Data> parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
    // Wraps the bytes in an okio Buffer so the BufferedSource overload does the parsing.
    return parse(new Buffer().write(bytes), adapters);
  }

  @Override
  public Response<UpdateLinkingMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<UpdateLinkingMutation.Data> parse(ByteString bytes) throws IOException {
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

  /**
   * Each variable has three states: absent and left out of the body, defined with null and sent as
   * null, or defined with a string.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<String> projectId;

    private final Input<String> memberId;

    private final Input<String> username;

    private final Input<String> provider;

    private final Input<String> email;

    /**
     * Insertion order fixes the key order projectId, memberId, username, provider, email;
     * transient keeps the map out of any Java serialization of Variables.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<String> projectId, Input<String> memberId,
        Input<String> username, Input<String> provider,
        Input<String> email) {
      this.projectId = projectId;
      this.memberId = memberId;
      this.username = username;
      this.provider = provider;
      this.email = email;
      // Only defined inputs get a key, so an unset Builder field produces no entry rather than a
      // null one.
      if (projectId.defined) {
        valueMap.put("projectId", projectId.value);
      }
      if (memberId.defined) {
        valueMap.put("memberId", memberId.value);
      }
      if (username.defined) {
        valueMap.put("username", username.value);
      }
      if (provider.defined) {
        valueMap.put("provider", provider.value);
      }
      if (email.defined) {
        valueMap.put("email", email.value);
      }
    }

    /**
     * A read-only view over the same map, so callers cannot add or drop variables.
     */
    @Override public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the same defined-only keys in the same order as valueMap; a new variable has to be
     * handled in both places, and a defined null is written with a null value.
     */
    @Override public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (projectId.defined) {
            writer.writeString("projectId", (String) projectId.value);
          }
          if (memberId.defined) {
            writer.writeString("memberId", (String) memberId.value);
          }
          if (username.defined) {
            writer.writeString("username", (String) username.value);
          }
          if (provider.defined) {
            writer.writeString("provider", (String) provider.value);
          }
          if (email.defined) {
            writer.writeString("email", (String) email.value);
          }
        }
      };
    }
  }

  /**
   * All five fields start absent, so any setter left uncalled keeps that variable out of the
   * request.
   */
  public static final class Builder {
    private Input<String> projectId = Input.absent();

    private Input<String> memberId = Input.absent();

    private Input<String> username = Input.absent();

    private Input<String> provider = Input.absent();

    private Input<String> email = Input.absent();

    Builder() {
    }

    /**
     * fromNullable marks the input defined even for null, so projectId(null) sends an explicit
     * null instead of omitting the key; the other setters behave the same.
     */
    public Builder projectId(String projectId) {
      this.projectId = Input.fromNullable(projectId);
      return this;
    }

    public Builder memberId(String memberId) {
      this.memberId = Input.fromNullable(memberId);
      return this;
    }

    public Builder username(String username) {
      this.username = Input.fromNullable(username);
      return this;
    }

    public Builder provider(String provider) {
      this.provider = Input.fromNullable(provider);
      return this;
    }

    public Builder email(String email) {
      this.email = Input.fromNullable(email);
      return this;
    }

    /**
     * Builds a new mutation from the current values; the builder can still be changed and reused
     * afterwards.
     */
    public UpdateLinkingMutation build() {
      return new UpdateLinkingMutation(projectId, memberId, username, provider, email);
    }
  }

  /**
   * Mirrors the updateLinking object of the reply. The mapper reads FIELDS by index, so __typename
   * must stay first and linking second; __typename is required, while linking is nullable.
   */
  public static class UpdateLinking {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("linking", "linking", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final Linking linking;

    /**
     * Filled on first use; the fields they summarize are final, so a cached value never goes
     * stale.
     */
    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean cachedHashComputed;

    public UpdateLinking(String typename, Linking linking) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.linking = linking;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "UpdateLinking{"
          + "__typename=" + this.typename + ", "
          + "linking=" + this.linking
          + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateLinking) {
        UpdateLinking that = (UpdateLinking) o;
        return (this.typename.equals(that.typename))
         && (this.linking == null ? that.linking == null : this.linking.equals(that.linking));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // cachedHash is written before the flag and both are volatile, so a thread that sees the
      // flag also sees the hash; a race only computes the same value twice.
      if (!cachedHashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (linking == null) ? 0 : this.linking.hashCode();
        cachedHash = h;
        cachedHashComputed = true;
      }
      return cachedHash;
    }

    public static final class UpdateLinkingMapper implements ResponseFieldMapper<UpdateLinking> {
      final Linking.LinkingMapper linkingMapper = new Linking.LinkingMapper();

      @Override
      public UpdateLinking map(ResponseReader reader) {
        final String _typename = reader.readString(FIELDS[0]);
        // readObject hands a nested reader to linkingMapper when linking is present; a null
        // linking in the reply comes back as null, which the constructor accepts.
        final Linking linking = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Linking>() {
          @Override
          public Linking read(ResponseReader reader) {
            return linkingMapper.map(reader);
          }
        });
        return new UpdateLinking(_typename, linking);
      }
    }
  }

  /**
   * Mirrors linking in the reply; both fields are required, so a null __typename or id is
   * rejected.
   */
  public static class Linking {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean cachedHashComputed;

    public Linking(String typename, String id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Linking{"
          + "__typename=" + this.typename + ", "
          + "id=" + this.id
          + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Linking) {
        Linking that = (Linking) o;
        return (this.typename.equals(that.typename)) && (this.id.equals(that.id));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!cachedHashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        cachedHash = h;
        cachedHashComputed = true;
      }
      return cachedHash;
    }

    public static final class LinkingMapper implements ResponseFieldMapper<Linking> {
      @Override
      public Linking map(ResponseReader reader) {
        final String _typename = reader.readString(FIELDS[0]);
        // The cast is needed because readCustomType takes a CustomTypeField, which forCustomType
        // created; the ID value becomes a String through the scalar adapters given to parse.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new Linking(_typename, id);
      }
    }
  }

  public static class Data implements Operation.Data {
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
        }
      };
    }

    /**
     * Describes the single input argument of updateLinking as an object whose five entries each
     * point, by variableName, to the operation variable of the same name, as in QUERY_DOCUMENT;
     * the field itself is nullable.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("updateLinking", "updateLinking", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(5)
          .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "projectId")
          .build())
          .put("memberId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "memberId")
          .build())
          .put("username", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "username")
          .build())
          .put("provider", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "provider")
          .build())
          .put("email", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "email")
          .build())
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final UpdateLinking updateLinking;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean cachedHashComputed;

    public Data(UpdateLinking updateLinking) {
      this.updateLinking = updateLinking;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Data{"
          + "updateLinking=" + updateLinking
          + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.updateLinking == null ? that.updateLinking == null : this.updateLinking.equals(that.updateLinking));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!cachedHashComputed) {
        int h = 1;
        h *= 1000003;
        // With updateLinking null this gives 1 * 1000003 ^ 0 = 1000003; otherwise the child's hash
        // is folded in by XOR.
        h ^= (updateLinking == null) ? 0 : updateLinking.hashCode();
        cachedHash = h;
        cachedHashComputed = true;
      }
      return cachedHash;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final UpdateLinking.UpdateLinkingMapper updateLinkingMapper = new UpdateLinking.UpdateLinkingMapper();

      @Override
      public Data map(ResponseReader reader) {
        // Start of the mapping chain: the nested reader for updateLinking goes to
        // UpdateLinkingMapper, and a null updateLinking leaves Data holding null.
        final UpdateLinking updateLinking = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<UpdateLinking>() {
          @Override
          public UpdateLinking read(ResponseReader reader) {
            return updateLinkingMapper.map(reader);
          }
        });
        return new Data(updateLinking);
      }
    }
  }
}
