package co.eldador.app.ui.viewcomponents;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import co.eldador.app.dao.Post;

/**
 * Text view for a post's description that ends with an ellipsis when the text needs more than
 * maxLines lines, keeping the links and styles of the part shown. Tapping it shows the whole
 * description, and tapping again folds it back to maxLines.
 */
public class EllipsizingTextView extends TextView implements View.OnClickListener {
    private static final String ELLIPSIS = "\u2026";

    /**
     * Not initialised here: TextView's constructor already sets the layout's text through
     * setText, before field initialisers would run.
     */
    private CharSequence mFullText;
    private boolean mSettingShortText;
    private boolean mChangingLines;
    private int mCollapsedMaxLines;
    private boolean mExpanded;
    private Post mPost;

    public EllipsizingTextView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    /**
     * The post whose description is shown. Each post starts folded; with no post (task posts
     * pass null) the text does not unfold on tap.
     */
    public void setPost(Post post) {
        mPost = post;
        setExpanded(false);
    }

    @Override
    public void onClick(View v) {
        if (mPost != null) {
            setExpanded(!mExpanded);
        }
    }

    private void setExpanded(boolean expanded) {
        mExpanded = expanded;
        mChangingLines = true;
        setMaxLines(expanded ? Integer.MAX_VALUE : (mCollapsedMaxLines > 0 ? mCollapsedMaxLines : 1));
        mChangingLines = false;
        if (expanded && mFullText != null) {
            mSettingShortText = true;
            setText(mFullText);
            mSettingShortText = false;
        }
    }

    @Override
    public void setMaxLines(int maxLines) {
        // A limit set from outside is the folded size; the tap toggle changes it only for a
        // while.
        if (!mChangingLines) {
            mCollapsedMaxLines = maxLines;
            mExpanded = false;
        }
        super.setMaxLines(maxLines);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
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
        if (mExpanded || maxLines <= 0 || maxLines == Integer.MAX_VALUE || width <= 0) {
            return;
        }

        CharSequence full = mFullText != null ? mFullText : getText();
        CharSequence shown = fitText(full, width, maxLines);
        if (!shown.toString().equals(getText().toString())) {
            mSettingShortText = true;
            setText(shown);
            mSettingShortText = false;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * The full text when it fits; otherwise the longest start of it that fits with the ellipsis
     * added, cut back to the last space when there is one.
     */
    private CharSequence fitText(CharSequence text, int width, int maxLines) {
        if (lineCount(text, width) <= maxLines) {
            return text;
        }
        int low = 0;
        int high = text.length() - 1;
        while (low < high) {
            int keep = (low + high + 1) / 2;
            if (lineCount(endEllipsized(text, keep), width) <= maxLines) {
                low = keep;
            } else {
                high = keep - 1;
            }
        }
        int lastSpace = text.subSequence(0, low).toString().lastIndexOf(' ');
        return endEllipsized(text, lastSpace > 0 ? lastSpace : low);
    }

    private static CharSequence endEllipsized(CharSequence text, int keep) {
        return new SpannableStringBuilder(text.subSequence(0, keep)).append(ELLIPSIS);
    }

    @SuppressWarnings("deprecation")
    private int lineCount(CharSequence text, int width) {
        StaticLayout layout = new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        return layout.getLineCount();
    }
}
