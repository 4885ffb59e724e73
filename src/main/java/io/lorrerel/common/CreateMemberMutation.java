/*
 * Defines a GraphQL mutation that takes two required strings and two optional ones, returns the
 * created member's id, and maps the reply into typed objects. The optional username and password
 * are carried as Input wrappers. An absent one is left out of both valueMap() and the written
 * variables, while one set to null is sent as an explicit null. Variables supplies the values that
 * OperationRequestBodyComposer writes into the request body. On the way back, DataMapper,
 * CreateMemberMapper and MemberMapper read the reply from the outer field to the inner one. Result
 * objects cache toString and hashCode after first use.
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

public final class CreateMemberMutation implements Mutation {
  /**
   * Minified once at class load. $username and $password are declared without a non-null marker,
   * which matches their Input wrapping in Variables.
   */
  public static final String OPERATION_DEFINITION = QueryDocumentMinifier.minify(
    "mutation CreateMember($projectId: String!, $storeId: String!, $username: String, $password: String) {\n"
        + "  createMember(input: {projectId: $projectId, storeId: $storeId, username: $username, password: $password}) {\n"
        + "    __typename\n"
        + "    member {\n"
        + "      __typename\n"
        + "      id\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * Returned by name(). Its string is the same as the operation name in OPERATION_DEFINITION.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CreateMember";
    }
  };

  private final Variables variables;

  /**
   * The Input wrappers themselves must be non-null, even though the values inside them may be
   * null. Pass Input.absent() to leave a field out, as Builder does by default.
   */
  public CreateMemberMutation(String projectId, String storeId,
      Input username, Input password) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(storeId, "storeId == null");
    Utils.checkNotNull(username, "username == null");
    Utils.checkNotNull(password, "password == null");
    variables = new Variables(projectId, storeId, username, password);
  }

  @Override
  public String operationId() {
    // Returned unchanged on every call, whatever the variables are.
    return "5911c1574afd5134c9dcd72326d6da25721ec5b40bc9537daf558fd1fecd172c";
  }

  @Override
  public String queryDocument() {
    return OPERATION_DEFINITION;
  }

  @Override
  public Object wrapData(Operation.Data data) {
    // Casts to this operation's Data type, so a Data object from another operation throws
    // ClassCastException.
    return wrapData((Data) data);
  }

  public Data wrapData(CreateMemberMutation.Data data) {
    return data;
  }

  @Override
  public ResponseFieldMapper responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Every composeRequestBody overload reaches OperationRequestBodyComposer. The two shorter ones
    // fix autoPersistQueries to false and withQueryDocument to true.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public Response parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    // The ByteString overloads wrap their bytes in a Buffer and end up here, and the overloads
    // without adapters use ScalarTypeAdapters.DEFAULT.
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
    return parse(new Buffer().write(bytes), adapters);
  }

  @Override
  public Response parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response parse(ByteString bytes) throws IOException {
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
  public CreateMemberMutation.Variables variables() {
    return variables;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * projectId and storeId start null and are checked in build(). username and password start
   * absent, so they are left out of the request when their setters are never called.
   */
  public static final class Builder {
    private String projectId;

    private String storeId;

    private Input username = Input.absent();

    private Input password = Input.absent();

    Builder() {
    }

    public Builder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder storeId(String storeId) {
      this.storeId = storeId;
      return this;
    }

    public Builder username(String username) {
      // fromNullable marks the input as set even for null. For example, username(null) gives
      // defined true with a null value, which is sent as an explicit null, while never calling
      // this setter leaves defined false and the field is omitted.
      this.username = Input.fromNullable(username);
      return this;
    }

    public Builder password(String password) {
      this.password = Input.fromNullable(password);
      return this;
    }

    /**
     * Only the two required strings are checked here. The Input fields cannot be null, because
     * they start as absent and fromNullable always returns a wrapper.
     */
    public CreateMemberMutation build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(storeId, "storeId == null");
      return new CreateMemberMutation(projectId, storeId, username, password);
    }
  }

  /**
   * Keeps the Input wrappers as given and copies only the defined values into valueMap. The map
   * therefore holds 2, 3 or 4 entries, depending on which optional inputs were set.
   */
  public static final class Variables extends Operation.Variables {
    private final String projectId;

    private final String storeId;

    private final Input username;

    private final Input password;

    /**
     * LinkedHashMap keeps insertion order: projectId, storeId, then username and password when
     * they are present.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String projectId, String storeId, Input username,
        Input password) {
      this.projectId = projectId;
      this.storeId = storeId;
      this.username = username;
      this.password = password;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("storeId", storeId);
      // username.defined is read with no null check, so Variables must receive non-null Input
      // objects. The outer constructor enforces that.
      if (username.defined) {
        this.valueMap.put("username", username.value);
      }
      if (password.defined) {
        this.valueMap.put("password", password.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The two required strings are always written first, before either optional one.
          writer.writeString("projectId", projectId);
          writer.writeString("storeId", storeId);
          // This uses the same b flags as the constructor, so the written variables always match
          // what valueMap() reports. The cast relies on the wrapped value being a String, as the setters
          // store.
          if (username.defined) {
            writer.writeString("username", (String) username.value);
          }
          if (password.defined) {
            writer.writeString("password", (String) password.value);
          }
        }
      };
    }
  }

  /**
   * Root of the parsed reply. createMember may be null, because its ResponseField is marked
   * optional.
   */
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
     * Argument map for the top-level field: one input object whose four entries each name the
     * variable of the same name. The sizes given to the builders match the counts at each level:
     * 1, 4 and 2.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("createMember", "createMember",
          new UnmodifiableMapBuilder<String, Object>(1)
          .put("input",
          new UnmodifiableMapBuilder<String, Object>(4)
          .put("projectId",
          new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "projectId")
          .build())
          .put("storeId",
          new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "storeId")
          .build())
          .put("username",
          new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "username")
          .build())
          .put("password",
          new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "password")
          .build())
          .build())
          .build(), true, Collections.emptyList())
    };

    final CreateMember createMember;

    /**
     * Transient, volatile caches for toString and hashCode. Because the fields are final, a value
     * computed once stays correct, and a race only recomputes it.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(CreateMember createMember) {
      this.createMember = createMember;
    }

    public CreateMember getCreateMember() {
      return this.createMember;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "createMember=" + createMember
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.createMember == null) ? (that.createMember == null) : this.createMember.equals(that.createMember));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a null createMember, h is 1 * 1000003 XOR 0 = 1000003. The value is stored before the
      // flag, so any thread that sees the flag set also sees the value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (createMember == null) ? 0 : createMember.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper {
      final CreateMember.CreateMemberMapper createMemberMapper = new CreateMember.CreateMemberMapper();

      @Override
      public Data map(ResponseReader reader) {
        // Delegates the nested object to CreateMemberMapper. A null result is kept, because the
        // field is optional.
        final CreateMember createMember = (CreateMember) reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader() {
          @Override
          public CreateMember read(ResponseReader reader) {
            return createMemberMapper.map(reader);
          }
        });
        return new Data(createMember);
      }
    }
  }

  /**
   * Mutation payload. The constructor requires __typename, and member is allowed to be null.
   */
  public static class CreateMember {
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("member", "member", null, true, Collections.emptyList())
    };

    final String typename;

    final Member member;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CreateMember(String typename, Member member) {
      this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
      this.member = member;
    }

    public Member getMember() {
      return this.member;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CreateMember{"
          + "__typename=" + typename + ", "
          + "member=" + member + ""
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateMember) {
        CreateMember that = (CreateMember) o;
        // typename needs no null check, because the constructor rejects null. member is compared
        // null-safely.
        return this.typename.equals(that.typename)
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Mixes in typename, then member, each after a multiply by 1000003, so swapping which
        // field holds which value changes the hash.
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class CreateMemberMapper implements ResponseFieldMapper {
      final Member.MemberMapper memberMapper = new Member.MemberMapper();

      @Override
      public CreateMember map(ResponseReader reader) {
        // Reads the fields in the same order as RESPONSE_FIELDS. A null __typename makes the
        // constructor below throw.
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        final Member member = (Member) reader.readObject(RESPONSE_FIELDS[1], new ResponseReader.ObjectReader() {
          @Override
          public Member read(ResponseReader reader) {
            return memberMapper.map(reader);
          }
        });
        return new CreateMember(typename, member);
      }
    }
  }

  /**
   * Leaf of the reply. Both fields are required, and the constructor checks each for null.
   */
  public static class Member {
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Rejecting nulls here lets equals and hashCode call typename and id without null checks.
     */
    public Member(String typename, String id) {
      this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
      this.id = (String) Utils.checkNotNull(id, "id == null");
    }

    public String getId() {
      return this.id;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Member{"
          + "__typename=" + typename + ", "
          + "id=" + id + ""
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Member) {
        Member that = (Member) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class MemberMapper implements ResponseFieldMapper {
      @Override
      public Member map(ResponseReader reader) {
        // __typename is read as a plain string. The id is read next, through the scalar adapters,
        // and the result is cast to String.
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        // RESPONSE_FIELDS[1] comes from ResponseField.forCustomType, so the cast to ResponseField.CustomTypeField depends on this entry
        // staying at index 1.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
        return new Member(typename, id);
      }
    }
  }
}
