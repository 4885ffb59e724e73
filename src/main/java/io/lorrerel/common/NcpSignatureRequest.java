package io.lorrerel.common;

import network.headers.HeaderBuilder;

/**
 * Sends NCP API Gateway signature headers. Until setCredentials is called, all three headers carry
 * empty strings.
 */
public class NcpSignatureRequest extends BaseRequest {

    private String signature = "";
    private String accessKey = "";
    private String timestamp = "";

    public NcpSignatureRequest(String url, boolean isLocal) {
        super(url, isLocal);
    }

    @Override
    protected void appendHeader(HeaderBuilder hd, String requestId, String method) {
        hd.add("x-ncp-iam-access-key", accessKey);
        hd.add("x-ncp-apigw-timestamp", timestamp);
        hd.add("x-ncp-apigw-signature-v2", signature);
    }

    /**
     * The three values are sent as given, so the timestamp must be the one used to compute the
     * signature.
     */
    NcpSignatureRequest setCredentials(String signature, String accessKey, String timestamp) {
        this.signature = signature;
        this.accessKey = accessKey;
        this.timestamp = timestamp;

        return this;
    }
}
