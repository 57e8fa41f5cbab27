/*
 * Lets the user pick a place, or name and create a new one, for a file path, then returns the
 * choice to the host activity. On every resume a GeolocationDefaultTask runs through an
 * AsyncExecutor to load the starting list and map bounds, and each task's result comes back as an
 * EventBus event handled on the main thread. Typing is debounced on a background HandlerThread: a
 * GeolocationQueueTask fills local results, and then a Places autocomplete query, biased to the
 * stored bounds, fills Google results. Picking a place that is not yet saved opens a naming pane
 * whose button runs a GeolocationAddTask, and onSaveClick puts placeId and filePath into the
 * result intent.
 */
package co.eldador.app.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.fokoud.models.GooglePlaceShort;
import co.eldador.app.fokoud.models.Place;
import co.eldador.app.tasks.GeolocationAddTask;
import co.eldador.app.tasks.GeolocationDefaultTask;
import co.eldador.app.tasks.GeolocationQueueTask;
import co.eldador.app.ui.adapters.LocationSearchAdapter;
import co.eldador.app.utilities.Logger;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;

public class LocationSearchFragment extends BaseFragment implements LocationSearchAdapter.LocationItemClickListener {
    private static final String TAG = "LocationSearchFragment";
    /**
     * When false, onCreate builds no PlacesClient, the default-load event fills only local places,
     * and getGooglePlaces does nothing; being protected and non-final, a subclass can set it
     * before onCreate reads it.
     */
    protected boolean shouldGetGooglePlaces = true;

    /**
     * Holds the executor for the latest task; it is rebuilt for each task so the failure event
     * type matches that task.
     */
    private AsyncExecutor mRequest;
    /**
     * Delay in milliseconds before a typed query runs; a new keystroke inside it cancels the
     * pending one.
     */
    private static final int QUEUE_DELAY = 500;
    /**
     * Posts to the looper of mAutoCompleteHandlerThread; both the debounced queue task and the
     * autocomplete request run there.
     */
    private Handler mAutoCompleteThreadHandler;
    private HandlerThread mAutoCompleteHandlerThread;
    protected LocationSearchAdapter mLocationSearchAdapter;
    /**
     * Bounds from the last default-load event, used to bias autocomplete; null until that event
     * arrives, in which case no bias is set.
     */
    private LatLngBounds mLatLngBounds;
    private String mFilePath;
    /**
     * Currently selected place id, where null means nothing is selected; it is seeded from the
     * arguments, toggled by clicks and replaced when a new place is added.
     */
    private String mPlaceId;
    private PlacesClient mGeoDataClient;
    /**
     * Place waiting for a name in the naming pane; set in onItemClick when shouldCreate is true
     * and read by onNameClick.
     */
    private Place mPlaceToCreate;
    /**
     * Latest query text; the autocomplete request reads it when it is built on the background
     * thread, so it reflects whatever was typed last at that moment.
     */
    private String mSearchContent;

    @BindView(R.id.empty_result_layout)
    RelativeLayout mEmptyResultLayout;
    @BindView(R.id.location_recyclerview)
    RecyclerView mLocationRecyclerView;
    @BindView(R.id.location_searchtext)
    EditText mLocationSearchText;
    @BindView(R.id.rename_button)
    Button mNameButton;
    @BindView(R.id.name_text_1)
    TextView mNameLocationText;
    @BindView(R.id.location_pane)
    LinearLayout mLocationPane;
    @BindView(R.id.location_name_edittext)
    EditText mLocationNameEdit;
    @BindView(R.id.error_message)
    TextView mErrorText;
    @BindView(R.id.locations_selected)
    TextView mLocationsSelectedText;
    @BindView(R.id.locations_selected_container)
    RelativeLayout mLocationsSelectedContainer;

