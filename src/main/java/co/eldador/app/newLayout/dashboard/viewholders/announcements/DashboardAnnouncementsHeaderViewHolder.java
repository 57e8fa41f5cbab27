package co.eldador.app.newLayout.dashboard.viewholders.announcements;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoLiveData;
import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.fokoud.models.Channel;
import co.eldador.app.network.broadcast.model.BroadcastBadgeResponse;
import co.eldador.app.network.dashboard.response.DashboardAnnouncementsResponse;
import co.eldador.app.newLayout.dashboard.event.DashboardNetworkRetryEvent;
import co.eldador.app.newLayout.dashboard.event.DashboardViewAllAnnouncementsClickEvent;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardViewHolder;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import de.greenrobot.event.EventBus;

public class DashboardAnnouncementsHeaderViewHolder extends DashboardViewHolder{

    @BindView(R.id.dashboard_announcements_badge)
    TextView mBadge;
    private Channel mChannel;

    private String mUnreadBroadcastId ;
    private LiveData mObservedData;
    private Observer mObserver;

    public DashboardAnnouncementsHeaderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected DashboardNetworkRetryEvent.Types getRetryEventType() {
        return DashboardNetworkRetryEvent.Types.DashboardAnnouncements;
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);
        DashboardAnnouncementsHeaderViewModelProtocol data = (DashboardAnnouncementsHeaderViewModelProtocol)item.getData();

        if (mObservedData != null) {
            mObservedData.removeObserver(mObserver);
        }
        if(FokoSession.getInstance().isBroadcastEnabled()){
            mObservedData = data.getDashboardBroadcastBadges();
            mObserver = (Observer<FokoLiveData<BroadcastBadgeResponse>>) (FokoLiveData<BroadcastBadgeResponse> liveData) -> {
                switch (liveData.mState) {
                    case LOADING:
                        showLoading();
                        break;
                    case READY:
                        showData();
                        mUnreadBroadcastId = data.getUnreadBroadcastId();
                        if (data.getBroadcastBadgeCount() > 0) {
                            mBadge.setText(String.valueOf(data.getBroadcastBadgeCount()));
                            mBadge.setVisibility(View.VISIBLE);
                        } else {
                            mBadge.setVisibility(View.GONE);
                        }
                        break;
                    case ERROR:
                        showErrorLayout(liveData.mError, FokoTypes.DashboardErrorType.DASHBOARD_ANNOUNCEMENTS);
                        break;
                }
            };
        }else{
            mObservedData = data.getDashboardAnnouncements();
            mObserver = (Observer<FokoLiveData<DashboardAnnouncementsResponse>>) (FokoLiveData<DashboardAnnouncementsResponse> liveData) -> {
                switch (liveData.mState) {
                    case LOADING:
                        showLoading();
                        break;
                    case READY:
                        showData();
                        mChannel = data.getDashboardAnnouncementChannel();
                        if (data.getBadgeCount() > 0) {
                            mBadge.setText(String.valueOf(data.getBadgeCount()));
                            mBadge.setVisibility(View.VISIBLE);
                        } else {
                            mBadge.setVisibility(View.GONE);
                        }
                        break;
                    case ERROR:
                        showErrorLayout(liveData.mError, FokoTypes.DashboardErrorType.DASHBOARD_ANNOUNCEMENTS);
                        break;
                }
            };
        }
        mObservedData.observe((LifecycleOwner)itemView.getContext(), mObserver);

    }

    @OnClick(R.id.dashboard_announcements_view_all)
    public void onViewAllClick() {
        if(FokoSession.getInstance().isBroadcastEnabled()){
            EventBus.getDefault().post(new DashboardViewAllAnnouncementsClickEvent(null,mUnreadBroadcastId!=null? mUnreadBroadcastId:"" ));
        }else{
            EventBus.getDefault().post(new DashboardViewAllAnnouncementsClickEvent(mChannel,""));
        }
    }
}
