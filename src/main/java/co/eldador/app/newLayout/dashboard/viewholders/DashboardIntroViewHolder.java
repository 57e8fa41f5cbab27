/*
 * Shows the dashboard welcome header and switches between loading, content and error states as the
 * dashboard information live data changes. Each bind detaches the observer left from an earlier
 * bind. It then observes the new model with the item view's context as lifecycle owner,
 * remembering both so the next bind can detach them. The observer rereads the welcome message from
 * the model and reapplies the branding colors on every emission.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import co.eldador.app.FokoLiveData;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.newLayout.dashboard.event.DashboardNetworkRetryEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class DashboardIntroViewHolder extends DashboardViewHolder {
    @BindView(R.id.dashboard_main_layout)
    ConstraintLayout mMainLayout;
    @BindView(R.id.dashboard_welcome_message)
    TextView mDashboardWelcomeMessage;

    private DashboardIntroModelProtocol mObservedModel;
    private Observer mDashboardInfoObserver;

    public DashboardIntroViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected DashboardNetworkRetryEvent.Types getRetryEventType() {
        return DashboardNetworkRetryEvent.Types.DashboardIntro;
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);
        DashboardIntroModelProtocol dashboardIntroModel = (DashboardIntroModelProtocol) recyclerViewItem.getData();

        // A recycled holder may still observe the previous model. Without this, emissions for an
        // earlier item would keep rewriting this row.
        if (mObservedModel != null && mDashboardInfoObserver != null) {
            mObservedModel.getDashboardInformationResponse().removeObserver(mDashboardInfoObserver);
        }

        // get dashboard Intro information
        Observer dashboardInfoObserver = (Observer<FokoLiveData>) dashboardInfoData -> {
            // Set welcome message
            mDashboardWelcomeMessage.setText(dashboardIntroModel.getDashboardWelcomeMessage());

            //set colors
            Context context = itemView.getContext();
            BrandingHelper.setTextViewTextColor(context,
                    mDashboardWelcomeMessage,
                    FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
            BrandingHelper.setViewBackground(context,
                    mMainLayout,
                    R.drawable.wfs_gradient_nav_bar);

            // States not listed here leave the current layout unchanged.
            switch (dashboardInfoData.mState) {
                case LOADING:
                    showLoading();
                    break;
                case READY:
                    showData();
                    break;
                case ERROR:
                    showErrorLayout(dashboardInfoData.mError, FokoTypes.DashboardErrorType.DASHBOARD_INFORMATION);
                    break;
            }
        };

        // The item view's context must be a LifecycleOwner or this cast fails. LiveData delivers
        // the current value, if there is one, once the owner is at least started.
        dashboardIntroModel.getDashboardInformationResponse().observe((LifecycleOwner) itemView.getContext(), dashboardInfoObserver);
        mObservedModel = dashboardIntroModel;
        mDashboardInfoObserver = dashboardInfoObserver;
    }
}
