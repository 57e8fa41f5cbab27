/*
 * Shows location search results as one list: the app's own places first, then Google places, with
 * at most TOTAL_LIST_SIZE rows in total. The constructor used decides the mode. A single String id
 * gives single-select through mPlaceId, and a list of ids gives multi-select through
 * mSelectedPlaceIds. updateData fills the own-place list first, because the Google list is trimmed
 * to whatever slots that list leaves.
 */
package co.eldador.app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.eldador.app.FokoApplication;
import co.eldador.app.R;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.fokoud.models.GooglePlace;
import co.eldador.app.fokoud.models.Place;
import co.eldador.app.fokoud.models.Places;
import co.eldador.app.ui.viewholders.LocationSearchViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LocationSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Upper bound on the combined row count of both lists.
     */
    private static final int TOTAL_LIST_SIZE = 50;

    public interface LocationItemClickListener {
        void onItemClick(Place place, boolean isSelected);
    }

    private final LocationItemClickListener mLocationItemClickListener;

    private String mPlaceId;
    private boolean mIsMultiSelect = false;
    /**
     * Used only in multi-select mode. The list constructor and updateSelectedPlaces store the
     * caller's list reference rather than a copy.
     */
    private List<String> mSelectedPlaceIds = new ArrayList<>();

    private final List<Place> mFokoPlaces;
    private final List<GooglePlace> mGooglePlaces;

    public LocationSearchAdapter(LocationItemClickListener onClickListener, String initIds) {
        this.mLocationItemClickListener = onClickListener;
        this.mPlaceId = initIds;
        this.mFokoPlaces = new ArrayList<>();
        this.mGooglePlaces = new ArrayList<>();
        this.mIsMultiSelect = false;

    }

    public LocationSearchAdapter(LocationItemClickListener onClickListener, List<String> initIds) {
        this.mLocationItemClickListener = onClickListener;
        this.mSelectedPlaceIds = initIds;
        this.mFokoPlaces = new ArrayList<>();
        this.mGooglePlaces = new ArrayList<>();
        this.mIsMultiSelect = true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_search, parent, false);
        return new LocationSearchViewHolder(itemView, mLocationItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows below the offset are own places; the rest index the Google list after the offset is
        // subtracted. For example, with 3 own places, position 5 binds Google item 2. Google rows
        // are always bound against mPlaceId, even in multi-select mode.
        if (position >= getOffset()) {

            GooglePlace googlePlace = mGooglePlaces.get(position - getOffset());
            ((LocationSearchViewHolder)holder).updateModel(googlePlace, mPlaceId);

        } else {
            if (mIsMultiSelect) {
                ((LocationSearchViewHolder)holder).updateModel(mFokoPlaces.get(position), mSelectedPlaceIds);
            } else {
                ((LocationSearchViewHolder)holder).updateModel(mFokoPlaces.get(position), mPlaceId);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mFokoPlaces.size() + mGooglePlaces.size();
    }

    public void updateData(Places places) {
        updateFokoPlace(places.getFokoPlaces());
        updateGooglePlace(places.getGooglePlaces());
        notifyDataSetChanged();
    }

    public void updateFokoPlace(List<Place> fokoPlaces) {
        if (fokoPlaces != null) {
            mFokoPlaces.clear();

            // When a place is selected, its stored record goes to the top. The loop below skips
            // results with the same id, so it does not appear twice.
            if (mPlaceId != null) {
                co.eldador.app.dao.Place parentPlace = co.eldador.app.dao.Place.getPlaceWithId(mPlaceId, FokoApplication.getCR());
                mFokoPlaces.add(0, FokoudModelConverter.toFokoudPlace(parentPlace));
            }

            // With 60 results and a selected place present, min(60, 50 - 1) keeps 49. Skipping the
            // selected id can leave fewer than 50.
            int remainingSlots = Math.min(fokoPlaces.size(), TOTAL_LIST_SIZE - mFokoPlaces.size());
            List<Place> fokoudPlaces = fokoPlaces.subList(0, remainingSlots);
            for (Place p : fokoudPlaces) {
                if (!p.getId().equals(mPlaceId)) {
                    mFokoPlaces.add(p);
                }
            }

            notifyDataSetChanged();
        }
    }

    public int getOffset() {
        return mFokoPlaces.size() < TOTAL_LIST_SIZE ? mFokoPlaces.size() : TOTAL_LIST_SIZE;
    }

    public void updateGooglePlace(List<GooglePlace> googlePlaces) {

        if (googlePlaces != null) {
            // Slots left after the own places. With 45 own places and 10 Google results, only the
            // first 5 are kept; at 50 or more own places, none are kept.
            int remainingSlots = TOTAL_LIST_SIZE - mFokoPlaces.size();

            mGooglePlaces.clear();
            if (remainingSlots >= googlePlaces.size()) {
                mGooglePlaces.addAll(googlePlaces);
            } else {
                for (int count = 0; count < remainingSlots; count++)
                    mGooglePlaces.add(googlePlaces.get(count));
            }
        }
        // The adapter is notified even when googlePlaces is null.
        notifyDataSetChanged();
    }

    public void googlePlaceToFokoPlace(Place placeToNotAdd, Place newPlace) {

        //drop the matching Google place and add the new place to front of fokoPlaces so it appears on top
        mGooglePlaces.remove(placeToNotAdd);
        // The break ends iteration right after the removal, so the for-each never advances over
        // the modified list.
        for (GooglePlace googlePlace : mGooglePlaces) {
            if (googlePlace.getPlace_id() == placeToNotAdd.getForeignId()) {
                mGooglePlaces.remove(googlePlace);
                break;
            }
        }

        // No notification is sent here, so the list on screen is unchanged until something else
        // notifies the adapter.
        mFokoPlaces.add(0, newPlace);
    }

    public void updateSelectedPlace(String selectedPlaceId) {
        mPlaceId = selectedPlaceId;
        notifyDataSetChanged();
    }

    public void updateSelectedPlaces(List<String> selectedPlaceId) {
        mSelectedPlaceIds = selectedPlaceId;
        notifyDataSetChanged();
    }
}
