/*
 * Command that opens the solo album viewer on a broadcast's images. execute finds the nav
 * controller and navigates with the bundle from getBundle. That bundle holds a viewer
 * configuration with a download action, an edit menu item and comments disabled. It also holds the
 * selected index and a list that pairs each broadcast image file with its description, which is
 * taken from the message's separate image data list.
 */
package co.eldador.app.commands.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import co.eldador.app.R;
import co.eldador.app.commands.Command;
import co.eldador.app.fokoud.models.File;
import co.eldador.app.network.broadcast.model.BroadcastImagesData;
import co.eldador.app.network.broadcast.model.BroadcastMessage;
import co.eldador.app.newLayout.soloAlbumView.SoloAlbumViewConfiguration;
import co.eldador.app.newLayout.soloAlbumView.SoloAlbumViewImage;

import java.util.ArrayList;

public class BroadcastSoloImageViewClickCommand implements Command {

    private final BroadcastMessage mBroadcastMessage;
    private final FragmentActivity mActivity;
    /**
     * Position in getBroadcastImages of the image shown first. It is passed on without a range
     * check.
     */
    private final int mSelectedImagePosition;

    public BroadcastSoloImageViewClickCommand(FragmentActivity activity, BroadcastMessage broadcastMessage, int selectedImagePosition) {
        mActivity = activity;
        mBroadcastMessage = broadcastMessage;
        mSelectedImagePosition = selectedImagePosition;
    }

    @Override
    public void execute() {
        Fragment navHostFragment = mActivity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = NavHostFragment.findNavController(navHostFragment);

        Bundle bundle = getBundle();
        navController.navigate(R.id.soloAlbumViewFragment, bundle);
    }

    /**
     * The destination must read the three SOLO_ALBUM_VIEW_* keys used here. The configuration and
     * the image list travel as Serializable values.
     */
    private Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("SOLO_ALBUM_VIEW_CONFIGURATION", getSoloBroadcastImageViewConfiguration());
        bundle.putInt("SOLO_ALBUM_VIEW_SELECTED_POSITION", mSelectedImagePosition);
        bundle.putSerializable("SOLO_ALBUM_VIEW_IMAGES", getImages());
        return bundle;
    }

    private SoloAlbumViewConfiguration getSoloBroadcastImageViewConfiguration() {
        return new SoloAlbumViewConfiguration.SoloImageViewConfigurationBuilder()
                .addActionBarItem(SoloAlbumViewConfiguration.ActionBarItem.DOWNLOAD)
                .addDropDownMenuItem(SoloAlbumViewConfiguration.DropDownMenuItem.EDIT)
                .setImages(mBroadcastMessage.getBroadcastImages())
                .disableComments()
                .build();
    }

    /**
     * Creates one SoloAlbumViewImage per file, in getBroadcastImages order, so list positions line
     * up with mSelectedImagePosition. Each file triggers a full scan in getImageDataDescription,
     * so the work grows with the product of the two list sizes.
     */
    private ArrayList<SoloAlbumViewImage> getImages() {
        ArrayList<SoloAlbumViewImage> soloAlbumViewImageArrayList = new ArrayList<>();
        for (File file : mBroadcastMessage.getBroadcastImages()) {
            SoloAlbumViewImage image = new SoloAlbumViewImage(file, getImageDataDescription(file.getId()));
            soloAlbumViewImageArrayList.add(image);
        }
        return soloAlbumViewImageArrayList;
    }

    /**
     * Returns the description of the first image data entry whose id equals imageId, or null when
     * none matches. An image with no data entry therefore gets a null description. imageId must
     * not be null, because equals is called on it.
     */
    private String getImageDataDescription(String imageId) {
        for (BroadcastImagesData imagesData : mBroadcastMessage.getImages()) {
            if (imageId.equals(imagesData.getId())) {
                return imagesData.getDescription();
            }
        }
        return null;
    }
}
