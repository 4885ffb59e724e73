/*
 * Apple sign-in REST client on BaseRequest, taking a base URL and a debug flag; its appendHeader
 * override leaves the builder unchanged.
 */
package io.lorrerel.channel.apple.signin;

import io.lorrerel.common.BaseRequest;

import okhttp3.Request;

class LorreRelRestfulAppleSignin extends BaseRequest {
    public LorreRelRestfulAppleSignin(String baseUrl, boolean debug) {
        super(baseUrl, debug);
    }

    @Override
    protected void appendHeader(Request.Builder builder, String key, String value) {
    }
}
