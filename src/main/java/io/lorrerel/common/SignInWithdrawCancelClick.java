/*
 * Answers the cancel button of the login-response withdrawal dialog by failing the callback with
 * the local-user-withdraw code and the message Withdraw Cancel. With no callback, nothing is
 * reported.
 */
package io.lorrerel.common;

import android.content.DialogInterface;

import io.lorrerel.channel.LorreRelChannelError;

class SignInWithdrawCancelClick implements DialogInterface.OnClickListener {

    final LoginResponseListener loginResponse;

    SignInWithdrawCancelClick(LoginResponseListener loginResponse) {
        this.loginResponse = loginResponse;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (loginResponse.callback != null) {
            loginResponse.callback.onFailure(new LorreRelError(LorreRelChannelError.CODE_AUTH_LOCALUSER_WITHDRAW, "Withdraw Cancel"));
        }
    }
}
