/*
 * Hosts a vertical nested list of one image's rows and reacts to scroll-to-note requests. Each
 * bind builds a fresh adapter over the view model's item data set, fills the set and registers an
 * observer on the view model's scroll request. Before registering, it removes the observer left by
 * the previous bind. The observer scrolls to the description row and then resets the request.
 */
package co.eldador.app.newLayout.soloAlbumView.viewholders.soloAlbumContainer;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.newLayout.soloAlbumView.viewholders.SoloImageDescriptionViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

/**
 * A view holder hosting the solo image items in a nested list
 */
public class SoloAlbumContainerViewHolder
        extends RecyclerViewViewHolder {

    SoloAlbumContainerAdapter mAdapter;

    /**
     * The view model and observer from the last bind are kept together so the next bind can
     * unregister exactly that observer.
     */
    private SoloAlbumContainerViewModelProtocol mObservedViewModel;

    private Observer<Boolean> mScrollObserver;

    @BindView(R.id.soloImageRecyclerView)
    RecyclerView mRecyclerView;

    public SoloAlbumContainerViewHolder(View itemView) {

        super(itemView);
        // prepareForReuse dereferences mRecyclerView, so the view must already be bound when this
        // runs.
        this.prepareForReuse();
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {

        super.updateViewWithData(recyclerViewItem);

        mRecyclerViewItem = recyclerViewItem;

        SoloAlbumContainerViewModelProtocol soloAlbumContainerViewModel = (SoloAlbumContainerViewModelProtocol) mRecyclerViewItem.getData();
        this.mAdapter = new SoloAlbumContainerAdapter(soloAlbumContainerViewModel.getSoloImageContainerItemDataSet());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.itemView.getContext(), RecyclerView.VERTICAL, false);

        this.mRecyclerView.setLayoutManager(layoutManager);
        this.mRecyclerView.setAdapter(this.mAdapter);
        // Items are generated after the adapter is attached. Because the list is cleared first,
        // rebinding the same view model yields the same rows.
        soloAlbumContainerViewModel.getSoloImageContainerItemDataSet().generateImageItems();

        Observer<Boolean> onSuccessObserver = result -> {

            if (result) {

                // Scans for the first row whose data is a SoloImageDescriptionViewModel. Such a
                // row exists only outside solo view with a non-empty description; when there is
                // none, the request stays true.
                for (int i = 0; i < soloAlbumContainerViewModel.getSoloImageContainerItemDataSet().size(); i++) {
                    if (soloAlbumContainerViewModel.getSoloImageContainerItemDataSet().get(i).getData() instanceof SoloImageDescriptionViewModel) {
                        this.mRecyclerView.smoothScrollToPosition(i);
                        // Resetting to false means the value LiveData redelivers to a newly
                        // registered observer no longer triggers another scroll.
                        soloAlbumContainerViewModel.getIsScrollToNoteRequested().setValue(false);
                        break;
                    }
                }
            }
        };

        // Null only on the first bind, when there is nothing to unregister.
        if (mObservedViewModel != null) {
            mObservedViewModel.getIsScrollToNoteRequested().removeObserver(mScrollObserver);
        }
        mObservedViewModel = soloAlbumContainerViewModel;
        mScrollObserver = onSuccessObserver;

        // The item view's context must be a LifecycleOwner. Each bind replaces the observer
        // registered by the previous bind.
        soloAlbumContainerViewModel.getIsScrollToNoteRequested().observe((LifecycleOwner) this.itemView.getContext(), onSuccessObserver);
    }

    @Override
    public void prepareForReuse() {

        super.prepareForReuse();
        this.mRecyclerView.removeAllViews();
    }
}
