/*
 * Fetches one place by id and posts it together with the given file path, so the listener can tell
 * which image the place belongs to. GeolocationGetExceptionEvent, which does not extend
 * GenericTask.ExceptionEvent, wraps failures and logs them when created.
 */
package co.eldador.app.tasks;

import co.eldador.app.fokoud.PlaceService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Place;
import co.eldador.app.utilities.Logger;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

public class GeolocationGetTask implements AsyncExecutor.RunnableEx {

    String id;
    String filepath;

    public GeolocationGetTask(String id, String path){
        this.id = id;
        this.filepath = path;
    }

    @Override
    public void run() throws Exception {
        PlaceService svc = RestAPIFactory.<PlaceService>create(PlaceService.class);
        // The file path is not sent to the server; it only travels with the result in the event.
        Place p = svc.getPlace(id);
        EventBus.getDefault().post(new GeolocationGetTaskCompleteEvent(p, filepath));
    }

    public class GeolocationGetTaskCompleteEvent {

        Place mPlace;
        String mFilePath;

        public GeolocationGetTaskCompleteEvent(Place p, String filepath) {
            mPlace = p;
            mFilePath = filepath;
        }

        public Place getPlace() {
            return mPlace;
        }

        public String getFilePath() {
            return mFilePath;
        }
    }

    public static class GeolocationGetExceptionEvent {

        Throwable throwable;

        /**
         * Logging in the constructor means each exception event is logged once, as soon as it is
         * created.
         */
        public GeolocationGetExceptionEvent(Throwable t) {
            throwable = t;
            Logger.e("GeolocationExceptionEvent", throwable);
        }

        public Throwable getThrowable() {
            return throwable;
        }
    }
}
