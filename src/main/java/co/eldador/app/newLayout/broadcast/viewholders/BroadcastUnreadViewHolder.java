package co.eldador.app.newLayout.broadcast.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class BroadcastUnreadViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.unreadIndicator)
    TextView mUnreadIndicator;

    public BroadcastUnreadViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);

        mUnreadIndicator.setText(itemView.getContext().getString(R.string.broadcast_unread_banner));
    }
}
