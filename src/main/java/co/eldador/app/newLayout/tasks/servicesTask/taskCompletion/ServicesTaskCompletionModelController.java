/*
 * Holds the completion screen's tab state: a list of TabDetails and the current tab, plus the task
 * values each tab's fragment needs. createTabModel fills the list with a SUMMARY tab and a
 * SCHEDULE tab. The fragment reads the list to build its tab bar, sets the current tab on
 * selection and asks getFragmentNewInstance for a fresh fragment for that tab.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion;

import androidx.fragment.app.Fragment;

import co.eldador.app.FokoTypes;
import co.eldador.app.newLayout.TabDetails;
import co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.ServicesTaskDetailsFragment;
import co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskScheduleDetails.ServicesTaskScheduleDetailsFragment;

import java.util.ArrayList;
import java.util.Date;

public class ServicesTaskCompletionModelController {

    private final String mTaskId;
    private final String mTaskTitle;
    private final String mAssignmentId;
    private TabDetails mCurrentTab;
    /**
     * getTabList hands this list out directly, so callers see and share the same list.
     */
    private final ArrayList<TabDetails> mTabList;
    private final Date mStartDate;
    private final FokoTypes.ServicesTaskViewerType mViewerType;

    ServicesTaskCompletionModelController(String taskId
            , String taskTitle
            , String assignmentId
            , Date startDate
            , FokoTypes.ServicesTaskViewerType viewerType) {
        mTaskId = taskId;
        mTaskTitle = taskTitle;
        mAssignmentId = assignmentId;
        mStartDate = startDate;
        mViewerType = viewerType;
        mTabList = new ArrayList<>();
    }

    void addTab(TabDetails tabDetails) {
        mTabList.add(tabDetails);
    }

    TabDetails getTab(int index) {
        // Throws IndexOutOfBoundsException for an index outside the list.
        return mTabList.get(index);
    }

    ArrayList<TabDetails> getTabList() {
        return mTabList;
    }

    public TabDetails getCurrentTab() {
        // Defaults to the first tab on the first call. If createTabModel has not run, the list is
        // empty and this throws IndexOutOfBoundsException.
        if (mCurrentTab == null) {
            mCurrentTab = mTabList.get(0);
        }
        return mCurrentTab;
    }

    void setCurrentTab(TabDetails currentTab) {
        mCurrentTab = currentTab;
    }

    /**
     * Order matters: SUMMARY is index 0 and the default tab, SCHEDULE is index 1, and tab bar
     * positions follow these indexes.
     */
    void createTabModel() {
        TabDetails summaryTab = new TabDetails();
        summaryTab.mFragment = getTaskDetailsFragment();
        summaryTab.mTabName = FokoTypes.ServicesTaskSummaryTabType.SUMMARY.toString();
        summaryTab.mTaskSummaryTabType = FokoTypes.ServicesTaskSummaryTabType.SUMMARY;
        addTab(summaryTab);

        TabDetails scheduleTab = new TabDetails();
        scheduleTab.mFragment = getTaskScheduleDetailsFragment();
        scheduleTab.mTabName = FokoTypes.ServicesTaskSummaryTabType.SCHEDULE.toString();
        scheduleTab.mTaskSummaryTabType = FokoTypes.ServicesTaskSummaryTabType.SCHEDULE;
        addTab(scheduleTab);
    }

    public Fragment getFragmentNewInstance() {
        TabDetails toBeLoadedTab = getCurrentTab();
        // SUMMARY and SCHEDULE each get a new fragment instead of the one stored in mFragment, and
        // any other type falls through to the stored fragment. A null type would throw
        // NullPointerException at the switch.
        switch (toBeLoadedTab.mTaskSummaryTabType) {
            case SUMMARY:
                return getTaskDetailsFragment();
            case SCHEDULE:
                return getTaskScheduleDetailsFragment();
        }
        return toBeLoadedTab.mFragment;
    }

    private ServicesTaskDetailsFragment getTaskDetailsFragment() {
        return new ServicesTaskDetailsFragment(mTaskId, mTaskTitle, mAssignmentId, mViewerType);
    }

    private ServicesTaskScheduleDetailsFragment getTaskScheduleDetailsFragment() {
        return new ServicesTaskScheduleDetailsFragment(mTaskId);
    }
}
