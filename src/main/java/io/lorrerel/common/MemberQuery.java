/*
 * Defines the GraphQL query Member for Apollo, which asks the server for the member object's
 * typename and userdata. Callers get an instance from builder().build(), and the query takes no
 * variables. Apollo sends it through composeRequestBody and reads the reply through parse. Parsing
 * hands the JSON to Data.Mapper, which reads the member object and passes it to Member.Mapper to
 * read the two strings. The result is a Data holding a nullable Member.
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

/**
 * Reads the signed-in member's userdata; the member is the one the Authorization token names.
 */
@SuppressWarnings("all")
public final class MemberQuery implements Query<MemberQuery.Data, MemberQuery.Data, Operation.Variables> {
  /**
   * Identifies the query document in persisted-query requests, so it belongs to the exact text of
   * QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "1fa0eeb84a30c352793a704a190b9bde6b2d8f873e211cdf7e9ba05677f6124c";

  /**
   * The query text with extra whitespace removed by QueryDocumentMinifier; it is what the request
   * body carries when the document is included.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query Member {\n"
        + "  member {\n"
        + "    __typename\n"
        + "    userdata\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "Member";
    }
  };

  /**
   * The query has no variables, so every instance shares the library's empty set.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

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
  public MemberQuery.Data wrapData(MemberQuery.Data data) {
    return data;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<MemberQuery.Data> responseFieldMapper() {
    return new MemberQuery.Data.Mapper();
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // autoPersistQueries and withQueryDocument decide whether the body carries the hash, the query
    // text or both.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public Response<MemberQuery.Data> parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response<MemberQuery.Data> parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
    // Wraps the bytes in an okio Buffer so both input forms go through one parser path.
    return parse(new Buffer().write(bytes), adapters);
  }

  @Override
  public Response<MemberQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<MemberQuery.Data> parse(ByteString bytes) throws IOException {
    return parse(bytes, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
    // Sends the full query text and no persisted-query hash.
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
     * Package-private; callers outside the package go through MemberQuery.builder().
     */
    Builder() {
    }

    public MemberQuery build() {
      return new MemberQuery();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * member is read as an object that may be null (the true flag), with no arguments and no
     * conditions.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("member", "member", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the reply's member value is null.
     */
    final @Nullable MemberQuery.Member member;

    public Data(@Nullable MemberQuery.Member member) {
      this.member = member;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<MemberQuery.Data> {
      final MemberQuery.Member.Mapper memberFieldMapper = new MemberQuery.Member.Mapper();

      @Override
      public MemberQuery.Data map(ResponseReader reader) {
        // readObject returns null for a JSON null member without calling memberFieldMapper.
        final MemberQuery.Member member = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<MemberQuery.Member>() {
          @Override
          public MemberQuery.Member read(ResponseReader reader) {
            return memberFieldMapper.map(reader);
          }
        });
        return new MemberQuery.Data(member);
      }
    }
  }

  public static class Member {
    /**
     * Order matters: Mapper reads these by index, with 0 for the required __typename and 1 for the
     * nullable userdata.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("userdata", "userdata", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String userData;

    public Member(@NotNull String __typename, @Nullable String userData) {
      // A missing __typename throws NullPointerException here, so a malformed reply fails the
      // parse instead of producing a Member.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.userData = userData;
    }

    public static final class Mapper implements ResponseFieldMapper<MemberQuery.Member> {
      @Override
      public MemberQuery.Member map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        // The JSON key is userdata, while the Java field is userData.
        final String userData = reader.readString(RESPONSE_FIELDS[1]);
        return new MemberQuery.Member(__typename, userData);
      }
    }
  }
}
