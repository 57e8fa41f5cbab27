/*
 * Shows a community's member list in a paged RecyclerView and lets the user search it. Pages and
 * refreshes come from a lazily built UserFeedManager. Their results arrive as EventBus events
 * handled on the main thread, which fill or extend the MemberAdapter and clear the loading
 * indicators and scroll-listener state. Typed search text goes to a ServerSideSearchManager, whose
 * runnable runs a server search on a background thread and posts a UserSearchCompleteEvent. While
 * search text is non-empty, paging is suppressed and page results are dropped, so feed pages never
 * mix into search results, and clearing the text reloads the feed.
 */
package co.eldador.app.ui.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchProfileViewCommand;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.events.ui.InviteItemClickEvent;
import co.eldador.app.events.ui.SearchItemClickEvent;
import co.eldador.app.fokoud.CommunityService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Member;
import co.eldador.app.fokoud.models.User;
import co.eldador.app.sync.feed.FeedManager;
import co.eldador.app.sync.feed.UserFeedManager;
import co.eldador.app.tasks.GenericTask;
import co.eldador.app.ui.activities.InviteContactActivity;
import co.eldador.app.ui.activities.InviteMessageActivity;
import co.eldador.app.ui.adapters.EndlessScrollingAdapter;
import co.eldador.app.ui.adapters.MemberAdapter;
import co.eldador.app.ui.datamodels.Invite;
import co.eldador.app.ui.datamodels.MemberDataSet;
import co.eldador.app.ui.viewcomponents.DividerItemDecoration;
import co.eldador.app.ui.viewmodels.PeopleViewModel;
import co.eldador.app.utilities.Logger;
import co.eldador.app.utilities.ServerSideSearchManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;

public class MemberFragment extends EndlessScrollingFragment implements SearchView.OnQueryTextListener {

    /**
     * Argument keys written by newInstanceBundle; onCreate reads the two mode flags into the view
     * model.
     */
    public static final String COMMUNITY_ID = "peopleFilter";
    public static final String MODE_SHOW_USERS_ONLY = "onlyShowUsers";
    public static final String MODE_SHOW_CURRENT_USER = "showCurrentUser";
    @BindView(R.id.recycler_view)
    RecyclerView memberRecyclerView;

    /**
     * Holds the two display flags; it is parcelled into saved state under "viewModel" so a
     * recreated fragment keeps them instead of re-reading its arguments.
     */
    private PeopleViewModel mPeopleViewModel;
    /**
     * Created on the first search call and null until then; the checks below treat null the same
     * as empty search text.
     */
    protected ServerSideSearchManager mServerSideSearchManager;
    protected UserFeedManager mFeedManager;
    protected MemberAdapter mMemberAdapter;

    /**
     * Captures the community id current at creation time along with the flags; subclasses reuse
     * this with their own flag pair.
     */
    protected static Bundle newInstanceBundle(boolean usersOnly, boolean showCurrentUser) {
        Bundle arguments = new Bundle();
        arguments.putString(COMMUNITY_ID, FokoSession.getInstance().getCurrentCommunityId());
        arguments.putBoolean(MODE_SHOW_USERS_ONLY, usersOnly);
        arguments.putBoolean(MODE_SHOW_CURRENT_USER, showCurrentUser);
        return arguments;
    }

