/*
 * Shows announcement posts inside a nested list. setData wraps each
 * DashboardAnnouncementsPostViewModel in a DashboardRecyclerViewItem tagged POST_ITEM, and each
 * row binds by passing its item to a DashboardAnnouncementsPostViewHolder. The adapter works on
 * the list given to its constructor, not a copy, so setData and clear also change the caller's
 * list.
 */
package co.eldador.app.newLayout.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.eldador.app.R;
import co.eldador.app.newLayout.dashboard.viewholders.announcements.DashboardAnnouncementsPostViewHolder;
import co.eldador.app.newLayout.dashboard.viewholders.announcements.DashboardAnnouncementsPostViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import java.util.List;

public class DashboardAnnouncementsPostsContainerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the only row type: getItemViewType always returns it, and onCreateViewHolder ignores
     * viewType.
     */
    private static final int POST_ITEM = 2;

    private final List<RecyclerViewItem> mRecyclerViewItems;

    public DashboardAnnouncementsPostsContainerAdapter(List<RecyclerViewItem> recyclerViewItems) {
        mRecyclerViewItems = recyclerViewItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_announcements_post_item, parent, false);
        return new DashboardAnnouncementsPostViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only this holder type.
        DashboardAnnouncementsPostViewHolder dashboardAnnouncementsPostViewHolder = (DashboardAnnouncementsPostViewHolder) holder;
        dashboardAnnouncementsPostViewHolder.updateViewWithData(mRecyclerViewItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    public void setData(List<DashboardAnnouncementsPostViewModel> announcementsPostViewModels) {
        // A null list leaves the current posts in place, while an empty list clears them.
        if (announcementsPostViewModels == null) {
            return;
        }

        // Clearing first replaces the old posts instead of appending to them.
        clear();

        for (DashboardAnnouncementsPostViewModel announcementsPostViewModel : announcementsPostViewModels) {
            mRecyclerViewItems.add(new DashboardRecyclerViewItem(announcementsPostViewModel, POST_ITEM));
        }

        notifyDataSetChanged();
    }

    public void clear() {
        mRecyclerViewItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return POST_ITEM;
    }
}
