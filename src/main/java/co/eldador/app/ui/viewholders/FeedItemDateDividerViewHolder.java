/*
 * Displays a date divider row in the feed. The bound item must be a DateDataModel, and its date is
 * formatted as month and day into the single text view.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.DateDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.DateUtils;

public class FeedItemDateDividerViewHolder extends RecyclerViewViewHolder {
    @BindView(R.id.feed_item_date_divider_date)
    TextView mDate;

    public FeedItemDateDividerViewHolder(View view) {
        super(view);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {
        // Unchecked cast, so any other item type fails here with ClassCastException.
        DateDataModel dateDataModel = (DateDataModel) data;

        mDate.setText(DateUtils.formatDateAsMonthDay(dateDataModel.getDate()));
    }
}
