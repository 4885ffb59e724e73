/*
 * Starts a guest login from the guest query result. It takes a member id and password from the
 * server response, or falls back to the member id saved on the device. When no id is known it
 * creates a new member through GuestMemberCreatedListener; otherwise it signs the known member in
 * through GuestSignInListener.
 */
package io.lorrerel.common;

import android.app.Activity;

class GuestLoginListener implements LorreRelNetworkListener<GuestQuery.GuestData> {
    final LorreRel lorreRel;
    final Activity activity;
    final String loginType;
    final LorreRelListener callback;

    GuestLoginListener(LorreRel lorreRel, Activity activity, String loginType, LorreRelListener callback) {
        this.lorreRel = lorreRel;
        this.activity = activity;
        this.loginType = loginType;
        this.callback = callback;
    }

    @Override
    public void onSuccess(GuestQuery.GuestData data) {
        onGuestResponse(data);
    }

    public void onGuestResponse(GuestQuery.GuestData data) {
        String memberId = "";
        // The generated password is the default, and only a non-null password from the server
        // replaces it.
        String accountPassword = lorreRel.getPassword();
        if (data.guest != null) {
            LorreRelLog.e("onGuestSuccess-" + data.guest.userId);
            if (data.guest.userId != null) {
                memberId = data.guest.userId.toString();
            } else {
                LorreRelLog.e("guest.user_id is null");
                memberId = "";
            }
            if (data.guest.password != null) {
                accountPassword = data.guest.password.toString();
            } else {
                LorreRelLog.e("guest.password null");
            }
        } else {
            // With no guest record in the response, the id saved by an earlier guest creation is
            // used, or an empty string if none was saved.
            memberId = LorreRelSharedPref.get(lorreRel.applicationContext, "name_gamepotcommon", "key_guestmemberid", "");
        }
        if ("".equals(memberId)) {
            LorreRelLog.d("member id is empty. fetching id....");
            lorreRel.createMember(accountPassword, new GuestMemberCreatedListener(this, accountPassword));
        } else {
            LorreRelLog.d("member id = " + memberId);
            lorreRel.setting.setMemberId(memberId);
            lorreRel.signIn(activity, "", "", loginType, accountPassword, "", new GuestSignInListener(this));
        }
    }

    @Override
    public void onFailure(LorreRelError error) {
        callback.onFailure(error);
    }
}
