/*
 * Shows a review summary for one services task: two nested pie charts, a completed and
 * not-completed legend, and a row for each task status. onCreate reads the task id, title and
 * viewer type from the arguments and builds the model controller. onCreateView binds the views,
 * and init starts the stats request while a loading indicator shows. The controller answers by
 * posting a NetworkSuccessEvent or a NetworkErrorEvent, and the matching onEventMainThread handler
 * either fills every view from the controller's view model or shows an error toast. Tapping a
 * status row or the info button launches another screen through Invoker commands.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewSummary;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchServicesTaskDetailsViewCommand;
import co.eldador.app.commands.navigation.LaunchServicesTaskReviewAssigneeCommand;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.network.authenticate.response.ServicesErrorResponse;
import co.eldador.app.newLayout.events.NetworkErrorEvent;
import co.eldador.app.newLayout.events.NetworkSuccessEvent;
import co.eldador.app.newLayout.fkKit.FKFragment;
import co.eldador.app.utilities.DMOptionMenuUtil;
import co.eldador.app.utilities.NumberConverterUtils;
import co.eldador.app.utilities.ToastUtil;

import com.github.mikephil.charting.charts.PieChart;

import retrofit.RetrofitError;

public class ServicesTaskReviewSummaryFragment extends FKFragment {

    @BindView(R.id.activity_toolbar)
    Toolbar mActionBar;
    @BindView(R.id.actionbar_title)
    TextView mActionbarTitle;
    @BindView(R.id.pie_chart_outer_layer)
    PieChart mPieChartOuterLayer;
    @BindView(R.id.pie_chart_inner_layer)
    PieChart mPieChartInnerLayer;
    @BindView(R.id.legend_count_not_completed)
    TextView mLegendNotCompletedCount;
    @BindView(R.id.legend_percentage_not_completed)
    TextView mLegendNotCompletedPercentage;
    @BindView(R.id.legend_name_not_completed)
    TextView mLegendNotCompletedName;
    @BindView(R.id.legend_count_completed)
    TextView mLegendCompletedCount;
    @BindView(R.id.legend_percentage_completed)
    TextView mLegendCompletedPercentage;
    @BindView(R.id.legend_name_completed)
    TextView mLegendCompletedName;
    @BindView(R.id.task_status_indicator)
    ConstraintLayout mTaskStatusIndicator;
    @BindView(R.id.task_status_icon)
    ImageView mTaskStatusIcon;
    @BindView(R.id.task_status_count)
    TextView mTaskStatusCount;
    @BindView(R.id.task_status_percentage)
    TextView mTaskStatusPercentage;
    @BindView(R.id.task_status_name)
    TextView mTaskStatusName;
    @BindView(R.id.task_status_in_progress_layout)
    ConstraintLayout mTaskStatusInProgressLayout;
    @BindView(R.id.task_status_not_started_layout)
    ConstraintLayout mTaskStatusNotStartedLayout;
    @BindView(R.id.task_status_in_review_layout)
    ConstraintLayout mTaskStatusInReviewLayout;
    @BindView(R.id.task_status_needs_changes_layout)
    ConstraintLayout mTaskStatusNeedsChangesLayout;
    @BindView(R.id.task_status_approved_layout)
    ConstraintLayout mTaskStatusApprovedLayout;
    @BindView(R.id.task_review_summary_title)
    TextView mTaskTitleView;
    @BindView(R.id.task_round_drop_down)
    TextView mTaskRoundDropdown;
    @BindView(R.id.task_place_drop_down)
    TextView mTaskPlaceDropdown;

    /**
     * Created in onCreate so it already exists when init, called from onCreateView, asks it for
     * stats.
     */
    private ServicesTaskReviewSummaryModelController mModelController;
    /**
     * Null until the first NetworkSuccessEvent; every load method and the row click listener read
     * it, so they must run only after that event.
     */
    private ServicesTaskReviewSummaryViewModel mTaskReviewSummaryViewModel;
    private String mTaskId, mTaskTitle;
    /**
     * Passed on unchanged to the assignee screen when a status row is clicked; the info button
     * does not use it.
     */
    private FokoTypes.ServicesTaskViewerType mViewerType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the id, title and viewer type stay null, and the controller is still
        // built, with a null task id.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mTaskId = arguments.getString("taskId");
            mTaskTitle = arguments.getString("Title");
            mViewerType = (FokoTypes.ServicesTaskViewerType) arguments.getSerializable("TaskViewerType");
        }

        // The controller keeps this task id and uses it for every stats request it makes.
        mModelController = new ServicesTaskReviewSummaryModelController(mTaskId);
        // Needed so that onCreateOptionsMenu and onPrepareOptionsMenu are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_services_task_review_summary, container, false);

        // Binding must come before init, which uses the bound toolbar and title views.
        ButterKnife.bind(this, view);
        init();

        return view;
    }

    private void init() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            // The fragment's own toolbar becomes the activity's action bar, so the action bar
            // settings below apply to it.
            activity.setSupportActionBar(mActionBar);
            ActionBar ab = activity.getSupportActionBar();
            if (ab != null) {
                // setDisplayOptions replaces all display flags with DISPLAY_SHOW_CUSTOM alone, so
                // home-as-up is turned back on separately two lines below.
                ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                ab.setCustomView(R.layout.custom_action_bar);
                ab.setDisplayHomeAsUpEnabled(true);
                mActionbarTitle.setText(getString(R.string.services_task_title));
                BrandingHelper.setActionBarHomeIcon(getContext(), ab, R.drawable.ic_left_arrow, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
            }
        }

        // The indicator stays until one of the two event handlers hides it; the request is
        // asynchronous and init returns at once.
        showLoadingWithoutOverlay();
        mModelController.getReviewSummaryStats();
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

    /**
     * Runs for a NetworkSuccessEvent, which the controller posts only after storing its new view
     * model, so the model read here is already set. On each success the view model is replaced and
     * all views are filled again before the indicator is hidden.
     */
    public void onEventMainThread(NetworkSuccessEvent event) {
        mTaskReviewSummaryViewModel = mModelController.getTaskReviewSummaryViewModel();
        loadData();
        hideLoadingIndicator();
    }

    /**
     * The cast assumes the error carried by the event is a RetrofitError. When no message can be
     * derived, no toast is shown and the views keep their unloaded state.
     */
    public void onEventMainThread(NetworkErrorEvent event) {
        hideLoadingIndicator();
        String errorMessage = ServicesErrorResponse.getErrorMessage(getContext(), (RetrofitError) event.getError());
        if (errorMessage != null) {
            ToastUtil.showToast(errorMessage, 0);
        }
    }

    private void loadData() {
        mTaskTitleView.setText(mTaskTitle);
        loadPieChartView();
        loadTaskStatusLayout();
    }

    /**
     * The inner ring depends on the task kind: approval tasks use the approval values and color
     * array, and other tasks use the non-approval ones. The outer ring and both legends are built
     * the same way for either kind.
     */
    private void loadPieChartView() {
        if (mTaskReviewSummaryViewModel.isApprovalTask()) {
            new ServicesTaskReviewSummaryPieChartManager(mPieChartInnerLayer).showInnerLayerPieChart(mTaskReviewSummaryViewModel.getApprovalTaskInnerLayerChartValues(), mTaskReviewSummaryViewModel.getTaskChartColors(getResources().obtainTypedArray(R.array.task_approval_inner_layer_chart_colors)));
        } else {
            new ServicesTaskReviewSummaryPieChartManager(mPieChartInnerLayer).showInnerLayerPieChart(mTaskReviewSummaryViewModel.getNonApprovalTaskInnerLayerChartValues(), mTaskReviewSummaryViewModel.getTaskChartColors(getResources().obtainTypedArray(R.array.task_non_approval_inner_layer_chart_colors)));
        }
        new ServicesTaskReviewSummaryPieChartManager(mPieChartOuterLayer).showOuterLayerPieChart(mTaskReviewSummaryViewModel.getTaskOuterLayerChartValues(), mTaskReviewSummaryViewModel.getTaskOuterLayerChartColors());

        // Counts are cast to int before formatting, so any fraction is dropped, and each
        // percentage is inserted into the services_task_legend_percentage format string.
        setPieChartLegendLayout(mLegendNotCompletedCount, (int) mTaskReviewSummaryViewModel.getNotCompletedTotalCount(),
                mLegendNotCompletedPercentage, getString(R.string.services_task_legend_percentage, mTaskReviewSummaryViewModel.getNotCompletedPercentage()),
                mLegendNotCompletedName, getString(R.string.services_task_not_complete));

        setPieChartLegendLayout(mLegendCompletedCount, (int) mTaskReviewSummaryViewModel.getCompletedTotalCount(),
                mLegendCompletedPercentage, getString(R.string.services_task_legend_percentage, mTaskReviewSummaryViewModel.getCompletedPercentage()),
                mLegendCompletedName, getString(R.string.completed));
    }

    private void setPieChartLegendLayout(TextView countView, int count, TextView percentageView, String percentage, TextView nameView, String name) {
        countView.setText(NumberConverterUtils.formatNumber(count));
        percentageView.setText(percentage);
        nameView.setText(name);
    }

    /**
     * Not-completed rows are set first, then the completed ones. Each row gets its click listener
     * here, so rows become clickable only after data loads.
     */
    private void loadTaskStatusLayout() {
        generateNotCompletedTaskStatus();
        generateCompletedTaskStatus();
    }

    private void generateNotCompletedTaskStatus() {
        // The not-started and in-progress rows are filled for every task kind.
        setTaskStatusLayout(mTaskStatusNotStartedLayout, R.color.grey_10, R.drawable.ic_task_not_started, R.color.grey_60,
                (int) mTaskReviewSummaryViewModel.NOT_STARTED_COUNT, mTaskReviewSummaryViewModel.getNotStartedPercentage(),
                FokoTypes.ServicesTaskStatus.NOT_STARTED);

        setTaskStatusLayout(mTaskStatusInProgressLayout, R.color.grey_0, R.drawable.ic_task_in_progress, R.color.grey_60,
                (int) mTaskReviewSummaryViewModel.IN_PROGRESS_COUNT, mTaskReviewSummaryViewModel.getInProgressPercentage(),
                FokoTypes.ServicesTaskStatus.IN_PROGRESS);
    }

    private void generateCompletedTaskStatus() {
        // Approval tasks show three completed rows: in review, needs changes and approved, each
        // with its own count and percentage.
        if (mTaskReviewSummaryViewModel.isApprovalTask()) {
            setTaskStatusLayout(mTaskStatusInReviewLayout, R.color.light_pink, R.drawable.ic_task_in_review, R.color.red_10,
                    (int) mTaskReviewSummaryViewModel.IN_REVIEW_COUNT, mTaskReviewSummaryViewModel.getInReviewPercentage(),
                    FokoTypes.ServicesTaskStatus.IN_REVIEW);

            setTaskStatusLayout(mTaskStatusNeedsChangesLayout, R.color.light_yellow, R.drawable.ic_task_need_changes, R.color.grey_60,
                    (int) mTaskReviewSummaryViewModel.NEED_CHANGES_COUNT, mTaskReviewSummaryViewModel.getNeedChangesPercentage(),
                    FokoTypes.ServicesTaskStatus.NEEDS_CHANGES);

            setTaskStatusLayout(mTaskStatusApprovedLayout, R.color.light_green, R.drawable.ic_task_complete, R.color.dark_green,
                    (int) mTaskReviewSummaryViewModel.APPROVED_COUNT, mTaskReviewSummaryViewModel.getApprovedPercentage(),
                    FokoTypes.ServicesTaskStatus.APPROVED);
        } else {
            // For non-approval tasks the in-review and needs-changes rows are hidden. The approved
            // row is then reused to show the completed total and percentage under COMPLETED, with
            // a different icon.
            mTaskStatusInReviewLayout.setVisibility(View.GONE);
            mTaskStatusNeedsChangesLayout.setVisibility(View.GONE);

            setTaskStatusLayout(mTaskStatusApprovedLayout, R.color.light_green, R.drawable.ic_action, R.color.dark_green,
                    (int) mTaskReviewSummaryViewModel.getCompletedTotalCount(), mTaskReviewSummaryViewModel.getCompletedPercentage(),
                    FokoTypes.ServicesTaskStatus.COMPLETED);
        }
    }

    /**
     * Every status row contains children with the same IDs, so looking them up inside parentLayout
     * picks that row's views. The shared fields are reassigned on each call and end up pointing at
     * the last row configured.
     */
    private void setTaskStatusLayout(ConstraintLayout parentLayout, int indicatorColor, int iconDrawable, int textColor, int count, float percentage, FokoTypes.ServicesTaskStatus status) {
        mTaskStatusIndicator = parentLayout.findViewById(R.id.task_status_indicator);
        mTaskStatusIcon = parentLayout.findViewById(R.id.task_status_icon);
        mTaskStatusCount = parentLayout.findViewById(R.id.task_status_count);
        mTaskStatusPercentage = parentLayout.findViewById(R.id.task_status_percentage);
        mTaskStatusName = parentLayout.findViewById(R.id.task_status_name);

        // The indicator background is tinted with indicatorColor, while the icon is tinted with
        // textColor.
        mTaskStatusIndicator.getBackground().setColorFilter(getResources().getColor(indicatorColor, null), PorterDuff.Mode.SRC_IN);
        mTaskStatusIcon.setImageDrawable(getResources().getDrawable(iconDrawable, null));
        mTaskStatusIcon.setColorFilter(getResources().getColor(textColor, null), PorterDuff.Mode.SRC_IN);
        mTaskStatusCount.setText(NumberConverterUtils.formatNumber(count));
        mTaskStatusPercentage.setText(getString(R.string.services_task_legend_percentage, percentage));
        mTaskStatusName.setText(status.getDisplayName());

        // Only the in-review row also gets textColor on its count, percentage and name; the other
        // rows keep the text colors from their layout.
        if (status == FokoTypes.ServicesTaskStatus.IN_REVIEW) {
            mTaskStatusCount.setTextColor(getResources().getColor(textColor, null));
            mTaskStatusPercentage.setTextColor(getResources().getColor(textColor, null));
            mTaskStatusName.setTextColor(getResources().getColor(textColor, null));
        }

        // The listener holds this row's status, so a click passes that status to the assignee
        // screen command.
        parentLayout.setOnClickListener(new onTaskStatusViewClickedListener(status));
    }

    @OnClick(R.id.task_review_summary_info)
    public void onInfoButtonClicked() {
        // The viewer type passed here is always REVIEWER, whatever mViewerType came from the
        // arguments.
        Invoker.storeAndExecute(new LaunchServicesTaskDetailsViewCommand(getActivity(), mTaskId, mTaskTitle, FokoTypes.ServicesTaskViewerType.REVIEWER));
    }

    /**
     * Holds the status of one row and reads the view model only when clicked. The model is
     * non-null by then, because listeners are attached only in setTaskStatusLayout after a
     * success.
     */
    private class onTaskStatusViewClickedListener implements View.OnClickListener {
        private final FokoTypes.ServicesTaskStatus mTaskStatus;

        public onTaskStatusViewClickedListener(FokoTypes.ServicesTaskStatus taskStatus) {
            mTaskStatus = taskStatus;
        }

        @Override
        public void onClick(View v) {
            Invoker.storeAndExecute(new LaunchServicesTaskReviewAssigneeCommand(getActivity(), mTaskId, mTaskTitle, mTaskStatus, mTaskReviewSummaryViewModel.isApprovalTask(), mViewerType));
        }
    }
}
