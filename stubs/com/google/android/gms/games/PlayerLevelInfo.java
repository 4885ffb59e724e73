// Stand-in for Play Games Services v2's PlayerLevelInfo.
package com.google.android.gms.games;

public interface PlayerLevelInfo {
    PlayerLevel getNextLevel();

    boolean isMaxLevel();

    PlayerLevel getCurrentLevel();
}
