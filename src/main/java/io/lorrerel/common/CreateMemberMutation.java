package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request object for the CreateMember mutation. projectId and storeId are required; username and
 * password are declared without !, so either may be left out.
 */
public final class CreateMemberMutation implements a0.m_2 {
  /**
   * Every $name here must match a key in Variables and a variableName entry in
   * Data.RESPONSE_FIELDS.
   */
  public static final String OPERATION_DEFINITION = c0.k_2.a(
    "mutation CreateMember($projectId: String!, $storeId: String!, $username: String, $password: String) {\n"
        + "  createMember(input: {projectId: $projectId, storeId: $storeId, username: $username, password: $password}) {\n"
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
      return "CreateMember";
    }
  };

  private final Variables variables;

  /**
   * Even the optional username and password must be passed as wrappers, not null. Absence is
   * expressed inside the wrapper rather than by the reference.
   */
  public CreateMemberMutation(String projectId, String storeId,
      a0.k_2 username, a0.k_2 password) {
    c0.p_2.b(projectId, "projectId == null");
    c0.p_2.b(storeId, "storeId == null");
    c0.p_2.b(username, "username == null");
    c0.p_2.b(password, "password == null");
    variables = new Variables(projectId, storeId, username, password);
  }

  @Override
  public String a() {
    return "5911c1574afd5134c9dcd72326d6da25721ec5b40bc9537daf558fd1fecd172c";
  }

  @Override
  public String c() {
    return OPERATION_DEFINITION;
  }

  @Override
  public Object d(a0.n_2.b_2 data) {
    return wrapData((Data) data);
  }

  public Data wrapData(CreateMemberMutation.Data data) {
    return data;
  }

  @Override
  public c0.m_2 b() {
    return new Data.DataMapper();
  }

  @Override
  public E2.h_2 e(boolean autoPersistQueries, boolean withQueryDocument, a0.t_2 scalarTypeAdapters) {
    return c0.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public CreateMemberMutation.Variables f() {
    return variables;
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

    private String storeId;

    /**
     * Both wrappers start from the same default instead of null. That is why build() can hand them
     * to the constructor without its own check.
     */
    private a0.k_2 username = a0.k_2.a();

    private a0.k_2 password = a0.k_2.a();

    Builder() {
    }

    public Builder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder storeId(String storeId) {
      this.storeId = storeId;
      return this;
    }

    /**
     * Each setter replaces the default wrapper with one built from the given value.
     */
    public Builder username(String username) {
      this.username = a0.k_2.b(username);
      return this;
    }

    public Builder password(String password) {
      this.password = a0.k_2.b(password);
      return this;
    }

    /**
     * Only projectId and storeId are checked here. The constructor checks the wrappers again.
     */
    public CreateMemberMutation build() {
      c0.p_2.b(projectId, "projectId == null");
      c0.p_2.b(storeId, "storeId == null");
      return new CreateMemberMutation(projectId, storeId, username, password);
    }
  }

  public static final class Variables extends a0.n_2.c_2 {
    private final String projectId;

    private final String storeId;

    private final a0.k_2 username;

    private final a0.k_2 password;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String projectId, String storeId, a0.k_2 username,
        a0.k_2 password) {
      this.projectId = projectId;
      this.storeId = storeId;
      this.username = username;
      this.password = password;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("storeId", storeId);
      // A wrapper enters valueMap only when its b flag is set, so an unset username or password is
      // left out of the map entirely rather than stored as null.
      if (username.b) {
        this.valueMap.put("username", username.a);
      }
      if (password.b) {
        this.valueMap.put("password", password.a);
      }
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
          writer.a("projectId", projectId);
          writer.a("storeId", storeId);
          // This uses the same b flags as the constructor, so the written variables always match
          // what c() reports. The cast relies on the wrapped value being a String, as the setters
          // store.
          if (username.b) {
            writer.a("username", (String) username.a);
          }
          if (password.b) {
            writer.a("password", (String) password.a);
          }
        }
      };
    }
  }

  public static class Data implements a0.n_2.b_2 {
    /**
     * The input map has four entries, hence 4, and each entry uses 2 for kind and variableName.
     * Optional variables still appear here even when they are left out of Variables.
     */
    static final a0.r_2[] RESPONSE_FIELDS = {
      a0.r_2.f("createMember", "createMember",
          new c0.o_2(1)
          .b("input",
          new c0.o_2(4)
          .b("projectId",
          new c0.o_2(2)
          .b("kind", "Variable")
          .b("variableName", "projectId")
          .a())
          .b("storeId",
          new c0.o_2(2)
          .b("kind", "Variable")
          .b("variableName", "storeId")
          .a())
          .b("username",
          new c0.o_2(2)
          .b("kind", "Variable")
          .b("variableName", "username")
          .a())
          .b("password",
          new c0.o_2(2)
          .b("kind", "Variable")
          .b("variableName", "password")
          .a())
          .a())
          .a(), true, Collections.emptyList())
    };

    final CreateMember createMember;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(CreateMember createMember) {
      this.createMember = createMember;
    }

    public CreateMember getCreateMember() {
      return this.createMember;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "createMember=" + createMember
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
        return ((this.createMember == null) ? (that.createMember == null) : this.createMember.equals(that.createMember));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The cache is safe because createMember is final. With a null createMember the result is 1
      // * 1000003 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (createMember == null) ? 0 : createMember.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements c0.m_2 {
      final CreateMember.CreateMemberMapper createMemberMapper = new CreateMember.CreateMemberMapper();

      @Override
      public Data a(c0.n_2 reader) {
        final CreateMember createMember = (CreateMember) reader.a(RESPONSE_FIELDS[0], new c0.n_2.c_2() {
          @Override
          public CreateMember a(c0.n_2 reader) {
            return createMemberMapper.a(reader);
          }
        });
        return new Data(createMember);
      }
    }
  }

  public static class CreateMember {
    /**
     * The mapper reads index 0 as __typename and index 1 as member, so this order must not change.
     */
    static final a0.r_2[] RESPONSE_FIELDS = {
      a0.r_2.g("__typename", "__typename", null, false, Collections.emptyList()),
      a0.r_2.f("member", "member", null, true, Collections.emptyList())
    };

    final String typename;

    final Member member;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * __typename is required and member may be null. equals and hashCode handle the null member.
     */
    public CreateMember(String typename, Member member) {
      this.typename = (String) c0.p_2.b(typename, "__typename == null");
      this.member = member;
    }

    public Member getMember() {
      return this.member;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CreateMember{"
          + "__typename=" + typename + ", "
          + "member=" + member + ""
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateMember) {
        CreateMember that = (CreateMember) o;
        return this.typename.equals(that.typename)
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class CreateMemberMapper implements c0.m_2 {
      final Member.MemberMapper memberMapper = new Member.MemberMapper();

      @Override
      public CreateMember a(c0.n_2 reader) {
        final String typename = reader.g(RESPONSE_FIELDS[0]);
        final Member member = (Member) reader.a(RESPONSE_FIELDS[1], new c0.n_2.c_2() {
          @Override
          public Member a(c0.n_2 reader) {
            return memberMapper.a(reader);
          }
        });
        return new CreateMember(typename, member);
      }
    }
  }

  public static class Member {
    static final a0.r_2[] RESPONSE_FIELDS = {
      a0.r_2.g("__typename", "__typename", null, false, Collections.emptyList()),
      a0.r_2.b("id", "id", null, false, T1.a_2.ID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both fields are required, which lets equals and hashCode skip null checks.
     */
    public Member(String typename, String id) {
      this.typename = (String) c0.p_2.b(typename, "__typename == null");
      this.id = (String) c0.p_2.b(id, "id == null");
    }

    public String getId() {
      return this.id;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Member{"
          + "__typename=" + typename + ", "
          + "id=" + id + ""
          + "}";
      }
      return $toString;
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
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class MemberMapper implements c0.m_2 {
      @Override
      public Member a(c0.n_2 reader) {
        final String typename = reader.g(RESPONSE_FIELDS[0]);
        // RESPONSE_FIELDS[1] comes from a0.r_2.b, so the cast to a0.r_2.b_2 depends on this entry
        // staying at index 1.
        final String id = (String) reader.c((a0.r_2.b_2) RESPONSE_FIELDS[1]);
        return new Member(typename, id);
      }
    }
  }
}
