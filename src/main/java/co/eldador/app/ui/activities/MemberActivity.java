package co.eldador.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import butterknife.ButterKnife;

import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.dao.Channel;
import co.eldador.app.newLayout.MainActivity;
import co.eldador.app.ui.fragments.MemberFragment;

/**
 * Hosts MemberFragment: the community directory, or with "isChannel" the followers of the current
 * channel, or with "isDM" as well the participants of the current direct message. The fragment
 * reads both flags from this activity's intent. Opened from the main screen's More menu, the
 * "LastSelectedTabIndex" extra brings back to that tab.
 */
public class MemberActivity extends FokoActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_basic);
        ButterKnife.bind(this);
        setSupportActionBar(activity_toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getDirectoryTitle());
        }

        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, MemberFragment.newInstance())
                    .commit();
        }
    }

    private String getDirectoryTitle() {
        if (getIntent().getBooleanExtra("isDM", false)) {
            return getString(R.string.view_participants);
        }
        if (getIntent().getBooleanExtra("isChannel", false)) {
            Channel channel = FokoSession.getInstance().getCurrentChannel();
            return channel != null ? channel.getName() : null;
        }
        return FokoSession.getInstance().getCurrentCommunity().getName();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Like search, a directory opened from a main tab (index 0 or more) returns to that tab.
        int lastSelectedTabIndex = getIntent().getIntExtra("LastSelectedTabIndex", -1);
        if (lastSelectedTabIndex >= 0) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("LastSelectedTabIndex", lastSelectedTabIndex);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
