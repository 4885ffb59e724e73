package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import type.CustomType;

/**
 * GraphQL query that reads the __typename, ncp_project_id and extra_permission fields of one
 * project, selected by an optional id.
 */
public final class ProjectInfoQuery implements a0.p_2 {
    public static final String QUERY_DOCUMENT = c0.k_2.a(
            "query ProjectInfo($id: ID) {\n"
                    + "  project(id: $id) {\n"
                    + "    __typename\n"
                    + "    ncp_project_id\n"
                    + "    extra_permission\n"
                    + "  }\n"
                    + "}");

    public static final a0.o_2 OPERATION_NAME = new a0.o_2() {
        @Override
        public String name() {
            return "ProjectInfo";
        }
    };

    private final Variables operationVariables;

    /**
     * The id wrapper itself must be non-null, but it may hold no value; an absent id is then left
     * out of the variables entirely.
     */
    public ProjectInfoQuery(final a0.k_2 id) {
        c0.p_2.b(id, "id == null");
        // Variables are fixed at construction, so the query instance does not change after it is
        // built.
        operationVariables = new Variables(id);
    }

    public static Builder builder() {
        return new Builder();
    }

    // Operation id of this query.
    @Override
    public String a() {
        return "b4d3afbc89f04428f8bc9b7cf724f7a286f5cf7a4561a03edc3e073403ebb75f";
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

    /**
     * The cast assumes the data was produced by this query's own DataMapper; any other b_2 type
     * throws ClassCastException.
     */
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
        /**
         * Starts as a0.k_2.a() instead of null, so build() works without id() being called and the
         * constructor's null check still passes.
         */
        private a0.k_2 id = a0.k_2.a();

        Builder() {
        }

        /**
         * Calling this marks the id as set through a0.k_2.b, even when the string passed is null.
         */
        public Builder id(final String id) {
            this.id = a0.k_2.b(id);
            return this;
        }

        public ProjectInfoQuery build() {
            return new ProjectInfoQuery(id);
        }
    }

    /**
     * Holds the request variables. valueMap and the writer both check id.b, so an id that was
     * never set is neither listed nor sent.
     */
    public static final class Variables extends a0.n_2.c_2 {
        private final a0.k_2 id;
        /**
         * LinkedHashMap keeps insertion order, so c() lists the variables in the order they were
         * added. The map is transient and is not serialized.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(final a0.k_2 id) {
            this.id = id;
            if (id.b) {
                this.valueMap.put("id", id.a);
            }
        }

        // Writes the variables into the request.
        @Override
        public c0.f_2 b() {
            return new c0.f_2() {
                @Override
                public void a(final c0.g_2 writer) {
                    if (id.b) {
                        // The id is written as the custom ID scalar, not as a plain string.
                        writer.e("id", CustomType.ID, id.a != null ? id.a : null);
                    }
                }
            };
        }

        // Variable values by name.
        @Override
        public Map<String, Object> c() {
            // Callers get a read-only view and cannot change the stored variables.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Root of the response. project is null when the server sends no project, because FIELDS marks
     * that field optional.
     */
    public static class Data implements a0.n_2.b_2 {
        final Project project;
        /**
         * Passes the $id variable as the project field's "id" argument. The true flag marks the
         * field as nullable.
         */
        static final a0.r_2[] FIELDS = new a0.r_2[]{
                a0.r_2.f("project", "project", new c0.o_2(1).b("id", new c0.o_2(2)
                        .b( "kind", "Variable")
                        .b( "variableName", "id")
                        .a()
                ).a(), true, Collections.emptyList())
        };
        /**
         * The toString and hashCode caches are volatile and rebuilt on demand. The fields are
         * final, so a race can at worst compute the same value twice.
         */
        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public Data(final Project project) {
            this.project = project;
        }

        public Project getProject() {
            return this.project;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Data) {
                Data that = (Data) obj;
                return (this.project == null) ? that.project == null : this.project.equals(that.project);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash is computed once and then reused. hashCodeComputed is checked instead of
            // cachedHashCode != 0 because 0 is a valid hash.
            if (!hashCodeComputed) {
                int h = 1;
                h = h * 1000003;
                h ^= (project == null) ? 0 : project.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "project=" + project
                        + "}";
            }
            return cachedToString;
        }

        public static final class DataMapper implements c0.m_2 {
            final Project.ProjectMapper projectMapper = new Project.ProjectMapper();

            @Override
            public Data a(final c0.n_2 reader) {
                // Reads the nested project object through ProjectMapper. If the object is absent,
                // project stays null.
                final Project project = (Project) reader.a(FIELDS[0], new c0.n_2.c_2() {
                    @Override
                    public Project a(final c0.n_2 reader) {
                        return projectMapper.a(reader);
                    }
                });
                return new Data(project);
            }
        }
    }

    /**
     * Only __typename is required here. ncp_project_id and extra_permission may be null, matching
     * the nullable flags in FIELDS.
     */
    public static class Project {
        final String typename;
        final String ncpProjectId;
        final String extraPermission;
        /**
         * The mapper reads these entries by index, so the order here must stay 0 typename, 1
         * ncp_project_id, 2 extra_permission.
         */
        static final a0.r_2[] FIELDS = new a0.r_2[]{
                a0.r_2.g("__typename", "__typename", null, false, Collections.emptyList()),
                a0.r_2.g("ncp_project_id", "ncp_project_id", null, true, Collections.emptyList()),
                a0.r_2.g("extra_permission", "extra_permission", null, true, Collections.emptyList())
        };
        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public Project(final String typename, final String ncpProjectId,
                final String extraPermission) {
            // A response missing __typename fails here with "__typename == null" instead of
            // building a partial object.
            this.typename = (String) c0.p_2.b(typename, "__typename == null");
            this.ncpProjectId = ncpProjectId;
            this.extraPermission = extraPermission;
        }

        public String getExtraPermission() {
            return this.extraPermission;
        }

        public String getNcpProjectId() {
            return this.ncpProjectId;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Project) {
                Project that = (Project) obj;
                // typename is compared directly because the constructor guarantees it is never
                // null.
                return this.typename.equals(that.typename)
                        && ((this.ncpProjectId == null) ? that.ncpProjectId == null
                        : this.ncpProjectId.equals(that.ncpProjectId))
                        && ((this.extraPermission == null) ? that.extraPermission == null
                        : this.extraPermission.equals(that.extraPermission));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Each field is mixed in as h = h * 1000003 ^ fieldHash; a null field counts as 0.
                int h = 1;
                h = h * 1000003;
                h ^= typename.hashCode();
                h = h * 1000003;
                h ^= (ncpProjectId == null) ? 0 : ncpProjectId.hashCode();
                h = h * 1000003;
                h ^= (extraPermission == null) ? 0 : extraPermission.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Project{"
                        + "__typename=" + typename + ", "
                        + "ncp_project_id=" + ncpProjectId + ", "
                        + "extra_permission=" + extraPermission
                        + "}";
            }
            return cachedToString;
        }

        public static final class ProjectMapper implements c0.m_2 {
            @Override
            public Project a(final c0.n_2 reader) {
                final String __typename = reader.g(FIELDS[0]);
                final String ncpProjectId = reader.g(FIELDS[1]);
                final String extraPermission = reader.g(FIELDS[2]);
                return new Project(__typename, ncpProjectId, extraPermission);
            }
        }
    }
}
