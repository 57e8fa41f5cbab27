/*
 * Binds the daily-digest and weekly-newsletter switches of the settings list to a
 * SettingsViewModel. updateViewWithData takes the view model from the item, attaches both
 * listeners and then sets each switch's enabled and checked state. Each listener recolours its
 * label and writes the new value back into the shared view model. On a real user press it also
 * posts a SettingsUpdatedEvent with all four preference values on the default EventBus.
 */
package co.eldador.app.newLayout.settings.viewholders;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.newLayout.settings.events.SettingsUpdatedEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import de.greenrobot.event.EventBus;

public class SettingsSubscriptionsViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.settings_daily_digests_switch)
    Switch mDailyDigestSwitch;

    @BindView(R.id.settings_weekly_news_letter_switch)
    Switch mWeeklyNewsLetterSwitch;

    @BindView(R.id.settings_daily_digests)
    TextView mDailyDigest;

    @BindView(R.id.settings_weekly_news_letter)
    TextView mWeeklyNewsLetter;

    /**
     * Null until the first bind; the listeners are attached only after it is assigned, so they
     * always write into the current item's model.
     */
    private SettingsViewModel mViewModel;

    public SettingsSubscriptionsViewHolder(View rootView) {
        super(rootView);
    }


    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);
        // The cast expects the item's data to be a SettingsViewModel; any other type throws
        // ClassCastException.
        mViewModel = (SettingsViewModel) recyclerViewItem.getData();

        // add listeners and init views
        mDailyDigestSwitch.setOnCheckedChangeListener(dailyDigestSwitchListener);
        mWeeklyNewsLetterSwitch.setOnCheckedChangeListener(weeklyNewsletterSwitchListener);

        // Listeners are attached before setChecked, so a state change here runs the listener: the
        // label colour follows the switch, and isPressed is false, so no event is posted.
        // setChecked notifies only on a real change, so if a disabled switch was checked, the
        // listener also writes false into the view model.
        if (mViewModel.canChangeSendDigest()) {
            mDailyDigestSwitch.setEnabled(true);
            mDailyDigestSwitch.setChecked(mViewModel.getDailyDigest());
        } else {
            mDailyDigestSwitch.setEnabled(false);
            mDailyDigestSwitch.setChecked(false);
        }

        if (mViewModel.canChangeSendNewsLetter()) {
            mWeeklyNewsLetterSwitch.setEnabled(true);
            mWeeklyNewsLetterSwitch.setChecked(mViewModel.getWeeklyNewsLetter());
        } else {
            mWeeklyNewsLetterSwitch.setEnabled(false);
            mWeeklyNewsLetterSwitch.setChecked(false);
        }

    }

    /**
     * The label is accent when checked and grey_40 when not. The view model is updated on every
     * change, from binding or from a tap, while the event below needs a press.
     */
    CompoundButton.OnCheckedChangeListener dailyDigestSwitchListener = (compoundButton, isChecked) -> {
        if (isChecked) {
            mDailyDigest.setTextColor(itemView.getContext().getColor(R.color.accent));
        } else {
            mDailyDigest.setTextColor(itemView.getContext().getColor(R.color.grey_40));
        }
        mViewModel.setDailyDigest(mDailyDigestSwitch.isChecked());
        // only send independent event if the listener "caught" the event (out of binding)
        if (compoundButton.isPressed()) {
            // The event carries all four preferences, push and email included, read from the view
            // model after this switch's value was stored.
            EventBus.getDefault().post(new SettingsUpdatedEvent(mViewModel.getPushNotification(), mViewModel.getEmailNotification(), mViewModel.getDailyDigest(), mViewModel.getWeeklyNewsLetter()));
        }
    };

    /**
     * Same steps as the daily-digest listener, applied to the newsletter switch and its label.
     */
    CompoundButton.OnCheckedChangeListener weeklyNewsletterSwitchListener = (compoundButton, isChecked) -> {
        if (isChecked) {
            mWeeklyNewsLetter.setTextColor(itemView.getContext().getColor(R.color.accent));
        } else {
            mWeeklyNewsLetter.setTextColor(itemView.getContext().getColor(R.color.grey_40));
        }
        mViewModel.setWeeklyNewsLetter(mWeeklyNewsLetterSwitch.isChecked());
        // only send independent event if the listener "caught" the event (out of binding)
        if (compoundButton.isPressed()) {
            EventBus.getDefault().post(new SettingsUpdatedEvent(mViewModel.getPushNotification(), mViewModel.getEmailNotification(), mViewModel.getDailyDigest(), mViewModel.getWeeklyNewsLetter()));
        }
    };
}
