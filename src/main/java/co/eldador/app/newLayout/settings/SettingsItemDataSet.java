/*
 * Turns the controller's ordered list of section types into RecyclerView items, each section
 * followed by a divider item. All non-language sections share one SettingsViewModel built from the
 * notification flag and the admin settings. The language section instead gets the user's ISO
 * codes.
 */
package co.eldador.app.newLayout.settings;

import co.eldador.app.fokoud.models.AdminSettings;
import co.eldador.app.newLayout.settings.viewholders.SettingsLanguagePreferencesViewModel;
import co.eldador.app.newLayout.settings.viewholders.SettingsViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

public class SettingsItemDataSet extends RecyclerViewItemDataSet<SettingsItemDataSet.Types> {
    private final SettingsModelController mModelController;

    public SettingsItemDataSet(SettingsModelController modelController) {
        mModelController = modelController;
    }

    public void generateItems(boolean systemNotificationsEnabled, AdminSettings adminSettings) {
        // Clearing first makes each call a full rebuild, which is what the repeated regenerations
        // in the controller rely on.
        mRecyclerViewItems.clear();

        SettingsViewModel settings = new SettingsViewModel(systemNotificationsEnabled, adminSettings);

        if (mModelController.mDataSetItems.size() > 0) {

            for (SettingsItemDataSet.Types dataSetItem : mModelController.mDataSetItems) {

                // The ISO code list can still be null if the fetch has not finished yet. The
                // controller regenerates again once it arrives.
                if (dataSetItem == SettingsItemDataSet.Types.LanguagePreferences) {
                    SettingsLanguagePreferencesViewModel localeItem = new SettingsLanguagePreferencesViewModel(mModelController.getUserISOCodes());
                    mRecyclerViewItems.add(new RecyclerViewItem<>(localeItem, dataSetItem));
                } else {
                    mRecyclerViewItems.add(new RecyclerViewItem<>(settings, dataSetItem));
                }
                // The divider item carries the section type as its model. N types give 2N rows,
                // for example 7 types give 14.
                mRecyclerViewItems.add(new RecyclerViewItem<>(dataSetItem, Types.Divider));
            }
        }
    }

    /**
     * Each ordinal is used as the RecyclerView view type. Display order comes from the
     * controller's list, not from the order of the constants here.
     */
    public enum Types {
        Notifications,
        Subscriptions,
        Camera,
        Geolocation,
        PasswordManagement,
        LanguagePreferences,
        DataManagement,
        Divider
    }
}
