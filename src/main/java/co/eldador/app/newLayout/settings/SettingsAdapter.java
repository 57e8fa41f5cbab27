/*
 * Supplies the settings RecyclerView with its rows by passing the shared SettingsItemDataSet and a
 * private view-holder factory to the generic RecyclerViewItemAdapter. The factory turns each
 * view-type int into an inflated layout and the matching holder. It compares the int against the
 * ordinals of SettingsItemDataSet.Types, so the view type it receives must be the ordinal of the
 * row's type.
 */
package co.eldador.app.newLayout.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.settings.viewholders.SettingsCameraViewHolder;
import co.eldador.app.newLayout.settings.viewholders.SettingsDataManagementViewHolder;
import co.eldador.app.newLayout.settings.viewholders.SettingsGeolocationViewHolder;
import co.eldador.app.newLayout.settings.viewholders.SettingsLanguagePreferencesViewHolder;
import co.eldador.app.newLayout.settings.viewholders.SettingsNotificationsViewHolder;
import co.eldador.app.newLayout.settings.viewholders.SettingsPasswordManagementViewHolder;
import co.eldador.app.newLayout.settings.viewholders.SettingsSubscriptionsViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

class SettingsAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, SettingsItemDataSet.Types> {

    /**
     * The data set passed in is the same instance that SettingsModelController regenerates in
     * place, so calling notifyDataSetChanged after a regeneration is enough to redraw the list.
     */
    SettingsAdapter(SettingsItemDataSet itemDataSet) {
        super(itemDataSet, new SettingsViewHolderFactory());
    }

    private static class SettingsViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {

        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {
            // Dispatch is by enum ordinal, for example Notifications is 0 and Divider is 7.
            // Reordering the Types constants changes every ordinal, but both sides call ordinal(),
            // so they stay consistent.
            if (viewType == SettingsItemDataSet.Types.Notifications.ordinal()) {
                // Inflating with the parent but attachToRoot false gives the row the parent's
                // layout params and leaves attaching to the RecyclerView itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_notifications, parent, false);
                return new SettingsNotificationsViewHolder(view);
            } else if (viewType == SettingsItemDataSet.Types.Subscriptions.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_subscriptions, parent, false);
                return new SettingsSubscriptionsViewHolder(view);
            } else if (viewType == SettingsItemDataSet.Types.Camera.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_camera, parent, false);
                return new SettingsCameraViewHolder(view);
            } else if (viewType == SettingsItemDataSet.Types.LanguagePreferences.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_language_preferences, parent, false);
                return new SettingsLanguagePreferencesViewHolder(view);
            } else if (viewType == SettingsItemDataSet.Types.Geolocation.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_geolocation, parent, false);
                return new SettingsGeolocationViewHolder(view);
            } else if (viewType == SettingsItemDataSet.Types.PasswordManagement.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_password_management, parent, false);
                return new SettingsPasswordManagementViewHolder(view);
            } else if (viewType == SettingsItemDataSet.Types.DataManagement.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_data_management, parent, false);
                return new SettingsDataManagementViewHolder(view);
            } else if (viewType == SettingsItemDataSet.Types.Divider.ordinal()) {
                // Divider rows use the plain base holder, since they show only a grey line and
                // carry no settings controls.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.full_screen_divider_grey_item, parent, false);
                return new RecyclerViewViewHolder(view);
            }

            // Any type without a branch fails here, so each new Types constant that reaches the
            // list needs its own branch above.
            throw new IllegalStateException("Unknown viewType:" + viewType);
        }
    }
}
