/*
 * Apollo GraphQL mutation that sends withdrawMember with a projectId and id and reads back the
 * returned member's typename and id. The operation holds immutable Variables built by the
 * constructor or the Builder. Apollo calls queryDocument, operationId and composeRequestBody to
 * send it, then uses responseFieldMapper or parse to turn the JSON reply into Data. DataMapper
 * fills Data through WithdrawMemberMapper and MemberMapper, following the nesting of the response.
 * Data, WithdrawMember and Member are value objects with lazily cached toString and hashCode.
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

/**
 * WithdrawMember mutation
 */
public final class WithdrawMemberMutation implements Mutation {
  /**
   * Minified once when the class loads, so every request sends the same compact text; the variable
   * names here must match the keys Variables writes.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation WithDrawMember($projectId:String!, $id:String!) {\n"
        + "  withdrawMember(input: {projectId: $projectId, id: $id}) {\n"
        + "    __typename\n"
        + "    member {\n"
        + "      __typename\n"
        + "      id\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      // Must stay equal to the operation name inside QUERY_DOCUMENT.
      return "WithDrawMember";
    }
  };

  private final Variables variables;

  /**
   * Both variables are required, matching the String! types in the document, so a null for either
   * fails here rather than on the server.
   */
  public WithdrawMemberMutation(String projectId, String id) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(id, "id == null");
    this.variables = new Variables(projectId, id);
  }

  @Override
  public String operationId() {
    // Fixed identifier that Apollo pairs with this exact document, for example for persisted
    // queries; it has to change whenever QUERY_DOCUMENT changes.
    return "60f2c29d9e0ce52775986644eaf10ba5920f2f182286c1674bdbfb385aafcf83";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Object wrapData(Operation.Data data) {
    // Apollo passes back the Data built by this operation's own mapper, so the cast holds, and
    // mapData returns it unchanged.
    return mapData((Data) data);
  }

  @Override
  public ResponseFieldMapper responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public ByteString composeRequestBody(boolean firstFlag, boolean secondFlag, ScalarTypeAdapters adapters) {
    // Both flags go straight to OperationRequestBodyComposer, which uses them to choose automatic
    // persisted queries and whether to include the query text.
    return OperationRequestBodyComposer.compose(this, firstFlag, secondFlag, adapters);
  }

  @Override
  public Response parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
    // Wraps the bytes in an okio Buffer so all parsing goes through the BufferedSource overload.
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
    // Defaults to no automatic persisted query, with the query text included; the no-argument
    // overload below does the same with the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, adapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Variables variables() {
    return variables;
  }

  /**
   * Identity hook; wrapData routes every result through it.
   */
  public WithdrawMemberMutation.Data mapData(WithdrawMemberMutation.Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields may stay unset while chaining; build checks both, so a missing projectId or id fails
   * when the operation is built rather than when it is sent.
   */
  public static final class Builder {
    private String projectId;

    private String id;

    Builder() {
    }

    public Builder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public WithdrawMemberMutation build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(id, "id == null");
      return new WithdrawMemberMutation(projectId, id);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps projectId before id; transient keeps the map out of Java serialization.
     */
    private final transient Map valueMap = new LinkedHashMap();

    private final String projectId;

    private final String id;

    Variables(String projectId, String id) {
      this.projectId = projectId;
      this.id = id;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("id", id);
    }

    @Override
    public Map valueMap() {
      // Returns a read-only view, so callers cannot change the variables the request is composed
      // from.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Keys must match $projectId and $id in QUERY_DOCUMENT, or the server sees the variables
          // as missing.
          writer.writeString("projectId", projectId);
          writer.writeString("id", id);
        }
      };
    }
  }

  /**
   * Root of the response; withdrawMember may be null because its field is declared optional.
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
     * Describes withdrawMember together with its input argument, whose values point at the
     * projectId and id variables, so Apollo can resolve them from Variables. The true marks the
     * field as optional.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("withdrawMember", "withdrawMember", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "projectId")
          .build())
          .put("id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "id")
          .build())
        .build())
      .build(), true, Collections.emptyList())
    };

    final WithdrawMember withdrawMember;

    /**
     * Lazy caches; volatile makes a stored value visible across threads, and a race only repeats
     * the same computation because the fields are final.
     */
    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(WithdrawMember withdrawMember) {
      this.withdrawMember = withdrawMember;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Data{"
            + "withdrawMember=" + withdrawMember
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
        // Null-aware comparison: two Data objects with a null withdrawMember are equal.
        return ((this.withdrawMember == null) ? (that.withdrawMember == null) : this.withdrawMember.equals(that.withdrawMember));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Starts at 1 × 1000003 = 1000003 and XORs in the field's hash, so a Data with a null
        // withdrawMember always hashes to 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (withdrawMember == null) ? 0 : withdrawMember.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper {
      final WithdrawMember.WithdrawMemberMapper withdrawMemberMapper = new WithdrawMember.WithdrawMemberMapper();

      @Override
      public Data map(ResponseReader reader) {

        // readObject only calls the ObjectReader for a non-null object, so a null withdrawMember
        // in the JSON yields Data(null).
        final WithdrawMember withdrawMember = (WithdrawMember) reader.readObject(FIELDS[0], new ResponseReader.ObjectReader() {
          @Override
          public WithdrawMember read(ResponseReader reader) {
            return withdrawMemberMapper.map(reader);
          }
        });

        return new Data(withdrawMember);
      }
    }
  }

  public static class WithdrawMember {
    /**
     * __typename is required (optional flag false), while member may be absent or null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("member", "member", null, true, Collections.emptyList())
    };

    final String typename;

    final Member member;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public WithdrawMember(String typename, Member member) {
      // checkNotNull returns its argument, so it validates and assigns in one step; member is
      // allowed to be null.
      this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
      this.member = member;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "WithdrawMember{"
            + "__typename=" + typename + ", "
            + "member=" + member
            + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof WithdrawMember) {
        WithdrawMember that = (WithdrawMember) o;
        // typename is never null after construction, so it is compared directly, while member
        // needs a null check.
        return this.typename.equals(that.typename)
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Folds fields in order: h = ((1 × 1000003) ^ typename hash) × 1000003, then XORs the
        // member hash or 0. Multiplication wraps on int overflow, which is expected.
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class WithdrawMemberMapper implements ResponseFieldMapper {
      final Member.MemberMapper memberMapper = new Member.MemberMapper();

      @Override
      public WithdrawMember map(ResponseReader reader) {
        // Each read uses the FIELDS entry at the same index, so the order of the FIELDS entries
        // and these reads must stay aligned.
        final String typename = reader.readString(FIELDS[0]);
        final Member member = (Member) reader.readObject(FIELDS[1], new ResponseReader.ObjectReader() {
          @Override
          public Member read(ResponseReader reader) {
            return memberMapper.map(reader);
          }
        });
        return new WithdrawMember(typename, member);
      }
    }
  }

  public static class Member {
    /**
     * Both fields are required; id is the custom ID scalar, read through the scalar adapters
     * rather than as a plain string.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Member(String typename, String id) {
      this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
      // A reply without an id fails here instead of producing a Member with a null id.
      this.id = (String) Utils.checkNotNull(id, "id == null");
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Member{"
            + "__typename=" + typename + ", "
            + "id=" + id
            + "}";
      }
      return cachedString;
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
      // Same fold as WithdrawMember, but both hashes are always present, since the constructor
      // rejects nulls.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class MemberMapper implements ResponseFieldMapper {
      @Override
      public Member map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The cast assumes the ScalarTypeAdapters in use turn the ID scalar into a String.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new Member(typename, id);
      }
    }
  }
}
