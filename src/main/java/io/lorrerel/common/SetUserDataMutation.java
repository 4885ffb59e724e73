/*
 * Sends a setUserData GraphQL mutation whose single setMember call takes a project id and user
 * data, and turns the reply into nested value objects. Both variables are optional: the builder
 * starts them as absent, and only defined ones reach valueMap() and the request body. Sending
 * pairs the query text or operation id with the variables, which the marshaller writes under the
 * names the document declares. On reply, parse gives the stream to the Apollo parser, which runs
 * the mappers from the data root through setMember to member, each reading by index from its own
 * FIELDS table.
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import type.CustomType;

/**
 * The only per-instance state is the immutable variables object, so one instance can be sent and
 * parsed repeatedly with the same result.
 */
public final class SetUserDataMutation implements Mutation {
    /**
     * Both variables are declared nullable. Their names must match the keys the marshaller writes
     * and the argument entries in SetUserDataData.FIELDS. The query calls setMember even though
     * the operation is named setUserData.
     */
    public static final String OPERATION_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation setUserData($projectId: String, $userdata:String) {\n"
                    + "  setMember(input: {projectId: $projectId, userdata: $userdata}) {\n"
                    + "    __typename\n"
                    + "    member {\n"
                    + "      __typename\n"
                    + "      id\n"
                    + "    }\n"
                    + "  }\n"
                    + "}");

    /**
     * A single static object, so every instance reports the same name, setUserData.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "setUserData";
        }
    };

    /**
     * Assigned once in the constructor and never replaced.
     */
    private final SetUserDataMutation.SetUserDataVariables variables;

    /**
     * Both arguments must be Input wrappers, never null; pass Input.absent() to leave a variable
     * out. Nothing here is required, so two absent inputs give an empty variables map.
     */
    public SetUserDataMutation(Input<String> projectId, Input<String> userdata) {
        Utils.checkNotNull(projectId, "projectId == null");
        Utils.checkNotNull(userdata, "userdata == null");
        variables = new SetUserDataMutation.SetUserDataVariables(projectId, userdata);
    }

    /**
     * The returned builder starts with both variables absent.
     */
    public static SetUserDataMutation.SetUserDataBuilder newBuilder() {
        return new SetUserDataMutation.SetUserDataBuilder();
    }

    // Identifier of this operation.
    @Override
    public String operationId() {
        return "03170e388d9bed237999e9d099aecd8ad4112bf4e0fff17aba73f03fea017f02";
    }

    // Query document of this operation.
    @Override
    public String queryDocument() {
        return OPERATION_DOCUMENT;
    }

    // Variables sent with this operation.
    @Override
    public SetUserDataMutation.SetUserDataVariables variables() {
        return variables;
    }

    // Mapper that reads the response data.
    @Override
    public ResponseFieldMapper<SetUserDataMutation.SetUserDataData> responseFieldMapper() {
        return new SetUserDataMutation.SetUserDataData.SetUserDataDataMapper();
    }

    // Wraps the parsed response data.
    @Override
    public Object wrapData(Operation.Data data) {
        // The cast succeeds only for data built by this operation's own mapper; any other Data
        // type throws ClassCastException here.
        return castData((SetUserDataMutation.SetUserDataData) data);
    }

    public SetUserDataMutation.SetUserDataData castData(SetUserDataMutation.SetUserDataData data) {
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    // Builds the request body for this operation.
    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // Both flags are passed through unchanged; the shorter overloads below fix them to false
        // and true, so those always include the full document.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public Response parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, adapters);
    }

    @Override
    public Response parse(ByteString bytes, ScalarTypeAdapters adapters) throws IOException {
        // Copies the bytes into an okio Buffer so that the BufferedSource overload does the actual
        // parsing.
        return parse(new Buffer().write(bytes), adapters);
    }

