/*
 * Turns the controller's task response into list rows. It adds one item row for each schedule date
 * that is present, in the order visible, start, due, archive, and each item row is followed by a
 * divider except the archive row. The list ends with an empty-space row. generateDataSetItems
 * rebuilds everything on each call, so it should run after the controller holds a response; with
 * no response the list stays empty.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskScheduleDetails;

import android.content.Context;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskResponse;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskScheduleDetails;
import co.eldador.app.newLayout.commonViewHolders.EmptySpaceViewModel;
import co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskScheduleDetails.viewholders.ServicesTaskScheduleDetailsItemViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

import java.util.Date;

public class ServicesTaskScheduleDetailsDataSet extends RecyclerViewItemDataSet<ServicesTaskScheduleDetailsDataSet.Types> {

    private final ServicesTaskScheduleDetailsModelController mModelController;

    public ServicesTaskScheduleDetailsDataSet(ServicesTaskScheduleDetailsModelController modelController) {
        mModelController = modelController;
    }

    /**
     * Example: a schedule with only start and due dates yields start item, divider, due item,
     * divider, empty space. A response with no schedule yields only the empty-space row.
     */
    public void generateDataSetItems(Context context) {
        // Clearing first keeps repeated calls from duplicating rows.
        mRecyclerViewItems.clear();

        ServicesTaskResponse taskResponse = mModelController.getTaskResponse();

        if(taskResponse != null) {
            ServicesTaskScheduleDetails scheduleDetails = taskResponse.getSchedule();

            if(scheduleDetails != null) {
                Date visibleDate = scheduleDetails.getVisibleDate();
                Date startDate = scheduleDetails.getStartDate();
                Date dueDate = scheduleDetails.getDueDate();
                Date archiveDate = scheduleDetails.getArchiveDate();

                if (visibleDate != null) {
                    addDateItem(context, R.string.visible_date, visibleDate, false);
                }

                if (startDate != null) {
                    addDateItem(context, R.string.start_date, startDate,false);
                }

                if (dueDate != null) {
                    // Only the due date carries the enforce flag; the other three dates always
                    // pass false.
                    addDateItem(context, R.string.due_date, dueDate, scheduleDetails.isEnforceDueDate());
                }

                if (archiveDate != null) {
                    addDateItem(context, R.string.archive_date, archiveDate,false);
                }
            }

            // This row is added whenever a response exists, even when no dates were found.
            mRecyclerViewItems.add(new RecyclerViewItem(new EmptySpaceViewModel(FokoTypes.EmptySpaceSourceType.SERVICES_TASK_DETAILS), Types.EmptySpace));
        }

    }

    /**
     * titleResId is a string resource id used as the row title.
     */
    private void addDateItem(Context context, int titleResId, Date date, boolean enforeDueDate) {
        String title = context.getResources().getString(titleResId);

        mRecyclerViewItems.add(new RecyclerViewItem(new ServicesTaskScheduleDetailsItemViewModel(title, date, enforeDueDate),Types.Item));

        // The divider after the archive row is skipped by comparing titles, so this relies on the
        // archive title string differing from the other three. The empty-space row then follows
        // directly after the archive row.
        if(title != null && !title.equals(context.getResources().getString(R.string.archive_date))) {
            mRecyclerViewItems.add(new RecyclerViewItem(Types.Divider));
        }

    }

    public enum Types {Item, Divider, EmptySpace}
}
