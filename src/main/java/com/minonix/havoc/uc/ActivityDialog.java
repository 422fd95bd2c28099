/*
 * Shows a close button above a web view that loads pageUrl. Links open in the same view through
 * InPlaceWebViewClient, and the button finishes the activity.
 */
package com.minonix.havoc.uc;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

public class ActivityDialog extends Activity {
    private WebView mWebView;
    private Handler mHandler;
    /** The page's address, a setting. */
    public static String pageUrl = "http://127.0.0.1:18080/page";

    public ActivityDialog() {
        super();
        this.mHandler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button close = new Button(this);
        close.setText("关闭");
        close.setOnClickListener(new CloseClickListener(this));
        layout.addView(close);
        this.mWebView = new WebView(this);
        this.mWebView.setWebViewClient(new InPlaceWebViewClient(this));
        layout.addView(this.mWebView);
        setContentView(layout);
        // The page loads once the layout is set. pageUrl is static, so changing it affects every
        // later opening.
        this.mWebView.loadUrl(pageUrl);
    }
}
