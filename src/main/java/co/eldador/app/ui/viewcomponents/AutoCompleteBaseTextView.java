/*
 * Provides a multi-token autocomplete text field that debounces filtering: each performFiltering
 * call cancels any pending request and schedules the real superclass filter 500 ms later through a
 * Handler, so only the text present once typing pauses gets filtered. An optional progress bar is
 * made visible when filtering is requested and hidden when onFilterComplete reports the result.
 * Nested comparators order suggestions by putting recently used entries first, in their recorded
 * order, and ranking the rest with a subclass-specific comparison.
 */
package co.eldador.app.ui.viewcomponents;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.MultiAutoCompleteTextView;
import android.widget.ProgressBar;

import co.eldador.app.fokoud.models.Tagpage;

import java.util.Comparator;
import java.util.List;

public abstract class AutoCompleteBaseTextView extends MultiAutoCompleteTextView {
    protected final Integer MAX_RESULTS = 10;

    /**
     * What-code of the delayed filter message; removeMessages uses it so that only pending filter
     * requests are cancelled.
     */
    protected static final int MESSAGE_TEXT_CHANGED = 100;

    /**
     * Milliseconds between the latest text change and the actual filtering.
     */
    private static final int DEFAULT_AUTOCOMPLETE_DELAY = 500;

    /**
     * Built in every constructor with the no-argument Handler constructor, so messages run on the
     * looper of the thread that creates the view; handleMessage calls the superclass filter
     * directly, skipping the debouncing override below.
     */
    private final Handler mHandler;

    private ProgressBar mLoadingIndicator;

    /**
     * Looks tagpages up in the recent list by lowercased name, so list entries must be lowercase
     * to match; tagpages not in the list fall back to Tagpage.compareRanks.
     */
    static class TagpageComparator extends MRUComparator {

        public TagpageComparator(List<String> mostRecentlyUsed) {
            super(mostRecentlyUsed);
        }

        @Override
        public String getString(Object object) {
            return ((Tagpage)object).getName().toLowerCase();
        }

        @Override
        public int compareObjects(Object o1, Object o2) {
            return Tagpage.compareRanks((Tagpage)o1, (Tagpage)o2);
        }
    }

    abstract static class MRUComparator implements Comparator {

        private final List<String> mostRecentlyUsed;

        public MRUComparator(List<String> mostRecentlyUsed) {
            this.mostRecentlyUsed = mostRecentlyUsed;
        }

        abstract String getString(Object object);

        @Override
        public int compare(Object o1, Object o2) {
            int result;
            String prefix1 = getString(o1);
            String prefix2 = getString(o2);
            int index1 = mostRecentlyUsed.indexOf(prefix1);
            int index2 = mostRecentlyUsed.indexOf(prefix2);
            if (index1 == -1 && index2 == -1) {
                result = compareObjects(o1, o2);
            } else if (index1 != -1 && index2 != -1) {
                result = index1 - index2;
            } else if (index1 != -1) {
                result = -1;
            } else {
                result = 1;
            }
            return result;
        }

        abstract int compareObjects(Object o1, Object o2);
    }

    public AutoCompleteBaseTextView(Context context) {
        super(context);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                AutoCompleteBaseTextView.super.performFiltering((CharSequence) msg.obj, msg.arg1);
            }
        };
    }

    protected AutoCompleteBaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                AutoCompleteBaseTextView.super.performFiltering((CharSequence) msg.obj, msg.arg1);
            }
        };
    }

    public AutoCompleteBaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                AutoCompleteBaseTextView.super.performFiltering((CharSequence) msg.obj, msg.arg1);
            }
        };
    }

    public void setLoadingIndicator(ProgressBar progressBar) {
        mLoadingIndicator = progressBar;
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {

        // setting the loading indicator
        if(mLoadingIndicator != null) {
            // Shown on each request and hidden again only in onFilterComplete.
            mLoadingIndicator.setVisibility(View.VISIBLE);
        }

        // Cancelling before rescheduling means any keystroke within 500 ms restarts the wait, so
        // earlier text never reaches the filter.
        mHandler.removeMessages(MESSAGE_TEXT_CHANGED);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_TEXT_CHANGED, text),
                DEFAULT_AUTOCOMPLETE_DELAY);
    }

    @Override
    public void onFilterComplete(int count) {
        // disabling the loading indicator
        if(mLoadingIndicator != null) {
            mLoadingIndicator.setVisibility(View.GONE);
        }
        super.onFilterComplete(count);
    }
}
