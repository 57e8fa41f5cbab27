/*
 * Shows a broadcast card header: department, posting time, urgency label, expiry text and title.
 * All of them arrive as ready strings from a BroadcastFeedItemHeaderViewModelProtocol. Tapping any
 * of those five views posts a BroadcastFeedItemClickEvent on the default EventBus, carrying the
 * message kept at bind time.
 */
package co.eldador.app.newLayout.broadcast.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.network.broadcast.model.BroadcastMessage;
import co.eldador.app.newLayout.broadcast.events.BroadcastFeedItemClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import de.greenrobot.event.EventBus;

public class BroadcastFeedItemHeaderViewHolder extends BroadcastCardViewHolder {

    @BindView(R.id.broadcast_feed_department_name)
    TextView mBroadcastDepartName;
    @BindView(R.id.broadcast_feed_date)
    TextView mBroadcastDate;
    @BindView(R.id.broadcast_feed_urgency)
    TextView mBroadcastUrgency;
    @BindView(R.id.broadcast_feed_expires)
    TextView mBroadcastExpire;
    @BindView(R.id.broadcast_feed_title)
    TextView mBroadcastTitle;

    private BroadcastMessage mBroadcastMessage;

    public BroadcastFeedItemHeaderViewHolder(View itemView) {
        super(itemView);
        // Starts every text empty, matching the state of a recycled holder.
        prepareForReuse();
    }

    @Override
    public void prepareForReuse() {
        super.prepareForReuse();
        mBroadcastDepartName.setText("");
        mBroadcastDate.setText("");
        mBroadcastUrgency.setText("");
        mBroadcastExpire.setText("");
        mBroadcastTitle.setText("");
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);
        BroadcastFeedItemHeaderViewModelProtocol viewModel = (BroadcastFeedItemHeaderViewModelProtocol) item.getData();
        mBroadcastDepartName.setText(viewModel.getBroadcastDepartmentName());
        mBroadcastMessage = viewModel.getBroadcastMessage();
        mBroadcastDate.setText(viewModel.getBroadcastDate());
        mBroadcastUrgency.setText(viewModel.getBroadcastUrgency());
        // The urgency label's background is picked from the priority: urgent or normal.
        mBroadcastUrgency.setBackgroundResource(viewModel.getBroadcastExpiresBackground());
        // The expiry text needs the context to read its string resource; without one the view
        // model returns an empty string.
        mBroadcastExpire.setText(viewModel.getBroadcastExpiresDate(itemView.getContext()));
        mBroadcastTitle.setText(viewModel.getBroadcastTitle());
    }

    /**
     * All five header views share this handler, so the whole header acts as one tap target.
     */
    @OnClick({R.id.broadcast_feed_department_name, R.id.broadcast_feed_date, R.id.broadcast_feed_urgency, R.id.broadcast_feed_expires,
            R.id.broadcast_feed_title})
    public void onBroadcastHeaderClicked() {
        EventBus.getDefault().post(new BroadcastFeedItemClickEvent(mBroadcastMessage));
    }
}
