/*
 * Describes the GraphQL mutation setMember to an Apollo client: the query text, an operation id,
 * the input variables, and the mappers that turn a JSON reply into typed objects. Callers create
 * an instance through Builder. Its thirteen Input fields pass the constructor's null checks into
 * Variables, which keeps only the defined inputs for both its value map and its request
 * marshaller. OperationRequestBodyComposer builds the request body from this object.
 * SimpleOperationResponseParser reads the reply and drives Data.Mapper, which calls
 * SetMember.Mapper, Member.Mapper and Agree.Mapper down the nested selection. The response classes
 * are immutable and cache their toString and hashCode results after the first call.
 */
package io.lorrerel.common;

import com.apollographql.apollo.api.Input;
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
import type.GDPRInput;

/**
 * Data is both the raw and the wrapped result type, so no conversion step is needed between
 * parsing and returning a result.
 */
public final class SetMemberMutation implements Mutation<SetMemberMutation.Data, SetMemberMutation.Data, SetMemberMutation.Variables> {
    /**
     * Returned by operationId() and handed to OperationRequestBodyComposer with the rest of the
     * operation, which can use it when composeRequestBody is called with autoPersistQueries set to
     * true.
     */
    public static final String OPERATION_ID = "330eb5396d5ae277c4267263b4b870bdd471fe870ca1bcc49db8a28434ba20ef";

    /**
     * Minified once, when the class loads. Every $name here must match a key written by Variables,
     * in both valueMap and the marshaller, and a variableName in Data.FIELDS. The selected fields
     * must match the FIELDS arrays of SetMember, Member and Agree, because the mappers read the
     * reply through those descriptors.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation setMember($projectId: String, $adid: String, $device: String, $network: String, $version: String, $model: String, $token: String, $push: Boolean, $night: Boolean, $ad: Boolean, $agree_termsofuse:Boolean, $agree_privacypolicy:Boolean, $gdpr:GDPRInput) {\n"
                    + "  setMember(input: {projectId: $projectId, adid: $adid, device: $device, network: $network, version: $version, model: $model, token: $token, push: $push, night: $night, ad: $ad, agree_termsofuse: $agree_termsofuse, agree_privacypolicy: $agree_privacypolicy, gdpr: $gdpr}) {\n"
                    + "    __typename\n"
                    + "    member {\n"
                    + "      __typename\n"
                    + "      id\n"
                    + "      push\n"
                    + "      night\n"
                    + "      ad\n"
                    + "      agree {\n"
                    + "        __typename\n"
                    + "        termsofuse\n"
                    + "        privacypolicy\n"
                    + "        termsofuseAt\n"
                    + "        privacypolicyAt\n"
                    + "      }\n"
                    + "    }\n"
                    + "  }\n"
                    + "}");

    /**
     * One shared instance returned by name(). The string matches the operation name written in
     * QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "setMember";
        }
    };

    /**
     * Built once in the constructor and never replaced, so variables() returns the same object on
     * every call.
     */
    private final SetMemberMutation.Variables variables;

