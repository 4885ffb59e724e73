package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import type.CustomType;

/**
 * Request and response binding for the signOut mutation; projectId is optional while memberId and
 * storeId are required.
 */
public final class SignOutMutation implements a0.m_2 {
  public static final String OPERATION_ID = "650bb90d1024eac532b9338fe3fc0d7837741fce0d3d8e2262eb7ed66b273da5";

  /**
   * Here projectId is declared as nullable String, unlike the sign-in mutation, so it may be left
   * out of the request.
   */
  public static final String QUERY_DOCUMENT = c0.k_2.a(
    "mutation signOut($projectId: String, $memberId: ID!, $storeId: String!) {\n"
        + "  signOut(input: {projectId: $projectId, memberId: $memberId, storeId: $storeId}) {\n"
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
      return "signOut";
    }
  };

  private final SignOutMutation.Variables variables;

  public SignOutMutation(final a0.k_2 projectId, final String memberId,
       final String storeId) {
    // This only rejects a null wrapper; an empty wrapper is still accepted and means projectId is
    // not sent.
    c0.p_2.b(projectId, "projectId == null");
    c0.p_2.b(memberId, "memberId == null");
    c0.p_2.b(storeId, "storeId == null");
    variables = new SignOutMutation.Variables(projectId, memberId, storeId);
  }

  @Override
  public String a() {
    return OPERATION_ID;
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Object d(a0.n_2.b_2 data) {
    return wrapData((SignOutMutation.Data) data);
  }

  public SignOutMutation.Data wrapData(SignOutMutation.Data data) {
    return data;
  }

  @Override
  public SignOutMutation.Variables f() {
    return variables;
  }

  @Override
  public c0.m_2 b() {
    return new SignOutMutation.Data.DataMapper();
  }

  @Override
  public E2.h_2 e(boolean autoPersistQueries, boolean withQueryDocument, a0.t_2 scalarTypeAdapters) {
    return c0.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public a0.o_2 name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Starts as the empty wrapper, so a builder without setProjectId produces a request with no
     * projectId variable.
     */
    private a0.k_2 projectId = a0.k_2.a();

    private String memberId;

    private String storeId;

    Builder() {
    }

    public Builder setProjectId(String projectId) {
      // Passing null here stores a wrapper around null rather than the empty default.
      this.projectId = a0.k_2.b(projectId);
      return this;
    }

    public Builder setMemberId(String memberId) {
      this.memberId = memberId;
      return this;
    }

    public Builder setStoreId(String storeId) {
      this.storeId = storeId;
      return this;
    }

    /**
     * projectId is not checked because it always holds at least the empty default.
     */
    public SignOutMutation build() {
      c0.p_2.b(memberId, "memberId == null");
      c0.p_2.b(storeId, "storeId == null");
      return new SignOutMutation(projectId, memberId, storeId);
    }
  }

  public static final class Variables extends a0.n_2.c_2 {
    private final a0.k_2 projectId;

    private final String memberId;

    private final String storeId;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(a0.k_2 projectId, String memberId, String storeId) {
      this.projectId = projectId;
      this.memberId = memberId;
      this.storeId = storeId;
      // An absent projectId is left out of the map entirely rather than stored as null, so the two
      // cases stay distinct.
      if (projectId.b) {
        this.valueMap.put("projectId", projectId.a);
      }
      this.valueMap.put("memberId", memberId);
      this.valueMap.put("storeId", storeId);
    }

    @Override
    public Map<String, Object> c() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public c0.f_2 b() {
      return new c0.f_2() {
        @Override
        public void a(c0.g_2 writer) {
          // The same presence flag controls the writer, keeping the written variables in line with
          // c().
          if (projectId.b) {
            writer.a("projectId", (String) projectId.a);
          }
          // memberId is written through the ID scalar type to match the $memberId: ID!
          // declaration; the other two are plain strings.
          writer.e("memberId", CustomType.ID, memberId);
          writer.a("storeId", storeId);
        }
      };
    }
  }

  public static class Data implements a0.n_2.b_2 {
    /**
     * Binds each input field of signOut to the same-named variable; the true flag marks signOut as
     * nullable in the response.
     */
    static final a0.r_2[] FIELDS = {
      a0.r_2.f("signOut", "signOut", new c0.o_2(1)
        .b("input", new c0.o_2(3)
          .b("projectId", new c0.o_2(2)
            .b("kind", "Variable")
          .b("variableName", "projectId").a())
          .b("memberId", new c0.o_2(2)
            .b("kind", "Variable")
          .b("variableName", "memberId").a())
          .b("storeId", new c0.o_2(2)
            .b("kind", "Variable")
          .b("variableName", "storeId").a())
        .a()).a(), true, Collections.EMPTY_LIST)
    };

    final SignOut signOut;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(SignOut signOut) {
      this.signOut = signOut;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.signOut == null) ? (that.signOut == null) : this.signOut.equals(that.signOut);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Hash is computed once and cached; for a null signOut it is 1 * 1000003 ^ 0 = 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (signOut == null) ? 0 : signOut.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Data{"
          + "signOut=" + signOut
        + "}";
      }
      return cachedString;
    }

    public static final class DataMapper implements c0.m_2 {
      final SignOut.SignOutMapper signOutFieldMapper = new SignOut.SignOutMapper();

      @Override
      public SignOutMutation.Data a(c0.n_2 reader) {
        // A null object from the reader yields a Data with a null signOut.
        final SignOut signOut = (SignOut) reader.a(FIELDS[0], new c0.n_2.c_2() {
          @Override
          public SignOut a(c0.n_2 reader) {
            return signOutFieldMapper.a(reader);
          }
        });
        return new SignOutMutation.Data(signOut);
      }
    }
  }

  /**
   * 프로젝트 로그아웃
   */
  public static class SignOut {
    /**
     * Only __typename is required; member may be missing from the response.
     */
    static final a0.r_2[] FIELDS = {
      a0.r_2.g("__typename", "__typename", null, false, Collections.EMPTY_LIST),
      a0.r_2.f("member", "member", null, true, Collections.EMPTY_LIST)
    };

    final String typename;

    final Member member;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public SignOut(String typename, Member member) {
      this.typename = (String) c0.p_2.b(typename, "__typename == null");
      this.member = member;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SignOut) {
        SignOut that = (SignOut) o;
        return this.typename.equals(that.typename)
         && (this.member == null ? that.member == null : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Folded as h = (h * 1000003) ^ fieldHash per field, so swapping fields changes the hash.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "SignOut{"
          + "__typename=" + typename + ", "
          + "member=" + member
        + "}";
      }
      return cachedString;
    }

    public static final class SignOutMapper implements c0.m_2 {
      final SignOutMutation.Member.MemberMapper memberFieldMapper = new SignOutMutation.Member.MemberMapper();

      @Override
      public SignOutMutation.SignOut a(c0.n_2 reader) {
        final String typename = reader.g(FIELDS[0]);
        final Member member = (Member) reader.a(FIELDS[1], new c0.n_2.c_2() {
          @Override
          public Member a(c0.n_2 reader) {
            return memberFieldMapper.a(reader);
          }
        });
        return new SignOutMutation.SignOut(typename, member);
      }
    }
  }

  public static class Member {
    /**
     * Both fields are required: __typename as a plain string and id as the custom ID scalar.
     */
    static final a0.r_2[] FIELDS = {
      a0.r_2.g("__typename", "__typename", null, false, Collections.EMPTY_LIST),
      a0.r_2.b("id", "id", null, false, CustomType.ID, Collections.EMPTY_LIST)
    };

    final String typename;

    final String id;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Member(String typename, String id) {
      // Null in either field fails here; equals and hashCode below dereference both without
      // checks.
      this.typename = (String) c0.p_2.b(typename, "__typename == null");
      this.id = (String) c0.p_2.b(id, "id == null");
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SignOutMutation.Member) {
        SignOutMutation.Member that = (SignOutMutation.Member) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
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
        h ^= id.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Member{"
          + "__typename=" + typename + ", "
          + "id=" + id
        + "}";
      }
      return cachedString;
    }

    public static final class MemberMapper implements c0.m_2 {
      @Override
      public SignOutMutation.Member a(c0.n_2 reader) {
        final String typename = reader.g(FIELDS[0]);
        // The cast selects the custom-type read so the ID adapter converts the value to a String.
        final String id = (String) reader.c((a0.r_2.b_2) FIELDS[1]);
        return new SignOutMutation.Member(typename, id);
      }
    }
  }
}
