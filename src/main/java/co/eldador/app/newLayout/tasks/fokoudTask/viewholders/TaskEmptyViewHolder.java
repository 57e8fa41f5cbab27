/*
 * Shows one of two empty-state messages for a task list: the view model's archived flag picks the
 * archived text or the general one and hides the other, so exactly one of the two is visible after
 * each bind.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class TaskEmptyViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.task_empty)
    TextView mTaskEmpty;

    @BindView(R.id.task_archived_empty)
    TextView mTaskArchivedEmpty;

    public TaskEmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);
        TaskEmptyViewModelProtocol data = (TaskEmptyViewModelProtocol) item.getData();

        // Both branches set both views, since a recycled holder can still carry the visibility
        // from its previous bind.
        if (data.isArchivedTaskList()){
            mTaskEmpty.setVisibility(View.GONE);
            mTaskArchivedEmpty.setVisibility(View.VISIBLE);
        } else{
            mTaskEmpty.setVisibility(View.VISIBLE);
            mTaskArchivedEmpty.setVisibility(View.GONE);
        }
    }
}
