/*
 * Supports only loading and content states; the library's layout also offers empty and error
 * states with their own views.
 */
package com.vlonjatg.progressactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ProgressActivity library, which no registry here serves: a RelativeLayout that
 * shows either a spinner or its own content.
 */
public class ProgressRelativeLayout extends RelativeLayout {

    private final ProgressBar mProgressBar;

    public ProgressRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(mProgressBar, params);
    }

    public void showLoading() {
        show(true);
    }

    public void showContent() {
        show(false);
    }

    private void show(boolean loading) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility((child == mProgressBar) == loading ? VISIBLE : GONE);
        }
    }
}
