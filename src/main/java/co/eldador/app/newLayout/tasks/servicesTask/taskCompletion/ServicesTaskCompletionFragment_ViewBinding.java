/*
 * Binds the completion screen's toolbar, title TextView and TabLayout into
 * ServicesTaskCompletionFragment, on top of the bindings made by FKFragment_ViewBinding, and
 * clears them again on unbind.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;

import com.google.android.material.tabs.TabLayout;

public class ServicesTaskCompletionFragment_ViewBinding extends FKFragment_ViewBinding {
  private ServicesTaskCompletionFragment target;

  public ServicesTaskCompletionFragment_ViewBinding(ServicesTaskCompletionFragment target,
      View source) {
    // The base binding runs first, so its fields are set before this class's own.
    super(target, source);
    this.target = target;

    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mActionBar'", Toolbar.class);
    target.mActionBarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionBarTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ServicesTaskCompletionFragment target = this.target;
    // Only the first unbind clears anything; a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mActionBarTitle = null;
    target.mTabLayout = null;

    // The base class is unbound last, after this class's fields are nulled.
    super.unbind();
  }
}
