package io.lorrerel.common;

import j$.util.DesugarCollections;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import type.CustomType;

/**
 * A mutation that creates a linking record and returns only its id. Every variable is optional,
 * unlike in CreateGuestMutation.
 */
public final class CreateLinkingMutation implements a0.m_2 {

  public static final String QUERY_DOCUMENT = c0.k_2.a("mutation CreateLinking($projectId: String, $memberId: String, $username: String, $password: String, $provider: String, $email: String) {\n"
      + "  createLinking(input: {projectId: $projectId, memberId: $memberId, username: $username, password: $password, provider: $provider, email: $email}) {\n"
      + "    __typename\n"
      + "    linking {\n"
      + "      __typename\n"
      + "      id\n"
      + "    }\n"
      + "  }\n"
      + "}");

  /**
   * This name matches the one in QUERY_DOCUMENT, with an uppercase C, unlike createGuest.
   */
  public static final a0.o_2 OPERATION_NAME = new a0.o_2() {
    @Override
    public String name() {
      return "CreateLinking";
    }
  };

  private final CreateLinkingMutation.CreateLinkingVariables variables;

  /**
   * Every argument is an a0.k_2 wrapper and none may be null. An unset value has to be an absent
   * wrapper.
   */
  public CreateLinkingMutation(a0.k_2 projectId, a0.k_2 memberId, a0.k_2 username, a0.k_2 password, a0.k_2 provider, a0.k_2 email) {
    c0.p_2.b(projectId, "projectId == null");
    c0.p_2.b(memberId, "memberId == null");
    c0.p_2.b(username, "username == null");
    c0.p_2.b(password, "password == null");
    c0.p_2.b(provider, "provider == null");
    c0.p_2.b(email, "email == null");
    variables = new CreateLinkingMutation.CreateLinkingVariables(projectId, memberId, username, password, provider, email);
  }

  // Operation id
  @Override
  public String a() {
    // This fixed id stands for QUERY_DOCUMENT and has to be regenerated whenever the document text
    // changes.
    return "7146daa83ddb0d6e0913c9b09b6f3034d33a078a1d11a52c854a79026bfd6c81";
  }

  // Query document
  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  // Operation variables
  @Override
  public CreateLinkingMutation.CreateLinkingVariables f() {
    return variables;
  }

  // Response mapper
  @Override
  public c0.m_2 b() {
    return new CreateLinkingMutation.CreateLinkingData.CreateLinkingDataMapper();
  }

  @Override
  public a0.o_2 name() {
    return OPERATION_NAME;
  }

  @Override
  public Object d(a0.n_2.b_2 data) {
    return wrapData((CreateLinkingMutation.CreateLinkingData) data);
  }

  public CreateLinkingMutation.CreateLinkingData wrapData(CreateLinkingMutation.CreateLinkingData data) {
    return data;
  }

