/*
 * Holds the task screen's tab state: the ordered tab list, the tab last loaded and which tab type
 * to open. createTabModel appends five tabs in a fixed order (calendar, assigned, reviewing,
 * scheduled, archived), each pairing a fragment with a title read from the given context's
 * resources. TaskFragment reads tabs by index and maps indexes to TaskTabType ordinals.
 */
package co.eldador.app.newLayout.tasks.fokoudTask;

import android.content.Context;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.newLayout.TabDetails;
import co.eldador.app.newLayout.tasks.fokoudTask.taskArchived.TaskArchivedFragment;
import co.eldador.app.newLayout.tasks.fokoudTask.taskAssigned.TaskAssignedFragment;
import co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.TaskCalendarFragment;
import co.eldador.app.newLayout.tasks.fokoudTask.taskReview.TaskReviewFragment;
import co.eldador.app.newLayout.tasks.fokoudTask.taskScheduled.TaskScheduledFragment;

import java.util.ArrayList;

public class TaskModelController {
    /**
     * getTabList returns this list itself rather than a copy, so callers see and can change the
     * same list.
     */
    private final ArrayList<TabDetails> tabList = new ArrayList<TabDetails>();
    private TabDetails currentTab;
    /**
     * Starts at CALENDAR until TaskFragment records a selection or setTabSelected overrides it.
     */
    private FokoTypes.TaskTabType mDefaultTabOption = FokoTypes.TaskTabType.CALENDAR;

    TaskModelController() {
    }

    void addTab(TabDetails tab) {
        tabList.add(tab);
    }

    TabDetails getTab(int tabIndex) {
        // Throws IndexOutOfBoundsException for an index outside the list, which includes any index
        // before createTabModel has run.
        return tabList.get(tabIndex);
    }

    ArrayList<TabDetails> getTabList() {
        return this.tabList;
    }

    public TabDetails getCurrentTab() {
        return this.currentTab;
    }

    void setCurrentTab(TabDetails tab) {
        this.currentTab = tab;
    }

    public FokoTypes.TaskTabType getDefaultTabOption() {
        return mDefaultTabOption;
    }

    public void setDefaultTabOption(FokoTypes.TaskTabType defaultTabOption) {
        mDefaultTabOption = defaultTabOption;
    }

    /**
     * Not idempotent: each call appends another five tabs, so callers check for an empty list
     * first.
     */
    void createTabModel(Context context) {
        TabDetails tabCalendar = new TabDetails();
        // The stored fragment acts as a template: TaskFragment creates a new instance of its class
        // on each load and falls back to this one.
        tabCalendar.mFragment = TaskCalendarFragment.newInstance();
        tabCalendar.mTabName = context.getResources().getString(R.string.title_calendar);
        addTab(tabCalendar);

        TabDetails tabAssigned = new TabDetails();
        tabAssigned.mFragment = TaskAssignedFragment.newInstance();
        tabAssigned.mTabName = context.getResources().getString(R.string.assigned);
        addTab(tabAssigned);

        TabDetails tabReviewing = new TabDetails();
        tabReviewing.mFragment = TaskReviewFragment.newInstance();
        tabReviewing.mTabName = context.getResources().getString(R.string.reviewing);
        addTab(tabReviewing);

        TabDetails tabScheduling = new TabDetails();
        tabScheduling.mFragment = TaskScheduledFragment.newInstance();
        tabScheduling.mTabName = context.getResources().getString(R.string.title_scheduled);
        addTab(tabScheduling);

        TabDetails tabArchived = new TabDetails();
        tabArchived.mFragment = TaskArchivedFragment.newInstance();
        tabArchived.mTabName = context.getResources().getString(R.string.archived);
        addTab(tabArchived);
    }

}
