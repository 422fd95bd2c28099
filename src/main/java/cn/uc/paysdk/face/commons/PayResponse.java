/*
 * Defines the key names, error codes and status strings of pay results. formatResponseData wraps a
 * code, a message and a JSON data object into a JavaScript call on the named script function.
 */
package cn.uc.paysdk.face.commons;

import org.json.JSONObject;

/**
 * <p>
 * 使用范围:
 * <p>支付接入请求,下单</p>
 * <p>服务器支付通知</p>
 */

public class PayResponse {
    //call response for the call
    public static final String TRADE_ID = "TRADE_ID";

    //callback data
    public static final String CP_ORDER_ID = "CP_ORDER_ID";
    public static final String PAY_MONEY = "PAY_MONEY";
    public static final String PAY_TYPE = "PAY_TYPE";
    public static final String PRO_NAME = "PRO_NAME";
    public static final String PRO_TYPE = "PRO_TYPE";
    public static final String ORDER_FINISH_TIME = "ORDER_FINISH_TIME";
    public static final String ORDER_STATUS = "ORDER_STATUS";
    public static final String ATTACH_INFO = "ATTACH_INFO";

    //callback result
    public static final String EXT_INFO = "EXT_INFO";
    /**
     * Error codes used in results, in the range 1000 to 1003.
     */
    public static final int ERROR_CODE_PARAMS_INVALID = 1000;
    public static final int ERROR_CODE_UNAUTHRIZE = 1001;
    public static final int ERROR_CODE_AUTHRIZE_ERROR = 1002;
    public static final int ERROR_CODE_PRODUCT_ID_INVALID = 1003;

    public static final String PAY_STATUS_SUCCESS = "ok";
    public static final String PAY_STATUS_ERROR = "error";

    /**
     * Empty JSON object used as data when none is given.
     */
    public static final String PAY_EMPTY_DATA = "{}";

    /**
     * Example: script "onPay", code 0, message "ok" and data null give
     * "javascript:onPay({"code":0,"message":"ok","data":{}});", with the keys in the order
     * JSONObject prints them. Data that is not JSON object text makes the JSONObject constructor
     * throw.
     */
    public static String formatResponseData(String script, int code, String message, String data) throws Exception {
        JSONObject response = new JSONObject();
        response.put("code", code);
        response.put("message", message);
        response.put("data", new JSONObject(data == null ? PAY_EMPTY_DATA : data));
        return "javascript:" + script + "(" + response + ");";
    }

}
