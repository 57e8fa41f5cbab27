/*
 * Binds the hashtag row's name and check views into HashtagSearchViewHolder and routes clicks on
 * the whole hashtag_item view to onItemClicked. The item view is kept only here, not on the
 * holder, so that unbind can take its listener off. unbind nulls the two fields and detaches the
 * listener. It may run once, and a repeat throws.
 */
package co.eldador.app.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class HashtagSearchAdapter$HashtagSearchViewHolder_ViewBinding implements Unbinder {
  private HashtagSearchAdapter.HashtagSearchViewHolder target;

  /**
   * The holder has no field for this view, so this reference is what lets unbind clear its
   * listener.
   */
  private View hashtagItemView;

  public HashtagSearchAdapter$HashtagSearchViewHolder_ViewBinding(final HashtagSearchAdapter.HashtagSearchViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.hashtag_name, "field 'mNameText'", TextView.class);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.hashtag_check, "field 'mCheck'", ImageView.class);
    // The lookup message names only the method because no holder field receives this view.
    view = Utils.findRequiredView(source, R.id.hashtag_item, "method 'onItemClicked'");
    hashtagItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HashtagSearchAdapter.HashtagSearchViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameText = null;
    target.mCheck = null;

    hashtagItemView.setOnClickListener(null);
    hashtagItemView = null;
  }
}
