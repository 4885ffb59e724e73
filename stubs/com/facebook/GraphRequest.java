// Stand-in for the Facebook SDK's GraphRequest, the "me" request only: it answers on the main
// thread with the profile of the token's user (the fields asked for), or with error 190 when the
// token is no longer the app's current one.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A token counts as valid only while it is the app's current one, and no request
                // goes out.
                if (accessToken == null || accessToken != AccessToken.getCurrentAccessToken()) {
                    callback.onCompleted(null, new GraphResponse(new FacebookRequestError(190, "Error validating access token")));
                    return;
                }
                JSONObject me = new JSONObject();
                try {
                    String fields = parameters.getString("fields", "id,name");
                    // Names are matched exactly and unknown ones are skipped, so "id, name" yields
                    // only id; the Graph API answers an unknown field with an error.
                    for (String field : fields.split(",")) {
                        if (field.equals("id")) {
                            me.put("id", accessToken.getUserId());
                        } else if (field.equals("name")) {
                            me.put("name", accessToken.name);
                        } else if (field.equals("email")) {
                            me.put("email", accessToken.email);
                        } else if (field.startsWith("picture")) {
                            me.put("picture", new JSONObject().put("data", new JSONObject()
                                    .put("url", "https://graph.facebook.com/" + accessToken.getUserId() + "/picture")));
                        }
                    }
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                callback.onCompleted(me, new GraphResponse(null));
            }
        });
    }
}
