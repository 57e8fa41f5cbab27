/*
 * Wires a PollFooterViewHolder to its row with Butter Knife. The constructor first lets the
 * PostCardViewHolder binding handle the inherited views. It then looks up this holder's details
 * text and details layout, and hooks a click handler to the layout. unbind undoes all of this and
 * may run only once, because a second call finds the target already cleared and throws.
 */
package co.eldador.app.newLayout.poll.viewHolders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostCardViewHolder_ViewBinding;

public class PollFooterViewHolder_ViewBinding extends PostCardViewHolder_ViewBinding {
  private PollFooterViewHolder target;

  /**
   * Kept so unbind can detach the listener from the same view the constructor set it on.
   */
  private View viewDetailsLayoutView;

  public PollFooterViewHolder_ViewBinding(final PollFooterViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mPollViewDetails = Utils.findRequiredViewAsType(source, R.id.poll_view_details, "field 'mPollViewDetails'", TextView.class);
    View view;
    // One lookup fills both the field and the click handler. A missing id fails here with a
    // message that names both.
    view = Utils.findRequiredView(source, R.id.layout_view_details, "field 'mPollViewDetailsLayout' and method 'onViewDetailsClicked'");
    target.mPollViewDetailsLayout = Utils.castView(view, R.id.layout_view_details, "field 'mPollViewDetailsLayout'", LinearLayout.class);
    viewDetailsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewDetailsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PollFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPollViewDetails = null;
    target.mPollViewDetailsLayout = null;

    viewDetailsLayoutView.setOnClickListener(null);
    viewDetailsLayoutView = null;

    super.unbind();
  }
}
