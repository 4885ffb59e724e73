/*
 * Handles the advertising id in the game-service login flow, reaching lorreRel through its
 * LoginListener, storing the id in the settings and passing it to setAdid.
 */
package io.lorrerel.common;

import device.DeviceInfo;

class AdidListener implements
        DeviceInfo.AdidCallback {

    final LoginListener loginListener;

    AdidListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }
    @Override
    public void onAdid(String adid, boolean isLimited) {

        // With isLimited set, an empty id is stored and sent instead.
        if (isLimited) {
            adid = "";
        }

        if (loginListener.lorreRel.setting != null) {
            loginListener.lorreRel.setting.setAdid(adid);
        }

        loginListener.lorreRel.graphQLRequest.setAdid(loginListener.lorreRel.projectId, adid,
                new AdidSetListener(this)
        );
    }

}
