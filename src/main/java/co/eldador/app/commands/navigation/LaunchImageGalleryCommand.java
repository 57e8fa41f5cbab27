/*
 * Builds the picker intent according to mAllowMultiple. In multi mode the maximum count comes from
 * the current community's max-items-per-album setting; in single mode no count is passed. The
 * picker's camera entry is always turned off.
 */
package co.eldador.app.commands.navigation;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoConstants;
import co.eldador.app.FokoSession;
import co.eldador.app.commands.Command;
import co.eldador.app.components.imageselector.MultiImageSelectorActivity;
import co.eldador.app.utilities.CommunitySettingUtil;

/**
 * Opens the in-app image picker. Selected images come back as the fragment's activity result.
 */
public class LaunchImageGalleryCommand implements Command {

    Fragment mFragment;

    /**
     * True allows several images, up to the community's max items per album.
     */
    boolean mAllowMultiple;

    /**
     * allows multiselect by default
     */
    public LaunchImageGalleryCommand(Fragment fragment) {
        this(fragment,true);
    }

    public LaunchImageGalleryCommand(Fragment fragment, boolean allowMultiple) {
        mFragment = fragment;
        mAllowMultiple = allowMultiple;
    }

    @Override
    public void execute() {
        // When the fragment is null or detached, nothing happens and no tracker event is sent.
        if (mFragment != null && mFragment.getContext() != null) {

            Intent intent = new Intent(mFragment.getContext(), MultiImageSelectorActivity.class);

            if(mAllowMultiple){
                CommunitySettingUtil util = new CommunitySettingUtil(mFragment.getContext(), FokoSession.getInstance().getCurrentCommunityId());

                intent.putExtra("max_select_count", util.getSettingMaxItemsPerAlbum());
                intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_MULTI);
            }else{
                intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_SINGLE);
            }

            intent.putExtra("show_camera", false);

            mFragment.startActivityForResult(intent, FokoConstants.REQUEST_CODE_IMAGE_GALLERY);

            // The event is sent only after a launch actually happens. LaunchCameraCommand, by
            // contrast, sends it before its permission check.
            FokoApplication.instance.getTracker().sendEvent("Feed", "Add photo");
        }
    }
}
