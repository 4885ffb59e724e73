/*
 * Connects Google Play Games Services to the LorreRel channel interface for sign-in, player data,
 * achievements and leaderboards. doInit initializes the SDK and creates the players and sign-in
 * clients; the other methods depend on those fields, and most game-service calls return early
 * while playersClient is null. doLogin checks authentication, signs in if needed, then fetches the
 * current player into playerMap and requests a server auth code stored there under "token",
 * reporting through mLoginListener. doValidLogin reads that token, and doLocalUser repeats the
 * fetch to build a LorreRelUserInfo. Achievement and leaderboard methods call the Play Games
 * clients directly, mostly logging failures rather than reporting them.
 */
package io.lorrerel.channel.google.playgame;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import io.lorrerel.channel.LorreRelChannel;
import io.lorrerel.channel.LorreRelChannelError;
import io.lorrerel.channel.LorreRelChannelGPGInterface;
import io.lorrerel.channel.LorreRelChannelListener;
import io.lorrerel.channel.LorreRelChannelType;
import io.lorrerel.channel.LorreRelUserInfo;
import io.lorrerel.common.LorreRel;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelListener;
import io.lorrerel.common.LorreRelLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LorreRelGooglePlaygame implements LorreRelChannelGPGInterface {

    /**
     * Request code given to the Play Services error dialog; doActivityResult claims results
     * carrying it.
     */
    private static final int REQCODE_ERRDIALOG = 49760;
    /**
     * Request code for the achievement and leaderboard screens; nothing in this class reads those
     * results.
     */
    private static final int REQUEST_CODE_NOTUSE = 9917;

    private int mRequestCode;
    /**
     * Listener of the latest doLogin; every async step of the login chain, and the error dialog's
     * cancel, reports here.
     */
    private LorreRelChannelListener mLoginListener;
    /**
     * Filled by getUserInfo with player fields and by the server-access step with "token"; entries
     * persist across calls and each fetch overwrites the same keys.
     */
    private Map<String, Object> playerMap = new HashMap<>();

    /**
     * Set in doInit; a null playersClient is what the game-service methods treat as not
     * initialized.
     */
    private PlayersClient playersClient;
    private GamesSignInClient gamesSignInClient;

    public LorreRelGooglePlaygame() {
        if(LorreRel.getInstance().getApplicationContext()==null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            return;
        }

        Log.i("version", "LorreRelGooglePlaygame : " + LorreRel.getInstance().getApplicationContext()
                .getResources().getString(R.string.lorrerel_channelgoogleplaygame_version));
    }

    @Override
    public boolean doActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {
        LorreRelLog.d("onActivityResult - requestCode : " + requestCode + ", resultCode : " + resultCode);
        // Results of the error dialog are consumed without further action.
        if (requestCode == REQCODE_ERRDIALOG) {
            return true;
        }

        // The login request code is REQUESTCODE_BASE plus the GOOGLEPLAY ordinal, so reordering
        // LorreRelChannelType changes it.
        if (requestCode == LorreRelChannel.REQUESTCODE_BASE + LorreRelChannelType.GOOGLEPLAY.ordinal()) {
            return true;
        }
        // False tells the caller this channel did not handle the result.
        return false;
    }

    @Override
    public void doInit(Activity activity) {
        LorreRelLog.d("doInit");
        // The SDK is initialized before any PlayGames client is obtained from this activity.
        PlayGamesSdk.initialize(activity);
        playersClient = PlayGames.getPlayersClient(activity);
        gamesSignInClient = PlayGames.getGamesSignInClient(activity);

        // The clients above are already created, so an empty web client id only warns and stops,
        // leaving later calls past the playersClient guard.
        if (android.text.TextUtils.isEmpty(activity.getResources().getString(R.string.default_web_client_id))) {
            LorreRel.getInstance().safetyToast("LorreRelGooglePlaygame initialization failed. Please apply the google-services.json file to your project.");
            return;
        }

        String GPGID = activity.getResources().getString(R.string.lorrerel_gpg_id);
        if (android.text.TextUtils.isEmpty(GPGID)) {
            // A missing GPG id only warns; initialization is otherwise complete.
            LorreRel.getInstance().safetyToast("LorreRelGooglePlaygame initialization failed. Please input the ID of GPG in build.gradle.");
        }
    }

    @Override
    public void doLogin(final Activity activity, int requestCode, @NonNull final LorreRelChannelListener channelListener) {
        LorreRelLog.d("doLogin - " + requestCode);
        mRequestCode = requestCode;
        mLoginListener = channelListener;

        try {
            // Skips the interactive sign-in when the task succeeds and reports already
            // authenticated; any other outcome calls signIn.
            gamesSignInClient.isAuthenticated().addOnCompleteListener(signInTask -> {
                if (signInTask.isSuccessful() && signInTask.getResult().isAuthenticated()) {
                    getCurrentPlayer(activity);

                } else {
                    gamesSignInClient.signIn().addOnCompleteListener(signInTaskError -> {
                        if (signInTaskError.isSuccessful()) {

                            getCurrentPlayer(activity);
                        } else {
                            // A failed sign-in task's exception message is reported with code 0.
                            mLoginListener.onFailure(new LorreRelError(0, signInTaskError.getException().getMessage()));
                        }
                    });
                }
            });

        } catch (Exception e) {
            // Synchronous failures land here, e.g. the NullPointerException from gamesSignInClient
            // when doInit has not run.
            LorreRelLog.e("Google Playgame something wrong.", e);
            mLoginListener.onFailure(new LorreRelError(0, e.getMessage()));
        }
    }

    /**
     * Chains player fetch, getUserInfo, then requestServerSideAccess with the web client id and
     * forceRefreshToken true; success is reported only after the auth code is stored, so
     * doValidLogin is already true when the listener sees it.
     */
    private void getCurrentPlayer(Activity activity) {
        playersClient.getCurrentPlayer().addOnSuccessListener(player -> {
            if (player != null) {
                getUserInfo(player);

                gamesSignInClient.requestServerSideAccess(activity.getString(R.string.default_web_client_id), true).addOnSuccessListener(serverAuthCode -> {
                    playerMap.put("token", serverAuthCode);
                    // Success carries an empty string; player data is returned later by
                    // doLocalUser.
                    mLoginListener.onSuccess("");

                }).addOnFailureListener(e -> {
                    LorreRelLog.e("Server side access failed: ", e);
                    mLoginListener.onFailure(new LorreRelError(0, e.getMessage()));
                });

            } else {
                mLoginListener.onFailure(new LorreRelError(0, "Player is null"));
            }
            
        }).addOnFailureListener(e -> {
            LorreRelLog.e("getCurrentPlayer failed: ", e);
            mLoginListener.onFailure(new LorreRelError(0, e.getMessage()));
        });
    }

    /**
     * Returns the cached client, creating and keeping one from this activity only when the field
     * is null.
     */
    private PlayersClient getPlayersClient(Activity activity) {
        if (playersClient == null)
            playersClient = PlayGames.getPlayersClient(activity);
        return playersClient;
    }

    private GamesSignInClient getGamesSignInClient(Activity activity) {
        if (gamesSignInClient == null)
            gamesSignInClient = PlayGames.getGamesSignInClient(activity);
        return gamesSignInClient;
    }

    /**
     * Copies the player's fields into playerMap; levelInfo is an empty map when the player has
     * none, and image fields keep the Uri objects as returned, which doLocalUser turns into
     * strings.
     */
    private void getUserInfo(Player player) {

        playerMap.put("id", player.getPlayerId());
        playerMap.put("displayName", player.getDisplayName());

        Map<String, Object> levelInfo = new HashMap<>();
        if (player.getLevelInfo() != null) {
            levelInfo.put("nextLevel", player.getLevelInfo().getNextLevel());
            levelInfo.put("isMaxLevel", player.getLevelInfo().isMaxLevel());
            levelInfo.put("currentLevel", player.getLevelInfo().getCurrentLevel());
        }
        playerMap.put("levelInfo", levelInfo);

        playerMap.put("relationshipInfo", player.getRelationshipInfo());
        playerMap.put("currentPlayerInfo", player.getCurrentPlayerInfo());
        playerMap.put("bannerImageLandscapeUri", player.getBannerImageLandscapeUri());
        playerMap.put("bannerImagePortraitUri", player.getBannerImagePortraitUri());
        playerMap.put("hiResImageUri", player.getHiResImageUri());
        playerMap.put("iconImageUri", player.getIconImageUri());
        playerMap.put("retrievedTimestamp", player.getRetrievedTimestamp());
        playerMap.put("title", player.getTitle());
    }

    /**
     * A user-resolvable code shows the Play Services dialog under REQCODE_ERRDIALOG, and
     * cancelling it reports a cancel; any other code reports failure with the code appended to the
     * message.
     */
    private void handleGooglePlayServicesError(Activity activity, GoogleApiAvailability availability, int errorCode) {
        if (availability.isUserResolvableError(errorCode)) {
            LorreRelLog.d("getErrorDialog");
            availability.getErrorDialog(activity, errorCode, REQCODE_ERRDIALOG, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mLoginListener != null) {
                        mLoginListener.onCancel();
                    }
                }
            }).show();
            return;
        }

        if (mLoginListener != null) {
            mLoginListener.onFailure(new LorreRelError(0, "This is a device that can not log in to Google. " + errorCode));
        }
    }

    @Override
    public void doLogout(Activity activity, LorreRelListener listener) {
        // Reports success without any Play Games call; playerMap is left as is, so doValidLogin's
        // answer does not change.
        LorreRelLog.d("doLogout");

        if(listener!=null) {
            listener.onSuccess("");
        }
    }

    @Override
    public boolean doValidLogin(Activity activity) {
        LorreRelLog.d("doValidLogin");
        // True once a login or doLocalUser stored a non-null server auth code.
        return playerMap.get("token") != null;
    }

    @Override
    public void doUnregister(Activity activity, @NonNull LorreRelListener listener) {
        LorreRelLog.d("doUnregister");
        listener.onSuccess("");
    }

    @Override
    public void doLocalUser(Activity activity, @NonNull final LorreRelListener listener) {
        LorreRelLog.d("doLocalUser");

        // A null listener makes this a no-op, despite the annotation.
        if (listener == null) return;

        if (playerMap != null) {

            // Fetches the player and a fresh auth code again instead of reading the cached map,
            // refreshing playerMap on every call.
            playersClient.getCurrentPlayer().addOnSuccessListener(player -> {
                if (player != null) {
                    getUserInfo(player);

                    gamesSignInClient.requestServerSideAccess(activity.getString(R.string.default_web_client_id), true).addOnSuccessListener(serverAuthCode -> {

                        playerMap.put("token", serverAuthCode);

                        // Builds the user from playerMap: id, display name, icon Uri as text or ""
                        // when absent, an empty email since none is requested, and the new token.
                        listener.onSuccess(new LorreRelUserInfo(
                                (String) playerMap.get("id")
                                , (String) playerMap.get("displayName")
                                , playerMap.get("iconImageUri") != null ? playerMap.get("iconImageUri").toString() : ""
                                , ""
                                , (String) playerMap.get("token")));

                    }).addOnFailureListener(e -> {
                        LorreRelLog.e("Server side access failed: ", e);
                        listener.onFailure(new LorreRelError(0, e.getMessage()));
                    });

                } else {
                    listener.onFailure(new LorreRelError(0, "Player is null"));
                }

            }).addOnFailureListener(e -> {
                LorreRelLog.e("getCurrentPlayer failed: ", e);
                listener.onFailure(new LorreRelError(0, e.getMessage()));
            });

        } else {
            listener.onFailure(new LorreRelError(LorreRelChannelError.CODE_AUTH_CHANNEL_IS_NOT_LOGIN, "not logined. Did you call login api?"));
        }
    }

    @Override
    public void doAchievement(Activity activity) {
        LorreRelLog.d("doAcheivementList");

        try {
            // A null playersClient means doInit never ran; the call returns silently.
            if (activity == null || playersClient == null) return;
            PlayGames.getAchievementsClient(activity)
                    .getAchievementsIntent()
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            // Opens the achievements screen for the signed-in player.
                            activity.startActivityForResult(intent, REQUEST_CODE_NOTUSE);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            LorreRelLog.e("showAchievement onFailure", e);
                        }
                    });
        } catch (Exception e) {
            LorreRelLog.e("doAchievement exception", e);
        }
    }

    @Override
    public void doLeaderboard(Activity activity) {
        LorreRelLog.v("showLeaderBoard");

        try {
            if (activity == null || playersClient == null) return;
            PlayGames.getLeaderboardsClient(activity)
                    .getAllLeaderboardsIntent()
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            activity.startActivityForResult(intent, REQUEST_CODE_NOTUSE);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            LorreRelLog.e("showLeaderBoard onFailure", e);
                        }
                    });

        } catch (Exception e) {
            LorreRelLog.e("doLeaderboard exception", e);
        }
    }

    @Override
    public void doLeaderboardSubmitScore(Activity activity, String leaderboardId, int score) {
        LorreRelLog.v("leaderboardSubmitScore - " + leaderboardId + ", " + score);
        try {
            if (activity == null || playersClient == null) return;
            // Fire-and-forget: the returned task is not observed, so a failed submission goes
            // unreported.
            PlayGames.getLeaderboardsClient(activity).submitScore(leaderboardId, score);
        } catch (Exception e) {
            LorreRelLog.e("doLeaderboardSubmitScore exception", e);
        }
    }

    @Override
    public void doAchievementIncrement(Activity activity, String achievementId, int steps) {
        LorreRelLog.v("showLeaderBoard - " + achievementId + ", " + steps);
        try {
            // Empty ids are skipped before reaching the client.
            if (activity == null || TextUtils.isEmpty(achievementId) || playersClient == null) return;
            // Adds the given steps to an incremental achievement; the task result is not observed.
            PlayGames.getAchievementsClient(activity).increment(achievementId, steps);
        } catch (Exception e) {
            LorreRelLog.e("doAchievementIncrement exception", e);
        }
    }

    @Override
    public void doAchievementUnlock(Activity activity, String achievementId) {
        LorreRelLog.v("achievementUnlock - " + achievementId);
        try {
            if (activity == null || TextUtils.isEmpty(achievementId) || playersClient == null) return;
            // Unlocks the achievement without observing the task's outcome.
            PlayGames.getAchievementsClient(activity).unlock(achievementId);
        } catch (Exception e) {
            LorreRelLog.e("doAchievementUnlock exception", e);
        }
    }

    @Override
    public void doLoadAchievements(Activity activity, final LorreRelChannelListener listener) {
        LorreRelLog.v("loadAchievements");
        try {
            // On this early return the listener is not called; load(false) lets cached achievement
            // data be used instead of forcing a reload.
            if (activity == null || playersClient == null) return;
            PlayGames.getAchievementsClient(activity)
                    .load(false)
                    .addOnSuccessListener(new OnSuccessListener<AnnotatedData<AchievementBuffer>>() {
                        @Override
                        public void onSuccess(AnnotatedData<AchievementBuffer> annotatedData) {
                            JSONObject json = new JSONObject();
                            AchievementBuffer buf = annotatedData.get();

                            // A null buffer counts as zero, producing an empty list, i.e. "[]".
                            int size = (buf != null) ? buf.getCount() : 0;
                            LorreRelLog.d("bufSize - " + size);

                            LorreRelAchievementInfo achievements = new LorreRelAchievementInfo();
                            for (int i = 0; i < size; i++) {
                                Achievement ach = buf.get(i);
                                LorreRelLog.d("ach - " + ach.getAchievementId());

                                String id = ach.getAchievementId();
                                // State 0 is Achievement.STATE_UNLOCKED, so only unlocked
                                // achievements are added and each entry is true; states 0, 1, 0
                                // give two entries.
                                boolean unclocked = (ach.getState() == 0);

                                LorreRelLog.d("id = " + id + ", unclocked = " + unclocked + ", status = " + ach.getState());

                                if (unclocked) {
                                    achievements.add(id, unclocked);
                                }
                            }
                            if (buf != null) {
                                // Releases the buffer after the loop has read every achievement
                                // and before the listener runs.
                                buf.release();
                            }

                            if (listener != null) {
                                // The listener receives the LorreRelAchievementInfo object itself;
                                // callers use toJSONString for the JSON.
                                listener.onSuccess(achievements);
                            }

                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            if (listener != null) {
                                listener.onFailure(new LorreRelError(LorreRelChannelError.CODE_AUTH_ACHEIVEMENT_ERROR, e.getMessage()));
                            }
                        }
                    });

        } catch (Exception e) {
            // Synchronous exceptions are logged and reported under the achievement error code with
            // a fixed message.
            LorreRelLog.e("doLoadAchievements exception", e);

            if (listener != null)
                listener.onFailure(new LorreRelError(LorreRelChannelError.CODE_AUTH_ACHEIVEMENT_ERROR, "something wrong!"));
        }
    }
}
