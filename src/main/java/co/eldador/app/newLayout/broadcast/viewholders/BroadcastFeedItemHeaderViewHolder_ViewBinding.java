/*
 * Binds the five header TextViews of BroadcastFeedItemHeaderViewHolder and gives each a click
 * listener that calls onBroadcastHeaderClicked. Each view is also kept in its own field so unbind
 * can detach its listener. unbind nulls the holder's fields, clears those listeners and then calls
 * the base unbind; it throws if run a second time.
 */
package co.eldador.app.newLayout.broadcast.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class BroadcastFeedItemHeaderViewHolder_ViewBinding extends BroadcastCardViewHolder_ViewBinding {
  /**
   * Held until unbind. The listeners use the final constructor parameter instead, so they keep
   * working for as long as they stay attached.
   */
  private BroadcastFeedItemHeaderViewHolder target;

  private View departNameBound;

  private View dateBound;

  private View urgencyBound;

  private View expiresBound;

  private View titleBound;

  public BroadcastFeedItemHeaderViewHolder_ViewBinding(final BroadcastFeedItemHeaderViewHolder target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id, naming the field and method in its
    // message; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.broadcast_feed_department_name, "field 'mBroadcastDepartName' and method 'onBroadcastHeaderClicked'");
    target.mBroadcastDepartName = Utils.castView(view, R.id.broadcast_feed_department_name, "field 'mBroadcastDepartName'", TextView.class);
    departNameBound = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBroadcastHeaderClicked();
      }
    });
    // The same lookup, cast and listener steps repeat for the date, urgency, expiry and title
    // views, in that order.
    view = Utils.findRequiredView(source, R.id.broadcast_feed_date, "field 'mBroadcastDate' and method 'onBroadcastHeaderClicked'");
    target.mBroadcastDate = Utils.castView(view, R.id.broadcast_feed_date, "field 'mBroadcastDate'", TextView.class);
    dateBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBroadcastHeaderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.broadcast_feed_urgency, "field 'mBroadcastUrgency' and method 'onBroadcastHeaderClicked'");
    target.mBroadcastUrgency = Utils.castView(view, R.id.broadcast_feed_urgency, "field 'mBroadcastUrgency'", TextView.class);
    urgencyBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBroadcastHeaderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.broadcast_feed_expires, "field 'mBroadcastExpire' and method 'onBroadcastHeaderClicked'");
    target.mBroadcastExpire = Utils.castView(view, R.id.broadcast_feed_expires, "field 'mBroadcastExpire'", TextView.class);
    expiresBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBroadcastHeaderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.broadcast_feed_title, "field 'mBroadcastTitle' and method 'onBroadcastHeaderClicked'");
    target.mBroadcastTitle = Utils.castView(view, R.id.broadcast_feed_title, "field 'mBroadcastTitle'", TextView.class);
    titleBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBroadcastHeaderClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BroadcastFeedItemHeaderViewHolder target = this.target;
    // target is nulled below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the holder's fields keeps it from holding views after unbind.
    target.mBroadcastDepartName = null;
    target.mBroadcastDate = null;
    target.mBroadcastUrgency = null;
    target.mBroadcastExpire = null;
    target.mBroadcastTitle = null;

    // Listeners are removed through the stored views because the holder's fields are already null
    // at this point.
    departNameBound.setOnClickListener(null);
    departNameBound = null;
    dateBound.setOnClickListener(null);
    dateBound = null;
    urgencyBound.setOnClickListener(null);
    urgencyBound = null;
    expiresBound.setOnClickListener(null);
    expiresBound = null;
    titleBound.setOnClickListener(null);
    titleBound = null;

    // The base binding clears its own views last, after this subclass has released its fields.
    super.unbind();
  }
}
