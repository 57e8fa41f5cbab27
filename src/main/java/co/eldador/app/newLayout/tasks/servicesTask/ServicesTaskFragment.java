/*
 * Hosts a tabbed screen of service tasks: it sets up the toolbar, builds tab labels from a
 * ServicesTaskModelController, and swaps a fresh list fragment into the activity's host container
 * whenever a tab is selected. The controller outlives the view, so the tab list is built once and
 * the last loaded tab is restored on each resume. Call order matters: onViewCreated adds the tabs
 * before the listener is attached, and the selection made in onResume then triggers the first
 * load.
 */
package co.eldador.app.newLayout.tasks.servicesTask;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchServicesTaskCreateCommand;
import co.eldador.app.newLayout.TabDetails;
import co.eldador.app.newLayout.fkKit.FKFragment;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListFragment;
import co.eldador.app.utilities.DMOptionMenuUtil;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class ServicesTaskFragment extends FKFragment {

    /**
     * Created once in onCreate and kept for the fragment's lifetime, so the tab list and current
     * tab survive view recreation.
     */
    private ServicesTaskModelController mTaskModelController;

    @BindView(R.id.activity_toolbar)
    Toolbar mActionBar;
    @BindView(R.id.actionbar_title)
    TextView mActionbarTitle;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.create_task)
    FloatingActionButton mCreateTask;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // The null check keeps an existing controller, and with it the saved current tab, if
        // onCreate runs again on the same instance.
        if (mTaskModelController == null) {
            mTaskModelController = new ServicesTaskModelController();
        }

        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_services_task, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
        setupNavigationTab();
        // Attached after the tabs are added unselected, so adding them loads nothing; the first
        // load comes from selectSavedStateTab in onResume.
        mTabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Handles navigating back to the appropriate tab
        selectSavedStateTab();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        DMOptionMenuUtil.createDMMenu(menu, inflater);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        DMOptionMenuUtil.prepareDMMenu(menu, getActivity());
        super.onPrepareOptionsMenu(menu);
    }

    private void selectSavedStateTab() {
        // Defaults to the first tab when nothing has been loaded yet. Otherwise the index is found
        // by equality in the controller's list, e.g. a saved REVIEWING entry gives index 1 of the
        // four built tabs.
        int selectedStateIndex = 0;
        if (mTaskModelController.getCurrentTab() != null) {
            selectedStateIndex = mTaskModelController.getTabList().indexOf(mTaskModelController.getCurrentTab());
        }
        // Selecting a tab fires onTabSelected, which calls loadTab; selecting the tab that is
        // already chosen reaches onTabReselected, which does nothing.
        mTabLayout.selectTab(mTabLayout.getTabAt(selectedStateIndex));
    }

    private void init() {
        // The cast assumes the host is an AppCompatActivity; the toolbar from this layout becomes
        // the activity's action bar, showing the custom title view with an up arrow.
        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        if (activity != null) {
            activity.setSupportActionBar(mActionBar);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setCustomView(R.layout.custom_action_bar);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            mActionbarTitle.setText(getString(R.string.more_view_services_task));
        }

        // Hide the create button
        mCreateTask.setVisibility(View.GONE);

        // Setup tab model controller
        // Note: The tab model is only created if the tab list is still empty
        if (mTaskModelController.getTabList() == null || mTaskModelController.getTabList().size() == 0) {
            // Guarding on an empty list stops a recreated view from appending the same four tabs a
            // second time.
            mTaskModelController.createTabModel(getActivity());
        }
    }

    private void setupNavigationTab() {
        // Tabs are added in list order, so a tab's position equals the controller index that
        // getTab reads.
        for (TabDetails tab : mTaskModelController.getTabList()) {
            TabLayout.Tab tabItem = mTabLayout.newTab();
            tabItem.setText(tab.mTabName);
            mTabLayout.addTab(tabItem, false);
        }
    }

    private void loadTab(TabDetails tabToBeLoaded) {
        if (getActivity() != null) {
            Fragment newFragment = null;
            try {
                // A new instance is built on each selection instead of reusing the stored one;
                // list fragments get their list type through the constructor, and other fragments
                // are created by reflection through their no-argument constructor.
                if (tabToBeLoaded.mFragment instanceof ServicesTaskListFragment) {
                    newFragment = new ServicesTaskListFragment(tabToBeLoaded.mTaskListType);
                } else {
                    newFragment = tabToBeLoaded.mFragment.getClass().newInstance();
                }
            } catch (IllegalAccessException | java.lang.InstantiationException e) {
                Log.e(getClass().getSimpleName(), e.getMessage(), e);
            }

            // If reflection fails, the instance stored in the tab is used, so the container always
            // receives a fragment.
            if (newFragment == null) {
                newFragment = tabToBeLoaded.mFragment;
            }

            // Recorded before the transaction so onResume can restore this tab later.
            mTaskModelController.setCurrentTab(tabToBeLoaded);
            // Uses the activity's fragment manager, so the list replaces whatever is in
            // host_fragment at activity level, not inside this fragment's own view.
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.host_fragment, newFragment)
                    .commit();
        }
    }

    /**
     * Only selection matters here; the tab position indexes straight into the controller's tab
     * list.
     */
    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            loadTab(mTaskModelController.getTab(tab.getPosition()));
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @OnClick(R.id.create_task)
    public void onTaskCreateClick() {
        // The click is wrapped in a command that Invoker stores and runs to open the create
        // screen.
        Invoker.storeAndExecute(new LaunchServicesTaskCreateCommand(getActivity()));
    }
}
