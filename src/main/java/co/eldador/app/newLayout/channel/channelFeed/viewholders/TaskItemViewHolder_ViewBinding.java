/*
 * Binds child_layout taps to TaskItemViewHolder.onTaskDescriptionClicked through a debouncing
 * listener and removes the listener on unbind. The extra-count, note and numeric bindings extend
 * it, so their holders inherit this wiring.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class TaskItemViewHolder_ViewBinding extends PostCardViewHolder_ViewBinding {
  private TaskItemViewHolder target;

  private View childLayoutView;

  public TaskItemViewHolder_ViewBinding(final TaskItemViewHolder target, View view) {
    super(target, view);
    this.target = target;

    View view2;
    view2 = Utils.findRequiredView(view, R.id.child_layout, "method 'onTaskDescriptionClicked'");
    childLayoutView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTaskDescriptionClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // This binding uses its own private target, separate from any subclass binding's, so each
    // level checks and clears its state independently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    childLayoutView.setOnClickListener(null);
    childLayoutView = null;

    super.unbind();
  }
}