    /**
     * Default mode shows all members, including the current user.
     */
    public static MemberFragment newInstance() {
        MemberFragment fragment = new MemberFragment();
        fragment.setArguments(newInstanceBundle(false, true));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mPeopleViewModel = savedInstanceState.getParcelable("viewModel");
        } else {
            mPeopleViewModel = new PeopleViewModel();
            mPeopleViewModel.setShowUsersOnly(getArguments().getBoolean(MODE_SHOW_USERS_ONLY));
            mPeopleViewModel.setShowCurrentUser(getArguments().getBoolean(MODE_SHOW_CURRENT_USER));
        }
        FokoApplication.instance.getTracker().sendEvent("Feed", "Go to group members");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_member, container, false);
        ButterKnife.bind(this, rootView);

        memberRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        memberRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity().getResources().getDrawable(R.drawable.abc_list_divider_mtrl_alpha)));
        memberRecyclerView.setLayoutManager(linearLayoutManager);
        // When the current user should be hidden, their id is passed to the adapter as the
        // excluded id; null excludes nobody.
        String excludedUserId = !mPeopleViewModel.showCurrentUser() ? FokoSession.getInstance().getCurrentUserId() : null;
        mMemberAdapter = new MemberAdapter(new MemberDataSet(0), excludedUserId);
        memberRecyclerView.setAdapter(mMemberAdapter);

        super.onCreateView(rootView);
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Channel directories, flagged by the host activity's "isChannel" extra, get no search
        // menu.
        if (!isChannelDirectory()) {
            inflater.inflate(R.menu.menu_search, menu);
            // Get the SearchView and set the searchable configuration
            SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setOnQueryTextListener(this);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onResume() {
        super.onResume();
        mScrollListener.setVisibleThreshold(20);
        // Loads a first page only when the adapter holds no users, so returning to the fragment
        // does not request again a page already shown.
        if (getMemberAdapter().getUserCount() <= 0) {
            requestNextPage();
        }
    }

    private MemberAdapter getMemberAdapter() {
        return ((MemberAdapter) getAdapter());
    }

    @Override
    protected void onScrollingDown() {

    }

    @Override
    protected void onScrollingUp() {

    }

    @Override
    protected void reloadFeedRequest(boolean showIndicator) {
        Logger.i("MemberFragment", "reloadFeedRequest");
        // Shows both the in-list page indicator and the screen indicator; RefreshCompleteEvent,
        // FeedExceptionEvent or EndOfFeedEvent hide them.
        getAdapter().showPageLoadingIndicator();
        showLoadingIndicator();
        getFeedManager().requestRefresh();
    }

    @Override
    protected void requestNextPage() {
        // No paging while a search is active, because the list then holds search results and feed
        // pages would be appended to them.
        if (mServerSideSearchManager != null && mServerSideSearchManager.getSearchText() != null && mServerSideSearchManager.getSearchText().length() > 0)
            return;

        // The indicator is shown only when the feed manager accepts the request and returns true.
        if (getFeedManager().requestNextPage()) {
            Logger.i("MemberFragment", "requestNextPage");
            getAdapter().showPageLoadingIndicator();
        }
    }

    @Override
    protected EndlessScrollingAdapter getAdapter() {
        return mMemberAdapter;
    }

    /**
     * Built lazily with the channel-directory flag; the event handlers read mFeedManager directly,
     * so an earlier call here must have built it.
     */
    protected FeedManager getFeedManager() {
        if (mFeedManager == null) {
            mFeedManager = new UserFeedManager(getContext(), isChannelDirectory());
        }
        return mFeedManager;
    }

    protected UserFeedManager getUserFeedManager() {
        return (UserFeedManager) getFeedManager();
    }

    private boolean isChannelDirectory() {
        return getActivity().getIntent().getBooleanExtra("isChannel", false);
    }

    private boolean isDMDirectory() {
        return getActivity().getIntent().getBooleanExtra("isDM", false);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return memberRecyclerView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("viewModel", mPeopleViewModel);
        super.onSaveInstanceState(outState);
    }

    /**
     * Only the email invite row's ordinal yields EMAIL; every other view type yields CONTACTS. The
     * chosen activity receives "isChannel" only when that flag is true, and it starts with request
     * code 0 and a slide transition.
     */
    public void onEventMainThread(InviteItemClickEvent clickEvent) {
        Invite.InviteType type;
        if (clickEvent.getViewType() == MemberDataSet.Types.VIEWTYPE_INVITE_EMAIL.ordinal()) {
            type = Invite.InviteType.EMAIL;
        } else {
            type = Invite.InviteType.CONTACTS;
        }

        Intent intent = null;
        if (type == Invite.InviteType.EMAIL) {
            FokoApplication.instance.getTracker().sendEvent("Members", "Invite People");
            FokoApplication.instance.getTracker().sendEvent("Inviting", "Enter email");
            intent = new Intent(getActivity(), InviteMessageActivity.class);
            if (isChannelDirectory()) {
                intent.putExtra("isChannel", isChannelDirectory());
            }
        } else if (type == Invite.InviteType.CONTACTS) {
            intent = new Intent(getActivity(), InviteContactActivity.class);
            if (isChannelDirectory()) {
                intent.putExtra("isChannel", isChannelDirectory());
            }
        }

        if (intent != null) {
            startActivityForResult(intent, 0);
            getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        }
    }

    /**
     * Opens the profile of the first id in the event; an empty id list does nothing.
     */
    public void onEventMainThread(SearchItemClickEvent clickEvent) {
        FokoApplication.instance.getTracker().sendEvent("Members", "Click name below search");
        if (clickEvent.getIds().size() > 0) {
            String userId = clickEvent.getIds().get(0);
            Invoker.storeAndExecute(new LaunchProfileViewCommand(getActivity(), userId));
        }
    }

    /**
     * Both submit and each text change go to search, and returning true marks the query as
     * handled.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        search(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        search(newText);
        return true;
    }

    /**
     * The manager is built once, with a runnable that reads the manager's current search text when
     * it runs rather than newText. The runnable shows the indicator and makes a background request
     * for at most 20 members from offset 0 in the current community and channel. It keeps only
     * User instances, converts them to DAO users and posts them as a UserSearchCompleteEvent; any
     * exception thrown is posted as a UserFeedSearchExceptionEvent instead.
     */
    protected void search(String newText) {
        FokoApplication.instance.getTracker().sendEvent("Members", "Click search box");
        if (mServerSideSearchManager == null) {
            mServerSideSearchManager = new ServerSideSearchManager(() -> {
                Logger.i("ServerSideSearchManager", "Runnable.run:" + mServerSideSearchManager.getSearchText());
                showLoadingIndicator();
                AsyncExecutor.builder().failureEventType(UserFeedSearchExceptionEvent.class).build().execute(() -> {
                    Logger.i("ServerSideSearchManager", "AsyncExecutor.run:" + mServerSideSearchManager.getSearchText());
                    List<Member> members = RestAPIFactory.create(CommunityService.class).searchMembers(FokoSession.getInstance().getCurrentCommunityId(), mServerSideSearchManager.getSearchText(), 20, 0, FokoSession.getInstance().getCurrentChannelId(), "directory");

                    List<User> users = new ArrayList<>();

                    // Example: five members returned, three of them User, give three results;
                    // other Member kinds are dropped.
                    for (Member member : members) {
                        if (member instanceof User) {
                            users.add((User) member);
                        }
                    }

                    List<co.eldador.app.dao.User> userDAOs = FokoudModelConverter.toDAOUsers(users);
                    List<Object> results = new ArrayList<>();
                    results.addAll(userDAOs);
                    EventBus.getDefault().post(new UserSearchCompleteEvent(results));
                });
            });
        }

        // Empty text restores the normal feed. reloadFeedRequest shows both indicators, then the
        // screen indicator is hidden at once, while the in-list one stays until the refresh
        // completes. The manager is still told about the empty text.
        if (newText == null || newText.length() == 0) {
            reloadFeedRequest(false);
            hideLoadingIndicator();
        }

        mServerSideSearchManager.onQueryTextChange(newText);
    }

    /**
     * A search failure only clears the screen indicator; the list keeps its current contents.
     */
    public void onEventMainThread(UserFeedSearchExceptionEvent userFeedSearchExceptionEvent) {
        Logger.i("ServerSideSearchManager", "UserFeedSearchExceptionEvent");
        hideLoadingIndicator();
    }

    public void onEventMainThread(UserSearchCompleteEvent userSearchCompleteEvent) {
        Logger.i("ServerSideSearchManager", "UserSearchCompleteEvent");
        hideLoadingIndicator();
        // Results arriving after the search box was cleared are stale. Searches that do not go
        // through the search manager (new direct message) are always shown.
        if (mServerSideSearchManager != null && (mServerSideSearchManager.getSearchText() == null || mServerSideSearchManager.getSearchText().length() == 0))
            return;
        // Replaces the list rather than appending, so search results overwrite the feed.
        mMemberAdapter.setUserList(userSearchCompleteEvent.getResults());
    }

    public void onEventMainThread(FeedManager.RefreshCompleteEvent refreshCompleteEvent) {
        // Feed events travel on the shared bus; only those whose sender id matches this fragment's
        // feed manager are handled.
        if (!mFeedManager.isEventSender(refreshCompleteEvent.getSenderId()))
            return;

        Logger.i("MemberFragment", "RefreshCompleteEvent:" + refreshCompleteEvent.getResults().size());
        hideLoadingIndicator();
        mScrollListener.resetLoadingState();
        getAdapter().hidePageLoadingIndicator();
        // A refresh replaces the whole list with the new results.
        mMemberAdapter.setUserList(refreshCompleteEvent.getResults());
    }

    public void onEventMainThread(FeedManager.NextPageCompleteEvent nextPageCompleteEvent) {
        if (!mFeedManager.isEventSender(nextPageCompleteEvent.getSenderId()))
            return;

        Logger.i("MemberFragment", "NextPageCompleteEvent");
        getAdapter().hidePageLoadingIndicator();
        mScrollListener.resetLoadingState();
        // Page results are discarded during a search, but the loading state was already reset
        // above, so paging can resume once the text is cleared.
        if (mServerSideSearchManager != null && mServerSideSearchManager.getSearchText() != null && mServerSideSearchManager.getSearchText().length() > 0)
            return;
        mMemberAdapter.addNewPage(nextPageCompleteEvent.getResults());
    }

    /**
     * Any feed error clears all loading state, whichever feed manager sent it.
     */
    public void onEventMainThread(FeedManager.FeedExceptionEvent feedExceptionEvent) {
        hideLoadingIndicator();
        getAdapter().hidePageLoadingIndicator();
        mScrollListener.resetLoadingState();
    }

    public void onEventMainThread(FeedManager.EndOfFeedEvent endOfFeedEvent) {
        Logger.i("MemberFragment", "EndOfFeedEvent");
        getAdapter().hidePageLoadingIndicator();
        hideLoadingIndicator();
        mScrollListener.resetLoadingState();
    }

    /**
     * Carries either DAO users or, from the direct-message search, a mix of channels and users, so
     * the list type is Object.
     */
    public class UserSearchCompleteEvent {
        List<Object> mResults;

        public UserSearchCompleteEvent(List<Object> results) {
            mResults = results;
        }

        public List<Object> getResults() {
            return mResults;
        }
    }

    /**
     * Needs the Throwable constructor because AsyncExecutor builds the failure event from the
     * caught exception.
     */
    public static class UserFeedSearchExceptionEvent extends GenericTask.ExceptionEvent {
        public UserFeedSearchExceptionEvent(Throwable throwable) {
            super(throwable);
        }
    }
}
