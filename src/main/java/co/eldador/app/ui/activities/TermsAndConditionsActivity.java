/*
 * Puts TermsAndConditionsFragment under a toolbar that serves as the action bar. The toolbar's
 * title is the string form of the terms-and-conditions legal document type, and the up arrow
 * closes the screen.
 */
package co.eldador.app.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.ui.fragments.TermsAndConditionsFragment;

/**
 * Shows the terms and conditions before sign-in.
 */
public class TermsAndConditionsActivity extends FokoActionBarActivity {

    @BindView(R.id.activity_toolbar)
    Toolbar activity_toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_basic);
        ButterKnife.bind(this);

        setSupportActionBar(activity_toolbar);
        // getSupportActionBar() is non-null here only because the bound toolbar was just installed
        // as the action bar; this line must come after ButterKnife.bind and setSupportActionBar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(FokoTypes.LegalDocTypes.TERMS_AND_CONDITIONS.toString());

        // Only a fresh start adds the fragment; after recreation the fragment manager restores it,
        // and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new TermsAndConditionsFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes instead of navigating to a declared parent, so the user returns to
            // whichever screen started this one.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
