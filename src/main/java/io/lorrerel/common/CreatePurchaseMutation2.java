package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import type.CustomType;

/**
 * A GraphQL mutation that records a purchase and returns the new purchase id. Instances are
 * immutable once built; the variables are fixed at construction.
 */
public final class CreatePurchaseMutation2 implements a0.m_2 {
    public static final String OPERATION_DOCUMENT = c0.k_2.a(
            "mutation createPurchase($projectId: String!, $orderId: String!, $receipt: String!, $signature: String!, $itemId: String!, $storeId: String!, $country: String, $paymentId: String!, $currency: String!, $price: Float!, $iapVersion: Int, $userdata: String) {\n"
                    + "  createPurchase(input: {projectId: $projectId, orderId: $orderId, receipt: $receipt, signature: $signature, itemId: $itemId, storeId: $storeId, country: $country, paymentId: $paymentId, currency: $currency, price: $price, iapVersion: $iapVersion, userdata: $userdata}) {\n"
                    + "    __typename\n"
                    + "    purchase {\n"
                    + "      __typename\n"
                    + "      id\n"
                    + "    }\n"
                    + "  }\n"
                    + "}");

    public static final a0.o_2 OPERATION_NAME = new a0.o_2() {
        @Override
        public String name() {
            return "createPurchase";
        }
    };

    private final CreatePurchaseMutation2.CreatePurchaseVariables variables;

    public CreatePurchaseMutation2(String projectId, String orderId,
                                   String receipt, String signature,
                                   String itemId, String storeId,
                                   a0.k_2<String> country, String paymentId,
                                   String currency, double price,
                                   a0.k_2<Integer> iapVersion, a0.k_2<String> userdata) {
        // Every argument is checked for null, including the three optional wrappers; an unset
        // optional must be passed as an empty wrapper, never as null.
        c0.p_2.b(projectId, "projectId == null");
        c0.p_2.b(orderId, "orderId == null");
        c0.p_2.b(receipt, "receipt == null");
        c0.p_2.b(signature, "signature == null");
        c0.p_2.b(itemId, "itemId == null");
        c0.p_2.b(storeId, "storeId == null");
        c0.p_2.b(country, "country == null");
        c0.p_2.b(paymentId, "paymentId == null");
        c0.p_2.b(currency, "currency == null");
        c0.p_2.b(iapVersion, "iapVersion == null");
        c0.p_2.b(userdata, "userdata == null");
        // The primitive price needs no null check; a price never set through the builder goes out
        // as 0.0.
        variables = new CreatePurchaseMutation2.CreatePurchaseVariables(projectId, orderId, receipt, signature, itemId, storeId, country, paymentId, currency, price, iapVersion, userdata);
    }

    /**
     * Prefer the builder, which supplies empty wrappers for the optional fields so callers can
     * leave them unset.
     */
    public static CreatePurchaseMutation2.CreatePurchaseBuilder newBuilder() {
        return new CreatePurchaseMutation2.CreatePurchaseBuilder();
    }

    // Identifier of this operation.
    @Override
    public String a() {
        // Fixed identifier for this operation; it must change together with the query document, or
        // the server could match it to a different mutation.
        return "0a2c66ecc7cce50a9262f63baadfb7786d09264f6ae68535e01e6a929d6de417";
    }

    // Query document of this operation.
    @Override
    public String c() {
        return OPERATION_DOCUMENT;
    }

    // Variables sent with this operation.
    @Override
    public CreatePurchaseMutation2.CreatePurchaseVariables f() {
        return variables;
    }

    // Mapper that reads the response data.
    @Override
    public c0.m_2<CreatePurchaseMutation2.CreatePurchaseData> b() {
        return new CreatePurchaseMutation2.CreatePurchaseData.CreatePurchaseDataMapper();
    }

    // Wraps the parsed response data.
    @Override
    public Object d(a0.n_2.b_2 data) {
        return castData((CreatePurchaseMutation2.CreatePurchaseData) data);
    }

    public CreatePurchaseMutation2.CreatePurchaseData castData(CreatePurchaseMutation2.CreatePurchaseData data) {
        return data;
    }

    @Override
    public a0.o_2 name() {
        return OPERATION_NAME;
    }

