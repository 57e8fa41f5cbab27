/*
 * Turns each row type of the review-assignee list into a view holder. The adapter hands its data
 * set and a private factory to RecyclerViewItemAdapter, and the factory inflates one layout per
 * Types constant. Header, Item and Place rows get their own holder classes. Divider rows use the
 * plain RecyclerViewViewHolder over the shared task divider layout.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.assigneeList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.assigneeList.viewholders.ServicesTaskReviewAssigneeHeaderViewHolder;
import co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.assigneeList.viewholders.ServicesTaskReviewAssigneeItemViewHolder;
import co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.assigneeList.viewholders.ServicesTaskReviewAssigneePlaceViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class ServicesTaskReviewAssigneeListAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, ServicesTaskReviewAssigneeListDataSet.Types> {

    /**
     * The data set passed in is the one the model controller rebuilds after each page, so this
     * adapter stays in use for the fragment's lifetime.
     */
    public ServicesTaskReviewAssigneeListAdapter(ServicesTaskReviewAssigneeListDataSet itemDataSetFactory) {

        super(itemDataSetFactory, new ServicesTaskReviewAssigneeViewHolderFactory());
    }

    private static class ServicesTaskReviewAssigneeViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {
        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {

            // viewType is compared with the ordinal of each Types constant, so reordering the enum
            // changes which number maps to which layout. Every branch inflates with attachToRoot
            // false because RecyclerView attaches the row view itself.
            if (viewType == ServicesTaskReviewAssigneeListDataSet.Types.Header.ordinal()) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.services_task_review_assignee_list_header, parent, false);
                return new ServicesTaskReviewAssigneeHeaderViewHolder(itemView);
            } else if (viewType == ServicesTaskReviewAssigneeListDataSet.Types.Item.ordinal()) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.services_task_review_assignee_list_item, parent, false);
                return new ServicesTaskReviewAssigneeItemViewHolder(itemView);
            } else if (viewType == ServicesTaskReviewAssigneeListDataSet.Types.Place.ordinal()) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.services_task_review_assignee_place, parent, false);
                return new ServicesTaskReviewAssigneePlaceViewHolder(itemView);
            } else if (viewType == ServicesTaskReviewAssigneeListDataSet.Types.Divider.ordinal()) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_divider, parent, false);
                return new RecyclerViewViewHolder(itemView);
            }

            // Any value that is not the ordinal of one of the four constants ends up here, so
            // adding a Types constant without a matching branch fails when the row is created.
            throw new IllegalStateException("Unknown viewType:" + viewType);
        }
    }
}
