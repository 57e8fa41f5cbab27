package co.eldador.app.newLayout.dashboard.viewholders.announcements.broadcast;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;

import co.eldador.app.FokoLiveData;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.network.broadcast.model.BroadcastFeedResponse;
import co.eldador.app.newLayout.CounterView;
import co.eldador.app.newLayout.dashboard.DashboardBroadcastAnnouncementsContainerAdapter;
import co.eldador.app.newLayout.dashboard.event.DashboardNetworkRetryEvent;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardViewHolder;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import java.util.ArrayList;
import java.util.List;

public class DashboardBroadcastAnnouncementsContainerViewHolder extends DashboardViewHolder {

    @BindView(R.id.dashboard_child_layout)
    ConstraintLayout mLayout;
    @BindView(R.id.dashboard_broadcast_announcements_empty_view)
    TextView mBroadcastEmptyView;
    @BindView(R.id.dashboard_broadcast_announcements_container_recycler_view)
    RecyclerView mBroadcastContainerRecyclerView;
    @BindView(R.id.dashboard_broadcast_announcements_counter_container)
    LinearLayout mBroadcastCounterContainer;

    private final LinearLayoutManager mLayoutManager;
    private int mBroadcastMessagesSize;
    private final DashboardBroadcastAnnouncementsContainerAdapter mAdapter = new DashboardBroadcastAnnouncementsContainerAdapter(new ArrayList<>());
    private final CounterView mCounterView;
    private DashboardBroadcastAnnouncementsContainerViewModelProtocol mObservedViewModel;
    private Observer<FokoLiveData<BroadcastFeedResponse>> mOnDataReady;

    public DashboardBroadcastAnnouncementsContainerViewHolder(View view) {
        super(view);

        mLayoutManager = new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false);
        SnapHelper snapHelper = new PagerSnapHelper();

        mBroadcastContainerRecyclerView.setLayoutManager(mLayoutManager);
        snapHelper.attachToRecyclerView(mBroadcastContainerRecyclerView);
        mBroadcastContainerRecyclerView.setAdapter(mAdapter);
        prepareForReuse();

        mCounterView = new CounterView(view.getContext(), mBroadcastContainerRecyclerView, mBroadcastMessagesSize,
                mLayout, mBroadcastCounterContainer, mLayoutManager, true);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);
        mRecyclerViewItem = recyclerViewItem;

        DashboardBroadcastAnnouncementsContainerViewModelProtocol viewModelProtocol = (DashboardBroadcastAnnouncementsContainerViewModelProtocol) recyclerViewItem.getData();

        Observer<FokoLiveData<BroadcastFeedResponse>> onDataReady = broadcastMessagesLiveData -> {
            switch (broadcastMessagesLiveData.mState) {
                case LOADING:
                    showLoading();
                    break;
                case READY:
                    List<DashboardBroadcastAnnouncementsViewModel> messages = viewModelProtocol.getBroadcastMessages();

                    if (messages != null && !messages.isEmpty()) {
                        mBroadcastEmptyView.setVisibility(View.GONE);
                        mBroadcastContainerRecyclerView.setVisibility(View.VISIBLE);
                        mAdapter.setData(messages);
                        mBroadcastMessagesSize = messages.size();
                        mCounterView.setItemsSize(mBroadcastMessagesSize);
                        mCounterView.showCounterLayout(viewModelProtocol.getBroadcastMessages().size());
                        mBroadcastContainerRecyclerView.getAdapter().notifyDataSetChanged();
                    } else {
                        mBroadcastEmptyView.setVisibility(View.VISIBLE);
                        mBroadcastContainerRecyclerView.setVisibility(View.GONE);
                    }

                    showData();
                    break;
                case ERROR:
                    showErrorLayout(broadcastMessagesLiveData.mError, FokoTypes.DashboardErrorType.DASHBOARD_ANNOUNCEMENTS);
                    break;
            }
        };

        if (mObservedViewModel != null && mOnDataReady != null) {
            mObservedViewModel.getDashboardBroadcastAnnouncementsResponse().removeObserver(mOnDataReady);
        }
        mObservedViewModel = viewModelProtocol;
        mOnDataReady = onDataReady;

        viewModelProtocol.getDashboardBroadcastAnnouncementsResponse()
                .observe((LifecycleOwner) itemView.getContext(), onDataReady);
    }

    @Override
    public void prepareForReuse() {
        super.prepareForReuse();

        mBroadcastMessagesSize = 0;
        mBroadcastCounterContainer.removeAllViews();
    }

    @Override
    protected DashboardNetworkRetryEvent.Types getRetryEventType() {
        return DashboardNetworkRetryEvent.Types.DashboardBroadcastAnnouncements;
    }
}
