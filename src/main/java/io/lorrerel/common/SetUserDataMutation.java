package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import type.CustomType;

/**
 * A GraphQL mutation that sets user data on the member and returns the member id. Both variables
 * are optional.
 */
public final class SetUserDataMutation implements a0.m_2 {
    public static final String OPERATION_DOCUMENT = c0.k_2.a(
            "mutation setUserData($projectId: String, $userdata:String) {\n"
                    + "  setMember(input: {projectId: $projectId, userdata: $userdata}) {\n"
                    + "    __typename\n"
                    + "    member {\n"
                    + "      __typename\n"
                    + "      id\n"
                    + "    }\n"
                    + "  }\n"
                    + "}");

    public static final a0.o_2 OPERATION_NAME = new a0.o_2() {
        @Override
        public String name() {
            return "setUserData";
        }
    };

    private final SetUserDataMutation.SetUserDataVariables variables;

    public SetUserDataMutation(a0.k_2<String> projectId, a0.k_2<String> userdata) {
        // The wrappers must not be null, but either one may be empty; an empty wrapper leaves that
        // variable out of the request.
        c0.p_2.b(projectId, "projectId == null");
        c0.p_2.b(userdata, "userdata == null");
        variables = new SetUserDataMutation.SetUserDataVariables(projectId, userdata);
    }

    public static SetUserDataMutation.SetUserDataBuilder newBuilder() {
        return new SetUserDataMutation.SetUserDataBuilder();
    }

    // Identifier of this operation.
    @Override
    public String a() {
        // Fixed identifier tied to the query document above; the two must be changed together.
        return "03170e388d9bed237999e9d099aecd8ad4112bf4e0fff17aba73f03fea017f02";
    }

    // Query document of this operation.
    @Override
    public String c() {
        return OPERATION_DOCUMENT;
    }

    // Variables sent with this operation.
    @Override
    public SetUserDataMutation.SetUserDataVariables f() {
        return variables;
    }

    // Mapper that reads the response data.
    @Override
    public c0.m_2<SetUserDataMutation.SetUserDataData> b() {
        return new SetUserDataMutation.SetUserDataData.SetUserDataDataMapper();
    }

    // Wraps the parsed response data.
    @Override
    public Object d(a0.n_2.b_2 data) {
        return castData((SetUserDataMutation.SetUserDataData) data);
    }

    public SetUserDataMutation.SetUserDataData castData(SetUserDataMutation.SetUserDataData data) {
        return data;
    }

    @Override
    public a0.o_2 name() {
        return OPERATION_NAME;
    }

