/*
 * Shows a free-text description under the image: each bind casts the item's data to
 * SoloImageDescriptionViewModelProtocol and copies its text into the bound TextView.
 */
package co.eldador.app.newLayout.soloAlbumView.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class SoloImageDescriptionViewHolder extends RecyclerViewViewHolder {
    @BindView(R.id.solo_image_view_description)
    TextView mDescription;
    public SoloImageDescriptionViewHolder(View v) {
        super(v);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);
        // getDescription is called on the data directly, so the item's data must be non-null here.
        SoloImageDescriptionViewModelProtocol viewModel = (SoloImageDescriptionViewModelProtocol)recyclerViewItem.getData();
        mDescription.setText(viewModel.getDescription());
    }
}
