package co.eldador.app.utilities;

import android.util.Patterns;

/**
 * Checks of user input in forms.
 */
public class ValidationUtil {

    /**
     * True for a non-null value that is not blank.
     */
    public static boolean isValidValue(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /**
     * True for a single e-mail address, surrounding spaces ignored. Null or blank is not valid.
     */
    public static boolean isValidEmail(String email) {
        return isValidValue(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * True when the text has at most limit characters. Null counts as empty.
     */
    public static boolean isValidCharacterLimit(String text, int limit) {
        return text == null || text.length() <= limit;
    }
}
