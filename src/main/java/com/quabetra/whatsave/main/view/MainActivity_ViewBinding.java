/*
 * Looks up the main screen's list, progress layout and swipe-refresh views in a view tree and
 * assigns them to the activity's fields. On unbind it sets those fields back to null and then lets
 * the base binding clear its own fields.
 */
package com.quabetra.whatsave.main.view;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.quabetra.whatsave.R;
import com.quabetra.whatsave.base.view.BaseActivity_ViewBinding;
import com.vlonjatg.progressactivity.ProgressRelativeLayout;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup fails with an exception that names the field if the id is absent or the view
        // has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressRelativeLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A binding can be cleared only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.progressActivity = null;
        target.swipeRefreshLayout = null;
        // The base class is unbound only after this class's own fields are cleared.
        super.unbind();
    }
}
