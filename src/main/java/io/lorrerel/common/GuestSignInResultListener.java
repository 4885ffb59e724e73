/*
 * Finishes sign-in for a guest member that was just created, reaching the login state through the
 * creation listener's GuestLoginListener. On success it stores the login type, sets up billing and
 * returns the token from settings. Unlike the known-member path, every error is passed to the
 * caller.
 */
package io.lorrerel.common;

class GuestSignInResultListener implements LorreRelListener<String> {
    final GuestMemberCreatedListener memberCreatedListener;

    GuestSignInResultListener(GuestMemberCreatedListener memberCreatedListener) {
        this.memberCreatedListener = memberCreatedListener;
    }

    @Override
    public void onSuccess(String dataToken) {
        onGuestSignedIn(dataToken);
    }

    public void onGuestSignedIn(String dataToken) {
        LorreRelSharedPref.set(memberCreatedListener.guestLoginListener.lorreRel.applicationContext, "name_gamepotcommon",
                "key_lastlogintype", memberCreatedListener.guestLoginListener.loginType);
        memberCreatedListener.guestLoginListener.lorreRel.setupBilling(memberCreatedListener.guestLoginListener.activity);
        memberCreatedListener.guestLoginListener.callback.onSuccess(memberCreatedListener.guestLoginListener.lorreRel.setting.getToken());
    }

    @Override
    public void onFailure(LorreRelError error) {
        memberCreatedListener.guestLoginListener.callback.onFailure(error);
    }
}
