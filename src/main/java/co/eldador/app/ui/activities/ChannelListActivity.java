package co.eldador.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.channel.ChannelSelectCommand;
import co.eldador.app.dao.Channel;
import co.eldador.app.ui.fragments.ChannelListFragment;
import co.eldador.app.ui.fragments.CreateChannelModalFragment;

/**
 * Lists the channels of the community the user does not follow yet, with search, and offers to
 * create a channel (the create item of the list's menu). A picked or created channel is returned
 * to the caller and opened.
 */
public class ChannelListActivity extends FokoActionBarActivity implements CreateChannelModalFragment.CloseEventListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_basic);
        ButterKnife.bind(this);
        setSupportActionBar(activity_toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.channels);
        }

        // After recreation the fragment manager restores the list itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, ChannelListFragment.newInstance(ChannelListFragment.State.NotFollowing))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_create) {
            // The create form lies over the list; back or its close button removes it.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, CreateChannelModalFragment.newInstance())
                    .addToBackStack(null)
                    .commit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateChannelModalClosed() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Returns the channel id (under "channelId") with RESULT_OK, and selects the channel, which
     * opens its feed from the main screen.
     */
    public void finishWithChannel(Channel channel) {
        Intent data = new Intent();
        data.putExtra("channelId", channel.getId());
        setResult(RESULT_OK, data);
        Invoker.storeAndExecute(new ChannelSelectCommand(this, channel));
        finish();
    }
}
