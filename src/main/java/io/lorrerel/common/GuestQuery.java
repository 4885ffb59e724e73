package io.lorrerel.common;

import j$.util.DesugarCollections;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import type.CustomType;

/**
 * Query that looks up a guest account by project and device ID. Both variables are required and
 * are checked when the query is constructed.
 */
public final class GuestQuery implements a0.p_2 {
  /**
   * The server must receive this document exactly as written; the hash returned by a() identifies
   * it, so editing the text without updating that hash leaves the two inconsistent.
   */
  public static final String QUERY = c0.k_2.a(
      "query Guest($projectId: String!, $deviceId: String!) {\n"
          + "  guest(projectId:$projectId, deviceId:$deviceId) {\n"
          + "    __typename\n"
          + "    id\n"
          + "    device_id\n"
          + "    user_id\n"
          + "    password\n"
          + "    userdata\n"
          + "  }\n"
          + "}"
  );

  public static final a0.o_2 OPERATION = new a0.o_2() {
    @Override
    public String name() {
      return "Guest";
    }
  };

  private final GuestVariables variables;

  public GuestQuery(String projectId, String deviceId) {
    c0.p_2.b(projectId, "projectId == null");
    c0.p_2.b(deviceId, "deviceId == null");
    variables = new GuestVariables(projectId, deviceId);
  }

  // Hash that identifies this operation's query document.
  @Override
  public String a() {
    return "8898016c851d8e9b647ea9990a56faeb41a070506a0ddfc21289b9136637948b";
  }

  @Override
  public String c() {
    return QUERY;
  }

  @Override
  public Object d(a0.n_2.b_2 data) {
    return wrapData((GuestData) data);
  }

  /**
   * Returns the data unchanged; d() routes every response through here.
   */
  public GuestData wrapData(GuestData data) {
    return data;
  }

  @Override
  public GuestVariables f() {
    return variables;
  }

  // Builds the request body for this operation.
  @Override
  public E2.h_2 e(boolean persistQuery, boolean withDocument, a0.t_2 adapters) {
    // The two flags choose whether the request carries the hash, the full document, or both.
    return c0.h_2.a(this, persistQuery, withDocument, adapters);
  }

  @Override
  public c0.m_2 b() {
    return new GuestData.GuestDataMapper();
  }

  @Override
  public a0.o_2 name() {
    return OPERATION;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String projectId;
    private String deviceId;

    Builder() {
    }

    public Builder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder deviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    /**
     * Repeats the constructor's null checks so a missing field fails here.
     */
    public GuestQuery build() {
      c0.p_2.b(projectId, "projectId == null");
      c0.p_2.b(deviceId, "deviceId == null");
      return new GuestQuery(projectId, deviceId);
    }
  }

  public static final class GuestVariables extends a0.n_2.c_2 {
    private final String projectId;

    private final String deviceId;

    /**
     * Insertion order of this map matches the declared variable order. It is transient, so it is
     * not kept when the object is serialized.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    GuestVariables(String projectId, String deviceId) {
      this.projectId = projectId;
      this.deviceId = deviceId;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("deviceId", deviceId);
    }

    /**
     * The writer order must match valueMap. A new variable must be added to both places.
     */
    @Override
    public c0.f_2 b() {
      return new c0.f_2() {
        @Override
        public void a(c0.g_2 writer)  {
          writer.a("projectId", projectId);

          writer.a("deviceId", deviceId);
        }
      };
    }

    @Override
    public Map<String, Object> c() {
      return DesugarCollections.unmodifiableMap(valueMap);
    }
  }

  public static class GuestData implements a0.n_2.b_2 {
    /**
     * The two arguments of the root field are bound to the query variables of the same names.
     */
    static final a0.r_2[] FIELDS = new a0.r_2[] {
      a0.r_2.f("guest", "guest", new c0.o_2(2)
        .b("projectId", new c0.o_2(2)
          .b("kind", "Variable")
          .b("variableName", "projectId")
        .a())
        .b("deviceId", new c0.o_2(2)
          .b("kind", "Variable")
          .b("variableName", "deviceId")
        .a())
      .a(), true, Collections.emptyList())
    };

