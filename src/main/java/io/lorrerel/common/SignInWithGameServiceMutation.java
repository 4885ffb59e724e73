/*
 * Describes one GraphQL sign-in mutation for the Apollo client: five required string inputs, the
 * query text sent to the server, and mappers that turn the server's reply into immutable value
 * objects. A caller builds an instance through the constructor or Builder, and both reject any
 * null input. The client then reads variables(), composes the request body and hands the reply to
 * parse, which drives DataMapper, SignInWithGameServiceMapper and MemberMapper in turn. The reply
 * tree is Data holding one SignInWithGameService, which holds an optional Member, and each of
 * these caches its hash code and string form after first use.
 */
package io.lorrerel.common;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import type.CustomType;

public final class SignInWithGameServiceMutation implements Mutation {
  /**
   * Returned by operationId() and used for persisted-query requests in place of or beside the
   * document text; it belongs to the exact text of QUERY_DOCUMENT, so the two must change
   * together.
   */
  public static final String OPERATION_ID = "28dd993c27d6acbadc5a05618abda1699c35d1ac4b0a8d6468ada9a747f31b1f";

  /**
   * Minified once at class load. The variable names declared here must match the keys put into
   * Variables.valueMap and written by Variables.marshaller, and the selected fields must match the
   * FIELDS arrays that the mappers read by index.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation signInWithGameService($projectId: String!, $provider: String!, $providerId: String!, $providerToken: String!, $storeId: String!) {\n"
        + "  signInWithGameService(input: {projectId: $projectId, provider: $provider, providerId: $providerId, providerToken: $providerToken, storeId: $storeId}) {\n"
        + "    __typename\n"
        + "    token\n"
        + "    provider\n"
        + "    member {\n"
        + "      __typename\n"
        + "      id\n"
        + "      push\n"
        + "      night\n"
        + "      ad\n"
        + "    }\n"
        + "  }\n"
        + "}");

  /**
   * One shared instance returned by name(); its value matches the operation name written in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "signInWithGameService";
    }
  };

  private final SignInWithGameServiceMutation.Variables variables;

  /**
   * Checks every argument before building Variables, so a null input fails here, with a message
   * naming the argument, rather than later when the request body is written.
   */
  public SignInWithGameServiceMutation(final String projectId,
       final String provider, final String providerId,
       final String providerToken, final String storeId) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(provider, "provider == null");
    Utils.checkNotNull(providerId, "providerId == null");
    Utils.checkNotNull(providerToken, "providerToken == null");
    Utils.checkNotNull(storeId, "storeId == null");
    // Variables is built once and returned by variables() on every call, so one mutation instance always
    // sends the same values.
    variables = new SignInWithGameServiceMutation.Variables(projectId, provider, providerId, providerToken, storeId);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Object wrapData(Operation.Data data) {
    // Casts to this operation's own Data type, so passing data produced for a different operation
    // throws ClassCastException.
    return wrapData((SignInWithGameServiceMutation.Data) data);
  }

  /**
   * Returns its argument unchanged; wrapData(Operation.Data) routes through here so the wrapped result type can be
   * changed in one place.
   */
  public SignInWithGameServiceMutation.Data wrapData(SignInWithGameServiceMutation.Data data) {
    return data;
  }

  @Override
  public SignInWithGameServiceMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper responseFieldMapper() {
    // Returns a new DataMapper on each call; that mapper creates its nested field mapper once and
    // reuses it for every map call.
    return new SignInWithGameServiceMutation.Data.DataMapper();
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // All composition is done by the library composer; the two flags decide whether a
    // persisted-query hash is sent and whether the full document text is included.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public Response parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    // The library parser reads the JSON reply and maps its data section through this operation's
    // response mapper, with the given adapters converting custom scalars such as ID.
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
    // Wraps the bytes in a new okio Buffer so that the BufferedSource overload does the actual
    // parsing.
    return parse(new Buffer().write(bytes), adapters);
  }

