package co.eldador.app.newLayout.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.eldador.app.FokoLiveData;
import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.dashboard.DashboardReviewerTaskOverviewCommand;
import co.eldador.app.commands.dashboard.DashboardReviewerTaskUserDetailCommand;
import co.eldador.app.commands.dashboard.DashboardReviewerUserTasksListItemCommand;
import co.eldador.app.commands.navigation.BroadcastChannelClickCommand;
import co.eldador.app.commands.navigation.LaunchPostDetailViewCommand;
import co.eldador.app.dao.Community;
import co.eldador.app.deeplink.DeepLink;
import co.eldador.app.events.deeplink.DeepLinkDataSyncCompleteEvent;
import co.eldador.app.fokoud.FolderService;
import co.eldador.app.fokoud.NetworkController;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.broadcast.BroadcastNetworkController;
import co.eldador.app.network.broadcast.model.BroadcastBadgeResponse;
import co.eldador.app.network.broadcast.model.BroadcastFeedResponse;
import co.eldador.app.network.dashboard.DashboardNetworkController;
import co.eldador.app.network.dashboard.DashboardService;
import co.eldador.app.network.dashboard.response.DashboardAnnouncementsResponse;
import co.eldador.app.network.dashboard.response.DashboardAssigneeTaskCountResponse;
import co.eldador.app.network.dashboard.response.DashboardAssigneeTaskResponse;
import co.eldador.app.network.dashboard.response.DashboardInformationResponse;
import co.eldador.app.network.dashboard.response.DashboardReviewerTaskCountResponse;
import co.eldador.app.network.dashboard.response.DashboardReviewerTaskResponse;
import co.eldador.app.network.dashboard.response.DashboardUnreadItemsResponse;
import co.eldador.app.newLayout.dashboard.event.DashboardAnnouncementsPostDidClickEvent;
import co.eldador.app.newLayout.dashboard.event.DashboardAssigneeTaskClickEvent;
import co.eldador.app.newLayout.dashboard.event.DashboardBroadcastAnnouncementsDidClickEvent;
import co.eldador.app.newLayout.dashboard.event.DashboardNetworkRetryEvent;
import co.eldador.app.newLayout.dashboard.event.DashboardReviewerTaskClickEvent;
import co.eldador.app.newLayout.dashboard.event.DashboardReviewerUserTasksItemClickEvent;
import co.eldador.app.newLayout.dashboard.event.DashboardViewAllReviewerTasksClickEvent;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardAssigneeTaskCountViewModel;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardAssigneeTasksViewModel;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardIntroViewModel;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerAssigneePastDueViewModel;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerTaskCountViewModel;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerTaskViewModel;
import co.eldador.app.newLayout.dashboard.viewholders.announcements.DashboardAnnouncementsHeaderViewModel;
import co.eldador.app.newLayout.dashboard.viewholders.announcements.DashboardAnnouncementsPostsContainerViewModel;
import co.eldador.app.newLayout.dashboard.viewholders.announcements.broadcast.DashboardBroadcastAnnouncementsContainerViewModel;
import co.eldador.app.newLayout.fkKit.FKFragment;
import co.eldador.app.ui.activities.FokoActionBarActivity;

import de.greenrobot.event.util.AsyncExecutor;

import java.util.List;

/**
 * The Home tab when the community's dashboard is on. Each widget row observes one LiveData held
 * here; this fragment loads each one from the backend, reloads one on its widget's retry, and
 * handles the widgets' clicks.
 */
public class DashboardFragment extends FKFragment {

	/**
	 * Rows shown per reviewer list on the home screen; the overview pages the rest.
	 */
	private static final int REVIEWER_TASKS_LIMIT = 5;

	RecyclerView mDashboardRecyclerView;
	SwipeRefreshLayout mSwipeRefreshLayout;
	ConstraintLayout mNetworkErrorLayout;
	TextView mNetworkErrorMessage;
	TextView mNetworkError;
	TextView mNetworkErrorDescription;

