/*
 * Defines a GraphQL mutation that sends a project id and a member id and reads back one typed
 * object holding a nullable boolean, conflict. Callers build it through the constructor or the
 * Builder, and both reject null ids. The ids are held in Variables, which feeds the request body
 * composer and a name-to-value map. On the way back, SimpleOperationResponseParser uses DataMapper
 * to read the checkGameServiceConflict object, and Mapper fills that object in the index order of
 * its FIELDS array. Result objects are immutable and cache their hash code and string form on
 * first use.
 */
package io.lorrerel.common;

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

public final class CheckGameServiceConflictMutation implements Mutation {
    /**
     * Minified once at class load and returned by queryDocument. Its selection set must stay in
     * step with the FIELDS arrays of Data and CheckGameServiceConflict, because the mappers read
     * by those arrays and not by this text.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation CheckGameServiceConflict($projectId: String!, $memberId: String!) {\n"
                    + "  checkGameServiceConflict(input: {projectId: $projectId, memberId: $memberId}) {\n"
                    + "    __typename\n"
                    + "    conflict\n"
                    + "  }\n"
                    + "}");

    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "CheckGameServiceConflict";
        }
    };

    private final Variables operationVariables;

    /**
     * Both ids are required, and a null one fails its check here before Variables is built. So
     * every instance holds two non-null strings, and the marshaller never writes a null.
     */
    public CheckGameServiceConflictMutation(final String projectId,
            final String memberId) {
        Utils.checkNotNull(projectId, "projectId == null");
        Utils.checkNotNull(memberId, "memberId == null");
        operationVariables = new Variables(projectId, memberId);
    }

    /**
     * Returns an empty Builder; its build() repeats the same null checks before calling this
     * constructor.
     */
    public static Builder builder() {
        return new Builder();
    }

    // Operation id of this mutation.
    @Override
    public String operationId() {
        // A fixed string that does not depend on the variables, so every instance of this mutation
        // reports the same id.
        return "8d70aef2bbb4a5755b2d216b4814758f9e5868976cab55cbbf4829006fa05806";
    }

    // Mapper for the response data.
    @Override
    public ResponseFieldMapper responseFieldMapper() {
        // Each call returns a new DataMapper, which holds only a child Mapper and no per-response
        // state.
        return new Data.DataMapper();
    }

    // Query document.
    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Casts to this operation's Data, so any other Operation.Data type throws ClassCastException;
     * adaptData then hands the same object back.
     */
    @Override
    public Object wrapData(final Operation.Data data) {
        return adaptData((Data) data);
    }

    // Builds the request for this operation.
    @Override
    public ByteString composeRequestBody(final boolean status, final boolean failFast,
            final ScalarTypeAdapters responseContext) {
        // Forwards both flags and the adapters unchanged; the shorter overloads below fix the
        // flags to false and true.
        return OperationRequestBodyComposer.compose(this, status, failFast, responseContext);
    }

    /**
     * Every parse overload ends here: the byte form wraps its input in a Buffer, and the
     * one-argument forms supply ScalarTypeAdapters.DEFAULT.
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
        // Same as the three-argument form with the first flag false and the second true.
        return OperationRequestBodyComposer.compose(this, false, true, adapters);
    }

    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    // Operation variables.
    @Override
    public Variables variables() {
        return operationVariables;
    }

    public Data adaptData(final Data data) {
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Both fields start null, so each setter must be called before build(). The setters accept
     * null and leave the check to build().
     */
    public static final class Builder {
        private String projectId;

        private String memberId;

        Builder() {
        }

        public Builder projectId(final String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder memberId(final String memberId) {
            this.memberId = memberId;
            return this;
        }

        /**
         * Checks run here and again in the constructor. For example, a builder given only
         * projectId("p") fails with the message memberId == null.
         */
        public CheckGameServiceConflictMutation build() {
            Utils.checkNotNull(projectId, "projectId == null");
            Utils.checkNotNull(memberId, "memberId == null");
            return new CheckGameServiceConflictMutation(projectId, memberId);
        }
    }

