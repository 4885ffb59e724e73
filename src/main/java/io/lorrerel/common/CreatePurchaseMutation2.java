/*
 * Sends a createPurchase GraphQL mutation through the Apollo runtime and turns its JSON reply into
 * nested value objects. Callers make an instance either through the constructor, which takes every
 * argument and wraps the optional ones in Input, or through the builder, which starts those as
 * absent. Both paths end in the constructor's null checks and one immutable variables object. When
 * the request is sent, composeRequestBody pairs the query text or operation id with the variables,
 * which the marshaller writes under the names the document declares. On reply, parse hands the
 * stream to the Apollo parser, which runs the mappers from the data root through createPurchase
 * down to purchase, each reading by index from its own FIELDS table.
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

/**
 * The only per-instance state is the variables object fixed in the constructor, so the same
 * instance can be composed and parsed any number of times with the same result.
 */
public final class CreatePurchaseMutation2 implements Mutation {
    /**
     * Minified once when the class loads. The variable names declared here must match the keys the
     * marshaller writes and the argument entries in CreatePurchaseData.FIELDS. The selection set
     * must match the FIELDS tables the mappers read, or the mappers will look for fields the reply
     * does not carry.
     */
    public static final String OPERATION_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation createPurchase($projectId: String!, $orderId: String!, $receipt: String!, $signature: String!, $itemId: String!, $storeId: String!, $country: String, $paymentId: String!, $currency: String!, $price: Float!, $iapVersion: Int, $userdata: String) {\n"
                    + "  createPurchase(input: {projectId: $projectId, orderId: $orderId, receipt: $receipt, signature: $signature, itemId: $itemId, storeId: $storeId, country: $country, paymentId: $paymentId, currency: $currency, price: $price, iapVersion: $iapVersion, userdata: $userdata}) {\n"
                    + "    __typename\n"
                    + "    purchase {\n"
                    + "      __typename\n"
                    + "      id\n"
                    + "    }\n"
                    + "  }\n"
                    + "}");

    /**
     * A single static object, so name() returns the same instance for every mutation; the string
     * matches the operation name in the document above.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "createPurchase";
        }
    };

    /**
     * Assigned once in the constructor and never replaced, so variables() and every
     * composeRequestBody call see the same values.
     */
    private final CreatePurchaseMutation2.CreatePurchaseVariables variables;

    /**
     * Each required String must be non-null, and each of the three optional arguments must be an
     * Input wrapper rather than null; pass Input.absent() to leave a variable out. price is a
     * primitive double, so it always has a value and is always sent.
     */
    public CreatePurchaseMutation2(String projectId, String orderId,
                                   String receipt, String signature,
                                   String itemId, String storeId,
                                   Input<String> country, String paymentId,
                                   String currency, double price,
                                   Input<Integer> iapVersion, Input<String> userdata) {
        Utils.checkNotNull(projectId, "projectId == null");
        Utils.checkNotNull(orderId, "orderId == null");
        Utils.checkNotNull(receipt, "receipt == null");
        Utils.checkNotNull(signature, "signature == null");
        Utils.checkNotNull(itemId, "itemId == null");
        Utils.checkNotNull(storeId, "storeId == null");
        // The Input wrapper is checked, not its contents, so an Input that holds null passes here.
        Utils.checkNotNull(country, "country == null");
        Utils.checkNotNull(paymentId, "paymentId == null");
        Utils.checkNotNull(currency, "currency == null");
        Utils.checkNotNull(iapVersion, "iapVersion == null");
        Utils.checkNotNull(userdata, "userdata == null");
        variables = new CreatePurchaseMutation2.CreatePurchaseVariables(projectId, orderId, receipt, signature, itemId, storeId, country, paymentId, currency, price, iapVersion, userdata);
    }

    /**
     * The returned builder starts with every required field null and every optional field absent.
     */
    public static CreatePurchaseMutation2.CreatePurchaseBuilder newBuilder() {
        return new CreatePurchaseMutation2.CreatePurchaseBuilder();
    }

