/*
 * Builds and decodes the RequestGDPRMail GraphQL mutation for the Apollo client. A Builder or the
 * public constructor checks that projectId and email are non-null and stores them in a Variables
 * object, which supplies both the value map and the marshaller the library uses to write the
 * request. Parsing a reply runs DataMapper, which reads the requestGDPRMail object and passes it
 * to RequestGdprMailMapper to fill a RequestGdprMail with a required typename and nullable key and
 * expiredAt. Result objects are immutable and cache their hash code and string form after first
 * use.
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

public final class RequestGdprMailMutation implements Mutation<RequestGdprMailMutation.Data, RequestGdprMailMutation.Data, RequestGdprMailMutation.Variables> {
    /**
     * The selection asks for key and expiredAt plus __typename, which the mapper reads into the
     * required typename field; both arguments are declared as non-null String, matching the
     * constructor's checks.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation RequestGDPRMail($projectId: String!, $email: String!) {\n" +
                    "  requestGDPRMail(input: {projectId: $projectId, email: $email}) {\n" +
                    "    __typename\n" +
                    "    key\n" +
                    "    expiredAt\n" +
                    "  }\n" +
                    "}");
    /**
     * Returned by name(); matches the operation name in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "RequestGDPRMail";
        }
    };

    private final Variables variables;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Null checks throw NullPointerException with the given message before Variables is built, so
     * Variables never holds a null argument when created this way.
     */
    public RequestGdprMailMutation(String projectId, String email) {
        Utils.checkNotNull(projectId, "projectId == null");
        Utils.checkNotNull(email, "email == null");
        variables = new Variables(projectId, email);
    }

    @Override
    public String operationId() {
        return "942b054daa61823a0d8aadc26c57d6e733f919d0391aa5cc8922a505572b1e9a";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Data is both the raw and the wrapped type, so it is returned unchanged.
     */
    @Override
    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public Variables variables() {
        return variables;
    }

    /**
     * A new DataMapper on each call, each with its own nested mapper.
     */
    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public ByteString composeRequestBody(boolean cachePersist, boolean cacheData, ScalarTypeAdapters responseContext) {
        // Passes the flags through unchanged; the narrower overloads below fix them to false and
        // true.
        return OperationRequestBodyComposer.compose(this, cachePersist, cacheData, responseContext);
    }

    @Override
    public Response<RequestGdprMailMutation.Data> parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, adapters);
    }

    @Override
    public Response<RequestGdprMailMutation.Data> parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
        // Wraps the bytes in an okio Buffer so parsing happens in the BufferedSource overload.
        return parse(new Buffer().write(bytes), adapters);
    }

    @Override
    public Response<RequestGdprMailMutation.Data> parse(BufferedSource source) throws IOException {
        // Uses ScalarTypeAdapters.DEFAULT; every reply field here is a plain String.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<RequestGdprMailMutation.Data> parse(ByteString bytes) throws IOException {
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

    /**
     * Holds the two arguments in two forms that list the same names: variableMap for valueMap()
     * and the marshaller for the request body.
     */
    public static final class Variables extends Operation.Variables {
        private final transient Map<String, Object> variableMap;
        private final String projectId;
        private final String email;

        Variables(String projectId, String email) {
            // LinkedHashMap keeps projectId before email, the same order the marshaller writes
            // them.
            this.variableMap = new LinkedHashMap();
            this.projectId = projectId;
            this.email = email;
            this.variableMap.put("projectId", projectId);
            this.variableMap.put("email", email);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("projectId", Variables.this.projectId);
                    writer.writeString("email", Variables.this.email);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Read-only view over the same map, not a copy.
            return Collections.unmodifiableMap(variableMap);
        }
    }

    /**
     * Setters only store values; build() is where missing ones are caught.
     */
    public static final class Builder {
        private String projectId;
        private String email;

        Builder() {
        }

        public Builder projectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        /**
         * Fails on the first null, projectId before email; the constructor then repeats the same
         * checks.
         */
        public RequestGdprMailMutation build() {
            Utils.checkNotNull(projectId, "projectId == null");
            Utils.checkNotNull(email, "email == null");
            return new RequestGdprMailMutation(projectId, email);
        }
    }

    /**
     * Root of a parsed reply; requestGDPRMail may be null because its field is marked optional.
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
         * The single root field's input arguments are stored as Variable references naming
         * projectId and email, so the library takes their values from Variables when it resolves
         * arguments.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forObject("requestGDPRMail", "requestGDPRMail", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "projectId")
                                        .build())
                                .put("email", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "email")
                                        .build())
                                .build())
                        .build(), true, Collections.emptyList())
        };
        final RequestGdprMail requestGDPRMail;
        private transient volatile String cachedString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            final RequestGdprMail.RequestGdprMailMapper requestGdprMailMapper = new RequestGdprMail.RequestGdprMailMapper();

            @Override
            public Data map(ResponseReader reader) {
                // readObject invokes the nested reader only when the object is present; otherwise
                // Data gets null.
                return new Data((RequestGdprMail) reader.readObject(Data.FIELDS[0], new ResponseReader.ObjectReader<RequestGdprMail>() {
                    @Override
                    public RequestGdprMail read(ResponseReader reader) {
                        return DataMapper.this.requestGdprMailMapper.map(reader);
                    }
                }));
            }
        }

        public Data(RequestGdprMail requestGDPRMail) {
            this.requestGDPRMail = requestGDPRMail;
        }

        /**
         * Exposes the reply object, which can be null.
         */
        public RequestGdprMail getRequestGDPRMail() {
            return this.requestGDPRMail;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                RequestGdprMail requestGdprMail = this.requestGDPRMail;
                RequestGdprMail requestGdprMail2 = ((Data) o).requestGDPRMail;
                if (requestGdprMail == null) {
                    if (requestGdprMail2 == null) {
                        return true;
                    }
                } else if (requestGdprMail.equals(requestGdprMail2)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Example: a null reply object gives 0 ^ 1000003 = 1000003.
                this.cachedHashCode = (this.requestGDPRMail == null ? 0 : this.requestGDPRMail.hashCode()) ^ 1000003;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                // Cached after the first call; a null reply object prints as requestGDPRMail=null.
                this.cachedString = "Data{requestGDPRMail=" + this.requestGDPRMail + "}";
            }
            return this.cachedString;
        }
    }

    /**
     * Reply object: typename is required, while key and expiredAt may be null and are kept as
     * plain strings.
     */
    public static class RequestGdprMail {
        /**
         * Read by index in the mapper: 0 is __typename (required), 1 is key and 2 is expiredAt
         * (both optional, flag true).
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("key", "key", null, true, Collections.emptyList()),
                ResponseField.forString("expiredAt", "expiredAt", null, true, Collections.emptyList())
        };
        final String typename;
        final String key;
        final String expiredAt;
        private transient volatile String cachedString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public static final class RequestGdprMailMapper implements ResponseFieldMapper<RequestGdprMail> {
            @Override
            public RequestGdprMail map(ResponseReader reader) {
                return new RequestGdprMail(reader.readString(RequestGdprMail.FIELDS[0]), reader.readString(RequestGdprMail.FIELDS[1]), reader.readString(RequestGdprMail.FIELDS[2]));
            }
        }

        public RequestGdprMail(String typename, String key, String expiredAt) {
            // Only typename is checked; a reply without __typename throws NullPointerException
            // here.
            this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
            this.key = key;
            this.expiredAt = expiredAt;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Returns early as soon as key differs, treating two nulls as equal; expiredAt then
            // decides the result under the same null rule.
            boolean z = false;
            if (o instanceof RequestGdprMail) {
                RequestGdprMail requestGdprMail = (RequestGdprMail) o;
                if (this.typename.equals(requestGdprMail.typename)) {
                    if (this.key == null) {
                        if (requestGdprMail.key != null) {
                            return z;
                        }
                    } else if (!this.key.equals(requestGdprMail.key)) {
                        return z;
                    }
                    if (this.expiredAt == null) {
                        if (requestGdprMail.expiredAt == null) {
                            z = true;
                        }
                        return z;
                    } else if (this.expiredAt.equals(requestGdprMail.expiredAt)) {
                        z = true;
                    }
                }
            }
            return z;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Folds typename, key and expiredAt in order with the 1000003 multiply-xor
                // pattern, each null counting as 0; e.g. typename hash t with both optionals null
                // gives ((t ^ 1000003) * 1000003) * 1000003, wrapping on overflow.
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                hashCode = (this.key == null ? 0 : this.key.hashCode()) ^ hashCode;
                this.cachedHashCode = hashCode * 1000003;
                this.cachedHashCode ^= this.expiredAt == null ? 0 : this.expiredAt.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            // Built once; a null key or expiredAt prints as null.
            if (this.cachedString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("RequestGDPRMail{__typename=");
                sb.append(this.typename);
                sb.append(", key=");
                sb.append(this.key);
                sb.append(", expiredAt=");
                sb.append(this.expiredAt);
                sb.append("}");
                this.cachedString = sb.toString();
            }
            return this.cachedString;
        }
    }
}
