/*
 * Answers the confirm button of the login-response withdrawal dialog by asking the server to
 * cancel the withdrawal for the held id. RetrySignInListener then signs in again using the token
 * held here.
 */
package io.lorrerel.common;

import android.content.DialogInterface;

class SignInWithdrawConfirmClick implements DialogInterface.OnClickListener {

    final LoginResponseListener loginResponse;
    final String id;
    final String token;

    SignInWithdrawConfirmClick(LoginResponseListener loginResponse,
                                      String id, String token) {
        this.loginResponse = loginResponse;
        this.id = id;
        this.token = token;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        loginResponse.lorreRel.graphQLRequest.cancelWithdraw(loginResponse.lorreRel.projectId, id,
                new RetrySignInListener(this));
    }
}
