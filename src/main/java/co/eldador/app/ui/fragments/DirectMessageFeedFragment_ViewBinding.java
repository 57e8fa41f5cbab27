/*
 * Binds the direct-message feed's typing indicator, empty view, chat box and send button to a
 * DirectMessageFeedFragment. Clicks on the send button go to onClick, and clicks on the edit
 * actions go to onAddPostClick. The parent binding runs first, so the inherited feed views are
 * bound before these. unbind clears this class's fields and listeners and then calls the parent's
 * unbind; calling it twice throws IllegalStateException.
 */
package co.eldador.app.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.AutoCompleteTagMentionTextView;
import co.eldador.app.ui.viewcomponents.CircleImageView;

public class DirectMessageFeedFragment_ViewBinding extends FeedFragment_ViewBinding {
  /**
   * Kept apart from the parent's target so this binding can clear its own fields and detect a
   * second unbind.
   */
  private DirectMessageFeedFragment target;

  private View view2131297389;

  private View view2131296733;

  public DirectMessageFeedFragment_ViewBinding(final DirectMessageFeedFragment target,
      View source) {
    // Must run first, because the parent binds the inherited feed views that this fragment also
    // uses.
    super(target, source);

    this.target = target;

    View view;
    target.mIsTypingDivider = Utils.findRequiredView(source, R.id.is_typing_divider, "field 'mIsTypingDivider'");
    target.mIsTypingText = Utils.findRequiredViewAsType(source, R.id.is_typing_text, "field 'mIsTypingText'", TextView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_dm_view_container, "field 'mEmptyViewContainer'", LinearLayout.class);
    target.mEmptyInfo = Utils.findRequiredViewAsType(source, R.id.empty_dm_info, "field 'mEmptyInfo'", TextView.class);
    target.mEmptyAvatar = Utils.findRequiredViewAsType(source, R.id.empty_dm_avatar, "field 'mEmptyAvatar'", CircleImageView.class);
    // Looked up once and used both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.post_comment_send_button, "field 'mSendPostButton' and method 'onClick'");
    target.mSendPostButton = Utils.castView(view, R.id.post_comment_send_button, "field 'mSendPostButton'", Button.class);
    view2131297389 = view;
    // Debounced, so a second tap on send within the same frame is ignored instead of posting the
    // message twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mPostCommentEditText = Utils.findRequiredViewAsType(source, R.id.post_comment_edittext, "field 'mPostCommentEditText'", AutoCompleteTagMentionTextView.class);
    view = Utils.findRequiredView(source, R.id.edit_actions, "method 'onAddPostClick'");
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
    DirectMessageFeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIsTypingDivider = null;
    target.mIsTypingText = null;
    target.mEmptyViewContainer = null;
    target.mEmptyInfo = null;
    target.mEmptyAvatar = null;
    target.mSendPostButton = null;
    target.mPostCommentEditText = null;

    view2131297389.setOnClickListener(null);
    view2131297389 = null;
    view2131296733.setOnClickListener(null);
    view2131296733 = null;

    // The parent's cleanup runs last, after this class has released its own references.
    super.unbind();
  }
}
