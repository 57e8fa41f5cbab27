/*
 * Sends an organization name to AuthNetworkController.checkOrganizationUniqueName and turns the
 * callback's outcome into a NetworkSuccessEvent, or a NetworkErrorEvent carrying the error, on the
 * default EventBus, so callers receive the result through event subscribers rather than a return
 * value.
 */
package co.eldador.app.newLayout.login;

import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.authenticate.AuthNetworkController;
import co.eldador.app.newLayout.events.NetworkErrorEvent;
import co.eldador.app.newLayout.events.NetworkSuccessEvent;

import de.greenrobot.event.EventBus;

public class LoginOrganizationNameModelController {

    public void checkOrganizationName(String organizationName) {
        AuthNetworkController.checkOrganizationUniqueName(organizationName, new NetworkCompletion<Void>() {

            @Override
            protected void handleSuccess(Void data) {
                EventBus.getDefault().post(new NetworkSuccessEvent());
            }

            @Override
            protected void handleError(Throwable error) {
                EventBus.getDefault().post(new NetworkErrorEvent(error));
            }
        });
    }
}
