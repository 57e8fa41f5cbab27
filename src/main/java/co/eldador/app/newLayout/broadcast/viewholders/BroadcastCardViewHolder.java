/*
 * Draws the shared card frame for broadcast rows. Detail-view rows get plain margins and no
 * background. Feed rows get a border chosen by row type and by read state, and an accent bar when
 * the message is unread.
 */
package co.eldador.app.newLayout.broadcast.viewholders;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class BroadcastCardViewHolder extends RecyclerViewViewHolder {

    private static final int NO_MARGIN = 0;
    /**
     * Assigned straight to MarginLayoutParams, which take pixels, so this is 15 px rather than dp.
     */
    private static final int LEFT_RIGHT_MARGIN = 15;
    @BindView(R.id.main_layout) public ConstraintLayout mParentLayout;
    @BindView(R.id.post_card_red_bar) View mVerticalBar;

    public BroadcastCardViewHolder(View itemView) {
        super(itemView);
        prepareForReuse();
    }

    @Override
    public void prepareForReuse() {
        super.prepareForReuse();
        mVerticalBar.setVisibility(View.GONE);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);
        // Every item bound here must carry a BroadcastCardViewModel or one of its subclasses; any
        // other type fails the cast.
        BroadcastCardViewModel data = (BroadcastCardViewModel) item.getData();
        if (data.mPostSource == FokoTypes.ViewSource.BROADCAST_MESSAGE_DETAIL) {
            ViewGroup.MarginLayoutParams marginLayoutParams = ((ViewGroup.MarginLayoutParams) mParentLayout.getLayoutParams());
            if (data instanceof BroadcastFeedItemActionbarViewModel) {
                // Action-bar rows in the detail view span the full width; other detail rows are
                // inset on both sides.
                marginLayoutParams.rightMargin = NO_MARGIN;
                marginLayoutParams.leftMargin = NO_MARGIN;
            }
            else {
                marginLayoutParams.rightMargin = LEFT_RIGHT_MARGIN;
                marginLayoutParams.leftMargin = LEFT_RIGHT_MARGIN;
            }
            mParentLayout.setLayoutParams(marginLayoutParams);
            // Detail rows drop the card border and the bar.
            mParentLayout.setBackground(null);
            mVerticalBar.setVisibility(View.GONE);
        }
        else {
            // Header rows take the border without a bottom edge, action-bar rows the one without a
            // top edge, and every other row the left/right border.
            if (data instanceof BroadcastFeedItemHeaderViewModel) {
                mParentLayout.setBackground(data.getTopBorder(itemView.getContext()));
            }
            else if (data instanceof BroadcastFeedItemActionbarViewModel) {
                mParentLayout.setBackground(data.getBottomBorder(itemView.getContext()));
            }
            else {
                mParentLayout.setBackground(data.getBorder(itemView.getContext()));
            }
            // The bar shows when isReadBroadcastMessage() is false, the same case that picks the
            // red borders.
            if (!data.isReadBroadcastMessage()) {
                mVerticalBar.setVisibility(View.VISIBLE);
            }
            else {
                mVerticalBar.setVisibility(View.GONE);
            }
        }
    }
}
