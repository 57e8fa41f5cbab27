/*
 * Turns LocationSearchFragment into a multi-select location filter by overriding its layout,
 * search-view and adapter hooks. A tapped place toggles its id in mSelectedPlaces, which starts as
 * the list from the controller's getPlaceIds, and then the search view and adapter are refreshed.
 * The Add menu item posts FilterDoneEvent with true and Up posts it with false; both carry the
 * current ids. Text from AutocompleteSearchEvent goes to the inherited search.
 */
package co.eldador.app.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.events.ui.AutocompleteSearchEvent;
import co.eldador.app.fokoud.models.Place;
import co.eldador.app.newLayout.MainActivity;
import co.eldador.app.search.events.FilterDoneEvent;
import co.eldador.app.ui.adapters.LocationSearchAdapter;
import co.eldador.app.ui.fragments.LocationSearchFragment;
import co.eldador.app.ui.viewcomponents.AutocompleteSearchView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for performing location search within a filter.
 */
public class LocationSearchFilterFragment extends LocationSearchFragment implements LocationSearchAdapter.LocationItemClickListener {

    /**
     * Bound by LocationSearchFilterFragment_ViewBinding after the base fields.
     */
    @BindView(R.id.search_view)
    View mSearchViewLayout;

    SearchModelController mModelController;
    AutocompleteSearchView mSearchView;
    List<String> mSelectedPlaces = new ArrayList<>();

    /**
     * Returns the base type and sets the controller, the starting ids and whether Google places
     * are searched.
     */
    public static LocationSearchFragment newInstance(SearchModelController modelController,
                                                     FokoTypes.LocationSearchType searchType) {
        LocationSearchFilterFragment searchFragment = new LocationSearchFilterFragment();
        searchFragment.mModelController = modelController;
        searchFragment.mSelectedPlaces = modelController.getPlaceIds();
        // True only for FOKOANDGOOGLEPLACES; every other search type leaves Google places off.
        searchFragment.shouldGetGooglePlaces = searchType == FokoTypes.LocationSearchType.FOKOANDGOOGLEPLACES;
        return searchFragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_search_filters, menu);

        AppCompatActivity parentActivity = (AppCompatActivity) getActivity();
        if (parentActivity instanceof SearchActivity) {
            parentActivity.getSupportActionBar().setTitle(R.string.location_filter_title);
        }

        // As in the hashtag filter, the clear-filters item becomes an Add button that confirms the
        // selection.
        MenuItem addFilter = menu.findItem(R.id.action_clear_filters);
        addFilter.setTitle(R.string.add);
        addFilter.setOnMenuItemClickListener(item -> {
            finish();
            return true;
        });
        addFilter.setIcon(0);
        addFilter.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up posts a false FilterDoneEvent; the title is cleared only when the host is
                // MainActivity.
                cancel();
                AppCompatActivity parentActivity = (AppCompatActivity) getActivity();
                if (parentActivity instanceof MainActivity) {
                    parentActivity.getSupportActionBar().setTitle("");
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Only calls the base; this class adds no setup here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Uses the multi-location layout, which contains the search_view bound above.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_multi_location_search, container, false);
    }

    /**
     * Uses an AutocompleteSearchView typed as PLACES in place of the base search view.
     */
    @Override
    protected void setupSearchView() {
        mSearchView = new AutocompleteSearchView(mSearchViewLayout);
        mSearchView.setType(FokoTypes.FilterSearchType.PLACES);
    }

    /**
     * Toggles by place id, so a place reached from either source counts once; fromGoogle does not
     * change the result.
     */
    @Override
    public void onItemClick(Place place, boolean fromGoogle) {
        if (!mSelectedPlaces.contains(place.getId())) {
            mSelectedPlaces.add(place.getId());
        } else {
            mSelectedPlaces.remove(place.getId());
        }
        mSearchView.updateViewWithData(mSelectedPlaces);
        mLocationSearchAdapter.updateSelectedPlaces(mSelectedPlaces);
    }

    /**
     * Passes the typed text to the inherited search.
     */
    public void onEventMainThread(AutocompleteSearchEvent event) {
        search(event.getSearch());
    }

    /**
     * Carries the list changed in place by onItemClick.
     */
    private void finish() {
        EventBus.getDefault().post(new FilterDoneEvent(true, mSelectedPlaces, FokoTypes.FilterSearchType.PLACES));
    }

    private void cancel() {
        EventBus.getDefault().post(new FilterDoneEvent(false, mSelectedPlaces, FokoTypes.FilterSearchType.PLACES));
    }

    /**
     * Gives the adapter the current selection list so its rows can show which places are chosen.
     */
    @Override
    protected void setupLocationAdapter() {
        // The adapter starts from the selection, which newInstance takes from the controller's
        // place ids. Later toggles pass mSelectedPlaces explicitly.
        mLocationSearchAdapter = new LocationSearchAdapter(this, mSelectedPlaces);
    }
}
