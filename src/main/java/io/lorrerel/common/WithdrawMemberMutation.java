package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import type.CustomType;

/**
 * WithdrawMember mutation
 */
public final class WithdrawMemberMutation implements a0.m_2 {
  /**
   * The operation text sent to the server; the variable names here must match the keys written by
   * Variables.
   */
  public static final String QUERY_DOCUMENT = c0.k_2.a(
    "mutation WithDrawMember($projectId:String!, $id:String!) {\n"
        + "  withdrawMember(input: {projectId: $projectId, id: $id}) {\n"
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
      // Matches the operation name declared in QUERY_DOCUMENT.
      return "WithDrawMember";
    }
  };

  private final Variables variables;

  /**
   * Both arguments are required; a null fails here rather than when the request is sent.
   */
  public WithdrawMemberMutation(String projectId, String id) {
    c0.p_2.b(projectId, "projectId == null");
    c0.p_2.b(id, "id == null");
    this.variables = new Variables(projectId, id);
  }

  @Override
  public String a() {
    // Fixed identifier for this exact operation text; if QUERY_DOCUMENT changes, this value no
    // longer corresponds to it.
    return "60f2c29d9e0ce52775986644eaf10ba5920f2f182286c1674bdbfb385aafcf83";
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Object d(a0.n_2.b_2 data) {
    return mapData((Data) data);
  }

  @Override
  public c0.m_2 b() {
    return new Data.DataMapper();
  }

  @Override
  public E2.h_2 e(boolean firstFlag, boolean secondFlag, a0.t_2 adapters) {
    return c0.h_2.a(this, firstFlag, secondFlag, adapters);
  }

  @Override
  public Variables f() {
    return variables;
  }

  /**
   * Returns the parsed data unchanged; there is no further mapping step.
   */
  public WithdrawMemberMutation.Data mapData(WithdrawMemberMutation.Data data) {
    return data;
  }

  @Override
  public a0.o_2 name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String projectId;

    private String id;

    Builder() {
    }

    public Builder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    /**
     * Repeats the constructor's null checks so a builder missing either field fails with the field
     * named.
     */
    public WithdrawMemberMutation build() {
      c0.p_2.b(projectId, "projectId == null");
      c0.p_2.b(id, "id == null");
      return new WithdrawMemberMutation(projectId, id);
    }
  }

  public static final class Variables extends a0.n_2.c_2 {
    /**
     * Transient, so it is skipped by serialization; insertion order keeps projectId before id.
     */
    private final transient Map valueMap = new LinkedHashMap();

    private final String projectId;

    private final String id;

    Variables(String projectId, String id) {
      this.projectId = projectId;
      this.id = id;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("id", id);
    }

    @Override
    public Map c() {
      // Callers get a read-only view, so the stored variables cannot be changed through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public c0.f_2 b() {
      return new c0.f_2() {
        @Override
        public void a(c0.g_2 writer) {
          // Keys written here must match the $projectId and $id names in QUERY_DOCUMENT.
          writer.a("projectId", projectId);
          writer.a("id", id);
        }
      };
    }
  }

  public static class Data implements a0.n_2.b_2 {
    /**
     * Describes the withdrawMember field and its input object, whose members refer to the
     * projectId and id variables by name.
     */
    static final a0.r_2[] FIELDS = new a0.r_2[] {
      a0.r_2.f("withdrawMember", "withdrawMember", new c0.o_2(1)
        .b("input", new c0.o_2(2)
          .b("projectId", new c0.o_2(2)
            .b("kind", "Variable")
            .b("variableName", "projectId")
          .a())
          .b("id", new c0.o_2(2)
            .b("kind", "Variable")
            .b("variableName", "id")
          .a())
        .a())
      .a(), true, Collections.emptyList())
    };

    final WithdrawMember withdrawMember;

    /**
     * Cached lazily; the fields are final, so the cached text and hash stay valid. A race at most
     * computes them twice with equal results.
     */
    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(WithdrawMember withdrawMember) {
      this.withdrawMember = withdrawMember;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Data{"
            + "withdrawMember=" + withdrawMember
            + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.withdrawMember == null) ? (that.withdrawMember == null) : this.withdrawMember.equals(that.withdrawMember));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Hash built by multiplying by 1000003 then XOR-ing each field; a null field adds 0.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (withdrawMember == null) ? 0 : withdrawMember.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class DataMapper implements c0.m_2 {
      final WithdrawMember.WithdrawMemberMapper withdrawMemberMapper = new WithdrawMember.WithdrawMemberMapper();

      @Override
      public Data a(c0.n_2 reader) {

        // withdrawMember is declared nullable, so the result and Data's field may be null.
        final WithdrawMember withdrawMember = (WithdrawMember) reader.a(FIELDS[0], new c0.n_2.c_2() {
          @Override
          public WithdrawMember a(c0.n_2 reader) {
            return withdrawMemberMapper.a(reader);
          }
        });

        return new Data(withdrawMember);
      }
    }
  }

  public static class WithdrawMember {
    static final a0.r_2[] FIELDS = new a0.r_2[] {
      a0.r_2.g("__typename", "__typename", null, false, Collections.emptyList()),
      a0.r_2.f("member", "member", null, true, Collections.emptyList())
    };

    final String typename;

    final Member member;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public WithdrawMember(String typename, Member member) {
      // __typename is required; a response without it fails here.
      this.typename = (String) c0.p_2.b(typename, "__typename == null");
      // member may be null, since its field is declared nullable.
      this.member = member;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "WithdrawMember{"
            + "__typename=" + typename + ", "
            + "member=" + member
            + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof WithdrawMember) {
        WithdrawMember that = (WithdrawMember) o;
        // typename is never null after construction, so it is compared directly; member needs a
        // null check.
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
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class WithdrawMemberMapper implements c0.m_2 {
      final Member.MemberMapper memberMapper = new Member.MemberMapper();

      @Override
      public WithdrawMember a(c0.n_2 reader) {
        final String typename = reader.g(FIELDS[0]);
        final Member member = (Member) reader.a(FIELDS[1], new c0.n_2.c_2() {
          @Override
          public Member a(c0.n_2 reader) {
            return memberMapper.a(reader);
          }
        });
        return new WithdrawMember(typename, member);
      }
    }
  }

  public static class Member {
    /**
     * Both fields are non-null; id is read as the custom ID type.
     */
    static final a0.r_2[] FIELDS = new a0.r_2[] {
      a0.r_2.g("__typename", "__typename", null, false, Collections.emptyList()),
      a0.r_2.b("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Member(String typename, String id) {
      this.typename = (String) c0.p_2.b(typename, "__typename == null");
      this.id = (String) c0.p_2.b(id, "id == null");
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

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Member) {
        Member that = (Member) o;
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
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class MemberMapper implements c0.m_2 {
      @Override
      public Member a(c0.n_2 reader) {
        final String typename = reader.g(FIELDS[0]);
        // The cast matches the ID custom-type field declared in FIELDS[1].
        final String id = (String) reader.c((a0.r_2.b_2) FIELDS[1]);
        return new Member(typename, id);
      }
    }
  }
}
