/*
 * Pages through the server's scheduled tasks, 20 at a time, keeping every loaded item in one list
 * that the data set reads. A full reload bumps a generation number and resets the offset. Each
 * request captures that number, and its callback is dropped if a newer reload has begun since.
 * Successful pages are appended, the data set is rebuilt and TaskLoadCompleteEvent is posted;
 * failures post TaskLoadExceptionEvent.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskScheduled;

import co.eldador.app.fokoud.models.TaskItem;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.task.TaskNetworkController;
import co.eldador.app.newLayout.tasks.fokoudTask.event.TaskLoadCompleteEvent;
import co.eldador.app.newLayout.tasks.fokoudTask.event.TaskLoadExceptionEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TaskScheduledModelController {

    /**
     * Created with this controller so that generateItems can read getTaskItems.
     */
    TaskScheduledDataSet mItemDataSet = new TaskScheduledDataSet(this);

    private static final int TASK_PAGE_SIZE = 20;
    private List<TaskItem> mTaskItems = new ArrayList<>();
    private int mSkipCount = 0;
    /**
     * False until the first page arrives, so requestNextPage does nothing before then.
     */
    private boolean mCanLoadMoreData;
    private boolean mIsLoading;
    private int mRequestGeneration;

    void loadScheduledTasks() {
        mRequestGeneration++;
        mTaskItems.clear();
        mSkipCount = 0;

        getScheduledTasks();
    }

    private void loadNextPage() {
        getScheduledTasks();
    }

    private void getScheduledTasks() {
        mIsLoading = true;
        final int generation = mRequestGeneration;

        TaskNetworkController.getScheduledTasks(TASK_PAGE_SIZE, mSkipCount, new NetworkCompletion<List<TaskItem>>() {
            @Override
            public void handleSuccess(List<TaskItem> taskItems) {
                // A response from before the latest reload would append old items at the wrong
                // offset, so it is ignored.
                if (generation != mRequestGeneration) {
                    return;
                }
                generateDataSetItems(taskItems);
            }

            @Override
            public void handleError(Throwable error) {
                if (generation != mRequestGeneration) {
                    return;
                }
                mIsLoading = false;
                TaskLoadExceptionEvent event = new TaskLoadExceptionEvent(error);
                EventBus.getDefault().post(event);
            }
        });
    }

    public void requestNextPage() {
        if (mCanLoadMoreData && !mIsLoading) {
            // Load next page.
            loadNextPage();
        }
    }


    public void generateDataSetItems(List<TaskItem> taskItems) {
        // if result is less than page size, do not need to get more.
        mCanLoadMoreData = taskItems.size() >= TASK_PAGE_SIZE;

        // add taskItems loaded to original.
        mSkipCount += taskItems.size();
        mIsLoading = false;
        // A new list replaces the old one instead of growing it in place, so lists handed out
        // earlier are not changed by this append.
        List<TaskItem> items = new ArrayList(mTaskItems);
        items.addAll(taskItems);

        mTaskItems = items;

        // notify dataSet to regenerate items
        mItemDataSet.generateItems();

        // send event
        TaskLoadCompleteEvent loadCompleteEvent = new TaskLoadCompleteEvent(mTaskItems);
        EventBus.getDefault().post(loadCompleteEvent);
    }

    public List<TaskItem> getTaskItems() {
        return mTaskItems;
    }

    public void setTaskItems(List<TaskItem> taskItems) {
        mTaskItems = taskItems;
    }
}
