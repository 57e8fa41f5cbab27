/*
 * Wires a PostImageViewHolder to its layout. The constructor finds each required view by id in
 * source, casts it into the holder's field, and gives the four tappable views click listeners that
 * call the holder's handlers. It keeps its own references to those four views so unbind can detach
 * their listeners. unbind also nulls the holder's fields and may run only once.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.FokoImageView;

public class PostImageViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private PostImageViewHolder target;

  /**
   * Held only so unbind can remove the listeners attached in the constructor.
   */
  private View albumImageView;
  private View commentCountTextView;
  private View commentIndicatorImageView;
  private View noteIndicatorImageView;

  public PostImageViewHolder_ViewBinding(final PostImageViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.post_card_album_image, "field 'mImage' and method 'onClick'");
    // castView fails with a descriptive error if the view found is not a FokoImageView.
    target.mImage = Utils.castView(view, R.id.post_card_album_image, "field 'mImage'", FokoImageView.class);
    albumImageView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // post two events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mImageCard = Utils.findRequiredViewAsType(source, R.id.post_card_album_image_card_container, "field 'mImageCard'", CardView.class);
    target.mCommentIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.comment_indicator_layout, "field 'mCommentIndicatorLayout'", ConstraintLayout.class);
    // Both the count text and the comment icon call onCommentIconClick, so tapping either opens
    // the same action.
    view = Utils.findRequiredView(source, R.id.comment_count_text, "field 'mCommentCountText' and method 'onCommentIconClick'");
    target.mCommentCountText = Utils.castView(view, R.id.comment_count_text, "field 'mCommentCountText'", TextView.class);
    commentCountTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_indicator_image, "field 'mCommentImageView' and method 'onCommentIconClick'");
    target.mCommentImageView = Utils.castView(view, R.id.comment_indicator_image, "field 'mCommentImageView'", ImageView.class);
    commentIndicatorImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentIconClick();
      }
    });
    // The note icon calls the holder's onNoteIconClick rather than onCommentIconClick, even though
    // both handlers post the same event type.
    view = Utils.findRequiredView(source, R.id.note_indicator_image, "field 'mNoteImageView' and method 'onNoteIconClick'");
    target.mNoteImageView = Utils.castView(view, R.id.note_indicator_image, "field 'mNoteImageView'", ImageView.class);
    noteIndicatorImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoteIconClick();
      }
    });
  }

  @Override
  public void unbind() {
    PostImageViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mImageCard = null;
    target.mCommentIndicatorLayout = null;
    target.mCommentCountText = null;
    target.mCommentImageView = null;
    target.mNoteImageView = null;

    // Detaching each listener stops the views from keeping the holder reachable through the
    // anonymous listeners.
    albumImageView.setOnClickListener(null);
    albumImageView = null;
    commentCountTextView.setOnClickListener(null);
    commentCountTextView = null;
    commentIndicatorImageView.setOnClickListener(null);
    commentIndicatorImageView = null;
    noteIndicatorImageView.setOnClickListener(null);
    noteIndicatorImageView = null;
  }
}
