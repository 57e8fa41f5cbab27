/*
 * Shows a broadcast card row with its viewer count, and opens the viewer list when the count or
 * its icon is tapped. updateViewWithData reads the row data as a
 * BroadcastFeedItemActionbarViewModelProtocol, fills in the count text and keeps the
 * BroadcastMessage. The click handler later reads that message's broadcast id and viewer count.
 */
package co.eldador.app.newLayout.broadcast.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchViewerListCommand;
import co.eldador.app.network.broadcast.model.BroadcastMessage;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class BroadcastFeedItemActionbarViewHolder extends BroadcastCardViewHolder {

    @BindView(R.id.broadcast_viewers_count)
    TextView mBroadcastViewerCount;

    private BroadcastMessage mBroadcastMessage;

    public BroadcastFeedItemActionbarViewHolder(View itemView) {
        super(itemView);
        // A new holder starts blank, in the same state a recycled one gets.
        prepareForReuse();
    }

    @Override
    public void prepareForReuse() {
        super.prepareForReuse();
        mBroadcastViewerCount.setText("");
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);
        BroadcastFeedItemActionbarViewModelProtocol viewModel =
                (BroadcastFeedItemActionbarViewModelProtocol) item.getData();
        mBroadcastViewerCount.setText(viewModel.getBroadcastViewerCount(itemView.getContext()));
        mBroadcastMessage = viewModel.getBroadcastMessage();
    }

    @OnClick({R.id.broadcast_viewers_count, R.id.broadcast_icon_viewers})
    public void onBroadcastActionbarClicked() {
        // The item view's context is cast to FragmentActivity, so the row must be shown inside
        // one.
        Invoker.storeAndExecute(new LaunchViewerListCommand((FragmentActivity) itemView.getContext(),
                mBroadcastMessage.getBroadcastId(), mBroadcastMessage.getViewerCount()));
    }
}
