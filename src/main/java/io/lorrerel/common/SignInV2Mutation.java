/*
 * Builds the signInV2 GraphQL mutation for the Apollo client and turns its reply into immutable
 * objects. Three inputs are required, while projectId and username are optional and wrapped in
 * Input. The variables object uses that wrapper to tell an unset value, which it leaves out of
 * both the value map and the marshalled input, from a value explicitly set to null. A reply passes
 * from parse through a chain of mappers: the root data, then the signInV2 payload with its token,
 * then the member with three optional flags, then the gdpr object with its list of id strings.
 * Each nested class keeps its field list in a static array that its mapper reads by index, and
 * each caches its string form and hash.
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
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import type.CustomType;

public final class SignInV2Mutation implements Mutation<SignInV2Mutation.SignInV2Data, SignInV2Mutation.SignInV2Data, SignInV2Mutation.SignInV2Variables> {
  /**
   * Query text in which projectId and username are declared nullable and the other three are
   * required; minify compacts it. Its selection set must match the RESPONSE_FIELDS arrays of
   * SignInV2, Member and Gdpr, because those arrays drive parsing.
   */
  public static final String OPERATION_DEFINITION = QueryDocumentMinifier.minify("mutation signInV2($projectId: String, $memberId: ID!, $storeId: String!, $username: String, $password: String!) {\n"
      + "  signInV2(input: {projectId: $projectId, memberId: $memberId, storeId: $storeId, username: $username, password: $password}) {\n"
      + "    __typename\n"
      + "    token\n"
      + "    member {\n"
      + "      __typename\n"
      + "      push\n"
      + "      night\n"
      + "      ad\n"
      + "      gdpr {\n"
      + "        __typename\n"
      + "        checked_story_category_ids\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}");

  /**
   * A single shared instance, returned by name().
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "signInV2";
    }
  };

  private final SignInV2Variables variables;

  /**
   * These checks test the Input wrappers for projectId and username, not their contents, so each
   * wrapper must be non-null even when its value is null or absent.
   */
  public SignInV2Mutation(Input<String> projectId, String memberId,
      String storeId, Input<String> username, String password) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(memberId, "memberId == null");
    Utils.checkNotNull(storeId, "storeId == null");
    Utils.checkNotNull(username, "username == null");
    Utils.checkNotNull(password, "password == null");
    variables = new SignInV2Variables(projectId, memberId, storeId, username, password);
  }

  @Override
  public String operationId() {
    // Returns a constant identifier that is paired with OPERATION_DEFINITION and does not depend
    // on the variables.
    return "14e766c0153b93f636c983917e36a713fd4bd64a0d5f2cb940523e347bcfcfce";
  }

  @Override
  public String queryDocument() {
    return OPERATION_DEFINITION;
  }

  /**
   * Data and wrapped data share one type, so the parsed data passes through unchanged.
   */
  @Override
  public SignInV2Data wrapData(SignInV2Data data) {
    return data;
  }

  @Override
  public ResponseFieldMapper<SignInV2Data> responseFieldMapper() {
    // Creates a fresh mapper chain on each call; each mapper holds only its child mappers.
    return new SignInV2Data.SignInV2DataMapper();
  }

  @Override
  public SignInV2Variables variables() {
    return variables;
  }

  @Override
  public ByteString composeRequestBody(final boolean includeQuery, final boolean data, final ScalarTypeAdapters scalarTypeAdapters) {
    // Passes both flags through unchanged; the overloads below fix them to false and true.
    return OperationRequestBodyComposer.compose(SignInV2Mutation.this, includeQuery, data, scalarTypeAdapters);
  }

  @Override
  public Response<SignInV2Mutation.SignInV2Data> parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response<SignInV2Mutation.SignInV2Data> parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
    // Copies the bytes into an okio Buffer and defers to the BufferedSource overload.
    return parse(new Buffer().write(bytes), adapters);
  }

  @Override
  public Response<SignInV2Mutation.SignInV2Data> parse(BufferedSource source) throws IOException {
    // Uses the default scalar adapters when none are given.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<SignInV2Mutation.SignInV2Data> parse(ByteString bytes) throws IOException {
    return parse(bytes, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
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

  public static SignInV2Builder builder() {
    return new SignInV2Builder();
  }

  /**
   * Mutable chain of setters that ends in build. The optional inputs start as Input.absent(), so a
   * setter that is never called leaves its value out of the request entirely.
   */
  public static final class SignInV2Builder {
    private Input<String> projectId = Input.absent();

    private String memberId;

    private String storeId;

    private Input<String> username = Input.absent();

    private String password;

    SignInV2Builder() {
    }

    public SignInV2Builder projectId(String projectId) {
      // fromNullable marks the input as defined even for null, so passing null here sends an
      // explicit null instead of omitting the field. To omit the field, leave this setter
      // uncalled.
      this.projectId = Input.fromNullable(projectId);
      return this;
    }

    public SignInV2Builder memberId(String memberId) {
      this.memberId = memberId;
      return this;
    }

    public SignInV2Builder storeId(String storeId) {
      this.storeId = storeId;
      return this;
    }

    public SignInV2Builder username(String username) {
      this.username = Input.fromNullable(username);
      return this;
    }

    public SignInV2Builder password(String password) {
      this.password = password;
      return this;
    }

    public SignInV2Mutation build() {
      // Only the three required values are checked here. projectId and username always hold an
      // Input, either from their initializers or from their setters.
      Utils.checkNotNull(memberId, "memberId == null");
      Utils.checkNotNull(storeId, "storeId == null");
      Utils.checkNotNull(password, "password == null");
      return new SignInV2Mutation(projectId, memberId, storeId, username, password);
    }
  }

  /**
   * Keeps the five inputs as fields for the marshaller, and the defined ones also in an ordered
   * map for valueMap. Both views are fixed at construction.
   */
  public static final class SignInV2Variables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps the order projectId, memberId, storeId, username, password, skipping
     * any optional input that is not defined.
     */
    private final transient Map<String, Object> optionalValues = new LinkedHashMap<>();

    private final Input<String> projectId;

    private final String memberId;

    private final String storeId;

    private final Input<String> username;

    private final String password;

    SignInV2Variables(final Input<String> projectId, final String memberId, final String storeId,
        final Input<String> username, final String password) {
      this.projectId = projectId;
      this.memberId = memberId;
      this.storeId = storeId;
      this.username = username;
      this.password = password;
      // An absent input is left out of the map, while a defined null is stored with a null value.
      // Example: a builder given username(null) and no projectId call yields the keys memberId,
      // storeId, username (mapped to null) and password.
      if (projectId.defined) {
        this.optionalValues.put("projectId", projectId.value);
      }
      this.optionalValues.put("memberId", memberId);
      this.optionalValues.put("storeId", storeId);
      if (username.defined) {
        this.optionalValues.put("username", username.value);
      }
      this.optionalValues.put("password", password);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the map built in the constructor.
      return Collections.unmodifiableMap(optionalValues);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Applies the same defined test as the constructor, so the written input and valueMap
          // agree on which optional fields appear.
          if (projectId.defined) {
            writer.writeString("projectId", (String) projectId.value);
          }
          // The query types memberId as ID!, so it is written through the custom ID scalar; the
          // other inputs are written as plain strings.
          writer.writeCustom("memberId", CustomType.ID, memberId);
          writer.writeString("storeId", storeId);
          if (username.defined) {
            writer.writeString("username", (String) username.value);
          }
          writer.writeString("password", password);
        }
      };
    }
  }

  /**
   * Root of the reply, holding the signInV2 payload. That payload may be null because its response
   * field is optional.
   */
  public static class SignInV2Data implements Operation.Data {
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
        }
      };
    }

    /**
     * Describes the root field's input argument, mirroring the query text. It has five entries,
     * each pointing to the variable of the same name.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("signInV2", "signInV2", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(5)
          .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "projectId")
          .build())
          .put("memberId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "memberId")
          .build())
          .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "storeId")
          .build())
          .put("username", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "username")
          .build())
          .put("password", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "password")
          .build())
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final SignInV2 signInV2;

    /**
     * Holds the toString result once it is first built; the printed fields are final, so the
     * cached text stays valid.
     */
    private transient volatile String stringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public SignInV2Data(SignInV2 signInV2) {
      this.signInV2 = signInV2;
    }

    public SignInV2 getSignInV2() {
      return this.signInV2;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Data{"
          + "signInV2=" + signInV2
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SignInV2Data) {
        SignInV2Data that = (SignInV2Data) o;
        return ((this.signInV2 == null) ? (that.signInV2 == null) : this.signInV2.equals(that.signInV2));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computes the hash once; the cache is stored before the flag, so a reader that sees the
      // flag also sees the value. Threads that race may both compute it, but they reach the same
      // result. With signInV2 null the hash is 1 * 1000003 XOR 0 = 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (signInV2 == null) ? 0 : signInV2.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class SignInV2DataMapper implements ResponseFieldMapper<SignInV2Data> {
      final SignInV2.SignInV2Mapper signInV2Mapper = new SignInV2.SignInV2Mapper();

      @Override
      public SignInV2Data map(ResponseReader reader) {
        // The nested reader hands the signInV2 object to its mapper; a null field yields a null
        // payload.
        final SignInV2 signInV2 = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<SignInV2>() {
          @Override
          public SignInV2 read(ResponseReader reader) {
            return signInV2Mapper.map(reader);
          }
        });
        return new SignInV2Data(signInV2);
      }
    }
  }

  /**
   * Payload of the signInV2 field: a required type name, an optional token string and an optional
   * member object.
   */
  public static class SignInV2 {
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("token", "token", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("member", "member", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final String token;

    final Member member;

    private transient volatile String stringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public SignInV2(String typename, String token,
        Member member) {
      // Only __typename is enforced non-null; token and member are stored as given, including
      // null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.token = token;
      this.member = member;
    }

    public String getToken() {
      return this.token;
    }

    public Member getMember() {
      return this.member;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "SignInV2{"
          + "__typename=" + typename + ", "
          + "token=" + token + ", "
          + "member=" + member
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SignInV2) {
        SignInV2 that = (SignInV2) o;
        // typename is never null, so it is compared directly. token and member use null-safe
        // checks, with two nulls counting as equal.
        return (this.typename.equals(that.typename))
         && ((this.token == null) ? (that.token == null) : this.token.equals(that.token))
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds the fields in declaration order. Start with h = 1000003 and XOR the typename hash.
      // Then, for token and for member in turn, multiply by 1000003 and XOR its hash, using 0 for
      // null. Changing the order of the steps would change the value.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (token == null) ? 0 : token.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class SignInV2Mapper implements ResponseFieldMapper<SignInV2> {
      final Member.MemberMapper memberMapper = new Member.MemberMapper();

      @Override
      public SignInV2 map(ResponseReader reader) {
        // Each read uses its index in RESPONSE_FIELDS, so the array order __typename, token,
        // member must be kept.
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        final String token = reader.readString(RESPONSE_FIELDS[1]);
        final Member member = reader.readObject(RESPONSE_FIELDS[2], new ResponseReader.ObjectReader<Member>() {
          @Override
          public Member read(ResponseReader reader) {
            return memberMapper.map(reader);
          }
        });
        return new SignInV2(typename, token, member);
      }
    }
  }

  /**
   * Member data from the reply: a required type name, three nullable Boolean flags and an optional
   * gdpr object.
   */
  public static class Member {
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("push", "push", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("night", "night", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("ad", "ad", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("gdpr", "gdpr", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    /**
     * The flags are boxed Booleans, so a null flag in the reply stays null instead of becoming
     * false.
     */
    final Boolean push;

    final Boolean night;

    final Boolean ad;

    final Gdpr gdpr;

    private transient volatile String stringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public Member(String typename, Boolean push, Boolean night,
        Boolean ad, Gdpr gdpr) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.push = push;
      this.night = night;
      this.ad = ad;
      this.gdpr = gdpr;
    }

    public Boolean getPush() {
      return this.push;
    }

    public Boolean getNight() {
      return this.night;
    }

    public Boolean getAd() {
      return this.ad;
    }

    public Gdpr getGdpr() {
      return this.gdpr;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Member{"
          + "__typename=" + typename + ", "
          + "push=" + push + ", "
          + "night=" + night + ", "
          + "ad=" + ad + ", "
          + "gdpr=" + gdpr
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Member) {
        Member that = (Member) o;
        // Each nullable field uses a null-safe comparison, and all five fields must match for the
        // members to be equal.
        return (this.typename.equals(that.typename))
         && ((this.push == null) ? (that.push == null) : this.push.equals(that.push))
         && ((this.night == null) ? (that.night == null) : this.night.equals(that.night))
         && ((this.ad == null) ? (that.ad == null) : this.ad.equals(that.ad))
         && ((this.gdpr == null) ? (that.gdpr == null) : this.gdpr.equals(that.gdpr));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same multiply-and-XOR fold over five fields, with a null field contributing 0. If
      // all four nullable fields are null, each later step reduces to h = h * 1000003, and the int
      // arithmetic wraps on overflow.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (push == null) ? 0 : push.hashCode();
        h *= 1000003;
        h ^= (night == null) ? 0 : night.hashCode();
        h *= 1000003;
        h ^= (ad == null) ? 0 : ad.hashCode();
        h *= 1000003;
        h ^= (gdpr == null) ? 0 : gdpr.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class MemberMapper implements ResponseFieldMapper<Member> {
      final Gdpr.GdprMapper gdprMapper = new Gdpr.GdprMapper();

      @Override
      public Member map(ResponseReader reader) {
        // Reads indexes 0 to 4 in RESPONSE_FIELDS order; the three flags come back as Boolean
        // objects, so null values survive.
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        final Boolean push = reader.readBoolean(RESPONSE_FIELDS[1]);
        final Boolean night = reader.readBoolean(RESPONSE_FIELDS[2]);
        final Boolean ad = reader.readBoolean(RESPONSE_FIELDS[3]);
        final Gdpr gdpr = reader.readObject(RESPONSE_FIELDS[4], new ResponseReader.ObjectReader<Gdpr>() {
          @Override
          public Gdpr read(ResponseReader reader) {
            return gdprMapper.map(reader);
          }
        });
        return new Member(typename, push, night, ad, gdpr);
      }
    }
  }

  /**
   * Holds the type name and the list of checked_story_category_ids strings from the member's gdpr
   * object.
   */
  public static class Gdpr {
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("checked_story_category_ids", "checked_story_category_ids", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    /**
     * Holds the list exactly as the reader returned it; it is null when the field is null in the
     * reply.
     */
    final List<String> checkedStoryCategoryIds;

    private transient volatile String stringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public Gdpr(String typename, List<String> checkedStoryCategoryIds) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.checkedStoryCategoryIds = checkedStoryCategoryIds;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Gdpr{"
          + "__typename=" + typename + ", "
          + "checked_story_category_ids=" + checkedStoryCategoryIds
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Gdpr) {
        Gdpr that = (Gdpr) o;
        // List equality compares elements in order, so the same ids in a different order are not
        // equal.
        return (this.typename.equals(that.typename))
         && ((this.checkedStoryCategoryIds == null) ? (that.checkedStoryCategoryIds == null) : this.checkedStoryCategoryIds.equals(that.checkedStoryCategoryIds));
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
        h ^= (checkedStoryCategoryIds == null) ? 0 : checkedStoryCategoryIds.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class GdprMapper implements ResponseFieldMapper<Gdpr> {
      @Override
      public Gdpr map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        // readList calls the item reader once per element and reads each element as a string; the
        // whole list is null when the field is null.
        final List<String> checkedStoryCategoryIds = reader.readList(RESPONSE_FIELDS[1], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        return new Gdpr(typename, checkedStoryCategoryIds);
      }
    }
  }
}