	private final MutableLiveData<FokoLiveData<DashboardInformationResponse>> mInformation = new MutableLiveData<>();
	private final MutableLiveData<FokoLiveData<DashboardAnnouncementsResponse>> mAnnouncements = new MutableLiveData<>();
	private final MutableLiveData<FokoLiveData<BroadcastBadgeResponse>> mBroadcastBadges = new MutableLiveData<>();
	private final MutableLiveData<FokoLiveData<BroadcastFeedResponse>> mBroadcastFeed = new MutableLiveData<>();
	private final MutableLiveData<FokoLiveData<DashboardUnreadItemsResponse>> mUnreadItems = new MutableLiveData<>();
	private final MutableLiveData<FokoLiveData<List<Document>>> mLatestDocs = new MutableLiveData<>();
	private final MutableLiveData<FokoLiveData<DashboardAssigneeTaskCountResponse>> mAssigneeTaskCount = new MutableLiveData<>();
	private final MutableLiveData<FokoLiveData<List<DashboardAssigneeTaskResponse>>> mAssigneeTasks = new MutableLiveData<>();
	private final MutableLiveData<FokoLiveData<DashboardReviewerTaskCountResponse>> mReviewerTaskCount = new MutableLiveData<>();
	private final MutableLiveData<FokoLiveData<DashboardReviewerTaskResponse>> mReviewerAssigneePastDue = new MutableLiveData<>();
	private final MutableLiveData<FokoLiveData<DashboardReviewerTaskResponse>> mReviewerDueToday = new MutableLiveData<>();
	private final MutableLiveData<FokoLiveData<DashboardReviewerTaskResponse>> mReviewerOngoing = new MutableLiveData<>();

	private final DashboardDataSet mDataSet = new DashboardDataSet();
	private DashboardAdapter mAdapter;
	private boolean mAwaitingDeepLink;

	public static DashboardFragment newInstance() {
		return new DashboardFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_dashboard, container, false);
		ButterKnife.bind(this, layout);

		generateItems();
		mAdapter = new DashboardAdapter(mDataSet);
		mDashboardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		mDashboardRecyclerView.setAdapter(mAdapter);
		mSwipeRefreshLayout.setOnRefreshListener(this::checkNetworkAndLoad);

