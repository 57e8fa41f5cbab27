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

    /**
     * Turns *italic*, **bold** and ***highlight*** markers into spans, e.g. "a **b** c" becomes "a
     * b c" with b bold. Unclosed markers stay as literal text. Any exception returns the input
     * unstyled.
     */
    public static CharSequence process(String input) {
        try {
            SpannableStringBuilder node = new SpannableStringBuilder();

            int nextIndex = 0;
            while (true) {
                int startIndex = getNextToken(input, nextIndex);

                if (startIndex < 0) {
                    node.append(input.substring(nextIndex));
                    break;
                }

                if (nextIndex <= startIndex) {
                    node.append(input.substring(nextIndex, startIndex));
                }

                String token = getToken(input, startIndex);

                if (token == null) {
                    node.append(input.substring(startIndex));
                    break;
                }

                // The closing marker is whatever getNextToken finds next, which may differ from
                // the opener; nextIndex then skips the opener's length.
                int endIndex = getNextToken(input, startIndex + token.length());
                if (startIndex >= endIndex) {
                    node.append(input.substring(startIndex));
                    break;
                }

                int styleStartIndex = node.length();

                node.append(input.substring(startIndex + token.length(), endIndex));

                switch (token) {
                    case TOKEN_HIGHLIGHT:
                        // Exclusive spans keep text later inserted at the edges unstyled.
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

    /**
     * Longest marker is tested first so "***" is not read as "**" followed by "*".
     */
    private static String getToken(String input, int index) {
        if (input.indexOf(TOKEN_HIGHLIGHT, index) == index)
            return TOKEN_HIGHLIGHT;

        if (input.indexOf(TOKEN_BOLD, index) == index)
            return TOKEN_BOLD;

        if (input.indexOf(TOKEN_ITALIC, index) == index)
            return TOKEN_ITALIC;

        return null;
    }

    /**
     * Searches the whole remainder for "***" before trying "**", then "*". The result is not
     * always the earliest marker, e.g. "*a* ***b***" finds position 4.
     */
    private static int getNextToken(String input, int index) {
        if (input == null || input.isEmpty())
            return -1;

        int next = input.indexOf(TOKEN_HIGHLIGHT, index);
        if (next < 0) {
            next = input.indexOf(TOKEN_BOLD, index);
            if (next < 0) {
                next = input.indexOf(TOKEN_ITALIC, index);
            }
        }

        return next;
    }
}
