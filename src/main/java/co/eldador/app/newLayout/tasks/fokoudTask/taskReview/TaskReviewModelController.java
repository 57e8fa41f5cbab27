/*
 * Loads reviewing tasks for the current community one page at a time and accumulates them. After
 * each page it rebuilds the row data set and posts a completion event, and on failure it posts an
 * exception event. loadReviewTasks starts over at offset zero and bumps a generation counter, so
 * responses to superseded requests are dropped. requestNextPage fetches more only when no request
 * is running and the last page came back full.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskReview;

import co.eldador.app.FokoSession;
import co.eldador.app.fokoud.models.TaskItem;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.task.TaskNetworkController;
import co.eldador.app.newLayout.tasks.fokoudTask.event.TaskLoadCompleteEvent;
import co.eldador.app.newLayout.tasks.fokoudTask.event.TaskLoadExceptionEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TaskReviewModelController {
    /**
     * The data set keeps a back-reference to this controller and reads getTaskItems when it
     * rebuilds.
     */
    TaskReviewDataSet mItemDataSet = new TaskReviewDataSet(this);
    private static final int PAGE_SIZE = 20;
    private boolean mIsLoading;
    private int mSkipCount;
    private boolean mCanLoadMoreData;
    private List<TaskItem> mTaskItems = new ArrayList<>();
    /**
     * Each request captures this number, and a response whose captured number differs is ignored.
     */
    private int mRequestGeneration;

    void loadReviewTasks(){
        mRequestGeneration++;
        // The old list is cleared at once, but the rows are not rebuilt until the new first page
        // arrives, so the screen keeps showing old rows until then.
        mTaskItems.clear();
        mSkipCount = 0;
        getReviewTasks();
    }

    private void loadNextPage(){
        getReviewTasks();
    }

    private void getReviewTasks(){
        // While this flag is set, requestNextPage will not start another request; it is cleared
        // when a page arrives or the request fails.
        mIsLoading = true;
        final int generation = mRequestGeneration;

        TaskNetworkController.getTasks(FokoSession.getInstance().getCurrentCommunityId(), "reviewing", PAGE_SIZE, mSkipCount, new NetworkCompletion<List<TaskItem>>()
        {

            @Override
            public void handleSuccess(List<TaskItem> taskItems)
            {
                // A stale response leaves mIsLoading unchanged, because the newer request is still
                // in progress and will reset it.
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
                EventBus.getDefault().post(new TaskLoadExceptionEvent(error));
            }
        });
    }

    public void requestNextPage() {
        // mCanLoadMoreData starts false, so no further page is requested before the first page has
        // arrived.
        if (mCanLoadMoreData && mIsLoading == false) {
            loadNextPage();
        }
    }

    private void generateDataSetItems(List<TaskItem> taskItems) {
        // A full page of 20 allows another request, while a page of 7 stops paging. After pages of
        // 20 and 7 the skip count is 27.
        mCanLoadMoreData = taskItems.size() >= PAGE_SIZE;
        mSkipCount += taskItems.size();
        mIsLoading = false;
        // Appending builds a new list, so a list already posted with an earlier completion event
        // does not grow when later pages arrive.
        List<TaskItem> items = new ArrayList<>(mTaskItems);
        items.addAll(taskItems);
        mTaskItems = items;

        mItemDataSet.generateItems();
        EventBus.getDefault().post(new TaskLoadCompleteEvent(mTaskItems));
    }

    public List<TaskItem> getTaskItems() {
        return mTaskItems;
    }

    /**
     * Replaces the list without touching the skip count or the paging flags.
     */
    public void setTaskItems(List<TaskItem> mTaskItems) {
        this.mTaskItems = mTaskItems;
    }
}
