package co.eldador.app.newLayout.dashboard.viewholders;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoLiveData;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.newLayout.dashboard.event.DashboardNetworkRetryEvent;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import de.greenrobot.event.EventBus;

public abstract class DashboardViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.loading_layout)
    ConstraintLayout mDashboardLoadingLayout;
    @BindView(R.id.dashboard_child_layout)
    ConstraintLayout mDashboardDataLayout;
    @BindView(R.id.network_error_layout)
    ConstraintLayout mNetworkErrorLayout;
    @BindView(R.id.dashboard_network_error_title)
    TextView mNetworkErrorTitle;
    @BindView(R.id.dashboard_network_error_message)
    TextView mNetworkErrorMessage;
    @BindView(R.id.dashboard_network_error_response_code)
    TextView mNetworkErrorResponseCode;
    @BindView(R.id.dashboard_network_error_response_message)
    TextView mNetworkErrorResponseMessage;

    public DashboardViewHolder(View itemView) {
        super(itemView);
    }

    public void showLoading() {
        mNetworkErrorLayout.setVisibility(View.GONE);
        mDashboardDataLayout.setVisibility(View.GONE);
        mDashboardLoadingLayout.setVisibility(View.VISIBLE);
    }

    public void showData() {
        mNetworkErrorLayout.setVisibility(View.GONE);
        mDashboardLoadingLayout.setVisibility(View.GONE);
        mDashboardDataLayout.setVisibility(View.VISIBLE);
    }

    public void showErrorLayout(FokoLiveData.ErrorData error, FokoTypes.DashboardErrorType dashboardErrorType) {
        mDashboardDataLayout.setVisibility(View.GONE);
        mDashboardLoadingLayout.setVisibility(View.GONE);
        mNetworkErrorTitle.setText(itemView.getContext().getResources().getString(R.string.dashboard_network_error_title, error.mErrorType));
        mNetworkErrorMessage.setText(itemView.getContext().getResources().getString(R.string.error_connection_message, dashboardErrorType));
        mNetworkErrorResponseCode.setText(Html.fromHtml(itemView.getContext().getResources().getString(R.string.dashboard_network_error_response_code, error.mErrorCode)));
        mNetworkErrorResponseMessage.setText(Html.fromHtml(itemView.getContext().getResources().getString(R.string.dashboard_network_error_response_message, error.mErrorMessage)));
        mNetworkErrorMessage.setText(Html.fromHtml(itemView.getContext().getResources().getString(R.string.error_connection_message, dashboardErrorType.toString())));
        mNetworkErrorLayout.setVisibility(View.VISIBLE);
    }

    protected abstract DashboardNetworkRetryEvent.Types getRetryEventType();

    @OnClick(R.id.dashboard_network_error_retry_button)
    public void OnRetryButtonClick() {
        EventBus.getDefault().post(new DashboardNetworkRetryEvent(getRetryEventType()));
    }
}
