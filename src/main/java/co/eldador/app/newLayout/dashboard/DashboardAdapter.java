/*
 * Builds the dashboard's list rows. DashboardAdapter hands its DashboardDataSet and a private
 * factory to RecyclerViewItemAdapter. The factory turns each view type into an inflated layout
 * plus a matching view holder. View types are compared against DashboardDataSet.Types ordinals, so
 * each row type needs a branch here. Several types share a layout or a holder, and the unread
 * header and divider rows get the plain RecyclerViewViewHolder.
 */
package co.eldador.app.newLayout.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.dashboard.channel.DashboardUnreadChannelsViewHolder;
import co.eldador.app.newLayout.dashboard.channel.DashboardUnreadDMsViewHolder;
import co.eldador.app.newLayout.dashboard.doc.DashboardLatestDocHeaderViewHolder;
import co.eldador.app.newLayout.dashboard.doc.DashboardLatestDocsContainerViewHolder;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardAssigneeTaskCountViewHolder;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardAssigneeTasksViewHolder;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardIntroViewHolder;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerAssigneePastDueViewHolder;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerTaskCountViewHolder;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerTaskViewHolder;
import co.eldador.app.newLayout.dashboard.viewholders.announcements.DashboardAnnouncementsHeaderViewHolder;
import co.eldador.app.newLayout.dashboard.viewholders.announcements.DashboardAnnouncementsPostsContainerViewHolder;
import co.eldador.app.newLayout.dashboard.viewholders.announcements.broadcast.DashboardBroadcastAnnouncementsContainerViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

class DashboardAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, DashboardDataSet.Types> {

    DashboardAdapter(DashboardDataSet dataSet) {
        // The factory holds no state, so one instance per adapter serves every view type.
        super(dataSet, new DashboardViewHolderFactory());
    }

    /**
     * Being static, it keeps no reference to the adapter.
     */
    private static class DashboardViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {

        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {
            View view;
            // Matching on ordinal ties each viewType int to a constant's position in
            // DashboardDataSet.Types, not to a fixed number.
            if (viewType == DashboardDataSet.Types.DashboardIntro.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_intro, parent, false);
                return new DashboardIntroViewHolder(view);
            } else if (viewType == DashboardDataSet.Types.DashboardAnnouncementsHeader.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_announcements_header, parent, false);
                return new DashboardAnnouncementsHeaderViewHolder(view);
            } else if (viewType == DashboardDataSet.Types.DashboardAnnouncementPostContainer.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_announcements_posts_container, parent, false);
                return new DashboardAnnouncementsPostsContainerViewHolder(view);
            } else if (viewType == DashboardDataSet.Types.DashboardBroadcastAnnouncementContainer.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_broadcast_announcements_container, parent, false);
                return new DashboardBroadcastAnnouncementsContainerViewHolder(view);
            } else if (viewType == DashboardDataSet.Types.DashboardUnreadHeader.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_unread_header, parent, false);
                // The unread header uses the base RecyclerViewViewHolder rather than a dedicated
                // subclass.
                return new RecyclerViewViewHolder(view);
            } else if (viewType == DashboardDataSet.Types.DashboardUnreadChannel.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_unread_items, parent, false);
                // Channels and DMs inflate the same dashboard_unread_items layout but bind through
                // different holders.
                return new DashboardUnreadChannelsViewHolder(view);
            } else if (viewType == DashboardDataSet.Types.DashboardUnreadDM.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_unread_items, parent, false);
                return new DashboardUnreadDMsViewHolder(view);
            } else if (viewType == DashboardDataSet.Types.DashboardLatestDocHeader.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_latest_doc_header, parent, false);
                return new DashboardLatestDocHeaderViewHolder(view);
            } else if (viewType == DashboardDataSet.Types.DashboardLatestDocsContainer.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_latest_doc_container, parent, false);
                return new DashboardLatestDocsContainerViewHolder(view);
            } else if (viewType == DashboardDataSet.Types.DashboardAssigneeTaskCount.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_assignee_task_count, parent, false);
                return new DashboardAssigneeTaskCountViewHolder(view);
            } else if (viewType == DashboardDataSet.Types.DashboardAssigneeTask.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_task_item, parent, false);
                // Assignee task rows, past-due reviewer rows and the other reviewer task rows all
                // reuse dashboard_task_item; only the holder differs.
                return new DashboardAssigneeTasksViewHolder(view);
            } else if (viewType == DashboardDataSet.Types.DashboardReviewerTaskCount.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_reviewer_task_count, parent, false);
                return new DashboardReviewerTaskCountViewHolder(view);
            } else if (viewType == DashboardDataSet.Types.DashboardReviewerAssigneePastDue.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_task_item, parent, false);
                return new DashboardReviewerAssigneePastDueViewHolder(view);
            } else if (viewType == DashboardDataSet.Types.DashboardReviewerDueTodayTask.ordinal()
                    || viewType == DashboardDataSet.Types.DashboardReviewerOngoingTask.ordinal()) {
                // Due-today and ongoing reviewer rows share one holder type, so any difference
                // between them must come from the item data.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_task_item, parent, false);
                return new DashboardReviewerTaskViewHolder(view);
            } else if (viewType == DashboardDataSet.Types.DashboardWidgetDivider.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_widget_divider, parent, false);
                // Divider rows use the base holder, like the unread header.
                return new RecyclerViewViewHolder(view);
            } else {
                // A type with no branch fails here. Adding a constant to DashboardDataSet.Types
                // therefore also needs a branch in this chain.
                throw new IllegalStateException("Unknown viewType:" + viewType);
            }
        }
    }
}
