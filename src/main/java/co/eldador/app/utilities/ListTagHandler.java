package co.eldador.app.utilities;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import co.eldador.app.helpers.DimensionUtil;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Renders the list tags HtmlUtil puts in place of ol, ul and li (fokoOL, fokoUL, fokoLI): each
 * item on its own line, starting with "1. ", "2. " … in an ordered list or "• " otherwise, and
 * indented one step per list level.
 */
public class ListTagHandler implements Html.TagHandler {

    private static final String TAG_ORDERED_LIST = "fokoOL";
    private static final String TAG_UNORDERED_LIST = "fokoUL";
    private static final String TAG_LIST_ITEM = "fokoLI";
    private static final String BULLET = "\u2022 ";
    private static final int INDENT_DP = 12;

    /**
     * Open lists, innermost first. For an ordered list the value is the number of items so far,
     * for an unordered one it is -1.
     */
    private final Deque<int[]> mLists = new ArrayDeque<>();

    /**
     * Marks where an open list item starts.
     */
    private static class ItemStart {
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (TAG_ORDERED_LIST.equalsIgnoreCase(tag) || TAG_UNORDERED_LIST.equalsIgnoreCase(tag)) {
            if (opening) {
                mLists.push(new int[]{TAG_ORDERED_LIST.equalsIgnoreCase(tag) ? 0 : -1});
            } else if (!mLists.isEmpty()) {
                mLists.pop();
            }
            startNewLine(output);
        } else if (TAG_LIST_ITEM.equalsIgnoreCase(tag)) {
            if (opening) {
                startNewLine(output);
                int start = output.length();
                int[] list = mLists.peek();
                if (list != null && list[0] >= 0) {
                    list[0]++;
                    output.append(String.valueOf(list[0])).append(". ");
                } else {
                    output.append(BULLET);
                }
                output.setSpan(new ItemStart(), start, start, Spanned.SPAN_MARK_MARK);
            } else {
                startNewLine(output);
                ItemStart[] marks = output.getSpans(0, output.length(), ItemStart.class);
                if (marks.length > 0) {
                    ItemStart mark = marks[marks.length - 1];
                    int start = output.getSpanStart(mark);
                    output.removeSpan(mark);
                    if (start < output.length()) {
                        // Nested items lie inside their parent's span, so the indents add up.
                        output.setSpan(new LeadingMarginSpan.Standard(DimensionUtil.dpToPx(INDENT_DP)),
                                start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }

    private static void startNewLine(Editable output) {
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }
}
