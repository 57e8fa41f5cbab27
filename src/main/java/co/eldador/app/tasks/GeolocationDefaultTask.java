/*
 * Finds places for a set of image paths, using each image's EXIF coordinates or, failing that, the
 * device's current location, and reports in one of two ways. In auto-tag mode it posts a map from
 * image path to the first place found; otherwise it posts the last search result with a one-point
 * bounds and the original path list. Each search also saves every returned place to the local
 * database.
 */
package co.eldador.app.tasks;

import android.app.Activity;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.webkit.URLUtil;

import co.eldador.app.FokoSession;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.fokoud.CommunityService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Place;
import co.eldador.app.fokoud.models.Places;
import co.eldador.app.utilities.FokoLocationUtil;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GeolocationDefaultTask implements AsyncExecutor.RunnableEx {

    Activity mActivity;
    List<String> mFilePaths;
    private final boolean mIsAutoTag;

    public GeolocationDefaultTask(Activity act, List<String> filePaths, boolean isAutoTag) {
        this.mFilePaths = filePaths;
        this.mActivity = act;
        this.mIsAutoTag = isAutoTag;
    }

    /**
     * A null path is skipped, so the list may be empty; run then searches around the current
     * location alone.
     */
    public GeolocationDefaultTask(Activity act, String filePath, boolean isAutoTag) {
        mFilePaths = new ArrayList<String>();
        if (filePath != null)
            mFilePaths.add(filePath);
        this.mActivity = act;
        this.mIsAutoTag = isAutoTag;
    }


    @Override
    public void run() throws Exception {
        findPlacesForImages();
    }


    private void findPlacesForImages() throws Exception {

        HashMap<String, Place> pathPlaceMap = new HashMap<String, Place>();
        List<String> nullPaths = new ArrayList<String>();
        HashMap<String, List<String>> coordinatePathMap = new HashMap<String, List<String>>();
        LatLngBounds bounds = null;
        Double latitude = null;
        Double longitude = null;

        // group image paths by their coordinates
        for (String filePath : mFilePaths) {
            ExifInterface exif = null;
            // get exif metadata from image, if it exists
            String exifPath = URLUtil.isFileUrl(filePath) ? Uri.parse(filePath).getPath()
                    : (filePath != null && Uri.parse(filePath).getScheme() == null ? filePath : null);
            if (exifPath != null) {
                exif = new ExifInterface(exifPath);
            }

            // find location data from metadata, set it if it exists
            float[] latLongArray = new float[2];
            if (exif != null && exif.getLatLong(latLongArray)) {
                // if image has lat/long metadata

                latitude = (double) latLongArray[0];
                longitude = (double) latLongArray[1];
                // Paths sharing exact coordinates share one key, so each distinct point is
                // searched once; for example 45.5 and -73.6 give the key "45.5;-73.6", which the
                // loop below splits back into two doubles.
                String key = latitude + ";" + longitude;
                if (!coordinatePathMap.containsKey(key))
                    coordinatePathMap.put(key, new ArrayList<String>());
                coordinatePathMap.get(key).add(filePath);

            } else {
                // if lat/long doesn't exist, add to null list
                nullPaths.add(filePath);
            }
        }


        Places resultPlaces = null;
        String[] coords;
        // Each coordinate group gets its own server search, and the first returned place is
        // assigned to every path in the group.
        for (String k : coordinatePathMap.keySet()) {
            coords = k.split(";");

            // find places and save results to temporary object
            resultPlaces = findPlaces(Double.parseDouble(coords[0]), Double.parseDouble(coords[1]));

            // if there were results, assign places to their image paths
            if (resultPlaces != null && resultPlaces.getFokoPlaces() != null && resultPlaces.getFokoPlaces().size() > 0) {
                for (String filePath : coordinatePathMap.get(k)) {
                    pathPlaceMap.put(filePath, resultPlaces.getFokoPlaces().get(0));
                }
            }

        }


        // find places for nullPaths
        if (nullPaths.size() > 0 || mFilePaths.size() == 0) {
            Location currLocation = new FokoLocationUtil().getLocation(mActivity);

            // latitude and longitude are overwritten here, so later code sees the device location,
            // or null when there is none, rather than the last image's coordinates.
            if (currLocation != null) {
                latitude = currLocation.getLatitude();
                longitude = currLocation.getLongitude();
            } else {
                latitude = null;
                longitude = null;
            }


            // find places and save results to temporary object, but only find places if not auto-tag, OR if auto-tag and user location exists
            if (!mIsAutoTag || currLocation != null) {

                // find places and save results to temporary object
                resultPlaces = findPlaces(latitude, longitude);

                // if there were results, assign places to their image paths
                if (resultPlaces != null && resultPlaces.getFokoPlaces() != null && resultPlaces.getFokoPlaces().size() > 0) {

                    for (String filePath : nullPaths) {
                        pathPlaceMap.put(filePath, resultPlaces.getFokoPlaces().get(0));
                    }

                }
            }
        }

        // broadcast events for auto-tag and manual tag
        if (mIsAutoTag) {
            // return hashmap
            EventBus.getDefault().post(new GeolocationAutoTagCompleteEvent(pathPlaceMap));
            return;
        } else {
            // The bounds is a single point built from whichever coordinates were set last: the
            // device location if that search path ran, otherwise the last coordinate group in map
            // iteration order.
            if (latitude != null && longitude != null) {
                bounds = new LatLngBounds(new LatLng(latitude, longitude), new LatLng(latitude, longitude));
            }
            // resultPlaces is the last search made, so with several coordinate groups and no
            // location-less paths only one group's places reach this event.
            EventBus.getDefault().post(new GeolocationDefaultTaskCompleteEvent(bounds, resultPlaces, mFilePaths));
        }
    }


    /**
     * Besides returning the result, every returned place is saved or updated locally before the
     * caller sees it.
     */
    private Places findPlaces(Double latitude, Double longitude) throws Exception {


        Places ret = RestAPIFactory.create(CommunityService.class)
                .getPlaces(FokoSession.getInstance().getCurrentCommunityId(), buildRequest(latitude, longitude));


        if (ret != null && ret.getFokoPlaces() != null) {
            for (Place p : ret.getFokoPlaces()) {
                FokoudModelConverter.toDAOPlace(p).insertOrUpdate(mActivity);
            }
        }

        return ret;
    }

    /**
     * The location is included only when both coordinates are present, and auto-tag asks for a
     * single place; for example auto-tag at 10.0, 20.0 gives location lat 10.0 and lng 20.0 with
     * limit 1.
     */
    public JSONObject buildRequest(Double latitude, Double longitude) throws JSONException {
        JSONObject ret = new JSONObject();

        if (latitude != null && longitude != null) {
            JSONObject jsonLocation = new JSONObject();
            jsonLocation.put("lat", latitude);
            jsonLocation.put("lng", longitude);

            ret.put("location", jsonLocation);
        }

        if (mIsAutoTag) {
            ret.put("limit", 1);
        }

        return ret;
    }

    /**
     * Maps each image path to its chosen place; paths with no result are absent from the map.
     */
    public class GeolocationAutoTagCompleteEvent {

        HashMap<String, Place> mPathPlaceMap;

        public GeolocationAutoTagCompleteEvent(HashMap<String, Place> pathPlaceMap) {
            mPathPlaceMap = pathPlaceMap;
        }

        public HashMap<String, Place> getPlaces() {
            return mPathPlaceMap;
        }

    }

    public class GeolocationDefaultTaskCompleteEvent {

        Places mPlaces;
        LatLngBounds mLatLngBounds;
        List<String> mImagePaths;

        public GeolocationDefaultTaskCompleteEvent(LatLngBounds bounds, Places p, List<String> filePaths) {
            mPlaces = p;
            mLatLngBounds = bounds;
            mImagePaths = filePaths;
        }

        public Places getPlaces() {
            return mPlaces;
        }

        public LatLngBounds getLatLngBounds() {
            return mLatLngBounds;
        }

        public List<String> getImagePaths() {
            return mImagePaths;
        }

        /**
         * True only when the result is null or both the place lists are null or empty.
         */
        public boolean placesIsEmpty() {
            return getPlaces() == null || (fokoPlacesIsEmpty() && googlePlacesIsEmpty());
        }

        public boolean fokoPlacesIsEmpty() {
            return getPlaces() == null || getPlaces().getFokoPlaces() == null || getPlaces().getFokoPlaces().isEmpty();
        }

        public boolean googlePlacesIsEmpty() {
            return getPlaces() == null || getPlaces().getGooglePlaces() == null || getPlaces().getGooglePlaces().isEmpty();
        }

    }

    public static class GeolocationDefaultExceptionEvent extends GenericTask.ExceptionEvent {


        public GeolocationDefaultExceptionEvent(Throwable e) {
            super(e);
        }
    }
}
