/*
 * Holds only a full-screen toggle; the library's controller also has play, pause and seek
 * controls.
 */
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

/**
 * Stand-in for the UniversalVideoView library's controller, which no registry here serves: a
 * full-screen switch for the video view it is set on.
 */
public class UniversalMediaController extends FrameLayout {

    private UniversalVideoView mVideoView;

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        ToggleButton fullscreenSwitch = new ToggleButton(context);
        fullscreenSwitch.setTextOff("Full screen");
        fullscreenSwitch.setTextOn("Exit full screen");
        fullscreenSwitch.setChecked(false);
        fullscreenSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            if (mVideoView != null) {
                mVideoView.setFullscreen(isChecked);
            }
        });
        addView(fullscreenSwitch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.BOTTOM));
    }

    void setVideoView(UniversalVideoView videoView) {
        mVideoView = videoView;
    }
}
