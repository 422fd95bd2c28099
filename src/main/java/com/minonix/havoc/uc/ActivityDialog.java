package com.minonix.havoc.uc;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

public class ActivityDialog extends Activity {
    private WebView mWebView;
    private Handler mHandler;

    public ActivityDialog() {
        super();
        // Built in the constructor, so the Handler binds to the main thread's looper, where
        // activities are constructed.
        this.mHandler = new Handler();
        return;
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);
}
