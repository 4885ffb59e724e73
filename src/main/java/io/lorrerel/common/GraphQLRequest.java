/*
 * Wraps an Apollo client whose OkHttp stack adds session and device headers, retries failed
 * attempts and logs traffic, and exposes one method per server operation. Each method builds its
 * generated query or mutation from the arguments and enqueues it. It passes ApolloCallback a new
 * GraphQlCallback together with the main-thread handler, so the listener runs on the UI thread. No
 * method returns a result; outcomes arrive only through the listener. Header values come from the
 * SDK singleton when each request is sent, so a token set after construction is still sent.
 */
package io.lorrerel.common;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloCallback;
import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.exception.ApolloHttpException;
import com.apollographql.apollo.exception.ApolloNetworkException;
import com.apollographql.apollo.exception.ApolloParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.Buffer;
import type.GDPRInput;

/**
 * Sends each request as a GraphQL operation to codeAppServer + "/graphql" and reports every result
 * to a LorreRelNetworkListener through GraphQlCallback, passing mainHandler along with it.
 */
public class GraphQLRequest {
    /**
     * Sent on every request as the graphqlversion header.
     */
    private final String graphqlVersion = "2";

    private ApolloClient apolloClient;
    private OkHttpClient httpClient;
    private String graphqlUrl;

    /**
     * Bound to the main looper, so ApolloCallback posts each result to the UI thread.
     */
    private Handler mainHandler;

