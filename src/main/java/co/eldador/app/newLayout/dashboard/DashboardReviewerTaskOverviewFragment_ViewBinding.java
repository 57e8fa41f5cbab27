/*
 * Connects the view fields of DashboardReviewerTaskOverviewFragment to the views of its inflated
 * layout, and releases them again. ButterKnife.bind(this, layout) in the fragment leads to this
 * constructor, which looks up each bound id in the given view. unbind nulls the same fields, so
 * the fragment no longer holds the views.
 */
package co.eldador.app.newLayout.dashboard;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.fragments.BaseFragment_ViewBinding;

public class DashboardReviewerTaskOverviewFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private DashboardReviewerTaskOverviewFragment target;

    public DashboardReviewerTaskOverviewFragment_ViewBinding(DashboardReviewerTaskOverviewFragment target, View source) {
        // The superclass binding runs first, with the same target and view.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing from
        // the layout or the view has another type, so the layout and the fields must stay in step.
        target.mDashboardRecyclerView = Utils.findRequiredViewAsType(source, R.id.dashboard_recyclerview, "field 'mDashboardRecyclerView'", RecyclerView.class);
        target.mActivityToolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mActivityToolbar'", Toolbar.class);
        target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dashboard_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mDashboardReviewerTaskOverviewLoading = Utils.findRequiredViewAsType(source, R.id.dashboard_reviewer_task_overview_loading, "field 'mDashboardReviewerTaskOverviewLoading'", ConstraintLayout.class);
        target.mNetworkErrorLayout = Utils.findRequiredViewAsType(source, R.id.network_error_layout, "field 'mNetworkErrorLayout'", ConstraintLayout.class);
        target.mNetworkError = Utils.findRequiredViewAsType(source, R.id.network_error, "field 'mNetworkError'", TextView.class);
        target.mNetworkErrorMessage = Utils.findRequiredViewAsType(source, R.id.network_error_message, "field 'mNetworkErrorMessage'", TextView.class);
        target.mNetworkErrorDescription = Utils.findRequiredViewAsType(source, R.id.network_error_description, "field 'mNetworkErrorDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        DashboardReviewerTaskOverviewFragment target = this.target;
        // A second unbind is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDashboardRecyclerView = null;
        target.mActivityToolbar = null;
        target.mActionbarTitle = null;
        target.mSwipeRefreshLayout = null;
        target.mDashboardReviewerTaskOverviewLoading = null;
        target.mNetworkErrorLayout = null;
        target.mNetworkError = null;
        target.mNetworkErrorMessage = null;
        target.mNetworkErrorDescription = null;

        // The superclass unbinds last, after this class's own fields are cleared.
        super.unbind();
    }
}
