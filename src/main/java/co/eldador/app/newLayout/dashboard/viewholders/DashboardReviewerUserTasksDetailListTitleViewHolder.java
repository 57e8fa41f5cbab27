/*
 * Renders the header row of a reviewer user's task list. When the list is empty, it shows a green
 * check with a message naming the range. Otherwise it shows a red not-completed title. The
 * secondary message view is hidden in both cases.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.AndroidUtil;

public class DashboardReviewerUserTasksDetailListTitleViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.dashboard_reviewer_task_detail_list_item_title)
    TextView mListItemTitle;

    @BindView(R.id.dashboard_reviewer_task_detail_list_item_message)
    TextView mDirectMessage;

    private String mTitle;
    private int mListSize;
    private FokoTypes.ReviewerTaskRangeType mTaskRangeType;

    public DashboardReviewerUserTasksDetailListTitleViewHolder(@NonNull View view) {
        super(view);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem roundsItem) {
        super.updateViewWithData(roundsItem);

        DashboardReviewerUserTasksDetailListTitleViewModelProtocol data =
                (DashboardReviewerUserTasksDetailListTitleViewModelProtocol) roundsItem.getData();

        mListSize = data.getListSize();
        mTaskRangeType = data.getTaskRangeType();

        // Only a size of exactly 0 selects the empty-state header; any other value, including a
        // negative one, shows not completed.
        if (mListSize == 0) {
            // The range's display name is lowercased and put into the format string, so the range
            // type must not be null here.
            mTitle = itemView.getContext().getResources().getString(
                    R.string.dashboard_reviewer_user_tasks_detail_no_task, mTaskRangeType.getDisplayName().toLowerCase());
            setTitleAndIcon(itemView.getContext(), mTitle, R.color.green, R.drawable.ic_check);

        } else {
            mTitle = itemView.getContext().getResources().getString(R.string.not_completed);
            setTitleAndIcon(itemView.getContext(), mTitle, R.color.light_red, R.drawable.ic_task_not_started);
        }

        // Hidden on every bind, so a recycled row never shows an old message.
        mDirectMessage.setVisibility(View.GONE);
    }

    /**
     * Each bind replaces the text and the left-hand icon, and the icon is tinted with the given
     * color through AndroidUtil.getAdjustedDrawable.
     */
    private void setTitleAndIcon(Context context, String title, int colorId, int drawableId) {
        mListItemTitle.setText(title);
        mListItemTitle.setCompoundDrawablesWithIntrinsicBounds(AndroidUtil.getAdjustedDrawable(drawableId,
                context, colorId), null, null, null);
    }

}
