package co.eldador.app.newLayout.settings.viewholders;

import java.util.List;

/**
 * A view model related to the data needed for the {@link SettingsLanguagePreferencesViewHolder}
 */

public class SettingsLanguagePreferencesViewModel implements
        SettingsLanguagePreferencesViewModelProtocol {

    private final List<String> mUserISOCodes;

    public SettingsLanguagePreferencesViewModel(List<String> userISOCodes) {
        // Keeps the caller's list itself, not a copy; a null list is allowed and makes the holder
        // skip binding.
        mUserISOCodes = userISOCodes;
    }

    @Override
    public List<String> getUserISOCodes() {
        return mUserISOCodes;
    }
}
