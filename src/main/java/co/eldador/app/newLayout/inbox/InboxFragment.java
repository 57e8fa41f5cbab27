/*
 * Shows the community inbox as a paged list: loadInboxItems fetches one page on a background
 * executor and posts an InboxEvent, whose main-thread handler merges, sorts and hands the whole
 * list to the adapter. The fragment subscribes to the EventBus in onCreateView, and pages, read
 * marks, deep-link sync outcomes, clicks and failures all come back through the onEventMainThread
 * handlers. mIsLoading gates paging: it is set for each request and reopened only by a full page
 * or a failed fetch. A click marks the item read, shows the loading indicator and starts a
 * deep-link sync, and mIsItemClickProcessing blocks further clicks until the sync fails or the
 * fragment resumes.
 */
package co.eldador.app.newLayout.inbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.deeplink.DeepLink;
import co.eldador.app.events.deeplink.DeepLinkDataSyncCompleteEvent;
import co.eldador.app.events.deeplink.DeepLinkDataSyncErrorEvent;
import co.eldador.app.events.inbox.InboxEvent;
import co.eldador.app.events.inbox.InboxMarkAllAsReadEvent;
import co.eldador.app.events.inbox.InboxMarkAsReadEvent;
import co.eldador.app.events.ui.InboxItemClickEvent;
import co.eldador.app.fokoud.InboxService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.InboxItem;
import co.eldador.app.tasks.DeepLinkDataSyncTask;
import co.eldador.app.tasks.GenericTask;
import co.eldador.app.ui.activities.FokoActionBarActivity;
import co.eldador.app.ui.adapters.EndlessScrollingAdapter;
import co.eldador.app.ui.fragments.EndlessScrollingFragment;
import co.eldador.app.utilities.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonObject;

/**
 * A general inbox.
 */
public class InboxFragment extends EndlessScrollingFragment {

    /**
     * Filled by the binding when ButterKnife.bind runs in onCreateView, so it is null before that
     * call.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private InboxItemAdapter mAdapter;
    /**
     * Every inbox item received so far, deduplicated and sorted; its size is the offset of the
     * next page request.
     */
    private List<InboxItem> mInboxItems;
    /**
     * True while a page request is in flight, and left true after a short page so that scrolling
     * asks for nothing more.
     */
    private boolean mIsLoading = false;
    /**
     * Set when an item click starts a deep-link sync. Later clicks are ignored until onResume or
     * a failed sync clears it.
     */
    private boolean mIsItemClickProcessing = false;
    private View mEmptyView;
    /**
     * Inflater and parent are kept from onCreateView so the empty-inbox view can be inflated
     * later, when the first empty page arrives.
     */
    private LayoutInflater mInflater;
    private ViewGroup mContainer;

    public static Fragment newInstance() {
        return new InboxFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        mInflater = inflater;
        mContainer = container;

        View rootView = inflater.inflate(R.layout.fragment_basic_recyclerview, container, false);
        ButterKnife.bind(this, rootView);

        // A new list and a cleared loading flag on each view creation, so a recreated view pages
        // again from offset zero.
        mInboxItems = new ArrayList<>();
        mIsLoading = false;
        mAdapter = new InboxItemAdapter(new InboxItemDataSet());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        // Registered before the first page is asked for: a page that comes back before onStart
        // would otherwise find no subscriber and be lost, leaving the inbox empty.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadInboxItems();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsItemClickProcessing = false;
        updateMarkAsRead();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList("viewModel", (ArrayList<InboxItem>)mInboxItems);
        super.onSaveInstanceState(outState);
    }

