package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GraphQL mutation that asks the server whether a project and member combination conflicts, and
 * returns a nullable conflict flag.
 */
public final class CheckGameServiceConflictMutation implements a0.m_2 {
    public static final String QUERY_DOCUMENT = c0.k_2.a(
            "mutation CheckGameServiceConflict($projectId: String!, $memberId: String!) {\n"
                    + "  checkGameServiceConflict(input: {projectId: $projectId, memberId: $memberId}) {\n"
                    + "    __typename\n"
                    + "    conflict\n"
                    + "  }\n"
                    + "}");

    public static final a0.o_2 OPERATION_NAME = new a0.o_2() {
        @Override
        public String name() {
            return "CheckGameServiceConflict";
        }
    };

    private final Variables operationVariables;

    /**
     * Both ids are required. A null value fails at once with the named message, before any request
     * is built.
     */
    public CheckGameServiceConflictMutation(final String projectId,
            final String memberId) {
        c0.p_2.b(projectId, "projectId == null");
        c0.p_2.b(memberId, "memberId == null");
        operationVariables = new Variables(projectId, memberId);
    }

    public static Builder builder() {
        return new Builder();
    }

    // Operation id of this mutation.
    @Override
    public String a() {
        return "8d70aef2bbb4a5755b2d216b4814758f9e5868976cab55cbbf4829006fa05806";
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
         * Checks are repeated here so that a builder missing a setter call fails with the field
         * name before the constructor runs.
         */
        public CheckGameServiceConflictMutation build() {
            c0.p_2.b(projectId, "projectId == null");
            c0.p_2.b(memberId, "memberId == null");
            return new CheckGameServiceConflictMutation(projectId, memberId);
        }
    }

    /**
     * Both variables are required, so they are always added to valueMap and always written, with
     * no presence check.
     */
    public static final class Variables extends a0.n_2.c_2 {
        private final String projectId;
        private final String memberId;
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(final String projectId, final String memberId) {
            this.projectId = projectId;
            this.memberId = memberId;
            this.valueMap.put("projectId", projectId);
            this.valueMap.put("memberId", memberId);
        }

        // Writes the variables into the request.
        @Override
        public c0.f_2 b() {
            return new c0.f_2() {
                @Override
                public void a(final c0.g_2 writer) {
                    // Written as plain strings, matching the String! types declared in the
                    // document.
                    writer.a("projectId", projectId);
                    writer.a("memberId", memberId);
                }
            };
        }

        // Variable values by name.
        @Override
        public Map<String, Object> c() {
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Data has no public getter for checkGameServiceConflict; the field is package-private.
     */
    public static class Data implements a0.n_2.b_2 {
        final CheckGameServiceConflict checkGameServiceConflict;
        /**
         * Builds the argument as input: {projectId: $projectId, memberId: $memberId}. Each value
         * is a Variable reference, not a literal, so it is resolved from the operation variables
         * when the request is sent.
         */
        static final a0.r_2[] FIELDS = new a0.r_2[]{
                a0.r_2.f("checkGameServiceConflict", "checkGameServiceConflict", new c0.o_2(1).b("input", new c0.o_2(2)
                        .b("projectId", new c0.o_2(2)
                                .b( "kind", "Variable")
                                .b( "variableName", "projectId")
                                .a()
                        )
                        .b("memberId", new c0.o_2(2)
                                .b( "kind", "Variable")
                                .b( "variableName", "memberId")
                                .a()
                        )
                        .a()
                ).a(), true, Collections.emptyList())
        };
        /**
         * Lazy caches. All fields are final, so the cached values never go stale.
         */
        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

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
            // The hash is cached after the first call. The flag, not a zero value, marks it as
            // computed.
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

        public static final class DataMapper implements c0.m_2 {
            final CheckGameServiceConflict.Mapper checkGameServiceConflictMapper = new CheckGameServiceConflict.Mapper();

            @Override
            public Data a(final c0.n_2 reader) {
                // Reads the nested result object. It is null when the server returns no result,
                // because the field is nullable.
                final CheckGameServiceConflict checkGameServiceConflict = (CheckGameServiceConflict) reader.a(FIELDS[0], new c0.n_2.c_2() {
                    @Override
                    public CheckGameServiceConflict a(final c0.n_2 reader) {
                        return checkGameServiceConflictMapper.a(reader);
                    }
                });
                return new Data(checkGameServiceConflict);
            }
        }
    }

    /**
     * conflict is a boxed Boolean, so null (server sent no value) is kept distinct from false.
     */
    public static class CheckGameServiceConflict {
        final String typename;
        final Boolean conflict;
        /**
         * The index order must match Mapper: 0 typename, 1 conflict, read as a boolean through
         * r_2.a.
         */
        static final a0.r_2[] FIELDS = new a0.r_2[]{
                a0.r_2.g("__typename", "__typename", null, false, Collections.emptyList()),
                a0.r_2.a("conflict", "conflict", null, true, Collections.emptyList())
        };
        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public CheckGameServiceConflict(final String typename,
                final Boolean conflict) {
            // Throws when __typename is missing from the response.
            this.typename = (String) c0.p_2.b(typename, "__typename == null");
            this.conflict = conflict;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof CheckGameServiceConflict) {
                CheckGameServiceConflict that = (CheckGameServiceConflict) obj;
                return this.typename.equals(that.typename)
                        && ((this.conflict == null) ? that.conflict == null
                        : this.conflict.equals(that.conflict));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Null conflict contributes 0 to the hash, the same way the other mappers treat null
            // fields.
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

        public static final class Mapper implements c0.m_2 {
            @Override
            public CheckGameServiceConflict a(final c0.n_2 reader) {
                final String __typename = reader.g(FIELDS[0]);
                // reader.d reads the boolean field and can return null.
                final Boolean conflict = reader.d(FIELDS[1]);
                return new CheckGameServiceConflict(__typename, conflict);
            }
        }
    }
}
