// Stand-in for Play Games Services v2's PlayersClient.
package com.google.android.gms.games;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayersClient {
    /**
     * Answers at once from the device player.
     */
    public Task<Player> getCurrentPlayer() {
        if (PlayGamesSdk.devicePlayer == null) {
            return Tasks.forException(new ApiException(4, "SIGN_IN_REQUIRED"));
        }
        return Tasks.forResult(PlayGamesSdk.devicePlayer);
    }
}
