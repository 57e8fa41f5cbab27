/*
 * Maps language codes to language names written in that same language, and back, checking against
 * the user's codes stored in the FokoSession singleton.
 */
package co.eldador.app.utilities;

import android.content.Context;

import co.eldador.app.FokoSession;
import co.eldador.app.R;

import java.util.Locale;

public class i18nUtil {
    public static String getISOCodeFromDisplayLanguage(final Context context, final String displayLanguage) {
        // Each stored code is cut at the R.string.hyphen separator and named in its own language.
        // The first code whose name equals displayLanguage wins, and null means none matched.
        for (final String isoCode : FokoSession.getInstance().getUserISOCodes()) {
            final String code = getLanguageCodeFromISOCode(context, isoCode);
            final String language = i18nUtil.getDisplayLanguage(code);

            if (displayLanguage.equals(language)) {
                return isoCode;
            }
        }
        return null;
    }

    public static String getDisplayLanguage(final String isoCode) {
        final Locale locale = new Locale(isoCode);
        return locale.getDisplayLanguage(locale);
    }

    public static String getLanguageCodeFromISOCode(final Context context, final String isoCode) {
        // split treats the separator as a regular expression, and only the part before the first
        // match is kept.
        return isoCode.split(context.getResources().getString(R.string.hyphen))[0];
    }
}
