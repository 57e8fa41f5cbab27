/*
 * Holds the state behind the services-task tabs: an ordered list of TabDetails and the tab last
 * loaded. createTabModel fills the list with four task-list tabs; the fragment reads it by
 * position to build and load tabs and records the chosen tab here so it can restore it later.
 */
package co.eldador.app.newLayout.tasks.servicesTask;

import android.content.Context;

import co.eldador.app.R;
import co.eldador.app.newLayout.TabDetails;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListFragment;

import java.util.ArrayList;

public class ServicesTaskModelController {
    /**
     * Final and never replaced, so callers of getTabList hold the live list; its order fixes the
     * tab positions.
     */
    private final ArrayList<TabDetails> mTabList;
    private TabDetails mCurrentTab;

    ServicesTaskModelController() {
        mTabList = new ArrayList<>();
    }

    void addTab(TabDetails item) {
        mTabList.add(item);
    }

    TabDetails getTab(int index) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return mTabList.get(index);
    }

    ArrayList<TabDetails> getTabList() {
        return mTabList;
    }

    public TabDetails getCurrentTab() {
        // Null until a tab has been loaded.
        return mCurrentTab;
    }

    void setCurrentTab(TabDetails currentTab) {
        mCurrentTab = currentTab;
    }

    /**
     * Appends rather than replaces, so each call adds four more tabs; the fragment calls it only
     * while the list is empty. The order gives positions 0 ASSIGNED, 1 REVIEWING, 2 SCHEDULED, 3
     * ARCHIVED.
     */
    void createTabModel(Context context) {
        TabDetails tabItem = new TabDetails();
        // This instance serves as a type marker and fallback; the fragment builds a fresh one from
        // mTaskListType whenever the tab is loaded.
        tabItem.mFragment = new ServicesTaskListFragment(ServicesTaskListFragment.TaskListType.ASSIGNED);
        tabItem.mTabName = context.getResources().getString(R.string.assigned);
        tabItem.mTaskListType = ServicesTaskListFragment.TaskListType.ASSIGNED;
        addTab(tabItem);

        tabItem = new TabDetails();
        tabItem.mFragment = new ServicesTaskListFragment(ServicesTaskListFragment.TaskListType.REVIEWING);
        tabItem.mTabName = context.getResources().getString(R.string.reviewing);
        tabItem.mTaskListType = ServicesTaskListFragment.TaskListType.REVIEWING;
        addTab(tabItem);

        tabItem = new TabDetails();
        tabItem.mFragment = new ServicesTaskListFragment(ServicesTaskListFragment.TaskListType.SCHEDULED);
        tabItem.mTabName = context.getResources().getString(R.string.title_scheduled);
        tabItem.mTaskListType = ServicesTaskListFragment.TaskListType.SCHEDULED;
        addTab(tabItem);

        tabItem = new TabDetails();
        tabItem.mFragment = new ServicesTaskListFragment(ServicesTaskListFragment.TaskListType.ARCHIVED);
        tabItem.mTabName = context.getResources().getString(R.string.archived);
        tabItem.mTaskListType = ServicesTaskListFragment.TaskListType.ARCHIVED;
        addTab(tabItem);
    }
}
