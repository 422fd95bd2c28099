package cn.uc.paysdk.face.commons;

public class SDKError {
    private final int mCode;
    private final String mMessage;

    public SDKError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }
}
