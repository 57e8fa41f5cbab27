/*
 * Renders the owner header of a feed post: avatar, name, privacy icon and posted time, plus an
 * arrow and divider line whose color reflects subscription and unread state. The arrow and line
 * appear only on OwnerInfo rows. updateViewWithData(data) stores the Post in mPost, and the click
 * handlers read it later, so they rely on a bind having happened first. The payload variant fades
 * the arrow out when the first payload reads "animateRibArrow", and otherwise does a full bind.
 * Clicks on the name or avatar open the owner's profile, and a long press on the date shows a
 * tooltip with the full date.
 */
package co.eldador.app.ui.viewholders;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchProfileViewCommand;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.Attachment;
import co.eldador.app.ui.datamodels.FeedItemDataSet;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.CircleImageView;
import co.eldador.app.utilities.AndroidUtil;
import co.eldador.app.utilities.DateUtils;
import co.eldador.app.utilities.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.List;

public class FeedItemOwnerInfoViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.feed_item_owner_info_name)
    TextView mOwnerName;

    @BindView(R.id.feed_item_owner_info_avatar)
    CircleImageView mAvatar;

    @BindView(R.id.feed_item_owner_info_privacy_icon)
    ImageView mPrivacyIcon;

    @BindView(R.id.feed_item_owner_info_date)
    TextView mDate;

    @BindView(R.id.feed_item_owner_info_arrow_divider)
    ImageView mArrowDivider;

    @BindView(R.id.feed_item_divider_line)
    View mDividerLine;

    private Post                mPost;
    private RequestManager      mAvatarRequestManager;

    public FeedItemOwnerInfoViewHolder(View v) {
        super(v);
        // One Glide RequestManager is made per holder from the item view's context and reused for
        // every avatar load across rebinds.
        mAvatarRequestManager = Glide.with(itemView.getContext());
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {

        mPost = (Post) data.getData();

        mAvatar.init(mPost.getOwnerId(), mAvatarRequestManager);
        mOwnerName.setText(mPost.getOwner() != null ? mPost.getOwner().getFullName() : "");
        // The size is set on every bind: comment posts get the smaller subhead size and others get
        // title3, so a recycled holder never keeps the last post's size.
        if (mPost.isCommentPost()) {
            mOwnerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getResources().getDimension(R.dimen.text_size_subhead));
        } else {
            mOwnerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getResources().getDimension(R.dimen.text_size_title3));
        }

        // Only the exact cause "privateProject" shows the icon. Null or any other value hides it
        // with GONE, so it takes no layout space.
        if (mPost.getPrivateCause() != null && mPost.getPrivateCause().equals("privateProject")) {
            mPrivacyIcon.setVisibility(View.VISIBLE);
        } else {
            mPrivacyIcon.setVisibility(View.GONE);
        }

        mDate.setText(DateUtils.getTimePosted(mPost.getReadyAtOrCreatedAt()));

        // Both start each bind as INVISIBLE, so a recycled holder never shows an arrow left from
        // an earlier post while the views still keep their space.
        mArrowDivider.setVisibility(View.INVISIBLE);
        mDividerLine.setVisibility(View.INVISIBLE);

        if (data.getType() == FeedItemDataSet.Types.OwnerInfo) {
            boolean hasRibAnchor = false;
            boolean hasHeaderAnchor = false;
            List<Attachment> attachments = mPost.getAttachments();

            // The rib check runs first, so an attachment that passes both checks only sets
            // hasRibAnchor.
            if (attachments != null && attachments.size() > 0) {
                for (int i = 0; i < attachments.size(); i++) {
                    if (attachments.get(i).isRibAnchorType()) {
                        hasRibAnchor = true;
                    } else if (attachments.get(i).isHeaderAnchorType()) {
                        hasHeaderAnchor = true;
                    }
                }
            }

            // The arrow and line appear only when some attachment is a rib anchor and none is a
            // header anchor.
            if (hasRibAnchor && !hasHeaderAnchor) {
                mArrowDivider.setVisibility(View.VISIBLE);
                mDividerLine.setVisibility(View.VISIBLE);

                // Color order: subscribed posts use red_75 when unread and red_25 when read;
                // unsubscribed unread posts use blue_50; the rest use black_12.
                if (mPost.isSubscribed()) {
                    mDividerLine.setBackgroundColor(AndroidUtil.getColor(itemView.getContext(), mPost.isUnread() ? R.color.red_75 : R.color.red_25));
                } else if (mPost.isUnread()) {
                    mDividerLine.setBackgroundColor(AndroidUtil.getColor(itemView.getContext(), R.color.blue_50));
                } else {
                    mDividerLine.setBackgroundColor(AndroidUtil.getColor(itemView.getContext(), R.color.black_12));
                }
            }
        }
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data, List<Object> payloads) {

        // Only the first payload is checked, via toString(). setFillAfter keeps the arrow at alpha
        // 0 after the 500 ms fade, and nothing else in the row is rebound. An empty payload list
        // does a full bind instead.
        if (payloads.size() > 0 && payloads.get(0).toString().equals("animateRibArrow")) {
            AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
            fade.setDuration(500);
            fade.setFillAfter(true);
            mArrowDivider.startAnimation(fade);
        } else {
            updateViewWithData(data);
        }
    }

    @OnClick(R.id.feed_item_owner_info_privacy_icon)
    public void onPrivacyIconClicked() {
        ToastUtil.showToast(itemView.getContext().getString(R.string.feed_private_post), Toast.LENGTH_LONG);
    }

    @OnClick({R.id.feed_item_owner_info_name, R.id.feed_item_owner_info_avatar})
    public void onOwnerClick() {
        // The profile opened is the owner of whichever post was bound last.
        Invoker.storeAndExecute(new LaunchProfileViewCommand(itemView.getContext(), mPost.getOwnerId()));
    }

    @OnLongClick(R.id.feed_item_owner_info_date)
    public boolean onDateClick() {
        new SimpleTooltip.Builder(itemView.getContext())
                .anchorView(mDate)
                .text(DateUtils.formatDatePretty(mPost.getReadyAtOrCreatedAt()))
                .gravity(Gravity.START)
                .animated(false)
                .transparentOverlay(true)
                .build()
                .show();

        // Returning true consumes the long press so no further handling follows.
        return true;
    }
}
