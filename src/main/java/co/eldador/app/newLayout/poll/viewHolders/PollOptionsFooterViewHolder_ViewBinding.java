/*
 * Connects PollOptionsFooterViewHolder to its row. After the parent binding, it looks up three
 * fields, and it gives the change-answer and view-details layouts debouncing click listeners that
 * call the holder's handlers. unbind clears the fields and listeners, then calls the parent
 * unbind, and a second call throws.
 */
package co.eldador.app.newLayout.poll.viewHolders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostCardViewHolder_ViewBinding;

public class PollOptionsFooterViewHolder_ViewBinding extends PostCardViewHolder_ViewBinding {
  private PollOptionsFooterViewHolder target;

  private View changeAnswerLayoutView;

  private View viewDetailsLayoutView;

  public PollOptionsFooterViewHolder_ViewBinding(final PollOptionsFooterViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mPollViewDetails = Utils.findRequiredViewAsType(source, R.id.poll_view_details, "field 'mPollViewDetails'", TextView.class);
    target.mPollChangeAnswer = Utils.findRequiredViewAsType(source, R.id.poll_change_answer, "field 'mPollChangeAnswer'", TextView.class);
    View view;
    // This layout is both a field and a click target, so one lookup fills both.
    view = Utils.findRequiredView(source, R.id.layout_change_answer, "field 'mPollChangeAnswerLayout' and method 'onChangeAnswerClicked'");
    target.mPollChangeAnswerLayout = Utils.castView(view, R.id.layout_change_answer, "field 'mPollChangeAnswerLayout'", LinearLayout.class);
    changeAnswerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeAnswerClicked();
      }
    });
    // The view-details layout has no field in the holder. It is looked up only to attach the
    // listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.layout_view_details, "method 'onViewDetailsClicked'");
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
    PollOptionsFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPollViewDetails = null;
    target.mPollChangeAnswer = null;
    target.mPollChangeAnswerLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the holder.
    changeAnswerLayoutView.setOnClickListener(null);
    changeAnswerLayoutView = null;
    viewDetailsLayoutView.setOnClickListener(null);
    viewDetailsLayoutView = null;

    super.unbind();
  }
}
