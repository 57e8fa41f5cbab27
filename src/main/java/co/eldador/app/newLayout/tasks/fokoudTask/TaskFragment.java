/*
 * Shows the task area as a scrollable tab strip, where the selected tab swaps a freshly made
 * fragment into the host container. A TaskModelController holds the tab list, the tab type to open
 * and the current tab. setupNavigationTab fills the controller on first use, builds one TabLayout
 * tab per entry and loads the default tab before the selection listener is attached. Selecting a
 * tab records its type and loads it. Event handlers show or hide a loading indicator around deep
 * link syncs, and show a dialog when a report or PDF response succeeds.
 */
package co.eldador.app.newLayout.tasks.fokoudTask;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchProjectCreateViewCommand;
import co.eldador.app.deeplink.DeepLink;
import co.eldador.app.events.deeplink.DeepLinkDataSyncCompleteEvent;
import co.eldador.app.newLayout.TabDetails;
import co.eldador.app.newLayout.fkKit.FKFragment;
import co.eldador.app.newLayout.tasks.fokoudTask.event.TaskItemClickEvent;
import co.eldador.app.tasks.DeepLinkDataSyncTask;
import co.eldador.app.tasks.ProjectPDFTask;
import co.eldador.app.tasks.ProjectReportTask;
import co.eldador.app.ui.activities.FokoActionBarActivity;
import co.eldador.app.utilities.MenuHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class TaskFragment extends FKFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.create_task_button)
    FloatingActionButton mCreateTaskButton;

    private TaskModelController myTaskModelController;

    public static TaskFragment newInstance() {
        return new TaskFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTabSelected may run before onCreate and create the controller itself, so an existing
        // controller and its chosen tab are kept.
        if (myTaskModelController == null) {
            myTaskModelController = new TaskModelController();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_tasks, container, false);
        ButterKnife.bind(this, rootView);
        // Hidden by default; shown only when the current community's settings allow task creation.
        mCreateTaskButton.setVisibility(View.GONE);
        if (FokoSession.getInstance().getCurrentCommunity().getSettings().canCreateTask()) {
            mCreateTaskButton.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupNavigationTab();
        // Attached after setup so that tab creation and the initial selection in loadTab do not
        // call back into onTabSelected.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    private void setupNavigationTab() {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Tabs are created only when the list is empty, since createTabModel appends and a second
        // call would repeat all five.
        if (myTaskModelController.getTabList() == null || myTaskModelController.getTabList().size() == 0) {
            myTaskModelController.createTabModel(getActivity());
        }
        for (TabDetails tab : myTaskModelController.getTabList()) {
            TabLayout.Tab mTab = tabLayout.newTab();
            mTab.setText(tab.mTabName);
            tabLayout.addTab(mTab);
        }
        // The default option's ordinal serves as the index into the tab list, so TaskTabType order
        // must match the order in which createTabModel adds tabs.
        loadTab(myTaskModelController.getTab(myTaskModelController.getDefaultTabOption().ordinal()));
    }

    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            // Inverse of that mapping: the tab position becomes a TaskTabType by ordinal, so a
            // position past the enum's size would throw.
            myTaskModelController.setDefaultTabOption(FokoTypes.TaskTabType.values()[position]);
            loadTab(myTaskModelController.getTab(position));
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    private void loadTab(TabDetails tabDetail) {

        // Without an activity there is no fragment manager, so nothing is loaded.
        if (getActivity() == null) {
            return;
        }
        Fragment fragment;
        try {
            // A new instance of the stored fragment's class is made on each load, which needs an
            // accessible no-argument constructor. If that fails, the stored instance itself is
            // reused.
            fragment = tabDetail.mFragment.getClass().newInstance();
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            Log.e(getClass().getSimpleName(), e.getMessage(), e);
            fragment = tabDetail.mFragment;
        }
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.host_fragment, fragment).commit();
        myTaskModelController.setCurrentTab(tabDetail);
        // Keeps the strip's highlight on the default option, which onTabSelected has just set to
        // the chosen tab.
        tabLayout.selectTab(tabLayout.getTabAt(myTaskModelController.getDefaultTabOption().ordinal()));
    }

    @OnClick(R.id.create_task_button)
    public void onClick() {
        Invoker.storeAndExecute(new LaunchProjectCreateViewCommand(this));
    }

    public void onEventMainThread(TaskItemClickEvent event) {
        if (getActivity() != null) {
            showLoadingIndicator();
            // The loading indicator shown here is hidden by the sync-complete or sync-exception
            // handler below.
            DeepLink.syncAndLaunch((FokoActionBarActivity) getActivity(), event.getTaskItem().getDeeplink(), true);
        }
    }

    public void onEventMainThread(DeepLinkDataSyncCompleteEvent event) {
        if (getActivity() != null) {
            hideLoadingIndicator();
            event.getDeepLink().goDirect(getActivity());
        }
    }

    public void onEventMainThread(DeepLinkDataSyncTask.DeepLinkDataSyncExceptionEvent event) {
        if (getActivity() != null) {
            hideLoadingIndicator();
        }
    }

    public void onEventMainThread(ProjectReportTask.ProjectReportEvent event) {
        // Only a successful response shows the file-request-ready dialog; other responses are
        // ignored here.
        if (event.getResponse().isSuccess()) {
            MenuHelper.BuildFileRequestReadyDialog(getActivity());
        }
    }

    public void onEventMainThread(ProjectPDFTask.ProjectPDFEvent event) {
        if (event.getResponse().isSuccess()) {
            MenuHelper.BuildFileRequestReadyDialog(getActivity());
        }
    }

    /**
     * Only sets which tab the next load opens. A null tab is ignored, and the controller is
     * created here if onCreate has not run yet.
     */
    public void setTabSelected(FokoTypes.TaskTabType tab) {
        if (tab != null) {
            if (myTaskModelController == null) {
                myTaskModelController = new TaskModelController();
            }
            myTaskModelController.setDefaultTabOption(tab);
        }
    }
}
