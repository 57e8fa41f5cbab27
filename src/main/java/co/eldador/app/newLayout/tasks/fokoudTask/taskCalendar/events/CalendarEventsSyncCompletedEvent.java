/*
 * Event object that bundles two lists of project ids with a flag telling subscribers whether the
 * sync was caused by a month change.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.events;

import java.util.List;

public class CalendarEventsSyncCompletedEvent {

    /**
     * The constructor stores the lists as given, so a caller that changes a list afterwards
     * changes what subscribers read.
     */
    private final List<String> mAssignedProjectIds;
    private final List<String> mReviewingProjectIds;
    private final boolean mIsMonthChanged;

    public CalendarEventsSyncCompletedEvent(List<String> assignedProjectIds, List<String> reviewingProjectIds,
                                            boolean isMonthChanged) {

        mAssignedProjectIds = assignedProjectIds;
        mReviewingProjectIds = reviewingProjectIds;
        mIsMonthChanged = isMonthChanged;
    }

    public List<String> getAssignedProjectIds() {

        return mAssignedProjectIds;
    }

    public List<String> getReviewingProjectIds() {

        return mReviewingProjectIds;
    }

    /**
     * Returns the month-change flag passed to the constructor.
     */
    public boolean isIsMonthChanged() {
        return mIsMonthChanged;
    }
}
