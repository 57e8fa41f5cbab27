/*
 * Loads a services task list page by page from ServicesTaskNetworkController and keeps the
 * accumulated items for the data set that each subclass returns from getDataSet. loadTaskList
 * starts over and requestNextPage appends the next page, and both go through loadTasks. The
 * loadTasks callback hands results to generateDataSetItems, which grows the list, asks the data
 * set to rebuild its rows and posts NetworkSuccessEvent; failures post NetworkErrorEvent. The skip
 * count, loading flag, more-data flag and load generation are state shared across these calls, and
 * the task role must be set before the first load because it is sent with every request.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoTypes;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.task.servicesTask.ServicesTaskNetworkController;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskItem;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskListResponse;
import co.eldador.app.newLayout.events.NetworkErrorEvent;
import co.eldador.app.newLayout.events.NetworkSuccessEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public abstract class ServicesTaskListModelControllerProtocol {
    private boolean mCanLoadMoreData;
    /**
     * Each page replaces this with a fresh copy, so a list taken earlier from getTaskItems keeps
     * its old items, but loadTaskList clears the current list in place.
     */
    public List<ServicesTaskItem> mTaskItems = new ArrayList<>();
    private boolean mIsLoading;
    private FokoTypes.TaskRole mTaskRole;
    private int mSkipCount;
    /**
     * Bumped by each loadTaskList so that callbacks from requests issued before it are ignored;
     * the chained assignee request in generateDataSetItems keeps the current generation.
     */
    private int mLoadGeneration;

    protected void loadTasks() {
        mIsLoading = true;
        // Captured now so the callback can tell whether a restart happened while this request was
        // in flight.
        final int generation = mLoadGeneration;
        ServicesTaskNetworkController.getTaskList(getTaskRole(), FokoConstants.TASK_REQUEST_LIMIT, mSkipCount,
                getDataSet().getTaskListType(), new NetworkCompletion<ServicesTaskListResponse>() {
                    @Override
                    protected void handleSuccess(ServicesTaskListResponse body) {
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        generateDataSetItems(body.getTasks());
                    }

                    @Override
                    protected void handleError(Throwable t) {
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        mIsLoading = false;
                        EventBus.getDefault().post(new NetworkErrorEvent(t));
                    }
                });
    }

    public void requestNextPage() {
        if (mCanLoadMoreData && !mIsLoading) {
            loadTasks();
        }
    }

    public void loadTaskList() {
        mLoadGeneration++;
        mTaskItems.clear();
        mSkipCount = 0;
        loadTasks();
    }

    protected void generateDataSetItems(List<ServicesTaskItem> newTaskItems) {
        // A page as long as the limit means more may follow: with a limit of 20, a page of 20
        // moves the skip count from 0 to 20 and keeps paging on, while a page of 7 stops it.
        mCanLoadMoreData = newTaskItems.size() >= FokoConstants.TASK_REQUEST_LIMIT;
        mSkipCount += newTaskItems.size();
        mIsLoading = false;

        if (getDataSet().getTaskListType() == ServicesTaskListFragment.TaskListType.SCHEDULED) {
            List<ServicesTaskItem> existingTaskItems = new ArrayList<>(mTaskItems);
            for (ServicesTaskItem taskItem : newTaskItems) {
                taskItem.setTaskRole(getTaskRole());
                existingTaskItems.add(taskItem);
            }
            mTaskItems = existingTaskItems;

            // Once all created tasks are loaded, continue with the assigned ones
            if (getTaskRole() == FokoTypes.TaskRole.CREATOR && !mCanLoadMoreData) {
                setTaskRole(FokoTypes.TaskRole.ASSIGNEE);
                mSkipCount = 0;
                loadTasks();
                return;
            }
        } else {
            List<ServicesTaskItem> existingTaskItems = new ArrayList<>(mTaskItems);
            existingTaskItems.addAll(newTaskItems);
            mTaskItems = existingTaskItems;
        }

        getDataSet().generateItems();
        EventBus.getDefault().post(new NetworkSuccessEvent());
    }

    public List<ServicesTaskItem> getTaskItems() {
        return mTaskItems;
    }

    public void setTaskRole(FokoTypes.TaskRole taskRole) {
        mTaskRole = taskRole;
    }

    public FokoTypes.TaskRole getTaskRole() {
        return mTaskRole;
    }

    public abstract ServicesTaskListDataSetProtocol getDataSet();
}
