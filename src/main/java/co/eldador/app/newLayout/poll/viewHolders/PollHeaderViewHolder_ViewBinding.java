/*
 * Binds PollHeaderViewHolder fields to its row views after the PostCardViewHolder binding runs. It
 * wires the remove and refresh icons to the holder's click methods through debouncing listeners.
 * unbind nulls every field, detaches both listeners and then calls the parent unbind. Calling it
 * twice throws, because the target is cleared first.
 */
package co.eldador.app.newLayout.poll.viewHolders;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostCardViewHolder_ViewBinding;

public class PollHeaderViewHolder_ViewBinding extends PostCardViewHolder_ViewBinding {
  private PollHeaderViewHolder target;

  /**
   * Both icon views are kept so unbind can remove exactly the listeners the constructor set.
   */
  private View removePollView;

  private View refreshResultsView;

  public PollHeaderViewHolder_ViewBinding(final PollHeaderViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.mPollHeader = Utils.findRequiredViewAsType(source, R.id.poll_header, "field 'mPollHeader'", TextView.class);
    target.mPollDescription = Utils.findRequiredViewAsType(source, R.id.poll_description, "field 'mPollDescription'", EditText.class);
    target.mErrorMessageText = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'mErrorMessageText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.poll_remove, "field 'mPollRemove' and method 'onRemovePollClicked'");
    target.mPollRemove = Utils.castView(view, R.id.poll_remove, "field 'mPollRemove'", ImageView.class);
    removePollView = view;
    // The debouncing listener drops rapid repeat taps before they reach the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemovePollClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.poll_refresh_results, "field 'mPollRefreshResults' and method 'onRefreshResultsClicked'");
    target.mPollRefreshResults = Utils.castView(view, R.id.poll_refresh_results, "field 'mPollRefreshResults'", ImageView.class);
    refreshResultsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshResultsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PollHeaderViewHolder target = this.target;
    // Clearing the target first makes a second unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPollHeader = null;
    target.mPollDescription = null;
    target.mErrorMessageText = null;
    target.mPollRemove = null;
    target.mPollRefreshResults = null;

    removePollView.setOnClickListener(null);
    removePollView = null;
    refreshResultsView.setOnClickListener(null);
    refreshResultsView = null;

    // The parent unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
