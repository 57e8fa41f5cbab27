/*
 * Shows a task's numeric result as formatted text beneath the shared task-card content.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import java.text.DecimalFormat;

public class TaskItemNumericViewHolder extends TaskItemViewHolder {

    @BindView(R.id.task_item_numeric_text)
    TextView mTaskNumericText;

    public TaskItemNumericViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(final RecyclerViewItem dataItem) {
        super.updateViewWithData(dataItem);

        TaskItemNumericViewModelProtocol taskItem = ((TaskItemNumericViewModelProtocol) dataItem.getData());
        // The pattern "#.##" keeps at most two decimals and drops trailing zeros, and grouping
        // every three digits adds separators. So "1234.5" shows as 1,234.5 and "7.0" as 7, with
        // separators following the default locale.
        DecimalFormat doubleFormatter = new DecimalFormat("#.##");
        doubleFormatter.setGroupingUsed(true);
        doubleFormatter.setGroupingSize(3);
        String numericValue = taskItem.getTaskItemNumericValue();
        // Empty or null values show as blank. Any other text must parse as a double, or
        // parseDouble throws NumberFormatException.
        mTaskNumericText.setText(TextUtils.isEmpty(numericValue) ? "" : doubleFormatter.format(Double.parseDouble(numericValue)));
    }
}
