package co.eldador.app.newLayout.dashboard.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class DashboardViewHolder_ViewBinding implements Unbinder {
    private DashboardViewHolder target;

    private View view2131296601;

    public DashboardViewHolder_ViewBinding(final DashboardViewHolder target, View source) {
        this.target = target;

        View view;
        target.mDashboardLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mDashboardLoadingLayout'", ConstraintLayout.class);
        target.mDashboardDataLayout = Utils.findRequiredViewAsType(source, R.id.dashboard_child_layout, "field 'mDashboardDataLayout'", ConstraintLayout.class);
        target.mNetworkErrorLayout = Utils.findRequiredViewAsType(source, R.id.network_error_layout, "field 'mNetworkErrorLayout'", ConstraintLayout.class);
        target.mNetworkErrorTitle = Utils.findRequiredViewAsType(source, R.id.dashboard_network_error_title, "field 'mNetworkErrorTitle'", TextView.class);
        target.mNetworkErrorMessage = Utils.findRequiredViewAsType(source, R.id.dashboard_network_error_message, "field 'mNetworkErrorMessage'", TextView.class);
        target.mNetworkErrorResponseCode = Utils.findRequiredViewAsType(source, R.id.dashboard_network_error_response_code, "field 'mNetworkErrorResponseCode'", TextView.class);
        target.mNetworkErrorResponseMessage = Utils.findRequiredViewAsType(source, R.id.dashboard_network_error_response_message, "field 'mNetworkErrorResponseMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dashboard_network_error_retry_button, "method 'OnRetryButtonClick'");
        view2131296601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnRetryButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        DashboardViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDashboardLoadingLayout = null;
        target.mDashboardDataLayout = null;
        target.mNetworkErrorLayout = null;
        target.mNetworkErrorTitle = null;
        target.mNetworkErrorMessage = null;
        target.mNetworkErrorResponseCode = null;
        target.mNetworkErrorResponseMessage = null;

        view2131296601.setOnClickListener(null);
        view2131296601 = null;
    }
}
