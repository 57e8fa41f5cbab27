/*
 * Shows a task step's number and description, plus an optional label for steps that are not
 * required, all read from the item's data on each update.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class TaskItemDescriptionViewHolder extends TaskItemViewHolder {

    @BindView(R.id.task_item_description)
    TextView mTaskDescriptionView;

    @BindView(R.id.task_item_index)
    TextView mTaskIndexView;

    @BindView(R.id.task_item_optional)
    TextView mTaskOptionalView;

    public TaskItemDescriptionViewHolder(View itemView) {
        super(itemView);
        // Starts a new holder with the index and description texts already cleared.
        prepareForReuse();
    }

    @Override
    public void prepareForReuse() {
        super.prepareForReuse();
        mTaskIndexView.setText("");
        mTaskDescriptionView.setText("");
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem)
    {
        super.updateViewWithData(recyclerViewItem);

        TaskItemDescriptionViewModelProtocol data = (TaskItemDescriptionViewModelProtocol) recyclerViewItem.getData();

        int itemIndex = data.getTaskItemIndex();
        // The number is already one-based, so the first step shows "1".
        mTaskIndexView.setText(String.valueOf(itemIndex));
        mTaskDescriptionView.setText(data.getTaskDescriptionText());
        // For required steps the optional label is both emptied and hidden, so it takes no space
        // in the row.
        mTaskOptionalView.setText(data.isOptionalTask() ? itemView.getContext().getResources().getString(R.string.task_item_optional) : "");
        mTaskOptionalView.setVisibility(data.isOptionalTask() ? View.VISIBLE : View.GONE);
    }

}
