/*
 * Finishes sign-in for a guest member id that was already known. It records the login type, sets
 * up billing and passes the token from settings to the caller.
 */
package io.lorrerel.common;

class GuestSignInListener implements LorreRelListener<String> {
    final GuestLoginListener guestLoginListener;

    GuestSignInListener(GuestLoginListener guestLoginListener) {
        this.guestLoginListener = guestLoginListener;
    }

    @Override
    public void onSuccess(String dataToken) {
        onMemberSignedIn(dataToken);
    }

    public void onMemberSignedIn(String dataToken) {
        LorreRelSharedPref.set(guestLoginListener.lorreRel.applicationContext, "name_gamepotcommon", "key_lastlogintype", guestLoginListener.loginType);
        guestLoginListener.lorreRel.setupBilling(guestLoginListener.activity);
        guestLoginListener.callback.onSuccess(guestLoginListener.lorreRel.setting.getToken());
    }

    @Override
    public void onFailure(LorreRelError error) {
        // Error code 406 is treated as a wrong member id: state under the "guest" key is cleared
        // and the caller is not notified. Every other error, including a null one, goes to the
        // caller.
        if (error != null && error.getCode() == 406) {
            LorreRelLog.d("memberid incorrect. so delete and create memberid");
            guestLoginListener.lorreRel.clear(true, "guest");
        } else {
            guestLoginListener.callback.onFailure(error);
        }
    }
}
