/*
 * Defines an Apollo GraphQL query that fetches a project's initializeUrls record and maps the
 * reply to immutable Java objects. The record holds three nullable strings named cs_term,
 * cs_privacy and cs_refund. A caller supplies a non-null projectId through the constructor or
 * Builder, and Variables holds it and writes it into the request body composed from the minified
 * document. When a reply is parsed, SimpleOperationResponseParser runs Data.Mapper, which reads
 * the top-level object and passes it to InitializeUrls.Mapper to read the three strings. Both
 * value classes keep final fields and cache their hash code and string form after the first call.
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
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class InitializeUrlsQuery implements Query<InitializeUrlsQuery.Data, InitializeUrlsQuery.Data, InitializeUrlsQuery.Variables> {
  /**
   * Minified once at class load. The four selected names must stay matched with
   * InitializeUrls.fields, because the mapper reads by those names.
   */
  public static final String document = QueryDocumentMinifier.minify(
    "query InitializeUrls($projectId: String!) {\n"
        + "  initializeUrls(projectId: $projectId) {\n"
        + "    __typename\n"
        + "    cs_term\n"
        + "    cs_privacy\n"
        + "    cs_refund\n"
        + "  }\n"
        + "}"
  );

  /**
   * Single shared name object whose text matches the operation name in the document.
   */
  public static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "InitializeUrls";
    }
  };

  private final InitializeUrlsQuery.Variables variables;

  /**
   * Checks for null first, so a NullPointerException is raised before Variables is built and every
   * constructed query carries an id.
   */
  public InitializeUrlsQuery(String projectId) {
    Utils.checkNotNull(projectId, "projectId == null");
    variables = new InitializeUrlsQuery.Variables(projectId);
  }

  @Override
  public String operationId() {
    // Returned as a constant; no code here derives it from the document.
    return "8ca849effc722de9b09a549d57314a3b7d4762b83f551a7d77342b667f85fcef";
  }

  @Override
  public String queryDocument() {
    return document;
  }

  @Override
  public InitializeUrlsQuery.Data wrapData(InitializeUrlsQuery.Data data) {
    // Returns its argument unchanged, since Data serves as both the raw and the wrapped type.
    return data;
  }

  @Override
  public ResponseFieldMapper<InitializeUrlsQuery.Data> responseFieldMapper() {
    return new InitializeUrlsQuery.Data.Mapper();
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // General form of the request body: the flags decide whether the persisted-query identifier
    // and the query text are included, and the adapters serialize custom scalars.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public Response<InitializeUrlsQuery.Data> parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response<InitializeUrlsQuery.Data> parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
    // Wraps the bytes in an Okio Buffer to reach the stream-based parser, so all four parse
    // overloads end in SimpleOperationResponseParser.
    return parse(new Buffer().write(bytes), adapters);
  }

  @Override
  public Response<InitializeUrlsQuery.Data> parse(BufferedSource source) throws IOException {
    // Uses the default adapters when none are passed.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<InitializeUrlsQuery.Data> parse(ByteString bytes) throws IOException {
    return parse(bytes, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
    // Sends the full document and does not ask for a persisted query.
    return OperationRequestBodyComposer.compose(this, false, true, adapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  @Override
  public InitializeUrlsQuery.Variables variables() {
    return variables;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setting projectId more than once keeps the last value; a null or missing id is caught only by
   * build().
   */
  public static final class Builder {
    private String projectId;

    Builder() {
    }

    public InitializeUrlsQuery.Builder setProjectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    /**
     * Throws a NullPointerException when no id was set or the id set was null.
     */
    public InitializeUrlsQuery build() {
      Utils.checkNotNull(projectId, "projectId == null");
      return new InitializeUrlsQuery(projectId);
    }
  }

  /**
   * Immutable reply object: __typename is required, and each of the three cs_ strings may be null.
   */
  public static class InitializeUrls {
    /**
     * Mapper reads by index: 0 __typename, 1 cs_term, 2 cs_privacy, 3 cs_refund. Reordering this
     * array requires matching changes in Mapper.map.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("cs_term", "cs_term", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("cs_privacy", "cs_privacy", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("cs_refund", "cs_refund", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    /**
     * The Java names drop the underscores of the GraphQL names, while toString prints the GraphQL
     * form, such as cs_term.
     */
    final String csTerm;

    final String csPrivacy;

    final String csRefund;

    /**
     * Together with the next two fields, caches the string form and hash code once computed.
     * hashCodeComputed is needed because a computed hash of 0 could not otherwise be told apart
     * from one not yet computed.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public InitializeUrls(String typename, String csTerm, String csPrivacy,
        String csRefund) {
      // The only checked argument: a reply without __typename fails here with a
      // NullPointerException.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.csTerm = csTerm;
      this.csPrivacy = csPrivacy;
      this.csRefund = csRefund;
    }

    public String csTerm() {
      return this.csTerm;
    }

    public String csPrivacy() {
      return this.csPrivacy;
    }

    public String csRefund() {
      return this.csRefund;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeUrls) {
        InitializeUrls that = (InitializeUrls) o;
        // Two strings that are both null count as equal, so objects from replies that lack the
        // same URLs still compare equal.
        return this.typename.equals(that.typename)
         && (this.csTerm == null ? that.csTerm == null : this.csTerm.equals(that.csTerm))
         && (this.csPrivacy == null ? that.csPrivacy == null : this.csPrivacy.equals(that.csPrivacy))
         && (this.csRefund == null ? that.csRefund == null : this.csRefund.equals(that.csRefund));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        // Multiplies by 1000003 and then XORs in each of the four fields in declaration order,
        // with null contributing 0.
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (csTerm == null) ? 0 : csTerm.hashCode();
        h *= 1000003;
        h ^= (csPrivacy == null) ? 0 : csPrivacy.hashCode();
        h *= 1000003;
        h ^= (csRefund == null) ? 0 : csRefund.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        StringBuilder sb = new StringBuilder();
        sb.append("InitializeUrls{"); sb.append("__typename=");
        sb.append(typename); sb.append(", ");
        sb.append("cs_term=");
        sb.append(csTerm); sb.append(", ");
        sb.append("cs_privacy=");
        sb.append(csPrivacy); sb.append(", ");
        sb.append("cs_refund=");
        sb.append(csRefund); sb.append("}");
        cachedToString = sb.toString();
      }
      return cachedToString;
    }

    public static final class Mapper implements ResponseFieldMapper<InitializeUrls> {
      @Override
      public InitializeUrls map(ResponseReader reader) {
        // Reads the four fields in array order and passes them to the constructor unchanged.
        final String typename = reader.readString(fields[0]);
        final String csTerm = reader.readString(fields[1]);
        final String csPrivacy = reader.readString(fields[2]);
        final String csRefund = reader.readString(fields[3]);
        return new InitializeUrls(typename, csTerm, csPrivacy, csRefund);
      }
    }
  }

  /**
   * Root of the reply; initializeUrls is declared nullable, so Data may hold null.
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
     * projectId is bound to the operation variable of the same name rather than given inline, and
     * its value comes from Variables.
     */
    static final ResponseField[] fields = {
      ResponseField.forObject("initializeUrls", "initializeUrls", new UnmodifiableMapBuilder<String, Object>(1)
        .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "projectId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final InitializeUrls initializeUrls;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Accepts null, and equals, hashCode and toString handle it.
     */
    public Data(InitializeUrls initializeUrls) {
      this.initializeUrls = initializeUrls;
    }

    public InitializeUrls initializeUrls() {
      return this.initializeUrls;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.initializeUrls == null ? that.initializeUrls == null : this.initializeUrls.equals(that.initializeUrls));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // With a null initializeUrls the hash is 1 × 1000003 = 1000003, and XOR with 0 leaves it
        // unchanged.
        h ^= (initializeUrls == null) ? 0 : initializeUrls.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        StringBuilder sb = new StringBuilder();
        sb.append("Data{"); sb.append("initializeUrls=");
        sb.append(initializeUrls); sb.append("}");
        cachedToString = sb.toString();
      }
      return cachedToString;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final InitializeUrls.Mapper initializeUrlsFieldMapper = new InitializeUrls.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Hands the nested object's fields to the mapper created once along with this Data.Mapper.
        final InitializeUrls initializeUrls = reader.readObject(fields[0], new ResponseReader.ObjectReader<InitializeUrls>() {
          @Override
          public InitializeUrls read(ResponseReader reader) {
            return initializeUrlsFieldMapper.map(reader);
          }
        });
        return new Data(initializeUrls);
      }
    }
  }

  /**
   * Keeps projectId both as a field for marshaller() and in an ordered map for valueMap(). The
   * package-private constructor is reached only through the query constructor, after its null
   * check.
   */
  public static final class Variables extends Operation.Variables {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String projectId;

    Variables(String projectId) {
      this.projectId = projectId;
      this.valueMap.put("projectId", projectId);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The written name must equal the $projectId variable declared in the document.
          writer.writeString("projectId", projectId);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the internal map; any attempt to modify it throws
      // UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }
  }
}
