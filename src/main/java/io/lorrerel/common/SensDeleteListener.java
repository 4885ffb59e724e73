/*
 * Runs a two-step teardown from the result of a signature query. When the signature, access key
 * and timestamp are all present, it sends a signed delete for sensKey. Whatever happens, it then
 * asks the server to delete the member. A query failure skips the signed delete and goes straight
 * to member deletion. Both paths end in a ClearAfter listener, which clears local state under
 * clearKey and reports to completionListener.
 */
package io.lorrerel.common;

import android.text.TextUtils;

import java.util.Locale;

class SensDeleteListener implements LorreRelNetworkListener<GetNcpSignatureQuery.GetNcpSignatureData> {
    final LorreRel lorreRel;
    final String sensKey;
    final String clearKey;
    final LorreRelCommonListener completionListener;

    SensDeleteListener(LorreRel lorreRel, String sensKey, String clearKey, LorreRelCommonListener completionListener) {
        this.lorreRel = lorreRel;
        this.sensKey = sensKey;
        this.clearKey = clearKey;
        this.completionListener = completionListener;
    }

    @Override
    public void onSuccess(GetNcpSignatureQuery.GetNcpSignatureData data) {
        onSensResult(data);
    }

    public void onSensResult(GetNcpSignatureQuery.GetNcpSignatureData data) {
        // A null result or a missing signature block is only logged; member deletion below still
        // runs.
        if ((data == null) || (data.getNcpSignature2() == null)) {
            LorreRelLog.w("result was wrong.");
        } else {
            if (!TextUtils.isEmpty(data.getNcpSignature2().getSignature())
                    && !TextUtils.isEmpty(data.getNcpSignature2().getAccessKey())
                    && !TextUtils.isEmpty(data.getNcpSignature2().getTimestamp())) {
                try {
                    // The signed delete is skipped when no request object is set, and its
                    // exceptions are logged so member deletion still runs.
                    if (lorreRel.sensRestfulRequest != null)
                        lorreRel.sensRestfulRequest.withSignature(data.getNcpSignature2().getAccessKey(), data.getNcpSignature2().getSignature(), data.getNcpSignature2().getTimestamp()).delete(sensKey, "", new SensDeleteCallback(this));
                } catch (Exception e) {
                    LorreRelLog.e("sens error", e);
                }
            }
        }
        // Member deletion starts right after the signed delete, without waiting for its result.
        GraphQLRequest graphQLRequest = lorreRel.graphQLRequest;
        String projectId = lorreRel.projectId;
        String dataToken = lorreRel.setting.getToken();
        String store = lorreRel.store.name().toLowerCase(Locale.ENGLISH);
        graphQLRequest.deleteMember(
                projectId,
                dataToken,
                store,
                new ClearAfterSuccessListener(this));
    }

    @Override
    public void onFailure(LorreRelError error) {
        LorreRelLog.w(error.toString());
        GraphQLRequest graphQLRequest = lorreRel.graphQLRequest;
        String projectId = lorreRel.projectId;
        String dataToken = lorreRel.setting.getToken();
        String store = lorreRel.store.name().toLowerCase(Locale.ENGLISH);
        graphQLRequest.deleteMember(
                projectId,
                dataToken,
                store,
                new ClearAfterFailureListener(this));
    }
}
