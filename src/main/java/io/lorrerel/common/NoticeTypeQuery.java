/*
 * Describes a GraphQL query for the noticeApp field, taking a required projectId and storeId and
 * an optional type, and maps the JSON reply into a tree of typed value objects. Builder or the
 * constructor fixes the inputs in a Variables object, whose valueMap and marshaller emit the same
 * entries; composeRequestBody sends them with the query text. On reply, parse runs DataMapper,
 * which hands off down a chain of mappers. NoticeAppMapper reads the count, base url and edges
 * list; EdgeMapper reads each node; NodeMapper reads the node's fields and its image list;
 * ImageMapper reads each image. Every value class compares, hashes and prints all of its fields,
 * and caches the hash and string after the first call.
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
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import type.CustomType;

public final class NoticeTypeQuery implements Query {
  /**
   * The selection must match the RESPONSE_FIELDS arrays field for field. The mappers read the
   * reply only through those descriptors, so a field added here but not to a descriptor array is
   * never read into any object.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query NoticeType($projectId: String!, $storeId: String!, $type: String) {\n" +
    "  noticeApp(projectId: $projectId, storeId: $storeId, type: $type) {\n" +
    "    __typename\n" +
    "    totalCount\n" +
    "    baseUrl\n" +
    "    edges {\n" +
    "      __typename\n" +
    "      node {\n" +
    "        __typename\n" +
    "        id\n" +
    "        image {\n" +
    "          __typename\n" +
    "          lang\n" +
    "          value\n" +
    "          default\n" +
    "        }\n" +
    "        url\n" +
    "        scheme\n" +
    "      }\n" +
    "    }\n" +
    "  }\n" +
    "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "NoticeType";
    }
  };

  private final NoticeTypeQuery.Variables variables;

  /**
   * All three arguments must be non-null. An unset type is Input.absent(), which Builder supplies
   * by default.
   */
  public NoticeTypeQuery(String projectId, String storeId, Input<String> type) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(storeId, "storeId == null");
    Utils.checkNotNull(type, "type == null");
    variables = new NoticeTypeQuery.Variables(projectId, storeId, type);
  }

  @Override
  public String operationId() {
    return "8f6b8daa89fdde062d2ad759187a7a8ecfd75b9eb62c0fc452f123a46036c2c6";
  }

  @Override
  public ResponseFieldMapper<NoticeTypeQuery.Data> responseFieldMapper() {
    return new NoticeTypeQuery.Data.DataMapper();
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
    return wrapData((NoticeTypeQuery.Data) data);
  }

  public NoticeTypeQuery.Data wrapData(NoticeTypeQuery.Data data) {
    return data;
  }

  @Override
  public ByteString composeRequestBody(boolean cacheHeaders, boolean cacheable, ScalarTypeAdapters responseContext) {
    return OperationRequestBodyComposer.compose(this, cacheHeaders, cacheable, responseContext);
  }

  @Override
  public Response parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
    // Wraps the bytes in an okio Buffer and delegates, so every parse path reaches
    // SimpleOperationResponseParser with this query's DataMapper. The overloads without adapters
    // use ScalarTypeAdapters.DEFAULT.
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
    // The shorter composeRequestBody overloads fix cacheHeaders to false and cacheable to true;
    // only the three-argument form lets a caller choose them.
    return OperationRequestBodyComposer.compose(this, false, true, adapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public NoticeTypeQuery.Variables variables() {
    return variables;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static NoticeTypeQuery.Builder builder() {
    return new NoticeTypeQuery.Builder();
  }

  public static final class Builder {
    private String projectId;

    private String storeId;

    /**
     * Starts absent, so if type(...) is never called the variable is left out of both valueMap and
     * the marshalled request.
     */
    private Input<String> type = Input.absent();

    Builder() {
    }

    public NoticeTypeQuery.Builder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public NoticeTypeQuery.Builder storeId(String storeId) {
      this.storeId = storeId;
      return this;
    }

    public NoticeTypeQuery.Builder type(String type) {
      this.type = Input.optional(type);
      return this;
    }

    public NoticeTypeQuery build() {
      // projectId and storeId are declared String! in the query text, so both are checked here.
      // type needs no check because it already holds an Input.
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(storeId, "storeId == null");
      return new NoticeTypeQuery(projectId, storeId, type);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String projectId;

    private final String storeId;

    private final Input<String> type;

    /**
     * Insertion-ordered as projectId, storeId, then type if set. It is filled only in the
     * constructor, so the unmodifiable view from valueMap never changes.
     */
    private final transient Map<String, Object> variableValues = new LinkedHashMap<String, Object>();

    Variables(String projectId, String storeId, Input<String> type) {
      this.projectId = projectId;
      this.storeId = storeId;
      this.type = type;
      variableValues.put("projectId", projectId);
      variableValues.put("storeId", storeId);
      // Only a type the caller actually set becomes a key; an absent one is skipped entirely
      // rather than mapped to null.
      if (type.defined) {
        variableValues.put("type", type.value);
      }
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter inputFieldWriter) throws IOException {
          // Mirrors the valueMap entries and their order, so the marshalled request and valueMap
          // stay consistent.
          inputFieldWriter.writeString("projectId", projectId);
          inputFieldWriter.writeString("storeId", storeId);
          if (type.defined)  {
            inputFieldWriter.writeString("type", type.value);
          }
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(variableValues);
    }
  }

  /**
   * Result of the noticeApp field.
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
     * One descriptor, for noticeApp. Its three arguments point to the variables of the same names,
     * and the true flag marks the field optional, so a null noticeApp in the reply is accepted.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("noticeApp", "noticeApp", new UnmodifiableMapBuilder<String, Object>(3)
        .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "projectId")
          .build())
        .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "storeId")
          .build())
        .put("type", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "type")
          .build())
        .build(), true, Collections.emptyList())
    };

    final NoticeApp noticeApp;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeMemoized;

    public Data(NoticeApp noticeApp) {
      this.noticeApp = noticeApp;
    }

    /**
     * Returns null when the reply's noticeApp was null, so callers must check before reading its
     * count, base url or edges.
     */
    public NoticeApp getNoticeApp() {
      return noticeApp;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.noticeApp == null) ? (that.noticeApp == null) : this.noticeApp.equals(that.noticeApp));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Memoized on the first call. The value is stored before the volatile flag is set, so
      // another thread never sees the flag with a stale zero. A null noticeApp gives 1 * 1000003 ^
      // 0 = 1000003.
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (noticeApp == null) ? 0 : noticeApp.hashCode();
        cachedHashCode = h;
        hashCodeMemoized = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "noticeApp=" + noticeApp
          + "}";
      }
      return cachedToString;
    }

    public static final class DataMapper implements ResponseFieldMapper<NoticeTypeQuery.Data> {
      /**
       * A single NoticeAppMapper, created with this DataMapper and reused for every reply it maps.
       */
      final NoticeApp.NoticeAppMapper noticeAppMapper = new NoticeApp.NoticeAppMapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested ObjectReader runs NoticeAppMapper on the noticeApp object; whatever
        // readObject returns, including null, is stored in the new Data.
        final NoticeApp noticeApp = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<NoticeApp>() {
          @Override
          public NoticeApp read(ResponseReader reader) {
            return noticeAppMapper.map(reader);
          }
        });
        return new Data(noticeApp);
      }
    }
  }

  /**
   * Notice list with its total count and base url.
   */
  public static class NoticeApp {
    /**
     * Index order is the order NoticeAppMapper reads. __typename, totalCount and baseUrl are
     * marked required by the false flag, while edges may be null.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInt("totalCount", "totalCount", null, false, Collections.emptyList()),
      ResponseField.forString("baseUrl", "baseUrl", null, false, Collections.emptyList()),
      ResponseField.forList("edges", "edges", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * A primitive int, so it is never null and enters equals and hashCode directly.
     */
    final int totalCount;

    final String baseUrl;

    final List<Edge> edges;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeMemoized;

    /**
     * typename and baseUrl are rejected when null. edges keeps the same list reference the mapper
     * passes in and may be null.
     */
    public NoticeApp(String typename, int totalCount, String baseUrl, List<Edge> edges) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.totalCount = totalCount;
      this.baseUrl = Utils.checkNotNull(baseUrl, "baseUrl == null");
      this.edges = edges;
    }

    public String getBaseUrl() {
      return this.baseUrl;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<Edge> getEdges() {
      return this.edges;
    }

    /**
     * Total count of notices.
     */
    public int getTotalCount() {
      return this.totalCount;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof NoticeApp) {
        NoticeApp that = (NoticeApp) o;
        return this.typename.equals(that.typename)
         && this.totalCount == that.totalCount
         && this.baseUrl.equals(that.baseUrl)
         && ((this.edges == null) ? (that.edges == null) : this.edges.equals(that.edges));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies by 1000003 and XORs in one field. totalCount is XOR-ed in as itself,
      // with no hashCode call, so a count of 5 (binary 101) toggles bits 0 and 2 of the running
      // product. A null edges list adds 0, and int overflow simply wraps as Java int arithmetic
      // does.
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= totalCount;
        h *= 1000003;
        h ^= baseUrl.hashCode();
        h *= 1000003;
        h ^= (edges == null) ? 0 : edges.hashCode();
        cachedHashCode = h;
        hashCodeMemoized = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "NoticeApp{"
          + "__typename=" + typename + ", "
          + "totalCount=" + totalCount + ", "
          + "baseUrl=" + baseUrl + ", "
          + "edges=" + edges
          + "}";
      }
      return cachedToString;
    }

    public static final class NoticeAppMapper implements ResponseFieldMapper<NoticeApp> {
      /**
       * One EdgeMapper, reused for every element of every edges list this mapper reads.
       */
      final Edge.EdgeMapper edgeMapper = new Edge.EdgeMapper();

      @Override
      public NoticeApp map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        final int totalCount = reader.readInt(RESPONSE_FIELDS[1]);
        final String baseUrl = reader.readString(RESPONSE_FIELDS[2]);
        // readList calls this ListReader once per element. Each element is read as an object
        // through EdgeMapper, so the list keeps the reply's element order.
        final List<Edge> edges = reader.readList(RESPONSE_FIELDS[3], new ResponseReader.ListReader<Edge>() {
          @Override
          public Edge read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Edge>() {
              @Override
              public Edge read(ResponseReader reader) {
                return edgeMapper.map(reader);
              }
            });
          }
        });
        return new NoticeApp(typename, totalCount, baseUrl, edges);
      }
    }
  }

  /**
   * Wrapper around a single notice node.
   */
  public static class Edge {
    /**
     * __typename is required, while node may be null; EdgeMapper reads them in this index order.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("node", "node", null, true, Collections.emptyList())
    };

    final String typename;

    final Node2 node;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeMemoized;

    /**
     * Only typename is checked; a null node is stored as is, and equals, hashCode and getNode
     * handle it.
     */
    public Edge(String typename, Node2 node) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.node = node;
    }

    public Node2 getNode() {
      return this.node;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Edge) {
        Edge that = (Edge) o;
        return this.typename.equals(that.typename)
         && ((this.node == null) ? (that.node == null) : this.node.equals(that.node));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        // A null node contributes 0, so two edges with the same typename and no node hash alike.
        h ^= (node == null) ? 0 : node.hashCode();
        cachedHashCode = h;
        hashCodeMemoized = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Edge{"
          + "__typename=" + typename + ", "
          + "node=" + node
          + "}";
      }
      return cachedToString;
    }

    public static final class EdgeMapper implements ResponseFieldMapper<Edge> {
      /**
       * The mapper nested in Node2, created once here and reused for each edge.
       */
      final Node2.NodeMapper nodeMapper = new Node2.NodeMapper();

      @Override
      public Edge map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        // Runs NodeMapper on the nested node object; the result, which may be null, goes straight
        // into the Edge.
        final Node2 node = reader.readObject(RESPONSE_FIELDS[1], new ResponseReader.ObjectReader<Node2>() {
          @Override
          public Node2 read(ResponseReader reader) {
            return nodeMapper.map(reader);
          }
        });
        return new Edge(typename, node);
      }
    }
  }

  /**
   * A notice with its images, url and scheme.
   */
  public static class Node2 {
    /**
     * id is declared with CustomType.ID, so it is read as a custom scalar through the
     * ScalarTypeAdapters given to parse. __typename and id are required, while image, url and
     * scheme may be null.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forList("image", "image", null, true, Collections.emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.emptyList()),
      ResponseField.forString("scheme", "scheme", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final List<Image> image;

    final String url;

    final String scheme;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeMemoized;

    /**
     * typename and id are mandatory and checked; the image list reference and the url and scheme
     * strings are stored as given and may be null.
     */
    public Node2(String typename, String id, List<Image> image, String url, String scheme) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.image = image;
      this.url = url;
      this.scheme = scheme;
    }

    public List<Image> getImage() {
      return this.image;
    }

    public String getScheme() {
      return this.scheme;
    }

    public String getUrl() {
      return this.url;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Node2) {
        Node2 that = (Node2) o;
        // typename and id are compared directly because the constructor forbids null; the three
        // optional fields each use a null-safe comparison.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && ((this.image == null) ? (that.image == null) : this.image.equals(that.image))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url))
         && ((this.scheme == null) ? (that.scheme == null) : this.scheme.equals(that.scheme));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The same multiply-by-1000003-then-XOR chain over five fields; each null optional field
      // adds 0 at its step, so its position still shifts the result through the following
      // multiplications.
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (image == null) ? 0 : image.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        h *= 1000003;
        h ^= (scheme == null) ? 0 : scheme.hashCode();
        cachedHashCode = h;
        hashCodeMemoized = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Node{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "image=" + image + ", "
          + "url=" + url + ", "
          + "scheme=" + scheme
          + "}";
      }
      return cachedToString;
    }

    public static final class NodeMapper implements ResponseFieldMapper<Node2> {
      /**
       * One ImageMapper, reused for every image of every node.
       */
      final Image.ImageMapper imageMapper = new Image.ImageMapper();

      @Override
      public Node2 map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        // The cast is needed because readCustomType takes a CustomTypeField; it holds because
        // index 1 was built with forCustomType.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
        // Reads the image list element by element through ImageMapper, keeping the reply's order.
        final List<Image> image = reader.readList(RESPONSE_FIELDS[2], new ResponseReader.ListReader<Image>() {
          @Override
          public Image read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Image>() {
              @Override
              public Image read(ResponseReader reader) {
                return imageMapper.map(reader);
              }
            });
          }
        });
        // Indexes 3 and 4 are read after the list, matching the descriptor order.
        final String url = reader.readString(RESPONSE_FIELDS[3]);
        final String scheme = reader.readString(RESPONSE_FIELDS[4]);
        return new Node2(typename, id, image, url, scheme);
      }
    }
  }

  /**
   * Localized image of a notice.
   */
  public static class Image {
    /**
     * The reply key default is read with forBoolean; lang, value and default are optional, and
     * only __typename is required.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("lang", "lang", null, true, Collections.emptyList()),
      ResponseField.forString("value", "value", null, true, Collections.emptyList()),
      ResponseField.forBoolean("default", "default", null, true, Collections.emptyList())
    };

    final String typename;

    final String lang;

    final String value;

    /**
     * A boxed Boolean, so it has three states: true, false, or null when the reply gave no value.
     */
    final Boolean isDefault;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeMemoized;

    public Image(String typename, String lang, String value, Boolean isDefault) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.lang = lang;
      this.value = value;
      this.isDefault = isDefault;
    }

    /**
     * Returns the boxed value unchanged; unboxing it in a condition throws NullPointerException
     * when it is null.
     */
    public Boolean isDefault() {
      return this.isDefault;
    }

    public String getLang() {
      return this.lang;
    }

    public String getValue() {
      return this.value;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Image) {
        Image that = (Image) o;
        return this.typename.equals(that.typename)
         && ((this.lang == null) ? (that.lang == null) : this.lang.equals(that.lang))
         && ((this.value == null) ? (that.value == null) : this.value.equals(that.value))
         && ((this.isDefault == null) ? (that.isDefault == null) : this.isDefault.equals(that.isDefault));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds typename, lang, value and isDefault into the hash in that order; each null optional
      // field contributes 0 at its step.
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (lang == null) ? 0 : lang.hashCode();
        h *= 1000003;
        h ^= (value == null) ? 0 : value.hashCode();
        h *= 1000003;
        h ^= (isDefault == null) ? 0 : isDefault.hashCode();
        cachedHashCode = h;
        hashCodeMemoized = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Image{"
          + "__typename=" + typename + ", "
          + "lang=" + lang + ", "
          + "value=" + value + ", "
          + "default_=" + isDefault
          + "}";
      }
      return cachedToString;
    }

    public static final class ImageMapper implements ResponseFieldMapper<Image> {
      @Override
      public Image map(ResponseReader reader) {
        // Reads the four fields in descriptor order and passes them to the constructor, which
        // rejects a missing __typename.
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        final String lang = reader.readString(RESPONSE_FIELDS[1]);
        final String value = reader.readString(RESPONSE_FIELDS[2]);
        final Boolean isDefault = reader.readBoolean(RESPONSE_FIELDS[3]);
        return new Image(typename, lang, value, isDefault);
      }
    }
  }
}
