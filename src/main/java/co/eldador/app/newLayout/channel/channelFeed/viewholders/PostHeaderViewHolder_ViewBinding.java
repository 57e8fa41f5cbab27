/*
 * Binds PostHeaderViewHolder's five views and attaches listeners: clicks on the name and avatar
 * call onOwnerClick, and the date's click and long click call onDateClick and onDateLongClick.
 * Name, avatar and date are kept in fields so unbind can detach their listeners after clearing the
 * holder's fields. unbind works once, then throws IllegalStateException. The base binding is built
 * first and unbound last.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.CircleImageView;

public class PostHeaderViewHolder_ViewBinding extends PostCardViewHolder_ViewBinding {

    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private PostHeaderViewHolder target;

    private View mOwnerNameView;
    private View mAvatarView;
    private View mDateView;

    public PostHeaderViewHolder_ViewBinding(final PostHeaderViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView throws when the id is missing; the message lists the field and method
        // that need the view.
        View mOwnerName = Utils.findRequiredView(source, R.id.post_owner_info_name, "field 'mOwnerName' and method 'onOwnerClick'");
        target.mOwnerName = Utils.castView(mOwnerName, R.id.post_owner_info_name, "field 'mOwnerName'", TextView.class);
        mOwnerNameView = mOwnerName;
        mOwnerName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOwnerClick();
            }
        });

        target.mOwnerRole = Utils.findRequiredViewAsType(source, R.id.post_owner_info_designation, "field 'mOwnerRole'", TextView.class);

        View mAvatar = Utils.findRequiredView(source, R.id.post_owner_info_avatar, "field 'mAvatar' and method 'onOwnerClick'");
        // Cast to CircleImageView, the type the holder declares for mAvatar.
        target.mAvatar = Utils.castView(mAvatar, R.id.post_owner_info_avatar, "field 'mAvatar'", CircleImageView.class);
        mAvatarView = mAvatar;
        // Avatar clicks call the same handler as name clicks.
        mAvatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOwnerClick();
            }
        });

        target.mEdited = Utils.findRequiredViewAsType(source, R.id.post_edited, "field 'mEdited'", TextView.class);

        // The date needs both a click and a long-click listener, so its view is kept for unbind.
        View mDate = Utils.findRequiredView(source, R.id.post_date, "field 'mDate', method 'onDateClick', and method 'onDateLongClick'");
        target.mDate = Utils.castView(mDate, R.id.post_date, "field 'mDate'", TextView.class);
        mDateView = mDate;
        mDate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDateClick();
            }
        });

        // The long-click listener is a plain one, not debounced, and returns onDateLongClick's
        // result to report whether the event was consumed.
        mDate.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onDateLongClick();
            }
        });
    }

    @Override
    public void unbind() {
        PostHeaderViewHolder target = this.target;
        // A second unbind fails here instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, using any of the holder's views throws NullPointerException.
        target.mOwnerName = null;
        target.mOwnerRole = null;
        target.mAvatar = null;
        target.mEdited = null;
        target.mDate = null;

        mOwnerNameView.setOnClickListener(null);
        mOwnerNameView = null;
        mAvatarView.setOnClickListener(null);
        mAvatarView = null;
        // The date view had two listeners, and both are removed.
        mDateView.setOnClickListener(null);
        mDateView.setOnLongClickListener(null);
        mDateView = null;

        // The base binding is unbound after this class's own fields.
        super.unbind();
    }
}
