/*
 * Shows a task's images as a horizontally swiping strip inside a rounded card, with a CounterView
 * tied to the strip. The constructor wires a horizontal LinearLayoutManager, a PagerSnapHelper and
 * an adapter that starts empty, then builds the CounterView. Each updateViewWithData replaces the
 * adapter data with the view model's images, sizes the card to the screen, passes the image count
 * to the CounterView and rounds the card's corners. prepareForReuse resets the stored count and
 * empties the counter container between binds.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.helpers.DimensionUtil;
import co.eldador.app.newLayout.CounterView;
import co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.ServicesTaskDetailsDataSet;
import co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.adapters.ServicesTaskDetailsImagesContainerAdapter;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import java.util.ArrayList;
import java.util.List;

public class ServicesTaskDetailsImagesContainerViewHolder extends ServicesTaskDetailsViewHolder {

    @BindView(R.id.images_container_recycler_view)
    RecyclerView mImagesContainerRecyclerView;

    @BindView(R.id.layoutAlbumCounterContainer)
    LinearLayout mLayoutAlbumCounterContainer;

    @BindView(R.id.recycler_card_container)
    CardView mRecyclerCardContainer;

    private final LinearLayoutManager mLayoutManager;
    private final CounterView mCounterView;
    private final ServicesTaskDetailsImagesContainerAdapter mTaskDetailsImagesContainerAdapter = new ServicesTaskDetailsImagesContainerAdapter(new ArrayList<>());
    /**
     * Number of images in the current bind; zero after prepareForReuse.
     */
    private int mImageSize;
    /**
     * Margin in dp subtracted from the display width when sizing the card.
     */
    private int mScreenMargins = 42;
    private static final int IMAGE_CORNER_RADIUS = 8;
    /**
     * Passed with the image count to CounterView.setCounterMargin on each bind.
     */
    private static final int SIDE_MARGIN = 12;

    public ServicesTaskDetailsImagesContainerViewHolder(View itemView) {
        // The bound view fields are used right after super returns, so they must already be bound
        // by then.
        super(itemView);

        final int orientation = RecyclerView.HORIZONTAL;
        boolean isReverse = false;
        mLayoutManager = new LinearLayoutManager(itemView.getContext(), orientation, isReverse);
        // PagerSnapHelper makes each swipe settle on a single image rather than stopping between
        // items.
        SnapHelper snapHelper = new PagerSnapHelper();
        mImagesContainerRecyclerView.setLayoutManager(mLayoutManager);
        snapHelper.attachToRecyclerView(mImagesContainerRecyclerView);
        mImagesContainerRecyclerView.setAdapter(mTaskDetailsImagesContainerAdapter);

        // This runs before the CounterView exists, so CounterView is constructed with an
        // mImageSize of 0; the real count reaches it later through setItemsSize.
        prepareForReuse();

        mCounterView = new CounterView(itemView.getContext(), mImagesContainerRecyclerView, mImageSize, mRecyclerCardContainer, mLayoutAlbumCounterContainer, mLayoutManager, false);
    }

    @Override
    public void prepareForReuse() {
        super.prepareForReuse();
        mImageSize = 0;
        // Removes any child views left in the counter container from an earlier bind.
        mLayoutAlbumCounterContainer.removeAllViews();
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);
        ServicesTaskDetailsImagesContainerViewModelProtocol viewModel =
                (ServicesTaskDetailsImagesContainerViewModelProtocol) item.getData();
        List<ServicesTaskDetailsImageViewModel> images = viewModel.getTaskImages(itemView.getContext());

        // The adapter gets the new list before the count is stored and handed to the CounterView,
        // so the strip and counter describe the same images.
        mTaskDetailsImagesContainerAdapter.setData(images);
        setRecyclerMargins();
        mImageSize = images.size();
        mCounterView.setItemsSize(mImageSize);
        mCounterView.setCounterMargin(viewModel.getTaskImages(itemView.getContext()).size(), SIDE_MARGIN);
        setCorners();
    }

    @Override
    protected ServicesTaskDetailsDataSet.Types getViewType() {
        return ServicesTaskDetailsDataSet.Types.Images;
    }

    private void setRecyclerMargins() {
        try {
            String oneUIVersion = DimensionUtil.getOneUiVersion(itemView.getContext());
            if (oneUIVersion.equals("1.0") || oneUIVersion.equals("2.0") || oneUIVersion.equals("2.1")) {
                mScreenMargins = 42;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int width = DimensionUtil.getDisplayWidth(itemView.getContext()) - DimensionUtil.dpToPx(mScreenMargins);
        int height = (int) itemView.getContext().getResources().getDimension(R.dimen.post_card_image_height);
        // The existing params are edited rather than replaced, so the card keeps its other layout
        // settings. The cast requires the card's params to be ConstraintLayout.LayoutParams, or it
        // throws ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mRecyclerCardContainer.getLayoutParams();

        layoutParams.width = width;
        layoutParams.height = height;
        mRecyclerCardContainer.setLayoutParams(layoutParams);
    }

    private void setCorners() {
        // The corner radius is IMAGE_CORNER_RADIUS in dp, converted to pixels by
        // DimensionUtil.dpToPx.
        final float radius = DimensionUtil.dpToPx(IMAGE_CORNER_RADIUS);

        mRecyclerCardContainer.setRadius(radius);
    }
}
