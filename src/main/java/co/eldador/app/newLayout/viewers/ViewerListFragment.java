/*
 * Screen listing who viewed a broadcast post, with endless scrolling. onCreate builds a
 * ViewerListModelController from the PostBroadcastId and ViewersCount arguments, plus an adapter
 * over its data set. onCreateView binds views, makes the toolbar the action bar, attaches the
 * adapter and starts the first load. The controller answers through EventBus: a load-complete
 * event updates the title and refreshes the list, while a network error only hides the loading
 * indicator. When the base class asks for another page, the request goes on to the controller.
 */
package co.eldador.app.newLayout.viewers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.newLayout.events.NetworkErrorEvent;
import co.eldador.app.newLayout.viewers.events.ViewersLoadCompleteEvent;
import co.eldador.app.ui.adapters.EndlessScrollingAdapter;
import co.eldador.app.ui.fragments.EndlessScrollingFragment;

public class ViewerListFragment extends EndlessScrollingFragment {
    @BindView(R.id.activity_toolbar)
    Toolbar mActivityToolbar;
    @BindView(R.id.viewer_recyclerview)
    RecyclerView mViewerRecyclerView;

    private AppCompatActivity mActivity;
    private ViewerListAdapter mAdapter;
    private ViewerListModelController mModelController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The controller and adapter are created only here, so the fragment needs its arguments
        // before onCreateView uses them; the null check keeps existing ones if onCreate runs
        // again.
        if (mModelController == null && getArguments() != null) {

            mModelController = new ViewerListModelController(getArguments().getString("PostBroadcastId"), getArguments().getInt("ViewersCount"));
            mAdapter = new ViewerListAdapter(mModelController.mItemDataSet);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_viewer_list, container, false);
        ButterKnife.bind(this, view);

        init();
        setupView();
        // Each new view starts a fresh load, which resets the controller's list, skip count and
        // total.
        loadData();

        return view;
    }

    private void init() {
        mActivity = (AppCompatActivity) getActivity();

        if (mActivity != null) {
            mActivity.setSupportActionBar(mActivityToolbar);
            mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
    }

    private void setupView() {
        // loadData shows the indicator again right after, so this only clears state left from
        // before.
        hideLoadingIndicator();

        mViewerRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mViewerRecyclerView.setAdapter(mAdapter);
    }

    private void loadData() {
        showLoadingIndicator();
        mModelController.loadViewerList();
    }

    private void setActionbarTitle(int viewerCount) {
        if (mActivity != null) {
            // The count is passed twice: once to pick the plural form and once as the format
            // argument.
            mActivity.getSupportActionBar().setTitle(getResources().getQuantityString(R.plurals.viewers_broadcast, viewerCount, viewerCount));
        }
    }

    public void onEventMainThread(ViewersLoadCompleteEvent event) {
        // The title shows the larger of the count handed in by the caller and the number loaded so
        // far.
        setActionbarTitle(mModelController.getTotalViewersCount());
        mAdapter.notifyDataSetChanged();
        hideLoadingIndicator();
    }

    public void onEventMainThread(NetworkErrorEvent event) {
        hideLoadingIndicator();
    }

    /**
     * Refresh and scroll-direction hooks do nothing on this screen.
     */
    @Override
    protected void reloadFeedRequest(boolean fetchUpdate) {
    }

    @Override
    protected void onScrollingUp() {
    }

    @Override
    protected void onScrollingDown() {
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mViewerRecyclerView;
    }

    @Override
    protected EndlessScrollingAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected void requestNextPage() {
        mModelController.requestNextPage();
    }
}
