/*
 * Listens for a single-sign-on logout broadcast and runs the app's logout command through the
 * command invoker.
 */
package co.eldador.app.newLayout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.authenticate.LogoutCommand;

public class LogoutBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // The action is compared case-insensitively with a string resource. A null action does not
        // match, and any other action is ignored.
        if(context.getString(R.string.intent_sso_logout).equalsIgnoreCase(intent.getAction())) {
            Invoker.storeAndExecute(new LogoutCommand());
        }
    }
}