		checkNetworkAndLoad();
		return layout;
	}

	private boolean isBroadcastEnabled() {
		return FokoSession.getInstance().isCommunityMigrated() && FokoSession.getInstance().isBroadcastEnabled();
	}

	private boolean isDocEnabled() {
		Community community = FokoSession.getInstance().getCurrentCommunity();
		return community.getFeatureFlags().getDocEnabled() && community.getRootFolderId() != null;
	}

	private boolean isTasksEnabled() {
		return !FokoSession.getInstance().getCurrentCommunity().getFeatureFlags().getDisableTasks();
	}

	/**
	 * Intro, announcements (broadcasts when the community has them, else the announcement
	 * channel's posts), unread items, latest documents, then the assignee and reviewer task
	 * widgets.
	 */
	private void generateItems() {
		mDataSet.clear();
		mDataSet.addItem(new DashboardIntroViewModel(mInformation), DashboardDataSet.Types.DashboardIntro);
		mDataSet.addItem(new DashboardAnnouncementsHeaderViewModel(mAnnouncements, mBroadcastBadges), DashboardDataSet.Types.DashboardAnnouncementsHeader);
		if (isBroadcastEnabled()) {
			mDataSet.addItem(new DashboardBroadcastAnnouncementsContainerViewModel(mBroadcastFeed), DashboardDataSet.Types.DashboardBroadcastAnnouncementContainer);
		} else {
			mDataSet.addItem(new DashboardAnnouncementsPostsContainerViewModel(mAnnouncements), DashboardDataSet.Types.DashboardAnnouncementPostContainer);
		}
		mDataSet.addDivider();
		mDataSet.addItem(null, DashboardDataSet.Types.DashboardUnreadHeader);
		mDataSet.addItem(mUnreadItems, DashboardDataSet.Types.DashboardUnreadChannel);
		mDataSet.addItem(mUnreadItems, DashboardDataSet.Types.DashboardUnreadDM);
		if (isDocEnabled()) {
			mDataSet.addDivider();
			mDataSet.addItem(null, DashboardDataSet.Types.DashboardLatestDocHeader);
			mDataSet.addItem(mLatestDocs, DashboardDataSet.Types.DashboardLatestDocsContainer);
		}
		if (isTasksEnabled()) {
			mDataSet.addDivider();
			mDataSet.addItem(new DashboardAssigneeTaskCountViewModel(mAssigneeTaskCount), DashboardDataSet.Types.DashboardAssigneeTaskCount);
			mDataSet.addItem(new DashboardAssigneeTasksViewModel(mAssigneeTasks), DashboardDataSet.Types.DashboardAssigneeTask);
			mDataSet.addItem(new DashboardReviewerTaskCountViewModel(mReviewerTaskCount, mInformation), DashboardDataSet.Types.DashboardReviewerTaskCount);
			mDataSet.addItem(new DashboardReviewerAssigneePastDueViewModel(mReviewerAssigneePastDue, mInformation), DashboardDataSet.Types.DashboardReviewerAssigneePastDue);
			mDataSet.addItem(new DashboardReviewerTaskViewModel(mReviewerDueToday, mInformation, DashboardDataSet.Types.DashboardReviewerDueTodayTask), DashboardDataSet.Types.DashboardReviewerDueTodayTask);
			mDataSet.addItem(new DashboardReviewerTaskViewModel(mReviewerOngoing, mInformation, DashboardDataSet.Types.DashboardReviewerOngoingTask), DashboardDataSet.Types.DashboardReviewerOngoingTask);
		}
	}

	private void checkNetworkAndLoad() {
		mSwipeRefreshLayout.setRefreshing(false);
		if (!NetworkController.hasActiveConnection()) {
			mNetworkError.setText(R.string.error_connection_title);
			mNetworkErrorMessage.setText(getString(R.string.error_connection_message, getString(R.string.dashboard)));
			mDashboardRecyclerView.setVisibility(View.GONE);
			mNetworkErrorLayout.setVisibility(View.VISIBLE);
			mNetworkErrorDescription.setVisibility(View.VISIBLE);
			return;
		}
		mNetworkErrorLayout.setVisibility(View.GONE);
		mDashboardRecyclerView.setVisibility(View.VISIBLE);

		for (DashboardNetworkRetryEvent.Types type : DashboardNetworkRetryEvent.Types.values()) {
			load(type);
		}
	}

	/**
	 * Builds a completion that moves the LiveData from LOADING to READY or ERROR; it reports on
	 * the activity's UI thread, where setValue is allowed.
	 */
	private <T> NetworkCompletion<T> into(final MutableLiveData<FokoLiveData<T>> liveData) {
		liveData.setValue(new FokoLiveData<>(null, null, FokoLiveData.State.LOADING));
		return new NetworkCompletion<T>(getActivity()) {
			@Override
			protected void handleSuccess(T result) {
				liveData.setValue(new FokoLiveData<>(result, null, FokoLiveData.State.READY));
			}

			@Override
			protected void handleError(Throwable error) {
				liveData.setValue(new FokoLiveData<>(null, error, FokoLiveData.State.ERROR));
			}
		};
	}

	private void load(DashboardNetworkRetryEvent.Types type) {
		if (getActivity() == null) {
			return;
		}
		switch (type) {
			case DashboardIntro:
				DashboardNetworkController.getInformation(into(mInformation));
				break;
			case DashboardAnnouncements:
				loadAnnouncements(into(mAnnouncements));
				if (isBroadcastEnabled()) {
					BroadcastNetworkController.getBroadcastBadges(FokoSession.getInstance().getCurrentCommunity().getServicesId(),
							FokoSession.getInstance().getServicesCurrentUserId(), into(mBroadcastBadges));
				}
				break;
			case DashboardBroadcastAnnouncements:
				if (isBroadcastEnabled()) {
					BroadcastNetworkController.getFeedBroadcastMessages(FokoSession.getInstance().getCurrentCommunity().getServicesId(),
							FokoSession.getInstance().getServicesCurrentUserId(), 0, into(mBroadcastFeed));
				}
				break;
			case DashboardUnreadChannel:
			case DashboardUnreadDms:
				DashboardNetworkController.getUnreadItems(into(mUnreadItems));
				break;
			case DashboardLatestDocs:
				if (isDocEnabled()) {
					loadLatestDocs(into(mLatestDocs));
				}
				break;
			default:
				if (isTasksEnabled()) {
					loadTasks(type);
				}
				break;
		}
	}

	private void loadTasks(DashboardNetworkRetryEvent.Types type) {
		switch (type) {
			case DashboardAssigneeTaskCount:
				DashboardNetworkController.getAssigneeTaskCount(into(mAssigneeTaskCount));
				break;
			case DashboardAssigneeTask:
				DashboardNetworkController.getAssigneeTasks(into(mAssigneeTasks));
				break;
			case DashboardReviewerTaskCount:
				DashboardNetworkController.getReviewerTaskCount(into(mReviewerTaskCount));
				break;
			case DashboardReviewerAssigneePastDueTask:
				loadReviewerTasks(FokoTypes.ReviewerTaskType.USERS, FokoTypes.ReviewerTaskSortType.NAME, FokoTypes.ReviewerTaskRangeType.PAST_DUE, mReviewerAssigneePastDue);
				break;
			case DashboardReviewerDueTodayTasks:
				loadReviewerTasks(FokoTypes.ReviewerTaskType.TASKS, FokoTypes.ReviewerTaskSortType.DUE_AT, FokoTypes.ReviewerTaskRangeType.TODAY, mReviewerDueToday);
				break;
			case DashboardReviewerOngoingTask:
				loadReviewerTasks(FokoTypes.ReviewerTaskType.TASKS, FokoTypes.ReviewerTaskSortType.DUE_AT, FokoTypes.ReviewerTaskRangeType.ONGOING, mReviewerOngoing);
				break;
			default:
				break;
		}
	}

	private void loadReviewerTasks(FokoTypes.ReviewerTaskType taskType, FokoTypes.ReviewerTaskSortType sortType,
								   FokoTypes.ReviewerTaskRangeType rangeType, MutableLiveData<FokoLiveData<DashboardReviewerTaskResponse>> liveData) {
		DashboardNetworkController.getReviewerTasks(taskType.toString(), sortType.toString(), rangeType.toString(),
				REVIEWER_TASKS_LIMIT, 0, true, into(liveData));
	}

	private void loadAnnouncements(final NetworkCompletion<DashboardAnnouncementsResponse> completion) {
		final String communityId = FokoSession.getInstance().getCurrentCommunityId();
		AsyncExecutor.builder().build().execute(() -> {
			try {
				completion.onSuccess(RestAPIFactory.create(DashboardService.class).getAnnouncements(communityId));
			} catch (Exception e) {
				completion.onError(e);
			}
		});
	}

	private void loadLatestDocs(final NetworkCompletion<List<Document>> completion) {
		final String rootFolderId = FokoSession.getInstance().getCurrentCommunity().getRootFolderId();
		AsyncExecutor.builder().build().execute(() -> {
			try {
				completion.onSuccess(RestAPIFactory.create(FolderService.class).getRecentDocuments(rootFolderId));
			} catch (Exception e) {
				completion.onError(e);
			}
		});
	}

	/* Events
	 * ---------------------------------- */

	public void onEventMainThread(DashboardNetworkRetryEvent event) {
		load(event.getType());
	}

	public void onEventMainThread(DashboardViewAllReviewerTasksClickEvent event) {
		Bundle bundle = new Bundle();
		bundle.putString("taskType", event.getTaskType().name());
		bundle.putString("taskRangeType", event.getTaskRangeType().name());
		Invoker.storeAndExecute(new DashboardReviewerTaskOverviewCommand(this, bundle));
	}

	public void onEventMainThread(DashboardReviewerTaskClickEvent event) {
		Bundle bundle = new Bundle();
		bundle.putString("taskId", event.getTaskId());
		bundle.putString("taskName", event.getTaskName());
		bundle.putString("deeplink", event.getDeepLink());
		Invoker.storeAndExecute(new DashboardReviewerTaskUserDetailCommand(this, bundle));
	}

	public void onEventMainThread(DashboardReviewerUserTasksItemClickEvent event) {
		Bundle bundle = new Bundle();
		bundle.putString("userName", event.getAssigneeName());
		bundle.putString("userId", event.getAssigneeId());
		bundle.putString("taskRangeType", event.getTaskRangeType().name());
		Invoker.storeAndExecute(new DashboardReviewerUserTasksListItemCommand(this, bundle));
	}

	public void onEventMainThread(DashboardAssigneeTaskClickEvent event) {
		if (getActivity() != null && event.getDeeplink() != null) {
			mAwaitingDeepLink = true;
			showLoadingIndicator();
			DeepLink.syncAndLaunch((FokoActionBarActivity) getActivity(), event.getDeeplink(), true);
		}
	}

	public void onEventMainThread(DeepLinkDataSyncCompleteEvent event) {
		if (mAwaitingDeepLink && getActivity() != null) {
			mAwaitingDeepLink = false;
			hideLoadingIndicator();
			event.getDeepLink().goDirect(getActivity());
		}
	}

	public void onEventMainThread(co.eldador.app.tasks.DeepLinkDataSyncTask.DeepLinkDataSyncExceptionEvent event) {
		if (mAwaitingDeepLink && getActivity() != null) {
			mAwaitingDeepLink = false;
			hideLoadingIndicator();
		}
	}

	public void onEventMainThread(DashboardAnnouncementsPostDidClickEvent event) {
		if (getActivity() != null && event.getPost() != null) {
			Invoker.storeAndExecute(new LaunchPostDetailViewCommand(getActivity(), event.getPost().getId(), false));
		}
	}

	public void onEventMainThread(DashboardBroadcastAnnouncementsDidClickEvent event) {
		if (getActivity() != null && event.getBroadcastMessage() != null) {
			Invoker.storeAndExecute(new BroadcastChannelClickCommand(getActivity(), event.getBroadcastMessage().getBroadcastId()));
		}
	}
}
