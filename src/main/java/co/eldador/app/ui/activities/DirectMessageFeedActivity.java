package co.eldador.app.ui.activities;

import androidx.fragment.app.Fragment;

import co.eldador.app.ui.fragments.DirectMessageFeedFragment;

/**
 * A FeedActivity for a direct message channel (the "channelId" extra), showing a
 * DirectMessageFeedFragment. With both "taskName" and "deeplink" extras the chat box starts with a
 * link to that task.
 */
public class DirectMessageFeedActivity extends FeedActivity {

    @Override
    protected Fragment createFragment() {
        String taskName = getIntent().getStringExtra("taskName");
        String deeplink = getIntent().getStringExtra("deeplink");
        if (taskName != null && deeplink != null) {
            return DirectMessageFeedFragment.newInstance(getChannelId(), taskName, deeplink);
        }
        return DirectMessageFeedFragment.newInstance(getChannelId());
    }
}
