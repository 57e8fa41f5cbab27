/*
 * Turns marked-up text into a styled CharSequence with the markers removed. Text between "***"
 * pairs gets a yellow background and bold, text between "**" pairs gets bold, and text between "*"
 * pairs gets italic. process walks the string: getNextToken finds the earliest marker and getToken
 * picks the longest marker that starts there. Plain text and styled runs are copied into a
 * SpannableStringBuilder. Runs do not nest, and any exception returns the input unstyled.
 */
package co.eldador.app.utilities;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;

public class Tokenizer {
    private static final String TOKEN_BOLD = "**";
    private static final String TOKEN_ITALIC = "*";
    private static final String TOKEN_HIGHLIGHT = "***";

    public static CharSequence process(String input) {
        try {
            SpannableStringBuilder node = new SpannableStringBuilder();

            int nextIndex = 0;
            while (true) {
                // Trace for "a **b** c": the marker starts at 2, so "a " is copied and the closer
                // is found at 5. "b" is appended in bold, and scanning resumes at 7, where no
                // marker is left, so " c" ends the text.
                int startIndex = getNextToken(input, nextIndex);

                if (startIndex < 0) {
                    node.append(input.substring(nextIndex));
                    break;
                }

                if (nextIndex <= startIndex) {
                    node.append(input.substring(nextIndex, startIndex));
                }

                String token = getToken(input, startIndex);

                // A position where no marker starts ends processing with the rest copied raw.
                if (token == null) {
                    node.append(input.substring(startIndex));
                    break;
                }

                // The closing marker is the next occurrence of the opener; nextIndex then skips
                // the opener's length.
                int endIndex = input.indexOf(token, startIndex + token.length());
                // indexOf returns -1 when there is no closer, so an unmatched marker and
                // everything after it are copied unstyled.
                if (startIndex >= endIndex) {
                    node.append(input.substring(startIndex));
                    break;
                }

                int styleStartIndex = node.length();

                node.append(input.substring(startIndex + token.length(), endIndex));

                switch (token) {
                    case TOKEN_HIGHLIGHT:
                        // EXCLUSIVE_EXCLUSIVE keeps each span from growing over text that is
                        // appended later at its end.
                        node.setSpan(new BackgroundColorSpan(Color.YELLOW), styleStartIndex, node.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        node.setSpan(new StyleSpan(Typeface.BOLD), styleStartIndex, node.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case TOKEN_BOLD:
                        node.setSpan(new StyleSpan(Typeface.BOLD), styleStartIndex, node.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case TOKEN_ITALIC:
                        node.setSpan(new StyleSpan(Typeface.ITALIC), styleStartIndex, node.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                }
                nextIndex = endIndex + token.length();
            }

            return node;
        } catch (Exception e) {
            Logger.e("Error processing markdown for: " + input, e);
        }

        //something went wrong return the original string
        return input;
    }

    private static String getToken(String input, int index) {
        // The longest marker is checked first so that "***" is not read as "**" followed by "*".
        if (input.indexOf(TOKEN_HIGHLIGHT, index) == index)
            return TOKEN_HIGHLIGHT;

        if (input.indexOf(TOKEN_BOLD, index) == index)
            return TOKEN_BOLD;

        if (input.indexOf(TOKEN_ITALIC, index) == index)
            return TOKEN_ITALIC;

        return null;
    }

    /**
     * Searches the remainder for "***", "**" and "*" and returns the earliest marker found,
     * e.g. "*a* ***b***" finds position 0.
     */
    private static int getNextToken(String input, int index) {
        // For null or empty input this returns -1; for null, process then throws on substring and
        // its catch returns the null input.
        if (input == null || input.isEmpty())
            return -1;

        int next = input.indexOf(TOKEN_HIGHLIGHT, index);
        int bold = input.indexOf(TOKEN_BOLD, index);
        if (bold >= 0 && (next < 0 || bold < next)) {
            next = bold;
        }
        int italic = input.indexOf(TOKEN_ITALIC, index);
        if (italic >= 0 && (next < 0 || italic < next)) {
            next = italic;
        }

        return next;
    }
}
