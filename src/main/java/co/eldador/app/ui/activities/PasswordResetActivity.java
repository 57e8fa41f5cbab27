package co.eldador.app.ui.activities;

import android.os.Bundle;

import co.eldador.app.R;
import co.eldador.app.ui.fragments.PasswordResetFragment;

/**
 * Opened from a reset-password link: hosts PasswordResetFragment with the link (the intent data)
 * and the "ServicesEnabledUser" extra.
 */
public class PasswordResetActivity extends FokoActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, PasswordResetFragment.newInstance(getIntent(),
                            getIntent().getBooleanExtra("ServicesEnabledUser", false)))
                    .commit();
        }
    }
}
