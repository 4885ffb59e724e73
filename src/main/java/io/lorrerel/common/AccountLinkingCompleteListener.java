/*
 * Finishes the create-then-link path. Once the new linking exists, it saves the login type as the
 * last one used, sets up billing for the activity and returns the session token to the lookup's
 * callback. Any failure goes to that same callback.
 */
package io.lorrerel.common;

class AccountLinkingCompleteListener implements LorreRelListener<String> {
    final AccountLinkingListener accountLinking;

    AccountLinkingCompleteListener(AccountLinkingListener accountLinking) {
        this.accountLinking = accountLinking;
    }

    @Override
    public void onSuccess(String dataToken) {
        onLinkingDone(dataToken);
    }

    public void onLinkingDone(String dataToken) {
        LorreRelSharedPref.set(
                accountLinking.accountCreate.accountLookup.lorreRel.applicationContext,
                "name_gamepotcommon",
                "key_lastlogintype",
                accountLinking.accountCreate.accountLookup.loginType
        );
        accountLinking.accountCreate.accountLookup.lorreRel.setupBilling(
                accountLinking.accountCreate.accountLookup.activity
        );
        // The token returned is the one held in settings, not the dataToken argument.
        accountLinking.accountCreate.accountLookup.callback.onSuccess(
                accountLinking.accountCreate.accountLookup.lorreRel.setting.getToken()
        );
    }

    @Override
    public void onFailure(LorreRelError error) {
        accountLinking.accountCreate.accountLookup.callback.onFailure(error);
    }
}
