/*
 * Footer row of the assignee task list. Its view-all tap posts a DashboardViewAllTasksClickEvent
 * on the default EventBus, and it takes no data from its item.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.newLayout.dashboard.event.DashboardViewAllTasksClickEvent;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import de.greenrobot.event.EventBus;

public class DashboardTaskFooterViewHolder extends RecyclerViewViewHolder {

    public DashboardTaskFooterViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @OnClick(R.id.dashboard_assignee_task_view_all)
    public void onViewAllClick() {
        // The tab is always ASSIGNED, whatever the row holds.
        EventBus.getDefault().post(new DashboardViewAllTasksClickEvent(FokoTypes.TaskTabType.ASSIGNED));
    }
}