    // Identifier of this operation.
    @Override
    public String operationId() {
        return "0a2c66ecc7cce50a9262f63baadfb7786d09264f6ae68535e01e6a929d6de417";
    }

    // Query document of this operation.
    @Override
    public String queryDocument() {
        return OPERATION_DOCUMENT;
    }

    // Variables sent with this operation.
    @Override
    public CreatePurchaseMutation2.CreatePurchaseVariables variables() {
        return variables;
    }

    // Mapper that reads the response data.
    @Override
    public ResponseFieldMapper<CreatePurchaseMutation2.CreatePurchaseData> responseFieldMapper() {
        return new CreatePurchaseMutation2.CreatePurchaseData.CreatePurchaseDataMapper();
    }

    // Wraps the parsed response data.
    @Override
    public Object wrapData(Operation.Data data) {
        // The cast succeeds only for data built by this operation's own mapper; any other Data
        // type throws ClassCastException here.
        return castData((CreatePurchaseMutation2.CreatePurchaseData) data);
    }

    /**
     * Returns its argument unchanged, typed as CreatePurchaseData so callers need no cast.
     */
    public CreatePurchaseMutation2.CreatePurchaseData castData(CreatePurchaseMutation2.CreatePurchaseData data) {
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    // Builds the request body for this operation.
    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // Both flags are handed to the composer unchanged; the shorter overloads below fix them to
        // false and true, so those always include the full document.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public Response parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, adapters);
    }

