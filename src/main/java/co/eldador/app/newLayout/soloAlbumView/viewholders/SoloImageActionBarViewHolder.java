/*
 * Binds the action bar row of the solo image list. On each bind it reads the configuration and
 * photo URL from the item's data and shows or hides the download icon. A click on the icon then
 * runs a download command for that URL. mViewModel links the bind step to the click handler, so a
 * bind must come before any click.
 */
package co.eldador.app.newLayout.soloAlbumView.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoApplication;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.newLayout.soloAlbumView.SoloAlbumViewConfiguration;
import co.eldador.app.newLayout.soloAlbumView.command.ImageDownloadCommand;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class SoloImageActionBarViewHolder extends RecyclerViewViewHolder {
    private SoloImageActionBarViewHolderProtocol mViewModel;

    @BindView(R.id.solo_image_view_download)
    ImageView mDownloadImage;

    public SoloImageActionBarViewHolder(View v) {
        super(v);
        ButterKnife.bind(this,v);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);
        // The cast throws ClassCastException if the item's data does not implement
        // SoloImageActionBarViewHolderProtocol.
        mViewModel = (SoloImageActionBarViewHolderProtocol)recyclerViewItem.getData();
        for (SoloAlbumViewConfiguration.ActionBarItem item : mViewModel.getSoloAlbumViewConfiguration().getActionBarItems()) {
            if (item == SoloAlbumViewConfiguration.ActionBarItem.DOWNLOAD) {
               // Only the DOWNLOAD entry touches the icon; if the configuration lacks it, the icon
               // keeps the visibility it already had.
               mDownloadImage.setVisibility(FokoApplication.isZebraDevice() ? View.GONE : View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.solo_image_view_download)
    public void onDownloadImageClicked() {
        // Each click hands Invoker a new command, built from the view's context and the URL stored
        // by the last bind.
        Invoker.storeAndExecute(new ImageDownloadCommand(itemView.getContext(), mViewModel.getPhotoUrl()));
    }
}
