/*
 * Shows a channel's details as a list of rows and handles the actions those rows raise. onCreate
 * looks up the channel from the "channelId" intent extra and builds a ChannelInfoModelController
 * around it. It hands the controller's item data set to a ChannelInfoAdapter, then asks the
 * controller to fill the rows. Row clicks arrive as EventBus events on the onEventMainThread
 * handlers, which open other screens, follow the channel, or reveal the button bar. Save passes
 * the edited name and description to setData, which writes the local row and the server off the
 * main thread and posts ChannelRenamedEvent so the list redraws.
 */
package co.eldador.app.newLayout.channel.channelInfo;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchDirectoryViewCommand;
import co.eldador.app.dao.Channel;
import co.eldador.app.events.channel.ChannelLeftEvent;
import co.eldador.app.events.channel.ChannelLoadStartEvent;
import co.eldador.app.events.channel.ChannelRenamedEvent;
import co.eldador.app.events.ui.InviteItemClickEvent;
import co.eldador.app.fokoud.ChannelService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.newLayout.channel.ChannelLeaveDialog;
import co.eldador.app.newLayout.channel.channelInfo.events.ChannelInfoDidClickFollowChannelEvent;
import co.eldador.app.newLayout.channel.channelInfo.events.ChannelInfoDidClickFollowersEvent;
import co.eldador.app.newLayout.channel.channelInfo.events.ChannelInfoEditClickEvent;
import co.eldador.app.ui.activities.FokoActionBarActivity;
import co.eldador.app.ui.activities.InviteMessageActivity;
import co.eldador.app.utilities.KeyboardUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

