/*
 * Connects FeedItemStatBarViewHolder to its layout: it fills the bar layout field and the three
 * count fields, and gives each count view a listener that forwards to the matching click method.
 * unbind clears the fields and listeners, and throws if it is called twice.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class FeedItemStatBarViewHolder_ViewBinding implements Unbinder {
  private FeedItemStatBarViewHolder target;

  /**
   * The three count views are kept here so unbind can detach their listeners after the holder's
   * fields are nulled.
   */
  private View viewerCountView;

  private View commentCountView;

  private View likeCountView;

  public FeedItemStatBarViewHolder_ViewBinding(final FeedItemStatBarViewHolder target, View source) {
    this.target = target;

    View view;
    // The layout has no click handler, so unlike the counts it is not kept in a field here.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.feed_item_stat_bar_layout, "field 'mLayout'", RelativeLayout.class);
    // A single lookup serves both the field and its click handler; the cast below throws if the
    // view is not a TextView.
    view = Utils.findRequiredView(source, R.id.feed_item_txt_viewer_count, "field 'mViewerCount' and method 'onViewerCountClicked'");
    target.mViewerCount = Utils.castView(view, R.id.feed_item_txt_viewer_count, "field 'mViewerCount'", TextView.class);
    viewerCountView = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick, which forwards
    // to the holder captured at construction.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewerCountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_item_txt_cmt_count, "field 'mCommentCount' and method 'onCommentCountClick'");
    target.mCommentCount = Utils.castView(view, R.id.feed_item_txt_cmt_count, "field 'mCommentCount'", TextView.class);
    commentCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentCountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_item_txt_like_count, "field 'mLikeCount' and method 'onLikeCountClicked'");
    target.mLikeCount = Utils.castView(view, R.id.feed_item_txt_like_count, "field 'mLikeCount'", TextView.class);
    likeCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeCountClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedItemStatBarViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mViewerCount = null;
    target.mCommentCount = null;
    target.mLikeCount = null;

    // Detaching the listeners matters because each one captured the holder directly, not through
    // the target field.
    viewerCountView.setOnClickListener(null);
    viewerCountView = null;
    commentCountView.setOnClickListener(null);
    commentCountView = null;
    likeCountView.setOnClickListener(null);
    likeCountView = null;
  }
}
