package io.lorrerel.channel.apple.signin;

import io.lorrerel.common.BaseRequest;

import t2.y_2;

class LorreRelRestfulAppleSignin extends BaseRequest {
    public LorreRelRestfulAppleSignin(String baseUrl, boolean sandbox) {
        super(baseUrl, sandbox);
    }

    /**
     * Left empty, so this client adds no extra headers. Presumably BaseRequest calls this hook for
     * each header.
     */
    @Override
    protected void appendHeader(y_2.a_2 builder, String key, String value) {
    }
}
