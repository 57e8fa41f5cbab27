/*
 * Connects the location holder's mContent field to the row's TextView by id and type when
 * constructed, and clears that field again in unbind().
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class FeedItemLocationViewHolder_ViewBinding implements Unbinder {
  private FeedItemLocationViewHolder target;

  public FeedItemLocationViewHolder_ViewBinding(FeedItemLocationViewHolder target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.feed_item_location_content, "field 'mContent'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedItemLocationViewHolder target = this.target;
    // A second unbind() throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
  }
}
