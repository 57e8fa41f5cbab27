/*
 * Binds the empty-state row. When the row's view model reports an archived list it shows the
 * archived-list message and hides the general one; otherwise it does the reverse.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.viewHolders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class ServicesTaskEmptyViewHolder extends RecyclerViewViewHolder {
    @BindView(R.id.task_empty)
    TextView mTaskEmpty;

    @BindView(R.id.task_archived_empty)
    TextView mTaskArchivedEmpty;

    public ServicesTaskEmptyViewHolder(View v) {
        super(v);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);
        // The cast expects the row data to be a ServicesTaskEmptyViewModelProtocol, as the
        // scheduled data set supplies for its Empty rows; any other data throws
        // ClassCastException.
        ServicesTaskEmptyViewModelProtocol viewModelProtocol = (ServicesTaskEmptyViewModelProtocol) item.getData();

        // Both views are set on every bind because a recycled holder keeps whatever visibility the
        // previous row left behind.
        if (viewModelProtocol.isArchivedTaskList()) {
            mTaskEmpty.setVisibility(View.GONE);
            mTaskArchivedEmpty.setVisibility(View.VISIBLE);
        } else {
            mTaskEmpty.setVisibility(View.VISIBLE);
            mTaskArchivedEmpty.setVisibility(View.GONE);
        }
    }
}
