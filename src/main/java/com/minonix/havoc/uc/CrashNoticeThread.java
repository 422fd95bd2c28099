/*
 * Runs on its own looper thread once a crash is saved. It shows a notice and, if the game screen
 * is open, starts gathering and sending the system log.
 */
package com.minonix.havoc.uc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.Toast;

class CrashNoticeThread extends Thread {
    final CrashHandler handler;

    CrashNoticeThread(CrashHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        // prepare gives this thread the looper that Toast needs, and loop keeps the thread alive
        // until the process is killed.
        Looper.prepare();
        Toast.makeText(this.handler.mContext, "很抱歉，程序出现异常，即将退出。", Toast.LENGTH_LONG).show();
        // The game screen, when it is up, shows the log being gathered and sent.
        final Activity activity = HavocAppActivity.actInstance;
        // A progress dialog can't be shown on a screen that is already finishing, so that case is
        // skipped.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> new LogTask(activity, ProgressDialog.show(activity, null, "正在收集日志…")).execute());
        }
        Looper.loop();
    }
}
