/*
 * Describes one GraphQL query that asks for a project's maintenanceApp and updateApp records and
 * turns the JSON reply into immutable Java objects. A caller builds the query through Builder or
 * the constructor, which pack projectId and the optional storeId into Variables.
 * composeRequestBody hands the query, its minified document and those variables to
 * OperationRequestBodyComposer. On the way back, parse passes the reply to
 * SimpleOperationResponseParser, which drives Data.DataMapper. Each mapper reads its own type's
 * FIELDS in array order and hands nested objects to the mapper of the child type, down to Store,
 * Message, ProjectId and AppId. Every response type checks its required fields in its constructor
 * and caches toString and hashCode after first use.
 */
package io.lorrerel.common;

import static com.apollographql.apollo.api.internal.Utils.checkNotNull;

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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * Data is both the raw and the wrapped result type, so callers receive exactly the object the
 * mapper built.
 */
public final class CheckAppStatusQuery implements Query<CheckAppStatusQuery.Data, CheckAppStatusQuery.Data, CheckAppStatusQuery.Variables> {
  /**
   * Minified once at class load. The selections here must stay in step with the FIELDS arrays
   * below, because the mappers read only the fields those arrays name, in their order.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query CheckAppStatus($projectId: String!, $storeId: String) {\n"
        + "  maintenanceApp(projectId: $projectId) {\n"
        + "    __typename\n"
        + "    store {\n"
        + "      __typename\n"
        + "      google\n"
        + "      one\n"
        + "      galaxy\n"
        + "    }\n"
        + "    store_id\n"
        + "    message {\n"
        + "      __typename\n"
        + "      default\n"
        + "      lang\n"
        + "      value\n"
        + "    }\n"
        + "    url\n"
        + "    startedAt\n"
        + "    endedAt\n"
        + "  }\n"
        + "  updateApp(projectId: $projectId, storeId: $storeId) {\n"
        + "    __typename\n"
        + "    store_id\n"
        + "    version\n"
        + "    version_code\n"
        + "    is_force\n"
        + "    project_id {\n"
        + "      __typename\n"
        + "      app_id {\n"
        + "        __typename\n"
        + "        google\n"
        + "        one\n"
        + "        galaxy\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * A single shared instance returned by name(), so every query of this type reports the same
   * operation name.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CheckAppStatus";
    }
  };

  private final  Variables variables;

  /**
   * Both arguments are rejected when null, but storeId is an Input object that may still be
   * absent. For example, passing Input.absent() leaves the storeId variable out of the request,
   * while projectId is always sent.
   */
  public CheckAppStatusQuery(String projectId, Input<String> storeId) {
    checkNotNull(projectId, "projectId == null");
    checkNotNull(storeId, "storeId == null");
    variables = new Variables(projectId, storeId);
  }

