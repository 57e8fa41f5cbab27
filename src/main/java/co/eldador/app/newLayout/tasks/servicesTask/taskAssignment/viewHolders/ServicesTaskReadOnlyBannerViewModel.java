/*
 * Holds the fixed inputs for the read-only banner: start date, whether the due date is enforced,
 * and viewer type. All are set once in the constructor and read back through the protocol getters.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.viewHolders;

import co.eldador.app.FokoTypes;

import java.util.Date;

public class ServicesTaskReadOnlyBannerViewModel implements ServicesTaskReadOnlyBannerViewModelProtocol {

    private final boolean mIsEnforceDueDate;
    private final FokoTypes.ServicesTaskViewerType mViewerType;
    /**
     * May be null; the banner then shows no text for the assignee case.
     */
    private final Date mStartDate;

    public ServicesTaskReadOnlyBannerViewModel(Date startDate, boolean isEnforceDueDate, FokoTypes.ServicesTaskViewerType viewerType) {
        mViewerType = viewerType;
        mIsEnforceDueDate = isEnforceDueDate;
        mStartDate = startDate;
    }

    @Override
    public Date getStartDate() {
        return mStartDate;
    }

    @Override
    public boolean isEnforceDueDate() {
        return mIsEnforceDueDate;
    }

    @Override
    public FokoTypes.ServicesTaskViewerType getViewerType() {
        return mViewerType;
    }
}
