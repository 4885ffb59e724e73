/*
 * Describes one GraphQL query that asks the updateApp field for a url, given a required projectId
 * and an optional storeId, and turns the JSON reply into typed objects. A caller builds the query
 * with Builder or the constructor, which fixes the inputs in an immutable Variables object.
 * composeRequestBody sends the query text together with those variables. parse feeds the reply to
 * DataMapper, which reads updateApp through UpdateAppMapper into Data and UpdateApp. Data and
 * UpdateApp are value objects whose equals, hashCode and toString use every field, and they
 * compute the hash and string once and cache them.
 */
package io.lorrerel.common;

import com.apollographql.apollo.api.Input;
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

public final class CheckAppStatusUpdateUrlQuery implements Query {
  /**
   * Minified once at class load and shared by every instance. The selected fields must stay in
   * step with the RESPONSE_FIELDS arrays, because the mappers read the reply through those
   * descriptors and not through this text.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query CheckAppStatusUpdateUrl($projectId: String!, $storeId: String) {\n" +
    "  updateApp(projectId: $projectId, storeId: $storeId) {\n" +
    "    __typename\n" +
    "    url\n" +
    "  }\n" +
    "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CheckAppStatusUpdateUrl";
    }
  };

  private final CheckAppStatusUpdateUrlQuery.Variables variables;

  /**
   * Both arguments must be non-null. An omitted storeId is passed as Input.absent(), never as
   * null, and checkNotNull fails fast on a null.
   */
  public CheckAppStatusUpdateUrlQuery(String projectId, Input<String> storeId) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(storeId, "storeId == null");
    variables = new CheckAppStatusUpdateUrlQuery.Variables(projectId, storeId);
  }

  @Override
  public String operationId() {
    // Fixed identifier for the operation; it is the same for every set of variables.
    return "bddf950666fdd693d343d9d0435bf80c0fd25e503107294adca9acb9abcd0eb3";
  }

  @Override
  public ResponseFieldMapper<CheckAppStatusUpdateUrlQuery.Data> responseFieldMapper() {
    return new CheckAppStatusUpdateUrlQuery.Data.DataMapper();
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Untyped entry point; the data is expected to be this query's {@link Data}.
   */
  @Override
  public Object wrapData(Operation.Data data) {
    return wrapData((CheckAppStatusUpdateUrlQuery.Data) data);
  }

  /**
   * Typed overload that the untyped wrapData reaches after its cast; it returns the Data
   * unchanged.
   */
  public CheckAppStatusUpdateUrlQuery.Data wrapData(CheckAppStatusUpdateUrlQuery.Data data) {
    return data;
  }

  @Override
  public ByteString composeRequestBody(boolean cacheHeaders, boolean cacheable, ScalarTypeAdapters responseContext) {
    // General form of request composition. The two shorter overloads below pass cacheHeaders false
    // and cacheable true, and the no-argument one also supplies ScalarTypeAdapters.DEFAULT.
    return OperationRequestBodyComposer.compose(this, cacheHeaders, cacheable, responseContext);
  }

  @Override
  public Response parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
    // Copies the bytes into an okio Buffer so that the BufferedSource overload does the work.
    // Every parse overload ends in SimpleOperationResponseParser with this query, and therefore
    // with its DataMapper.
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
  public CheckAppStatusUpdateUrlQuery.Variables variables() {
    return variables;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static CheckAppStatusUpdateUrlQuery.Builder builder() {
    return new CheckAppStatusUpdateUrlQuery.Builder();
  }

  public static final class Builder {
    private String projectId;

    /**
     * Starts absent. A query built without calling storeId(...) therefore leaves storeId out of
     * both valueMap and the marshalled variables, instead of sending it as null.
     */
    private Input<String> storeId = Input.absent();

    Builder() {
    }

    public CheckAppStatusUpdateUrlQuery.Builder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    /**
     * Wraps the value with Input.optional, so the field always holds an Input object and never a
     * bare null, which the query constructor requires.
     */
    public CheckAppStatusUpdateUrlQuery.Builder storeId(String storeId) {
      this.storeId = Input.optional(storeId);
      return this;
    }

    public CheckAppStatusUpdateUrlQuery build() {
      // Only projectId is checked here, because storeId always holds an Input, either from its
      // initializer or from the setter.
      Utils.checkNotNull(projectId, "projectId == null");
      return new CheckAppStatusUpdateUrlQuery(projectId, storeId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String projectId;

    private final Input<String> storeId;

    /**
     * Insertion-ordered, so valueMap lists projectId before storeId. It is filled only in the
     * constructor and never changed afterwards, so the unmodifiable view that valueMap returns
     * stays fixed.
     */
    private final transient Map<String, Object> variableValues = new LinkedHashMap<String, Object>();

    Variables(String projectId, Input<String> storeId) {
      this.projectId = projectId;
      this.storeId = storeId;
      variableValues.put("projectId", projectId);
      // defined tells a storeId the caller set apart from one left absent; only a set one becomes
      // a key.
      if (storeId.defined) {
        variableValues.put("storeId", storeId.value);
      }
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter inputFieldWriter) throws IOException {
          // Writes the same entries, in the same order, as variableValues, so the request body and
          // valueMap agree.
          inputFieldWriter.writeString("projectId", projectId);
          if (storeId.defined)  {
            inputFieldWriter.writeString("storeId", storeId.value);
          }
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(variableValues);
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
     * Single descriptor, for updateApp. Its two arguments are references to the operation
     * variables projectId and storeId, not literal values. The true flag marks the field optional,
     * so a null in the reply is accepted.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("updateApp", "updateApp", new UnmodifiableMapBuilder<String, Object>(2)
        .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "projectId")
          .build())
        .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "storeId")
          .build())
        .build(), true, Collections.emptyList())
    };

    final UpdateApp updateApp;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeMemoized;

    public Data(UpdateApp updateApp) {
      this.updateApp = updateApp;
    }

    /**
     * Returns the whole UpdateApp object, or null when the reply had no updateApp; the url string
     * itself comes from its getUrl().
     */
    public UpdateApp getUpdateAppUrl() {
      return updateApp;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.updateApp == null) ? (that.updateApp == null) : this.updateApp.equals(that.updateApp));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed on the first call and then reused. cachedHashCode is written before the volatile
      // flag, so a thread that sees the flag set also sees the value. With updateApp null, h = 1 *
      // 1000003 ^ 0 = 1000003.
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (updateApp == null) ? 0 : updateApp.hashCode();
        cachedHashCode = h;
        hashCodeMemoized = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // Built lazily. Concurrent first calls may each build the string, but they produce identical
      // text.
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "updateApp=" + updateApp
          + "}";
      }
      return cachedToString;
    }

    public static final class DataMapper implements ResponseFieldMapper<CheckAppStatusUpdateUrlQuery.Data> {
      /**
       * One UpdateAppMapper is kept per DataMapper and reused on every map call.
       */
      final UpdateApp.UpdateAppMapper updateAppMapper = new UpdateApp.UpdateAppMapper();

      @Override
      public Data map(ResponseReader reader) {
        // Index 0 is the updateApp entry. A null object from the reader gives a Data whose
        // getUpdateAppUrl() is null.
        final UpdateApp updateApp = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<UpdateApp>() {
          @Override
          public UpdateApp read(ResponseReader reader) {
            return updateAppMapper.map(reader);
          }
        });
        return new Data(updateApp);
      }
    }
  }

  public static class UpdateApp {
    /**
     * Order matters: UpdateAppMapper reads index 0 as __typename, which is required, and index 1
     * as url, which may be null.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final String typename;

    final String url;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeMemoized;

    public UpdateApp(String typename, String url) {
      // __typename is mandatory and checkNotNull rejects a null; url is stored as given and may be
      // null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.url = url;
    }

    public String getUrl() {
      return this.url;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateApp) {
        UpdateApp that = (UpdateApp) o;
        // typename is compared without a null check because the constructor guarantees it; url is
        // compared null-safely.
        return this.typename.equals(that.typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash. A null url
        // contributes 0, so only typename's hash varies the result in that case.
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        cachedHashCode = h;
        hashCodeMemoized = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "UpdateApp{"
          + "__typename=" + typename + ", "
          + "url=" + url
          + "}";
      }
      return cachedToString;
    }

    public static final class UpdateAppMapper implements ResponseFieldMapper<UpdateApp> {
      @Override
      public UpdateApp map(ResponseReader reader) {
        // Reads the fields in RESPONSE_FIELDS order and passes them to the constructor, which
        // rejects a missing __typename.
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        final String url = reader.readString(RESPONSE_FIELDS[1]);
        return new UpdateApp(typename, url);
      }
    }
  }
}