    @Override
    public Response parse(BufferedSource source) throws IOException {
        // Uses ScalarTypeAdapters.DEFAULT; parse(ByteString) reaches the same parser through the
        // two-argument ByteString overload.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response parse(ByteString bytes) throws IOException {
        return parse(bytes, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
        // Same as the three-argument form with autoPersistQueries false and withQueryDocument
        // true.
        return OperationRequestBodyComposer.compose(this, false, true, adapters);
    }

    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * build() needs no checks, because each field starts as Input.absent() and each setter
     * replaces it with another Input, so neither field can be null.
     */
    public static final class SetUserDataBuilder {
        /**
         * Stays absent unless projectId() is called, which keeps it out of the request.
         */
        private Input<String> projectId = Input.absent();

        private Input<String> userdata = Input.absent();

        SetUserDataBuilder() {
        }

        public SetUserDataMutation.SetUserDataBuilder projectId(String projectId) {
            // Any call, even with null, defines the variable. A null argument is sent as an
            // explicit null; to leave the variable out, do not call this setter.
            this.projectId = Input.fromNullable(projectId);
            return this;
        }

        public SetUserDataMutation.SetUserDataBuilder userdata(String userdata) {
            this.userdata = Input.fromNullable(userdata);
            return this;
        }

        /**
         * Always succeeds, since every combination of set and unset variables is allowed.
         */
        public SetUserDataMutation build() {
            return new SetUserDataMutation(projectId, userdata);
        }
    }

    /**
     * Keeps each variable both as a typed Input field for the marshaller and as a map entry for
     * valueMap(); both views skip absent inputs.
     */
    public static final class SetUserDataVariables extends Operation.Variables {
        private final Input<String> projectId;

        private final Input<String> userdata;
        /**
         * Left out of Java serialization. Being a LinkedHashMap, it keeps projectId before
         * userdata when both are present.
         */
        private final transient Map<String, Object> values;


        /**
         * Stores the inputs without checking them, so it relies on the mutation constructor having
         * rejected null wrappers.
         */
        SetUserDataVariables(Input<String> projectId, Input<String> userdata) {
            this.values = new LinkedHashMap();
            this.projectId = projectId;
            this.userdata = userdata;
            // Keys appear only for defined inputs. With only userdata set, the map has one key,
            // userdata; a defined null value is stored as a null entry.
            if (projectId.defined) {
                this.values.put("projectId", projectId.value);
            }

            if (userdata.defined) {
                this.values.put("userdata", userdata.value);
            }

        }

        // Writes only the variables that are set.
        @Override
        public InputFieldMarshaller marshaller() {
            // Each marshal call reads the final fields afresh, so repeated runs write the same
            // output.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // A defined input holding null is written as a null string, not skipped; an
                    // absent one writes nothing.
                    if (SetUserDataMutation.SetUserDataVariables.this.projectId.defined) {
                        writer.writeString("projectId", (String) SetUserDataMutation.SetUserDataVariables.this.projectId.value);
                    }

                    if (SetUserDataMutation.SetUserDataVariables.this.userdata.defined) {
                        writer.writeString("userdata", (String) SetUserDataMutation.SetUserDataVariables.this.userdata.value);
                    }

                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view of the map rather than a copy, so callers cannot change the
            // values set in the constructor.
            return Collections.unmodifiableMap(this.values);
        }
    }

    /**
     * Root of the parsed reply. setMember may be null because its FIELDS entry is marked optional.
     */
    public static class SetUserDataData implements Operation.Data {
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                }
            };
        }

        /**
         * Filled once by the static block below; the mapper reads only index 0.
         */
        static final ResponseField[] FIELDS;
        final SetUserDataMutation.SetMember setMember;
        /**
         * These caches are filled lazily on first use. They stay valid because every field they
         * read is final.
         */
        private transient volatile String toStringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeCalculated;

        public SetUserDataData(SetUserDataMutation.SetMember setMember) {
            this.setMember = setMember;
        }

        public String toString() {
            if (this.toStringCache == null) {
                this.toStringCache = "Data{setMember=" + this.setMember + "}";
            }

            return this.toStringCache;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof SetUserDataMutation.SetUserDataData) {
                    SetUserDataMutation.SetUserDataData that = (SetUserDataMutation.SetUserDataData) o;
                    // Two instances whose setMember is null compare equal; otherwise the
                    // comparison is delegated to SetMember.equals.
                    return this.setMember == null ? that.setMember == null : this.setMember.equals(that.setMember);
                } else {
                    return false;
                }
            }
        }

        public int hashCode() {
            // The flag is needed because 0 can be a real hash. Example: with setMember null, 1 *
            // 1000003 = 1000003, and XOR with 0 leaves 1000003.
            if (!this.hashCodeCalculated) {
                this.hashCodeCache = 1;
                this.hashCodeCache *= 1000003;
                this.hashCodeCache ^= this.setMember == null ? 0 : this.setMember.hashCode();
                this.hashCodeCalculated = true;
            }

            return this.hashCodeCache;
        }

        static {
            // Describes setMember with one argument, input. Its two entries, projectId and
            // userdata, each point with kind Variable to the operation variable of the same name.
            // The true flag marks the field as nullable.
            FIELDS = new ResponseField[]{ResponseField.forObject("setMember", "setMember", (new UnmodifiableMapBuilder<String, Object>(1)).put("input", (new UnmodifiableMapBuilder<String, Object>(2)).put("projectId", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "projectId").build()).put("userdata", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "userdata").build()).build()).build(), true, Collections.EMPTY_LIST)};
        }

        /**
         * Holds one nested mapper that it reuses on every map call; that mapper keeps no per-call
         * state.
         */
        public static final class SetUserDataDataMapper implements ResponseFieldMapper<SetUserDataMutation.SetUserDataData> {
            final SetUserDataMutation.SetMember.SetMemberMapper setMemberMapper = new SetUserDataMutation.SetMember.SetMemberMapper();

            public SetUserDataDataMapper() {
            }

            @Override
            public SetUserDataMutation.SetUserDataData map(ResponseReader reader) {
                // The ObjectReader is given a reader scoped to the setMember object, so the inner
                // mapper reads its FIELDS relative to that object.
                final SetUserDataMutation.SetMember setMember = (SetUserDataMutation.SetMember) reader.readObject(SetUserDataMutation.SetUserDataData.FIELDS[0], new ResponseReader.ObjectReader<SetUserDataMutation.SetMember>() {
                    @Override
                    public SetUserDataMutation.SetMember read(ResponseReader reader) {
                        return SetUserDataDataMapper.this.setMemberMapper.map(reader);
                    }
                });
                return new SetUserDataMutation.SetUserDataData(setMember);
            }
        }
    }

    /**
     * Middle level of the reply: __typename is required, while member may be null because its
     * field is optional.
     */
    public static class SetMember {
        static final ResponseField[] FIELDS;
        final String typename;
        final SetUserDataMutation.Member member;
        private transient volatile String toStringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeCalculated;

        public SetMember(String typename, SetUserDataMutation.Member member) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // Unlike typename, member is not checked for null, which is why equals, hashCode and
            // toString allow a null member.
            this.member = member;
        }

        public String toString() {
            if (this.toStringCache == null) {
                this.toStringCache = "SetMember{__typename=" + this.typename + ", member=" + this.member + "}";
            }

            return this.toStringCache;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof SetUserDataMutation.SetMember) {
                    SetUserDataMutation.SetMember that = (SetUserDataMutation.SetMember) o;
                    // Uses typename without a guard, since the constructor rejects null for it,
                    // but compares member in a null-tolerant way.
                    return this.typename.equals(that.typename) && (this.member == null ? that.member == null : this.member.equals(that.member));
                } else {
                    return false;
                }
            }
        }

        public int hashCode() {
            // Start at 1, multiply by 1000003 and XOR the hash of typename, then multiply again
            // and XOR the hash of member, or 0 when member is null. Overflow wraps around, as Java
            // defines for int.
            if (!this.hashCodeCalculated) {
                this.hashCodeCache = 1;
                this.hashCodeCache *= 1000003;
                this.hashCodeCache ^= this.typename.hashCode();
                this.hashCodeCache *= 1000003;
                this.hashCodeCache ^= this.member == null ? 0 : this.member.hashCode();
                this.hashCodeCalculated = true;
            }

            return this.hashCodeCache;
        }

        static {
            // The second entry is marked optional (true), so a null member in the reply is
            // accepted.
            FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST), ResponseField.forObject("member", "member", null, true, Collections.EMPTY_LIST)};
        }

        public static final class SetMemberMapper implements ResponseFieldMapper<SetUserDataMutation.SetMember> {
            /**
             * Built once and reused for every map call.
             */
            final SetUserDataMutation.Member.MemberMapper memberMapper = new SetUserDataMutation.Member.MemberMapper();

            public SetMemberMapper() {
            }

            @Override
            public SetUserDataMutation.SetMember map(ResponseReader reader) {
                // Reads fields by index into FIELDS, so reordering that array without changing
                // these reads would mix up the fields.
                String __typename = reader.readString(SetUserDataMutation.SetMember.FIELDS[0]);
                final SetUserDataMutation.Member member = (SetUserDataMutation.Member) reader.readObject(SetUserDataMutation.SetMember.FIELDS[1], new ResponseReader.ObjectReader<SetUserDataMutation.Member>() {
                    @Override
                    public SetUserDataMutation.Member read(ResponseReader reader) {
                        return SetMemberMapper.this.memberMapper.map(reader);
                    }
                });
                return new SetUserDataMutation.SetMember(__typename, member);
            }
        }
    }

    /**
     * Leaf of the reply. The constructor rejects null for both fields, so mapping throws if either
     * value comes back null.
     */
    public static class Member {
        static final ResponseField[] FIELDS;
        final String typename;
        final String id;
        private transient volatile String toStringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeCalculated;

        public Member(String typename, String id) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // checkNotNull returns its argument, which lets the check and the assignment share one
            // statement.
            this.id = Utils.checkNotNull(id, "id == null");
        }

        public String toString() {
            if (this.toStringCache == null) {
                this.toStringCache = "Member{__typename=" + this.typename + ", id=" + this.id + "}";
            }

            return this.toStringCache;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof SetUserDataMutation.Member) {
                    SetUserDataMutation.Member that = (SetUserDataMutation.Member) o;
                    // Needs no null guards because both fields are always non-null.
                    return this.typename.equals(that.typename) && this.id.equals(that.id);
                } else {
                    return false;
                }
            }
        }

        public int hashCode() {
            // Same fold as SetMember: start at 1, multiply by 1000003, XOR the hash of typename,
            // multiply, then XOR the hash of id.
            if (!this.hashCodeCalculated) {
                this.hashCodeCache = 1;
                this.hashCodeCache *= 1000003;
                this.hashCodeCache ^= this.typename.hashCode();
                this.hashCodeCache *= 1000003;
                this.hashCodeCache ^= this.id.hashCode();
                this.hashCodeCalculated = true;
            }

            return this.hashCodeCache;
        }

        static {
            // Both fields are required. id is read as the CustomType.ID scalar, so the
            // ScalarTypeAdapters in use decide how it is decoded.
            FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.EMPTY_LIST)};
        }

        public static final class MemberMapper implements ResponseFieldMapper<SetUserDataMutation.Member> {
            public MemberMapper() {
            }

            @Override
            public SetUserDataMutation.Member map(ResponseReader reader) {
                // The result of readCustomType is cast to String, so the ID adapter in use must
                // yield a String or this line throws ClassCastException.
                String __typename = reader.readString(SetUserDataMutation.Member.FIELDS[0]);
                String id = (String) reader.readCustomType((ResponseField.CustomTypeField) SetUserDataMutation.Member.FIELDS[1]);
                return new SetUserDataMutation.Member(__typename, id);
            }
        }
    }
}
