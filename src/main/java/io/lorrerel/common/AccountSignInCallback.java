/*
 * Completes sign-in for an account that already had a linking. It remembers the login type, sets
 * up billing and hands the token held in settings to the original callback, or it forwards the
 * error.
 */
package io.lorrerel.common;

class AccountSignInCallback implements LorreRelListener<String> {
    final AccountSignInListener accountLookup;

    AccountSignInCallback(AccountSignInListener accountLookup) {
        this.accountLookup = accountLookup;
    }

    @Override
    public void onSuccess(String dataToken) {
        onAccountSignedIn(dataToken);
    }

    public void onAccountSignedIn(String dataToken) {
        LorreRelSharedPref.set(accountLookup.lorreRel.applicationContext, "name_gamepotcommon", "key_lastlogintype", accountLookup.loginType);
        accountLookup.lorreRel.setupBilling(accountLookup.activity);
        accountLookup.callback.onSuccess(accountLookup.lorreRel.setting.getToken());
    }

    @Override
    public void onFailure(LorreRelError error) {
        accountLookup.callback.onFailure(error);
    }
}
