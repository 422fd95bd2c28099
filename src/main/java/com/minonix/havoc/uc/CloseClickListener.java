/*
 * Finishes the web page activity when its close button is tapped, which returns to the screen
 * below it.
 */
package com.minonix.havoc.uc;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ActivityDialog dialog;

    CloseClickListener(ActivityDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.finish();
    }
}
