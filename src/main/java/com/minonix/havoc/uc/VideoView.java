/*
 * A SurfaceView that owns one MediaPlayer: the constructor registers for surface and player
 * events, play loads and starts an asset, and the created surface becomes the player's display.
 * Completion, a player error and a failed load all run onCompletion, which releases the player and
 * tells the listener.
 */
package com.minonix.havoc.uc;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Plays a film from the app's assets over the game view and tells its OnFinishListener when the
 * film has ended, or could not be played.
 */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public interface OnFinishListener {
        void onVideoFinish();
    }

    /**
     * Released after the first finish; a later play then fails at setDataSource and reports the
     * finish at once.
     */
    private final MediaPlayer player = new MediaPlayer();
    private OnFinishListener listener;

    public VideoView(Context context) {
        super(context);
        getHolder().addCallback(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public void play(String asset) {
        // openFd needs the asset stored uncompressed in the APK; offset and length pick it out of
        // that file, and the descriptor closes after start.
        try (AssetFileDescriptor film = getContext().getAssets().openFd(asset)) {
            player.setDataSource(film.getFileDescriptor(), film.getStartOffset(), film.getLength());
            // prepare blocks the calling thread until the player is ready.
            player.prepare();
            player.start();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.e("VideoView", asset, e);
            // A film that cannot be opened or started still ends through the same path, so the
            // listener always hears back.
            onCompletion(player);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // When play runs before the surface exists, the display is attached here later.
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.release();
        // setOnFinishListener must come before play, or this throws NullPointerException.
        listener.onVideoFinish();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        onCompletion(mp);
        // Returning true marks the error as handled, so the player does not call onCompletion a
        // second time.
        return true;
    }
}
