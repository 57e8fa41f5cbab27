/*
 * Lets the user pick members to use as a user filter for search. It reuses MemberFragment's list
 * and adds an autocomplete search bar above it. Selected ids start from the controller's user list
 * and change on SearchItemClickEvent. After each change they are pushed to the feed manager, the
 * list adapter and the search bar. Typed text starts a server-side member search whose results
 * arrive as UserSearchCompleteEvent. The Add menu item and the home button end the screen by
 * posting a FilterDoneEvent with the current ids. Add reports whether anything changed, while home
 * always reports false.
 */
package co.eldador.app.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.User;
import co.eldador.app.events.ui.AutocompleteSearchEvent;
import co.eldador.app.events.ui.SearchItemClickEvent;
import co.eldador.app.fokoud.CommunityService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.newLayout.MainActivity;
import co.eldador.app.search.events.FilterDoneEvent;
import co.eldador.app.ui.fragments.MemberFragment;
import co.eldador.app.ui.viewcomponents.AutocompleteSearchView;
import co.eldador.app.utilities.ServerSideSearchManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;

public class UserSearchFilterFragment extends MemberFragment {

  private SearchModelController mModelController;
  private AutocompleteSearchView mSearchView;
  private final ArrayList<String> mUserIds = new ArrayList<>();
  private boolean mDidUpdate = false;


  public static MemberFragment newInstance(SearchModelController modelController) {
    UserSearchFilterFragment fragment = new UserSearchFilterFragment();
    // The controller is held in a field, not in the arguments bundle, so onCreateView checks it
    // for null.
    fragment.mModelController = modelController;
    fragment.setArguments(MemberFragment.newInstanceBundle(true, true));

    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = super.onCreateView(inflater, container, savedInstanceState);
    // The bar is added at index 0 of the root, so it sits above the member list, and the root must
    // be a ViewGroup.
    View searchView = inflater.inflate(R.layout.item_people_search, container, false);
    searchView.setBackgroundColor(getResources().getColor(R.color.primary));

    mSearchView = new AutocompleteSearchView(searchView);

    mSearchView.setType(FokoTypes.FilterSearchType.USERS);

    if (mModelController != null && mModelController.getUserIds() != null) {
      mUserIds.addAll(mModelController.getUserIds());
      // The adapter is seeded with the stored users for the ids the controller already has.
      mMemberAdapter.setUserList((List) getUsersForIds(mModelController.getUserIds()));
    }

    ((ViewGroup)root).addView(searchView, 0);

    return root;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Asks for the first page once the fragment is registered for the answer.
    updateSelectedUserIds();
  }

  /**
   * Copies the ids into a new list before the content-resolver query, and returns null for null
   * input. It needs an attached activity.
   */
  public List<User> getUsersForIds(List<String> userIds) {
    if (userIds == null) { return null; }
    List<String> userIdsList = new ArrayList<>();
    userIdsList.addAll(userIds);
    return User.getUserWithManyId(userIdsList, getActivity().getContentResolver());
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // The menu is cleared so that only this screen's items show. The clear-filters item is reused
    // as a text-only Add button that finishes the screen.
    menu.clear();
    inflater.inflate(R.menu.menu_search_filters, menu);
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    if (activity instanceof SearchActivity) {
      activity.getSupportActionBar().setTitle(R.string.user_filter_title);
    }
    MenuItem clearFiltersItem = menu.findItem(R.id.action_clear_filters);
    clearFiltersItem.setTitle(R.string.add);
    clearFiltersItem.setOnMenuItemClickListener(item -> {
      addFilter();
      return true;
    });
    clearFiltersItem.setIcon(0);
    clearFiltersItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Home counts as a cancel, so the event reports no update even if the selection changed.
        // The title is reset only when the host is MainActivity.
        cancel();
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity instanceof MainActivity) {
          activity.getSupportActionBar().setTitle("");
        }
        return true;
    }

    return false;
  }

  @Override
  public void onEventMainThread(SearchItemClickEvent event) {
    List<String> ids = event.getIds();

    // Removal drops each listed id. Additions skip ids that are already present, so mUserIds holds
    // no duplicates.
    if (event.isRemoval()) {
      for (String id:ids) {
        if (!ids.isEmpty()) {
          mUserIds.remove(id);
        } else if (mUserIds.size() > 0) { mUserIds.remove(mUserIds.size() - 1);}
      }
    } else {
      for (String id:ids) {
        if (!mUserIds.contains(id)) {
          mUserIds.add(id);
        }
      }
    }

    // Any click event marks the selection as updated, and finish passes this flag on.
    mDidUpdate = true;
    updateSelectedUserIds();
  }

  /**
   * The same list object is passed to all three views, not a copy.
   */
  private void updateSelectedUserIds() {
    getUserFeedManager().setSelectedUserIds(mUserIds);
    mMemberAdapter.setSelectedUserIds(mUserIds);
    mSearchView.updateViewWithData(mUserIds);
  }

  public void onEventMainThread(AutocompleteSearchEvent event) {
    // Empty text refreshes the full member feed instead of calling the server.
    if (event.getSearch().isEmpty()) {
      mFeedManager.requestRefresh();
    } else {
      search(event.getSearch());
    }
  }

  @Override
  protected void search(String query) {
    FokoApplication.instance.getTracker().sendEvent("Members", "Click search box");

    // The manager is created once, and its callback reads the current search text each time it
    // runs.
    if (mServerSideSearchManager == null) {
      mServerSideSearchManager = new ServerSideSearchManager(() -> {
        showLoadingIndicator();

        AsyncExecutor.builder()
                .failureEventType(UserFeedSearchExceptionEvent.class)
                .build().execute(() -> {
          CommunityService communityService =
                  RestAPIFactory.create(CommunityService.class);
          // The community and search text vary, while the two numeric arguments are fixed at 20
          // and 0.
          List<co.eldador.app.fokoud.models.User> userResponses =
                  communityService.searchUsers(
                          FokoSession.getInstance().getCurrentCommunityId(),
                          mServerSideSearchManager.getSearchText(),20, 0);
          // Results are written to local storage before conversion, and the list is then posted. A
          // thrown error is posted as UserFeedSearchExceptionEvent instead.
          User.insertOrUpdate(userResponses, getActivity());

          List<User> daoUsers = FokoudModelConverter.toDAOUsers(userResponses);
          List userList = new ArrayList<>();
          userList.addAll(daoUsers);
          EventBus.getDefault().post(new UserSearchCompleteEvent(userList));
        });
      });
    }

    // Empty text reloads the feed and hides the indicator, and is still passed to the manager
    // below.
    if (query == null || query.length() == 0) {
      reloadFeedRequest(false);
      hideLoadingIndicator();
    }

    mServerSideSearchManager.onQueryTextChange(query);
  }

  private void finish() {
    postDoneEvent(mDidUpdate);
  }

  private void cancel() {
    postDoneEvent(false);
  }

  private void postDoneEvent(boolean didUpdate) {
    // The event carries mUserIds itself, so later changes to the selection affect what receivers
    // see.
    EventBus.getDefault().post(new FilterDoneEvent(didUpdate, mUserIds, FokoTypes.FilterSearchType.USERS));
  }

  private void addFilter() {
    finish();
  }
}
