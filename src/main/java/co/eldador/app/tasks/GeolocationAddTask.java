/*
 * Creates a place on the server, stores the server's returned copy in the local content provider,
 * then posts an event holding both the place that was sent and the one returned. Failures are
 * carried by GeolocationAddExceptionEvent, which logs through GenericTask.ExceptionEvent.
 */
package co.eldador.app.tasks;

import co.eldador.app.FokoDataManager;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.fokoud.PlaceService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Place;
import co.eldador.app.utilities.Logger;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

public class GeolocationAddTask implements AsyncExecutor.RunnableEx {

    Place mPlace;

    public GeolocationAddTask(Place p){
        this.mPlace = p;
    }
    @Override
    public void run() throws Exception {
        Logger.i("firing geo add task for ", mPlace.getName());
        PlaceService svc = RestAPIFactory.<PlaceService>create(PlaceService.class);
        Place p = svc.createNewPlace(mPlace);
        // The server's copy, not the one sent, is what gets inserted locally.
        FokoudModelConverter.toDAOPlace(p).insert(FokoDataManager.getInstance().getContext().getContentResolver());
        EventBus.getDefault().post(new GeolocationAddTaskCompleteEvent(p));
    }
    public class GeolocationAddTaskCompleteEvent {

        Place mNewPlace;
        public GeolocationAddTaskCompleteEvent(Place p){
            mNewPlace = p;
        }
        /**
         * Reads the enclosing task's field, so the event reports the place exactly as it was
         * submitted.
         */
        public Place getOldPlace() {
            return mPlace;
        }
        public Place getNewPlace() {
            return mNewPlace;
        }
    }
    public static class GeolocationAddExceptionEvent extends GenericTask.ExceptionEvent {


        public GeolocationAddExceptionEvent(Throwable e){
            super(e);
        }
    }
}
