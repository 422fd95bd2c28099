/*
 * Runs one pay-plugin request as an AsyncTask: the dialog shows first, a_2 carries out the request
 * for the stored mode in the background, its messages update the dialog, and the callback gets the
 * result holder.
 */
package com.bramelio.plugin.b.b;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.bramelio.plugin.d.a.a;

public final class b_2 extends AsyncTask {

    public b_2(a iCallback, int mode, ProgressDialog progressDialog) {
        v = null;
        a = null;
        u = iCallback;
        w = 1;
        x = mode;
        a = progressDialog;
        v = new a_2(this);
    }

    /**
     * a_2 calls this from the background work, and publishProgress hands the message to
     * onProgressUpdate on the main thread.
     */
    public final void b(String message) {
        publishProgress(new String[] { message });
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        String[] params = (String[]) aobj;
        return v.a(x, params);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // Main thread: closes the dialog and hands the result holder to the callback.
        a.dismiss();
        u.a((com.bramelio.plugin.b.b.a.a) obj);
    }

    @Override
    protected final void onPreExecute() {
        a.show();
    }

    @Override
    protected final void onProgressUpdate(Object aobj[]) {
        // Only the first published string is shown.
        a.setMessage((String) aobj[0]);
    }

    private a u;
    private int w;
    private int x;
    private com.bramelio.plugin.b.b.b.a v;
    private ProgressDialog a;
}
