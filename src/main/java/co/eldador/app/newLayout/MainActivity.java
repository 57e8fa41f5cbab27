/*
 * Main signed-in screen, built on a Navigation component host. On every destination change it
 * notifies the top fragment, and it refreshes the user's communities each time it starts. On
 * creation it opens a broadcast message or document folder carried in the launch extras.
 */
package co.eldador.app.newLayout;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.DocsFolderClickCommand;
import co.eldador.app.commands.navigation.LaunchBroadcastScreenFlowCommand;
import co.eldador.app.events.UserCommunitiesSyncedEvent;
import co.eldador.app.fokoud.NetworkController;
import co.eldador.app.network.broadcast.model.BroadcastMessage;
import co.eldador.app.ui.activities.FokoActionBarActivity;
import co.eldador.app.ui.fragments.BaseFragment;

import de.greenrobot.event.EventBus;

public class MainActivity extends FokoActionBarActivity {

    @BindView(R.id.loading_overlay)
    @Nullable
    View mLoadingOverlay;

    @BindView(R.id.loading_spinner_view)
    @Nullable
    ImageView mLoadingSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {

                // The check only runs when more than one fragment is present. The last entry in
                // the list is treated as the current screen and gets onNavigate() when it is a
                // BaseFragment.
                if (getSupportFragmentManager().getFragments() != null &&
                        getSupportFragmentManager().getFragments().size() > 1) {

                    Fragment fragment = getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - 1);
                    if (fragment instanceof BaseFragment) {
                        ((BaseFragment) fragment).onNavigate();
                    }
                }
            }
        });
        // The broadcast deep link is handled first. If the extras hold both a BroadcastMessage and
        // a folderId, both commands run.
        handleBroadcastDeepLink();
        handleFolderDeeplink();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The support fragment back stack is popped before the navigation controller handles Up.
        getSupportFragmentManager().popBackStackImmediate();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, including a return from the background. Subscribers learn through
        // UserCommunitiesSyncedEvent that fresh community data is available.
        NetworkController.getUserCommunities(() -> EventBus.getDefault().post(new UserCommunitiesSyncedEvent()));
    }

    private void handleFolderDeeplink(){
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A folder deep link is recognised only by a non-null "folderId" extra. The whole
            // extras bundle is then passed to the command.
            if (getIntent().getExtras().get("folderId") != null) {
                Invoker.storeAndExecute(new DocsFolderClickCommand(this, getIntent().getExtras()));
            }
        }
    }

    private void handleBroadcastDeepLink(){
        if (getIntent() != null && getIntent().getExtras() != null) {
            BroadcastMessage message = (BroadcastMessage) getIntent().getExtras().getParcelable("BroadcastMessage");
            if(message != null){
                Invoker.storeAndExecute(new LaunchBroadcastScreenFlowCommand(this, message));
            }
        }
    }
}
