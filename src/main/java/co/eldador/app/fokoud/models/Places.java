package co.eldador.app.fokoud.models;

import java.util.ArrayList;

/** Place search results from Foko and Google */
public class Places extends FokoudEntity implements RestObject {

    // Foko response results
    private ArrayList<Place> fokoPlaces;

    // Google response results
    private ArrayList<GooglePlace> googlePlaces;

    /**
     * Both lists are null when the response omits the matching key; no empty default is supplied.
     */
    public ArrayList<Place> getFokoPlaces() {
        return fokoPlaces;
    }

    public ArrayList<GooglePlace> getGooglePlaces() {
        return googlePlaces;
    }

    @Override
    public void afterConversionFromJson() {
        // Nothing to do
    }

    @Override
    public Object beforeConversionToJson() {
        return this;
    }
}
