/*
 * Adapter for the services task list. The data set supplies items tagged with
 * ServicesTaskListDataSetProtocol.Types, and a private factory turns the integer view type into a
 * view holder. Each of the four enum values has its own row layout. Empty, Header and TaskItem get
 * dedicated holder classes, while Divider gets the plain base holder.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.viewHolders.ServicesTaskEmptyViewHolder;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.viewHolders.ServicesTaskListHeaderViewHolder;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.viewHolders.ServicesTaskListItemViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

class ServicesTaskListAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, ServicesTaskListDataSetProtocol.Types> {

    ServicesTaskListAdapter(ServicesTaskListDataSetProtocol dataSet) {
        // The factory holds no state, so a new instance per adapter costs nothing and shares
        // nothing between adapters.
        super(dataSet, new ServicesTaskListViewHolderFactory());
    }

    private static class ServicesTaskListViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {

        @Override
        public RecyclerViewViewHolder create(final ViewGroup parent, int viewType) {
            // View types are matched against enum ordinals: Empty is 0, Header 1, TaskItem 2 and
            // Divider 3. Reordering the enum therefore changes these numbers.
            if (viewType == ServicesTaskListDataSetProtocol.Types.Empty.ordinal()) {
                // Passing parent with attachToRoot false gives the row its RecyclerView layout
                // params without adding it; the RecyclerView attaches it later.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_empty, parent, /* attachToRoot= */ false);
                return new ServicesTaskEmptyViewHolder(view);

            } else if (viewType == ServicesTaskListDataSetProtocol.Types.Header.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_header, parent, /* attachToRoot= */ false);
                return new ServicesTaskListHeaderViewHolder(view);

            } else if (viewType == ServicesTaskListDataSetProtocol.Types.TaskItem.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_item, parent, /* attachToRoot= */ false);
                return new ServicesTaskListItemViewHolder(view);

            } else if (viewType == ServicesTaskListDataSetProtocol.Types.Divider.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_divider, parent, /* attachToRoot= */ false);
                // Dividers use the base RecyclerViewViewHolder directly, with no subclass.
                return new RecyclerViewViewHolder(view);

            } else {
                // Any value outside the four ordinals fails here, instead of returning a null
                // holder to the RecyclerView.
                throw new IllegalStateException("Unknown viewType:" + viewType);
            }
        }
    }
}
