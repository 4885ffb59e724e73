/*
 * Defines a GraphQL query that sends three required string variables (projectId, method, url) and
 * reads back one getNcpSignature object holding signature, accesskey and timestamp strings.
 * Callers build it through the constructor or the Builder, and both reject null variables.
 * GetNcpSignatureVariables holds the values and writes them as strings when the request body is
 * composed. parse hands the response to SimpleOperationResponseParser along with this operation,
 * whose responseFieldMapper() supplies GetNcpSignatureDataMapper. That mapper reads the top-level
 * object and delegates its four fields to GetNcpSignatureFieldsMapper. Both result classes compute
 * toString and hashCode lazily and cache them.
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

public final class GetNcpSignatureQuery implements Query {
  /**
   * The server must receive this document exactly as written; the hash returned by operationId() identifies
   * it, so editing the text without updating that hash leaves the two inconsistent.
   */
  public static final String QUERY = QueryDocumentMinifier.minify(
      "query getNcpSignature($projectId: String!, $method: String!, $url: String!) {\n"
          + "  getNcpSignature(projectId: $projectId, method: $method, url: $url) {\n"
          + "    __typename\n"
          + "    signature\n"
          + "    accesskey\n"
          + "    timestamp\n"
          + "  }\n"
          + "}"
  );

  /**
   * One shared name instance, returned by name() for every query object; the string matches the
   * operation name in QUERY.
   */
  public static final OperationName OPERATION = new OperationName() {
    @Override
    public String name() {
      return "getNcpSignature";
    }
  };

  /**
   * Set once in the constructor and handed out by variables(), so the request body always carries
   * the values the query was built with.
   */
  private final GetNcpSignatureVariables variables;

  /**
   * Each argument is checked before the variables object is built, so a constructed query cannot
   * carry a null variable; Utils.checkNotNull fails with the given message.
   */
  public GetNcpSignatureQuery(String projectId, String method, String url) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(method, "method == null");
    Utils.checkNotNull(url, "url == null");
    variables = new GetNcpSignatureVariables(projectId, method, url);
  }

  // Hash that identifies this operation's query document.
  @Override
  public String operationId() {
    return "df0d8355c76e8ce0858a90f7fa9c7e1a282a6986d383d27196b63865f1e73f76";
  }

  @Override
  public String queryDocument() {
    return QUERY;
  }

  @Override
  public Object wrapData(Operation.Data data) {
    // The cast assumes the data came from this query's own mapper; any other Operation.Data type
    // fails here with a ClassCastException.
    return wrapData((GetNcpSignatureData) data);
  }

  /**
   * Returns the data unchanged; wrapData(Operation.Data) routes every response through here, so this is the single
   * place to adapt what callers receive.
   */
  public GetNcpSignatureData wrapData(GetNcpSignatureData data) {
    return data;
  }

  @Override
  public GetNcpSignatureVariables variables() {
    return variables;
  }

  // Builds the request body for this operation.
  @Override
  public ByteString composeRequestBody(boolean persistQuery, boolean withDocument, ScalarTypeAdapters adapters) {
    return OperationRequestBodyComposer.compose(this, persistQuery, withDocument, adapters);
  }

  @Override
  public Response parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    // The other three parse overloads funnel into this one, so response parsing is decided in a
    // single place.
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
    // Wrapping the bytes in an okio Buffer lets the ByteString path reuse the BufferedSource
    // parser unchanged.
    return parse(new Buffer().write(bytes), adapters);
  }

  @Override
  public Response parse(BufferedSource source) throws IOException {
    // Falls back to the default adapters, which suffices here because every response field in this
    // query is a plain string.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response parse(ByteString bytes) throws IOException {
    return parse(bytes, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
    // Passes persistQuery false and withDocument true, so the body carries the full document text
    // and no persisted-query request.
    return OperationRequestBodyComposer.compose(this, false, true, adapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ResponseFieldMapper responseFieldMapper() {
    // A fresh mapper is built on each call; it owns the nested mapper for the signature object.
    return new GetNcpSignatureData.GetNcpSignatureDataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The package-private constructor means callers start from builder(). The setters accept null,
   * and the check is deferred to build().
   */
  public static final class Builder {
    private String projectId;
    private String method;
    private String url;

    Builder() {
    }

    public Builder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder method(String method) {
      this.method = method;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    /**
     * Fails on the first unset variable, in the order projectId, method, url; the constructor then
     * repeats the same checks.
     */
    public GetNcpSignatureQuery build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(method, "method == null");
      Utils.checkNotNull(url, "url == null");
      return new GetNcpSignatureQuery(projectId, method, url);
    }
  }

  /**
   * Keeps the values twice: as typed fields for the marshaller and in valueMap. The constructor
   * fills both, so they stay in step because nothing changes them afterwards.
   */
  public static final class GetNcpSignatureVariables extends Operation.Variables {
    private final String projectId;

    private final String method;

    private final String url;

    /**
     * A LinkedHashMap keeps insertion order, so valueMap lists projectId, method and url in that
     * order; being transient, it is left out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    GetNcpSignatureVariables(String projectId, String method,
        String url) {
      this.projectId = projectId;
      this.method = method;
      this.url = url;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("method", method);
      this.valueMap.put("url", url);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException  {
          // Each variable is written as a string under the same name the query document declares.
          writer.writeString("projectId", projectId);

          writer.writeString("method", method);

          writer.writeString("url", url);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot alter the variables after construction.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Holds the single top-level result object, which may be null because FIELDS marks it optional.
   */
  public static class GetNcpSignatureData implements Operation.Data {
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
        }
      };
    }

    /**
     * forObject takes the response name, field name, arguments, an optional flag and conditions.
     * Each argument maps to a Variable entry naming the query variable to substitute. The flag
     * true lets the field be null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("getNcpSignature", "getNcpSignature", new UnmodifiableMapBuilder<String, Object>(3)
        .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "projectId")
        .build())
        .put("method", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "method")
        .build())
        .put("url", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "url")
        .build())
      .build(), true, Collections.emptyList())
    };

    final GetNcpSignatureFields ncpSignature;

    /**
     * These caches are volatile and have no lock, so two threads may both compute a value; each
     * computes the same result, so either write is fine.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public GetNcpSignatureData(GetNcpSignatureFields ncpSignature) {
      this.ncpSignature = ncpSignature;
    }

    /**
     * Returns the nested signature object, or null when the server returned none.
     */
    public GetNcpSignatureFields getNcpSignature2() {
      return this.ncpSignature;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getNcpSignature=" + ncpSignature
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetNcpSignatureData) {
        GetNcpSignatureData that = (GetNcpSignatureData) o;
        // Null-safe comparison: two instances with null objects are equal.
        return ((this.ncpSignature == null) ? (that.ncpSignature == null) : this.ncpSignature.equals(that.ncpSignature));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once and then served from the cache. With a null object, h is 1 × 1000003 XOR 0 =
      // 1000003; otherwise the object's hash is XORed into 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (ncpSignature == null) ? 0 : ncpSignature.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class GetNcpSignatureDataMapper implements ResponseFieldMapper {
      final GetNcpSignatureFields.GetNcpSignatureFieldsMapper ncpSignatureMapper = new GetNcpSignatureFields.GetNcpSignatureFieldsMapper();

      @Override
      public GetNcpSignatureData map(ResponseReader reader) {
        // FIELDS[0] tells the reader which key and arguments to read; the callback maps the nested
        // object through the shared field mapper.
        final GetNcpSignatureFields ncpSignature = (GetNcpSignatureFields) reader.readObject(FIELDS[0], new ResponseReader.ObjectReader() {
          @Override
          public GetNcpSignatureFields read(ResponseReader reader) {
            return ncpSignatureMapper.map(reader);
          }
        });
        return new GetNcpSignatureData(ncpSignature);
      }
    }
  }

  /**
   * Only __typename is required; signature, accesskey and timestamp may each be null.
   */
  public static class GetNcpSignatureFields {
    /**
     * The fourth argument of forString is the optional flag: false for __typename and true for the
     * other three fields.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("signature", "signature", null, true, Collections.emptyList()),
      ResponseField.forString("accesskey", "accesskey", null, true, Collections.emptyList()),
      ResponseField.forString("timestamp", "timestamp", null, true, Collections.emptyList())
    };

    final String typename;

    final String signature;

    final String accesskey;

    final String timestamp;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public GetNcpSignatureFields(String typename, String signature,
        String accesskey, String timestamp) {
      // A missing __typename fails construction, matching its non-optional entry in FIELDS; the
      // other three fields are stored as received.
      this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
      this.signature = signature;
      this.accesskey = accesskey;
      this.timestamp = timestamp;
    }

    /**
     * The getter names differ in case from the field they read (getAccessKey reads accesskey).
     */
    public String getAccessKey() {
      return this.accesskey;
    }

    public String getSignature() {
      return this.signature;
    }

    public String getTimestamp() {
      return this.timestamp;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetNcpSignature{"
          + "__typename=" + typename + ", "
          + "signature=" + signature + ", "
          + "accesskey=" + accesskey + ", "
          + "timestamp=" + timestamp
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetNcpSignatureFields) {
        GetNcpSignatureFields that = (GetNcpSignatureFields) o;
        // typename is compared directly because the constructor guarantees it is non-null; the
        // other three fields are compared null-safely.
        return this.typename.equals(that.typename)
         && ((this.signature == null) ? (that.signature == null) : this.signature.equals(that.signature))
         && ((this.accesskey == null) ? (that.accesskey == null) : this.accesskey.equals(that.accesskey))
         && ((this.timestamp == null) ? (that.timestamp == null) : this.timestamp.equals(that.timestamp));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each step multiplies by 1000003 and XORs in the next field's hash, with null counted as
        // 0. Int overflow simply wraps, which is acceptable for a hash.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (signature == null) ? 0 : signature.hashCode();
        h *= 1000003;
        h ^= (accesskey == null) ? 0 : accesskey.hashCode();
        h *= 1000003;
        h ^= (timestamp == null) ? 0 : timestamp.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class GetNcpSignatureFieldsMapper implements ResponseFieldMapper {
      @Override
      public GetNcpSignatureFields map(ResponseReader reader) {
        // Reads fields in FIELDS index order, which matches the constructor's parameter order.
        final String typename = reader.readString(FIELDS[0]);
        final String signature = reader.readString(FIELDS[1]);
        final String accesskey = reader.readString(FIELDS[2]);
        final String timestamp = reader.readString(FIELDS[3]);
        return new GetNcpSignatureFields(typename, signature, accesskey, timestamp);
      }
    }
  }
}
