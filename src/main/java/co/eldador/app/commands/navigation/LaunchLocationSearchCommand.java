/*
 * Starts the location search activity from a fragment and waits for its result, passing the image
 * path as the filePath extra and the place id as the placeId extra.
 */
package co.eldador.app.commands.navigation;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import co.eldador.app.FokoConstants;
import co.eldador.app.commands.Command;
import co.eldador.app.ui.activities.LocationSearchActivity;

public class LaunchLocationSearchCommand implements Command {
    Fragment mFragment;
    String mImagePath;
    String mPlaceId;

    public LaunchLocationSearchCommand(Fragment fragment, String imagePath, String placeId) {
        mFragment = fragment;
        mImagePath = imagePath;
        mPlaceId = placeId;
    }

    @Override
    public void execute() {
        // The fragment's context is read only when execute runs, not at construction, so the
        // fragment must be attached by then.
        Intent intent = new Intent(mFragment.getContext(), LocationSearchActivity.class);
        intent.putExtra("filePath", mImagePath);
        intent.putExtra("placeId", mPlaceId);
        // The result comes back to this fragment's onActivityResult.
        mFragment.startActivityForResult(intent, FokoConstants.REQUEST_CODE_LOCATION_SEARCH);
    }
}
