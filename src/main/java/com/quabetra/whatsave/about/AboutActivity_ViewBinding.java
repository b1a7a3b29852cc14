/*
 * Wires AboutActivity's own views after the base class has bound the shared drawer and toolbar. It
 * fills the version text field and puts a debounced click listener on the website view that calls
 * the activity's handler. unbind undoes both before handing off to the base unbind.
 */
package com.quabetra.whatsave.about;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabetra.whatsave.R;
import com.quabetra.whatsave.base.view.BaseActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutActivity target;

  private View textView_website;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no root given, the window decor view is searched, so the layout must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    target.textView_version = Utils.findRequiredViewAsType(source, R.id.textView_version, "field 'textView_version'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.textView_website, "method 'onTextViewWebsiteClicked'");
    // Kept so unbind can detach the listener.
    textView_website = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewWebsiteClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_version = null;

    textView_website.setOnClickListener(null);
    textView_website = null;

    super.unbind();
  }
}
