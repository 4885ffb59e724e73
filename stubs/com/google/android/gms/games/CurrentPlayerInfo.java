// Stand-in for Play Games Services v2's CurrentPlayerInfo (nothing reads its members).
package com.google.android.gms.games;

public interface CurrentPlayerInfo {
}
