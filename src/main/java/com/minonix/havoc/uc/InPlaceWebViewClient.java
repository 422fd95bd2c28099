/*
 * Keeps every link that the page follows inside the dialog's web view.
 */
package com.minonix.havoc.uc;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class InPlaceWebViewClient extends WebViewClient {
    final ActivityDialog dialog;

    InPlaceWebViewClient(ActivityDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells the WebView that this method has handled the load itself.
        return true;
    }
}
