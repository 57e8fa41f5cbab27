/*
 * Connects the reviewer task users fragment to its layout. The constructor finds each required
 * view in the root view by id, stores it in the matching fragment field, and wires the retry
 * button to OnRetryButtonClick. unbind reverses all of this by clearing every field and the
 * listener, and it may be called only once per binding.
 */
package co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.fragments.BaseFragment_ViewBinding;

public class DashboardReviewerTaskUsersDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind; a null value means the bindings have already
     * been cleared.
     */
    private DashboardReviewerTaskUsersDetailFragment target;

    /**
     * Holds the retry button so that unbind can detach its listener.
     */
    private View view7f090159;

    public DashboardReviewerTaskUsersDetailFragment_ViewBinding(final DashboardReviewerTaskUsersDetailFragment target, View source) {
        // The superclass binds its own views first.
        super(target, source);

        this.target = target;

        View view;
        // Each lookup fails at once if the view is missing from the layout or has another type;
        // the string names the field in that failure message.
        target.mDashboardReviewerTaskUsersDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.dashboard_recyclerview, "field 'mDashboardReviewerTaskUsersDetailRecyclerView'", RecyclerView.class);
        target.mActivityToolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mActivityToolbar'", Toolbar.class);
        target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dashboard_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mDashboardReviewerTaskUsersDetailLoading = Utils.findRequiredViewAsType(source, R.id.dashboard_reviewer_task_users_detail_loading, "field 'mDashboardReviewerTaskUsersDetailLoading'", ConstraintLayout.class);
        target.mConnectionErrorLayout = Utils.findRequiredViewAsType(source, R.id.connection_error_layout, "field 'mConnectionErrorLayout'", ConstraintLayout.class);
        target.mTechnicalErrorLayout = Utils.findRequiredViewAsType(source, R.id.network_error_layout, "field 'mTechnicalErrorLayout'", ConstraintLayout.class);
        target.mNetworkError = Utils.findRequiredViewAsType(source, R.id.network_error, "field 'mNetworkError'", TextView.class);
        target.mConnectionErrorMessage = Utils.findRequiredViewAsType(source, R.id.network_error_message, "field 'mConnectionErrorMessage'", TextView.class);
        target.mNetworkErrorMessage = Utils.findRequiredViewAsType(source, R.id.dashboard_network_error_message, "field 'mNetworkErrorMessage'", TextView.class);
        target.mNetworkErrorDescription = Utils.findRequiredViewAsType(source, R.id.network_error_description, "field 'mNetworkErrorDescription'", TextView.class);
        target.mNetworkErrorTitle = Utils.findRequiredViewAsType(source, R.id.dashboard_network_error_title, "field 'mNetworkErrorTitle'", TextView.class);
        target.mNetworkErrorResponseCode = Utils.findRequiredViewAsType(source, R.id.dashboard_network_error_response_code, "field 'mNetworkErrorResponseCode'", TextView.class);
        target.mNetworkErrorResponseMessage = Utils.findRequiredViewAsType(source, R.id.dashboard_network_error_response_message, "field 'mNetworkErrorResponseMessage'", TextView.class);
        // Only a plain view is needed here, because the button gets nothing but a click listener.
        view = Utils.findRequiredView(source, R.id.dashboard_network_error_retry_button, "method 'OnRetryButtonClick'");
        view7f090159 = view;
        // The debouncing listener ignores a second tap that arrives before the first has been
        // processed, so a quick double tap restarts the load only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnRetryButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local and cleared first, so a second call throws instead of
        // touching the fragment again.
        DashboardReviewerTaskUsersDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the fragment from holding on to views after its view is gone.
        target.mDashboardReviewerTaskUsersDetailRecyclerView = null;
        target.mActivityToolbar = null;
        target.mActionbarTitle = null;
        target.mSwipeRefreshLayout = null;
        target.mDashboardReviewerTaskUsersDetailLoading = null;
        target.mConnectionErrorLayout = null;
        target.mTechnicalErrorLayout = null;
        target.mNetworkError = null;
        target.mConnectionErrorMessage = null;
        target.mNetworkErrorMessage = null;
        target.mNetworkErrorDescription = null;
        target.mNetworkErrorTitle = null;
        target.mNetworkErrorResponseCode = null;
        target.mNetworkErrorResponseMessage = null;

        // Detaching the listener drops the reference from the button back to the fragment.
        view7f090159.setOnClickListener(null);
        view7f090159 = null;

        // The superclass bindings are released last, the reverse of the order in the constructor.
        super.unbind();
    }
}
