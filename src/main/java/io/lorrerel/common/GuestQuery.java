/*
 * Defines a GraphQL query that sends projectId and deviceId as required strings and reads back one
 * guest object with id, device_id, user_id, password and userdata. Callers build it through the
 * constructor or the Builder, and both reject null variables. GuestVariables writes the two values
 * as strings into the request body. On parsing, SimpleOperationResponseParser uses the
 * GuestDataMapper from responseFieldMapper(), which reads the top-level guest object and delegates
 * its fields to GuestFieldsMapper. The id field is a custom scalar read through CustomType.ID.
 * Both result classes cache toString and hashCode lazily.
 */
package io.lorrerel.common;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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

public final class GuestQuery implements Query {
  /**
   * The server must receive this document exactly as written; the hash returned by operationId() identifies
   * it, so editing the text without updating that hash leaves the two inconsistent.
   */
  public static final String QUERY = QueryDocumentMinifier.minify(
      "query Guest($projectId: String!, $deviceId: String!) {\n"
          + "  guest(projectId:$projectId, deviceId:$deviceId) {\n"
          + "    __typename\n"
          + "    id\n"
          + "    device_id\n"
          + "    user_id\n"
          + "    password\n"
          + "    userdata\n"
          + "  }\n"
          + "}"
  );

  /**
   * Shared instance returned by name(); the string matches the operation name declared in QUERY.
   */
  public static final OperationName OPERATION = new OperationName() {
    @Override
    public String name() {
      return "Guest";
    }
  };

  /**
   * Set once in the constructor; variables() returns it, and composeRequestBody marshals it.
   */
  private final GuestVariables variables;

