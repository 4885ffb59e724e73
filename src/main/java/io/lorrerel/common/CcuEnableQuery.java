/*
 * Describes a GraphQL query that asks for one project's ccu_enable flag. It supplies the minified
 * document, the persisted hash and the operation name, and carries an optional id variable into
 * the request JSON. It also maps the response back into Data and Project. A caller builds it
 * through Builder or the constructor, then composeRequestBody hands it to
 * OperationRequestBodyComposer. On parsing, SimpleOperationResponseParser uses
 * responseFieldMapper, so DataMapper reads the project object through ProjectMapper in the order
 * of Project.$responseFields. Data and Project cache their hash codes and strings in transient
 * volatile fields.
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
import type.CustomType;

public final class CcuEnableQuery implements Query {
    /**
     * The text is minified once at class load; the persisted hash returned by operationId() has to match
     * this document, so editing one without the other breaks persisted-query lookups.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query CCUEnable($id: ID) {\n" + "  project(id: $id) {\n" + "    __typename\n" + "    ccu_enable\n" + "  }\n" + "}");

    /**
     * Shared instance returned by name(); its string matches the operation name declared inside
     * QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "CCUEnable";
        }
    };

    private final Variables variables;

    /**
     * The Input wrapper itself must be non-null, but its content may be absent or null.
     * Input.absent() leaves id out of the request, while a defined Input holding null sends id as
     * an explicit null.
     */
    public CcuEnableQuery(Input<String> id) {
        Utils.checkNotNull(id, "id == null");
        this.variables = new Variables(id);
    }

    /**
     * The builder starts with id absent, so build() without setId yields a query that sends no id
     * variable at all.
     */
    public static Builder builder() {
        return new Builder();
    }

    // Persisted query hash of this operation
    @Override
    public String operationId() {
        return "e4759601cd4c03f6942e7359f71ba478f8d67a0b983c6179850abba28bb2724d";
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
     * Casts to this query's Data, so passing Data from another operation throws
     * ClassCastException; adaptData then returns the object unchanged.
     */
    @Override
    public Object wrapData(Operation.Data data) {
        return adaptData((Data) data);
    }

    /**
     * With autoPersistQueries and withQueryDocument both chosen by the caller, the body can carry
     * only the hash or the full text.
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
     * Wraps the bytes in an okio Buffer so both byte and stream input share the single parsing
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
     * Fixes persisting off and the document on, so the server always receives the full query text
     * along with the variables.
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
     * Keeps the id Input twice: raw for the marshaller and in valueMap for valueMap(). Both paths
     * leave the key out when the Input is undefined.
     */
    public static final class Variables extends Operation.Variables {
        private final Input<String> idInput;

        /**
         * A LinkedHashMap keeps insertion order; it is transient, so it is not part of any
         * serialized form of Variables.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

        Variables(Input<String> idInput) {
            this.idInput = idInput;
            if (idInput.defined) {
                this.valueMap.put("id", idInput.value);
            }
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Only a defined Input writes a key, so an absent id produces no "id" entry in
                    // the JSON. The value goes through the CustomType.ID scalar adapter.
                    if (CcuEnableQuery.Variables.this.idInput.defined) {
                        writer.writeCustom("id", CustomType.ID, (CcuEnableQuery.Variables.this.idInput.value != null) ? CcuEnableQuery.Variables.this.idInput.value : null);
                    }
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view and cannot add or remove variables through it.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    public static final class Builder {
        private Input<String> idInput = Input.absent();

        Builder() {
        }

        /**
         * Input.fromNullable marks the Input as defined even for null, so setId(null) sends an
         * explicit null id rather than omitting it.
         */
        public Builder setId(String id) {
            this.idInput = Input.fromNullable(id);
            return this;
        }

        public CcuEnableQuery build() {
            return new CcuEnableQuery(this.idInput);
        }
    }

    /**
     * Root of the parsed response; holds the single project selection, which can be null.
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

        final Project project;

        /**
         * $hashCodeMemoized guards $hashCode because 0 is a legal hash value. Both are volatile
         * and written hash-first, so a thread that sees the flag set also sees the finished
         * number.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * The project field's id argument is a reference to the query variable id, not a literal.
         * The true flag marks the field optional, so a null project is accepted.
         */
        static final ResponseField[] $responseFields = new ResponseField[] {
                ResponseField.forObject("project", "project", new UnmodifiableMapBuilder(1)
                        .put("id", new UnmodifiableMapBuilder(2)
                                .put("kind", "Variable")
                                .put("variableName", "id")
                                .build())
                        .build(), true, Collections.emptyList()) };

        public Data(Project project) {
            this.project = project;
        }

        public CcuEnableQuery.Project getProject() {
            return this.project;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof Data) {
                CcuEnableQuery.Data that = (CcuEnableQuery.Data)o;
                // Two Data objects with null projects are equal; otherwise the projects decide.
                return ((this.project == null) ? (that.project == null) : this.project.equals(that.project));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // With a null project the result is 1 * 1000003 ^ 0 = 1000003; the value is computed
            // once and then served from the cache.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (this.project == null) ? 0 : this.project.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{project=" + this.project + "}";
            }
            return this.$toString;
        }

        public static final class DataMapper implements ResponseFieldMapper<CcuEnableQuery.Data> {
            /**
             * One ProjectMapper is created per DataMapper and reused for each read.
             */
            final CcuEnableQuery.Project.ProjectMapper projectFieldMapper = new CcuEnableQuery.Project.ProjectMapper();


            @Override
            public CcuEnableQuery.Data map(ResponseReader reader) {
                // The ObjectReader callback receives a reader positioned on the nested project
                // object and delegates it to ProjectMapper.
                CcuEnableQuery.Project project = (CcuEnableQuery.Project)reader.readObject(CcuEnableQuery.Data.$responseFields[0], new ResponseReader.ObjectReader<CcuEnableQuery.Project>() {

                    @Override
                    public CcuEnableQuery.Project read(ResponseReader reader) {
                        return CcuEnableQuery.Data.DataMapper.this.projectFieldMapper.map(reader);
                    }
                });
                return new CcuEnableQuery.Data(project);
            }
        }
    }

    /**
     * Project holds the typename the server reports and the nullable ccu_enable flag.
     */
    public static class Project {
        final String __typename;

        final Boolean ccu_enable;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * The false flag marks __typename as required and the true flag marks ccu_enable optional;
         * ProjectMapper reads them by these indexes.
         */
        static final ResponseField[] $responseFields = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forBoolean("ccu_enable", "ccu_enable", null, true, Collections.emptyList()) };

        public Project(String __typename, Boolean ccu_enable) {
            // A missing __typename fails here through checkNotNull, while a null ccu_enable is
            // stored as is.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.ccu_enable = ccu_enable;
        }


        /**
         * The result may be null when the server omits the flag, so unboxing it to boolean would
         * throw.
         */
        public Boolean getCcu_enable() {
            return this.ccu_enable;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof Project) {
                CcuEnableQuery.Project that = (CcuEnableQuery.Project)o;
                // __typename is never null after the constructor, so it is compared directly;
                // ccu_enable needs the null-safe branch.
                return (this.__typename.equals(that.__typename) && ((this.ccu_enable == null) ? (that.ccu_enable == null) : this.ccu_enable.equals(that.ccu_enable)));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each field is folded in by multiplying by 1000003 and then XORing, so the order of
            // fields changes the result.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (this.ccu_enable == null) ? 0 : this.ccu_enable.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            // The text is built on the first call and cached; later calls return the same String.
            if (this.$toString == null)
                this.$toString = "Project{__typename=" + this.__typename + ", ccu_enable=" + this.ccu_enable + "}";
            return this.$toString;
        }

        public static final class ProjectMapper implements ResponseFieldMapper<CcuEnableQuery.Project> {
            @Override
            public CcuEnableQuery.Project map(ResponseReader reader) {
                // Arguments are read by index 0 then 1 of $responseFields, matching the
                // constructor's parameter order.
                return new CcuEnableQuery.Project(reader.readString(CcuEnableQuery.Project.$responseFields[0]), reader.readBoolean(CcuEnableQuery.Project.$responseFields[1]));
            }
        }
    }
}
