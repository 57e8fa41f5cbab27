/*
 * Keeps the checklist items of one task assignment, loads them page by page through
 * ServicesTaskNetworkController and rebuilds the ServicesTaskAssignmentDataSet after each page.
 * Results go out on the EventBus as success or error events. A map from item id to a completion
 * flag is rebuilt from loaded items and patched from saved requests; from it the LiveData flag for
 * "all items done" is recomputed. Saving results refetches the whole list from offset 0. The
 * read-only banner choice depends on viewer type and the enforced due date.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignment;

import androidx.lifecycle.MutableLiveData;

import co.eldador.app.FokoLiveData;
import co.eldador.app.FokoTypes;
import co.eldador.app.fokoud.models.File;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.task.servicesTask.ServicesTaskNetworkController;
import co.eldador.app.network.task.servicesTask.request.AssignmentResult;
import co.eldador.app.network.task.servicesTask.request.ServicesTaskSaveAssignmentResultRequest;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskAssignmentItem;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskAssignmentResponse;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskScheduleDetails;
import co.eldador.app.newLayout.events.NetworkErrorEvent;
import co.eldador.app.newLayout.events.NetworkSuccessEvent;
import co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.event.SaveTaskAssignmentResultErrorEvent;
import co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.event.SubmitTaskErrorEvent;
import co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.event.SubmitTaskSuccessEvent;
import co.eldador.app.utilities.DateUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import retrofit.client.Response;

public class ServicesTaskAssignmentModelController {

    public String mTaskId;
    public String mAssignmentId;
    public int mSkipCount;
    public boolean mCanLoadMoreData;
    public boolean mIsLoading;
    /**
     * Page size sent with each fetch; after a save it is set to the number of known items so the
     * reload fetches them in one request.
     */
    public int mRequestLimit = 20;
    public List<ServicesTaskAssignmentItem> mAssignmentItems = new ArrayList<>();
    public ServicesTaskAssignmentDataSet mItemDataSet;
    public String mTaskStatus;
    public FokoTypes.ServicesTaskViewerType mViewerType;

    private final ServicesTaskScheduleDetails mScheduleDetails;
    private final String mAssigneeName;
    /**
     * Recomputed by checkAllTaskItemCompleted whenever the result map changes.
     */
    private final MutableLiveData<Boolean> mIsAllTaskItemCompleted;
    /**
     * Item id to completion flag; a duplicate id simply overwrites the earlier entry.
     */
    private final HashMap<String, Boolean> mAssignmentResultMap;
    private ServicesTaskAssignmentResponse mTaskAssignmentResponse;
    private MutableLiveData<FokoLiveData<List<File>>> mImages;


    public ServicesTaskAssignmentModelController(String taskId,
                                                 String assignmentId,
                                                 String assigneeName,
                                                 ServicesTaskScheduleDetails scheduleDetails,
                                                 FokoTypes.ServicesTaskViewerType viewerType) {
        mTaskId = taskId;
        mAssignmentId = assignmentId;
        mAssigneeName = assigneeName;
        mScheduleDetails = scheduleDetails;
        mViewerType = viewerType;
        mSkipCount = 0;
        mItemDataSet = new ServicesTaskAssignmentDataSet(this);
        mIsAllTaskItemCompleted = new MutableLiveData<>();
        mAssignmentResultMap = new HashMap<>();
        // Images stay in LOADING with null data until loadImages is called.
        mImages = new MutableLiveData<>(new FokoLiveData<>(null, null , FokoLiveData.State.LOADING));
    }

    /**
     * Does not reset mSkipCount itself; callers must set it first, as saveAssignmentResult does,
     * or the refetch continues from the old offset into an emptied list.
     */
    void loadAssignmentItems() {
        mAssignmentItems.clear();
        mAssignmentResultMap.clear();
        getTaskAssignment();
    }

    public void requestNextPage() {
        // mIsLoading is reset after a successful page and after an error, so paging can
        // resume once a failed request has finished.
        if (mCanLoadMoreData && !mIsLoading) {
            loadNextPage();
        }
    }

    private void loadNextPage() {
        getTaskAssignment();
    }

    /**
     * Sets mIsLoading before the request; it is cleared in generateTaskItemsDataSet on success or
     * in handleError on failure.
     */
    public void getTaskAssignment() {
        mIsLoading = true;
        ServicesTaskNetworkController.getTaskAssignment(mTaskId, mAssignmentId, mRequestLimit, mSkipCount,
                new NetworkCompletion<ServicesTaskAssignmentResponse>() {
                    @Override
                    public void handleSuccess(ServicesTaskAssignmentResponse taskAssignmentResponse) {
                        mTaskAssignmentResponse = taskAssignmentResponse;
                        mTaskStatus = taskAssignmentResponse.getStatus();
                        generateTaskItemsDataSet(taskAssignmentResponse.getItems());
                    }

                    @Override
                    public void handleError(Throwable error) {
                        mIsLoading = false;
                        EventBus.getDefault().post(new NetworkErrorEvent(error));
                    }
                });
    }

    public void generateTaskItemsDataSet(List<ServicesTaskAssignmentItem> list) {
        // Compares against the literal 20 rather than mRequestLimit: a page of 20 items leaves
        // paging open and advances mSkipCount to 20, while a page of 7 closes it.
        mCanLoadMoreData = list.size() >= 20;
        mSkipCount += list.size();
        mIsLoading = false;
        // Builds a fresh list instead of appending in place, so a list reference taken earlier
        // from getTaskAssignmentItemList keeps its old contents.
        List<ServicesTaskAssignmentItem> newList = new ArrayList<>();
        newList.addAll(mAssignmentItems);
        newList.addAll(list);
        mAssignmentItems = newList;
        generateDataSetItems();
    }

    public void loadImages(List<File> images) {
        mImages.setValue(new FokoLiveData<>(images, null, FokoLiveData.State.READY));
    }

    public MutableLiveData<FokoLiveData<List<File>>> getImages() {
        return mImages;
    }

    /**
     * Replaces the LiveData object itself, so observers attached to the previous instance get no
     * further updates.
     */
    public void setImages(MutableLiveData<FokoLiveData<List<File>>> images) {
        this.mImages = images;
    }

    public ServicesTaskAssignmentResponse getTaskAssignmentResponse() {
        return mTaskAssignmentResponse;
    }

    public List<ServicesTaskAssignmentItem> getTaskAssignmentItemList() {
        return mAssignmentItems;
    }

    /**
     * The result map and completion flag are updated before the data set is built and before
     * NetworkSuccessEvent is posted.
     */
    public void generateDataSetItems() {
        generateAssignmentResultMap(mAssignmentItems);
        mItemDataSet.generateDataSet(mViewerType);
        EventBus.getDefault().post(new NetworkSuccessEvent());
    }

    public void saveAssignmentResult(final ServicesTaskSaveAssignmentResultRequest assignmentRequest) {
        ServicesTaskNetworkController.saveAssignmentResult(mTaskId, mAssignmentId, assignmentRequest,
                new NetworkCompletion<Response>() {

                    @Override
                    protected void handleSuccess(Response result) {
                        updateAssignmentResultMap(assignmentRequest);
                        // Map size is read before loadAssignmentItems clears the map; with 35
                        // known items the reload asks for 35 from offset 0.
                        mRequestLimit = mAssignmentResultMap.size();
                        mSkipCount = 0;
                        loadAssignmentItems();
                    }

                    @Override
                    protected void handleError(Throwable error) {
                        // The attempted values are kept in the map even though the save failed, so
                        // the completion flag reflects them.
                        updateAssignmentResultMap(assignmentRequest);
                        EventBus.getDefault().post(new SaveTaskAssignmentResultErrorEvent(error));
                    }
                });
    }

    public void submitTask() {
        // Sends a new request built with true through the same save endpoint; it only posts events
        // and does not reload items.
        ServicesTaskNetworkController.saveAssignmentResult(mTaskId, mAssignmentId, new ServicesTaskSaveAssignmentResultRequest(true),
                new NetworkCompletion<Response>() {
                    @Override
                    protected void handleSuccess(Response result) {
                        EventBus.getDefault().post(new SubmitTaskSuccessEvent());
                    }

                    @Override
                    protected void handleError(Throwable error) {
                        EventBus.getDefault().post(new SubmitTaskErrorEvent(error));
                    }
                }
        );
    }

    private void generateAssignmentResultMap(List<ServicesTaskAssignmentItem> assignmentItems) {
        for (ServicesTaskAssignmentItem item : assignmentItems) {
            // Any non-null result value counts as complete here; item.getResult() must be non-null
            // for every item.
            mAssignmentResultMap.put(item.getId(), item.getResult().getValue() != null);
        }
        checkAllTaskItemCompleted();
    }

    private void updateAssignmentResultMap(ServicesTaskSaveAssignmentResultRequest assignmentRequest) {
        for (AssignmentResult item : assignmentRequest.getItems()) {
            // Only a Boolean true counts as complete here; null or a non-Boolean value such as
            // text is stored as false.
            mAssignmentResultMap.put(item.getItemId(), isTaskItemCompleted(item.getResult()));
        }
        checkAllTaskItemCompleted();
    }

    private Boolean isTaskItemCompleted(Object value) {
        if (value != null && value instanceof Boolean) {
            return (Boolean) value;
        }
        return false;
    }

    private void checkAllTaskItemCompleted() {
        boolean isAllTaskCompleted;
        boolean isTaskStatusCompleted = mTaskStatus != null &&
                mTaskStatus.equals(FokoTypes.ServicesTaskStatus.COMPLETED.toString());
        // A task status equal to COMPLETED overrides the per-item flags, so the result is true
        // even with unfinished items.
        if (isTaskStatusCompleted) {
            isAllTaskCompleted = true;
        } else if (mAssignmentResultMap.containsValue(false)) {
            isAllTaskCompleted = false;
        } else if (new HashSet<>(mAssignmentResultMap.values()).size() == 1) {
            isAllTaskCompleted = true;
        } else {
            isAllTaskCompleted = false;
        }
        // postValue lets this run from any thread; observers see only the latest value if several
        // are posted quickly.
        mIsAllTaskItemCompleted.postValue(isAllTaskCompleted);
    }

    /**
     * Assignees get the banner only past an enforced due date, reviewers never, and any other
     * viewer type, including null, always.
     */
    public boolean canAddReadOnlyBanner() {
        if (mViewerType == FokoTypes.ServicesTaskViewerType.ASSIGNEE) {
            return checkDueDate();
        } else if (mViewerType == FokoTypes.ServicesTaskViewerType.REVIEWER) {
            return false;
        }
        return true;
    }

    private boolean checkDueDate() {
        // Short-circuits when there is no schedule or no enforcement, so DateUtils.isPast is not
        // called in those cases.
        return isEnforceDueDate() && DateUtils.isPast(getDueDate());
    }

    public void removeReadOnlyBanner() {
        mItemDataSet.removeAllItemsByType(ServicesTaskAssignmentDataSet.Types.ReadOnlyBanner);
    }

    public Date getDueDate() {
        return mScheduleDetails != null ? mScheduleDetails.getDueDate() : null;
    }

    public Date getStartDate() {
        return mScheduleDetails != null ? mScheduleDetails.getStartDate() : null;
    }

    public boolean isEnforceDueDate() {
        return mScheduleDetails != null && mScheduleDetails.isEnforceDueDate();
    }

    public String getAssigneeName() {
        return mAssigneeName;
    }

    public boolean isPastEnforcedDueDate() {
        return checkDueDate();
    }

    public MutableLiveData<Boolean> isAllTaskItemCompleted() {
        return mIsAllTaskItemCompleted;
    }
}
