/*
 * Shows a rename dialog for a channel, prefilled with its current name and limited in length by a
 * resource value, and logs analytics when the dialog is opened, confirmed or cancelled. Confirming
 * with a changed, non-empty name writes the new name locally first and then sends it to the server
 * on a background thread. If the server call throws, the local name is rolled back. Only after a
 * successful server update is ChannelRenamedEvent posted.
 */
package co.eldador.app.commands.channel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import co.eldador.app.FokoApplication;
import co.eldador.app.R;
import co.eldador.app.commands.Command;
import co.eldador.app.dao.Channel;
import co.eldador.app.events.channel.ChannelRenamedEvent;
import co.eldador.app.fokoud.ChannelService;
import co.eldador.app.fokoud.RestAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

public class ChannelRenameCommand implements Command {

    private final Context mContext;
    private final Channel mChannel;

    public ChannelRenameCommand(Context context, Channel channel) {
        mContext = context;
        mChannel = channel;
    }

    private static final String EVENT_CATEGORY = "Members";
    private static final String EVENT_ACTION_EDIT_GROUP = "Edit group name";
    private static final String EVENT_ACTION_CHANGE_GROUP = "Change group name - update";
    private static final String EVENT_ACTION_CANCEL_CHANGE_GROUP = "Change group name - cancel";

    @Override
    public void execute() {

        //Send analytics event
        FokoApplication.instance.getTracker().sendEvent(
                EVENT_CATEGORY, EVENT_ACTION_EDIT_GROUP);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);

        String title;
        // DM channels get the group title; all other channels get the channel title.
        if (mChannel.isDMChannel()) {
            title = mContext.getResources().getString(R.string.group_rename);
        } else {
            title = mContext.getResources().getString(R.string.channel_rename);
        }
        alert.setTitle(title);

        EditText channelNameEditText = new EditText(mContext);
        channelNameEditText.setText(mChannel.getName());
        channelNameEditText.setSingleLine();
        channelNameEditText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(
                        mContext.getResources().getInteger(R.integer.max_channel_name)
                )});
        channelNameEditText.setSelectAllOnFocus(true);
        // Focus is cleared and then requested again so that select-all-on-focus can apply to the
        // prefilled name.
        channelNameEditText.clearFocus();
        channelNameEditText.requestFocus();


        alert.setView(channelNameEditText);

        alert.setPositiveButton(mContext.getString(R.string.ok), (DialogInterface dialog, int whichButton) -> {
            //Send analytics event
            FokoApplication.instance.getTracker().sendEvent(
                    EVENT_CATEGORY, EVENT_ACTION_CHANGE_GROUP);

            String value = channelNameEditText.getText().toString();
            // The confirm analytics event has already been sent even when this returns early. An
            // unchanged or empty name also skips hiding the keyboard.
            if (mChannel.getName().equals(value) || value.isEmpty()) {
                return; // Nothing has changed or name is empty.
            }

            renameChannel(value);

            // renameChannel only schedules the work, so the keyboard is hidden right away, before
            // the server replies.
            hideKeyboard(channelNameEditText);
        });
        alert.setNegativeButton(mContext.getString(R.string.cancel), (DialogInterface dialog, int whichButton) -> {
            //Send analytics event
            FokoApplication.instance.getTracker().sendEvent(
                    EVENT_CATEGORY, EVENT_ACTION_CANCEL_CHANGE_GROUP);

            dialog.cancel();
        });

        alert.show();
    }

    /**
     * This is an optimistic update: the new name is saved to the database before the server call,
     * and oldName is kept for rollback. For example, renaming "A" to "B" stores "B" at once; if
     * update then throws, "A" is written back and the exception is rethrown, so no
     * ChannelRenamedEvent is posted.
     */
    private void renameChannel(String value) {
        AsyncExecutor asyncExecutor = AsyncExecutor.builder().build();
        asyncExecutor.execute(() -> {
            // Save to database
            String oldName = mChannel.getName();
            mChannel.setName(value);
            mChannel.update(mContext.getContentResolver());

            // Update on server
            ChannelService channelService =
                    RestAPIFactory.create(ChannelService.class);
            try {
                channelService.update(mChannel.getId(),
                        new ChannelService.ChannelRename(value));
            } catch (Exception e) {
                // Restore the previous name when the server does not accept the change
                mChannel.setName(oldName);
                mChannel.update(mContext.getContentResolver());
                // Rethrowing passes the failure to AsyncExecutor's own exception handling and
                // guarantees that the event below is skipped.
                throw e;
            }

            // Send Event
            EventBus.getDefault().post(new ChannelRenamedEvent(mChannel));
        });
    }

    /**
     * Hides the soft keyboard attached to the view's window; does nothing when the view or the
     * context is null.
     */
    public void hideKeyboard (View v) {
        if(v != null && mContext != null) {
            InputMethodManager im =
                    (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
