/*
 * A list row that holds a nested list of assignee tasks. The inner adapter is created on the first
 * bind from that bind's view model data set, and later binds keep it. Each bind detaches the
 * observer of the previous view model and observes the new one's LiveData, using the row's context
 * as the lifecycle owner. On READY the view model regenerates its items, the adapter is told the
 * whole data set changed, and the data layout is shown. LOADING and ERROR switch to the base
 * holder's loading and error layouts.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import co.eldador.app.FokoLiveData;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.network.dashboard.response.DashboardAssigneeTaskResponse;
import co.eldador.app.newLayout.dashboard.DashboardAssigneeTasksAdapter;
import co.eldador.app.newLayout.dashboard.event.DashboardNetworkRetryEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import java.util.List;

public class DashboardAssigneeTasksViewHolder extends DashboardViewHolder {
  @BindView(R.id.dashboard_assignee_recycler_view)
  RecyclerView mAssigneeTasksRecyclerView;
  DashboardAssigneeTasksAdapter mDashboardAssigneeTasksAdapter;
  private DashboardAssigneeTaskViewModelProtocol mObservedViewModel;
  private Observer<FokoLiveData<List<DashboardAssigneeTaskResponse>>> mObserver;

  public DashboardAssigneeTasksViewHolder(View itemView) {
    super(itemView);

    // Set once per holder, because a recycled row keeps its inner list view.
    mAssigneeTasksRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));

  }

  @Override
  protected DashboardNetworkRetryEvent.Types getRetryEventType() {
    return DashboardNetworkRetryEvent.Types.DashboardAssigneeTask;
  }

  @Override
  public void updateViewWithData(RecyclerViewItem item) {
    super.updateViewWithData(item);
    DashboardAssigneeTaskViewModelProtocol viewModel = (DashboardAssigneeTaskViewModelProtocol) item.getData();

    // Created only on the first bind. Later binds keep this adapter and the data set it was built
    // with, even when the bound view model differs.
    if (mDashboardAssigneeTasksAdapter == null) {
      mDashboardAssigneeTasksAdapter = new DashboardAssigneeTasksAdapter(viewModel.getAssigneeDataSet());
      mAssigneeTasksRecyclerView.setAdapter(mDashboardAssigneeTasksAdapter);
    }

    Observer<FokoLiveData<List<DashboardAssigneeTaskResponse>>> observer = (fokoLiveData) -> {
      switch (fokoLiveData.mState) {
        case LOADING:
          showLoading();
          break;
        case READY:
          // Items are regenerated before the notify so that the adapter reads the new list.
          viewModel.generateAssigneeTaskItems();
          mAssigneeTasksRecyclerView.getAdapter().notifyDataSetChanged();
          showData();
          break;
        case ERROR:
          showErrorLayout(fokoLiveData.mError, FokoTypes.DashboardErrorType.DASHBOARD_ASSIGNEE_TASKS);
      }
    };
    // Both checks are needed because they are null until the first bind. Detaching stops the
    // previous item's LiveData from redrawing this recycled row.
    if (mObservedViewModel != null && mObserver != null) {
      mObservedViewModel.getAssigneeTaskData().removeObserver(mObserver);
    }
    mObservedViewModel = viewModel;
    mObserver = observer;
    // The context must be a LifecycleOwner. The observer is removed automatically when that owner
    // is destroyed.
    viewModel.getAssigneeTaskData().observe((LifecycleOwner) itemView.getContext(), observer);
  }
}
