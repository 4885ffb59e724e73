/*
 * Builds the CreateLinking GraphQL mutation for the Apollo client and maps its reply, which
 * carries only the new linking's id, into immutable value objects. All six arguments are optional.
 * The builder keeps each one as an absent Input until its setter runs, and CreateLinkingVariables
 * puts only the defined ones into the request. parse() passes the reply bytes to
 * SimpleOperationResponseParser, which calls CreateLinkingDataMapper, then
 * CreateLinkingCreateLinkingMapper, then CreateLinkingLinkingMapper. Callers reach the result
 * through getCreateLinking().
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

public final class CreateLinkingMutation implements Mutation {

  /**
   * Every variable is declared as a nullable String, matching the all-optional builder. The input
   * object's six keys must match both the RESPONSE_FIELDS argument map and the keys the marshaller
   * writes. The selection asks only for __typename and linking { __typename id }, which the FIELDS
   * arrays mirror.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation CreateLinking($projectId: String, $memberId: String, $username: String, $password: String, $provider: String, $email: String) {\n"
      + "  createLinking(input: {projectId: $projectId, memberId: $memberId, username: $username, password: $password, provider: $provider, email: $email}) {\n"
      + "    __typename\n"
      + "    linking {\n"
      + "      __typename\n"
      + "      id\n"
      + "    }\n"
      + "  }\n"
      + "}");

  /**
   * Capitalized to match the name written after the mutation keyword in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CreateLinking";
    }
  };

  /**
   * Set once in the constructor; every request composed from this instance reuses it.
   */
  private final CreateLinkingMutation.CreateLinkingVariables variables;

  /**
   * Every argument is an Input wrapper and none may be null. An unset value has to be an absent
   * wrapper.
   */
  public CreateLinkingMutation(Input projectId, Input memberId, Input username, Input password, Input provider, Input email) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(memberId, "memberId == null");
    Utils.checkNotNull(username, "username == null");
    Utils.checkNotNull(password, "password == null");
    Utils.checkNotNull(provider, "provider == null");
    Utils.checkNotNull(email, "email == null");
    // The wrappers are stored as given; whether each one sends a key is decided later by its
    // defined flag.
    variables = new CreateLinkingMutation.CreateLinkingVariables(projectId, memberId, username, password, provider, email);
  }

  // Operation id
  @Override
  public String operationId() {
    // Fixed string, identical for every instance regardless of its variables.
    return "7146daa83ddb0d6e0913c9b09b6f3034d33a078a1d11a52c854a79026bfd6c81";
  }

  // Query document
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // Operation variables
  @Override
  public CreateLinkingMutation.CreateLinkingVariables variables() {
    return variables;
  }

  // Response mapper
  @Override
  public ResponseFieldMapper responseFieldMapper() {
    // Returns a new mapper chain each time; the operation holds no parsing state.
    return new CreateLinkingMutation.CreateLinkingData.CreateLinkingDataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Object wrapData(Operation.Data data) {
    // Narrowing cast: passing a Data object from any other operation throws ClassCastException
    // here.
    return wrapData((CreateLinkingMutation.CreateLinkingData) data);
  }

  /**
   * Returns its argument unchanged.
   */
  public CreateLinkingMutation.CreateLinkingData wrapData(CreateLinkingMutation.CreateLinkingData data) {
    return data;
  }

  // Request body
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Every composeRequestBody overload ends in OperationRequestBodyComposer.compose with this
    // operation.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public Response parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    // The other parse overloads all end here.
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
    // Turns the ByteString into a BufferedSource by writing it into a new okio Buffer.
    return parse(new Buffer().write(bytes), adapters);
  }

  @Override
  public Response parse(BufferedSource source) throws IOException {
    // Falls back to ScalarTypeAdapters.DEFAULT, which is also used for the ID scalar on linking.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response parse(ByteString bytes) throws IOException {
    return parse(bytes, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
    // Persisted queries off, query document included.
    return OperationRequestBodyComposer.compose(this, false, true, adapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Equivalent to composeRequestBody(ScalarTypeAdapters.DEFAULT).
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  public static CreateLinkingBuilder builder() {
    // Returns a builder with all six inputs absent, so calling build() with no setters gives a
    // request with no variables.
    return new CreateLinkingBuilder();
  }

  /**
   * No key is required, so the map from valueMap() can be empty when no builder setter was called.
   */
  public static final class CreateLinkingVariables extends Operation.Variables {
    /**
     * Keys appear in the fixed order projectId, memberId, username, password, provider, email,
     * with absent ones skipped.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Input projectId;

    private final Input memberId;

    private final Input username;

    private final Input password;

    private final Input provider;

    private final Input email;

    CreateLinkingVariables(Input projectId,
        Input memberId, Input username,
        Input password, Input provider,
        Input email) {
      this.projectId = projectId;
      this.memberId = memberId;
      this.username = username;
      this.password = password;
      this.provider = provider;
      this.email = email;
      // The order of these checks, not the order of the setter calls, decides insertion order.
      // Example: builder().email("e").projectId("p") still yields projectId before email.
      if (projectId.defined) {
        this.valueMap.put("projectId", projectId.value);
      }
      if (memberId.defined) {
        this.valueMap.put("memberId", memberId.value);
      }
      if (username.defined) {
        this.valueMap.put("username", username.value);
      }
      if (password.defined) {
        this.valueMap.put("password", password.value);
      }
      if (provider.defined) {
        this.valueMap.put("provider", provider.value);
      }
      if (email.defined) {
        this.valueMap.put("email", email.value);
      }
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Each key is written only when its Input is defined, and a defined null is still
          // written with a null value. Each value must be a String or null for the casts to
          // succeed.
          if (CreateLinkingMutation.CreateLinkingVariables.this.projectId.defined) {
            writer.writeString("projectId", (String) CreateLinkingMutation.CreateLinkingVariables.this.projectId.value);
          }
          if (CreateLinkingMutation.CreateLinkingVariables.this.memberId.defined) {
            writer.writeString("memberId", (String) CreateLinkingMutation.CreateLinkingVariables.this.memberId.value);
          }
          if (CreateLinkingMutation.CreateLinkingVariables.this.username.defined) {
            writer.writeString("username", (String) CreateLinkingMutation.CreateLinkingVariables.this.username.value);
          }
          if (CreateLinkingMutation.CreateLinkingVariables.this.password.defined) {
            // Same as the other branches, except that the value goes through a local variable
            // first.
            String password = (String) CreateLinkingMutation.CreateLinkingVariables.this.password.value;
            writer.writeString("password", password);
          }
          if (CreateLinkingMutation.CreateLinkingVariables.this.provider.defined) {
            writer.writeString("provider", (String) CreateLinkingMutation.CreateLinkingVariables.this.provider.value);
          }
          if (CreateLinkingMutation.CreateLinkingVariables.this.email.defined) {
            writer.writeString("email", (String) CreateLinkingMutation.CreateLinkingVariables.this.email.value);
          }
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the map filled in the constructor.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Top-level holder. createLinking may be null, as its optional ResponseField allows, and equals
   * and hashCode handle that.
   */
  public static class CreateLinkingData implements Operation.Data {
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
        }
      };
    }

    /**
     * Final, so the cached hash and string stay valid for the object's lifetime.
     */
    final CreateLinkingMutation.CreateLinkingCreateLinking createLinking;

    /**
     * A single selection, createLinking, whose input argument maps each of the six keys to the
     * operation variable of the same name. The true flag marks the field as optional in the reply.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
        ResponseField.forObject("createLinking", "createLinking", new UnmodifiableMapBuilder<String, Object>(1)
          .put("input", new UnmodifiableMapBuilder<String, Object>(6)
            .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "projectId")
              .build()
            )
            .put("memberId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "memberId")
              .build()
            )
            .put("username", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "username")
              .build()
            )
            .put("password", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "password")
              .build()
            )
            .put("provider", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "provider")
              .build()
            )
            .put("email", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "email")
              .build()
            )
          .build()).build(), true, Collections.EMPTY_LIST)
    };

    public CreateLinkingData(CreateLinkingMutation.CreateLinkingCreateLinking createLinking) {
      this.createLinking = createLinking;
    }

    /**
     * May return null when the reply had no createLinking object.
     */
    public CreateLinkingMutation.CreateLinkingCreateLinking getCreateLinking() {
      return this.createLinking;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateLinkingMutation.CreateLinkingData) {
        CreateLinkingMutation.CreateLinkingData that = (CreateLinkingMutation.CreateLinkingData) o;
        // Two holders whose createLinking is null compare equal.
        return ((this.createLinking == null) ? (that.createLinking == null) : this.createLinking.equals(that.createLinking));
      }
      return false;
    }

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      // The hash is stored before the flag, so a thread that sees the flag as true reads a valid
      // hash. Example: with createLinking null the result is 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= ((createLinking == null) ? 0 : createLinking.hashCode());
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      // Built lazily on the first call and then reused.
      if ($toString == null) {
        $toString = "Data{"
          + "createLinking=" + createLinking
          + "}";
      }
      return $toString;
    }

    /**
     * Creates its child mapper once and reuses it for every nested read.
     */
    public static final class CreateLinkingDataMapper implements ResponseFieldMapper {
      final CreateLinkingMutation.CreateLinkingCreateLinking.CreateLinkingCreateLinkingMapper createLinkingFieldMapper = new CreateLinkingMutation.CreateLinkingCreateLinking.CreateLinkingCreateLinkingMapper();

      @Override
      public CreateLinkingMutation.CreateLinkingData map(ResponseReader reader) {
        // Looks up the response name createLinking; the anonymous reader forwards to the child
        // mapper.
        final CreateLinkingMutation.CreateLinkingCreateLinking createLinking = (CreateLinkingMutation.CreateLinkingCreateLinking)reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader() {
          @Override
          public CreateLinkingMutation.CreateLinkingCreateLinking read(ResponseReader reader) {
            return createLinkingFieldMapper.map(reader);
          }
        });
        return new CreateLinkingMutation.CreateLinkingData(createLinking);
      }
    }
  }

  /**
   * Reply object with a required __typename and a nullable linking.
   */
  public static class CreateLinkingCreateLinking {
    final String typename;

    final CreateLinkingMutation.CreateLinkingLinking linking;

    /**
     * The mapper reads these entries by index, so their order must match the reads in
     * CreateLinkingCreateLinkingMapper.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
        ResponseField.forObject("linking", "linking", null, true, Collections.EMPTY_LIST)
    };

    public CreateLinkingCreateLinking(String typename,
        CreateLinkingMutation.CreateLinkingLinking linking) {
      // A null __typename fails with NullPointerException; a null linking is accepted.
      this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
      this.linking = linking;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateLinkingMutation.CreateLinkingCreateLinking) {
        CreateLinkingMutation.CreateLinkingCreateLinking that = (CreateLinkingMutation.CreateLinkingCreateLinking) o;
        return this.typename.equals(that.typename)
         && ((this.linking == null) ? (that.linking == null) : this.linking.equals(that.linking));
      }
      return false;
    }

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      // Two rounds of multiplying by 1000003 and then xoring: typename first, then linking (0 when
      // null).
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= ((linking == null) ? 0 : linking.hashCode());
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CreateLinking{"
          + "__typename=" + this.typename + ", "
          + "linking=" + linking
          + "}";
      }
      return $toString;
    }

    public static final class CreateLinkingCreateLinkingMapper implements ResponseFieldMapper {
      final CreateLinkingMutation.CreateLinkingLinking.CreateLinkingLinkingMapper linkingFieldMapper = new CreateLinkingMutation.CreateLinkingLinking.CreateLinkingLinkingMapper();

      @Override
      public CreateLinkingMutation.CreateLinkingCreateLinking map(ResponseReader reader) {
        // Reads the fields in FIELDS order before the constructor's null check.
        final String typename = reader.readString(FIELDS[0]);
        final CreateLinkingMutation.CreateLinkingLinking linking = (CreateLinkingMutation.CreateLinkingLinking)reader.readObject(FIELDS[1], new ResponseReader.ObjectReader() {
          @Override
          public CreateLinkingMutation.CreateLinkingLinking read(ResponseReader reader) {
            return linkingFieldMapper.map(reader);
          }
        });
        return new CreateLinkingMutation.CreateLinkingCreateLinking(typename, linking);
      }
    }
  }

  /**
   * The created linking. Both fields are required, and id comes from the ID custom scalar but is
   * stored as a String.
   */
  public static class CreateLinkingLinking {
    final String typename;

    final String id;

    /**
     * Neither field is optional (the false flag), and the constructor enforces this with
     * checkNotNull.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.EMPTY_LIST)
    };

    public CreateLinkingLinking(String typename, String id) {
      this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
      this.id = (String) Utils.checkNotNull(id, "id == null");
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateLinkingMutation.CreateLinkingLinking) {
        CreateLinkingMutation.CreateLinkingLinking that = (CreateLinkingMutation.CreateLinkingLinking) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
      }
      return false;
    }

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      // Example: the result is ((1 * 1000003) ^ typenameHash) * 1000003 ^ idHash, with int
      // wrap-around on the multiplications.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        // Built once on first use and cached in $toString.
        $toString = "Linking{"
          + "__typename=" + this.typename + ", "
          + "id=" + this.id
          + "}";
      }
      return $toString;
    }

    public static final class CreateLinkingLinkingMapper implements ResponseFieldMapper {
      @Override
      public CreateLinkingMutation.CreateLinkingLinking map(ResponseReader reader) {
        // A null value for either field reaches the constructor and throws NullPointerException
        // there.
        final String typename = reader.readString(FIELDS[0]);
        // The cast depends on FIELDS[1] having been built with the custom-type factory ResponseField.forCustomType.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new CreateLinkingMutation.CreateLinkingLinking(typename, id);
      }
    }
  }

  /**
   * All six fields start absent, so any argument that is never set is left out of the variables
   * entirely.
   */
  public static final class CreateLinkingBuilder {
    private Input projectId = Input.absent();

    private Input memberId = Input.absent();

    private Input username = Input.absent();

    private Input password = Input.absent();

    private Input provider = Input.absent();

    private Input email = Input.absent();

    CreateLinkingBuilder() {
    }

    public CreateLinkingMutation.CreateLinkingBuilder projectId(String projectId) {
      // fromNullable marks the input as defined even for null, so projectId(null) sends projectId
      // as null instead of omitting it; the other five setters follow the same rule.
      this.projectId = Input.fromNullable(projectId);
      return this;
    }

    public CreateLinkingMutation.CreateLinkingBuilder memberId(String memberId) {
      this.memberId = Input.fromNullable(memberId);
      return this;
    }

    public CreateLinkingMutation.CreateLinkingBuilder username(String username) {
      this.username = Input.fromNullable(username);
      return this;
    }

    public CreateLinkingMutation.CreateLinkingBuilder password(String password) {
      this.password = Input.fromNullable(password);
      return this;
    }

    public CreateLinkingMutation.CreateLinkingBuilder provider(String provider) {
      this.provider = Input.fromNullable(provider);
      return this;
    }

    public CreateLinkingMutation.CreateLinkingBuilder email(String email) {
      this.email = Input.fromNullable(email);
      return this;
    }

    /**
     * There are no required checks: any combination of set and unset fields builds, including
     * none. The wrappers are never null, so the constructor's checks pass.
     */
    public CreateLinkingMutation build() {
      return new CreateLinkingMutation(projectId, memberId, username, password, provider, email);
    }
  }
}
