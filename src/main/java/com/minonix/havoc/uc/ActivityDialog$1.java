package com.minonix.havoc.uc;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ActivityDialog$1 extends WebViewClient {
    final com.minonix.havoc.uc.ActivityDialog this$0;

    ActivityDialog$1(com.minonix.havoc.uc.ActivityDialog dialog) {
        super();
        this.this$0 = dialog;
        return;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link loads in this same WebView. Returning true tells WebView the URL was handled
        // here.
        view.loadUrl(url);
        return true;
    }
}
