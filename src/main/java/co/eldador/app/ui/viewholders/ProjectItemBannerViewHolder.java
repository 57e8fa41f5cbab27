/*
 * Shows a banner row whose icon and text depend only on the item's type: multi-complete, private
 * or approval.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.ProjectItemDataSet;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class ProjectItemBannerViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.project_banner_image) ImageView mBannerImage;
    @BindView(R.id.project_banner_description) TextView mBannerDescription;
    
    public ProjectItemBannerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {
        // Any other type leaves both views unchanged, so a recycled holder keeps the banner it
        // last showed.
        if (data.getType() == ProjectItemDataSet.Types.MultiCompleteBanner) {
            mBannerImage.setImageResource(R.drawable.ic_action_multicomplete_small);
            mBannerDescription.setText(R.string.task_multi_complete);
        } else if (data.getType() == ProjectItemDataSet.Types.PrivateBanner) {
            mBannerImage.setImageResource(R.drawable.ic_action_private_gray);
            mBannerDescription.setText(R.string.task_private);
        } else if (data.getType() == ProjectItemDataSet.Types.ApprovalBanner) {
            mBannerImage.setImageResource(R.drawable.ic_action_approve);
            mBannerDescription.setText(R.string.task_approval);
        }
    }

}
