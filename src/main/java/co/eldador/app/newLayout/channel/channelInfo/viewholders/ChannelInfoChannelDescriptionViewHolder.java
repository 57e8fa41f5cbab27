/*
 * Shows a channel description in an EditText that stays read-only until the edit icon is tapped,
 * then copies each edit into the view model's description LiveData. It binds to
 * ChannelInfoChannelNameViewModelProtocol, the same protocol as the name row. The text watcher is
 * attached only when the channel allows renaming and the user follows it. The watcher also
 * compares the text length against a 5000-character limit and shows or hides the error divider and
 * message.
 */
package co.eldador.app.newLayout.channel.channelInfo.viewholders;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelInfo.events.ChannelInfoEditClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import de.greenrobot.event.EventBus;

public class ChannelInfoChannelDescriptionViewHolder extends RecyclerViewViewHolder {

    ChannelInfoChannelNameViewModelProtocol mViewModel;

    @BindView(R.id.channel_info_channel_description_edit)
    ImageView mImageChannelDescriptionEditIcon;
    @BindView(R.id.error_divider)
    View mDivider;
    @BindView(R.id.error_message)
    TextView mErrorMessage;
    @BindView(R.id.channel_info_channel_description)
    EditText mChannelDescription;

    private static final int DESCRIPTION_LENGTH_LIMIT = 5000;

    private TextWatcher mDescriptionWatcher;

    public ChannelInfoChannelDescriptionViewHolder(View itemView) {

        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {

        mViewModel = (ChannelInfoChannelNameViewModelProtocol) item.getData();
        // Detached before setText so that loading the text does not echo back into the LiveData,
        // and so watchers do not pile up across rebinds.
        mChannelDescription.removeTextChangedListener(mDescriptionWatcher);
        mDescriptionWatcher = null;
        mChannelDescription.setText(mViewModel.getChannelDescription()
                                              .getValue());
        // Reset to read-only on every bind, because a recycled holder may still be enabled from an
        // earlier tap.
        mChannelDescription.setEnabled(false);

        // Both checks must pass. Otherwise the icon is hidden and no watcher is attached, so text
        // changes never reach the view model.
        if (mViewModel.canRename() && mViewModel.isFollowing()) {
            mImageChannelDescriptionEditIcon.setVisibility(View.VISIBLE);
            descriptionTextChangedListener();
        } else {
            mImageChannelDescriptionEditIcon.setVisibility(View.GONE);
        }

    }

    private void descriptionTextChangedListener() {

        mDescriptionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                mViewModel.getChannelDescription()
                          .setValue(s.toString());

                // The check is strictly greater-than. At 5001 characters the divider and message
                // appear; deleting one character, back to 5000, hides them. The LiveData still
                // receives text over the limit.
                if (mChannelDescription.getText()
                                       .length() > DESCRIPTION_LENGTH_LIMIT) {
                    mDivider.setVisibility(View.VISIBLE);
                    mErrorMessage.setVisibility(View.VISIBLE);
                    mErrorMessage.setText(itemView.getContext()
                                                  .getResources()
                                                  .getString(R.string.error_text_limit,
                                                             DESCRIPTION_LENGTH_LIMIT));
                } else {
                    mDivider.setVisibility(View.GONE);
                    mErrorMessage.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                mViewModel.getChannelDescription()
                          .setValue(s.toString());
            }
        };
        mChannelDescription.addTextChangedListener(mDescriptionWatcher);
    }

    @OnClick(R.id.channel_info_channel_description_edit)
    public void onChannelEditClicked() {

        mChannelDescription.setEnabled(true);
        mChannelDescription.requestFocus();
        // The event carries no payload, and the name row posts the same type, so subscribers
        // cannot tell which field was opened.
        EventBus.getDefault()
                .post(new ChannelInfoEditClickEvent());
    }
}
