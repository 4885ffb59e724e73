/*
 * Keeps the SDK's shared state in one lazily created object: the application context, project id,
 * store, the request objects built from the resolved server URL, the settings object and the
 * current channel and social strings. setup fills this state through init and then sends the
 * initialize query; until that query answers, with success or failure, executeRequest queues
 * runnables, and afterwards they are posted to the main looper in the order they came. Most public
 * methods pass projectId and the lowercased store name to graphQLRequest and turn its network
 * listener into the game's listener, storing tokens, member ids and linkings in setting on the
 * way. The billing section builds one store-specific billing object in setupBilling and forwards
 * purchase calls to it, or answers "not ready" while it is null. The notice, web view, agreement,
 * void and local push helpers sit on top of the same request object.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.lorrerel.UsageTracker;
import device.DeviceInfo;
import io.lorrerel.channel.LorreRelChannel;

/**
 * The SDK's facade. The game calls setup once with its activity; every other call goes through
 * LorreRelChannel or the members below. The platform server is the one the system property
 * lorrerel.server_url names, else the string lorrerel_api_url; the GDPR pages are under the one
 * lorrerel.dash_url names, else the string lorrerel_default_dash_api.
 */
public class LorreRel {
    /**
     * System property keys. init reads them with System.getProperty and falls back to the resource
     * string when a key is unset, so a property set before setup sends every request to a
     * different server.
     */
    static final String SERVER_URL = "lorrerel.server_url";
    static final String DASH_URL = "lorrerel.dash_url";

    /**
     * Created by getInstance on first use, with no locking; every caller shares this one object
     * and all the fields below.
     */
    private static LorreRel instance;

    /**
     * Stays null until setup runs init. isReady and getAID depend on it, and so do all the
     * shared-preference helpers.
     */
    Context applicationContext;
    String projectId;
    /**
     * Stays NONE until init. setupBilling has no case for NONE, so its default branch leaves
     * billing null.
     */
    StoreType store = StoreType.NONE;
    DeviceInfo deviceInfo;
    /**
     * Built in init from the resolved server URL. Every network method uses it, so none of them
     * can be called before setup.
     */
    GraphQLRequest graphQLRequest;
    NcpSignatureRequest sensRestfulRequest;
    LorreRelSetting setting;
    VoidedBuilder voidBuilder;
    LorreRelBillingInterface billing;
    /**
     * The initialize answer. It stays null until that query succeeds and is reset by each init.
     * isReady, isSandbox, getPlugInURL, sensServiceId and setupBilling read it and fall back to
     * false, an empty string or a null key when it is null.
     */
    InitializeV2Query.Data initializeData;
    /**
     * Filled when showAgreeDialog's GDPR query succeeds and reset to null by init.
     */
    InitializeGdprQuery.Data gdprInfo;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runnables that executeRequest holds while initializing is true. runPendingRequests posts
     * them in the order they were added and then empties the list.
     */
    private final List<Runnable> pendingRequests = new ArrayList<Runnable>();
    private boolean initializing;
    /**
     * The channel strings are set by signIn and reset to "" by clear. signInWithCredential sends
     * channelId and channelToken, so it sees whatever the last signIn stored.
     */
    private String channel = "";
    private String channelId = "";
    private String channelToken = "";
    private String socialId = "";
    private String socialProvider = "";
    /**
     * Keeps LorreRelLog.initialize to the first setup, even when setup runs again for a new
     * activity.
     */
    private boolean logStarted;
    private boolean foregroundPush = true;
    private boolean showWithDrawPopup = true;
    /**
     * autoAgree and autoAgreeBuilder are only stored and returned here; the sign-in flow reads
     * them through the getters.
     */
    private boolean autoAgree;
    private LorreRelAgreeBuilder autoAgreeBuilder;

    public static LorreRel getInstance() {
        if (instance == null) {
            instance = new LorreRel();
        }
        return instance;
    }

    /**
     * Sets the SDK up for the game's activity: its own log (once), project, store and server from
     * the resources, the log collector, the channel singleton, then the project's settings from the
     * server. Requests made before those arrive wait and run in order afterwards.
     */
    public void setup(Activity activity) {
        if (!logStarted) {
            LorreRelLog.initialize();
            logStarted = true;
        }
        Context context = activity.getApplicationContext();
        // The store comes from the storeType resource through StoreType.fromName. init must run
        // before the lines below, because they use applicationContext and graphQLRequest, which
        // init sets.
        init(context, context.getString(R.string.lorrerel_project_id), StoreType.fromName(context.getString(LorreRelStringIds.storeType)));

        UsageTracker.init(activity.getApplication());
        LorreRelChannel.getInstance();
        // The chat URL is resolved the same way as the server URL: the lorrerel.chat_url system
        // property first, then the lorrerel_chat_url resource. It is stored under
        // name_gamepotdevice / key_socket.
        LorreRelSharedPref.set(applicationContext, "name_gamepotdevice", "key_socket", System.getProperty(CHAT_URL, applicationContext.getString(R.string.lorrerel_chat_url)));

        // Set before the query is sent, so any executeRequest made between now and the answer is
        // queued rather than posted straight away.
        initializing = true;
        // Locale.ENGLISH makes the lowercasing the same on every device, so GOOGLE becomes
        // "google" even under a locale such as Turkish, where "I" lowercases to a dotless i. Every
        // other request in this class lowercases the store name the same way.
        graphQLRequest.initialize(projectId, store.name().toLowerCase(Locale.ENGLISH), new LorreRelNetworkListener<InitializeV2Query.Data>() {
            @Override
            public void onSuccess(InitializeV2Query.Data data) {
                initializeData = data;
                runPendingRequests();
            }

            @Override
            public void onFailure(LorreRelError error) {
                LorreRelLog.e("initialize failed - " + error.getMessage());
                // Queued requests run even when initialize fails. initializeData then stays null,
                // so isReady stays false and the getters that depend on it return their fallbacks.
                runPendingRequests();
            }
        });
    }

