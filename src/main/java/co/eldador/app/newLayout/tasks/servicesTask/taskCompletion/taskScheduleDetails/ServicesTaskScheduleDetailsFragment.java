/*
 * Screen listing a task's schedule dates. onCreate reads the task id and creates the model
 * controller plus an adapter over the controller's data set. onViewCreated attaches the adapter
 * and asks the controller to load the data. Results arrive as bus events: success hides the
 * spinner and refreshes the list, an error shows a toast, and a description click opens a dialog
 * explaining the tapped date. The onEventMainThread methods follow EventBus's main-thread handler
 * naming, so they receive events only while the fragment is registered with the bus.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskScheduleDetails;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.network.authenticate.response.ServicesErrorResponse;
import co.eldador.app.newLayout.events.NetworkErrorEvent;
import co.eldador.app.newLayout.events.NetworkSuccessEvent;
import co.eldador.app.newLayout.fkKit.FKFragment;
import co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskScheduleDetails.events.DescriptionClickEvent;
import co.eldador.app.utilities.DialogUtil;
import co.eldador.app.utilities.ToastUtil;

import retrofit.RetrofitError;

public class ServicesTaskScheduleDetailsFragment extends FKFragment{

    @BindView(R.id.recyclerview) RecyclerView mRecyclerView;

    /**
     * Captured in onCreate, before any view exists, and used later for the layout manager, for
     * loading and for error messages.
     */
    private Context mContext;

    private ServicesTaskScheduleDetailsModelController mModelController;
    private ServicesTaskScheduleDetailsAdapter mAdapter;
    private String mTaskId;

    /**
     * The system needs this constructor to re-create the fragment; the task id then comes back
     * from the saved arguments.
     */
    public ServicesTaskScheduleDetailsFragment() {

    }

    /**
     * The task id goes into the arguments, which the system keeps for the fragment it re-creates
     * through the no-argument constructor; onCreate reads it back.
     */
    public ServicesTaskScheduleDetailsFragment(String taskId) {
        Bundle arguments = new Bundle();
        arguments.putString("taskId", taskId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getContext();
        // Without arguments, mTaskId stays null and the controller is built with a null id.
        if (getArguments() != null) {
            mTaskId = getArguments().getString("taskId");
        }

        // These are built in onCreate rather than per view, so they outlive view re-creation. The
        // adapter also holds the very data set the controller regenerates.
        mModelController = new ServicesTaskScheduleDetailsModelController(mTaskId);
        mAdapter = new ServicesTaskScheduleDetailsAdapter(mModelController.mItemDataSet);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_services_task_schedule_details, container, false);
        // This must run before onViewCreated uses mRecyclerView, which is null until bound.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        // Data is fetched again each time the view is created.
        loadData();
    }

    private void loadData() {
        showLoadingWithoutOverlay();
        mModelController.getTaskDetailsData(mContext);
    }

    /**
     * The controller posts this event after regenerating its data set, and a full refresh redraws
     * every row because the list was rebuilt. Any NetworkSuccessEvent on the bus triggers this
     * handler, not only this controller's.
     */
    public void onEventMainThread(NetworkSuccessEvent successEvent) {
        hideLoadingIndicator();

        mAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(NetworkErrorEvent errorEvent) {
        hideLoadingIndicator();

        // The cast assumes the error is a RetrofitError, and any other type throws here. A null
        // message shows no toast.
        String errorMessage = ServicesErrorResponse.getErrorMessage(mContext, (RetrofitError) errorEvent.getError());
        if (errorMessage != null) {
            ToastUtil.showToast(errorMessage, Toast.LENGTH_SHORT);
        }
    }

    public void onEventMainThread(DescriptionClickEvent descriptionClickEvent) {
        // The row's description becomes the dialog title, and getMessage maps it to the
        // explanatory text.
        DialogUtil.showDialog(getActivity(), descriptionClickEvent.getDescription(), getMessage(descriptionClickEvent.getDescription()),false,true);
    }

    /**
     * Maps a date title back to its explanation by comparing it with the same string resources the
     * data set uses as titles. An unknown title gives an empty message, and a null title throws on
     * equals.
     */
    private String getMessage(String title) {
        String message = "";

        if(title.equals(getString(R.string.visible_date))) {
            message = getString(R.string.visible_date_description);
        } else if (title.equals(getString(R.string.start_date))) {
            message = getString(R.string.start_date_description);
        } else if (title.equals(getString(R.string.due_date))) {
            message = getString(R.string.due_date_description);
        } else if (title.equals(getString(R.string.archive_date))) {
            message = getString(R.string.archive_date_description);
        }

        return message;
    }
}
