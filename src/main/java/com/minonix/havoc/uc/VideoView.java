package com.minonix.havoc.uc;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Plays a film over the game view and tells its OnFinishListener when the film has ended.
 */
public class VideoView extends SurfaceView {

    public interface OnFinishListener {
        void onVideoFinish();
    }

    public VideoView(Context context) {
        super(context);
    }
}
