/*
 * Shows one task image inside a card sized to the screen. When the item's file is non-null,
 * updateViewWithData takes the display width minus the mScreenMargins margin as the width and the
 * post_card_image_height dimension as the height. It resets the image view, asks it to load the
 * "medium" image at that size, and gives the card the same size through new layout params. A null
 * image leaves every view as it was.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.fokoud.models.File;
import co.eldador.app.helpers.DimensionUtil;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.FokoImageView;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class ServicesTaskDetailsImageViewHolder extends RecyclerViewViewHolder {

    private static final int IMAGE_HEIGHT = 200;
    @BindView(R.id.post_card_album_image)
    FokoImageView mImageView;

    @BindView(R.id.post_card_album_image_card_container)
    CardView mImageCard;

    /**
     * Margin in dp that is subtracted from the display width after conversion by
     * DimensionUtil.dpToPx.
     */
    private int mScreenMargins = 42;

    public ServicesTaskDetailsImageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);
        ServicesTaskDetailsImageViewModelProtocol viewModel = (ServicesTaskDetailsImageViewModelProtocol) item.getData();
        File image = viewModel.getTaskImage();

        if (image != null) {
            try {
                // Any exception from this version lookup is only printed, and the margin keeps its
                // current value.
                String oneUIVersion = DimensionUtil.getOneUiVersion(itemView.getContext());
                if (oneUIVersion.equals("1.0") || oneUIVersion.equals("2.0") || oneUIVersion.equals("2.1")) {
                    mScreenMargins = 42;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            int imageWith = DimensionUtil.getDisplayWidth(itemView.getContext()) - DimensionUtil.dpToPx(mScreenMargins);
            // getDimension returns pixels as a float; the cast drops the fraction.
            int imageHeight = (int) itemView.getContext().getResources().getDimension(R.dimen.post_card_image_height);

            mImageView.reset(itemView.getWidth(), itemView.getHeight());
            mImageView.setTaskCardImage(image, "medium", imageWith, imageHeight);
            // The card receives fresh ConstraintLayout params with the same width and height that
            // were passed to the image load.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(imageWith, imageHeight);
            mImageCard.setLayoutParams(layoutParams);
        }
    }
}
