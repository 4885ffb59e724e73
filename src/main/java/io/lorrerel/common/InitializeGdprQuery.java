/*
 * Defines one Apollo GraphQL query that asks the server for a project's initializeGDPR record and
 * turns the JSON reply into immutable Java objects. A caller builds the query with a non-null
 * projectId, either directly or through Builder. Variables keeps that id and writes it into the
 * request body that OperationRequestBodyComposer assembles from the document and the variables. On
 * the way back, SimpleOperationResponseParser drives Data.Mapper, which reads the top-level object
 * and hands it to InitializeGdpr.Mapper, which in turn hands each list entry to GdprStory.Mapper.
 * The three value classes share one pattern: final fields, null-aware equals, and hashCode and
 * toString computed once and then cached.
 */
package io.lorrerel.common;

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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class InitializeGdprQuery implements Query<InitializeGdprQuery.Data, InitializeGdprQuery.Data, InitializeGdprQuery.Variables> {
  /**
   * The query text is minified once, when the class loads, and every instance shares it. The
   * selected fields must stay in step with the ResponseField arrays below, because the mappers
   * read exactly those names from the reply.
   */
  public static final String document = QueryDocumentMinifier.minify(
    "query InitializeGDPR($projectId: String!) {\n"
        + "  initializeGDPR(projectId: $projectId) {\n"
        + "    __typename\n"
        + "    enable\n"
        + "    isAdApp\n"
        + "    eu\n"
        + "    country\n"
        + "    remoteIp\n"
        + "    gdprStory {\n"
        + "      __typename\n"
        + "      required\n"
        + "      title\n"
        + "      detailUrl\n"
        + "      key\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * Shared anonymous instance, so name() returns the same object for every query; its text matches
   * the operation name declared in the document.
   */
  public static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "InitializeGDPR";
    }
  };

  /**
   * Set once in the constructor and the only per-instance state, so two queries differ only by
   * their projectId.
   */
  private final InitializeGdprQuery.Variables variables;

  /**
   * Rejects a null projectId with a NullPointerException carrying the given message before any
   * Variables object exists, so every constructed query has an id to send.
   */
  public InitializeGdprQuery(String projectId) {
    Utils.checkNotNull(projectId, "projectId == null");
    variables = new InitializeGdprQuery.Variables(projectId);
  }

  @Override
  public String operationId() {
    // Returned as a fixed string; nothing in this class computes it from the document text.
    return "906b89cf96c03c7af7f4281bddc8e1decba1b3075ce338d225fe38c8aabcfe4e";
  }

  @Override
  public String queryDocument() {
    return document;
  }

  @Override
  public InitializeGdprQuery.Data wrapData(InitializeGdprQuery.Data data) {
    // The query's raw and wrapped data types are both Data, so the parsed object is returned
    // unchanged.
    return data;
  }

  @Override
  public ResponseFieldMapper<InitializeGdprQuery.Data> responseFieldMapper() {
    // Returns a fresh mapper on each call. It holds a nested InitializeGdpr.Mapper, which holds a
    // GdprStory.Mapper, so one call prepares the whole chain used to read a reply.
    return new InitializeGdprQuery.Data.Mapper();
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Full form of the request body: the two flags choose whether the persisted-query identifier
    // and the document text go into the body, and the adapters convert any custom scalar values.
    // The shorter overloads below fix these choices.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public Response<InitializeGdprQuery.Data> parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response<InitializeGdprQuery.Data> parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
    // Copies the bytes into an Okio Buffer so the byte form can reuse the stream-based parser
    // above.
    return parse(new Buffer().write(bytes), adapters);
  }

  @Override
  public Response<InitializeGdprQuery.Data> parse(BufferedSource source) throws IOException {
    // When no adapters are passed, parsing falls back to ScalarTypeAdapters.DEFAULT; the
    // ByteString overload below does the same and then goes through the Buffer wrapper.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<InitializeGdprQuery.Data> parse(ByteString bytes) throws IOException {
    return parse(bytes, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
    // Passes false and true, so this body carries the full document, makes no persisted-query
    // request, and uses the caller's adapters.
    return OperationRequestBodyComposer.compose(this, false, true, adapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same choice as the overload above, but with the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  @Override
  public InitializeGdprQuery.Variables variables() {
    return variables;
  }

  /**
   * Alternative to the constructor for callers that set the id in a separate step.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable holder: setProjectId may be called any number of times and the last value wins, and
   * nothing is checked until build().
   */
  public static final class Builder {
    private String projectId;

    Builder() {
    }

    public InitializeGdprQuery.Builder setProjectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    /**
     * Throws a NullPointerException if setProjectId was never called or was given null; the
     * constructor then checks again and wraps the id in Variables.
     */
    public InitializeGdprQuery build() {
      Utils.checkNotNull(projectId, "projectId == null");
      return new InitializeGdprQuery(projectId);
    }
  }

  /**
   * Immutable result for the initializeGDPR selection. Only __typename must be present; every
   * other field may be null when the server omits it or sends null.
   */
  public static class InitializeGdpr {
    /**
     * Mapper.map reads these by index, so the order here must match the index used for each read
     * and the argument order of the constructor. The fourth argument, true, marks a field as
     * nullable, and only __typename has false.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("enable", "enable", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isAdApp", "isAdApp", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("eu", "eu", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("country", "country", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("remoteIp", "remoteIp", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("gdprStory", "gdprStory", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final Boolean enable;

    final Boolean isAdApp;

    final String eu;

    final String country;

    final String remoteIp;

    /**
     * Holds a list of nested objects rather than a single one; it is null when the reply has no
     * list.
     */
    final List<GdprStory> gdprStory;

    /**
     * Together with the next two fields, caches the results of toString and hashCode. They are
     * transient, so serialization leaves them out, and volatile, so a value one thread writes is
     * seen by others. Every field they depend on is final, so a thread that races and recomputes
     * produces the same value.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    /**
     * Kept as a separate flag because 0 is a possible hash; testing cachedHashCode against 0
     * instead would recompute on every call for such objects.
     */
    private transient volatile boolean hashCodeComputed;

    /**
     * Throws a NullPointerException when typename is null, which is why equals and hashCode can
     * call typename methods without a null test. The other arguments are stored as given,
     * including the list reference.
     */
    public InitializeGdpr(String typename, Boolean enable, Boolean isAdApp,
        String eu, String country, String remoteIp, List<GdprStory> gdprStory) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.enable = enable;
      this.isAdApp = isAdApp;
      this.eu = eu;
      this.country = country;
      this.remoteIp = remoteIp;
      this.gdprStory = gdprStory;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeGdpr) {
        InitializeGdpr that = (InitializeGdpr) o;
        // typename is compared directly because the constructor forbids null. Every other field
        // counts as equal when both sides are null or when equals holds. The list uses
        // List.equals, so the order of the stories matters.
        return this.typename.equals(that.typename)
         && (this.enable == null ? that.enable == null : this.enable.equals(that.enable))
         && (this.isAdApp == null ? that.isAdApp == null : this.isAdApp.equals(that.isAdApp))
         && (this.eu == null ? that.eu == null : this.eu.equals(that.eu))
         && (this.country == null ? that.country == null : this.country.equals(that.country))
         && (this.remoteIp == null ? that.remoteIp == null : this.remoteIp.equals(that.remoteIp))
         && (this.gdprStory == null ? that.gdprStory == null : this.gdprStory.equals(that.gdprStory));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies by 1000003 and XORs in the next field's hash, with null counting as
      // 0, and int overflow simply wraps. Any field order gives a consistent hash as long as
      // equals compares the same fields.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (enable == null) ? 0 : enable.hashCode();
        h *= 1000003;
        h ^= (isAdApp == null) ? 0 : isAdApp.hashCode();
        h *= 1000003;
        h ^= (eu == null) ? 0 : eu.hashCode();
        h *= 1000003;
        h ^= (country == null) ? 0 : country.hashCode();
        h *= 1000003;
        h ^= (remoteIp == null) ? 0 : remoteIp.hashCode();
        h *= 1000003;
        h ^= (gdprStory == null) ? 0 : gdprStory.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // The string uses the GraphQL names, such as initializeGDPR and __typename, rather than the
      // Java field names; nested stories print through their own toString via the list.
      if (cachedToString == null) {
        StringBuilder sb = new StringBuilder();
        sb.append("InitializeGDPR{"); sb.append("__typename=");
        sb.append(typename); sb.append(", ");
        sb.append("enable=");
        sb.append(enable); sb.append(", ");
        sb.append("isAdApp=");
        sb.append(isAdApp); sb.append(", ");
        sb.append("eu=");
        sb.append(eu); sb.append(", ");
        sb.append("country=");
        sb.append(country); sb.append(", ");
        sb.append("remoteIp=");
        sb.append(remoteIp); sb.append(", ");
        sb.append("gdprStory=");
        sb.append(gdprStory); sb.append("}");
        cachedToString = sb.toString();
      }
      return cachedToString;
    }

    /**
     * Builds one InitializeGdpr from a reader positioned on the initializeGDPR object.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeGdpr> {
      /**
       * Created once per Mapper and reused for every list entry.
       */
      final GdprStory.Mapper gdprStoryFieldMapper = new GdprStory.Mapper();

      @Override
      public InitializeGdpr map(ResponseReader reader) {
        // Reads follow the array order. A missing __typename reaches the constructor as null and
        // fails there.
        final String typename = reader.readString(fields[0]);
        final Boolean enable = reader.readBoolean(fields[1]);
        final Boolean isAdApp = reader.readBoolean(fields[2]);
        final String eu = reader.readString(fields[3]);
        final String country = reader.readString(fields[4]);
        final String remoteIp = reader.readString(fields[5]);
        // The outer callback runs once per list entry and opens that entry as an object, whose
        // reader then goes to the shared GdprStory mapper. A list of two entries therefore calls
        // gdprStoryFieldMapper.map twice.
        final List<GdprStory> gdprStory = reader.readList(fields[6], new ResponseReader.ListReader<GdprStory>() {
          @Override
          public GdprStory read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<GdprStory>() {
              @Override
              public GdprStory read(ResponseReader reader) {
                return gdprStoryFieldMapper.map(reader);
              }
            });
          }
        });
        return new InitializeGdpr(typename, enable, isAdApp, eu, country, remoteIp, gdprStory);
      }
    }
  }

  /**
   * Immutable entry of the gdprStory list; as with the parent, only __typename is required.
   */
  public static class GdprStory {
    /**
     * Index order is the contract with Mapper.map: 0 __typename, 1 required, 2 title, 3 detailUrl,
     * 4 key.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("required", "required", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("detailUrl", "detailUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("key", "key", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final Boolean required;

    final String title;

    final String detailUrl;

    final String key;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Follows the parent's null rule: only typename is checked.
     */
    public GdprStory(String typename, Boolean required, String title, String detailUrl,
        String key) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.required = required;
      this.title = title;
      this.detailUrl = detailUrl;
      this.key = key;
    }

    /**
     * Returns the boxed value, so callers must handle null before unboxing. For example, if
     * (story.getRequired()) throws when the reply had no required value.
     */
    public Boolean getRequired() {
      return this.required;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GdprStory) {
        GdprStory that = (GdprStory) o;
        return this.typename.equals(that.typename)
         && (this.required == null ? that.required == null : this.required.equals(that.required))
         && (this.title == null ? that.title == null : this.title.equals(that.title))
         && (this.detailUrl == null ? that.detailUrl == null : this.detailUrl.equals(that.detailUrl))
         && (this.key == null ? that.key == null : this.key.equals(that.key));
      }
      return false;
    }

    /**
     * Uses the parent's hash scheme over five fields. With only typename set, the other four steps
     * XOR in 0, yet each still multiplies by 1000003.
     */
    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (required == null) ? 0 : required.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (detailUrl == null) ? 0 : detailUrl.hashCode();
        h *= 1000003;
        h ^= (key == null) ? 0 : key.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        StringBuilder sb = new StringBuilder();
        sb.append("GdprStory{"); sb.append("__typename=");
        sb.append(typename); sb.append(", ");
        sb.append("required=");
        sb.append(required); sb.append(", ");
        sb.append("title=");
        sb.append(title); sb.append(", ");
        sb.append("detailUrl=");
        sb.append(detailUrl); sb.append(", ");
        sb.append("key=");
        sb.append(key); sb.append("}");
        cachedToString = sb.toString();
      }
      return cachedToString;
    }

    /**
     * Keeps no state: it reads the five fields in array order and passes them straight to the
     * constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<GdprStory> {
      @Override
      public GdprStory map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final Boolean required = reader.readBoolean(fields[1]);
        final String title = reader.readString(fields[2]);
        final String detailUrl = reader.readString(fields[3]);
        final String key = reader.readString(fields[4]);
        return new GdprStory(typename, required, title, detailUrl, key);
      }
    }
  }

  /**
   * Root of the reply, holding the single initializeGDPR object, which may be null because that
   * field is nullable.
   */
  public static class Data implements Operation.Data  {
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
        }
      };
    }

    /**
     * The argument map marks projectId as a variable rather than a literal: its kind is Variable
     * and its variableName points to the operation variable projectId, whose value comes from
     * Variables.valueMap.
     */
    static final ResponseField[] fields = {
      ResponseField.forObject("initializeGDPR", "initializeGDPR", new UnmodifiableMapBuilder<String, Object>(1)
        .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "projectId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final InitializeGdpr initializeGdpr;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Accepts null, and equals, hashCode and toString all allow for it.
     */
    public Data(InitializeGdpr initializeGdpr) {
      this.initializeGdpr = initializeGdpr;
    }

    public InitializeGdpr getInitializeGdpr() {
      return this.initializeGdpr;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.initializeGdpr == null ? that.initializeGdpr == null : this.initializeGdpr.equals(that.initializeGdpr));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        // With a null initializeGdpr the hash is 1 × 1000003, and XOR with 0 leaves 1000003;
        // otherwise the nested hash is XORed into 1000003.
        h *= 1000003;
        h ^= (initializeGdpr == null) ? 0 : initializeGdpr.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        StringBuilder sb = new StringBuilder();
        sb.append("Data{"); sb.append("initializeGDPR=");
        sb.append(initializeGdpr); sb.append("}");
        cachedToString = sb.toString();
      }
      return cachedToString;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final InitializeGdpr.Mapper initializeGdprFieldMapper = new InitializeGdpr.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the initializeGDPR object and hands its fields to the nested mapper, which goes on
        // to read the story list, so one call to map parses the whole reply.
        final InitializeGdpr initializeGdpr = reader.readObject(fields[0], new ResponseReader.ObjectReader<InitializeGdpr>() {
          @Override
          public InitializeGdpr read(ResponseReader reader) {
            return initializeGdprFieldMapper.map(reader);
          }
        });
        return new Data(initializeGdpr);
      }
    }
  }

  /**
   * Holds the single projectId variable in two forms: a map for valueMap() and a field for
   * marshaller().
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered map, filled once in the constructor; transient keeps it out of
     * serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String projectId;

    /**
     * Package-private, so instances come only from the query constructor, which has already
     * rejected a null id.
     */
    Variables(String projectId) {
      this.projectId = projectId;
      this.valueMap.put("projectId", projectId);
    }

    /**
     * Writes projectId as a string under the name the document declares ($projectId), and that
     * value is what the composed request body carries.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);
        }
      };
    }

    /**
     * Returns a read-only view, so callers cannot add or change variables; any attempt to modify
     * it throws UnsupportedOperationException.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }
  }
}
