/*
 * Shows the place name and a note icon under the image. Each bind sets the visibility of both
 * views from the item's data. Tapping the note posts a SoloImageViewNoteClickedEvent on the
 * default EventBus for any subscriber. The icon only signals that a description exists; the
 * description text is not shown here.
 */
package co.eldador.app.newLayout.soloAlbumView.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.newLayout.soloAlbumView.events.SoloImageViewNoteClickedEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import de.greenrobot.event.EventBus;

public class SoloImageLocationViewHolder extends RecyclerViewViewHolder {
    @BindView(R.id.solo_image_view_location)
    TextView mLocation;

    @BindView(R.id.solo_image_view_note)
    ImageView mNote;

    public SoloImageLocationViewHolder(View v) {
        super(v);
        ButterKnife.bind(this,v);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);
        SoloImageLocationViewModelProtocol viewModel = (SoloImageLocationViewModelProtocol)recyclerViewItem.getData();
        // With null data, both views keep the state left by the previous bind.
        if (viewModel != null) {
            // Null or empty place names hide the text view.
            if (viewModel.getPlaceName() != null && !viewModel.getPlaceName().isEmpty()) {
                mLocation.setVisibility(View.VISIBLE);
                mLocation.setText(viewModel.getPlaceName());
            } else {
                mLocation.setVisibility(View.GONE);
            }

            // The note icon appears only for a non-empty description; a null or empty description
            // hides it.
            if (viewModel.getDescription() != null && !viewModel.getDescription().isEmpty()) {
                mNote.setVisibility(View.VISIBLE);
            } else {
                mNote.setVisibility(View.GONE);
            }
        }
    }


    @OnClick(R.id.solo_image_view_note)
    public void onNoteClick() {
        // The event carries no data about which image was tapped.
        EventBus.getDefault().post(new SoloImageViewNoteClickedEvent());
    }
}
