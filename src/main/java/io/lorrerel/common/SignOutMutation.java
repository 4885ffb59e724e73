/*
 * Describes the GraphQL signOut mutation for the Apollo client: an optional project id and
 * required member and store ids, plus mappers that turn the reply into immutable value objects.
 * Callers build it through the constructor or Builder. The optional projectId travels as an Input
 * so that leaving it out and sending an explicit null stay distinct, and its presence flag decides
 * both what valueMap() lists and what the marshaller writes. parse then drives DataMapper,
 * SignOutMapper and MemberMapper to build Data, SignOut and Member, each of which caches its hash
 * code and string form.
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

public final class SignOutMutation implements Mutation {
  /**
   * Returned by operationId() for persisted-query requests; it belongs to the exact text of
   * QUERY_DOCUMENT, so the two must change together.
   */
  public static final String OPERATION_ID = "650bb90d1024eac532b9338fe3fc0d7837741fce0d3d8e2262eb7ed66b273da5";

  /**
   * projectId is declared as a nullable String, memberId as ID! and storeId as String!; Variables
   * mirrors this by treating only projectId as optional and writing memberId through the ID custom
   * type.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation signOut($projectId: String, $memberId: ID!, $storeId: String!) {\n"
        + "  signOut(input: {projectId: $projectId, memberId: $memberId, storeId: $storeId}) {\n"
        + "    __typename\n"
        + "    member {\n"
        + "      __typename\n"
        + "      id\n"
        + "    }\n"
        + "  }\n"
        + "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "signOut";
    }
  };

  private final SignOutMutation.Variables variables;

  /**
   * projectId must be an Input object and never null itself: Input.absent() omits the variable,
   * while Input.fromNullable sends a value or an explicit null.
   */
  public SignOutMutation(final Input projectId, final String memberId,
       final String storeId) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(memberId, "memberId == null");
    Utils.checkNotNull(storeId, "storeId == null");
    variables = new SignOutMutation.Variables(projectId, memberId, storeId);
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
  public Object wrapData(Operation.Data data) {
    // Casts to this operation's own Data type, so data produced for another operation throws
    // ClassCastException.
    return wrapData((SignOutMutation.Data) data);
  }

  public SignOutMutation.Data wrapData(SignOutMutation.Data data) {
    return data;
  }

  @Override
  public SignOutMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper responseFieldMapper() {
    // Returns a new DataMapper on each call, and each holds its own nested SignOutMapper.
    return new SignOutMutation.Data.DataMapper();
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // The library composer does the work; the flags choose whether a persisted-query hash is sent
    // and whether the document text is included.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public Response parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
    // Wraps the bytes in a new okio Buffer and parses through the BufferedSource overload.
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
    // Defaults to no automatic persisted queries and to including the full document text.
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

  public static Builder builder() {
    return new Builder();
  }

  /**
   * projectId starts absent, so a builder that never calls setProjectId produces a request without
   * that variable. build() checks only memberId and storeId because projectId can never be null
   * here.
   */
  public static final class Builder {
    private Input projectId = Input.absent();

    private String memberId;

    private String storeId;

    Builder() {
    }

    public Builder setProjectId(String projectId) {
      // fromNullable marks the input as defined even for null, so setProjectId(null) sends
      // projectId as an explicit null instead of omitting it.
      this.projectId = Input.fromNullable(projectId);
      return this;
    }

    public Builder setMemberId(String memberId) {
      this.memberId = memberId;
      return this;
    }

    public Builder setStoreId(String storeId) {
      this.storeId = storeId;
      return this;
    }

    public SignOutMutation build() {
      Utils.checkNotNull(memberId, "memberId == null");
      Utils.checkNotNull(storeId, "storeId == null");
      return new SignOutMutation(projectId, memberId, storeId);
    }
  }

  /**
   * Holds the three inputs and exposes them both as a map and through a writer; the two views must
   * agree on which names appear.
   */
  public static final class Variables extends Operation.Variables {
    private final Input projectId;

    private final String memberId;

    private final String storeId;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input projectId, String memberId, String storeId) {
      this.projectId = projectId;
      this.memberId = memberId;
      this.storeId = storeId;
      // An absent projectId adds no key, so valueMap() then holds only memberId and storeId. A
      // defined one, even with a null value, is put first, which keeps document order.
      if (projectId.defined) {
        this.valueMap.put("projectId", projectId.value);
      }
      this.valueMap.put("memberId", memberId);
      this.valueMap.put("storeId", storeId);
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
          // The same presence flag controls the writer, keeping the written variables in line with
          // valueMap().
          if (projectId.defined) {
            writer.writeString("projectId", (String) projectId.value);
          }
          // memberId is declared ID! in the document, so it is written through the ID custom
          // type's adapter rather than as a plain string.
          writer.writeCustom("memberId", CustomType.ID, memberId);
          writer.writeString("storeId", storeId);
        }
      };
    }
  }

  /**
   * Root of the mapped reply; signOut may be null because FIELDS marks that field optional.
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
     * Each input argument is recorded as a reference to the variable of the same name rather than
     * as a literal, and the true argument marks the field optional.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("signOut", "signOut", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(3)
          .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
          .put("variableName", "projectId").build())
          .put("memberId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
          .put("variableName", "memberId").build())
          .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
          .put("variableName", "storeId").build())
        .build()).build(), true, Collections.EMPTY_LIST)
    };

    final SignOut signOut;

    /**
     * The caches stay valid for the object's lifetime because signOut is final; cachedHashCode is
     * written before hashCodeComputed, so a thread that sees the flag also sees the value.
     */
    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(SignOut signOut) {
      this.signOut = signOut;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Null-safe comparison, so two Data objects that both carry no result are equal.
        return (this.signOut == null) ? (that.signOut == null) : this.signOut.equals(that.signOut);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a null signOut the result is 1 * 1000003 ^ 0 = 1000003; otherwise it is 1000003 XOR
      // the SignOut hash. A concurrent first call may compute the same value again.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (signOut == null) ? 0 : signOut.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // Built on first call and reused; concurrent first calls may each build an equal string.
      if (cachedString == null) {
        cachedString = "Data{"
          + "signOut=" + signOut
        + "}";
      }
      return cachedString;
    }

    public static final class DataMapper implements ResponseFieldMapper {
      final SignOut.SignOutMapper signOutFieldMapper = new SignOut.SignOutMapper();

      @Override
      public SignOutMutation.Data map(ResponseReader reader) {
        // readObject hands the callback a reader scoped to the nested object, and the callback
        // delegates to the shared SignOutMapper.
        final SignOut signOut = (SignOut) reader.readObject(FIELDS[0], new ResponseReader.ObjectReader() {
          @Override
          public SignOut read(ResponseReader reader) {
            return signOutFieldMapper.map(reader);
          }
        });
        return new SignOutMutation.Data(signOut);
      }
    }
  }

  /**
   * 프로젝트 로그아웃
   */
  public static class SignOut {
    /**
     * SignOutMapper reads these by index, so their order must stay in step with the selection in
     * QUERY_DOCUMENT.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
      ResponseField.forObject("member", "member", null, true, Collections.EMPTY_LIST)
    };

    final String typename;

    final Member member;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public SignOut(String typename, Member member) {
      // A reply missing __typename throws here and fails the mapping, while member may be null
      // since FIELDS marks it optional.
      this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
      this.member = member;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SignOut) {
        SignOut that = (SignOut) o;
        return this.typename.equals(that.typename)
         && (this.member == null ? that.member == null : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // typename is non-null by construction, so only member needs a null check. With a null
      // member, h = (1000003 ^ typename.hashCode()) * 1000003, with int overflow wrapping.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "SignOut{"
          + "__typename=" + typename + ", "
          + "member=" + member
        + "}";
      }
      return cachedString;
    }

    public static final class SignOutMapper implements ResponseFieldMapper {
      /**
       * Created once per SignOutMapper and reused by every map call.
       */
      final SignOutMutation.Member.MemberMapper memberFieldMapper = new SignOutMutation.Member.MemberMapper();

      @Override
      public SignOutMutation.SignOut map(ResponseReader reader) {
        // Reads by FIELDS index, then maps the nested member object through MemberMapper.
        final String typename = reader.readString(FIELDS[0]);
        final Member member = (Member) reader.readObject(FIELDS[1], new ResponseReader.ObjectReader() {
          @Override
          public Member read(ResponseReader reader) {
            return memberFieldMapper.map(reader);
          }
        });
        return new SignOutMutation.SignOut(typename, member);
      }
    }
  }

  /**
   * Only the identity of the signed-out member is selected. Both fields are required, so if either
   * is missing, construction throws.
   */
  public static class Member {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.EMPTY_LIST)
    };

    final String typename;

    final String id;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Member(String typename, String id) {
      this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
      this.id = (String) Utils.checkNotNull(id, "id == null");
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SignOutMutation.Member) {
        SignOutMutation.Member that = (SignOutMutation.Member) o;
        // Both fields are non-null by construction, so they are compared without null checks.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Two rounds: h = ((1000003 ^ typename.hashCode()) * 1000003) ^ id.hashCode(), with int
        // overflow wrapping.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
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

    public static final class MemberMapper implements ResponseFieldMapper {
      @Override
      public SignOutMutation.Member map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The ID is converted by the scalar adapters given to parse, and the cast assumes the ID
        // adapter yields a String.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new SignOutMutation.Member(typename, id);
      }
    }
  }
}
