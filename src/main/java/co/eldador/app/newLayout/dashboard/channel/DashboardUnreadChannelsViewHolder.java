package co.eldador.app.newLayout.dashboard.channel;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import co.eldador.app.FokoLiveData;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.network.dashboard.response.DashboardUnreadItemsResponse;
import co.eldador.app.newLayout.dashboard.event.DashboardNetworkRetryEvent;
import co.eldador.app.newLayout.dashboard.event.DashboardUnreadChannelClickEvent;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardViewHolder;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import de.greenrobot.event.EventBus;

/**
 * Unread card for channels: the number of channels with unread posts. A tap opens the channels
 * tab. The row's data is the unread-items LiveData the dashboard fills.
 */
public class DashboardUnreadChannelsViewHolder extends DashboardViewHolder {

	protected final TextView mTitle;
	protected final TextView mCount;
	private MutableLiveData<FokoLiveData<DashboardUnreadItemsResponse>> mObservedData;
	private Observer<FokoLiveData<DashboardUnreadItemsResponse>> mObserver;

	public DashboardUnreadChannelsViewHolder(View itemView) {
		super(itemView);
		mTitle = itemView.findViewById(R.id.dashboard_unread_items_title);
		mCount = itemView.findViewById(R.id.dashboard_unread_items_count);
		itemView.findViewById(R.id.dashboard_child_layout).setOnClickListener(v -> onItemClick());
	}

	@Override
	protected DashboardNetworkRetryEvent.Types getRetryEventType() {
		return DashboardNetworkRetryEvent.Types.DashboardUnreadChannel;
	}

	protected FokoTypes.DashboardErrorType getErrorType() {
		return FokoTypes.DashboardErrorType.DASHBOARD_INFORMATION;
	}

	protected void onItemClick() {
		EventBus.getDefault().post(new DashboardUnreadChannelClickEvent());
	}

	protected void showCount(DashboardUnreadItemsResponse response) {
		mTitle.setText(R.string.dashboard_unread_channels);
		Integer count = response.getChannelCount();
		mCount.setText(String.valueOf(count != null ? count : 0));
	}

	@Override
	@SuppressWarnings("unchecked")
	public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
		super.updateViewWithData(recyclerViewItem);
		MutableLiveData<FokoLiveData<DashboardUnreadItemsResponse>> data = (MutableLiveData<FokoLiveData<DashboardUnreadItemsResponse>>) recyclerViewItem.getData();
		if (mObservedData != null && mObserver != null) {
			mObservedData.removeObserver(mObserver);
		}
		mObservedData = data;
		mObserver = liveData -> {
			switch (liveData.mState) {
				case LOADING:
					showLoading();
					break;
				case READY:
					showCount(liveData.mData);
					showData();
					break;
				case ERROR:
					showErrorLayout(liveData.mError, getErrorType());
					break;
			}
		};
		data.observe((LifecycleOwner) itemView.getContext(), mObserver);
	}
}