    /**
     * Each argument must be a non-null Input wrapper. A missing value is expressed with
     * Input.absent(), never with a null reference, and a null argument makes Utils.checkNotNull
     * throw before Variables is created.
     */
    public SetMemberMutation(@NotNull Input<String> projectId, @NotNull Input<String> adid, @NotNull Input<String> device,
                             @NotNull Input<String> network, @NotNull Input<String> version, @NotNull Input<String> model,
                             @NotNull Input<String> token, @NotNull Input<Boolean> push, @NotNull Input<Boolean> night,
                             @NotNull Input<Boolean> ad, @NotNull Input<Boolean> agree_termsofuse, @NotNull Input<Boolean> agree_privacypolicy, @NotNull Input<GDPRInput> gdpr) {
        Utils.checkNotNull(projectId, "projectId == null");
        Utils.checkNotNull(adid, "adid == null");
        Utils.checkNotNull(device, "device == null");
        Utils.checkNotNull(network, "network == null");
        Utils.checkNotNull(version, "version == null");
        Utils.checkNotNull(model, "model == null");
        Utils.checkNotNull(token, "token == null");
        Utils.checkNotNull(push, "push == null");
        Utils.checkNotNull(night, "night == null");
        Utils.checkNotNull(ad, "ad == null");
        Utils.checkNotNull(agree_termsofuse, "agree_termsofuse == null");
        Utils.checkNotNull(agree_privacypolicy, "agree_privacypolicy == null");
        Utils.checkNotNull(gdpr, "gdpr == null");
        // Variables copies the defined inputs into its value map as it is built, so this
        // mutation's variables are fixed from here on.
        variables = new SetMemberMutation.Variables(projectId, adid, device, network, version, model, token, push, night, ad, agree_termsofuse, agree_privacypolicy, gdpr);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Identity: the raw and the final result type are both Data, so the parsed object is returned
     * unchanged.
     */
    @Override
    public SetMemberMutation.Data wrapData(SetMemberMutation.Data data) {
        return data;
    }

    @Override
    public SetMemberMutation.Variables variables() {
        return variables;
    }

    /**
     * Returns a new mapper on each call. The mapper holds its own nested mappers for SetMember,
     * Member and Agree and reuses them for every nested object it reads.
     */
    @Override
    public ResponseFieldMapper<SetMemberMutation.Data> responseFieldMapper() {
        return new SetMemberMutation.Data.Mapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * The two flags decide whether the operation id and the document text go into the body.
     * Building the body is left entirely to OperationRequestBodyComposer.
     */
    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    /**
     * Every other parse overload ends here. The parser reads the JSON reply and hands its data
     * object to the mapper from responseFieldMapper().
     */
    @Override
    public Response<SetMemberMutation.Data> parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, adapters);
    }

