package co.eldador.app.newLayout.dashboard.channel;

import android.view.View;

import co.eldador.app.R;
import co.eldador.app.network.dashboard.response.DashboardUnreadItemsResponse;
import co.eldador.app.newLayout.dashboard.event.DashboardNetworkRetryEvent;

/**
 * Unread card for direct messages: the number of people with unread messages ("99+" style when
 * the server says the count is over its limit).
 */
public class DashboardUnreadDMsViewHolder extends DashboardUnreadChannelsViewHolder {

	public DashboardUnreadDMsViewHolder(View itemView) {
		super(itemView);
	}

	@Override
	protected DashboardNetworkRetryEvent.Types getRetryEventType() {
		return DashboardNetworkRetryEvent.Types.DashboardUnreadDms;
	}

	@Override
	protected void showCount(DashboardUnreadItemsResponse response) {
		mTitle.setText(R.string.dashboard_unread_dms);
		Integer count = response.getUserCount();
		String text = String.valueOf(count != null ? count : 0);
		if (Boolean.TRUE.equals(response.getUserCountOverLimit())) {
			text += "+";
		}
		mCount.setText(text);
	}
}
