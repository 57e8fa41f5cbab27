/*
 * Command that starts photo capture for a fragment and writes the photo to a given output Uri.
 * After logging a tracker event and checking camera permissions, it reads a shared preference to
 * choose a camera. One choice is the CWAC cam2 in-app camera, set up through its intent builder;
 * the other is the system ACTION_IMAGE_CAPTURE intent. Both are started for result with the same
 * request code, and ErrorResultReceiver turns an in-app camera error into a toast.
 */
package co.eldador.app.commands.navigation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoConstants;
import co.eldador.app.R;
import co.eldador.app.commands.Command;
import co.eldador.app.utilities.CameraHelper;
import co.eldador.app.utilities.ToastUtil;

import com.commonsware.cwac.cam2.AbstractCameraActivity;
import com.commonsware.cwac.cam2.CameraActivity;
import com.commonsware.cwac.cam2.Facing;
import com.commonsware.cwac.cam2.FlashMode;
import com.commonsware.cwac.cam2.FocusMode;
import com.commonsware.cwac.cam2.ZoomStyle;

public class LaunchCameraCommand implements Command {

    Fragment mFragment;
    /**
     * Destination Uri for the captured photo. Both camera paths receive it.
     */
    Uri mOutput;

    /**
     * Lens for the in-app camera. It is not passed to the system camera intent.
     */
    Facing mFacing;


    /**
     * Defaults to the back camera.
     */
    public LaunchCameraCommand(Fragment fragment, Uri output) {
        this(fragment, output, (Facing.BACK));
    }

    public LaunchCameraCommand(Fragment fragment, Uri output, Facing facing) {
        mFragment = fragment;
        mOutput = output;
        mFacing = facing;
    }

    @Override
    public void execute() {
        // The event is sent before the permission check, so it is recorded even when nothing is
        // launched.
        FokoApplication.instance.getTracker().sendEvent("Feed", "Add photo");

        // Without the required permissions the method returns and no camera is started.
        if (!CameraHelper.hasPermissions(mFragment)) {
            return;
        }

        Intent intent = null;
        if(isPrefFokoCamera()) {

            ErrorResultReceiver receiver = new ErrorResultReceiver(mFragment);

            CameraActivity.IntentBuilder builder = new CameraActivity.IntentBuilder(mFragment.getContext());
            builder.zoomStyle(ZoomStyle.SEEKBAR);
            builder.forceClassic();
            builder.flashMode(FlashMode.AUTO);
            // With confirmation skipped, the captured photo goes straight to mOutput with no
            // review screen.
            builder.skipConfirm();
            builder.allowSwitchFlashMode();
            builder.focusMode(FocusMode.CONTINUOUS);
            builder.quality(AbstractCameraActivity.Quality.HIGH);
            builder.facing(mFacing);
            builder.onError(receiver);
            builder.to(mOutput);

            intent = builder.build();
        } else {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutput);
        }

        // The fragment's onActivityResult must check REQUEST_CODE_CAMERA for both camera paths.
        mFragment.startActivityForResult(intent, FokoConstants.REQUEST_CODE_CAMERA);
    }

    /**
     * Reads the boolean pref_camera_foko from the default shared preferences. It is false when
     * unset, so the system camera is used unless the user turned the in-app camera on.
     */
    private boolean isPrefFokoCamera(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mFragment.getContext());
        return prefs.getBoolean("pref_camera_foko", false);
    }

    /**
     * Receives error reports from the in-app camera. Its handler runs on the main looper, so the
     * toast is shown on the UI thread.
     */
    public static class ErrorResultReceiver extends ResultReceiver {

        Fragment mFragment;

        public ErrorResultReceiver(Fragment fragment) {
            super(new Handler(Looper.getMainLooper()));
            mFragment = fragment;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);

            // Skips the toast when the fragment is null or detached, because getResources needs an
            // attached context.
            if (mFragment != null && mFragment.getContext() != null) {
                ToastUtil.showToast(mFragment.getResources().getString(R.string.error_camera_capture), Toast.LENGTH_LONG);
            }
        }
    }
}
