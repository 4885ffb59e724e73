/*
 * Adds NCP API Gateway credentials to a BaseRequest. appendHeader copies whatever access key,
 * timestamp and signature withSignature last stored into every request built after that.
 */
package io.lorrerel.common;

import okhttp3.Request;

/**
 * Sends NCP API Gateway signature headers. Until withSignature is called, all three headers carry
 * empty strings.
 */
public class NcpSignatureRequest extends BaseRequest {

    private String signature = "";
    private String accessKey = "";
    private String timestamp = "";

    public NcpSignatureRequest(String url, boolean debug) {
        super(url, debug);
    }

    @Override
    protected void appendHeader(Request.Builder hd, String requestId, String method) {
        hd.addHeader("x-ncp-iam-access-key", accessKey);
        hd.addHeader("x-ncp-apigw-timestamp", timestamp);
        hd.addHeader("x-ncp-apigw-signature-v2", signature);
    }

    /**
     * Returns this instance so that it can be chained onto the constructor. The values replace any
     * that were set earlier.
     */
    NcpSignatureRequest withSignature(String accessKey, String signature, String timestamp) {
        this.signature = signature;
        this.accessKey = accessKey;
        this.timestamp = timestamp;

        return this;
    }
}
