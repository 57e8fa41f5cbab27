/*
 * Shortens an int for display into a number with a thousands suffix, e.g. 3800 becomes "3.8K".
 */
package co.eldador.app.utilities;

import java.text.DecimalFormat;

public class NumberConverterUtils {

    private static final int THOUSAND = 1000;
    private static final int MAX_DISPLAY_LENGTH = 4;
    private static final String DECIMAL_PATTERN = "#.#";
    private static final char[] DISPLAY_SUFFIX = new char[]{'K', 'M', 'B', 'T', 'P', 'E'};
    private static final double LOG_THOUSAND = Math.log(THOUSAND);

    /**
     * @param value int
     * @return Formatted string value, eg. "3.8K"
     */
    public static String formatNumber(int value) {
        if (value < THOUSAND)
            return String.valueOf(value);

        DecimalFormat format = new DecimalFormat(DECIMAL_PATTERN);

        // exp counts whole powers of 1000: for 123456 the log ratio is about 1.7, so exp is 1 and
        // the suffix is K.
        int exp = (int) (Math.log(value) / LOG_THOUSAND);
        String output = format.format(value / Math.pow(THOUSAND, exp)) + DISPLAY_SUFFIX[exp - 1];

        // When the one-decimal form is too long, e.g. "123.5K", rounding drops the decimal to give
        // "123K".
        if (output.length() > MAX_DISPLAY_LENGTH) {
            long roundedValue = Math.round(value / Math.pow(THOUSAND, exp));
            return format.format((int) roundedValue) + DISPLAY_SUFFIX[exp - 1];
        }
        return output;
    }


}
