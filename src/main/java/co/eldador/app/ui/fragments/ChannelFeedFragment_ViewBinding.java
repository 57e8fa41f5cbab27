/*
 * Binds the channel feed's new post button on top of the parent feed binding. The constructor lets
 * the parent bind its views first, then stores the button in the fragment and sends its clicks to
 * onNewPostClick. unbind works in the reverse order: it clears its own field and listener, then
 * the parent's.
 */
package co.eldador.app.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

/**
 * Extends the base feed binding with the new post button and its click.
 */
public class ChannelFeedFragment_ViewBinding extends FeedFragment_ViewBinding {
  private ChannelFeedFragment target;

  private View newPostButtonView;

  public ChannelFeedFragment_ViewBinding(final ChannelFeedFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no such view, and the description names the field and method in the
    // error.
    view = Utils.findRequiredView(source, R.id.feed_new_post_button, "field 'mNewPostButton' and method 'onNewPostClick'");
    target.mNewPostButton = view;
    newPostButtonView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread runs the
    // task it posts, so a double tap calls onNewPostClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewPostClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChannelFeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewPostButton = null;

    newPostButtonView.setOnClickListener(null);
    newPostButtonView = null;

    super.unbind();
  }
}
