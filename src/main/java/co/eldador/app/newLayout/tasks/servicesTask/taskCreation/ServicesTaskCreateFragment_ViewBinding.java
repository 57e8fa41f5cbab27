/*
 * Connects the create fragment's toolbar, title and screen-name fields to views found by id, and
 * nulls them on unbind. The superclass binding runs first in the constructor and last in unbind.
 * As a result, base-class fields are bound before this class's own fields and cleared after them.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCreation;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;

public class ServicesTaskCreateFragment_ViewBinding extends FKFragment_ViewBinding {
  private ServicesTaskCreateFragment target;

  public ServicesTaskCreateFragment_ViewBinding(ServicesTaskCreateFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field concerned.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mActionBar'", Toolbar.class);
    target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
    target.mScreenName = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mScreenName'", TextView.class);
  }

  @Override
  public void unbind() {
    ServicesTaskCreateFragment target = this.target;
    // A second unbind throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mActionbarTitle = null;
    target.mScreenName = null;

    super.unbind();
  }
}
