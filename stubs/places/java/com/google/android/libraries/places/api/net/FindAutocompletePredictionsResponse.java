// Stand-in for com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse (Google
// Places SDK). Only the member the app calls (ui/fragments/LocationSearchFragment).
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.List;

/**
 * Made here through a public constructor, while the SDK builds responses with its static
 * newInstance factory.
 */
public final class FindAutocompletePredictionsResponse {
    private final List<AutocompletePrediction> mAutocompletePredictions;

    public FindAutocompletePredictionsResponse(List<AutocompletePrediction> autocompletePredictions) {
        mAutocompletePredictions = autocompletePredictions;
    }

    public List<AutocompletePrediction> getAutocompletePredictions() {
        return mAutocompletePredictions;
    }
}
