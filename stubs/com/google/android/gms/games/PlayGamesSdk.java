// Stand-in for the Play Games Services v2 SDK. Holds the device's side: the player signed in to
// Play Games (set with setDevicePlayer by the runner or a test; none at first), the game's
// achievements (defineAchievement) with the player's progress, and the player's best leaderboard
// scores (bestScore).
package com.google.android.gms.games;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PlayGamesSdk {
    static Player devicePlayer;
    static final Map<String, int[]> achievements = new LinkedHashMap<String, int[]>();
    static final Map<String, Long> scores = new HashMap<String, Long>();

    private PlayGamesSdk() {
    }

    /**
     * Empty here; the real call must run before any Play Games client.
     */
    public static void initialize(Context context) {
    }

    /** Signs a Play Games player (id, name) in on the device, or none with a null id; clears progress and scores. */
    public static void setDevicePlayer(String playerId, String displayName) {
        devicePlayer = playerId == null ? null : new Player(playerId, displayName);
        achievements.clear();
        scores.clear();
    }

    /** Adds an achievement of the game: totalSteps 0 for a plain one, else an incremental one. */
    public static void defineAchievement(String achievementId, int totalSteps) {
        achievements.put(achievementId, new int[]{totalSteps, 0, 0});
    }

    /** The player's best score on that leaderboard, or null. */
    public static Long bestScore(String leaderboardId) {
        return scores.get(leaderboardId);
    }
}
