/*
 * Renders one location row from one of three sources: a saved Place, a suggested GooglePlace, or a
 * Place in a multi-select list. Each updateModel overload sets exactly one of mPlace and
 * mGooglePlace and clears the other. onItemClicked branches on which one is set. A suggestion is
 * converted into a new Place and passed to the adapter's listener with true; a saved Place is
 * passed as-is with false.
 */
package co.eldador.app.ui.viewholders;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.fokoud.models.GooglePlace;
import co.eldador.app.fokoud.models.Location;
import co.eldador.app.fokoud.models.Place;
import co.eldador.app.ui.adapters.LocationSearchAdapter;

import java.util.List;

public class LocationSearchViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.location_name)
    TextView mLocationNameText;

    @BindView(R.id.location_address)
    TextView mLocationAddressText;

    @BindView(R.id.location_check)
    ImageView mLocationCheck;

    @BindView(R.id.item_icon)
    ImageView mIcon;

    /**
     * After any updateModel call, exactly one of mPlace and mGooglePlace is non-null.
     */
    Place mPlace;

    GooglePlace mGooglePlace;

    /**
     * Supplied by the adapter and called on every click; it must not be null.
     */
    LocationSearchAdapter.LocationItemClickListener mLocationItemClickListener;

    public LocationSearchViewHolder(View itemView, LocationSearchAdapter.LocationItemClickListener locationItemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mLocationItemClickListener = locationItemClickListener;
    }

    // Foko Places search
    public void updateModel(Place object, String placeID) {
        mGooglePlace = null;
        mPlace = object;

        // Saved places are shown in bold, and the other two variants reset the name to normal
        // weight, so recycled rows do not keep the wrong style.
        mLocationNameText.setTypeface(null, Typeface.BOLD);
        mLocationNameText.setText(mPlace.getName());

        mLocationAddressText.setText(mPlace.getAddress());

        // The check is shown only when this place's id equals placeID; a null placeID therefore
        // shows no check.
        mLocationCheck.setVisibility(object.getId().equals(placeID) ? View.VISIBLE : View.GONE);
    }

    // Suggested places
    public void updateModel(GooglePlace googlePlace, String placeID) {
        mGooglePlace = googlePlace;
        mPlace = null;

        mLocationNameText.setTypeface(null, Typeface.NORMAL);
        mLocationNameText.setText(mGooglePlace.getName());
        mLocationAddressText.setText(mGooglePlace.getVicinity());

        // Suggestions never show a check, because they have no saved id to compare.
        mLocationCheck.setVisibility(View.GONE);
    }

    // Selected places
    public void updateModel(Place place, List<String> placeIDs) {
        mGooglePlace = null;
        mPlace = place;

        mLocationNameText.setText(place.getName());
        mLocationAddressText.setText(mPlace.getAddress());

        // A null list means no place is selected.
        if(placeIDs == null) {
            mLocationCheck.setVisibility(View.GONE);
        }
        else {
            mLocationCheck.setVisibility(placeIDs.contains(place.getId()) ? View.VISIBLE : View.GONE);
        }

        // Only this variant sets the icon's visibility.
        mIcon.setVisibility(View.VISIBLE);
        mLocationNameText.setTypeface(null, Typeface.NORMAL);
    }

    @OnClick(R.id.location_item)
    public void onItemClicked() {
        // A suggestion becomes a new Place with the name, the foreign id and the service
        // "googlePlace". Its address is the vicinity, or the name when the vicinity is null. Its
        // location is set only when geometry exists, and it gets the current community id. The
        // true flag marks it as newly built.
        if(mGooglePlace != null) {
            Place place = new Place();
            place.setName(mGooglePlace.getName());
            place.setForeignId(mGooglePlace.getPlace_id());
            place.setForeignService("googlePlace");
            if(mGooglePlace.getVicinity() != null) {
                place.setAddress(mGooglePlace.getVicinity());
            }
            else {
                place.setAddress(mGooglePlace.getName());
            }
            // The geometry may be missing.
            if(mGooglePlace.getGeometry() != null) {
                place.setLocation(new Location(mGooglePlace.getGeometry().getLocation().lat, mGooglePlace.getGeometry().getLocation().lng));
            }
            place.setCommunityId(FokoSession.getInstance().getCurrentCommunityId());

            mLocationItemClickListener.onItemClick(place, true);
        }
        else {
            // A saved or selected place is passed unchanged, with false.
            mLocationItemClickListener.onItemClick(mPlace, false);
        }
    }
}