    /**
     * Rebuilds every server-dependent object and clears the two cached query answers. Without
     * this, a second setup would keep initialize and GDPR data from the earlier configuration.
     */
    void init(Context context, String projectId, StoreType store) {
        this.applicationContext = context.getApplicationContext();
        this.projectId = projectId;
        this.store = store;
        // With no property set, serverUrl is the lorrerel_api_url resource. The same value is
        // stored as key_domain and passed to both request objects below, so they always point at
        // one server.
        String serverUrl = System.getProperty(SERVER_URL, applicationContext.getString(R.string.lorrerel_api_url));
        LorreRelSharedPref.set(applicationContext, "name_gamepotdevice", "key_domain", serverUrl);
        LorreRelSharedPref.set(applicationContext, "name_gamepotdevice", "key_dashapi", System.getProperty(DASH_URL, applicationContext.getString(R.string.lorrerel_default_dash_api)));
        deviceInfo = new DeviceInfo(applicationContext);
        setting = new LorreRelSetting(applicationContext);
        graphQLRequest = new GraphQLRequest(serverUrl);
        sensRestfulRequest = new NcpSignatureRequest(serverUrl, false);
        initializeData = null;
        gdprInfo = null;
    }

    /**
     * Runs from the initialize callback. It clears the flag first, so executeRequest calls made
     * from now on post directly instead of adding to a list that is about to be emptied.
     */
    private void runPendingRequests() {
        initializing = false;
        for (Runnable run : pendingRequests) {
            // Each runnable is posted rather than called, so it runs on the main looper in the
            // order it was queued, whatever thread delivered the callback.
            mainHandler.post(run);
        }
        pendingRequests.clear();
    }