public class ChannelInfoActivity extends FokoActionBarActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; buttonLayout is the view that showButtons and
     * hideButtons toggle.
     */
    @BindView(R.id.actionbar_title) TextView mActionbarTitle;
    @BindView(R.id.channel_info_recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.activity_toolbar) Toolbar activityToolbar;
    @BindView(R.id.buttonLayout) RelativeLayout buttonLayout;

    /**
     * Created only when the channel is found. It owns the Channel, the LiveData for the edited
     * name and description, and the row data set.
     */
    private ChannelInfoModelController mModelController;
    private ChannelInfoAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_info);
        // Must come after setContentView so the annotated views exist; it fills the @BindView
        // fields and wires the cancel and save click methods.
        ButterKnife.bind(this);
        setSupportActionBar(activityToolbar);

        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            // Clears the default title because the screen title is set on mActionbarTitle instead.
            ab.setTitle(null);
            ab.setDisplayHomeAsUpEnabled(true);
            BrandingHelper.setActionBarHomeIcon(FokoApplication.getContext(), ab, R.drawable.ic_nav_close, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
        }

        if (getIntent() != null) {
            String channelId = getIntent().getStringExtra("channelId");

            // When no channel matches the id, c is null and the error dialog is shown instead of
            // the list.
            Channel c = Channel.getChannelWithId(channelId, getContentResolver());

            if (c == null) {
                showErrorDialog();
            } else {
                mActionbarTitle.setText(getResources().getString(R.string.channel_info_title));

                mModelController = new ChannelInfoModelController(c);

                // The adapter wraps the same data set the controller owns, so loadData, called
                // last, fills the list the adapter already reads.
                mAdapter = new ChannelInfoAdapter(mModelController.mItemDataSet);
                mRecyclerView.setAdapter(mAdapter);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
                mRecyclerView.setLayoutManager(layoutManager);
                mModelController.loadData();
            }
        }
    }

    private void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancellable, so the OK button, which finishes the activity, is the only way to
        // dismiss it.
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.channel_not_found));
        builder.setMessage(getString(R.string.error_generic));
        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> finish()).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only Up closes the screen, yet true is returned for every item, so no selection is
        // passed on.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return true;
    }

    public void onEventMainThread(final ChannelRenamedEvent e) {
        // Redraws all rows so they show the channel's new name and description after a successful
        // save.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Runs off the main thread. The local row is updated before the server call; if the REST call
     * throws, the previous name and description are restored and no ChannelRenamedEvent is posted.
     */
    private void setData(String channelName, String channelDescription) {
        // Each call builds a new AsyncExecutor that runs the block on a background thread, so the
        // content resolver and REST calls here may block.
        AsyncExecutor.builder()
                     .build()
                     .execute(() -> {
                         // Kept so the catch block can put the local row back as it was.
                         String oldName = mModelController.mChannel.getName();
                         String oldDescription = mModelController.mChannel.getDescription();
                         mModelController.mChannel.setName(channelName);
                         mModelController.mChannel.setDescription(channelDescription);
                         mModelController.mChannel.update(getContentResolver());
                         try {
                             RestAPIFactory.create(ChannelService.class)
                                           .update(mModelController.mChannel.getId(),
                                                   new ChannelService.ChannelRename(channelName, channelDescription));
                         } catch (Exception e) {
                             // Restore the previous name when the server does not accept the change
                             mModelController.mChannel.setName(oldName);
                             mModelController.mChannel.setDescription(oldDescription);
                             mModelController.mChannel.update(getContentResolver());
                             // Rethrowing hands the failure on to AsyncExecutor rather than
                             // swallowing it.
                             throw e;
                         }

                         // Posted from the background thread; the ChannelRenamedEvent handler
                         // above receives it on the main thread to refresh the list.
                         EventBus.getDefault()
                                 .post(new ChannelRenamedEvent(mModelController.mChannel));
                     });
    }

    public void onEventMainThread(ChannelInfoDidClickFollowersEvent event) {
        // Opens the directory view for this channel through the command invoker.
        Invoker.storeAndExecute(new LaunchDirectoryViewCommand(this, mModelController.mChannel));
    }

    public void onEventMainThread(ChannelInfoDidClickFollowChannelEvent event) {
        // A followed channel gets a leave confirmation instead of being left directly. A channel
        // not yet followed is followed at once, its rows are redrawn and a ChannelLoadStartEvent
        // is posted.
        if (mModelController.mChannel.isFollowing()) {
            new ChannelLeaveDialog(this, mModelController.mChannel).show();
        } else {
            mModelController.mChannel.follow(this);
            mAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new ChannelLoadStartEvent());
        }
    }

    public void onEventMainThread(ChannelLeftEvent event) {
        // Reference comparison: the list refreshes only when the event carries this very Channel
        // instance, not merely one with the same id.
        if (mModelController.mChannel == event.getChannel()) {
            mAdapter.notifyDataSetChanged();

            EventBus.getDefault().post(new ChannelLoadStartEvent());
        }
    }

    public void onEventMainThread(final InviteItemClickEvent event) {
        Intent i = new Intent(this, InviteMessageActivity.class);
        // Marks the invite as being for a channel; the activity is started with request code 0.
        i.putExtra("isChannel", true);
        startActivityForResult(i, 0);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    public void onEventMainThread(ChannelInfoEditClickEvent event) {
        // An edit click only reveals the buttons; Save later reads the edited values from the
        // controller's LiveData.
        showButtons();
    }

    private void showButtons() {
        buttonLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.cancel)
    public void onCancelClicked() {
        // Hides the buttons and keyboard and redraws the rows; nothing is written to the channel.
        hideButtons();
        KeyboardUtil.hide(getWindow().getDecorView().getRootView());
        mAdapter.notifyDataSetChanged();
    }

    private void hideButtons() {
        buttonLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.save)
    public void onSaveClicked() {
        hideButtons();
        KeyboardUtil.hide(getWindow().getDecorView().getRootView());
        // The rows are redrawn before setData starts, so the list shows the current local channel
        // while the background write is still pending.
        mAdapter.notifyDataSetChanged();
        // Takes whatever values the name and description LiveData hold at the moment of the click.
        setData(mModelController.mChannelName.getValue(), mModelController.mChannelDescription.getValue());
    }


}
