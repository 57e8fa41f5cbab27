package co.eldador.app.ui.activities;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchDirectMessageViewCommand;
import co.eldador.app.newLayout.profile.ProfileFragment;
import co.eldador.app.tasks.NewDirectMessageTask;
import co.eldador.app.utilities.ToastUtil;

/**
 * Hosts ProfileFragment for the "userId" extra. The fragment brings its own toolbar, and the edit
 * screen is added on top of it in main_layout.
 */
public class ProfileActivity extends FokoActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout mainLayout = new FrameLayout(this);
        mainLayout.setId(R.id.main_layout);
        setContentView(mainLayout);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_layout, ProfileFragment.newInstance(getIntent().getStringExtra("userId")))
                    .commit();
        }
    }

    /**
     * A direct message the profile's menu icon had to create first is opened once it exists.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(NewDirectMessageTask.CompletedEvent event) {
        Invoker.storeAndExecute(new LaunchDirectMessageViewCommand(this, event.getDirectMessage().getId(), ""));
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(NewDirectMessageTask.ExceptionEvent event) {
        ToastUtil.showToast(getString(R.string.error_new_direct_message), Toast.LENGTH_SHORT);
    }
}
