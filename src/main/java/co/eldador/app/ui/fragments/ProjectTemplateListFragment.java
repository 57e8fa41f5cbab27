/*
 * Lists project templates in a RecyclerView fed by ProjectTemplateFeedManager. When the fragment
 * resumes with an empty list, it requests a refresh and shows the loading indicator. Results then
 * come back as event-bus events on the main thread and fill or extend the adapter. Refresh and
 * next-page events are only applied if they came from this fragment's own feed manager. Clicking a
 * template opens a confirmation dialog, and confirming tells ProjectCreateActivity to load that
 * template.
 */
package co.eldador.app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.events.ui.ProjectTemplateClickEvent;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.sync.feed.FeedManager;
import co.eldador.app.sync.feed.ProjectTemplateFeedManager;
import co.eldador.app.ui.activities.ProjectCreateActivity;
import co.eldador.app.ui.adapters.EndlessScrollingAdapter;
import co.eldador.app.ui.adapters.ProjectTemplateItemAdapter;
import co.eldador.app.utilities.MenuHelper;

public class ProjectTemplateListFragment extends EndlessScrollingFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Replaced with a new adapter each time the view is created. Refresh events replace its data
     * and next-page events append to it.
     */
    protected ProjectTemplateItemAdapter mAdapter;

    /**
     * Created lazily by getFeedManager and then reused. Event handlers compare sender ids against
     * this same instance.
     */
    private ProjectTemplateFeedManager mFeedManager;

    public ProjectTemplateListFragment() {
        // Required empty public constructor
    }

    public static ProjectTemplateListFragment newInstance() {
        return new ProjectTemplateListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_template_list, container, false);
        ButterKnife.bind(this, view);

        // The list's size changes as results arrive, so the RecyclerView is not told its size is
        // fixed.
        mRecyclerView.setHasFixedSize(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ProjectTemplateItemAdapter();
        mRecyclerView.setAdapter(mAdapter);

        return view;
    }

    /**
     * Start events
     */
    @Override
    public void onResume() {
        super.onResume();
        // The threshold on the inherited scroll listener is set again on every resume.
        mScrollListener.setVisibleThreshold(20);

        // Only an empty list triggers a reload, so coming back to the fragment keeps the templates
        // already loaded.
        if (getAdapter().getItemCount() <= 0) {
            reloadFeedRequest(false);
        }
    }

    @Override
    protected void onScrollingDown() {

    }

    @Override
    protected void onScrollingUp() {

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
    protected void reloadFeedRequest(boolean requestPush) {
        showLoadingIndicator();
        getFeedManager().requestRefresh();
    }

    @Override
    protected void requestNextPage() {
    }

    FeedManager<Project> getFeedManager() {
        if (mFeedManager == null) {
            mFeedManager = new ProjectTemplateFeedManager(getContext());
        }
        return mFeedManager;
    }

    /**
     * Event Bus code start
     */
    public void onEventMainThread(FeedManager.RefreshCompleteEvent event) {
        // Ignores refresh results sent by any other feed manager.
        if (!mFeedManager.isEventSender(event.getSenderId()))
            return;

        hideLoadingIndicator();
        mScrollListener.resetLoadingState();
        getAdapter().hidePageLoadingIndicator();
        // setData replaces the whole list with the refreshed results.
        mAdapter.setData(event.getResults());
    }

    public void onEventMainThread(FeedManager.NextPageCompleteEvent event) {
        if (!mFeedManager.isEventSender(event.getSenderId()))
            return;

        getAdapter().hidePageLoadingIndicator();
        mScrollListener.resetLoadingState();
        // addNewPage appends the page after the existing items.
        mAdapter.addNewPage(event.getResults());
    }

    /**
     * Unlike refresh and next-page events, these are not filtered by sender, so any feed's error
     * or end of feed clears the indicators here.
     */
    public void onEventMainThread(FeedManager.FeedExceptionEvent event) {
        hideLoadingIndicator();
        getAdapter().hidePageLoadingIndicator();
        mScrollListener.resetLoadingState();
    }

    public void onEventMainThread(FeedManager.EndOfFeedEvent event) {
        getAdapter().hidePageLoadingIndicator();
        hideLoadingIndicator();
        mScrollListener.resetLoadingState();
    }

    public void onEventMainThread(ProjectTemplateClickEvent event) {
        // The template is loaded only after the user confirms. The project carried by the event
        // goes straight to the activity.
        MenuHelper.BuildConfirmationDialog(
                getContext(),
                R.string.project_template_use_confirm_title,
                R.string.project_template_use_confirm_description,
                (dialogInterface, i) -> ((ProjectCreateActivity)getActivity()).loadTemplate(event.getProject())
        );
    }
}
