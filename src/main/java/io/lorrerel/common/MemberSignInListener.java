/*
 * Finishes sign-in for a member created through a third-party SDK. It records the login type as
 * the last one used, sets up billing and hands the token held in settings to the caller, or it
 * passes on the error.
 */
package io.lorrerel.common;

class MemberSignInListener implements LorreRelListener<String> {
    final ThirdPartyMemberListener lookupListener;

    MemberSignInListener(ThirdPartyMemberListener lookupListener) {
        this.lookupListener = lookupListener;
    }

    @Override
    public void onSuccess(String dataToken) {
        onLinkedSignIn(dataToken);
    }

    public void onLinkedSignIn(String dataToken) {
        LorreRelSharedPref.set(lookupListener.lorreRel.applicationContext, "name_gamepotcommon", "key_lastlogintype", lookupListener.loginType);
        lookupListener.lorreRel.setupBilling(lookupListener.activity);
        lookupListener.callback.onSuccess(lookupListener.lorreRel.setting.getToken());
    }

    @Override
    public void onFailure(LorreRelError error) {
        lookupListener.callback.onFailure(error);
    }
}
