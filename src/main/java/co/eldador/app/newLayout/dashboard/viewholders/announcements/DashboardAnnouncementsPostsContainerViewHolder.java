/*
 * Shows the announcements card as a horizontally paging list of posts with a counter, driven by a
 * LiveData held by the bound view model. The constructor sets up the adapter, a horizontal layout
 * manager and a PagerSnapHelper, resets state with prepareForReuse, and then builds the
 * CounterView around them. Each updateViewWithData call detaches the observer left by the previous
 * bind and observes the new item's response. The card then switches among loading, data and error
 * states as that response changes.
 */
package co.eldador.app.newLayout.dashboard.viewholders.announcements;

import android.view.View;
import android.widget.LinearLayout;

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
import co.eldador.app.newLayout.CounterView;
import co.eldador.app.newLayout.dashboard.DashboardAnnouncementsPostsContainerAdapter;
import co.eldador.app.newLayout.dashboard.event.DashboardNetworkRetryEvent;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardViewHolder;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import java.util.ArrayList;
import java.util.List;

public class DashboardAnnouncementsPostsContainerViewHolder extends DashboardViewHolder {

    @BindView(R.id.dashboard_child_layout)
    ConstraintLayout mLayout;

    @BindView(R.id.dashboard_announcements_posts_container_recycler_view)
    RecyclerView mPostsContainerRecyclerView;

    @BindView(R.id.dashboard_announcements_posts_counter_container)
    LinearLayout mPostsCounterContainer;

    private final DashboardAnnouncementsPostsContainerAdapter mAdapter;
    private final LinearLayoutManager mLayoutManager;
    private final CounterView mCounterView;
    private int mPostsSize;
    private DashboardAnnouncementsPostsContainerViewModelProtocol mBoundData;
    private Observer<FokoLiveData> mObserver;

    public DashboardAnnouncementsPostsContainerViewHolder(View itemView) {
        super(itemView);
        mAdapter = new DashboardAnnouncementsPostsContainerAdapter(new ArrayList<>());
        mLayoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);

        SnapHelper helper = new PagerSnapHelper();
        mPostsContainerRecyclerView.setLayoutManager(mLayoutManager);
        helper.attachToRecyclerView(mPostsContainerRecyclerView);
        mPostsContainerRecyclerView.setAdapter(mAdapter);

        // Runs before mCounterView exists, so prepareForReuse must not touch the counter view. It
        // leaves mPostsSize at 0, which is the size the counter starts with.
        prepareForReuse();

        mCounterView = new CounterView(
                itemView.getContext(),
                mPostsContainerRecyclerView,
                mPostsSize,
                mLayout,
                mPostsCounterContainer,
                mLayoutManager,
                true);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem mRecyclerViewItem) {
        super.updateViewWithData(mRecyclerViewItem);

        this.mRecyclerViewItem = mRecyclerViewItem;

        DashboardAnnouncementsPostsContainerViewModelProtocol data = (DashboardAnnouncementsPostsContainerViewModelProtocol) mRecyclerViewItem.getData();

        Observer<FokoLiveData> observer = (fokoLiveData) -> {
            // States other than LOADING, READY and ERROR fall through with no change to the card.
            switch (fokoLiveData.mState) {
                case LOADING:
                    showLoading();
                    break;
                case READY: {

                    // The posts come from the view model captured at bind time, not from
                    // fokoLiveData. With 5 posts, the adapter, mPostsSize and the counter all
                    // receive 5.
                    List<DashboardAnnouncementsPostViewModel> postViewModels = data.getPosts();

                    mAdapter.setData(postViewModels);

                    mPostsSize = postViewModels.size();

                    mCounterView.setItemsSize(mPostsSize);

                    int postsCount = data.getPosts().size();

                    mCounterView.showCounterLayout(postsCount);

                    // This is the same object as mAdapter, set in the constructor. The full
                    // refresh follows setData so the list redraws with the new posts.
                    mPostsContainerRecyclerView.getAdapter().notifyDataSetChanged();

                    showData();

                    break;
                }
                case ERROR:
                    showErrorLayout(fokoLiveData.mError, FokoTypes.DashboardErrorType.DASHBOARD_ANNOUNCEMENTS);
                    break;
            }
        };
        // Removing the previous item's observer first keeps a recycled holder from reacting to the
        // old item's updates. mBoundData is non-null whenever mObserver is, because both are set
        // together below.
        if (mObserver != null) {
            mBoundData.getDashboardAnnouncementsPostsResponse().removeObserver(mObserver);
        }
        mBoundData = data;
        mObserver = observer;
        // The itemView context must be a LifecycleOwner or this cast throws. LiveData then
        // delivers its current value, if any, once that owner is active, and stops delivering when
        // the owner is destroyed.
        data.getDashboardAnnouncementsPostsResponse().observe((LifecycleOwner) itemView.getContext(), observer);
    }

    @Override
    protected DashboardNetworkRetryEvent.Types getRetryEventType() {
        return DashboardNetworkRetryEvent.Types.DashboardAnnouncements;
    }

    @Override
    public void prepareForReuse() {
        super.prepareForReuse();
        mPostsSize = 0;
        mPostsCounterContainer.removeAllViews();
    }
}
