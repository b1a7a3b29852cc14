/*
 * Assigns the status row's thumbnail, selection overlay and type icon views into a StatusAdapter
 * view holder, and nulls those fields on unbind.
 */
package com.quabetra.whatsave.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.whatsave.R;

public class StatusAdapter$StatusViewHolder_ViewBinding implements Unbinder {
  private StatusAdapter.StatusViewHolder target;

  @UiThread
  public StatusAdapter$StatusViewHolder_ViewBinding(StatusAdapter.StatusViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the row layout, naming the field in
    // the message.
    target.imageView_thumbnail = Utils.findRequiredViewAsType(source, R.id.imageView_thumbnail, "field 'imageView_thumbnail'", ImageView.class);
    target.layout_selected = Utils.findRequiredViewAsType(source, R.id.layout_selected, "field 'layout_selected'", FrameLayout.class);
    target.imageView_statusType = Utils.findRequiredViewAsType(source, R.id.imageView_statusType, "field 'imageView_statusType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusAdapter.StatusViewHolder target = this.target;
    // target is nulled by the first unbind, so a repeated call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView_thumbnail = null;
    target.layout_selected = null;
    target.imageView_statusType = null;
  }
}
