/*
 * Looks up each required view of the photo detail layout and stores it in the fragment's fields.
 * Clicks on nine views go to the fragment's handlers through debouncing listeners. Each clickable
 * view is also held in a field of its own, which unbind uses to detach the listener after the
 * fragment's fields are nulled. The constructor lets the base binding run first and unbind clears
 * this class's state before calling the base, so each binding releases what it set. A second
 * unbind throws.
 */
package co.eldador.app.ui.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.TaskContainerPostView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Binds the full screen photo: the photo, album arrows, footer with its like, comment, annotate and
 * overflow buttons and counts, location and task result. The overlay over the photo (the numeric id
 * of onOverlayClick) has a click but no field.
 */
public class PostDetailImageFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Null once unbind has run; a later call finds it null and throws.
   */
  private PostDetailImageFragment target;

  /**
   * Clickable views, one per click handler, kept only so unbind can remove their listeners;
   * view2131297283 holds the overlay, which has no fragment field.
   */
  private View view2131297784;
  private View view2131297283;
  private View view2131297785;
  private View view2131297786;
  private View view2131297787;
  private View view2131297788;
  private View view2131297791;
  private View view2131297794;
  private View view2131297495;

  public PostDetailImageFragment_ViewBinding(final PostDetailImageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.descriptionTxt = Utils.findRequiredViewAsType(source, R.id.post_txt_descr, "field 'descriptionTxt'", TextView.class);
    // Lookup and cast are separate steps, so one looked-up view serves both the field and the
    // click; a view of the wrong type throws with the field's description.
    view = Utils.findRequiredView(source, R.id.item_btn_like, "field 'btnLike' and method 'onLikeButtonClick'");
    target.btnLike = Utils.castView(view, R.id.item_btn_like, "field 'btnLike'", ImageView.class);
    view2131297784 = view;
    // Butter Knife's debouncing listener ignores clicks on any debounced view until the main
    // thread runs the task it posts, so a double tap on the like button calls onLikeButtonClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_feed_btn_comment, "field 'btnComment' and method 'onCommentButtonClick'");
    target.btnComment = Utils.castView(view, R.id.item_feed_btn_comment, "field 'btnComment'", ImageView.class);
    view2131297785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentButtonClick();
      }
    });
    // The count texts are clickable too, each with a handler separate from the matching button's.
    view = Utils.findRequiredView(source, R.id.item_txt_like_count, "field 'txtLikes' and method 'onLikeTextClick'");
    target.txtLikes = Utils.castView(view, R.id.item_txt_like_count, "field 'txtLikes'", TextView.class);
    view2131297786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_feed_txt_cmt_count, "field 'txtComments' and method 'onCommentTextClick'");
    target.txtComments = Utils.castView(view, R.id.item_feed_txt_cmt_count, "field 'txtComments'", TextView.class);
    view2131297787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_txt_viewer_count, "field 'txtViewers' and method 'onViewersClick'");
    target.txtViewers = Utils.castView(view, R.id.item_txt_viewer_count, "field 'txtViewers'", TextView.class);
    view2131297788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewersClick();
      }
    });
    // Stored as a plain View with no cast, so any view type with this id is accepted.
    target.vwLocationContainer = Utils.findRequiredView(source, R.id.location_container, "field 'vwLocationContainer'");
    target.txtLocationText = Utils.findRequiredViewAsType(source, R.id.location_text, "field 'txtLocationText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_feed_btn_annotate, "field 'mAnnotateButton' and method 'onAnnotateClick'");
    target.mAnnotateButton = Utils.castView(view, R.id.item_feed_btn_annotate, "field 'mAnnotateButton'", ImageView.class);
    view2131297791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnnotateClick();
      }
    });
    // The spacers have no click; they are only found and cast.
    target.mAnnotateSpacer = Utils.findRequiredViewAsType(source, R.id.annotate_spacer, "field 'mAnnotateSpacer'", LinearLayout.class);
    target.mCommentSpacer = Utils.findRequiredViewAsType(source, R.id.comment_spacer, "field 'mCommentSpacer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.post_btn_overflow, "field 'mOverflowButton' and method 'onOverflowClick'");
    target.mOverflowButton = Utils.castView(view, R.id.post_btn_overflow, "field 'mOverflowButton'", ImageButton.class);
    view2131297794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOverflowClick();
      }
    });
    // A PhotoView from the PhotoView library; the lookup throws if the layout holds another view
    // type under this id.
    target.bkgImg = Utils.findRequiredViewAsType(source, R.id.post_img_content, "field 'bkgImg'", PhotoView.class);
    target.mLeftArrow = Utils.findRequiredViewAsType(source, R.id.album_left_arrow, "field 'mLeftArrow'", ImageView.class);
    target.mRightArrow = Utils.findRequiredViewAsType(source, R.id.album_right_arrow, "field 'mRightArrow'", ImageView.class);
    // An app view component; the cast requires the layout to use exactly this class or a subclass.
    target.mTaskResult = Utils.findRequiredViewAsType(source, R.id.post_task_result, "field 'mTaskResult'", TaskContainerPostView.class);
    view = Utils.findRequiredView(source, R.id.btn_disapprove, "field 'mDisapproveButton' and method 'onDisapproveClick'");
    target.mDisapproveButton = Utils.castView(view, R.id.btn_disapprove, "field 'mDisapproveButton'", ImageButton.class);
    view2131297495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisapproveClick();
      }
    });
    target.mResultStepStatusSeparator = Utils.findRequiredView(source, R.id.result_step_status_separator, "field 'mResultStepStatusSeparator'");
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.post_detail_image_footer, "field 'mFooter'", LinearLayout.class);
    // The description names only the method, since no field receives the overlay view.
    view = Utils.findRequiredView(source, R.id.overlay, "method 'onOverlayClick'");
    view2131297283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOverlayClick();
      }
    });
  }

  @Override
  public void unbind() {
    PostDetailImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled first, then the listeners are removed from the views held here.
    target.descriptionTxt = null;
    target.btnLike = null;
    target.btnComment = null;
    target.txtLikes = null;
    target.txtComments = null;
    target.txtViewers = null;
    target.vwLocationContainer = null;
    target.txtLocationText = null;
    target.mAnnotateButton = null;
    target.mAnnotateSpacer = null;
    target.mCommentSpacer = null;
    target.mOverflowButton = null;
    target.bkgImg = null;
    target.mLeftArrow = null;
    target.mRightArrow = null;
    target.mTaskResult = null;
    target.mDisapproveButton = null;
    target.mResultStepStatusSeparator = null;
    target.mFooter = null;

    // The anonymous listeners capture the final target parameter, so removing them stops the views
    // from keeping the fragment reachable.
    view2131297784.setOnClickListener(null);
    view2131297784 = null;
    view2131297283.setOnClickListener(null);
    view2131297283 = null;
    view2131297785.setOnClickListener(null);
    view2131297785 = null;
    view2131297786.setOnClickListener(null);
    view2131297786 = null;
    view2131297787.setOnClickListener(null);
    view2131297787 = null;
    view2131297788.setOnClickListener(null);
    view2131297788 = null;
    view2131297791.setOnClickListener(null);
    view2131297791 = null;
    view2131297794.setOnClickListener(null);
    view2131297794 = null;
    view2131297495.setOnClickListener(null);
    view2131297495 = null;

    // The base binding is released last, mirroring the constructor, which called it first.
    super.unbind();
  }
}
