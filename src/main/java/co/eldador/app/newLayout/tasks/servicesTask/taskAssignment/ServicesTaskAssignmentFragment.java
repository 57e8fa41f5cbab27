/*
 * Shows one services-task assignment as a list of items and lets the viewer submit the task.
 * onCreate reads the task, assignment, assignee, schedule and viewer type from the fragment
 * arguments. onCreateView binds the views, then init builds a
 * ServicesTaskAssignmentModelController from those values and an adapter over its item data set,
 * and loadData asks the controller to load items. Results come back as events: success refreshes
 * the adapter, errors become toasts or dialogs, and a submitted or archived task returns to the
 * services task screen. The submit button's enabled state follows the controller's completion flag
 * unless an enforced due date has passed.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.fokoud.models.File;
import co.eldador.app.fokoud.models.ImageInfo;
import co.eldador.app.network.authenticate.response.ServicesErrorResponse;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskScheduleDetails;
import co.eldador.app.newLayout.events.NetworkErrorEvent;
import co.eldador.app.newLayout.events.NetworkSuccessEvent;
import co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.event.AddPhotoClickEvent;
import co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.event.ReadOnlyCloseButtonClickEvent;
import co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.event.SaveAssignmentEvent;
import co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.event.SaveTaskAssignmentResultErrorEvent;
import co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.event.SubmitTaskErrorEvent;
import co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.event.SubmitTaskSuccessEvent;
import co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.event.TakePhotoClickEvent;
import co.eldador.app.ui.adapters.EndlessScrollingAdapter;
import co.eldador.app.ui.fragments.EndlessScrollingFragment;
import co.eldador.app.utilities.AndroidUtil;
import co.eldador.app.utilities.DMOptionMenuUtil;
import co.eldador.app.utilities.DateUtils;
import co.eldador.app.utilities.DialogUtil;
import co.eldador.app.utilities.KeyboardUtil;
import co.eldador.app.utilities.ToastUtil;

import java.util.Arrays;
import java.util.Objects;

import retrofit.RetrofitError;

public class ServicesTaskAssignmentFragment extends EndlessScrollingFragment {

    @BindView(R.id.activity_toolbar) Toolbar mActionBar;
    @BindView(R.id.actionbar_title) TextView mActionbarTitle;
    @BindView(R.id.services_task_assignment_recyclerview) RecyclerView mRecyclerView;
    @BindView(R.id.divider) View mDivider;
    @BindView(R.id.services_task_assignment_submit_task) Button mSubmitTaskButton;
    /**
     * Created in init; its mItemDataSet backs the adapter, and it runs the load, save, submit and
     * paging requests.
     */
    private ServicesTaskAssignmentModelController mModelController;
    private ServicesTaskAssignmentAdapter mAdapter;

    private Context mContext;
    private String mTaskTitle;
    private String mAssignmentId;
    private String mAssigneeName;
    private String mTaskId;
    private ServicesTaskScheduleDetails mScheduleDetails;
    /**
     * Decides, together with the schedule's due-date enforcement, whether the submit button is
     * shown (see setSubmitButtonVisibility).
     */
    private FokoTypes.ServicesTaskViewerType mViewerType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        // Without arguments every field stays null, so the controller is built from nulls and the
        // toolbar title is empty.
        if (getArguments() != null) {
            mTaskId = getArguments().getString("taskId");
            mTaskTitle = getArguments().getString("Title");
            mAssignmentId = getArguments().getString("assignmentId");
            mAssigneeName = getArguments().getString("assigneeName");
            mScheduleDetails = getArguments().getParcelable("ScheduleDetails");
            mViewerType = (FokoTypes.ServicesTaskViewerType) getArguments().getSerializable("TaskViewerType");
        }

        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called at all.
        setHasOptionsMenu(true);
        mContext = this.getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_services_task_assignment, container, false);
        // Binding must come before init, which reads the bound toolbar, title, list and button.
        ButterKnife.bind(this, view);

        init();
        // loadData uses mModelController, which init creates, so this call must stay after init.
        loadData();

        return view;
    }

    private void init() {

        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        // The toolbar is installed and the title set only when the host activity is present; the
        // rest of init runs either way.
        if (appCompatActivity != null) {
            appCompatActivity.setSupportActionBar(mActionBar);

            final ActionBar actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null) {
                // Replaces the default title display with the custom layout while keeping the up
                // arrow.
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setCustomView(R.layout.custom_action_bar);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            // Titles longer than this line limit are cut off with an ellipsis at the end.
            mActionbarTitle.setMaxLines(FokoConstants.MAX_LINES_2);
            mActionbarTitle.setEllipsize(TextUtils.TruncateAt.END);
            mActionbarTitle.setText(mTaskTitle);
        }

        // On touch recyclerview, hide the keyboard
        mRecyclerView.setOnTouchListener((view, motionEvent) -> {
            KeyboardUtil.hide(view);
            // Returning false leaves the touch unconsumed, so scrolling and item clicks still work
            // after the keyboard is hidden.
            return false;
        });

        mModelController = new ServicesTaskAssignmentModelController(mTaskId, mAssignmentId, mAssigneeName, mScheduleDetails, mViewerType);
        // The adapter is given the controller's own list field, so controller changes show up once
        // the event handlers call notifyDataSetChanged.
        mAdapter = new ServicesTaskAssignmentAdapter(mModelController.mItemDataSet);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        // An enforced due date that has already passed disables submit for good: the completion
        // observer is never attached, so finishing items cannot re-enable it.
        if (mScheduleDetails != null && mScheduleDetails.isEnforceDueDate() && DateUtils.isPast(mScheduleDetails.getDueDate())) {
            updateSubmitButton(false);
        } else {
            // The observer follows this fragment's view lifecycle, so it is removed when the view
            // is destroyed.
            mModelController.isAllTaskItemCompleted().observe(getViewLifecycleOwner(), this::updateSubmitButton);
        }

        // Visibility is decided separately from the enabled state, so a hidden button may still
        // have been enabled or disabled above.
        setSubmitButtonVisibility();
    }

    private void loadData() {
        // Cleared by hideLoadingIndicator when a NetworkSuccessEvent or NetworkErrorEvent arrives.
        showLoadingWithoutOverlay();
        mModelController.loadAssignmentItems();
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

    @OnClick(R.id.services_task_assignment_submit_task)
    public void onSubmitTaskClicked() {
        // The indicator is hidden again by the SubmitTaskSuccessEvent or SubmitTaskErrorEvent
        // handler.
        showLoadingWithoutOverlay();
        mModelController.submitTask();
    }

    /**
     * Hidden only when no enforced due date applies and the viewer is not ASSIGNEE; for example,
     * an assignee always sees it, and any viewer sees it when the schedule enforces a due date.
     */
    private void setSubmitButtonVisibility() {
        int visibility = View.VISIBLE;
        if ((mScheduleDetails == null || !mScheduleDetails.isEnforceDueDate()) && mViewerType != FokoTypes.ServicesTaskViewerType.ASSIGNEE) {
            visibility = View.GONE;
        }

        mDivider.setVisibility(visibility);
        mSubmitTaskButton.setVisibility(visibility);
    }

    private void updateSubmitButton(boolean isEnable) {
        // The text color and the chevron tint share one color resource, so the disabled state
        // greys both.
        int accentColor = isEnable ? R.color.accent : R.color.grey_20;
        int buttonBackground = isEnable ? R.drawable.border_rounded_16dp_accent : R.drawable.border_rounded_16dp_grey;

        mSubmitTaskButton.setEnabled(isEnable);
        // A null theme resolves the color without theme attributes.
        mSubmitTaskButton.setTextColor(getResources().getColor(accentColor, null));
        mSubmitTaskButton.setBackground(AppCompatResources.getDrawable(mContext, buttonBackground));
        mSubmitTaskButton.setCompoundDrawablesWithIntrinsicBounds(null, null, AndroidUtil.getAdjustedDrawable(R.drawable.ic_chevron_right, mContext, accentColor), null);
    }

    /**
     * Redraws the list from the controller's data set after a load and clears the loading
     * indicator.
     */
    public void onEventMainThread(final NetworkSuccessEvent event) {
        mAdapter.notifyDataSetChanged();
        hideLoadingIndicator();
    }

    public void onEventMainThread(final NetworkErrorEvent event) {
        hideLoadingIndicator();

        // The cast assumes the event carries a RetrofitError; any other error type throws
        // ClassCastException here.
        RetrofitError error = (RetrofitError) event.getError();
        String errorMessage = ServicesErrorResponse.getErrorMessage(getContext(), error);
        // A null message means the failure is not shown to the user.
        if (errorMessage != null) {
            ToastUtil.showToast(errorMessage, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Saving shows no loading indicator, so this handler only reports the error; an archived-task
     * message gets the dialog that leads back to the task list.
     */
    public void onEventMainThread(SaveTaskAssignmentResultErrorEvent event) {
        RetrofitError error = (RetrofitError) event.getError();
        String errorMessage = ServicesErrorResponse.getErrorMessage(getContext(), error);
        if (errorMessage != null) {
            if (isArchivedTask(errorMessage)) {
                showArchivedTaskErrorDialog(errorMessage);
            } else {
                ToastUtil.showToast(errorMessage, Toast.LENGTH_SHORT);
            }
        }
    }

    public void onEventMainThread(SubmitTaskSuccessEvent event) {
        hideLoadingIndicator();
        navigateToAssignedList();
    }

    public void onEventMainThread(SubmitTaskErrorEvent event) {
        hideLoadingIndicator();

        RetrofitError error = (RetrofitError) event.getError();
        String errorMessage = ServicesErrorResponse.getErrorMessage(getContext(), error);
        if (errorMessage != null) {
            // Server errors (status 500 or above, e.g. 503) are checked first and only toasted,
            // even if their text matches the archived message; a failure with no response falls
            // through to the archived check or the copyable error dialog.
            if (error.getResponse() != null && error.getResponse().getStatus() >= 500) {
                ToastUtil.showToast(errorMessage, Toast.LENGTH_SHORT);
            } else if (isArchivedTask(errorMessage)) {
                showArchivedTaskErrorDialog(errorMessage);
            } else {
                DialogUtil.createCopyErrorDialog(getActivity(), getResources().getString(R.string.alert_dialog_title), errorMessage, false);
            }
        }
    }

    public void onEventMainThread(SaveAssignmentEvent event) {
        // Save the assignment result
        mModelController.saveAssignmentResult(event.getAssignmentResultRequest());
    }

    public void onEventMainThread(TakePhotoClickEvent event) {
        File file = new File();
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setUrl("http://prcagrimex.co.th/en/wp-content/uploads/2014/04/dummy-image-green-e1398449160839.jpg");
        file.setLarge(imageInfo);
        file.setMedium(imageInfo);
        file.setSmall(imageInfo);

        mModelController.loadImages(Arrays.asList(file));
    }

    public void onEventMainThread(AddPhotoClickEvent event) {
    }

    /**
     * The adapter is refreshed after the controller removes the banner so the list reflects the
     * change.
     */
    public void onEventMainThread(ReadOnlyCloseButtonClickEvent event) {
        mModelController.removeReadOnlyBanner();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Compares by exact, case-sensitive equality with the localized string for
     * TASK_ALREADY_ARCHIVED, so any difference in wording from the server message returns false.
     */
    private boolean isArchivedTask(String errorMessage) {
        String message = getResources().getString(FokoTypes.ServicesErrorType.TASK_ALREADY_ARCHIVED.getError());
        return errorMessage.equals(message);
    }

    private void showArchivedTaskErrorDialog(String errorMessage) {
        DialogUtil.showDialog(getActivity(), getResources().getString(R.string.archived_task), errorMessage, false, false);
        // Once the dialog is dismissed, the user is sent back to the task list.
        DialogUtil.setDialogDismissListener(this::navigateToAssignedList);
    }

    private void navigateToAssignedList() {
        // Popping up to and including servicesTaskFragment before navigating to it leaves a single
        // fresh instance on the back stack and removes this screen.
        NavOptions navOptions = new NavOptions.Builder().setPopUpTo(R.id.servicesTaskFragment, true).build();
        // The controller comes from the activity's nav_host_fragment; if that fragment is missing,
        // requireNonNull throws NullPointerException.
        NavController navController = NavHostFragment.findNavController(Objects.requireNonNull(requireActivity().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)));
        navController.navigate(R.id.servicesTaskFragment, null, navOptions);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    protected EndlessScrollingAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected void reloadFeedRequest(boolean scroll) {
    }

    @Override
    protected void onScrollingDown() {
        // Not implemented here
    }

    @Override
    protected void onScrollingUp() {
        // Not implemented here
    }

    @Override
    protected void requestNextPage() {
        // Paging is delegated to the controller, which holds the list data the adapter shows.
        mModelController.requestNextPage();
    }
}
