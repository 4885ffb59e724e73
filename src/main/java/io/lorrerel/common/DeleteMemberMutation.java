package io.lorrerel.common;

import j$.util.DesugarCollections;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import type.CustomType;

/**
 * Unlike the sign-in mutation, $projectId is optional here (String, not String!). $id is an ID!
 * and is written through the ID custom type.
 */
public final class DeleteMemberMutation implements a0.m_2 {
  public static final String QUERY_DOCUMENT = c0.k_2.a(
    "mutation DeleteMember($projectId: String, $id: ID!, $storeId: String!) {\n"
      + "  deleteMember(input: {projectId: $projectId, id: $id, storeId: $storeId}) {\n"
      + "    __typename\n"
      + "    member {\n"
      + "      __typename\n"
      + "      id\n"
      + "    }\n"
      + "  }\n"
      + "}"
  );

  public static final a0.o_2 OPERATION_NAME = new a0.o_2() {
    @Override
    public String name() {
      return "DeleteMember";
    }
  };

  private final DeleteMemberMutation.DeleteMemberVariables variables;

  /**
   * projectId arrives as an a0.k_2 wrapper that must itself be non-null. Whether it is sent
   * depends on its b flag, not on this null check.
   */
  public DeleteMemberMutation(a0.k_2 projectId, String id, String storeId) {
    c0.p_2.b(projectId, "projectId == null");
    c0.p_2.b(id, "id == null");
    c0.p_2.b(storeId, "storeId == null");
    variables = new DeleteMemberVariables(projectId, id, storeId);
  }

  public static DeleteMemberBuilder builder() {
    return new DeleteMemberBuilder();
  }

  /**
   * Id of this operation.
   */
  @Override
  public String a() {
    // Returned unchanged as the id of this operation; it belongs to this exact QUERY_DOCUMENT.
    return "6dd3a70e3cd1cab7fdc766cb8ae8173894688c6f6009625dd9885e54f4d000ed";
  }

