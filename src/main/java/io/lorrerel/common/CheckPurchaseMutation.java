package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GraphQL mutation that checks a purchase for a project, product and store. paymentId and userdata
 * are optional, and the server returns a status and a code.
 */
public final class CheckPurchaseMutation implements a0.m_2 {
    public static final String QUERY_DOCUMENT = c0.k_2.a(
            "mutation CheckPurchase($projectId: String!, $productId: String!, $storeId: String!, $paymentId: String, $userdata: String) {\n"
                    + "  checkPurchase(input: {projectId: $projectId, productId: $productId, storeId: $storeId, paymentId: $paymentId, userdata: $userdata}) {\n"
                    + "    __typename\n"
                    + "    status\n"
                    + "    code\n"
                    + "  }\n"
                    + "}");

    public static final a0.o_2 OPERATION_NAME = new a0.o_2() {
        @Override
        public String name() {
            return "CheckPurchase";
        }
    };

    private final Variables operationVariables;

    /**
     * The optional arguments are wrapped in a0.k_2, and the wrapper must not be null even when it
     * holds no value. Use the Builder to get unset wrappers by default.
     */
    public CheckPurchaseMutation(final String projectId, final String productId,
            final String storeId,
            final a0.k_2 paymentId,
            final a0.k_2 userdata) {
        c0.p_2.b(projectId, "projectId == null");
        c0.p_2.b(productId, "productId == null");
        c0.p_2.b(storeId, "storeId == null");
        // Only the wrapper is checked here, not its contents; an unset wrapper passes.
        c0.p_2.b(paymentId, "paymentId == null");
        c0.p_2.b(userdata, "userdata == null");
        operationVariables = new Variables(projectId, productId, storeId, paymentId, userdata);
    }

    public static Builder builder() {
        return new Builder();
    }

    // Operation id of this mutation.
    @Override
    public String a() {
        return "a61f632d134cb5d9b173c0dc189f349f1e2dd831cee3b04354b6c86fce7ba179";
    }

    // Mapper for the response data.
    @Override
    public c0.m_2 b() {
        return new Data.DataMapper();
    }

    // Query document.
    @Override
    public String c() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Object d(final a0.n_2.b_2 data) {
        return adaptData((Data) data);
    }

    // Builds the request for this operation.
    @Override
    public E2.h_2 e(final boolean status, final boolean failFast,
            final a0.t_2 responseContext) {
        return c0.h_2.a(this, status, failFast, responseContext);
    }

    // Operation variables.
    @Override
    public Variables f() {
        return operationVariables;
    }

    public Data adaptData(final Data data) {
        return data;
    }

    @Override
    public a0.o_2 name() {
        return OPERATION_NAME;
    }

    public static final class Builder {
        private String projectId;

        private String productId;

        private String storeId;

        /**
         * Defaults to the unset form, so omitting paymentId() leaves the variable out of the
         * request rather than sending null.
         */
        private a0.k_2 paymentId = a0.k_2.a();

        private a0.k_2 userdata = a0.k_2.a();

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
         * Any call marks the value as set, so passing null sends an explicit null for the nullable
         * String variable.
         */
        public Builder paymentId(final String paymentId) {
            this.paymentId = a0.k_2.b(paymentId);
            return this;
        }

        public Builder userdata(final String userdata) {
            this.userdata = a0.k_2.b(userdata);
            return this;
        }

        /**
         * Only the three required strings are checked. The optional wrappers are never null
         * because of their defaults.
         */
        public CheckPurchaseMutation build() {
            c0.p_2.b(projectId, "projectId == null");
            c0.p_2.b(productId, "productId == null");
            c0.p_2.b(storeId, "storeId == null");
            return new CheckPurchaseMutation(projectId, productId, storeId, paymentId, userdata);
        }
    }

    public static final class Variables extends a0.n_2.c_2 {
        private final String projectId;
        private final String productId;
        private final String storeId;
        private final a0.k_2 paymentId;
        private final a0.k_2 userdata;
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * The required values are always added. The optional ones are added only when their b flag
         * is set, so valueMap holds 3 to 5 entries.
         */
        Variables(final String projectId, final String productId,
                final String storeId,
                final a0.k_2 paymentId,
                final a0.k_2 userdata) {
            this.projectId = projectId;
            this.productId = productId;
            this.storeId = storeId;
            this.paymentId = paymentId;
            this.userdata = userdata;
            this.valueMap.put("projectId", projectId);
            this.valueMap.put("productId", productId);
            this.valueMap.put("storeId", storeId);
            if (paymentId.b) {
                this.valueMap.put("paymentId", paymentId.a);
            }
            if (userdata.b) {
                this.valueMap.put("userdata", userdata.a);
            }
        }

