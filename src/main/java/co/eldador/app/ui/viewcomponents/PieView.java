/*
 * Draws a pie chart of a project's task states over a grey disc. Each slice is stored as a colour,
 * a sweep fraction and a start fraction in three parallel lists that stay the same length because
 * addSlice appends to all three. setProjectStatusDetails clears them and adds slices in a fixed
 * order: completed, needs changes, in review, in progress, not started. Each start fraction is the
 * sum of the fractions before it. onDraw turns the fractions into angles measured clockwise from
 * the top.
 */
package co.eldador.app.ui.viewcomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import co.eldador.app.R;
import co.eldador.app.fokoud.models.Project;

import java.util.ArrayList;
import java.util.List;

public class PieView extends ImageView {
    private final List<Float> mStartPercent = new ArrayList<>();
    private final List<Float> mSlicePercent = new ArrayList<>();
    private final List<Integer> mSliceColor = new ArrayList<>();

    public PieView(Context context) {
        super(context);
        init();
    }

    public PieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    Paint mPaint;

    /**
     * mPaint is created by every constructor path, the one-argument constructor directly and the
     * others through the three-argument one, before onDraw can use it.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);

    }

    public PieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.CircleImageView, defStyle, 0);
        a.recycle();

        init();
    }

    public void reset () {
        mStartPercent.clear();
        mSlicePercent.clear();
        mSliceColor.clear();
    }

    public void setProjectStatusDetails(Project.ProjectStatusDetails projectStatusDetails) {
        reset();

        // A null argument leaves the pie empty, with only the grey disc drawn.
        if (projectStatusDetails == null) { return; }

        // Zero tasks would divide by zero in every fraction below, so a single full accent slice
        // is drawn instead.
        if (projectStatusDetails.getTotalTasks() == 0) {
            addSlice(ContextCompat.getColor(getContext(), R.color.accent), 1.0f, 0.0f);
            return;
        }

        setProjectStatusDetailsCompleted(projectStatusDetails);
        setProjectStatusDetailsNeedsChanges(projectStatusDetails);
        setProjectStatusDetailsInReview(projectStatusDetails);
        setProjectStatusDetailsInProgress(projectStatusDetails);
        setProjectStatusDetailsNotStarted(projectStatusDetails);
    }

    public void setProjectStatusDetailsCompleted (Project.ProjectStatusDetails projectStatusDetails) {
        addSlice(ContextCompat.getColor(getContext(), R.color.green),
                (float)projectStatusDetails.getTotalCompletedTasks()/
                        (float)projectStatusDetails.getTotalTasks(), 0.0f);
    }

    public void setProjectStatusDetailsNeedsChanges (Project.ProjectStatusDetails projectStatusDetails) {
        addSlice(ContextCompat.getColor(getContext(), R.color.yellow),
                (float)projectStatusDetails.getTotalNeedsChangesTasks()/
                        (float)projectStatusDetails.getTotalTasks(),
                ((float)projectStatusDetails.getTotalCompletedTasks()/
                        (float)projectStatusDetails.getTotalTasks()));
    }

    public void setProjectStatusDetailsInReview (Project.ProjectStatusDetails projectStatusDetails) {
        addSlice(ContextCompat.getColor(getContext(), R.color.naranja),
                (float)projectStatusDetails.getTotalInReviewTasks()/
                        (float)projectStatusDetails.getTotalTasks(),
                ((float)(projectStatusDetails.getTotalCompletedTasks()+
                        projectStatusDetails.getTotalNeedsChangesTasks())/
                        (float)projectStatusDetails.getTotalTasks()));
    }

    public void setProjectStatusDetailsInProgress (Project.ProjectStatusDetails projectStatusDetails) {
        addSlice(ContextCompat.getColor(getContext(), R.color.errorange),
                (float)projectStatusDetails.getTotalInProgressTasks()/
                        (float)projectStatusDetails.getTotalTasks(),
                ((float)(projectStatusDetails.getTotalCompletedTasks()+
                        projectStatusDetails.getTotalNeedsChangesTasks()+
                        projectStatusDetails.getTotalInReviewTasks())/
                        (float)projectStatusDetails.getTotalTasks()));
    }

    /**
     * This slice is anchored at the end of the circle: it starts at (total - notStarted) / total,
     * e.g. 3 of 10 starts at 0.7 and sweeps 0.3.
     */
    public void setProjectStatusDetailsNotStarted (Project.ProjectStatusDetails projectStatusDetails) {
        addSlice(ContextCompat.getColor(getContext(), R.color.ketchup),
                (float)projectStatusDetails.getTotalNotStartedAssignees()/
                        (float)projectStatusDetails.getTotalTasks(),
                (((float)projectStatusDetails.getTotalTasks()-
                        (float)projectStatusDetails.getTotalNotStartedAssignees())/
                        (float)projectStatusDetails.getTotalTasks()));
    }


    /**
     * Slices are kept in insertion order and drawn in that order, so a later slice paints over any
     * overlap with an earlier one.
     */
    public void addSlice(int color, float slicePercent, float startPercent) {
        mSliceColor.add(color);
        mSlicePercent.add(slicePercent);
        mStartPercent.add(startPercent);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray_lt));
        // The grey disc uses the smaller canvas side as its diameter, while the slices below fill
        // the whole canvas rectangle, so on a non-square canvas they form an oval.
        canvas.drawCircle(canvas.getWidth()/2, canvas.getHeight()/2, Math.min(canvas.getWidth(), canvas.getHeight())/2, mPaint);

        for (int i = 0; i < mSliceColor.size(); i++) {
            mPaint.setColor(mSliceColor.get(i));
            // Adding 270 degrees moves fraction 0 to the top of the circle. For example, with 10
            // tasks, 4 completed and 2 needing changes, the completed arc starts at 270 and sweeps
            // 144, and the needs-changes arc starts at (270+144)%360 = 54 and sweeps 72. useCenter
            // makes each arc a wedge.
            canvas.drawArc(
                    new RectF(0, 0, canvas.getWidth(), canvas.getHeight()),
                    ((270.0f+(mStartPercent.get(i)*360.0f))%360.0f),
                    mSlicePercent.get(i)*360.0f,
                    true,
                    mPaint);
        }
    }
}
