package co.eldador.app.ui.viewcomponents;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that, when its text needs more than maxLines lines, cuts the middle out and puts an
 * ellipsis there, so both the start and the end of the text stay visible. For example a long
 * task title "Weekly store check ... Building 12" keeps its building number.
 */
public class MiddleEllipsizeMultilineTextView extends TextView {
    private static final String ELLIPSIS = "\u2026";

    /**
     * Not initialised here: TextView's constructor already sets the layout's text through
     * setText, before field initialisers would run.
     */
    private CharSequence mFullText;
    private boolean mSettingShortText;

    public MiddleEllipsizeMultilineTextView(Context context) {
        super(context);
    }

    public MiddleEllipsizeMultilineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiddleEllipsizeMultilineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The text set from outside is kept whole; the shortened copy is made at measure time,
        // when the width is known.
        if (!mSettingShortText) {
            mFullText = text == null ? "" : text;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int maxLines = getMaxLines();
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE || width <= 0) {
            return;
        }

        CharSequence shown = fitText(mFullText != null ? mFullText : getText(), width, maxLines);
        if (!shown.toString().equals(getText().toString())) {
            mSettingShortText = true;
            setText(shown);
            mSettingShortText = false;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * The full text when it fits; otherwise the longest start + ellipsis + end that fits, with
     * the start taking the odd character.
     */
    private CharSequence fitText(CharSequence text, int width, int maxLines) {
        if (lineCount(text, width) <= maxLines) {
            return text;
        }
        int low = 0;
        int high = text.length() - 1;
        while (low < high) {
            int keep = (low + high + 1) / 2;
            if (lineCount(middleEllipsized(text, keep), width) <= maxLines) {
                low = keep;
            } else {
                high = keep - 1;
            }
        }
        return middleEllipsized(text, low);
    }

    private static CharSequence middleEllipsized(CharSequence text, int keep) {
        int head = keep - keep / 2;
        int tail = keep / 2;
        return new SpannableStringBuilder(text.subSequence(0, head))
                .append(ELLIPSIS)
                .append(text.subSequence(text.length() - tail, text.length()));
    }

    @SuppressWarnings("deprecation")
    private int lineCount(CharSequence text, int width) {
        StaticLayout layout = new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        return layout.getLineCount();
    }
}
