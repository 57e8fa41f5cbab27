/*
 * Shows the channel name in an EditText that is read-only until the edit icon is tapped, and
 * copies each edit into the view model's name LiveData. Binding swaps out any earlier text watcher
 * and sets the text. It shows the icon and attaches a new watcher only when the channel allows
 * renaming and the user follows it. Tapping the icon enables and focuses the field and posts a
 * ChannelInfoEditClickEvent.
 */
package co.eldador.app.newLayout.channel.channelInfo.viewholders;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelInfo.events.ChannelInfoEditClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import de.greenrobot.event.EventBus;

public class ChannelInfoChannelNameViewHolder extends RecyclerViewViewHolder {

    private ChannelInfoChannelNameViewModelProtocol mViewModel;
    private TextWatcher mNameWatcher;

    @BindView(R.id.channel_info_channel_name)
    EditText mChannelName;
    @BindView(R.id.channel_info_channel_name_edit)
    ImageView mImageChannelEditIcon;

    public ChannelInfoChannelNameViewHolder(View itemView) {

        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {

        // Detached before setText so that loading the name does not echo into the LiveData, and so
        // watchers do not stack up when the holder is rebound.
        mChannelName.removeTextChangedListener(mNameWatcher);
        mNameWatcher = null;

        mViewModel = (ChannelInfoChannelNameViewModelProtocol) item.getData();
        mChannelName.setText(mViewModel.getName()
                                       .getValue());
        // Reset to read-only on each bind, since a recycled holder may have been enabled by an
        // earlier tap.
        mChannelName.setEnabled(false);

        if (mViewModel.canRename() && mViewModel.isFollowing()) {
            mImageChannelEditIcon.setVisibility(View.VISIBLE);
            nameChangedListener();
        } else {
            mImageChannelEditIcon.setVisibility(View.GONE);
        }

    }

    private void nameChangedListener() {

        mNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Both callbacks write the full text, and afterTextChanged runs last, so the
                // LiveData ends with the final text of each change.
                mViewModel.getName()
                          .setValue(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

                mViewModel.getName()
                          .setValue(s.toString());
            }
        };
        mChannelName.addTextChangedListener(mNameWatcher);
    }

    @OnClick(R.id.channel_info_channel_name_edit)
    public void onChannelEditClicked() {

        mChannelName.setEnabled(true);
        mChannelName.requestFocus();
        EventBus.getDefault()
                .post(new ChannelInfoEditClickEvent());
    }
}
