/*
 * Shows a post's header: owner avatar, name, role, posting time and an edited marker.
 * updateViewWithData reads a PostHeaderViewModelProtocol, loads the avatar through a Glide
 * RequestManager tied to the item view's context, and gives the name a different layout weight
 * depending on whether there is a role. Clicks on the name or avatar post
 * PostDidClickOwnerIconEvent. A click or a long click on the date posts PostDidClickDateEvent with
 * the date view.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickDateEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickOwnerIconEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import de.greenrobot.event.EventBus;

public class PostHeaderViewHolder extends PostCardViewHolder {

    @BindView(R.id.post_owner_info_avatar)
    CircleImageView mAvatar;

    @BindView(R.id.post_owner_info_name)
    TextView mOwnerName;

    @BindView(R.id.post_owner_info_designation)
    TextView mOwnerRole;

    @BindView(R.id.post_date)
    TextView mDate;

    @BindView(R.id.post_edited)
    TextView mEdited;

    /**
     * The field initializer runs after super(itemView) has set itemView, so the context is
     * available; one manager is reused for every bind.
     */
    private final RequestManager mAvatarRequestManager = Glide.with(itemView.getContext());

    public PostHeaderViewHolder(View itemView) {
        super(itemView);
        prepareForReuse();
    }

    @Override
    public void prepareForReuse() {
        super.prepareForReuse();
        // Every reuse resets the card to a rounded grey border without a bottom edge.
        mParentLayout.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.border_rounded_without_bottom_grey));
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);

        // The item's data must implement PostHeaderViewModelProtocol, otherwise this cast throws
        // ClassCastException.
        PostHeaderViewModelProtocol viewModel = (PostHeaderViewModelProtocol) recyclerViewItem.getData();

        mAvatar.init(viewModel.getOwnerId(), mAvatarRequestManager);
        mOwnerName.setText(viewModel.getOwnerName());

        // The role is hidden only when there is an owner with no role; with no owner the role view
        // stays visible with empty text.
        if (viewModel.getOwner() != null && viewModel.getOwner().getRole() == null) {

            // INVISIBLE keeps the role view's slot in the layout, unlike GONE.
            mOwnerRole.setVisibility(View.INVISIBLE);

            // Height 0 with weight 2.0 gives the name a bigger share of the parent's height than
            // the 1.1 used when a role is shown.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0,
                    2.0f
            );

            mOwnerName.setLayoutParams(params);

        } else {

            mOwnerRole.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0,
                    1.1f
            );

            mOwnerName.setLayoutParams(params);

            // Empty text when the post has no owner.
            mOwnerRole.setText(viewModel.getOwner() != null ? viewModel.getOwner().getRole() : "");
        }

        // Shown only when the view model reports a later edit than creation.
        mEdited.setVisibility(viewModel.isPostEdited() ? View.VISIBLE : View.GONE);

        mDate.setText(viewModel.getPostCreatedDate());
    }

    @OnLongClick(R.id.post_date)
    public boolean onDateLongClick() {
        EventBus.getDefault().post(new PostDidClickDateEvent(mDate, mRecyclerViewItem));
        // Returning true consumes the long click, so the date's click handler does not also fire
        // for it.
        return true;
    }

    @OnClick(R.id.post_date)
    public void onDateClick() {
        // Same event as the long click, carrying the date view itself along with the item.
        EventBus.getDefault().post(new PostDidClickDateEvent(mDate, mRecyclerViewItem));
    }


    @OnClick({R.id.post_owner_info_name, R.id.post_owner_info_avatar})
    public void onOwnerClick() {
        // Name and avatar share this handler.
        EventBus.getDefault().post(new PostDidClickOwnerIconEvent(mRecyclerViewItem));
    }
}
