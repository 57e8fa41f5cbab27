package co.eldador.app.newLayout.broadcast.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.fokoud.models.File;
import co.eldador.app.helpers.DimensionUtil;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.broadcast.BroadcastNetworkController;
import co.eldador.app.network.broadcast.model.BroadcastMessage;
import co.eldador.app.newLayout.CounterView;
import co.eldador.app.newLayout.broadcast.adapters.BroadcastImagesContainerAdapter;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import java.util.ArrayList;
import java.util.List;

public class BroadcastImageContainerViewHolder extends BroadcastCardViewHolder {

    private final BroadcastImagesContainerAdapter mBroadcastImagesContainerAdapter = new BroadcastImagesContainerAdapter(new ArrayList<>());

    private final LinearLayoutManager mLayoutManager;

    private static final int IMAGE_HEIGHT


            = 200;
    private static final int IMAGE_CORNER_RADIUS
            = 8;

    @BindView(R.id.images_container_recycler_view)
    RecyclerView mImagesContainerRecyclerView;

    @BindView(R.id.layoutAlbumCounterContainer)
    LinearLayout mLayoutAlbumCounterContainer;

    @BindView(R.id.recycler_card_container)
    CardView mRecyclerCardContainer;

    private final CounterView mCounterView;
    private int mImageSize;
    private int mScreenMargins = 42;
    private BroadcastMessage mBroadcastMessage;
    private FokoTypes.ViewSource mPostSource;

    public BroadcastImageContainerViewHolder(View itemView) {
        super(itemView);

        // Initialise the LayoutManager
        mLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);

        SnapHelper helper = new PagerSnapHelper();

        // Setup RecyclerView
        mImagesContainerRecyclerView.setLayoutManager(mLayoutManager);
        helper.attachToRecyclerView(mImagesContainerRecyclerView);
        mImagesContainerRecyclerView.setAdapter(mBroadcastImagesContainerAdapter);

        prepareForReuse();

        // Instantiate the counter component
        mCounterView = new CounterView(itemView.getContext(), mImagesContainerRecyclerView, mImageSize, mRecyclerCardContainer, mLayoutAlbumCounterContainer, mLayoutManager, false);
    }

    @Override
    public void prepareForReuse() {
        super.prepareForReuse();

        mImageSize = 0;
        mLayoutAlbumCounterContainer.removeAllViews();
    }

    private void setCorners(boolean isBroadcastDetailView) {
        float radius = isBroadcastDetailView ? DimensionUtil.dpToPx(IMAGE_CORNER_RADIUS) : 0;
        mRecyclerCardContainer.setRadius(radius);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);

        mRecyclerViewItem = recyclerViewItem;

        BroadcastImagesContainerViewModelProtocol viewModel = (BroadcastImagesContainerViewModelProtocol) recyclerViewItem.getData();
        mBroadcastMessage = viewModel.getBroadcastMessage();
        mPostSource = viewModel.getBroadcastViewSource();
        setRecyclerMargins();

        if (mBroadcastMessage.getBroadcastImages() == null) {
            final BroadcastMessage requestedMessage = mBroadcastMessage;
            BroadcastNetworkController.getBroadcastImages(viewModel.getImageIds(), new NetworkCompletion<List<File>>(FokoApplication.getTopActivity()) {
                @Override
                public void handleSuccess(List<File> broadcastImages) {
                    requestedMessage.setBroadcastImages(broadcastImages);
                    if (mBroadcastMessage == requestedMessage) {
                        loadImages(viewModel, broadcastImages);
                    }
                }

                @Override
                public void handleError(Throwable throwable) {

                }
            });
        } else {
            loadImages(viewModel, mBroadcastMessage.getBroadcastImages());
        }
    }

    private void setRecyclerMargins() {
        try {
            final String version = DimensionUtil.getOneUiVersion(itemView.getContext());
            if (version.equals("1.0") || version.equals("2.0") || version.equals("2.1")) {
                mScreenMargins = 42;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int imageWidth = DimensionUtil.getDisplayWidth(itemView.getContext()) - DimensionUtil.dpToPx(mScreenMargins);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mRecyclerCardContainer.getLayoutParams();
        params.width = imageWidth;
        params.height = DimensionUtil.dpToPx(IMAGE_HEIGHT);

        mRecyclerCardContainer.setLayoutParams(params);
    }

    private void loadImages(BroadcastImagesContainerViewModelProtocol viewModel, List<File> broadcastImages) {
        List<BroadcastImageViewModel> viewModelList = generateBroadcastImages(broadcastImages);
        mBroadcastImagesContainerAdapter.setData(viewModelList);
        mImageSize = broadcastImages.size();
        mCounterView.setItemsSize(mImageSize);

        setCorners(viewModel.getBroadcastViewSource().equals(FokoTypes.ViewSource.BROADCAST_MESSAGE_DETAIL));
    }

    private List<BroadcastImageViewModel> generateBroadcastImages(List<File> broadcastImages) {
        List<BroadcastImageViewModel> imageViewModels = new ArrayList<>();

        for (File image : broadcastImages) {
            imageViewModels.add(new BroadcastImageViewModel(mBroadcastMessage, image, false, mPostSource));
        }

        return imageViewModels;
    }
}
