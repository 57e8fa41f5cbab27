/*
 * Loads assigned tasks for the current community in pages of 20 and keeps the accumulated list
 * that TaskAssignedDataSet reads. loadAssignedTasks starts over from the first page, while
 * requestNextPage continues from mSkipCount. Each successful page is appended, the data set is
 * regenerated and a TaskLoadCompleteEvent is posted; failures post a TaskLoadExceptionEvent. A
 * generation counter discards responses to requests made before the latest restart.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskAssigned;

import co.eldador.app.FokoSession;
import co.eldador.app.fokoud.models.TaskItem;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.task.TaskNetworkController;
import co.eldador.app.newLayout.tasks.fokoudTask.event.TaskLoadCompleteEvent;
import co.eldador.app.newLayout.tasks.fokoudTask.event.TaskLoadExceptionEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TaskAssignedModelController {

    /**
     * The page size sent with each request, and also the threshold for judging whether more pages
     * exist.
     */
    private static final int PAGE_SIZE = 20;

    // Can we load more data
    private boolean mCanLoadMoreData;

    // Are we loading data
    private boolean mIsLoading;

    // Pagination data
    private int mSkipCount;

    // Incremented on each refresh so responses to earlier requests are dropped
    private int mLoadGeneration;

    /**
     * Replaced with a new list on each page rather than appended to in place.
     */
    private List<TaskItem> mTaskItems;

    // Datasets
    final TaskAssignedDataSet mItemDataSet;

    public TaskAssignedModelController () {
        mItemDataSet = new TaskAssignedDataSet(this);
        mTaskItems = new ArrayList<>();
        mSkipCount = 0;
    }

    /************************************************************************
     * INITIAL DATA LOAD
     ************************************************************************/

    void loadAssignedTasks() {
        // Clear data
        mTaskItems.clear();
        mSkipCount = 0;

        // Bumping the generation makes callbacks from any request still in flight return early.
        // Example: page two is in flight at generation 1 and a refresh moves the counter to 2;
        // when page two returns, 1 != 2, so it is dropped instead of being appended after the
        // reset.
        mLoadGeneration++;

        // Load tasks
        getAssignedTasks();
    }

    /************************************************************************
     * LOAD NEXT PAGE
     ************************************************************************/

    private void loadNextPage() {
        getAssignedTasks();
    }

    private void getAssignedTasks() {
        mIsLoading = true;
        // Captured per request so each callback can compare it with the counter as it stands when
        // the response arrives.
        final int generation = mLoadGeneration;

        TaskNetworkController.getTasks(FokoSession.getInstance().getCurrentCommunityId(),
                "assigned", PAGE_SIZE, mSkipCount, new NetworkCompletion<List<TaskItem>>() {
            @Override
            public void handleSuccess(List<TaskItem> taskItems) {
                if (generation != mLoadGeneration) {
                    return;
                }
                generateDataSetItems(taskItems);
            }

            @Override
            public void handleError(Throwable exception) {
                if (generation != mLoadGeneration) {
                    return;
                }
                mIsLoading = false;
                EventBus.getDefault().post(new TaskLoadExceptionEvent(exception));
            }
        });
    }

    public void requestNextPage() {
        // Guards against overlapping page loads and against requesting past the last page.
        if (mCanLoadMoreData && !mIsLoading) {
            // Load data
            loadNextPage();
        }
    }

    /************************************************************************
     * UI BINDING UTILITIES
     ************************************************************************/

    private void generateDataSetItems(List<TaskItem> taskItems) {
        // A full page means more may follow. Example: a first page of 20 items sets this true and
        // the skip count to 20; a second page of 7 sets it false and the skip count to 27.
        mCanLoadMoreData = (taskItems.size() >= PAGE_SIZE);
        mSkipCount += taskItems.size();
        mIsLoading = false;

        // Copy the existing task items and append the newly loaded page
        List<TaskItem> taskList = new ArrayList<>(mTaskItems);
        taskList.addAll(taskItems);
        mTaskItems = taskList;
        // Rows are rebuilt before the event is posted, so the fragment's notifyDataSetChanged sees
        // the new rows.
        mItemDataSet.generateItems();

        EventBus.getDefault().post(new TaskLoadCompleteEvent(mTaskItems));
    }

    public List<TaskItem> getTaskItems() {
        return mTaskItems;
    }

    public void setTaskItems(List<TaskItem> taskItems) {
        this.mTaskItems = taskItems;
    }
}
