/*
 * Loads the member's userData string from the member query into the settings as a JSON object.
 */
package io.lorrerel.common;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UserDataListener implements
        LorreRelNetworkListener<MemberQuery.Data> {

    final LoginResponseListener loginResponse;


    UserDataListener(LoginResponseListener loginResponse) {
        this.loginResponse = loginResponse;
    }
    @Override
    public void onSuccess(MemberQuery.Data e) {
        String userData = e.member.userData;

        // A null or empty string leaves the settings untouched, while a string that fails to parse
        // sets them to null. For example, abc stores null and {} stores an empty object.
        if(userData != null && !TextUtils.isEmpty(userData)) {
            JSONObject userDataJsonObject = null;
            try {
                userDataJsonObject = new JSONObject(userData);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            if (userDataJsonObject != null) {
                loginResponse.lorreRel.setting.setUserData(userDataJsonObject);
            } else {
                loginResponse.lorreRel.setting.setUserData(null);
            }
        }
    }
    @Override
    public void onFailure(LorreRelError error) {
        LorreRelLog.e("userData error = " + error.toJSONString());
    }
}
