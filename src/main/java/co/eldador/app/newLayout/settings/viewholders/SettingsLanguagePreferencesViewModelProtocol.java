/*
 * Supplies the item ISO codes; the language holder casts its item data to this type.
 */
package co.eldador.app.newLayout.settings.viewholders;

import java.util.List;

interface SettingsLanguagePreferencesViewModelProtocol {
    List<String> getUserISOCodes();
}
