/*
 * Turns the result of creating a member through a third-party SDK into a sign-in. The member id is
 * taken from the response, stored in settings and used to sign in with a generated password
 * through MemberSignInListener. A response without an id ends in a CODE_MEMBERID_IS_EMPTY error to
 * the caller.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.text.TextUtils;

class ThirdPartyMemberListener implements LorreRelNetworkListener<CreateMemberByThirdPartySdkMutation.Data> {
    final LorreRel lorreRel;
    final LorreRelListener callback;
    final Activity activity;
    final String loginType;

    ThirdPartyMemberListener(LorreRel lorreRel, LorreRelListener callback, Activity activity, String loginType) {
        this.lorreRel = lorreRel;
        this.callback = callback;
        this.activity = activity;
        this.loginType = loginType;
    }

    @Override
    public void onSuccess(CreateMemberByThirdPartySdkMutation.Data data) {
        onThirdPartyMember(data);
    }

    /**
     * Signs in only when the server returned a non-empty member id. For any other response the
     * caller gets error code 3.
     */
    public void onThirdPartyMember(CreateMemberByThirdPartySdkMutation.Data data) {
        if ((data != null)
                && (data.getCreateMemberByThirdPartySdk() != null)
                && (data.getCreateMemberByThirdPartySdk().getMember() != null)
                && (!TextUtils.isEmpty(data.getCreateMemberByThirdPartySdk().getMember().getId()))) {

            // The id returned by getGraphQLId is checked on its own, and an empty result fails
            // with the same error code.
            String memberId = LorreRelUtils.getGraphQLId(data.getCreateMemberByThirdPartySdk().getMember().getId());
            if (TextUtils.isEmpty(memberId)) {
                callback.onFailure(new LorreRelError(LorreRelError.CODE_MEMBERID_IS_EMPTY, "memberid is empty."));
                return;
            }
            lorreRel.setting.setMemberId(memberId);

            lorreRel.signIn(activity, "", "", loginType, lorreRel.getPassword(), "", new MemberSignInListener(this));
        } else {
            onFailure(new LorreRelError(LorreRelError.CODE_MEMBERID_IS_EMPTY, "memberid is empty."));
        }
    }

    @Override
    public void onFailure(LorreRelError error) {
        // The callback may be null, in which case errors are dropped, including the missing-id
        // error from onThirdPartyMember.
        if (callback != null) {
            callback.onFailure(error);
        }
    }
}
