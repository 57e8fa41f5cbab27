/*
 * Asks the auth network controller to log out and reacts through the completion callback. On
 * success, control passes to the application's logout handling. On error, the Throwable is wrapped
 * in FokoAuthException and posted on the default event bus for subscribers to handle.
 */
package co.eldador.app.commands.authenticate;

import co.eldador.app.FokoApplication;
import co.eldador.app.commands.Command;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.authenticate.AuthNetworkController;
import co.eldador.app.tasks.FokoAuthException;

import de.greenrobot.event.EventBus;

public class LogoutCommand implements Command {

    @Override
    public void execute() {
        AuthNetworkController.logout(new NetworkCompletion<Void>() {
            @Override
            public void handleSuccess(Void value) {
                FokoApplication.instance.onLogout();
            }

            @Override
            public void handleError(Throwable error) {
                EventBus.getDefault().post(new FokoAuthException(error));
            }
        });
    }

}
