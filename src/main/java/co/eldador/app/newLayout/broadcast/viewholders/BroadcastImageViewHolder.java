package co.eldador.app.newLayout.broadcast.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoConstants;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.BroadcastSoloImageViewClickCommand;
import co.eldador.app.fokoud.models.File;
import co.eldador.app.helpers.DimensionUtil;
import co.eldador.app.network.broadcast.model.BroadcastMessage;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.FokoImageView;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class BroadcastImageViewHolder extends RecyclerViewViewHolder {

    private BroadcastMessage mBroadcastMessage;

    private static final int IMAGE_HEIGHT
            = 200;

    @BindView(R.id.post_card_album_image)
    FokoImageView mImage;

    @BindView(R.id.post_card_album_image_card_container)
    CardView mImageCard;

    @BindView(R.id.comment_indicator_layout)
    ConstraintLayout mCommentIndicatorLayout;

    @BindView(R.id.comment_count_text)
    TextView mCommentCountText;

    @BindView(R.id.comment_indicator_image)
    ImageView mCommentImageView;

    @BindView(R.id.note_indicator_image)
    ImageView mNoteImageView;

    private int mScreenMargins = 42;

    public BroadcastImageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);

        BroadcastImageViewModelProtocol viewModel = (BroadcastImageViewModelProtocol) recyclerViewItem.getData();
        mBroadcastMessage = viewModel.getBroadcastMessage();
        File image = viewModel.getBroadcastImage();

        if (image != null) {
            try {
                final String version = DimensionUtil.getOneUiVersion(itemView.getContext());
                if (version.equals("1.0") || version.equals("2.0") || version.equals("2.1")) {
                    mScreenMargins = 42;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            int horizontalScreenMargins = DimensionUtil.dpToPx(mScreenMargins);
            int imageWidth = DimensionUtil.getDisplayWidth(itemView.getContext()) - horizontalScreenMargins;
            int imageHeight = DimensionUtil.dpToPx(IMAGE_HEIGHT);

            mImage.reset(itemView.getWidth(), itemView.getHeight());
            mImage.setBroadcastCardImage(image, "medium", imageWidth, imageHeight);
            ConstraintLayout.LayoutParams noteLayoutParameters = (ConstraintLayout.LayoutParams) mNoteImageView.getLayoutParams();

            if (viewModel.shouldDisplayNotes()) {
                noteLayoutParameters.setMarginEnd(DimensionUtil.dpToPx(FokoConstants.NO_MARGIN));
            }
            mNoteImageView.setLayoutParams(noteLayoutParameters);

            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(imageWidth, imageHeight);
            mImageCard.setLayoutParams(params);
        }

        setCommentIndicator(viewModel);
    }

    private void setCommentIndicator(BroadcastImageViewModelProtocol viewModel) {
        mCommentIndicatorLayout.setVisibility(viewModel.shouldDisplayNotes() ? View.VISIBLE : View.GONE);
        mCommentImageView.setVisibility(View.GONE);
        mCommentCountText.setVisibility(View.GONE);
        mNoteImageView.setVisibility(viewModel.shouldDisplayNotes() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.post_card_album_image)
    public void onClick() {
        Invoker.storeAndExecute(new BroadcastSoloImageViewClickCommand((FragmentActivity) itemView.getContext(), mBroadcastMessage, getAdapterPosition()));
    }

    @OnClick(R.id.note_indicator_image)
    public void onNoteIconClick() {

    }
}
