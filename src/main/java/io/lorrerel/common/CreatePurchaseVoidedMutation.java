/*
 * Builds the GraphQL mutation that records a voided purchase, and reads back the id of the
 * purchase the server returns. Callers construct it through the public constructor or through
 * Builder, which collects the thirteen arguments. The arguments are stored in Variables, which
 * both exposes them as a map and writes them to the request body. Apollo then calls
 * composeRequestBody and one of the parse overloads. Parsing walks Data.Mapper, then
 * CreatePurchaseVoided.Mapper, then Purchase.Mapper, each reading its own static FIELDS array, to
 * build immutable value objects with cached toString and hashCode.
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
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import type.CustomType;

public final class CreatePurchaseVoidedMutation implements Mutation<CreatePurchaseVoidedMutation.Data, CreatePurchaseVoidedMutation.Data, CreatePurchaseVoidedMutation.Variables> {
    /**
     * The document is minified once, when the class loads, and is shared by every instance. Its
     * variable list and its input object must name the same thirteen keys that Variables writes,
     * because the server binds values by these names.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation createPurchaseVoided($projectId: String!, $voidedId: String!, $orderId: String!, $receipt: String!, $signature: String!, $itemId: String!, $storeId: String!, $country: String, $paymentId: String!, $currency: String!, $price: Float!, $iapVersion: Int, $userdata: String) {\n"
                    + "  createPurchaseVoided(input: {projectId: $projectId, voidedId: $voidedId, orderId: $orderId, receipt: $receipt, signature: $signature, itemId: $itemId, storeId: $storeId, country: $country, paymentId: $paymentId, currency: $currency, price: $price, iapVersion: $ iapVersion, userdata: $userdata}) {\n"
                    + "    __typename\n"
                    + "    purchase {\n"
                    + "      __typename\n"
                    + "      id\n"
                    + "    }\n"
                    + "  }\n"
                    + "}");

    /**
     * A single shared name instance, returned by name() for every mutation object of this class.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "createPurchaseVoided";
        }
    };

    /**
     * Set once in the constructor; every request body built from this instance reads its values
     * from here.
     */
    private final Variables variables;

    /**
     * The three Input parameters carry optional values, but the Input wrappers themselves must not
     * be null. An absent Input means the key is left out of the request, whereas a wrapped null is
     * sent explicitly.
     */
    public CreatePurchaseVoidedMutation(@NotNull String projectId, @NotNull String voidedId,
                                        @NotNull String orderId, @NotNull String receipt,
                                        @NotNull String signature, @NotNull String itemId,
                                        @NotNull String storeId, @NotNull Input<String> country,
                                        @NotNull String paymentId, @NotNull String currency,
                                        double price, @NotNull Input<Integer> iapVersion,
                                        @NotNull Input<String> userdata) {
        // These checks run even when Builder.build has already checked the same strings, because
        // callers can also reach this constructor directly. A null argument fails here, before any
        // Variables object is created.
        Utils.checkNotNull(projectId, "projectId == null");
        Utils.checkNotNull(voidedId, "voidedId == null");
        Utils.checkNotNull(orderId, "orderId == null");
        Utils.checkNotNull(receipt, "receipt == null");
        Utils.checkNotNull(signature, "signature == null");
        Utils.checkNotNull(itemId, "itemId == null");
        Utils.checkNotNull(storeId, "storeId == null");
        Utils.checkNotNull(country, "country == null");
        Utils.checkNotNull(paymentId, "paymentId == null");
        Utils.checkNotNull(currency, "currency == null");
        Utils.checkNotNull(iapVersion, "iapVersion == null");
        Utils.checkNotNull(userdata, "userdata == null");
        // Variables copies the arguments into its fields and its value map in a single step, so
        // this object holds no copy of its own.
        variables = new CreatePurchaseVoidedMutation.Variables(projectId, voidedId, orderId, receipt,
                signature, itemId, storeId, country, paymentId, currency, price, iapVersion, userdata);
    }

    @Override
    public String operationId() {
        return "5a254d4494530768d6c982e866d38920042f32bb4ac34aaeb66d22f54d9f7f00";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Data serves as both the raw and the wrapped result type here, so the parsed object is handed
     * back unchanged.
     */
    @Override
    public CreatePurchaseVoidedMutation.Data wrapData(CreatePurchaseVoidedMutation.Data data) {
        return data;
    }

    @Override
    public CreatePurchaseVoidedMutation.Variables variables() {
        return variables;
    }

    /**
     * A new mapper tree is built for each call. Each mapper creates its child mapper in a field
     * initializer, so mappers are not shared between parses.
     */
    @Override
    public ResponseFieldMapper<CreatePurchaseVoidedMutation.Data> responseFieldMapper() {
        return new CreatePurchaseVoidedMutation.Data.Mapper();
    }

    /**
     * This overload passes both flags through unchanged to Apollo's composer, which assembles the
     * body from operationId(), queryDocument() and variables().
     */
    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
                                         ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    /**
     * Each of the other parse overloads ends in this one. It lets Apollo's simple parser read the
     * JSON and apply responseFieldMapper() to the data section.
     */
    @Override
    public Response<CreatePurchaseVoidedMutation.Data> parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, adapters);
    }

    @Override
    public Response<CreatePurchaseVoidedMutation.Data> parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
        // The bytes are copied into an okio Buffer, so byte input reuses the stream-based path
        // above.
        return parse(new Buffer().write(bytes), adapters);
    }

    @Override
    public Response<CreatePurchaseVoidedMutation.Data> parse(BufferedSource source) throws IOException {
        // Uses the library's default scalar adapters, so custom scalars such as the purchase id
        // are decoded only with the built-in mappings.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<CreatePurchaseVoidedMutation.Data> parse(ByteString bytes) throws IOException {
        return parse(bytes, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
        // Fixes auto-persisting off and query inclusion on, so this body always carries the full
        // QUERY_DOCUMENT text.
        return OperationRequestBodyComposer.compose(this, false, true, adapters);
    }

    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Returns a fresh, empty builder on every call, so builders are never shared between callers.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable and not thread-safe; each setter returns this so calls can be chained. Required
     * strings start as null and are only checked in build().
     */
    public static final class Builder {
        private @NotNull String projectId;
        private @NotNull String voidedId;
        private @NotNull String orderId;
        private @NotNull String receipt;
        private @NotNull String signature;
        private @NotNull String itemId;
        private @NotNull String storeId;
        /**
         * The three optional fields start as absent, so they are left out of the request unless
         * their setter is called.
         */
        private @NotNull Input<String> country = Input.absent();
        private @NotNull String paymentId;
        private @NotNull String currency;
        /**
         * A primitive double with no check in build(), so a price that is never set goes out as
         * 0.0.
         */
        private double price;
        private @NotNull Input<Integer> iapVersion = Input.absent();
        private @NotNull Input<String> userdata = Input.absent();

        Builder() {
        }

        public Builder projectId(@NotNull String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder voidedId(@NotNull String voidedId) {
            this.voidedId = voidedId;
            return this;
        }

        public Builder orderId(@NotNull String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder receipt(@NotNull String receipt) {
            this.receipt = receipt;
            return this;
        }

        public Builder signature(@NotNull String signature) {
            this.signature = signature;
            return this;
        }

        public Builder itemId(@NotNull String itemId) {
            this.itemId = itemId;
            return this;
        }

        public Builder storeId(@NotNull String storeId) {
            this.storeId = storeId;
            return this;
        }

        /**
         * Input.fromNullable marks the value as defined even when it is null. Calling
         * country(null) therefore sends an explicit null, while never calling it omits the key.
         */
        public Builder country(@Nullable String country) {
            this.country = Input.fromNullable(country);
            return this;
        }

        public Builder paymentId(@NotNull String paymentId) {
            this.paymentId = paymentId;
            return this;
        }

        public Builder currency(@NotNull String currency) {
            this.currency = currency;
            return this;
        }

        public Builder price(double price) {
            this.price = price;
            return this;
        }

        /**
         * Works like country(): once this setter has been called, the key is written, even when
         * the value is null.
         */
        public Builder iapVersion(@Nullable Integer iapVersion) {
            this.iapVersion = Input.fromNullable(iapVersion);
            return this;
        }

        public Builder userdata(@Nullable String userdata) {
            this.userdata = Input.fromNullable(userdata);
            return this;
        }

        /**
         * Only the nine required strings are checked. The three Input fields cannot be null at
         * this point, because their defaults and setters always assign a wrapper. The constructor
         * then checks the arguments a second time.
         */
        public CreatePurchaseVoidedMutation build() {
            Utils.checkNotNull(projectId, "projectId == null");
            Utils.checkNotNull(voidedId, "voidedId == null");
            Utils.checkNotNull(orderId, "orderId == null");
            Utils.checkNotNull(receipt, "receipt == null");
            Utils.checkNotNull(signature, "signature == null");
            Utils.checkNotNull(itemId, "itemId == null");
            Utils.checkNotNull(storeId, "storeId == null");
            Utils.checkNotNull(paymentId, "paymentId == null");
            Utils.checkNotNull(currency, "currency == null");
            return new CreatePurchaseVoidedMutation(projectId, voidedId, orderId, receipt, signature,
                    itemId, storeId, country, paymentId, currency, price, iapVersion, userdata);
        }
    }

    /**
     * Immutable holder of the arguments. It offers two views of the same data: valueMap() for code
     * that reads variables by name, and marshaller() for writing the JSON body.
     */
    public static final class Variables extends Operation.Variables {
        private final @NotNull String projectId;
        private final @NotNull String voidedId;
        private final @NotNull String orderId;
        private final @NotNull String receipt;
        private final @NotNull String signature;
        private final @NotNull String itemId;
        private final @NotNull String storeId;
        private final @NotNull Input<String> country;
        private final @NotNull String paymentId;
        private final @NotNull String currency;
        private final double price;
        private final @NotNull Input<Integer> iapVersion;
        private final @NotNull Input<String> userdata;
        /**
         * A LinkedHashMap keeps the keys in the order they are inserted below, which matches the
         * order used in the query signature and in marshal(). The field is transient, so it is not
         * part of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(@NotNull String projectId, @NotNull String voidedId, @NotNull String orderId,
                  @NotNull String receipt, @NotNull String signature, @NotNull String itemId,
                  @NotNull String storeId, @NotNull Input<String> country, @NotNull String paymentId,
                  @NotNull String currency, double price, @NotNull Input<Integer> iapVersion,
                  @NotNull Input<String> userdata) {
            this.projectId = projectId;
            this.voidedId = voidedId;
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
            // Required values are always put into the map, so the map holds between ten and
            // thirteen entries depending on how many optional inputs are defined.
            this.valueMap.put("projectId", projectId);
            this.valueMap.put("voidedId", voidedId);
            this.valueMap.put("orderId", orderId);
            this.valueMap.put("receipt", receipt);
            this.valueMap.put("signature", signature);
            this.valueMap.put("itemId", itemId);
            this.valueMap.put("storeId", storeId);
            // An absent Input adds no key at all. A defined Input with a null value stores the key
            // with null, keeping "omitted" distinct from "explicitly null".
            if (country.defined) {
                this.valueMap.put("country", country.value);
            }
            this.valueMap.put("paymentId", paymentId);
            this.valueMap.put("currency", currency);
            // The double is autoboxed into the map, while marshal() writes the raw primitive
            // through writeDouble.
            this.valueMap.put("price", price);
            if (iapVersion.defined) {
                this.valueMap.put("iapVersion", iapVersion.value);
            }
            if (userdata.defined) {
                this.valueMap.put("userdata", userdata.value);
            }
        }

        /**
         * Returns a read-only view rather than a copy. Callers cannot change it, but it reflects
         * this object's own map.
         */
        @Override public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }

        /**
         * A new marshaller is created per call. It captures the final fields, not valueMap, so
         * both views agree only because the constructor fills them from the same arguments.
         */
        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("projectId", projectId);
                    writer.writeString("voidedId", voidedId);
                    writer.writeString("orderId", orderId);
                    writer.writeString("receipt", receipt);
                    writer.writeString("signature", signature);
                    writer.writeString("itemId", itemId);
                    writer.writeString("storeId", storeId);
                    // Uses the same defined checks as the constructor, so a key that is left out
                    // of valueMap is also left out of the JSON.
                    if (country.defined) {
                        writer.writeString("country", country.value);
                    }
                    writer.writeString("paymentId", paymentId);
                    writer.writeString("currency", currency);
                    writer.writeDouble("price", price);
                    if (iapVersion.defined) {
                        // iapVersion.value is an Integer and is unboxed for writeInt, so a defined
                        // null here throws NullPointerException during marshalling.
                        writer.writeInt("iapVersion", iapVersion.value);
                    }
                    if (userdata.defined) {
                        writer.writeString("userdata", userdata.value);
                    }
                }
            };
        }
    }

    /**
     * Root of the response. It holds the single createPurchaseVoided object, which may be null.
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

        static final ResponseField[] FIELDS = {
                ResponseField.forObject("createPurchaseVoided", "createPurchaseVoided",
                        new UnmodifiableMapBuilder<String, Object>(1)
                                .put("input", new UnmodifiableMapBuilder<String, Object>(13).put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "projectId")
                                        .build()).put("voidedId", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "voidedId")
                                        .build()).put("orderId", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "orderId")
                                        .build()).put("receipt", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "receipt")
                                        .build()).put("signature", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "signature")
                                        .build()).put("itemId", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "itemId")
                                        .build()).put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "storeId")
                                        .build()).put("country", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "country")
                                        .build()).put("paymentId", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "paymentId")
                                        .build()).put("currency", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "currency")
                                        .build()).put("price", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "price")
                                        .build()).put("iapVersion", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "iapVersion")
                                        .build()).put("userdata", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "userdata")
                                        .build()).build())
                                .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Null when the server returns null for the mutation field; equals, hashCode and toString
         * all handle that case.
         */
        final @Nullable CreatePurchaseVoidedMutation.CreatePurchaseVoided createPurchaseVoided;

        /**
         * These three cache fields are transient and volatile. Concurrent callers may each compute
         * the value once, but they produce equal results, so any of them can be kept.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(@Nullable CreatePurchaseVoidedMutation.CreatePurchaseVoided createPurchaseVoided) {
            this.createPurchaseVoided = createPurchaseVoided;
        }

        @Override
        public String toString() {
            // The string is built on first use and then reused. This relies on the object being
            // immutable after construction.
            if ($toString == null) {
                $toString = "Data{"
                        + "createPurchaseVoided=" + createPurchaseVoided
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Two Data objects are equal when both hold null, or when their nested objects are
                // equal by value.
                return this.createPurchaseVoided == null ? that.createPurchaseVoided == null
                        : this.createPurchaseVoided.equals(that.createPurchaseVoided);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The flag, rather than a zero check, marks the hash as computed, so a real hash of 0
            // is cached as well. For example, with a null field the result is 1 × 1000003 XOR 0,
            // which is 1000003.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (createPurchaseVoided == null) ? 0 : createPurchaseVoided.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds one child mapper for the nested object and reuses it for each map call on this
         * instance.
         */
        public static final class Mapper implements ResponseFieldMapper<CreatePurchaseVoidedMutation.Data> {
            final CreatePurchaseVoidedMutation.CreatePurchaseVoided.Mapper createPurchaseVoidedFieldMapper = new CreatePurchaseVoidedMutation.CreatePurchaseVoided.Mapper();

            @Override
            public CreatePurchaseVoidedMutation.Data map(ResponseReader reader) {
                // FIELDS[0] supplies the response key and the arguments. The anonymous
                // ObjectReader hands the nested JSON object to the child mapper, and its result,
                // or null, becomes the Data payload.
                final CreatePurchaseVoidedMutation.CreatePurchaseVoided createPurchaseVoided = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<CreatePurchaseVoidedMutation.CreatePurchaseVoided>() {
                    @Override
                    public CreatePurchaseVoidedMutation.CreatePurchaseVoided read(ResponseReader reader) {
                        return createPurchaseVoidedFieldMapper.map(reader);
                    }
                });
                return new CreatePurchaseVoidedMutation.Data(createPurchaseVoided);
            }
        }
    }

    /**
     * Payload of the mutation field. It holds the server-side type name and an optional purchase.
     */
    public static class CreatePurchaseVoided {
        /**
         * The order of this array is the order the mapper reads in. __typename is declared
         * non-optional and purchase optional, matching the checks in the constructor.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("purchase", "purchase", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final @NotNull String __typename;

        final @Nullable Purchase purchase;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public CreatePurchaseVoided(@NotNull String __typename, @Nullable Purchase purchase) {
            // checkNotNull returns its argument, so a response without __typename fails here with
            // NullPointerException instead of producing a half-built object.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.purchase = purchase;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "CreatePurchaseVoided{"
                        + "__typename=" + __typename + ", "
                        + "purchase=" + purchase
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CreatePurchaseVoided) {
                CreatePurchaseVoided that = (CreatePurchaseVoided) o;
                // __typename can be dereferenced directly because the constructor guarantees it is
                // non-null, while purchase needs a null-safe comparison.
                return this.__typename.equals(that.__typename)
                        && (this.purchase == null ? that.purchase == null : this.purchase.equals(that.purchase));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Two fields are folded in: h = ((1 × 1000003) XOR typenameHash) × 1000003 XOR
            // purchaseHash, with 0 used for a null purchase.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (purchase == null) ? 0 : purchase.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Maps a single createPurchaseVoided object; its nested Purchase mapper is reused across
         * calls.
         */
        public static final class Mapper implements ResponseFieldMapper<CreatePurchaseVoidedMutation.CreatePurchaseVoided> {
            final CreatePurchaseVoidedMutation.Purchase.Mapper purchaseFieldMapper = new CreatePurchaseVoidedMutation.Purchase.Mapper();

            @Override
            public CreatePurchaseVoidedMutation.CreatePurchaseVoided map(ResponseReader reader) {
                // The fields are read by index into FIELDS. Reordering that array without updating
                // these indexes would read the wrong field.
                final String __typename = reader.readString(FIELDS[0]);
                final Purchase purchase = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Purchase>() {
                    @Override
                    public Purchase read(ResponseReader reader) {
                        return purchaseFieldMapper.map(reader);
                    }
                });
                return new CreatePurchaseVoidedMutation.CreatePurchaseVoided(__typename, purchase);
            }
        }
    }

    /**
     * The purchase selected by the mutation; only its type name and id are requested.
     */
    public static class Purchase {
        /**
         * id is read as the ID custom scalar instead of a plain string, so the registered scalar
         * adapters decide how it is converted. Both fields are non-optional.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
        };

        final @NotNull String __typename;

        final @NotNull String id;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both values are required. A null from the response throws NullPointerException here, and
         * that in turn fails the enclosing mapping.
         */
        public Purchase(@NotNull String __typename, @NotNull String id) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Purchase{"
                        + "__typename=" + __typename + ", "
                        + "id=" + id
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Purchase) {
                Purchase that = (Purchase) o;
                // Both fields are non-null by construction, so a plain equals on each is enough.
                return this.__typename.equals(that.__typename)
                        && this.id.equals(that.id);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses the same fold as CreatePurchaseVoided, but with no null branch, because both
            // fields are always present.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<CreatePurchaseVoidedMutation.Purchase> {
            @Override
            public CreatePurchaseVoidedMutation.Purchase map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The cast is needed because readCustomType accepts only a CustomTypeField, and
                // FIELDS[1] was built with forCustomType. The value is taken as a String, matching
                // the id field's type.
                final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                return new CreatePurchaseVoidedMutation.Purchase(__typename, id);
            }
        }
    }
}