    final GuestFields guest;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public GuestData(GuestFields guest) {
      this.guest = guest;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "guest=" + guest
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GuestData) {
        GuestData that = (GuestData) o;
        return ((this.guest == null) ? (that.guest == null) : this.guest.equals(that.guest));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The flag distinguishes a real hash of 0 from one that has not been computed yet. The hash
      // is set before the flag.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (guest == null) ? 0 : guest.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class GuestDataMapper implements c0.m_2 {
      final GuestFields.GuestFieldsMapper guestMapper = new GuestFields.GuestFieldsMapper();

      @Override
      public GuestData a(c0.n_2 reader) {
        // The root field is nullable, so guest may be null if the server finds no match.
        final GuestFields guest = (GuestFields) reader.a(FIELDS[0], new c0.n_2.c_2() {
          @Override
          public GuestFields a(c0.n_2 reader) {
            return guestMapper.a(reader);
          }
        });
        return new GuestData(guest);
      }
    }
  }

  public static class GuestFields {
    /**
     * id, device_id and user_id are required, while password and userdata may be null. id is read
     * as a custom ID scalar, not a plain string.
     */
    static final a0.r_2[] FIELDS = new a0.r_2[] {
      a0.r_2.g("__typename", "__typename", null, false, Collections.emptyList()),
      a0.r_2.b("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      a0.r_2.g("device_id", "device_id", null, false, Collections.emptyList()),
      a0.r_2.g("user_id", "user_id", null, false, Collections.emptyList()),
      a0.r_2.g("password", "password", null, true, Collections.emptyList()),
      a0.r_2.g("userdata", "userdata", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String deviceId;

    final String userId;

    final String password;

    final String userdata;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public GuestFields(String typename, String id, String deviceId,
        String userId, String password, String userdata) {
      // Required fields are checked in FIELDS order, so the first missing one is the one reported.
      this.typename = (String) c0.p_2.b(typename, "__typename == null");
      this.id = (String) c0.p_2.b(id, "id == null");
      this.deviceId = (String) c0.p_2.b(deviceId, "device_id == null");
      this.userId = (String) c0.p_2.b(userId, "user_id == null");
      this.password = password;
      this.userdata = userdata;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // This output includes the password value, so logging a GuestFields or GuestData writes
        // the password into the log.
        $toString = "Guest{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "device_id=" + deviceId + ", "
          + "user_id=" + userId + ", "
          + "password=" + password + ", "
          + "userdata=" + userdata
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GuestFields) {
        GuestFields that = (GuestFields) o;
        // The required fields are compared directly because the constructor has already rejected
        // nulls for them.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.deviceId.equals(that.deviceId)
         && this.userId.equals(that.userId)
         && ((this.password == null) ? (that.password == null) : this.password.equals(that.password))
         && ((this.userdata == null) ? (that.userdata == null) : this.userdata.equals(that.userdata));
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
        h *= 1000003;
        h ^= deviceId.hashCode();
        h *= 1000003;
        h ^= userId.hashCode();
        h *= 1000003;
        h ^= (password == null) ? 0 : password.hashCode();
        h *= 1000003;
        h ^= (userdata == null) ? 0 : userdata.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class GuestFieldsMapper implements c0.m_2 {
      @Override
      public GuestFields a(c0.n_2 reader) {
        final String typename = reader.g(FIELDS[0]);
        // The cast is needed because the custom-scalar reader returns an Object; it relies on
        // FIELDS[1] being built with r_2.b.
        final String id = (String) reader.c((a0.r_2.b_2) FIELDS[1]);
        final String deviceId = reader.g(FIELDS[2]);
        final String userId = reader.g(FIELDS[3]);
        final String password = reader.g(FIELDS[4]);
        final String userdata = reader.g(FIELDS[5]);
        return new GuestFields(typename, id, deviceId, userId, password, userdata);
      }
    }
  }
}
