/*
 * Defines the GraphQL "Items" query for the Apollo client. It fetches one page of items for a
 * project and type, and each item comes back with its name, store item id and a list of prices. A
 * caller fills in the variables through the Builder or the constructor. Variables holds them both
 * as a name-to-value map and as a marshaller, which writes them into the request body next to the
 * minified query text. When a response arrives, the parser calls DataMapper, which passes each
 * nested object on to ItemsMapper, EdgeMapper, NodeMapper and PriceMapper in turn, building a tree
 * of Data, Items, Edge, Node and Price values.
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class ItemsQuery implements Query<ItemsQuery.Data, ItemsQuery.Data, ItemsQuery.Variables> {
  /**
   * The text is minified once, when the class loads. offset, per_page, projectId and type are
   * declared non-null (Int! and String!), while search, query and deleted may be left out. Every
   * selection set asks for __typename, so each response class has a required typename field and
   * each mapper reads it first.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query Items($offset: Int!, $per_page: Int!, $projectId: String!, $type: String!, $search: String, $query: String, $deleted: Boolean) {\n"
        + "  items(offset: $offset, per_page: $per_page, projectId: $projectId, type: $type, search: $search, query: $query, deleted: $deleted) {\n"
        + "    __typename\n"
        + "    totalCount\n"
        + "    edges {\n"
        + "      __typename\n"
        + "      node {\n"
        + "        __typename\n"
        + "        type\n"
        + "        name\n"
        + "        store_item_id\n"
        + "        prices {\n"
        + "          __typename\n"
        + "          currency\n"
        + "          price\n"
        + "          printPrice\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}");
    
  /**
   * Returns "Items", the same name the query text declares after the keyword query, so the
   * operation name sent with the request matches the document.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "Items";
    }
  };

  private final Variables variables;

  /**
   * The two required strings and all three Input wrappers must be non-null. An optional argument
   * that should be left out is passed as Input.absent(), not as null. offset and per_page are
   * primitives, so they are always sent.
   */
  public ItemsQuery(int offset, int per_page, String projectId, String type, Input<String> search, Input<String> query, Input<Boolean> deleted) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(type, "type == null");
    Utils.checkNotNull(search, "search == null");
    Utils.checkNotNull(query, "query == null");
    Utils.checkNotNull(deleted, "deleted == null");
    variables = new Variables(offset, per_page, projectId, type, search, query, deleted);
  }

  @Override
  public String operationId() {
    return "404357fea188177f9e027074331f3c8f7f3cb2fd059f36bbabec56ddb837599b";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * The data type and the wrapped type are the same class, so the parsed data is returned
   * unchanged.
   */
  @Override
  public ItemsQuery.Data wrapData(ItemsQuery.Data data) {
    return data;
  }

  @Override
  public ResponseFieldMapper<ItemsQuery.Data> responseFieldMapper() {
    return new ItemsQuery.Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Passes this query to Apollo's composer, which reads the query text, the operation name and the
   * variables from it. The two cache flags and the scalar adapters go through untouched.
   */
  @Override
  public ByteString composeRequestBody(boolean readFromCache, boolean writeToCache, ScalarTypeAdapters responseCtx) {
    return OperationRequestBodyComposer.compose(this, readFromCache, writeToCache, responseCtx);
  }

  @Override
  public Response<ItemsQuery.Data> parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  /**
   * Wraps the bytes in an okio Buffer, so the byte overload reuses the BufferedSource parser
   * rather than parsing on its own.
   */
  @Override
  public Response<ItemsQuery.Data> parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
    return parse(new Buffer().write(bytes), adapters);
  }

  /**
   * The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT and then take the same
   * path as the full overloads.
   */
  @Override
  public Response<ItemsQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<ItemsQuery.Data> parse(ByteString bytes) throws IOException {
    return parse(bytes, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The shorter composeRequestBody overloads fix readFromCache to false and writeToCache to true,
   * and the no-argument one also uses the default adapters.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
    return OperationRequestBodyComposer.compose(this, false, true, adapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ItemsQuery.Variables variables() {
    return variables;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the variables step by step. The three optional inputs start as Input.absent(), so an
   * argument whose setter is never called is left out of both the variable map and the request
   * body.
   */
  public static final class Builder {
    /**
     * offset and per_page stay 0 when their setters are never called, and build() does not reject
     * that, so a query built without them asks for offset 0 and per_page 0.
     */
    private int offset;
    private int per_page;
    private String projectId;
    private String type;
    private Input<String> search = Input.absent();
    private Input<String> query = Input.absent();
    private Input<Boolean> deleted = Input.absent();

    Builder() {
    }

    public Builder setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public Builder setPerPage(int per_page) {
        this.per_page = per_page;
        return this;
    }

    public Builder setProjectId(String projectId) {
        this.projectId = projectId;
        return this;
    }

    public Builder setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Each optional setter replaces the absent default with Input.optional(value). A later call to
     * the same setter overwrites the earlier one.
     */
    public Builder setSearch(String search) {
      this.search = Input.optional(search);
      return this;
    }
    
    public Builder setQuery(String query) {
      this.query = Input.optional(query);
      return this;
    }
    
    public Builder setDeleted(Boolean deleted) {
        this.deleted = Input.optional(deleted);
        return this;
    }


    /**
     * Checking the required strings here makes a missing projectId or type fail at build time,
     * with a message that names the field. The constructor then repeats the same checks.
     */
    public ItemsQuery build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(type, "type == null");
      return new ItemsQuery(offset, per_page, projectId, type, search, query, deleted);
    }
  }

  /**
   * Holds the query's arguments in two forms that must agree: valueMap for lookup by name, and the
   * marshaller for writing the request. Adding an argument means changing the field, the
   * constructor, the map, the marshaller, QUERY_DOCUMENT and the argument map in Data.FIELDS
   * together.
   */
  public static final class Variables extends Operation.Variables {
    private final int offset;
    private final int per_page;
    private final String projectId;
    private final String type;
    private final Input<String> search;
    private final Input<String> query;
    private final Input<Boolean> deleted;

    /**
     * A LinkedHashMap keeps insertion order. The keys are therefore offset, per_page, projectId
     * and type, followed by whichever optional inputs are defined. For example, with only search
     * set to "box", the keys are offset, per_page, projectId, type and search.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(int offset, int per_page, String projectId, String type, Input<String> search, Input<String> query, Input<Boolean> deleted) {
      this.offset = offset;
      this.per_page = per_page;
      this.projectId = projectId;
      this.type = type;
      this.search = search;
      this.query = query;
      this.deleted = deleted;
      this.valueMap.put("offset", offset);
      this.valueMap.put("per_page", per_page);
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("type", type);
      // Optional inputs are included only when they were set.
      if (search.defined) {
        // A defined input whose value is null is still put into the map, as an explicit null entry
        // under its key.
        this.valueMap.put("search", search.value);
      }
      if (query.defined) {
        this.valueMap.put("query", query.value);
      }
      if (deleted.defined) {
        this.valueMap.put("deleted", deleted.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the same map rather than a copy, so callers can read the
      // variables but cannot change them through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
            // Writes the four required values unconditionally and each optional one only when it
            // is defined. These tests mirror the constructor, so the request body carries the same
            // keys that valueMap holds.
            writer.writeInt("offset", offset);
            writer.writeInt("per_page", per_page);
            writer.writeString("projectId", projectId);
            writer.writeString("type", type);
            if (search.defined) {
                writer.writeString("search", search.value);
            }
            if (query.defined) {
                writer.writeString("query", query.value);
            }
            if (deleted.defined) {
                writer.writeBoolean("deleted", deleted.value);
            }
        }
      };
    }
  }

  /**
   * Root of the response tree. It holds only the items field, which FIELDS marks as nullable, so
   * getItems can return null.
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
     * The argument map links each items argument to the query variable of the same name through a
     * kind "Variable" entry, and its capacity of 7 matches the seven arguments. DataMapper reads
     * this field as FIELDS[0], so the array order matters.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("items", "items", new UnmodifiableMapBuilder<String, Object>(7)
          .put("offset", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "offset")
          .build())
          .put("per_page", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "per_page")
          .build())
          .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "projectId")
          .build())
          .put("type", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "type")
          .build())
          .put("search", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "search")
          .build())
          .put("query", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "query")
              .build())
          .put("deleted", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "deleted")
              .build()).build(), true, Collections.emptyList())
    };

    final ItemsQuery.Items items;

    private transient volatile String toStringCache;

    /**
     * A separate computed flag, rather than a zero check, lets a real hash of 0 be cached too.
     * Without the flag it would be recomputed on every call.
     */
    private transient volatile int hashCodeCache;
    private transient volatile boolean hashCodeComputed;

    public Data(ItemsQuery.Items items) {
      this.items = items;
    }

    public ItemsQuery.Items getItems() {
      return this.items;
    }


    public String toString() {
      // The string is built on the first call and reused after that.
      if (this.toStringCache == null) {
        this.toStringCache = "Data{"
            + "items=" + this.items
            + "}";
      }
      return this.toStringCache;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof ItemsQuery.Data) {
        ItemsQuery.Data that = (ItemsQuery.Data) obj;
        // Equality depends only on items and is null-safe, so two Data objects that both lack
        // items compare equal.
        return (this.items == null) ? (that.items == null) : this.items.equals(that.items);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: when items is null, h = (1 * 1000003) ^ 0 = 1000003, and that value is
      // then cached.
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (items == null) ? 0 : items.hashCode();
        this.hashCodeCache = h;
        this.hashCodeComputed = true;
      }
      return this.hashCodeCache;
    }

    /**
     * Creates one ItemsMapper per DataMapper and reuses it for every read.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final Items.ItemsMapper itemsMapper = new Items.ItemsMapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject passes a reader positioned on the items object to the callback, and the
        // callback hands it on to ItemsMapper.
        final Items items = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Items>() {
          @Override
          public Items read(ResponseReader reader) {
            return itemsMapper.map(reader);
          }
        });
        return new Data(items);
      }
    }
  }

  /**
   * One page of results: totalCount, which is required, and the edges list, which FIELDS marks as
   * nullable.
   */
  public static class Items {
    /**
     * The mapper reads these by index in the order __typename, totalCount, edges. Reordering the
     * array without changing ItemsMapper would read the wrong fields.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInt("totalCount", "totalCount", null, false, Collections.emptyList()),
      ResponseField.forList("edges", "edges", null, true, Collections.emptyList())
    };

    final String typename;

    final int totalCount;

    final List<Edge> edges;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;
    private transient volatile boolean hashCodeComputed;

    public Items(String typename, int totalCount, List<Edge> edges) {
      // Only typename is checked here, and a missing one fails with the message "__typename ==
      // null". edges may be null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.totalCount = totalCount;
      this.edges = edges;
    }

    public List<Edge> getEdges() {
      return this.edges;
    }


    public String toString() {
      if (this.toStringCache == null) {
        this.toStringCache = "Items{"
            + "__typename=" + this.typename + ", "
            + "totalCount=" + this.totalCount + ", "
            + "edges=" + this.edges
            + "}";
      }
      return this.toStringCache;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof ItemsQuery.Items) {
        ItemsQuery.Items that = (ItemsQuery.Items) obj;
        return (this.typename.equals(that.typename))
         && (this.totalCount == that.totalCount)
         && ((this.edges == null) ? (that.edges == null) : this.edges.equals(that.edges));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        // Each field is mixed in by multiplying by 1000003 and then XOR-ing in the field's hash,
        // and int overflow wraps as Java defines. For example, with typename hash t, totalCount 5
        // and null edges, h = (((1000003 ^ t) * 1000003) ^ 5) * 1000003 ^ 0.
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.totalCount;
        h *= 1000003;
        h ^= (edges == null) ? 0 : edges.hashCode();
        this.hashCodeCache = h;
        this.hashCodeComputed = true;
      }
      return this.hashCodeCache;
    }

    public static final class ItemsMapper implements ResponseFieldMapper<Items> {
      final Edge.EdgeMapper edgeMapper = new Edge.EdgeMapper();

      @Override
      public Items map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The value read is assigned to an int, so it is unboxed. This relies on the response
        // carrying totalCount, which FIELDS declares as non-null.
        final int totalCount = reader.readInt(FIELDS[1]);
        // readList calls the ListReader once per element. Each element is read as an object and
        // mapped by the shared EdgeMapper.
        final List<Edge> edges = reader.readList(FIELDS[2], new ResponseReader.ListReader<Edge>() {
          @Override
          public Edge read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Edge>() {
              @Override
              public Edge read(ResponseReader reader) {
                return edgeMapper.map(reader);
              }
            });
          }
        });
        return new Items(typename, totalCount, edges);
      }
    }
  }

  /**
   * One list entry wrapping a single node. FIELDS marks node as nullable, so getNode can return
   * null.
   */
  public static class Edge {
    /**
     * EdgeMapper reads __typename as FIELDS[0] and node as FIELDS[1]. Keep this order in step with
     * the mapper.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("node", "node", null, true, Collections.emptyList())
    };

    final String typename;

    final Node node;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;
    private transient volatile boolean hashCodeComputed;

    public Edge(String typename, Node node) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.node = node;
    }

    public Node getNode() {
      return this.node;
    }


    public String toString() {
      if (this.toStringCache == null) {
        this.toStringCache = "Edge{"
            + "__typename=" + this.typename + ", "
            + "node=" + this.node
            + "}";
      }
      return this.toStringCache;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof ItemsQuery.Edge) {
        ItemsQuery.Edge that = (ItemsQuery.Edge) obj;
        return (this.typename.equals(that.typename))
         && ((this.node == null) ? (that.node == null) : this.node.equals(that.node));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same mixing scheme as in Items. A null node contributes 0, so the result then depends only
      // on typename.
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (node == null) ? 0 : node.hashCode();
        this.hashCodeCache = h;
        this.hashCodeComputed = true;
      }
      return this.hashCodeCache;
    }

    public static final class EdgeMapper implements ResponseFieldMapper<Edge> {
      final Node.NodeMapper nodeMapper = new Node.NodeMapper();

      @Override
      public Edge map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The nested node object is read through the shared NodeMapper, which builds it from its
        // own fields.
        final Node node = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Node>() {
          @Override
          public Node read(ResponseReader reader) {
            return nodeMapper.map(reader);
          }
        });
        return new Edge(typename, node);
      }
    }
  }

  /**
   * A single item. type and prices are nullable. name and store_item_id are required, and the
   * constructor checks them.
   */
  public static class Node {
    /**
     * NodeMapper reads these by index 0 to 4, so a new field should be appended, or the mapper's
     * indexes updated with it.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.emptyList()),
      ResponseField.forString("store_item_id", "store_item_id", null, false, Collections.emptyList()),
      ResponseField.forList("prices", "prices", null, true, Collections.emptyList())
    };

    final String typename;

    final String type;

    final String name;

    final String storeItemId;

    final List<Price> prices;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;
    private transient volatile boolean hashCodeComputed;

    /**
     * The Java name storeItemId stands for the response field store_item_id, which the mapper
     * reads as FIELDS[3].
     */
    public Node(String typename, String type, String name, String storeItemId,
        List<Price> prices) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.type = type;
      // The check messages use the response field names, so a failure points at the JSON key that
      // was missing.
      this.name = Utils.checkNotNull(name, "name == null");
      this.storeItemId = Utils.checkNotNull(storeItemId, "store_item_id == null");
      this.prices = prices;
    }

    public String getName() {
      return this.name;
    }

    public List<Price> getPrices() {
      return this.prices;
    }

    public String getStoreItemId() {
      return this.storeItemId;
    }

    public String toString() {
      if (this.toStringCache == null) {
        this.toStringCache = "Node{"
            + "__typename=" + this.typename + ", "
            + "type=" + this.type + ", "
            + "name=" + this.name + ", "
            + "store_item_id=" + this.storeItemId + ", "
            + "prices=" + this.prices
            + "}";
      }
      return this.toStringCache;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof ItemsQuery.Node) {
        ItemsQuery.Node that = (ItemsQuery.Node) obj;
        // name and storeItemId are compared directly because the constructor has already rejected
        // null for them. type and prices use null-safe comparisons.
        return (this.typename.equals(that.typename))
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && (this.name.equals(that.name))
         && (this.storeItemId.equals(that.storeItemId))
         && ((this.prices == null) ? (that.prices == null) : this.prices.equals(that.prices));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        // Mixes five fields in declaration order. Nullable fields contribute 0 when absent, which
        // keeps the hash consistent with the null-safe equals.
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= this.storeItemId.hashCode();
        h *= 1000003;
        h ^= (prices == null) ? 0 : prices.hashCode();
        this.hashCodeCache = h;
        this.hashCodeComputed = true;
      }
      return this.hashCodeCache;
    }

    public static final class NodeMapper implements ResponseFieldMapper<Node> {
      final Price.PriceMapper priceMapper = new Price.PriceMapper();

      @Override
      public Node map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // type may come back null, since FIELDS[1] is nullable. The Node constructor accepts that
        // and does not check it.
        final String type = reader.readString(FIELDS[1]);
        final String name = reader.readString(FIELDS[2]);
        final String storeItemId = reader.readString(FIELDS[3]);
        // Each element of prices is read as an object and mapped by the shared PriceMapper.
        final List<Price> prices = reader.readList(FIELDS[4], new ResponseReader.ListReader<Price>() {
          @Override
          public Price read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Price>() {
              @Override
              public Price read(ResponseReader reader) {
                return priceMapper.map(reader);
              }
            });
          }
        });
        return new Node(typename, type, name, storeItemId, prices);
      }
    }
  }

  /**
   * One price entry. currency, price and printPrice are all nullable strings, and nothing here
   * parses them into numbers.
   */
  public static class Price {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("currency", "currency", null, true, Collections.emptyList()),
      ResponseField.forString("price", "price", null, true, Collections.emptyList()),
      ResponseField.forString("printPrice", "printPrice", null, true, Collections.emptyList())
    };

    final String typename;

    final String currency;

    final String price;

    final String printPrice;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;
    private transient volatile boolean hashCodeComputed;

    /**
     * Only typename is required. Any of the other three may be null, and equals and hashCode
     * handle that.
     */
    public Price(String typename, String currency, String price, String printPrice) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.currency = currency;
      this.price = price;
      this.printPrice = printPrice;
    }

    public String getCurrency() {
      return this.currency;
    }

    public String getPrice() {
      return this.price;
    }

    public String getPrintPrice() {
      return this.printPrice;
    }

    public String toString() {
      if (this.toStringCache == null) {
        this.toStringCache = "Price{"
            + "__typename=" + this.typename + ", "
            + "currency=" + this.currency + ", "
            + "price=" + this.price + ", "
            + "printPrice=" + this.printPrice
            + "}";
      }
      return this.toStringCache;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof ItemsQuery.Price) {
        ItemsQuery.Price that = (ItemsQuery.Price) obj;
        // Compares all four fields, using a null-safe comparison for each nullable one.
        return (this.typename.equals(that.typename))
         && ((this.currency == null) ? (that.currency == null) : this.currency.equals(that.currency))
         && ((this.price == null) ? (that.price == null) : this.price.equals(that.price))
         && ((this.printPrice == null) ? (that.printPrice == null) : this.printPrice.equals(that.printPrice));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        // Same multiply-and-XOR scheme over the four fields in declaration order. Each null field
        // contributes 0 after its multiplication.
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (currency == null) ? 0 : currency.hashCode();
        h *= 1000003;
        h ^= (price == null) ? 0 : price.hashCode();
        h *= 1000003;
        h ^= (printPrice == null) ? 0 : printPrice.hashCode();
        this.hashCodeCache = h;
        this.hashCodeComputed = true;
      }
      return this.hashCodeCache;
    }

    /**
     * Price has only scalar fields, so this mapper needs no nested mapper. It reads the four
     * strings in FIELDS order.
     */
    public static final class PriceMapper implements ResponseFieldMapper<Price> {
      @Override
      public Price map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String currency = reader.readString(FIELDS[1]);
        final String price = reader.readString(FIELDS[2]);
        final String printPrice = reader.readString(FIELDS[3]);
        return new Price(typename, currency, price, printPrice);
      }
    }
  }
}
