/*
 * Binds the fragment's toolbar, action bar title and status tab bar fields to views looked up by
 * id in the inflated layout. unbind clears those fields again before handing off to the base
 * binding.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;
import co.eldador.app.ui.TaskStatusTabBarLayout;

public class ServicesTaskReviewAssigneeFragment_ViewBinding extends FKFragment_ViewBinding {
  private ServicesTaskReviewAssigneeFragment target;

  public ServicesTaskReviewAssigneeFragment_ViewBinding(ServicesTaskReviewAssigneeFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view has another type. The quoted field name is used in
    // that error message.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mActionBar'", Toolbar.class);
    target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TaskStatusTabBarLayout.class);
  }

  @Override public void unbind() {
    ServicesTaskReviewAssigneeFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mActionbarTitle = null;
    target.mTabLayout = null;

    // The base binding is released after this class's own fields are cleared.
    super.unbind();
  }
}
