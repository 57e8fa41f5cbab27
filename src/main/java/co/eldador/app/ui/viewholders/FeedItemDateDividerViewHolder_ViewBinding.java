/*
 * Looks up the divider's required date text view in the source view and stores it in the holder.
 * unbind nulls that field and throws if called again, since the first call clears the target
 * reference.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class FeedItemDateDividerViewHolder_ViewBinding implements Unbinder {
  private FeedItemDateDividerViewHolder target;

  public FeedItemDateDividerViewHolder_ViewBinding(FeedItemDateDividerViewHolder target,
      View source) {
    this.target = target;

    target.mDate = Utils.findRequiredViewAsType(source, R.id.feed_item_date_divider_date, "field 'mDate'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedItemDateDividerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDate = null;
  }
}