  @Override
  public String operationId() {
    // Fixed string handed to the body composer along with the document; it does not depend on the
    // variables, so every instance returns the same value.
    return "ccb1fff812b23c8e24b6383f87b5b520acda98dc8bd65fb93bd28b4271a0257d";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public CheckAppStatusQuery.Data wrapData(Data data) {
    return data;
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public Response<CheckAppStatusQuery.Data> parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response<CheckAppStatusQuery.Data> parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
    // Wraps the bytes in a fresh okio Buffer so the BufferedSource overload can read them.
    return parse(new Buffer().write(bytes), adapters);
  }

  @Override
  public Response<CheckAppStatusQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<CheckAppStatusQuery.Data> parse(ByteString bytes) throws IOException {
    return parse(bytes, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
    // Same as the three-argument form with autoPersistQueries false and withQueryDocument true, so
    // the full document text goes into the body.
    return OperationRequestBodyComposer.compose(this, false, true, adapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Variables variables() {
    // Returns the same Variables instance on each call; it is built once in the constructor and
    // never replaced.
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A new mapper on each call. Each mapper creates its child mappers once as fields and reuses
    // them for every nested object it reads.
    return new Data.DataMapper();
  }

  /**
   * Builder accepts storeId as a plain String and wraps it in an Input before it reaches the
   * constructor.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Keeps the variables in two forms that must agree: valueMap for callers that need a map, and
   * the marshaller that writes them into the request body. Both add storeId only when its Input is
   * defined.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, so the map lists projectId before storeId. It is
     * transient and is only exposed through the read-only view below.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String projectId;

    /**
     * Kept as an Input rather than a String so that an unset value stays distinct from an explicit
     * null.
     */
    private final Input<String> storeId;

    Variables(String projectId, Input<String> storeId) {
      this.projectId = projectId;
      this.storeId = storeId;
      this.valueMap.put("projectId", projectId);
      // storeId is only sent when it was set on the input
      if (storeId.defined) {
        // A defined Input can still hold null, for example after Builder.setStoreId(null). In that
        // case the key is present with a null value.
        this.valueMap.put("storeId", storeId.value);
      }
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written on every call. The query constructor has already rejected a null projectId.
          writer.writeString("projectId", projectId);
          // Follows the same rule as valueMap: an absent storeId writes no key at all, while a
          // defined one writes its value, which may be null.
          if (storeId.defined) {
            writer.writeString("storeId", storeId.value);
          }
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot add or remove variables after construction.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Collects the query arguments. storeId starts absent, so calling build() without setStoreId
   * sends no storeId variable.
   */
  public static final class Builder {
    private String projectId;

    private Input<String> storeId = Input.absent();

    Builder() {
    }

    public Builder setProjectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    /**
     * Any call marks storeId as defined, even with null. The request then carries storeId with a
     * null value instead of leaving the variable out.
     */
    public Builder setStoreId(String storeId) {
      this.storeId = Input.fromNullable(storeId);
      return this;
    }

    public CheckAppStatusQuery build() {
      // projectId is checked here with the same message the constructor uses. storeId is never
      // null at this point, because it starts as Input.absent() and setStoreId always stores an
      // Input.
      checkNotNull(projectId, "projectId == null");
      return new CheckAppStatusQuery(projectId, storeId);
    }
  }

  /**
   * Top-level result holding the two root fields. Either may be null, because both root FIELDS
   * entries pass true as their optional flag.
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
     * Lists the two root fields in the order DataMapper reads them. The argument maps mark
     * projectId and storeId with kind Variable, so each value is taken from the operation
     * variables rather than written as a literal.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("maintenanceApp", "maintenanceApp", new UnmodifiableMapBuilder<String, Object>(1)
        .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "projectId")
        .build())
      .build(), true, Collections.emptyList()),
      ResponseField.forObject("updateApp", "updateApp", new UnmodifiableMapBuilder<String, Object>(2)
        .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "projectId")
        .build())
        .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "storeId")
        .build())
      .build(), true, Collections.emptyList())
    };

    final  MaintenanceApp maintenanceApp;

    final  UpdateApp updateApp;

    /**
     * The caches are filled lazily without a lock. Every data field is final, so two threads that
     * race here compute the same value.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(MaintenanceApp maintenanceApp, UpdateApp updateApp) {
      this.maintenanceApp = maintenanceApp;
      this.updateApp = updateApp;
    }

    public MaintenanceApp getMaintenanceApp() {
      return maintenanceApp;
    }

    public UpdateApp getUpdateApp() {
      return updateApp;
    }

    @Override
    public String toString() {
      // Built on the first call and reused afterwards; the nested objects print through their own
      // cached toString.
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "maintenanceApp=" + maintenanceApp + ", "
          + "updateApp=" + updateApp
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Both root fields are compared null-safely, since either may be missing from the reply.
        return (this.maintenanceApp == null ? that.maintenanceApp == null : this.maintenanceApp.equals(that.maintenanceApp))
         && (this.updateApp == null ? that.updateApp == null : this.updateApp.equals(that.updateApp));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds each field into h by multiplying by 1000003 and XOR-ing in the field's hash, with
      // null counting as 0. For example, with both fields null, h becomes 1000003; then 1000003 ×
      // 1000003 wraps in int arithmetic to −721379959, which is returned.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (maintenanceApp == null) ? 0 : maintenanceApp.hashCode();
        h *= 1000003;
        h ^= (updateApp == null) ? 0 : updateApp.hashCode();
        // The hash is stored before the volatile flag is set, so any thread that sees
        // hashCodeComputed true also sees the finished value.
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per DataMapper, so repeated map calls on one mapper share these child
       * mappers.
       */
      final  MaintenanceApp.MaintenanceAppMapper maintenanceAppMapper = new MaintenanceApp.MaintenanceAppMapper();

      final  UpdateApp.UpdateAppMapper updateAppMapper = new UpdateApp.UpdateAppMapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads maintenanceApp first and updateApp second, matching FIELDS indices 0 and 1. Each
        // nested object is passed to the child mapper held in this instance.
        final  MaintenanceApp maintenanceApp = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<MaintenanceApp>() {
          @Override
          public MaintenanceApp read(ResponseReader reader) {
            return maintenanceAppMapper.map(reader);
          }
        });
        final  UpdateApp updateApp = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<UpdateApp>() {
          @Override
          public UpdateApp read(ResponseReader reader) {
            return updateAppMapper.map(reader);
          }
        });
        return new Data(maintenanceApp, updateApp);
      }
    }
  }

