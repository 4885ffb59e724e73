/*
 * Handles the member-creation result of an account lookup that found no linking. It records the
 * new member id and signs in, and it passes any failure to the lookup's callback.
 */
package io.lorrerel.common;

class AccountCreateListener implements LorreRelListener<String> {
    final AccountSignInListener accountLookup;
    final String password;

    AccountCreateListener(AccountSignInListener accountLookup, String password) {
        this.accountLookup = accountLookup;
        this.password = password;
    }

    @Override
    public void onSuccess(String memberId) {
        onAccountCreated(memberId);
    }

    public void onAccountCreated(String memberId) {
        accountLookup.lorreRel.setting.setMemberId(memberId);
        // The account id is empty here and the generated password is used, because the new member
        // has no linking yet.
        accountLookup.lorreRel.signIn(accountLookup.activity, "", accountLookup.channelToken, accountLookup.loginType, password, accountLookup.email, new AccountLinkingListener(this));
    }

    @Override
    public void onFailure(LorreRelError error) {
        accountLookup.callback.onFailure(error);
    }
}
