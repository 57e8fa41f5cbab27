/*
 * Wires the footer row's add button to PollCreationFooterViewHolder.onAddPollClicked and removes
 * that listener again on unbind. No view fields are assigned, and a second unbind throws.
 */
package co.eldador.app.newLayout.poll.viewHolders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class PollCreationFooterViewHolder_ViewBinding implements Unbinder {
  private PollCreationFooterViewHolder target;

  private View view2131297338;

  public PollCreationFooterViewHolder_ViewBinding(final PollCreationFooterViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The button is required only for its click, so no holder field receives it.
    view = Utils.findRequiredView(source, R.id.poll_add_answer_button, "method 'onAddPollClicked'");
    view2131297338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPollClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297338.setOnClickListener(null);
    view2131297338 = null;
  }
}
