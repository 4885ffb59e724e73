/*
 * Apollo GraphQL query "Voideds": for a projectId and memberId, it asks the server for a total
 * count and a list of edges, each node carrying an id and the purchase's currency, price, item
 * store id and name. Both variables are checked for null in the constructor or the Builder and
 * held in Variables, which Apollo writes into the request through its marshaller. Responses are
 * parsed by SimpleOperationResponseParser with Data.DataMapper, which walks Data, Voideds, Edge,
 * Node2, PurchaseId and ItemId in turn, each mapper reading its own type's FIELDS. The model
 * objects are immutable and cache their toString and hashCode results.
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
import type.CustomType;

public final class VoidedsQuery implements Query {
  /**
   * Minified once, when the class loads. The field names in this document must match the names in
   * each model's FIELDS, or the mappers will not find the values in the response.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query Voideds($projectId: String!, $memberId: String!) {\n"
      + "  voideds(projectId: $projectId, memberId: $memberId) {\n"
      + "    __typename\n"
      + "    totalCount\n"
      + "    edges {\n"
      + "      __typename\n"
      + "      node {\n"
      + "        __typename\n"
      + "        id\n"
      + "        purchase_id {\n"
      + "          __typename\n"
      + "          item_id {\n"
      + "            __typename\n"
      + "            store_item_id\n"
      + "            name\n"
      + "          }\n"
      + "          currency\n"
      + "          price\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}"
  );

  /**
   * Must match the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "Voideds";
    }
  };

  private final Variables variables;

  /**
   * Both ids are required; a null fails here before any request can be built.
   */
  public VoidedsQuery(final String projectId, final String memberId) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(memberId, "memberId == null");
    variables = new Variables(projectId, memberId);
  }

  @Override
  public String operationId() {
    return "67e907340cc61c1c1afcd57c737288f9253474de6c1445fbb507a986db563355";
  }

  @Override
  public ResponseFieldMapper responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Casts to this query's Data type, so any other Operation.Data causes a ClassCastException.
   * adaptData then returns it as-is.
   */
  @Override
  public Object wrapData(Operation.Data data) {
    return adaptData((Data) data);
  }

  /**
   * The overloads without flags below call this composer with autoPersistQueries false and
   * withQueryDocument true, so they always send the full document.
   */
  @Override
  public ByteString composeRequestBody(
      final boolean autoPersistQueries,
      final boolean withQueryDocument,
      final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public Response parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  /**
   * Wraps the bytes in an okio Buffer and parses from it. The overloads without adapters use
   * ScalarTypeAdapters.DEFAULT, so every parse ends up in SimpleOperationResponseParser.
   */
  @Override
  public Response parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
    return parse(new Buffer().write(bytes), adapters);
  }

  @Override
  public Response parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response parse(ByteString bytes) throws IOException {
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

  @Override
  public Variables variables() {
    return variables;
  }

  public Data adaptData(Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the two query variables for the request.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps projectId before memberId. valueMap() hands out an unmodifiable view,
     * so callers cannot change the variables after construction.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

    private final String projectId;
    private final String memberId;

    Variables(final String projectId, final String memberId) {
      this.projectId = projectId;
      this.memberId = memberId;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("memberId", memberId);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same two values as GraphQL String inputs, under the names the document declares
      // as $projectId and $memberId.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);
          writer.writeString("memberId", memberId);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * The setters can be called in any order and there are no defaults; build rejects a missing
   * projectId or memberId with the same null checks as the constructor.
   */
  public static final class Builder {
    private String projectId;
    private String memberId;

    Builder() {
    }

    public Builder projectId(final String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder memberId(final String memberId) {
      this.memberId = memberId;
      return this;
    }

    public VoidedsQuery build() {
        Utils.checkNotNull(projectId, "projectId == null");
        Utils.checkNotNull(memberId, "memberId == null");
      return new VoidedsQuery(projectId, memberId);
    }
  }

  public static class Voideds {
    /**
     * The mapper reads these by index, so their order must match the reads in VoidedsMapper. The
     * fourth argument marks edges as optional, while __typename and totalCount are required.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("totalCount", "totalCount", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("edges", "edges", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final int totalCount;

    /**
     * May be null when the response has no edges; equals and hashCode handle that case.
     */
    final List<Edge> edges;

    /**
     * The cached fields are volatile. Because the object is immutable, threads that race on them
     * compute the same value, so a repeated computation is harmless.
     */
    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    /**
     * A separate flag is kept because 0 can be a real hash; checking cachedHash against 0 would
     * recompute that case every time.
     */
    private transient volatile boolean hashComputed;

    public Voideds(String typename, int totalCount, List<Edge> edges) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.totalCount = totalCount;
      this.edges = edges;
    }

    public int getTotalCount() {
      return this.totalCount;
    }

    public List<Edge> getEdges() {
      return this.edges;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        StringBuilder sb = new StringBuilder();
        sb.append("Voideds{");
        sb.append("__typename=").append(typename).append(", ");
        sb.append("totalCount=").append(totalCount).append(", ");
        sb.append("edges=").append(edges);
        sb.append("}");
        cachedString = sb.toString();
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Voideds) {
        Voideds that = (Voideds) o;
        return this.typename.equals(that.typename)
         && this.totalCount == that.totalCount
         && (this.edges == null ? that.edges == null : this.edges.equals(that.edges));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiplies by 1000003 and XORs in one field at a time. equals compares the same fields, so
      // equal objects hash alike.
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= totalCount;
        h *= 1000003;
        h ^= (edges == null) ? 0 : edges.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    /**
     * Reads typename, totalCount and then the list. Each list item is read as an object and passed
     * through the single EdgeMapper this mapper holds.
     */
    public static final class VoidedsMapper implements ResponseFieldMapper<Voideds> {
      final Edge.EdgeMapper edgeMapper = new Edge.EdgeMapper();

      @Override
      public Voideds map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final int totalCount = reader.readInt(FIELDS[1]);
        final List<Edge> edges = reader.readList(FIELDS[2], new ResponseReader.ListReader<Edge>() {
          @Override
          public Edge read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Edge>() {
              @Override
              public Edge read(ResponseReader reader) {
                return edgeMapper.map(reader);
              }
            });
          }
        });
        return new Voideds(typename, totalCount, edges);
      }
    }
  }

  /**
   * One voided record. Its toString labels it "Node", the name the field has in the query.
   */
  public static class Node2 {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("purchase_id", "purchase_id", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    /**
     * Read through the CustomType.ID adapter but stored as a String.
     */
    final String id;

    /**
     * Null when the response has no purchase_id object.
     */
    final PurchaseId purchaseId;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public Node2(String typename, String id, PurchaseId purchaseId) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.purchaseId = purchaseId;
    }

    public String getId() {
      return this.id;
    }

    public PurchaseId getPurchaseId() {
      return this.purchaseId;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        StringBuilder sb = new StringBuilder();
        sb.append("Node{");
        sb.append("__typename=").append(typename).append(", ");
        sb.append("id=").append(id).append(", ");
        sb.append("purchase_id=").append(purchaseId);
        sb.append("}");
        cachedString = sb.toString();
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Node2) {
        Node2 that = (Node2) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && (this.purchaseId == null ? that.purchaseId == null : this.purchaseId.equals(that.purchaseId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same scheme as the other models: a null purchaseId adds 0, so two nodes with the same
      // typename and id and no purchase hash alike.
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (purchaseId == null) ? 0 : purchaseId.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    public static final class NodeMapper implements ResponseFieldMapper<Node2> {
      final PurchaseId.PurchaseIdMapper purchaseIdMapper = new PurchaseId.PurchaseIdMapper();

      @Override
      public Node2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // FIELDS[1] was created with forCustomType, so the cast to CustomTypeField is what lets
        // readCustomType find the ID adapter.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final PurchaseId purchaseId = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<PurchaseId>() {
          @Override
          public PurchaseId read(ResponseReader reader) {
            return purchaseIdMapper.map(reader);
          }
        });
        return new Node2(typename, id, purchaseId);
      }
    }
  }

  /**
   * Purchase details of a voided record. currency and price are required, while item_id is
   * optional.
   */
  public static class PurchaseId {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("item_id", "item_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("currency", "currency", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("price", "price", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final ItemId itemId;

    final String currency;

    /**
     * A primitive double, so a missing price cannot be represented; the field is marked required
     * in FIELDS.
     */
    final double price;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public PurchaseId(String typename, ItemId itemId, String currency, double price) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.itemId = itemId;
      // Rejects a null currency; the response must always carry one.
      this.currency = Utils.checkNotNull(currency, "currency == null");
      this.price = price;
    }

    public ItemId getItemId() {
      return this.itemId;
    }

    public String getCurrency() {
      return this.currency;
    }

    public double getPrice() {
      return this.price;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        StringBuilder sb = new StringBuilder();
        sb.append("Purchase_id{");
        sb.append("__typename=").append(typename).append(", ");
        sb.append("item_id=").append(itemId).append(", ");
        sb.append("currency=").append(currency).append(", ");
        sb.append("price=").append(price);
        sb.append("}");
        cachedString = sb.toString();
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PurchaseId) {
        PurchaseId that = (PurchaseId) o;
        return this.typename.equals(that.typename)
         && (this.itemId == null ? that.itemId == null : this.itemId.equals(that.itemId))
         && this.currency.equals(that.currency)
         && Double.doubleToLongBits(this.price) == Double.doubleToLongBits(that.price);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (itemId == null) ? 0 : itemId.hashCode();
        h *= 1000003;
        h ^= currency.hashCode();
        h *= 1000003;
        // Double.valueOf(price).hashCode is derived from the same bit pattern that equals
        // compares.
        h ^= Double.valueOf(price).hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    public static final class PurchaseIdMapper implements ResponseFieldMapper<PurchaseId> {
      final ItemId.ItemIdMapper itemIdMapper = new ItemId.ItemIdMapper();

      @Override
      public PurchaseId map(ResponseReader reader) {
        // Reads the fields in FIELDS order: typename, nested item_id, currency, then price.
        final String typename = reader.readString(FIELDS[0]);
        final ItemId itemId = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<ItemId>() {
          @Override
          public ItemId read(ResponseReader reader) {
            return itemIdMapper.map(reader);
          }
        });
        final String currency = reader.readString(FIELDS[2]);
        final double price = reader.readDouble(FIELDS[3]);
        return new PurchaseId(typename, itemId, currency, price);
      }
    }
  }

  /**
   * Wrapper around one node in the edges list; node is optional.
   */
  public static class Edge {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("node", "node", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final Node2 node;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public Edge(String typename, Node2 node) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.node = node;
    }

    public Node2 getNode() {
      return this.node;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        StringBuilder sb = new StringBuilder();
        sb.append("Edge{");
        sb.append("__typename=").append(typename).append(", ");
        sb.append("node=").append(node);
        sb.append("}");
        cachedString = sb.toString();
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Edge) {
        Edge that = (Edge) o;
        return this.typename.equals(that.typename)
         && (this.node == null ? that.node == null : this.node.equals(that.node));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (node == null) ? 0 : node.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    /**
     * Holds one NodeMapper and reuses it for every edge in the list.
     */
    public static final class EdgeMapper implements ResponseFieldMapper<Edge> {
      final Node2.NodeMapper nodeMapper = new Node2.NodeMapper();

      @Override
      public Edge map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Node2 node = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Node2>() {
          @Override
          public Node2 read(ResponseReader reader) {
            return nodeMapper.map(reader);
          }
        });
        return new Edge(typename, node);
      }
    }
  }

  /**
   * Store item of a voided purchase. All three fields are required, and the constructor rejects a
   * null in any of them.
   */
  public static class ItemId {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("store_item_id", "store_item_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    /**
     * Mapped from the response field store_item_id.
     */
    final String storeItemId;

    final String name;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public ItemId(String typename, String storeItemId, String name) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.storeItemId = Utils.checkNotNull(storeItemId, "store_item_id == null");
      this.name = Utils.checkNotNull(name, "name == null");
    }

    public String getStoreItemId() {
      return this.storeItemId;
    }

    public String getName() {
      return this.name;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        StringBuilder sb = new StringBuilder();
        sb.append("Item_id{");
        sb.append("__typename=").append(typename).append(", ");
        sb.append("store_item_id=").append(storeItemId).append(", ");
        sb.append("name=").append(name);
        sb.append("}");
        cachedString = sb.toString();
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ItemId) {
        ItemId that = (ItemId) o;
        // Fields are non-null after construction, so equals compares them directly without null
        // checks.
        return this.typename.equals(that.typename)
         && this.storeItemId.equals(that.storeItemId)
         && this.name.equals(that.name);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= storeItemId.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    public static final class ItemIdMapper implements ResponseFieldMapper<ItemId> {
      @Override
      public ItemId map(ResponseReader reader) {
        // All three are plain string reads in FIELDS order; a missing value fails in the ItemId
        // constructor.
        final String typename = reader.readString(FIELDS[0]);
        final String storeItemId = reader.readString(FIELDS[1]);
        final String name = reader.readString(FIELDS[2]);
        return new ItemId(typename, storeItemId, name);
      }
    }
  }

  /**
   * Root of the response. voideds is optional, so a result with no record of it parses to a Data
   * whose voideds is null.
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
     * Each argument is given as a map with kind "Variable" and a variableName, so Apollo takes the
     * actual projectId and memberId from the operation's Variables rather than from constants.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("voideds", "voideds", new UnmodifiableMapBuilder<String, Object>(2).put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "projectId")
        .build()).put("memberId", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "memberId")
        .build()).build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server returns no voideds object.
     */
    final Voideds voideds;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public Data(Voideds voideds) {
      this.voideds = voideds;
    }

    public Voideds getVoideds() {
      return this.voideds;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        StringBuilder sb = new StringBuilder();
        sb.append("Data{");
        sb.append("voideds=").append(voideds);
        sb.append("}");
        cachedString = sb.toString();
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.voideds == null ? that.voideds == null : this.voideds.equals(that.voideds));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        // When voideds is null, h = 1 * 1000003 ^ 0 = 1000003.
        h ^= (voideds == null) ? 0 : voideds.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    /**
     * Entry point for parsing; responseFieldMapper returns a new one for each call.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final Voideds.VoidedsMapper voidedsMapper = new Voideds.VoidedsMapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the one root field and hands its object to VoidedsMapper. That call goes on down
        // through the edge, node, purchase and item mappers.
        final Voideds voideds = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Voideds>() {
          @Override
          public Voideds read(ResponseReader reader) {
            return voidedsMapper.map(reader);
          }
        });
        return new Data(voideds);
      }
    }
  }
}
