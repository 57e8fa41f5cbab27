/*
 * Adapter for the schedule-details list. The data set supplies rows tagged with a Types value, and
 * the nested factory maps each type's ordinal, received as the view type, to a layout and a
 * holder. Item rows get a dedicated holder, dividers a plain RecyclerViewViewHolder, and the
 * trailing empty-space row an EmptySpaceViewHolder.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskScheduleDetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.commonViewHolders.EmptySpaceViewHolder;
import co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskScheduleDetails.viewholders.ServicesTaskScheduleDetailsItemViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class ServicesTaskScheduleDetailsAdapter extends  RecyclerViewItemAdapter<RecyclerViewViewHolder, ServicesTaskScheduleDetailsDataSet.Types> {

    public ServicesTaskScheduleDetailsAdapter(ServicesTaskScheduleDetailsDataSet dataSet) {
        super(dataSet, new TaskScheduleDetailsViewHolderFactory());
    }

    /**
     * The class is static, so it holds no reference to an adapter. It assumes every incoming
     * viewType is the ordinal of a Types value, so any change to that enum has to keep these
     * branches in step.
     */
    private static class TaskScheduleDetailsViewHolderFactory implements RecyclerViewItemAdapter.RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {

        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {
            if(viewType == ServicesTaskScheduleDetailsDataSet.Types.Item.ordinal()) {
                // Inflating with attachToRoot false lets the RecyclerView attach the row itself
                // while the parent's layout params still apply.
                View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.services_task_summary_schedule_item, parent, false);
                return new ServicesTaskScheduleDetailsItemViewHolder(view);

            } else if(viewType == ServicesTaskScheduleDetailsDataSet.Types.Divider.ordinal()) {
                View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.task_divider, parent, false);
                return new RecyclerViewViewHolder(view);

            } else if (viewType == ServicesTaskScheduleDetailsDataSet.Types.EmptySpace.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_empty_space, parent, false);
                return new EmptySpaceViewHolder(view);

            } else {
                // Any view type outside the three Types ordinals fails fast instead of producing a
                // blank row.
                throw new IllegalStateException("Unknown viewType:" + viewType);
            }
        }

    }
}