    /**
     * Runs the request on the main looper, after those before it.
     */
    public void executeRequest(Runnable run) {
        // For example, if A is queued during initialize and B is queued after the answer, A was
        // posted first by runPendingRequests, so the main looper runs A before B.
        if (initializing) {
            pendingRequests.add(run);
        } else {
            mainHandler.post(run);
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * True only when setup has run and the initialize query has succeeded; a failed initialize
     * leaves it false.
     */
    public boolean isReady() {
        return applicationContext != null && initializeData != null;
    }

    public String getProjectId() {
        return projectId;
    }

    public StoreType getStore() {
        return store;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Before setup, setting is null, so this getter and the two after it return "" instead of
     * throwing.
     */
    public String getToken() {
        return setting == null ? "" : setting.getToken();
    }

    public String getMemberId() {
        return setting == null ? "" : setting.getMemberId();
    }

    public String getAdid() {
        return setting == null ? "" : setting.getAdid();
    }

    /**
     * Reads ANDROID_ID from Settings.Secure through the application context, so it needs setup to
     * have run. doGuest sends this value as the device's identity.
     */
    public String getAID() {
        return Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelToken() {
        return channelToken;
    }

    public String getGpgId() {
        return gpgId;
    }

    public String getSocialId() {
        return socialId;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public String getSocialProvider() {
        return socialProvider;
    }

    public void setSocialProvider(String socialProvider) {
        this.socialProvider = socialProvider;
    }

    public boolean isSandbox() {
        // Boolean.TRUE.equals treats a missing flag as false, so a null sendbox value means not
        // sandbox.
        return initializeData != null && Boolean.TRUE.equals(initializeData.initializeV2().sendbox());
    }

    public String getPlugInURL() {
        // Each link in the chain is checked, and a null at any step gives "". The same holds for a
        // null url below.
        if (initializeData == null || initializeData.initializeV2().project() == null || initializeData.initializeV2().project().plugin() == null) {
            return "";
        }
        String url = initializeData.initializeV2().project().plugin().url();
        return url == null ? "" : url;
    }

    public boolean isPlugInMemberMigration() {
        // Only reaches into initializeData when getPlugInURL has returned a non-empty URL, which
        // proves that the chain down to plugin is non-null. A null memberMigration counts as
        // false.
        return !TextUtils.isEmpty(getPlugInURL()) && Boolean.TRUE.equals(initializeData.initializeV2().project().plugin().memberMigration());
    }

    public InitializeGdprQuery.Data getGDPRInfo() {
        return gdprInfo;
    }

    public boolean getForegroundPush() {
        return foregroundPush;
    }

    /** Whether a received push is shown as a notification (default true). */
    public void setForegroundPush(boolean foregroundPush) {
        this.foregroundPush = foregroundPush;
    }

    public boolean getShowWithDrawPopup() {
        return showWithDrawPopup;
    }

    /** Whether sign-in of a withdrawn member shows the restore popup (default true). */
    public void setShowWithDrawPopup(boolean showWithDrawPopup) {
        this.showWithDrawPopup = showWithDrawPopup;
    }

    public boolean isAutoAgree() {
        return autoAgree;
    }

    /** Whether the first sign-in on a device shows the agreement dialog first (default false). */
    public void setAutoAgree(boolean autoAgree) {
        this.autoAgree = autoAgree;
    }

    public LorreRelAgreeBuilder getAutoAgreeBuilder() {
        return autoAgreeBuilder;
    }

    /** The builder of that agreement dialog; null for the default one. */
    public void setAutoAgreeBuilder(LorreRelAgreeBuilder autoAgreeBuilder) {
        this.autoAgreeBuilder = autoAgreeBuilder;
    }

    /**
     * Shows the message as a toast on the main thread, whatever thread calls it.
     */
    public void safetyToast(final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The password of the member this device creates, made once and kept on the device.
     */
    String getPassword() {
        // Example: on the first call the stored value is "", so a 20-character random string is
        // made, stored under name_gamepotcommon / key_guestpassword and returned. Later calls
        // return that same string until clear(true, "guest") removes it.
        String password = LorreRelSharedPref.get(applicationContext, "name_gamepotcommon", "key_guestpassword", "");
        if (TextUtils.isEmpty(password)) {
            password = LorreRelUtils.getRandomString(20);
            LorreRelSharedPref.set(applicationContext, "name_gamepotcommon", "key_guestpassword", password);
        }
        return password;
    }

    public void doGuest(Activity activity, String type, LorreRelListener<String> listener) {
        // The device's ANDROID_ID from getAID identifies the guest. GuestLoginListener receives
        // the answer, together with this object and the caller's listener.
        graphQLRequest.getGuest(projectId, getAID(), new GuestLoginListener(this, activity, type, listener));
    }

    void createMember(String password, final LorreRelListener<String> listener) {
        graphQLRequest.createMember(projectId, store.name().toLowerCase(Locale.ENGLISH), "", password, new LorreRelNetworkListener<CreateMemberMutation.Data>() {
            @Override
            public void onSuccess(CreateMemberMutation.Data data) {
                // The created member's id passes through LorreRelUtils.getGraphQLId before it
                // reaches the listener, so the caller gets that converted string and not the raw
                // id.
                listener.onSuccess(LorreRelUtils.getGraphQLId(data.getCreateMember().getMember().getId()));
            }

            @Override
            public void onFailure(LorreRelError error) {
                listener.onFailure(error);
            }
        });
    }

    /**
     * Signs the member set in the settings in. The channel values go out as headers from now on.
     */
    void signIn(Activity activity, String id, String token, String type, String password, String email, LorreRelListener listener) {
        // The channel fields are written before the request, so they keep the new values even if
        // sign-in fails, until clear resets them.
        channel = type;
        channelId = id;
        channelToken = token;
        // The member id comes from the settings, while id is the channel's user id. The settings
        // therefore have to hold the member before signIn runs.
        graphQLRequest.signIn(projectId, setting.getMemberId(), store.name().toLowerCase(Locale.ENGLISH), id, password,
                new LoginResponseListener(this, id, password, type, listener, activity, token, email));
    }

    public void doLinkingByUser(Activity activity, String userId, String token, String type, String email, LorreRelListener<String> listener) {
        graphQLRequest.getLinkingByUser(projectId, userId, type, new AccountSignInListener(this, activity, userId, token, type, email, listener));
    }

    public void doPlugInByUser(Activity activity, String userId, String token, String type, String email, LorreRelListener<String> listener) {
        doLinkingByUser(activity, userId, token, type, email, listener);
    }

    public void doLoginByThirdPartySDK(Activity activity, String userId, String type, LorreRelListener<String> listener) {
        graphQLRequest.createMemberByThirdPartySdk(projectId, store.name().toLowerCase(Locale.ENGLISH), userId, new ThirdPartyMemberListener(this, listener, activity, type));
    }

    public void signInWithGameService(Activity activity, String id, String key, String type, LorreRelListener listener) {
        // gpgId is stored before the request is sent, so it changes even when this sign-in fails.
        gpgId = id;
        graphQLRequest.signInWithGameService(projectId, type, id, key, store.name().toLowerCase(Locale.ENGLISH), new LoginListener(this, listener, activity, id, key, type));
    }

    /**
     * Answers 308 when the game service account belongs to another member.
     */
    public void checkGameServiceConflict(final LorreRelListener listener) {
        graphQLRequest.checkGameServiceConflict(projectId, getMemberId(), new LorreRelNetworkListener<CheckGameServiceConflictMutation.Data>() {
            @Override
            public void onSuccess(CheckGameServiceConflictMutation.Data data) {
                // A null result or a null conflict flag counts as no conflict, and the listener
                // gets the session JSON. Only an explicit true gives error 308.
                if (data.checkGameServiceConflict != null && Boolean.TRUE.equals(data.checkGameServiceConflict.conflict)) {
                    listener.onFailure(new LorreRelError(308, "game service account conflict"));
                    return;
                }
                listener.onSuccess(session());
            }

            @Override
            public void onFailure(LorreRelError error) {
                listener.onFailure(error);
            }
        });
    }

    public void signInResolverConflict(LorreRelListener listener) {
        signInWithCredential("resolve", listener);
    }

    public void signInSwitchAccount(LorreRelListener listener) {
        signInWithCredential("switch", listener);
    }

    /**
     * option is "resolve" or "switch". The channel id and token are the ones the last signIn
     * stored, so this only makes sense after a signIn. The new token and member id are saved
     * before the listener runs, so session() already returns them.
     */
    private void signInWithCredential(String option, final LorreRelListener listener) {
        graphQLRequest.signInWithCredential(projectId, channelId, store.name().toLowerCase(Locale.ENGLISH), channelToken, option,
                new LorreRelNetworkListener<SignInWithCredentialMutation.SignInWithCredentialData>() {
                    @Override
                    public void onSuccess(SignInWithCredentialMutation.SignInWithCredentialData data) {
                        setting.setToken(data.signInWithCredential.token);
                        setting.setMemberId(LorreRelUtils.getGraphQLId(data.signInWithCredential.member.id));
                        listener.onSuccess(session());
                    }

                    @Override
                    public void onFailure(LorreRelError error) {
                        listener.onFailure(error);
                    }
                });
    }

    /**
     * Builds, for example, {"memberId":"42","token":"abc"} from the settings; with no setting yet,
     * both values are "". A JSONException is only logged, so the object that is returned may be
     * partial.
     */
    private JSONObject session() {
        JSONObject result = new JSONObject();
        try {
            result.put("memberId", getMemberId());
            result.put("token", getToken());
        } catch (JSONException e) {
            LorreRelLog.e("session", e);
        }
        return result;
    }

    /**
     * Counts linkings calls. It is only read and changed inside linkings and its callbacks.
     */
    private int linkingsRequests;

    /**
     * Reloads the member's linkings into the settings. Sign-in loads them while a new link may be
     * created, so only the answer to the latest request is kept.
     */
    void linkings(final LorreRelCommonListener listener) {
        // Example: two calls take numbers 1 and 2. If the answer to call 1 arrives after the one
        // to call 2, 1 no longer equals linkingsRequests, so its edges are dropped, although its
        // listener is still told of success.
        final int request = ++linkingsRequests;
        graphQLRequest.getLinkings(new LorreRelNetworkListener<LinkingsQuery.Data>() {
            @Override
            public void onSuccess(LinkingsQuery.Data data) {
                if (request == linkingsRequests) {
                    // A null linkings result is stored as null rather than as an empty list.
                    setting.setLinkingInfo(data.linkings() == null ? null : data.linkings().edges());
                }
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(LorreRelError error) {
                if (listener != null) {
                    listener.onFailure(error);
                }
            }
        });
    }

    public void doCreateLinking(String userId, String password, String provider, String email, LorreRelListener<String> listener) {
        graphQLRequest.createLinking(projectId, getMemberId(), userId, password, provider, email, new CreateLinkingResultListener(this, listener));
    }

    public String doGetLinkedId(String provider) {
        // Returns the id of the first edge whose node provider equals the argument, or null when
        // none matches. provider must not be null, because equals is called on it.
        for (LinkingsQuery.Edge edge : setting.getLinkingInfo()) {
            if (edge.node() != null && provider.equals(edge.node().provider())) {
                return edge.node().id();
            }
        }
        return null;
    }

    public boolean doLinked(String provider) {
        return doGetLinkedId(provider) != null;
    }

    public void doDeleteLinking(String id, LorreRelListener<List<LinkingsQuery.Edge>> listener) {
        graphQLRequest.deleteLinking(projectId, id, new DeleteLinkingResultListener(this, listener));
    }

    /**
     * The session is only cleared after the server confirms the sign-out. clear(false, ...) keeps
     * the device's guest member and password, and on failure nothing local changes.
     */
    public void doLogout(final String lastLoginType, final LorreRelCommonListener listener) {
        graphQLRequest.signOut(projectId, getMemberId(), store.name().toLowerCase(Locale.ENGLISH), new LorreRelNetworkListener<SignOutMutation.Data>() {
            @Override
            public void onSuccess(SignOutMutation.Data data) {
                clear(false, lastLoginType);
                listener.onSuccess();
            }

            @Override
            public void onFailure(LorreRelError error) {
                listener.onFailure(error);
            }
        });
    }

    /**
     * Removes the member's push registration (a signed DELETE), then the member, then what this
     * device keeps of it.
     */
    public void doDeleteMember(String lastLoginType, LorreRelCommonListener listener) {
        // Example: with service id "svc" and member id "42", the path is "/services/svc/users/42".
        // The same string is signed as a DELETE and passed to SensDeleteListener, which does the
        // remaining steps.
        String sensPath = "/services/" + sensServiceId() + "/users/" + getMemberId();
        graphQLRequest.getNcpSignature(projectId, "DELETE", sensPath, new SensDeleteListener(this, sensPath, lastLoginType, listener));
    }

    private String sensServiceId() {
        if (initializeData == null || initializeData.initializeV2().project() == null || initializeData.initializeV2().project().ncp() == null) {
            return "";
        }
        return initializeData.initializeV2().project().ncp().sensPushServiceId();
    }

    /**
     * Forgets the session and the last login type; with forget, also the member this device made
     * for that login type.
     */
    void clear(boolean forget, String loginType) {
        // Local state only: it resets the settings, every channel and social string, and the last
        // login type. The server is not called here.
        setting.clear();
        channel = "";
        channelId = "";
        channelToken = "";
        socialId = "";
        socialProvider = "";
        LorreRelSharedPref.remove(applicationContext, "name_gamepotcommon", "key_lastlogintype");
        // Only forget combined with login type "guest" removes the stored guest member id and
        // password, so the next getPassword makes a new password. Other login types keep them.
        if (forget && "guest".equals(loginType)) {
            LorreRelSharedPref.remove(applicationContext, "name_gamepotcommon", "key_guestmemberid");
            LorreRelSharedPref.remove(applicationContext, "name_gamepotcommon", "key_guestpassword");
        }
    }

    public void checkAppStatus(LorreRelAppStatusResultListener listener) {
        // Goes through executeRequest, so an app-status check made during initialize waits until
        // the initialize answer has arrived.
        executeRequest(new AppStatusChecker(this, listener));
    }

    /**
     * Answers onNeedUpdate when the server offers a newer version code than the installed one.
     * Returns whether it answered.
     */
    boolean doCheckUpdateStatus(CheckAppStatusQuery.Data data, String url, LorreRelAppStatusResultListener listener) {
        if (data == null || data.getUpdateApp() == null) {
            return false;
        }
        CheckAppStatusQuery.UpdateApp update = data.getUpdateApp();
        // Both codes go through versionCode. Example: installed "12" and server "13" gives 13 >
        // 12, so onNeedUpdate is called and true is returned. A server value of "abc" parses to 0,
        // and 0 <= 12 returns false.
        int current = versionCode(deviceInfo.getVersionCode());
        int latest = versionCode(update.getVersionCode());
        if (latest <= current) {
            return false;
        }
        // The first argument is always "", and a null isForce counts as not forced.
        listener.onNeedUpdate(new LorreRelAppStatus("", deviceInfo.getVersionName(), update.getVersion(), current, latest,
                Boolean.TRUE.equals(update.getIsForce()), url));
        return true;
    }

    /**
     * Any text that does not parse as an int, including null, becomes 0 instead of throwing.
     */
    private static int versionCode(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    void setPushEnable(boolean push, boolean night, boolean ad, final LorreRelCommonListener listener) {
        // Sends the caller's three flags as they are. The listener may be null, because
        // commonResult checks for that.
        graphQLRequest.setPush(projectId, pushToken(), push, night, ad, commonResult(listener));
    }

    /**
     * Sends the device's push token with the member's push settings (all on when unknown).
     */
    void sendFCMToken(SignInV2Mutation.Member member, LorreRelCommonListener listener) {
        // Only an explicit false turns a flag off. Example: member push = null and night = false
        // gives push true and night false, and a null member turns all three on.
        boolean push = member == null || !Boolean.FALSE.equals(member.getPush());
        boolean night = member == null || !Boolean.FALSE.equals(member.getNight());
        boolean ad = member == null || !Boolean.FALSE.equals(member.getAd());
        graphQLRequest.setPush(projectId, pushToken(), push, night, ad, commonResult(listener));
    }

    void sendGameServiceFCMToken(SignInWithGameServiceMutation.Member member, LorreRelCommonListener listener) {
        // Same rule as sendFCMToken, for the game-service member type, which exposes its flags as
        // fields.
        boolean push = member == null || !Boolean.FALSE.equals(member.push);
        boolean night = member == null || !Boolean.FALSE.equals(member.night);
        boolean ad = member == null || !Boolean.FALSE.equals(member.ad);
        graphQLRequest.setPush(projectId, pushToken(), push, night, ad, commonResult(listener));
    }

    /**
     * The token the push service gave this device; empty until it gives one.
     */
    private String pushToken() {
        return LorreRelSharedPref.get(applicationContext, "name_gamepotdevice", "key_pushtoken", "");
    }

    /**
     * Drops the response data and only reports success or failure. A null listener is allowed.
     */
    private LorreRelNetworkListener commonResult(final LorreRelCommonListener listener) {
        return new LorreRelNetworkListener() {
            @Override
            public void onSuccess(Object data) {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(LorreRelError error) {
                if (listener != null) {
                    listener.onFailure(error);
                }
            }
        };
    }

    /**
     * Builds the billing of the store named by the storeType resource, with the store's key from
     * the project's initialize data.
     */
    void setupBilling(Activity activity) {
        // The old billing is torn down before it is replaced, so repeated setup calls never leave
        // two store objects active.
        if (billing != null) {
            billing.onDestroy();
        }
        // The key is null when there is no initialize data or project. Each case below then passes
        // null for its store's key.
        InitializeV2Query.PublicKey key = initializeData != null && initializeData.initializeV2().project() != null
                ? initializeData.initializeV2().project().publicKey() : null;
        // GOOGLE, ONE and NOWGG get their store's key. GALAXY and MYCARD get null and the request
        // object instead, and HUAWEI gets neither. Any other store, NONE included, leaves billing
        // null.
        switch (store) {
            case GOOGLE:
                // purchaseListener is read now, so a listener set after this call does not reach a
                // billing that already exists.
                billing = new GooglePlayBilling(activity, key != null ? key.google : null, purchaseListener);
                break;
            case ONE:
                billing = new OneStoreBilling(activity, key != null ? key.one() : null, purchaseListener);
                break;
            case GALAXY:
                billing = new GalaxyStoreBilling(activity, null, store, graphQLRequest, purchaseListener);
                break;
            case HUAWEI:
                billing = new HuaweiBilling(activity, purchaseListener);
                break;
            case MYCARD:
                billing = new MycardBilling(graphQLRequest, activity, null, purchaseListener);
                break;
            case NOWGG:
                billing = new NowGGBillingProvider(activity, key != null ? key.nowgg() : null, purchaseListener);
                break;
            default:
                billing = null;
        }
    }

    public void purchaseVoided(String itemId, String productId) {
        // Without billing, the game only sees a toast, and nothing is passed to any listener.
        if (billing == null) {
            safetyToast(LorreRelUtils.getStringByRes(LorreRelStringIds.storeNotReady));
            return;
        }
        billing.purchaseVoided(itemId, productId);
    }

    /**
     * Shows the member's voided purchases from the server, with the store's billing to buy them
     * again (set up here when sign-in has not done so yet); the listener hears when none is left.
     */
    void showVoidDialog(final Activity activity, final VoidedBuilder builder, final LorreRelCommonListener listener) {
        // Billing is only built when none exists yet. A billing set up by sign-in is reused as it
        // is.
        if (billing == null) {
            setupBilling(activity);
        }
        graphQLRequest.getVoideds(projectId, getMemberId(), new LorreRelNetworkListener<VoidedsQuery.Data>() {
            @Override
            public void onSuccess(VoidedsQuery.Data data) {
                // The dialog gets the billing as it stands when the answer arrives, along with the
                // same request object and the raw voided data.
                new VoidedPurchaseDialog(activity, graphQLRequest, billing, builder, data, listener).show();
            }

            @Override
            public void onFailure(LorreRelError error) {
                listener.onFailure(error);
            }
        });
    }

    /**
     * Loads the project's GDPR stories, then shows the agreement dialog.
     */
    public void showAgreeDialog(Activity activity, LorreRelAgreeBuilder builder, LorreRelListener<LorreRelAgreeInfo> listener) {
        // The flow is built first, and gdprInfo is stored before flow.onSuccess runs, so the flow
        // can read it through getGDPRInfo.
        final AgreeFlowListener flow = new AgreeFlowListener(this, activity, builder, listener);
        graphQLRequest.initializeGdpr(projectId, new LorreRelNetworkListener<InitializeGdprQuery.Data>() {
            @Override
            public void onSuccess(InitializeGdprQuery.Data data) {
                gdprInfo = data;
                flow.onSuccess("");
            }

            @Override
            public void onFailure(LorreRelError error) {
                flow.onFailure(error);
            }
        });
    }

    public void showWebView(Activity activity, String url) {
        // The back-enabled web view mode is used. The close result is only logged and goes back to
        // no caller.
        new LorreRelWebViewDialog(activity, projectId, store.name().toLowerCase(Locale.ENGLISH), LorreRelWebViewDialog.DialogMode.NORMALWITHBACK, url,
                new LorreRelWebViewDialog.onWebListener() {
                    @Override
                    public void onWebviewClose(JSONObject result) {
                        LorreRelLog.d("webview closed - " + result);
                    }
                }).show();
    }

    public void showTerms(Activity activity) {
        showUrl(activity, 0);
    }

    public void showPrivacy(Activity activity) {
        showUrl(activity, 1);
    }

    public void showCSWebView(Activity activity) {
        showUrl(activity, 2);
    }

    /**
     * which 0 opens csTerm and 1 opens csPrivacy. Any other value, such as the 2 that
     * showCSWebView passes, opens csRefund.
     */
    private void showUrl(final Activity activity, final int which) {
        graphQLRequest.initializeUrls(projectId, new LorreRelNetworkListener<InitializeUrlsQuery.Data>() {
            @Override
            public void onSuccess(InitializeUrlsQuery.Data data) {
                InitializeUrlsQuery.InitializeUrls urls = data.initializeUrls();
                showWebView(activity, which == 0 ? urls.csTerm() : which == 1 ? urls.csPrivacy() : urls.csRefund());
            }

            @Override
            public void onFailure(LorreRelError error) {
                // A failed URL query only shows its message as a toast.
                safetyToast(error.getMessage());
            }
        });
    }

    public void openAppStore(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + applicationContext.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /** createPurchase; the store's order id is read from the receipt. Success gives the purchase id. */
    public void doPurchase(StoreType storeType, String uniqueId, String signature, String productId, String receipt, String country,
                           String currency, double price, int iapVersion, String userdata, LorreRelListener listener) {
        // The order id is taken from the receipt, and the store name comes from the storeType
        // argument rather than this.store.
        graphQLRequest.createPurchase(projectId, orderId(receipt), receipt, signature, productId, storeType.name().toLowerCase(Locale.ENGLISH), country,
                uniqueId, currency, price, iapVersion, userdata, purchaseResult(listener));
    }

    /** createPurchaseVoided: the purchase that buys a voided (refunded) one back. */
    public void doPurchaseVoided(StoreType storeType, String voidedId, String uniqueId, String signature, String productId, String receipt,
                                 String country, String currency, double price, int iapVersion, String userdata, LorreRelListener listener) {
        graphQLRequest.createPurchaseVoided(projectId, voidedId, orderId(receipt), receipt, signature, productId, storeType.name().toLowerCase(Locale.ENGLISH), country,
                uniqueId, currency, price, iapVersion, userdata, purchaseResult(listener));
    }

    private LorreRelNetworkListener purchaseResult(final LorreRelListener listener) {
        return new LorreRelNetworkListener() {
            @Override
            public void onSuccess(Object data) {
                // The listener gets the response as String.valueOf, so a null response arrives as
                // "null".
                listener.onSuccess(String.valueOf(data));
            }

            @Override
            public void onFailure(LorreRelError error) {
                listener.onFailure(error);
            }
        };
    }

    // Billing: the chosen store's billing object, the game's purchase calls forwarded to it, and
    // the server calls the stores make before a purchase is consumed.
    LorreRelPurchaseListener purchaseListener;

    /** The listener that the store of the next setupBilling reports purchases to. */
    public void setPurchaseListener(LorreRelPurchaseListener listener) {
        // Only stored here. setupBilling hands it to the billing it builds next, and purchase also
        // reports to it.
        purchaseListener = listener;
    }

    public void purchase(String productId, String uniqueId, String serverId, String playerId, String etc) {
        if (billing == null) {
            if (purchaseListener != null) {
                // With no billing, the listener gets CODE_PURCHASE_NOT_READY with the
                // storeNotReady text. With no listener either, the call returns silently.
                purchaseListener.onFailure(new LorreRelError(LorreRelError.CODE_PURCHASE_NOT_READY, LorreRelUtils.getStringByRes(applicationContext, LorreRelStringIds.storeNotReady)));
            }
            return;
        }
        billing.purchase(productId, uniqueId, serverId, playerId, etc);
    }

    public LorreRelPurchaseDetailList getDetails() {
        // Returns an empty list instead of null when there is no billing.
        return billing != null ? billing.getDetails() : new LorreRelPurchaseDetailList();
    }

    public void getDetailsAsync(LorreRelListener listener) {
        if (billing == null) {
            listener.onFailure(new LorreRelError(LorreRelError.CODE_PURCHASE_NOT_READY, "billing is not set up"));
            return;
        }
        billing.getDetailsAsync(listener);
    }

    public void queryPurchases() {
        if (billing != null) {
            billing.queryPurchases();
        }
    }

    public void setAuthCode(String authCode) {
        if (billing != null) {
            billing.setAuthCode(authCode);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (billing != null) {
            billing.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onDestroy() {
        if (billing != null) {
            billing.onDestroy();
            // After this, purchase reports not ready until setupBilling runs again.
            billing = null;
        }
    }

    /**
     * A purchase that a store's own module (Huawei, MyCard) already completed: stored on the server,
     * then reported to the listener.
     */
    void doPurchaseByThirdPartySdk(final String orderId, final String productId, final String playerId, final String currency, final double price,
                                   final String serverId, final LorreRelPurchaseListener listener) {
        // orderId fills two argument positions and one more is null. The store name is this.store,
        // not a parameter.
        graphQLRequest.createPurchaseByThirdPartySdk(projectId, productId, store.name().toLowerCase(Locale.ENGLISH), currency, price, orderId, orderId, null,
                new LorreRelNetworkListener() {
                    @Override
                    public void onSuccess(Object data) {
                        // The purchase info is built from this method's arguments, not from the
                        // server's answer. The price becomes a String through String.valueOf, so
                        // 1.99 gives "1.99" and 1000 gives "1000.0".
                        LorreRelPurchaseInfo info = new LorreRelPurchaseInfo(null, "", "");
                        info.setOrderId(orderId).setProductId(productId).setCurrency(currency).setPrice(String.valueOf(price));
                        info.setPlayerId(playerId);
                        info.setServerId(serverId);
                        listener.onSuccess(info);
                    }

                    @Override
                    public void onFailure(LorreRelError error) {
                        listener.onFailure(error);
                    }
                });
    }

    /**
     * Example: {"orderId":"A1"} returns "A1". A receipt that is not JSON, or has no orderId key,
     * is returned whole.
     */
    private static String orderId(String receipt) {
        try {
            return new JSONObject(receipt).getString("orderId");
        } catch (Exception e) {
            return receipt;
        }
    }


    // sign-in channels: the game service (Play Games) account of this device, from its last
    // signInWithGameService; sent as the gameServiceId header for the conflict check
    private String gpgId = "";

    // Dialogs: the notice dialog

    /**
     * Shows the project's notices in the notice dialog. With no notice, or when the dialog offers
     * "don't show today" and the player ticked it today, nothing is shown.
     */
    public void showNotice(final Activity activity, final boolean showTodayButton, final LorreRelNoticeDialog.onSchemeListener listener) {
        // Checked before any request is sent, so on a day the player hid the notices, no network
        // call is made and the listener is never called.
        if (showTodayButton && noticeHiddenToday()) {
            return;
        }
        graphQLRequest.getNoticeCount(projectId, store.name().toLowerCase(Locale.ENGLISH), new LorreRelNetworkListener<NoticeCountQuery.Data>() {
            @Override
            public void onSuccess(NoticeCountQuery.Data data) {
                // With zero notices, nothing is shown and the listener is not called.
                if (data.getNoticeApp().getTotalCount() == 0) {
                    return;
                }
                new LorreRelNoticeDialog(activity, data.getNoticeApp(), showTodayButton, listener).show();
            }

            @Override
            public void onFailure(LorreRelError error) {
                safetyToast(error.getMessage());
            }
        });
    }

    /**
     * As showNotice, with the notices of one type only.
     */
    public void showNotice(final Activity activity, String type, final boolean showTodayButton, final LorreRelNoticeDialog.onSchemeListener listener) {
        if (showTodayButton && noticeHiddenToday()) {
            return;
        }
        graphQLRequest.getNoticeType(projectId, store.name().toLowerCase(Locale.ENGLISH), type, new LorreRelNetworkListener<NoticeTypeQuery.Data>() {
            @Override
            public void onSuccess(NoticeTypeQuery.Data data) {
                if (data.getNoticeApp().getTotalCount() == 0) {
                    return;
                }
                new LorreRelNoticeDialog(activity, data.getNoticeApp(), showTodayButton, listener).show();
            }

            @Override
            public void onFailure(LorreRelError error) {
                safetyToast(error.getMessage());
            }
        });
    }

    private boolean noticeHiddenToday() {
        // Whole days since the epoch in UTC, by integer division. For example, 1,000,000,000,000
        // ms gives 11574, so the day changes at UTC midnight, not local midnight.
        long today = System.currentTimeMillis() / 1000 / 60 / 60 / 24;
        // The stored day must equal today exactly. The -1 default can never match, so notices are
        // shown when the key has never been written.
        return applicationContext.getSharedPreferences("name_gamepotdevice", Context.MODE_PRIVATE).getLong("key_intro_check_oneday", -1) == today;
    }

    // push and chat: the chat server setting, local push

    static final String CHAT_URL = "lorrerel.chat_url";

    /**
     * Schedules the alarms for sendLocalPush and cancels them for cancelLocalPush, for the life of
     * this object.
     */
    private final LocalPushScheduler localPushScheduler = new LocalPushScheduler();

    /**
     * Sets an alarm for the built local push (LorreRelLocalPushBuilder.build()); returns its id, or
     * -1 for no builder.
     */
    public int sendLocalPush(LorreRelLocalPushBuilder builder) {
        // register receives the builder before the null check, and only the return value treats
        // null separately, with -1.
        localPushScheduler.register(builder);
        return builder == null ? -1 : builder.getId();
    }

    /**
     * Cancels the local push with this id and receiver class (null for the default receiver).
     */
    public void cancelLocalPush(Activity activity, int pushId, Class<? extends AlarmReceiver> receiverClass) {
        localPushScheduler.cancel(activity, pushId, receiverClass);
    }
}
