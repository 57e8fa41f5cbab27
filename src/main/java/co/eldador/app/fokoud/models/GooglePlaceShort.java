/*
 * Captures the place id and the primary and secondary text of a Places autocomplete prediction. It
 * can turn them into a GooglePlace with name, vicinity and place id filled in.
 */
package co.eldador.app.fokoud.models;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

public class GooglePlaceShort {

    private final String mDescriptionPrimary;

    private final String mDescriptionSecondary;

    private final String mPlaceId;

    public GooglePlaceShort(AutocompletePrediction prediction) {
        mPlaceId = prediction.getPlaceId();
        // Passing null as the style gives the text without highlight spans, and toString flattens
        // the CharSequence.
        mDescriptionPrimary = prediction.getPrimaryText(null).toString();
        mDescriptionSecondary = prediction.getSecondaryText(null).toString();
    }

    public GooglePlace getGooglePlaceObject() {
        GooglePlace result = new GooglePlace();
        result.setName(mDescriptionPrimary);
        result.setVicinity(mDescriptionSecondary);
        result.setPlace_id(mPlaceId);
        return result;
    }

}
