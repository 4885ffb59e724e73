/*
 * Defines a GraphQL mutation that submits three required strings and two optional ones, then reads
 * back a typed object with a nullable integer status and a nullable string code. The optional
 * paymentId and userdata travel as Input wrappers, and their defined flag decides whether each one
 * is listed and sent at all. Responses go through SimpleOperationResponseParser, DataMapper and
 * CheckPurchase.Mapper, which read fields in the index order of each FIELDS array. Result objects
 * are immutable, expose getters, and cache their hash code and string form.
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class CheckPurchaseMutation implements Mutation {
    /**
     * $paymentId and $userdata lack the non-null marker the other three carry, matching the Input
     * wrappers. The selected names __typename, status and code are what CheckPurchase.FIELDS
     * reads.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation CheckPurchase($projectId: String!, $productId: String!, $storeId: String!, $paymentId: String, $userdata: String) {\n"
                    + "  checkPurchase(input: {projectId: $projectId, productId: $productId, storeId: $storeId, paymentId: $paymentId, userdata: $userdata}) {\n"
                    + "    __typename\n"
                    + "    status\n"
                    + "    code\n"
                    + "  }\n"
                    + "}");

    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "CheckPurchase";
        }
    };

    private final Variables operationVariables;

    /**
     * The optional arguments are wrapped in Input, and the wrapper must not be null even when it
     * holds no value. Use the Builder to get unset wrappers by default.
     */
    public CheckPurchaseMutation(final String projectId, final String productId,
            final String storeId,
            final Input paymentId,
            final Input userdata) {
        // All five references are checked, the two wrappers included, so passing null instead of
        // Input.absent() fails here. Only the wrappers' contents may be null.
        Utils.checkNotNull(projectId, "projectId == null");
        Utils.checkNotNull(productId, "productId == null");
        Utils.checkNotNull(storeId, "storeId == null");
        Utils.checkNotNull(paymentId, "paymentId == null");
        Utils.checkNotNull(userdata, "userdata == null");
        operationVariables = new Variables(projectId, productId, storeId, paymentId, userdata);
    }

    /**
     * Returns a Builder whose optional fields already hold Input.absent().
     */
    public static Builder builder() {
        return new Builder();
    }

    // Operation id of this mutation.
    @Override
    public String operationId() {
        // Fixed string independent of the variables, so all instances report the same id.
        return "a61f632d134cb5d9b173c0dc189f349f1e2dd831cee3b04354b6c86fce7ba179";
    }

    // Mapper for the response data.
    @Override
    public ResponseFieldMapper responseFieldMapper() {
        return new Data.DataMapper();
    }

    // Query document.
    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Casts to this class's Data, so a Data from another operation throws ClassCastException
     * before adaptData can return it unchanged.
     */
    @Override
    public Object wrapData(final Operation.Data data) {
        return adaptData((Data) data);
    }

    // Builds the request for this operation.
    @Override
    public ByteString composeRequestBody(final boolean status, final boolean failFast,
            final ScalarTypeAdapters responseContext) {
        // Passes both flags through untouched; the two shorter composeRequestBody overloads use
        // false and true.
        return OperationRequestBodyComposer.compose(this, status, failFast, responseContext);
    }

    /**
     * The three other parse overloads funnel here, wrapping raw bytes in a Buffer or supplying
     * ScalarTypeAdapters.DEFAULT when no adapters are given.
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
        // Same Variables instance on every call, built once in the constructor.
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
     * The three required strings start null and must be set. The two optional wrappers start as
     * Input.absent(), so if left untouched they are omitted from the request entirely.
     */
    public static final class Builder {
        private String projectId;

        private String productId;

        private String storeId;

        private Input paymentId = Input.absent();

        private Input userdata = Input.absent();

        Builder() {
        }

        public Builder projectId(final String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder productId(final String productId) {
            this.productId = productId;
            return this;
        }

        public Builder storeId(final String storeId) {
            this.storeId = storeId;
            return this;
        }

        /**
         * Input.fromNullable marks the value as defined even for null, so paymentId(null) sends an
         * explicit null instead of omitting the variable. userdata below works the same way.
         */
        public Builder paymentId(final String paymentId) {
            this.paymentId = Input.fromNullable(paymentId);
            return this;
        }

        public Builder userdata(final String userdata) {
            this.userdata = Input.fromNullable(userdata);
            return this;
        }

        /**
         * Only the required strings are checked. The wrappers cannot be null here, because they
         * start absent and each setter stores a new wrapper.
         */
        public CheckPurchaseMutation build() {
            Utils.checkNotNull(projectId, "projectId == null");
            Utils.checkNotNull(productId, "productId == null");
            Utils.checkNotNull(storeId, "storeId == null");
            return new CheckPurchaseMutation(projectId, productId, storeId, paymentId, userdata);
        }
    }

    /**
     * Keeps the Input wrappers themselves, so valueMap and marshaller can each test defined and
     * agree on which optional variables exist.
     */
    public static final class Variables extends Operation.Variables {
        private final String projectId;
        private final String productId;
        private final String storeId;
        private final Input paymentId;
        private final Input userdata;
        /**
         * LinkedHashMap keeps the order projectId, productId, storeId, then any defined optional
         * keys; transient keeps it out of serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(final String projectId, final String productId,
                final String storeId,
                final Input paymentId,
                final Input userdata) {
            this.projectId = projectId;
            this.productId = productId;
            this.storeId = storeId;
            this.paymentId = paymentId;
            this.userdata = userdata;
            this.valueMap.put("projectId", projectId);
            this.valueMap.put("productId", productId);
            this.valueMap.put("storeId", storeId);
            // Example: if paymentId is never set, defined is false and the key is missing from
            // valueMap. After paymentId(null), the key is present with value null.
            if (paymentId.defined) {
                this.valueMap.put("paymentId", paymentId.value);
            }
            if (userdata.defined) {
                this.valueMap.put("userdata", userdata.value);
            }
        }

        // Writes the variables into the request.
        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(final InputFieldWriter writer) throws IOException {
                    // Required strings are written first, in a fixed order, and are never null
                    // because the outer constructor checked them.
                    writer.writeString("projectId", projectId);
                    writer.writeString("productId", productId);
                    writer.writeString("storeId", storeId);
                    // Same defined test as the constructor. The String cast holds for Builder-made
                    // instances, whose setters only store strings, and a defined null is written
                    // as null.
                    if (paymentId.defined) {
                        writer.writeString("paymentId", (String) paymentId.value);
                    }
                    if (userdata.defined) {
                        writer.writeString("userdata", (String) userdata.value);
                    }
                }
            };
        }

        // Variable values by name.
        @Override
        public Map<String, Object> valueMap() {
            // Read-only view; the map is not changed after the constructor.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Root of the parsed response; checkPurchase may be null because the root field is declared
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

        final CheckPurchase checkPurchase;
        /**
         * The input argument lists all five keys as Variable references, including paymentId and
         * userdata when they are absent from the variables. The true marks the root field
         * optional.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forObject("checkPurchase", "checkPurchase", new UnmodifiableMapBuilder<String, Object>(1).put("input", new UnmodifiableMapBuilder<String, Object>(5)
                        .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put( "kind", "Variable")
                                .put( "variableName", "projectId")
                                .build()
                        )
                        .put("productId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put( "kind", "Variable")
                                .put( "variableName", "productId")
                                .build()
                        )
                        .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put( "kind", "Variable")
                                .put( "variableName", "storeId")
                                .build()
                        )
                        .put("paymentId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put( "kind", "Variable")
                                .put( "variableName", "paymentId")
                                .build()
                        )
                        .put("userdata", new UnmodifiableMapBuilder<String, Object>(2)
                                .put( "kind", "Variable")
                                .put( "variableName", "userdata")
                                .build()
                        )
                        .build()
                ).build(), true, Collections.emptyList())
        };
        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        /**
         * Separate flag, since 0 is a legal hash value and cannot by itself show that no hash has
         * been computed.
         */
        private transient volatile boolean hashCodeComputed;

        public Data(final CheckPurchase checkPurchase) {
            this.checkPurchase = checkPurchase;
        }

        /**
         * May return null, since DataMapper passes on whatever readObject yields for the optional
         * field.
         */
        public CheckPurchase getCheckPurchase() {
            return this.checkPurchase;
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
                return (this.checkPurchase == null) ? that.checkPurchase == null : this.checkPurchase.equals(that.checkPurchase);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computed once and reused, since the field is final; a null child gives (1 * 1000003)
            // ^ 0 = 1000003.
            if (!hashCodeComputed) {
                int h = 1;
                h = h * 1000003;
                h ^= (checkPurchase == null) ? 0 : checkPurchase.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "checkPurchase=" + checkPurchase
                        + "}";
            }
            return cachedToString;
        }

        public static final class DataMapper implements ResponseFieldMapper {
            final CheckPurchase.Mapper checkPurchaseMapper = new CheckPurchase.Mapper();

            @Override
            public Data map(final ResponseReader reader) {
                // Reads the root object described by FIELDS[0] and hands its contents to the
                // shared CheckPurchase.Mapper through the anonymous ObjectReader.
                final CheckPurchase checkPurchase = (CheckPurchase) reader.readObject(FIELDS[0], new ResponseReader.ObjectReader() {
                    @Override
                    public CheckPurchase read(final ResponseReader reader) {
                        return checkPurchaseMapper.map(reader);
                    }
                });
                return new Data(checkPurchase);
            }
        }
    }

    /**
     * Inner result: __typename is required while status and code are optional, matching the false,
     * true, true flags in FIELDS.
     */
    public static class CheckPurchase {
        final String typename;
        final Integer status;
        final String code;
        /**
         * Array order is the order Mapper reads in: 0 __typename, 1 status, 2 code.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forInt("status", "status", null, true, Collections.emptyList()),
                ResponseField.forString("code", "code", null, true, Collections.emptyList())
        };
        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public CheckPurchase(final String typename, final Integer status,
                final String code) {
            // A null __typename fails here; status and code are stored as given, null included.
            this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
            this.status = status;
            this.code = code;
        }

        /**
         * May be null, as the code field is optional.
         */
        public String getCode() {
            return this.code;
        }

        /**
         * May be null; unboxing it into an int without a check would throw NullPointerException.
         */
        public Integer getStatus() {
            return this.status;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof CheckPurchase) {
                CheckPurchase that = (CheckPurchase) obj;
                // typename is compared directly because the constructor rejects null; the two
                // optional fields use the null-aware form.
                return this.typename.equals(that.typename)
                        && ((this.status == null) ? that.status == null
                        : this.status.equals(that.status))
                        && ((this.code == null) ? that.code == null
                        : this.code.equals(that.code));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: h = 1 * 1000003, XOR typename's hash, multiply by 1000003 with int overflow
            // wrapping, XOR status's hash or 0. Then multiply again and XOR code's hash or 0.
            if (!hashCodeComputed) {
                int h = 1;
                h = h * 1000003;
                h ^= typename.hashCode();
                h = h * 1000003;
                h ^= (status == null) ? 0 : status.hashCode();
                h = h * 1000003;
                h ^= (code == null) ? 0 : code.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // The text uses the response name __typename, not the Java field name.
                cachedToString = "CheckPurchase{"
                        + "__typename=" + typename + ", "
                        + "status=" + status + ", "
                        + "code=" + code
                        + "}";
            }
            return cachedToString;
        }

        public static final class Mapper implements ResponseFieldMapper {
            @Override
            public CheckPurchase map(final ResponseReader reader) {
                // Reads go in FIELDS order, so adding a field means extending the array, this read
                // sequence and the constructor together.
                final String __typename = reader.readString(FIELDS[0]);
                // readInt reads the integer field and can return null.
                final Integer status = reader.readInt(FIELDS[1]);
                final String code = reader.readString(FIELDS[2]);
                return new CheckPurchase(__typename, status, code);
            }
        }
    }
}