    /**
     * Wraps the bytes in an okio Buffer so the stream overload can read them.
     */
    @Override
    public Response<SetMemberMutation.Data> parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
        return parse(new Buffer().write(bytes), adapters);
    }

    /**
     * Uses the default scalar adapters when the caller supplies none.
     */
    @Override
    public Response<SetMemberMutation.Data> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<SetMemberMutation.Data> parse(ByteString bytes) throws IOException {
        return parse(bytes, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Always sends the full document with persisted-query mode off, the same as
     * composeRequestBody(false, true, adapters).
     */
    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
        return OperationRequestBodyComposer.compose(this, false, true, adapters);
    }

    @Override
    public ByteString composeRequestBody() {
        // Same as the overload above, but with the default scalar adapters.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Usual way to create the mutation. Every field starts absent, so any field the caller never
     * sets is left out of the request.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Setters replace whole Input objects instead of changing them. A mutation that is already
     * built therefore keeps its values even if the builder is used again afterwards.
     */
    public static final class Builder {
        /**
         * Absent means the variable is not written at all, which is not the same as sending an
         * explicit null.
         */
        private Input<String> projectId = Input.absent();

        private Input<String> adid = Input.absent();

        private Input<String> device = Input.absent();

        private Input<String> network = Input.absent();

        private Input<String> version = Input.absent();

        private Input<String> model = Input.absent();

        private Input<String> token = Input.absent();

        private Input<Boolean> push = Input.absent();

        private Input<Boolean> night = Input.absent();

        private Input<Boolean> ad = Input.absent();

        private Input<Boolean> agree_termsofuse = Input.absent();

        private Input<Boolean> agree_privacypolicy = Input.absent();

        private Input<GDPRInput> gdpr = Input.absent();

        Builder() {

        }

        /**
         * Input.fromNullable marks the input as defined even when the value is null. Calling this
         * or any other setter with null therefore sends an explicit null instead of leaving the
         * field out.
         */
        public Builder projectId(@Nullable String projectId) {
            this.projectId = Input.fromNullable(projectId);
            return this;
        }

        public Builder adid(@Nullable String adid) {
            this.adid = Input.fromNullable(adid);
            return this;
        }

        public Builder device(@Nullable String device) {
            this.device = Input.fromNullable(device);
            return this;
        }

        public Builder network(@Nullable String network) {
            this.network = Input.fromNullable(network);
            return this;
        }

        public Builder version(@Nullable String version) {
            this.version = Input.fromNullable(version);
            return this;
        }

        public Builder model(@Nullable String model) {
            this.model = Input.fromNullable(model);
            return this;
        }

        public Builder token(@Nullable String token) {
            this.token = Input.fromNullable(token);
            return this;
        }

        /**
         * The Boolean setters follow the same rule: push(null) sends push as null, while never
         * calling push leaves it out.
         */
        public Builder push(@Nullable Boolean push) {
            this.push = Input.fromNullable(push);
            return this;
        }

        public Builder night(@Nullable Boolean night) {
            this.night = Input.fromNullable(night);
            return this;
        }

        public Builder ad(@Nullable Boolean ad) {
            this.ad = Input.fromNullable(ad);
            return this;
        }

        public Builder agree_termsofuse(@Nullable Boolean agree_termsofuse) {
            this.agree_termsofuse = Input.fromNullable(agree_termsofuse);
            return this;
        }

        public Builder agree_privacypolicy(@Nullable Boolean agree_privacypolicy) {
            this.agree_privacypolicy = Input.fromNullable(agree_privacypolicy);
            return this;
        }

        /**
         * A gdpr set to null is still defined, so the marshaller writes it as an object field
         * whose marshaller is null.
         */
        public Builder gdpr(@Nullable GDPRInput gdpr) {
            this.gdpr = Input.fromNullable(gdpr);
            return this;
        }

        /**
         * The constructor's null checks cannot fail from here: every field starts as
         * Input.absent(), and every setter assigns the non-null Input that fromNullable returns.
         */
        public SetMemberMutation build() {
            return new SetMemberMutation(projectId, adid, device, network, version, model, token, push, night, ad, agree_termsofuse, agree_privacypolicy, gdpr);
        }
    }

    /**
     * Holds the wrapped inputs and exposes them in two forms: a name-to-value map, and a
     * marshaller that writes them into the request JSON. Both forms test the same defined flags,
     * so they always agree on which variables exist.
     */
    public static final class Variables extends Operation.Variables {
        private final Input<String> projectId;

        private final Input<String> adid;

        private final Input<String> device;

        private final Input<String> network;

        private final Input<String> version;

        private final Input<String> model;

        private final Input<String> token;

        private final Input<Boolean> push;

        private final Input<Boolean> night;

        private final Input<Boolean> ad;

        private final Input<Boolean> agree_termsofuse;

        private final Input<Boolean> agree_privacypolicy;

        private final Input<GDPRInput> gdpr;

        /**
         * Insertion order follows the put order in the constructor, which is also the variable
         * order in QUERY_DOCUMENT. The field is transient, so Java serialization skips it.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(@NotNull Input<String> projectId, @NotNull Input<String> adid, @NotNull Input<String> device,
                  @NotNull Input<String> network, @NotNull Input<String> version, @NotNull Input<String> model,
                  @NotNull Input<String> token, @NotNull Input<Boolean> push, @NotNull Input<Boolean> night,
                  @NotNull Input<Boolean> ad, @NotNull Input<Boolean> agree_termsofuse, @NotNull Input<Boolean> agree_privacypolicy, @NotNull Input<GDPRInput> gdpr) {
            this.projectId = projectId;
            this.adid = adid;
            this.device = device;
            this.network = network;
            this.version = version;
            this.model = model;
            this.token = token;
            this.push = push;
            this.night = night;
            this.ad = ad;
            this.agree_termsofuse = agree_termsofuse;
            this.agree_privacypolicy = agree_privacypolicy;
            this.gdpr = gdpr;
            // Only defined inputs get a key, but a defined input whose value is null still gets
            // one. For example, a Builder that calls only token("t") and push(null) yields the map
            // {token=t, push=null}, and the other eleven names are missing.
            if (projectId.defined) {
                this.valueMap.put("projectId", projectId.value);
            }
            if (adid.defined) {
                this.valueMap.put("adid", adid.value);
            }
            if (device.defined) {
                this.valueMap.put("device", device.value);
            }
            if (network.defined) {
                this.valueMap.put("network", network.value);
            }
            if (version.defined) {
                this.valueMap.put("version", version.value);
            }
            if (model.defined) {
                this.valueMap.put("model", model.value);
            }
            if (token.defined) {
                this.valueMap.put("token", token.value);
            }
            if (push.defined) {
                this.valueMap.put("push", push.value);
            }
            if (night.defined) {
                this.valueMap.put("night", night.value);
            }
            if (ad.defined) {
                this.valueMap.put("ad", ad.value);
            }
            if (agree_termsofuse.defined) {
                this.valueMap.put("agree_termsofuse", agree_termsofuse.value);
            }
            if (agree_privacypolicy.defined) {
                this.valueMap.put("agree_privacypolicy", agree_privacypolicy.value);
            }
            if (gdpr.defined) {
                this.valueMap.put("gdpr", gdpr.value);
            }
        }

        /**
         * A read-only view over the live map: callers can read the variables but cannot add,
         * remove or replace them through it.
         */
        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            // Writes the variables in the same order and under the same names as valueMap. Each
            // field uses the writer call for its GraphQL type: writeString for text, writeBoolean
            // for flags, and writeObject for the nested GDPRInput.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    if (Variables.this.projectId.defined) {
                        writer.writeString("projectId", (String)Variables.this.projectId.value);
                    }
                    if (Variables.this.adid.defined) {
                        writer.writeString("adid", (String)Variables.this.adid.value);
                    }
                    if (Variables.this.device.defined) {
                        writer.writeString("device", (String)Variables.this.device.value);
                    }
                    if (Variables.this.network.defined) {
                        writer.writeString("network", (String)Variables.this.network.value);
                    }
                    if (Variables.this.version.defined) {
                        writer.writeString("version", (String)Variables.this.version.value);
                    }
                    if (Variables.this.model.defined) {
                        writer.writeString("model", (String)Variables.this.model.value);
                    }
                    if (Variables.this.token.defined) {
                        writer.writeString("token", (String)Variables.this.token.value);
                    }
                    if (Variables.this.push.defined) {
                        writer.writeBoolean("push", (Boolean)Variables.this.push.value);
                    }
                    if (Variables.this.night.defined) {
                        writer.writeBoolean("night", (Boolean)Variables.this.night.value);
                    }
                    if (Variables.this.ad.defined) {
                        writer.writeBoolean("ad", (Boolean)Variables.this.ad.value);
                    }
                    if (Variables.this.agree_termsofuse.defined) {
                        writer.writeBoolean("agree_termsofuse", (Boolean)Variables.this.agree_termsofuse.value);
                    }
                    if (Variables.this.agree_privacypolicy.defined) {
                        writer.writeBoolean("agree_privacypolicy", (Boolean)Variables.this.agree_privacypolicy.value);
                    }
                    if (Variables.this.gdpr.defined) {
                        // GDPRInput supplies its own marshaller for its nested fields. If gdpr is
                        // defined but null, the field is written with a null marshaller instead of
                        // being skipped.
                        writer.writeObject("gdpr", Variables.this.gdpr.value != null ? ((GDPRInput)Variables.this.gdpr.value).marshaller() : null);
                    }
                }
            };
        }
    }

    /**
     * Root of the reply; it holds the setMember payload, which may be null.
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
         * Describes the single root field and its arguments. The argument map has one entry,
         * input, whose thirteen entries each refer to a variable by name (kind Variable) instead
         * of holding a literal value. The true flag marks setMember as optional, so a null value
         * is accepted.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forObject("setMember", "setMember",
                        new UnmodifiableMapBuilder(1)
                                .put("input",
                                        new UnmodifiableMapBuilder(13)
                                                .put("projectId", new UnmodifiableMapBuilder(2)
                                                        .put("kind", "Variable")
                                                        .put("variableName", "projectId")
                                                        .build())
                                                .put("adid", new UnmodifiableMapBuilder(2)
                                                        .put("kind", "Variable")
                                                        .put("variableName", "adid")
                                                        .build())
                                                .put("device", new UnmodifiableMapBuilder(2)
                                                        .put("kind", "Variable")
                                                        .put("variableName", "device")
                                                        .build())
                                                .put("network", new UnmodifiableMapBuilder(2)
                                                        .put("kind", "Variable")
                                                        .put("variableName", "network")
                                                        .build())
                                                .put("version", new UnmodifiableMapBuilder(2)
                                                        .put("kind", "Variable")
                                                        .put("variableName", "version")
                                                        .build())
                                                .put("model", new UnmodifiableMapBuilder(2)
                                                        .put("kind", "Variable")
                                                        .put("variableName", "model")
                                                        .build())
                                                .put("token", new UnmodifiableMapBuilder(2)
                                                        .put("kind", "Variable")
                                                        .put("variableName", "token")
                                                        .build())
                                                .put("push", new UnmodifiableMapBuilder(2)
                                                        .put("kind", "Variable")
                                                        .put("variableName", "push")
                                                        .build())
                                                .put("night", new UnmodifiableMapBuilder(2)
                                                        .put("kind", "Variable")
                                                        .put("variableName", "night")
                                                        .build())
                                                .put("ad", new UnmodifiableMapBuilder(2)
                                                        .put("kind", "Variable")
                                                        .put("variableName", "ad")
                                                        .build())
                                                .put("agree_termsofuse", new UnmodifiableMapBuilder(2)
                                                        .put("kind", "Variable")
                                                        .put("variableName", "agree_termsofuse")
                                                        .build())
                                                .put("agree_privacypolicy", new UnmodifiableMapBuilder(2)
                                                        .put("kind", "Variable")
                                                        .put("variableName", "agree_privacypolicy")
                                                        .build())
                                                .put("gdpr", new UnmodifiableMapBuilder(2)
                                                        .put("kind", "Variable")
                                                        .put("variableName", "gdpr")
                                                        .build())
                                                .build())
                                .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Null when the server returns null for setMember.
         */
        final @Nullable
        SetMember setMember;

        /**
         * Filled in on the first toString() call. It is volatile so other threads can see the
         * cached string once it is written; if two threads race, both build the same text, since
         * every field it reads is final.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        /**
         * A separate flag is needed because 0 is itself a possible hash value and so cannot stand
         * for "not yet computed".
         */
        private transient volatile boolean $hashCodeMemoized;

        public Data(@Nullable SetMember setMember) {
            this.setMember = setMember;
        }

        public @Nullable
        SetMember getSetMember() {
            return this.setMember;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{"
                        + "setMember=" + this.setMember
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false without a separate
            // check.
            if (o instanceof Data) {
                Data that = (Data) o;
                // Null-aware comparison: two Data objects whose setMember is null are equal.
                return ((this.setMember == null) ? (that.setMember == null) : this.setMember.equals(that.setMember));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computed only once, which is sound because the fields are final. Worked example with
            // setMember null: h = 1 * 1000003 = 1000003, and XOR with 0 leaves 1000003.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (this.setMember == null) ? 0 : this.setMember.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads the root object of the reply. setMemberFieldMapper is created once per Mapper and
         * reused for each read.
         */
        public static final class Mapper implements ResponseFieldMapper<Data> {
            final SetMemberMutation.SetMember.Mapper setMemberFieldMapper = new SetMemberMutation.SetMember.Mapper();

            @Override
            public Data map(ResponseReader reader) {
                // readObject calls the ObjectReader only when the setMember value in the reply is
                // not null; otherwise it returns null, which the Data constructor accepts.
                final SetMemberMutation.SetMember setMember = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<SetMemberMutation.SetMember>() {
                    @Override
                    public SetMemberMutation.SetMember read(ResponseReader reader) {
                        return Mapper.this.setMemberFieldMapper.map(reader);
                    }
                });
                return new Data(setMember);
            }
        }
    }

    /**
     * Payload of the mutation: the GraphQL type name plus the member record, which may be null.
     */
    public static class SetMember {
        /**
         * Mapper reads these fields by index, 0 for __typename and 1 for member, so their order
         * must stay as it is. __typename has its optional flag set to false, while member is
         * optional.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("member", "member", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final @NotNull
        String typename;

        final @Nullable
        Member member;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public SetMember(@NotNull String typename, @Nullable Member member) {
            // Throws when the type name is null, so equals and hashCode can call typename's
            // methods without null checks.
            this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
            this.member = member;
        }

        public @Nullable
        Member getMember() {
            return this.member;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "SetMember{"
                        + "__typename=" + this.typename + ", "
                        + "member=" + this.member
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SetMember) {
                SetMember that = (SetMember) o;
                // typename is compared directly because the constructor guarantees it is not null;
                // member is compared with a null-aware check.
                return (this.typename.equals(that.typename))
                        && ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Combines the fields in declaration order as ((1000003 ^ typename.hashCode()) *
            // 1000003) ^ memberHash, where memberHash is 0 when member is null.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (this.member == null) ? 0 : this.member.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<SetMember> {
            final SetMemberMutation.Member.Mapper memberFieldMapper = new SetMemberMutation.Member.Mapper();

            @Override
            public SetMember map(ResponseReader reader) {
                // A null type name from the reader makes the SetMember constructor throw, so a
                // reply missing __typename fails here.
                final String typename = reader.readString(FIELDS[0]);
                // As with setMember, a null member in the reply skips the nested mapper and yields
                // null.
                final SetMemberMutation.Member member = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<SetMemberMutation.Member>() {
                    @Override
                    public SetMemberMutation.Member read(ResponseReader reader) {
                        return Mapper.this.memberFieldMapper.map(reader);
                    }
                });
                return new SetMember(typename, member);
            }
        }
    }

    /**
     * Member record returned after the mutation: its id, three Boolean flags, and the nested
     * agreement record.
     */
    public static class Member {
        /**
         * Mapper uses these positions as literal indexes. Index 1 must stay the ID custom-type
         * field, because Mapper casts it to CustomTypeField, and index 5 must stay the agree
         * object.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forBoolean("push", "push", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forBoolean("night", "night", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forBoolean("ad", "ad", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("agree", "agree", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final @NotNull
        String typename;

        /**
         * Read through the ID custom scalar and stored as a String. It is required, so a null id
         * makes the constructor throw.
         */
        final @NotNull
        String id;

        /**
         * Null when the reply gives no value. equals and hashCode keep null apart from false.
         */
        final @Nullable
        Boolean push;

        final @Nullable
        Boolean night;

        final @Nullable
        Boolean ad;

        final @Nullable
        Agree agree;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only typename and id are checked for null; the other four fields may be null.
         */
        public Member(@NotNull String typename, @NotNull String id, @Nullable Boolean push, @Nullable Boolean night,
                      @Nullable Boolean ad, @Nullable Agree agree) {
            this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
            this.id = (String) Utils.checkNotNull(id, "id == null");
            this.push = push;
            this.night = night;
            this.ad = ad;
            this.agree = agree;
        }

        public @Nullable
        Boolean getPush() {
            return this.push;
        }

        public @Nullable
        Boolean getNight() {
            return this.night;
        }

        public @Nullable
        Boolean getAd() {
            return this.ad;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Member{"
                        + "__typename=" + this.typename + ", "
                        + "id=" + this.id + ", "
                        + "push=" + this.push + ", "
                        + "night=" + this.night + ", "
                        + "ad=" + this.ad + ", "
                        + "agree=" + this.agree
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Member) {
                Member that = (Member) o;
                // Compares every field, with null-aware checks for the four that may be null. Two
                // members that differ only in push, null against false, are not equal.
                return (this.typename.equals(that.typename))
                        && (this.id.equals(that.id))
                        && ((this.push == null) ? (that.push == null) : this.push.equals(that.push))
                        && ((this.night == null) ? (that.night == null) : this.night.equals(that.night))
                        && ((this.ad == null) ? (that.ad == null) : this.ad.equals(that.ad))
                        && ((this.agree == null) ? (that.agree == null) : this.agree.equals(that.agree));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false, and a null field
            // contributes 0, so push=null and push=false give different hashes.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= (this.push == null) ? 0 : this.push.hashCode();
                h *= 1000003;
                h ^= (this.night == null) ? 0 : this.night.hashCode();
                h *= 1000003;
                h ^= (this.ad == null) ? 0 : this.ad.hashCode();
                h *= 1000003;
                h ^= (this.agree == null) ? 0 : this.agree.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Member> {
            final SetMemberMutation.Agree.Mapper agreeFieldMapper = new SetMemberMutation.Agree.Mapper();

            @Override
            public Member map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // The cast holds because FIELDS[1] was built with forCustomType. The
                // ScalarTypeAdapters passed to parse decide how the ID value becomes a String.
                final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final Boolean push = reader.readBoolean(FIELDS[2]);
                final Boolean night = reader.readBoolean(FIELDS[3]);
                final Boolean ad = reader.readBoolean(FIELDS[4]);
                // agree is read only when the reply holds a non-null agree object; otherwise it is
                // null.
                final SetMemberMutation.Agree agree = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<SetMemberMutation.Agree>() {
                    @Override
                    public SetMemberMutation.Agree read(ResponseReader reader) {
                        return Mapper.this.agreeFieldMapper.map(reader);
                    }
                });
                return new Member(typename, id, push, night, ad, agree);
            }
        }
    }

    /**
     * Agreement record for the member: two string fields and two integer fields read from the
     * reply's agree object, plus the required type name.
     */
    public static class Agree {
        /**
         * The two *At fields are read as GraphQL Int values. Every field except __typename has its
         * optional flag set to true.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("termsofuse", "termsofuse", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("privacypolicy", "privacypolicy", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("termsofuseAt", "termsofuseAt", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("privacypolicyAt", "privacypolicyAt", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final @NotNull
        String typename;

        final @Nullable
        String termsofuse;

        final @Nullable
        String privacypolicy;

        /**
         * Integer taken from the reply's Int field, or null when the reply has no value for it.
         */
        final @Nullable
        Integer termsofuseAt;

        final @Nullable
        Integer privacypolicyAt;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Agree(@NotNull String typename, @Nullable String termsofuse, @Nullable String privacypolicy,
                     @Nullable Integer termsofuseAt, @Nullable Integer privacypolicyAt) {
            // As in the other response classes, a null type name throws here; the remaining four
            // fields are stored as given.
            this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
            this.termsofuse = termsofuse;
            this.privacypolicy = privacypolicy;
            this.termsofuseAt = termsofuseAt;
            this.privacypolicyAt = privacypolicyAt;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Agree{"
                        + "__typename=" + this.typename + ", "
                        + "termsofuse=" + this.termsofuse + ", "
                        + "privacypolicy=" + this.privacypolicy + ", "
                        + "termsofuseAt=" + this.termsofuseAt + ", "
                        + "privacypolicyAt=" + this.privacypolicyAt
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Agree) {
                Agree that = (Agree) o;
                // typename is compared directly; the four optional fields use the same null-aware
                // pattern as Member.
                return (this.typename.equals(that.typename))
                        && ((this.termsofuse == null) ? (that.termsofuse == null) : this.termsofuse.equals(that.termsofuse))
                        && ((this.privacypolicy == null) ? (that.privacypolicy == null) : this.privacypolicy.equals(that.privacypolicy))
                        && ((this.termsofuseAt == null) ? (that.termsofuseAt == null) : this.termsofuseAt.equals(that.termsofuseAt))
                        && ((this.privacypolicyAt == null) ? (that.privacypolicyAt == null) : this.privacypolicyAt.equals(that.privacypolicyAt));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same scheme as Member, over five fields: after typename, each step multiplies by
            // 1000003 and XORs the next field's hash, using 0 for null. With every optional field
            // null, only the typename term and the multiplications shape the result.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (this.termsofuse == null) ? 0 : this.termsofuse.hashCode();
                h *= 1000003;
                h ^= (this.privacypolicy == null) ? 0 : this.privacypolicy.hashCode();
                h *= 1000003;
                h ^= (this.termsofuseAt == null) ? 0 : this.termsofuseAt.hashCode();
                h *= 1000003;
                h ^= (this.privacypolicyAt == null) ? 0 : this.privacypolicyAt.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Agree> {
            @Override
            public Agree map(ResponseReader reader) {
                // Reads the five fields strictly by FIELDS index. Reordering FIELDS without
                // changing these indexes would place values in the wrong fields, or make readInt
                // run against a string field.
                final String typename = reader.readString(FIELDS[0]);
                final String termsofuse = reader.readString(FIELDS[1]);
                final String privacypolicy = reader.readString(FIELDS[2]);
                final Integer termsofuseAt = reader.readInt(FIELDS[3]);
                final Integer privacypolicyAt = reader.readInt(FIELDS[4]);
                return new Agree(typename, termsofuse, privacypolicy, termsofuseAt, privacypolicyAt);
            }
        }
    }
}
