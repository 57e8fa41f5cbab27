package co.eldador.app.utilities;

/**
 * Null-safe string helpers.
 */
public class StringUtils {

    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    /**
     * Removes line breaks (\n and \r) at the start and the end, keeping those inside the text.
     * Null gives null. Example: "\n\nA\nB\n" gives "A\nB".
     */
    public static String removeStartAndEndLineBreaks(String text) {
        if (text == null) {
            return null;
        }
        int start = 0;
        int end = text.length();
        while (start < end && isLineBreak(text.charAt(start))) {
            start++;
        }
        while (end > start && isLineBreak(text.charAt(end - 1))) {
            end--;
        }
        return text.substring(start, end);
    }

    private static boolean isLineBreak(char c) {
        return c == '\n' || c == '\r';
    }
}
