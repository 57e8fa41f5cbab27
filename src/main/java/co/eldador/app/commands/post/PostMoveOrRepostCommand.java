/*
 * Lets the user move or repost a post into another channel. Execute builds an AlertDialog whose
 * only content is a Spinner of eligible channels. The positive button runs a MoveOrRepostTask on a
 * background executor for the chosen channel, and the negative button cancels. mIsMove selects the
 * dialog title, the button label, and the task's mode.
 */
package co.eldador.app.commands.post;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.commands.Command;
import co.eldador.app.dao.Channel;
import co.eldador.app.dao.Post;
import co.eldador.app.tasks.MoveOrRepostTask;

import de.greenrobot.event.util.AsyncExecutor;

public class PostMoveOrRepostCommand implements Command {

    Context mContext;
    Post mPost;
    boolean mIsMove;

    public PostMoveOrRepostCommand(Context context, Post post, boolean isMove) {
        mContext = context;
        mPost = post;
        mIsMove = isMove;
    }

    @Override
    public void execute() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // The same dialog serves both actions, and only its strings and the task flag change with
        // mIsMove.
        builder.setTitle(mIsMove ? R.string.move_to : R.string.repost_to);

        final ChannelSpinnerAdapter spinnerArrayAdapter = new ChannelSpinnerAdapter(mContext);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        for (Channel channel : Channel.channelsOfCurrentUser(mContext, FokoSession.getInstance().getCurrentCommunityId())) { // all channels for current user and current community
            // A channel is listed only if the user may create posts in it and it is not the
            // channel currently open in the session.
            if (channel.getSettings().canCreatePost() && !FokoSession.getInstance().getCurrentChannelId().equals(channel.getId())) { // make sure we're not displaying current channel
                spinnerArrayAdapter.add(channel);
            }
        }
        final Spinner spinner = new Spinner(mContext);
        spinner.setGravity(Gravity.CENTER_VERTICAL);
        // setPadding takes raw pixels, so these offsets are not scaled for screen density.
        spinner.setPadding(20, 50, 20, 20);
        spinner.setAdapter(spinnerArrayAdapter);
        builder.setView(spinner);

        // Set up the buttons
        builder.setPositiveButton(mIsMove ? R.string.menu_move_post : R.string.menu_post_repost, (dialog, which) -> {

            // When no channel passed the filter, the spinner has no selection, and pressing the
            // button just closes the dialog without starting a task.
            if (spinner.getSelectedItem() == null) {
                return;
            }
            MoveOrRepostTask task = new MoveOrRepostTask(
                    mPost.getId(),
                    ((Channel) spinner.getSelectedItem()).getId(),
                    mIsMove
            );
            // Failures inside the task are posted as MoveOrRepostTask.ReshareExceptionEvent
            // instead of being thrown.
            AsyncExecutor.builder()
                    .failureEventType(MoveOrRepostTask.ReshareExceptionEvent.class)
                    .build()
                    .execute(task);
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel());

        builder.show();
    }

    /**
     * Shows Channel objects by name instead of by toString, and uses one row builder for both the
     * closed spinner and its drop-down list.
     */
    private static class ChannelSpinnerAdapter extends ArrayAdapter<Channel> {
        public ChannelSpinnerAdapter(Context context) {
            super(context, android.R.layout.simple_spinner_dropdown_item);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = getChannelView(position, convertView, parent);
            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            convertView = getChannelView(position, convertView, parent);
            return convertView;
        }

        /**
         * super.getView inflates or reuses the constructor's layout, and this method then
         * overwrites text1 with the channel name and a fixed grey color.
         */
        protected View getChannelView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            TextView textView = view.findViewById(android.R.id.text1);
            textView.setText(getItem(position).getName());
            textView.setTextColor(
                    getContext().getColor(R.color.grey_70)
            );
            return view;
        }
    }
}
