/*
 * Binds the push and email notification switches to a SettingsViewModel, keeping the model, the
 * label colors and a description text in step with each switch. Push is forced off while system
 * notifications are disabled. Switching it on in that state opens a dialog that either confirms
 * the switch-off or opens the app's system notification settings. Each change made by a press, and
 * the dialog's OK, posts a SettingsUpdatedEvent carrying all four model flags; changes made during
 * binding post nothing.
 */
package co.eldador.app.newLayout.settings.viewholders;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.newLayout.settings.events.SettingsUpdatedEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import de.greenrobot.event.EventBus;

/**
 * A Viewholder class for managing and viewing notification settings.
 */

public class SettingsNotificationsViewHolder extends RecyclerViewViewHolder {

    /**
     * Assigned at bind and written by both listeners and by enablePushNotification and
     * disablePushNotification, so each of these relies on updateViewWithData having run first.
     */
    private SettingsViewModel mViewModel;

    @BindView(R.id.settings_push_notification_switch)
    Switch mPushNotificationSwitch;

    @BindView(R.id.settings_email_notification_switch)
    Switch mEmailNotificationSwitch;

    @BindView(R.id.settings_push_notifications)
    TextView mPushNotifications;

    @BindView(R.id.settings_email_notifications)
    TextView mEmailNotifications;

    @BindView(R.id.settings_notification_description)
    TextView mNotificationDescription;

    /**
     * Read from the model once per bind and never refreshed. Returning from system settings
     * changes nothing here until the item binds again.
     */
    private boolean mSystemNotificationsEnabled;

