/*
 * Lays out a horizontal row of circular actor avatars for an inbox entry that has more than one
 * actor, sized to fit the available width. The constructor and prepareForReuse empty the row.
 * After the base class stores the item, updateViewWithData fills the row again; when the actors
 * outnumber the slots, the last slot becomes a count bubble and filling stops.
 */
package co.eldador.app.newLayout.inbox.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.fokoud.models.Actor;
import co.eldador.app.ui.activities.FeedActivity;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.CircleImageView;

import com.bumptech.glide.Glide;

public class InboxItemActorViewHolder extends InboxItemViewHolder {

    /**
     * Container the avatars are added to; it holds only views created by updateViewWithData.
     */
    @BindView(R.id.actor_layout) LinearLayout mActorLayout;

    public InboxItemActorViewHolder(View itemView) {
        super(itemView);

        prepareForReuse();

    }

    @Override
    public void prepareForReuse() {
        super.prepareForReuse();

        // updateViewWithData only adds avatars, so the row must be emptied before each rebind or
        // the old avatars would stay next to the new ones.
        this.mActorLayout.removeAllViews();
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);

        if (this.mInboxItem == null) {
            return;
        }

        int viewSize = this.itemView.getResources().getDimensionPixelSize(R.dimen.feed_item_avatar);
        int padding = this.itemView.getResources().getDimensionPixelSize(R.dimen.padding_small);
        int windowWidth = FeedActivity.getWindowSize().x - this.itemView.getResources().getDimensionPixelSize(R.dimen.padding_inbox_content) - this.itemView.getResources().getDimensionPixelSize(R.dimen.padding_screen_edge);
        // Number of slots: the content width divided by one avatar plus its end margin, rounded
        // down. For example, 1000 px of width with 90 + 10 px per slot gives 10 slots.
        int maxAdded = windowWidth / (viewSize + padding);

        // A single actor is not drawn here; the header view holder shows it as its solo avatar.
        if (this.mInboxItem.getActors().size() > 1) {
            for (int i = 0; i < this.mInboxItem.getActors().size(); i++) {

                // The last slot that fits shows a "more" bubble with the remaining count when more
                // actors remain than slots
                if (i == maxAdded - 1 && this.mInboxItem.getActors().size() > maxAdded) {
                    CircleImageView avatarMore = new CircleImageView(this.itemView.getContext());
                    LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(viewSize, viewSize);
                    avatarParams.setMarginEnd(padding);
                    avatarMore.setLayoutParams(avatarParams);
                    // The bubble stands for this slot's actor and every actor after it: with 5
                    // slots and 8 actors, slots 0 to 3 show avatars and the bubble shows 8 - 5 + 1
                    // = 4.
                    avatarMore.initMore(this.mInboxItem.getActors().size() - maxAdded + 1);
                    this.mActorLayout.addView(avatarMore, i);
                    return;
                }

                Actor actor = this.mInboxItem.getActors().get(i);

                CircleImageView avatar = new CircleImageView(this.itemView.getContext());
                LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(viewSize, viewSize);
                avatarParams.setMarginEnd(padding);
                avatar.setLayoutParams(avatarParams);
                // An actor without an avatar passes null as the URL, and the id and initials are
                // still passed.
                String avatarUrl = actor.getAvatar() != null ? actor.getAvatar().getUrl() : null;
                avatar.init(actor.getId(), actor.getInitials(), avatarUrl, Glide.with(this.itemView.getContext()));

                this.mActorLayout.addView(avatar, i);
            }
        }
    }

}
