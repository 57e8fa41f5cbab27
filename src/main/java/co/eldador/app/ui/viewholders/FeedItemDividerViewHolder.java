/*
 * Renders the divider row under a feed post. It dims the row when the post exists only locally.
 * For full-width dividers shown inside FeedActivity, it also colors the line by the post's
 * subscription and unread state.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.dao.Post;
import co.eldador.app.ui.activities.FeedActivity;
import co.eldador.app.ui.datamodels.FeedItemDataSet;
import co.eldador.app.ui.datamodels.ProjectResultStepDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.AndroidUtil;

public class FeedItemDividerViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.feed_item_divider_layout)
    LinearLayout mLayout;

    @BindView(R.id.feed_item_divider_line)
    View mDividerLine;

    public FeedItemDividerViewHolder(View itemView) { super(itemView); }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        // Only the two divider types are handled; any other type returns without touching the
        // views.
        if (item.getType() == FeedItemDataSet.Types.DividerScreenPadding || item.getType() == FeedItemDataSet.Types.DividerFullWidth) {
            Post post;
            // The post comes from the step model when present; any other model must carry a Post
            // in getData or the cast fails.
            if (item instanceof ProjectResultStepDataModel) { post = ((ProjectResultStepDataModel) item).getPost(); }
            else { post = (Post) item.getData(); }
            float alpha = post.getIsLocalOnly() ? 0.5f : 1f;
            mLayout.setAlpha(alpha);

            if (item.getType() == FeedItemDataSet.Types.DividerFullWidth) {
                // The neutral color is set first so a recycled row never keeps an earlier tint;
                // the branches below override it. Example: subscribed and unread gives red_75,
                // subscribed and read gives red_25, unsubscribed and unread gives blue_50, and
                // everything else stays black_12.
                mDividerLine.setBackgroundColor(AndroidUtil.getColor(itemView.getContext(), R.color.black_12));
                if (itemView.getContext() instanceof FeedActivity) {
                    if (post.isSubscribed()) {
                        mDividerLine.setBackgroundColor(AndroidUtil.getColor(itemView.getContext(), (post.isUnread() ? R.color.red_75 : R.color.red_25)));
                    } else if (post.isUnread()) {
                        mDividerLine.setBackgroundColor(AndroidUtil.getColor(itemView.getContext(), R.color.blue_50));
                    }
                }
            }
        }
    }

}
