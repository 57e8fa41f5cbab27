/*
 * Shows the responder total as a pluralised line of text, reading the number from the row item's
 * count data.
 */
package co.eldador.app.newLayout.poll.responders.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class PollRespondersCountViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.poll_responders_list_item_count_text)
    TextView textRespondersCount;

    /**
     * Context from the list's parent, kept to reach resources when binding.
     */
    private final Context mContext;

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        PollRespondersCountProtocol pollRespondersCountProtocol = (PollRespondersCountProtocol) recyclerViewItem.getData();

        int respondersCount = pollRespondersCountProtocol.getRespondersCount();
        // getQuantityString picks the plural form by the device locale's rules and also formats
        // the count into it; in English a count of 1 selects the singular form and 5 the plural.
        textRespondersCount.setText(
                mContext.getResources().getQuantityString(R.plurals.plurals_responders, respondersCount, respondersCount));
    }

    public PollRespondersCountViewHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = context;
    }
}
