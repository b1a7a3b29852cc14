package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Stand-in for the UniversalVideoView library, which no registry here serves: the platform's
 * VideoView plays the video, and its controller's full-screen switch reaches the callback.
 */
public class UniversalVideoView extends VideoView {

    /**
     * Only onScaleChange is ever called here; the library also reports playback and buffering.
     */
    private VideoViewCallback mCallback;

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(UniversalMediaController mediaController) {
        mediaController.setVideoView(this);
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        mCallback = callback;
    }

    void setFullscreen(boolean fullscreen) {
        if (mCallback != null) {
            mCallback.onScaleChange(fullscreen);
        }
    }

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }
}
