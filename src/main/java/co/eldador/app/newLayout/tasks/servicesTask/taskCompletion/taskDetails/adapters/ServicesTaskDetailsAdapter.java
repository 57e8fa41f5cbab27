/*
 * Turns the task details data set into list rows, supplying a factory that inflates a layout and
 * wraps it in the matching view holder for each row kind.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.commonViewHolders.EmptySpaceViewHolder;
import co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.ServicesTaskDetailsDataSet;
import co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders.ServicesTaskDetailsAttachmentsViewHolder;
import co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders.ServicesTaskDetailsDescriptionViewHolder;
import co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders.ServicesTaskDetailsImagesContainerViewHolder;
import co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders.ServicesTaskDetailsTitleViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class ServicesTaskDetailsAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, ServicesTaskDetailsDataSet.Types> {
    /**
     * The fragment passes the controller's data set here, so rows the controller rebuilds show up
     * after notifyDataSetChanged.
     */
    public ServicesTaskDetailsAdapter(ServicesTaskDetailsDataSet aItemDataSet) {
        super(aItemDataSet, new TaskDetailsViewHolderFactory());
    }

    private static class TaskDetailsViewHolderFactory implements RecyclerViewItemAdapter.RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {

        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {
            View view;
            if (viewType == ServicesTaskDetailsDataSet.Types.Title.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.services_task_details_title, parent, false);
                return new ServicesTaskDetailsTitleViewHolder(view);
            }

            if (viewType == ServicesTaskDetailsDataSet.Types.Images.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.images_container, parent, false);
                return new ServicesTaskDetailsImagesContainerViewHolder(view);
            }

            if (viewType == ServicesTaskDetailsDataSet.Types.Description.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.services_task_details_description, parent, false);
                return new ServicesTaskDetailsDescriptionViewHolder(view);
            }

            if (viewType == ServicesTaskDetailsDataSet.Types.Attachments.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attachments_view, parent, false);

                return new ServicesTaskDetailsAttachmentsViewHolder(view);
            }

            // EmptySpace uses the shared list_empty_space layout and holder rather than a
            // details-specific one.
            if (viewType == ServicesTaskDetailsDataSet.Types.EmptySpace.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_empty_space, parent, false);
                return new EmptySpaceViewHolder(view);
            }


            // Any value outside the five Types ordinals fails loudly here instead of returning a
            // null holder.
            throw new IllegalStateException("Unknown viewType:" + viewType);
        }

    }
}
