package co.eldador.app.network.viewers;

import co.eldador.app.FokoConstants;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.broadcast.model.BroadcastMessageViewerResponse;

import de.greenrobot.event.util.AsyncExecutor;

public class ViewersNetworkController {

    /**
     * Fetches one page of viewers starting at offSet on a background thread. Both callbacks run
     * on that thread, not the caller's.
     */
    public static void getBroadcastMessageViewers(String organizationId, String broadcastId, int offSet, NetworkCompletion<BroadcastMessageViewerResponse> completion) {
        AsyncExecutor.builder().build().execute(() -> {
            ViewersService service = RestAPIFactory.createServices(ViewersService.class);
            try {
                BroadcastMessageViewerResponse viewerResponse = service.getBroadcastMessageViewers(organizationId, broadcastId, FokoConstants.VIEWERS_REQUEST_LIMIT, offSet);
                completion.onSuccess(viewerResponse);


            } catch (Exception e) {
                // Any exception, including one thrown by onSuccess itself, ends up here.
                completion.onError(e);
            }
        });
    }
}
