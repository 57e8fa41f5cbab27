/*
 * Connects ServicesTaskReviewSummaryFragment's annotated fields to views in its layout, wires the
 * info button click, and later undoes all of it. The constructor binds the parent first, looks
 * each view up by ID in source and stores it on the target. It also keeps the info button view so
 * that its listener can be removed later. unbind can run once per instance: it clears every field,
 * detaches the listener and then hands over to the parent's unbind.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewSummary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;

import com.github.mikephil.charting.charts.PieChart;

public class ServicesTaskReviewSummaryFragment_ViewBinding extends FKFragment_ViewBinding {
    /**
     * Set to null by unbind, which marks this binding as used up.
     */
    private ServicesTaskReviewSummaryFragment target;

    /**
     * Kept only so that unbind can remove the click listener set on it.
     */
    private View view2131297881;

    public ServicesTaskReviewSummaryFragment_ViewBinding(final ServicesTaskReviewSummaryFragment target,
                                                         View source) {
        // Parent fields are bound before this class's own fields.
        super(target, source);

        this.target = target;

        // Each lookup throws if the ID is missing or the view has another type; the quoted text
        // names the field in that error message.
        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mActionBar'", Toolbar.class);
        target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
        target.mTaskTitleView = Utils.findRequiredViewAsType(source, R.id.task_review_summary_title, "field 'mTaskTitleView'", TextView.class);
        target.mPieChartOuterLayer = Utils.findRequiredViewAsType(source, R.id.pie_chart_outer_layer, "field 'mPieChartOuterLayer'", PieChart.class);
        target.mPieChartInnerLayer = Utils.findRequiredViewAsType(source, R.id.pie_chart_inner_layer, "field 'mPieChartInnerLayer'", PieChart.class);
        target.mLegendNotCompletedCount = Utils.findRequiredViewAsType(source, R.id.legend_count_not_completed, "field 'mLegendNotCompletedCount'", TextView.class);
        target.mLegendNotCompletedPercentage = Utils.findRequiredViewAsType(source, R.id.legend_percentage_not_completed, "field 'mLegendNotCompletedPercentage'", TextView.class);
        target.mLegendNotCompletedName = Utils.findRequiredViewAsType(source, R.id.legend_name_not_completed, "field 'mLegendNotCompletedName'", TextView.class);
        target.mLegendCompletedCount = Utils.findRequiredViewAsType(source, R.id.legend_count_completed, "field 'mLegendCompletedCount'", TextView.class);
        target.mLegendCompletedPercentage = Utils.findRequiredViewAsType(source, R.id.legend_percentage_completed, "field 'mLegendCompletedPercentage'", TextView.class);
        target.mLegendCompletedName = Utils.findRequiredViewAsType(source, R.id.legend_name_completed, "field 'mLegendCompletedName'", TextView.class);
        // These per-row IDs occur in several status rows, so each lookup stores the first match
        // found; the fragment later reassigns these fields row by row.
        target.mTaskStatusIndicator = Utils.findRequiredViewAsType(source, R.id.task_status_indicator, "field 'mTaskStatusIndicator'", ConstraintLayout.class);
        target.mTaskStatusIcon = Utils.findRequiredViewAsType(source, R.id.task_status_icon, "field 'mTaskStatusIcon'", ImageView.class);
        target.mTaskStatusCount = Utils.findRequiredViewAsType(source, R.id.task_status_count, "field 'mTaskStatusCount'", TextView.class);
        target.mTaskStatusPercentage = Utils.findRequiredViewAsType(source, R.id.task_status_percentage, "field 'mTaskStatusPercentage'", TextView.class);
        target.mTaskStatusName = Utils.findRequiredViewAsType(source, R.id.task_status_name, "field 'mTaskStatusName'", TextView.class);
        target.mTaskStatusInProgressLayout = Utils.findRequiredViewAsType(source, R.id.task_status_in_progress_layout, "field 'mTaskStatusInProgressLayout'", ConstraintLayout.class);
        target.mTaskStatusNotStartedLayout = Utils.findRequiredViewAsType(source, R.id.task_status_not_started_layout, "field 'mTaskStatusNotStartedLayout'", ConstraintLayout.class);
        target.mTaskStatusInReviewLayout = Utils.findRequiredViewAsType(source, R.id.task_status_in_review_layout, "field 'mTaskStatusInReviewLayout'", ConstraintLayout.class);
        target.mTaskStatusNeedsChangesLayout = Utils.findRequiredViewAsType(source, R.id.task_status_needs_changes_layout, "field 'mTaskStatusNeedsChangesLayout'", ConstraintLayout.class);
        target.mTaskStatusApprovedLayout = Utils.findRequiredViewAsType(source, R.id.task_status_approved_layout, "field 'mTaskStatusApprovedLayout'", ConstraintLayout.class);

        target.mTaskRoundDropdown = Utils.findRequiredViewAsType(source, R.id.task_round_drop_down, "field 'mTaskRoundDropdown'", TextView.class);
        target.mTaskPlaceDropdown = Utils.findRequiredViewAsType(source, R.id.task_place_drop_down, "field 'mTaskPlaceDropdown'", TextView.class);

        // The quoted text names the click method in the error raised if the view is absent.
        view2131297881 = Utils.findRequiredView(source, R.id.task_review_summary_info, "method 'onInfoButtonClicked'");

        // A debouncing listener ignores further clicks that arrive right after one it has handled,
        // so quick double taps do not launch the details command twice.
        view2131297881.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInfoButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ServicesTaskReviewSummaryFragment target = this.target;
        // A second call throws instead of clearing the fields again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later unbind sees the binding as already released.
        this.target = null;

        // Nulling the fields stops the fragment from holding on to views after they are released.
        target.mActionBar = null;
        target.mActionbarTitle = null;
        target.mTaskTitleView = null;
        target.mPieChartOuterLayer = null;
        target.mPieChartInnerLayer = null;
        target.mLegendNotCompletedCount = null;
        target.mLegendNotCompletedPercentage = null;
        target.mLegendNotCompletedName = null;
        target.mLegendCompletedCount = null;
        target.mLegendCompletedPercentage = null;
        target.mLegendCompletedName = null;
        target.mTaskStatusIndicator = null;
        target.mTaskStatusIcon = null;
        target.mTaskStatusCount = null;
        target.mTaskStatusPercentage = null;
        target.mTaskStatusName = null;
        target.mTaskStatusInProgressLayout = null;
        target.mTaskStatusNotStartedLayout = null;
        target.mTaskStatusInReviewLayout = null;
        target.mTaskStatusNeedsChangesLayout = null;
        target.mTaskStatusApprovedLayout = null;

        target.mTaskRoundDropdown = null;
        target.mTaskPlaceDropdown = null;

        // The listener captures target, so it is removed together with the stored view.
        view2131297881.setOnClickListener(null);
        view2131297881 = null;

        // The parent's bindings are cleared last, mirroring the constructor's order.
        super.unbind();
    }
}
