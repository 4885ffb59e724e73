/*
 * Routes account login, logout, member deletion, account linking and GPG achievement and
 * leaderboard calls to per-type channel objects kept in one shared map. Most entry points first
 * check that LorreRel has an application context. Many then queue a runnable through
 * LorreRel.executeRequest that checks connectivity and readiness before it calls the channel and
 * then a LorreRel server call. Channel sign-in goes through socialLogin, which reuses a valid
 * channel session or starts a channel login with a request code, and then fetches the local user.
 * Login results come back through LoginCompleteListener, which may add a GOOGLEPLAY sign-in, fills
 * in the member id and token, and checks app status before it reports. Channels must be registered
 * with addChannel before any call that looks them up, or checkChannel throws.
 */
package io.lorrerel.channel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import io.lorrerel.common.CrashReporter;
import io.lorrerel.common.LorreRel;
import io.lorrerel.common.LorreRelAgreeBuilder;
import io.lorrerel.common.LorreRelAgreeInfo;
import io.lorrerel.common.LorreRelAppStatus;
import io.lorrerel.common.LorreRelAppStatusResultListener;
import io.lorrerel.common.LorreRelCommonListener;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelListener;
import io.lorrerel.common.LorreRelLog;
import io.lorrerel.common.LorreRelSharedPref;
import io.lorrerel.common.LorreRelUtils;
import io.lorrerel.common.LinkingsQuery;
import io.lorrerel.common.ResourceIds;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * LorreRelChannel is the class that provides account channelling functionality for LorreRel.
 * LorreRelChannelType classification, including social(Facebook, Google, etc), LorreRel(temporary guest)
 *
 * Method call sequence
 *  1. addChannel()
 *  2. login()
 *  3. logout()(optional)
 */
public class LorreRelChannel {

    /**
     * Offset for channel login request codes. socialLogin, showAchievement and showLeaderboard add
     * the channel type's ordinal to it before they pass it to the channel's doLogin.
     * onActivityResult hands every result to all channels with the code unchanged.
     */
    public static final int REQUESTCODE_BASE = 39720;
    /**
     * Single shared instance returned by getInstance, so every caller shares the channel map, the
     * GPG flag and the stored username and password below.
     */
    private static final LorreRelChannel ourInstance = new LorreRelChannel();
    /**
     * Registered channels keyed by type, with at most one per type because addChannel ignores a
     * type already present. Every lookup helper goes through checkChannel, which throws
     * IllegalStateException when the type is missing. onDestroy empties the map.
     */
    private HashMap<LorreRelChannelType, LorreRelChannelInterface> mChannels = new HashMap<>();
    /**
     * Set only by enableGPG and reset by onDestroy. When true, checkGPGFeatures accepts any last
     * login type, and LoginCompleteListener adds a GOOGLEPLAY socialLogin after each successful
     * server login.
     */
    private boolean enableGPG = false;
    /**
     * Kept in memory only. setLogin sets it together with mPassword, and getUsername and
     * getPassword return them. Both start as empty strings.
     */
    private String mUsername = "";
    private String mPassword = "";

    /**
     * The instance exists from class load, so this never returns null.
     */
    public static LorreRelChannel getInstance() {
        return ourInstance;
    }

    /**
     * The constructor runs when the class is first loaded, through the static ourInstance. If
     * LorreRel has no application context at that time, only the version log is skipped. The
     * field initializer still creates mChannels, so the channel methods can use it later.
     */
    private LorreRelChannel() {

        if(LorreRel.getInstance().getApplicationContext() == null)
        {
            LorreRelLog.e("LorreRel SDK not initialized");
            return;
        }

        Log.i("version", "LorreRelChannel : " + LorreRel.getInstance().getApplicationContext().getResources().getString(R.string.lorrerel_channelbase_version));

        // Replaces the map the field initializer already made. Both are empty, so the result is
        // the same either way.
        mChannels = new HashMap<>();
    }

    /**
     * This method login with accountType
     *
     * @param activity
     * @param accountType
     */
    public void login(final @NonNull Activity activity, final @NonNull LorreRelChannelType accountType, final @NonNull LorreRelChannelListener listener) {
        // Fails at once, before the agreement step, when LorreRel has no application context. The
        // later checks in the runnable need that context for their localized messages.
        if(LorreRel.getInstance().getApplicationContext() == null)
        {
            LorreRelLog.e("LorreRel SDK not initialized");
            listener.onFailure(new LorreRelError(LorreRelError.CODE_NOT_INITALIZE, "LorreRel SDK not initialized"));
            return;
        }

        // The agreement step comes before any login work. When it fails, the error is logged
        // and passed to this method's listener.
        agreeView(activity, new LorreRelListener<String>() {
            @Override
            public void onFailure(LorreRelError lorreRelError) {
                // In this case the request runnable below is never built or queued, so no login
                // work starts.
                LorreRelLog.e(lorreRelError.getMessage());
                listener.onFailure(lorreRelError);
            }

            @Override
            public void onSuccess(String s) {

                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        LorreRelLog.v("login - " + accountType.name());
                        // Connectivity is checked first, then readiness. Each failure reports to
                        // the listener with a localized message and stops before any channel or
                        // server call.
                        if(!LorreRelUtils.isConnectivity(LorreRel.getInstance().getApplicationContext())) {
                            listener.onFailure(new LorreRelError(LorreRelError.CODE_NETWORK_ERROR, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.common_check_network)));
                            return;
                        }

                        // lorrerel initialize 여부 체크
                        if (!LorreRel.getInstance().isReady()) {
                            listener.onFailure(new LorreRelError(LorreRelError.CODE_NOT_INITALIZE, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.common_fail_setup)));
                            return;
                        }

                        // THIRDPARTYSDK is refused here with a toast that points to
                        // loginByThirdPartySDK, which takes the user id. The listener gets no
                        // callback on this path.
                        if (accountType == LorreRelChannelType.THIRDPARTYSDK) {
                            LorreRel.getInstance().safetyToast("If you want to use 'THIRDPARTYSDK' type, you must use loginByThirdPartySDK api.");
                            return;
                        }

                        // Every type other than GUEST and THIRDPARTYSDK goes through its channel.
                        // socialLogin yields a user info, and its id, token and email are then
                        // sent to the LorreRel server.
                        if (accountType != LorreRelChannelType.GUEST) {
                            socialLogin(activity, accountType, new LorreRelChannelListener<LorreRelUserInfo>() {
                                @Override
                                public void onCancel() {
                                    listener.onCancel();
                                }

                                @Override
                                public void onFailure(LorreRelError e) {
                                    listener.onFailure(e);
                                }

                                @Override
                                public void onSuccess(LorreRelUserInfo userInfo) {
                                    // A null user info from the channel becomes a
                                    // CODE_SOCIAL_INFO_NULL failure before any field of it is
                                    // read.
                                    if (userInfo == null) {
                                        listener.onFailure(new LorreRelError(LorreRelError.CODE_SOCIAL_INFO_NULL, "userinfo was null"));
                                        return;
                                    }

                                    else {
                                        LorreRelLog.v(userInfo.toString());
                                        String userRealId = userInfo.getUserId();
                                        // The type string sent to the server is the lowercase enum
                                        // name. For example, GOOGLEPLAY gives googleplay, the same
                                        // form createLinking stores as the last login type.
                                        String type = accountType.name().toLowerCase(Locale.ENGLISH);
                                        // If the channel gives no user id, the social id kept by
                                        // LorreRel is used instead. A provider mismatch between the
                                        // two is only logged, not rejected.
                                        if (TextUtils.isEmpty(userRealId)) {
                                            CrashReporter.log("socialLogin", "userInfo.getUserId() is empty! try to use getSocialId() api - " + LorreRel.getInstance().getSocialId() + " - " + LorreRel.getInstance().getSocialProvider());

                                            userRealId = LorreRel.getInstance().getSocialId();

                                            String getSocialProvider = LorreRel.getInstance().getSocialProvider();
                                            if (!TextUtils.isEmpty(getSocialProvider) && !type.equals(getSocialProvider)) {
                                                String userInfoEmail = "";
                                                try {
                                                    // getEmail is wrapped so that an exception from it
                                                    // only changes the crash log text, not the login.
                                                    userInfoEmail = userInfo.getEmail();
                                                } catch (Exception e) {
                                                    CrashReporter.log("socialLogin", "getEmail exception 1 - " + e.getMessage());
                                                }
                                                CrashReporter.log("socialLogin", "provider is different with getSocialProvider api! - " + userInfoEmail);
                                            }
                                        }
                                        // If the id is still empty after the fallback, the login
                                        // still goes on with the empty id. Only a crash log entry
                                        // with the email records it.
                                        if (TextUtils.isEmpty(userRealId)) {
                                            String userInfoEmail = "";
                                            try {
                                                userInfoEmail = userInfo.getEmail();
                                            } catch (Exception e) {
                                                CrashReporter.log("socialLogin", "getEmail exception 2 - " + e.getMessage());
                                            }
                                            CrashReporter.log("socialLogin", "username empty finally! - " + userInfoEmail);
                                        }
                                        // With a plug-in URL set and member migration on, the
                                        // server call is doPlugInByUser, and otherwise it is
                                        // doLinkingByUser. Both take the same arguments and finish
                                        // in a LoginCompleteListener that carries this user info.
                                        if (!TextUtils.isEmpty(LorreRel.getInstance().getPlugInURL())
                                                && LorreRel.getInstance().isPlugInMemberMigration()) {
                                            LorreRel.getInstance().doPlugInByUser(activity, userRealId, userInfo.getToken(), type, userInfo.getEmail(), new LoginCompleteListener(activity, accountType, userInfo, listener));
                                        }
                                        else {
                                            LorreRel.getInstance().doLinkingByUser(activity, userRealId, userInfo.getToken(), type, userInfo.getEmail(), new LoginCompleteListener(activity, accountType, userInfo, listener));
                                        }
                                    }
                                }
                            });
                        }
                        else
                        {
                            // Guest login skips the channels entirely. The lowercase type, guest,
                            // goes to doGuest, and LoginCompleteListener gets a null user info.
                            LorreRel.getInstance().doGuest(activity, accountType.name().toLowerCase(Locale.ENGLISH), new LoginCompleteListener(activity, accountType, null, listener));
                        }
                    }
                };

