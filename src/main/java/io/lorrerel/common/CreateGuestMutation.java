/*
 * Builds the createGuest GraphQL mutation for the Apollo client and turns its JSON reply into
 * immutable value objects. Callers normally go through builder(), which collects three required
 * strings and two optional Input wrappers and passes them to the constructor, which stores them in
 * CreateGuestVariables. When a request is composed, OperationRequestBodyComposer reads this
 * operation's query document and variables. On reply, parse() hands the bytes to
 * SimpleOperationResponseParser, which drives responseFieldMapper(). CreateGuestDataMapper reads
 * the top-level object and delegates to CreateGuestCreateGuestMapper, which in turn delegates the
 * nested guest to CreateGuestGuestMapper.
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

public final class CreateGuestMutation implements Mutation {

  /**
   * Minified once, when the class loads. The $-variable names must match the keys that
   * CreateGuestVariables writes. The selected response names (project_id, device_id, user_id,
   * userdata) must match the names in the FIELDS arrays below, because the readers look values up
   * by those names, so both sides have to be changed together.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation createGuest($projectId: String!, $deviceId: String!, $userId: String!, $password: String, $userData: String) {\n"
      + "  createGuest(input: {projectId: $projectId, deviceId: $deviceId, userId: $userId, password: $password, userData: $userData}) {\n"
      + "    __typename\n"
      + "    guest {\n"
      + "      __typename\n"
      + "      project_id\n"
      + "      id\n"
      + "      device_id\n"
      + "      user_id\n"
      + "      password\n"
      + "      userdata\n"
      + "    }\n"
      + "  }\n"
      + "}");

  /**
   * Returned by name(); the string matches the operation name written after the mutation keyword
   * in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "createGuest";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every request composed from this instance
   * carries the same variables.
   */
  private final CreateGuestMutation.CreateGuestVariables variables;

  /**
   * All five arguments are rejected when null, including the optional ones. An unset password or
   * userData therefore has to arrive as an absent Input, not as a null reference.
   */
  public CreateGuestMutation(String projectId, String deviceId, String userId, Input password, Input userData) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(deviceId, "deviceId == null");
    Utils.checkNotNull(userId, "userId == null");
    Utils.checkNotNull(password, "password == null");
    Utils.checkNotNull(userData, "userData == null");
    // The checks run before the variables object is built, so a null argument fails with
    // NullPointerException before any variables exist.
    variables = new CreateGuestMutation.CreateGuestVariables(projectId, deviceId, userId, password, userData);
  }

  // Operation id
  @Override
  public String operationId() {
    // The same fixed string is returned for every instance, whatever variables it holds.
    return "798719c95d04119170a351b39729c04497abd533e982313c5c1370996849e0c8";
  }

  // Query document
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // Operation variables
  @Override
  public CreateGuestMutation.CreateGuestVariables variables() {
    return variables;
  }

  // Response mapper
  @Override
  public ResponseFieldMapper responseFieldMapper() {
    // A new mapper chain is created on each call; the operation itself keeps no parsing state.
    return new CreateGuestMutation.CreateGuestData.CreateGuestDataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Object wrapData(Operation.Data data) {
    // The cast assumes the response mapper from responseFieldMapper() produced the data, so it always yields
    // CreateGuestData.
    return wrapData((CreateGuestMutation.CreateGuestData) data);
  }

  /**
   * Identity: the CreateGuestData built by the mapper is handed back unchanged.
   */
  public CreateGuestMutation.CreateGuestData wrapData(CreateGuestMutation.CreateGuestData data) {
    return data;
  }

  // Request body
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Every composeRequestBody overload ends in OperationRequestBodyComposer.compose; this one
    // lets the caller choose both flags.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public Response parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    // The other three parse overloads funnel into this one. It passes this operation so the parser
    // can use responseFieldMapper() to build CreateGuestData.
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
    // Writes the ByteString into a new okio Buffer so that the BufferedSource overload does the
    // parsing.
    return parse(new Buffer().write(bytes), adapters);
  }

  @Override
  public Response parse(BufferedSource source) throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT, so the ID custom scalar on the guest is read with the
    // default adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response parse(ByteString bytes) throws IOException {
    return parse(bytes, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
    // Fixed flags: persisted queries off and the full document included. For example,
    // composeRequestBody(adapters) gives the same result as composeRequestBody(false, true,
    // adapters).
    return OperationRequestBodyComposer.compose(this, false, true, adapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same as the one-argument form called with ScalarTypeAdapters.DEFAULT.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  public static CreateGuestBuilder builder() {
    // Each call returns a new builder with password and userData already absent, so optionals that
    // are never set are left out of the request.
    return new CreateGuestBuilder();
  }

  /**
   * Holds the variables in two forms: an ordered map from valueMap(), and a writer from marshaller(). Both must
   * include and omit the same optional keys.
   */
  public static final class CreateGuestVariables extends Operation.Variables {
    /**
     * Insertion-ordered, so valueMap() lists projectId, deviceId and userId first, then any
     * defined optional. transient keeps the map out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String projectId;

    private final String deviceId;

    private final String userId;

    private final Input password;

    private final Input userData;

    /**
     * Called from the outer constructor, which has already rejected null wrappers, so password and
     * userData are dereferenced here without checks.
     */
    CreateGuestVariables(String projectId,
        String deviceId, String userId, Input password,
        Input userData) {
      this.projectId = projectId;
      this.deviceId = deviceId;
      this.userId = userId;
      this.password = password;
      this.userData = userData;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("deviceId", deviceId);
      this.valueMap.put("userId", userId);
      // Absent optionals get no key at all. Example: with password = Input.fromNullable("x") and
      // userData absent, the map holds four entries, the last being password -> "x".
      if (password.defined) {
        this.valueMap.put("password", password.value);
      }
      if (userData.defined) {
        this.valueMap.put("userData", userData.value);
      }
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Required strings are written unconditionally. A defined optional holding null is still
          // handed to the writer with a null value, while an absent one is skipped. The casts need
          // each Input value to be a String or null; otherwise marshal throws ClassCastException.
          writer.writeString("projectId", CreateGuestMutation.CreateGuestVariables.this.projectId);
          writer.writeString("deviceId", CreateGuestMutation.CreateGuestVariables.this.deviceId);
          writer.writeString("userId", CreateGuestMutation.CreateGuestVariables.this.userId);
          if (CreateGuestMutation.CreateGuestVariables.this.password.defined) {
            writer.writeString("password", (String) CreateGuestMutation.CreateGuestVariables.this.password.value);
          }
          if (CreateGuestMutation.CreateGuestVariables.this.userData.defined) {
            writer.writeString("userData", (String) CreateGuestMutation.CreateGuestVariables.this.userData.value);
          }
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the map filled in the constructor, which nothing writes to
      // afterwards.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Top-level response holder. createGuest may be null because its ResponseField is marked
   * optional, and equals, hashCode and toString all accept that.
   */
  public static class CreateGuestData implements Operation.Data {
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
        }
      };
    }

    /**
     * Read directly by equals, hashCode and toString. Being final is what keeps the cached hash
     * and string below valid.
     */
    final CreateGuestCreateGuest createGuest;

    /**
     * Describes the single createGuest selection. Its argument map sends an input object whose
     * five entries each name the operation variable that supplies it, and the true flag marks the
     * field as nullable in the reply. These five keys must stay in step with the input object in
     * QUERY_DOCUMENT.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
        ResponseField.forObject("createGuest", "createGuest", new UnmodifiableMapBuilder<String, Object>(1)
          .put("input", new UnmodifiableMapBuilder<String, Object>(5)
            .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "projectId")
              .build()
            )
            .put("deviceId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "deviceId")
              .build()
            )
            .put("userId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "userId")
              .build()
            )
            .put("password", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "password")
              .build()
            )
            .put("userData", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "userData")
              .build()
            )
          .build()).build(), true, Collections.EMPTY_LIST)
    };

    public CreateGuestData(CreateGuestCreateGuest createGuest) {
      this.createGuest = createGuest;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateGuestMutation.CreateGuestData) {
        CreateGuestMutation.CreateGuestData that = (CreateGuestMutation.CreateGuestData) o;
        // Null-safe comparison: two holders whose createGuest is null compare equal.
        return ((this.createGuest == null) ? (that.createGuest == null) : this.createGuest.equals(that.createGuest));
      }
      return false;
    }

    /**
     * Cache for hashCode(), valid only once $hashCodeMemoized is true. Both fields are volatile,
     * so a write by one thread is seen by the others, and transient, so serialization skips them.
     */
    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      // The hash is stored before the flag is set, so a thread that sees the flag as true also
      // sees the stored hash. Example: with createGuest null the result is 1 * 1000003 ^ 0 =
      // 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= ((createGuest == null) ? 0 : createGuest.hashCode());
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      // Built on the first call and reused afterwards; concurrent first calls may each build it,
      // and they produce equal strings.
      if ($toString == null) {
        $toString = "Data{"
          + "createGuest=" + createGuest
          + "}";
      }
      return $toString;
    }

    /**
     * Creates its child mapper once, together with itself, and reuses it for the nested
     * createGuest object on every map call.
     */
    public static final class CreateGuestDataMapper implements ResponseFieldMapper {
      final CreateGuestMutation.CreateGuestCreateGuest.CreateGuestCreateGuestMapper createGuestFieldMapper = new CreateGuestMutation.CreateGuestCreateGuest.CreateGuestCreateGuestMapper();

      @Override
      public CreateGuestMutation.CreateGuestData map(ResponseReader reader) {
        // RESPONSE_FIELDS[0] makes the reader look up the response name createGuest; the anonymous
        // ObjectReader only forwards the nested reader to the child mapper.
        final CreateGuestMutation.CreateGuestCreateGuest createGuest = (CreateGuestMutation.CreateGuestCreateGuest)reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader() {
          @Override
          public CreateGuestMutation.CreateGuestCreateGuest read(ResponseReader reader) {
            return createGuestFieldMapper.map(reader);
          }
        });
        return new CreateGuestMutation.CreateGuestData(createGuest);
      }
    }
  }

  /**
   * Object returned by createGuest, with a required __typename and a nullable guest.
   */
  public static class CreateGuestCreateGuest {
    final String typename;

    final CreateGuestMutation.CreateGuestGuest guest;

    /**
     * The mapper reads FIELDS[0] and FIELDS[1] by index, so inserting or reordering entries
     * changes which field each read picks up.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
        ResponseField.forObject("guest", "guest", null, true, Collections.EMPTY_LIST)
    };

    public CreateGuestCreateGuest(String typename, CreateGuestMutation.CreateGuestGuest guest) {
      // A null __typename from the server fails here with NullPointerException, while a null guest
      // is kept.
      this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
      this.guest = guest;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateGuestMutation.CreateGuestCreateGuest) {
        CreateGuestMutation.CreateGuestCreateGuest that = (CreateGuestMutation.CreateGuestCreateGuest) o;
        // typename is dereferenced without a null check; that holds because the constructor
        // rejects null.
        return this.typename.equals(that.typename)
         && ((this.guest == null) ? (that.guest == null) : this.guest.equals(that.guest));
      }
      return false;
    }

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      // Same scheme as CreateGuestData.hashCode, with one multiply-and-xor round per field in
      // declaration order. The int products wrap on overflow, which only mixes the bits. With
      // guest null, the last round is h * 1000003 ^ 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= ((guest == null) ? 0 : guest.hashCode());
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CreateGuest{"
          + "__typename=" + this.typename + ", "
          + "guest=" + guest
          + "}";
      }
      return $toString;
    }

    public static final class CreateGuestCreateGuestMapper implements ResponseFieldMapper {
      final CreateGuestMutation.CreateGuestGuest.CreateGuestGuestMapper guestFieldMapper = new CreateGuestMutation.CreateGuestGuest.CreateGuestGuestMapper();

      @Override
      public CreateGuestMutation.CreateGuestCreateGuest map(ResponseReader reader) {
        // Both fields are read in FIELDS order before the constructor runs its null check.
        final String typename = reader.readString(FIELDS[0]);
        final CreateGuestMutation.CreateGuestGuest guest = (CreateGuestMutation.CreateGuestGuest)reader.readObject(FIELDS[1], new ResponseReader.ObjectReader() {
          @Override
          public CreateGuestMutation.CreateGuestGuest read(ResponseReader reader) {
            return guestFieldMapper.map(reader);
          }
        });
        return new CreateGuestMutation.CreateGuestCreateGuest(typename, guest);
      }
    }
  }

  /**
   * Guest record returned by the mutation. Five fields are required and checked on construction,
   * while password and userdata may be null. The id is read as the ID custom scalar but stored as
   * a String.
   */
  public static class CreateGuestGuest {
    final String typename;

    final String projectId;

    final String id;

    final String deviceId;

    final String userId;

    final String password;

    final String userData;

    /**
     * CreateGuestGuestMapper uses indexes 0 to 6 by position. The boolean before the conditions
     * list marks nullable fields; it is true only for password and userdata, which are exactly the
     * constructor arguments that skip checkNotNull.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
        ResponseField.forString("project_id", "project_id", null, false, Collections.EMPTY_LIST),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.EMPTY_LIST),
        ResponseField.forString("device_id", "device_id", null, false, Collections.EMPTY_LIST),
        ResponseField.forString("user_id", "user_id", null, false, Collections.EMPTY_LIST),
        ResponseField.forString("password", "password", null, true, Collections.EMPTY_LIST),
        ResponseField.forString("userdata", "userdata", null, true, Collections.EMPTY_LIST)
    };

    /**
     * Each required value fails with a NullPointerException whose message uses the response name.
     * For example, a null device_id gives "device_id == null".
     */
    public CreateGuestGuest(String typename, String projectId, String id,
        String deviceId, String userId, String password,
        String userData) {
      this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
      this.projectId = (String) Utils.checkNotNull(projectId, "project_id == null");
      this.id = (String) Utils.checkNotNull(id, "id == null");
      this.deviceId = (String) Utils.checkNotNull(deviceId, "device_id == null");
      this.userId = (String) Utils.checkNotNull(userId, "user_id == null");
      this.password = password;
      this.userData = userData;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateGuestMutation.CreateGuestGuest) {
        CreateGuestMutation.CreateGuestGuest that = (CreateGuestMutation.CreateGuestGuest) o;
        // Required fields compare with equals directly; only password and userData need the
        // null-safe form.
        return this.typename.equals(that.typename)
         && this.projectId.equals(that.projectId)
         && this.id.equals(that.id)
         && this.deviceId.equals(that.deviceId)
         && this.userId.equals(that.userId)
         && ((this.password == null) ? (that.password == null) : this.password.equals(that.password))
         && ((this.userData == null) ? (that.userData == null) : this.userData.equals(that.userData));
      }
      return false;
    }

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      // Seven rounds of h *= 1000003 followed by h ^= field hash, in field order, with null
      // optionals counting as 0. Reordering the rounds changes every resulting hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.projectId.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.deviceId.hashCode();
        h *= 1000003;
        h ^= this.userId.hashCode();
        h *= 1000003;
        h ^= ((password == null) ? 0 : password.hashCode());
        h *= 1000003;
        h ^= ((userData == null) ? 0 : userData.hashCode());
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        // The labels use the response names (project_id, device_id, user_id, userdata), not the
        // Java field names.
        $toString = "Guest{"
          + "__typename=" + this.typename + ", "
          + "project_id=" + this.projectId + ", "
          + "id=" + this.id + ", "
          + "device_id=" + this.deviceId + ", "
          + "user_id=" + this.userId + ", "
          + "password=" + this.password + ", "
          + "userdata=" + this.userData
          + "}";
      }
      return $toString;
    }

    public static final class CreateGuestGuestMapper implements ResponseFieldMapper {
      @Override
      public CreateGuestMutation.CreateGuestGuest map(ResponseReader reader) {
        // The reads follow FIELDS index order. Required values that come back null are caught by
        // the constructor, not here.
        final String typename = reader.readString(FIELDS[0]);
        final String projectId = reader.readString(FIELDS[1]);
        // The cast to ResponseField.CustomTypeField depends on FIELDS[2] having been built with ResponseField.forCustomType, the
        // custom-type factory.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final String deviceId = reader.readString(FIELDS[3]);
        final String userId = reader.readString(FIELDS[4]);
        final String password = reader.readString(FIELDS[5]);
        final String userData = reader.readString(FIELDS[6]);
        return new CreateGuestMutation.CreateGuestGuest(typename, projectId, id, deviceId, userId, password, userData);
      }
    }
  }

  /**
   * Mutable collector for the five arguments. build() can be called repeatedly, and each call
   * makes a new mutation from the current values.
   */
  public static final class CreateGuestBuilder {
    private String projectId;

    private String deviceId;

    private String userId;

    /**
     * Starts absent, so the password key is omitted from the request unless password(...) is
     * called.
     */
    private Input password = Input.absent();

    private Input userData = Input.absent();

    CreateGuestBuilder() {
    }

    /**
     * Nothing is checked here; a null projectId is rejected only when build() runs.
     */
    public CreateGuestMutation.CreateGuestBuilder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public CreateGuestMutation.CreateGuestBuilder deviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    public CreateGuestMutation.CreateGuestBuilder userId(String userId) {
      this.userId = userId;
      return this;
    }

    /**
     * optional
     */
    public CreateGuestMutation.CreateGuestBuilder password(String password) {
      // Input.fromNullable marks the value as defined even when it is null, so password(null)
      // sends password with a null value instead of omitting it. To omit it, leave the setter
      // uncalled.
      this.password = Input.fromNullable(password);
      return this;
    }

    /**
     * optional
     */
    public CreateGuestMutation.CreateGuestBuilder userData(String userData) {
      // Same rule as password: userData(null) sends an explicit null.
      this.userData = Input.fromNullable(userData);
      return this;
    }

    /**
     * Only the three required strings are checked here. The optional wrappers start absent and the
     * setters never store a null wrapper, so the constructor's checks on them pass.
     */
    public CreateGuestMutation build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(deviceId, "deviceId == null");
      Utils.checkNotNull(userId, "userId == null");
      return new CreateGuestMutation(projectId, deviceId, userId, password, userData);
    }
  }
}
