package co.eldador.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.dao.Channel;
import co.eldador.app.events.channel.ChannelUpdatedEvent;
import co.eldador.app.ui.fragments.ChannelFeedFragment;
import co.eldador.app.utilities.ToastUtil;

import retrofit.RetrofitError;

/**
 * Shows the feed of one channel, named by the "channelId" extra, in a ChannelFeedFragment. The
 * title is the channel's stored name, or the "ChannelName" extra while the channel is not stored.
 * "likesItOnTop" opens the feed at its top instead of at the first unread post.
 */
public class FeedActivity extends FokoActionBarActivity {

    private static final int REQUEST_CODE_PHOTO_EDITOR = 1;

    protected Fragment mFragment;

    /**
     * Size of the default display in pixels. Static, as feed rows and other screens size their
     * images by it without a FeedActivity at hand.
     */
    public static Point getWindowSize() {
        Point size = new Point();
        WindowManager windowManager = (WindowManager) FokoApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getSize(size);
        return size;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_basic);
        ButterKnife.bind(this);
        setSupportActionBar(activity_toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
        updateTitle();

        // After recreation the fragment manager restores the feed fragment itself.
        if (savedInstanceState == null) {
            showFeed();
        } else {
            mFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }
    }

    /**
     * Channel selections open this activity with CLEAR_TOP and SINGLE_TOP, so a feed already on top
     * receives the next channel here and swaps its content.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String channelId = intent.getStringExtra("channelId");
        if (channelId != null && !channelId.equals(getChannelId())) {
            setIntent(intent);
            updateTitle();
            showFeed();
        }
    }

    private void showFeed() {
        mFragment = createFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mFragment).commit();
    }

    protected Fragment createFragment() {
        return ChannelFeedFragment.newInstance(getChannelId(), getIntent().getBooleanExtra("likesItOnTop", false), false);
    }

    protected String getChannelId() {
        // Community links open the feed without a channel: the session's current one is shown.
        String channelId = getIntent().getStringExtra("channelId");
        return channelId != null ? channelId : FokoSession.getInstance().getCurrentChannelId();
    }

    protected void updateTitle() {
        Channel channel = Channel.getChannelWithId(getChannelId(), getContentResolver());
        String title = channel != null ? channel.getName() : getIntent().getStringExtra("ChannelName");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * The photo editor is started by the activity, so its result (request code 1) is passed on to
     * the feed fragment. Other results reach the fragments that started them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTO_EDITOR && mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Feed loads that the server refuses for this user close the feed: 403 when the channel is
     * private to others (e.g. after leaving it), 404 when it no longer exists. A 401 is handled by
     * the forced logout the REST layer posts; other errors leave the feed as it is.
     */
    public void handleUnauthorizedRequestException(Throwable error) {
        if (!(error instanceof RetrofitError) || ((RetrofitError) error).getResponse() == null) {
            return;
        }
        int status = ((RetrofitError) error).getResponse().getStatus();
        if (status == 403) {
            ToastUtil.showToast(getString(R.string.channel_private_only_invited_can_view), Toast.LENGTH_LONG);
            finish();
        } else if (status == 404) {
            ToastUtil.showToast(getString(R.string.channel_not_found), Toast.LENGTH_LONG);
            finish();
        }
    }

    /**
     * Renames of this channel (also from the channel info screen) show in the title at once.
     */
    public void onEventMainThread(ChannelUpdatedEvent event) {
        if (event.getChannel() != null && event.getChannel().getId().equals(getChannelId())) {
            updateTitle();
        }
    }
}
