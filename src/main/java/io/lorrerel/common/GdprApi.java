package io.lorrerel.common;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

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

import types.GdprInput;

/**
 * Sends each request as a GraphQL operation to codeAppServer + "/graphql" and reports every result
 * to a LorreRelNetworkListener through GraphQlCallback, passing mainHandler along with it.
 */
public class GdprApi {
    /**
     * Sent unchanged as the "graphqlversion" header on every request.
     */
    private final String graphqlVersion = "2";

    private Z.c_2 apolloClient;
    private t2.v_2 httpClient;
    private String graphqlUrl;

    private Handler mainHandler;

    public GdprApi(String codeAppServer) {
        // Bound to the main looper explicitly, so the constructor works from any thread, including
        // one without a looper of its own.
        mainHandler = new Handler(Looper.getMainLooper());

        // A value not starting with "http" is only logged, and the URL is still built from it. A
        // null value skips the check entirely.
        if (codeAppServer != null && !codeAppServer.startsWith("http")) {
            LorreRelLog.e("url was wrong!");
        }

        graphqlUrl = codeAppServer + "/graphql";
        LorreRelLog.d("graphql url is " + graphqlUrl);

        // header interceptor, retry interceptor, then request logging routed to LorreRelLog
        httpClient = new t2.v_2.b_2()
                .a(new HeaderInterceptor())
                .a(new RetryInterceptor())
                .a(new o1.e_2.e_3().o(true).q(o1.c_2.BASIC).n(4).p(new o1.d_2() {
                    @Override
                    public void a(int priority, String tag, String message) {
                        // Log lines produced before LorreRel reports ready are dropped, not
                        // buffered for later.
                        if (LorreRel.getInstance().isReady()) {
                            LorreRelLog.log(priority, message);
                        }
                    }
                }).f())
                .b();

        apolloClient = Z.c_2.a().e(graphqlUrl).d(httpClient).a();
    }

    // Adds the session, channel and device headers to every request.
    private class HeaderInterceptor implements t2.s_2 {
        @Override
        public t2.A_2 a(t2.s_2.a_2 chain) throws IOException {
            t2.y_2 request = chain.e();
            t2.y_2.a_2 builder = request.g().g(request.f(), request.a());

            // Optional headers are added only when the value is neither null nor "". An empty
            // token therefore sends no Authorization header at all, rather than a bare "Bearer ".
            if (!TextUtils.isEmpty(LorreRel.getInstance().getToken())) {
                builder.e("Authorization", "Bearer " + LorreRel.getInstance().getToken());
            }
            if (!TextUtils.isEmpty(LorreRel.getInstance().getChannelToken())) {
                builder.e("channeltoken", LorreRel.getInstance().getChannelToken());
            }
            if (!TextUtils.isEmpty(LorreRel.getInstance().getChannelId())) {
                builder.e("channelid", LorreRel.getInstance().getChannelId());
            }
            if (!TextUtils.isEmpty(LorreRel.getInstance().getChannel())) {
                builder.e("loginchannel", LorreRel.getInstance().getChannel());
            }
            if (!TextUtils.isEmpty(LorreRel.getInstance().getAdid())) {
                builder.e("adid", LorreRel.getInstance().getAdid());
            }

            // The remaining headers are set on every request. getStore(), getApplicationContext()
            // and getDeviceInfo() must already be non-null here, or a NullPointerException is
            // thrown while the request is being built.
            builder.e("graphqlversion", graphqlVersion);
            builder.e("language", LorreRelLocale.getServerLanguage(LorreRel.getInstance().getApplicationContext()));
            // Locale.ENGLISH keeps the lower-casing independent of the device locale. Under a
            // Turkish locale, "I" would otherwise become a dotless "ı".
            builder.e("storeid", LorreRel.getInstance().getStore().name().toLowerCase(Locale.ENGLISH));
            // Read from resources on each request, not cached.
            builder.e("sdkversion", LorreRel.getInstance().getApplicationContext().getResources().getString(LorreRelStringIds.sdkVersion));
            builder.e("versionname", LorreRel.getInstance().getDeviceInfo().getVersionName());
            builder.e("versioncode", LorreRel.getInstance().getDeviceInfo().getVersionCode());
            builder.e("packageId", LorreRel.getInstance().getDeviceInfo().getPackageId());
            builder.e("deviceId", LorreRel.getInstance().getAID());
            builder.e("platform", "android");
            builder.e("gameServiceId", LorreRel.getInstance().getGpgId());

            return chain.c(builder.b());
        }
    }

