/*
 * Shows one services task's details as a list and, depending on the viewer type, either a toolbar
 * with an options menu or a Get Started button that opens the assignment flow. onCreate reads the
 * arguments and builds the controller and adapter, which share the controller's data set.
 * onCreateView binds the views, sets them up and starts the load. Results come back through the
 * two onEventMainThread handlers, which hide the loading indicator and either refresh the list or
 * show an error toast.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails;

import android.content.Context;
import android.os.Bundle;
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
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchServicesTaskAssignmentCommand;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.network.authenticate.response.ServicesErrorResponse;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskScheduleDetails;
import co.eldador.app.newLayout.events.NetworkErrorEvent;
import co.eldador.app.newLayout.events.NetworkSuccessEvent;
import co.eldador.app.newLayout.fkKit.FKFragment;
import co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.adapters.ServicesTaskDetailsAdapter;
import co.eldador.app.utilities.DMOptionMenuUtil;
import co.eldador.app.utilities.ToastUtil;

import retrofit.RetrofitError;

public class ServicesTaskDetailsFragment extends FKFragment {

    @BindView(R.id.task_details_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.get_started_button)
    Button mGetStarted;

    @BindView(R.id.activity_toolbar)
    Toolbar mActionBar;

    @BindView(R.id.actionbar_title)
    TextView mActionbarTitle;

    private ServicesTaskDetailsAdapter mAdapter;
    private ServicesTaskDetailsModelController mModelController;

    private Context mContext;
    private String mTaskId;
    private String mTaskTitle;
    private String mAssignmentId;
    private FokoTypes.ServicesTaskViewerType mViewerType;
    /**
     * True for ASSIGNEE, READ_ONLY_ASSIGNEE and ARCHIVED viewers; decides toolbar versus button
     * and whether an options menu is offered.
     */
    private boolean mIsAssignee;

    public ServicesTaskDetailsFragment() {
    }

    /**
     * The values go into the arguments, which the system keeps for the fragment it re-creates
     * through the no-argument constructor; onCreate reads them back.
     */
    public ServicesTaskDetailsFragment(String aTaskId, String aTaskName, String aServiceAssignmentId, FokoTypes.ServicesTaskViewerType aViewerType) {
        Bundle arguments = new Bundle();
        arguments.putString("taskId", aTaskId);
        arguments.putString("taskName", aTaskName);
        arguments.putString("assignmentId", aServiceAssignmentId);
        arguments.putSerializable("TaskViewerType", aViewerType);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // Kept for the layout manager and for the activity cast when Get Started is tapped.
       mContext = getContext();


        // Keys are "taskId", "taskName", "assignmentId" and "TaskViewerType". A missing key yields
        // null.
        if (getArguments() != null) {
            mTaskId = getArguments().getString("taskId");
            mTaskTitle = getArguments().getString("taskName");
            mAssignmentId = getArguments().getString("assignmentId");
            mViewerType = (FokoTypes.ServicesTaskViewerType) getArguments().getSerializable("TaskViewerType");
        }

        // Controller and adapter are created whenever this instance has none yet. init() and
        // loadData() use both.
        if (this.mModelController == null) {
            // The controller loads the task named by mTaskId, so the arguments must be read before
            // this point.
            this.mModelController = new ServicesTaskDetailsModelController(mTaskId);
            this.mAdapter = new ServicesTaskDetailsAdapter(this.mModelController.mItemDataSet);
        }

        // init if assignee or not
        boolean isAssignee = false;
        // Any other viewer type, including null when the argument is missing, counts as not
        // assignee.
        if(mViewerType == FokoTypes.ServicesTaskViewerType.ASSIGNEE || mViewerType == FokoTypes.ServicesTaskViewerType.READ_ONLY_ASSIGNEE|| mViewerType == FokoTypes.ServicesTaskViewerType.ARCHIVED) {
            isAssignee = true;
        }
        mIsAssignee = isAssignee;

        // Only non-assignees get the options menu, built in onCreateOptionsMenu below.
        if(!mIsAssignee){
            setHasOptionsMenu(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_services_task_details, container, false);
        // Binding must happen before init, which touches the bound toolbar, title, button and
        // list.
        ButterKnife.bind(this, view);
        init();
        // Runs after init, so the adapter is already attached when the success handler calls
        // notifyDataSetChanged.
        loadData();
        return view;
    }

    /**
     * Example: ARCHIVED makes mIsAssignee true, so the toolbar is hidden, the button is shown, and
     * its label becomes the view items string.
     */
    private void init() {
        if(mIsAssignee){
            this.mActionBar.setVisibility(View.GONE);
        }
        else {
            // The cast expects an AppCompatActivity host; a null activity skips the whole toolbar
            // setup.
            final AppCompatActivity activity = (AppCompatActivity) getActivity();
            if (activity != null) {
                activity.setSupportActionBar(mActionBar);
                final ActionBar actionBar = activity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

                    actionBar.setCustomView(R.layout.custom_action_bar);
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    mActionbarTitle.setText(getString(R.string.services_task_details_title));
                    BrandingHelper.setActionBarHomeIcon(getContext(), actionBar, R.drawable.ic_left_arrow, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
                }
            }
        }

        // Visible only for assignee viewer types; hidden for everyone else.
        this.mGetStarted.setVisibility(mIsAssignee ? View.VISIBLE : View.GONE);
        // READ_ONLY_ASSIGNEE and ARCHIVED keep the button but relabel it; ASSIGNEE keeps the
        // layout's own text.
        if (mViewerType == FokoTypes.ServicesTaskViewerType.READ_ONLY_ASSIGNEE || mViewerType == FokoTypes.ServicesTaskViewerType.ARCHIVED) {
            this.mGetStarted.setText(getResources().getString(R.string.view_items));
        }

        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        DMOptionMenuUtil.createDMMenu(menu, menuInflater);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        DMOptionMenuUtil.prepareDMMenu(menu, getActivity());
        super.onPrepareOptionsMenu(menu);
    }

    private void loadData() {
        showLoadingWithoutOverlay();
        // The loading indicator shown here is hidden by whichever event handler runs next.
        this.mModelController.getTaskDetailsData(getContext());
    }

    @OnClick(R.id.get_started_button)
    public void onGetStartedClicked() {
        // Tapping before the response arrives does nothing.
        if (this.mModelController.getTaskResponse() == null) {
            return;
        }
        ServicesTaskScheduleDetails scheduleDetails = this.mModelController.getTaskResponse().getSchedule();
        // mContext is cast to FragmentActivity, so it has to be the host activity captured in
        // onCreate.
        LaunchServicesTaskAssignmentCommand command = new LaunchServicesTaskAssignmentCommand((FragmentActivity) this.mContext, mTaskId, mTaskTitle, mAssignmentId, scheduleDetails, mViewerType);
        Invoker.storeAndExecute(command);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(NetworkSuccessEvent event) {
        // Fires after the controller has rebuilt the data set, so notifying the adapter redraws
        // the new rows.
        hideLoadingIndicator();
        this.mAdapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(NetworkErrorEvent event) {
        hideLoadingIndicator();

        // The event's error is cast to RetrofitError; when no message comes back, no toast is
        // shown.
        String errorMessage = ServicesErrorResponse.getErrorMessage(this.getContext(), (RetrofitError) event.getError());
        if (errorMessage != null) {
            ToastUtil.showToast(errorMessage, Toast.LENGTH_SHORT);
        }
    }
}
