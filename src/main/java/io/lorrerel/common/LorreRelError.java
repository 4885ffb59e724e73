/*
 * Holds an error as an integer code plus a message. It can render the error as a two-key JSON
 * string or as a readable debug string. The public constants are the code values, and the
 * constructor accepts any int without checking it against them.
 */
package io.lorrerel.common;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelError {
    /**
     * Codes are grouped by range: single digits for client-side setup and input problems, the
     * 3000s for the network module, the 4000s for server and transport failures, the 5000s for the
     * purchase flow, and 5100, 5200, 5300 and 6000 for URL, JSON, server-response and voided-data
     * errors.
     */
    public static final int CODE_UNKNOWN_ERROR = 0;
    public static final int CODE_NOT_INITALIZE = 1;
    public static final int CODE_INVALID_PARAM = 2;
    public static final int CODE_MEMBERID_IS_EMPTY = 3;
    public static final int CODE_MEMBERPASS_IS_EMPTY = 3;
    public static final int CODE_SOCIAL_INFO_NULL = 5;
    public static final int CODE_NOT_SIGNIN = 4;
    public static final int CODE_USERNAME_IS_EMPTY = 6;
    public static final int CODE_SERVER_ERROR = 4000;
    public static final int CODE_SERVER_HTTP_ERROR = 4001;
    public static final int CODE_SERVER_NETWORK_ERROR = 4002;
    public static final int CODE_SERVER_PARSING_ERROR = 4003;

    public static final int CODE_PURCHASE_UNKNOWN_ERROR = 5000;
    public static final int CODE_PURCHASE_PRODUCTID_EMPTY = 5001;
    public static final int CODE_PURCHASE_PRODUCTID_WRONG = 5002;
    public static final int CODE_PURCHASE_CONSUME_ERROR = 5003;
    public static final int CODE_PURCHASE_PARSING_ERROR = 5004;
    public static final int CODE_PURCHASE_NOT_READY = 5005;
    public static final int CODE_PURCHASE_TYPE_UNSUPPORTED = 5006;
    public static final int CODE_PURCHASE_NOT_AVAILABLE = 5007;
    public static final int CODE_PURCHASE_AUTHCODE_REQUIRED = 5008;
    public static final int CODE_PURCHASE_PENDING_STATUS = 5009;
    public static final int CODE_JSON_EXCEPTION = 5200;
    public static final int CODE_NETWORK_MODULE_NOT_INIT = 3000;
    public static final int CODE_NETWORK_ERROR = 3001;
    public static final int CODE_VOIDED_DATA_WRONG = 6000;
    public static final int CODE_SERVER_URL_ERROR = 5100;
    public static final int CODE_SERVER_RESPONSE_ERROR = 5300;

    /**
     * Package-private and assigned only by the constructor, so nothing in this class changes an
     * error after it is created.
     */
    int code;
    String message;

    public LorreRelError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Builds a new JSONObject with the keys code and message. If put throws, the failure is logged
     * and whatever was added before the throw is still serialized, so the caller always gets a
     * string back.
     */
    public String toJSONString() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("code", code);
            jsonObject.put("message", message);
        } catch (JSONException e) {
            LorreRelLog.e("userinfo toJSONString fail!", e);
        }

        return jsonObject.toString();
    }

    @Override
    public String toString() {
        return "LorreRelError{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
