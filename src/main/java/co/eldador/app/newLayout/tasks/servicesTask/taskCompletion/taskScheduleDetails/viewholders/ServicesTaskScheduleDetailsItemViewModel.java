/*
 * Immutable value holder for the description, date and due-date-enforcement flag that a
 * schedule-detail row displays. The values are set once in the constructor and returned unchanged
 * by the protocol getters.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskScheduleDetails.viewholders;

import java.util.Date;

public class ServicesTaskScheduleDetailsItemViewModel implements ServicesTaskScheduleDetailsItemViewModelProtocol {

    private final String mDescription;

    /**
     * Stored by reference, so changes made afterwards to the caller's Date show through getDate.
     */
    private final Date mDate;

    private final boolean mIsEnforceDueDate;

    public ServicesTaskScheduleDetailsItemViewModel(String description, Date date, boolean isEnforceDueDate) {
        mDescription = description;
        mDate = date;
        mIsEnforceDueDate = isEnforceDueDate;
    }

    @Override
    public String getDescription() {
        return mDescription;
    }

    @Override
    public Date getDate() {
        return mDate;
    }

    @Override
    public boolean isEnforceDueDate() {
        return mIsEnforceDueDate;
    }
}
