/*
 * Adds game-service calls to the sign-in channel contract: it opens achievement and leaderboard
 * screens, reports scores and achievement progress, and loads achievements.
 */
package io.lorrerel.channel;

import android.app.Activity;

/**
 * A channel with the game service views: achievements and leaderboards.
 */
public interface LorreRelChannelGPGInterface extends LorreRelChannelInterface {
    void doAchievement(Activity activity);
    void doLeaderboard(Activity activity);
    void doLeaderboardSubmitScore(Activity activity, String leaderboardId, int score);
    void doAchievementIncrement(Activity activity, String achievementId, int count);
    void doAchievementUnlock(Activity activity, String achievementId);
    /**
     * This is the only call here that takes a listener, so it is the only one that reports a
     * result back.
     */
    void doLoadAchievements(Activity activity, LorreRelChannelListener listener);
}
