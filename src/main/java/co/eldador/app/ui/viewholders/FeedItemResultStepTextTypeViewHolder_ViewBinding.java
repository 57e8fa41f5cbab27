/*
 * Connects FeedItemResultStepTextTypeViewHolder to its layout: one lookup fills mTaskResult and
 * attaches a click listener that forwards to onClick, and unbind detaches both.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.TaskContainerPostView;

public class FeedItemResultStepTextTypeViewHolder_ViewBinding implements Unbinder {
  private FeedItemResultStepTextTypeViewHolder target;

  /**
   * Kept so unbind can remove the listener after the holder's field is cleared.
   */
  private View postTaskResultView;

  public FeedItemResultStepTextTypeViewHolder_ViewBinding(final FeedItemResultStepTextTypeViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent; the cast after it fails if the view is not
    // a TaskContainerPostView.
    view = Utils.findRequiredView(source, R.id.post_task_result, "field 'mTaskResult' and method 'onClick'");
    target.mTaskResult = Utils.castView(view, R.id.post_task_result, "field 'mTaskResult'", TaskContainerPostView.class);
    postTaskResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedItemResultStepTextTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskResult = null;

    // Removing the listener stops the view from calling back into a holder that has been released.
    postTaskResultView.setOnClickListener(null);
    postTaskResultView = null;
  }
}
