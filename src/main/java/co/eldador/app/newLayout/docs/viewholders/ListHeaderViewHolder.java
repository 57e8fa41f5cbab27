/*
 * Renders a list header with a title and a display toggle. The toggle's icon reflects the current
 * mode, and its visibility depends on whether toggling is allowed. A tap posts
 * ListHeaderViewDidToggleModeEvent on the default EventBus.
 */
package co.eldador.app.newLayout.docs.viewholders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.newLayout.docs.events.ListHeaderViewDidToggleModeEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import de.greenrobot.event.EventBus;

public class ListHeaderViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.display_toggle) ImageButton mToggle;

    public ListHeaderViewHolder(View view) {
        super(view);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {
        // The cast throws ClassCastException for any other payload type.
        ListHeaderViewModelProtocol viewModel = (ListHeaderViewModelProtocol) data.getData();

        mTitle.setText(viewModel.getTitle());
        // The icon shows the opposite of the current mode: list mode shows the grid icon, and grid
        // mode shows the list icon.
        mToggle.setImageResource(viewModel.isListMode() ? R.drawable.ic_nav_grid_view : R.drawable.ic_nav_list_view);
        mToggle.setVisibility(viewModel.canToggleMode() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.display_toggle)
    public void onDisplayToggleClick() {
        // The event carries no mode, so a receiver must track the current state itself.
        EventBus.getDefault().post(new ListHeaderViewDidToggleModeEvent());
    }
}
