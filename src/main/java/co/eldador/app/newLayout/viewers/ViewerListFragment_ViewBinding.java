/*
 * Binds ViewerListFragment's toolbar and recycler view by id after the base fragment binding has
 * run. unbind clears both fields and then hands off to the base unbind. A second unbind throws
 * IllegalStateException because target is already null.
 */
package co.eldador.app.newLayout.viewers;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.fragments.BaseFragment_ViewBinding;

public class ViewerListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ViewerListFragment target;

  public ViewerListFragment_ViewBinding(ViewerListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mActivityToolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mActivityToolbar'", Toolbar.class);
    target.mViewerRecyclerView = Utils.findRequiredViewAsType(source, R.id.viewer_recyclerview, "field 'mViewerRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ViewerListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityToolbar = null;
    target.mViewerRecyclerView = null;

    // Base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
