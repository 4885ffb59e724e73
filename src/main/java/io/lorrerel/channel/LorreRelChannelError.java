/*
 * Integer codes reported for channel authentication failures; all but one fall between 2000 and
 * 2100, and the withdrawn local user code is 409.
 */
package io.lorrerel.channel;

public class LorreRelChannelError {
    final public static int CODE_AUTH_CHANNEL_IS_NOT_LOGIN = 2000;
    final public static int CODE_AUTH_CHANNEL_IS_NOT_SETTING = 2001;
    final public static int CODE_AUTH_CHANNEL_LOGOUT_FAIL = 2002;
    final public static int CODE_AUTH_CHANNEL_UNKNOWN_ERROR = 2003;
    final public static int CODE_AUTH_LINKING_ONLY_GUEST = 2004;
    final public static int CODE_AUTH_UNLINKING_ONLY_SOCIAL = 2005;
    final public static int CODE_AUTH_UNLINKING_INVALID_CHANNELTYPE = 2006;
    final public static int CODE_AUTH_LOCALUSER_UNKNOWN_ERROR = 2007;
    final public static int CODE_AUTH_TYPE_NOT_SUPPORT = 2008;
    /**
     * The login dialog compares LorreRelError codes against this value and, on a match, parses the
     * error message as JSON instead of showing it directly.
     */
    final public static int CODE_AUTH_LOCALUSER_WITHDRAW = 409;
    final public static int CODE_AUTH_ACHEIVEMENT_ERROR = 2010;
    final public static int CODE_AUTH_CHANNEL_UNREGISTER_FAIL = 2011;
    final public static int CODE_AUTH_CHANNEL_INVALID_STATUS = 2100;
}
