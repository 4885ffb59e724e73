// Stand-in for the Facebook SDK's AccessToken: the token of the Facebook user who signed in to
// this app (with the profile that the Graph "me" request returns for it).
package com.facebook;

public class AccessToken {
    private static AccessToken current;

    private final String token;
    private final String userId;
    final String name;
    final String email;

    public AccessToken(String token, String userId, String name, String email) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
