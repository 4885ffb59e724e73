/*
 * Packages a GraphQL mutation for the Apollo runtime that deletes a member by id and store id,
 * with an optional project id. Callers go through DeleteMemberBuilder or the constructor, and both
 * lead to DeleteMemberVariables, which records the inputs once as a key map and again as fields
 * the marshaller writes. The request body is composed from QUERY_DOCUMENT plus those variables. A
 * response is parsed by SimpleOperationResponseParser using responseFieldMapper(), whose mappers
 * nest Data, then Payload, then Target, each reading its level through its FIELDS array. Result
 * objects are immutable and cache toString and hashCode on first use.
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

public final class DeleteMemberMutation implements Mutation {
  /**
   * Minified once when the class loads and shared by every instance. projectId is the only
   * variable declared without !, which is why it alone travels as an Input and may be left out of
   * the variables.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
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

  /**
   * The returned name matches the operation name written after mutation in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "DeleteMember";
    }
  };

  /**
   * Built once in the constructor and never replaced, so variables() returns the same object on
   * every call.
   */
  private final DeleteMemberMutation.DeleteMemberVariables variables;

  /**
   * projectId arrives as an Input wrapper that must itself be non-null. Whether it is sent
   * depends on its b flag, not on this null check.
   */
  public DeleteMemberMutation(Input projectId, String id, String storeId) {
    // All three checks run before the variables are built, so a null argument fails here instead
    // of later during marshalling.
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(storeId, "storeId == null");
    variables = new DeleteMemberVariables(projectId, id, storeId);
  }

  /**
   * Returns a fresh builder on each call; builders share no state.
   */
  public static DeleteMemberBuilder builder() {
    return new DeleteMemberBuilder();
  }

  /**
   * Id of this operation.
   */
  @Override
  public String operationId() {
    // The same fixed string is returned for every instance, whatever its variables hold.
    return "6dd3a70e3cd1cab7fdc766cb8ae8173894688c6f6009625dd9885e54f4d000ed";
  }

  @Override
  public ResponseFieldMapper responseFieldMapper() {
    // A new mapper chain is created per call: DeleteMemberDataMapper holds its own
    // DeleteMemberPayloadMapper, which holds its own DeleteMemberTargetMapper.
    return new DeleteMemberMutation.DeleteMemberData.DeleteMemberDataMapper();
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Object wrapData(Operation.Data data) {
    // Narrows to DeleteMemberData and delegates to the typed overload; data of any other
    // Operation.Data class fails the cast with ClassCastException.
    return wrapData((DeleteMemberMutation.DeleteMemberData) data);
  }

  @Override
  public ByteString composeRequestBody(boolean useCache, boolean cacheOnly, ScalarTypeAdapters responseContext) {
    // Hands this operation and the caller's flags to the Apollo composer, which builds the body
    // from this operation's document, name and variables.
    return OperationRequestBodyComposer.compose(this, useCache, cacheOnly, responseContext);
  }

  @Override
  public Response parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    // Every other parse overload ends here; the parser runs responseFieldMapper() over the JSON in
    // source and uses adapters for the ID custom scalar.
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
    // Copies the bytes into an okio Buffer so the BufferedSource path can consume them.
    return parse(new Buffer().write(bytes), adapters);
  }

  @Override
  public Response parse(BufferedSource source) throws IOException {
    // Falls back to ScalarTypeAdapters.DEFAULT, so the ID field is decoded with the default
    // adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response parse(ByteString bytes) throws IOException {
    return parse(bytes, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
    // Fixes the first two flags at false and true, the values the three-argument overload names
    // useCache and cacheOnly.
    return OperationRequestBodyComposer.compose(this, false, true, adapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same as the one-argument form called with ScalarTypeAdapters.DEFAULT.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public DeleteMemberMutation.DeleteMemberVariables variables() {
    return variables;
  }

  public DeleteMemberMutation.DeleteMemberData wrapData(DeleteMemberMutation.DeleteMemberData data) {
    // Returns data unchanged; wrapData(Operation.Data) routes through here so the result keeps the
    // concrete DeleteMemberData type.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Fluent builder: each setter stores its value and returns the same builder, so calls can be
   * chained in any order before build().
   */
  public static final class DeleteMemberBuilder {
    /**
     * projectId defaults to Input.absent(), so it can be omitted. id and storeId start as null and are
     * required by build().
     */
    private Input projectId = Input.absent();

    private String id;

    private String storeId;

    DeleteMemberBuilder() {
    }

    public DeleteMemberBuilder projectId(String projectId) {
      // Input.fromNullable marks the value as defined even when projectId is null, so calling this
      // with null sends an explicit null; only leaving the setter uncalled keeps projectId out of
      // the variables.
      this.projectId = Input.fromNullable(projectId);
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

    public DeleteMemberMutation build() {
      // These checks repeat the constructor's, so a missing id or storeId is reported from
      // build(). projectId needs no check because it is never null here.
      Utils.checkNotNull(id, "id == null");
      Utils.checkNotNull(storeId, "storeId == null");
      return new DeleteMemberMutation(projectId, id, storeId);
    }
  }

  /**
   * Keeps each input twice, as fields for marshaller() and as entries in valueMap. Both paths gate
   * projectId on the same defined flag, so they agree on which keys exist.
   */
  public static final class DeleteMemberVariables extends Operation.Variables {
    /**
     * Insertion order defines the order of valueMap(): projectId, when present, comes first, then id and
     * storeId.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Input projectId;

    private final String id;

    private final String storeId;

    DeleteMemberVariables(Input projectId, String id, String storeId) {
      this.projectId = projectId;
      this.id = id;
      this.storeId = storeId;
      // Example: a builder given only id "m1" and storeId "s1" leaves projectId absent, so
      // valueMap() is {id=m1, storeId=s1}.
      if (projectId.defined) {
        valueMap.put("projectId", projectId.value);
      }
      valueMap.put("id", id);
      valueMap.put("storeId", storeId);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (projectId.defined) {
            // Mirrors the constructor's gate on projectId.defined; the cast assumes a String was wrapped
            // by the builder.
            writer.writeString("projectId", (String) projectId.value);
          }
          // id is written through the ID custom type so the scalar adapters decide its wire form,
          // while storeId is written as a plain string.
          writer.writeCustom("id", CustomType.ID, id);
          writer.writeString("storeId", storeId);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the internal map; callers cannot add or remove variables
      // through it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Root of the response: holds the deleteMember payload, which may be null because FIELDS[0] is
   * declared optional.
   */
  public static class DeleteMemberData implements Operation.Data {
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
        }
      };
    }

    public static final class DeleteMemberDataMapper implements ResponseFieldMapper {
      /**
       * One payload mapper is created per data mapper and reused for every object it reads.
       */
      final DeleteMemberMutation.DeleteMemberPayload.DeleteMemberPayloadMapper deleteMemberMapper = new DeleteMemberMutation.DeleteMemberPayload.DeleteMemberPayloadMapper();

      @Override
      public DeleteMemberMutation.DeleteMemberData map(ResponseReader reader) {
        // readObject hands the nested reader to the callback, which delegates to the payload
        // mapper; the result is cast back to DeleteMemberPayload.
        final DeleteMemberMutation.DeleteMemberPayload deleteMember = (DeleteMemberMutation.DeleteMemberPayload) reader.readObject(DeleteMemberMutation.DeleteMemberData.FIELDS[0], new ResponseReader.ObjectReader() {
          @Override
          public DeleteMemberMutation.DeleteMemberPayload read(ResponseReader reader) {
            return deleteMemberMapper.map(reader);
          }
        });
        return new DeleteMemberMutation.DeleteMemberData(deleteMember);
      }
    }

    /**
     * Each input key refers to the variable of the same name. The UnmodifiableMapBuilder size of 3 matches the
     * three entries added.
     */
    static final ResponseField[] FIELDS = {
       ResponseField.forObject("deleteMember","deleteMember", new UnmodifiableMapBuilder<String, Object>(1)
          .put("input", new UnmodifiableMapBuilder<String, Object>(3)
            .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "projectId")
              .build())
            .put("id", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "id")
              .build())
            .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "storeId")
              .build())
            .build())
          .build(), true, Collections.EMPTY_LIST)
    };

    /**
     * Null when the response carries no deleteMember object; equals and hashCode test for that.
     */
    final DeleteMemberMutation.DeleteMemberPayload deleteMember;

    /**
     * These volatile caches are filled lazily. Every field they derive from is final, so racing
     * threads compute identical values, and because hashCodeComputed is written after
     * hashCodeValue, a reader that sees the flag also sees the value.
     */
    private transient volatile String toStringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    public DeleteMemberData(DeleteMemberMutation.DeleteMemberPayload deleteMember) {
      this.deleteMember = deleteMember;
    }

    @Override
    public String toString() {
      // Built on the first call only. The string embeds deleteMember.toString(), for example
      // Data{deleteMember=null} when the payload is missing.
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
        // Null-aware comparison of the single field, so two instances with null payloads are
        // equal.
        return (this.deleteMember == null) ? (that.deleteMember == null) : this.deleteMember.equals(that.deleteMember);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Worked case: with deleteMember null, h becomes 1 * 1000003 = 1000003, and XOR with 0
        // leaves 1000003.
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
    /**
     * Reads __typename and then member, in FIELDS order, and builds the payload.
     */
    public static final class DeleteMemberPayloadMapper implements ResponseFieldMapper {
      final DeleteMemberMutation.DeleteMemberTarget.DeleteMemberTargetMapper memberMapper = new DeleteMemberMutation.DeleteMemberTarget.DeleteMemberTargetMapper();

      @Override
      public DeleteMemberMutation.DeleteMemberPayload map(ResponseReader reader) {
        // __typename is declared non-optional and the constructor rejects null, so a payload
        // without it fails to map.
        final String __typename = reader.readString(DeleteMemberMutation.DeleteMemberPayload.FIELDS[0]);
        final DeleteMemberMutation.DeleteMemberTarget member = (DeleteMemberMutation.DeleteMemberTarget) reader.readObject(DeleteMemberMutation.DeleteMemberPayload.FIELDS[1], new ResponseReader.ObjectReader() {
          @Override
          public DeleteMemberMutation.DeleteMemberTarget read(ResponseReader reader) {
            return memberMapper.map(reader);
          }
        });
        return new DeleteMemberMutation.DeleteMemberPayload(__typename, member);
      }
    }

    /**
     * member is marked optional (true), so a response may carry no member; __typename is required.
     */
    static final ResponseField[] FIELDS = {
       ResponseField.forString("__typename","__typename", null, false, Collections.EMPTY_LIST)
      ,ResponseField.forObject("member","member", null, true, Collections.EMPTY_LIST)
    };

    final String typename;

    final DeleteMemberMutation.DeleteMemberTarget member;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    public DeleteMemberPayload(String __typename, DeleteMemberMutation.DeleteMemberTarget member) {
      // Stored under the name typename. checkNotNull returns its argument as Object, which is why
      // the cast to String is needed.
      this.typename = (String) Utils.checkNotNull(__typename, "__typename == null");
      this.member = member;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        // Labelled DeleteMember{...} rather than with the class name; member contributes its own
        // Member{...} text or null.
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
        // typename is compared directly because the constructor guarantees it is non-null; member
        // needs the null-aware form.
        return this.typename.equals(that.typename)
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Each field is folded in as h = (h * 1000003) ^ fieldHash, with int overflow wrapping; a
        // null member contributes 0.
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

  public static class DeleteMemberTarget {
    /**
     * Stateless mapper that reads __typename and id and builds a DeleteMemberTarget.
     */
    public static final class DeleteMemberTargetMapper implements ResponseFieldMapper {
      @Override
      public DeleteMemberMutation.DeleteMemberTarget map(ResponseReader reader) {
        final String __typename = reader.readString(DeleteMemberMutation.DeleteMemberTarget.FIELDS[0]);
        // The cast requires FIELDS[1] to stay a custom-type entry built with ResponseField.forCustomType.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) DeleteMemberMutation.DeleteMemberTarget.FIELDS[1]);
        // Both values go through checkNotNull in the constructor, so a response missing either
        // field fails here.
        return new DeleteMemberMutation.DeleteMemberTarget(__typename, id);
      }
    }

    /**
     * id is declared with CustomType.ID so readCustomType can pick the matching scalar adapter;
     * both fields are non-optional.
     */
    static final ResponseField[] FIELDS = {
       ResponseField.forString("__typename","__typename", null, false, Collections.EMPTY_LIST)
      ,ResponseField.forCustomType("id","id", null, false, CustomType.ID, Collections.EMPTY_LIST)
    };

    final String typename;

    final String id;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    public DeleteMemberTarget(String __typename, String id) {
      this.typename = (String) Utils.checkNotNull(__typename, "__typename == null");
      this.id = (String) Utils.checkNotNull(id, "id == null");
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        // Produces Member{__typename=..., id=...} and is computed once, since both fields are
        // final.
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
        // Both fields are non-null by construction, so plain equals is enough.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Example: h starts at 1, becomes 1000003, is XORed with typename.hashCode(), is
        // multiplied by 1000003 again with wrapping, and is then XORed with id.hashCode().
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
