/*
 * A list row that shows four counts of assigned tasks: past due, due today, due this week and
 * ongoing. The counts come from a view model's LiveData. On each bind the row stops observing the
 * previous item's LiveData and observes the new one, using the row's context as the lifecycle
 * owner. LOADING, READY and ERROR states switch between the base holder's loading, data and error
 * layouts. A count of zero is shown as blank text with a green icon and a completion mark. Tapping
 * the row posts an event that opens the assigned-tasks tab.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoLiveData;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.network.dashboard.response.DashboardAssigneeTaskCountResponse;
import co.eldador.app.newLayout.dashboard.event.DashboardNetworkRetryEvent;
import co.eldador.app.newLayout.dashboard.event.DashboardViewAllTasksClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.AndroidUtil;

import de.greenrobot.event.EventBus;

public class DashboardAssigneeTaskCountViewHolder extends DashboardViewHolder {
  @BindView(R.id.dashboard_task_count_all_caught_up)
  TextView mDashboardTaskAllCaughtUpView;
  @BindView(R.id.dashboard_task_past_due_count)
  TextView mDashboardPastDueCountView;
  @BindView(R.id.dashboard_task_past_due_icon_complete)
  ImageView mDashboardPastDueIconComplete;
  @BindView(R.id.dashboard_task_today_due_count)
  TextView mDashboardTodayDueCountView;
  @BindView(R.id.dashboard_task_today_due_icon_complete)
  ImageView mDashboardTodayDueIconComplete;
  @BindView(R.id.dashboard_task_this_week_due_count)
  TextView mDashboardWeekDueCountView;
  @BindView(R.id.dashboard_task_this_week_due_icon_complete)
  ImageView mDashboardWeekDueIconComplete;
  @BindView(R.id.dashboard_task_ongoing_due_count)
  TextView mDashboardOngoingCountView;
  @BindView(R.id.dashboard_task_ongoing_due_icon_complete)
  ImageView mDashboardOngoingIconComplete;

  /**
   * Set on each bind and read by setTaskComplete, so loadData only runs after updateViewWithData.
   */
  private Context mContext;
  /**
   * Remembered together with its observer, so that the next bind can detach from the previous
   * item's data.
   */
  private LiveData<FokoLiveData<DashboardAssigneeTaskCountResponse>> mObservedLiveData;
  private Observer<FokoLiveData<DashboardAssigneeTaskCountResponse>> mObserver;

  public DashboardAssigneeTaskCountViewHolder(View itemView) {
    super(itemView);
    // The count views are used here, so they must already be bound when the super constructor
    // returns.
    prepareForReuse();
  }

  @Override
  public void prepareForReuse() {
    // Only the count texts are cleared. The caught-up label and the icons are reset on the next
    // READY through loadData.
    super.prepareForReuse();
    mDashboardPastDueCountView.setText("");
    mDashboardTodayDueCountView.setText("");
    mDashboardWeekDueCountView.setText("");
    mDashboardOngoingCountView.setText("");
  }

  @Override
  public void updateViewWithData(RecyclerViewItem item) {
    super.updateViewWithData(item);
    // The context is later cast to LifecycleOwner, so the row must be inflated with a context that
    // is one, such as an activity.
    mContext = itemView.getContext();

    DashboardAssigneeTaskCountViewModelProtocol viewModel = (DashboardAssigneeTaskCountViewModelProtocol) item.getData();

    // The lambda captures this bind's view model, so each READY reads the counts of the item that
    // is currently bound.
    Observer<FokoLiveData<DashboardAssigneeTaskCountResponse>> observer = fokoLiveData -> {
      // There is no default branch, so any other state leaves the row as it is.
      switch (fokoLiveData.mState) {
        case LOADING:
          showLoading();
          break;
        case READY:
          loadData(viewModel);
          break;
        case ERROR:
          showErrorLayout(fokoLiveData.mError, FokoTypes.DashboardErrorType.DASHBOARD_TASK_ASSIGNEE_COUNT);
          break;
      }
    };

    // Without this, a recycled row would still react to the old item's LiveData and draw that
    // item's counts.
    if (mObservedLiveData != null) {
      mObservedLiveData.removeObserver(mObserver);
    }
    mObserver = observer;
    mObservedLiveData = viewModel.getDashboardAssigneeTaskCountResponse();
    // If the LiveData already holds a value, LiveData delivers it to this new observer once the
    // owner is active.
    mObservedLiveData.observe((LifecycleOwner) mContext, observer);

  }

  private void loadData(DashboardAssigneeTaskCountViewModelProtocol viewModelProtocol) {
    // Only past-due and today counts decide this. For example, past due 0, today 0 and this week 5
    // still shows the caught-up label.
    if (viewModelProtocol.getPastDueTaskCount() == 0 && viewModelProtocol.getTodayDueTaskCount() == 0 ) {
      mDashboardTaskAllCaughtUpView.setVisibility(View.VISIBLE);
    } else {
      mDashboardTaskAllCaughtUpView.setVisibility(View.GONE);
    }

    // A zero becomes blank text, and a count such as 3 is shown as "3".
    mDashboardPastDueCountView.setText(viewModelProtocol.getPastDueTaskCount() == 0
        ? "" : String.valueOf(viewModelProtocol.getPastDueTaskCount()));
    mDashboardTodayDueCountView.setText(viewModelProtocol.getTodayDueTaskCount() == 0
        ? "" : String.valueOf(viewModelProtocol.getTodayDueTaskCount()));
    mDashboardWeekDueCountView.setText(viewModelProtocol.getThisWeekDueTaskCount() == 0
        ? "" : String.valueOf(viewModelProtocol.getThisWeekDueTaskCount()));
    mDashboardOngoingCountView.setText(viewModelProtocol.getOngoingDueTaskCount() == 0
        ? "" : String.valueOf(viewModelProtocol.getOngoingDueTaskCount()));


    // Each row pairs its icon with its own tint colour, which is used only when the count is not
    // zero.
    setTaskComplete(viewModelProtocol.getPastDueTaskCount(), mDashboardPastDueCountView, R.drawable.ic_due,
        mDashboardPastDueIconComplete, R.color.red);
    setTaskComplete(viewModelProtocol.getTodayDueTaskCount(), mDashboardTodayDueCountView,  R.drawable.ic_today,
        mDashboardTodayDueIconComplete, R.color.dark_yellow);
    setTaskComplete(viewModelProtocol.getThisWeekDueTaskCount(), mDashboardWeekDueCountView, R.drawable.ic_calendar,
        mDashboardWeekDueIconComplete, R.color.accent);
    setTaskComplete(viewModelProtocol.getOngoingDueTaskCount(), mDashboardOngoingCountView, R.drawable.ic_task_in_progress,
        mDashboardOngoingIconComplete, R.color.grey_40);

    showData();
  }

  /**
   * A count of 0 tints the icon above the count green and shows the completion mark. Any other
   * count uses the row's colour and hides the mark. For example, a today count of 2 gets dark
   * yellow and no mark.
   */
  private void setTaskComplete(int counter, TextView counterView, int drawableId, ImageView completedTaskIcon, int iconColor) {
    if (counter == 0) {
      counterView.setCompoundDrawablesWithIntrinsicBounds(null,
          AndroidUtil.getAdjustedDrawable(drawableId, mContext, R.color.green), null, null);
      completedTaskIcon.setVisibility(View.VISIBLE);
    } else {
      counterView.setCompoundDrawablesWithIntrinsicBounds(null,
          AndroidUtil.getAdjustedDrawable(drawableId, mContext, iconColor), null, null);
      completedTaskIcon.setVisibility(View.GONE);
    }
  }

  /**
   * The whole child layout acts as the button and opens the ASSIGNED task tab through an EventBus
   * event.
   */
  @OnClick(R.id.dashboard_child_layout)
  public void viewAllButtonClick() {
    EventBus.getDefault().post(new DashboardViewAllTasksClickEvent(FokoTypes.TaskTabType.ASSIGNED));
  }

  /**
   * Tells the base holder which retry event to send when the user retries from its error layout.
   */
  @Override
  protected DashboardNetworkRetryEvent.Types getRetryEventType() {
    return DashboardNetworkRetryEvent.Types.DashboardAssigneeTaskCount;
  }
}