  @Override
  public Response parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response parse(ByteString bytes) throws IOException {
    return parse(bytes, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
    // Defaults to no automatic persisted queries and to including the document text, so the server
    // always receives the full query.
    return OperationRequestBodyComposer.compose(this, false, true, adapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable collector for the five inputs. Every field starts null and build() rejects any that is
   * still unset, so all five setters must be called before build().
   */
  public static final class Builder {
    private String projectId;

    private String provider;

    private String providerId;

    private String providerToken;

    private String storeId;

    Builder() {
    }

    public Builder setProjectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder setProvider(String provider) {
      this.provider = provider;
      return this;
    }

    public Builder setProviderId(String providerId) {
      this.providerId = providerId;
      return this;
    }

    public Builder setProviderToken(String providerToken) {
      this.providerToken = providerToken;
      return this;
    }

    public Builder setStoreId(String storeId) {
      this.storeId = storeId;
      return this;
    }

    /**
     * The constructor repeats these checks with the same messages; these fire first, before any
     * object is created.
     */
    public SignInWithGameServiceMutation build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(provider, "provider == null");
      Utils.checkNotNull(providerId, "providerId == null");
      Utils.checkNotNull(providerToken, "providerToken == null");
      Utils.checkNotNull(storeId, "storeId == null");
      return new SignInWithGameServiceMutation(projectId, provider, providerId, providerToken, storeId);
    }
  }

  /**
   * Keeps each variable twice: in valueMap for valueMap() and in fields for the writer in marshaller(). Both must
   * list the same names as the document's $variables.
   */
  public static final class Variables extends Operation.Variables {
    private final String projectId;

    private final String provider;

    private final String providerId;

    private final String providerToken;

    private final String storeId;

    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists variables in the same order as the
     * document declares them.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Both stores are filled here and never changed afterwards, so valueMap() and the marshaller
     * always report the same five values.
     */
    Variables(String projectId, String provider, String providerId,
              String providerToken, String storeId) {
      this.projectId = projectId;
      this.provider = provider;
      this.providerId = providerId;
      this.providerToken = providerToken;
      this.storeId = storeId;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("provider", provider);
      this.valueMap.put("providerId", providerId);
      this.valueMap.put("providerToken", providerToken);
      this.valueMap.put("storeId", storeId);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the live map; because the map is filled only in the
      // constructor, the contents seen through the view stay fixed.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Each call returns a new marshaller that writes all five values as plain strings in
      // document order; none is skipped, because the document declares every one as non-null.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);
          writer.writeString("provider", provider);
          writer.writeString("providerId", providerId);
          writer.writeString("providerToken", providerToken);
          writer.writeString("storeId", storeId);
        }
      };
    }
  }

