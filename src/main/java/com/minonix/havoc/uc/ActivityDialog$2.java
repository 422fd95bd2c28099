package com.minonix.havoc.uc;

import android.view.View;

class ActivityDialog$2 implements View.OnClickListener {
    final com.minonix.havoc.uc.ActivityDialog this$0;

    ActivityDialog$2(com.minonix.havoc.uc.ActivityDialog dialog) {
        super();
        this.this$0 = dialog;
        return;
    }

    @Override
    public void onClick(View view) {
        // Any click on the view this is attached to closes the dialog activity.
        this.this$0.finish();
        return;
    }
}
