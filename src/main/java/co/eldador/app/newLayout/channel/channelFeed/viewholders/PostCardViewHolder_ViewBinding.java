/*
 * Binds the card's main layout and vertical bar from the item view for PostCardViewHolder and
 * nulls both on unbind. Subclass bindings call this constructor first and this unbind last.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class PostCardViewHolder_ViewBinding implements Unbinder
{
  private PostCardViewHolder target;

  public PostCardViewHolder_ViewBinding(PostCardViewHolder target, View source)
  {
    this.target = target;

    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mParentLayout'", ConstraintLayout.class);
    // The bar is kept as a plain View, so it needs no cast.
    target.mVerticalBar = Utils.findRequiredView(source, R.id.post_card_red_bar, "field 'mVerticalBar'");
  }

  @Override
  public void unbind()
  {
    PostCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParentLayout = null;
    target.mVerticalBar = null;
  }
}
