package com.minonix.havoc.uc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.Toast;

/**
 * Thread tied to the crash handler that created it.
 */
class CrashHandler$1 extends Thread {
    final com.minonix.havoc.uc.CrashHandler this$0;

    CrashHandler$1(com.minonix.havoc.uc.CrashHandler handler) {
        super();
        this.this$0 = handler;
        return;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(this.this$0.mContext, "很抱歉，程序出现异常，即将退出。", Toast.LENGTH_LONG).show();
        // The game screen, when it is up, shows the log being gathered and sent.
        final Activity activity = HavocAppActivity.actInstance;
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> new LogTask(activity, ProgressDialog.show(activity, null, "正在收集日志…")).execute());
        }
        Looper.loop();
    }
}
