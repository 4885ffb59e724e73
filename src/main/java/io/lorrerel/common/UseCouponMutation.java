/*
 * Describes one GraphQL mutation for the Apollo client: it applies a coupon number to a project,
 * with an optional store id and user data, and reads back the id of the resulting coupon log. A
 * caller builds it through Builder, which feeds the constructor, which wraps the arguments in
 * Variables. Apollo then calls composeRequestBody to serialize the document and variables, and
 * parse to turn the response into Data through the nested Mapper classes. Data, UseCoupon and
 * Couponlog are immutable value objects whose toString and hashCode are computed once and cached.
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
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import type.CustomType;

@SuppressWarnings("all")
public final class UseCouponMutation implements Mutation<UseCouponMutation.Data, UseCouponMutation.Data, UseCouponMutation.Variables> {
  /**
   * Fixed identifier returned by operationId, which the request composer uses when persisted
   * queries are enabled.
   */
  public static final String OPERATION_ID = "7a52357b49fb43477e8874423b750402d495cb8a76989da0a1ba81a448bfec03";

  /**
   * Minified once at class load. The variable names here must match the keys written by Variables
   * and referenced in Data.RESPONSE_FIELDS.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation useCoupon($number: String!, $projectId: String!, $storeId: String, $userData: String) {\n"
        + "  useCoupon(input: {number: $number, projectId: $projectId, storeId: $storeId, userData: $userData}) {\n"
        + "    __typename\n"
        + "    couponlog {\n"
        + "      __typename\n"
        + "      id\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "useCoupon";
    }
  };

  private final UseCouponMutation.Variables variables;

  /**
   * Every argument must be non-null, including the Input wrappers; an optional argument that is
   * left out is passed as Input.absent(), not as null.
   */
  public UseCouponMutation(@NotNull String number, @NotNull String projectId,
      @NotNull Input<String> storeId, @NotNull Input<String> userData) {
    Utils.checkNotNull(number, "number == null");
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(storeId, "storeId == null");
    Utils.checkNotNull(userData, "userData == null");
    // Variables are built once here and reused for every request body this instance composes.
    variables = new UseCouponMutation.Variables(number, projectId, storeId, userData);
  }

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
  public UseCouponMutation.Data wrapData(UseCouponMutation.Data data) {
    return data;
  }

  @Override
  public UseCouponMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<UseCouponMutation.Data> responseFieldMapper() {
    return new UseCouponMutation.Data.Mapper();
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Passes the caller's flags through; the overloads below fix them to no auto-persist with the
    // document included.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public Response<UseCouponMutation.Data> parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    // Reads the JSON response and maps its data field through responseFieldMapper.
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response<UseCouponMutation.Data> parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
    // Wraps the bytes in an okio Buffer so the source-based overload does the parsing.
    return parse(new Buffer().write(bytes), adapters);
  }

  @Override
  public Response<UseCouponMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<UseCouponMutation.Data> parse(ByteString bytes) throws IOException {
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
    /**
     * Required: build throws if number or projectId was never set.
     */
    private @NotNull String number;

    private @NotNull String projectId;

    /**
     * Absent by default, so an unset store id is left out of the variables entirely.
     */
    private @NotNull Input<String> storeId = Input.absent();

    private @NotNull Input<String> userData = Input.absent();

    Builder() {
    }

    public Builder number(@NotNull String number) {
      this.number = number;
      return this;
    }

    public Builder projectId(@NotNull String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder storeId(@Nullable String storeId) {
      // fromNullable keeps the input defined even for null, so storeId(null) sends an explicit
      // null, unlike never calling this method.
      this.storeId = Input.fromNullable(storeId);
      return this;
    }

    public Builder userData(@Nullable String userData) {
      this.userData = Input.fromNullable(userData);
      return this;
    }

    public UseCouponMutation build() {
      // Checked here so a missing required field fails at build time with its name in the message.
      Utils.checkNotNull(number, "number == null");
      Utils.checkNotNull(projectId, "projectId == null");
      return new UseCouponMutation(number, projectId, storeId, userData);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @NotNull String number;

    private final @NotNull String projectId;

    private final @NotNull Input<String> storeId;

    private final @NotNull Input<String> userData;

    /**
     * Insertion-ordered, so the entries keep the order number, projectId, storeId, userData.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String number, @NotNull String projectId, @NotNull Input<String> storeId,
        @NotNull Input<String> userData) {
      this.number = number;
      this.projectId = projectId;
      this.storeId = storeId;
      this.userData = userData;
      this.valueMap.put("number", number);
      this.valueMap.put("projectId", projectId);
      // Only defined inputs get an entry: with storeId absent and userData set to null, the map
      // holds number, projectId, and userData mapped to null.
      if (storeId.defined) {
        this.valueMap.put("storeId", storeId.value);
      }
      if (userData.defined) {
        this.valueMap.put("userData", userData.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers can't change the variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("number", number);
          writer.writeString("projectId", projectId);
          // Mirrors the valueMap rule, so absent inputs are left out of the request rather than
          // written as null.
          if (storeId.defined) {
            writer.writeString("storeId", storeId.value);
          }
          if (userData.defined) {
            writer.writeString("userData", userData.value);
          }
        }
      };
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
     * The useCoupon field takes one input object whose four entries each reference the operation
     * variable of the same name; the true flag marks the field as nullable.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("useCoupon", "useCoupon", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(4)
          .put("number", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "number")
        .build())
          .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "projectId")
        .build())
          .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "storeId")
        .build())
          .put("userData", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "userData")
        .build())
        .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable UseCouponMutation.UseCoupon useCoupon;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable UseCouponMutation.UseCoupon useCoupon) {
      this.useCoupon = useCoupon;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "useCoupon=" + useCoupon
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UseCouponMutation.Data) {
        UseCouponMutation.Data that = (UseCouponMutation.Data) o;
        // Two Data objects are equal when both have a null useCoupon or their useCoupon values are
        // equal.
        return ((this.useCoupon == null) ? (that.useCoupon == null) : this.useCoupon.equals(that.useCoupon));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The fields are final, so two threads racing here both store the same value; volatile makes
      // the cached result visible across threads.
      if (!$hashCodeMemoized) {
        int h = 1;
        // With useCoupon null the result is 1 * 1000003 ^ 0 = 1000003.
        h *= 1000003;
        h ^= (useCoupon == null) ? 0 : useCoupon.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UseCouponMutation.Data> {
      final UseCouponMutation.UseCoupon.Mapper useCouponFieldMapper = new UseCouponMutation.UseCoupon.Mapper();

      @Override
      public UseCouponMutation.Data map(ResponseReader reader) {
        // readObject calls the inner reader only when the field has a value in the response; a
        // null field yields a null useCoupon.
        final UseCouponMutation.UseCoupon useCoupon = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<UseCouponMutation.UseCoupon>() {
          @Override
          public UseCouponMutation.UseCoupon read(ResponseReader reader) {
            return useCouponFieldMapper.map(reader);
          }
        });
        return new UseCouponMutation.Data(useCoupon);
      }
    }
  }

  public static class UseCoupon {
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("couponlog", "couponlog", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable UseCouponMutation.Couponlog couponlog;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public UseCoupon(@NotNull String __typename, @Nullable UseCouponMutation.Couponlog couponlog) {
      // __typename is required and throws if the response left it out; couponlog may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.couponlog = couponlog;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UseCoupon{"
          + "__typename=" + __typename + ", "
          + "couponlog=" + couponlog
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UseCouponMutation.UseCoupon) {
        UseCouponMutation.UseCoupon that = (UseCouponMutation.UseCoupon) o;
        return this.__typename.equals(that.__typename)
         && ((this.couponlog == null) ? (that.couponlog == null) : this.couponlog.equals(that.couponlog));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Each field is mixed in by a multiply and then an XOR, wrapping on int overflow: h =
        // ((1000003 ^ typenameHash) * 1000003) ^ couponlogHash, with 0 for a null couponlog.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (couponlog == null) ? 0 : couponlog.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UseCouponMutation.UseCoupon> {
      /**
       * The nested mapper is created once per Mapper and reused for each response it maps.
       */
      final UseCouponMutation.Couponlog.Mapper couponlogFieldMapper = new UseCouponMutation.Couponlog.Mapper();

      @Override
      public UseCouponMutation.UseCoupon map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        final UseCouponMutation.Couponlog couponlog = reader.readObject(RESPONSE_FIELDS[1], new ResponseReader.ObjectReader<UseCouponMutation.Couponlog>() {
          @Override
          public UseCouponMutation.Couponlog read(ResponseReader reader) {
            return couponlogFieldMapper.map(reader);
          }
        });
        return new UseCouponMutation.UseCoupon(__typename, couponlog);
      }
    }
  }

  public static class Couponlog {
    /**
     * id is read as the schema's ID custom type and, like __typename, is required.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Couponlog(@NotNull String __typename, @NotNull String id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Both fields are required, so a missing id throws here rather than producing a partial
      // object.
      this.id = Utils.checkNotNull(id, "id == null");
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Couponlog{"
          + "__typename=" + __typename + ", "
          + "id=" + id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UseCouponMutation.Couponlog) {
        UseCouponMutation.Couponlog that = (UseCouponMutation.Couponlog) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id);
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
        h ^= id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UseCouponMutation.Couponlog> {
      @Override
      public UseCouponMutation.Couponlog map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        // The cast is needed because the array is typed as ResponseField, while readCustomType
        // takes the custom-type field that forCustomType built.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
        return new UseCouponMutation.Couponlog(__typename, id);
      }
    }
  }
}