    /**
     * The filePath and placeId keys are read back in onCreate, and either value may be null.
     */
    public static LocationSearchFragment newInstance(String filePath, String selectedPlaceId) {
        LocationSearchFragment fragment = new LocationSearchFragment();
        Bundle args = new Bundle();
        args.putString("filePath", filePath);
        args.putString("placeId", selectedPlaceId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mFilePath = args.getString("filePath");
            mPlaceId = args.getString("placeId");
        }

        // The client exists only when this flag is true; getGooglePlaces checks the same flag
        // before it uses the client.
        if (shouldGetGooglePlaces) {
            mGeoDataClient = Places.createClient(getContext());
        }
        // Background looper for debounced searches and autocomplete requests; it keeps running
        // until onDestroy quits it.
        mAutoCompleteHandlerThread = new HandlerThread(TAG, Process.THREAD_PRIORITY_BACKGROUND);
        mAutoCompleteHandlerThread.start();
        mAutoCompleteThreadHandler = new Handler(mAutoCompleteHandlerThread.getLooper());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = createView(inflater, container);
        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        mNameLocationText.setText(getActivity().getResources().getString(R.string.name_location_text_1_alt));
        mNameButton.setText(getActivity().getResources().getString(R.string.name));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mLocationRecyclerView.setLayoutManager(layoutManager);

        // The adapter has to exist before it is attached, and it receives the initial mPlaceId
        // from the arguments.
        setupLocationAdapter();
        mLocationRecyclerView.setAdapter(mLocationSearchAdapter);

        setupSearchView();
        mLocationNameEdit.addTextChangedListener(nameTextWatcher);

        return view;
    }

