// Stand-in for com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest (Google
// Places SDK). Only the members the app calls (ui/fragments/LocationSearchFragment): a query with an
// optional location bias, made through builder().
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.RectangularBounds;

/**
 * Holds a query and a location bias that can only be RectangularBounds, while the SDK's
 * setLocationBias and getLocationBias use the wider LocationBias type.
 */
public final class FindAutocompletePredictionsRequest {
    private final String mQuery;
    private final RectangularBounds mLocationBias;

    private FindAutocompletePredictionsRequest(String query, RectangularBounds locationBias) {
        mQuery = query;
        mLocationBias = locationBias;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() {
        return mQuery;
    }

    public RectangularBounds getLocationBias() {
        return mLocationBias;
    }

    public static final class Builder {
        private String mQuery;
        private RectangularBounds mLocationBias;

        public Builder setQuery(String query) {
            mQuery = query;
            return this;
        }

        public Builder setLocationBias(RectangularBounds locationBias) {
            mLocationBias = locationBias;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(mQuery, mLocationBias);
        }
    }
}
