/*
 * Binds the poll footer's submit button, details label and details layout to the holder's fields,
 * after the parent card bindings. Clicks on the button and on the layout are passed to the
 * holder's submit and view-details handlers. unbind undoes this in reverse: it clears the fields
 * and listeners, then calls the parent's unbind. A binding can be cleared only once, because a
 * second unbind throws.
 */
package co.eldador.app.newLayout.poll.viewHolders;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostCardViewHolder_ViewBinding;

public class PollSubmitFooterViewHolder_ViewBinding extends PostCardViewHolder_ViewBinding {
  /**
   * Held so that unbind can clear the holder's fields. It is set to null after unbind, which marks
   * the binding as cleared.
   */
  private PollSubmitFooterViewHolder target;

  /**
   * Kept only so that unbind can detach the submit click listener.
   */
  private View view2131296759;

  private View view2131296447;

  public PollSubmitFooterViewHolder_ViewBinding(final PollSubmitFooterViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws, with a message naming this field and method, if the layout has no view with this id.
    // A missing view therefore fails at bind time instead of becoming a null later.
    view = Utils.findRequiredView(source, R.id.poll_submit_button, "field 'mPollSubmitButton' and method 'onSubmitPollClicked'");
    target.mPollSubmitButton = Utils.castView(view, R.id.poll_submit_button, "field 'mPollSubmitButton'", Button.class);
    view2131296759 = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap triggers a single submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitPollClicked();
      }
    });
    target.mPollViewDetails = Utils.findRequiredViewAsType(source, R.id.poll_view_details, "field 'mPollViewDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_view_details, "field 'mPollViewDetailsLayout' and method 'onViewDetailsClicked'");
    target.mPollViewDetailsLayout = Utils.castView(view, R.id.layout_view_details, "field 'mPollViewDetailsLayout'", LinearLayout.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewDetailsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PollSubmitFooterViewHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPollSubmitButton = null;
    target.mPollViewDetails = null;
    target.mPollViewDetailsLayout = null;

    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;

    super.unbind();
  }
}
