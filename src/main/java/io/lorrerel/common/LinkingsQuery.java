/*
 * Requests one page of linkings by offset and per_page and maps the reply into a tree of Data,
 * Linkings, a list of Edge, and a Node2 on each edge. The Builder leaves each paging variable
 * absent unless set, and Variables sends only the defined ones. The parse overloads hand the reply
 * to SimpleOperationResponseParser, which runs Data.Mapper. Linkings.Mapper then reads edges
 * element by element through Edge.Mapper, and each edge reads its node through Node2.Mapper. Each
 * mapper reads by index into its type's FIELDS array, so that order must match the reads and the
 * document's selection set.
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
import type.CustomType;

public final class LinkingsQuery implements Query<LinkingsQuery.Data, LinkingsQuery.Data, LinkingsQuery.Variables> {
  /**
   * Both variables are nullable Ints; the nested selection must stay in step with the FIELDS
   * arrays of Linkings, Edge and Node2, or the mappers look for keys the reply lacks.
   */
  public static final String OPERATION_DEFINITION = QueryDocumentMinifier.minify(
    "query Linkings($offset: Int, $per_page: Int) {\n"
        + "  linkings(offset:$offset, per_page:$per_page) {\n"
        + "    __typename\n"
        + "    edges {\n"
        + "      __typename\n"
        + "      node {\n"
        + "        __typename\n"
        + "        id\n"
        + "        username\n"
        + "        provider\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * Returned by name(); keep the string equal to the operation name in OPERATION_DEFINITION.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "Linkings";
    }
  };

  private final Variables variables;

  /**
   * The two Input wrappers must be non-null, or the checks throw before Variables is built; each
   * may still be absent or defined with a null value.
   */
  public LinkingsQuery(Input<Integer> offset, Input<Integer> perPage) {
    Utils.checkNotNull(offset, "offset == null");
    Utils.checkNotNull(perPage, "per_page == null");
    this.variables = new Variables(offset, perPage);
  }

  @Override
  public String operationId() {
    // Fixed literal used as the operation id for persisted-query requests; it does not change when
    // OPERATION_DEFINITION is edited.
    return "a19587152377a7f553d2e61d7f03a6e7f03724eb58ea24be1a97b9b93187282d";
  }

  @Override
  public String queryDocument() {
    return OPERATION_DEFINITION;
  }

  @Override
  public Data wrapData(Data data) {
    // Raw and wrapped data share one type, so no conversion happens.
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A new mapper for each call, with its own chain of Linkings, Edge and Node2 mappers.
    return new Data.Mapper();
  }

  @Override
  public ByteString composeRequestBody(boolean persistedQuery, boolean includeQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Flags go unchanged to the composer, which draws the id, document and variables from this
    // query.
    return OperationRequestBodyComposer.compose(this, persistedQuery, includeQueryDocument, scalarTypeAdapters);
  }

  @Override
  public Response<LinkingsQuery.Data> parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    // All parse overloads arrive here; the parser builds Data via responseFieldMapper.
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response<LinkingsQuery.Data> parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
    // The bytes are copied into an okio Buffer so the BufferedSource overload can read them.
    return parse(new Buffer().write(bytes), adapters);
  }

  @Override
  public Response<LinkingsQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<LinkingsQuery.Data> parse(ByteString bytes) throws IOException {
    return parse(bytes, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
    return OperationRequestBodyComposer.compose(this, false, true, adapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Plain request: not persisted, document included, default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setters take boxed Integer, so perPage(null) sends an explicit null, while never calling
   * perPage leaves per_page out of the request.
   */
  public static final class Builder {
    private Input<Integer> offset = Input.absent();

    private Input<Integer> perPage = Input.absent();

    Builder() {
    }

    public Builder offset(Integer offset) {
      this.offset = Input.fromNullable(offset);
      return this;
    }

    public Builder perPage(Integer perPage) {
      this.perPage = Input.fromNullable(perPage);
      return this;
    }

    public LinkingsQuery build() {
      return new LinkingsQuery(offset, perPage);
    }
  }

  /**
   * Keeps both inputs and a map of only the defined ones; for example builder().offset(20).build()
   * gives valueMap {offset=20}, and the marshaller writes offset alone.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<Integer> offset;

    private final Input<Integer> perPage;

    /**
     * Insertion order is offset then per_page, the same order the marshaller writes.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<Integer> offset, Input<Integer> perPage) {
      this.offset = offset;
      this.perPage = perPage;
      if (offset.defined) {
        this.valueMap.put("offset", offset.value);
      }
      if (perPage.defined) {
        this.valueMap.put("per_page", perPage.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the internal map.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (offset.defined) {
            // writeInt takes the boxed Integer, so a defined null is handed to the writer without
            // unboxing.
            writer.writeInt("offset", (Integer) offset.value);
          }
          if (perPage.defined) {
            writer.writeInt("per_page", (Integer) perPage.value);
          }
        }
      };
    }
  }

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
     * One root field whose two arguments refer to the offset and per_page variables by name; the
     * true flag marks linkings as nullable.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("linkings", "linkings", new UnmodifiableMapBuilder<String, Object>(2)
        .put("offset", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "offset")
          .build())
        .put("per_page", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "per_page")
          .build())
        .build()
      , true, Collections.emptyList())
    };

    final Linkings linkings;

    /**
     * Filled on first call; volatile publishes the cached value across threads, and a race only
     * repeats the same computation.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(Linkings linkings) {
      this.linkings = linkings;
    }

    public Linkings linkings() {
      return this.linkings;
    }

    @SuppressWarnings("FieldCanBeLocal")
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Linkings.Mapper linkingsFieldMapper = new Linkings.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final Linkings linkings = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Linkings>() {
          @Override
          public Linkings read(ResponseReader reader) {
            return linkingsFieldMapper.map(reader);
          }
        });
        // linkings may be null when the reply has null there; the constructor accepts it.
        return new Data(linkings);
      }
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "linkings=" + linkings
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.linkings == null) ? (that.linkings == null) : this.linkings.equals(that.linkings));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For a null linkings this gives 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (linkings == null) ? 0 : linkings.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
  }

  public static class Linkings {
    /**
     * Order matches the Mapper's reads: typename at 0, edges at 1; edges is marked nullable
     * (true).
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("edges", "edges", null, true, Collections.emptyList())
    };

    final String typename;

    final List<Edge> edges;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * typename must be non-null or the constructor throws; a null edges is kept as is.
     */
    public Linkings(String typename, List<Edge> edges) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.edges = edges;
    }

    public List<Edge> edges() {
      return this.edges;
    }

    @SuppressWarnings("FieldCanBeLocal")
    public static final class Mapper implements ResponseFieldMapper<Linkings> {
      final Edge.Mapper edgeFieldMapper = new Edge.Mapper();

      @Override
      public Linkings map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // readList calls this ListReader once per element; each element is opened as an object and
        // mapped by the one edgeFieldMapper, so the result keeps the reply's order.
        final List<Edge> edges = reader.readList(FIELDS[1], new ResponseReader.ListReader<Edge>() {
          @Override
          public Edge read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Edge>() {
              @Override
              public Edge read(ResponseReader reader) {
                return edgeFieldMapper.map(reader);
              }
            });
          }
        });
        return new Linkings(typename, edges);
      }
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Linkings{"
          + "__typename=" + typename + ", "
          + "edges=" + edges
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Linkings) {
        Linkings that = (Linkings) o;
        // List equality is element by element and in order, so the same edges in another order
        // make two Linkings unequal.
        return this.typename.equals(that.typename)
         && ((this.edges == null) ? (that.edges == null) : this.edges.equals(that.edges));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        // List hashing also depends on element order; int multiplication here wraps on overflow
        // without error, which only spreads the bits.
        h ^= (edges == null) ? 0 : edges.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
  }

  public static class Edge {
    /**
     * node is the only nullable entry; typename is required.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("node", "node", null, true, Collections.emptyList())
    };

    final String typename;

    final Node2 node;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * typename must be non-null or the constructor throws; node may be null.
     */
    public Edge(String typename, Node2 node) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.node = node;
    }

    public Node2 node() {
      return this.node;
    }

    @SuppressWarnings("FieldCanBeLocal")
    public static final class Mapper implements ResponseFieldMapper<Edge> {
      final Node2.Mapper node2FieldMapper = new Node2.Mapper();

      @Override
      public Edge map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The node object is read with a nested reader and handed to the shared Node2 mapper.
        final Node2 node = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Node2>() {
          @Override
          public Node2 read(ResponseReader reader) {
            return node2FieldMapper.map(reader);
          }
        });
        return new Edge(typename, node);
      }
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Edge{"
          + "__typename=" + typename + ", "
          + "node=" + node
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Edge) {
        Edge that = (Edge) o;
        // typename is compared directly since the constructor ensures it is non-null; node needs
        // the null-safe branch.
        return this.typename.equals(that.typename)
         && ((this.node == null) ? (that.node == null) : this.node.equals(that.node));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        // A missing node contributes 0, so two edges with the same typename and no node hash
        // alike.
        h ^= (node == null) ? 0 : node.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
  }

  public static class Node2 {
    /**
     * Every field is required here (false), and Mapper reads them in this exact index order.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("username", "username", null, false, Collections.emptyList()),
      ResponseField.forString("provider", "provider", null, false, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String username;

    final String provider;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * All four values must be non-null, or the constructor throws.
     */
    public Node2(String typename, String id, String username, String provider) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.username = Utils.checkNotNull(username, "username == null");
      this.provider = Utils.checkNotNull(provider, "provider == null");
    }

    public String id() {
      return this.id;
    }

    public String provider() {
      return this.provider;
    }

    public static final class Mapper implements ResponseFieldMapper<Node2> {

      @Override
      public Node2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The cast holds because forCustomType builds a CustomTypeField; CustomType.ID yields the
        // id as a String.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String username = reader.readString(FIELDS[2]);
        final String provider = reader.readString(FIELDS[3]);
        return new Node2(typename, id, username, provider);
      }
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The label in this text is Node, not the class name.
        $toString = "Node{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "username=" + username + ", "
          + "provider=" + provider
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Node2) {
        Node2 that = (Node2) o;
        // Direct comparison of all four fields is possible because the constructor rejects null
        // for each.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.username.equals(that.username)
         && this.provider.equals(that.provider);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Mixes the four field hashes in order, multiplying by 1000003 before each XOR; reordering
        // the steps changes the result.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= username.hashCode();
        h *= 1000003;
        h ^= provider.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
  }
}
