/*
 * Attaches the title TextView and a debounced go-button click to TaskResultTitleViewHolder. On
 * unbind it undoes both before PostCardViewHolder_ViewBinding releases the base card bindings.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class TaskResultTitleViewHolder_ViewBinding extends PostCardViewHolder_ViewBinding {
  private TaskResultTitleViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same button it was set on.
   */
  private View taskResultGoButtonView;

  public TaskResultTitleViewHolder_ViewBinding(final TaskResultTitleViewHolder target, View view) {
    super(target, view);
    this.target = target;

    target.mTextResult = Utils.findRequiredViewAsType(view, R.id.task_result_title, "field 'mTextResult'", TextView.class);

    View view2;
    view2 = Utils.findRequiredView(view, R.id.task_result_go_button, "method 'onTaskItemTextResultClicked'");
    taskResultGoButtonView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTaskItemTextResultClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TaskResultTitleViewHolder target = this.target;
    // A second unbind throws because target was nulled the first time. The field and then the
    // listener are cleared before super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextResult = null;

    taskResultGoButtonView.setOnClickListener(null);
    taskResultGoButtonView = null;

    super.unbind();
  }
}