    // Builds the request body for this operation.
    @Override
    public E2.h_2 e(boolean autoPersistQueries, boolean withQueryDocument, a0.t_2 scalarTypeAdapters) {
        // Request body built the same way as for other operations; with withQueryDocument false,
        // only the identifier identifies the mutation.
        return c0.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    /**
     * Builder with no required fields: build() never fails, and with nothing set it sends no
     * variables at all.
     */
    public static final class SetUserDataBuilder {
        private a0.k_2<String> projectId = a0.k_2.a();

        private a0.k_2<String> userdata = a0.k_2.a();

        SetUserDataBuilder() {
        }

        public SetUserDataMutation.SetUserDataBuilder projectId(String projectId) {
            // Wrapping a null marks the field as set with a null value, so the request sends an
            // explicit null rather than leaving the field out.
            this.projectId = a0.k_2.b(projectId);
            return this;
        }

        public SetUserDataMutation.SetUserDataBuilder userdata(String userdata) {
            this.userdata = a0.k_2.b(userdata);
            return this;
        }

        public SetUserDataMutation build() {
            return new SetUserDataMutation(projectId, userdata);
        }
    }

    /**
     * Variables kept both as wrappers for the writer and as an ordered map; both include only the
     * set values.
     */
    public static final class SetUserDataVariables extends a0.n_2.c_2 {
        private final a0.k_2<String> projectId;

        private final a0.k_2<String> userdata;
        private final transient Map<String, Object> values;


        SetUserDataVariables(a0.k_2<String> projectId, a0.k_2<String> userdata) {
            this.values = new LinkedHashMap();
            this.projectId = projectId;
            this.userdata = userdata;
            // If projectId is unset, the "projectId" key is left out of the map entirely, which
            // differs from a key that holds null.
            if (projectId.b) {
                this.values.put("projectId", projectId.a);
            }

            if (userdata.b) {
                this.values.put("userdata", userdata.a);
            }

        }

        // Writes only the variables that are set.
        @Override
        public c0.f_2 b() {
            // Must apply the same set-only rule as the constructor so the written JSON and the map
            // agree.
            return new c0.f_2() {
                @Override
                public void a(c0.g_2 writer) {
                    if (SetUserDataMutation.SetUserDataVariables.this.projectId.b) {
                        writer.a("projectId", (String) SetUserDataMutation.SetUserDataVariables.this.projectId.a);
                    }

                    if (SetUserDataMutation.SetUserDataVariables.this.userdata.b) {
                        writer.a("userdata", (String) SetUserDataMutation.SetUserDataVariables.this.userdata.a);
                    }

                }
            };
        }

        @Override
        public Map<String, Object> c() {
            return Collections.unmodifiableMap(this.values);
        }
    }

    /**
     * Top-level response data; setMember is nullable per FIELDS and may come back null.
     */
    public static class SetUserDataData implements a0.n_2.b_2 {
        static final a0.r_2[] FIELDS;
        final SetUserDataMutation.SetMember setMember;
        private transient volatile String toStringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeCalculated;

        public SetUserDataData(SetUserDataMutation.SetMember setMember) {
            this.setMember = setMember;
        }

        public String toString() {
            if (this.toStringCache == null) {
                this.toStringCache = "Data{setMember=" + this.setMember + "}";
            }

            return this.toStringCache;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof SetUserDataMutation.SetUserDataData) {
                    SetUserDataMutation.SetUserDataData that = (SetUserDataMutation.SetUserDataData) o;
                    return this.setMember == null ? that.setMember == null : this.setMember.equals(that.setMember);
                } else {
                    return false;
                }
            }
        }

        public int hashCode() {
            if (!this.hashCodeCalculated) {
                this.hashCodeCache = 1;
                this.hashCodeCache *= 1000003;
                // A null setMember adds 0 to the hash, which matches the null-safe equals.
                this.hashCodeCache ^= this.setMember == null ? 0 : this.setMember.hashCode();
                this.hashCodeCalculated = true;
            }

            return this.hashCodeCache;
        }

        static {
            // The setMember field takes one "input" argument whose projectId and userdata entries
            // refer to query variables of the same names.
            FIELDS = new a0.r_2[]{a0.r_2.f("setMember", "setMember", (new c0.o_2(1)).b("input", (new c0.o_2(2)).b("projectId", (new c0.o_2(2)).b("kind", "Variable").b("variableName", "projectId").a()).b("userdata", (new c0.o_2(2)).b("kind", "Variable").b("variableName", "userdata").a()).a()).a(), true, Collections.EMPTY_LIST)};
        }

        public static final class SetUserDataDataMapper implements c0.m_2<SetUserDataMutation.SetUserDataData> {
            final SetUserDataMutation.SetMember.SetMemberMapper setMemberMapper = new SetUserDataMutation.SetMember.SetMemberMapper();

            public SetUserDataDataMapper() {
            }

