/*
 * Shows a dismissible banner explaining why a services task is read-only. updateViewWithData reads
 * a ServicesTaskReadOnlyBannerViewModelProtocol from the bound item and picks the text. The
 * enforced-due-date message takes priority over any viewer-type text from getDescription. Tapping
 * the close control posts a ReadOnlyCloseButtonClickEvent on the default EventBus instead of
 * acting locally.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.event.ReadOnlyCloseButtonClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.DateUtils;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class ServicesTaskReadOnlyBannerViewHolder extends RecyclerViewViewHolder {

    private final Context mContext;
    @BindView(R.id.main_layout)
    ConstraintLayout mMainLayout;
    @BindView(R.id.banner_description)
    TextView mBannerDescription;

    public ServicesTaskReadOnlyBannerViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);
        // The item's data must implement the protocol; any other object fails this cast with a
        // ClassCastException.
        final ServicesTaskReadOnlyBannerViewModelProtocol dataModel = (ServicesTaskReadOnlyBannerViewModelProtocol) recyclerViewItem.getData();
        // When the due date is enforced, the viewer type and start date are ignored entirely.
        if (dataModel.isEnforceDueDate()) {
            mBannerDescription.setText(mContext.getString(R.string.services_task_read_only_enforce_due_date_banner));
        } else {
            mBannerDescription.setText(getDescription(dataModel.getStartDate(), dataModel.getViewerType()));
        }
    }

    /**
     * Any viewer type without its own case gets an empty string, so the banner then shows blank
     * text.
     */
    public String getDescription(Date startDate, FokoTypes.ServicesTaskViewerType viewerType) {
        final String description;
        switch (viewerType) {
            case READ_ONLY_ASSIGNEE:
                // An assignee with no start date gets an empty description rather than a message
                // with a missing date.
                description = (startDate != null) ? mContext.getString(R.string.services_task_read_only_assignee_banner, DateUtils.formatDateAsDateTime(startDate)) : "";
                break;
            case READ_ONLY_REVIEWER:
                description = mContext.getString(R.string.services_task_read_only_reviewer_banner);
                break;
            case ARCHIVED:
                description = mContext.getString(R.string.services_task_read_only_archived_banner);
                break;
            default:
                description = "";
        }
        return description;
    }

    @OnClick(R.id.banner_close)
    public void onCloseButtonClick() {
        // The holder does not hide itself; whatever subscribes to this event must react to it.
        EventBus.getDefault().post(new ReadOnlyCloseButtonClickEvent());
    }
}
