/*
 * Task item row that binds a status text view but adds no behavior of its own, since updating
 * defers entirely to the task item base holder.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class TaskItemActionViewHolder extends TaskItemViewHolder {

    @BindView(R.id.task_action_result)
    TextView mTaskStatus;

    public TaskItemActionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem model) {
        super.updateViewWithData(model);
    }
}
