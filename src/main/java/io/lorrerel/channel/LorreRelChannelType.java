/*
 * Login channels; dialog button ids depend on each constant's ordinal, so order matters.
 */
package io.lorrerel.channel;

public enum LorreRelChannelType {
    NONE(),
    GOOGLE(),
    GOOGLEPLAY(),
    FACEBOOK(),
    NAVER(),
    TWITTER(),
    LINE(),
    GUEST(),
    EMAIL(),
    THIRDPARTYSDK(),
    APPLE(),
    KAKAO(),
    OAUTH(),
    HUAWEI();
}
