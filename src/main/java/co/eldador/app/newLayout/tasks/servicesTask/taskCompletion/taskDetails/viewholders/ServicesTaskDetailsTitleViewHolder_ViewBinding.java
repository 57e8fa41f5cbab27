/*
 * Looks up the title holder's TextView in the row view and stores it in the holder's field. unbind
 * clears that reference and nulls its own target, so a second unbind throws.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ServicesTaskDetailsTitleViewHolder_ViewBinding implements Unbinder {
  private ServicesTaskDetailsTitleViewHolder target;

  @UiThread
  public ServicesTaskDetailsTitleViewHolder_ViewBinding(ServicesTaskDetailsTitleViewHolder target,
      View source) {
    this.target = target;

    // Binding fails here if the row layout lacks task_details_title or if that view is not a
    // TextView.
    target.mTaskTitle = Utils.findRequiredViewAsType(source, R.id.task_details_title, "field 'mTaskTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicesTaskDetailsTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskTitle = null;
  }
}