  /**
   * Rejects a null projectId or deviceId before building the variables, so every query carries
   * both values.
   */
  public GuestQuery(String projectId, String deviceId) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(deviceId, "deviceId == null");
    variables = new GuestVariables(projectId, deviceId);
  }

  // Hash that identifies this operation's query document.
  @Override
  public String operationId() {
    return "8898016c851d8e9b647ea9990a56faeb41a070506a0ddfc21289b9136637948b";
  }

  @Override
  public String queryDocument() {
    return QUERY;
  }

  @Override
  public Object wrapData(Operation.Data data) {
    // The cast assumes the data was produced by GuestDataMapper; any other Operation.Data type
    // fails with a ClassCastException.
    return wrapData((GuestData) data);
  }

  /**
   * Returns the data unchanged; wrapData(Operation.Data) routes every response through here.
   */
  public GuestData wrapData(GuestData data) {
    return data;
  }

  @Override
  public GuestVariables variables() {
    return variables;
  }

  // Builds the request body for this operation.
  @Override
  public ByteString composeRequestBody(boolean persistQuery, boolean withDocument, ScalarTypeAdapters adapters) {
    return OperationRequestBodyComposer.compose(this, persistQuery, withDocument, adapters);
  }

  @Override
  public Response parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    // The other parse overloads funnel into this one.
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
    // The bytes are copied into an okio Buffer so the BufferedSource parser handles both input
    // forms.
    return parse(new Buffer().write(bytes), adapters);
  }

  @Override
  public Response parse(BufferedSource source) throws IOException {
    // The id field is the custom scalar CustomType.ID, so callers with their own adapter for it
    // should use the overload that takes adapters instead of the defaults.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response parse(ByteString bytes) throws IOException {
    return parse(bytes, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
    // Sends the full document text without a persisted-query request (persistQuery false,
    // withDocument true).
    return OperationRequestBodyComposer.compose(this, false, true, adapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ResponseFieldMapper responseFieldMapper() {
    // A new mapper per call; it owns the nested GuestFieldsMapper.
    return new GuestData.GuestDataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Obtained through builder(); the setters take any value, and null checks happen only in
   * build().
   */
  public static final class Builder {
    private String projectId;
    private String deviceId;

    Builder() {
    }

    public Builder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder deviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    /**
     * Fails on the first unset variable, projectId before deviceId, and the constructor then
     * checks again.
     */
    public GuestQuery build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(deviceId, "deviceId == null");
      return new GuestQuery(projectId, deviceId);
    }
  }

  /**
   * Stores the values as typed fields for the marshaller and in an insertion-ordered valueMap;
   * both are filled only in the constructor, so they agree.
   */
  public static final class GuestVariables extends Operation.Variables {
    private final String projectId;

    private final String deviceId;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    GuestVariables(String projectId, String deviceId) {
      this.projectId = projectId;
      this.deviceId = deviceId;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("deviceId", deviceId);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException  {
          // The names written must match the variable names declared in QUERY, or the server
          // cannot bind them.
          writer.writeString("projectId", projectId);

          writer.writeString("deviceId", deviceId);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the insertion-ordered map: projectId first, then deviceId.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Wraps the single guest object, which may be null because its FIELDS entry is optional.
   */
  public static class GuestData implements Operation.Data {
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
        }
      };
    }

    /**
     * The guest field takes two arguments, each bound to the query variable of the same name; true
     * marks the field optional.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("guest", "guest", new UnmodifiableMapBuilder<String, Object>(2)
        .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "projectId")
        .build())
        .put("deviceId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "deviceId")
        .build())
      .build(), true, Collections.emptyList())
    };

    final GuestFields guest;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public GuestData(GuestFields guest) {
      this.guest = guest;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "guest=" + guest
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GuestData) {
        GuestData that = (GuestData) o;
        return ((this.guest == null) ? (that.guest == null) : this.guest.equals(that.guest));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Memoized after the first call. With guest null, h is 1 × 1000003 XOR 0 = 1000003;
        // otherwise the guest's hash is XORed into that.
        h ^= (guest == null) ? 0 : guest.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class GuestDataMapper implements ResponseFieldMapper {
      final GuestFields.GuestFieldsMapper guestMapper = new GuestFields.GuestFieldsMapper();

      @Override
      public GuestData map(ResponseReader reader) {
        // FIELDS[0] supplies the key and arguments, and the callback maps the nested object with
        // the shared guestMapper.
        final GuestFields guest = (GuestFields) reader.readObject(FIELDS[0], new ResponseReader.ObjectReader() {
          @Override
          public GuestFields read(ResponseReader reader) {
            return guestMapper.map(reader);
          }
        });
        return new GuestData(guest);
      }
    }
  }

  /**
   * __typename, id, device_id and user_id are required; password and userdata may be null.
   */
  public static class GuestFields {
    /**
     * The response keys are snake_case (device_id, user_id) while the Java fields use camelCase;
     * id is read as the custom scalar CustomType.ID rather than as a plain string.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("device_id", "device_id", null, false, Collections.emptyList()),
      ResponseField.forString("user_id", "user_id", null, false, Collections.emptyList()),
      ResponseField.forString("password", "password", null, true, Collections.emptyList()),
      ResponseField.forString("userdata", "userdata", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String deviceId;

    final String userId;

    final String password;

    final String userdata;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * The four required values are checked here, with messages that use the response key names;
     * the two optional values are stored as received.
     */
    public GuestFields(String typename, String id, String deviceId,
        String userId, String password, String userdata) {
      this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
      this.id = (String) Utils.checkNotNull(id, "id == null");
      this.deviceId = (String) Utils.checkNotNull(deviceId, "device_id == null");
      this.userId = (String) Utils.checkNotNull(userId, "user_id == null");
      this.password = password;
      this.userdata = userdata;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Guest{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "device_id=" + deviceId + ", "
          + "user_id=" + userId + ", "
          + "password=" + password + ", "
          + "userdata=" + userdata
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GuestFields) {
        GuestFields that = (GuestFields) o;
        // The four required fields are compared directly since the constructor guarantees they are
        // non-null; password and userdata are compared null-safely.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.deviceId.equals(that.deviceId)
         && this.userId.equals(that.userId)
         && ((this.password == null) ? (that.password == null) : this.password.equals(that.password))
         && ((this.userdata == null) ? (that.userdata == null) : this.userdata.equals(that.userdata));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Folds six fields in declaration order, each time multiplying by 1000003 and XORing in
        // the next hash, with 0 for a null optional field. Overflow wraps harmlessly.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= deviceId.hashCode();
        h *= 1000003;
        h ^= userId.hashCode();
        h *= 1000003;
        h ^= (password == null) ? 0 : password.hashCode();
        h *= 1000003;
        h ^= (userdata == null) ? 0 : userdata.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class GuestFieldsMapper implements ResponseFieldMapper {
      @Override
      public GuestFields map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Casts the adapted id to String, which holds only if the adapter for CustomType.ID yields
        // a String; any other type fails with a ClassCastException.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String deviceId = reader.readString(FIELDS[2]);
        final String userId = reader.readString(FIELDS[3]);
        final String password = reader.readString(FIELDS[4]);
        final String userdata = reader.readString(FIELDS[5]);
        // The values are passed in FIELDS index order, which matches the constructor's parameter
        // order.
        return new GuestFields(typename, id, deviceId, userId, password, userdata);
      }
    }
  }
}