    // Retries a request up to three times when it fails without a response.
    private class RetryInterceptor implements t2.s_2 {
        /**
         * Turns any exception into a null return after logging it, so the caller can treat null as
         * "no response" and retry.
         */
        private t2.A_2 attemptRequest(t2.s_2.a_2 chain, t2.y_2 request) {
            t2.A_2 response = null;

            try {
                 response = chain.c(request);
            } catch (Exception e) {
                LorreRelLog.e("doRequest was fail", e);
            }

            return response;
        }

        @Override
        public t2.A_2 a(t2.s_2.a_2 chain) throws IOException {
            t2.y_2 request = chain.e();
            t2.A_2 response = attemptRequest(chain, request);

            // There are at most four attempts in all: the first plus three retries. Only a null
            // result is retried. Any response, including one with an HTTP error status, is
            // returned at once.
            int maxRetryCount = 3;
            int tryCount = 0;
            while (response == null && tryCount < maxRetryCount) {
                t2.y_2 newRequest = request.g().b();

                tryCount++;

                LorreRelLog.w("Request retry count is " + tryCount);

                response = attemptRequest(chain, newRequest);
            }

            // All four attempts failed. An IOException with no message is thrown so the failure
            // leaves this interceptor as an I/O error.
            if (response == null) {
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
    private class GraphQlCallback extends Z.a_2.a_3 {
        LorreRelNetworkListener listener;

        public GraphQlCallback(LorreRelNetworkListener listener) {
            this.listener = listener;
        }

        @Override
        public void f(a0.q_2 response) {
            if (response.g()) {
                // Tries three ways to build the message, each only if the one before threw. The
                // first reads the "state" map of the first error, the second uses that error's own
                // code and message, and the third uses the raw error list as text.
                try {
                    LorreRelLog.e(response.c().toString());
                    Map map = ((a0.g_2) response.c().get(0)).a();
                    Map stateMap = (Map) map.get("state");
                    String errMsg = "";

                    // Only the first message under the first key is used. With several keys, which
                    // one comes first follows the map's iteration order.
                    Iterator i = stateMap.keySet().iterator();
                    // An empty "state" map leaves errMsg as "", and a 4000 failure with an empty
                    // message is still reported.
                    if (i.hasNext()) {
                        String k = (String) i.next();
                        errMsg = (String) ((ArrayList) stateMap.get(k)).get(0);
                    }
                    listener.onFailure(new LorreRelError(4000, errMsg));
                } catch (Exception e) {
                    LorreRelLog.e("Graphql response have been error 1");
                    try {
                        String errMsg = ((a0.g_2) response.c().get(0)).c();
                        // String.valueOf lets both 4010 and "4010" parse. A missing code (which
                        // becomes "null") or a value such as 4010.0 throws NumberFormatException
                        // and moves on to the next fallback.
                        int errCode = Integer.parseInt(String.valueOf(((a0.g_2) response.c().get(0)).a().get("code")));
                        listener.onFailure(new LorreRelError(errCode, errMsg));
                    } catch (Exception e2) {
                        LorreRelLog.e("Graphql response have been error 2");
                        try {
                            listener.onFailure(new LorreRelError(4000, response.c().toString()));
                        } catch(Exception e3) {
                            LorreRelLog.e("Graphql response have been error 3", e3);
                            // This fixed text is used only if building the raw-list message threw.
                            listener.onFailure(new LorreRelError(4000, "something wrong"));
                        }
                    }
                }
            } else {
                listener.onSuccess(response.b());
            }
        }

        @Override
        public void b(ApolloException e) {
        }

        @Override
        public void d(ApolloNetworkException e) {
            listener.onFailure(new LorreRelError(4002, e.getMessage()));
            LorreRelLog.e(e.toString());
        }

        @Override
        public void e(ApolloParseException e) {
            listener.onFailure(new LorreRelError(4003, e.getMessage()));
            LorreRelLog.e(e.toString());
        }

        @Override
        public void c(ApolloHttpException e) {
            String resBodyMsg = "did not work";
            String reqBodyMsg = "did not work";
            // When e.b() is null, only the exception message is reported and nothing is closed.
            if (e.b() == null) {
                listener.onFailure(new LorreRelError(4001, e.getMessage()));
                return;
            }

            // Each body read falls back to "did not work" on IOException, so a failed read still
            // produces a report. Other exception types are not caught here.
            try {
                t2.y_2 request = e.b().o().g().b();
                E2.e_2 buf = new E2.e_2();
                request.a().h(buf);
                reqBodyMsg = buf.x();
            } catch (IOException e2) {
            }

            try {
                resBodyMsg = e.b().a().i();
            } catch (IOException e2) {
            }

            // The result has the form "reqBodyMsg - {...}\n" + e.b() + "\nresBodyMsg - {...}".
            String errMsg = "reqBodyMsg - " + reqBodyMsg + "\n" + e.b().toString() + "\nresBodyMsg - " + resBodyMsg;

            LorreRelLog.e(errMsg);

            listener.onFailure(new LorreRelError(4001, errMsg));
            // Closed only after the listener has been notified.
            e.b().close();
        }
    }

    /**
     * Like every request method below, this copies its arguments into one operation builder
     * without checking them. It then hands the operation to apolloClient together with a fresh
     * GraphQlCallback wrapping listener.
     */
    public void requestDeviceRegister(String memberType, String device, String advertisingId, String guestJson, LorreRelNetworkListener listener) {
        CreateMemberMutation query = CreateMemberMutation.builder()
                .memberType(memberType)
                .device(device)
                .advertisingId(advertisingId)
                .guestJson(guestJson)
                .build();

        apolloClient.b(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestPurchaseInfo(String channelProductCode, String channelOrderCode, String productReceiptJson, String customNumber, String projectId, LorreRelNetworkListener listener) {
        UpdateLinkingMutation query = UpdateLinkingMutation.builder()
                .channelProductCode(channelProductCode)
                .channelOrderCode(channelOrderCode)
                .productReceiptJson(productReceiptJson)
                .customNumber(customNumber)
                .projectId(projectId)
                .build();

        apolloClient.b(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestNotice(String ogBusinessNumber, String ogProductNumber, String ogBusinessInnerNumber, String noticeType, LorreRelNetworkListener listener) {
        MessageRequest query = MessageRequest.builder()
                .ogBusinessNumber(ogBusinessNumber)
                .ogProductNumber(ogProductNumber)
                .ogBusinessInnerNumber(ogBusinessInnerNumber)
                .noticeType(noticeType)
                .build();

        apolloClient.b(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * The query carries no arguments, so the caller's identity comes only from the headers that
     * HeaderInterceptor adds.
     */
    public void requestLogout(LorreRelNetworkListener listener) {
        UserDataQuery query = UserDataQuery.builder()
                .build();

        apolloClient.d(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestAccountMerge(String ogBusinessNumber, String channelId, String loginChannel, String channelToken, String channelData, String loginParams, LorreRelNetworkListener listener) {
        SignInWithCredentialMutation query = SignInWithCredentialMutation.builder()
                .ogBusinessNumber(ogBusinessNumber)
                .loginChannel(loginChannel)
                .channelToken(channelToken)
                .channelData(channelData)
                .loginParams(loginParams)
                .build();

        apolloClient.b(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestBanCheck(String deviceId, String advertisingId, LorreRelNetworkListener listener) {
        GuestQuery query = GuestQuery.builder()
                .deviceId(deviceId)
                .advertisingId(advertisingId)
                .build();

        apolloClient.d(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestPhoneVerify(String ogBusinessNumber, String autho, String phone, String channelId, String loginChannel, LorreRelNetworkListener listener) {
        SignInWithGameServiceMutation query = SignInWithGameServiceMutation.builder()
                .ogBusinessNumber(ogBusinessNumber)
                .autho(autho)
                .phone(phone)
                .channelId(channelId)
                .loginChannel(loginChannel)
                .build();

        apolloClient.b(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestGuestLogin(String ogBusinessNumber, String memberType, String advertisingId, String guestJson, String loginParams, LorreRelNetworkListener listener) {
        CreateMemberByThirdPartySdkMutation query = CreateMemberByThirdPartySdkMutation.builder()
                .ogBusinessNumber(ogBusinessNumber)
                .memberType(memberType)
                .advertisingId(advertisingId)
                .guestJson(guestJson)
                .loginParams(loginParams)
                .build();

        apolloClient.b(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestWithdraw(String vars1, String deviceId, String advertisingId, LorreRelNetworkListener listener) {
        VerifyGdprMailMutation query = VerifyGdprMailMutation.builder()
                .vars1(vars1)
                .deviceId(deviceId)
                .advertisingId(advertisingId)
                .build();

        apolloClient.b(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestEmailCheck(String deviceId, String advertisingId, String authorizationCode, LorreRelNetworkListener listener) {
        SignOutMutation query = SignOutMutation.builder()
                .deviceId(deviceId)
                .advertisingId(advertisingId)
                .authorizationCode(authorizationCode)
                .build();

        apolloClient.b(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestPasswordChange(String memberType, String advertisingId, LorreRelNetworkListener listener) {
        WithdrawMemberMutation query = WithdrawMemberMutation.builder()
                .memberType(memberType)
                .advertisingId(advertisingId)
                .build();

        apolloClient.b(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestProfileUpdate(String deviceId, String advertisingId, LorreRelNetworkListener listener) {
        RequestGdprMailMutation query = RequestGdprMailMutation.builder()
                .deviceId(deviceId)
                .advertisingId(advertisingId)
                .build();

        apolloClient.b(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestPayment(String email, String deviceId, String advertisingId, String memberType, String ournstoreToken, String order, LorreRelNetworkListener listener) {
        CreateLinkingMutation query = CreateLinkingMutation.builder()
                .email(email)
                .deviceId(deviceId)
                .advertisingId(advertisingId)
                .memberType(memberType)
                .ournstoreToken(ournstoreToken)
                .order(order)
                .build();

        apolloClient.b(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestCoupon(String deviceId, String advertisingId, String coupon, LorreRelNetworkListener listener) {
        CouponMutation query = CouponMutation.builder()
                .deviceId(deviceId)
                .advertisingId(advertisingId)
                .coupon(coupon)
                .build();

        apolloClient.b(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestNickname(String memberId, String code, LorreRelNetworkListener listener) {
        ProfileUpdateRequest query = ProfileUpdateRequest.builder()
                .memberId(memberId)
                .code(code)
                .build();

        apolloClient.d(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestAuthCode(String phone, String agenda, LorreRelNetworkListener listener) {
        CheckGameServiceConflictMutation query = CheckGameServiceConflictMutation.builder()
                .phone(phone)
                .agenda(agenda)
                .build();

        apolloClient.b(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestLookup(String nickname, LorreRelNetworkListener listener) {
        CcuEnableQuery query = CcuEnableQuery.builder()
                .nickname(nickname)
                .build();

        apolloClient.d(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestSignIn(String memberType, String advertisingId, String userAlias, String authorizationCode, String returnInformationCode, LorreRelNetworkListener listener) {
        CheckPurchaseMutation query = CheckPurchaseMutation.builder()
                .memberType(memberType)
                .advertisingId(advertisingId)
                .userAlias(userAlias)
                .authorizationCode(authorizationCode)
                .returnInformationCode(returnInformationCode)
                .build();

        apolloClient.b(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestOrderCreate(String channel, String channelId, String channelToken, String channelData, String loginParams, String prdNumber, String buyerName, String buyerTel, String buyerEmail, double prdPrice, int prdQuan, String customNumber, LorreRelNetworkListener listener) {
        CreatePurchaseMutation2 query = CreatePurchaseMutation2.builder()
                .channel(channel)
                .channelId(channelId)
                .channelToken(channelToken)
                .channelData(channelData)
                .loginParams(loginParams)
                .prdNumber(prdNumber)
                .buyerName(buyerName)
                .buyerTel(buyerTel)
                .buyerEmail(buyerEmail)
                .prdPrice(prdPrice)
                .prdQuan(prdQuan)
                .customNumber(customNumber)
                .build();

        apolloClient.b(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestSignUp(String adId, String email, String loginProvider, String loginToken, String teamCode, LorreRelNetworkListener listener) {
        CreateGuestMutation query = CreateGuestMutation.builder()
                .adId(adId)
                .loginToken(loginToken)
                .email(email)
                .loginProvider(loginProvider)
                .teamCode(teamCode)
                .build();

        apolloClient.b(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestMessage(String ogBusinessInnerNumber, String noticeType, String msgBody, LorreRelNetworkListener listener) {
        NoticeTypeQuery query = NoticeTypeQuery.builder()
                .ogBusinessInnerNumber(ogBusinessInnerNumber)
                .noticeType(noticeType)
                .msgBody(msgBody)
                .build();

        apolloClient.d(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestUnbind(String body, String googleLogin, LorreRelNetworkListener listener) {
        VoidedsQuery query = VoidedsQuery.builder()
                .body(body)
                .googleLogin(googleLogin)
                .build();

        apolloClient.d(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestDelete(String ogBusinessNumber, String ogBusinessInnerNumber, String projectId, LorreRelNetworkListener listener) {
        LinkingByUserQuery query = LinkingByUserQuery.builder()
                .ogBusinessNumber(ogBusinessNumber)
                .ogBusinessInnerNumber(ogBusinessInnerNumber)
                .projectId(projectId)
                .build();

        apolloClient.d(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * Always asks for the first 1000 entries from offset 0. Callers have no way to page past that.
     */
    public void requestDefault(LorreRelNetworkListener listener) {
        LinkingsQuery query = LinkingsQuery.builder()
                .offset(0)
                .limit(1000)
                .build();

        apolloClient.d(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestTicket(String pagingBody, String authorizationCode, LorreRelNetworkListener listener) {
        NoticeCountQuery query = NoticeCountQuery.builder()
                .pagingBody(pagingBody)
                .authorizationCode(authorizationCode)
                .build();

        apolloClient.d(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestOrderVerify(String productReceiptJson, String productDetailJson, String productData, String ogBusinessInnerNumber, double tranNumber, String customNumber, String projectId, String saveOrderInfoJson, LorreRelNetworkListener listener) {
        CreatePurchaseMutation query = CreatePurchaseMutation.builder()
                .productReceiptJson(productReceiptJson)
                .productDetailJson(productDetailJson)
                .productData(productData)
                .ogBusinessInnerNumber(ogBusinessInnerNumber)
                .tranNumber(tranNumber)
                .customNumber(customNumber)
                .projectId(projectId)
                .saveOrderInfoJson(saveOrderInfoJson)
                .build();

        apolloClient.b(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestCancel(String customNumber, LorreRelNetworkListener listener) {
        ProjectInfoQuery query = ProjectInfoQuery.builder()
                .customNumber(customNumber)
                .build();

        apolloClient.d(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * The window is fixed at offset 0 and limit 10,000, and enabled is always sent as false.
     */
    public void requestInquiry(String advertisingId, String channelId, String channelToken, String loginChannel, LorreRelNetworkListener listener) {
        ItemsQuery query = ItemsQuery.builder()
                .offset(0)
                .limit(10_000)
                .advertisingId(advertisingId)
                .channelId(channelId)
                .channelToken(channelToken)
                .loginChannel(loginChannel)
                .enabled(false)
                .build();

        apolloClient.d(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestSync(String customNumber, LorreRelNetworkListener listener) {
        InitializeGdprQuery query = InitializeGdprQuery.builder()
                .customNumber(customNumber)
                .build();

        apolloClient.d(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestRefresh(String pagingBody, LorreRelNetworkListener listener) {
        InitializeUrlsQuery query = InitializeUrlsQuery.builder()
                .pagingBody(pagingBody)
                .build();

        apolloClient.d(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestReward(String adId, String prizeMemberNumber, LorreRelNetworkListener listener) {
        DeleteLinkingMutation query = DeleteLinkingMutation.builder()
                .adId(adId)
                .prizeMemberNumber(prizeMemberNumber)
                .build();

        apolloClient.b(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestUpdate(String messageBody, String storeType, LorreRelNetworkListener listener) {
        InitializeV2Query query = InitializeV2Query.builder()
                .messageBody(messageBody)
                .storeType(storeType)
                .build();

        apolloClient.d(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestFriendInvite(String advertisingId, String teamCode, String returnInformationCode, LorreRelNetworkListener listener) {
        DeleteMemberMutation query = DeleteMemberMutation.builder()
                .advertisingId(advertisingId)
                .teamCode(teamCode)
                .returnInformationCode(returnInformationCode)
                .build();

        apolloClient.b(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestOrderComplete(String channel, String channelId, String channelToken, String channelData, String loginParams, String prdNumber, String buyerName, String buyerTel, String buyerEmail, String customNumber, double prdPrice, int prdQuan, String customInfoJson, LorreRelNetworkListener listener) {
        CreatePurchaseVoidedMutation query = CreatePurchaseVoidedMutation.builder()
                .channel(channel)
                .channelId(channelId)
                .channelToken(channelToken)
                .channelData(channelData)
                .loginParams(loginParams)
                .prdNumber(prdNumber)
                .buyerName(buyerName)
                .buyerTel(buyerTel)
                .buyerEmail(buyerEmail)
                .customNumber(customNumber)
                .prdPrice(prdPrice)
                .prdQuan(prdQuan)
                .customInfoJson(customInfoJson)
                .build();

        apolloClient.b(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestReview(String mailTitle, String mailBody, String teamCode, LorreRelNetworkListener listener) {
        GetNcpSignatureQuery query = GetNcpSignatureQuery.builder()
                .mailTitle(mailTitle)
                .mailBody(mailBody)
                .teamCode(teamCode)
                .build();

        apolloClient.d(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestLink(String ogBusinessNumber, String channelRequest, LorreRelNetworkListener listener) {
        SetUserDataMutation query = SetUserDataMutation.builder()
                .ogBusinessNumber(ogBusinessNumber)
                .channelRequest(channelRequest)
                .build();

        apolloClient.b(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestPolicy(String deviceId, String advertisingId, boolean marketingYn, boolean serviceYn, boolean personalYn, LorreRelNetworkListener listener) {
        SetMemberMutation query = SetMemberMutation.builder()
                .deviceId(deviceId)
                .policyValue(advertisingId)
                .marketingConsent(marketingYn)
                .serviceConsent(serviceYn)
                .personalConsent(personalYn)
                .build();

        apolloClient.b(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void requestBind(String emailCheck, String email, LorreRelNetworkListener listener) {
        CheckAppStatusUpdateUrlQuery query = CheckAppStatusUpdateUrlQuery.builder()
                .emailCheck(emailCheck)
                .email(email)
                .build();

        apolloClient.d(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * Unlike setGDPR and setAgree, this sends even when no token is held.
     */
    public void requestTermsAgree(String deviceId, String advertisingId, String countryCode, String phoneNumber, String vars1, LorreRelNetworkListener listener) {
        SetMemberMutation query = SetMemberMutation.builder()
                .deviceId(deviceId)
                .advertisingId(advertisingId)
                .countryCode(countryCode)
                .phoneNumber(phoneNumber)
                .additionalValue(vars1)
                .build();

        apolloClient.b(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * With an empty token, the call returns at once and listener is never called, so callers must
     * not wait on it.
     */
    public void setGDPR(String deviceId, int ageRange, List<String> payYn, String urlYn, LorreRelNetworkListener listener) {
        if (TextUtils.isEmpty(LorreRel.getInstance().getToken())) {
            LorreRelLog.i("setGDPR was ignored because of empty token.");
            return;
        }

        // ageRange, payYn and urlYn are passed through as given. A null or empty payYn list is not
        // checked here.
        GdprInput gdrpType = GdprInput.builder()
                .ageRange(ageRange)
                .payYn(payYn)
                .urlYn(urlYn)
                .build();

        SetMemberMutation query = SetMemberMutation.builder()
                .deviceId(deviceId)
                .gdpr(gdrpType)
                .build();

        apolloClient.b(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    public void setAgree(String deviceId, boolean marketingYn, boolean nightYn, LorreRelNetworkListener listener) {
        // Same token rule as setGDPR: when the token is empty, no request is sent and no callback
        // is made.
        if (TextUtils.isEmpty(LorreRel.getInstance().getToken())) {
            LorreRelLog.i("setAgree was ignored because of empty token.");
            return;
        }

        SetMemberMutation query = SetMemberMutation.builder()
                .deviceId(deviceId)
                .marketingYn(marketingYn)
                .nightYn(nightYn)
                .build();

        apolloClient.b(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }

    /**
     * Sent whether or not a token is held. advertisingId is sent as settingValue.
     */
    public void requestSetting(String deviceId, String advertisingId, LorreRelNetworkListener listener) {
        SetMemberMutation query = SetMemberMutation.builder()
                .deviceId(deviceId)
                .settingValue(advertisingId)
                .build();

        apolloClient.b(query).b(new Z.b_2(new GraphQlCallback(listener), mainHandler));
    }
}
