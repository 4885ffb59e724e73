/*
 * Handles the advertising id delivered during the login-response flow: it is stored in the
 * settings when they exist and sent to the server with projectId through setAdid.
 */
package io.lorrerel.common;

import device.DeviceInfo;

class AdidFetchListener implements
        DeviceInfo.AdidCallback {

    final LoginResponseListener loginResponse;

    AdidFetchListener(LoginResponseListener loginResponse) {
        this.loginResponse = loginResponse;
    }

    @Override
    public void onAdid(String adid, boolean isLimited) {

        // When tracking is limited, the id is blanked before it is both stored and sent.
        if (isLimited) {
            adid = "";
        }

        if (loginResponse.lorreRel.setting != null) {
            loginResponse.lorreRel.setting.setAdid(adid);
        }

        loginResponse.lorreRel.graphQLRequest.setAdid(loginResponse.lorreRel.projectId, adid,
                new AdidResultListener(this)
        );
    }

}
