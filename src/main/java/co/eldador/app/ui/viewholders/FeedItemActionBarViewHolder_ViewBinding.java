/*
 * Binds a FeedItemActionBarViewHolder to its layout. The constructor looks up each required child
 * view in the source view and stores it in the holder's fields. For each of the five buttons it
 * also installs a click listener that calls the matching handler method on the holder. It keeps
 * its own references to those five button views so that unbind can detach their listeners after
 * clearing the holder's fields. unbind works once per binding; a second call throws because the
 * target reference is already null.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class FeedItemActionBarViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private FeedItemActionBarViewHolder target;

  /**
   * The button views are kept here, apart from the holder's fields, so unbind can still reach them
   * to detach their click listeners after those fields are nulled.
   */
  private View commentButtonView;

  private View likeButtonView;

  private View disapproveButtonView;

  private View annotateButtonView;

  private View overflowButtonView;

  public FeedItemActionBarViewHolder_ViewBinding(final FeedItemActionBarViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.feed_item_action_bar_layout, "field 'mLayout'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click source, so the same view is cast into the
    // holder, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.feed_item_btn_comment, "field 'mCommentButton' and method 'onCommentButtonClick'");
    target.mCommentButton = Utils.castView(view, R.id.feed_item_btn_comment, "field 'mCommentButton'", ImageButton.class);
    commentButtonView = view;
    // DebouncingOnClickListener filters out repeated clicks arriving in quick succession, so a
    // rapid double tap reaches onCommentButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_item_btn_like, "field 'mLikeButton' and method 'onLikeClick'");
    target.mLikeButton = Utils.castView(view, R.id.feed_item_btn_like, "field 'mLikeButton'", ImageButton.class);
    likeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClick();
      }
    });
    // The separator is only a field with no click handler, so no extra reference is saved for it.
    target.mResultStepStatusSeparator = Utils.findRequiredView(source, R.id.result_step_status_separator, "field 'mResultStepStatusSeparator'");
    view = Utils.findRequiredView(source, R.id.btn_disapprove, "field 'mDisapproveButton' and method 'onDisapproveClick'");
    target.mDisapproveButton = Utils.castView(view, R.id.btn_disapprove, "field 'mDisapproveButton'", ImageButton.class);
    disapproveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisapproveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_item_btn_annotate, "field 'mAnnotateButton' and method 'onAnnotateClick'");
    target.mAnnotateButton = Utils.castView(view, R.id.feed_item_btn_annotate, "field 'mAnnotateButton'", ImageButton.class);
    annotateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnnotateClick();
      }
    });
    target.mAnnotateSpacer = Utils.findRequiredViewAsType(source, R.id.feed_item_spacer_annotate, "field 'mAnnotateSpacer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.feed_item_btn_overflow, "field 'mOverflow' and method 'onOverflowClick'");
    target.mOverflow = Utils.castView(view, R.id.feed_item_btn_overflow, "field 'mOverflow'", ImageButton.class);
    overflowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOverflowClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedItemActionBarViewHolder target = this.target;
    // Throws if unbind already ran, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mCommentButton = null;
    target.mLikeButton = null;
    target.mResultStepStatusSeparator = null;
    target.mDisapproveButton = null;
    target.mAnnotateButton = null;
    target.mAnnotateSpacer = null;
    target.mOverflow = null;

    // Listeners are removed after the holder fields are cleared; the saved references are what
    // still make this step possible.
    commentButtonView.setOnClickListener(null);
    commentButtonView = null;
    likeButtonView.setOnClickListener(null);
    likeButtonView = null;
    disapproveButtonView.setOnClickListener(null);
    disapproveButtonView = null;
    annotateButtonView.setOnClickListener(null);
    annotateButtonView = null;
    overflowButtonView.setOnClickListener(null);
    overflowButtonView = null;
  }
}
