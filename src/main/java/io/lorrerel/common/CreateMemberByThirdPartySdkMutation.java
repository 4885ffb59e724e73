/*
 * Defines one GraphQL mutation that takes three required strings and asks for the created member's
 * id, then turns the server's reply into typed objects. A caller makes it through the constructor
 * or the Builder; both reject null arguments before Variables is built. Variables holds the values
 * twice: as a map for valueMap() and as fields that its marshaller writes when
 * OperationRequestBodyComposer builds the request body. Parsing goes through
 * SimpleOperationResponseParser with the mapper from responseFieldMapper(). DataMapper reads the
 * top field, hands the nested object to CreateMemberByThirdPartySdkMapper, and that mapper hands
 * member to MemberMapper. Each result class caches its toString and hashCode after first use,
 * which is sound because its fields are final.
 */
package io.lorrerel.common;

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

public final class CreateMemberByThirdPartySdkMutation implements Mutation {
  /**
   * Minified once at class load and returned unchanged by queryDocument(). The field names in this
   * text must match the RESPONSE_FIELDS arrays below, because the mappers read the reply by those
   * names.
   */
  public static final String OPERATION_DEFINITION = QueryDocumentMinifier.minify(
    "mutation CreateMemberByThirdPartySDK($projectId: String!, $storeId: String!, $id: String!) {\n"
        + "  createMemberByThirdPartySDK(input: {projectId: $projectId, storeId: $storeId, id: $id}) {\n"
        + "    __typename\n"
        + "    member {\n"
        + "      __typename\n"
        + "      id\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * Returned by name(). Its string is the same as the operation name written in
   * OPERATION_DEFINITION.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CreateMemberByThirdPartySDK";
    }
  };

  /**
   * Set once in the constructor and never replaced, so every request body composed from this
   * instance carries the same three values.
   */
  private final Variables variables;

  /**
   * Each argument is checked for null before Variables is built, so a null fails here at
   * construction rather than later while the request is being composed.
   */
  public CreateMemberByThirdPartySdkMutation(String projectId, String storeId, String id) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(storeId, "storeId == null");
    Utils.checkNotNull(id, "id == null");
    variables = new Variables(projectId, storeId, id);
  }

  @Override
  public String operationId() {
    // Returned unchanged on every call. It does not depend on the variables.
    return "a8a18c6b0fc68497331767c9ec3ba52af8631ec5adaa306693829b72dcc848fe";
  }

  @Override
  public String queryDocument() {
    return OPERATION_DEFINITION;
  }

  @Override
  public Object wrapData(Operation.Data data) {
    return wrapData((Data) data);
  }

  public Data wrapData(CreateMemberByThirdPartySdkMutation.Data data) {
    return data;
  }

  @Override
  public ResponseFieldMapper responseFieldMapper() {
    // Creates a new DataMapper on each call. It carries the chain of nested mappers used to read
    // the reply.
    return new Data.DataMapper();
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public Response parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    // All parse overloads end here. The ByteString forms wrap their bytes in a Buffer first, and
    // the forms without adapters supply ScalarTypeAdapters.DEFAULT.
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
  public CreateMemberByThirdPartySdkMutation.Variables variables() {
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
   * Fields start null and the setters accept null. build() checks all three, and the constructor
   * checks them again, so the builder and the constructor reject the same inputs.
   */
  public static final class Builder {
    private String projectId;

    private String storeId;

    private String id;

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

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public CreateMemberByThirdPartySdkMutation build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(storeId, "storeId == null");
      Utils.checkNotNull(id, "id == null");
      return new CreateMemberByThirdPartySdkMutation(projectId, storeId, id);
    }
  }

  /**
   * The constructor fills the fields and valueMap from the same arguments, so the map callers see
   * and the marshaller output always agree.
   */
  public static final class Variables extends Operation.Variables {
    private final String projectId;

    private final String storeId;

    private final String id;

    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists projectId, storeId, id in that order. The
     * map is transient, so it is not part of any serialized form.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String projectId, String storeId, String id) {
      this.projectId = projectId;
      this.storeId = storeId;
      this.id = id;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("storeId", storeId);
      this.valueMap.put("id", id);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the map stays owned by this object.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the three variables in a fixed order each time it runs. It writes plain strings
      // with no null handling, which relies on the outer constructor having already rejected
      // nulls.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);
          writer.writeString("storeId", storeId);
          writer.writeString("id", id);
        }
      };
    }
  }

  /**
   * Root of the parsed reply. It holds the single top-level field, which may be null because its
   * ResponseField is marked optional (the true argument).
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
     * The argument map describes input as three entries, each pointing at the variable of the same
     * name. The numbers passed to UnmodifiableMapBuilder match the entry counts at each level: 1 for input, 3 for
     * its fields, 2 for kind and variableName.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("createMemberByThirdPartySDK", "createMemberByThirdPartySDK",
          new UnmodifiableMapBuilder<String, Object>(1)
          .put("input",
          new UnmodifiableMapBuilder<String, Object>(3)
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
          .put("id",
          new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
          .build())
          .build())
          .build(), true, Collections.emptyList())
    };

    final CreateMemberByThirdPartySdk createMemberByThirdPartySdk;

    /**
     * Together with the two fields below, this is a transient cache. volatile makes a value
     * written by one thread visible to the others, and a race at worst computes the same value
     * twice.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(CreateMemberByThirdPartySdk createMemberByThirdPartySdk) {
      this.createMemberByThirdPartySdk = createMemberByThirdPartySdk;
    }

    public CreateMemberByThirdPartySdk getCreateMemberByThirdPartySdk() {
      return this.createMemberByThirdPartySdk;
    }

    @Override
    public String toString() {
      // Built on the first call and reused afterwards. Because the field is final, the cached
      // string cannot go stale.
      if ($toString == null) {
        $toString = "Data{"
          + "createMemberByThirdPartySDK=" + createMemberByThirdPartySdk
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
        // Null-safe comparison, so two Data objects that both hold null are equal.
        return ((this.createMemberByThirdPartySdk == null) ? (that.createMemberByThirdPartySdk == null) : this.createMemberByThirdPartySdk.equals(that.createMemberByThirdPartySdk));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starts at 1, multiplies by 1000003, then XORs in the field hash. With a null field, h ends
      // at 1 * 1000003 = 1000003. $hashCode is written before the flag, so a thread that sees the
      // flag set also sees the value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (createMemberByThirdPartySdk == null) ? 0 : createMemberByThirdPartySdk.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper {
      final CreateMemberByThirdPartySdk.CreateMemberByThirdPartySdkMapper createMemberByThirdPartySdkMapper = new CreateMemberByThirdPartySdk.CreateMemberByThirdPartySdkMapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject calls back with a nested reader for the object. The field is optional, so a
        // null result is passed to Data as it is.
        final CreateMemberByThirdPartySdk createMemberByThirdPartySdk = (CreateMemberByThirdPartySdk) reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader() {
          @Override
          public CreateMemberByThirdPartySdk read(ResponseReader reader) {
            return createMemberByThirdPartySdkMapper.map(reader);
          }
        });
        return new Data(createMemberByThirdPartySdk);
      }
    }
  }

  /**
   * Payload of the mutation. __typename is required, and the constructor rejects null for it;
   * member is optional and may be null.
   */
  public static class CreateMemberByThirdPartySdk {
    /**
     * The mapper reads index 0 as a string and index 1 as an object, so the order here must stay
     * in step with the mapper.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("member", "member", null, true, Collections.emptyList())
    };

    final String typename;

    final Member member;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CreateMemberByThirdPartySdk(String typename, Member member) {
      this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
      this.member = member;
    }

    public Member getMember() {
      return this.member;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CreateMemberByThirdPartySDK{"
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
      if (o instanceof CreateMemberByThirdPartySdk) {
        CreateMemberByThirdPartySdk that = (CreateMemberByThirdPartySdk) o;
        // typename is dereferenced without a null check because the constructor guarantees it is
        // non-null.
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
        // One multiply-then-XOR round per field, so the hash depends on which value sits in which
        // field and not only on the set of values.
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class CreateMemberByThirdPartySdkMapper implements ResponseFieldMapper {
      final Member.MemberMapper memberMapper = new Member.MemberMapper();

      @Override
      public CreateMemberByThirdPartySdk map(ResponseReader reader) {
        // Reads __typename first, then member. A null __typename from the server fails in the
        // constructor below.
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        final Member member = (Member) reader.readObject(RESPONSE_FIELDS[1], new ResponseReader.ObjectReader() {
          @Override
          public Member read(ResponseReader reader) {
            return memberMapper.map(reader);
          }
        });
        return new CreateMemberByThirdPartySdk(typename, member);
      }
    }
  }

  /**
   * Leaf of the reply. Both __typename and id are required, and the constructor checks each for
   * null, so a reply missing either fails during mapping.
   */
  public static class Member {
    /**
     * Index 1 is built by ResponseField.forCustomType, and the mapper relies on that when it casts it to ResponseField.CustomTypeField.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Member(String typename, String id) {
      // Either check throws before the object exists, so no Member ever holds a null field. equals
      // and hashCode rely on that.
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

    /**
     * Maps one member object. readCustomType lets the scalar adapters convert the ID value, and
     * the result is cast to String, which relies on the adapter for CustomType.ID producing a
     * String.
     */
    public static final class MemberMapper implements ResponseFieldMapper {
      @Override
      public Member map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        // This cast holds only while RESPONSE_FIELDS[1] is the entry created by ResponseField.forCustomType.
        // Reordering the array breaks it.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
        return new Member(typename, id);
      }
    }
  }
}
