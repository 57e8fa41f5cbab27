/*
 * Fills the header of an inbox entry: a type icon, the tokenized header text, the posting time
 * and, when there is a single actor, that actor's avatar. prepareForReuse hides the icon and
 * avatar and clears both texts. updateViewWithData then shows each part only when its field is
 * present, so absent parts stay hidden. getImageType picks the icon from the icon type string, and
 * updateIconColor tints it by read state, which must happen after the icon's background is set.
 */
package co.eldador.app.newLayout.inbox.viewholders;

import android.graphics.PorterDuff;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.fokoud.models.Actor;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.CircleImageView;
import co.eldador.app.utilities.AndroidUtil;
import co.eldador.app.utilities.DateUtils;

import com.bumptech.glide.Glide;

public class InboxItemHeaderViewHolder extends InboxItemViewHolder {

    @BindView(R.id.iconType) ImageView mIconType;
    @BindView(R.id.solo_actor) CircleImageView mSoloActor;
    @BindView(R.id.header) TextView mHeader;
    @BindView(R.id.date) TextView mDate;

    public InboxItemHeaderViewHolder(View itemView) {
        super(itemView);

        this.prepareForReuse();
    }

    @Override
    public void prepareForReuse() {
        super.prepareForReuse();

        this.mIconType.setVisibility(View.GONE);
        this.mHeader.setText("");
        this.mDate.setText("");
        this.mSoloActor.setVisibility(View.GONE);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);

        if (this.mInboxItem == null) {
            return;
        }

        if (this.mInboxItem.getIconType() != null) {
            this.mIconType.setVisibility(View.VISIBLE);
            // The icon is set as the background, which updateIconColor later tints.
            this.mIconType.setBackground(AndroidUtil.getDrawable(this.itemView.getContext(), this.getImageType(this.mInboxItem.getIconType())));
        }

        if (this.mInboxItem.getHeader() != null) {
            this.mHeader.setText(this.getFormattedTokenText(this.mInboxItem.getHeader(), this.mInboxItem.getHeaderTokens(), this.mHeader.getCurrentTextColor()));
            this.mHeader.setMovementMethod(LinkMovementMethod.getInstance());
        }

        if (this.mInboxItem.getCreatedAt() != null) {
            this.mDate.setText(DateUtils.getTimePosted(this.mInboxItem.getCreatedAt()));
        }

        // Only exactly one actor is shown here; several actors are drawn by the actor view holder
        // instead.
        if (this.mInboxItem.getActors() != null && this.mInboxItem.getActors().size() == 1) {
            Actor actor = this.mInboxItem.getActors().get(0);
            String avatarUrl = actor.getAvatar() != null ? actor.getAvatar().getUrl() : null;
            this.mSoloActor.init(actor.getId(), actor.getInitials(), avatarUrl, Glide.with(this.itemView.getContext()));
            this.mSoloActor.setVisibility(View.VISIBLE);
        }

        this.updateIconColor();
    }

    /**
     * Maps the icon type string to a drawable; any unlisted string gets the task-complete icon,
     * the same as projectDefault.
     */
    protected int getImageType(String iconType) {

//        TODO: Should this be moved to a static variable or enum??
        switch(iconType) {
            case "mention" :
                return R.drawable.ic_mention_filled;

            case "comment" :
                return R.drawable.ic_bubble_filled;

            case "like" :
                return R.drawable.ic_heart_filled;

            case "channel" :
                return R.drawable.ic_channel_filled;

            case "projectAlert" :
                return R.drawable.ic_task_needs_changes_filled;

            case "projectSuccess" :
                return R.drawable.ic_tasks_filled_black;
            case "projectDefault" :
                return R.drawable.ic_task_complete_filled;
        }
        return R.drawable.ic_task_complete_filled;
    }

    /**
     * Read items get a grey tint, and unread items other than likes get blue; an unread like keeps
     * the drawable's own colors. SRC_ATOP paints the tint only over the icon's visible pixels.
     * Does nothing when the item has no icon type, which matches the hidden icon.
     */
    private void updateIconColor() {
        if (this.mInboxItem.getIconType() == null) return;
        if (this.mInboxItem.hasBeenRead()) {
            this.mIconType.getBackground().setColorFilter(ContextCompat.getColor(this.itemView.getContext(), R.color.grey_40), PorterDuff.Mode.SRC_ATOP);
        } else if (!this.mInboxItem.getIconType().equals("like")) {
            this.mIconType.getBackground().setColorFilter(ContextCompat.getColor(this.itemView.getContext(), R.color.primary_blue), PorterDuff.Mode.SRC_ATOP);
        }
    }

}
