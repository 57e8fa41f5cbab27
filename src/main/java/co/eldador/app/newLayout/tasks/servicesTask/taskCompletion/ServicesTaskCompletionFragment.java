/*
 * Hosts the services task completion screen: a toolbar with a fixed title and a tab bar whose tabs
 * swap a fragment into the activity's content_fragment container. onCreate reads the arguments and
 * builds the model controller, and onCreateView binds views, sets up the action bar and creates
 * the tab model once. onViewCreated adds one unselected tab per model tab and then attaches the
 * listener. onResume selects the current tab, which fires the listener to record the tab and load
 * its fragment.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.newLayout.TabDetails;
import co.eldador.app.newLayout.fkKit.FKFragment;
import co.eldador.app.utilities.DMOptionMenuUtil;

import com.google.android.material.tabs.TabLayout;

import java.util.Date;

public class ServicesTaskCompletionFragment extends FKFragment {

    @BindView(R.id.activity_toolbar) Toolbar mActionBar;
    @BindView(R.id.actionbar_title) TextView mActionBarTitle;
    @BindView(R.id.tab_layout) TabLayout mTabLayout;

    private String mTaskId;
    private String mTaskTitle;
    private String mAssignmentId;
    private Date mStartDate;
    private FokoTypes.ServicesTaskViewerType mViewerType;
    private ServicesTaskCompletionModelController mModelController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments all five values stay null, and the controller is still built with
        // them.
        if (getArguments() != null) {
            mTaskId = getArguments().getString("taskId");
            mTaskTitle = getArguments().getString("taskName");
            mAssignmentId = getArguments().getString("assignmentId");
            mStartDate = (Date) getArguments().getSerializable("Date");
            mViewerType = (FokoTypes.ServicesTaskViewerType) getArguments().getSerializable("TaskViewerType");
        }

        // An existing controller is kept, so a recreated view reuses its tab list and current tab.
        if(mModelController == null) {
            mModelController = new ServicesTaskCompletionModelController(mTaskId, mTaskTitle, mAssignmentId, mStartDate, mViewerType);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupNavigationTab();
        // The listener is attached after the tabs are added, so adding them loads nothing; the
        // first load happens in onResume.
        mTabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_services_task_completion, container, false);
        // Binding must come before init, which uses mActionBar and mActionBarTitle.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. Selecting the tab that is already selected fires onTabReselected,
        // which does nothing, so the content is not reloaded then.
        selectSavedStateTab();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        DMOptionMenuUtil.createDMMenu(menu, inflater);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        DMOptionMenuUtil.prepareDMMenu(menu, getActivity());
        super.onPrepareOptionsMenu(menu);
    }

    private void selectSavedStateTab() {
        int tabIndex = 0;
        // getCurrentTab falls back to the first tab, so the index is 0 on a first visit. After the
        // user picks SCHEDULE, the second tab added, indexOf gives 1 and that tab is selected
        // again.
        if (mModelController.getCurrentTab() != null) {
            tabIndex = mModelController.getTabList().indexOf(mModelController.getCurrentTab());
        }
        mTabLayout.selectTab(mTabLayout.getTabAt(tabIndex));
    }

    private void init() {
        AppCompatActivity activity = (AppCompatActivity)getActivity();
        if(activity != null) {
            activity.setSupportActionBar(mActionBar);
            ActionBar actionBar = activity.getSupportActionBar();
            if(actionBar != null) {
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setCustomView(R.layout.custom_action_bar);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            mActionBarTitle.setText(getString(R.string.services_task_completion));
        }
        // Tabs are created only when the list is empty, so a recreated view does not add SUMMARY
        // and SCHEDULE twice.
        if (mModelController.getTabList() == null || mModelController.getTabList().size() == 0) {
            mModelController.createTabModel();
        }
    }

    private void setupNavigationTab() {
        for (TabDetails tabDetails : mModelController.getTabList()) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setText(tabDetails.mTabName);
            // Passing false keeps the tab unselected; tab positions follow the order of the tab
            // list.
            mTabLayout.addTab(tab, false);
        }
    }

    private void loadTab() {
        // Skips the load when the fragment is not attached to an activity.
        if (getActivity() == null) return;
        Fragment tabFragment = mModelController.getFragmentNewInstance();
        // Uses the activity's fragment manager rather than the child one, with a fresh fragment
        // each time; commit schedules the replace rather than running it at once.
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_fragment, tabFragment)
                .commit();
    }

    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The tab position doubles as the list index because tabs were added in list order.
            mModelController.setCurrentTab(mModelController.getTab(tab.getPosition()));
            loadTab();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };
}
