/*
 * Collects a channel name and a privacy choice, starts channel creation in the background, and
 * closes through the host right away. The privacy switch and its caption follow the community
 * settings. If both kinds are allowed, the switch is shown. If only private is allowed, the switch
 * is hidden and forced to private. If private creation is not allowed, the switch is hidden. The
 * create button is enabled only while the name field has text. Failures are posted as
 * NewChannelTask.ExceptionEvent, so whichever screen listens on the bus sees the outcome; this
 * modal has no handler for it.
 */
package co.eldador.app.ui.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.tasks.NewChannelTask;
import co.eldador.app.utilities.Logger;

import com.rengwuxian.materialedittext.MaterialEditText;

import de.greenrobot.event.util.AsyncExecutor;

public class CreateChannelModalFragment extends Fragment {

    private static final String TAG = "CreateChannelModalFragment";

    @BindView(R.id.password_change_password)
    MaterialEditText mChannelNameEdit;

    @BindView(R.id.invited_members_text)
    TextView mInvitedMembersText;

    @BindView(R.id.private_switch)
    Switch mPrivateSwitch;

    @BindView(R.id.switch_container)
    ViewGroup mPrivateSwitchContainer;

    @BindView(R.id.create_button)
    Button mCreateButton;

    /**
     * Set from the host activity in onCreateView; the host must implement CloseEventListener or
     * the cast throws.
     */
    CloseEventListener mCloseEventListener;

    public static CreateChannelModalFragment newInstance() {
        return new CreateChannelModalFragment();
    }

    public interface CloseEventListener {
        void onCreateChannelModalClosed();
    }

    /**
     * Attached only when both public and private creation are allowed, and keeps the caption in
     * step with the switch.
     */
    CompoundButton.OnCheckedChangeListener switchListener = (buttonView,
                                                             isChecked) -> {
        Logger.i(TAG, "Switch state change, isChecked:" + isChecked);
        showPrivacyText(isChecked);
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any text length above zero enables the button and colors it primary; clearing the
            // field disables the button and grays it out.
            if (s.length() > 0) {
                mCreateButton.setClickable(true);
                mCreateButton.setEnabled(true);
                mCreateButton.setBackgroundColor(getActivity().getResources().getColor(R.color.primary));
            } else {
                mCreateButton.setClickable(false);
                mCreateButton.setEnabled(false);
                mCreateButton.setBackgroundColor(getActivity().getResources().getColor(R.color.gray_lt));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup
            container, Bundle savedInstanceState) {

        mCloseEventListener = (CloseEventListener) getActivity();

        View fragmentView = layoutInflater.inflate(R.layout.fragment_create_channel,
                container, false);

        ButterKnife.bind(this, fragmentView);

        // If both kinds are allowed, the switch stays visible with its listener. If only private
        // is allowed, the switch is hidden, checked and captioned as private, so creation sends
        // "private". If private is not allowed, the switch is hidden without being checked here.
        if (FokoSession.getInstance().getCurrentCommunity().getSettings().canPrivateChannelCreate()) {
            if (FokoSession.getInstance().getCurrentCommunity().getSettings().canPublicChannelCreate()) {
                mPrivateSwitch.setOnCheckedChangeListener(switchListener);
            } else {
                mPrivateSwitchContainer.setVisibility(View.GONE);
                mPrivateSwitch.setChecked(true);
                showPrivacyText(true);
            }
        } else {
            mPrivateSwitchContainer.setVisibility(View.GONE);
        }

        mChannelNameEdit.addTextChangedListener(textWatcher);

        return fragmentView;
    }

    private void showPrivacyText(boolean isPrivate) {
        mInvitedMembersText.setText(isPrivate ?
                getActivity().getResources().getString(R.string.channel_only_invited_can_view) :
                getActivity().getResources().getString(R.string.channel_public_can_view));
    }

    @OnClick(R.id.cancel_text)
    public void onCloseClick() {
        mCloseEventListener.onCreateChannelModalClosed();
    }

    @OnClick(R.id.create_button)
    public void onCreateButtonClick() {
        createNewChannel();
        onCloseClick();
    }

    private void createNewChannel() {
        String channelName = mChannelNameEdit.getText().toString().trim();
        // A checked switch maps to "private", and anything else to "open".
        String channelPrivacy = mPrivateSwitch.isChecked() ? "private" : "open";
        // Runs NewChannelTask off the main thread. If it throws, AsyncExecutor posts
        // NewChannelTask.ExceptionEvent, which ChannelListFragment's handler shows as a toast.
        AsyncExecutor.builder()
                .failureEventType(NewChannelTask.ExceptionEvent.class)
                .build()
                .execute(new NewChannelTask(channelName, channelPrivacy));
    }

}
