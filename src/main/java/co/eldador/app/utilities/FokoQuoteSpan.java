package co.eldador.app.utilities;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import co.eldador.app.FokoApplication;
import co.eldador.app.R;
import co.eldador.app.helpers.DimensionUtil;

/**
 * The app's look of a quote: a grey stripe at the start of each quoted line, with the text
 * indented after it. Used in place of QuoteSpan by HtmlUtil.
 */
public class FokoQuoteSpan implements LeadingMarginSpan {

    private static final int STRIPE_WIDTH_DP = 4;
    private static final int GAP_WIDTH_DP = 12;

    private final int mColor;
    private final int mStripeWidth;
    private final int mGapWidth;

    public FokoQuoteSpan() {
        mColor = AndroidUtil.getColor(FokoApplication.getContext(), R.color.grey_20);
        mStripeWidth = DimensionUtil.dpToPx(STRIPE_WIDTH_DP);
        mGapWidth = DimensionUtil.dpToPx(GAP_WIDTH_DP);
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return mStripeWidth + mGapWidth;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        Paint.Style style = p.getStyle();
        int color = p.getColor();

        p.setStyle(Paint.Style.FILL);
        p.setColor(mColor);
        c.drawRect(x, top, x + dir * mStripeWidth, bottom, p);

        p.setStyle(style);
        p.setColor(color);
    }
}
