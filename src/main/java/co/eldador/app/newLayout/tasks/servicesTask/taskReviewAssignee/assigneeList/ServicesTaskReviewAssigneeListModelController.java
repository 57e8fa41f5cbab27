/*
 * Loads the review assignees of one task page by page and keeps the state the list is built from.
 * loadTaskReviewAssignees starts over, requestNextPage adds a page when allowed, and both go
 * through getTaskReviewAssignees. Its success path appends the page, regroups all entries by user
 * and has the owned data set rebuild its rows before posting LoadAssigneesCompletedEvent. Failures
 * post NetworkErrorEvent. The data set reads task values and the grouped map back through the
 * getters here.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.assigneeList;

import co.eldador.app.FokoTypes;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.task.servicesTask.ServicesTaskNetworkController;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskReviewAssigneeListResponse;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskReviewAssigneeResponse;
import co.eldador.app.newLayout.events.NetworkErrorEvent;
import co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.assigneeList.events.LoadAssigneesCompletedEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ServicesTaskReviewAssigneeListModelController {

    private final String mTaskId;
    private final String mTaskTitle;
    private final String mAssigneeCount;
    private final FokoTypes.ServicesTaskStatus mTaskStatus;
    private final FokoTypes.ServicesTaskViewerType mViewerType;

    /**
     * Created in the constructor with this controller as its source. The fragment hands it to the
     * adapter.
     */
    public ServicesTaskReviewAssigneeListDataSet mItemDataSet;

    private List<ServicesTaskReviewAssigneeResponse> mAssigneeList;
    /**
     * Null until the first page succeeds, then rebuilt from mAssigneeList after each page.
     */
    private LinkedHashMap<String, List<ServicesTaskReviewAssigneeResponse>> mAssigneesMap;

    /**
     * Offset for the next request, equal to the number of entries received since the last reset.
     */
    private int mSkipCount;
    /**
     * Bumped by every fresh load. Each request captures the value so that callbacks from an older
     * load can be recognised and dropped.
     */
    private int mLoadGeneration;
    private boolean mIsLoading;
    private boolean mCanLoadMoreData;

    public ServicesTaskReviewAssigneeListModelController(String taskId, String taskTitle, String assigneeCount, FokoTypes.ServicesTaskStatus taskStatus, FokoTypes.ServicesTaskViewerType viewerType) {

        mTaskId = taskId;
        mTaskTitle = taskTitle;
        mAssigneeCount = assigneeCount;
        mTaskStatus = taskStatus;
        mViewerType = viewerType;

        mItemDataSet = new ServicesTaskReviewAssigneeListDataSet(this);
        mAssigneeList = new ArrayList<ServicesTaskReviewAssigneeResponse>();
    }

    void loadTaskReviewAssignees() {

        // Resetting the list and offset before bumping the generation makes the next success start
        // from the first page. Any reply still in flight from before is discarded.
        mAssigneeList.clear();
        mSkipCount = 0;
        mLoadGeneration++;

        getTaskReviewAssignees();
    }

    private void loadNextPage() {

        getTaskReviewAssignees();
    }

    public void getTaskReviewAssignees() {

        mIsLoading = true;
        final int generation = mLoadGeneration;

        // 20 is the page size. generateDataSetItems uses the same number to decide whether another
        // page may exist.
        ServicesTaskNetworkController.getTaskReviewAssignees(mTaskId, mTaskStatus, 20, mSkipCount, new NetworkCompletion<ServicesTaskReviewAssigneeListResponse>() {
            @Override
            public void handleSuccess(ServicesTaskReviewAssigneeListResponse servicesTaskReviewAssigneeListResponse) {

                // A stale reply leaves mIsLoading alone, since the newer request set it and still
                // owns it.
                if (generation != mLoadGeneration) {
                    return;
                }
                generateDataSetItems(servicesTaskReviewAssigneeListResponse.getAssignees());
            }

            @Override
            public void handleError(Throwable e) {
                if (generation == mLoadGeneration) {
                    mIsLoading = false;
                }
                // The error event is posted even when the request is stale.
                EventBus.getDefault().post(new NetworkErrorEvent(e));
            }
        });
    }

    public void requestNextPage() {

        if (mCanLoadMoreData && !mIsLoading) {

            loadNextPage();
        }
    }

    private void generateDataSetItems(List<ServicesTaskReviewAssigneeResponse> assignees) {

        if (assignees != null) {
            // Example: a first page of 20 sets this to true and mSkipCount to 20. A second page of
            // 7 sets it to false and mSkipCount to 27, so requestNextPage stops asking.
            mCanLoadMoreData = assignees.size() >= 20 ? true : false;

            mSkipCount += assignees.size();

            // The merged list is built in a new ArrayList and then swapped in, so the previous
            // list object is left unchanged.
            List<ServicesTaskReviewAssigneeResponse> tempAssigneeList = new ArrayList<ServicesTaskReviewAssigneeResponse>(mAssigneeList);
            tempAssigneeList.addAll(assignees);

            mAssigneeList = tempAssigneeList;

            // Grouping must come before the data-set rebuild, which reads mAssigneesMap through
            // getAssigneesMap.
            mAssigneesMap = getGroupedAssigneeList();

            mItemDataSet.generateDataSetItems();

            mIsLoading = false;

            EventBus.getDefault().post(new LoadAssigneesCompletedEvent());
        }
    }

    // Groups the assignee entries by user id, keeping the order of first appearance
    private LinkedHashMap<String, List<ServicesTaskReviewAssigneeResponse>> getGroupedAssigneeList() {

        LinkedHashMap<String, List<ServicesTaskReviewAssigneeResponse>> tempMap = new LinkedHashMap<String, List<ServicesTaskReviewAssigneeResponse>>();

        for (ServicesTaskReviewAssigneeResponse assignee : mAssigneeList) {

            // Entries for the same user from different pages fall into one group, since grouping
            // runs over the whole accumulated list.
            String userId = assignee.getUser().getId();

            if (tempMap.containsKey(userId)) {

                tempMap.get(userId).add(assignee);
            } else {

                List<ServicesTaskReviewAssigneeResponse> places = new ArrayList<ServicesTaskReviewAssigneeResponse>();
                places.add(assignee);
                tempMap.put(userId, places);
            }
        }

        return tempMap;
    }

    public LinkedHashMap<String, List<ServicesTaskReviewAssigneeResponse>> getAssigneesMap() {

        return mAssigneesMap;
    }

    public void setAssigneesMap(LinkedHashMap<String, List<ServicesTaskReviewAssigneeResponse>> assigneesMap) {

        mAssigneesMap = assigneesMap;
    }

    public void setAssigneeList(List<ServicesTaskReviewAssigneeResponse> assigneeList) {

        mAssigneeList = assigneeList;
    }

    public List<ServicesTaskReviewAssigneeResponse> getAssigneeList() {

        return mAssigneeList;
    }

    public FokoTypes.ServicesTaskStatus getTaskStatus() {

        return mTaskStatus;
    }

    public String getAssigneeCount() {

        return mAssigneeCount;
    }

    public String getTaskId() {

        return mTaskId;
    }

    public String getTaskTitle() {

        return mTaskTitle;
    }

    public FokoTypes.ServicesTaskViewerType getViewerType() {

        return mViewerType;
    }

}
