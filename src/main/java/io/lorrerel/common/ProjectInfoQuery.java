/*
 * Defines a GraphQL query that looks up one project by an optional ID and reads back its
 * __typename and two nullable strings, ncp_project_id and extra_permission. The id travels as an
 * Input wrapper from the Builder through the constructor into Variables. Variables feeds both the
 * request body composer, as a custom ID scalar, and a name-to-value map. On the way back,
 * SimpleOperationResponseParser uses DataMapper to read the nullable project object, and
 * ProjectMapper fills it in the index order of Project.FIELDS. Result objects are immutable and
 * cache their hash code and string form on first use.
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

public final class ProjectInfoQuery implements Query {
    /**
     * $id has no non-null marker, matching the optional Input variable. The selected names are the
     * ones Project.FIELDS reads, snake_case included.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query ProjectInfo($id: ID) {\n"
                    + "  project(id: $id) {\n"
                    + "    __typename\n"
                    + "    ncp_project_id\n"
                    + "    extra_permission\n"
                    + "  }\n"
                    + "}");

    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "ProjectInfo";
        }
    };

    private final Variables operationVariables;

    /**
     * Takes a wrapper, not a string: Input.absent() leaves the id out of the request, while a null
     * wrapper fails the check.
     */
    public ProjectInfoQuery(final Input id) {
        Utils.checkNotNull(id, "id == null");
        operationVariables = new Variables(id);
    }

    public static Builder builder() {
        return new Builder();
    }

    // Operation id of this query.
    @Override
    public String operationId() {
        // Fixed string independent of the id, so every instance reports the same value.
        return "b4d3afbc89f04428f8bc9b7cf724f7a286f5cf7a4561a03edc3e073403ebb75f";
    }

    // Mapper for the response data.
    @Override
    public ResponseFieldMapper responseFieldMapper() {
        // A fresh DataMapper per call, holding only its child ProjectMapper.
        return new Data.DataMapper();
    }

    // Query document.
    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Casts to this query's Data, so another operation's Data throws ClassCastException; adaptData
     * returns the object unchanged.
     */
    @Override
    public Object wrapData(final Operation.Data data) {
        return adaptData((Data) data);
    }

    // Builds the request for this operation.
    @Override
    public ByteString composeRequestBody(final boolean status, final boolean failFast,
            final ScalarTypeAdapters responseContext) {
        // Forwards both flags untouched; the shorter overloads pass false and true.
        return OperationRequestBodyComposer.compose(this, status, failFast, responseContext);
    }

    /**
     * All parse overloads end here: raw bytes are wrapped in a Buffer, and missing adapters are
     * replaced by ScalarTypeAdapters.DEFAULT.
     */
    @Override
    public Response parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, adapters);
    }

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

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
        return OperationRequestBodyComposer.compose(this, false, true, adapters);
    }

    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    // Operation variables.
    @Override
    public Variables variables() {
        // Returns the one Variables instance created in the constructor.
        return operationVariables;
    }

    public Data adaptData(final Data data) {
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    public static final class Builder {
        /**
         * Starts as Input.absent() instead of null, so build() works without id() being called and the
         * constructor's null check still passes.
         */
        private Input id = Input.absent();

        Builder() {
        }

        /**
         * Calling this marks the id as set through Input.fromNullable, even when the string passed is null.
         */
        public Builder id(final String id) {
            this.id = Input.fromNullable(id);
            return this;
        }

        public ProjectInfoQuery build() {
            return new ProjectInfoQuery(id);
        }
    }

    /**
     * Holds the request variables. valueMap and the writer both check id.defined, so an id that was
     * never set is neither listed nor sent.
     */
    public static final class Variables extends Operation.Variables {
        private final Input id;
        /**
         * LinkedHashMap keeps insertion order, so valueMap() lists the variables in the order they were
         * added. The map is transient and is not serialized.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(final Input id) {
            this.id = id;
            // Example: build() with no id() call leaves valueMap empty, while id(null) stores the
            // key with value null.
            if (id.defined) {
                this.valueMap.put("id", id.value);
            }
        }

        // Writes the variables into the request.
        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(final InputFieldWriter writer) throws IOException {
                    if (id.defined) {
                        // Goes through writeCustom with CustomType.ID, not writeString. A defined
                        // null value is still written, so id(null) sends an explicit null.
                        writer.writeCustom("id", CustomType.ID, id.value != null ? id.value : null);
                    }
                }
            };
        }

        // Variable values by name.
        @Override
        public Map<String, Object> valueMap() {
            // Read-only view; the map is filled only in the constructor.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Root of the parsed response; project may be null because the root field is declared
     * optional.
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
         * The project field's id argument is a Variable reference to id; the true marks the field
         * optional.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forObject("project", "project", new UnmodifiableMapBuilder<String, Object>(1).put("id", new UnmodifiableMapBuilder<String, Object>(2)
                        .put( "kind", "Variable")
                        .put( "variableName", "id")
                        .build()
                ).build(), true, Collections.emptyList())
        };
        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        /**
         * Separate flag, since 0 is a legal hash and cannot by itself show that none has been
         * computed.
         */
        private transient volatile boolean hashCodeComputed;

        public Data(final Project project) {
            this.project = project;
        }

        /**
         * May return null, as DataMapper stores whatever readObject gives for the optional field.
         */
        public Project getProject() {
            return this.project;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Data) {
                Data that = (Data) obj;
                // Null-aware comparison of the single child; two Data that both hold null are
                // equal.
                return (this.project == null) ? that.project == null : this.project.equals(that.project);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computed once and reused since project is final; a null project gives (1 * 1000003)
            // ^ 0 = 1000003.
            if (!hashCodeComputed) {
                int h = 1;
                h = h * 1000003;
                h ^= (project == null) ? 0 : project.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "project=" + project
                        + "}";
            }
            return cachedToString;
        }

        public static final class DataMapper implements ResponseFieldMapper {
            final Project.ProjectMapper projectMapper = new Project.ProjectMapper();

            @Override
            public Data map(final ResponseReader reader) {
                // Reads the root object described by FIELDS[0], passing a nested reader to the
                // shared ProjectMapper.
                final Project project = (Project) reader.readObject(FIELDS[0], new ResponseReader.ObjectReader() {
                    @Override
                    public Project read(final ResponseReader reader) {
                        return projectMapper.map(reader);
                    }
                });
                return new Data(project);
            }
        }
    }

    /**
     * Inner result: __typename is required and the two strings are optional, matching the false,
     * true, true flags in FIELDS.
     */
    public static class Project {
        final String typename;
        final String ncpProjectId;
        final String extraPermission;
        /**
         * Response names here are snake_case while the Java fields are camelCase. The array's
         * index order is the order ProjectMapper reads in.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("ncp_project_id", "ncp_project_id", null, true, Collections.emptyList()),
                ResponseField.forString("extra_permission", "extra_permission", null, true, Collections.emptyList())
        };
        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public Project(final String typename, final String ncpProjectId,
                final String extraPermission) {
            // A null __typename fails here; the two optional strings are stored as given, null
            // included.
            this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
            this.ncpProjectId = ncpProjectId;
            this.extraPermission = extraPermission;
        }

        /**
         * May be null, as extra_permission is optional.
         */
        public String getExtraPermission() {
            return this.extraPermission;
        }

        public String getNcpProjectId() {
            return this.ncpProjectId;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Project) {
                Project that = (Project) obj;
                // typename is compared directly because the constructor rejects null; the optional
                // strings use the null-aware form.
                return this.typename.equals(that.typename)
                        && ((this.ncpProjectId == null) ? that.ncpProjectId == null
                        : this.ncpProjectId.equals(that.ncpProjectId))
                        && ((this.extraPermission == null) ? that.extraPermission == null
                        : this.extraPermission.equals(that.extraPermission));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: h = 1 * 1000003, XOR typename's hash, multiply by 1000003 with int overflow
            // wrapping, XOR ncpProjectId's hash or 0. Then multiply again and XOR
            // extraPermission's hash or 0.
            if (!hashCodeComputed) {
                int h = 1;
                h = h * 1000003;
                h ^= typename.hashCode();
                h = h * 1000003;
                h ^= (ncpProjectId == null) ? 0 : ncpProjectId.hashCode();
                h = h * 1000003;
                h ^= (extraPermission == null) ? 0 : extraPermission.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // Labels use the response names, such as ncp_project_id, not the Java field names.
                cachedToString = "Project{"
                        + "__typename=" + typename + ", "
                        + "ncp_project_id=" + ncpProjectId + ", "
                        + "extra_permission=" + extraPermission
                        + "}";
            }
            return cachedToString;
        }

        public static final class ProjectMapper implements ResponseFieldMapper {
            @Override
            public Project map(final ResponseReader reader) {
                // Reads follow FIELDS order, index 0 to 2; a null __typename from the reader fails
                // in the constructor below.
                final String __typename = reader.readString(FIELDS[0]);
                final String ncpProjectId = reader.readString(FIELDS[1]);
                final String extraPermission = reader.readString(FIELDS[2]);
                return new Project(__typename, ncpProjectId, extraPermission);
            }
        }
    }
}
