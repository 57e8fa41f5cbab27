/*
 * Binds the description row's layout, upload spinner, text, like area, like count, heart and sent
 * indicator into the holder's fields, and routes taps on the like area to the holder's
 * onLikeClicked. Every lookup is required, so the item view must contain each id or construction
 * throws. unbind reverses the binding and may run only once.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class FeedItemDescriptionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and that null is what marks the bindings as
   * already cleared.
   */
  private FeedItemDescriptionViewHolder target;

  /**
   * Like-area view, kept only so unbind can detach the click listener attached to it.
   */
  private View view2131296799;

  public FeedItemDescriptionViewHolder_ViewBinding(final FeedItemDescriptionViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.feed_item_description_layout, "field 'mLayout'", RelativeLayout.class);
    target.mUploading = Utils.findRequiredViewAsType(source, R.id.dm_uploading_progress, "field 'mUploading'", ProgressBar.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.feed_item_description_content, "field 'mDescription'", TextView.class);
    // One lookup serves both the field and the click handler, and the description names both uses
    // in any error about a missing view.
    view = Utils.findRequiredView(source, R.id.feed_item_description_like_layout, "field 'mLikeLayout' and method 'onLikeClicked'");
    target.mLikeLayout = Utils.castView(view, R.id.feed_item_description_like_layout, "field 'mLikeLayout'", LinearLayout.class);
    view2131296799 = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a quick double tap on the like
    // area calls onLikeClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClicked();
      }
    });
    target.mLikeCount = Utils.findRequiredViewAsType(source, R.id.feed_item_description_like_count, "field 'mLikeCount'", TextView.class);
    target.mHeartImage = Utils.findRequiredViewAsType(source, R.id.feed_item_description_heart, "field 'mHeartImage'", ImageView.class);
    target.mMessageSentIndicator = Utils.findRequiredViewAsType(source, R.id.message_sent, "field 'mMessageSentIndicator'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeedItemDescriptionViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mUploading = null;
    target.mDescription = null;
    target.mLikeLayout = null;
    target.mLikeCount = null;
    target.mHeartImage = null;
    target.mMessageSentIndicator = null;

    // Removing the listener drops the anonymous class's reference to the holder before the stored
    // view is released.
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
  }
}
