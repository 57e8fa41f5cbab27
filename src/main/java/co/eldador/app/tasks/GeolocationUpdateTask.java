/*
 * Saves a locally edited place through the content resolver, then pushes the same place to the
 * server under its id. An exception from either step propagates out of run to the AsyncExecutor.
 */
package co.eldador.app.tasks;

import co.eldador.app.FokoDataManager;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Place;
import co.eldador.app.fokoud.PlaceService;
import co.eldador.app.fokoud.RestAPIFactory;

import de.greenrobot.event.util.AsyncExecutor;

public class GeolocationUpdateTask implements AsyncExecutor.RunnableEx {

    public static class GeolocationUpdateExceptionEvent extends GenericTask.ExceptionEvent {
        public GeolocationUpdateExceptionEvent(Throwable e) {
            super(e);
        }
    }

    Place mPlace;

    public GeolocationUpdateTask(Place place) {
        mPlace = place;
    }

    @Override
    public void run() throws Exception {

        // The local write happens first, so a server call that throws leaves the local change in
        // place.
        mPlace.update(FokoDataManager.getInstance().getContext().getContentResolver());
        RestAPIFactory.create(PlaceService.class).updatePlace(mPlace.getId(), FokoudModelConverter.toFokoudPlace(mPlace));
    }

}
