/*
 * Describes one GraphQL query for the Apollo client runtime. It holds the minified query text, its
 * operation id and name, and the two required string variables, and it builds request bodies and
 * parses responses by handing itself to Apollo's composer and parser. Parsing runs top-down
 * through a tree of nested Mapper classes: Data.Mapper reads the initializeV2 object and passes a
 * nested reader to InitializeV2.Mapper, which in turn delegates to the mappers of project,
 * maintenance, update, itemlist and config, and so on down to the leaf types. Each response class
 * is an immutable value with a static FIELDS array describing what its Mapper reads, constructor
 * null checks for the fields marked required, and a hash code and string that are computed lazily
 * and cached together. The query text, the FIELDS arrays and the Mapper read order must change
 * together, because a GraphQL server returns only what the document selects and each Mapper reads
 * by FIELDS index.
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

/**
 * Once constructed, an instance does not change: its only instance state is the Variables object
 * set in the constructor, so one query object can be reused for repeated requests and parses. The
 * static members describe the operation and are shared by all instances, and the nested classes
 * below model the parsed response.
 */
public final class InitializeV2Query implements Query {
  
    /**
     * operationId() returns this operation id, and queryDocument() returns the document text. The two are exposed
     * together, so edit them together.
     */
    public static final String OPERATION_ID = "c46b77c4832b45c4e0fe4156fa5c0cc6ef6348f49de283f7cee35cf014c1ae6b";
  
    /**
     * The query text is passed through QueryDocumentMinifier.minify once, at class load. queryDocument() returns that result.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "query InitializeV2($projectId: String!, $storeId: String!) {\n"
        + "  initializeV2(projectId: $projectId, storeId: $storeId) {\n"
        + "    __typename\n"
        + "    platform\n"
        + "    country\n"
        + "    language\n"
        + "    remote_ip\n"
        + "    sendbox\n"
        + "    project {\n"
        + "      __typename\n"
        + "      app_id {\n"
        + "        __typename\n"
        + "        google\n"
        + "        one\n"
        + "        galaxy\n"
        + "        huawei\n"
        + "        nowgg\n"
        + "      }\n"
        + "      public_key {\n"
        + "        __typename\n"
        + "        google\n"
        + "        one\n"
        + "        nowgg\n"
        + "      }\n"
        + "      ncp {\n"
        + "        __typename\n"
        + "        objectstorage_access_key\n"
        + "        sens_push_service_id\n"
        + "      }\n"
        + "      hash_key\n"
        + "      plugin {\n"
        + "        __typename\n"
        + "        url\n"
        + "        member_migration\n"
        + "      }\n"
        + "    }\n"
        + "    maintenance {\n"
        + "      __typename\n"
        + "      store {\n"
        + "        __typename\n"
        + "        google\n"
        + "        one\n"
        + "        galaxy\n"
        + "        huawei\n"
        + "      }\n"
        + "      store_id\n"
        + "      message {\n"
        + "        __typename\n"
        + "        default\n"
        + "        lang\n"
        + "        value\n"
        + "      }\n"
        + "      url\n"
        + "      startedAt\n"
        + "      endedAt\n"
        + "    }\n"
        + "    update {\n"
        + "      __typename\n"
        + "      store_id\n"
        + "      version\n"
        + "      version_code\n"
        + "      is_force\n"
        + "      project_id {\n"
        + "        __typename\n"
        + "        app_id {\n"
        + "          __typename\n"
        + "          google\n"
        + "          one\n"
        + "          galaxy\n"
        + "          huawei\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "    itemlist {\n"
        + "      __typename\n"
        + "      google {\n"
        + "        __typename\n"
        + "        store_item_id\n"
        + "      }\n"
        + "      one {\n"
        + "        __typename\n"
        + "        store_item_id\n"
        + "      }\n"
        + "      galaxy {\n"
        + "        __typename\n"
        + "        store_item_id\n"
        + "      }\n"
        + "      huawei {\n"
        + "        __typename\n"
        + "        store_item_id\n"
        + "      }\n"
        + "      nowgg {\n"
        + "        __typename\n"
        + "        store_item_id\n"
        + "      }\n"
        + "    }\n"
        + "    config {\n"
        + "      __typename\n"
        + "      key\n"
        + "      value\n"
        + "    }\n"
        + "  }\n"
        + "}"
    );
  
    /**
     * Anonymous OperationName whose name() returns InitializeV2. It must match the name that
     * follows the query keyword in QUERY_DOCUMENT, so renaming the operation means editing both.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
      @Override public String name() {
        return "InitializeV2";
      }
    };
  
    /**
     * Set once in the constructor from arguments that have already been null-checked, so
     * variables() never returns null and both of its values are non-null.
     */
    private final Variables variables;
  
    /**
     * The document declares both variables as String!, so each one is checked before the Variables
     * object is built. A null fails here with the named message, not later when the request body
     * is written. Builder.build runs the same checks, so both paths reject null in the same way.
     */
    public InitializeV2Query(String projectId, String storeId) {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(storeId, "storeId == null");
      variables = new Variables(projectId, storeId);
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
      // The cast assumes the response data was produced by Data.Mapper, which responseFieldMapper() returns.
      return wrapData((Data) data);
    }
  
    /**
     * wrapData returns its argument unchanged. wrapData(Operation.Data) routes through it so the result type is Data.
     */
    public Data wrapData(Data data) {
      return data;
    }
  
    /**
     * Returns a new Data.Mapper on every call, and its field initializers build the whole tree of
     * child mappers. Counting down the nesting, that is 20 mapper objects per call: Data,
     * InitializeV2, its five children, Project's four, Maintenance's two, ProjectId under Update
     * plus its AppId1, and Itemlist's five. The mappers keep no per-response state, only
     * references to child mappers. The cast in wrapData(Operation.Data) depends on this mapper
     * producing Data.
     */
    @Override
    public ResponseFieldMapper responseFieldMapper() {
      return new Data.Mapper();
    }
  
    @Override
    public OperationName name() {
      return OPERATION_NAME;
    }
  
    @Override
    public Variables variables() {
      return variables;
    }
  
