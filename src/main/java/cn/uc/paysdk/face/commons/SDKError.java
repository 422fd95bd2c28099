/*
 * Error passed to SDKCallbackListener.onErrorResponse, built from a code and message.
 */
package cn.uc.paysdk.face.commons;

public class SDKError {
    public SDKError(int code, String message) {
    }
}