    public SettingsNotificationsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);

        mViewModel = (SettingsViewModel) recyclerViewItem.getData();

        mSystemNotificationsEnabled = mViewModel.isSystemNotificationsEnabled();

        // Listeners are attached before the switches are set, so a state change during binding
        // runs them. isPressed is false at that point, so no event is posted.
        mPushNotificationSwitch.setOnCheckedChangeListener(pushNotificationSwitchListener);
        mEmailNotificationSwitch.setOnCheckedChangeListener(emailNotificationSwitchListener);

        boolean pushNotification = mViewModel.getPushNotification();

        // With system notifications off, push is shown off whatever the model held, and
        // disablePushNotification writes false back into the model.
        if (mSystemNotificationsEnabled) {
            if (pushNotification) {
                enablePushNotification();
            } else {
                disablePushNotification();
            }
        } else {
            disablePushNotification();
        }

        boolean emailNotification = mViewModel.getEmailNotification();
        mEmailNotificationSwitch.setChecked(emailNotification);
    }

    private void enablePushNotification() {
        // If the switch was off, this call re-enters pushNotificationSwitchListener, which calls
        // this method again. The inner setChecked(true) finds the switch already on and fires
        // nothing, so the nesting stops at one level.
        mPushNotificationSwitch.setChecked(true);
        mPushNotifications.setTextColor(itemView.getContext().getColor(R.color.accent));
        setNotificationDescriptionText(
                itemView.getContext().getString(R.string.settings_notifications_description_broadcast_enable),
                itemView.getContext().getString(R.string.settings_notifications_description));
        mViewModel.setPushNotification(mPushNotificationSwitch.isChecked());
    }

    private void disablePushNotification() {
        mPushNotificationSwitch.setChecked(false);
        mPushNotifications.setTextColor(itemView.getContext().getColor(R.color.grey_40));
        // There are four cases. With system notifications on, the text is the broadcast-enable
        // string or settings_notifications_description. With them off, it is the
        // disable-broadcast-enable string or disable_notifications. Within each pair, the
        // session's broadcast flag picks the string.
        if (mSystemNotificationsEnabled) {
            setNotificationDescriptionText(
                    itemView.getContext().getString(R.string.settings_notifications_description_broadcast_enable),
                    itemView.getContext().getString(R.string.settings_notifications_description));
        } else {
            setNotificationDescriptionText(
                    itemView.getContext().getString(R.string.setting_notifications_description_disable_broadcast_enable),
                    itemView.getContext().getString(R.string.disable_notifications));
        }
        mViewModel.setPushNotification(mPushNotificationSwitch.isChecked());
    }

    private void showSystemAlertDialog() {
        new AlertDialog.Builder(itemView.getContext())
                .setTitle(itemView.getContext().getString(R.string.setting_system_notification_conflict_dialog_title))
                .setPositiveButton(itemView.getContext().getString(R.string.ok),
                        (dialogInterface, i) -> {
                            // Dismisses the dialog first, then turns push off, which rewrites the
                            // model to false before the event below reads it.
                            dialogInterface.dismiss();
                            disablePushNotification();
                            // The switch was not pressed here, so the listener posts nothing.
                            EventBus.getDefault().post(new SettingsUpdatedEvent(mViewModel.getPushNotification(),
                                    mViewModel.getEmailNotification(),
                                    mViewModel.getDailyDigest(),
                                    mViewModel.getWeeklyNewsLetter()));
                        })
                .setNegativeButton(itemView.getContext().getString(R.string.change),
                        (dialogInterface, i) -> {
                            Intent intent = new Intent();
                            // The app_package and app_uid extras are always added.
                            // EXTRA_APP_PACKAGE exists only from API 26, hence the version check.
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("app_package", itemView.getContext().getPackageName());
                            intent.putExtra("app_uid", itemView.getContext().getApplicationInfo().uid);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                intent.putExtra(Settings.EXTRA_APP_PACKAGE, itemView.getContext().getPackageName());
                            }

                            itemView.getContext().startActivity(intent);
                        })
                .setMessage(itemView.getContext().getString(R.string.setting_system_notification_conflict_dialog_message))
                .show();
    }

    /**
     * With system notifications off, checking the switch opens the dialog but still runs
     * enablePushNotification, so the switch and the model stay on until the user taps OK. During
     * binding, push is only switched on when system notifications are enabled, so the dialog opens
     * only for other changes.
     */
    CompoundButton.OnCheckedChangeListener pushNotificationSwitchListener = (buttonView, isChecked) -> {
        if (isChecked) {
            if (!mSystemNotificationsEnabled) {
                showSystemAlertDialog();
            }
            enablePushNotification();
        } else {
            disablePushNotification();
        }

        // Check if user performed the action manually or the UI updated the switch.
        if (buttonView.isPressed()) {
            // Publish an event explaining that the user changed the settings.
            EventBus.getDefault().post(new SettingsUpdatedEvent(mViewModel.getPushNotification(),
                    mViewModel.getEmailNotification(),
                    mViewModel.getDailyDigest(),
                    mViewModel.getWeeklyNewsLetter()));
        }
    };

    CompoundButton.OnCheckedChangeListener emailNotificationSwitchListener = (buttonView, isChecked) -> {
        if (isChecked) {
            mEmailNotifications.setTextColor(itemView.getContext().getColor(R.color.accent));
        } else {
            mEmailNotifications.setTextColor(itemView.getContext().getColor(R.color.grey_40));
        }

        // The model is updated before the event below is built, so the event carries the new email
        // value.
        mViewModel.setEmailNotification(mEmailNotificationSwitch.isChecked());

        // Check if user performed the action manually or the UI updated the switch.
        if (buttonView.isPressed()) {
            // Publish an event explaining that the user changed the settings.
            EventBus.getDefault().post(new SettingsUpdatedEvent(mViewModel.getPushNotification(),
                    mViewModel.getEmailNotification(),
                    mViewModel.getDailyDigest(),
                    mViewModel.getWeeklyNewsLetter()));
        }
    };

    /**
     * A method to set notification description text dynamically depending on broadcast enablement.
     *
     * @param whenBroadcastEnabledText  String to set when broadcast is enabled.
     * @param whenBroadcastDisabledText String to set when broadcast is disabled.
     */
    private void setNotificationDescriptionText(String whenBroadcastEnabledText,
                                                String whenBroadcastDisabledText) {
        // The broadcast flag is read from the session on each call, not cached.
        if (FokoSession.getInstance().isBroadcastEnabled()) {
            mNotificationDescription.setText(whenBroadcastEnabledText);
        } else {
            mNotificationDescription.setText(whenBroadcastDisabledText);
        }
    }

}
