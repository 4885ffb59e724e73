// Stand-in for Play Games Services v2's GamesSignInClient: the device's player is signed in (v2
// signs in at start); without one, signIn ends not authenticated, as when the user declines.
package com.google.android.gms.games;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class GamesSignInClient {
    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(PlayGamesSdk.devicePlayer != null));
    }

    /**
     * Shows no sign-in screen here; the real one may prompt the user.
     */
    public Task<AuthenticationResult> signIn() {
        return isAuthenticated();
    }

    /** A one-time server auth code for the player, for the game's server. */
    public Task<String> requestServerSideAccess(String serverClientId, boolean forceRefreshToken) {
        if (PlayGamesSdk.devicePlayer == null) {
            return Tasks.forException(new ApiException(4, "SIGN_IN_REQUIRED"));
        }
        return Tasks.forResult("gpg-" + PlayGamesSdk.devicePlayer.getPlayerId() + "-" + UUID.randomUUID());
    }
}
