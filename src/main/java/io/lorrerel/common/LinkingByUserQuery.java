/*
 * Runs a GraphQL query that looks up one linking record by project id, username and provider, and
 * turns the JSON reply into immutable value objects. Callers fill a Builder, whose unset variables
 * stay absent so that Variables leaves them out of both valueMap and the marshalled request. The
 * query supplies the minified document and variables to OperationRequestBodyComposer when sending.
 * On the way back, parse hands the reply to SimpleOperationResponseParser, which runs Data.Mapper;
 * that mapper reads linkingByUser through LinkingByUser.Mapper, which reads member_id through
 * MemberId.Mapper. Each mapper reads by index into its type's FIELDS array, so array order and
 * read order must stay in step.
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
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import type.CustomType;

public final class LinkingByUserQuery implements Query<LinkingByUserQuery.Data, LinkingByUserQuery.Data, LinkingByUserQuery.Variables> {
  /**
   * Text sent when the request includes the query document; its selection set has to match the
   * FIELDS arrays below, otherwise the mappers look for keys the reply never contains.
   */
  public static final String OPERATION_DEFINITION = QueryDocumentMinifier.minify(
    "query LinkingByUser($project_id: String, $username: String, $provider: String) {\n"
        + "  linkingByUser(project_id: $project_id, username: $username, provider: $provider) {\n"
        + "    __typename\n"
        + "    id\n"
        + "    username\n"
        + "    member_id {\n"
        + "      __typename\n"
        + "      id\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * Returned by name(); the string is the same operation name written in OPERATION_DEFINITION and
   * must be kept equal to it by hand.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "LinkingByUser";
    }
  };

  private final Variables variables;

  /**
   * The Input wrappers themselves must be non-null, and each check throws before Variables is
   * built; an Input may still be absent or hold a null value, and Variables treats those two cases
   * differently.
   */
  public LinkingByUserQuery(Input<String> projectId, Input<String> username,
      Input<String> provider) {
    Utils.checkNotNull(projectId, "project_id == null");
    Utils.checkNotNull(username, "username == null");
    Utils.checkNotNull(provider, "provider == null");
    this.variables = new Variables(projectId, username, provider);
  }

  @Override
  public String operationId() {
    // Fixed literal used as this operation's id in persisted-query requests; it does not follow
    // edits to OPERATION_DEFINITION on its own.
    return "f36bfaa6b766f10da84c8071bfe4ae881192f0e8f8b66e20accfdc0b9e2232c8";
  }

  @Override
  public String queryDocument() {
    return OPERATION_DEFINITION;
  }

  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A new mapper per call; each one builds its own nested LinkingByUser and MemberId mappers.
    return new Data.Mapper();
  }

  @Override
  public ByteString composeRequestBody(boolean persistedQuery, boolean includeQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Both flags are passed unchanged to the composer along with this query, which provides
    // operationId, queryDocument and variables.
    return OperationRequestBodyComposer.compose(this, persistedQuery, includeQueryDocument, scalarTypeAdapters);
  }

  @Override
  public Response<LinkingByUserQuery.Data> parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    // Every other parse overload ends here; the parser builds Data through responseFieldMapper.
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response<LinkingByUserQuery.Data> parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
    // Copies the bytes into an okio Buffer so the BufferedSource overload can read them.
    return parse(new Buffer().write(bytes), adapters);
  }

  @Override
  public Response<LinkingByUserQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<LinkingByUserQuery.Data> parse(ByteString bytes) throws IOException {
    return parse(bytes, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
    // Shorthand for a normal request: persistedQuery false, query document included.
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

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each field starts absent, so a setter never called leaves that variable out of the request,
   * while a setter called with null makes it defined with a null value.
   */
  public static final class Builder {
    private Input<String> projectId = Input.absent();

    private Input<String> username = Input.absent();

    private Input<String> provider = Input.absent();

    Builder() {
    }

    public Builder projectId(String projectId) {
      this.projectId = Input.fromNullable(projectId);
      return this;
    }

    public Builder username(String username) {
      this.username = Input.fromNullable(username);
      return this;
    }

    public Builder provider(String provider) {
      this.provider = Input.fromNullable(provider);
      return this;
    }

    /**
     * The builder is not reset, so calling build again makes another query with the same inputs.
     */
    public LinkingByUserQuery build() {
      return new LinkingByUserQuery(projectId, username, provider);
    }
  }

  /**
   * Holds the three inputs and a name-to-value map of only the defined ones; for example
   * builder().username("a").build() gives a valueMap of just {username=a}, and the marshaller
   * writes only username.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<String> projectId;

    private final Input<String> username;

    private final Input<String> provider;

    /**
     * LinkedHashMap keeps entries in insertion order (project_id, username, provider), matching
     * the marshaller's write order.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<String> projectId, Input<String> username, Input<String> provider) {
      this.projectId = projectId;
      this.username = username;
      this.provider = provider;
      if (projectId.defined) {
        this.valueMap.put("project_id", projectId.value);
      }
      if (username.defined) {
        this.valueMap.put("username", username.value);
      }
      if (provider.defined) {
        this.valueMap.put("provider", provider.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view, so callers cannot add or remove variables after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // value is typed Object, hence the cast; a defined input holding null passes that null
          // on to the writer.
          if (projectId.defined) {
            writer.writeString("project_id", (String) projectId.value);
          }
          if (username.defined) {
            writer.writeString("username", (String) username.value);
          }
          if (provider.defined) {
            writer.writeString("provider", (String) provider.value);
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
     * Single root field whose arguments point at the query variables by name instead of holding
     * literal values; the true flag marks linkingByUser as nullable.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("linkingByUser", "linkingByUser", new UnmodifiableMapBuilder<String, Object>(3)
        .put("project_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "project_id")
          .build())
        .put("username", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "username")
          .build())
        .put("provider", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "provider")
          .build())
        .build()
      , true, Collections.emptyList())
    };

    final LinkingByUser linkingByUser;

    /**
     * These caches are filled on first use; volatile makes a computed value visible to other
     * threads, and a race only recomputes the same result.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(LinkingByUser linkingByUser) {
      this.linkingByUser = linkingByUser;
    }

    public LinkingByUser linkingByUser() {
      return this.linkingByUser;
    }

    @SuppressWarnings("FieldCanBeLocal")
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final LinkingByUser.Mapper linkingByUserFieldMapper = new LinkingByUser.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final LinkingByUser linkingByUser = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<LinkingByUser>() {
          @Override
          public LinkingByUser read(ResponseReader reader) {
            return linkingByUserFieldMapper.map(reader);
          }
        });
        // linkingByUser is null when the reply holds null for that field, since Data's constructor
        // does not check it.
        return new Data(linkingByUser);
      }
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "linkingByUser=" + linkingByUser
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
        return ((this.linkingByUser == null) ? (that.linkingByUser == null) : this.linkingByUser.equals(that.linkingByUser));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starts at 1, multiplies by 1000003 and XORs in the field's hash, with null counting as 0;
      // a Data with no linkingByUser hashes to 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (linkingByUser == null) ? 0 : linkingByUser.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
  }

  public static class LinkingByUser {
    /**
     * Mapper reads these by index in this order; id is a custom scalar mapped to String through
     * CustomType.ID, and only member_id is marked nullable (true).
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("username", "username", null, false, Collections.emptyList()),
      ResponseField.forObject("member_id", "member_id", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String username;

    final MemberId memberId;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * typename, id and username must be non-null or the constructor throws, while memberId may be
     * null.
     */
    public LinkingByUser(String typename, String id, String username, MemberId memberId) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.username = Utils.checkNotNull(username, "username == null");
      this.memberId = memberId;
    }

    public MemberId memberId() {
      return this.memberId;
    }

    @SuppressWarnings("FieldCanBeLocal")
    public static final class Mapper implements ResponseFieldMapper<LinkingByUser> {
      final MemberId.Mapper memberIdFieldMapper = new MemberId.Mapper();

      @Override
      public LinkingByUser map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // forCustomType builds a ResponseField.CustomTypeField, which is why the cast on FIELDS[1]
        // holds.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String username = reader.readString(FIELDS[2]);
        final MemberId memberId = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<MemberId>() {
          @Override
          public MemberId read(ResponseReader reader) {
            return memberIdFieldMapper.map(reader);
          }
        });
        return new LinkingByUser(typename, id, username, memberId);
      }
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "LinkingByUser{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "username=" + username + ", "
          + "member_id=" + memberId
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LinkingByUser) {
        LinkingByUser that = (LinkingByUser) o;
        // The three required fields are compared directly because the constructor rules out null;
        // memberId uses a null-safe comparison.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.username.equals(that.username)
         && ((this.memberId == null) ? (that.memberId == null) : this.memberId.equals(that.memberId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-and-XOR scheme over four fields in a fixed order; swapping the order of the
      // steps changes every stored hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= username.hashCode();
        h *= 1000003;
        h ^= (memberId == null) ? 0 : memberId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
  }

  public static class MemberId {
    /**
     * Both fields are required; member_id's object is read through these two entries.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public MemberId(String typename, String id) {
      // Both values must be non-null or the constructor throws.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public String id() {
      return this.id;
    }

    public static final class Mapper implements ResponseFieldMapper<MemberId> {

      @Override
      public MemberId map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new MemberId(typename, id);
      }
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The label in this text is Member_id, not the class name.
        $toString = "Member_id{"
          + "__typename=" + typename + ", "
          + "id=" + id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MemberId) {
        MemberId that = (MemberId) o;
        // No null checks are needed here because the constructor rejects null for both fields.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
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
        h ^= id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
  }
}
