package co.eldador.app.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.ui.fragments.NewDirectMessageFragment;

/**
 * Hosts NewDirectMessageFragment, where users are picked for a new direct message. The fragment
 * posts the chosen DM and closes this activity itself.
 */
public class NewDirectMessageActivity extends FokoActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_basic);
        ButterKnife.bind(this);
        setSupportActionBar(activity_toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.new_message);
        }

        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, NewDirectMessageFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