  @Override
  public c0.m_2 b() {
    return new DeleteMemberMutation.DeleteMemberData.DeleteMemberDataMapper();
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Object d(a0.n_2.b_2 data) {
    return wrapData((DeleteMemberMutation.DeleteMemberData) data);
  }

  @Override
  public E2.h_2 e(boolean useCache, boolean cacheOnly, a0.t_2 responseContext) {
    return c0.h_2.a(this, useCache, cacheOnly, responseContext);
  }

  @Override
  public DeleteMemberMutation.DeleteMemberVariables f() {
    return variables;
  }

  public DeleteMemberMutation.DeleteMemberData wrapData(DeleteMemberMutation.DeleteMemberData data) {
    return data;
  }

  @Override
  public a0.o_2 name() {
    return OPERATION_NAME;
  }

  public static final class DeleteMemberBuilder {
    /**
     * projectId defaults to a0.k_2.a(), so it can be omitted. id and storeId start as null and are
     * required by build().
     */
    private a0.k_2 projectId = a0.k_2.a();

    private String id;

    private String storeId;

    DeleteMemberBuilder() {
    }

    public DeleteMemberBuilder projectId(String projectId) {
      this.projectId = a0.k_2.b(projectId);
      return this;
    }

    public DeleteMemberBuilder id(String id) {
      this.id = id;
      return this;
    }

    public DeleteMemberBuilder storeId(String storeId) {
      this.storeId = storeId;
      return this;
    }

    /**
     * projectId is not checked because it is never null from this builder.
     */
    public DeleteMemberMutation build() {
      c0.p_2.b(id, "id == null");
      c0.p_2.b(storeId, "storeId == null");
      return new DeleteMemberMutation(projectId, id, storeId);
    }
  }

  public static final class DeleteMemberVariables extends a0.n_2.c_2 {
    /**
     * Insertion order defines the order of c(): projectId, when present, comes first, then id and
     * storeId.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final a0.k_2 projectId;

    private final String id;

    private final String storeId;

    DeleteMemberVariables(a0.k_2 projectId, String id, String storeId) {
      this.projectId = projectId;
      this.id = id;
      this.storeId = storeId;
      // projectId is added only when its b flag is set. When it is not set, the key is left out
      // entirely so the optional variable is not sent.
      if (projectId.b) {
        valueMap.put("projectId", projectId.a);
      }
      valueMap.put("id", id);
      valueMap.put("storeId", storeId);
    }

    @Override
    public c0.f_2 b() {
      return new c0.f_2() {
        @Override
        public void a(c0.g_2 writer) {
          if (projectId.b) {
            // Mirrors the constructor's gate on projectId.b; the cast assumes a String was wrapped
            // by the builder.
            writer.a("projectId", (String) projectId.a);
          }
          // id is written with CustomType.ID rather than as a plain string so it matches the ID!
          // type declared in QUERY_DOCUMENT.
          writer.e("id", CustomType.ID, id);
          writer.a("storeId", storeId);
        }
      };
    }

    @Override
    public Map<String, Object> c() {
      return DesugarCollections.unmodifiableMap(valueMap);
    }
  }

  public static class DeleteMemberData implements a0.n_2.b_2 {
    public static final class DeleteMemberDataMapper implements c0.m_2 {
      final DeleteMemberMutation.DeleteMemberPayload.DeleteMemberPayloadMapper deleteMemberMapper = new DeleteMemberMutation.DeleteMemberPayload.DeleteMemberPayloadMapper();

      @Override
      public DeleteMemberMutation.DeleteMemberData a(c0.n_2 reader) {
        // The deleteMember result may be null because FIELDS[0] is declared with true as its
        // nullable argument.
        final DeleteMemberMutation.DeleteMemberPayload deleteMember = (DeleteMemberMutation.DeleteMemberPayload) reader.a(DeleteMemberMutation.DeleteMemberData.FIELDS[0], new c0.n_2.c_2() {
          @Override
          public DeleteMemberMutation.DeleteMemberPayload a(c0.n_2 reader) {
            return deleteMemberMapper.a(reader);
          }
        });
        return new DeleteMemberMutation.DeleteMemberData(deleteMember);
      }
    }

    /**
     * Each input key refers to the variable of the same name. The c0.o_2 size of 3 matches the
     * three entries added.
     */
    static final a0.r_2[] FIELDS = {
       a0.r_2.f("deleteMember","deleteMember", new c0.o_2(1)
          .b("input", new c0.o_2(3)
            .b("projectId", new c0.o_2(2)
              .b("kind", "Variable")
              .b("variableName", "projectId")
              .a())
            .b("id", new c0.o_2(2)
              .b("kind", "Variable")
              .b("variableName", "id")
              .a())
            .b("storeId", new c0.o_2(2)
              .b("kind", "Variable")
              .b("variableName", "storeId")
              .a())
            .a())
          .a(), true, Collections.EMPTY_LIST)
    };

    final DeleteMemberMutation.DeleteMemberPayload deleteMember;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    public DeleteMemberData(DeleteMemberMutation.DeleteMemberPayload deleteMember) {
      this.deleteMember = deleteMember;
    }

    @Override
    public String toString() {
      // The cache is valid because deleteMember is final; concurrent builds produce equal strings.
      if (toStringCache == null) {
        toStringCache = "Data{"
          + "deleteMember=" + deleteMember
          + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteMemberMutation.DeleteMemberData) {
        DeleteMemberMutation.DeleteMemberData that = (DeleteMemberMutation.DeleteMemberData) o;
        return (this.deleteMember == null) ? (that.deleteMember == null) : this.deleteMember.equals(that.deleteMember);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The flag is written after hashCodeValue so that readers seeing true also see the computed
      // value. A null payload hashes to 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (deleteMember == null) ? 0 : deleteMember.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }
  }

  public static class DeleteMemberPayload {
    public static final class DeleteMemberPayloadMapper implements c0.m_2 {
      final DeleteMemberMutation.DeleteMemberTarget.DeleteMemberTargetMapper memberMapper = new DeleteMemberMutation.DeleteMemberTarget.DeleteMemberTargetMapper();

      @Override
      public DeleteMemberMutation.DeleteMemberPayload a(c0.n_2 reader) {
        // FIELDS order is 0 __typename and 1 member; these indexes must follow any change to
        // FIELDS.
        final String __typename = reader.g(DeleteMemberMutation.DeleteMemberPayload.FIELDS[0]);
        final DeleteMemberMutation.DeleteMemberTarget member = (DeleteMemberMutation.DeleteMemberTarget) reader.a(DeleteMemberMutation.DeleteMemberPayload.FIELDS[1], new c0.n_2.c_2() {
          @Override
          public DeleteMemberMutation.DeleteMemberTarget a(c0.n_2 reader) {
            return memberMapper.a(reader);
          }
        });
        return new DeleteMemberMutation.DeleteMemberPayload(__typename, member);
      }
    }

    static final a0.r_2[] FIELDS = {
       a0.r_2.g("__typename","__typename", null, false, Collections.EMPTY_LIST)
      ,a0.r_2.f("member","member", null, true, Collections.EMPTY_LIST)
    };

    final String typename;

    final DeleteMemberMutation.DeleteMemberTarget member;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    public DeleteMemberPayload(String __typename, DeleteMemberMutation.DeleteMemberTarget member) {
      // A response without __typename fails here. member may be null, for example when nothing was
      // returned for it.
      this.typename = (String) c0.p_2.b(__typename, "__typename == null");
      this.member = member;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "DeleteMember{"
          + "__typename=" + typename + ", "
          + "member=" + member
          + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteMemberMutation.DeleteMemberPayload) {
        DeleteMemberMutation.DeleteMemberPayload that = (DeleteMemberMutation.DeleteMemberPayload) o;
        return this.typename.equals(that.typename)
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }
  }

  /**
   * Only __typename and id are selected for the member in QUERY_DOCUMENT, so this class carries
   * just those two values, and both are required.
   */
  public static class DeleteMemberTarget {
    public static final class DeleteMemberTargetMapper implements c0.m_2 {
      @Override
      public DeleteMemberMutation.DeleteMemberTarget a(c0.n_2 reader) {
        final String __typename = reader.g(DeleteMemberMutation.DeleteMemberTarget.FIELDS[0]);
        // The cast requires FIELDS[1] to stay a custom-type entry built with a0.r_2.b.
        final String id = (String) reader.c((a0.r_2.b_2) DeleteMemberMutation.DeleteMemberTarget.FIELDS[1]);
        return new DeleteMemberMutation.DeleteMemberTarget(__typename, id);
      }
    }

    static final a0.r_2[] FIELDS = {
       a0.r_2.g("__typename","__typename", null, false, Collections.EMPTY_LIST)
      ,a0.r_2.b("id","id", null, false, CustomType.ID, Collections.EMPTY_LIST)
    };

    final String typename;

    final String id;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    public DeleteMemberTarget(String __typename, String id) {
      this.typename = (String) c0.p_2.b(__typename, "__typename == null");
      this.id = (String) c0.p_2.b(id, "id == null");
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        // The label "Member" is the selection name, not the class name, so the output matches the
        // response shape.
        toStringCache = "Member{"
          + "__typename=" + typename + ", "
          + "id=" + id
          + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteMemberMutation.DeleteMemberTarget) {
        DeleteMemberMutation.DeleteMemberTarget that = (DeleteMemberMutation.DeleteMemberTarget) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For example, the result is ((1000003 ^ typename hash) * 1000003) ^ id hash. Both fields
      // are non-null, so no zero substitution is needed.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }
  }
}
