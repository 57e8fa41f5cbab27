/*
 * Hosts the poll responders screen. It reads a post id from the launching Intent under the key
 * pollResponderPostId and hands it, under the same key, to a PollRespondersFragment that it adds
 * into poll_responders_container. The fragment's close button posts PollRespondersCloseEvent, and
 * the activity finishes when that event reaches it.
 */
package co.eldador.app.newLayout.poll.responders;

import android.content.Intent;
import android.os.Bundle;

import co.eldador.app.R;
import co.eldador.app.newLayout.poll.responders.events.PollRespondersCloseEvent;
import co.eldador.app.ui.activities.FokoActionBarActivity;

public class PollRespondersActivity extends FokoActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll_responders);

        Intent intent = getIntent();

        // Without an Intent or the extra, no fragment is added and the container stays empty.
        if (intent != null) {
            if (intent.getStringExtra("pollResponderPostId") != null) {
                String pollResponderPostId = intent.getStringExtra("pollResponderPostId");
                addPollRespondersFragment(pollResponderPostId);
            }

        }



    }

    private void addPollRespondersFragment(String pollResponderPostId) {

        PollRespondersFragment pollRespondersFragment = new PollRespondersFragment();
        Bundle arguments = new Bundle();
        arguments.putString("pollResponderPostId", pollResponderPostId);
        pollRespondersFragment.setArguments(arguments);


        getSupportFragmentManager().beginTransaction()
                .add(R.id.poll_responders_container, pollRespondersFragment, PollRespondersFragment.TAG)
                .disallowAddToBackStack()
                .commit();
    }

    /**
     * Following greenrobot EventBus naming, this runs on the main thread when a
     * PollRespondersCloseEvent is delivered, and it closes the screen.
     */
    public void onEventMainThread(PollRespondersCloseEvent event) {
        finish();
    }
}
