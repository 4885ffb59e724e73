/*
 * Defines the GraphQL query Project for Apollo, which fetches the project with a given id and
 * reads its nullable chat flag. The id comes in through Builder or the constructor as an Apollo
 * Input and is kept in Variables. Variables both lists the id for valueMap and writes it into the
 * request as the custom ID scalar. Parsing runs parse, then Data.Mapper, then Project.Mapper.
 * getProject and getChat expose the result, and either may return null.
 */
package io.lorrerel.common;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import type.CustomType;

/**
 * Reads whether chat is enabled for the project.
 */
@SuppressWarnings("all")
public final class ProjectQuery implements Query<ProjectQuery.Data, ProjectQuery.Data, ProjectQuery.Variables> {
  /**
   * Identifies this query document in persisted-query requests.
   */
  public static final String OPERATION_ID = "1824245910d089881a5f44928ea74abbd9914f3fa44549fd257c59dae47e3754";

  /**
   * $id is declared without !, so the query is valid with an explicit null id or with no id at
   * all.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query Project($id: ID) {\n"
        + "  project(id: $id) {\n"
        + "    __typename\n"
        + "    chat\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "Project";
    }
  };

  /**
   * Set once in the constructor; each ProjectQuery carries exactly one id input.
   */
  private final ProjectQuery.Variables variables;

  public ProjectQuery(Input<String> id) {
    // Rejects a null Input object, but accepts an Input that is absent or holds null.
    Utils.checkNotNull(id, "id == null");
    variables = new ProjectQuery.Variables(id);
  }

  public static Builder builder() {
    return new Builder();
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
  public ProjectQuery.Data wrapData(ProjectQuery.Data data) {
    return data;
  }

  @Override
  public ProjectQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ProjectQuery.Data> responseFieldMapper() {
    return new ProjectQuery.Data.Mapper();
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Apollo passes the persisted-query flags here; the shorter overloads below fix them to full
    // text and no hash.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public Response<ProjectQuery.Data> parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response<ProjectQuery.Data> parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
    return parse(new Buffer().write(bytes), adapters);
  }

  @Override
  public Response<ProjectQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<ProjectQuery.Data> parse(ByteString bytes) throws IOException {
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

  public static final class Builder {
    /**
     * Starts absent, so if id() is never called the variable is left out of the request entirely.
     */
    private Input<String> id = Input.absent();

    Builder() {
    }

    public Builder id(@Nullable String id) {
      // fromNullable marks the input as defined even for null, so id(null) sends an explicit null
      // instead of leaving the variable out.
      this.id = Input.fromNullable(id);
      return this;
    }

    public ProjectQuery build() {
      return new ProjectQuery(id);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final Input<String> id;

    /**
     * Holds only the inputs that are defined, keyed by variable name.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<String> id) {
      this.id = id;
      // An absent id adds no key, so valueMap() is empty; id(null) adds the key with a null value.
      if (id.defined) {
        this.valueMap.put("id", id.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot change the variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Follows the same rule as the map: an absent id writes nothing, and a defined one
          // writes its value, null included, through the adapter for CustomType.ID.
          if (id.defined) {
            writer.writeCustom("id", CustomType.ID, id.value != null ? id.value : null);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The arguments map tells Apollo that the project field's id argument comes from the variable
     * id; true marks the object as nullable.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("project", "project", new UnmodifiableMapBuilder<String, Object>(1)
      .put("id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable ProjectQuery.Project project;

    public Data(@Nullable ProjectQuery.Project project) {
      this.project = project;
    }

    public @Nullable ProjectQuery.Project getProject() {
      return this.project;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<ProjectQuery.Data> {
      final ProjectQuery.Project.Mapper projectFieldMapper = new ProjectQuery.Project.Mapper();

      @Override
      public ProjectQuery.Data map(ResponseReader reader) {
        // A null project in the reply yields a Data whose getProject() is null, so callers must
        // check it before calling getChat().
        final ProjectQuery.Project project = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<ProjectQuery.Project>() {
          @Override
          public ProjectQuery.Project read(ResponseReader reader) {
            return projectFieldMapper.map(reader);
          }
        });
        return new ProjectQuery.Data(project);
      }
    }
  }

  public static class Project {
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("chat", "chat", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable Boolean chat;

    public Project(@NotNull String __typename, @Nullable Boolean chat) {
      // Throws NullPointerException if the reply lacks __typename.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.chat = chat;
    }

    /**
     * Has three states: true, false, or null when the server sends no value.
     */
    public @Nullable Boolean getChat() {
      return this.chat;
    }

    public static final class Mapper implements ResponseFieldMapper<ProjectQuery.Project> {
      @Override
      public ProjectQuery.Project map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        // readBoolean returns a boxed Boolean, so a JSON null stays null instead of becoming
        // false.
        final Boolean chat = reader.readBoolean(RESPONSE_FIELDS[1]);
        return new ProjectQuery.Project(__typename, chat);
      }
    }
  }
}
