/*
 * Describes a GraphQL query for the Apollo client that takes no arguments and asks for the member
 * object's userdata string. The query always sends empty variables. composeRequestBody serializes
 * the fixed document, and parse maps the response through Data.Mapper into an optional Member that
 * holds a required type name and an optional userdata value. Data and Member are immutable and
 * cache their toString and hashCode after first use.
 */
package io.lorrerel.common;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.Utils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.util.Collections;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

@SuppressWarnings("all")
public final class UserDataQuery implements Query<UserDataQuery.Data, UserDataQuery.Data, Operation.Variables> {
  /**
   * Fixed identifier returned by operationId for the request composer.
   */
  public static final String OPERATION_ID = "e83bac63b4a00e1654446d17f0c86a7b50e4dc6fe3d3c0fa9df7e5c37b8e8ffa";

  /**
   * Minified once at class load; the query declares no variables.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query UserData {\n"
        + "  member {\n"
        + "    __typename\n"
        + "    userdata\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "UserData";
    }
  };

  /**
   * Shared empty variables, so the request body carries no variable values.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  /**
   * The builder takes no arguments and just returns a new query.
   */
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
  public UserDataQuery.Data wrapData(UserDataQuery.Data data) {
    return data;
  }

  @Override
  public UserDataQuery.Variables variables() {
    // The return type is Operation.Variables, reached through the Variables name this class
    // inherits from Operation.
    return variables;
  }

  @Override
  public ResponseFieldMapper<UserDataQuery.Data> responseFieldMapper() {
    return new UserDataQuery.Data.Mapper();
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Passes the flags through; the overloads below use no auto-persist and include the document.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public Response<UserDataQuery.Data> parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response<UserDataQuery.Data> parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
    // Wraps the bytes in an okio Buffer and defers to the source-based parse.
    return parse(new Buffer().write(bytes), adapters);
  }

  @Override
  public Response<UserDataQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<UserDataQuery.Data> parse(ByteString bytes) throws IOException {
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
    Builder() {
    }

    public UserDataQuery build() {
      // Every built query is equivalent, since its only state is the constant empty variables.
      return new UserDataQuery();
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
     * member is nullable, so a response with member null maps to a Data with a null member.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("member", "member", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable UserDataQuery.Member member;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable UserDataQuery.Member member) {
      this.member = member;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "member=" + member
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UserDataQuery.Data) {
        UserDataQuery.Data that = (UserDataQuery.Data) o;
        // Equal when both members are null or the two members are equal.
        return ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The fields are final, so a race here stores the same value twice; the volatile flag
      // publishes the cached result.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // For a null member, h = 1000003 ^ 0 = 1000003.
        h ^= (member == null) ? 0 : member.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UserDataQuery.Data> {
      final UserDataQuery.Member.Mapper memberFieldMapper = new UserDataQuery.Member.Mapper();

      @Override
      public UserDataQuery.Data map(ResponseReader reader) {
        // The inner reader runs only when member has a value in the response.
        final UserDataQuery.Member member = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<UserDataQuery.Member>() {
          @Override
          public UserDataQuery.Member read(ResponseReader reader) {
            return memberFieldMapper.map(reader);
          }
        });
        return new UserDataQuery.Data(member);
      }
    }
  }

  public static class Member {
    /**
     * __typename is required and userdata is optional, matching the checks in the Member
     * constructor.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("userdata", "userdata", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String userdata;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Member(@NotNull String __typename, @Nullable String userdata) {
      // Throws if the response omitted __typename; a null userdata is kept as null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.userdata = userdata;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Member{"
          + "__typename=" + __typename + ", "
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
      if (o instanceof UserDataQuery.Member) {
        UserDataQuery.Member that = (UserDataQuery.Member) o;
        return this.__typename.equals(that.__typename)
         && ((this.userdata == null) ? (that.userdata == null) : this.userdata.equals(that.userdata));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // h = ((1000003 ^ typenameHash) * 1000003) ^ userdataHash, wrapping on int overflow, with
        // 0 for a null userdata.
        h ^= (userdata == null) ? 0 : userdata.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UserDataQuery.Member> {
      @Override
      public UserDataQuery.Member map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        // Read as a plain string, so interpreting its contents is left to the caller.
        final String userdata = reader.readString(RESPONSE_FIELDS[1]);
        return new UserDataQuery.Member(__typename, userdata);
      }
    }
  }
}
