/*
 * A row at the end of the feed that shows either a load-more button or a progress spinner,
 * depending on the model's loading flag. Tapping the button posts a FeedLoadMoreClickEvent on the
 * default EventBus.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.events.ui.FeedLoadMoreClickEvent;
import co.eldador.app.ui.datamodels.LoadMoreDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import de.greenrobot.event.EventBus;

public class FeedItemLoadMoreViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.feed_item_load_more_button)
    View mLoadMoreButton;

    @BindView(R.id.feed_item_load_loading)
    ProgressBar mLoading;

    public FeedItemLoadMoreViewHolder(View itemView) { super(itemView); }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);
        // The cast requires that only LoadMoreDataModel items reach this holder.
        LoadMoreDataModel dataModel = (LoadMoreDataModel) item;
        updateLoadingIndicatorVisibility(dataModel.isLoading());
    }

    /**
     * A null flag counts as not loading, and exactly one of the two views is visible: loading
     * shows the spinner, while null or false shows the button.
     */
    private void updateLoadingIndicatorVisibility(Boolean isLoading) {
        mLoading.setVisibility(isLoading != null && isLoading ? View.VISIBLE : View.GONE);
        mLoadMoreButton.setVisibility(isLoading != null && isLoading ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.feed_item_load_more_button)
    public void onLoadMoreClick() {
        // Each tap posts a new event with no payload.
        EventBus.getDefault().post(new FeedLoadMoreClickEvent());
    }

}
