/*
 * Contract for a dispatcher to give its Bundle-to-Bundle callback listener and its Android
 * context.
 */
package cn.uc.paysdk.face;

import android.content.Context;
import android.os.Bundle;

import cn.uc.paysdk.face.listener.CallbackListener;

public interface IDispatcher {

    CallbackListener<Bundle, Bundle> getCallbackListener();

    Context getContext();
}