  /**
   * Root of the mapped reply, holding the result of the single top-level field; that result may be
   * null because FIELDS marks the field optional.
   */
  public static class Data implements Operation.Data {
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
        }
      };
    }

    /**
     * Describes the one top-level field that DataMapper reads. Each input argument is recorded as
     * a reference to the variable of the same name (kind Variable) rather than as a literal value,
     * and the true argument marks the field optional.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("signInWithGameService", "signInWithGameService", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(5)
          .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
          .put("variableName", "projectId").build())
          .put("provider", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
          .put("variableName", "provider").build())
          .put("providerId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
          .put("variableName", "providerId").build())
          .put("providerToken", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
          .put("variableName", "providerToken").build())
          .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
          .put("variableName", "storeId").build())
        .build()).build(), true, Collections.EMPTY_LIST)
    };

    final SignInWithGameService signInWithGameService;

    /**
     * The cached string and hash stay valid for the object's lifetime because the field they
     * depend on is final.
     */
    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    /**
     * Written after cachedHashCode; both are volatile, so a thread that sees this flag set also
     * sees the stored hash.
     */
    private transient volatile boolean hashCodeComputed;

    public Data(SignInWithGameService signInWithGameService) {
      this.signInWithGameService = signInWithGameService;
    }

    public SignInWithGameService getSignInWithGameService() {
      return this.signInWithGameService;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SignInWithGameServiceMutation.Data) {
        SignInWithGameServiceMutation.Data that = (SignInWithGameServiceMutation.Data) o;
        // Null-safe comparison, so two Data objects that both carry no result are equal.
        return (this.signInWithGameService == null) ? (that.signInWithGameService == null) : this.signInWithGameService.equals(that.signInWithGameService);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked value: with a null result, h = 1 * 1000003 = 1000003, and XOR with 0 leaves
      // 1000003. Two threads may both compute on first use, but each stores the same number.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (signInWithGameService == null) ? 0 : signInWithGameService.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // Built on first call and reused afterwards; concurrent first calls may each build an equal
      // string.
      if (cachedString == null) {
        cachedString = "Data{"
          + "signInWithGameService=" + signInWithGameService
        + "}";
      }
      return cachedString;
    }

    public static final class DataMapper implements ResponseFieldMapper {
      /**
       * Created once per DataMapper and shared by every map call on that mapper.
       */
      final SignInWithGameService.SignInWithGameServiceMapper signInWithGameServiceFieldMapper = new SignInWithGameService.SignInWithGameServiceMapper();

      @Override
      public SignInWithGameServiceMutation.Data map(ResponseReader reader) {
        // readObject hands the callback a reader scoped to the nested object, and the callback
        // delegates to the shared field mapper.
        final SignInWithGameService signInWithGameService = (SignInWithGameService) reader.readObject(FIELDS[0], new ResponseReader.ObjectReader() {
          @Override
          public SignInWithGameService read(ResponseReader reader) {
            return signInWithGameServiceFieldMapper.map(reader);
          }
        });
        return new SignInWithGameServiceMutation.Data(signInWithGameService);
      }
    }
  }

  /**
   * One sign-in result. Only __typename is required; token, provider and member are marked
   * optional in FIELDS and may each be null.
   */
  public static class SignInWithGameService {
    /**
     * SignInWithGameServiceMapper reads these by index, so the entries must keep this order and
     * stay in step with the selection in QUERY_DOCUMENT.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
      ResponseField.forString("token", "token", null, true, Collections.EMPTY_LIST),
      ResponseField.forString("provider", "provider", null, true, Collections.EMPTY_LIST),
      ResponseField.forObject("member", "member", null, true, Collections.EMPTY_LIST)
    };

    final String typename;

    final String token;

    final String provider;

    final Member member;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public SignInWithGameService(String typename, String token,
        String provider, Member member) {
      // A reply without __typename makes construction throw, which fails the whole mapping of the
      // response.
      this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
      this.token = token;
      this.provider = provider;
      this.member = member;
    }

    public Member getMember() {
      return this.member;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SignInWithGameServiceMutation.SignInWithGameService) {
        SignInWithGameServiceMutation.SignInWithGameService that = (SignInWithGameServiceMutation.SignInWithGameService) o;
        // typename is compared directly because the constructor guarantees it is non-null; the
        // three optional fields use null-safe comparison.
        return this.typename.equals(that.typename)
         && (this.token == null ? that.token == null : this.token.equals(that.token))
         && (this.provider == null ? that.provider == null : this.provider.equals(that.provider))
         && (this.member == null ? that.member == null : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Each round multiplies by 1000003, with int overflow wrapping, then XORs one field's
        // hash, a null field counting as 0; the first round gives 1000003 ^ typename.hashCode().
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (token == null) ? 0 : token.hashCode();
        h *= 1000003;
        h ^= (provider == null) ? 0 : provider.hashCode();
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
        cachedString = "SignInWithGameService{"
          + "__typename=" + typename + ", "
          + "token=" + token + ", "
          + "provider=" + provider + ", "
          + "member=" + member
        + "}";
      }
      return cachedString;
    }

    public static final class SignInWithGameServiceMapper implements ResponseFieldMapper {
      final SignInWithGameServiceMutation.Member.MemberMapper memberFieldMapper = new SignInWithGameServiceMutation.Member.MemberMapper();

      @Override
      public SignInWithGameServiceMutation.SignInWithGameService map(ResponseReader reader) {
        // Fields are read in FIELDS order, and the nested member object is handed to MemberMapper
        // through readObject.
        final String typename = reader.readString(FIELDS[0]);
        final String token = reader.readString(FIELDS[1]);
        final String provider = reader.readString(FIELDS[2]);
        final Member member = (Member) reader.readObject(FIELDS[3], new ResponseReader.ObjectReader() {
          @Override
          public Member read(ResponseReader reader) {
            return memberFieldMapper.map(reader);
          }
        });
        return new SignInWithGameServiceMutation.SignInWithGameService(typename, token, provider, member);
      }
    }
  }

  /**
   * Member returned by sign-in. id and __typename are required, while push, night and ad are
   * optional Booleans that stay null when the reply gives null for them.
   */
  public static class Member {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.EMPTY_LIST),
      ResponseField.forBoolean("push", "push", null, true, Collections.EMPTY_LIST),
      ResponseField.forBoolean("night", "night", null, true, Collections.EMPTY_LIST),
      ResponseField.forBoolean("ad", "ad", null, true, Collections.EMPTY_LIST)
    };

    final String typename;

    final String id;

    /**
     * 푸시 수신 여부
     */
    final Boolean push;

    /**
     * 야간 푸시 수신 여부
     */
    final Boolean night;

    /**
     * 광고성 정보 수신 여부
     */
    final Boolean ad;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Member(String typename, String id, Boolean push,
        Boolean night, Boolean ad) {
      this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
      // id is read as the ID custom type and must be present, or construction throws.
      this.id = (String) Utils.checkNotNull(id, "id == null");
      this.push = push;
      this.night = night;
      this.ad = ad;
    }

    /**
     * 푸시 수신 여부
     */
    public Boolean push() {
      return this.push;
    }

    /**
     * 야간 푸시 수신 여부
     */
    public Boolean night() {
      return this.night;
    }

    /**
     * 광고성 정보 수신 여부
     */
    public Boolean ad() {
      return this.ad;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SignInWithGameServiceMutation.Member) {
        SignInWithGameServiceMutation.Member that = (SignInWithGameServiceMutation.Member) o;
        // typename and id are non-null by construction and are compared directly; the three flags
        // use null-safe comparison.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && (this.push == null ? that.push == null : this.push.equals(that.push))
         && (this.night == null ? that.night == null : this.night.equals(that.night))
         && (this.ad == null ? that.ad == null : this.ad.equals(that.ad));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Example: with all three flags null, the last three rounds only multiply by 1000003,
        // since each null flag XORs 0 into h.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (push == null) ? 0 : push.hashCode();
        h *= 1000003;
        h ^= (night == null) ? 0 : night.hashCode();
        h *= 1000003;
        h ^= (ad == null) ? 0 : ad.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        // Built once on first call; every field it reads is final, so the cached text never goes
        // stale.
        cachedString = "Member{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "push=" + push + ", "
          + "night=" + night + ", "
          + "ad=" + ad
        + "}";
      }
      return cachedString;
    }

    public static final class MemberMapper implements ResponseFieldMapper {
      @Override
      public SignInWithGameServiceMutation.Member map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // readCustomType converts the ID through the scalar adapters passed to parse, and the cast
        // assumes the ID adapter yields a String.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final Boolean push = reader.readBoolean(FIELDS[2]);
        final Boolean night = reader.readBoolean(FIELDS[3]);
        final Boolean ad = reader.readBoolean(FIELDS[4]);
        return new SignInWithGameServiceMutation.Member(typename, id, push, night, ad);
      }
    }
  }
}
