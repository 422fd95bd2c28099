/*
 * Callback for SDK requests: an SDKError on failure, or a code and Response on success.
 */
package cn.uc.paysdk.face.commons;

public interface SDKCallbackListener {

    void onErrorResponse(SDKError error);

    void onSuccessful(int code, Response response);
}