    /**
     * Once data is set, row 0 is the mark-all-as-read row that InboxItemDataSet adds first, so
     * this rebinds that row when the screen resumes.
     */
    private void updateMarkAsRead() {
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(0);
        }
    }

    private void markAsRead(final InboxItem item) {
        if (item.hasBeenRead()) {
            return;
        }

        // Runs the request off the main thread; a throw becomes an InboxExceptionEvent, so a
        // failed mark shows the loading-error toast and posts no read event.
        AsyncExecutor.builder().failureEventType(InboxExceptionEvent.class).build().execute(() -> {
            InboxService service = RestAPIFactory.create(InboxService.class);
            JsonObject params = new JsonObject();
            params.addProperty("type", "read");
            service.markAsRead(item.getId(), params);
            // inform the listeners that the mark call was successful to hide the [unread] indicator
            EventBus.getDefault().post(new InboxMarkAsReadEvent(item));
        });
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
    protected void requestNextPage() {
        loadInboxItems();
    }

    @Override
    protected void reloadFeedRequest(boolean upToDate) {
    }

    @Override
    protected void onScrollingUp() {
        // not required
    }

    @Override
    protected void onScrollingDown() {
        // not required
    }

    public void onEventMainThread(final InboxEvent event) {
        // The empty view is shown only when nothing is held and the new page is empty too; an
        // empty later page goes to the else branch and just re-renders the list.
        if (mInboxItems.size() == 0 && event.getInboxItems().size() == 0) {
            mEmptyView = mInflater.inflate(R.layout.fragment_inbox_empty, mContainer, false);
            mContainer.addView(mEmptyView);
        } else {
            mContainer.removeView(mEmptyView);

            // check if there might be more items
            if (event.getInboxItems().size() == FokoConstants.INBOX_REQUEST_LIMIT) {
                // keep loading because we got exactly the 'limit', so we have to assume that
                // there might be more items
                mIsLoading = false;
            }

            // Removal relies on InboxItem's equals, so an item that arrives again in a later page
            // is not listed twice.
            for (InboxItem inboxItem : event.getInboxItems()) {
                // replace any existing copy of the item with the new one
                mInboxItems.remove(inboxItem);
                mInboxItems.add(inboxItem);
            }

            // Order comes from InboxItem's natural ordering, and setData then rebuilds every row
            // from the whole sorted list.
            Collections.sort(mInboxItems);
            mAdapter.setData(mInboxItems);
        }
    }

    public void onEventMainThread(final InboxMarkAllAsReadEvent event) {
        for (InboxItem item: mInboxItems) {
            item.setHasBeenRead(true);
        }
        // Flags change only locally, and notifyDataSetChanged redraws every row so each unread
        // indicator updates.
        mAdapter.notifyDataSetChanged();

        ToastUtil.showToast(getString(R.string.inbox_mark_all_as_read_toast), Toast.LENGTH_SHORT);
    }

    public void onEventMainThread(final InboxMarkAsReadEvent event) {
        // Changes the instance the event carries; the list shows it only when that is the same
        // object held in mInboxItems.
        event.getInboxItem().setHasBeenRead(true);
        mAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(final DeepLinkDataSyncCompleteEvent event) {
        hideLoadingIndicator();
        // The click flag stays set here, so further clicks are ignored until onResume clears it.
        event.getDeepLink().goDirect(getActivity());
    }

    public void onEventMainThread(final DeepLinkDataSyncTask.DeepLinkDataSyncExceptionEvent event) {
        hideLoadingIndicator();
        mIsItemClickProcessing = false;
    }

    public void onEventMainThread(final DeepLinkDataSyncErrorEvent event) {
        hideLoadingIndicator();
        mIsItemClickProcessing = false;
    }

    /**
     * Handles one click until onResume. The item is marked read before the sync starts. The
     * loading indicator is hidden by the sync complete, sync error or sync exception event.
     */
    public void onEventMainThread(final InboxItemClickEvent event) {
        if (mIsItemClickProcessing) {
            return;
        }

        InboxItem inboxItem = event.getInboxItem();

        // markAsRead returns at once for a read item and otherwise does its work in the
        // background, so it does not hold up the sync below.
        markAsRead(inboxItem);

        mIsItemClickProcessing = true;
        showLoadingIndicator();
        // The cast needs the host activity to be a FokoActionBarActivity; any other host throws
        // ClassCastException.
        DeepLink.syncAndLaunch((FokoActionBarActivity) getContext(), inboxItem.getDeeplink(), true);
    }

    public void onEventMainThread(final InboxExceptionEvent event) {
        ToastUtil.showToast(getString(R.string.error_inbox_loading), Toast.LENGTH_SHORT);
    }

    private void loadInboxItems() {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        // The offset is the count already held; for example, with a limit of 20, after two full
        // pages the next offset is 40.
        final int offset = mInboxItems.size();
        AsyncExecutor.builder().failureEventType(InboxExceptionEvent.class).build().execute(() -> {
            try {
                List<InboxItem> inboxItems = RestAPIFactory
                        .create(InboxService.class)
                        .getInbox(FokoSession.getInstance().getCurrentCommunityId(),
                                FokoConstants.INBOX_REQUEST_LIMIT,
                                offset);
                // Posted from the worker thread, while the handler runs on the main thread because
                // it is named onEventMainThread.
                EventBus.getDefault().post(new InboxEvent(inboxItems));
            } catch (Exception e) {
                // Reopens paging so a later scroll can retry; the rethrow lets AsyncExecutor post
                // an InboxExceptionEvent, which shows the error toast.
                mIsLoading = false;
                throw e;
            }
        });
    }

    /**
     * AsyncExecutor builds this failure event through its constructor that takes a single
     * Throwable, so that constructor must stay.
     */
    public static class InboxExceptionEvent extends GenericTask.ExceptionEvent {
        public InboxExceptionEvent(final Throwable exception) {
            super(exception);
        }
    }
}