    /**
     * Protected so a subclass can supply another layout, but that layout must still hold every id
     * the binding requires.
     */
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_location_search, container, false);
    }

    protected void setupSearchView() {
        mLocationSearchText.addTextChangedListener(textWatcher);
    }

    protected void setupLocationAdapter() {
        mLocationSearchAdapter = new LocationSearchAdapter(this, mPlaceId);
    }

    /**
     * Hides the soft keyboard using the name field's window token; it is called before navigation
     * and before handling an item click.
     */
    public void closeKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager)  getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                mLocationNameEdit.getWindowToken(), 0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void onBackPressed() {
        // Hides the keyboard first so it does not stay open after the fragment is popped from the
        // back stack.
        closeKeyboard();
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events are received only between onResume and onPause, and the default list is reloaded
        // on every resume.
        EventBus.getDefault().register(this);
        getPlaces();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending search and autocomplete posts, then stops the looper.
        if (mAutoCompleteThreadHandler != null) {
            mAutoCompleteThreadHandler.removeCallbacksAndMessages(null);
            mAutoCompleteHandlerThread.quit();
        }
    }

    /**
     * Builds a fresh executor whose failures post GeolocationDefaultExceptionEvent, then runs the
     * default task for mFilePath; the results arrive in the onEventMainThread handlers below.
     */
    private void getPlaces() {
        mRequest = AsyncExecutor.builder()
                .failureEventType(GeolocationDefaultTask.GeolocationDefaultExceptionEvent.class)
                .build();

        GeolocationDefaultTask geolocationDefaultTask = new GeolocationDefaultTask(getActivity(), mFilePath, false);

        mRequest.execute(geolocationDefaultTask);
    }

    /**
     * Stores the bounds for autocomplete bias, shows the list, toggles the empty view, and loads
     * either all places or only the local ones, depending on shouldGetGooglePlaces.
     */
    public void onEventMainThread(GeolocationDefaultTask.GeolocationDefaultTaskCompleteEvent event) {
        mLatLngBounds = event.getLatLngBounds();
        mLocationRecyclerView.setVisibility(View.VISIBLE);

        if (event.placesIsEmpty()) {
            mEmptyResultLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyResultLayout.setVisibility(View.GONE);
        }

        if (shouldGetGooglePlaces) {
            mLocationSearchAdapter.updateData(event.getPlaces());
        } else {
            mLocationSearchAdapter.updateFokoPlace(event.getPlaces().getFokoPlaces());
        }
    }

    /**
     * A load failure hides the list and shows the empty layout.
     */
    public void onEventMainThread(GeolocationDefaultTask.GeolocationDefaultExceptionEvent event) {
        mLocationRecyclerView.setVisibility(View.GONE);
        mEmptyResultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * After an add, the adapter swaps the Google entry for the saved local place, the list scrolls
     * to the top, and the new place becomes the selection.
     */
    public void onEventMainThread(GeolocationAddTask.GeolocationAddTaskCompleteEvent event) {
        mLocationSearchAdapter.googlePlaceToFokoPlace(event.getOldPlace(), event.getNewPlace());
        mLocationRecyclerView.scrollToPosition(0);

        mPlaceId = event.getNewPlace().getId();
        mLocationSearchAdapter.updateSelectedPlace(mPlaceId);
    }

    /**
     * Any add failure shows the existing-name message; the text is set only while the fragment is
     * attached, but the error view is shown either way.
     */
    public void onEventMainThread(GeolocationAddTask.GeolocationAddExceptionEvent event) {
        Activity activity = getActivity();
        if (activity != null) {
            mErrorText.setText(activity.getText(R.string.error_existing_name));
        }
        mErrorText.setVisibility(View.VISIBLE);
    }

    /**
     * With shouldCreate, the naming pane opens prefilled with the name, or with the address when
     * the name is null. Otherwise a click toggles the selection: with mPlaceId "a", clicking "a"
     * gives null and clicking "b" gives "b".
     */
    @Override
    public void onItemClick(Place place, boolean shouldCreate) {
        closeKeyboard();

        if (shouldCreate) {
            mPlaceToCreate = place;
            mLocationPane.setVisibility(View.VISIBLE);
            if (place.getName() == null) {
                mLocationNameEdit.setText(place.getAddress());
            } else {
                mLocationNameEdit.setText(place.getName());
            }
        } else {
            if (mPlaceId != null && mPlaceId.equals(place.getId())) {
                mPlaceId = null;
            } else {
                mPlaceId = place.getId();
            }
            mLocationSearchAdapter.updateSelectedPlace(mPlaceId);
        }
    }

    /**
     * Returns RESULT_OK and finishes the activity; placeId is left out when nothing is selected,
     * while filePath is always included.
     */
    public void onSaveClick() {
        closeKeyboard();

        Intent intent = new Intent();
        if (mPlaceId != null) {
            intent.putExtra("placeId", mPlaceId);
        }
        intent.putExtra("filePath", mFilePath);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @OnClick(R.id.locations_remove)
    public void onCloseLocations() {
        // Only hides the container; the selection itself is left as it is.
        mLocationsSelectedContainer.setVisibility(View.GONE);

    }

    @OnClick(R.id.cancel)
    public void onCancelClick() {
        mLocationPane.setVisibility(View.GONE);
        mErrorText.setVisibility(View.GONE);
    }

    @OnClick(R.id.rename_button)
    public void onNameClick() {
        // The button is disabled first; on the empty-name path it stays disabled until
        // nameTextWatcher sees non-empty text.
        mNameButton.setEnabled(false);
        if (mLocationNameEdit.getText().toString().isEmpty()) {
            mErrorText.setText(getString(R.string.error_location_name_empty));
            mErrorText.setVisibility(View.VISIBLE);
        } else {
            mLocationPane.setVisibility(View.GONE);
            mErrorText.setVisibility(View.GONE);
            // Relies on an earlier onItemClick with shouldCreate true, which set mPlaceToCreate.
            mPlaceToCreate.setName(mLocationNameEdit.getText().toString());

            // A fresh executor, so that failures arrive as GeolocationAddExceptionEvent.
            mRequest = AsyncExecutor.builder()
                    .failureEventType(GeolocationAddTask.GeolocationAddExceptionEvent.class)
                    .build();
            GeolocationAddTask geolocationAddTask = new GeolocationAddTask(mPlaceToCreate);
            mRequest.execute(geolocationAddTask);
        }
    }

    public void search(String searchContent) {
        // Also cancels a posted autocomplete request that has not run yet. For example, typing
        // "ca" and then "caf" 200 ms later drops "ca" and runs "caf" 500 ms after the second
        // keystroke; empty text instead reloads the default list at once.
        mAutoCompleteThreadHandler.removeCallbacksAndMessages(null);
        if (searchContent.length() == 0) {
            mSearchContent = "";
            getPlaces();
            return;
        }
        mSearchContent = searchContent;
        // Debounce typing: only the last query within the delay is run
        mAutoCompleteThreadHandler.postDelayed(new GeolocationQueueTask(searchContent,  getActivity()), QUEUE_DELAY);
    }


    /**
     * Null local results are treated as an empty list, and the Google query starts only after the
     * local results are in; the adapter updates the two sets separately.
     */
    public void onEventMainThread(GeolocationQueueTask.GeolocationQueueCompleteEvent event) {
        ArrayList<Place> fokoPlaces = event.getPlaces().getFokoPlaces();
        if (fokoPlaces != null) {
            mLocationSearchAdapter.updateFokoPlace(fokoPlaces);
        } else {
            mLocationSearchAdapter.updateFokoPlace(new ArrayList<Place>());
        }

        getGooglePlaces();
    }

    public void getGooglePlaces() {
        // Autocomplete runs only when the current community allows place creation, Google lookups
        // are on, and the fragment is attached.
        if (FokoSession.getInstance().getCurrentCommunity().getSettings().getPlaceCreation() &&
                shouldGetGooglePlaces &&
                getActivity() != null) {
            // The request is built on the background handler, so a newer call to search can cancel
            // it before it runs.
            mAutoCompleteThreadHandler.post(() -> {
                FindAutocompletePredictionsRequest.Builder autocompleteRequestBuilder = FindAutocompletePredictionsRequest.builder();
                autocompleteRequestBuilder.setQuery(mSearchContent);

                if (mLatLngBounds != null) {
                    // This is a bias, not a restriction, so results outside the bounds can still
                    // appear.
                    autocompleteRequestBuilder.setLocationBias(RectangularBounds.newInstance(mLatLngBounds));
                }

                FindAutocompletePredictionsRequest autocompleteRequest = autocompleteRequestBuilder.build();

                mGeoDataClient.findAutocompletePredictions(autocompleteRequest)
                        .addOnSuccessListener(mPlacesSuccessListener)
                        .addOnFailureListener(mPlacesFailureListener);
            });
        }
    }

    /**
     * On failure the Google section is cleared with an empty list, and the error is only logged.
     */
    private final OnFailureListener mPlacesFailureListener = new OnFailureListener() {
        @Override
        public void onFailure(@NonNull Exception e) {
            Logger.i(TAG, "Place query did not complete. Error: " + e.getLocalizedMessage());

            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> mLocationSearchAdapter.updateGooglePlace(new ArrayList<>()));
            }
        }
    };

    /**
     * Converts each prediction into a GooglePlace through GooglePlaceShort and hands the list to
     * the adapter; an empty response gives an empty list.
     */
    private final OnSuccessListener<FindAutocompletePredictionsResponse> mPlacesSuccessListener = new OnSuccessListener<FindAutocompletePredictionsResponse>() {
        @Override
        public void onSuccess(FindAutocompletePredictionsResponse autocompletePredictionsResponse) {
            ArrayList<co.eldador.app.fokoud.models.GooglePlace> mGooglePlaces = new ArrayList<>();

            List<AutocompletePrediction> autocompletePredictions = autocompletePredictionsResponse.getAutocompletePredictions();
            for (AutocompletePrediction autocompletePrediction : autocompletePredictions) {
                GooglePlaceShort spot = new GooglePlaceShort(autocompletePrediction);
                mGooglePlaces.add(spot.getGooglePlaceObject());
            }

            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> mLocationSearchAdapter.updateGooglePlace(mGooglePlaces));
            }
        }
    };

    /**
     * Every change, including deleting down to empty text, goes through search.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            search(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {}
    };

    /**
     * Keeps the name button enabled only while the name field is non-empty.
     */
    TextWatcher nameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String desc= mLocationNameEdit.getText().toString();
            mNameButton.setEnabled(!desc.isEmpty());
        }

        @Override
        public void afterTextChanged(Editable editable) {}
    };
}
