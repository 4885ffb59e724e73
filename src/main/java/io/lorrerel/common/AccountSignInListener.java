/*
 * Decides from a linking-by-user query whether an external account already maps to a member. If it
 * does, that member is signed in through AccountSignInCallback. If not, a member is created with a
 * fresh password and AccountCreateListener signs it in and links it. The fields carry the
 * request's context down this listener chain, and later listeners read them directly.
 */
package io.lorrerel.common;

import android.app.Activity;

class AccountSignInListener implements LorreRelNetworkListener<LinkingByUserQuery.Data> {
    final LorreRel lorreRel;
    final LorreRelListener callback;
    final Activity activity;
    final String accountId;
    final String channelToken;
    final String loginType;
    final String email;

    AccountSignInListener(LorreRel lorreRel, Activity activity, String accountId, String channelToken, String loginType, String email, LorreRelListener callback) {
        this.lorreRel = lorreRel;
        this.callback = callback;
        this.activity = activity;
        this.accountId = accountId;
        this.channelToken = channelToken;
        this.loginType = loginType;
        this.email = email;
    }

    @Override
    public void onSuccess(LinkingByUserQuery.Data data) {
        onAccountLookup(data);
    }

    public void onAccountLookup(LinkingByUserQuery.Data data) {
        if (data.linkingByUser() != null) {
            lorreRel.setting.setMemberId(LorreRelUtils.getGraphQLId(data.linkingByUser().memberId().id()));
            // A known linking signs in with the account id and channel token and an empty
            // password.
            lorreRel.signIn(activity, accountId, channelToken, loginType, "", email, new AccountSignInCallback(this));
            return;
        }
        String password = lorreRel.getPassword();
        lorreRel.createMember(password, new AccountCreateListener(this, password));
    }

    @Override
    public void onFailure(LorreRelError error) {
        callback.onFailure(error);
    }
}
