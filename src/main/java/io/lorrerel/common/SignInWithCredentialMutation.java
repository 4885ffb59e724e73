/*
 * Packages a GraphQL mutation for the Apollo runtime that signs a member in with a provider id and
 * provider token for a project and store, plus an optional options string, and reads back a token
 * and member flags. Inputs enter through SignInWithCredentialBuilder or the constructor and are
 * held by SignInWithCredentialVariables, whose marshaller writes them into the request body
 * composed with QUERY_DOCUMENT. Parsing runs the mapper from responseFieldMapper(): it reads the
 * root object, then the payload with its token, then the member with its id and three nullable
 * Boolean flags. Result classes are immutable and cache toString and hashCode lazily.
 */
package io.lorrerel.common;

import com.apollographql.apollo.api.Input;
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

public final class SignInWithCredentialMutation implements Mutation {
  /**
   * Minified once at class load. options is the only variable declared without !, matching its
   * Input type in the variables, and the member selection requests push, night and ad alongside
   * id.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation signInWithCredential($projectId: String!, $providerId: String!, $storeId: String!, $providerToken: String!, $options: String) {\n"
      + "  signInWithCredential(input: {projectId: $projectId, providerId: $providerId, storeId: $storeId, providerToken: $providerToken, options: $options}) {\n"
      + "    __typename\n"
      + "    token\n"
      + "    member {\n"
      + "      __typename\n"
      + "      id\n"
      + "      push\n"
      + "      night\n"
      + "      ad\n"
      + "    }\n"
      + "  }\n"
      + "}"
  );

  /**
   * The lowercase name here matches the operation name written in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "signInWithCredential";
    }
  };

  /**
   * Set once by the constructor and returned as-is by variables().
   */
  private final SignInWithCredentialMutation.SignInWithCredentialVariables variables;

  /**
   * Every argument is null-checked before the variables are built, including options. A missing
   * options value is still passed as a non-null Input object, and its b flag decides whether it
   * is sent.
   */
  public SignInWithCredentialMutation(String projectId, String providerId, String storeId, String providerToken, Input options) {
    // The checks run in parameter order before any state is built, so the first null argument is
    // the one reported.
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(providerId, "providerId == null");
    Utils.checkNotNull(storeId, "storeId == null");
    Utils.checkNotNull(providerToken, "providerToken == null");
    Utils.checkNotNull(options, "options == null");
    variables = new SignInWithCredentialVariables(projectId, providerId, storeId, providerToken, options);
  }

  /**
   * Each call returns a new, independent builder.
   */
  public static SignInWithCredentialBuilder builder() {
    return new SignInWithCredentialBuilder();
  }

  /**
   * Id of this operation.
   */
  @Override
  public String operationId() {
    // A fixed string returned for every instance, regardless of its variables.
    return "b14aa902b120a10fd57fe4fd67be7ca99549c15cc26bf11d91e39347cc0d9062";
  }

  @Override
  public ResponseFieldMapper responseFieldMapper() {
    // Creates a fresh mapper chain: a data mapper holding a payload mapper, which holds a member
    // mapper.
    return new SignInWithCredentialMutation.SignInWithCredentialData.SignInWithCredentialDataMapper();
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * The cast assumes the data came from the mapper returned by responseFieldMapper(); any other Operation.Data type
   * throws ClassCastException.
   */
  @Override
  public Object wrapData(Operation.Data data) {
    return wrapData((SignInWithCredentialMutation.SignInWithCredentialData) data);
  }

  @Override
  public ByteString composeRequestBody(boolean useCache, boolean cacheOnly, ScalarTypeAdapters responseContext) {
    // Passes the caller's flags and adapters straight to the Apollo composer, which builds the
    // body from this operation's document, name and variables.
    return OperationRequestBodyComposer.compose(this, useCache, cacheOnly, responseContext);
  }

  @Override
  public Response parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    // All parse overloads end here; the parser feeds the JSON in source through
    // responseFieldMapper() and decodes the ID scalar with adapters.
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
    // Wraps the bytes in an okio Buffer so the BufferedSource path can be reused.
    return parse(new Buffer().write(bytes), adapters);
  }