  /**
   * Holds the maintenanceApp selection. __typename, startedAt and endedAt are required; the other
   * fields may be null, as their FIELDS entries mark them optional.
   */
  public static class MaintenanceApp {
    /**
     * MaintenanceAppMapper reads these entries by index, so adding or moving an entry means
     * updating the indices it uses. message is declared as a list, so it is read item by item
     * rather than as a single object.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("store", "store", null, true, Collections.emptyList()),
      ResponseField.forString("store_id", "store_id", null, true, Collections.emptyList()),
      ResponseField.forList("message", "message", null, true, Collections.emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.emptyList()),
      ResponseField.forString("startedAt", "startedAt", null, false, Collections.emptyList()),
      ResponseField.forString("endedAt", "endedAt", null, false, Collections.emptyList())
    };

    final  String typename;

    final  Store store;

    final  String storeId;

    final  List<Message> message;

    final  String url;

    final  String startedAt;

    final  String endedAt;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public MaintenanceApp(String typename, Store store, String storeId,
        List<Message> message, String url, String startedAt, String endedAt) {
      // A missing required field throws NullPointerException with the response key in the message.
      // For example, a reply with a null startedAt stops mapping with "startedAt == null".
      this.typename = checkNotNull(typename, "__typename == null");
      this.store = store;
      this.storeId = storeId;
      this.message = message;
      this.url = url;
      this.startedAt = checkNotNull(startedAt, "startedAt == null");
      this.endedAt = checkNotNull(endedAt, "endedAt == null");
    }

    public String getEndedAt() {
      return endedAt;
    }

    public List<Message> getMessage() {
      return message;
    }

    public String getStartedAt() {
      return startedAt;
    }

    public Store getStore() {
      return store;
    }

    public String getUrl() {
      return url;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "MaintenanceApp{"
          + "__typename=" + typename + ", "
          + "store=" + store + ", "
          + "store_id=" + storeId + ", "
          + "message=" + message + ", "
          + "url=" + url + ", "
          + "startedAt=" + startedAt + ", "
          + "endedAt=" + endedAt
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MaintenanceApp) {
        MaintenanceApp that = (MaintenanceApp) o;
        // typename, startedAt and endedAt are compared directly because the constructor forbids
        // null for them; the rest use null-safe checks. message compares as a List, so item order
        // counts.
        return this.typename.equals(that.typename)
         && (this.store == null ? that.store == null : this.store.equals(that.store))
         && (this.storeId == null ? that.storeId == null : this.storeId.equals(that.storeId))
         && (this.message == null ? that.message == null : this.message.equals(that.message))
         && (this.url == null ? that.url == null : this.url.equals(that.url))
         && this.startedAt.equals(that.startedAt)
         && this.endedAt.equals(that.endedAt);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same multiply-and-XOR scheme as Data.hashCode over all seven fields in
      // declaration order. As in equals, the required fields skip the null check.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (store == null) ? 0 : store.hashCode();
        h *= 1000003;
        h ^= (storeId == null) ? 0 : storeId.hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        h *= 1000003;
        h ^= startedAt.hashCode();
        h *= 1000003;
        h ^= endedAt.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode ;
    }

    /**
     * The child mappers are created once here and reused for every maintenanceApp this mapper
     * reads.
     */
    public static final class MaintenanceAppMapper implements ResponseFieldMapper<MaintenanceApp> {
      final  Store.StoreMapper storeMapper = new Store.StoreMapper();