    // Builds the request body for this operation.
    @Override
    public E2.h_2 e(boolean autoPersistQueries, boolean withQueryDocument, a0.t_2 scalarTypeAdapters) {
        // Passing false for withQueryDocument sends only the identifier, so the server has to know
        // this operation already.
        return c0.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    /**
     * Collects arguments one by one; only build() checks that the required ones are present.
     */
    public static final class CreatePurchaseBuilder {
        private String projectId;
        private String orderId;
        private String receipt;
        private String signature;
        private String itemId;
        private String storeId;
        /**
         * Optional fields start as empty wrappers, so an untouched field is left out of the
         * request instead of being sent as null.
         */
        private a0.k_2<String> country = a0.k_2.a();
        private String paymentId;
        private String currency;
        private double price;
        private a0.k_2<Integer> iapVersion = a0.k_2.a();
        private a0.k_2<String> userdata = a0.k_2.a();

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

        public CreatePurchaseMutation2.CreatePurchaseBuilder country(String country) {
            // The setter wraps whatever it receives, so passing null here marks the field as set
            // and sends an explicit null, which is not the same as leaving it unset.
            this.country = a0.k_2.b(country);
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
            this.iapVersion = a0.k_2.b(iapVersion);
            return this;
        }

        public CreatePurchaseMutation2.CreatePurchaseBuilder userdata(String userdata) {
            this.userdata = a0.k_2.b(userdata);
            return this;
        }

        /**
         * Fails on the first missing required field, in the order listed here; country, iapVersion
         * and userdata are never checked because they always hold a wrapper.
         */
        public CreatePurchaseMutation2 build() {
            c0.p_2.b(projectId, "projectId == null");
            c0.p_2.b(orderId, "orderId == null");
            c0.p_2.b(receipt, "receipt == null");
            c0.p_2.b(signature, "signature == null");
            c0.p_2.b(itemId, "itemId == null");
            c0.p_2.b(storeId, "storeId == null");
            c0.p_2.b(paymentId, "paymentId == null");
            c0.p_2.b(currency, "currency == null");
            return new CreatePurchaseMutation2(projectId, orderId, receipt, signature, itemId, storeId, country, paymentId, currency, price, iapVersion, userdata);
        }
    }

    /**
     * Holds the request variables in two forms kept in step: the fields used by the writer, and an
     * ordered map for callers that read values by name.
     */
    public static final class CreatePurchaseVariables extends a0.n_2.c_2 {
        private final a0.k_2<String> country;

        private final a0.k_2<Integer> iapVersion;

        private final a0.k_2<String> userdata;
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


        CreatePurchaseVariables(String projectId, String orderId, String receipt, String signature, String itemId, String storeId, a0.k_2<String> country, String paymentId, String currency, double price, a0.k_2<Integer> iapVersion, a0.k_2<String> userdata) {
            // A LinkedHashMap keeps insertion order, so the map lists variables in the same order
            // as the query declares them.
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
            // Optional values enter the map only when set. With country unset, the map has no
            // "country" key at all; it does not hold a null value.
            if (country.b) {
                this.values.put("country", country.a);
            }

            this.values.put("paymentId", paymentId);
            this.values.put("currency", currency);
            // The double is autoboxed to Double in the map, while the writer below sends the
            // primitive.
            this.values.put("price", price);
            if (iapVersion.b) {
                this.values.put("iapVersion", iapVersion.a);
            }

            if (userdata.b) {
                this.values.put("userdata", userdata.a);
            }

        }

        // Writes the variables; optional ones only when set.
        @Override
        public c0.f_2 b() {
            // The write order and the set-only rule here must match the map built in the
            // constructor, or the two views of the variables would differ.
            return new c0.f_2() {
                @Override
                public void a(c0.g_2 writer) {
                    writer.a("projectId", CreatePurchaseMutation2.CreatePurchaseVariables.this.projectId);
                    writer.a("orderId", CreatePurchaseMutation2.CreatePurchaseVariables.this.orderId);
                    writer.a("receipt", CreatePurchaseMutation2.CreatePurchaseVariables.this.receipt);
                    writer.a("signature", CreatePurchaseMutation2.CreatePurchaseVariables.this.signature);
                    writer.a("itemId", CreatePurchaseMutation2.CreatePurchaseVariables.this.itemId);
                    writer.a("storeId", CreatePurchaseMutation2.CreatePurchaseVariables.this.storeId);
                    if (CreatePurchaseMutation2.CreatePurchaseVariables.this.country.b) {
                        writer.a("country", (String) CreatePurchaseMutation2.CreatePurchaseVariables.this.country.a);
                    }

                    writer.a("paymentId", CreatePurchaseMutation2.CreatePurchaseVariables.this.paymentId);
                    writer.a("currency", CreatePurchaseMutation2.CreatePurchaseVariables.this.currency);
                    writer.f("price", CreatePurchaseMutation2.CreatePurchaseVariables.this.price);
                    if (CreatePurchaseMutation2.CreatePurchaseVariables.this.iapVersion.b) {
                        writer.b("iapVersion", (Integer) CreatePurchaseMutation2.CreatePurchaseVariables.this.iapVersion.a);
                    }

                    if (CreatePurchaseMutation2.CreatePurchaseVariables.this.userdata.b) {
                        writer.a("userdata", (String) CreatePurchaseMutation2.CreatePurchaseVariables.this.userdata.a);
                    }

                }
            };
        }

        @Override
        public Map<String, Object> c() {
            // Read-only view; the map itself is private and fixed after construction, so callers
            // cannot change the variables.
            return Collections.unmodifiableMap(this.values);
        }
    }

    /**
     * Top-level response data. createPurchase may be null because its field is declared nullable
     * in FIELDS.
     */
    public static class CreatePurchaseData implements a0.n_2.b_2 {
        static final a0.r_2[] FIELDS;
        final CreatePurchaseMutation2.CreatePurchase createPurchase;
        private transient volatile String toStringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeCalculated;

        public CreatePurchaseData(CreatePurchaseMutation2.CreatePurchase createPurchase) {
            this.createPurchase = createPurchase;
        }

        public String toString() {
            // The string is cached lazily. Two threads may both build it, but they produce the
            // same value, so the race does no harm.
            if (this.toStringCache == null) {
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
                    return this.createPurchase == null ? that.createPurchase == null : this.createPurchase.equals(that.createPurchase);
                } else {
                    return false;
                }
            }
        }

        /**
         * Computed once and cached. The value only depends on final fields, so caching it is
         * consistent.
         */
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                this.hashCodeCache = 1;
                // Starts at 1, multiplies by 1000003 and XORs in each field; a null field adds 0,
                // which keeps equal objects equal in hash.
                this.hashCodeCache *= 1000003;
                this.hashCodeCache ^= this.createPurchase == null ? 0 : this.createPurchase.hashCode();
                this.hashCodeCalculated = true;
            }