  @Override
  public Response parse(BufferedSource source) throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT when no adapters are given.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response parse(ByteString bytes) throws IOException {
    // Byte form with the default adapters; it routes through the Buffer overload above.
    return parse(bytes, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
    // Fixes the first two flags at false and true, which the three-argument overload names
    // useCache and cacheOnly.
    return OperationRequestBodyComposer.compose(this, false, true, adapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Equivalent to the one-argument form called with ScalarTypeAdapters.DEFAULT.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public SignInWithCredentialMutation.SignInWithCredentialVariables variables() {
    return variables;
  }

  /**
   * Returns its argument unchanged; wrapData(Operation.Data) routes through here so the result keeps its concrete type.
   */
  public SignInWithCredentialMutation.SignInWithCredentialData wrapData(SignInWithCredentialMutation.SignInWithCredentialData data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The four String fields start as null and must be set before build(). options starts from
   * Input.absent(), so leaving it unset is allowed.
   */
  public static final class SignInWithCredentialBuilder {
    private String projectId;

    private String providerId;

    private String storeId;

    private String providerToken;

    /**
     * Starts absent, so options is dropped from both valueMap() and the written input unless
     * options(...) is called.
     */
    private Input options = Input.absent();

    SignInWithCredentialBuilder() {
    }

    /**
     * Setters store the raw value without checks and return this; nulls are caught only at
     * build().
     */
    public SignInWithCredentialBuilder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public SignInWithCredentialBuilder providerId(String providerId) {
      this.providerId = providerId;
      return this;
    }

    public SignInWithCredentialBuilder storeId(String storeId) {
      this.storeId = storeId;
      return this;
    }

    public SignInWithCredentialBuilder providerToken(String providerToken) {
      this.providerToken = providerToken;
      return this;
    }

    /**
     * The raw String is wrapped with Input.fromNullable, so the constructor's null check on options never
     * fails when the mutation is built through this builder.
     */
    public SignInWithCredentialBuilder options(String options) {
      // fromNullable keeps the value defined even for null, so options(null) sends an explicit
      // null instead of leaving the key out.
      this.options = Input.fromNullable(options);
      return this;
    }

    public SignInWithCredentialMutation build() {
      // Only the four required strings are checked. options cannot be null here because it starts
      // absent and its setter always wraps.
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(providerId, "providerId == null");
      Utils.checkNotNull(storeId, "storeId == null");
      Utils.checkNotNull(providerToken, "providerToken == null");
      return new SignInWithCredentialMutation(projectId, providerId, storeId, providerToken, options);
    }
  }

  /**
   * Holds the five inputs twice: as final fields for the writer in marshaller(), and in valueMap for valueMap().
   * Both must include and skip the same keys.
   */
  public static final class SignInWithCredentialVariables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists variables in the order they are put below.
     * The map is transient and is not serialized with the object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * The four required inputs are stored as plain Strings, while options stays wrapped so its
     * defined flag can be checked at both write points.
     */
    private final String projectId;

    private final String providerId;

    private final String storeId;

    private final String providerToken;

    private final Input options;

    SignInWithCredentialVariables(String projectId, String providerId, String storeId, String providerToken, Input options) {
      this.projectId = projectId;
      this.providerId = providerId;
      this.storeId = storeId;
      this.providerToken = providerToken;
      this.options = options;
      // Example: with options never set, valueMap() holds projectId, providerId, storeId and
      // providerToken, in that order, and has no options key.
      valueMap.put("projectId", projectId);
      valueMap.put("providerId", providerId);
      valueMap.put("storeId", storeId);
      valueMap.put("providerToken", providerToken);
      // A defined options with a null value still adds the key, mapped to null.
      if (options.defined) {
        valueMap.put("options", options.value);
      }
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same variables and applies the same options.defined gate as the constructor, so the
      // written input and the map from valueMap() stay consistent.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The required strings are written unconditionally, in the same order as in valueMap.
          writer.writeString("projectId", projectId);
          writer.writeString("providerId", providerId);
          writer.writeString("storeId", storeId);
          writer.writeString("providerToken", providerToken);
          if (options.defined) {
            // The cast to String relies on the builder having wrapped a String. A value of another
            // type stored in options.value would throw here.
            writer.writeString("options", (String) options.value);
          }
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the internal map; it cannot be used to change the variables.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Root response object. Its one field, signInWithCredential, may be null because FIELDS[0] is
   * optional.
   */
  public static class SignInWithCredentialData implements Operation.Data {
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
        }
      };
    }

    public static final class SignInWithCredentialDataMapper implements ResponseFieldMapper {
      /**
       * Created once per data mapper and reused for each read.
       */
      final SignInWithCredentialMutation.SignInWithCredentialPayload.SignInWithCredentialPayloadMapper
          signInWithCredentialMapper = new SignInWithCredentialMutation.SignInWithCredentialPayload.SignInWithCredentialPayloadMapper();

      @Override
      public SignInWithCredentialMutation.SignInWithCredentialData map(ResponseReader reader) {
        // The callback forwards the nested reader to the payload mapper, and readObject's result
        // is cast back to the payload type.
        final SignInWithCredentialMutation.SignInWithCredentialPayload signInWithCredential = (SignInWithCredentialMutation.SignInWithCredentialPayload) reader.readObject(SignInWithCredentialMutation.SignInWithCredentialData.FIELDS[0], new ResponseReader.ObjectReader() {
          @Override
          public SignInWithCredentialMutation.SignInWithCredentialPayload read(ResponseReader reader) {
            return signInWithCredentialMapper.map(reader);
          }
        });
        return new SignInWithCredentialMutation.SignInWithCredentialData(signInWithCredential);
      }
    }

    /**
     * The argument map mirrors the input object in QUERY_DOCUMENT: each key points at a variable
     * of the same name. The sizes passed to UnmodifiableMapBuilder (1 and 5) equal the number of entries added.
     */
    static final ResponseField[] FIELDS = {
       ResponseField.forObject("signInWithCredential","signInWithCredential", new UnmodifiableMapBuilder<String, Object>(1)
          .put("input", new UnmodifiableMapBuilder<String, Object>(5)
            .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "projectId")
              .build())
            .put("providerId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "providerId")
              .build())
            .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "storeId")
              .build())
            .put("providerToken", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "providerToken")
              .build())
            .put("options", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "options")
              .build())
            .build())
          .build(), true, Collections.EMPTY_LIST)
    };

    /**
     * Null when the response carries no signInWithCredential object.
     */
    final SignInWithCredentialMutation.SignInWithCredentialPayload signInWithCredential;

    /**
     * These volatile caches are filled on first use. All source fields are final, so concurrent
     * first calls compute the same values, and the flag is written after the value it guards.
     */
    private transient volatile String toStringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    public SignInWithCredentialData(SignInWithCredentialMutation.SignInWithCredentialPayload signInWithCredential) {
      this.signInWithCredential = signInWithCredential;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        // Example: a null payload gives Data{signInWithCredential=null}.
        toStringCache = "Data{"
          + "signInWithCredential=" + signInWithCredential
          + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SignInWithCredentialMutation.SignInWithCredentialData) {
        SignInWithCredentialMutation.SignInWithCredentialData that = (SignInWithCredentialMutation.SignInWithCredentialData) o;
        // Two roots with null payloads compare equal.
        return (this.signInWithCredential == null) ? (that.signInWithCredential == null) : this.signInWithCredential.equals(that.signInWithCredential);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // With a null payload, the result is (1 * 1000003) ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (signInWithCredential == null) ? 0 : signInWithCredential.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }
  }

  public static class SignInWithCredentialPayload {
    /**
     * Reads __typename, token and member in FIELDS order.
     */
    public static final class SignInWithCredentialPayloadMapper implements ResponseFieldMapper {
      final SignInWithCredentialMutation.SignInWithCredentialMember.SignInWithCredentialMemberMapper
          memberMapper = new SignInWithCredentialMutation.SignInWithCredentialMember.SignInWithCredentialMemberMapper();

      @Override
      public SignInWithCredentialMutation.SignInWithCredentialPayload map(ResponseReader reader) {
        final String __typename = reader.readString(SignInWithCredentialMutation.SignInWithCredentialPayload.FIELDS[0]);
        // token is optional and may be null; the payload constructor accepts that.
        final String token = reader.readString(SignInWithCredentialMutation.SignInWithCredentialPayload.FIELDS[1]);
        // The member mapper runs only through this callback; an absent member yields null.
        final SignInWithCredentialMutation.SignInWithCredentialMember member = (SignInWithCredentialMutation.SignInWithCredentialMember) reader.readObject(SignInWithCredentialMutation.SignInWithCredentialPayload.FIELDS[2], new ResponseReader.ObjectReader() {
          @Override
          public SignInWithCredentialMutation.SignInWithCredentialMember read(ResponseReader reader) {
            return memberMapper.map(reader);
          }
        });
        return new SignInWithCredentialMutation.SignInWithCredentialPayload(__typename, token, member);
      }
    }

    /**
     * Only __typename is required (false); token and member are optional (true).
     */
    static final ResponseField[] FIELDS = {
       ResponseField.forString("__typename","__typename", null, false, Collections.EMPTY_LIST)
      ,ResponseField.forString("token","token", null, true, Collections.EMPTY_LIST)
      ,ResponseField.forObject("member","member", null, true, Collections.EMPTY_LIST)
    };

    final String typename;

    final String token;

    final SignInWithCredentialMutation.SignInWithCredentialMember member;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    public SignInWithCredentialPayload(String __typename, String token, SignInWithCredentialMutation.SignInWithCredentialMember member) {
      // checkNotNull returns its argument as Object, hence the cast. typename is the only field
      // enforced here.
      this.typename = (String) Utils.checkNotNull(__typename, "__typename == null");
      this.token = token;
      this.member = member;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        // Labelled SignInWithCredential{...}; it embeds the token in full and the member's own
        // Member{...} text.
        toStringCache = "SignInWithCredential{"
          + "__typename=" + typename + ", "
          + "token=" + token + ", "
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
      if (o instanceof SignInWithCredentialMutation.SignInWithCredentialPayload) {
        SignInWithCredentialMutation.SignInWithCredentialPayload that = (SignInWithCredentialMutation.SignInWithCredentialPayload) o;
        // typename is never null after construction, so it uses plain equals; token and member use
        // null-aware checks.
        return this.typename.equals(that.typename)
         && ((this.token == null) ? (that.token == null) : this.token.equals(that.token))
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Applies the fold h = (h * 1000003) ^ fieldHash over typename, token and member, with
        // null fields adding 0 and int overflow wrapping.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (token == null) ? 0 : token.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }
  }

  public static class SignInWithCredentialMember {
    /**
     * Stateless mapper that reads the five member fields in FIELDS order.
     */
    public static final class SignInWithCredentialMemberMapper implements ResponseFieldMapper {
      @Override
      public SignInWithCredentialMutation.SignInWithCredentialMember map(ResponseReader reader) {
        final String __typename = reader.readString(SignInWithCredentialMutation.SignInWithCredentialMember.FIELDS[0]);
        // id is read through the ID custom type entry, so FIELDS[1] must stay an ResponseField.forCustomType entry
        // for the cast to hold.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) SignInWithCredentialMutation.SignInWithCredentialMember.FIELDS[1]);
        // The three flags are read as Boolean, so a missing or null value stays null instead of
        // becoming false.
        final Boolean push = reader.readBoolean(SignInWithCredentialMutation.SignInWithCredentialMember.FIELDS[2]);
        final Boolean night = reader.readBoolean(SignInWithCredentialMutation.SignInWithCredentialMember.FIELDS[3]);
        final Boolean ad = reader.readBoolean(SignInWithCredentialMutation.SignInWithCredentialMember.FIELDS[4]);
        return new SignInWithCredentialMutation.SignInWithCredentialMember(__typename, id, push, night, ad);
      }
    }

    /**
     * __typename and id are required, with id read through the ID custom type; push, night and ad
     * are optional.
     */
    static final ResponseField[] FIELDS = {
       ResponseField.forString("__typename","__typename", null, false, Collections.EMPTY_LIST)
      ,ResponseField.forCustomType("id","id", null, false, CustomType.ID, Collections.EMPTY_LIST)
      ,ResponseField.forBoolean("push","push", null, true, Collections.EMPTY_LIST)
      ,ResponseField.forBoolean("night","night", null, true, Collections.EMPTY_LIST)
      ,ResponseField.forBoolean("ad","ad", null, true, Collections.EMPTY_LIST)
    };

    final String typename;

    final String id;

    final Boolean push;

    final Boolean night;

    final Boolean ad;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    public SignInWithCredentialMember(String __typename, String id, Boolean push, Boolean night, Boolean ad) {
      // Only typename and id are enforced; the three flags keep null as given.
      this.typename = (String) Utils.checkNotNull(__typename, "__typename == null");
      this.id = (String) Utils.checkNotNull(id, "id == null");
      this.push = push;
      this.night = night;
      this.ad = ad;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        // Example: push true, night false and ad null print as push=true, night=false, ad=null.
        toStringCache = "Member{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "push=" + push + ", "
          + "night=" + night + ", "
          + "ad=" + ad
          + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SignInWithCredentialMutation.SignInWithCredentialMember) {
        SignInWithCredentialMutation.SignInWithCredentialMember that = (SignInWithCredentialMutation.SignInWithCredentialMember) o;
        // Flags are compared with null-aware equals, so null matches only null and never false.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && ((this.push == null) ? (that.push == null) : this.push.equals(that.push))
         && ((this.night == null) ? (that.night == null) : this.night.equals(that.night))
         && ((this.ad == null) ? (that.ad == null) : this.ad.equals(that.ad));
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
        h *= 1000003;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so push true and push false
        // fold in different values, while null adds 0.
        h ^= (push == null) ? 0 : push.hashCode();
        h *= 1000003;
        h ^= (night == null) ? 0 : night.hashCode();
        h *= 1000003;
        h ^= (ad == null) ? 0 : ad.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }
  }
}
