/*
 * Shows a post's images in a horizontal RecyclerView that snaps one page at a time, inside a card
 * sized like the single-image card, with a CounterView tracking the position. The constructor
 * builds the adapter, layout manager and snap helper, then the CounterView. updateViewWithData
 * sizes the card and gets one PostImageViewModel per image. It gives that list to the adapter and
 * its size to the CounterView, and rounds the corners only in post details. A touch listener turns
 * taps on empty space in the strip into a background-click event.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.helpers.DimensionUtil;
import co.eldador.app.newLayout.CounterView;
import co.eldador.app.newLayout.channel.channelFeed.adapters.PostImagesContainerAdapter;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickBackgroundEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PostImagesContainerViewHolder extends PostCardViewHolder {

    private static final int IMAGE_HEIGHT = 200;
    private static final int IMAGE_CORNER_RADIUS = 8;
    /**
     * Number of images in the current bind; reset to 0 by prepareForReuse.
     */
    private int mImageSize;
    private final LinearLayoutManager mLayoutManager;
    private final PostImagesContainerAdapter mPostImagesContainerAdapter;
    private final CounterView mCounterView;
    private int mScreenMargins = 42;


    @BindView(R.id.images_container_recycler_view) RecyclerView mImagesContainerRecyclerView;
    @BindView(R.id.layoutAlbumCounterContainer) LinearLayout mLayoutAlbumCounterContainer;
    @BindView(R.id.recycler_card_container) CardView mRecyclerCardContainer;

    /* This class is responsible for the display of a view/recyclerview holding the post's images. */
    public PostImagesContainerViewHolder(View view) {
        super(view);
        // The adapter starts empty, and setData replaces its contents on each bind.
        mPostImagesContainerAdapter = new PostImagesContainerAdapter(new ArrayList<>());
        mLayoutManager = new LinearLayoutManager(view.getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        mImagesContainerRecyclerView.setLayoutManager(mLayoutManager);
        // PagerSnapHelper makes a fling settle on a single item, giving the strip paged behaviour.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mImagesContainerRecyclerView);
        mImagesContainerRecyclerView.setAdapter(mPostImagesContainerAdapter);

        // prepareForReuse runs here before mCounterView is assigned, so the CounterView is created
        // with an image count of 0 and gets the real count later through setItemsSize. An override
        // of prepareForReuse that touched mCounterView would see null at this point.
        setEmptyRecyclerListener();
        prepareForReuse();
        mCounterView = new CounterView(view.getContext(),
                mImagesContainerRecyclerView,
                mImageSize,
                mRecyclerCardContainer,
                mLayoutAlbumCounterContainer,
                mLayoutManager, false
        );
    }

    @Override
    public void prepareForReuse() {
        super.prepareForReuse();

        mImageSize = 0;
        // Clears the counter views built for the previous post, so a recycled holder does not show
        // the old counter.
        mLayoutAlbumCounterContainer.removeAllViews();
    }

    private void setCorners(boolean roundedCorners) {
        // Rounded corners use an 8 dp radius; otherwise the radius is 0 for square corners.
        float radius = roundedCorners ? DimensionUtil.dpToPx(IMAGE_CORNER_RADIUS) : 0;
        mRecyclerCardContainer.setRadius(radius);
    }

    private void setEmptyRecyclerListener() {
        mImagesContainerRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
                // Acts only on ACTION_UP, and only when no child lies under the touch point, such
                // as an empty strip. Returning true then claims the gesture for this listener.
                // Every other touch returns false and scrolls normally.
                if(motionEvent.getAction() == MotionEvent.ACTION_UP ) {
                    View view = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                    if(view == null) {
                        EventBus.getDefault().post(new PostDidClickBackgroundEvent(mRecyclerViewItem));
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);
        // Stored here so the touch listener posts the item from the latest bind.
        mRecyclerViewItem = recyclerViewItem;
        PostImagesContainerViewModelProtocol data = (PostImagesContainerViewModelProtocol) recyclerViewItem.getData();

        setRecyclerMargins();

        List<PostImageViewModel> postImageViewModels = data.getPostImages(itemView.getContext());

        mPostImagesContainerAdapter.setData(postImageViewModels);
        // For example, an album whose three container items match the task step gives mImageSize
        // 3, and the CounterView is told 3.
        mImageSize = postImageViewModels.size();

        mCounterView.setItemsSize(mImageSize);
        // getPostSource must not be null, or equals throws a NullPointerException.
        setCorners(data.getPostSource().equals(FokoTypes.ViewSource.POST_DETAILS));
    }

    /**
     * Same width calculation as the single-image holder, 42 dp taken off the display width. Unlike
     * that holder, this edits the card's existing params, so other settings already in them are
     * kept.
     */
    private void setRecyclerMargins() {
        try {
            String uiVersion = DimensionUtil.getOneUiVersion(itemView.getContext());
            boolean isPhoneVersionOneUi = uiVersion.equals("1.0") || uiVersion.equals("2.0") || uiVersion.equals("2.1");
            mScreenMargins = isPhoneVersionOneUi ? 42 : 42;
        } catch (Exception e) {
            e.printStackTrace();
        }

        int margins = DimensionUtil.dpToPx(mScreenMargins);
        int recyclerWidth = DimensionUtil.getDisplayWidth(itemView.getContext()) - margins;
        int recyclerHeight = DimensionUtil.dpToPx(IMAGE_HEIGHT);

        ConstraintLayout.LayoutParams imageCardParams =
                (ConstraintLayout.LayoutParams) mRecyclerCardContainer.getLayoutParams();
        imageCardParams.width = recyclerWidth;
        imageCardParams.height = recyclerHeight;
        mRecyclerCardContainer.setLayoutParams(imageCardParams);
    }
}
