/*
 * Wires the comments screen's layout into PostDetailCommentsFragment. The constructor fills nine
 * view fields, including the comment list, typing indicator, footer and mention-aware comment
 * input, and gives four of them debounced click listeners for the two arrows, the send button and
 * the edit actions view. A missing required view or a wrong view type fails construction. unbind
 * clears every field and listener once and then defers to the parent binding.
 */
package co.eldador.app.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.AutoCompleteTagMentionTextView;

public class PostDetailCommentsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PostDetailCommentsFragment target;

  /**
   * The four clickable views are held so unbind can remove their listeners; each one is also
   * stored in one of the fragment's fields.
   */
  private View view2131296522;
  private View view2131296523;
  private View view2131297389;
  private View view2131296733;

  public PostDetailCommentsFragment_ViewBinding(final PostDetailCommentsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mFeedRecyclerView = Utils.findRequiredViewAsType(source, R.id.feed_recycler_view, "field 'mFeedRecyclerView'", RecyclerView.class);
    // Assigned as a plain View, so any view type satisfies this lookup, unlike the typed lookups
    // around it.
    target.mIsTypingDivider = Utils.findRequiredView(source, R.id.is_typing_divider, "field 'mIsTypingDivider'");
    target.mIsTypingText = Utils.findRequiredViewAsType(source, R.id.is_typing_text, "field 'mIsTypingText'", TextView.class);
    // Each arrow is looked up once, cast to ImageView for its field, and given a listener that
    // calls the matching left or right handler.
    view = Utils.findRequiredView(source, R.id.comment_left_arrow, "field 'mLeftArrow' and method 'onLeftArrowClick'");
    target.mLeftArrow = Utils.castView(view, R.id.comment_left_arrow, "field 'mLeftArrow'", ImageView.class);
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftArrowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_right_arrow, "field 'mRightArrow' and method 'onRightArrowClick'");
    target.mRightArrow = Utils.castView(view, R.id.comment_right_arrow, "field 'mRightArrow'", ImageView.class);
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightArrowClick();
      }
    });
    target.mFeedFooter = Utils.findRequiredViewAsType(source, R.id.feed_footer, "field 'mFeedFooter'", LinearLayout.class);
    target.mPostCommentEditText = Utils.findRequiredViewAsType(source, R.id.post_comment_edittext, "field 'mPostCommentEditText'", AutoCompleteTagMentionTextView.class);
    // The send button routes to the fragment's onClick method.
    view = Utils.findRequiredView(source, R.id.post_comment_send_button, "field 'mSendPostButton' and method 'onClick'");
    target.mSendPostButton = Utils.castView(view, R.id.post_comment_send_button, "field 'mSendPostButton'", Button.class);
    view2131297389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Tapping the edit actions view calls onAddPostClick.
    view = Utils.findRequiredView(source, R.id.edit_actions, "field 'mEditActionsButton' and method 'onAddPostClick'");
    target.mEditActionsButton = Utils.castView(view, R.id.edit_actions, "field 'mEditActionsButton'", ImageView.class);
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPostClick();
      }
    });
  }

  @Override
  public void unbind() {
    PostDetailCommentsFragment target = this.target;
    // target is set to null before the cleanup so that a repeated unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedRecyclerView = null;
    target.mIsTypingDivider = null;
    target.mIsTypingText = null;
    target.mLeftArrow = null;
    target.mRightArrow = null;
    target.mFeedFooter = null;
    target.mPostCommentEditText = null;
    target.mSendPostButton = null;
    target.mEditActionsButton = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the fragment.
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131297389.setOnClickListener(null);
    view2131297389 = null;
    view2131296733.setOnClickListener(null);
    view2131296733 = null;

    // The parent binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
