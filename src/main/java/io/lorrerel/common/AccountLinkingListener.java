package io.lorrerel.common;

/**
 * After the first sign-in of a new member, this links the external account id to it.
 */
class AccountLinkingListener implements LorreRelListener<String> {
    final AccountCreateListener accountCreate;

    AccountLinkingListener(AccountCreateListener accountCreate) {
        this.accountCreate = accountCreate;
    }

    @Override
    public void onSuccess(String dataToken) {
        onLinkingCreated(dataToken);
    }

    public void onLinkingCreated(String dataToken) {
        // An empty name is passed to the linking call; only the id, type and e-mail identify the
        // account.
        accountCreate.accountLookup.lorreRel.doCreateLinking(accountCreate.accountLookup.accountId, "", accountCreate.accountLookup.loginType, accountCreate.accountLookup.email, new AccountLinkingCompleteListener(this));
    }

    @Override
    public void onFailure(LorreRelError error) {
        accountCreate.accountLookup.callback.onFailure(error);
    }
}