    public GraphQLRequest(String codeAppServer) {
        mainHandler = new Handler(Looper.getMainLooper());

        // A value without an http prefix is only logged. Construction continues with whatever URL
        // results, for example host + "/graphql".
        if (codeAppServer != null && !codeAppServer.startsWith("http")) {
            LorreRelLog.e("url was wrong!");
        }

        graphqlUrl = codeAppServer + "/graphql";
        LorreRelLog.d("graphql url is " + graphqlUrl);

        // header interceptor, retry interceptor, then request logging routed to LorreRelLog
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new RetryInterceptor())
                .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        // Log lines produced before LorreRel reports ready are dropped, not
                        // buffered for later.
                        if (LorreRel.getInstance().isReady()) {
                            LorreRelLog.log(Log.INFO, message);
                        }
                    }
                }).setLevel(HttpLoggingInterceptor.Level.BASIC))
                .build();

        // Apollo sends every operation through httpClient, so all three interceptors apply to each
        // call.
        apolloClient = ApolloClient.builder().serverUrl(graphqlUrl).okHttpClient(httpClient).build();
    }

    // Adds the session, channel and device headers to every request.
    private class HeaderInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            // Keeps the method and body unchanged. header() then replaces any existing header with
            // the same name instead of adding a second one.
            Request.Builder builder = request.newBuilder().method(request.method(), request.body());

            // The optional headers are added only when their value is non-empty; each getter is
            // read once for the check and again for the value.
            if (!TextUtils.isEmpty(LorreRel.getInstance().getToken())) {
                builder.header("Authorization", "Bearer " + LorreRel.getInstance().getToken());
            }
            if (!TextUtils.isEmpty(LorreRel.getInstance().getChannelToken())) {
                builder.header("channeltoken", LorreRel.getInstance().getChannelToken());
            }
            if (!TextUtils.isEmpty(LorreRel.getInstance().getChannelId())) {
                builder.header("channelid", LorreRel.getInstance().getChannelId());
            }
            if (!TextUtils.isEmpty(LorreRel.getInstance().getChannel())) {
                builder.header("loginchannel", LorreRel.getInstance().getChannel());
            }
            if (!TextUtils.isEmpty(LorreRel.getInstance().getAdid())) {
                builder.header("adid", LorreRel.getInstance().getAdid());
            }

            // From here on the headers are always set. OkHttp's header() rejects a null value, so
            // these getters must return non-null strings or the call fails.
            builder.header("graphqlversion", graphqlVersion);
            builder.header("language", LorreRelLocale.getServerLanguage(LorreRel.getInstance().getApplicationContext()));
            // Lowercases with the English locale so the result does not depend on the device
            // locale; for example, a constant named ABC gives "abc".
            builder.header("storeid", LorreRel.getInstance().getStore().name().toLowerCase(Locale.ENGLISH));
            builder.header("sdkversion", LorreRel.getInstance().getApplicationContext().getResources().getString(LorreRelStringIds.sdkVersion));
            builder.header("versionname", LorreRel.getInstance().getDeviceInfo().getVersionName());
            builder.header("versioncode", LorreRel.getInstance().getDeviceInfo().getVersionCode());
            builder.header("packageId", LorreRel.getInstance().getDeviceInfo().getPackageId());
            builder.header("deviceId", LorreRel.getInstance().getAID());
            builder.header("platform", "android");
            builder.header("gameServiceId", LorreRel.getInstance().getGpgId());

            return chain.proceed(builder.build());
        }
    }

    // Retries a request up to three times when it fails without a response.
    private class RetryInterceptor implements Interceptor {
        /**
         * Returns null on any exception so the loop can retry. An HTTP error response is not an
         * exception, so it is returned without a retry.
         */
        private okhttp3.Response attemptRequest(Interceptor.Chain chain, Request request) {
            okhttp3.Response response = null;

            try {
                 response = chain.proceed(request);
            } catch (Exception e) {
                LorreRelLog.e("doRequest was fail", e);
            }

            return response;
        }

        @Override
        public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            okhttp3.Response response = attemptRequest(chain, request);

            // One first attempt plus up to three retries, four at most.
            int maxRetryCount = 3;
            int tryCount = 0;
            while (response == null && tryCount < maxRetryCount) {
                // Rebuilt from the request this interceptor received, which already carries the
                // headers. The header values are therefore not read again for a retry.
                Request newRequest = request.newBuilder().build();

                tryCount++;

                LorreRelLog.w("Request retry count is " + tryCount);

                response = attemptRequest(chain, newRequest);
            }

            if (response == null) {
                // Reaches Apollo as a failed HTTP call once every attempt has failed.
                throw new IOException();
            }

            return response;
        }
    }

    /**
     * Maps each outcome to a LorreRelError code: 4000 for errors reported inside a result (unless
     * the server supplies its own "code"), 4001 for HTTP failures, 4002 for network failures and
     * 4003 for parse failures.
     */
    private class GraphQlCallback extends ApolloCall.Callback {
        LorreRelNetworkListener listener;

        public GraphQlCallback(LorreRelNetworkListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(Response response) {
            // Errors take precedence: any data returned together with them is not delivered.
            if (response.hasErrors()) {
                try {
                    LorreRelLog.e(response.errors().toString());
                    // First try: read the "state" map from the first error's custom attributes and
                    // take the first message under its first key. For example, state {username:
                    // ["taken"]} gives "taken", reported with the generic server-error code. The
                    // map's iteration order decides which key comes first.
                    Map map = ((Error) response.errors().get(0)).customAttributes();
                    Map stateMap = (Map) map.get("state");
                    String errMsg = "";

                    // An empty state map leaves errMsg empty, but the failure is still reported.
                    Iterator i = stateMap.keySet().iterator();
                    if (i.hasNext()) {
                        String k = (String) i.next();
                        errMsg = (String) ((ArrayList) stateMap.get(k)).get(0);
                    }
                    listener.onFailure(new LorreRelError(LorreRelError.CODE_SERVER_ERROR, errMsg));
                } catch (Exception e) {
                    // Any cast error or missing attribute in the first try leads here.
                    // listener.onFailure is called inside these try blocks, so an exception thrown
                    // by the listener itself also moves on to the next fallback and calls the
                    // listener again.
                    LorreRelLog.e("Graphql response have been error 1");
                    try {
                        String errMsg = ((Error) response.errors().get(0)).message();
                        // Second try: the "code" attribute parsed as an int. For example, code
                        // 1234 with message "expired" gives an error (1234, "expired"). A missing
                        // code parses "null" and fails, which leads to the third try.
                        int errCode = Integer.parseInt(String.valueOf(((Error) response.errors().get(0)).customAttributes().get("code")));
                        listener.onFailure(new LorreRelError(errCode, errMsg));
                    } catch (Exception e2) {
                        LorreRelLog.e("Graphql response have been error 2");
                        try {
                            // Third try: the whole error list as text. If even that throws, a
                            // fixed message is sent.
                            listener.onFailure(new LorreRelError(LorreRelError.CODE_SERVER_ERROR, response.errors().toString()));
                        } catch(Exception e3) {
                            LorreRelLog.e("Graphql response have been error 3", e3);
                            listener.onFailure(new LorreRelError(LorreRelError.CODE_SERVER_ERROR, "something wrong"));
                        }
                    }
                }
            } else {
                // Passes the operation's data object, untyped.
                listener.onSuccess(response.data());
            }
        }

        @Override
        public void onFailure(ApolloException e) {
        }

        @Override
        public void onNetworkError(ApolloNetworkException e) {
            // Transport failures arrive here, including the IOException the retry interceptor
            // throws after its last attempt.
            listener.onFailure(new LorreRelError(LorreRelError.CODE_SERVER_NETWORK_ERROR, e.getMessage()));
            LorreRelLog.e(e.toString());
        }

        @Override
        public void onParseError(ApolloParseException e) {
            // Raised when the response cannot be read into the operation's result.
            listener.onFailure(new LorreRelError(LorreRelError.CODE_SERVER_PARSING_ERROR, e.getMessage()));
            LorreRelLog.e(e.toString());
        }

        @Override
        public void onHttpError(ApolloHttpException e) {
            // Kept when a body cannot be read, so the message shows which side could not be read.
            String resBodyMsg = "did not work";
            String reqBodyMsg = "did not work";
            // When e.rawResponse() is null, only the exception message is reported and nothing is closed.
            if (e.rawResponse() == null) {
                listener.onFailure(new LorreRelError(LorreRelError.CODE_SERVER_HTTP_ERROR, e.getMessage()));
                return;
            }

            try {
                // Writes the sent request body into an Okio buffer and reads it back as UTF-8
                // text.
                Request request = e.rawResponse().request().newBuilder().build();
                Buffer buf = new Buffer();
                request.body().writeTo(buf);
                reqBodyMsg = buf.readUtf8();
            } catch (IOException e2) {
            }

            try {
                // string() consumes and closes the response body, so it can be read only once.
                resBodyMsg = e.rawResponse().body().string();
            } catch (IOException e2) {
            }

            // The result has the form "reqBodyMsg - {...}\n" + e.rawResponse() + "\nresBodyMsg - {...}".
            String errMsg = "reqBodyMsg - " + reqBodyMsg + "\n" + e.rawResponse().toString() + "\nresBodyMsg - " + resBodyMsg;

            LorreRelLog.e(errMsg);

            listener.onFailure(new LorreRelError(LorreRelError.CODE_SERVER_HTTP_ERROR, errMsg));
            // Closed only after the listener call; the listener receives the text, not the
            // response.
            e.rawResponse().close();
        }
    }

    /**
     * HttpLoggingInterceptor at BASIC logs only request and response lines, so the password
     * carried in the body is not logged.
     */
    public void createMember(String projectId, String storeId, String username, String password, LorreRelNetworkListener listener) {
        CreateMemberMutation query = CreateMemberMutation.builder()
                .projectId(projectId)
                .storeId(storeId)
                .username(username)
                .password(password)
                .build();

        apolloClient.mutate(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * The mutation carries the project id, username and provider.
     */
    public void updateLinking(String projectId, String token, String username, String password, String provider, LorreRelNetworkListener listener) {
        UpdateLinkingMutation query = UpdateLinkingMutation.builder()
                .projectId(projectId)
                .username(username)
                .provider(provider)
                .build();

        apolloClient.mutate(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * Sends the coupon number with the project, the store and the caller's user data string
     * unchanged.
     */
    public void useCoupon(String number, String projectId, String storeId, String userData, LorreRelNetworkListener listener) {
        UseCouponMutation query = UseCouponMutation.builder()
                .number(number)
                .projectId(projectId)
                .storeId(storeId)
                .userData(userData)
                .build();

        apolloClient.mutate(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * No variables are set, so the request depends on the headers the interceptor adds, such as
     * the bearer token when one is held.
     */
    public void getUserData(LorreRelNetworkListener listener) {
        MemberQuery query = MemberQuery.builder()
                .build();

        apolloClient.query(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * The project id is sent as the id variable.
     */
    public void getProject(String projectId, LorreRelNetworkListener listener) {
        ProjectQuery query = ProjectQuery.builder()
                .id(projectId)
                .build();

        apolloClient.query(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * options is a plain string passed as it is; nothing here parses it.
     */
    public void signInWithCredential(String projectId, String providerId, String storeId, String providerToken, String options, LorreRelNetworkListener listener) {
        SignInWithCredentialMutation query = SignInWithCredentialMutation.builder()
                .projectId(projectId)
                .providerId(providerId)
                .storeId(storeId)
                .providerToken(providerToken)
                .options(options)
                .build();

        apolloClient.mutate(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * The project and device id are the only variables.
     */
    public void getGuest(String projectId, String deviceId, LorreRelNetworkListener listener) {
        GuestQuery query = GuestQuery.builder()
                .projectId(projectId)
                .deviceId(deviceId)
                .build();

        apolloClient.query(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * This builder uses set-prefixed methods; all five values go in unchanged.
     */
    public void signInWithGameService(String projectId, String provider, String providerId, String providerToken, String storeId, LorreRelNetworkListener listener) {
        SignInWithGameServiceMutation query = SignInWithGameServiceMutation.builder()
                .setProjectId(projectId)
                .setProvider(provider)
                .setProviderId(providerId)
                .setProviderToken(providerToken)
                .setStoreId(storeId)
                .build();

        apolloClient.mutate(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * The caller's external id is sent as the id variable.
     */
    public void createMemberByThirdPartySdk(String projectId, String storeId, String id, LorreRelNetworkListener listener) {
        CreateMemberByThirdPartySdkMutation query = CreateMemberByThirdPartySdkMutation.builder()
                .projectId(projectId)
                .storeId(storeId)
                .id(id)
                .build();

        apolloClient.mutate(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * The email and key are sent as given.
     */
    public void verifyGdprMail(String projectId, String email, String key, LorreRelNetworkListener listener) {
        VerifyGdprMailMutation query = VerifyGdprMailMutation.builder()
                .setProjectId(projectId)
                .setEmail(email)
                .setKey(key)
                .build();

        apolloClient.mutate(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * Sends the project, member and store ids as variables.
     */
    public void signOut(String projectId, String memberId, String storeId, LorreRelNetworkListener listener) {
        SignOutMutation query = SignOutMutation.builder()
                .setProjectId(projectId)
                .setMemberId(memberId)
                .setStoreId(storeId)
                .build();

        apolloClient.mutate(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * Sends the project id and the member id, the latter as the id variable, through
     * WithdrawMemberMutation.
     */
    public void cancelWithdraw(String projectId, String memberId, LorreRelNetworkListener listener) {
        WithdrawMemberMutation query = WithdrawMemberMutation.builder()
                .projectId(projectId)
                .id(memberId)
                .build();

        apolloClient.mutate(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * Sends the project id and email.
     */
    public void requestGdprMail(String projectId, String email, LorreRelNetworkListener listener) {
        RequestGdprMailMutation query = RequestGdprMailMutation.builder()
                .projectId(projectId)
                .email(email)
                .build();

        apolloClient.mutate(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * All six values go into the mutation variables; the password is among them.
     */
    public void createLinking(String projectId, String memberId, String username, String password, String provider, String email, LorreRelNetworkListener listener) {
        CreateLinkingMutation query = CreateLinkingMutation.builder()
                .projectId(projectId)
                .memberId(memberId)
                .username(username)
                .password(password)
                .provider(provider)
                .email(email)
                .build();

        apolloClient.mutate(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * Uses SignInV2Mutation and sends the member id along with the username and password.
     */
    public void signIn(String projectId, String memberId, String storeId, String username, String password, LorreRelNetworkListener listener) {
        SignInV2Mutation query = SignInV2Mutation.builder()
                .projectId(projectId)
                .memberId(memberId)
                .storeId(storeId)
                .username(username)
                .password(password)
                .build();

        apolloClient.mutate(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * A query on project and store, using set-prefixed builder methods.
     */
    public void checkAppStatus(String projectId, String storeId, LorreRelNetworkListener listener) {
        CheckAppStatusQuery query = CheckAppStatusQuery.builder()
                .setProjectId(projectId)
                .setStoreId(storeId)
                .build();

        apolloClient.query(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * Sent as a mutation, not as a query.
     */
    public void checkGameServiceConflict(String projectId, String memberId, LorreRelNetworkListener listener) {
        CheckGameServiceConflictMutation query = CheckGameServiceConflictMutation.builder()
                .projectId(projectId)
                .memberId(memberId)
                .build();

        apolloClient.mutate(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * The project id is sent as the id variable.
     */
    public void getCcuEnable(String projectId, LorreRelNetworkListener listener) {
        CcuEnableQuery query = CcuEnableQuery.builder()
                .setId(projectId)
                .build();

        apolloClient.query(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * Sends product, store, payment and user data along with the project id.
     */
    public void checkPurchase(String projectId, String productId, String storeId, String paymentId, String userdata, LorreRelNetworkListener listener) {
        CheckPurchaseMutation query = CheckPurchaseMutation.builder()
                .projectId(projectId)
                .productId(productId)
                .storeId(storeId)
                .paymentId(paymentId)
                .userdata(userdata)
                .build();

        apolloClient.mutate(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * Uses CreatePurchaseMutation2 and its newBuilder. price goes in as a double and iapVersion as
     * an int, together with the receipt and signature strings.
     */
    public void createPurchase(String projectId, String orderId, String receipt, String signature, String itemId, String storeId, String country, String paymentId, String currency, double price, int iapVersion, String userdata, LorreRelNetworkListener listener) {
        CreatePurchaseMutation2 query = CreatePurchaseMutation2.newBuilder()
                .projectId(projectId)
                .orderId(orderId)
                .receipt(receipt)
                .signature(signature)
                .itemId(itemId)
                .storeId(storeId)
                .country(country)
                .paymentId(paymentId)
                .currency(currency)
                .price(price)
                .iapVersion(iapVersion)
                .userdata(userdata)
                .build();

        apolloClient.mutate(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * The user id, password and user data are sent with the device id.
     */
    public void createGuest(String projectId, String deviceId, String userId, String password, String userData, LorreRelNetworkListener listener) {
        CreateGuestMutation query = CreateGuestMutation.builder()
                .projectId(projectId)
                .deviceId(deviceId)
                .userId(userId)
                .password(password)
                .userData(userData)
                .build();

        apolloClient.mutate(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * type is passed through as a string; it is not checked here.
     */
    public void getNoticeType(String projectId, String storeId, String type, LorreRelNetworkListener listener) {
        NoticeTypeQuery query = NoticeTypeQuery.builder()
                .projectId(projectId)
                .storeId(storeId)
                .type(type)
                .build();

        apolloClient.query(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * Sends the project and member ids.
     */
    public void getVoideds(String projectId, String memberId, LorreRelNetworkListener listener) {
        VoidedsQuery query = VoidedsQuery.builder()
                .projectId(projectId)
                .memberId(memberId)
                .build();

        apolloClient.query(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * Sends the project, username and provider.
     */
    public void getLinkingByUser(String projectId, String username, String provider, LorreRelNetworkListener listener) {
        LinkingByUserQuery query = LinkingByUserQuery.builder()
                .projectId(projectId)
                .username(username)
                .provider(provider)
                .build();

        apolloClient.query(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * Fixed window: offset 0 and at most 1000 entries, so any linkings beyond the first 1000 are
     * not returned by this call.
     */
    public void getLinkings(LorreRelNetworkListener listener) {
        LinkingsQuery query = LinkingsQuery.builder()
                .offset(0)
                .perPage(1000)
                .build();

        apolloClient.query(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * A query on project and store, using set-prefixed builder methods.
     */
    public void getNoticeCount(String projectId, String storeId, LorreRelNetworkListener listener) {
        NoticeCountQuery query = NoticeCountQuery.builder()
                .setProjectId(projectId)
                .setStoreId(storeId)
                .build();

        apolloClient.query(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * Uses CreatePurchaseMutation, not the CreatePurchaseMutation2 of createPurchase, and sends
     * transaction and unique ids instead of a receipt and signature.
     */
    public void createPurchaseByThirdPartySdk(String projectId, String productId, String storeId, String currency, double price, String transactionId, String paymentId, String uniqueId, LorreRelNetworkListener listener) {
        CreatePurchaseMutation query = CreatePurchaseMutation.builder()
                .projectId(projectId)
                .productId(productId)
                .storeId(storeId)
                .currency(currency)
                .price(price)
                .transactionId(transactionId)
                .paymentId(paymentId)
                .uniqueId(uniqueId)
                .build();

        apolloClient.mutate(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * Like getProject, sends the project id as the id variable, but through ProjectInfoQuery.
     */
    public void getProjectInfo(String projectId, LorreRelNetworkListener listener) {
        ProjectInfoQuery query = ProjectInfoQuery.builder()
                .id(projectId)
                .build();

        apolloClient.query(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * The window is fixed at offset 0 and limit 10,000, and deleted is always sent as false.
     */
    public void getItems(String projectId, String type, String search, String itemQuery, LorreRelNetworkListener listener) {
        ItemsQuery query = ItemsQuery.builder()
                .setOffset(0)
                .setPerPage(10_000)
                .setProjectId(projectId)
                .setType(type)
                .setSearch(search)
                .setQuery(itemQuery)
                .setDeleted(false)
                .build();

        apolloClient.query(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * The project id is the only variable.
     */
    public void initializeGdpr(String projectId, LorreRelNetworkListener listener) {
        InitializeGdprQuery query = InitializeGdprQuery.builder()
                .setProjectId(projectId)
                .build();

        apolloClient.query(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * The project id is the only variable.
     */
    public void initializeUrls(String projectId, LorreRelNetworkListener listener) {
        InitializeUrlsQuery query = InitializeUrlsQuery.builder()
                .setProjectId(projectId)
                .build();

        apolloClient.query(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    public void deleteLinking(String projectId, String id, LorreRelNetworkListener listener) {
        DeleteLinkingMutation query = DeleteLinkingMutation.builder()
                .projectId(projectId)
                .id(id)
                .build();

        apolloClient.mutate(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * Uses InitializeV2Query with the project and store ids.
     */
    public void initialize(String projectId, String storeId, LorreRelNetworkListener listener) {
        InitializeV2Query query = InitializeV2Query.builder()
                .setProjectId(projectId)
                .setStoreId(storeId)
                .build();

        apolloClient.query(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * The token argument is sent as the id variable.
     */
    public void deleteMember(String projectId, String token, String storeId, LorreRelNetworkListener listener) {
        DeleteMemberMutation query = DeleteMemberMutation.builder()
                .projectId(projectId)
                .id(token)
                .storeId(storeId)
                .build();

        apolloClient.mutate(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * Carries the same fields as createPurchase plus voidedId, through
     * CreatePurchaseVoidedMutation.
     */
    public void createPurchaseVoided(String projectId, String voidedId, String orderId, String receipt, String signature, String itemId, String storeId, String country, String paymentId, String currency, double price, int iapVersion, String userdata, LorreRelNetworkListener listener) {
        CreatePurchaseVoidedMutation query = CreatePurchaseVoidedMutation.builder()
                .projectId(projectId)
                .voidedId(voidedId)
                .orderId(orderId)
                .receipt(receipt)
                .signature(signature)
                .itemId(itemId)
                .storeId(storeId)
                .country(country)
                .paymentId(paymentId)
                .currency(currency)
                .price(price)
                .iapVersion(iapVersion)
                .userdata(userdata)
                .build();

        apolloClient.mutate(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * Sends the method and url strings as query variables with the project id.
     */
    public void getNcpSignature(String projectId, String method, String url, LorreRelNetworkListener listener) {
        GetNcpSignatureQuery query = GetNcpSignatureQuery.builder()
                .projectId(projectId)
                .method(method)
                .url(url)
                .build();

        apolloClient.query(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * Built through newBuilder; the user data string is sent as given.
     */
    public void setUserData(String projectId, String userdata, LorreRelNetworkListener listener) {
        SetUserDataMutation query = SetUserDataMutation.newBuilder()
                .projectId(projectId)
                .userdata(userdata)
                .build();

        apolloClient.mutate(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * The token goes in as a mutation variable, separately from the token in the Authorization
     * header; push, night and ad are sent as booleans.
     */
    public void setPush(String projectId, String token, boolean push, boolean night, boolean ad, LorreRelNetworkListener listener) {
        SetMemberMutation query = SetMemberMutation.builder()
                .projectId(projectId)
                .token(token)
                .push(push)
                .night(night)
                .ad(ad)
                .build();

        apolloClient.mutate(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    public void getUpdateAppUrl(String projectId, String storeId, LorreRelNetworkListener listener) {
        CheckAppStatusUpdateUrlQuery query = CheckAppStatusUpdateUrlQuery.builder()
                .projectId(projectId)
                .storeId(storeId)
                .build();

        apolloClient.query(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * Uses the same UpdateDeviceMutation as setAdid, but carries the device fields and no adid.
     */
    public void setDeviceInfo(String projectId, String device, String version, String model, String network, LorreRelNetworkListener listener) {
        UpdateDeviceMutation query = UpdateDeviceMutation.builder()
                .projectId(projectId)
                .device(device)
                .version(version)
                .model(model)
                .network(network)
                .build();

        apolloClient.mutate(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    public void setGDPR(String projectId, int status, List<String> categories, String emailVerified, LorreRelNetworkListener listener) {
        // Without a session token the method returns before sending anything, so the listener is
        // never called.
        if (TextUtils.isEmpty(LorreRel.getInstance().getToken())) {
            LorreRelLog.i("setGDPR was ignored because of empty token.");
            return;
        }

        // status, categories and emailVerified are passed through as given. A null or empty
        // categories list is not checked here.
        GDPRInput gdprInput = GDPRInput.builder()
                .version(status)
                .checked_story_category_ids(categories)
                .email_verified(emailVerified)
                .build();

        // Only the gdpr field is set, so this request carries no push, night or ad flags.
        SetMemberMutation query = SetMemberMutation.builder()
                .projectId(projectId)
                .gdpr(gdprInput)
                .build();

        apolloClient.mutate(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    public void setAgree(String projectId, boolean push, boolean night, LorreRelNetworkListener listener) {
        // Same rule as setGDPR: with no token, nothing is sent and the listener is never called.
        if (TextUtils.isEmpty(LorreRel.getInstance().getToken())) {
            LorreRelLog.i("setAgree was ignored because of empty token.");
            return;
        }

        // Sets push and night only; the ad flag that setPush sends is not included.
        SetMemberMutation query = SetMemberMutation.builder()
                .projectId(projectId)
                .push(push)
                .night(night)
                .build();

        apolloClient.mutate(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * Sent whether or not a token is held.
     */
    public void setAdid(String projectId, String adid, LorreRelNetworkListener listener) {
        // Carries only the project id and adid, none of the device fields that setDeviceInfo
        // sends.
        UpdateDeviceMutation query = UpdateDeviceMutation.builder()
                .projectId(projectId)
                .adid(adid)
                .build();

        apolloClient.mutate(query).enqueue(new ApolloCallback(new GraphQlCallback(listener), mainHandler));
    }
}
