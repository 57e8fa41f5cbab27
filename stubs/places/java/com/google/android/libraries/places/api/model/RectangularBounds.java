// Stand-in for com.google.android.libraries.places.api.model.RectangularBounds (Google Places SDK).
// Only the member the app calls (ui/fragments/LocationSearchFragment): a location bias made from
// map bounds.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLngBounds;

public final class RectangularBounds {
    private final LatLngBounds mBounds;

    private RectangularBounds(LatLngBounds bounds) {
        mBounds = bounds;
    }

    public static RectangularBounds newInstance(LatLngBounds bounds) {
        return new RectangularBounds(bounds);
    }

    @Override
    public String toString() {
        return "RectangularBounds" + mBounds;
    }
}
