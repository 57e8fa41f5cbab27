/*
 * Runs the search screen and keeps one SearchModelController that it hands to the search fragment
 * and to each filter fragment it opens, so they all work on the same model. Query text from the
 * SearchView goes straight to SearchFragment. Events posted on EventBus drive navigation: the
 * filter button opens the filter list, a header click opens the filter for that type, and Done
 * goes back one level. Events are only received between onResume and onPause. Back first pops
 * pushed filter screens, then either reopens MainActivity on the last tab or finishes.
 */
package co.eldador.app.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.newLayout.MainActivity;
import co.eldador.app.search.events.FilterDoneEvent;
import co.eldador.app.ui.activities.FokoActionBarActivity;

import de.greenrobot.event.EventBus;

public class SearchActivity extends FokoActionBarActivity implements SearchView.OnQueryTextListener,
        SearchView.OnCloseListener {
    public static final String TAG = "co.eldador.app.search.SearchActivity";
    /**
     * A new instance is made on every onCreate and passed into each fragment built here.
     */
    SearchModelController mModelController;
    /**
     * On recreation this is looked up from the fragment manager, because the system restores the
     * fragment itself.
     */
    private SearchFragment searchFragment;

    @BindView(R.id.activity_toolbar)
    Toolbar activity_toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_basic);
        // Must run before setSupportActionBar, since activity_toolbar stays null until the views
        // are bound.
        ButterKnife.bind(this);
        // Setting model controller for search activity
        mModelController = new SearchModelController();

        setSupportActionBar(activity_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The fragment is added only on first creation, because on recreation the manager has
        // already restored it and a second add would stack another copy in the container.
        if (savedInstanceState == null) {
            // If the intent has no "filter" extra, null is passed on.
            searchFragment = SearchFragment.newInstance(getIntent().getStringExtra("filter"), mModelController);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, searchFragment)
                    .commit();
        } else {
            searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check prevents registering the same subscriber twice if onResume runs again without
        // the unregister in onPause.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getSupportActionBar().setTitle(getString(R.string.search));
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Entries come only from swapFragment and swapFilterFragment, so popping leaves one filter
        // screen and updates the search fragment's filter button label to match the choices made.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            searchFragment.updateFilterButtonText();
            closeKeyboard();
        } else if (getIntent().getIntExtra("LastSelectedTabIndex", -1) >= 0) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("LastSelectedTabIndex", getIntent().getIntExtra("LastSelectedTabIndex", 0));
            startActivity(intent);
        } else {
            finish();
        }
    }

    // EVENT CALLS
    @Override
    public boolean onQueryTextSubmit(String query) {
        // The SearchView listener calls are passed on to the fragment, and its boolean tells the
        // SearchView whether the event was handled.
        return searchFragment.onQueryTextSubmit(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return searchFragment.onQueryTextChange(newText);
    }

    @Override
    public boolean onClose() {
        // Closing the SearchView ends the whole activity rather than only clearing the query.
        finish();
        return true;
    }

    /**
     * EventBus delivers methods named onEventMainThread on the UI thread, so fragment transactions
     * are allowed here.
     */
    public void onEventMainThread(SearchFragment.FilterButtonClickEvent event) {
        swapFragment(SearchFiltersFragment.newInstance(mModelController));
    }
    public void onEventMainThread(SearchFiltersFragment.FilterHeaderClickEvent event) {
        // Any event type other than these three cases opens nothing.
        switch(event.getType()) {
            case USERS:
                swapFilterFragment(UserSearchFilterFragment.newInstance(mModelController));
                break;
            case TAGS:
                swapFilterFragment(HashtagSearchFilterFragment.newInstance(mModelController));
                break;
            case PLACES:
                swapFilterFragment(LocationSearchFilterFragment.newInstance(mModelController, FokoTypes.LocationSearchType.FOKOPLACES));
                break;
        }
    }
    /**
     * Done goes back the same way as the back button, so the button label is updated and the
     * keyboard is closed.
     */
    public void onEventMainThread(FilterDoneEvent event) {
        onBackPressed();
    }

    public void swapFragment(Fragment fragment) {
        // Pushes the filter list into search_view_container. The back-stack entry makes
        // onBackPressed pop it, and push_out_right plays on that pop.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.pull_in_right, R.anim.no_animation, R.anim.no_animation, R.anim.push_out_right)
                .replace(R.id.search_view_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void swapFilterFragment(Fragment fragment) {
        // Same as swapFragment, but it replaces settings_layout, the area inside the filter list,
        // so a type filter stacks one level above it.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.pull_in_right, R.anim.no_animation, R.anim.no_animation, R.anim.push_out_right)
                .replace(R.id.settings_layout, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void closeKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void closeKeyboard() {
        // getCurrentFocus is null when no view has focus, and then there is no keyboard to hide.
        if (getCurrentFocus() != null) {
            closeKeyboard(getCurrentFocus());
        }
    }
}
