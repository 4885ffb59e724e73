/*
 * Builds and decodes the CreatePurchaseByThirdPartySDK GraphQL mutation for the Apollo client.
 * Callers fill a Builder, whose build() checks the required strings and constructs the mutation.
 * The mutation packs all arguments into a Variables object that it keeps for its whole lifetime.
 * When sending, the library takes the query text from QUERY_DOCUMENT and the arguments from
 * Variables, through its marshaller and value map, which list the same names in the same order.
 * When a reply arrives, DataMapper reads the top-level object and passes the nested readers down
 * to CreatePurchaseMapper and then PurchaseMapper, producing Data, CreatePurchaseByThirdPartySdk
 * and Purchase2, each immutable and caching its hash code and string form.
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
import type.CustomType;

public final class CreatePurchaseMutation implements Mutation<CreatePurchaseMutation.Data, CreatePurchaseMutation.Data, CreatePurchaseMutation.Variables> {
    /**
     * Minified once at class load. The variable list declares six required and two nullable
     * arguments, and the selection asks only for the purchase's id plus __typename at each object
     * level, which the mappers read into their non-null typename fields.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation CreatePurchaseByThirdPartySDK($projectId: String!, $productId: String!, $storeId: String!, $currency: String!, $price: Float!, $transactionId: String!, $paymentId: String, $uniqueId: String) {\n  createPurchaseByThirdPartySDK(input: {projectId: $projectId, productId: $productId, storeId: $storeId, currency: $currency, price: $price, transactionId: $transactionId, paymentId: $paymentId, uniqueId: $uniqueId}) {\n    __typename\n    purchase {\n      __typename\n      id\n    }\n  }\n}");
    /**
     * Returned by name(); the string matches the operation name inside QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "CreatePurchaseByThirdPartySDK";
        }
    };

    /**
     * Built once in the constructor and never replaced, so repeated variables() calls return the
     * same instance.
     */
    private final Variables variables;

    /**
     * Holds the createPurchaseByThirdPartySDK object of a reply: a required typename and a
     * purchase that may be null.
     */
    public static class CreatePurchaseByThirdPartySdk {
        /**
         * Order matters: the mapper reads FIELDS[0] as the non-optional __typename string and
         * FIELDS[1] as the purchase object, which the true flag marks as optional.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("purchase", "purchase", null, true, Collections.emptyList())};
        final String typename;
        final Purchase2 purchase;
        /**
         * Lazily filled caches; the fields they derive from are final, so if two threads race,
         * both store the same value.
         */
        private transient volatile String cachedString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public static final class CreatePurchaseMapper implements ResponseFieldMapper<CreatePurchaseByThirdPartySdk> {
            final Purchase2.PurchaseMapper purchaseMapper = new Purchase2.PurchaseMapper();

            @Override
            public CreatePurchaseByThirdPartySdk map(ResponseReader reader) {
                // The nested reader is handed to the shared PurchaseMapper only when purchase is
                // present in the reply, so a null purchase stays null, while a missing __typename
                // fails in the constructor's null check.
                return new CreatePurchaseByThirdPartySdk(reader.readString(CreatePurchaseByThirdPartySdk.FIELDS[0]), (Purchase2) reader.readObject(CreatePurchaseByThirdPartySdk.FIELDS[1], new ResponseReader.ObjectReader<Purchase2>() {
                    @Override
                    public Purchase2 read(ResponseReader reader) {
                        return CreatePurchaseMapper.this.purchaseMapper.map(reader);
                    }
                }));
            }
        }

        public CreatePurchaseByThirdPartySdk(String typename, Purchase2 purchase) {
            // __typename is required, so a null here throws NullPointerException with the given
            // message; purchase is accepted as null.
            this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
            this.purchase = purchase;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // z stays false unless typename matches and purchase is either null on both sides or
            // equal by Purchase2.equals.
            boolean z = false;
            if (o instanceof CreatePurchaseByThirdPartySdk) {
                CreatePurchaseByThirdPartySdk createPurchaseByThirdPartySdk = (CreatePurchaseByThirdPartySdk) o;
                if (this.typename.equals(createPurchaseByThirdPartySdk.typename)) {
                    if (this.purchase == null) {
                        if (createPurchaseByThirdPartySdk.purchase == null) {
                            z = true;
                        }
                    } else if (this.purchase.equals(createPurchaseByThirdPartySdk.purchase)) {
                        z = true;
                    }
                }
            }
            return z;
        }

        @Override
        public int hashCode() {
            // Combines the fields with the 1000003 multiply-xor pattern, a null purchase counting
            // as 0, so two objects equal under equals() produce the same result.
            if (!this.hashCodeComputed) {
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                this.cachedHashCode = (this.purchase == null ? 0 : this.purchase.hashCode()) ^ hashCode;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            // Built once and reused; the purchase part comes from Purchase2.toString, giving
            // CreatePurchaseByThirdPartySDK{__typename=..., purchase=Purchase{...}} or
            // purchase=null.
            if (this.cachedString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("CreatePurchaseByThirdPartySDK{__typename=");
                sb.append(this.typename);
                sb.append(", purchase=");
                sb.append(this.purchase);
                sb.append("}");
                this.cachedString = sb.toString();
            }
            return this.cachedString;
        }
    }

    /**
     * Holds the created purchase; both typename and id are required, so a reply lacking either
     * cannot build one.
     */
    public static class Purchase2 {
        /**
         * id is declared with the ID custom scalar, so it is read through the scalar adapters
         * given to parse rather than as a plain string.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())};
        final String typename;
        final String id;
        private transient volatile String cachedString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public static final class PurchaseMapper implements ResponseFieldMapper<Purchase2> {
            @Override
            public Purchase2 map(ResponseReader reader) {
                // The cast expects the adapter for CustomType.ID to yield a String; any other type
                // throws ClassCastException here.
                return new Purchase2(reader.readString(Purchase2.FIELDS[0]), (String) reader.readCustomType((ResponseField.CustomTypeField) Purchase2.FIELDS[1]));
            }
        }

        public Purchase2(String typename, String id) {
            this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
            this.id = (String) Utils.checkNotNull(id, "id == null");
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Purchase2)) {
                return false;
            }
            Purchase2 purchase = (Purchase2) o;
            // Both fields are non-null by construction, so they are compared directly without null
            // guards.
            if (this.typename.equals(purchase.typename) && this.id.equals(purchase.id)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // With typename hash t and id hash i the result is ((t ^ 1000003) * 1000003) ^ i,
                // with int overflow wrapping silently.
                this.cachedHashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Purchase{__typename=");
                sb.append(this.typename);
                sb.append(", id=");
                sb.append(this.id);
                sb.append("}");
                this.cachedString = sb.toString();
            }
            return this.cachedString;
        }
    }

    /**
     * Carries the arguments in two forms that have to agree: variableMap for valueMap() and the
     * marshaller for writing the request body.
     */
    public static final class Variables extends Operation.Variables {
        private final Input<String> paymentIdInput;
        private final Input<String> uniqueIdInput;
        private final double price;
        /**
         * Insertion-ordered so the keys appear in the same order the marshaller writes them;
         * transient, so it is left out of Java serialization.
         */
        private final transient Map<String, Object> variableMap = new LinkedHashMap();
        private final String projectId;
        private final String productId;
        private final String storeId;
        private final String currency;
        private final String transactionId;

        Variables(String projectId, String productId, String storeId, String currency, double price, String transactionId, Input<String> paymentIdInput, Input<String> uniqueIdInput) {
            this.projectId = projectId;
            this.productId = productId;
            this.storeId = storeId;
            this.currency = currency;
            this.price = price;
            this.transactionId = transactionId;
            this.paymentIdInput = paymentIdInput;
            this.uniqueIdInput = uniqueIdInput;
            this.variableMap.put("projectId", projectId);
            this.variableMap.put("productId", productId);
            this.variableMap.put("storeId", storeId);
            this.variableMap.put("currency", currency);
            // price is autoboxed to a Double in the map.
            this.variableMap.put("price", price);
            this.variableMap.put("transactionId", transactionId);
            // Optional inputs are only sent when they were set
            if (paymentIdInput.defined) {
                this.variableMap.put("paymentId", paymentIdInput.value);
            }
            if (uniqueIdInput.defined) {
                this.variableMap.put("uniqueId", uniqueIdInput.value);
            }
        }

        @Override
        public InputFieldMarshaller marshaller() {
            // Writes the six required values unconditionally and each optional one only when its
            // Input is defined, matching the keys the constructor placed into variableMap.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("projectId", Variables.this.projectId);
                    writer.writeString("productId", Variables.this.productId);
                    writer.writeString("storeId", Variables.this.storeId);
                    writer.writeString("currency", Variables.this.currency);
                    writer.writeDouble("price", Variables.this.price);
                    writer.writeString("transactionId", Variables.this.transactionId);
                    if (Variables.this.paymentIdInput.defined) {
                        writer.writeString("paymentId", (String) Variables.this.paymentIdInput.value);
                    }
                    if (Variables.this.uniqueIdInput.defined) {
                        writer.writeString("uniqueId", (String) Variables.this.uniqueIdInput.value);
                    }
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view of the same map, not a copy.
            return Collections.unmodifiableMap(this.variableMap);
        }
    }

    /**
     * Collects arguments through chained setters; nothing is checked until build().
     */
    public static final class Builder {
        private String projectId;
        private String productId;
        private String storeId;
        private String currency;
        /**
         * A primitive with no null state: if price() is never called, the mutation sends 0.0.
         */
        private double price;
        private String transactionId;
        /**
         * Absent by default, so an unset paymentId or uniqueId is left out of both the value map
         * and the marshalled input.
         */
        private Input<String> paymentIdInput = Input.absent();
        private Input<String> uniqueIdInput = Input.absent();

        Builder() {
        }

        public Builder projectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder productId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder storeId(String storeId) {
            this.storeId = storeId;
            return this;
        }

        public Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        public Builder price(double price) {
            this.price = price;
            return this;
        }

        public Builder transactionId(String transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        public Builder paymentId(String paymentId) {
            this.paymentIdInput = Input.optional(paymentId);
            return this;
        }

        public Builder uniqueId(String uniqueId) {
            this.uniqueIdInput = Input.optional(uniqueId);
            return this;
        }

        /**
         * Checks the five required strings in order and throws on the first null; price needs no
         * check, and the Input fields are never null because they start as absent and the setters
         * replace them with Input objects.
         */
        public CreatePurchaseMutation build() {
            Utils.checkNotNull(this.projectId, "projectId == null");
            Utils.checkNotNull(this.productId, "productId == null");
            Utils.checkNotNull(this.storeId, "storeId == null");
            Utils.checkNotNull(this.currency, "currency == null");
            Utils.checkNotNull(this.transactionId, "transactionId == null");
            return new CreatePurchaseMutation(this.projectId, this.productId, this.storeId, this.currency, this.price, this.transactionId, this.paymentIdInput, this.uniqueIdInput);
        }
    }

    /**
     * Root of a parsed reply, holding the createPurchaseByThirdPartySDK object or null.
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
         * Describes the single root field; each input argument is recorded as a reference of kind
         * Variable naming an operation variable, not a literal, so the library looks its value up
         * in Variables when it resolves arguments. The true flag marks the field as optional.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forObject("createPurchaseByThirdPartySDK", "createPurchaseByThirdPartySDK", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("input", new UnmodifiableMapBuilder<String, Object>(8)
                                .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "projectId")
                                        .build())
                                .put("productId", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "productId")
                                        .build())
                                .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "storeId")
                                        .build())
                                .put("currency", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "currency")
                                        .build())
                                .put("price", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "price")
                                        .build())
                                .put("transactionId", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "transactionId")
                                        .build())
                                .put("paymentId", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "paymentId")
                                        .build())
                                .put("uniqueId", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "uniqueId")
                                        .build())
                                .build())
                        .build(), true, Collections.emptyList())
        };
        final CreatePurchaseByThirdPartySdk createPurchaseByThirdPartySDK;
        private transient volatile String cachedString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            /**
             * One nested mapper is created per DataMapper and reused for each nested read.
             */
            final CreatePurchaseByThirdPartySdk.CreatePurchaseMapper createPurchaseMapper = new CreatePurchaseByThirdPartySdk.CreatePurchaseMapper();

            @Override
            public Data map(ResponseReader reader) {
                // readObject calls the inner reader only for a present object, so a null root
                // field yields Data with a null createPurchaseByThirdPartySDK.
                return new Data((CreatePurchaseByThirdPartySdk) reader.readObject(Data.FIELDS[0], new ResponseReader.ObjectReader<CreatePurchaseByThirdPartySdk>() {
                    @Override
                    public CreatePurchaseByThirdPartySdk read(ResponseReader reader) {
                        return DataMapper.this.createPurchaseMapper.map(reader);
                    }
                }));
            }
        }

        public Data(CreatePurchaseByThirdPartySdk createPurchaseByThirdPartySDK) {
            this.createPurchaseByThirdPartySDK = createPurchaseByThirdPartySDK;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                CreatePurchaseByThirdPartySdk createPurchaseByThirdPartySdk = this.createPurchaseByThirdPartySDK;
                CreatePurchaseByThirdPartySdk createPurchaseByThirdPartySdk2 = ((Data) o).createPurchaseByThirdPartySDK;
                if (createPurchaseByThirdPartySdk == null) {
                    if (createPurchaseByThirdPartySdk2 == null) {
                        return true;
                    }
                } else if (createPurchaseByThirdPartySdk.equals(createPurchaseByThirdPartySdk2)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Example: with a null field the hash is 0 ^ 1000003 = 1000003.
                this.cachedHashCode = (this.createPurchaseByThirdPartySDK == null ? 0 : this.createPurchaseByThirdPartySDK.hashCode()) ^ 1000003;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Data{createPurchaseByThirdPartySDK=");
                sb.append(this.createPurchaseByThirdPartySDK);
                sb.append("}");
                this.cachedString = sb.toString();
            }
            return this.cachedString;
        }
    }

    /**
     * Entry point for callers, since Builder's constructor is package-private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Repeats the Builder's null checks for direct callers; paymentId and uniqueId have to be
     * Input objects, with Input.absent() to leave them out, never null.
     */
    public CreatePurchaseMutation(String projectId, String productId, String storeId, String currency, double price, String transactionId, Input<String> paymentId, Input<String> uniqueId) {
        Utils.checkNotNull(projectId, "projectId == null");
        Utils.checkNotNull(productId, "productId == null");
        Utils.checkNotNull(storeId, "storeId == null");
        Utils.checkNotNull(currency, "currency == null");
        Utils.checkNotNull(transactionId, "transactionId == null");
        Utils.checkNotNull(paymentId, "paymentId == null");
        Utils.checkNotNull(uniqueId, "uniqueId == null");
        this.variables = new Variables(projectId, productId, storeId, currency, price, transactionId, paymentId, uniqueId);
    }

    @Override
    public String operationId() {
        return "3275b9b062e94182b2807e31e00896bb32295d8777705dfa65370043658d0550";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public Variables variables() {
        return this.variables;
    }

    /**
     * A fresh DataMapper on each call, so nested mapper instances are not shared between parses.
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
        // Passes both flags and the custom-scalar adapters straight through to the library
        // composer.
        return OperationRequestBodyComposer.compose(this, cachePersist, cacheData, responseContext);
    }

    @Override
    public Response<CreatePurchaseMutation.Data> parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, adapters);
    }

    @Override
    public Response<CreatePurchaseMutation.Data> parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
        // Copies the bytes into an okio Buffer so the BufferedSource overload does the actual
        // parsing.
        return parse(new Buffer().write(bytes), adapters);
    }

    @Override
    public Response<CreatePurchaseMutation.Data> parse(BufferedSource source) throws IOException {
        // Overloads without adapters use ScalarTypeAdapters.DEFAULT, which decides how Purchase2's
        // ID scalar is read.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<CreatePurchaseMutation.Data> parse(ByteString bytes) throws IOException {
        return parse(bytes, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
        // Fixes the flags to false and true, as the no-argument overload also does with default
        // adapters.
        return OperationRequestBodyComposer.compose(this, false, true, adapters);
    }

    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
}
