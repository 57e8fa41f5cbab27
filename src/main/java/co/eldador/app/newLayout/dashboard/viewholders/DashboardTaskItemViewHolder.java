/*
 * Renders one assignee task as a name line plus a status badge, and turns a tap on the name into a
 * DashboardAssigneeTaskClickEvent. Each bind reads the name, status key and deeplink from the view
 * model. The status key decides the badge text, text color, icon and background tint through
 * setStatusAndLayoutDetails. The deeplink is kept in a field so that the click handler can post
 * the value from the latest bind.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoConstants;
import co.eldador.app.R;
import co.eldador.app.newLayout.dashboard.event.DashboardAssigneeTaskClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.AndroidUtil;

import de.greenrobot.event.EventBus;

public class DashboardTaskItemViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.dashboard_task_item) TextView mDashboardTaskItem;
    @BindView(R.id.dashboard_task_item_status) TextView mDashboardTaskItemStatus;
    /**
     * Deeplink from the latest bind; it stays null until the first bind.
     */
    private String mDeeplink;

    public DashboardTaskItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);

        // The cast throws ClassCastException unless the row data implements the task item
        // protocol.
        DashboardTaskItemViewModelProtocol data = (DashboardTaskItemViewModelProtocol) recyclerViewItem.getData();
        String taskName = data.getTaskName();
        String status = data.getTaskStatus();
        mDeeplink = data.getDeepLink();

        mDashboardTaskItem.setText(taskName);

        // Add Ellipsis to the end of the string when the user sees more than the max set
        mDashboardTaskItem.setMaxLines(FokoConstants.MAX_LINES_1);
        mDashboardTaskItem.setEllipsize(TextUtils.TruncateAt.END);

        Context context = itemView.getContext();
        // The badge's own background drawable; its color filter is replaced on each styled bind.
        Drawable statusViewBackground = mDashboardTaskItemStatus.getBackground();
        // A null status throws NullPointerException. The keys active and notStarted share one
        // style. Any other key leaves the badge as it was, which on a recycled holder means the
        // previous row's.
        switch (status) {
            case "active":
            case "notStarted":
                setStatusAndLayoutDetails(context,statusViewBackground, R.color.grey_5, R.string.not_started, R.color.grey_50, R.drawable.ic_task_not_started);
                break;
            case "inProgress":
                setStatusAndLayoutDetails(context, statusViewBackground, R.color.light_green, R.string.task_in_progress, R.color.dark_green, R.drawable.ic_task_in_progress);
                break;
            case "needsChanges":
                setStatusAndLayoutDetails(context, statusViewBackground, R.color.red, R.string.needs_changes, R.color.white, R.drawable.ic_task_need_changes);
                break;

        }
    }

    @OnClick(R.id.dashboard_task_item)
    public void onAssigneeTaskItemClick() {

        // Posts whatever deeplink the latest bind stored, including null.
        EventBus.getDefault().post(new DashboardAssigneeTaskClickEvent(mDeeplink));
    }

    private void setStatusAndLayoutDetails(Context context, Drawable statusViewBackground, int statusRessource, int stringRessource, int textColorRessource, int drawableResource) {
        mDashboardTaskItemStatus.setText(stringRessource);
        // MULTIPLY blends the status color with the background's own pixels rather than replacing
        // them.
        statusViewBackground.setColorFilter(ContextCompat.getColor(context, statusRessource), PorterDuff.Mode.MULTIPLY);
        // Unlike the line above, this uses Resources.getColor with a null theme instead of
        // ContextCompat.
        mDashboardTaskItemStatus.setTextColor(itemView.getContext().getResources().getColor(textColorRessource, null));
        // The text color resource also drives the icon, so the icon and the label get the same
        // color.
        mDashboardTaskItemStatus.setCompoundDrawablesWithIntrinsicBounds(AndroidUtil.getAdjustedDrawable(drawableResource, context, textColorRessource), null, null, null);
    }
}
