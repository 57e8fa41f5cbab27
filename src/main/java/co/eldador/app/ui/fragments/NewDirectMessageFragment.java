/*
 * Reuses the member list as a picker for direct-message participants. A search input sits above
 * the list, and AutocompleteSearchEvents start a background DM search whose channels and users
 * come back through the inherited UserSearchCompleteEvent handler. SearchItemClickEvents add ids
 * to or remove them from the selection, which is pushed to the feed manager, adapter and search
 * view. Once a participant is selected, a menu item opens an existing DM with exactly those
 * participants or creates one through NewDirectMessageTask; either path posts
 * DMChannelSelectedEvent and closes the activity.
 */
package co.eldador.app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.dao.Channel;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.User;
import co.eldador.app.events.channel.DMChannelSelectedEvent;
import co.eldador.app.events.ui.AutocompleteSearchEvent;
import co.eldador.app.events.ui.SearchItemClickEvent;
import co.eldador.app.fokoud.CommunityService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.SearchDmsResponse;
import co.eldador.app.sync.feed.FeedManager;
import co.eldador.app.sync.feed.UserFeedManager;
import co.eldador.app.tasks.NewDirectMessageTask;
import co.eldador.app.ui.viewcomponents.AutocompleteSearchView;
import co.eldador.app.utilities.KeyboardUtil;
import co.eldador.app.utilities.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;

public class NewDirectMessageFragment extends MemberFragment {

    private AutocompleteSearchView mSearchView;
    /**
     * Selected participant ids in pick order, without duplicates; it never holds the current user,
     * who is added only when the DM is started.
     */
    private final List<String> mUserIds = new ArrayList<>();
    /**
     * Last text from the autocomplete input; empty means no search is active.
     */
    private String mSearchText = "";

    public static MemberFragment newInstance() {
        MemberFragment fragment = new NewDirectMessageFragment();
        // Users only, with the current user hidden, since they are added to every DM when it is
        // started.
        fragment.setArguments(newInstanceBundle(true,false));
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        View searchInput = inflater.inflate(R.layout.item_people_search, container, false);
        mSearchView = new AutocompleteSearchView(searchInput);
        ((ViewGroup) root).addView(searchInput,0);
        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // No start item without participants; invalidateOptionsMenu after each selection change
        // rebuilds the menu.
        if(mUserIds.size() == 0) return;

        MenuItem select = menu.add(getString(R.string.start_dm));
        select.setOnMenuItemClickListener(item -> {

            // The current user is added to a copy of the selection so an existing DM is matched on
            // the full participant set.
            List<String> participantIds = new ArrayList<>(mUserIds);
            participantIds.add(FokoSession.getInstance().getCurrentUserId());
            String[] userIds = participantIds.toArray(new String[0]);
            Channel dm = Channel.getDirectMessageWithUserIds(FokoSession.getInstance().getCurrentCommunityId(),
                    userIds, getActivity().getContentResolver());

            // With no local DM for this participant set, one is created in the background;
            // NewDirectMessageTask.CompletedEvent or ExceptionEvent reports the outcome.
            if(dm == null) {
                AsyncExecutor.builder().failureEventType(NewDirectMessageTask.ExceptionEvent.class).build().
                        execute(new NewDirectMessageTask(participantIds));
            } else {
                finish(dm);
            }

            return true;
        });
        select.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtil.hide(getView());
    }

    @Override
    protected FeedManager getFeedManager() {
        if (mFeedManager == null) {
            // Unlike the parent, the channel-directory flag is fixed to false and a third flag is
            // passed as true.
            mFeedManager = new UserFeedManager(getContext(), false, true);
        }
        return mFeedManager;
    }

    @Override
    public void onEventMainThread(SearchItemClickEvent clickEvent){

        // Example: with selection [a, b], a removal with id "" drops b and leaves [a], a removal
        // with "a" drops a, and adding "a" again keeps a single copy.
        for (String id: clickEvent.getIds()) {
            if(clickEvent.isRemoval()) {
                if(!id.isEmpty()) {
                    mUserIds.remove(id);
                } else {
                    if(mUserIds.size() > 0) mUserIds.remove(mUserIds.size() - 1);
                }
            } else {
                if(!mUserIds.contains(id)) {
                    mUserIds.add(id);
                }
            }
        }

        // Pushes the updated selection to the feed manager, adapter and view, then rebuilds the
        // menu so the start item appears or disappears.
        mFeedManager.setSelectedUserIds(mUserIds);
        mMemberAdapter.setSelectedUserIds(mUserIds);
        mSearchView.updateViewWithData(mUserIds);
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onEventMainThread(UserSearchCompleteEvent userSearchCompleteEvent) {
        // Results arriving after the search box was cleared are stale.
        if (mSearchText.isEmpty()) {
            hideLoadingIndicator();
            return;
        }
        super.onEventMainThread(userSearchCompleteEvent);
    }

    public void onEventMainThread(AutocompleteSearchEvent searchEvent) {
        // The text is stored first, so the handler above drops search results that arrive after
        // the box was cleared; empty text reloads the feed instead of searching.
        mSearchText = searchEvent.getSearch();
        if(searchEvent.getSearch().isEmpty()) {
            mFeedManager.requestRefresh();
            return;
        }

        // Do the search and parse the results
        AsyncExecutor.builder().failureEventType(MemberFragment.UserFeedSearchExceptionEvent.class).build().execute(() -> {

            // Runs on AsyncExecutor's background thread; any exception becomes a
            // UserFeedSearchExceptionEvent, which the parent handles by hiding the indicator.
            SearchDmsResponse response = RestAPIFactory.create(CommunityService.class).searchDms(FokoSession.getInstance().getCurrentCommunityId(), searchEvent.getSearch(), null);

            List<Object> members = new ArrayList<>();

            // Cache the users of the found DMs
            if(response.getDms() != null) {
                // DMs come first, then users; for example, one DM and two users give three
                // entries, with the channel at index 0.
                for (co.eldador.app.fokoud.models.Channel channel : response.getDms()) {
                    User.insertIfDoesNotExist(channel.getDmUserInfos(), getContext());
                    members.add(channel);
                }
            }

            // Cache the found users
            if(response.getUsers() != null) {
                User.insertIfDoesNotExist(response.getUsers(), getContext());
                members.addAll(FokoudModelConverter.toDAOUsers(response.getUsers()));
            }

            EventBus.getDefault().post(new UserSearchCompleteEvent(members));
        });
    }

    /**
     * Posts the chosen DM to listeners before closing the host activity.
     */
    private void finish(Channel channel) {
        EventBus.getDefault().post(new DMChannelSelectedEvent(channel));
        getActivity().finish();
    }

    public void onEventMainThread(NewDirectMessageTask.CompletedEvent event) {
        finish(event.getDirectMessage());
    }

    public void onEventMainThread(NewDirectMessageTask.ExceptionEvent event) {
        ToastUtil.showToast(event.getErrorMessage(), 1);
    }


}