    @Override
    public Response parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
        // Copies the bytes into an in-memory okio Buffer so that the BufferedSource overload does
        // the actual parsing.
        return parse(new Buffer().write(bytes), adapters);
    }

    @Override
    public Response parse(BufferedSource source) throws IOException {
        // Uses ScalarTypeAdapters.DEFAULT. parse(ByteString) follows a longer path to the same
        // parser: it calls parse(bytes, DEFAULT), which wraps the bytes in a Buffer and calls back
        // into the two-argument BufferedSource overload.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response parse(ByteString bytes) throws IOException {
        return parse(bytes, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
        // Same as the three-argument form with autoPersistQueries false and withQueryDocument
        // true.
        return OperationRequestBodyComposer.compose(this, false, true, adapters);
    }

    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * A mutable builder. Setters may be called in any order and more than once, and the last value
     * wins. Required Strings stay null until they are set and are checked only in build().
     */
    public static final class CreatePurchaseBuilder {
        private String projectId;
        private String orderId;
        private String receipt;
        private String signature;
        private String itemId;
        private String storeId;
        /**
         * Absent until country() is called. An absent variable gets no key in valueMap() and is
         * never written by the marshaller.
         */
        private Input<String> country = Input.absent();
        private String paymentId;
        private String currency;
        /**
         * Stays 0.0 when price() is never called, because build() does not check it.
         */
        private double price;
        private Input<Integer> iapVersion = Input.absent();
        private Input<String> userdata = Input.absent();

        CreatePurchaseBuilder() {
        }

        public CreatePurchaseMutation2.CreatePurchaseBuilder projectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public CreatePurchaseMutation2.CreatePurchaseBuilder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public CreatePurchaseMutation2.CreatePurchaseBuilder receipt(String receipt) {
            this.receipt = receipt;
            return this;
        }

        public CreatePurchaseMutation2.CreatePurchaseBuilder signature(String signature) {
            this.signature = signature;
            return this;
        }

        public CreatePurchaseMutation2.CreatePurchaseBuilder itemId(String itemId) {
            this.itemId = itemId;
            return this;
        }

        public CreatePurchaseMutation2.CreatePurchaseBuilder storeId(String storeId) {
            this.storeId = storeId;
            return this;
        }

        /**
         * Any call, even with null, makes the variable defined. A null argument is then sent as an
         * explicit null, while never calling the setter keeps the variable out of the request.
         */
        public CreatePurchaseMutation2.CreatePurchaseBuilder country(String country) {
            this.country = Input.fromNullable(country);
            return this;
        }

        public CreatePurchaseMutation2.CreatePurchaseBuilder paymentId(String paymentId) {
            this.paymentId = paymentId;
            return this;
        }

        public CreatePurchaseMutation2.CreatePurchaseBuilder currency(String currency) {
            this.currency = currency;
            return this;
        }

        public CreatePurchaseMutation2.CreatePurchaseBuilder price(double price) {
            this.price = price;
            return this;
        }

        public CreatePurchaseMutation2.CreatePurchaseBuilder iapVersion(Integer iapVersion) {
            // A null Integer is sent as an explicit null, just as null is in country().
            this.iapVersion = Input.fromNullable(iapVersion);
            return this;
        }

        public CreatePurchaseMutation2.CreatePurchaseBuilder userdata(String userdata) {
            this.userdata = Input.fromNullable(userdata);
            return this;
        }

        /**
         * Checks the required Strings in declaration order, so the first missing one is reported:
         * with projectId unset, this throws NullPointerException with the message "projectId ==
         * null". The constructor then repeats these checks and also checks the Input wrappers,
         * which can only be non-null here.
         */
        public CreatePurchaseMutation2 build() {
            Utils.checkNotNull(projectId, "projectId == null");
            Utils.checkNotNull(orderId, "orderId == null");
            Utils.checkNotNull(receipt, "receipt == null");
            Utils.checkNotNull(signature, "signature == null");
            Utils.checkNotNull(itemId, "itemId == null");
            Utils.checkNotNull(storeId, "storeId == null");
            Utils.checkNotNull(paymentId, "paymentId == null");
            Utils.checkNotNull(currency, "currency == null");
            return new CreatePurchaseMutation2(projectId, orderId, receipt, signature, itemId, storeId, country, paymentId, currency, price, iapVersion, userdata);
        }
    }

    /**
     * Holds each argument twice: in typed fields that the marshaller reads, and in a name-to-value
     * map that valueMap() returns. Both views leave out an optional variable whose Input is
     * absent.
     */
    public static final class CreatePurchaseVariables extends Operation.Variables {
        private final Input<String> country;

        private final Input<Integer> iapVersion;

        private final Input<String> userdata;
        /**
         * Left out of Java serialization. Being a LinkedHashMap, it keeps keys in insertion order,
         * which here follows the document's variable order.
         */
        private final transient Map<String, Object> values;

        private final String projectId;

        private final String orderId;

        private final String receipt;

        private final String signature;

        private final String itemId;

        private final String storeId;

        private final String paymentId;

        private final String currency;

        private final double price;


        /**
         * Stores the inputs without checking them, so it relies on the mutation constructor having
         * already rejected nulls.
         */
        CreatePurchaseVariables(String projectId, String orderId, String receipt, String signature, String itemId, String storeId, Input<String> country, String paymentId, String currency, double price, Input<Integer> iapVersion, Input<String> userdata) {
            this.values = new LinkedHashMap();
            this.projectId = projectId;
            this.orderId = orderId;
            this.receipt = receipt;
            this.signature = signature;
            this.itemId = itemId;
            this.storeId = storeId;
            this.country = country;
            this.paymentId = paymentId;
            this.currency = currency;
            this.price = price;
            this.iapVersion = iapVersion;
            this.userdata = userdata;
            this.values.put("projectId", projectId);
            this.values.put("orderId", orderId);
            this.values.put("receipt", receipt);
            this.values.put("signature", signature);
            this.values.put("itemId", itemId);
            this.values.put("storeId", storeId);
            // Tests defined rather than the value. A defined Input that holds null therefore
            // stores a null entry, while an absent one adds no key. With country, iapVersion and
            // userdata all absent, the map holds 9 keys instead of 12.
            if (country.defined) {
                this.values.put("country", country.value);
            }

            this.values.put("paymentId", paymentId);
            this.values.put("currency", currency);
            // The primitive price is autoboxed to a Double in the map, while the marshaller writes
            // the primitive directly.
            this.values.put("price", price);
            if (iapVersion.defined) {
                this.values.put("iapVersion", iapVersion.value);
            }

            if (userdata.defined) {
                this.values.put("userdata", userdata.value);
            }

        }

        // Writes the variables; optional ones only when set.
        @Override
        public InputFieldMarshaller marshaller() {
            // Each marshal call reads the final fields afresh and in document order, so running
            // the marshaller more than once gives the same output.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("projectId", CreatePurchaseMutation2.CreatePurchaseVariables.this.projectId);
                    writer.writeString("orderId", CreatePurchaseMutation2.CreatePurchaseVariables.this.orderId);
                    writer.writeString("receipt", CreatePurchaseMutation2.CreatePurchaseVariables.this.receipt);
                    writer.writeString("signature", CreatePurchaseMutation2.CreatePurchaseVariables.this.signature);
                    writer.writeString("itemId", CreatePurchaseMutation2.CreatePurchaseVariables.this.itemId);
                    writer.writeString("storeId", CreatePurchaseMutation2.CreatePurchaseVariables.this.storeId);
                    if (CreatePurchaseMutation2.CreatePurchaseVariables.this.country.defined) {
                        // A defined Input whose value is null is written as a null string, not
                        // skipped.
                        writer.writeString("country", (String) CreatePurchaseMutation2.CreatePurchaseVariables.this.country.value);
                    }

                    writer.writeString("paymentId", CreatePurchaseMutation2.CreatePurchaseVariables.this.paymentId);
                    writer.writeString("currency", CreatePurchaseMutation2.CreatePurchaseVariables.this.currency);
                    // Written with writeDouble, which matches the Float! declaration because a
                    // GraphQL Float is a double-precision value.
                    writer.writeDouble("price", CreatePurchaseMutation2.CreatePurchaseVariables.this.price);
                    if (CreatePurchaseMutation2.CreatePurchaseVariables.this.iapVersion.defined) {
                        writer.writeInt("iapVersion", (Integer) CreatePurchaseMutation2.CreatePurchaseVariables.this.iapVersion.value);
                    }

                    if (CreatePurchaseMutation2.CreatePurchaseVariables.this.userdata.defined) {
                        writer.writeString("userdata", (String) CreatePurchaseMutation2.CreatePurchaseVariables.this.userdata.value);
                    }

                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view of the map rather than a copy, so callers cannot change the
            // values set in the constructor.
            return Collections.unmodifiableMap(this.values);
        }
    }

    /**
     * Root of the parsed reply. createPurchase may be null because its FIELDS entry is marked
     * optional.
     */
    public static class CreatePurchaseData implements Operation.Data {
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                }
            };
        }

        /**
         * Filled once by the static block below; the mapper reads only index 0.
         */
        static final ResponseField[] FIELDS;
        final CreatePurchaseMutation2.CreatePurchase createPurchase;
        /**
         * These caches are filled lazily on first use. They stay valid for the object's whole life
         * because every field they read is final.
         */
        private transient volatile String toStringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeCalculated;

        public CreatePurchaseData(CreatePurchaseMutation2.CreatePurchase createPurchase) {
            this.createPurchase = createPurchase;
        }

        public String toString() {
            if (this.toStringCache == null) {
                // With a null createPurchase this yields Data{createPurchase=null}.
                this.toStringCache = "Data{createPurchase=" + this.createPurchase + "}";
            }

            return this.toStringCache;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof CreatePurchaseMutation2.CreatePurchaseData) {
                    CreatePurchaseMutation2.CreatePurchaseData that = (CreatePurchaseMutation2.CreatePurchaseData) o;
                    // Two instances whose createPurchase is null compare equal; otherwise the
                    // comparison is delegated to CreatePurchase.equals.
                    return this.createPurchase == null ? that.createPurchase == null : this.createPurchase.equals(that.createPurchase);
                } else {
                    return false;
                }
            }
        }

        public int hashCode() {
            // The separate flag is needed because 0 can be a real hash, so a zero cache value
            // cannot mean "not yet computed". Example: with createPurchase null, 1 * 1000003 =
            // 1000003, and XOR with 0 leaves 1000003.
            if (!this.hashCodeCalculated) {
                this.hashCodeCache = 1;
                this.hashCodeCache *= 1000003;
                this.hashCodeCache ^= this.createPurchase == null ? 0 : this.createPurchase.hashCode();
                this.hashCodeCalculated = true;
            }

            return this.hashCodeCache;
        }

        static {
            // Describes the createPurchase field with one argument, input. Each of its twelve
            // entries points, with kind Variable, to the operation variable of the same name, so
            // the arguments resolve from the variables sent with the request. The true flag marks
            // the field as nullable.
            FIELDS = new ResponseField[]{ResponseField.forObject("createPurchase", "createPurchase", (new UnmodifiableMapBuilder<String, Object>(1)).put("input", (new UnmodifiableMapBuilder<String, Object>(12)).put("projectId", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "projectId").build()).put("orderId", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "orderId").build()).put("receipt", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "receipt").build()).put("signature", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "signature").build()).put("itemId", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "itemId").build()).put("storeId", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "storeId").build()).put("country", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "country").build()).put("paymentId", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "paymentId").build()).put("currency", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "currency").build()).put("price", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "price").build()).put("iapVersion", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "iapVersion").build()).put("userdata", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "userdata").build()).build()).build(), true, Collections.EMPTY_LIST)};
        }

        /**
         * Holds one nested mapper that it reuses on every map call; that mapper keeps no per-call
         * state.
         */
        public static final class CreatePurchaseDataMapper implements ResponseFieldMapper<CreatePurchaseMutation2.CreatePurchaseData> {
            final CreatePurchaseMutation2.CreatePurchase.CreatePurchaseMapper createPurchaseMapper = new CreatePurchaseMutation2.CreatePurchase.CreatePurchaseMapper();

            public CreatePurchaseDataMapper() {
            }

            @Override
            public CreatePurchaseMutation2.CreatePurchaseData map(ResponseReader reader) {
                // The ObjectReader is given a reader scoped to the createPurchase object, so the
                // inner mapper reads its FIELDS relative to that object rather than to the root.
                final CreatePurchaseMutation2.CreatePurchase createPurchase = (CreatePurchaseMutation2.CreatePurchase) reader.readObject(CreatePurchaseMutation2.CreatePurchaseData.FIELDS[0], new ResponseReader.ObjectReader<CreatePurchaseMutation2.CreatePurchase>() {
                    @Override
                    public CreatePurchaseMutation2.CreatePurchase read(ResponseReader reader) {
                        return CreatePurchaseDataMapper.this.createPurchaseMapper.map(reader);
                    }
                });
                return new CreatePurchaseMutation2.CreatePurchaseData(createPurchase);
            }
        }
    }

    /**
     * Leaf of the reply: the purchase's type name and id. The constructor rejects null for both,
     * so mapping throws if either value comes back null.
     */
    public static class Purchase2 {
        static final ResponseField[] FIELDS;
        final String typename;
        final String id;
        private transient volatile String toStringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeCalculated;

        public Purchase2(String typename, String id) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
        }

        public String toString() {
            if (this.toStringCache == null) {
                this.toStringCache = "Purchase{__typename=" + this.typename + ", id=" + this.id + "}";
            }

            return this.toStringCache;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof CreatePurchaseMutation2.Purchase2) {
                    CreatePurchaseMutation2.Purchase2 that = (CreatePurchaseMutation2.Purchase2) o;
                    // Needs no null guards because the constructor rejects null fields.
                    return this.typename.equals(that.typename) && this.id.equals(that.id);
                } else {
                    return false;
                }
            }
        }

        public int hashCode() {
            if (!this.hashCodeCalculated) {
                // Folds the fields from left to right: start at 1, multiply by 1000003, XOR the
                // hash of typename, multiply again, then XOR the hash of id. The int
                // multiplications may overflow and wrap around, which Java defines.
                this.hashCodeCache = 1;
                this.hashCodeCache *= 1000003;
                this.hashCodeCache ^= this.typename.hashCode();
                this.hashCodeCache *= 1000003;
                this.hashCodeCache ^= this.id.hashCode();
                this.hashCodeCalculated = true;
            }

            return this.hashCodeCache;
        }

        static {
            // Both fields are required. id is read as the CustomType.ID scalar, so the
            // ScalarTypeAdapters in use decide how it is decoded, and the mapper casts the result
            // to String.
            FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.EMPTY_LIST)};
        }

        public static final class PurchaseMapper implements ResponseFieldMapper<CreatePurchaseMutation2.Purchase2> {
            public PurchaseMapper() {
            }

            @Override
            public CreatePurchaseMutation2.Purchase2 map(ResponseReader reader) {
                // Reads fields by index into FIELDS, so the order of that array is what ties each
                // read to its field.
                String __typename = reader.readString(CreatePurchaseMutation2.Purchase2.FIELDS[0]);
                String id = (String) reader.readCustomType((ResponseField.CustomTypeField) CreatePurchaseMutation2.Purchase2.FIELDS[1]);
                return new CreatePurchaseMutation2.Purchase2(__typename, id);
            }
        }
    }

    /**
     * Middle level of the reply: __typename is required, while purchase may be null because its
     * field is optional.
     */
    public static class CreatePurchase {
        static final ResponseField[] FIELDS;
        final String typename;
        final CreatePurchaseMutation2.Purchase2 purchase;
        private transient volatile String toStringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeCalculated;

        public CreatePurchase(String typename, CreatePurchaseMutation2.Purchase2 purchase) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // Unlike typename, purchase is not checked for null, which is why equals, hashCode and
            // toString allow a null purchase.
            this.purchase = purchase;
        }

        public String toString() {
            if (this.toStringCache == null) {
                this.toStringCache = "CreatePurchase{__typename=" + this.typename + ", purchase=" + this.purchase + "}";
            }

            return this.toStringCache;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof CreatePurchaseMutation2.CreatePurchase) {
                    CreatePurchaseMutation2.CreatePurchase that = (CreatePurchaseMutation2.CreatePurchase) o;
                    return this.typename.equals(that.typename) && (this.purchase == null ? that.purchase == null : this.purchase.equals(that.purchase));
                } else {
                    return false;
                }
            }
        }

        public int hashCode() {
            if (!this.hashCodeCalculated) {
                this.hashCodeCache = 1;
                this.hashCodeCache *= 1000003;
                this.hashCodeCache ^= this.typename.hashCode();
                this.hashCodeCache *= 1000003;
                // A null purchase adds 0 to the hash.
                this.hashCodeCache ^= this.purchase == null ? 0 : this.purchase.hashCode();
                this.hashCodeCalculated = true;
            }

            return this.hashCodeCache;
        }

        static {
            // The second entry is marked optional (true), so a null purchase in the reply is
            // accepted.
            FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST), ResponseField.forObject("purchase", "purchase", null, true, Collections.EMPTY_LIST)};
        }

        public static final class CreatePurchaseMapper implements ResponseFieldMapper<CreatePurchaseMutation2.CreatePurchase> {
            /**
             * Built once and reused for every map call.
             */
            final CreatePurchaseMutation2.Purchase2.PurchaseMapper purchaseMapper = new CreatePurchaseMutation2.Purchase2.PurchaseMapper();

            public CreatePurchaseMapper() {
            }

            @Override
            public CreatePurchaseMutation2.CreatePurchase map(ResponseReader reader) {
                String __typename = reader.readString(CreatePurchaseMutation2.CreatePurchase.FIELDS[0]);
                // The nested reader is scoped to the purchase object, and the result is passed
                // straight to the constructor, which accepts null here.
                final CreatePurchaseMutation2.Purchase2 purchase = (CreatePurchaseMutation2.Purchase2) reader.readObject(CreatePurchaseMutation2.CreatePurchase.FIELDS[1], new ResponseReader.ObjectReader<CreatePurchaseMutation2.Purchase2>() {
                    @Override
                    public CreatePurchaseMutation2.Purchase2 read(ResponseReader reader) {
                        return CreatePurchaseMapper.this.purchaseMapper.map(reader);
                    }
                });
                return new CreatePurchaseMutation2.CreatePurchase(__typename, purchase);
            }
        }
    }
}