            return this.hashCodeCache;
        }

        static {
            // Describes the createPurchase field with an "input" argument whose twelve entries
            // each refer to the query variable of the same name; the names must match the
            // variables map keys.
            FIELDS = new a0.r_2[]{a0.r_2.f("createPurchase", "createPurchase", (new c0.o_2(1)).b("input", (new c0.o_2(12)).b("projectId", (new c0.o_2(2)).b("kind", "Variable").b("variableName", "projectId").a()).b("orderId", (new c0.o_2(2)).b("kind", "Variable").b("variableName", "orderId").a()).b("receipt", (new c0.o_2(2)).b("kind", "Variable").b("variableName", "receipt").a()).b("signature", (new c0.o_2(2)).b("kind", "Variable").b("variableName", "signature").a()).b("itemId", (new c0.o_2(2)).b("kind", "Variable").b("variableName", "itemId").a()).b("storeId", (new c0.o_2(2)).b("kind", "Variable").b("variableName", "storeId").a()).b("country", (new c0.o_2(2)).b("kind", "Variable").b("variableName", "country").a()).b("paymentId", (new c0.o_2(2)).b("kind", "Variable").b("variableName", "paymentId").a()).b("currency", (new c0.o_2(2)).b("kind", "Variable").b("variableName", "currency").a()).b("price", (new c0.o_2(2)).b("kind", "Variable").b("variableName", "price").a()).b("iapVersion", (new c0.o_2(2)).b("kind", "Variable").b("variableName", "iapVersion").a()).b("userdata", (new c0.o_2(2)).b("kind", "Variable").b("variableName", "userdata").a()).a()).a(), true, Collections.EMPTY_LIST)};
        }

        public static final class CreatePurchaseDataMapper implements c0.m_2<CreatePurchaseMutation2.CreatePurchaseData> {
            final CreatePurchaseMutation2.CreatePurchase.CreatePurchaseMapper createPurchaseMapper = new CreatePurchaseMutation2.CreatePurchase.CreatePurchaseMapper();

            public CreatePurchaseDataMapper() {
            }

            @Override
            public CreatePurchaseMutation2.CreatePurchaseData a(c0.n_2 reader) {
                // The reader calls the nested mapper only when the field has a value, so a null
                // createPurchase is passed on to the data object as null.
                final CreatePurchaseMutation2.CreatePurchase createPurchase = (CreatePurchaseMutation2.CreatePurchase) reader.a(CreatePurchaseMutation2.CreatePurchaseData.FIELDS[0], new c0.n_2.c_2<CreatePurchaseMutation2.CreatePurchase>() {
                    @Override
                    public CreatePurchaseMutation2.CreatePurchase a(c0.n_2 reader) {
                        return CreatePurchaseDataMapper.this.createPurchaseMapper.a(reader);
                    }
                });
                return new CreatePurchaseMutation2.CreatePurchaseData(createPurchase);
            }
        }
    }

    /**
     * The purchase object from the response; both __typename and id are required and are checked
     * for null at construction.
     */
    public static class Purchase2 {
        static final a0.r_2[] FIELDS;
        final String typename;
        final String id;
        private transient volatile String toStringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeCalculated;

        public Purchase2(String typename, String id) {
            this.typename = c0.p_2.b(typename, "__typename == null");
            this.id = c0.p_2.b(id, "id == null");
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
                    // No null checks are needed here because the constructor rejects nulls for
                    // both fields.
                    return this.typename.equals(that.typename) && this.id.equals(that.id);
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
                this.hashCodeCache ^= this.id.hashCode();
                this.hashCodeCalculated = true;
            }

            return this.hashCodeCache;
        }

        static {
            // id is read through the custom ID scalar type, not as a plain string, so its adapter
            // determines how the value is decoded.
            FIELDS = new a0.r_2[]{a0.r_2.g("__typename", "__typename", null, false, Collections.EMPTY_LIST), a0.r_2.b("id", "id", null, false, CustomType.ID, Collections.EMPTY_LIST)};
        }

        public static final class PurchaseMapper implements c0.m_2<CreatePurchaseMutation2.Purchase2> {
            public PurchaseMapper() {
            }

            @Override
            public CreatePurchaseMutation2.Purchase2 a(c0.n_2 reader) {
                String __typename = reader.g(CreatePurchaseMutation2.Purchase2.FIELDS[0]);
                String id = (String) reader.c((a0.r_2.b_2) CreatePurchaseMutation2.Purchase2.FIELDS[1]);
                return new CreatePurchaseMutation2.Purchase2(__typename, id);
            }
        }
    }

    /**
     * Mutation result wrapper. purchase is nullable, so callers must handle a response that
     * carries no purchase.
     */
    public static class CreatePurchase {
        static final a0.r_2[] FIELDS;
        final String typename;
        final CreatePurchaseMutation2.Purchase2 purchase;
        private transient volatile String toStringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeCalculated;

        public CreatePurchase(String typename, CreatePurchaseMutation2.Purchase2 purchase) {
            this.typename = c0.p_2.b(typename, "__typename == null");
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
                    // typename can never be null, but purchase can, so only purchase gets the
                    // null-safe comparison.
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
                this.hashCodeCache ^= this.purchase == null ? 0 : this.purchase.hashCode();
                this.hashCodeCalculated = true;
            }

            return this.hashCodeCache;
        }

        static {
            FIELDS = new a0.r_2[]{a0.r_2.g("__typename", "__typename", null, false, Collections.EMPTY_LIST), a0.r_2.f("purchase", "purchase", null, true, Collections.EMPTY_LIST)};
        }

        public static final class CreatePurchaseMapper implements c0.m_2<CreatePurchaseMutation2.CreatePurchase> {
            final CreatePurchaseMutation2.Purchase2.PurchaseMapper purchaseMapper = new CreatePurchaseMutation2.Purchase2.PurchaseMapper();

            public CreatePurchaseMapper() {
            }

            @Override
            public CreatePurchaseMutation2.CreatePurchase a(c0.n_2 reader) {
                // Fields are read in the FIELDS order; index 0 must stay __typename and index 1
                // purchase.
                String __typename = reader.g(CreatePurchaseMutation2.CreatePurchase.FIELDS[0]);
                final CreatePurchaseMutation2.Purchase2 purchase = (CreatePurchaseMutation2.Purchase2) reader.a(CreatePurchaseMutation2.CreatePurchase.FIELDS[1], new c0.n_2.c_2<CreatePurchaseMutation2.Purchase2>() {
                    @Override
                    public CreatePurchaseMutation2.Purchase2 a(c0.n_2 reader) {
                        return CreatePurchaseMapper.this.purchaseMapper.a(reader);
                    }
                });
                return new CreatePurchaseMutation2.CreatePurchase(__typename, purchase);
            }
        }
    }
}
