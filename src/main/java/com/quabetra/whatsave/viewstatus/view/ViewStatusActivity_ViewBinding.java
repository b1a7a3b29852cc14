package com.quabetra.whatsave.viewstatus.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabetra.whatsave.R;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public class ViewStatusActivity_ViewBinding implements Unbinder {
  private ViewStatusActivity target;

  private View fab;

  @UiThread
  public ViewStatusActivity_ViewBinding(ViewStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewStatusActivity_ViewBinding(final ViewStatusActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", UniversalVideoView.class);
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", UniversalMediaController.class);
    fab = Utils.findRequiredView(source, R.id.fab, "method 'onFabClicked'");
    fab.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imageView = null;
    target.videoLayout = null;
    target.videoView = null;
    target.mediaController = null;

    fab.setOnClickListener(null);
    fab = null;
  }
}