    /**
     * Holds the two ids as final fields. valueMap and marshaller are both derived from them, so
     * the map and the written request list the same two entries.
     */
    public static final class Variables extends Operation.Variables {
        private final String projectId;
        private final String memberId;
        /**
         * Insertion order keeps projectId ahead of memberId when valueMap() is iterated; transient
         * leaves the map out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(final String projectId, final String memberId) {
            this.projectId = projectId;
            this.memberId = memberId;
            this.valueMap.put("projectId", projectId);
            this.valueMap.put("memberId", memberId);
        }

        // Writes the variables into the request.
        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(final InputFieldWriter writer) throws IOException {
                    // Written in a fixed order, projectId then memberId, both as plain strings
                    // that the outer constructor already checked for null.
                    writer.writeString("projectId", projectId);
                    writer.writeString("memberId", memberId);
                }
            };
        }

        // Variable values by name.
        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Root of the parsed response; its single child may be null because the root field is declared
     * optional in FIELDS.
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

        final CheckGameServiceConflict checkGameServiceConflict;
        /**
         * Describes the single root field and its input argument. Each input key maps to a
         * Variable reference by name, so the values come from the operation variables; the true
         * marks the field as optional.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forObject("checkGameServiceConflict", "checkGameServiceConflict", new UnmodifiableMapBuilder<String, Object>(1).put("input", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put( "kind", "Variable")
                                .put( "variableName", "projectId")
                                .build()
                        )
                        .put("memberId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put( "kind", "Variable")
                                .put( "variableName", "memberId")
                                .build()
                        )
                        .build()
                ).build(), true, Collections.emptyList())
        };
        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        /**
         * A separate flag is needed because 0 is a possible hash, so cachedHashCode alone cannot
         * show whether it was computed.
         */
        private transient volatile boolean hashCodeComputed;

        public Data(final CheckGameServiceConflict checkGameServiceConflict) {
            this.checkGameServiceConflict = checkGameServiceConflict;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Data) {
                Data that = (Data) obj;
                return (this.checkGameServiceConflict == null) ? that.checkGameServiceConflict == null : this.checkGameServiceConflict.equals(that.checkGameServiceConflict);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computed on the first call; the field is final, so a racing thread stores the same
            // number. With a null child the result is (1 * 1000003) ^ 0 = 1000003.
            if (!hashCodeComputed) {
                int h = 1;
                h = h * 1000003;
                h ^= (checkGameServiceConflict == null) ? 0 : checkGameServiceConflict.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "checkGameServiceConflict=" + checkGameServiceConflict
                        + "}";
            }
            return cachedToString;
        }

        public static final class DataMapper implements ResponseFieldMapper {
            final CheckGameServiceConflict.Mapper checkGameServiceConflictMapper = new CheckGameServiceConflict.Mapper();

            @Override
            public Data map(final ResponseReader reader) {
                // readObject takes the field description at FIELDS[0] and hands a nested reader to
                // the inner ObjectReader, whose result is cast back from Object.
                final CheckGameServiceConflict checkGameServiceConflict = (CheckGameServiceConflict) reader.readObject(FIELDS[0], new ResponseReader.ObjectReader() {
                    @Override
                    public CheckGameServiceConflict read(final ResponseReader reader) {
                        return checkGameServiceConflictMapper.map(reader);
                    }
                });
                return new Data(checkGameServiceConflict);
            }
        }
    }

    /**
     * Inner result type: __typename is required and conflict is optional, matching the false and
     * true flags in its FIELDS.
     */
    public static class CheckGameServiceConflict {
        final String typename;
        final Boolean conflict;
        /**
         * Index order is the order Mapper reads in, 0 for __typename and 1 for conflict, so a new
         * field must be added in both places.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forBoolean("conflict", "conflict", null, true, Collections.emptyList())
        };
        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public CheckGameServiceConflict(final String typename,
                final Boolean conflict) {
            // Enforcing a non-null __typename lets equals and hashCode call typename methods
            // without a null guard.
            this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
            this.conflict = conflict;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof CheckGameServiceConflict) {
                CheckGameServiceConflict that = (CheckGameServiceConflict) obj;
                // typename is compared directly because the constructor rejects null; conflict
                // needs the null-aware form since it may be null.
                return this.typename.equals(that.typename)
                        && ((this.conflict == null) ? that.conflict == null
                        : this.conflict.equals(that.conflict));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: h goes from 1 to 1000003, is XORed with typename's hash, and is multiplied
            // by 1000003 again, with int overflow wrapping silently. It is then XORed with
            // conflict's hash, or with 0 when conflict is null.
            if (!hashCodeComputed) {
                int h = 1;
                h = h * 1000003;
                h ^= typename.hashCode();
                h = h * 1000003;
                h ^= (conflict == null) ? 0 : conflict.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "CheckGameServiceConflict{"
                        + "__typename=" + typename + ", "
                        + "conflict=" + conflict
                        + "}";
            }
            return cachedToString;
        }

        public static final class Mapper implements ResponseFieldMapper {
            @Override
            public CheckGameServiceConflict map(final ResponseReader reader) {
                // Reads follow FIELDS order; a null __typename fails in the constructor on the
                // return line.
                final String __typename = reader.readString(FIELDS[0]);
                // readBoolean reads the boolean field and can return null.
                final Boolean conflict = reader.readBoolean(FIELDS[1]);
                return new CheckGameServiceConflict(__typename, conflict);
            }
        }
    }
}
