/*
 * Describes a GraphQL query that fetches notice data for one project and store: a total count, a
 * base URL and a list of edges. Each edge's node carries an id, a list of images, a url and a
 * scheme. NoticeCountQuery supplies the document, the persisted hash and two required string
 * variables, and uses the shared Apollo helpers for request bodies and parsing. On parse,
 * DataMapper reads noticeApp, NoticeAppMapper reads its fields and edges, EdgeMapper reads each
 * node, NodeMapper reads each image list, and ImageMapper builds Image values. Each mapper reads
 * fields in the index order of its class's $responseFields.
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
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import type.CustomType;

public final class NoticeCountQuery implements Query {
    /**
     * The text is minified once at class load and must stay in step with the hash in operationId(); every
     * selection here has to match a $responseFields entry in a nested class.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query NoticeCount($projectId: String!, $storeId: String!) {\n" + "  noticeApp(projectId: $projectId, storeId: $storeId) {\n" + "    __typename\n" + "    totalCount\n" + "    baseUrl\n" + "    edges {\n" + "      __typename\n" + "      node {\n" + "        __typename\n" + "        id\n" + "        image {\n" + "          __typename\n" + "          lang\n" + "          value\n" + "          default\n" + "        }\n" + "        url\n" + "        scheme\n" + "      }\n" + "    }\n" + "  }\n" + "}");

    /**
     * Shared instance returned by name(); its string matches the operation name declared in
     * QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "NoticeCount";
        }
    };

    private final Variables variables;

    /**
     * Both variables are declared String! in the document, so they are plain Strings rather than
     * Input wrappers, and null is rejected at once.
     */
    public NoticeCountQuery(String projectId, String storeId) {
        Utils.checkNotNull(projectId, "projectId == null");
        Utils.checkNotNull(storeId, "storeId == null");
        this.variables = new Variables(projectId, storeId);
    }

    /**
     * The builder starts with both ids null; build() then refuses to proceed until both setters
     * have been called with non-null values.
     */
    public static Builder builder() {
        return new Builder();
    }

    // Persisted query hash of this operation
    @Override
    public String operationId() {
        return "f426ef7c0d3917abb02db1bcdbf46f27f0f3ff3b0d5eec62d2d8d687f94bce23";
    }

    @Override
    public ResponseFieldMapper responseFieldMapper() {
        return new Data.DataMapper();
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    public Data adaptData(Data data) {
        return data;
    }

    /**
     * Casts to this query's Data, so Data from another operation throws ClassCastException;
     * adaptData returns the object unchanged.
     */
    @Override
    public Object wrapData(Operation.Data data) {
        return adaptData((Data) data);
    }

    /**
     * The caller chooses whether the body carries only the persisted hash or also the full
     * document.
     */
    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public Response parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, adapters);
    }

    /**
     * Wraps the bytes in an okio Buffer so byte input and stream input share the single parsing
     * path above.
     */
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

    /**
     * Fixes persisting off and the document on, so the full query text is always sent along with
     * the variables.
     */
    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
        return OperationRequestBodyComposer.compose(this, false, true, adapters);
    }

    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Variables variables() {
        return this.variables;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Unlike an optional Input variable, both values are always present, so valueMap always holds
     * projectId then storeId in that order.
     */
    public static final class Variables extends Operation.Variables {
        private final String projectId;

        private final String storeId;

        /**
         * A LinkedHashMap keeps the insertion order of the two keys; it is transient, so it is
         * left out of any serialized form.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

        Variables(String projectId, String storeId) {
            this.projectId = projectId;
            this.storeId = storeId;
            this.valueMap.put("projectId", projectId);
            this.valueMap.put("storeId", storeId);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // writeString fits because both variables are plain GraphQL String values with
                    // no custom scalar adapter; projectId is written before storeId.
                    writer.writeString("projectId", NoticeCountQuery.Variables.this.projectId);
                    writer.writeString("storeId", NoticeCountQuery.Variables.this.storeId);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view and cannot change the variables through it.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    /**
     * Builder fields are plain Strings that stay null until their setters are called.
     */
    public static final class Builder {
        private String projectId;

        private String storeId;

        Builder() {
        }

        public Builder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder setStoreId(String storeId) {
            this.storeId = storeId;
            return this;
        }

        /**
         * These checks throw before the constructor runs, so a missing id is reported with the
         * same message either way.
         */
        public NoticeCountQuery build() {
            Utils.checkNotNull(this.projectId, "projectId == null");
            Utils.checkNotNull(this.storeId, "storeId == null");
            return new NoticeCountQuery(this.projectId, this.storeId);
        }
    }

    /**
     * Root of the parsed response, holding the single noticeApp selection.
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
         * Can be null because the noticeApp field is marked optional in $responseFields.
         */
        final NoticeCountQuery.NoticeApp noticeApp;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both noticeApp arguments refer to the query variables by name, so the server receives
         * them as variable references rather than literal values.
         */
        static final ResponseField[] $responseFields = new ResponseField[] {
                ResponseField.forObject("noticeApp", "noticeApp", new UnmodifiableMapBuilder(2)
                        .put("projectId", new UnmodifiableMapBuilder(2)
                                .put("kind", "Variable")
                                .put("variableName", "projectId")
                                .build())
                        .put("storeId", new UnmodifiableMapBuilder(2)
                                .put("kind", "Variable")
                                .put("variableName", "storeId")
                                .build())
                        .build(), true, Collections.emptyList()) };

        public Data(NoticeCountQuery.NoticeApp noticeApp) {
            this.noticeApp = noticeApp;
        }

        public NoticeCountQuery.NoticeApp getNoticeApp() {
            return this.noticeApp;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof Data) {
                NoticeCountQuery.Data that = (NoticeCountQuery.Data)o;
                // Two Data objects with null noticeApp are equal; otherwise NoticeApp.equals
                // decides.
                return ((this.noticeApp == null) ? (that.noticeApp == null) : this.noticeApp.equals(that.noticeApp));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // With a null noticeApp the result is 1 * 1000003 ^ 0 = 1000003; the value is computed
            // once and then cached.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (this.noticeApp == null) ? 0 : this.noticeApp.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{noticeApp=" + this.noticeApp + "}";
            }
            return this.$toString;
        }

        /**
         * A single NoticeAppMapper is created per DataMapper and reused for every read.
         */
        public static final class DataMapper implements ResponseFieldMapper<NoticeCountQuery.Data> {
            final NoticeCountQuery.NoticeApp.NoticeAppMapper noticeAppFieldMapper = new NoticeCountQuery.NoticeApp.NoticeAppMapper();

            @Override
            public NoticeCountQuery.Data map(ResponseReader reader) {
                // The ObjectReader callback receives the nested noticeApp object and delegates it
                // to NoticeAppMapper.
                NoticeCountQuery.NoticeApp noticeApp = (NoticeCountQuery.NoticeApp)reader.readObject(NoticeCountQuery.Data.$responseFields[0], new ResponseReader.ObjectReader<NoticeCountQuery.NoticeApp>() {
                    @Override
                    public NoticeCountQuery.NoticeApp read(ResponseReader reader) {
                        return NoticeCountQuery.Data.DataMapper.this.noticeAppFieldMapper.map(reader);
                    }
                });
                return new NoticeCountQuery.Data(noticeApp);
            }
        }
    }

    /**
     * Holds the count, the base URL and the edge list returned for the requested project and
     * store.
     */
    public static class NoticeApp {
        final String __typename;

        /**
         * Stored as a primitive int because totalCount is declared required; it therefore cannot
         * hold a missing value.
         */
        final int totalCount;

        final String baseUrl;

        /**
         * May be null when the server omits edges; the elements keep the order in which they
         * appear in the response.
         */
        final List<Edge> edges;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * __typename, totalCount and baseUrl are marked required (false) and edges optional
         * (true); NoticeAppMapper reads them by indexes 0 to 3.
         */
        static final ResponseField[] $responseFields = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forInt("totalCount", "totalCount", null, false, Collections.emptyList()),
                ResponseField.forString("baseUrl", "baseUrl", null, false, Collections.emptyList()),
                ResponseField.forList("edges", "edges", null, true, Collections.emptyList()) };

        /**
         * __typename and baseUrl must be non-null and fail here otherwise; edges is stored as
         * given, null included.
         */
        public NoticeApp(String __typename, int totalCount, String baseUrl, List<NoticeCountQuery.Edge> edges) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.totalCount = totalCount;
            this.baseUrl = Utils.checkNotNull(baseUrl, "baseUrl == null");
            this.edges = edges;
        }

        public String getBaseUrl() {
            return this.baseUrl;
        }

        public List<NoticeCountQuery.Edge> getEdges() {
            return this.edges;
        }

        public int getTotalCount() {
            return this.totalCount;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof NoticeApp) {
                NoticeCountQuery.NoticeApp that = (NoticeCountQuery.NoticeApp)o;
                // totalCount is compared with ==, and the edge lists are compared element by
                // element through List.equals, in order.
                return (this.__typename.equals(that.__typename) && this.totalCount == that.totalCount && this.baseUrl.equals(that.baseUrl) && ((this.edges == null) ? (that.edges == null) : this.edges.equals(that.edges)));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // totalCount is XORed in as its raw int; for example, with a null edges list the last
            // step XORs 0 and leaves h unchanged after the multiply.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.totalCount;
                h *= 1000003;
                h ^= this.baseUrl.hashCode();
                h *= 1000003;
                h ^= (this.edges == null) ? 0 : this.edges.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null)
                this.$toString = "NoticeApp{__typename=" + this.__typename + ", totalCount=" + this.totalCount + ", baseUrl=" + this.baseUrl + ", edges=" + this.edges + "}";
            return this.$toString;
        }

        /**
         * Holds one EdgeMapper, reused for every edge in the list.
         */
        public static final class NoticeAppMapper implements ResponseFieldMapper<NoticeCountQuery.NoticeApp> {
            final NoticeCountQuery.Edge.EdgeMapper edgeFieldMapper = new NoticeCountQuery.Edge.EdgeMapper();

            @Override
            public NoticeCountQuery.NoticeApp map(ResponseReader reader) {
                // readInt returns an Integer, and intValue() needs it to be non-null, which the
                // required flag on totalCount expects; a null would throw NullPointerException
                // here.
                return new NoticeCountQuery.NoticeApp(reader.readString(NoticeCountQuery.NoticeApp.$responseFields[0]),
                        reader.readInt(NoticeCountQuery.NoticeApp.$responseFields[1]).intValue(),
                        reader.readString(NoticeCountQuery.NoticeApp.$responseFields[2]),
                        reader.readList(NoticeCountQuery.NoticeApp.$responseFields[3], new ResponseReader.ListReader<NoticeCountQuery.Edge>() {
                            @Override
                            public NoticeCountQuery.Edge read(ResponseReader.ListItemReader reader) {
                                // Each list item is a JSON object, read through readObject and
                                // handed to EdgeMapper.
                                return (NoticeCountQuery.Edge) reader.readObject(new ResponseReader.ObjectReader<NoticeCountQuery.Edge>() {
                                    @Override
                                    public NoticeCountQuery.Edge read(ResponseReader reader) {
                                        return NoticeCountQuery.NoticeApp.NoticeAppMapper.this.edgeFieldMapper.map(reader);
                                    }
                                });
                            }
                        }));
            }
        }
    }

    /**
     * One entry of the edges list, wrapping a possibly null node.
     */
    public static class Edge {
        final String __typename;

        final Node node;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * node is marked optional, so an edge may exist without a node.
         */
        static final ResponseField[] $responseFields = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("node", "node", null, true, Collections.emptyList()) };

        /**
         * Only __typename is checked; a null node is kept as is.
         */
        public Edge(String __typename, Node node) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.node = node;
        }

        public Node getNode() {
            return this.node;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof Edge) {
                NoticeCountQuery.Edge that = (NoticeCountQuery.Edge)o;
                // __typename is guaranteed non-null by the constructor; node uses the null-safe
                // comparison.
                return (this.__typename.equals(that.__typename) && ((this.node == null) ? (that.node == null) : this.node.equals(that.node)));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Folds __typename then node with the same multiply-and-XOR scheme; a null node adds
            // 0.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (this.node == null) ? 0 : this.node.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null)
                this.$toString = "Edge{__typename=" + this.__typename + ", node=" + this.node + "}";
            return this.$toString;
        }

        /**
         * Holds one NodeMapper, reused for each edge it reads.
         */
        public static final class EdgeMapper implements ResponseFieldMapper<NoticeCountQuery.Edge> {
            final NoticeCountQuery.Node.NodeMapper nodeFieldMapper = new NoticeCountQuery.Node.NodeMapper();

            @Override
            public NoticeCountQuery.Edge map(ResponseReader reader) {
                // __typename is read first and node second, matching both the $responseFields
                // indexes and the constructor parameters.
                return new NoticeCountQuery.Edge(reader.readString(NoticeCountQuery.Edge.$responseFields[0]), (NoticeCountQuery.Node)reader.readObject(NoticeCountQuery.Edge.$responseFields[1], new ResponseReader.ObjectReader<NoticeCountQuery.Node>() {
                    @Override
                    public NoticeCountQuery.Node read(ResponseReader reader) {
                        return NoticeCountQuery.Edge.EdgeMapper.this.nodeFieldMapper.map(reader);
                    }
                }));
            }
        }
    }

    /**
     * The payload of an edge: a required id plus an optional image list, url and scheme.
     */
    public static class Node {
        final String __typename;

        final String id;

        final List<NoticeCountQuery.Image> image;

        final String url;

        final String scheme;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * id is read through the CustomType.ID scalar and is required; image, url and scheme are
         * optional and may come back null.
         */
        static final ResponseField[] $responseFields = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
                ResponseField.forList("image", "image", null, true, Collections.emptyList()),
                ResponseField.forString("url", "url", null, true, Collections.emptyList()),
                ResponseField.forString("scheme", "scheme", null, true, Collections.emptyList()) };

        /**
         * __typename and id are checked for null; image, url and scheme may be null and are stored
         * unchanged.
         */
        public Node(String __typename, String id, List<NoticeCountQuery.Image> image, String url, String scheme) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.image = image;
            this.url = url;
            this.scheme = scheme;
        }

        public List<NoticeCountQuery.Image> getImage() {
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
            if (o == this)
                return true;
            if (o instanceof Node) {
                NoticeCountQuery.Node that = (NoticeCountQuery.Node)o;
                // Required fields are compared directly and each optional field uses the null-safe
                // form, so two nodes with a null url can still be equal.
                return (this.__typename.equals(that.__typename) && this.id.equals(that.id) && ((this.image == null) ? (that.image == null) : this.image.equals(that.image)) && ((this.url == null) ? (that.url == null) : this.url.equals(that.url)) && ((this.scheme == null) ? (that.scheme == null) : this.scheme.equals(that.scheme)));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Five fields are folded in declaration order; each null optional field contributes 0
            // after its multiply.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= (this.image == null) ? 0 : this.image.hashCode();
                h *= 1000003;
                h ^= (this.url == null) ? 0 : this.url.hashCode();
                h *= 1000003;
                h ^= (this.scheme == null) ? 0 : this.scheme.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null)
                this.$toString = "Node{__typename=" + this.__typename + ", id=" + this.id + ", image=" + this.image + ", url=" + this.url + ", scheme=" + this.scheme + "}";
            return this.$toString;
        }

        /**
         * Holds one ImageMapper, reused for every image in every node this mapper reads.
         */
        public static final class NodeMapper implements ResponseFieldMapper<NoticeCountQuery.Node> {
            final NoticeCountQuery.Image.ImageMapper imageFieldMapper = new NoticeCountQuery.Image.ImageMapper();

            @Override
            public NoticeCountQuery.Node map(ResponseReader reader) {
                // readCustomType converts the id through the ScalarTypeAdapters given to parse,
                // and the cast needs that adapter to produce a String or it throws
                // ClassCastException.
                return new NoticeCountQuery.Node(reader.readString(NoticeCountQuery.Node.$responseFields[0]),
                        (String)reader.readCustomType((ResponseField.CustomTypeField)NoticeCountQuery.Node.$responseFields[1]),
                        reader.readList(NoticeCountQuery.Node.$responseFields[2], new ResponseReader.ListReader<NoticeCountQuery.Image>() {
                            @Override
                            public NoticeCountQuery.Image read(ResponseReader.ListItemReader reader) {
                                // Each image entry is a JSON object, read through readObject and
                                // delegated to ImageMapper.
                                return (NoticeCountQuery.Image) reader.readObject(new ResponseReader.ObjectReader<NoticeCountQuery.Image>() {
                                    @Override
                                    public NoticeCountQuery.Image read(ResponseReader reader) {
                                        return NoticeCountQuery.Node.NodeMapper.this.imageFieldMapper.map(reader);
                                    }
                                });
                            }
                        }),
                        reader.readString(NoticeCountQuery.Node.$responseFields[3]),
                        reader.readString(NoticeCountQuery.Node.$responseFields[4]));
            }
        }
    }

    /**
     * One element of a node's image list, with every field except __typename nullable.
     */
    public static class Image {
        final String __typename;

        final String lang;

        final String value;

        /**
         * Named default_ because default is a reserved Java word; the response field is still read
         * under the name "default".
         */
        final Boolean default_;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only __typename is required; lang, value and default are read by indexes 1 to 3 and may
         * be null.
         */
        static final ResponseField[] $responseFields = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("lang", "lang", null, true, Collections.emptyList()),
                ResponseField.forString("value", "value", null, true, Collections.emptyList()),
                ResponseField.forBoolean("default", "default", null, true, Collections.emptyList()) };

        public Image(String __typename, String lang, String value, Boolean default_) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.lang = lang;
            this.value = value;
            this.default_ = default_;
        }

        /**
         * Returns a nullable Boolean, so unboxing it without a null check can throw.
         */
        public Boolean getDefault() {
            return this.default_;
        }

        public String getLang() {
            return this.lang;
        }

        public String getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof Image) {
                NoticeCountQuery.Image that = (NoticeCountQuery.Image)o;
                // Every nullable field uses the null-safe comparison, so two images missing the
                // same fields compare equal.
                return (this.__typename.equals(that.__typename) && ((this.lang == null) ? (that.lang == null) : this.lang.equals(that.lang)) && ((this.value == null) ? (that.value == null) : this.value.equals(that.value)) && ((this.default_ == null) ? (that.default_ == null) : this.default_.equals(that.default_)));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // lang, value and default_ are folded in that order; a null field XORs 0 and leaves
            // only the multiply.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (this.lang == null) ? 0 : this.lang.hashCode();
                h *= 1000003;
                h ^= (this.value == null) ? 0 : this.value.hashCode();
                h *= 1000003;
                h ^= (this.default_ == null) ? 0 : this.default_.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null)
                this.$toString = "Image{__typename=" + this.__typename + ", lang=" + this.lang + ", value=" + this.value + ", default_=" + this.default_ + "}";
            return this.$toString;
        }

        public static final class ImageMapper implements ResponseFieldMapper<NoticeCountQuery.Image> {
            @Override
            public NoticeCountQuery.Image map(ResponseReader reader) {
                // Fields are read in index order 0 to 3, and the response key "default" fills the
                // default_ parameter.
                return new NoticeCountQuery.Image(reader.readString(NoticeCountQuery.Image.$responseFields[0]),
                        reader.readString(NoticeCountQuery.Image.$responseFields[1]),
                        reader.readString(NoticeCountQuery.Image.$responseFields[2]),
                        reader.readBoolean(NoticeCountQuery.Image.$responseFields[3]));
            }
        }
    }
}
