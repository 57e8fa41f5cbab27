/*
 * Feeds the pages of the dashboard broadcast announcements card: every position inflates the same
 * item layout and binds it with DashboardBroadcastAnnouncementsViewHolder. setData replaces the
 * list contents with one item per view model and redraws everything, while a null list leaves the
 * current pages untouched. The list passed to the constructor is the one that gets changed, so its
 * owner sees the changes too.
 */
package co.eldador.app.newLayout.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.eldador.app.R;
import co.eldador.app.newLayout.dashboard.viewholders.announcements.broadcast.DashboardBroadcastAnnouncementsViewHolder;
import co.eldador.app.newLayout.dashboard.viewholders.announcements.broadcast.DashboardBroadcastAnnouncementsViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import java.util.List;

/**
 * Inner adapter for the broadcast announcements card, one page per broadcast message.
 */
public class DashboardBroadcastAnnouncementsContainerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * This is the only view type, so onCreateViewHolder ignores viewType.
	 */
	private static final int BROADCAST_ITEM = 1;

	private final List<RecyclerViewItem> mRecyclerViewItems;

	public DashboardBroadcastAnnouncementsContainerAdapter(List<RecyclerViewItem> recyclerViewItems) {
		mRecyclerViewItems = recyclerViewItems;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_broadcast_announcements_item, parent, false);
		return new DashboardBroadcastAnnouncementsViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((DashboardBroadcastAnnouncementsViewHolder) holder).updateViewWithData(mRecyclerViewItems.get(position));
	}

	@Override
	public int getItemCount() {
		return mRecyclerViewItems.size();
	}

	public void setData(List<DashboardBroadcastAnnouncementsViewModel> broadcastViewModels) {
		if (broadcastViewModels == null) {
			return;
		}
		// Example: with 2 current items and 3 view models, the list ends with 3 items, and an
		// empty list of view models clears all pages.
		mRecyclerViewItems.clear();
		for (DashboardBroadcastAnnouncementsViewModel viewModel : broadcastViewModels) {
			mRecyclerViewItems.add(new DashboardRecyclerViewItem(viewModel, BROADCAST_ITEM));
		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		return BROADCAST_ITEM;
	}
}
