/*
 * Styles a TextView as a task status badge, and the constructor does all the work at once. A null
 * status hides the view. Each handled status is turned into a background tint, label, text color
 * and leading icon, all applied through setStatusLayout. The object keeps no other behavior, so
 * building it is the whole call.
 */
package co.eldador.app.newLayout.commonViews;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.utilities.AndroidUtil;

public class TaskStatusView {

    private final Context mContext;
    private final TextView mTextView;
    private final FokoTypes.ServicesTaskStatus mTaskStatus;

    public TaskStatusView(Context context, TextView textView, FokoTypes.ServicesTaskStatus taskStatus) {
        mContext = context;
        mTextView = textView;
        mTaskStatus = taskStatus;
        // Runs during construction, so the badge shows the status as soon as the object exists.
        createTaskStatusView();
    }

    private void createTaskStatusView() {
        // A null status means there is nothing to show, so the badge is removed from the layout
        // rather than left blank.
        if (mTaskStatus == null) {
            mTextView.setVisibility(View.GONE);
            return;
        }

        switch (mTaskStatus) {
            // ACTIVE shares the NOT_STARTED label and colors. Any status missing from this switch
            // leaves the TextView as it was.
            case NOT_STARTED:
            case ACTIVE:
                setStatusLayout(R.color.grey_5, FokoTypes.TaskStatus.NOT_STARTED.getDisplayName(), R.color.grey_50, R.drawable.ic_task_not_started);
                break;
            case IN_PROGRESS:
                setStatusLayout(R.color.light_green, FokoTypes.TaskStatus.IN_PROGRESS.getDisplayName(), R.color.dark_green, R.drawable.ic_task_in_progress);
                break;
            case IN_REVIEW:
                setStatusLayout(R.color.light_yellow, FokoTypes.TaskStatus.IN_REVIEW.getDisplayName(), R.color.grey_60, R.drawable.ic_task_in_review);
                break;
            case NEEDS_CHANGES:
                setStatusLayout(R.color.red, FokoTypes.TaskStatus.NEEDS_CHANGES.getDisplayName(), R.color.white, R.drawable.ic_task_needs_changes_filled);
                break;
            case APPROVED:
                setStatusLayout(R.color.dark_green, FokoTypes.TaskStatus.APPROVED.getDisplayName(), R.color.white, R.drawable.ic_task_complete);
                break;
            case COMPLETED:
                setStatusLayout(R.color.dark_green, FokoTypes.TaskStatus.COMPLETED.getDisplayName(), R.color.white, R.drawable.ic_check);
                break;
        }
    }

    /**
     * The arguments are color and drawable resource ids, not resolved values. Setting VISIBLE
     * first brings back a view that an earlier null status hid.
     */
    private void setStatusLayout(int backgroundColor, String statusText, int textColor, int iconResource) {
        mTextView.setVisibility(View.VISIBLE);
        mTextView.setText(statusText);
        // SRC_IN keeps the background drawable's shape and replaces its colors with the tint. The
        // TextView must already have a background drawable.
        mTextView.getBackground().setColorFilter(ContextCompat.getColor(mContext, backgroundColor), PorterDuff.Mode.SRC_IN);
        mTextView.setTextColor(mContext.getResources().getColor(textColor, null));
        // The icon sits at the start position and is adjusted with the same color resource as the
        // text.
        mTextView.setCompoundDrawablesWithIntrinsicBounds(AndroidUtil.getAdjustedDrawable(iconResource, mContext, textColor) , null, null, null);
    }

}
