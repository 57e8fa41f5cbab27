/*
 * Loads the archived task list in two phases: completed tasks page by page, then archived tasks
 * page by page, all appended to one list. Each page response updates a skip count and a can-load
 * flag, rebuilds the data set and posts a completion event. Failures post an exception event
 * instead. A generation counter is bumped on every fresh load, so callbacks from an earlier load
 * drop their results.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskArchived;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoSession;
import co.eldador.app.fokoud.models.TaskItem;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.task.TaskNetworkController;
import co.eldador.app.newLayout.tasks.fokoudTask.event.TaskLoadCompleteEvent;
import co.eldador.app.newLayout.tasks.fokoudTask.event.TaskLoadExceptionEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TaskArchivedModelController {

    /**
     * Built with this controller so that it can read the task list and the loading flag during
     * rebuilds.
     */
    TaskArchivedDataSet mItemDataSet = new TaskArchivedDataSet(this);
    private List<TaskItem> mTaskItems = new ArrayList<>();
    private boolean mIsLoading;
    private boolean mCanLoadCompletedTasks;
    private boolean mCanLoadArchivedTasks;
    private int mCompletedTaskSkipCount = 0;
    private int mArchivedTaskSkipCount = 0;
    /**
     * Captured by each request; a callback whose captured value differs belongs to an earlier load
     * and is ignored. Example: a refresh while page one is pending moves the counter from 1 to 2,
     * so the old reply, carrying 1, returns early.
     */
    private int mRequestGeneration = 0;

    void loadCompletedTasks() {
        mRequestGeneration++;
        // Resets the list and both offsets so paging restarts from the first completed page.
        mTaskItems.clear();
        mCompletedTaskSkipCount = 0;
        mArchivedTaskSkipCount = 0;
        getCompletedTasksList();
    }

    private void loadArchivedTasks() {
        mArchivedTaskSkipCount = 0;
        getArchivedTasksList();
    }

    private void getCompletedTasksList() {
        // Set before the request so that loadNextPage will not start a second request alongside
        // it.
        mIsLoading = true;
        final int generation = mRequestGeneration;
        TaskNetworkController.getTasks(FokoSession.getInstance().getCurrentCommunityId(), "completed", FokoConstants.TASK_REQUEST_LIMIT, mCompletedTaskSkipCount, new NetworkCompletion<List<TaskItem>>() {
            @Override
            public void handleSuccess(List<TaskItem> taskItems) {
                if (generation != mRequestGeneration) return;
                calculateCompletedTask(taskItems);
            }

            @Override
            public void handleError(Throwable exception) {
                if (generation != mRequestGeneration) return;
                // A failure after the first page reports the error and keeps the existing items;
                // the completed flag stays set, so a later scroll retries the same offset.
                if (mCompletedTaskSkipCount > 0) {
                    mIsLoading = false;
                    EventBus.getDefault().post(new TaskLoadExceptionEvent(exception));
                    return;
                }
                // A failed first completed request falls through to archived tasks instead of
                // reporting an error.
                mCanLoadCompletedTasks = false;
                loadArchivedTasks();
            }
        });
    }

    private void getArchivedTasksList() {
        mIsLoading = true;
        final int generation = mRequestGeneration;
        TaskNetworkController.getArchivedTasks(FokoSession.getInstance().getCurrentCommunityId(), FokoConstants.TASK_REQUEST_LIMIT, mArchivedTaskSkipCount, new NetworkCompletion<List<TaskItem>>() {
            @Override
            public void handleSuccess(List<TaskItem> taskItems) {
                if (generation != mRequestGeneration) return;
                calculateArchivedTask(taskItems);
            }

            @Override
            public void handleError(Throwable exception) {
                if (generation != mRequestGeneration) return;
                mIsLoading = false;
                EventBus.getDefault().post(new TaskLoadExceptionEvent(exception));
            }
        });
    }

    // Pages through completed tasks first, then continues with archived ones
    private void loadNextPage() {
        // Does nothing while a request is pending or when neither can-load flag is set.
        if (!mIsLoading) {
            if (mCanLoadCompletedTasks) {
                getCompletedTasksList();
            } else if (mCanLoadArchivedTasks) {
                if (mArchivedTaskSkipCount == 0)
                    loadArchivedTasks();
                else
                    getArchivedTasksList();
            }
        }
    }

    private void calculateCompletedTask(List<TaskItem> taskItems) {
        // A full page (size at least the limit) means more may follow; a short page ends the
        // completed phase. Example: if the limit were 20, a page of 20 keeps paging with skip 20,
        // while a page of 7 enables archived paging.
        mCanLoadCompletedTasks = taskItems.size() >= FokoConstants.TASK_REQUEST_LIMIT;
        mCompletedTaskSkipCount += taskItems.size();
        mIsLoading = false;
        generateTaskList(taskItems);
        if (!mCanLoadCompletedTasks) mCanLoadArchivedTasks = true;
        // If there are no completed tasks at all, the archived phase starts at once instead of
        // showing an empty list.
        if (mTaskItems.size() == 0) {
            loadArchivedTasks();
        } else {
            generateDataSetItems();
        }
    }

    private void calculateArchivedTask(List<TaskItem> taskItems) {
        // The same full-page rule as the completed phase decides whether more archived pages are
        // fetched.
        mCanLoadArchivedTasks = taskItems.size() >= FokoConstants.TASK_REQUEST_LIMIT;
        mArchivedTaskSkipCount += taskItems.size();
        mIsLoading = false;
        generateTaskList(taskItems);
        generateDataSetItems();
    }

    private void generateTaskList(List<TaskItem> taskItems) {
        // Builds a new list rather than appending in place, so the list object handed to an
        // earlier completion event is not extended.
        List<TaskItem> tempTaskItems = new ArrayList<>(mTaskItems);
        tempTaskItems.addAll(taskItems);
        mTaskItems = tempTaskItems;
    }

    private void generateDataSetItems() {
        // The rebuild comes before the event so that subscribers see the updated rows.
        mItemDataSet.generateItems();
        EventBus.getDefault().post(new TaskLoadCompleteEvent(mTaskItems));
    }

    public void requestNextPage() {
        loadNextPage();
    }

    public List<TaskItem> getTaskItems() {
        return mTaskItems;
    }

    /**
     * Replaces the list without rebuilding the data set or posting an event.
     */
    public void setTaskItems(List<TaskItem> taskItems) {
        mTaskItems = taskItems;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    /**
     * Changes only the flag; it affects the next rebuild and whether loadNextPage proceeds.
     */
    public void setIsLoading(boolean isLoading) {
        mIsLoading = isLoading;
    }
}
