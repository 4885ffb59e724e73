/*
 * Describes one GraphQL mutation, verifyGDPRMail, for Apollo's runtime, taking projectId, email
 * and key. The outer class holds the query text, the operation name and id, and the variables, and
 * it leaves request-body composition and response parsing to Apollo helpers. Variables are
 * captured once, either directly or through the builder, and are written out by their marshaller.
 * A response is read by VerifyGdprMailDataMapper, which passes the nested object to
 * VerifyGdprMailMapper. The result is immutable Data and VerifyGdprMail values whose toString and
 * hashCode are cached.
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

public final class VerifyGdprMailMutation implements Mutation<VerifyGdprMailMutation.VerifyGdprMailData, VerifyGdprMailMutation.VerifyGdprMailData, VerifyGdprMailMutation.VerifyGdprMailVariables> {
    /**
     * Minified once at class load; the $projectId, $email and $key names must match the keys
     * written by VerifyGdprMailVariables and the variable references in
     * VerifyGdprMailData.RESPONSE_FIELDS.
     */
    public static final String QUERY_DOCUMENT =
        QueryDocumentMinifier.minify(
            "mutation VerifyGDPRMail($projectId: String!, $email: String!, $key: String!) {\n" +
                "  verifyGDPRMail(input: {projectId: $projectId, email: $email, key: $key}) {\n" +
                "    __typename\n" +
                "    status\n" +
                "  }\n" +
                "}"
        );

    /**
     * Single shared instance returned by name(); its string matches the operation name in
     * QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "VerifyGDPRMail";
        }
    };

    private final VerifyGdprMailMutation.VerifyGdprMailVariables variables;

    /**
     * All three arguments are required, matching the String! types in the document; a null one
     * throws from Utils.checkNotNull before any variables are built.
     */
    public VerifyGdprMailMutation(String projectId, String email, String key) {
        Utils.checkNotNull(projectId, "projectId == null");
        Utils.checkNotNull(email, "email == null");
        Utils.checkNotNull(key, "key == null");
        variables = new VerifyGdprMailMutation.VerifyGdprMailVariables(projectId, email, key);
    }

    public static VerifyGdprMailMutation.VerifyGdprMailBuilder builder() {
        return new VerifyGdprMailMutation.VerifyGdprMailBuilder();
    }

    @Override
    public String operationId() {
        // A fixed identifier for this exact document, so it must stay in step with QUERY_DOCUMENT;
        // the composer may send it in place of, or together with, the query text.
        return "68e7fb69931a08e7e2f36ff42a313651d93ad132a11d0bcc1f57abb8367ef638";
    }

    @Override
    public ResponseFieldMapper<VerifyGdprMailMutation.VerifyGdprMailData> responseFieldMapper() {
        return new VerifyGdprMailMutation.VerifyGdprMailData.VerifyGdprMailDataMapper();
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public VerifyGdprMailMutation.VerifyGdprMailData wrapData(VerifyGdprMailMutation.VerifyGdprMailData data) {
        return data;
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // The two flags decide whether the body carries the operation id, the query text or both;
        // the variables are written through variables().marshaller().
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public Response<VerifyGdprMailMutation.VerifyGdprMailData> parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, adapters);
    }

    @Override
    public Response<VerifyGdprMailMutation.VerifyGdprMailData> parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
        // The bytes are wrapped in an okio Buffer and handed to the source overload, so every
        // parse path ends in SimpleOperationResponseParser using responseFieldMapper().
        return parse(new Buffer().write(bytes), adapters);
    }

    @Override
    public Response<VerifyGdprMailMutation.VerifyGdprMailData> parse(BufferedSource source) throws IOException {
        // The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT; this operation
        // uses only String and Int fields, so it needs no custom scalar adapters.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<VerifyGdprMailMutation.VerifyGdprMailData> parse(ByteString bytes) throws IOException {
        return parse(bytes, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
        // The shorter overloads use these defaults: no automatic persisted queries, and the full
        // document included.
        return OperationRequestBodyComposer.compose(this, false, true, adapters);
    }

    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public VerifyGdprMailMutation.VerifyGdprMailVariables variables() {
        return variables;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    public static final class VerifyGdprMailVariables extends Operation.Variables {
        /**
         * Filled in insertion order projectId, email, key and left out of Java serialization;
         * valueMap() returns a read-only view of this map, not a copy.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final String projectId;

        private final String email;

        private final String key;

        /**
         * Package-private and reached only through the mutation constructor, which has already
         * rejected null values.
         */
        VerifyGdprMailVariables(String projectId, String email, String key) {
            this.projectId = projectId;
            this.email = email;
            this.key = key;
            this.valueMap.put("projectId", projectId);
            this.valueMap.put("email", email);
            this.valueMap.put("key", key);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Each value is written as a plain string under the same name as its $variable
                    // in QUERY_DOCUMENT.
                    writer.writeString("projectId", VerifyGdprMailVariables.this.projectId);
                    writer.writeString("email", VerifyGdprMailVariables.this.email);
                    writer.writeString("key", VerifyGdprMailVariables.this.key);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Fields start null and the setters accept any value, including null; the null checks happen
     * only in build().
     */
    public static final class VerifyGdprMailBuilder {
        private String projectId;

        private String email;

        private String key;

        VerifyGdprMailBuilder() {
        }

        public VerifyGdprMailMutation.VerifyGdprMailBuilder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public VerifyGdprMailMutation.VerifyGdprMailBuilder setEmail(String email) {
            this.email = email;
            return this;
        }

        public VerifyGdprMailMutation.VerifyGdprMailBuilder setKey(String key) {
            this.key = key;
            return this;
        }

        public VerifyGdprMailMutation build() {
            // A missing setter call fails here with a named message, and the mutation constructor
            // then repeats the same checks.
            Utils.checkNotNull(projectId, "projectId == null");
            Utils.checkNotNull(email, "email == null");
            Utils.checkNotNull(key, "key == null");
            return new VerifyGdprMailMutation(projectId, email, key);
        }
    }

    public static class VerifyGdprMailData implements Operation.Data {
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                }
            };
        }

        /**
         * Describes the single root field, verifyGDPRMail. Its input argument holds three entries
         * that are variable references resolved from the variable map, not literal values. The
         * true flag marks the field as nullable.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
            ResponseField.forObject("verifyGDPRMail", "verifyGDPRMail", new UnmodifiableMapBuilder(1)
                .put("input", new UnmodifiableMapBuilder(3)
                    .put("projectId", new UnmodifiableMapBuilder(2)
                        .put("kind", "Variable")
                        .put("variableName", "projectId")
                        .build())
                    .put("email", new UnmodifiableMapBuilder(2)
                        .put("kind", "Variable")
                        .put("variableName", "email")
                        .build())
                    .put("key", new UnmodifiableMapBuilder(2)
                        .put("kind", "Variable")
                        .put("variableName", "key")
                        .build())
                    .build())
                .build(), true, Collections.EMPTY_LIST)
        };

        final VerifyGdprMailMutation.VerifyGdprMail verifyGdprMail;

        /**
         * toString and hashCode results are cached lazily in these volatile fields; this works
         * because every field they depend on is final.
         */
        private transient volatile String stringValue;

        private transient volatile int hashCodeValue;

        private transient volatile boolean hashCodeComputed;

        public VerifyGdprMailData(VerifyGdprMailMutation.VerifyGdprMail verifyGdprMail) {
            this.verifyGdprMail = verifyGdprMail;
        }

        public VerifyGdprMailMutation.VerifyGdprMail getVerifyGdprMail() {
            return verifyGdprMail;
        }

        public String toString() {
            // Two threads may both build the string, but they produce equal values, so the race
            // only costs duplicate work.
            if (stringValue == null) {
                stringValue = "Data{" +
                    "verifyGDPRMail=" + verifyGdprMail +
                    "}";
            }
            return stringValue;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // The root field is optional, so a null verifyGdprMail is allowed and is compared
            // null-safely.
            if (o instanceof VerifyGdprMailMutation.VerifyGdprMailData) {
                VerifyGdprMailMutation.VerifyGdprMailData that = (VerifyGdprMailMutation.VerifyGdprMailData) o;
                return ((this.verifyGdprMail == null) ? (that.verifyGdprMail == null) : this.verifyGdprMail.equals(that.verifyGdprMail));
            }
            return false;
        }

        public int hashCode() {
            if (!hashCodeComputed) {
                // With a null child the result is 1 * 1000003 ^ 0 = 1000003; otherwise it is
                // 1000003 XOR the child's hash.
                int h = 1;
                h *= 1000003;
                h ^= ((verifyGdprMail == null) ? 0 : verifyGdprMail.hashCode());
                // The value is written before the flag; because both fields are volatile, a thread
                // that sees the flag as true also sees the value.
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        public static final class VerifyGdprMailDataMapper implements ResponseFieldMapper<VerifyGdprMailMutation.VerifyGdprMailData> {
            final VerifyGdprMailMutation.VerifyGdprMail.VerifyGdprMailMapper verifyGdprMailMapper = new VerifyGdprMailMutation.VerifyGdprMail.VerifyGdprMailMapper();

            @Override
            public VerifyGdprMailMutation.VerifyGdprMailData map(ResponseReader reader) {
                // RESPONSE_FIELDS[0] names the field to read; the nested object is read with its
                // own reader and mapped by the shared mapper instance, which holds no state.
                final VerifyGdprMailMutation.VerifyGdprMail verifyGDPRMail = reader.readObject(VerifyGdprMailData.RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<VerifyGdprMailMutation.VerifyGdprMail>() {
                    @Override
                    public VerifyGdprMailMutation.VerifyGdprMail read(ResponseReader reader) {
                        return verifyGdprMailMapper.map(reader);
                    }
                });
                return new VerifyGdprMailMutation.VerifyGdprMailData(verifyGDPRMail);
            }
        }
    }

    public static class VerifyGdprMail {
        /**
         * __typename is required (optional false) and status is a nullable Int; the mapper reads
         * them by index, in this order.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
            ResponseField.forInt("status", "status", null, true, Collections.EMPTY_LIST)
        };

        final String typename;

        final Integer status;

        private transient volatile String stringValue;

        private transient volatile int hashCodeValue;

        private transient volatile boolean hashCodeComputed;

        public VerifyGdprMail(String typename, Integer status) {
            // A non-null __typename is an invariant that lets equals and hashCode call methods on
            // typename without null checks.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.status = status;
        }

        public String toString() {
            if (stringValue == null) {
                stringValue = "VerifyGDPRMail{" +
                    "__typename=" + typename + ", " +
                    "status=" + status +
                    "}";
            }
            return stringValue;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof VerifyGdprMailMutation.VerifyGdprMail) {
                VerifyGdprMailMutation.VerifyGdprMail that = (VerifyGdprMailMutation.VerifyGdprMail) o;
                return (this.typename.equals(that.typename)) && ((this.status == null) ? (that.status == null) : this.status.equals(that.status));
            }
            return false;
        }

        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                // In full, h = ((1000003 ^ typename.hashCode()) * 1000003) ^ statusHash, using int
                // arithmetic that wraps on overflow; a null status contributes 0.
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= ((status == null) ? 0 : status.hashCode());
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        public static final class VerifyGdprMailMapper implements ResponseFieldMapper<VerifyGdprMailMutation.VerifyGdprMail> {
            @Override
            public VerifyGdprMailMutation.VerifyGdprMail map(ResponseReader reader) {
                // A null __typename in the response makes the constructor throw instead of
                // producing an object.
                final String typename = reader.readString(VerifyGdprMail.RESPONSE_FIELDS[0]);
                final Integer status = reader.readInt(VerifyGdprMail.RESPONSE_FIELDS[1]);
                return new VerifyGdprMailMutation.VerifyGdprMail(typename, status);
            }
        }
    }
}