  // Request body
  @Override
  public E2.h_2 e(boolean autoPersistQueries, boolean withQueryDocument, a0.t_2 scalarTypeAdapters) {
    return c0.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  public static CreateLinkingBuilder builder() {
    return new CreateLinkingBuilder();
  }

  /**
   * No key is required, so the map from c() can be empty when no builder setter was called.
   */
  public static final class CreateLinkingVariables extends a0.n_2.c_2 {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final a0.k_2 projectId;

    private final a0.k_2 memberId;

    private final a0.k_2 username;

    private final a0.k_2 password;

    private final a0.k_2 provider;

    private final a0.k_2 email;

    CreateLinkingVariables(a0.k_2 projectId,
        a0.k_2 memberId, a0.k_2 username,
        a0.k_2 password, a0.k_2 provider,
        a0.k_2 email) {
      this.projectId = projectId;
      this.memberId = memberId;
      this.username = username;
      this.password = password;
      this.provider = provider;
      this.email = email;
      // Each key is added only when its b flag is set. A present null value is still added, so it
      // stays distinct from an omitted one.
      if (projectId.b) {
        this.valueMap.put("projectId", projectId.a);
      }
      if (memberId.b) {
        this.valueMap.put("memberId", memberId.a);
      }
      if (username.b) {
        this.valueMap.put("username", username.a);
      }
      if (password.b) {
        this.valueMap.put("password", password.a);
      }
      if (provider.b) {
        this.valueMap.put("provider", provider.a);
      }
      if (email.b) {
        this.valueMap.put("email", email.a);
      }
    }

    @Override
    public c0.f_2 b() {
      return new c0.f_2() {
        @Override
        public void a(c0.g_2 writer) {
          // The write order follows the variable declarations in QUERY_DOCUMENT, and each entry is
          // guarded by the same flags as the map.
          if (CreateLinkingMutation.CreateLinkingVariables.this.projectId.b) {
            writer.a("projectId", (String) CreateLinkingMutation.CreateLinkingVariables.this.projectId.a);
          }
          if (CreateLinkingMutation.CreateLinkingVariables.this.memberId.b) {
            writer.a("memberId", (String) CreateLinkingMutation.CreateLinkingVariables.this.memberId.a);
          }
          if (CreateLinkingMutation.CreateLinkingVariables.this.username.b) {
            writer.a("username", (String) CreateLinkingMutation.CreateLinkingVariables.this.username.a);
          }
          if (CreateLinkingMutation.CreateLinkingVariables.this.password.b) {
            String password = (String) CreateLinkingMutation.CreateLinkingVariables.this.password.a;
            writer.a("password", password);
          }
          if (CreateLinkingMutation.CreateLinkingVariables.this.provider.b) {
            writer.a("provider", (String) CreateLinkingMutation.CreateLinkingVariables.this.provider.a);
          }
          if (CreateLinkingMutation.CreateLinkingVariables.this.email.b) {
            writer.a("email", (String) CreateLinkingMutation.CreateLinkingVariables.this.email.a);
          }
        }
      };
    }

    @Override
    public Map<String, Object> c() {
      return DesugarCollections.unmodifiableMap(valueMap);
    }
  }

  public static class CreateLinkingData implements a0.n_2.b_2 {
    final CreateLinkingMutation.CreateLinkingCreateLinking createLinking;

    /**
     * There are six argument entries, one per query variable, and their names must match
     * QUERY_DOCUMENT. The response field createLinking is nullable.
     */
    static final a0.r_2[] RESPONSE_FIELDS = {
        a0.r_2.f("createLinking", "createLinking", new c0.o_2(1)
          .b("input", new c0.o_2(6)
            .b("projectId", new c0.o_2(2)
              .b("kind", "Variable")
              .b("variableName", "projectId")
              .a()
            )
            .b("memberId", new c0.o_2(2)
              .b("kind", "Variable")
              .b("variableName", "memberId")
              .a()
            )
            .b("username", new c0.o_2(2)
              .b("kind", "Variable")
              .b("variableName", "username")
              .a()
            )
            .b("password", new c0.o_2(2)
              .b("kind", "Variable")
              .b("variableName", "password")
              .a()
            )
            .b("provider", new c0.o_2(2)
              .b("kind", "Variable")
              .b("variableName", "provider")
              .a()
            )
            .b("email", new c0.o_2(2)
              .b("kind", "Variable")
              .b("variableName", "email")
              .a()
            )
          .a()).a(), true, Collections.EMPTY_LIST)
    };

    public CreateLinkingData(CreateLinkingMutation.CreateLinkingCreateLinking createLinking) {
      this.createLinking = createLinking;
    }

    public CreateLinkingMutation.CreateLinkingCreateLinking createLinking() {
      return this.createLinking;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateLinkingMutation.CreateLinkingData) {
        CreateLinkingMutation.CreateLinkingData that = (CreateLinkingMutation.CreateLinkingData) o;
        return ((this.createLinking == null) ? (that.createLinking == null) : this.createLinking.equals(that.createLinking));
      }
      return false;
    }

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      // The hash is memoized, which is correct only because createLinking is final. With a null
      // value it is 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= ((createLinking == null) ? 0 : createLinking.hashCode());
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "createLinking=" + createLinking
          + "}";
      }
      return $toString;
    }

    public static final class CreateLinkingDataMapper implements c0.m_2 {
      final CreateLinkingMutation.CreateLinkingCreateLinking.CreateLinkingCreateLinkingMapper createLinkingFieldMapper = new CreateLinkingMutation.CreateLinkingCreateLinking.CreateLinkingCreateLinkingMapper();

      @Override
      public CreateLinkingMutation.CreateLinkingData a(c0.n_2 reader) {
        // The index 0 has to match the position of createLinking in RESPONSE_FIELDS.
        final CreateLinkingMutation.CreateLinkingCreateLinking createLinking = (CreateLinkingMutation.CreateLinkingCreateLinking)reader.a(RESPONSE_FIELDS[0], new c0.n_2.c_2() {
          @Override
          public CreateLinkingMutation.CreateLinkingCreateLinking a(c0.n_2 reader) {
            return createLinkingFieldMapper.a(reader);
          }
        });
        return new CreateLinkingMutation.CreateLinkingData(createLinking);
      }
    }
  }

  public static class CreateLinkingCreateLinking {
    final String typename;

    final CreateLinkingMutation.CreateLinkingLinking linking;

    /**
     * FIELDS is read by position: index 0 is __typename and index 1 is linking. linking may be
     * null.
     */
    static final a0.r_2[] FIELDS = {
        a0.r_2.g("__typename", "__typename", null, false, Collections.EMPTY_LIST),
        a0.r_2.f("linking", "linking", null, true, Collections.EMPTY_LIST)
    };

    public CreateLinkingCreateLinking(String typename,
        CreateLinkingMutation.CreateLinkingLinking linking) {
      this.typename = (String) c0.p_2.b(typename, "__typename == null");
      this.linking = linking;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateLinkingMutation.CreateLinkingCreateLinking) {
        CreateLinkingMutation.CreateLinkingCreateLinking that = (CreateLinkingMutation.CreateLinkingCreateLinking) o;
        return this.typename.equals(that.typename)
         && ((this.linking == null) ? (that.linking == null) : this.linking.equals(that.linking));
      }
      return false;
    }

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= ((linking == null) ? 0 : linking.hashCode());
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CreateLinking{"
          + "__typename=" + this.typename + ", "
          + "linking=" + linking
          + "}";
      }
      return $toString;
    }

    public static final class CreateLinkingCreateLinkingMapper implements c0.m_2 {
      final CreateLinkingMutation.CreateLinkingLinking.CreateLinkingLinkingMapper linkingFieldMapper = new CreateLinkingMutation.CreateLinkingLinking.CreateLinkingLinkingMapper();

      @Override
      public CreateLinkingMutation.CreateLinkingCreateLinking a(c0.n_2 reader) {
        final String typename = reader.g(FIELDS[0]);
        final CreateLinkingMutation.CreateLinkingLinking linking = (CreateLinkingMutation.CreateLinkingLinking)reader.a(FIELDS[1], new c0.n_2.c_2() {
          @Override
          public CreateLinkingMutation.CreateLinkingLinking a(c0.n_2 reader) {
            return linkingFieldMapper.a(reader);
          }
        });
        return new CreateLinkingMutation.CreateLinkingCreateLinking(typename, linking);
      }
    }
  }

  public static class CreateLinkingLinking {
    final String typename;

    final String id;

    /**
     * The id field is parsed through the CustomType.ID adapter. Both fields are required, and the
     * constructor rejects either one when null.
     */
    static final a0.r_2[] FIELDS = {
        a0.r_2.g("__typename", "__typename", null, false, Collections.EMPTY_LIST),
        a0.r_2.b("id", "id", null, false, CustomType.ID, Collections.EMPTY_LIST)
    };

    public CreateLinkingLinking(String typename, String id) {
      this.typename = (String) c0.p_2.b(typename, "__typename == null");
      this.id = (String) c0.p_2.b(id, "id == null");
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateLinkingMutation.CreateLinkingLinking) {
        CreateLinkingMutation.CreateLinkingLinking that = (CreateLinkingMutation.CreateLinkingLinking) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
      }
      return false;
    }

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Linking{"
          + "__typename=" + this.typename + ", "
          + "id=" + this.id
          + "}";
      }
      return $toString;
    }

    public static final class CreateLinkingLinkingMapper implements c0.m_2 {
      @Override
      public CreateLinkingMutation.CreateLinkingLinking a(c0.n_2 reader) {
        final String typename = reader.g(FIELDS[0]);
        // The cast depends on FIELDS[1] having been built with the custom-type factory a0.r_2.b.
        final String id = (String) reader.c((a0.r_2.b_2) FIELDS[1]);
        return new CreateLinkingMutation.CreateLinkingLinking(typename, id);
      }
    }
  }

  /**
   * All six fields start out absent. Each setter marks its field as present, even when given null.
   */
  public static final class CreateLinkingBuilder {
    private a0.k_2 projectId = a0.k_2.a();

    private a0.k_2 memberId = a0.k_2.a();

    private a0.k_2 username = a0.k_2.a();

    private a0.k_2 password = a0.k_2.a();

    private a0.k_2 provider = a0.k_2.a();

    private a0.k_2 email = a0.k_2.a();

    CreateLinkingBuilder() {
    }

    public CreateLinkingMutation.CreateLinkingBuilder projectId(String projectId) {
      this.projectId = a0.k_2.b(projectId);
      return this;
    }

    public CreateLinkingMutation.CreateLinkingBuilder memberId(String memberId) {
      this.memberId = a0.k_2.b(memberId);
      return this;
    }

    public CreateLinkingMutation.CreateLinkingBuilder username(String username) {
      this.username = a0.k_2.b(username);
      return this;
    }

    public CreateLinkingMutation.CreateLinkingBuilder password(String password) {
      this.password = a0.k_2.b(password);
      return this;
    }

    public CreateLinkingMutation.CreateLinkingBuilder provider(String provider) {
      this.provider = a0.k_2.b(provider);
      return this;
    }

    public CreateLinkingMutation.CreateLinkingBuilder email(String email) {
      this.email = a0.k_2.b(email);
      return this;
    }

    /**
     * No check is made here. A builder with nothing set produces a mutation that has no variables
     * at all.
     */
    public CreateLinkingMutation build() {
      return new CreateLinkingMutation(projectId, memberId, username, password, provider, email);
    }
  }
}
