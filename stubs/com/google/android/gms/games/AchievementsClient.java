// Stand-in for Play Games Services v2's AchievementsClient: the player's progress on the game's
// achievements (PlayGamesSdk.defineAchievement); an unknown id is ignored.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AchievementsClient {
    static final String ACTION_VIEW_ACHIEVEMENTS = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";

    public Task<Intent> getAchievementsIntent() {
        if (PlayGamesSdk.devicePlayer == null) {
            return Tasks.forException(new ApiException(4, "SIGN_IN_REQUIRED"));
        }
        return Tasks.forResult(new Intent(ACTION_VIEW_ACHIEVEMENTS));
    }

    public void unlock(String id) {
        int[] a = PlayGamesSdk.achievements.get(id);
        if (PlayGamesSdk.devicePlayer != null && a != null) {
            a[2] = 1;
        }
    }

    public void increment(String id, int numSteps) {
        int[] a = PlayGamesSdk.achievements.get(id);
        if (PlayGamesSdk.devicePlayer != null && a != null && a[0] > 0) {
            a[1] = Math.min(a[0], a[1] + numSteps);
            if (a[1] == a[0]) {
                a[2] = 1;
            }
        }
    }

    /**
     * forceReload is ignored, and no achievement is ever hidden in this stub: each comes back
     * unlocked or revealed.
     */
    public Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
        if (PlayGamesSdk.devicePlayer == null) {
            return Tasks.forException(new ApiException(4, "SIGN_IN_REQUIRED"));
        }
        List<Achievement> list = new ArrayList<Achievement>();
        for (Map.Entry<String, int[]> a : PlayGamesSdk.achievements.entrySet()) {
            list.add(new Achievement(a.getKey(), a.getValue()[2] == 1 ? Achievement.STATE_UNLOCKED : Achievement.STATE_REVEALED));
        }
        return Tasks.forResult(new AnnotatedData<AchievementBuffer>(new AchievementBuffer(list)));
    }
}
