/*
 * Binds one picker row and reports taps on it. updateViewWithData casts the item's data to the
 * view-model interface, shows its name and toggles the check icon. A click on the row posts a
 * PickerViewItemSelectedEvent with that name on the default EventBus. The click handler reads the
 * view model saved by the last bind, so updateViewWithData must run before any click.
 */
package co.eldador.app.newLayout.ui.pickerView.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.newLayout.ui.pickerView.event.PickerViewItemSelectedEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import de.greenrobot.event.EventBus;

public class PickerViewItemViewHolder extends RecyclerViewViewHolder {
    @BindView(R.id.picker_view_item)
    TextView mPickerViewItemName;
    @BindView(R.id.picker_view_check_icon)
    ImageView mPickerViewCheckIcon;
    private PickerViewItemViewModelProtocol mViewModelProtocol;

    public PickerViewItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);

        // The cast throws ClassCastException unless the item's data implements
        // PickerViewItemViewModelProtocol.
        mViewModelProtocol = (PickerViewItemViewModelProtocol) item.getData();
        mPickerViewItemName.setText(mViewModelProtocol.getItemName());

        if (mViewModelProtocol.isSelectedItem()) {
            mPickerViewCheckIcon.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE also frees the icon's space in the row.
            mPickerViewCheckIcon.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.main_layout)
    public void onItemSelected() {
        EventBus.getDefault().post(new PickerViewItemSelectedEvent(mViewModelProtocol.getItemName()));
    }
}
