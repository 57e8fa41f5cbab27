/*
 * Binds a task row's title and date label by id and routes taps on the main layout to
 * onTaskItemClick through a debouncing listener, which drops rapid repeat taps. unbind clears both
 * fields and detaches that listener.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.MiddleEllipsizeMultilineTextView;

public class TaskItemViewHolder_ViewBinding implements Unbinder {
  private TaskItemViewHolder target;

  private View mainLayoutView;

  public TaskItemViewHolder_ViewBinding(final TaskItemViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'mTitle'", MiddleEllipsizeMultilineTextView.class);
    target.mTaskTypeDate = Utils.findRequiredViewAsType(source, R.id.task_type_date, "field 'mTaskTypeDate'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.main_layout, "method 'onTaskItemClick'");
    // Kept in a field so unbind can remove the click listener from the same view.
    mainLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTaskItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    TaskItemViewHolder target = this.target;
    // Throws on a second unbind, since target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTaskTypeDate = null;

    mainLayoutView.setOnClickListener(null);
    mainLayoutView = null;
  }
}
