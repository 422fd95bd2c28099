/*
 * Base class for the command dispatchers. register keeps the application context, the callback
 * listener and the shared map from command to dispatcher. Subclasses run commands in invoke, and
 * getDispatcher lets one dispatcher look up another by command through that shared map. Until
 * register is called, every field is null.
 */
package cn.uc.paysdk.face;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.listener.CallbackListener;

import java.util.HashMap;

/**
 * 所有命令类的基类
 */

public abstract class Dispatcher implements IDispatcher {
    protected CallbackListener<Bundle, Bundle> listener = null;
    protected Context context = null;
    /**
     * The same map is handed to each registered dispatcher, so it is shared between them rather
     * than copied.
     */
    protected HashMap<Commands, IDispatcher> dispatcherMap = null;

    @Override
    public CallbackListener<Bundle, Bundle> getCallbackListener() {
        return listener;
    }

    @Override
    public Context getContext() {
        return context;
    }
    /**
     * 注册Dispatcher,回调
     *
     * @param context  上下文
     * @param appId    应用ID
     * @param listener 回调
     */
    public void register(Context context, String appId, CallbackListener<Bundle, Bundle> listener, HashMap<Commands, IDispatcher> dispatcherMap) {
        // Keeping the application context instead of the passed one avoids holding on to an
        // Activity after it is gone.
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.dispatcherMap = dispatcherMap;
    }
    /**
     * Dispatcher主方法,执行命令
     *
     * @param cmd        所需要执行的命令
     * @param params     参数
     * @param activity   调用接口的上下文,至Activity(通常需要显示在前台;依附的可为空)
     * @param sdkHandler 回调
     * @return 执行结果
     */
    public abstract Bundle invoke(Commands cmd, final Bundle params, Activity activity, SDKCallbackListener sdkHandler);

    /**
     * Returns null before register, or when no dispatcher is mapped for the command.
     */
    public IDispatcher getDispatcher(Commands cmd) {
        return dispatcherMap == null ? null : dispatcherMap.get(cmd);
    }
}
