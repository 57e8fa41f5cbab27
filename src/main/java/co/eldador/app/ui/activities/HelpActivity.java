package co.eldador.app.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.newLayout.moreView.help.HelpFragment;

/**
 * The help screen before sign-in. HelpFragment fills fragment_container and opens the FAQ in
 * modal_container.
 */
public class HelpActivity extends FokoActionBarActivity {

    @BindView(R.id.activity_toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        ButterKnife.bind(this);
        // HelpFragment brings its own toolbar, with a close button, and sets it as the action bar.
        toolbar.setVisibility(View.GONE);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new HelpFragment())
                    .commit();
        }
    }
}
