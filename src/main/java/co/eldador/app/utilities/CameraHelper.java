/*
 * Starts the camera from a fragment once the camera and storage permissions are in place.
 * launchCamera creates an output file, records its URI on the PhotoCaptureViewModel, and runs a
 * LaunchCameraCommand through the Invoker. If permissions are missing, it asks for them through
 * RxPermission and retries itself after a full grant.
 */
package co.eldador.app.utilities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchCameraCommand;
import co.eldador.app.helpers.ImageHelper;
import co.eldador.app.ui.viewmodels.PhotoCaptureViewModel;

import com.vanniktech.rxpermission.Permission;
import com.vanniktech.rxpermission.RealRxPermission;

import java.io.File;

public class CameraHelper {

    /**
     * Returns silently without an activity. When permissions are missing, it requests them and
     * calls itself again once all are granted. A denial does nothing.
     */
    public static void launchCamera(final Fragment fragment, final PhotoCaptureViewModel viewModel) {

        if (fragment.getActivity() == null) {
            // No activity, so don't do anything
            return;
        }

        if (hasPermissions(fragment)) {
            // A null file means no output location could be made, and that ends in an error toast
            // instead of a launch.
            final File outputFile = ImageHelper.getOutputMediaFile(ImageHelper.MEDIA_TYPE_IMAGE);

            if (outputFile == null) {
                ToastUtil.showToast(
                    fragment.getString(R.string.error_camera_launch),
                    Toast.LENGTH_SHORT
                );
            } else {
                // The view model keeps the file URI, while the camera receives the provider URI;
                // both are built from the same outputFile, so they point at one image.
                viewModel.setNewPhotoCapturePath(ImageHelper.getOutputMediaFileUri(outputFile).toString());

                Invoker.storeAndExecute(new LaunchCameraCommand(
                        fragment,
                        Uri.parse(ImageHelper.getOutputMediaFileProviderUri(outputFile).toString())
                ));
            }
        } else {
            // The retry passes through the permission check again, so it reaches the launch branch
            // only once the grant has taken effect.
            requestPermissions(fragment, () -> launchCamera(fragment, viewModel));
        }
    }

    private static void requestPermissions(final Fragment fragment, final Runnable accepted) {
        final RealRxPermission permissions = RealRxPermission.getInstance(fragment.getContext());
        // The runnable runs once, and only when every requested permission is GRANTED.
        permissions
            .requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .all(permission -> permission.state() == Permission.State.GRANTED)
            .subscribe(granted -> {
                if (granted) {
                    accepted.run();
                }
            });
    }

    public static boolean hasPermissions(final Fragment fragment) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Prior to Marshmallow, we use default.
            return true;
        } else {
            // Both CAMERA and WRITE_EXTERNAL_STORAGE must be granted; missing either one gives
            // false.
            return !(
                fragment.getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                ||
                fragment.getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            );
        }
    }
}