        // Writes the variables into the request.
        @Override
        public c0.f_2 b() {
            return new c0.f_2() {
                @Override
                public void a(final c0.g_2 writer) {
                    writer.a("projectId", projectId);
                    writer.a("productId", productId);
                    writer.a("storeId", storeId);
                    // Mirrors the valueMap rule: an unset optional is skipped completely, not
                    // written as null.
                    if (paymentId.b) {
                        writer.a("paymentId", (String) paymentId.a);
                    }
                    if (userdata.b) {
                        writer.a("userdata", (String) userdata.a);
                    }
                }
            };
        }

        // Variable values by name.
        @Override
        public Map<String, Object> c() {
            return Collections.unmodifiableMap(valueMap);
        }
    }

    public static class Data implements a0.n_2.b_2 {
        final CheckPurchase checkPurchase;
        /**
         * The input object has five entries, each a Variable reference. Unset optional variables
         * are still referenced here but are missing from the variables sent with the request.
         */
        static final a0.r_2[] FIELDS = new a0.r_2[]{
                a0.r_2.f("checkPurchase", "checkPurchase", new c0.o_2(1).b("input", new c0.o_2(5)
                        .b("projectId", new c0.o_2(2)
                                .b( "kind", "Variable")
                                .b( "variableName", "projectId")
                                .a()
                        )
                        .b("productId", new c0.o_2(2)
                                .b( "kind", "Variable")
                                .b( "variableName", "productId")
                                .a()
                        )
                        .b("storeId", new c0.o_2(2)
                                .b( "kind", "Variable")
                                .b( "variableName", "storeId")
                                .a()
                        )
                        .b("paymentId", new c0.o_2(2)
                                .b( "kind", "Variable")
                                .b( "variableName", "paymentId")
                                .a()
                        )
                        .b("userdata", new c0.o_2(2)
                                .b( "kind", "Variable")
                                .b( "variableName", "userdata")
                                .a()
                        )
                        .a()
                ).a(), true, Collections.emptyList())
        };
        /**
         * Lazy caches. Every field is final, so the cached values never change once set.
         */
        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public Data(final CheckPurchase checkPurchase) {
            this.checkPurchase = checkPurchase;
        }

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
                return (this.checkPurchase == null) ? that.checkPurchase == null : this.checkPurchase.equals(that.checkPurchase);
            }
            return false;
        }

        @Override
        public int hashCode() {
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

        public static final class DataMapper implements c0.m_2 {
            final CheckPurchase.Mapper checkPurchaseMapper = new CheckPurchase.Mapper();

            @Override
            public Data a(final c0.n_2 reader) {
                // checkPurchase stays null when the server returns no result object.
                final CheckPurchase checkPurchase = (CheckPurchase) reader.a(FIELDS[0], new c0.n_2.c_2() {
                    @Override
                    public CheckPurchase a(final c0.n_2 reader) {
                        return checkPurchaseMapper.a(reader);
                    }
                });
                return new Data(checkPurchase);
            }
        }
    }

    /**
     * status is a boxed Integer, so a missing status is null, not 0. code may also be null.
     */
    public static class CheckPurchase {
        final String typename;
        final Integer status;
        final String code;
        /**
         * Mapper reads these by index: 0 typename as a string, 1 status as an int through r_2.d, 2
         * code as a string. Keep the order.
         */
        static final a0.r_2[] FIELDS = new a0.r_2[]{
                a0.r_2.g("__typename", "__typename", null, false, Collections.emptyList()),
                a0.r_2.d("status", "status", null, true, Collections.emptyList()),
                a0.r_2.g("code", "code", null, true, Collections.emptyList())
        };
        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public CheckPurchase(final String typename, final Integer status,
                final String code) {
            // Throws when __typename is missing; the other fields accept null.
            this.typename = (String) c0.p_2.b(typename, "__typename == null");
            this.status = status;
            this.code = code;
        }

        public String getCode() {
            return this.code;
        }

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
            if (!hashCodeComputed) {
                // Three rounds of h = h * 1000003 ^ fieldHash, one per field in declaration order.
                // Null fields add 0.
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
                cachedToString = "CheckPurchase{"
                        + "__typename=" + typename + ", "
                        + "status=" + status + ", "
                        + "code=" + code
                        + "}";
            }
            return cachedToString;
        }

        public static final class Mapper implements c0.m_2 {
            @Override
            public CheckPurchase a(final c0.n_2 reader) {
                final String __typename = reader.g(FIELDS[0]);
                // reader.e reads the integer field and can return null.
                final Integer status = reader.e(FIELDS[1]);
                final String code = reader.g(FIELDS[2]);
                return new CheckPurchase(__typename, status, code);
            }
        }
    }
}
