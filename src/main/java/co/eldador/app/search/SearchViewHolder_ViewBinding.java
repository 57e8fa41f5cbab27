/*
 * Connects SearchViewHolder's view fields to the views with matching ids in a row layout, and
 * later releases those references. The constructor looks up each required view and casts it, and
 * unbind sets the same fields back to null.
 */
package co.eldador.app.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.CircleImageView;

public class SearchViewHolder_ViewBinding implements Unbinder {
  private SearchViewHolder target;

  @UiThread
  public SearchViewHolder_ViewBinding(SearchViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The field
    // name string is used in that error message.
    target.mPostImage = Utils.findRequiredViewAsType(source, R.id.search_post_imageview, "field 'mPostImage'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.username_textview, "field 'mUserName'", TextView.class);
    target.mTagPost = Utils.findRequiredViewAsType(source, R.id.tagpost_textview, "field 'mTagPost'", TextView.class);
    target.mTimeSince = Utils.findRequiredViewAsType(source, R.id.timesince_textview, "field 'mTimeSince'", TextView.class);
    target.mAvatarImage = Utils.findRequiredViewAsType(source, R.id.avatar_circle_imageview, "field 'mAvatarImage'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchViewHolder target = this.target;
    // A second unbind throws, because the target is cleared after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPostImage = null;
    target.mUserName = null;
    target.mTagPost = null;
    target.mTimeSince = null;
    target.mAvatarImage = null;
  }
}
