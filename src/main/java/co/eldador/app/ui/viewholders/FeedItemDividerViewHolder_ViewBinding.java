/*
 * Binds the divider holder's layout and line as optional views, so a layout missing either id
 * leaves that field null instead of throwing. unbind clears both fields and throws if called a
 * second time.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class FeedItemDividerViewHolder_ViewBinding implements Unbinder {
  private FeedItemDividerViewHolder target;

  public FeedItemDividerViewHolder_ViewBinding(FeedItemDividerViewHolder target, View source) {
    this.target = target;

    target.mLayout = Utils.findOptionalViewAsType(source, R.id.feed_item_divider_layout, "field 'mLayout'", LinearLayout.class);
    // findViewById returns null when the id is absent, matching the optional lookup above.
    target.mDividerLine = source.findViewById(R.id.feed_item_divider_line);
  }

  @Override
  public void unbind() {
    FeedItemDividerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mDividerLine = null;
  }
}
