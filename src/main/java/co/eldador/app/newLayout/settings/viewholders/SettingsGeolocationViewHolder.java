/*
 * Shows a geolocation preference as a switch backed by the "pref_autotag_geolocation" key in the
 * default shared preferences. Binding loads the stored flag into the switch, and the listener
 * recolors the label and saves every change, following the same flow as the camera holder.
 */
package co.eldador.app.newLayout.settings.viewholders;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

/**
 * A viewholder for viewing geolocation settings for sending images.
 */

public class SettingsGeolocationViewHolder extends RecyclerViewViewHolder {
    @BindView(R.id.settings_geolocation_switch)
    Switch mGeolocationSwitch;
    @BindView(R.id.settings_geolocation)
    TextView mGeolocationText;

    private SharedPreferences mSharedPreferences;

    public SettingsGeolocationViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);

        mGeolocationSwitch.setOnCheckedChangeListener(geolocationSwitchListener);

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(itemView.getContext());
        // Unlike the camera preference, this defaults to true. With no stored value the switch
        // turns on; if it was off, the listener fires, colors the label accent and saves true.
        boolean geolocation = mSharedPreferences.getBoolean("pref_autotag_geolocation", true);

        mGeolocationSwitch.setChecked(geolocation);
    }

    /**
     * Reads mSharedPreferences, which is set only in updateViewWithData before setChecked, so it
     * relies on that method having run first.
     */
    CompoundButton.OnCheckedChangeListener geolocationSwitchListener = (buttonView, isChecked) -> {
        if (isChecked) {
            mGeolocationText.setTextColor(itemView.getContext().getColor(R.color.accent));
        } else {
            mGeolocationText.setTextColor(itemView.getContext().getColor(R.color.grey_40));
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean("pref_autotag_geolocation", isChecked);
        editor.apply();

    };
}
