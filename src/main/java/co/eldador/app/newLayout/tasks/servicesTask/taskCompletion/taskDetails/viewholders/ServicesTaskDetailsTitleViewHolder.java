/*
 * Shows a task's title in one list row: the row item's data supplies the text through the title
 * protocol, and the bound TextView displays it.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class ServicesTaskDetailsTitleViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.task_details_title) TextView mTaskTitle;

    public ServicesTaskDetailsTitleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);

        // The cast assumes the row item's data implements
        // ServicesTaskDetailsTitleViewModelProtocol, and any other type throws ClassCastException
        // here.
        ServicesTaskDetailsTitleViewModelProtocol viewModel = (ServicesTaskDetailsTitleViewModelProtocol) recyclerViewItem.getData();
        mTaskTitle.setText(viewModel.getTaskTitle());
    }

}
