// Stand-in for Play Games Services v2's Player: the signed-in player, with no level, banner or
// relationship data.
package com.google.android.gms.games;

import android.net.Uri;

public class Player {
    private final String playerId;
    private final String displayName;
    private final long retrievedTimestamp = System.currentTimeMillis();

    Player(String playerId, String displayName) {
        this.playerId = playerId;
        this.displayName = displayName;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public PlayerLevelInfo getLevelInfo() {
        return null;
    }

    public PlayerRelationshipInfo getRelationshipInfo() {
        return null;
    }

    public CurrentPlayerInfo getCurrentPlayerInfo() {
        return null;
    }

    public Uri getBannerImageLandscapeUri() {
        return null;
    }

    public Uri getBannerImagePortraitUri() {
        return null;
    }

    public Uri getHiResImageUri() {
        return null;
    }

    public Uri getIconImageUri() {
        // Built from the player id here, not a URI returned by the real service.
        return Uri.parse("content://com.google.android.gms.games.background/images/" + playerId);
    }

    public long getRetrievedTimestamp() {
        return retrievedTimestamp;
    }

    /**
     * Always empty in this stub.
     */
    public String getTitle() {
        return "";
    }
}
