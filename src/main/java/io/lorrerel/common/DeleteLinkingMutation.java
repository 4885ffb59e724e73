/*
 * Builds the DeleteLinking GraphQL mutation for the Apollo client and turns its JSON reply back
 * into objects. A caller supplies a project id and an id, either directly or through the builder,
 * and both paths end in the same null checks. Those two values go into one variables object, which
 * feeds the request body both as a name-to-value map and through an input marshaller. A reply goes
 * through parse into a chain of mappers: the data mapper reads the deleteLinking object, whose
 * mapper then reads the linking object. Each mapper follows the field list kept as a static array
 * on its class, and the resulting objects are immutable and cache their string form and hash.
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

public final class DeleteLinkingMutation implements Mutation<DeleteLinkingMutation.DeleteLinkingData, DeleteLinkingMutation.DeleteLinkingData, DeleteLinkingMutation.DeleteLinkingVariables> {
  /**
   * Query text sent to the server, with its indentation and newlines compacted by minify. Its
   * selection set must agree with the RESPONSE_FIELDS arrays below, because those arrays drive
   * parsing.
   */
  public static final String OPERATION_DEFINITION = QueryDocumentMinifier.minify("mutation DeleteLinking($projectId: String!, $id: ID!) {\n"
      + "  deleteLinking(input: {projectId: $projectId, id: $id}) {\n"
      + "    __typename\n"
      + "    linking {\n"
      + "      __typename\n"
      + "      id\n"
      + "    }\n"
      + "  }\n"
      + "}");

  /**
   * A single shared instance, returned by name() for every mutation object.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "DeleteLinking";
    }
  };

  private final DeleteLinkingVariables variables;

  /**
   * The query declares both values as required (String! and ID!), so null is rejected here before
   * the variables are built.
   */
  public DeleteLinkingMutation(String projectId, String id) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(id, "id == null");
    variables = new DeleteLinkingVariables(projectId, id);
  }

  @Override
  public String operationId() {
    // Returns a constant identifier that is paired with OPERATION_DEFINITION and does not depend
    // on the variables.
    return "eba92275d4825eb1c4abbedc9f006e53daee05575085ba147af948fc05a74e2a";
  }

  @Override
  public String queryDocument() {
    return OPERATION_DEFINITION;
  }

  /**
   * Data and wrapped data are the same class here, so the parsed data is returned unchanged.
   */
  @Override
  public DeleteLinkingData wrapData(DeleteLinkingData data) {
    return data;
  }

  @Override
  public ResponseFieldMapper<DeleteLinkingData> responseFieldMapper() {
    // Creates a new mapper on each call; each mapper in the chain holds only its child mappers and
    // no parse state.
    return new DeleteLinkingData.DeleteLinkingDataMapper();
  }

  @Override
  public DeleteLinkingVariables variables() {
    return variables;
  }

  @Override
  public ByteString composeRequestBody(final boolean includeQuery, final boolean data, final ScalarTypeAdapters scalarTypeAdapters) {
    // Passes both flags through unchanged; the shorter overloads below fix them to false and true.
    return OperationRequestBodyComposer.compose(DeleteLinkingMutation.this, includeQuery, data, scalarTypeAdapters);
  }

  @Override
  public Response<DeleteLinkingMutation.DeleteLinkingData> parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response<DeleteLinkingMutation.DeleteLinkingData> parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
    // Copies the bytes into an okio Buffer so that the BufferedSource overload does the actual
    // parsing.
    return parse(new Buffer().write(bytes), adapters);
  }

  @Override
  public Response<DeleteLinkingMutation.DeleteLinkingData> parse(BufferedSource source) throws IOException {
    // Uses the default scalar adapters when the caller gives none.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<DeleteLinkingMutation.DeleteLinkingData> parse(ByteString bytes) throws IOException {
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

  public static DeleteLinkingBuilder builder() {
    return new DeleteLinkingBuilder();
  }

  /**
   * Mutable helper that sets the two values by name. build applies the same null checks as the
   * constructor, so a missing value fails at build time.
   */
  public static final class DeleteLinkingBuilder {
    private String projectId;

    private String id;

    DeleteLinkingBuilder() {
    }

    public DeleteLinkingBuilder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public DeleteLinkingBuilder id(String id) {
      this.id = id;
      return this;
    }

    public DeleteLinkingMutation build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(id, "id == null");
      return new DeleteLinkingMutation(projectId, id);
    }
  }

  /**
   * Holds the mutation's two inputs in two forms: a map returned by valueMap, and plain fields
   * read by the marshaller. Both are filled from the same constructor arguments and never change
   * afterward.
   */
  public static final class DeleteLinkingVariables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps insertion order, so valueMap lists projectId before id, which matches
     * the order the marshaller writes them.
     */
    private final transient Map<String, Object> optionalValues = new LinkedHashMap<>();

    private final String projectId;

    private final String id;

    DeleteLinkingVariables(final String projectId, final String id) {
      this.projectId = projectId;
      this.id = id;
      this.optionalValues.put("projectId", projectId);
      this.optionalValues.put("id", id);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or remove variables through it.
      return Collections.unmodifiableMap(optionalValues);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);
          // The query types id as ID!, so it is written through the custom ID scalar rather than
          // writeString.
          writer.writeCustom("id", CustomType.ID, id);
        }
      };
    }
  }

  /**
   * Root of the reply, holding the deleteLinking object. That object may be null because its
   * response field is marked optional.
   */
  public static class DeleteLinkingData implements Operation.Data {
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
        }
      };
    }

    /**
     * Describes the single root field and its argument, mirroring the query text. The argument is
     * an input object whose projectId and id entries each point to the variable of the same name.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("deleteLinking", "deleteLinking", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "projectId")
          .build())
          .put("id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "id")
          .build())
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final DeleteLinking deleteLinking;

    /**
     * Holds the toString result once it is first built; the fields it prints are final, so the
     * cached text stays correct.
     */
    private transient volatile String stringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public DeleteLinkingData(DeleteLinking deleteLinking) {
      this.deleteLinking = deleteLinking;
    }

    public DeleteLinking getDeleteLinking() {
      return this.deleteLinking;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Data{"
          + "deleteLinking=" + deleteLinking
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteLinkingData) {
        DeleteLinkingData that = (DeleteLinkingData) o;
        return ((this.deleteLinking == null) ? (that.deleteLinking == null) : this.deleteLinking.equals(that.deleteLinking));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computes the hash on the first call and stores it. The cache is written before the flag,
      // so a thread that sees the flag set also reads the stored value. Two threads may both
      // compute it, but they get the same number. With deleteLinking null: h = 1 * 1000003 =
      // 1000003, and XOR with 0 leaves 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (deleteLinking == null) ? 0 : deleteLinking.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class DeleteLinkingDataMapper implements ResponseFieldMapper<DeleteLinkingData> {
      final DeleteLinking.DeleteLinkingMapper deleteLinkingMapper = new DeleteLinking.DeleteLinkingMapper();

      @Override
      public DeleteLinkingData map(ResponseReader reader) {
        // Reads the root field through a nested reader whose callback hands the inner reader to
        // the DeleteLinking mapper. The result is null when the field is null.
        final DeleteLinking deleteLinking = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<DeleteLinking>() {
          @Override
          public DeleteLinking read(ResponseReader reader) {
            return deleteLinkingMapper.map(reader);
          }
        });
        return new DeleteLinkingData(deleteLinking);
      }
    }
  }

  /**
   * Payload of the deleteLinking field: a required type name and an optional linking object.
   */
  public static class DeleteLinking {
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("linking", "linking", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final Linking linking;

    private transient volatile String stringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public DeleteLinking(String typename, Linking linking) {
      // The reply must include __typename, so a null here fails construction instead of being
      // stored.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.linking = linking;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "DeleteLinking{"
          + "__typename=" + typename + ", "
          + "linking=" + linking
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteLinking) {
        DeleteLinking that = (DeleteLinking) o;
        // typename is never null, so equals is called on it directly; linking is nullable and uses
        // a null-safe check, with two nulls counting as equal.
        return (this.typename.equals(that.typename))
         && ((this.linking == null) ? (that.linking == null) : this.linking.equals(that.linking));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same fold as the data class, over typename and then linking. Start with h =
      // 1000003, XOR the typename hash, multiply by 1000003, then XOR the linking hash (0 when
      // linking is null).
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (linking == null) ? 0 : linking.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class DeleteLinkingMapper implements ResponseFieldMapper<DeleteLinking> {
      final Linking.LinkingMapper linkingMapper = new Linking.LinkingMapper();

      @Override
      public DeleteLinking map(ResponseReader reader) {
        // Each field is read by its position in RESPONSE_FIELDS, so index 0 must stay __typename
        // and index 1 must stay linking.
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        final Linking linking = reader.readObject(RESPONSE_FIELDS[1], new ResponseReader.ObjectReader<Linking>() {
          @Override
          public Linking read(ResponseReader reader) {
            return linkingMapper.map(reader);
          }
        });
        return new DeleteLinking(typename, linking);
      }
    }
  }

  /**
   * The deleted linking as the reply reports it: a type name and an id, both required.
   */
  public static class Linking {
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String stringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public Linking(String typename, String id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // id is non-null in the response field list, so a null id also fails construction.
      this.id = Utils.checkNotNull(id, "id == null");
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Linking{"
          + "__typename=" + typename + ", "
          + "id=" + id
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Linking) {
        Linking that = (Linking) o;
        return (this.typename.equals(that.typename))
         && (this.id.equals(that.id));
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
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class LinkingMapper implements ResponseFieldMapper<Linking> {
      @Override
      public Linking map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        // The cast is needed because readCustomType takes a CustomTypeField, which is what
        // forCustomType built at index 1.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
        return new Linking(typename, id);
      }
    }
  }
}