      final  Message.MessageMapper messageMapper = new Message.MessageMapper();

      @Override
      public MaintenanceApp map(ResponseReader reader) {
        // Reads the fields strictly in FIELDS order. store goes through storeMapper, and each
        // message item goes through messageMapper.
        final  String typename = reader.readString(FIELDS[0]);
        final  Store store = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Store>() {
          @Override
          public Store read(ResponseReader reader) {
            return storeMapper.map(reader);
          }
        });
        final  String storeId = reader.readString(FIELDS[2]);
        // Each list element is read as its own object and mapped separately, so the resulting list
        // follows the reply's item order.
        final  List<Message> message = reader.readList(FIELDS[3], new ResponseReader.ListReader<Message>() {
          @Override
          public Message read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Message>() {
              @Override
              public Message read(ResponseReader reader) {
                return messageMapper.map(reader);
              }
            });
          }
        });
        final  String url = reader.readString(FIELDS[4]);
        final  String startedAt = reader.readString(FIELDS[5]);
        final  String endedAt = reader.readString(FIELDS[6]);
        return new MaintenanceApp(typename, store, storeId, message, url, startedAt, endedAt);
      }
    }
  }

  /**
   * Holds the store selection of maintenanceApp. Only __typename is required; google, one and
   * galaxy may each be null.
   */
  public static class Store {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("google", "google", null, true, Collections.emptyList()),
      ResponseField.forString("one", "one", null, true, Collections.emptyList()),
      ResponseField.forString("galaxy", "galaxy", null, true, Collections.emptyList())
    };

    final  String typename;

    final  String google;

    final  String one;

    final  String galaxy;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Store(String typename, String google, String one, String galaxy) {
      this.typename = checkNotNull(typename, "__typename == null");
      this.google = google;
      this.one = one;
      this.galaxy = galaxy;
    }

    public String getGalaxy() {
      return galaxy;
    }

    public String getGoogle() {
      return google;
    }

    public String getOne() {
      return one;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Store{"
          + "__typename=" + typename + ", "
          + "google=" + google + ", "
          + "one=" + one + ", "
          + "galaxy=" + galaxy
          + "}";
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
        // Only typename is compared without a null check, matching the single checkNotNull in the
        // constructor.
        return this.typename.equals(that.typename)
         && (this.google == null ? that.google == null : this.google.equals(that.google))
         && (this.one == null ? that.one == null : this.one.equals(that.one))
         && (this.galaxy == null ? that.galaxy == null : this.galaxy.equals(that.galaxy));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // When google, one and galaxy are all null, each adds 0, so the result depends only on the
      // hash of typename.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (google == null) ? 0 : google.hashCode();
        h *= 1000003;
        h ^= (one == null) ? 0 : one.hashCode();
        h *= 1000003;
        h ^= (galaxy == null) ? 0 : galaxy.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode ;
    }

    /**
     * Reads four flat strings in FIELDS order and has no nested objects, so it keeps no child
     * mappers.
     */
    public static final class StoreMapper implements ResponseFieldMapper<Store> {
      @Override
      public Store map(ResponseReader reader) {
        final  String typename = reader.readString(FIELDS[0]);
        final  String google = reader.readString(FIELDS[1]);
        final  String one = reader.readString(FIELDS[2]);
        final  String galaxy = reader.readString(FIELDS[3]);
        return new Store(typename, google, one, galaxy);
      }
    }
  }

  /**
   * One item of the message list. The reply key "default" is stored as defaultValue because
   * default is a reserved Java word. It is a Boolean, so a missing value stays null rather than
   * becoming false.
   */
  public static class Message {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forBoolean("default", "default", null, true, Collections.emptyList()),
      ResponseField.forString("lang", "lang", null, true, Collections.emptyList()),
      ResponseField.forString("value", "value", null, true, Collections.emptyList())
    };

    final  String typename;

    final  Boolean defaultValue;

    final  String lang;

    final  String value;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Message(String typename, Boolean defaultValue, String lang, String value) {
      this.typename = checkNotNull(typename, "__typename == null");
      this.defaultValue = defaultValue;
      this.lang = lang;
      this.value = value;
    }

    public Boolean getDefaultValue() {
      return defaultValue;
    }

    public String getLang() {
      return lang;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Message{"
          + "__typename=" + typename + ", "
          + "default_=" + defaultValue + ", "
          + "lang=" + lang + ", "
          + "value=" + value
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Message) {
        Message that = (Message) o;
        return this.typename.equals(that.typename)
         && (this.defaultValue == null ? that.defaultValue == null : this.defaultValue.equals(that.defaultValue))
         && (this.lang == null ? that.lang == null : this.lang.equals(that.lang))
         && (this.value == null ? that.value == null : this.value.equals(that.value));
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
        h ^= (defaultValue == null) ? 0 : defaultValue.hashCode();
        h *= 1000003;
        h ^= (lang == null) ? 0 : lang.hashCode();
        h *= 1000003;
        h ^= (value == null) ? 0 : value.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode ;
    }

    public static final class MessageMapper implements ResponseFieldMapper<Message> {
      @Override
      public Message map(ResponseReader reader) {
        final  String typename = reader.readString(FIELDS[0]);
        // Read with readBoolean because FIELDS declares this entry as a Boolean field; all the
        // other entries of Message are strings.
        final  Boolean defaultValue = reader.readBoolean(FIELDS[1]);
        final  String lang = reader.readString(FIELDS[2]);
        final  String value = reader.readString(FIELDS[3]);
        return new Message(typename, defaultValue, lang, value);
      }
    }
  }

  /**
   * Holds the updateApp selection. Unlike in MaintenanceApp, store_id and project_id are required
   * here, while version, version_code and is_force may be null.
   */
  public static class UpdateApp {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("store_id", "store_id", null, false, Collections.emptyList()),
      ResponseField.forString("version", "version", null, true, Collections.emptyList()),
      ResponseField.forString("version_code", "version_code", null, true, Collections.emptyList()),
      ResponseField.forBoolean("is_force", "is_force", null, true, Collections.emptyList()),
      ResponseField.forObject("project_id", "project_id", null, false, Collections.emptyList())
    };

    final  String typename;

    final  String storeId;

    final  String version;

    final  String versionCode;

    final  Boolean isForce;

    final  ProjectId projectId;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public UpdateApp(String typename, String storeId, String version,
        String versionCode, Boolean isForce, ProjectId projectId) {
      this.typename = checkNotNull(typename, "__typename == null");
      // These checks match the entries that FIELDS marks as not optional, so a reply lacking
      // store_id or project_id fails here during mapping.
      this.storeId = checkNotNull(storeId, "store_id == null");
      this.version = version;
      this.versionCode = versionCode;
      this.isForce = isForce;
      this.projectId = checkNotNull(projectId, "project_id == null");
    }

    public Boolean getIsForce() {
      return isForce;
    }

    public String getStoreId() {
      return storeId;
    }

    public String getVersion() {
      return version;
    }

    public String getVersionCode() {
      return versionCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "UpdateApp{"
          + "__typename=" + typename + ", "
          + "store_id=" + storeId + ", "
          + "version=" + version + ", "
          + "version_code=" + versionCode + ", "
          + "is_force=" + isForce + ", "
          + "project_id=" + projectId
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateApp) {
        UpdateApp that = (UpdateApp) o;
        // storeId and projectId join typename in direct comparison because none of them can be
        // null. Comparing projectId also compares the nested AppId.
        return this.typename.equals(that.typename)
         && this.storeId.equals(that.storeId)
         && (this.version == null ? that.version == null : this.version.equals(that.version))
         && (this.versionCode == null ? that.versionCode == null : this.versionCode.equals(that.versionCode))
         && (this.isForce == null ? that.isForce == null : this.isForce.equals(that.isForce))
         && this.projectId.equals(that.projectId);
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
        h ^= storeId.hashCode();
        h *= 1000003;
        h ^= (version == null) ? 0 : version.hashCode();
        h *= 1000003;
        h ^= (versionCode == null) ? 0 : versionCode.hashCode();
        h *= 1000003;
        h ^= (isForce == null) ? 0 : isForce.hashCode();
        h *= 1000003;
        // projectId is folded in last and contributes its own cached hash, which already covers
        // appId.
        h ^= projectId.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode ;
    }

    public static final class UpdateAppMapper implements ResponseFieldMapper<UpdateApp> {
      final  ProjectId.ProjectIdMapper projectIdMapper = new ProjectId.ProjectIdMapper();

      @Override
      public UpdateApp map(ResponseReader reader) {
        final  String typename = reader.readString(FIELDS[0]);
        final  String storeId = reader.readString(FIELDS[1]);
        final  String version = reader.readString(FIELDS[2]);
        final  String versionCode = reader.readString(FIELDS[3]);
        final  Boolean isForce = reader.readBoolean(FIELDS[4]);
        // project_id is the last field read and the only nested object in updateApp. Its mapper in
        // turn reads app_id.
        final  ProjectId projectId = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<ProjectId>() {
          @Override
          public ProjectId read(ResponseReader reader) {
            return projectIdMapper.map(reader);
          }
        });
        return new UpdateApp(typename, storeId, version, versionCode, isForce, projectId);
      }
    }
  }

  /**
   * Wraps the app_id object found under updateApp.project_id. __typename is required, while appId
   * may be null.
   */
  public static class ProjectId {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("app_id", "app_id", null, true, Collections.emptyList())
    };

    final  String typename;

    final  AppId appId;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ProjectId(String typename, AppId appId) {
      this.typename = checkNotNull(typename, "__typename == null");
      this.appId = appId;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Project_id{"
          + "__typename=" + typename + ", "
          + "app_id=" + appId
          + "}";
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
        // appId is compared null-safely because its FIELDS entry is optional and the constructor
        // accepts null for it.
        return this.typename.equals(that.typename)
         && (this.appId == null ? that.appId == null : this.appId.equals(that.appId));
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
        h ^= (appId == null) ? 0 : appId.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode ;
    }

    public static final class ProjectIdMapper implements ResponseFieldMapper<ProjectId> {
      /**
       * Created once per ProjectIdMapper and reused for each app_id it reads.
       */
      final  AppId.AppIdMapper appIdMapper = new AppId.AppIdMapper();

      @Override
      public ProjectId map(ResponseReader reader) {
        final  String typename = reader.readString(FIELDS[0]);
        final  AppId appId = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<AppId>() {
          @Override
          public AppId read(ResponseReader reader) {
            return appIdMapper.map(reader);
          }
        });
        return new ProjectId(typename, appId);
      }
    }
  }

  /**
   * Same shape as Store, with nullable google, one and galaxy strings, but reached through
   * updateApp.project_id.app_id.
   */
  public static class AppId {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("google", "google", null, true, Collections.emptyList()),
      ResponseField.forString("one", "one", null, true, Collections.emptyList()),
      ResponseField.forString("galaxy", "galaxy", null, true, Collections.emptyList())
    };

    final  String typename;

    final  String google;

    final  String one;

    final  String galaxy;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public AppId(String typename, String google, String one, String galaxy) {
      this.typename = checkNotNull(typename, "__typename == null");
      this.google = google;
      this.one = one;
      this.galaxy = galaxy;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "App_id{"
          + "__typename=" + typename + ", "
          + "google=" + google + ", "
          + "one=" + one + ", "
          + "galaxy=" + galaxy
          + "}";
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
        // Only typename is compared without a null check, since it is the one field the
        // constructor requires.
        return this.typename.equals(that.typename)
         && (this.google == null ? that.google == null : this.google.equals(that.google))
         && (this.one == null ? that.one == null : this.one.equals(that.one))
         && (this.galaxy == null ? that.galaxy == null : this.galaxy.equals(that.galaxy));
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
        h ^= (google == null) ? 0 : google.hashCode();
        h *= 1000003;
        h ^= (one == null) ? 0 : one.hashCode();
        h *= 1000003;
        h ^= (galaxy == null) ? 0 : galaxy.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode ;
    }

    /**
     * Last step of the chain that starts at DataMapper: it reads four flat strings and returns, so
     * mapping stops at this level.
     */
    public static final class AppIdMapper implements ResponseFieldMapper<AppId> {
      @Override
      public AppId map(ResponseReader reader) {
        final  String typename = reader.readString(FIELDS[0]);
        final  String google = reader.readString(FIELDS[1]);
        final  String one = reader.readString(FIELDS[2]);
        final  String galaxy = reader.readString(FIELDS[3]);
        return new AppId(typename, google, one, galaxy);
      }
    }
  }
}
