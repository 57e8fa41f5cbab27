/*
 * Connects PostActionbarViewHolder's fields and click handlers to views in the inflated item view,
 * after the parent binding has set up the card's own views. Each view with a handler is looked up
 * once, cast to its field type, stored in a field and given a DebouncingOnClickListener that calls
 * the holder's method. The comment and viewer icons and counts are only assigned to fields. The
 * comment and viewer layouts are bound only for clicks. unbind reverses all of this: it clears the
 * target, nulls the holder's fields, detaches each listener and then lets the parent clear its
 * views.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class PostActionbarViewHolder_ViewBinding extends PostCardViewHolder_ViewBinding
{
  private PostActionbarViewHolder target;

  private View view2131297376;
  private View view2131297415;
  private View view2131296521;
  private View view2131298014;
  private View view2131297377;

  public PostActionbarViewHolder_ViewBinding(PostActionbarViewHolder target, View source)
  {
    // The parent binding runs first, so the card's main layout and vertical bar fields are set as
    // well.
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and this description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.post_btn_like, "field 'mLikeButton' and method 'onLikeClick'");
    target.mLikeButton = Utils.castView(view, R.id.post_btn_like, "field 'mLikeButton'", ImageView.class);
    view2131297376 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // posts one event rather than two.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onLikeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.post_textView_like_count, "field 'mLikeCount' and method 'onLikeCountClicked'");
    target.mLikeCount = Utils.castView(view, R.id.post_textView_like_count, "field 'mLikeCount'", TextView.class);
    view2131297415 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onLikeCountClicked();
      }
    });
    // These four views get no listener; taps in those areas reach the comment_layout and
    // viewer_layout views bound below.
    target.mCommentButton = Utils.findRequiredViewAsType(source, R.id.post_btn_comment, "field 'mCommentButton'", ImageView.class);
    target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.post_textView_comment_count, "field 'mCommentCount'", TextView.class);
    target.mViewerButton = Utils.findRequiredViewAsType(source, R.id.post_btn_viewers, "field 'mViewerButton'", ImageView.class);
    target.mViewerCount = Utils.findRequiredViewAsType(source, R.id.post_textView_viewers_count, "field 'mViewerCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.post_btn_overflow, "field 'mOverflow' and method 'onOverflowClick'");
    target.mOverflow = Utils.castView(view, R.id.post_btn_overflow, "field 'mOverflow'", ImageView.class);
    view2131297377 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onOverflowClick();
      }
    });
    // This view is bound only for its click, so no holder field is set; the stored reference
    // exists only so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.comment_layout, "method 'onCommentButtonClick'");
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onCommentButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewer_layout, "method 'onViewerCountClicked'");
    view2131298014 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewerCountClicked();
      }
    });
  }

  @Override
  public void unbind()
  {
    PostActionbarViewHolder target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLikeButton = null;
    target.mLikeCount = null;
    target.mCommentButton = null;
    target.mCommentCount = null;
    target.mViewerButton = null;
    target.mViewerCount = null;
    target.mOverflow = null;

    // Detaching each listener stops the stored views from holding the anonymous listeners and,
    // through them, the holder.
    view2131297376.setOnClickListener(null);
    view2131297376 = null;
    view2131297415.setOnClickListener(null);
    view2131297415 = null;
    view2131297377.setOnClickListener(null);
    view2131297377 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131298014.setOnClickListener(null);
    view2131298014 = null;

    // The parent clears mParentLayout and mVerticalBar last.
    super.unbind();
  }
}
