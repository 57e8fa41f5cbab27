/*
 * Wires the owner-info holder to its layout: each field is looked up by id and cast to its
 * declared type. The name, avatar, privacy icon and date views get listeners that call the
 * holder's handlers. unbind() reverses this by nulling the holder fields and detaching each
 * listener it set, and it may run only once.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.CircleImageView;

public class FeedItemOwnerInfoViewHolder_ViewBinding implements Unbinder {
  private FeedItemOwnerInfoViewHolder target;

  /**
   * Each view that gets a listener is kept here so unbind() can remove that listener later.
   */
  private View ownerNameClickable;
  private View avatarClickable;
  private View privacyIconClickable;
  private View dateLongClickable;

  public FeedItemOwnerInfoViewHolder_ViewBinding(final FeedItemOwnerInfoViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent. castView then checks
    // the type separately, so one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.feed_item_owner_info_name, "field 'mOwnerName' and method 'onOwnerClick'");
    target.mOwnerName = Utils.castView(view, R.id.feed_item_owner_info_name, "field 'mOwnerName'", TextView.class);
    ownerNameClickable = view;
    // Name and avatar both route to onOwnerClick through debouncing listeners, which suppress
    // rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOwnerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_item_owner_info_avatar, "field 'mAvatar' and method 'onOwnerClick'");
    target.mAvatar = Utils.castView(view, R.id.feed_item_owner_info_avatar, "field 'mAvatar'", CircleImageView.class);
    avatarClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOwnerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_item_owner_info_privacy_icon, "field 'mPrivacyIcon' and method 'onPrivacyIconClicked'");
    target.mPrivacyIcon = Utils.castView(view, R.id.feed_item_owner_info_privacy_icon, "field 'mPrivacyIcon'", ImageView.class);
    privacyIconClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPrivacyIconClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_item_owner_info_date, "field 'mDate' and method 'onDateClick'");
    target.mDate = Utils.castView(view, R.id.feed_item_owner_info_date, "field 'mDate'", TextView.class);
    dateLongClickable = view;
    // The date gets a plain long-click listener that returns the handler's result, so
    // onDateClick's true marks the long press as consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clicked) {
        return target.onDateClick();
      }
    });
    target.mArrowDivider = Utils.findRequiredViewAsType(source, R.id.feed_item_owner_info_arrow_divider, "field 'mArrowDivider'", ImageView.class);
    // The divider line is held as a plain View, so no type cast is requested.
    target.mDividerLine = Utils.findRequiredView(source, R.id.feed_item_divider_line, "field 'mDividerLine'");
  }

  @Override
  public void unbind() {
    FeedItemOwnerInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOwnerName = null;
    target.mAvatar = null;
    target.mPrivacyIcon = null;
    target.mDate = null;
    target.mArrowDivider = null;
    target.mDividerLine = null;

    // The saved view references are separate from the holder fields nulled above, so they are
    // still available here to detach listeners.
    ownerNameClickable.setOnClickListener(null);
    ownerNameClickable = null;
    avatarClickable.setOnClickListener(null);
    avatarClickable = null;
    privacyIconClickable.setOnClickListener(null);
    privacyIconClickable = null;
    dateLongClickable.setOnLongClickListener(null);
    dateLongClickable = null;
  }
}
