/*
 * Handles the cancel button of the game-service withdrawal dialog by failing the caller with the
 * local-user-withdraw code and the message Withdraw Cancel. Nothing happens when no caller was
 * given.
 */
package io.lorrerel.common;

import android.content.DialogInterface;

import io.lorrerel.channel.LorreRelChannelError;

class WithdrawCancelClick implements DialogInterface.OnClickListener {

    final LoginListener loginListener;

    WithdrawCancelClick(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (loginListener.listener != null) {
            loginListener.listener.onFailure(new LorreRelError(LorreRelChannelError.CODE_AUTH_LOCALUSER_WITHDRAW, "Withdraw Cancel"));
        }
    }
}