                // Network, readiness and channel checks all run inside the request runnable, so
                // they happen in the order LorreRel executes requests, not when login is called.
                LorreRel.getInstance().executeRequest(run);
            }
        });
    }

    /**
     * This method login with userId of thirdparty to be able to use the functions of LorreRel.
     *
     * @param activity
     * @param userId    user id from the third-party SDK
     */
    public void loginByThirdPartySDK(final @NonNull Activity activity, final @NonNull String userId, final @NonNull LorreRelChannelListener listener) {
        // Unlike login, this path has no context, agreement, connectivity or readiness check. It
        // only queues doLoginByThirdPartySDK with the given id and the type string thirdpartysdk.
        Runnable run = new Runnable() {
            @Override
            public void run() {
                LorreRelLog.v("loginByThirdPartySDK");
                LorreRel.getInstance().doLoginByThirdPartySDK(activity, userId, LorreRelChannelType.THIRDPARTYSDK.name().toLowerCase(Locale.ENGLISH), new LoginCompleteListener(activity, LorreRelChannelType.THIRDPARTYSDK, null, listener));
            }
        };

        LorreRel.getInstance().executeRequest(run);
    }

    /**
     * Logs out in two steps when the last login was through a channel: the channel's own logout
     * first, then LorreRel's doLogout. Guest, third-party and empty stored types go straight to
     * doLogout.
     */
    public void logout(@NonNull final Activity activity, final @NonNull LorreRelCommonListener listener) {
        if(LorreRel.getInstance().getApplicationContext() == null)
        {
            LorreRelLog.e("LorreRel SDK not initialized");
            listener.onFailure(new LorreRelError(LorreRelError.CODE_NOT_INITALIZE, "LorreRel SDK not initialized"));
            return;
        }

        Runnable run = new Runnable() {
            @Override
            public void run() {
                LorreRelLog.v("logout");
                if(!LorreRelUtils.isConnectivity(LorreRel.getInstance().getApplicationContext())) {
                    listener.onFailure(new LorreRelError(LorreRelError.CODE_NETWORK_ERROR, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.common_check_network)));
                    return;
                }
                // lorrerel initialize 여부 체크
                if (!LorreRel.getInstance().isReady()) {
                    listener.onFailure(new LorreRelError(LorreRelError.CODE_NOT_INITALIZE, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.common_fail_setup)));
                    return;
                }
                // The stored value is the lowercase type name. The default here is an empty
                // string, while getLastLoginType falls back to NONE for the same missing key.
                String lastLoginType = LorreRelSharedPref.get(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", "key_lastlogintype", "");

                // Example: a stored googleplay is not empty, guest or thirdpartysdk, so
                // valueOf(GOOGLEPLAY) picks the channel, and doLogout runs only after that channel
                // reports success. A stored value that names no enum constant makes valueOf throw
                // IllegalArgumentException.
                if (!"".equals(lastLoginType)
                        && !LorreRelChannelType.GUEST.name().toLowerCase(Locale.ENGLISH).equals(lastLoginType)
                        && !LorreRelChannelType.THIRDPARTYSDK.name().toLowerCase(Locale.ENGLISH).equals(lastLoginType)) {

                    logout(activity, LorreRelChannelType.valueOf(lastLoginType.toUpperCase(Locale.ENGLISH)), new LorreRelListener<String>() {
                        @Override
                        public void onFailure(LorreRelError e) {
                            listener.onFailure(e);
                        }

                        @Override
                        public void onSuccess(String result) {
                            // The server logout waits for the channel logout. A channel failure
                            // goes to the listener, and doLogout is then skipped.
                            LorreRel.getInstance().doLogout(lastLoginType, listener);
                        }
                    });
                }
                else {
                    LorreRel.getInstance().doLogout(lastLoginType, listener);
                }
            }
        };

        LorreRel.getInstance().executeRequest(run);
    }

    /**
     * Package-level channel logout with no queueing and no checks beyond checkChannel. The
     * listener goes to the channel as given, including the null that createLinking and
     * deleteLinking pass.
     */
    final void logout(Activity activity, LorreRelChannelType accountType, LorreRelListener listener) {
        checkChannel(accountType);
        mChannels.get(accountType).doLogout(activity, listener);
    }

    /**
     * Deletes the member on the server after clearing the channel side. KAKAO uses the channel's
     * unregister, other channel types use the channel's logout, and empty, guest or third-party
     * types go straight to doDeleteMember.
     */
    public void deleteMember(final @NonNull Activity activity, final @NonNull LorreRelCommonListener listener) {
        if (LorreRel.getInstance().getApplicationContext() == null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            listener.onFailure(new LorreRelError(LorreRelError.CODE_NOT_INITALIZE, "LorreRel SDK not initialized"));
            return;
        }

        Runnable run = new Runnable() {
            @Override
            public void run() {
                LorreRelLog.v("deletemember");
                if (!LorreRelUtils.isConnectivity(LorreRel.getInstance().getApplicationContext())) {
                    listener.onFailure(new LorreRelError(LorreRelError.CODE_NETWORK_ERROR, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.common_check_network)));
                    return;
                }
                // lorrerel initialize 여부 체크
                if (!LorreRel.getInstance().isReady()) {
                    listener.onFailure(new LorreRelError(LorreRelError.CODE_NOT_INITALIZE, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.common_fail_setup)));
                    return;
                }

                final String lastLoginType = LorreRelSharedPref.get(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", "key_lastlogintype", "");

                // Empty, guest and thirdpartysdk have no channel to clear, so doDeleteMember runs
                // at once with that stored value.
                if ("".equals(lastLoginType)
                        || LorreRelChannelType.GUEST.name().toLowerCase(Locale.ENGLISH).equals(lastLoginType)
                        || LorreRelChannelType.THIRDPARTYSDK.name().toLowerCase(Locale.ENGLISH).equals(lastLoginType)) {
                    LorreRel.getInstance().doDeleteMember(lastLoginType, listener);
                } else if (LorreRelChannelType.KAKAO.name().toLowerCase(Locale.ENGLISH).equals(lastLoginType)) {
                    unregister(activity, LorreRelChannelType.valueOf(lastLoginType.toUpperCase(Locale.ENGLISH)), new LorreRelListener<String>() {
                        @Override
                        public void onFailure(LorreRelError e) {
                            listener.onFailure(e);
                        }

                        @Override
                        public void onSuccess(String result) {
                            LorreRel.getInstance().doDeleteMember(lastLoginType, listener);
                        }
                    });
                } else {
                    // Any other stored type, for example googleplay, logs the channel out first. A
                    // channel failure goes to the listener and doDeleteMember never runs.
                    logout(activity, LorreRelChannelType.valueOf(lastLoginType.toUpperCase(Locale.ENGLISH)), new LorreRelListener<String>() {
                        @Override
                        public void onFailure(LorreRelError e) {
                            listener.onFailure(e);
                        }

                        @Override
                        public void onSuccess(String result) {
                            LorreRel.getInstance().doDeleteMember(lastLoginType, listener);
                        }
                    });
                }
            }

        };

        LorreRel.getInstance().executeRequest(run);
    }

    /**
     * This method load achievements data from GPG.
     * @param activity
     */
    public void loadAchievements(@NonNull Activity activity,
                                 @NonNull LorreRelChannelListener listener) {
        // Returns without calling the listener when checkGPGFeatures refuses. Exceptions from the
        // channel are logged and not passed to the listener either.
        LorreRelLog.v("loadAchievements");
        if (!checkGPGFeatures()) {
            return;
        }

        try {
            // The cast assumes the GOOGLEPLAY channel also implements LorreRelChannelGPGInterface.
            // A ClassCastException is caught and logged like any other exception.
            LorreRelChannelGPGInterface channel = (LorreRelChannelGPGInterface) mChannels.get(LorreRelChannelType.GOOGLEPLAY);
            // A missing GOOGLEPLAY entry cannot reach this call, because checkGPGFeatures requires
            // one.
            channel.doLoadAchievements(activity, listener);
        } catch (Exception e) {
            LorreRelLog.e("loadAchievements exception", e);
        }
    }

    /**
     * This method unlock achievements data into GPG with its id.
     * @param activity
     */
    public void unlockAchievement(@NonNull Activity activity,
                                  @NonNull String achievementID) {
        // Returns quietly when GPG features are refused. The achievement id is passed to the
        // channel as given.
        LorreRelLog.v("unlockAchievement - " + achievementID);
        if (!checkGPGFeatures()) {
            return;
        }

        try {
            LorreRelChannelGPGInterface channel = (LorreRelChannelGPGInterface) mChannels.get(LorreRelChannelType.GOOGLEPLAY);
            channel.doAchievementUnlock(activity, achievementID);
        } catch (Exception e) {
            LorreRelLog.e("unlockAchievement exception", e);
        }
    }

    /**
     * This method increment achievements data into GPG with its id.
     * @param activity
     */
    public void incrementAchievement(@NonNull Activity activity,
                                     @NonNull String achievementID,
                                     int score) {
        LorreRelLog.v("incrementAchievement - " + achievementID + ", " + score);
        // A negative score returns without a call, and zero or positive scores go to the channel.
        // For example, -1 is dropped and 0 is sent.
        if (!checkGPGFeatures() || score < 0) {
            return;
        }

        try {
            LorreRelChannelGPGInterface channel = (LorreRelChannelGPGInterface) mChannels.get(LorreRelChannelType.GOOGLEPLAY);
            channel.doAchievementIncrement(activity, achievementID, score);
        } catch (Exception e) {
            LorreRelLog.e("incrementAchievement exception", e);
        }
    }

    /**
     * This method submit player score into GPG with its id.
     * @param activity
     */
    public void submitScoreLeaderboard(@NonNull Activity activity,
                                       @NonNull String leaderboardID,
                                       int score) {
        LorreRelLog.v("submitScoreLeaderboard - " + leaderboardID + ", " + score);
        // Same rule as incrementAchievement: a negative score is dropped before the channel call
        // and zero is sent.
        if (!checkGPGFeatures() || score < 0) {
            return;
        }

        try {
            LorreRelChannelGPGInterface channel = (LorreRelChannelGPGInterface) mChannels.get(LorreRelChannelType.GOOGLEPLAY);
            channel.doLeaderboardSubmitScore(activity, leaderboardID, score);
        } catch (Exception e) {
            LorreRelLog.e("submitScoreLeaderboard exception", e);
        }
    }

    /**
     * This method will show Achievements view of GPG
     * @param activity
     */
    public void showAchievement(@NonNull Activity activity) {
        LorreRelLog.v("showAchievement");
        // The thread check runs before any GPG check, the same call socialLogin uses.
        LorreRelUtils.runningOnUiThread();

        if (!checkGPGFeatures()) {
            return;
        }

        try {
            LorreRelChannelType channelType = LorreRelChannelType.GOOGLEPLAY;

            // With a valid GOOGLEPLAY session the view opens at once. Otherwise the channel login
            // runs first and the view opens only in its onSuccess. Cancel and failure are only
            // logged.
            if (isValidLogin(activity, channelType)) {
                LorreRelChannelGPGInterface GPGChannel = (LorreRelChannelGPGInterface) mChannels.get(channelType);
                GPGChannel.doAchievement(activity);
            } else {
                // The request code for each channel is REQUESTCODE_BASE plus the enum ordinal. For
                // example, ordinal 2 gives 39722. Reordering LorreRelChannelType changes these
                // codes.
                int requestCode = REQUESTCODE_BASE + channelType.ordinal();
                doLogin(activity, channelType, requestCode, new LorreRelChannelListener<String>() {
                    @Override
                    public void onCancel() {
                        LorreRelLog.w("showAchievement - onCancel");
                    }

                    @Override
                    public void onFailure(LorreRelError e) {
                        LorreRelLog.w("showAchievement - onFailure - " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        LorreRelChannelGPGInterface GPGChannel = (LorreRelChannelGPGInterface) mChannels.get(LorreRelChannelType.GOOGLEPLAY);
                        GPGChannel.doAchievement(activity);
                    }
                });
            }
        } catch (Exception e) {
            LorreRelLog.e("showAchievement exception", e);
        }
    }

    /**
     * This method will show Leaderboard view of GPG
     * @param activity
     */
    public void showLeaderboard(@NonNull Activity activity) {
        LorreRelLog.v("showLeaderboard");
        LorreRelUtils.runningOnUiThread();

        if (!checkGPGFeatures()) {
            return;
        }

        try {
            LorreRelChannelType channelType = LorreRelChannelType.GOOGLEPLAY;

            if (isValidLogin(activity, channelType)) {
                LorreRelChannelGPGInterface GPGChannel = (LorreRelChannelGPGInterface) mChannels.get(channelType);
                GPGChannel.doLeaderboard(activity);
            } else {
                // Same request code as showAchievement, since both use the GOOGLEPLAY ordinal.
                int requestCode = REQUESTCODE_BASE + channelType.ordinal();
                doLogin(activity, channelType, requestCode, new LorreRelChannelListener<String>() {
                    @Override
                    public void onCancel() {
                        LorreRelLog.w("showLeaderboard - onCancel");
                    }

                    @Override
                    public void onFailure(LorreRelError e) {
                        LorreRelLog.w("showLeaderboard - onFailure - " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        LorreRelChannelGPGInterface GPGChannel = (LorreRelChannelGPGInterface) mChannels.get(LorreRelChannelType.GOOGLEPLAY);
                        GPGChannel.doLeaderboard(activity);
                    }
                });
            }
        } catch (Exception e) {
            LorreRelLog.e("showLeaderboard exception", e);
        }
    }

    /**
     * This method add communications channel into LorreRel
     * @param activity
     * @param accountType
     * @param lorreRelChannel
     */
    public void addChannel(@NonNull Activity activity, @NonNull LorreRelChannelType accountType, @NonNull LorreRelChannelInterface lorreRelChannel) {
        // Registration needs the LorreRel context. Without it the channel is neither set up nor
        // stored, and only the log shows it.
        if(LorreRel.getInstance().getApplicationContext() == null)
        {
            LorreRelLog.e("LorreRel SDK not initialized");
            return;
        }

        // The first channel added for a type is kept. A later call with the same type neither
        // calls doInit on the new instance nor replaces the old one. doInit runs before the put,
        // so an exception from it leaves the type unregistered.
        if(!mChannels.containsKey(accountType)) {
            LorreRelLog.v("addChannel - " + accountType.name());
            lorreRelChannel.doInit(activity);
            mChannels.put(accountType, lorreRelChannel);
        }
        LorreRelLog.d("channel count - " + mChannels.size());
    }

    /**
     * Enables the GPG features and the additional GPG login after each login
     * @param isValid
     */
    public void enableGPG(boolean isValid) {
        // Takes effect only on later calls such as login or the GPG methods. Setting it starts no
        // sign-in by itself.
        this.enableGPG = isValid;
    }

    /**
     * Remove all channel and reset channel values
     */
    public void onDestroy()
    {
        // The singleton outlives this call, so channels must be added again with addChannel before
        // login or any lookup, or checkChannel throws.
        LorreRelLog.d("onDestroy");
        enableGPG = false;
        mChannels.clear();
    }

    /**
     * This method forwards the activity result its owner activity for handling.
     * This method must invoke at the target activity onActivityResult method. Please insert this method as below.
     *
     * @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
     *     super.onActivityResult(requestCode, resultCode, data);
     *     LorreRelChannel.getInstance().onActivityResult(this, requestCode, resultCode, data);
     * }
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Every registered channel receives every result, whatever the request code. A channel
        // that throws is logged, and the loop goes on with the others in HashMap order, which is
        // not fixed.
        LorreRelLog.v("onActivityResult - " + requestCode + ", " + resultCode);
        for (LorreRelChannelType key : mChannels.keySet()) {
            try {
                mChannels.get(key).doActivityResult(activity, requestCode, resultCode, data);
            }
            catch (Exception e) {
                LorreRelLog.e("mChannels.get(" + key.name() + ") was wrong.", e);
            }
        }
    }

    /**
     * This method returns LorreRelChannelType that is last user logged in by its LorreRel ID
     * Returns LorreRelChannelType.NONE If not logged in
     * @return LorreRelChannelType of recently used
     */
    public LorreRelChannelType getLastLoginType() {
        // Returns null, not NONE, when LorreRel has no context.
        if(LorreRel.getInstance().getApplicationContext() == null)
        {
            LorreRelLog.e("LorreRel SDK not initialized");
            return null;
        }

        // A missing key falls back to NONE. The stored lowercase value is upper-cased to match the
        // enum, so googleplay becomes GOOGLEPLAY. A value that names no constant makes valueOf
        // throw IllegalArgumentException.
        String lastLoginType = LorreRelSharedPref.get(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon",
                "key_lastlogintype", LorreRelChannelType.NONE.name());
        LorreRelLog.v("getLastLoginType - " + lastLoginType);
        return LorreRelChannelType.valueOf(lastLoginType.toUpperCase(Locale.ENGLISH));
    }

    /**
     * Gets a channel user for accountType in one of two ways: reuse the channel's valid session,
     * or first run the channel's doLogin with REQUESTCODE_BASE plus the ordinal. In both cases
     * doLocalUser then supplies the LorreRelUserInfo passed to the listener. login,
     * signInWithGameService, createLinking and LoginCompleteListener all start their channel step
     * here.
     */
    final void socialLogin(final @NonNull Activity activity, final LorreRelChannelType accountType, final @NonNull LorreRelChannelListener listener) {

        // Throws before any channel work when the listener is null.
        LorreRelUtils.checkNotNull(listener);

        // checks if this method is called on an UI thread
        LorreRelUtils.runningOnUiThread();

        if (isValidLogin(activity, accountType)) {
            LorreRelLog.d("valid login");
            localuser(activity, accountType, new LorreRelListener<LorreRelUserInfo>() {
                @Override
                public void onSuccess(LorreRelUserInfo lorreRelUserInfo) {
                    listener.onSuccess(lorreRelUserInfo);
                }

                @Override
                public void onFailure(LorreRelError e) {
                    // For CODE_AUTH_LOCALUSER_UNKNOWN_ERROR the public logout is queued with empty
                    // callbacks, so its result is ignored. The failure goes to the listener at
                    // once, without waiting for that logout.
                    if(e.getCode() == LorreRelChannelError.CODE_AUTH_LOCALUSER_UNKNOWN_ERROR) {
                        logout(activity, new LorreRelCommonListener() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFailure(LorreRelError lorreRelError) {

                            }
                        });
                    }
                    listener.onFailure(e);
                }
            });
        } else {
            LorreRelLog.d("do login");
            int requestCode = REQUESTCODE_BASE + accountType.ordinal();
            doLogin(activity, accountType, requestCode, new LorreRelChannelListener<String>() {
                @Override
                public void onSuccess(String s) {
                    // After a fresh channel login, the local user is fetched the same way as for a
                    // valid session.
                    localuser(activity, accountType, new LorreRelListener<LorreRelUserInfo>() {
                        @Override
                        public void onSuccess(LorreRelUserInfo lorreRelUserInfo) {
                            listener.onSuccess(lorreRelUserInfo);
                        }

                        @Override
                        public void onFailure(LorreRelError e) {
                            // Same handling as in the valid-session branch: an unknown local-user
                            // error also queues a full logout before the failure is reported.
                            if(e.getCode() == LorreRelChannelError.CODE_AUTH_LOCALUSER_UNKNOWN_ERROR) {
                                logout(activity, new LorreRelCommonListener() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onFailure(LorreRelError lorreRelError) {

                                    }
                                });
                            }
                            listener.onFailure(e);
                        }
                    });
                }

                @Override
                public void onCancel() {
                    listener.onCancel();
                }

                @Override
                public void onFailure(LorreRelError lorreRelError) {
                    listener.onFailure(lorreRelError);
                }
            });
        }
    }

    /**
     * Only deleteMember calls this, for KAKAO. It throws through checkChannel when that channel
     * was never added.
     */
    private void unregister(final Activity activity, LorreRelChannelType accountType, final LorreRelListener listener) {
        checkChannel(accountType);
        mChannels.get(accountType).doUnregister(activity, listener);
    }

    /**
     * True only when a GOOGLEPLAY channel is registered and either enableGPG is set or the last
     * login type is GOOGLEPLAY. Example: with enableGPG false and last login guest the result is
     * false, and with enableGPG true it is true.
     */
    private boolean checkGPGFeatures() {
        if(mChannels == null) {
            LorreRelLog.v("mChannels is null.");
            return false;
        }

        LorreRelChannelType accountType = LorreRelChannelType.GOOGLEPLAY;
        if (!mChannels.containsKey(accountType)) {
            return false;
        }
        else if (!enableGPG && getLastLoginType() != accountType) {
            LorreRelLog.d("current login type is not GOOGLEPLAY!");
            return false;
        }
        return true;
    }

    /**
     * Resolves the agreement step for login and signInWithGameService. It reports success without
     * a dialog when auto-agree is off, when a last login type exists, or when the agreement flag
     * is already set. Only a first-time user with auto-agree on sees showAgreeDialog.
     */
    private void agreeView(final @NonNull Activity activity, final LorreRelListener listener) {
        if(LorreRel.getInstance().getApplicationContext() == null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            listener.onFailure(new LorreRelError(LorreRelError.CODE_NOT_INITALIZE, "LorreRel SDK not initialized"));
            return;
        }
        if (!LorreRel.getInstance().isAutoAgree()) {
            listener.onSuccess("");
            return;
        }
        LorreRelAgreeBuilder agreeBuilder = null;

        // Device-level flag, false by default, saved as true once the agreement counts as checked.
        boolean isCheckedAgree = LorreRelSharedPref.get(LorreRel.getInstance().getApplicationContext(), "name_gamepotdevice", "key_agree_checked", false);

        // an existing last login type counts as an already checked agreement
        if (!isCheckedAgree) {
            // A stored last login type other than none means the user has signed in before, so the
            // flag is saved as true for later calls.
            if (!TextUtils.equals(getLastLoginType().name().toLowerCase(Locale.ENGLISH), "none")) {
                LorreRelLog.d("showAgreeDialog is already checked. lastLoginType is exist.");
                LorreRelSharedPref.set(LorreRel.getInstance().getApplicationContext(), "name_gamepotdevice", "key_agree_checked", true);
                isCheckedAgree = true;
            }
        }

        // The last login type alone is enough to skip the dialog. The flag covers users who agreed
        // but have no stored login type yet. Both branches give the same empty-string success.
        if (!TextUtils.equals(getLastLoginType().name().toLowerCase(Locale.ENGLISH), "none")) {
            listener.onSuccess("");
            return;
        } else if (isCheckedAgree) {
            listener.onSuccess("");
            return;
        }

        // A builder set on LorreRel is used as is. Without one, a default builder with the
        // push-status toast turned on is made.
        agreeBuilder = LorreRel.getInstance().getAutoAgreeBuilder();
        if(agreeBuilder == null) {
            agreeBuilder = new LorreRelAgreeBuilder();
            agreeBuilder.setShowToastPushStatus(true);
        }

        // The agreement details are dropped, so the caller learns only success or failure.
        LorreRel.getInstance().showAgreeDialog(activity, agreeBuilder, new LorreRelListener<LorreRelAgreeInfo>() {
            @Override
            public void onFailure(LorreRelError error) {
                listener.onFailure(error);
            }

            @Override
            public void onSuccess(LorreRelAgreeInfo result) {
                listener.onSuccess("");
            }
        });
    }

    /**
     * Starts the channel's login with the given request code. Throws IllegalStateException when
     * the type was never added.
     */
    private void doLogin(Activity activity, LorreRelChannelType accountType, int requestCode, @NonNull LorreRelChannelListener listener) {
        checkChannel(accountType);
        mChannels.get(accountType).doLogin(activity, requestCode, listener);
    }

    /**
     * Asks the channel whether it already has a usable session. socialLogin and the show methods
     * use the answer to skip doLogin.
     */
    private boolean isValidLogin(Activity activity, LorreRelChannelType accountType) {
        checkChannel(accountType);
        return mChannels.get(accountType).doValidLogin(activity);
    }

    /**
     * Fetches the channel's user record. This is what produces the LorreRelUserInfo that
     * socialLogin passes on.
     */
    private void localuser(Activity activity, LorreRelChannelType accountType, final @NonNull LorreRelListener listener) {
        checkChannel(accountType);
        mChannels.get(accountType).doLocalUser(activity, listener);
    }

    /**
     * Shared guard for every lookup helper. It throws instead of calling a listener, so a missing
     * channel inside a queued runnable or callback shows up as an exception, not as onFailure.
     */
    private void checkChannel(LorreRelChannelType accountType) {
        if(mChannels.get(accountType) == null) {
            throw new IllegalStateException("Please check if you have set the '"+ accountType.name() +"' channel before using it. Did you import or set '"+ accountType.name() +"' information in gradle.build file?");
        }
    }

    /**
     * Signs in with the GOOGLEPLAY channel and the game service
     * @param activity
     * @param listener
     */
    public void signInWithGameService(final @NonNull Activity activity, final @NonNull LorreRelChannelListener listener) {
        // Signs in through GOOGLEPLAY and then LorreRel's game service call. It follows the same
        // agreement, queueing, connectivity and readiness steps as login, but uses no plug-in or
        // linking call and no LoginCompleteListener.
        if(LorreRel.getInstance().getApplicationContext() == null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            listener.onFailure(new LorreRelError(LorreRelError.CODE_NOT_INITALIZE, "LorreRel SDK not initialized"));
            return;
        }

        agreeView(activity, new LorreRelListener<String>() {
            @Override
            public void onFailure(LorreRelError lorreRelError) {
                listener.onFailure(lorreRelError);
                LorreRelLog.e(lorreRelError.getMessage());
            }

            @Override
            public void onSuccess(String s) {

                Runnable run = new Runnable() {
                    @Override
                    public void run() {


                        final LorreRelChannelType accountType = LorreRelChannelType.GOOGLEPLAY;
                        LorreRelLog.v("login - " + accountType.name());
                        if(!LorreRelUtils.isConnectivity(LorreRel.getInstance().getApplicationContext())) {
                            listener.onFailure(new LorreRelError(LorreRelError.CODE_NETWORK_ERROR, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.common_check_network)));
                            return;
                        }

                        if (!LorreRel.getInstance().isReady()) {
                            listener.onFailure(new LorreRelError(LorreRelError.CODE_NOT_INITALIZE, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.common_fail_setup)));
                            return;
                        }

                        socialLogin(activity, accountType, new LorreRelChannelListener<LorreRelUserInfo>() {
                                @Override
                                public void onCancel() {
                                    listener.onCancel();
                                }
                                @Override
                                public void onFailure(LorreRelError e) {
                                    listener.onFailure(e);
                                }
                                @Override
                                public void onSuccess(LorreRelUserInfo userInfo) {
                                    // A null user info is refused with CODE_SOCIAL_INFO_NULL, as
                                    // in login.
                                    if (userInfo == null) {
                                        listener.onFailure(new LorreRelError(LorreRelError.CODE_SOCIAL_INFO_NULL, "userinfo was null"));
                                        return;
                                    } else {
                                        LorreRelLog.v(userInfo.toString());
                                        // The channel user id goes on as is, with no fallback to
                                        // the stored social id as in login.
                                        String userRealId = userInfo.getUserId();
                                        // The type passed here is the enum name unchanged,
                                        // GOOGLEPLAY in capitals, unlike the lowercase form the
                                        // other server calls in this class receive.
                                        LorreRel.getInstance().signInWithGameService(activity, userRealId, userInfo.getToken(), accountType.name(),
                                new LorreRelListener<Object>() {
                                    @Override
                                    public void onFailure(LorreRelError e) {
                                        listener.onFailure(e);
                                    }

                                    @Override
                                    public void onSuccess(Object result) {

                                        final LorreRelUserInfo gameServiceUserInfo = new LorreRelUserInfo();
                                        // Only a JSONObject result is read. getString throws on a
                                        // missing key and the catch keeps whatever was set before
                                        // that, so a result with memberId but no token gives a
                                        // user info with a member id and no token.
                                        if (result instanceof JSONObject) {
                                            JSONObject jsonobj = (JSONObject) result;
                                            try {
                                                gameServiceUserInfo.setMemberid(jsonobj.getString("memberId"));
                                                gameServiceUserInfo.setToken(jsonobj.getString("token"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // App status is checked after a successful sign-in. A
                                        // failed check still reports success with the parsed user
                                        // info.
                                        LorreRel.getInstance().checkAppStatus(new LorreRelAppStatusResultListener(){

                                            @Override
                                            public void onSuccess() {
                                                listener.onSuccess(gameServiceUserInfo);
                                            }

                                            @Override
                                            public void onFailure(LorreRelError lorreRelError) {
                                                listener.onSuccess(gameServiceUserInfo);
                                            }

                                            @Override
                                            public void onMainternance(LorreRelAppStatus status) {
                                                // Only app-status listeners hear about maintenance.
                                                // Other listeners get the user info as a normal
                                                // success.
                                                if(listener instanceof LorreRelAppStatusChannelListener) {
                                                    ((LorreRelAppStatusChannelListener)listener).onMainternance(status);
                                                }
                                                else {
                                                    listener.onSuccess(gameServiceUserInfo);
                                                }
                                            }

                                            @Override
                                            public void onNeedUpdate(LorreRelAppStatus status) {
                                                if(listener instanceof LorreRelAppStatusChannelListener) {
                                                    // The user info goes into the status payload, so the
                                                    // caller still has the sign-in result when it is
                                                    // asked to update.
                                                    status.setResultPayload(gameServiceUserInfo);
                                                    ((LorreRelAppStatusChannelListener)listener).onNeedUpdate(status);
                                                }
                                                else {
                                                    listener.onSuccess(gameServiceUserInfo);
                                                }
                                            }
                                        });


                                    }
                                });
                            }
                        }
                    });
                            }};

                            // Queued like login, so the connectivity and readiness checks run when
                            // LorreRel executes the request.
                            LorreRel.getInstance().executeRequest(run);
            }});}

    /**
     * Shows a modal choice between switching to the other account and keeping the current one.
     * Each button calls the matching LorreRel resolution and reports the member id and token read
     * from its JSON result.
     */
    public void showConflictAccountPopup (final @NonNull Activity activity, final @NonNull LorreRelListener listener) {
        // Any exception while the dialog is being built is swallowed by the outer catch. The
        // listener then gets no callback.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Not cancelable, so the dialog closes only through one of its two buttons.
            builder.setCancelable(false);
            builder.setMessage(LorreRelUtils.getStringByRes(ResourceIds.resIdConflictMessage));
            builder.setNegativeButton(LorreRelUtils.getStringByRes(ResourceIds.conflictSwitch),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button switches accounts through LorreRel's
                        // signInSwitchAccount.
                        LorreRel.getInstance().signInSwitchAccount(new LorreRelListener() {
                            @Override
                            public void onFailure(LorreRelError error) {
                                listener.onFailure(error);
                            }
                            @Override
                            public void onSuccess(Object result) {
                                final LorreRelUserInfo gameServiceUserInfo = new LorreRelUserInfo();
                                if (result instanceof JSONObject) {
                                    JSONObject jsonobj = (JSONObject) result;
                                    try {
                                        gameServiceUserInfo.setMemberid(jsonobj.getString("memberId"));
                                        gameServiceUserInfo.setToken(jsonobj.getString("token"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                listener.onSuccess(gameServiceUserInfo);
                            }
                        });
                    }
                });

            builder.setPositiveButton(LorreRelUtils.getStringByRes(ResourceIds.conflictKeep),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button keeps the current account through LorreRel's
                        // signInResolverConflict.
                        LorreRel.getInstance().signInResolverConflict(new LorreRelListener() {
                            @Override
                            public void onFailure(LorreRelError error) {
                                listener.onFailure(error);
                            }
                            @Override
                            public void onSuccess(Object result) {
                                final LorreRelUserInfo gameServiceUserInfo = new LorreRelUserInfo();
                                if (result instanceof JSONObject) {
                                    JSONObject jsonobj = (JSONObject) result;
                                    try {
                                        gameServiceUserInfo.setMemberid(jsonobj.getString("memberId"));
                                        gameServiceUserInfo.setToken(jsonobj.getString("token"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                listener.onSuccess(gameServiceUserInfo);
                            }
                        });
                    }
                });
            // If show fails on the calling thread, the same builder is shown again on the
            // activity's UI thread.
            try {
                builder.create().show();
            }
            catch (Exception e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        builder.create().show();
                    }
                });
            }
        }
        catch (Exception e){}
    }


    /**
     * Resolves a conflict by keeping the current account. Unlike login, it runs at once on the
     * calling thread, without executeRequest and without an agreement step. It checks context,
     * connectivity and readiness in that order, then turns a JSON result into a LorreRelUserInfo.
     */
    public void signInResolverConflict (final @NonNull LorreRelListener listener) {
        if(LorreRel.getInstance().getApplicationContext() == null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            listener.onFailure(new LorreRelError(LorreRelError.CODE_NOT_INITALIZE, "LorreRel SDK not initialized"));
            return;
        }

        if(!LorreRelUtils.isConnectivity(LorreRel.getInstance().getApplicationContext())) {
            listener.onFailure(new LorreRelError(LorreRelError.CODE_NETWORK_ERROR, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.common_check_network)));
            return;
        }

        // lorrerel initialize 여부 체크
        if (!LorreRel.getInstance().isReady()) {
            listener.onFailure(new LorreRelError(LorreRelError.CODE_NOT_INITALIZE, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.common_fail_setup)));
            return;
        }

        // A non-JSON result or a missing key still reaches onSuccess, with a user info that lacks
        // those fields.
        LorreRel.getInstance().signInResolverConflict(new LorreRelListener() {
            @Override
            public void onFailure(LorreRelError error) {
                listener.onFailure(error);
            }
            @Override
            public void onSuccess(Object result) {
                final LorreRelUserInfo gameServiceUserInfo = new LorreRelUserInfo();
                if (result instanceof JSONObject) {
                    JSONObject jsonobj = (JSONObject) result;
                    try {
                        gameServiceUserInfo.setMemberid(jsonobj.getString("memberId"));
                        gameServiceUserInfo.setToken(jsonobj.getString("token"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                listener.onSuccess(gameServiceUserInfo);
            }
        });
    }

    /**
     * Same checks and result handling as signInResolverConflict, but LorreRel is asked to switch
     * to the other account instead.
     */
    public void signInSwitchAccount (final @NonNull LorreRelListener listener) {
        if(LorreRel.getInstance().getApplicationContext() == null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            listener.onFailure(new LorreRelError(LorreRelError.CODE_NOT_INITALIZE, "LorreRel SDK not initialized"));
            return;
        }

        if(!LorreRelUtils.isConnectivity(LorreRel.getInstance().getApplicationContext())) {
            listener.onFailure(new LorreRelError(LorreRelError.CODE_NETWORK_ERROR, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.common_check_network)));
            return;
        }

        // lorrerel initialize 여부 체크
        if (!LorreRel.getInstance().isReady()) {
            listener.onFailure(new LorreRelError(LorreRelError.CODE_NOT_INITALIZE, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.common_fail_setup)));
            return;
        }

        LorreRel.getInstance().signInSwitchAccount(new LorreRelListener() {
            @Override
            public void onFailure(LorreRelError error) {
                listener.onFailure(error);
            }
            @Override
            public void onSuccess(Object result) {
                final LorreRelUserInfo gameServiceUserInfo = new LorreRelUserInfo();
                if (result instanceof JSONObject) {
                    JSONObject jsonobj = (JSONObject) result;
                    try {
                        gameServiceUserInfo.setMemberid(jsonobj.getString("memberId"));
                        gameServiceUserInfo.setToken(jsonobj.getString("token"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                listener.onSuccess(gameServiceUserInfo);
            }
        });
    }

    /**
     * Links the account of the given channel to the current member
     * @param activity
     * @param accountType
     * @param listener
     */
    public void createLinking(final @NonNull Activity activity, final @NonNull LorreRelChannelType accountType, final @NonNull LorreRelChannelListener listener) {
        // The context check runs before queueing. Unlike login there is no agreement step, and the
        // runnable has no connectivity check.
        if(LorreRel.getInstance().getApplicationContext() == null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            listener.onFailure(new LorreRelError(LorreRelError.CODE_NOT_INITALIZE, "LorreRel SDK not initialized"));
            return;
        }

        Runnable run = new Runnable() {
            @Override
            public void run() {

                LorreRelLog.v("createLinking - " + accountType.name());
                // A null listener throws here, inside the runnable, so the exception surfaces
                // where LorreRel runs the request.
                LorreRelUtils.checkNotNull(listener);

                // lorrerel initialize 여부 체크
                if (!LorreRel.getInstance().isReady()) {
                    listener.onFailure(new LorreRelError(LorreRelError.CODE_NOT_INITALIZE, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.common_fail_setup)));
                    return;
                }
                // socialLogin reuses a valid channel session when there is one, so the channel's
                // doLogin may be skipped while linking.
                socialLogin(activity, accountType, new LorreRelChannelListener<LorreRelUserInfo>() {
                    @Override
                    public void onCancel() {
                        listener.onCancel();
                    }
                    @Override
                    public void onFailure(LorreRelError e) {
                        listener.onFailure(e);
                    }
                    @Override
                    public void onSuccess(final LorreRelUserInfo userInfo) {
                        LorreRelLog.v(userInfo.toString());
                        // The channel user id, an empty token, the lowercase type and the user's
                        // email go to the server.
                        LorreRel.getInstance().doCreateLinking(userInfo.getUserId(), "", accountType.name().toLowerCase(Locale.ENGLISH), userInfo.getEmail(), new LorreRelListener<String>() {
                            @Override
                            public void onFailure(LorreRelError e) {
                                // A failed link logs the channel out again, with no listener,
                                // before the failure is reported.
                                logout(activity, accountType, null);
                                listener.onFailure(e);
                            }

                            @Override
                            public void onSuccess(String result) {
                                // On success the linked channel becomes the last login type, and
                                // the stored guest member id and guest password are removed.
                                LorreRelSharedPref.set(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", "key_lastlogintype", accountType.name().toLowerCase(Locale.ENGLISH));
                                LorreRelSharedPref.remove(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", "key_guestmemberid");
                                LorreRelSharedPref.remove(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", "key_guestpassword");
                                // The returned user info carries LorreRel's current member id and
                                // token, not values from the channel.
                                userInfo.setMemberid(LorreRel.getInstance().getMemberId());
                                userInfo.setToken(LorreRel.getInstance().getToken());
                                listener.onSuccess(userInfo);
                            }
                        });
                    }
                });
            }
        };
        LorreRel.getInstance().executeRequest(run);
    }

    public void deleteLinking(final @NonNull Activity activity, final @NonNull LorreRelChannelType accountType, final @NonNull LorreRelCommonListener listener) {
        if(LorreRel.getInstance().getApplicationContext() == null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            listener.onFailure(new LorreRelError(LorreRelError.CODE_NOT_INITALIZE, "LorreRel SDK not initialized"));
            return;
        }

        Runnable run = new Runnable() {
            @Override
            public void run() {

                LorreRelLog.v("deleteLinking - " + accountType.name());
                LorreRelUtils.checkNotNull(listener);

                // lorrerel initialize 여부 체크
                if (!LorreRel.getInstance().isReady()) {
                    listener.onFailure(new LorreRelError(LorreRelError.CODE_NOT_INITALIZE, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.common_fail_setup)));
                    return;
                }

                // The request is refused when either the last login type or the requested type is
                // GUEST.
                if(getLastLoginType() == LorreRelChannelType.GUEST || accountType == LorreRelChannelType.GUEST) {
                    listener.onFailure(new LorreRelError(LorreRelChannelError.CODE_AUTH_UNLINKING_ONLY_SOCIAL, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.deletelinking_guest)));
                    return;
                }

                // An empty linked id means this type is not linked. That is reported as an invalid
                // channel type before any server call.
                String linkedId = LorreRel.getInstance().doGetLinkedId(accountType.name().toLowerCase(Locale.ENGLISH));
                if (TextUtils.isEmpty(linkedId)) {
                    listener.onFailure(new LorreRelError(LorreRelChannelError.CODE_AUTH_UNLINKING_INVALID_CHANNELTYPE, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.deletelinking_not_linked)));
                    return;
                }
                // The server call takes the id converted by getGraphQLId, not the raw linked id.
                String graphQLId = LorreRelUtils.getGraphQLId(linkedId);

                LorreRel.getInstance().doDeleteLinking(graphQLId, new LorreRelListener<List<LinkingsQuery.Edge>>() {
                    @Override
                    public void onFailure(LorreRelError e) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onSuccess(List<LinkingsQuery.Edge> edges) {
                        // A null edge list is reported as a failure with code 4001, and in that
                        // case the channel is not logged out.
                        if (edges == null) {
                            listener.onFailure(new LorreRelError(4001, "something wrong. look at the logcat"));
                            return;
                        }
                        // The remaining links come back from the server. Only the first becomes
                        // the new last login type.
                        if (!edges.isEmpty()) {
                            // only the first remaining link becomes the last login type
                            for (LinkingsQuery.Edge edge : edges) {
                                LorreRelLog.i("change last login type - " + edge.node().provider());
                                LorreRelSharedPref.set(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", "key_lastlogintype", edge.node().provider());
                                break;
                            }
                            // Success is reported before the channel logout below. With no links
                            // left, the stored last login type stays as it was.
                            listener.onSuccess();
                        }
                        else {
                            listener.onSuccess();
                        }
                        // The channel logout runs last with no listener, after success has already
                        // been reported.
                        logout(activity, accountType, null);
                    }
                });
            }
        };
        LorreRel.getInstance().executeRequest(run);
    }

    /**
     * Builds a JSON array with one object per linked type, in enum order and skipping NONE. For
     * example, a member linked only to GOOGLEPLAY gives [{"provider":"googleplay"}]. Each type
     * costs one isLinked call.
     */
    public JSONArray getLinkedList() {
        LorreRelLog.v("getLinkedList");

        JSONArray jsonLinks = new JSONArray();

        LorreRelChannelType[] accountTypes = LorreRelChannelType.values();

        for (LorreRelChannelType accountType : accountTypes) {
            if (accountType == LorreRelChannelType.NONE) { continue; }

            if (isLinked(accountType)) {
                try {
                    JSONObject provider = new JSONObject();
                    provider.put("provider", accountType.name().toLowerCase(Locale.ENGLISH));
                    jsonLinks.put(provider);
                    LorreRelLog.w("Linked = " + provider);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonLinks;
    }

    /**
     * Asks LorreRel with the lowercase type name, so no channel needs to be registered for this
     * check.
     */
    public boolean isLinked(@NonNull LorreRelChannelType accountType) {
        LorreRelLog.v("isLinked - " + accountType.name());
        return LorreRel.getInstance().doLinked(accountType.name().toLowerCase(Locale.ENGLISH));
    }

    /**
     * Stores the pair in memory only and replaces any earlier values. getUsername and getPassword
     * return them.
     */
    public void setLogin(@NonNull String username, @NonNull String password) {
        mUsername = username;
        mPassword = password;
    }
    public void showLoginWithUI(final @NonNull Activity activity, final @NonNull LorreRelChannelLoginBuilder builder, final @NonNull LorreRelAppStatusChannelLoginDialogListener listener) {

        LorreRelUtils.runningOnUiThread();
        // The @NonNull marks are not enforced at run time. A null builder or listener is caught
        // here and answered with a toast instead of a dialog.
        if(builder != null && listener != null) {
            LorreRelChannelLoginDialog gpLoginDialog = new LorreRelChannelLoginDialog(activity, builder, listener);
            gpLoginDialog.show();
        }
        else {
            LorreRel.getInstance().safetyToast("builder and listener are required.");
        }
    }

    public String getUsername() {
        return mUsername;
    }

    public String getPassword() {
        return mPassword;
    }

    /**
     * Final stage of channel, guest and third-party login. It receives the LorreRel server result,
     * may add a GOOGLEPLAY sign-in, fills in the member id and token, then checks app status
     * before it calls the caller's listener. It is an inner class, so it reads enableGPG and
     * mChannels and calls socialLogin on the singleton.
     */
    class LoginCompleteListener implements LorreRelListener<String> {

        Activity activity;
        LorreRelChannelType type;
        LorreRelUserInfo userinfo;
        /**
         * The caller's listener. When it is a LorreRelAppStatusChannelListener it also receives
         * the maintenance, update and conflict callbacks.
         */
        LorreRelListener listener;

        public LoginCompleteListener(Activity activity, LorreRelChannelType type, LorreRelUserInfo userinfo, LorreRelListener listener) {
            this.activity = activity;
            this.type = type;
            this.userinfo = userinfo;
            this.listener = listener;

            // A null userinfo is replaced with an empty LorreRelUserInfo so that handleSuccess can
            // always set the member id and token. Guest and third-party logins pass null here.
            if(userinfo == null) {
                this.userinfo = new LorreRelUserInfo();
            }
            else {
                this.userinfo = userinfo;
            }
        }

        @Override
        public void onFailure(LorreRelError e) {

            // 411 carries the maintenance information as JSON in the message
            if( e != null && e.getCode() == 411
                    && listener instanceof LorreRelAppStatusChannelListener) {
                // Only app-status listeners get this parsing, so plain listeners receive code 411
                // as an ordinary failure. Missing keys become empty strings through optString. A
                // message that is not valid JSON throws, is logged, and falls through to the plain
                // failure below.
                JSONObject maintenanceObj = null;
                try {
                    maintenanceObj = new JSONObject(e.getMessage());
                    LorreRelAppStatus appStatus = new LorreRelAppStatus(maintenanceObj.optString("localeMessage"),
                            maintenanceObj.optString("url"), maintenanceObj.optString("startedAt"), maintenanceObj.optString("endedAt"));
                    ((LorreRelAppStatusChannelListener)listener).onMainternance(appStatus);
                    return;
                } catch (Exception e1) {
                    LorreRelLog.e("maintenanceObj = " + e.toString(), e1);
                }
            }
            listener.onFailure(e);
        }

        @Override
        public void onSuccess(final String memberid) {

            LorreRelLog.v("enableGPG - " + enableGPG);
            // With enableGPG on and a GOOGLEPLAY channel present, a GOOGLEPLAY socialLogin is
            // added. Success, failure and cancel all go on to handleSuccess, so this extra step
            // never stops the login.
            if (enableGPG) {

                if (mChannels.get(LorreRelChannelType.GOOGLEPLAY) != null) {
                    socialLogin(activity, LorreRelChannelType.GOOGLEPLAY, new LorreRelChannelListener<LorreRelUserInfo>() {
                        @Override
                        public void onCancel() {
                            LorreRelLog.d("enableGPG - onCancel");
                            handleSuccess(memberid, LorreRel.getInstance().getToken());
                        }

                        @Override
                        public void onFailure(LorreRelError e) {
                            LorreRelLog.d("enableGPG - onFailure : " + e.getMessage());
                            handleSuccess(memberid, LorreRel.getInstance().getToken());
                        }

                        @Override
                        public void onSuccess(LorreRelUserInfo lorreRelUserInfo) {
                            LorreRelLog.d("enableGPG - onSuccess : " + lorreRelUserInfo.toString());
                            handleSuccess(memberid, LorreRel.getInstance().getToken());
                        }
                    });
                } else {
                    LorreRelLog.w("You was called enableGPG api but don't call addChannel api. You must call addChannel api before call login api.");
                    LorreRelLog.w("GPG login was ignored.");
                    // Without a GOOGLEPLAY channel the extra sign-in is skipped with a warning,
                    // and the login finishes normally.
                    handleSuccess(memberid, LorreRel.getInstance().getToken());
                }
            } else {
                handleSuccess(memberid, LorreRel.getInstance().getToken());
            }
        }

        /**
         * The member id also comes from LorreRel, not from the memberid argument, so both user
         * info fields reflect LorreRel's state after the server call.
         */
        private void handleSuccess(String memberid, String token) {

            userinfo.setMemberid(LorreRel.getInstance().getMemberId());
            // The token is read again from LorreRel here. The token argument is not used, so the
            // stored value is whatever LorreRel holds at this moment.
            userinfo.setToken(LorreRel.getInstance().getToken());
            // A null listener ends the flow here, after the user info fields are already set.
            if(listener == null) {
                LorreRelLog.e("listener is null");
                return;
            }

            LorreRel.getInstance().checkAppStatus(new LorreRelAppStatusResultListener() {

                @Override
                public void onSuccess() {

                    // A non-empty GPG id triggers a game service conflict check before success is
                    // reported. An empty one reports success at once.
                    if(!LorreRel.getInstance().getGpgId().isEmpty()) {
                        LorreRel.getInstance().checkGameServiceConflict(new LorreRelListener() {
                            @Override
                            public void onFailure(LorreRelError error) {
                                // Error code 308 becomes onGameServiceConflict with the user info
                                // for app-status listeners. Any other code, or a plain listener,
                                // gets an ordinary failure.
                                if (error.getCode() == 308 && listener instanceof LorreRelAppStatusChannelListener) {
                                    ((LorreRelAppStatusChannelListener) listener).onGameServiceConflict(userinfo);
                                    return;
                                }
                                listener.onFailure(error);
                            }
                            @Override
                            public void onSuccess(Object result) {
                                // No conflict was found, so the user info goes to the listener as
                                // success.
                                listener.onSuccess(userinfo);
                            }
                        });
                    }
                    else {
                        listener.onSuccess(userinfo);
                    }

                }

                @Override
                public void onFailure(LorreRelError lorreRelError) {
                    // A failed app status check does not fail the login. The user info is still
                    // reported as success.
                    listener.onSuccess(userinfo);
                }

                @Override
                public void onMainternance(LorreRelAppStatus status) {
                    // Maintenance and update notices reach only LorreRelAppStatusChannelListener
                    // callers. Plain listeners see a normal onSuccess, so the login result is
                    // never lost.
                    if(listener instanceof LorreRelAppStatusChannelListener) {
                        ((LorreRelAppStatusChannelListener)listener).onMainternance(status);
                    }
                    else {
                        listener.onSuccess(userinfo);
                    }
                }

                @Override
                public void onNeedUpdate(LorreRelAppStatus status) {
                    if(listener instanceof LorreRelAppStatusChannelListener) {
                        // The user info is attached to the status, so an app-status listener asked
                        // to update still receives the login result.
                        status.setResultPayload(userinfo);
                        ((LorreRelAppStatusChannelListener)listener).onNeedUpdate(status);
                    }
                    else {
                        listener.onSuccess(userinfo);
                    }
                }
            });
        }
    }
}