            @Override
            public SetUserDataMutation.SetUserDataData a(c0.n_2 reader) {
                // The nested mapper runs only for a non-null field value; otherwise setMember
                // stays null.
                final SetUserDataMutation.SetMember setMember = (SetUserDataMutation.SetMember) reader.a(SetUserDataMutation.SetUserDataData.FIELDS[0], new c0.n_2.c_2<SetUserDataMutation.SetMember>() {
                    @Override
                    public SetUserDataMutation.SetMember a(c0.n_2 reader) {
                        return SetUserDataDataMapper.this.setMemberMapper.a(reader);
                    }
                });
                return new SetUserDataMutation.SetUserDataData(setMember);
            }
        }
    }

    /**
     * Mutation result; typename is required, while member is nullable and may be absent.
     */
    public static class SetMember {
        static final a0.r_2[] FIELDS;
        final String typename;
        final SetUserDataMutation.Member member;
        private transient volatile String toStringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeCalculated;

        public SetMember(String typename, SetUserDataMutation.Member member) {
            this.typename = c0.p_2.b(typename, "__typename == null");
            this.member = member;
        }

        public String toString() {
            if (this.toStringCache == null) {
                this.toStringCache = "SetMember{__typename=" + this.typename + ", member=" + this.member + "}";
            }

            return this.toStringCache;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof SetUserDataMutation.SetMember) {
                    SetUserDataMutation.SetMember that = (SetUserDataMutation.SetMember) o;
                    return this.typename.equals(that.typename) && (this.member == null ? that.member == null : this.member.equals(that.member));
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
                this.hashCodeCache ^= this.member == null ? 0 : this.member.hashCode();
                this.hashCodeCalculated = true;
            }

            return this.hashCodeCache;
        }

        static {
            FIELDS = new a0.r_2[]{a0.r_2.g("__typename", "__typename", null, false, Collections.EMPTY_LIST), a0.r_2.f("member", "member", null, true, Collections.EMPTY_LIST)};
        }

        public static final class SetMemberMapper implements c0.m_2<SetUserDataMutation.SetMember> {
            final SetUserDataMutation.Member.MemberMapper memberMapper = new SetUserDataMutation.Member.MemberMapper();

            public SetMemberMapper() {
            }

            @Override
            public SetUserDataMutation.SetMember a(c0.n_2 reader) {
                // Reading order follows FIELDS: __typename at index 0, member at index 1.
                String __typename = reader.g(SetUserDataMutation.SetMember.FIELDS[0]);
                final SetUserDataMutation.Member member = (SetUserDataMutation.Member) reader.a(SetUserDataMutation.SetMember.FIELDS[1], new c0.n_2.c_2<SetUserDataMutation.Member>() {
                    @Override
                    public SetUserDataMutation.Member a(c0.n_2 reader) {
                        return SetMemberMapper.this.memberMapper.a(reader);
                    }
                });
                return new SetUserDataMutation.SetMember(__typename, member);
            }
        }
    }

    /**
     * The member object from the response; both fields are required, and a missing id fails at
     * construction.
     */
    public static class Member {
        static final a0.r_2[] FIELDS;
        final String typename;
        final String id;
        private transient volatile String toStringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeCalculated;

        public Member(String typename, String id) {
            this.typename = c0.p_2.b(typename, "__typename == null");
            this.id = c0.p_2.b(id, "id == null");
        }

        public String toString() {
            if (this.toStringCache == null) {
                this.toStringCache = "Member{__typename=" + this.typename + ", id=" + this.id + "}";
            }

            return this.toStringCache;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof SetUserDataMutation.Member) {
                    SetUserDataMutation.Member that = (SetUserDataMutation.Member) o;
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
            // id uses the custom ID scalar, so it is decoded by that type's adapter.
            FIELDS = new a0.r_2[]{a0.r_2.g("__typename", "__typename", null, false, Collections.EMPTY_LIST), a0.r_2.b("id", "id", null, false, CustomType.ID, Collections.EMPTY_LIST)};
        }

        public static final class MemberMapper implements c0.m_2<SetUserDataMutation.Member> {
            public MemberMapper() {
            }

            @Override
            public SetUserDataMutation.Member a(c0.n_2 reader) {
                String __typename = reader.g(SetUserDataMutation.Member.FIELDS[0]);
                String id = (String) reader.c((a0.r_2.b_2) SetUserDataMutation.Member.FIELDS[1]);
                return new SetUserDataMutation.Member(__typename, id);
            }
        }
    }
}
