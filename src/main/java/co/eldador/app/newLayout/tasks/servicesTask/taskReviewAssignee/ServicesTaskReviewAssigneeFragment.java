/*
 * Shows a task's assignees grouped into status tabs, each labelled with a count, and puts the
 * selected tab's list fragment below them. onCreate reads the arguments and builds the model
 * controller. onCreateView binds the views, sets up the action bar and asks the controller for
 * summary stats as an initial load. Results come back through onEventMainThread handlers: the
 * first success builds the tabs, and later ones refresh the counts and swap in the current tab's
 * fragment. The tab listener and the event handlers share the tab list and current position held
 * by the controller.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.network.authenticate.response.ServicesErrorResponse;
import co.eldador.app.newLayout.fkKit.FKFragment;
import co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.events.TaskReviewSummaryStatsError;
import co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.events.TaskReviewSummaryStatsSuccess;
import co.eldador.app.ui.TaskStatusTabBarLayout;
import co.eldador.app.utilities.DMOptionMenuUtil;
import co.eldador.app.utilities.NumberConverterUtils;
import co.eldador.app.utilities.ToastUtil;

import com.google.android.material.tabs.TabLayout;

import retrofit.RetrofitError;

public class ServicesTaskReviewAssigneeFragment extends FKFragment {

  @BindView(R.id.activity_toolbar) Toolbar mActionBar;
  @BindView(R.id.actionbar_title) TextView mActionbarTitle;
  @BindView(R.id.tab_layout) TaskStatusTabBarLayout mTabLayout;

  private String mTaskId;
  private String mTaskTitle;
  private FokoTypes.ServicesTaskStatus mTaskStatus;
  private boolean mIsApprovalTask;
  private FokoTypes.ServicesTaskViewerType mViewerType;
  private ServicesTaskReviewAssigneeModelController mModelController;

  /**
   * Selecting a tab stores its position and status, then fetches the stats again as a non-initial
   * load. The success handler then refreshes every count and loads this tab's fragment. The
   * listener is attached before createTab runs, so the selectTab call there fires it, and that is
   * what loads the first content fragment.
   */
  private final TabLayout.OnTabSelectedListener mTabSelectedListener = new TabLayout.OnTabSelectedListener() {
    @Override public void onTabSelected(TabLayout.Tab tab) {
      mModelController.setCurrentTabPosition(tab.getPosition());
      mTaskStatus = mModelController.getCurrentTab().mTaskStatus;
      mModelController.getReviewSummaryStats(false);
    }

    @Override public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override public void onTabReselected(TabLayout.Tab tab) {
    }
  };

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without arguments the id, title and viewer type stay null and the approval flag stays false.
    // The controller is still built with those values.
    if (getArguments() != null) {
      mTaskId = getArguments().getString("taskId");
      mTaskTitle = getArguments().getString("taskName");
      // This status chooses which tab createTab selects first.
      mTaskStatus = (FokoTypes.ServicesTaskStatus) getArguments().getSerializable("taskStatus");
      mIsApprovalTask = getArguments().getBoolean("IsApprovalTask");
      mViewerType = (FokoTypes.ServicesTaskViewerType) getArguments().getSerializable("TaskViewerType");
    }
    // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called.
    setHasOptionsMenu(true);
    mModelController = new ServicesTaskReviewAssigneeModelController(mTaskId, mTaskTitle, mIsApprovalTask, mViewerType);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_services_task_review_assignee, container, false);
    ButterKnife.bind(this, view);

    init();

    return view;
  }

  private void init() {
    // If the fragment is not attached, the toolbar and title setup is skipped, but the tabs and
    // the stats request still go ahead.
    AppCompatActivity activity = (AppCompatActivity) getActivity();

    if (activity != null) {
      activity.setSupportActionBar(mActionBar);
      ActionBar actionBar = activity.getSupportActionBar();
      if (actionBar != null) {
        // setDisplayOptions replaces all display flags with custom-view only, and the following
        // call then adds the up arrow back.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.custom_action_bar);
        actionBar.setDisplayHomeAsUpEnabled(true);
      }

      mActionbarTitle.setMaxLines(FokoConstants.MAX_LINES_2);
      mActionbarTitle.setEllipsize(TextUtils.TruncateAt.END);
      mActionbarTitle.setText(mTaskTitle);
    }

    mTabLayout.addOnTabSelectedListener(mTabSelectedListener);
    // The indicator stays up until one of the two event handlers hides it.
    showLoadingWithoutOverlay();
    mModelController.getReviewSummaryStats(true);
  }

  @SuppressWarnings("unused")
  public void onEventMainThread(TaskReviewSummaryStatsSuccess summaryStatsSuccessEvent) {
    hideLoadingIndicator();
    // The initial flag set in init comes back in the event, which separates building the tabs from
    // refreshing them.
    if (summaryStatsSuccessEvent.isInitialLoad()) {
      createTab();
    } else {
      updateTab();
      loadTab();
    }
  }

  @SuppressWarnings("unused")
  public void onEventMainThread(TaskReviewSummaryStatsError summaryStatsErrorEvent) {
    hideLoadingIndicator();
    // The error has to be a RetrofitError for this cast to work. If no message can be derived, no
    // toast is shown.
    String errorMessage = ServicesErrorResponse.getErrorMessage(getContext(), (RetrofitError) summaryStatsErrorEvent.getError());
    if(errorMessage != null) {
      ToastUtil.showToast(errorMessage, Toast.LENGTH_SHORT);
    }
  }

  /**
   * Needs the stored stats response, so it only runs from the initial success event. If no tab
   * matches the passed status, for example COMPLETED on an approval task, the current tab is left
   * unset and position 0 is chosen.
   */
  private void createTab() {
    mModelController.createTabModel();
    mTabLayout.setTabDetails(mModelController.getTabList());
    for (TaskStatusTabDetails tabDetails : mModelController.getTabList()) {
      TabLayout.Tab tab = mTabLayout.newTab();
      tab.setText(tabDetails.mName).setIcon(tabDetails.mIcon);
      // Tabs are added unselected, so no tab is selected until selectTab below, and that one call
      // fires the listener.
      mTabLayout.addTab(tab, false);
    }
    mModelController.setDefaultTaskStatus(mTaskStatus);
    TaskStatusTabDetails defaultTab = mModelController.getTabFromType(mTaskStatus);
    if (defaultTab != null) {
      mModelController.setCurrentTab(defaultTab);
    }
    mModelController.setCurrentTabPosition(mModelController.getCurrentTabIndex());

    mTabLayout.selectTab(mTabLayout.getTabAt(mModelController.getCurrentTabPosition()));
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    DMOptionMenuUtil.createDMMenu(menu, inflater);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override public void onPrepareOptionsMenu(Menu menu) {
    DMOptionMenuUtil.prepareDMMenu(menu, getActivity());
    super.onPrepareOptionsMenu(menu);
  }

  /**
   * Relies on each tab having a custom view that contains task_status_view. Approval statuses such
   * as IN_REVIEW have no case in getAssigneeCountValue, so they always show 0.
   */
  private void updateTab() {
    for (int i = 0; i < mTabLayout.getTabCount(); i++) {
      TabLayout.Tab tab = mTabLayout.getTabAt(i);
      if (tab != null) {
        TextView taskStatusView = tab.getCustomView().findViewById(R.id.task_status_view);
        float count = mModelController.getAssigneeCountValue(mModelController.getTab(i).mTaskStatus);
        taskStatusView.setText(NumberConverterUtils.formatNumber((int) count));
        // Swaps in a new tab model with a new fragment that carries the refreshed count.
        mModelController.updateTab(i, count, mModelController.getTab(i).mTaskStatus);
      }
    }
    // updateTab replaced the list entries, so the current tab reference is pointed at the new
    // object at the current position. This keeps getCurrentTabIndex able to find it with indexOf.
    mModelController.setCurrentTab(mModelController.getTab(mModelController.getCurrentTabPosition()));
  }

  private void loadTab() {
    // Uses the activity's fragment manager, not a child manager, and puts the fragment just
    // rebuilt by updateTab into content_fragment.
    requireActivity().getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.content_fragment, mModelController.getCurrentTab().mFragment)
        .commit();
  }
}
