/*
 * Connects ServicesTaskActionItemViewHolder to its layout with Butter Knife. The constructor finds
 * the number, title and checkbox views by id, stores them in the holder's fields and routes
 * checkbox clicks to onCompletionActionChecked. unbind clears those fields and the listener.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.viewHolders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ServicesTaskActionItemViewHolder_ViewBinding implements Unbinder {
  private ServicesTaskActionItemViewHolder target;

  private View mActionView;

  @UiThread
  public ServicesTaskActionItemViewHolder_ViewBinding(final ServicesTaskActionItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.services_task_assignment_item_number, "field 'mNumber'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.services_task_assignment_item_title, "field 'mTitle'", TextView.class);
    // The checkbox is also kept in mActionView so unbind can remove its click listener after the
    // holder's field is nulled; a missing id or a non-CheckBox view fails here with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.services_task_assignment_action_item_checkbox, "field 'mAction' and method 'onCompletionActionChecked'");
    target.mAction = Utils.castView(view, R.id.services_task_assignment_action_item_checkbox, "field 'mAction'", CheckBox.class);
    mActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompletionActionChecked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicesTaskActionItemViewHolder target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumber = null;
    target.mTitle = null;
    target.mAction = null;

    mActionView.setOnClickListener(null);
    mActionView = null;
  }
}
