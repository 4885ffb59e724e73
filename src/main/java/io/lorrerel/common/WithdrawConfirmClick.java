/*
 * Handles the confirm button of the game-service withdrawal dialog by asking the server to cancel
 * the withdrawal for the member id taken from the 409 error. WithdrawRestoreListener handles the
 * reply.
 */
package io.lorrerel.common;

import android.content.DialogInterface;

class WithdrawConfirmClick implements DialogInterface.OnClickListener {

    final LoginListener loginListener;

    final String memberId;

    WithdrawConfirmClick(
            LoginListener loginListener, String memberId) {
        this.loginListener = loginListener;
        this.memberId = memberId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        loginListener.lorreRel.graphQLRequest.cancelWithdraw(loginListener.lorreRel.projectId, memberId,
                new WithdrawRestoreListener(this));
    }
}
