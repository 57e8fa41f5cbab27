/*
 * Shows a pluralised count of extra task items on a task card, after the base TaskItemViewHolder
 * has bound the shared card content.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class TaskItemExtraCountViewHolder extends TaskItemViewHolder {

    @BindView(R.id.task_item_extra_count_text)
    TextView mExtraCountItemsTextView;

    public TaskItemExtraCountViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem dataItem) {
        super.updateViewWithData(dataItem);

        TaskItemExtraCountViewModelProtocol taskItem = ((TaskItemExtraCountViewModelProtocol) dataItem.getData());
        // The count is passed twice, once to pick the plural form and once to fill its
        // placeholder, so in English a count of 3 picks the "other" form and shows 3.
        mExtraCountItemsTextView.setText(String.format(itemView.getContext().getResources().getQuantityString(R.plurals.task_item_extra_count, taskItem.getExtraItemsCount(), taskItem.getExtraItemsCount())));

    }
}
