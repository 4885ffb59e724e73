// Stand-in for Play Games Services v2's LeaderboardsClient: keeps the player's best score.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class LeaderboardsClient {
    static final String ACTION_VIEW_LEADERBOARDS = "com.google.android.gms.games.VIEW_LEADERBOARDS";

    public Task<Intent> getAllLeaderboardsIntent() {
        if (PlayGamesSdk.devicePlayer == null) {
            return Tasks.forException(new ApiException(4, "SIGN_IN_REQUIRED"));
        }
        return Tasks.forResult(new Intent(ACTION_VIEW_LEADERBOARDS));
    }

    public void submitScore(String leaderboardId, long score) {
        Long best = PlayGamesSdk.scores.get(leaderboardId);
        // Higher always wins in this stub; a real lower-is-better leaderboard keeps the lower
        // score.
        if (PlayGamesSdk.devicePlayer != null && (best == null || score > best)) {
            PlayGamesSdk.scores.put(leaderboardId, score);
        }
    }
}
