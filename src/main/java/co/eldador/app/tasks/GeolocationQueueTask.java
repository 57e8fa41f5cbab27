/*
 * Sends a place search query for the session's current community to the server, stores each
 * returned place locally, and announces the result on the default EventBus. run delegates to
 * getLocationsByQuery. That method builds the JSON body, calls the service, upserts each converted
 * place through the stored Context, then posts a completion event. If the JSON body cannot be
 * built, the error is logged and the completion event is still posted with null places, so
 * subscribers hear back in that case too.
 */
package co.eldador.app.tasks;

import android.content.Context;

import co.eldador.app.FokoSession;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.fokoud.CommunityService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Place;
import co.eldador.app.fokoud.models.Places;
import co.eldador.app.utilities.Logger;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class GeolocationQueueTask implements Runnable {

    private static final String TAG = "GeolocationQueueTask";
    private final String mQuery;
    private final Context mContext;

    public class GeolocationQueueCompleteEvent {

        /**
         * Null when the request body could not be built or when the service returned null.
         */
        Places mPlaces;

        GeolocationQueueCompleteEvent(Places places) {
            mPlaces = places;
        }

        public Places getPlaces() {
            return mPlaces;
        }
    }

    public GeolocationQueueTask (String query, Context context) {

        mQuery = query;
        mContext = context;
    }

    @Override
    public void run() {
        getLocationsByQuery(mQuery);
    }

    /**
     * The request body is {"q": query}.
     */
    private JSONObject buildQueryRequest(String query) throws JSONException {

        JSONObject body = new JSONObject();
        body.put("q", query);

        return body;
    }

    private void getLocationsByQuery(String query) {

        try {
            CommunityService service = RestAPIFactory.create(CommunityService.class);
            Places places = service.getPlaces(FokoSession.getInstance().getCurrentCommunityId(), buildQueryRequest(query));

            // Both the response and its list are checked, so an empty or absent result stores
            // nothing but still reaches the event below.
            if (places != null && places.getFokoPlaces() != null)
                for (Place place : places.getFokoPlaces())
                    FokoudModelConverter.toDAOPlace(place).insertOrUpdate(mContext);

            EventBus.getDefault().post(new GeolocationQueueCompleteEvent(places));

        } catch (JSONException e) {
            Logger.e(TAG, e);
            EventBus.getDefault().post(new GeolocationQueueCompleteEvent(null));
        }

    }

}
