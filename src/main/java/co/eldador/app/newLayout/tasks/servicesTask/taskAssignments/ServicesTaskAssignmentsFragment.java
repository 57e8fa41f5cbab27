/*
 * Screen listing a services task's assignments. onCreate reads the task id, title, start date and
 * viewer type from the arguments and creates the model controller and adapter. onCreateView binds
 * the views, sets up the toolbar and list, then starts the load. Results arrive as EventBus
 * events: a success event refreshes the adapter from the data set the controller has already
 * rebuilt, and an error event shows a toast.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.network.authenticate.response.ServicesErrorResponse;
import co.eldador.app.newLayout.events.NetworkErrorEvent;
import co.eldador.app.newLayout.events.NetworkSuccessEvent;
import co.eldador.app.newLayout.fkKit.FKFragment;
import co.eldador.app.utilities.ToastUtil;

import java.util.Date;

import retrofit.RetrofitError;

public class ServicesTaskAssignmentsFragment extends FKFragment {

    @BindView(R.id.activity_toolbar)
    Toolbar mActionBar;
    @BindView(R.id.actionbar_title)
    TextView mActionbarTitle;
    @BindView(R.id.task_assignments_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.task_round_dropdown_layout)
    ConstraintLayout mRoundDropdown;
    @BindView(R.id.task_place_dropdown_layout)
    ConstraintLayout mPlaceDropdown;
    @BindView(R.id.divider)
    View mDivider;

    private Context mContext;
    private ServicesTaskAssignmentsAdapter mAdapter;
    private ServicesTaskAssignmentsModelController mModelController;

    private String mTaskId;
    private String mTaskTitle;
    private Date mStartDate;
    private FokoTypes.ServicesTaskViewerType mViewerType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getContext();
        // Without arguments all four fields stay null, and the controller is built with those
        // nulls.
        if (getArguments() != null) {
            mTaskId = getArguments().getString("taskId");
            mTaskTitle = getArguments().getString("taskName");
            mStartDate = (Date) getArguments().getSerializable("Date");
            mViewerType = (FokoTypes.ServicesTaskViewerType)getArguments().getSerializable("TaskViewerType");
        }

        // The controller and adapter are created once per fragment instance, so a repeated
        // onCreate keeps the same data set bound to the adapter.
        if (mModelController == null) {
            mModelController = new ServicesTaskAssignmentsModelController(mContext, mTaskId, mTaskTitle, mStartDate, mViewerType);
            mAdapter = new ServicesTaskAssignmentsAdapter(mModelController.getItemDataSet());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_services_task_assignments, container, false);
        ButterKnife.bind(this, view);

        init();
        // Runs on every view creation, so each new view for this fragment fetches the assignments
        // again.
        loadData();

        return view;
    }

    private void init() {
        // The cast requires the host to be an AppCompatActivity.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        // With no activity attached, the toolbar setup is skipped but the list is still
        // configured.
        if (activity != null) {
            activity.setSupportActionBar(mActionBar);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setDisplayHomeAsUpEnabled(true);
                BrandingHelper.setActionBarHomeIcon(getContext(), actionBar, R.drawable.ic_close, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
            }
            mActionbarTitle.setText(mTaskTitle);
            mActionbarTitle.setEllipsize(TextUtils.TruncateAt.END);
            // Long titles wrap to two lines and end in an ellipsis.
            mActionbarTitle.setLines(2);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // mAdapter was created in onCreate, which runs before this.
        mRecyclerView.setAdapter(mAdapter);

        // hide place dropdown and divider
        mPlaceDropdown.setVisibility(View.GONE);
        mDivider.setVisibility(View.GONE);

        // set padding
        mRoundDropdown.setPadding(mRoundDropdown.getPaddingLeft(), (int) requireContext().getResources().getDimension(R.dimen.services_task_assignments_round_dropdown_padding_top), 0, mRoundDropdown.getPaddingBottom());
        final ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) mRoundDropdown.getLayoutParams();
        // A percent width of 1 makes the round dropdown take the full width its constraints allow.
        constraintLayoutParams.matchConstraintPercentWidth = 1;
        mRoundDropdown.setLayoutParams(constraintLayoutParams);
    }

    private void loadData() {
        mModelController.loadTaskAssignments();
    }

    /**
     * EventBus calls this on the main thread for each NetworkSuccessEvent posted while this
     * fragment is a registered subscriber. By then the data set rows have already been rebuilt.
     */
    public void onEventMainThread(NetworkSuccessEvent event) {
        mAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(NetworkErrorEvent event) {
        // The error carried by the event must be a RetrofitError, or this cast throws.
        RetrofitError error = (RetrofitError) event.getError();
        String errorMessage = ServicesErrorResponse.getErrorMessage(getContext(), error);
        // A null message means no toast is shown.
        if (errorMessage != null) {
            ToastUtil.showToast(errorMessage, Toast.LENGTH_SHORT);
        }

    }
}
