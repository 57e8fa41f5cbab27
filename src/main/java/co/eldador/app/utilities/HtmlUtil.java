package co.eldador.app.utilities;

import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import co.eldador.app.helpers.DimensionUtil;

import java.util.HashMap;
import java.util.Map;

public class HtmlUtil {

    // The tags which indicate an orderedlist or unorderedlist within wysiwyg-data.
    private static final String HTML_TAG_OPENING_OL = "<ol>";
    private static final String HTML_TAG_CLOSING_OL = "</ol>";
    private static final String HTML_TAG_OPENING_UL = "<ul>";
    private static final String HTML_TAG_CLOSING_UL = "</ul>";
    private static final String HTML_TAG_OPENING_LI = "<li>";
    private static final String HTML_TAG_CLOSING_LI = "</li>";
    private static final String HTML_TAG_ROOT_OPENING = "<html>";
    private static final String HTML_TAG_ROOT_CLOSING = "</html>";

    // The tags which are used to replace the HTML_TAG_* within wysiwyg-data.
    private static final String FOKO_TAG_OPENING_OL = "<fokoOL>";
    private static final String FOKO_TAG_CLOSING_OL = "</fokoOL>";
    private static final String FOKO_TAG_OPENING_UL = "<fokoUL>";
    private static final String FOKO_TAG_CLOSING_UL = "</fokoUL>";
    private static final String FOKO_TAG_OPENING_LI = "<fokoLI>";
    private static final String FOKO_TAG_CLOSING_LI = "</fokoLI>";

    /**
     * Html.fromHtml marks h1 with a 1.5 relative size and h2 with 1.4. These map to fixed sizes of
     * 28dp and 22dp, and h3 to h6 keep their relative sizes. Lookups use exact float equality. The
     * pixel sizes are computed once, when the class is loaded.
     */
    private static final Map<Float, Integer> CUSTOM_HEADING_SIZES = new HashMap<Float, Integer>() { {
        put(1.5f, DimensionUtil.dpToPx(28));
        put(1.4f, DimensionUtil.dpToPx(22));
    }};

    /**
     * Converts HTML string into a Spannable with a customized handler for ol, ul, and li tags.
     *
     * @param helperText The text to be converted.
     * @return Spanned representation of helperText.
     */
    public static Spanned getSpannedText(String helperText) {
        String tempText;

        // Wrap the whole text in an additional html-tag.
        tempText = HTML_TAG_ROOT_OPENING + helperText + HTML_TAG_ROOT_CLOSING;

        // Replace ol, ul and li tags with custom-tags, which are then handled by a ListTagHandler.
        tempText = tempText
                .replaceAll(HTML_TAG_OPENING_OL, FOKO_TAG_OPENING_OL)
                .replaceAll(HTML_TAG_OPENING_UL, FOKO_TAG_OPENING_UL)
                .replaceAll(HTML_TAG_OPENING_LI, FOKO_TAG_OPENING_LI)
                .replaceAll(HTML_TAG_CLOSING_OL, FOKO_TAG_CLOSING_OL)
                .replaceAll(HTML_TAG_CLOSING_UL, FOKO_TAG_CLOSING_UL)
                .replaceAll(HTML_TAG_CLOSING_LI, FOKO_TAG_CLOSING_LI);

        // Parse the text into a spannable string.
        SpannableStringBuilder spannable = new SpannableStringBuilder(
                Html.fromHtml(tempText, null, new ListTagHandler()));

        // Apply custom sizes to heading tags
        changeHeadingSizes(helperText, spannable, spannable);

        // Change representation of quote elements
        changeQuoteStyle(helperText, spannable);

        return spannable;
    }

    /* Applies a specific size to Heading elements. The ones being wrapped in an additional bold style are
     * being considered, only.
     * @param str             original content as HTML
     * @param spanned         spannable through which font information is being read
     * @param spannableChange spannable being changed
     */
    private static void changeHeadingSizes(String str, Spanned spanned, SpannableStringBuilder spannableChange) {
        // The search is bounded by the raw HTML length rather than by the parsed text length.
        Object[] sizeSpans = spannableChange.getSpans(0, str.length(), RelativeSizeSpan.class);
        if (sizeSpans != null && sizeSpans.length > 0) {
            for (Object span : sizeSpans) {
                if ((span instanceof RelativeSizeSpan) && CUSTOM_HEADING_SIZES.get(((RelativeSizeSpan) span).getSizeChange()) != null) {
                    Object[] styleSpans = spanned.getSpans(spannableChange.getSpanStart(span), spannableChange.getSpanEnd(span), StyleSpan.class);
                    // A heading is resized only when exactly one style span covers it and that
                    // span is bold. Extra italic or nested bold leaves it unchanged.
                    if (styleSpans != null && styleSpans.length == 1 && styleSpans[0] instanceof StyleSpan) {
                        if (Typeface.BOLD == ((StyleSpan) styleSpans[0]).getStyle()) {
                            spannableChange.setSpan(
                                    new AbsoluteSizeSpan(
                                            CUSTOM_HEADING_SIZES.get(((RelativeSizeSpan) span).getSizeChange())
                                    ),
                                    spannableChange.getSpanStart(span),
                                    spannableChange.getSpanEnd(span),
                                    spannableChange.getSpanFlags(span)
                            );
                            // The relative span is removed so its factor is not applied on top of
                            // the new absolute size.
                            spannableChange.removeSpan(span);
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies a custom representation to Quote elements.
     * @param str             original content as HTML; its length bounds the span search.
     * @param spannableChange spannable to be changed.
     */
    private static void changeQuoteStyle(String str, SpannableStringBuilder spannableChange) {
        Object[] quoteSpans = spannableChange.getSpans(0, str.length(), QuoteSpan.class);
        if (quoteSpans != null && quoteSpans.length > 0) {
            for (Object span : quoteSpans) {
                // Each QuoteSpan is swapped for a FokoQuoteSpan over the same range with the same
                // flags.
                spannableChange.setSpan(
                        new FokoQuoteSpan(),
                        spannableChange.getSpanStart(span),
                        spannableChange.getSpanEnd(span),
                        spannableChange.getSpanFlags(span)
                );
                spannableChange.removeSpan(span);
            }
        }
    }
}
