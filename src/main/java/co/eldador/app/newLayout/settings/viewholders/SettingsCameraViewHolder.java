/*
 * Shows a camera preference as a switch whose state is stored under the "pref_camera_foko" key in
 * the default shared preferences. Binding reads the stored value, which defaults to false, and
 * pushes it into the switch. The listener then recolors the label and writes each change back, so
 * the screen and the preference both follow the switch.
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
 * A viewholder for viewing camera settings.
 */

public class SettingsCameraViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.settings_camera_switch)
    Switch mCameraSwitch;
    @BindView(R.id.settings_camera)
    TextView mCameraText;

    private SharedPreferences mSharedPreferences;


    public SettingsCameraViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);

        mCameraSwitch.setOnCheckedChangeListener(cameraSwitchListener);

        // Preferences are fetched after the listener is attached but before setChecked. setChecked
        // fires the listener when the state changes, and the listener writes through this field,
        // so the field must already be set.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(itemView.getContext());
        boolean camera = mSharedPreferences.getBoolean("pref_camera_foko", false);
        mCameraSwitch.setChecked(camera);
    }

    CompoundButton.OnCheckedChangeListener cameraSwitchListener = (buttonView, isChecked) -> {
        if (isChecked) {
            mCameraText.setTextColor(itemView.getContext().getColor(R.color.accent));
        } else {
            mCameraText.setTextColor(itemView.getContext().getColor(R.color.grey_40));
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean("pref_camera_foko", isChecked);
        editor.apply();
    };
}