    /**
     * Passes both flags to the composer unchanged. With withQueryDocument false, the body leaves
     * out QUERY_DOCUMENT, so the server has to identify the document from OPERATION_ID. With
     * autoPersistQueries true, the composer adds Apollo's persisted-query extension, which carries
     * that id.
     */
    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
      return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    /**
     * Main parse path: the other three overloads all end here. SimpleOperationResponseParser reads
     * the JSON response from source, builds Data from its data object through
     * responseFieldMapper(), and passes the result through wrapData. An IOException raised while
     * reading the source propagates to the caller.
     */
    @Override
    public Response parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, adapters);
    }

    /**
     * Copies the bytes into a new in-memory Okio Buffer, which is a BufferedSource, and then
     * delegates with the same adapters.
     */
    @Override
    public Response parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
        return parse(new Buffer().write(bytes), adapters);
    }

    /**
     * Uses ScalarTypeAdapters.DEFAULT. That is sufficient here because the FIELDS arrays declare
     * only string, boolean, object and list fields and no custom scalar.
     */
    @Override
    public Response parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Same default adapters, for a response held as a ByteString. The call goes through
     * parse(ByteString, ScalarTypeAdapters) and then the Buffer conversion.
     */
    @Override
    public Response parse(ByteString bytes) throws IOException {
        return parse(bytes, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Equivalent to the three-argument form with autoPersistQueries false and withQueryDocument
     * true. The full document text is sent, and no persisted-query extension is requested.
     */
    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
        return OperationRequestBodyComposer.compose(this, false, true, adapters);
    }

    /**
     * Same flags as the overload above, with ScalarTypeAdapters.DEFAULT. Both variables are plain
     * strings, so writing them needs no custom adapter.
     */
    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
  
    /**
     * Returns a new, empty Builder on each call; nothing is shared between builders.
     */
    public static Builder builder() {
      return new Builder();
    }
  
    /**
     * Internal mutable builder used to construct the immutable {@link InitializeV2Query} instance.
     */
    public static final class Builder {
      /**
       * Stays null until setProjectId is called. The setters do not check their argument, so a
       * null can sit here until build() rejects it.
       */
      private String projectId;
  
      private String storeId;
  
      /**
       * Package-private, so code outside io.lorrerel.common can get a builder only through
       * InitializeV2Query.builder().
       */
      Builder() {
      }
  
      /**
       * Sets the value of the {@code projectId} variable
       * @param projectId  (required)
       */
      public Builder setProjectId(String projectId) {
        this.projectId = projectId;
        return this;
      }
  
      /**
       * Sets the value of the {@code storeId} variable
       * @param storeId  (required)
       */
      public Builder setStoreId(String storeId) {
        this.storeId = storeId;
        return this;
      }
  
      /**
       * Constructs an immutable {@link InitializeV2Query} instance based on the current builder
       * state.
       *
       * @return the {@link InitializeV2Query} instance
       */
      public InitializeV2Query build() {
        // These checks repeat the constructor's checks with the same messages, so a builder with
        // either variable unset or set to null fails here before any query exists. build() does
        // not reset the fields, so a builder can be reused: each call makes a new query from the
        // current values.
        Utils.checkNotNull(projectId, "projectId == null");
        Utils.checkNotNull(storeId, "storeId == null");
        return new InitializeV2Query(projectId, storeId);
      }
    }
  
    
    /**
     * Holds the two operation variables in two forms that are kept in step. The final fields are
     * what marshaller() writes into the request, and valueMap is what valueMap() exposes. Both are
     * filled in the constructor and never changed afterward. Adding a variable means updating both
     * forms, the constructor, and the variable list of QUERY_DOCUMENT.
     */
    public static final class Variables extends Operation.Variables {
      private final String projectId;
  
      private final String storeId;
  
      /**
       * A LinkedHashMap keeps the insertion order projectId, then storeId, for anyone iterating
       * valueMap(). The map is transient, so it is not part of serialized state.
       */
      private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
  
      /**
       * Package-private and does no null checking of its own; the only caller shown, the query
       * constructor, passes values it has already checked. The map keys must match the variable
       * names the document declares, projectId and storeId.
       */
      Variables(String projectId, String storeId) {
        this.projectId = projectId;
        this.storeId = storeId;
        this.valueMap.put("projectId", projectId);
        this.valueMap.put("storeId", storeId);
      }
  
      /**
       * Each call returns a new marshaller that reads this object's final fields. It writes
       * projectId and then storeId as JSON strings, under the names the document declares. If a
       * name differed from the $-variables in QUERY_DOCUMENT, the server would see a required
       * variable without a value.
       */
      @Override
      public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
          @Override
          public void marshal(InputFieldWriter writer) throws IOException {
            writer.writeString("projectId", projectId);
            writer.writeString("storeId", storeId);
          }
        };
      }
  
      @Override
      public Map<String, Object> valueMap() {
        // Callers get a read-only view of valueMap, so the variables cannot be altered through
        // valueMap().
        return Collections.unmodifiableMap(valueMap);
      }
    }
  
    /**
     * Root of the parsed response: it wraps the single initializeV2 object and is what wrapData
     * returns. Unlike the other response classes it has no __typename field, because the document
     * selects none at the root level.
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
       * One entry, describing the top-level initializeV2 field. Its argument map records that the
       * projectId and storeId arguments take their values from the operation variables of the same
       * names, not from literals. The true flag marks the field optional.
       */
      static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forObject("initializeV2", "initializeV2", new UnmodifiableMapBuilder<String, Object>(2)
        .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "projectId")
            .build())
        .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "storeId")
            .build())
        .build(), true, Collections.EMPTY_LIST)
      };
  
      /**
       * May be null, since FIELDS[0] marks it optional. Data's equals, hashCode and toString all
       * handle null, and callers of initializeV2() must handle it too.
       */
      final InitializeV2 initializeV2;
  
      /**
       * The three transient volatile fields form a lazy cache that recompute() fills in one pass.
       * transient keeps them out of any serialized form, and volatile makes a value written by one
       * thread visible to other threads. The cache is never cleared, so it stays correct only
       * while initializeV2 and everything under it is left unchanged after construction.
       */
      private transient volatile String cachedToString;
  
      private transient volatile int cachedHashCode;
  
      private transient volatile boolean hashCodeComputed;
  
      public Data(InitializeV2 initializeV2) {
        this.initializeV2 = initializeV2;
      }
  
      public InitializeV2 initializeV2() {
        return this.initializeV2;
      }
  
      /**
       * The null test serves as the "already computed" flag, because recompute() writes
       * cachedToString last. Two threads may both see null and both recompute; they produce equal
       * results because every input field is final.
       */
      @Override
      public String toString() {
        if (cachedToString == null) {
          recompute();
        }
        return cachedToString;
      }
  
      /**
       * Compares only the wrapped initializeV2, treating two nulls as equal, and leaves the rest
       * to InitializeV2.equals, so equality is deep across the whole response tree. hashCode
       * agrees with it because both read the same single field.
       */
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Data) {
          Data that = (Data) o;
          return ((this.initializeV2 == null) ? (that.initializeV2 == null) : this.initializeV2.equals(that.initializeV2));
        }
        return false;
      }
  
      /**
       * The first call pays for building both the hash and the toString text, because recompute()
       * produces them together; for a full response, that text covers the whole tree. Later calls
       * return the cached int. cachedHashCode is written before hashCodeComputed, and both are
       * volatile, so a thread that sees the flag true also sees the hash.
       */
      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          recompute();
        }
        return cachedHashCode;
      }
  
      /**
       * Same mixing scheme as every response class in this file: start at 1, then for each field
       * multiply by 1000003 and XOR in the field's hash, using 0 for null, and let int overflow
       * wrap around. With a null initializeV2 the result is 1 * 1000003 ^ 0 = 1000003, and the
       * string is Data{initializeV2=null}, because Java string concatenation renders null as null.
       */
      private void recompute() {
        int h = 1;
        h *= 1000003;
        h ^= (initializeV2 == null) ? 0 : initializeV2.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
        cachedToString = "Data{"
          + "initializeV2=" + initializeV2
          + "}";
      }
  
      /**
       * Holds one InitializeV2.Mapper for its whole lifetime and uses it on every map call. It
       * keeps nothing between calls, so one instance can map many responses.
       */
      public static final class Mapper implements ResponseFieldMapper {
        final InitializeV2.Mapper initializeV2FieldMapper = new InitializeV2.Mapper();
  
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public Data map(ResponseReader reader) {
          // readObject gives the anonymous ObjectReader a reader for the initializeV2 object, so
          // the child mapper sees only that object's fields. The ObjectReader is created without a
          // type argument, which makes it a raw type. That is why the result needs a cast and why
          // the method suppresses unchecked and rawtypes warnings.
          InitializeV2 initializeV2 = (InitializeV2) reader.readObject(FIELDS[0], new ResponseReader.ObjectReader() {
            @Override
            public InitializeV2 read(ResponseReader reader) {
              return initializeV2FieldMapper.map(reader);
            }
          });
          return new Data(initializeV2);
        }
      }
    }
  
    /**
     * The initializeV2 result object. Its first six fields are scalars read directly from the
     * response. project, maintenance, update and itemlist are nested objects and config is a list,
     * and each is built by its own Mapper. Every field except typename may be null, so the getters
     * can return null.
     */
    public static class InitializeV2 {
      /**
       * The indexes into FIELDS in Mapper.map must match this order. Reading FIELDS[5] as Boolean
       * only works while sendbox stays at position 5. Only __typename is marked non-nullable.
       */
      static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
        ResponseField.forString("platform", "platform", null, true, Collections.EMPTY_LIST),
        ResponseField.forString("country", "country", null, true, Collections.EMPTY_LIST),
        ResponseField.forString("language", "language", null, true, Collections.EMPTY_LIST),
        ResponseField.forString("remote_ip", "remote_ip", null, true, Collections.EMPTY_LIST),
        ResponseField.forBoolean("sendbox", "sendbox", null, true, Collections.EMPTY_LIST),
        ResponseField.forObject("project", "project", null, true, Collections.EMPTY_LIST),
        ResponseField.forObject("maintenance", "maintenance", null, true, Collections.EMPTY_LIST),
        ResponseField.forObject("update", "update", null, true, Collections.EMPTY_LIST),
        ResponseField.forObject("itemlist", "itemlist", null, true, Collections.EMPTY_LIST),
        ResponseField.forList("config", "config", null, true, Collections.EMPTY_LIST)
      };
  
      /**
       * Required: the constructor rejects null. That is why equals and recompute call methods on
       * typename without a null test.
       */
      final String typename;
  
      final String platform;
  
      final String country;
  
      final String language;
  
      final String remoteIp;
  
      /**
       * A Boolean rather than a boolean, so it has three states: true, false, and null when the
       * response has no value for sendbox. Code that unboxes it must handle null first.
       */
      final Boolean sendbox;
  
      final Project project;
  
      final Maintenance maintenance;
  
      final Update update;
  
      final Itemlist itemlist;
  
      /**
       * Holds one Config per element of the response's config array, in response order, or null
       * when the array itself is null. The list object is stored as the mapper passed it.
       */
      final List<Config> config;
  
      private transient volatile String cachedToString;
  
      private transient volatile int cachedHashCode;
  
      private transient volatile boolean hashCodeComputed;
  
      /**
       * Takes the fields in FIELDS order, which is also the order Mapper.map passes them. Only
       * typename is checked. Utils.checkNotNull returns its argument, so the check and the
       * assignment happen in one expression.
       */
      public InitializeV2(String typename, String platform, String country,
          String language, String remoteIp, Boolean sendbox,
          Project project, Maintenance maintenance, Update update,
          Itemlist itemlist, List<Config> config) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.platform = platform;
        this.country = country;
        this.language = language;
        this.remoteIp = remoteIp;
        this.sendbox = sendbox;
        this.project = project;
        this.maintenance = maintenance;
        this.update = update;
        this.itemlist = itemlist;
        this.config = config;
      }
  
      public String country() {
        return this.country;
      }
  
      public String remoteIp() {
        return this.remoteIp;
      }
  
      public Boolean sendbox() {
        return this.sendbox;
      }
  
      public Project project() {
        return this.project;
      }
  
      public Maintenance maintenance() {
        return this.maintenance;
      }
  
      public Update update() {
        return this.update;
      }
  
      public Itemlist itemlist() {
        return this.itemlist;
      }
  
      public List<Config> config() {
        return this.config;
      }
  
      @Override
      public String toString() {
        if (cachedToString == null) {
          recompute();
        }
        return cachedToString;
      }
  
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof InitializeV2) {
          InitializeV2 that = (InitializeV2) o;
          // typename is compared directly, since the constructor guarantees it is non-null. Every
          // other field uses a null-safe test in which two nulls are equal. Nested objects compare
          // through their own equals, so two InitializeV2 values are equal only when their whole
          // subtrees match field by field.
          return this.typename.equals(that.typename)
           && ((this.platform == null) ? (that.platform == null) : this.platform.equals(that.platform))
           && ((this.country == null) ? (that.country == null) : this.country.equals(that.country))
           && ((this.language == null) ? (that.language == null) : this.language.equals(that.language))
           && ((this.remoteIp == null) ? (that.remoteIp == null) : this.remoteIp.equals(that.remoteIp))
           && ((this.sendbox == null) ? (that.sendbox == null) : this.sendbox.equals(that.sendbox))
           && ((this.project == null) ? (that.project == null) : this.project.equals(that.project))
           && ((this.maintenance == null) ? (that.maintenance == null) : this.maintenance.equals(that.maintenance))
           && ((this.update == null) ? (that.update == null) : this.update.equals(that.update))
           && ((this.itemlist == null) ? (that.itemlist == null) : this.itemlist.equals(that.itemlist))
           && ((this.config == null) ? (that.config == null) : this.config.equals(that.config));
        }
        return false;
      }
  
      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          recompute();
        }
        return cachedHashCode;
      }
  
      /**
       * Eleven rounds, one per field, in the same order as FIELDS and equals; reordering them
       * changes every hash value. After the first round, h is 1000003 ^ typename.hashCode(). For a
       * typename of A, whose String hash is 65, that gives 1000003 ^ 65 = 999938. Nested objects
       * contribute through their own hashCode and toString, so the first call here also fills the
       * cache of every child object it reaches.
       */
      private void recompute() {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.platform == null) ? 0 : this.platform.hashCode();
        h *= 1000003;
        h ^= (this.country == null) ? 0 : this.country.hashCode();
        h *= 1000003;
        h ^= (this.language == null) ? 0 : this.language.hashCode();
        h *= 1000003;
        h ^= (this.remoteIp == null) ? 0 : this.remoteIp.hashCode();
        h *= 1000003;
        h ^= (this.sendbox == null) ? 0 : this.sendbox.hashCode();
        h *= 1000003;
        h ^= (this.project == null) ? 0 : this.project.hashCode();
        h *= 1000003;
        h ^= (this.maintenance == null) ? 0 : this.maintenance.hashCode();
        h *= 1000003;
        h ^= (this.update == null) ? 0 : this.update.hashCode();
        h *= 1000003;
        h ^= (this.itemlist == null) ? 0 : this.itemlist.hashCode();
        h *= 1000003;
        h ^= (this.config == null) ? 0 : this.config.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
        cachedToString = "InitializeV2{"
          + "__typename=" + typename + ", "
          + "platform=" + platform + ", "
          + "country=" + country + ", "
          + "language=" + language + ", "
          + "remote_ip=" + remoteIp + ", "
          + "sendbox=" + sendbox + ", "
          + "project=" + project + ", "
          + "maintenance=" + maintenance + ", "
          + "update=" + update + ", "
          + "itemlist=" + itemlist + ", "
          + "config=" + config
          + "}";
      }
  
      /**
       * Creates its five child mappers once, when it is constructed, and reuses them for every
       * response. map() reads the scalar fields first and then each nested object or list in
       * FIELDS order, passing each nested reader to the matching child mapper.
       */
      public static final class Mapper implements ResponseFieldMapper {
        final Project.Mapper projectFieldMapper = new Project.Mapper();
  
        final Maintenance.Mapper maintenanceFieldMapper = new Maintenance.Mapper();
  
        final Update.Mapper updateFieldMapper = new Update.Mapper();
  
        final Itemlist.Mapper itemlistFieldMapper = new Itemlist.Mapper();
  
        final Config.Mapper configFieldMapper = new Config.Mapper();
  
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public InitializeV2 map(ResponseReader reader) {
          // Each read uses the FIELDS entry at the index of the constructor argument it fills. The
          // index, the reader method (readString, readBoolean, readObject or readList) and the
          // type declared in FIELDS must all agree.
          final String __typename = reader.readString(FIELDS[0]);
          final String platform = reader.readString(FIELDS[1]);
          final String country = reader.readString(FIELDS[2]);
          final String language = reader.readString(FIELDS[3]);
          final String remoteIp = reader.readString(FIELDS[4]);
          final Boolean sendbox = reader.readBoolean(FIELDS[5]);
          final Project project = (Project) reader.readObject(FIELDS[6], new ResponseReader.ObjectReader() {
            @Override
            public Project read(ResponseReader reader) {
              return projectFieldMapper.map(reader);
            }
          });
          final Maintenance maintenance = (Maintenance) reader.readObject(FIELDS[7], new ResponseReader.ObjectReader() {
            @Override
            public Maintenance read(ResponseReader reader) {
              return maintenanceFieldMapper.map(reader);
            }
          });
          final Update update = (Update) reader.readObject(FIELDS[8], new ResponseReader.ObjectReader() {
            @Override
            public Update read(ResponseReader reader) {
              return updateFieldMapper.map(reader);
            }
          });
          final Itemlist itemlist = (Itemlist) reader.readObject(FIELDS[9], new ResponseReader.ObjectReader() {
            @Override
            public Itemlist read(ResponseReader reader) {
              return itemlistFieldMapper.map(reader);
            }
          });
          // readList walks the config array and calls the ListReader once per element, handing it
          // an item reader for that element. readObject on the item reader then passes the element
          // object to configFieldMapper. The resulting list keeps the response order.
          final List<Config> config = reader.readList(FIELDS[10], new ResponseReader.ListReader() {
            @Override
            public Config read(ResponseReader.ListItemReader listItemReader) {
              return (Config) listItemReader.readObject(new ResponseReader.ObjectReader() {
                @Override
                public Config read(ResponseReader reader) {
                  return configFieldMapper.map(reader);
                }
              });
            }
          });
          // The arguments follow the constructor's parameter order, which is FIELDS order. A null
          // __typename is rejected here by the constructor's null check.
          return new InitializeV2(__typename, platform, country, language, remoteIp, sendbox, project, maintenance, update, itemlist, config);
        }
      }
    }
  
    /**
     * The project object under initializeV2. Its nested app_id, public_key, ncp and plugin objects
     * are all optional, and each is mapped by its own Mapper. hash_key is a plain string that sits
     * between them in FIELDS.
     */
    public static class Project {
      /**
       * Order matters here: Project.Mapper reads FIELDS[4] as a string and FIELDS[5] as an object.
       * Inserting an entry shifts every later index used in map().
       */
      static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
        ResponseField.forObject("app_id", "app_id", null, true, Collections.EMPTY_LIST),
        ResponseField.forObject("public_key", "public_key", null, true, Collections.EMPTY_LIST),
        ResponseField.forObject("ncp", "ncp", null, true, Collections.EMPTY_LIST),
        ResponseField.forString("hash_key", "hash_key", null, true, Collections.EMPTY_LIST),
        ResponseField.forObject("plugin", "plugin", null, true, Collections.EMPTY_LIST)
      };
  
      final String typename;
  
      final AppId appId;
  
      final PublicKey publicKey;
  
      final Ncp ncp;
  
      final String hashKey;
  
      final Plugin plugin;
  
      private transient volatile String cachedToString;
  
      private transient volatile int cachedHashCode;
  
      private transient volatile boolean hashCodeComputed;
  
      /**
       * Only typename is required, so a project whose other five fields are all null is accepted.
       */
      public Project(String typename, AppId appId, PublicKey publicKey,
          Ncp ncp, String hashKey, Plugin plugin) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.appId = appId;
        this.publicKey = publicKey;
        this.ncp = ncp;
        this.hashKey = hashKey;
        this.plugin = plugin;
      }
  
      public AppId appId() {
        return this.appId;
      }
  
      public PublicKey publicKey() {
        return this.publicKey;
      }
  
      public Ncp ncp() {
        return this.ncp;
      }
  
      public String hashKey() {
        return this.hashKey;
      }
  
      public Plugin plugin() {
        return this.plugin;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          recompute();
        }
        return cachedToString;
      }
  
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Project) {
          Project that = (Project) o;
          return this.typename.equals(that.typename)
           && ((this.appId == null) ? (that.appId == null) : this.appId.equals(that.appId))
           && ((this.publicKey == null) ? (that.publicKey == null) : this.publicKey.equals(that.publicKey))
           && ((this.ncp == null) ? (that.ncp == null) : this.ncp.equals(that.ncp))
           && ((this.hashKey == null) ? (that.hashKey == null) : this.hashKey.equals(that.hashKey))
           && ((this.plugin == null) ? (that.plugin == null) : this.plugin.equals(that.plugin));
        }
        return false;
      }
  
      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          recompute();
        }
        return cachedHashCode;
      }
  
      /**
       * Six rounds in FIELDS order. When the five optional fields are all null, every round after
       * the first only multiplies h by 1000003, because XOR with 0 leaves it unchanged.
       */
      private void recompute() {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.appId == null) ? 0 : this.appId.hashCode();
        h *= 1000003;
        h ^= (this.publicKey == null) ? 0 : this.publicKey.hashCode();
        h *= 1000003;
        h ^= (this.ncp == null) ? 0 : this.ncp.hashCode();
        h *= 1000003;
        h ^= (this.hashKey == null) ? 0 : this.hashKey.hashCode();
        h *= 1000003;
        h ^= (this.plugin == null) ? 0 : this.plugin.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
        cachedToString = "Project{"
          + "__typename=" + typename + ", "
          + "app_id=" + appId + ", "
          + "public_key=" + publicKey + ", "
          + "ncp=" + ncp + ", "
          + "hash_key=" + hashKey + ", "
          + "plugin=" + plugin
          + "}";
      }
  
      /**
       * Four child mappers, one for each nested object; hash_key is a plain string and needs none.
       * map() interleaves readObject and readString calls in FIELDS order.
       */
      public static final class Mapper implements ResponseFieldMapper {
        final AppId.Mapper appIdFieldMapper = new AppId.Mapper();
  
        final PublicKey.Mapper publicKeyFieldMapper = new PublicKey.Mapper();
  
        final Ncp.Mapper ncpFieldMapper = new Ncp.Mapper();
  
        final Plugin.Mapper pluginFieldMapper = new Plugin.Mapper();
  
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public Project map(ResponseReader reader) {
          final String __typename = reader.readString(FIELDS[0]);
          final AppId appId = (AppId) reader.readObject(FIELDS[1], new ResponseReader.ObjectReader() {
            @Override
            public AppId read(ResponseReader reader) {
              return appIdFieldMapper.map(reader);
            }
          });
          final PublicKey publicKey = (PublicKey) reader.readObject(FIELDS[2], new ResponseReader.ObjectReader() {
            @Override
            public PublicKey read(ResponseReader reader) {
              return publicKeyFieldMapper.map(reader);
            }
          });
          final Ncp ncp = (Ncp) reader.readObject(FIELDS[3], new ResponseReader.ObjectReader() {
            @Override
            public Ncp read(ResponseReader reader) {
              return ncpFieldMapper.map(reader);
            }
          });
          // hash_key sits between ncp and plugin in FIELDS, so it is read here, between the two
          // object reads, using the index that matches its position.
          final String hashKey = reader.readString(FIELDS[4]);
          final Plugin plugin = (Plugin) reader.readObject(FIELDS[5], new ResponseReader.ObjectReader() {
            @Override
            public Plugin read(ResponseReader reader) {
              return pluginFieldMapper.map(reader);
            }
          });
          return new Project(__typename, appId, publicKey, ncp, hashKey, plugin);
        }
      }
    }
  
    /**
     * The app_id object under project: one optional string for each of the keys google, one,
     * galaxy, huawei and nowgg. AppId1, used under update.project_id, has the same shape without
     * nowgg, matching the shorter selection the document makes there.
     */
    public static class AppId {
      static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
        ResponseField.forString("google", "google", null, true, Collections.EMPTY_LIST),
        ResponseField.forString("one", "one", null, true, Collections.EMPTY_LIST),
        ResponseField.forString("galaxy", "galaxy", null, true, Collections.EMPTY_LIST),
        ResponseField.forString("huawei", "huawei", null, true, Collections.EMPTY_LIST),
        ResponseField.forString("nowgg", "nowgg", null, true, Collections.EMPTY_LIST)
      };
  
      final String typename;
  
      final String google;
  
      final String one;
  
      final String galaxy;
  
      final String huawei;
  
      final String nowgg;
  
      private transient volatile String cachedToString;
  
      private transient volatile int cachedHashCode;
  
      private transient volatile boolean hashCodeComputed;
  
      public AppId(String typename, String google, String one,
          String galaxy, String huawei, String nowgg) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.google = google;
        this.one = one;
        this.galaxy = galaxy;
        this.huawei = huawei;
        this.nowgg = nowgg;
      }
  
      public String google() {
        return this.google;
      }
  
      public String one() {
        return this.one;
      }
  
      public String galaxy() {
        return this.galaxy;
      }
  
      @Override
      public String toString() {
        if (cachedToString == null) {
          recompute();
        }
        return cachedToString;
      }
  
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof AppId) {
          AppId that = (AppId) o;
          return this.typename.equals(that.typename)
           && ((this.google == null) ? (that.google == null) : this.google.equals(that.google))
           && ((this.one == null) ? (that.one == null) : this.one.equals(that.one))
           && ((this.galaxy == null) ? (that.galaxy == null) : this.galaxy.equals(that.galaxy))
           && ((this.huawei == null) ? (that.huawei == null) : this.huawei.equals(that.huawei))
           && ((this.nowgg == null) ? (that.nowgg == null) : this.nowgg.equals(that.nowgg));
        }
        return false;
      }
  
      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          recompute();
        }
        return cachedHashCode;
      }
  
      private void recompute() {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.google == null) ? 0 : this.google.hashCode();
        h *= 1000003;
        h ^= (this.one == null) ? 0 : this.one.hashCode();
        h *= 1000003;
        h ^= (this.galaxy == null) ? 0 : this.galaxy.hashCode();
        h *= 1000003;
        h ^= (this.huawei == null) ? 0 : this.huawei.hashCode();
        h *= 1000003;
        h ^= (this.nowgg == null) ? 0 : this.nowgg.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
        // The label App_id and the underscore names in this text follow the response field names,
        // not the Java names. equals and hashCode do not depend on this text.
        cachedToString = "App_id{"
          + "__typename=" + typename + ", "
          + "google=" + google + ", "
          + "one=" + one + ", "
          + "galaxy=" + galaxy + ", "
          + "huawei=" + huawei + ", "
          + "nowgg=" + nowgg
          + "}";
      }
  
      /**
       * Needs no child mappers: all six fields are strings, read with readString in FIELDS order.
       */
      public static final class Mapper implements ResponseFieldMapper {
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public AppId map(ResponseReader reader) {
          final String __typename = reader.readString(FIELDS[0]);
          final String google = reader.readString(FIELDS[1]);
          final String one = reader.readString(FIELDS[2]);
          final String galaxy = reader.readString(FIELDS[3]);
          final String huawei = reader.readString(FIELDS[4]);
          final String nowgg = reader.readString(FIELDS[5]);
          return new AppId(__typename, google, one, galaxy, huawei, nowgg);
        }
      }
    }
  
    /**
     * The public_key object under project, with optional google, one and nowgg strings. It has no
     * galaxy or huawei key, matching the document's selection.
     */
    public static class PublicKey {
      static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
        ResponseField.forString("google", "google", null, true, Collections.EMPTY_LIST),
        ResponseField.forString("one", "one", null, true, Collections.EMPTY_LIST),
        ResponseField.forString("nowgg", "nowgg", null, true, Collections.EMPTY_LIST)
      };
  
      final String typename;
  
      final String google;
  
      final String one;
  
      final String nowgg;
  
      private transient volatile String cachedToString;
  
      private transient volatile int cachedHashCode;
  
      private transient volatile boolean hashCodeComputed;
  
      public PublicKey(String typename, String google, String one,
          String nowgg) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.google = google;
        this.one = one;
        this.nowgg = nowgg;
      }
  
      public String one() {
        return this.one;
      }
  
      public String nowgg() {
        return this.nowgg;
      }
  
      @Override
      public String toString() {
        if (cachedToString == null) {
          recompute();
        }
        return cachedToString;
      }
  
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof PublicKey) {
          PublicKey that = (PublicKey) o;
          return this.typename.equals(that.typename)
           && ((this.google == null) ? (that.google == null) : this.google.equals(that.google))
           && ((this.one == null) ? (that.one == null) : this.one.equals(that.one))
           && ((this.nowgg == null) ? (that.nowgg == null) : this.nowgg.equals(that.nowgg));
        }
        return false;
      }
  
      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          recompute();
        }
        return cachedHashCode;
      }
  
      private void recompute() {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.google == null) ? 0 : this.google.hashCode();
        h *= 1000003;
        h ^= (this.one == null) ? 0 : this.one.hashCode();
        h *= 1000003;
        h ^= (this.nowgg == null) ? 0 : this.nowgg.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
        cachedToString = "Public_key{"
          + "__typename=" + typename + ", "
          + "google=" + google + ", "
          + "one=" + one + ", "
          + "nowgg=" + nowgg
          + "}";
      }
  
      /**
       * Reads four strings in FIELDS order; the constructor checks only __typename, so the other
       * three may come back null.
       */
      public static final class Mapper implements ResponseFieldMapper {
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public PublicKey map(ResponseReader reader) {
          final String __typename = reader.readString(FIELDS[0]);
          final String google = reader.readString(FIELDS[1]);
          final String one = reader.readString(FIELDS[2]);
          final String nowgg = reader.readString(FIELDS[3]);
          return new PublicKey(__typename, google, one, nowgg);
        }
      }
    }
  
    /**
     * The ncp object under project: two optional strings, read from the response keys
     * objectstorage_access_key and sens_push_service_id and held under camel-case Java names.
     */
    public static class Ncp {
      static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
        ResponseField.forString("objectstorage_access_key", "objectstorage_access_key", null, true, Collections.EMPTY_LIST),
        ResponseField.forString("sens_push_service_id", "sens_push_service_id", null, true, Collections.EMPTY_LIST)
      };
  
      final String typename;
  
      final String objectStorageAccessKey;
  
      final String sensPushServiceId;
  
      private transient volatile String cachedToString;
  
      private transient volatile int cachedHashCode;
  
      private transient volatile boolean hashCodeComputed;
  
      public Ncp(String typename, String objectStorageAccessKey,
          String sensPushServiceId) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.objectStorageAccessKey = objectStorageAccessKey;
        this.sensPushServiceId = sensPushServiceId;
      }

      public String sensPushServiceId() {
        return this.sensPushServiceId;
      }
  
      @Override
      public String toString() {
        if (cachedToString == null) {
          recompute();
        }
        return cachedToString;
      }
  
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Ncp) {
          Ncp that = (Ncp) o;
          return this.typename.equals(that.typename)
           && ((this.objectStorageAccessKey == null) ? (that.objectStorageAccessKey == null) : this.objectStorageAccessKey.equals(that.objectStorageAccessKey))
           && ((this.sensPushServiceId == null) ? (that.sensPushServiceId == null) : this.sensPushServiceId.equals(that.sensPushServiceId));
        }
        return false;
      }
  
      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          recompute();
        }
        return cachedHashCode;
      }
  
      private void recompute() {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.objectStorageAccessKey == null) ? 0 : this.objectStorageAccessKey.hashCode();
        h *= 1000003;
        h ^= (this.sensPushServiceId == null) ? 0 : this.sensPushServiceId.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
        cachedToString = "Ncp{"
          + "__typename=" + typename + ", "
          + "objectstorage_access_key=" + objectStorageAccessKey + ", "
          + "sens_push_service_id=" + sensPushServiceId
          + "}";
      }
  
      /**
       * Reads the three strings in FIELDS order. A null __typename is rejected by the constructor;
       * the other two fields accept null.
       */
      public static final class Mapper implements ResponseFieldMapper {
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public Ncp map(ResponseReader reader) {
          final String __typename = reader.readString(FIELDS[0]);
          final String objectStorageAccessKey = reader.readString(FIELDS[1]);
          final String sensPushServiceId = reader.readString(FIELDS[2]);
          return new Ncp(__typename, objectStorageAccessKey, sensPushServiceId);
        }
      }
    }
  
    /**
     * The plugin object under project: an optional url string and an optional member_migration
     * flag. memberMigration is a Boolean, so it is null when the response has no value, and
     * callers that unbox it must check for null first.
     */
    public static class Plugin {
      static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
        ResponseField.forString("url", "url", null, true, Collections.EMPTY_LIST),
        ResponseField.forBoolean("member_migration", "member_migration", null, true, Collections.EMPTY_LIST)
      };
  
      final String typename;
  
      final String url;
  
      final Boolean memberMigration;
  
      private transient volatile String cachedToString;
  
      private transient volatile int cachedHashCode;
  
      private transient volatile boolean hashCodeComputed;
  
      public Plugin(String typename, String url, Boolean memberMigration) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.url = url;
        this.memberMigration = memberMigration;
      }

      public String url() {
        return this.url;
      }

      public Boolean memberMigration() {
        return this.memberMigration;
      }
  
      @Override
      public String toString() {
        if (cachedToString == null) {
          recompute();
        }
        return cachedToString;
      }
  
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Plugin) {
          Plugin that = (Plugin) o;
          return this.typename.equals(that.typename)
           && ((this.url == null) ? (that.url == null) : this.url.equals(that.url))
           && ((this.memberMigration == null) ? (that.memberMigration == null) : this.memberMigration.equals(that.memberMigration));
        }
        return false;
      }
  
      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          recompute();
        }
        return cachedHashCode;
      }
  
      private void recompute() {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.url == null) ? 0 : this.url.hashCode();
        h *= 1000003;
        h ^= (this.memberMigration == null) ? 0 : this.memberMigration.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
        cachedToString = "Plugin{"
          + "__typename=" + typename + ", "
          + "url=" + url + ", "
          + "member_migration=" + memberMigration
          + "}";
      }
  
      public static final class Mapper implements ResponseFieldMapper {
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public Plugin map(ResponseReader reader) {
          final String __typename = reader.readString(FIELDS[0]);
          final String url = reader.readString(FIELDS[1]);
          // readBoolean returns a Boolean, which matches the forBoolean declaration of FIELDS[2].
          // Reading this entry with readString would not match its declared type.
          final Boolean memberMigration = reader.readBoolean(FIELDS[2]);
          return new Plugin(__typename, url, memberMigration);
        }
      }
    }
  
    /**
     * The maintenance object under initializeV2. Unlike most classes here, it has required fields
     * besides __typename. startedAt and endedAt are marked non-optional in FIELDS and checked in
     * the constructor, so a maintenance object lacking either is rejected when mapped. store,
     * store_id, message and url may be null.
     */
    public static class Maintenance {
      /**
       * The false flag in the startedAt and endedAt entries must stay in step with the
       * constructor's checks and with the direct comparisons in equals and recompute. Making
       * either field optional means changing all four places.
       */
      static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
        ResponseField.forObject("store", "store", null, true, Collections.EMPTY_LIST),
        ResponseField.forString("store_id", "store_id", null, true, Collections.EMPTY_LIST),
        ResponseField.forList("message", "message", null, true, Collections.EMPTY_LIST),
        ResponseField.forString("url", "url", null, true, Collections.EMPTY_LIST),
        ResponseField.forString("startedAt", "startedAt", null, false, Collections.EMPTY_LIST),
        ResponseField.forString("endedAt", "endedAt", null, false, Collections.EMPTY_LIST)
      };
  
      final String typename;
  
      final Store store;
  
      final String storeId;
  
      final List<Message2> message;
  
      final String url;
  
      final String startedAt;
  
      final String endedAt;
  
      private transient volatile String cachedToString;
  
      private transient volatile int cachedHashCode;
  
      private transient volatile boolean hashCodeComputed;
  
      /**
       * Three checks: typename, startedAt and endedAt. Both times are kept as the strings the
       * response supplied; nothing here parses them or checks their order.
       */
      public Maintenance(String typename, Store store, String storeId,
          List<Message2> message, String url, String startedAt,
          String endedAt) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.store = store;
        this.storeId = storeId;
        this.message = message;
        this.url = url;
        this.startedAt = Utils.checkNotNull(startedAt, "startedAt == null");
        this.endedAt = Utils.checkNotNull(endedAt, "endedAt == null");
      }
  
      public Store store() {
        return this.store;
      }
  
      /**
       * May return null, because message is optional. A null list and an empty list compare
       * unequal in equals.
       */
      public List<Message2> message() {
        return this.message;
      }
  
      public String url() {
        return this.url;
      }
  
      /**
       * Never null, because of the constructor check; the string keeps whatever format the
       * response used.
       */
      public String startedAt() {
        return this.startedAt;
      }
  
      public String endedAt() {
        return this.endedAt;
      }
  
      @Override
      public String toString() {
        if (cachedToString == null) {
          recompute();
        }
        return cachedToString;
      }
  
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Maintenance) {
          Maintenance that = (Maintenance) o;
          // startedAt and endedAt are compared with plain equals and no null test, which the
          // constructor's checks allow. The optional fields use the null-safe form.
          return this.typename.equals(that.typename)
           && ((this.store == null) ? (that.store == null) : this.store.equals(that.store))
           && ((this.storeId == null) ? (that.storeId == null) : this.storeId.equals(that.storeId))
           && ((this.message == null) ? (that.message == null) : this.message.equals(that.message))
           && ((this.url == null) ? (that.url == null) : this.url.equals(that.url))
           && this.startedAt.equals(that.startedAt)
           && this.endedAt.equals(that.endedAt);
        }
        return false;
      }
  
      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          recompute();
        }
        return cachedHashCode;
      }
  
      /**
       * Seven rounds in FIELDS order. startedAt and endedAt skip the null-to-0 branch for the same
       * reason equals compares them directly. The message list's hash comes from List.hashCode,
       * which depends on each element's hash and on their order.
       */
      private void recompute() {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.store == null) ? 0 : this.store.hashCode();
        h *= 1000003;
        h ^= (this.storeId == null) ? 0 : this.storeId.hashCode();
        h *= 1000003;
        h ^= (this.message == null) ? 0 : this.message.hashCode();
        h *= 1000003;
        h ^= (this.url == null) ? 0 : this.url.hashCode();
        h *= 1000003;
        h ^= this.startedAt.hashCode();
        h *= 1000003;
        h ^= this.endedAt.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
        cachedToString = "Maintenance{"
          + "__typename=" + typename + ", "
          + "store=" + store + ", "
          + "store_id=" + storeId + ", "
          + "message=" + message + ", "
          + "url=" + url + ", "
          + "startedAt=" + startedAt + ", "
          + "endedAt=" + endedAt
          + "}";
      }
  
      /**
       * Child mappers for the store object and for each message element; the scalar fields are
       * read directly and need no mapper.
       */
      public static final class Mapper implements ResponseFieldMapper {
        final Store.Mapper storeFieldMapper = new Store.Mapper();
  
        final Message2.Mapper message2FieldMapper = new Message2.Mapper();
  
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public Maintenance map(ResponseReader reader) {
          final String __typename = reader.readString(FIELDS[0]);
          final Store store = (Store) reader.readObject(FIELDS[1], new ResponseReader.ObjectReader() {
            @Override
            public Store read(ResponseReader reader) {
              return storeFieldMapper.map(reader);
            }
          });
          final String storeId = reader.readString(FIELDS[2]);
          // message is a list of objects, so reading it takes a ListReader for the array and an
          // ObjectReader for each element. message2FieldMapper maps each element to a Message2,
          // and the list keeps response order.
          final List<Message2> message = reader.readList(FIELDS[3], new ResponseReader.ListReader() {
            @Override
            public Message2 read(ResponseReader.ListItemReader listItemReader) {
              return (Message2) listItemReader.readObject(new ResponseReader.ObjectReader() {
                @Override
                public Message2 read(ResponseReader reader) {
                  return message2FieldMapper.map(reader);
                }
              });
            }
          });
          final String url = reader.readString(FIELDS[4]);
          // startedAt and endedAt are read as plain strings; if either is null, the Maintenance
          // constructor below rejects it.
          final String startedAt = reader.readString(FIELDS[5]);
          final String endedAt = reader.readString(FIELDS[6]);
          return new Maintenance(__typename, store, storeId, message, url, startedAt, endedAt);
        }
      }
    }
  
    /**
     * The store object under maintenance, with optional google, one, galaxy and huawei strings. It
     * has no nowgg key, matching the document's selection.
     */
    public static class Store {
      static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
        ResponseField.forString("google", "google", null, true, Collections.EMPTY_LIST),
        ResponseField.forString("one", "one", null, true, Collections.EMPTY_LIST),
        ResponseField.forString("galaxy", "galaxy", null, true, Collections.EMPTY_LIST),
        ResponseField.forString("huawei", "huawei", null, true, Collections.EMPTY_LIST)
      };
  
      final String typename;
  
      final String google;
  
      final String one;
  
      final String galaxy;
  
      final String huawei;
  
      private transient volatile String cachedToString;
  
      private transient volatile int cachedHashCode;
  
      private transient volatile boolean hashCodeComputed;
  
      public Store(String typename, String google, String one,
          String galaxy, String huawei) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.google = google;
        this.one = one;
        this.galaxy = galaxy;
        this.huawei = huawei;
      }
  
      public String google() {
        return this.google;
      }
  
      public String one() {
        return this.one;
      }
  
      public String galaxy() {
        return this.galaxy;
      }
  
      @Override
      public String toString() {
        if (cachedToString == null) {
          recompute();
        }
        return cachedToString;
      }
  
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Store) {
          Store that = (Store) o;
          return this.typename.equals(that.typename)
           && ((this.google == null) ? (that.google == null) : this.google.equals(that.google))
           && ((this.one == null) ? (that.one == null) : this.one.equals(that.one))
           && ((this.galaxy == null) ? (that.galaxy == null) : this.galaxy.equals(that.galaxy))
           && ((this.huawei == null) ? (that.huawei == null) : this.huawei.equals(that.huawei));
        }
        return false;
      }
  
      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          recompute();
        }
        return cachedHashCode;
      }
  
      private void recompute() {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.google == null) ? 0 : this.google.hashCode();
        h *= 1000003;
        h ^= (this.one == null) ? 0 : this.one.hashCode();
        h *= 1000003;
        h ^= (this.galaxy == null) ? 0 : this.galaxy.hashCode();
        h *= 1000003;
        h ^= (this.huawei == null) ? 0 : this.huawei.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
        cachedToString = "Store{"
          + "__typename=" + typename + ", "
          + "google=" + google + ", "
          + "one=" + one + ", "
          + "galaxy=" + galaxy + ", "
          + "huawei=" + huawei
          + "}";
      }
  
      /**
       * Reads the five strings in FIELDS order; only __typename is required by the constructor.
       */
      public static final class Mapper implements ResponseFieldMapper {
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public Store map(ResponseReader reader) {
          final String __typename = reader.readString(FIELDS[0]);
          final String google = reader.readString(FIELDS[1]);
          final String one = reader.readString(FIELDS[2]);
          final String galaxy = reader.readString(FIELDS[3]);
          final String huawei = reader.readString(FIELDS[4]);
          return new Store(__typename, google, one, galaxy, huawei);
        }
      }
    }
  
    /**
     * One element of maintenance.message, with an optional default flag and optional lang and
     * value strings. The Java class name ends in 2, but its toString label reads Message, so log
     * text and class names differ.
     */
    public static class Message2 {
      static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
        ResponseField.forBoolean("default", "default", null, true, Collections.EMPTY_LIST),
        ResponseField.forString("lang", "lang", null, true, Collections.EMPTY_LIST),
        ResponseField.forString("value", "value", null, true, Collections.EMPTY_LIST)
      };
  
      final String typename;
  
      /**
       * default is a Java keyword, so the response key default is held as defaultValue. FIELDS[1]
       * keeps the response name, and toString prints it as default_.
       */
      final Boolean defaultValue;
  
      final String lang;
  
      final String value;
  
      private transient volatile String cachedToString;
  
      private transient volatile int cachedHashCode;
  
      private transient volatile boolean hashCodeComputed;
  
      public Message2(String typename, Boolean defaultValue, String lang,
          String value) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.defaultValue = defaultValue;
        this.lang = lang;
        this.value = value;
      }
  
      public Boolean defaultValue() {
        return this.defaultValue;
      }
  
      public String lang() {
        return this.lang;
      }
  
      public String value() {
        return this.value;
      }
  
      @Override
      public String toString() {
        if (cachedToString == null) {
          recompute();
        }
        return cachedToString;
      }
  
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Message2) {
          Message2 that = (Message2) o;
          return this.typename.equals(that.typename)
           && ((this.defaultValue == null) ? (that.defaultValue == null) : this.defaultValue.equals(that.defaultValue))
           && ((this.lang == null) ? (that.lang == null) : this.lang.equals(that.lang))
           && ((this.value == null) ? (that.value == null) : this.value.equals(that.value));
        }
        return false;
      }
  
      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          recompute();
        }
        return cachedHashCode;
      }
  
      private void recompute() {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.defaultValue == null) ? 0 : this.defaultValue.hashCode();
        h *= 1000003;
        h ^= (this.lang == null) ? 0 : this.lang.hashCode();
        h *= 1000003;
        h ^= (this.value == null) ? 0 : this.value.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
        cachedToString = "Message{"
          + "__typename=" + typename + ", "
          + "default_=" + defaultValue + ", "
          + "lang=" + lang + ", "
          + "value=" + value
          + "}";
      }
  
      public static final class Mapper implements ResponseFieldMapper {
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public Message2 map(ResponseReader reader) {
          final String __typename = reader.readString(FIELDS[0]);
          // FIELDS[1] is declared with forBoolean, so it must be read with readBoolean. The result
          // may be null.
          final Boolean defaultValue = reader.readBoolean(FIELDS[1]);
          final String lang = reader.readString(FIELDS[2]);
          final String value = reader.readString(FIELDS[3]);
          return new Message2(__typename, defaultValue, lang, value);
        }
      }
    }
  
    /**
     * The update object under initializeV2. Besides __typename, store_id and project_id are
     * required: FIELDS marks them non-optional and the constructor checks both, so an update
     * lacking either is rejected. version, version_code and is_force may be null. version_code is
     * held as a string, since its FIELDS entry is declared with forString.
     */
    public static class Update {
      static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
        ResponseField.forString("store_id", "store_id", null, false, Collections.EMPTY_LIST),
        ResponseField.forString("version", "version", null, true, Collections.EMPTY_LIST),
        ResponseField.forString("version_code", "version_code", null, true, Collections.EMPTY_LIST),
        ResponseField.forBoolean("is_force", "is_force", null, true, Collections.EMPTY_LIST),
        ResponseField.forObject("project_id", "project_id", null, false, Collections.EMPTY_LIST)
      };
  
      final String typename;
  
      final String storeId;
  
      final String version;
  
      final String versionCode;
  
      final Boolean isForce;
  
      final ProjectId projectId;
  
      private transient volatile String cachedToString;
  
      private transient volatile int cachedHashCode;
  
      private transient volatile boolean hashCodeComputed;
  
      /**
       * Three checks, for typename, storeId and projectId. Their messages use the response names
       * store_id and project_id.
       */
      public Update(String typename, String storeId, String version,
          String versionCode, Boolean isForce, ProjectId projectId) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.storeId = Utils.checkNotNull(storeId, "store_id == null");
        this.version = version;
        this.versionCode = versionCode;
        this.isForce = isForce;
        this.projectId = Utils.checkNotNull(projectId, "project_id == null");
      }
  
      public String storeId() {
        return this.storeId;
      }
  
      public String version() {
        return this.version;
      }
  
      public String versionCode() {
        return this.versionCode;
      }
  
      /**
       * Null when the response has no is_force value. Unboxing it without a null check would throw
       * a NullPointerException.
       */
      public Boolean isForce() {
        return this.isForce;
      }
  
      @Override
      public String toString() {
        if (cachedToString == null) {
          recompute();
        }
        return cachedToString;
      }
  
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Update) {
          Update that = (Update) o;
          return this.typename.equals(that.typename)
           && this.storeId.equals(that.storeId)
           && ((this.version == null) ? (that.version == null) : this.version.equals(that.version))
           && ((this.versionCode == null) ? (that.versionCode == null) : this.versionCode.equals(that.versionCode))
           && ((this.isForce == null) ? (that.isForce == null) : this.isForce.equals(that.isForce))
           && this.projectId.equals(that.projectId);
        }
        return false;
      }
  
      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          recompute();
        }
        return cachedHashCode;
      }
  
      private void recompute() {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.storeId.hashCode();
        h *= 1000003;
        h ^= (this.version == null) ? 0 : this.version.hashCode();
        h *= 1000003;
        h ^= (this.versionCode == null) ? 0 : this.versionCode.hashCode();
        h *= 1000003;
        h ^= (this.isForce == null) ? 0 : this.isForce.hashCode();
        h *= 1000003;
        h ^= this.projectId.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
        cachedToString = "Update{"
          + "__typename=" + typename + ", "
          + "store_id=" + storeId + ", "
          + "version=" + version + ", "
          + "version_code=" + versionCode + ", "
          + "is_force=" + isForce + ", "
          + "project_id=" + projectId
          + "}";
      }
  
      /**
       * One child mapper, for the project_id object; the other five fields are scalars read
       * directly.
       */
      public static final class Mapper implements ResponseFieldMapper {
        final ProjectId.Mapper projectIdFieldMapper = new ProjectId.Mapper();
  
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public Update map(ResponseReader reader) {
          final String __typename = reader.readString(FIELDS[0]);
          final String storeId = reader.readString(FIELDS[1]);
          final String version = reader.readString(FIELDS[2]);
          final String versionCode = reader.readString(FIELDS[3]);
          final Boolean isForce = reader.readBoolean(FIELDS[4]);
          // project_id is a required object. The mapped ProjectId goes into a constructor that
          // rejects null, so a null project_id in the response stops the whole Update from being
          // built.
          final ProjectId projectId = (ProjectId) reader.readObject(FIELDS[5], new ResponseReader.ObjectReader() {
            @Override
            public ProjectId read(ResponseReader reader) {
              return projectIdFieldMapper.map(reader);
            }
          });
          return new Update(__typename, storeId, version, versionCode, isForce, projectId);
        }
      }
    }
  
    /**
     * The project_id object under update. Only __typename is required. Its app_id may be null, and
     * it is an AppId1 rather than an AppId because the document selects four keys at this point,
     * not five.
     */
    public static class ProjectId {
      static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
        ResponseField.forObject("app_id", "app_id", null, true, Collections.EMPTY_LIST)
      };
  
      final String typename;
  
      final AppId1 appId;
  
      private transient volatile String cachedToString;
  
      private transient volatile int cachedHashCode;
  
      private transient volatile boolean hashCodeComputed;
  
      /**
       * Only typename is checked; a null appId is stored and handled by the null-safe branches in
       * equals and recompute.
       */
      public ProjectId(String typename, AppId1 appId) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.appId = appId;
      }
  
      @Override
      public String toString() {
        if (cachedToString == null) {
          recompute();
        }
        return cachedToString;
      }
  
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ProjectId) {
          ProjectId that = (ProjectId) o;
          return this.typename.equals(that.typename)
           && ((this.appId == null) ? (that.appId == null) : this.appId.equals(that.appId));
        }
        return false;
      }
  
      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          recompute();
        }
        return cachedHashCode;
      }
  
      private void recompute() {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.appId == null) ? 0 : this.appId.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
        cachedToString = "Project_id{"
          + "__typename=" + typename + ", "
          + "app_id=" + appId
          + "}";
      }
  
      /**
       * Holds one AppId1.Mapper and applies it to the nested app_id object, which may be null.
       */
      public static final class Mapper implements ResponseFieldMapper {
        final AppId1.Mapper appId1FieldMapper = new AppId1.Mapper();
  
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public ProjectId map(ResponseReader reader) {
          final String __typename = reader.readString(FIELDS[0]);
          final AppId1 appId = (AppId1) reader.readObject(FIELDS[1], new ResponseReader.ObjectReader() {
            @Override
            public AppId1 read(ResponseReader reader) {
              return appId1FieldMapper.map(reader);
            }
          });
          return new ProjectId(__typename, appId);
        }
      }
    }
  
    /**
     * Leaf object under update.project_id.app_id, with optional google, one, galaxy and huawei
     * strings.
     */
    public static class AppId1 {
      static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
        ResponseField.forString("google", "google", null, true, Collections.EMPTY_LIST),
        ResponseField.forString("one", "one", null, true, Collections.EMPTY_LIST),
        ResponseField.forString("galaxy", "galaxy", null, true, Collections.EMPTY_LIST),
        ResponseField.forString("huawei", "huawei", null, true, Collections.EMPTY_LIST)
      };
  
      final String typename;
  
      final String google;
  
      final String one;
  
      final String galaxy;
  
      final String huawei;
  
      private transient volatile String cachedToString;
  
      private transient volatile int cachedHashCode;
  
      private transient volatile boolean hashCodeComputed;
  
      public AppId1(String typename, String google, String one,
          String galaxy, String huawei) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.google = google;
        this.one = one;
        this.galaxy = galaxy;
        this.huawei = huawei;
      }
  
      @Override
      public String toString() {
        if (cachedToString == null) {
          recompute();
        }
        return cachedToString;
      }
  
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof AppId1) {
          AppId1 that = (AppId1) o;
          return this.typename.equals(that.typename)
           && ((this.google == null) ? (that.google == null) : this.google.equals(that.google))
           && ((this.one == null) ? (that.one == null) : this.one.equals(that.one))
           && ((this.galaxy == null) ? (that.galaxy == null) : this.galaxy.equals(that.galaxy))
           && ((this.huawei == null) ? (that.huawei == null) : this.huawei.equals(that.huawei));
        }
        return false;
      }
  
      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          recompute();
        }
        return cachedHashCode;
      }
  
      private void recompute() {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.google == null) ? 0 : this.google.hashCode();
        h *= 1000003;
        h ^= (this.one == null) ? 0 : this.one.hashCode();
        h *= 1000003;
        h ^= (this.galaxy == null) ? 0 : this.galaxy.hashCode();
        h *= 1000003;
        h ^= (this.huawei == null) ? 0 : this.huawei.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
        cachedToString = "App_id1{"
          + "__typename=" + typename + ", "
          + "google=" + google + ", "
          + "one=" + one + ", "
          + "galaxy=" + galaxy + ", "
          + "huawei=" + huawei
          + "}";
      }
  
      /**
       * Reads four optional strings after the required __typename, in FIELDS order.
       */
      public static final class Mapper implements ResponseFieldMapper {
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public AppId1 map(ResponseReader reader) {
          final String __typename = reader.readString(FIELDS[0]);
          final String google = reader.readString(FIELDS[1]);
          final String one = reader.readString(FIELDS[2]);
          final String galaxy = reader.readString(FIELDS[3]);
          final String huawei = reader.readString(FIELDS[4]);
          return new AppId1(__typename, google, one, galaxy, huawei);
        }
      }
    }
  
    /**
     * The itemlist object under initializeV2: five optional lists, one per key, each element
     * holding a required store_item_id. The five element classes have the same shape but are
     * distinct types, so a list of one kind cannot be passed where another kind is expected.
     */
    public static class Itemlist {
      static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
        ResponseField.forList("google", "google", null, true, Collections.EMPTY_LIST),
        ResponseField.forList("one", "one", null, true, Collections.EMPTY_LIST),
        ResponseField.forList("galaxy", "galaxy", null, true, Collections.EMPTY_LIST),
        ResponseField.forList("huawei", "huawei", null, true, Collections.EMPTY_LIST),
        ResponseField.forList("nowgg", "nowgg", null, true, Collections.EMPTY_LIST)
      };
  
      final String typename;
  
      final List<Google> google;
  
      final List<One> one;
  
      final List<Galaxy> galaxy;
  
      final List<Huawei> huawei;
  
      final List<Nowgg> nowgg;
  
      private transient volatile String cachedToString;
  
      private transient volatile int cachedHashCode;
  
      private transient volatile boolean hashCodeComputed;
  
      /**
       * Only typename is checked. Each list is stored as given and may be null, which equals
       * treats as different from an empty list.
       */
      public Itemlist(String typename, List<Google> google, List<One> one,
          List<Galaxy> galaxy, List<Huawei> huawei, List<Nowgg> nowgg) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.google = google;
        this.one = one;
        this.galaxy = galaxy;
        this.huawei = huawei;
        this.nowgg = nowgg;
      }
  
      public List<Google> google() {
        return this.google;
      }
  
      public List<One> one() {
        return this.one;
      }
  
      public List<Galaxy> galaxy() {
        return this.galaxy;
      }
  
      public List<Huawei> huawei() {
        return this.huawei;
      }
  
      public List<Nowgg> nowgg() {
        return this.nowgg;
      }
  
      @Override
      public String toString() {
        if (cachedToString == null) {
          recompute();
        }
        return cachedToString;
      }
  
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Itemlist) {
          Itemlist that = (Itemlist) o;
          return this.typename.equals(that.typename)
           && ((this.google == null) ? (that.google == null) : this.google.equals(that.google))
           && ((this.one == null) ? (that.one == null) : this.one.equals(that.one))
           && ((this.galaxy == null) ? (that.galaxy == null) : this.galaxy.equals(that.galaxy))
           && ((this.huawei == null) ? (that.huawei == null) : this.huawei.equals(that.huawei))
           && ((this.nowgg == null) ? (that.nowgg == null) : this.nowgg.equals(that.nowgg));
        }
        return false;
      }
  
      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          recompute();
        }
        return cachedHashCode;
      }
  
      private void recompute() {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.google == null) ? 0 : this.google.hashCode();
        h *= 1000003;
        h ^= (this.one == null) ? 0 : this.one.hashCode();
        h *= 1000003;
        h ^= (this.galaxy == null) ? 0 : this.galaxy.hashCode();
        h *= 1000003;
        h ^= (this.huawei == null) ? 0 : this.huawei.hashCode();
        h *= 1000003;
        h ^= (this.nowgg == null) ? 0 : this.nowgg.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
        cachedToString = "Itemlist{"
          + "__typename=" + typename + ", "
          + "google=" + google + ", "
          + "one=" + one + ", "
          + "galaxy=" + galaxy + ", "
          + "huawei=" + huawei + ", "
          + "nowgg=" + nowgg
          + "}";
      }
  
      public static final class Mapper implements ResponseFieldMapper {
        final Google.Mapper googleFieldMapper = new Google.Mapper();
  
        final One.Mapper oneFieldMapper = new One.Mapper();
  
        final Galaxy.Mapper galaxyFieldMapper = new Galaxy.Mapper();
  
        final Huawei.Mapper huaweiFieldMapper = new Huawei.Mapper();
  
        final Nowgg.Mapper nowggFieldMapper = new Nowgg.Mapper();
  
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public Itemlist map(ResponseReader reader) {
          final String __typename = reader.readString(FIELDS[0]);
          // All five lists are read the same way: a ListReader for the array and an ObjectReader
          // for each element, handed to that list's own child mapper. The reads use FIELDS[1] to
          // FIELDS[5] in the order google, one, galaxy, huawei, nowgg, matching both FIELDS and
          // the constructor.
          final List<Google> google = reader.readList(FIELDS[1], new ResponseReader.ListReader() {
            @Override
            public Google read(ResponseReader.ListItemReader listItemReader) {
              return (Google) listItemReader.readObject(new ResponseReader.ObjectReader() {
                @Override
                public Google read(ResponseReader reader) {
                  return googleFieldMapper.map(reader);
                }
              });
            }
          });
          final List<One> one = reader.readList(FIELDS[2], new ResponseReader.ListReader() {
            @Override
            public One read(ResponseReader.ListItemReader listItemReader) {
              return (One) listItemReader.readObject(new ResponseReader.ObjectReader() {
                @Override
                public One read(ResponseReader reader) {
                  return oneFieldMapper.map(reader);
                }
              });
            }
          });
          final List<Galaxy> galaxy = reader.readList(FIELDS[3], new ResponseReader.ListReader() {
            @Override
            public Galaxy read(ResponseReader.ListItemReader listItemReader) {
              return (Galaxy) listItemReader.readObject(new ResponseReader.ObjectReader() {
                @Override
                public Galaxy read(ResponseReader reader) {
                  return galaxyFieldMapper.map(reader);
                }
              });
            }
          });
          final List<Huawei> huawei = reader.readList(FIELDS[4], new ResponseReader.ListReader() {
            @Override
            public Huawei read(ResponseReader.ListItemReader listItemReader) {
              return (Huawei) listItemReader.readObject(new ResponseReader.ObjectReader() {
                @Override
                public Huawei read(ResponseReader reader) {
                  return huaweiFieldMapper.map(reader);
                }
              });
            }
          });
          final List<Nowgg> nowgg = reader.readList(FIELDS[5], new ResponseReader.ListReader() {
            @Override
            public Nowgg read(ResponseReader.ListItemReader listItemReader) {
              return (Nowgg) listItemReader.readObject(new ResponseReader.ObjectReader() {
                @Override
                public Nowgg read(ResponseReader reader) {
                  return nowggFieldMapper.map(reader);
                }
              });
            }
          });
          return new Itemlist(__typename, google, one, galaxy, huawei, nowgg);
        }
      }
    }
  
    /**
     * Element of itemlist.google. Both fields are required and checked in the constructor, so
     * equals and recompute use them without null tests. A null store_item_id in any element is
     * rejected when that element is mapped.
     */
    public static class Google {
      static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
        ResponseField.forString("store_item_id", "store_item_id", null, false, Collections.EMPTY_LIST)
      };
  
      final String typename;
  
      final String storeItemId;
  
      private transient volatile String cachedToString;
  
      private transient volatile int cachedHashCode;
  
      private transient volatile boolean hashCodeComputed;
  
      public Google(String typename, String storeItemId) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.storeItemId = Utils.checkNotNull(storeItemId, "store_item_id == null");
      }
  
      /**
       * Never null; the constructor rejects a missing store_item_id.
       */
      public String storeItemId() {
        return this.storeItemId;
      }
  
      @Override
      public String toString() {
        if (cachedToString == null) {
          recompute();
        }
        return cachedToString;
      }
  
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Google) {
          Google that = (Google) o;
          return this.typename.equals(that.typename)
           && this.storeItemId.equals(that.storeItemId);
        }
        return false;
      }
  
      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          recompute();
        }
        return cachedHashCode;
      }
  
      /**
       * Two rounds with no null branches: h = ((1 * 1000003) ^ typename.hashCode()) * 1000003 ^
       * storeItemId.hashCode(), in wrapping int arithmetic.
       */
      private void recompute() {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.storeItemId.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
        cachedToString = "Google{"
          + "__typename=" + typename + ", "
          + "store_item_id=" + storeItemId
          + "}";
      }
  
      public static final class Mapper implements ResponseFieldMapper {
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public Google map(ResponseReader reader) {
          final String __typename = reader.readString(FIELDS[0]);
          final String storeItemId = reader.readString(FIELDS[1]);
          return new Google(__typename, storeItemId);
        }
      }
    }
  
    /**
     * Element of itemlist.one, with the same shape and rules as Google: __typename and
     * store_item_id are both required and checked in the constructor.
     */
    public static class One {
      static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
        ResponseField.forString("store_item_id", "store_item_id", null, false, Collections.EMPTY_LIST)
      };
  
      final String typename;
  
      final String storeItemId;
  
      private transient volatile String cachedToString;
  
      private transient volatile int cachedHashCode;
  
      private transient volatile boolean hashCodeComputed;
  
      public One(String typename, String storeItemId) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.storeItemId = Utils.checkNotNull(storeItemId, "store_item_id == null");
      }
  
      public String storeItemId() {
        return this.storeItemId;
      }
  
      @Override
      public String toString() {
        if (cachedToString == null) {
          recompute();
        }
        return cachedToString;
      }
  
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof One) {
          One that = (One) o;
          return this.typename.equals(that.typename)
           && this.storeItemId.equals(that.storeItemId);
        }
        return false;
      }
  
      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          recompute();
        }
        return cachedHashCode;
      }
  
      private void recompute() {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.storeItemId.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
        cachedToString = "One{"
          + "__typename=" + typename + ", "
          + "store_item_id=" + storeItemId
          + "}";
      }
  
      /**
       * Reads the two required strings; a null in either is rejected by the One constructor.
       */
      public static final class Mapper implements ResponseFieldMapper {
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public One map(ResponseReader reader) {
          final String __typename = reader.readString(FIELDS[0]);
          final String storeItemId = reader.readString(FIELDS[1]);
          return new One(__typename, storeItemId);
        }
      }
    }
  
    /**
     * Element of itemlist.galaxy. As in Google and One, both fields are required, so equals and
     * the hash use them without null tests.
     */
    public static class Galaxy {
      static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
        ResponseField.forString("store_item_id", "store_item_id", null, false, Collections.EMPTY_LIST)
      };
  
      final String typename;
  
      final String storeItemId;
  
      private transient volatile String cachedToString;
  
      private transient volatile int cachedHashCode;
  
      private transient volatile boolean hashCodeComputed;
  
      public Galaxy(String typename, String storeItemId) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.storeItemId = Utils.checkNotNull(storeItemId, "store_item_id == null");
      }
  
      public String storeItemId() {
        return this.storeItemId;
      }
  
      @Override
      public String toString() {
        if (cachedToString == null) {
          recompute();
        }
        return cachedToString;
      }
  
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Galaxy) {
          Galaxy that = (Galaxy) o;
          return this.typename.equals(that.typename)
           && this.storeItemId.equals(that.storeItemId);
        }
        return false;
      }
  
      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          recompute();
        }
        return cachedHashCode;
      }
  
      private void recompute() {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.storeItemId.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
        cachedToString = "Galaxy{"
          + "__typename=" + typename + ", "
          + "store_item_id=" + storeItemId
          + "}";
      }
  
      public static final class Mapper implements ResponseFieldMapper {
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public Galaxy map(ResponseReader reader) {
          final String __typename = reader.readString(FIELDS[0]);
          final String storeItemId = reader.readString(FIELDS[1]);
          return new Galaxy(__typename, storeItemId);
        }
      }
    }
  
    /**
     * Element of itemlist.huawei. Both fields are required and checked in the constructor, so a
     * list element with a null store_item_id is rejected.
     */
    public static class Huawei {
      static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
        ResponseField.forString("store_item_id", "store_item_id", null, false, Collections.EMPTY_LIST)
      };
  
      final String typename;
  
      final String storeItemId;
  
      private transient volatile String cachedToString;
  
      private transient volatile int cachedHashCode;
  
      private transient volatile boolean hashCodeComputed;
  
      public Huawei(String typename, String storeItemId) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.storeItemId = Utils.checkNotNull(storeItemId, "store_item_id == null");
      }
  
      public String storeItemId() {
        return this.storeItemId;
      }
  
      @Override
      public String toString() {
        if (cachedToString == null) {
          recompute();
        }
        return cachedToString;
      }
  
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Huawei) {
          Huawei that = (Huawei) o;
          return this.typename.equals(that.typename)
           && this.storeItemId.equals(that.storeItemId);
        }
        return false;
      }
  
      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          recompute();
        }
        return cachedHashCode;
      }
  
      private void recompute() {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.storeItemId.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
        cachedToString = "Huawei{"
          + "__typename=" + typename + ", "
          + "store_item_id=" + storeItemId
          + "}";
      }
  
      public static final class Mapper implements ResponseFieldMapper {
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public Huawei map(ResponseReader reader) {
          final String __typename = reader.readString(FIELDS[0]);
          final String storeItemId = reader.readString(FIELDS[1]);
          return new Huawei(__typename, storeItemId);
        }
      }
    }
  
    /**
     * Element of itemlist.nowgg. Both fields are required and checked in the constructor, and
     * equals compares them directly.
     */
    public static class Nowgg {
      static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
        ResponseField.forString("store_item_id", "store_item_id", null, false, Collections.EMPTY_LIST)
      };
  
      final String typename;
  
      final String storeItemId;
  
      private transient volatile String cachedToString;
  
      private transient volatile int cachedHashCode;
  
      private transient volatile boolean hashCodeComputed;
  
      public Nowgg(String typename, String storeItemId) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.storeItemId = Utils.checkNotNull(storeItemId, "store_item_id == null");
      }
  
      public String storeItemId() {
        return this.storeItemId;
      }
  
      @Override
      public String toString() {
        if (cachedToString == null) {
          recompute();
        }
        return cachedToString;
      }
  
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Nowgg) {
          Nowgg that = (Nowgg) o;
          return this.typename.equals(that.typename)
           && this.storeItemId.equals(that.storeItemId);
        }
        return false;
      }
  
      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          recompute();
        }
        return cachedHashCode;
      }
  
      private void recompute() {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.storeItemId.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
        cachedToString = "Nowgg{"
          + "__typename=" + typename + ", "
          + "store_item_id=" + storeItemId
          + "}";
      }
  
      public static final class Mapper implements ResponseFieldMapper {
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public Nowgg map(ResponseReader reader) {
          final String __typename = reader.readString(FIELDS[0]);
          final String storeItemId = reader.readString(FIELDS[1]);
          return new Nowgg(__typename, storeItemId);
        }
      }
    }
  
    /**
     * One key-value entry of initializeV2.config. All three fields are required, so every entry in
     * a mapped config list has a non-null key and value. Nothing here checks for duplicates, so
     * the list may hold two entries with the same key.
     */
    public static class Config {
      static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
        ResponseField.forString("key", "key", null, false, Collections.EMPTY_LIST),
        ResponseField.forString("value", "value", null, false, Collections.EMPTY_LIST)
      };
  
      final String typename;
  
      final String key;
  
      final String value;
  
      private transient volatile String cachedToString;
  
      private transient volatile int cachedHashCode;
  
      private transient volatile boolean hashCodeComputed;
  
      /**
       * Three checks, one per field. The value is kept as a string, whatever it encodes.
       */
      public Config(String typename, String key, String value) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.key = Utils.checkNotNull(key, "key == null");
        this.value = Utils.checkNotNull(value, "value == null");
      }

      public String key() {
        return this.key;
      }

      public String value() {
        return this.value;
      }
  
      @Override
      public String toString() {
        if (cachedToString == null) {
          recompute();
        }
        return cachedToString;
      }
  
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Config) {
          Config that = (Config) o;
          return this.typename.equals(that.typename)
           && this.key.equals(that.key)
           && this.value.equals(that.value);
        }
        return false;
      }
  
      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          recompute();
        }
        return cachedHashCode;
      }
  
      /**
       * Three rounds with no null branches, since the constructor rules out null for every field.
       * Two entries whose typename, key and value are all equal get the same hash.
       */
      private void recompute() {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.key.hashCode();
        h *= 1000003;
        h ^= this.value.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
        cachedToString = "Config{"
          + "__typename=" + typename + ", "
          + "key=" + key + ", "
          + "value=" + value
          + "}";
      }
  
      public static final class Mapper implements ResponseFieldMapper {
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public Config map(ResponseReader reader) {
          // Reads the three strings in FIELDS order and passes them to the constructor, which
          // rejects a null in any of them.
          final String __typename = reader.readString(FIELDS[0]);
          final String key = reader.readString(FIELDS[1]);
          final String value = reader.readString(FIELDS[2]);
          return new Config(__typename, key, value);
        }
      }
    }
}
