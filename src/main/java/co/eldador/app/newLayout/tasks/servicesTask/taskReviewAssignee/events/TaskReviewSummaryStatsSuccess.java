/*
 * Success event that carries one flag telling whether the stats load it reports was the initial
 * load.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.events;

public class TaskReviewSummaryStatsSuccess {

    private final boolean mIsInitialLoad;

    public TaskReviewSummaryStatsSuccess(boolean isInitialLoad) {
        mIsInitialLoad = isInitialLoad;
    }

    public boolean isInitialLoad() {
        return mIsInitialLoad;
    }
}
