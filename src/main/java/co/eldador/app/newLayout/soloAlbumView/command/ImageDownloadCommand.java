/*
 * Saves the photo at a URL into the device's image gallery. execute first checks storage
 * permission: with read and write already granted, or below API 23, it downloads at once, and
 * otherwise it asks for both and downloads only if all are granted. The download runs on a
 * background executor, loads the full-size bitmap with Glide, inserts it through MediaStore and
 * posts ImageDownloadedEvent. Any exception is logged, and no event is posted.
 */
package co.eldador.app.newLayout.soloAlbumView.command;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;

import co.eldador.app.FokoApplication;
import co.eldador.app.commands.Command;
import co.eldador.app.events.ui.ImageDownloadedEvent;
import co.eldador.app.utilities.Logger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.vanniktech.rxpermission.Permission;
import com.vanniktech.rxpermission.RealRxPermission;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

public class ImageDownloadCommand implements Command {

  /**
   * Used for the permission checks and request. Glide and the content resolver use the
   * application's context instead.
   */
  private final Context mContext;
  private final String mPhotoUrl;

  public ImageDownloadCommand(Context context, String photoUrl) {
    this.mContext = context;
    this.mPhotoUrl = photoUrl;
  }

  @Override
  public void execute() {
    boolean requiresStoragePermissions = requiresStoragePermissions();

    if (!requiresStoragePermissions) {
      downloadPhotos();
    } else {
      requestStoragePermissions();
    }
  }

  private boolean requiresStoragePermissions() {
    // Permission is requested only on API 23 and up, and only when read or write is denied.
    // If both are granted, the download starts directly.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && (ActivityCompat.checkSelfPermission(
                    mContext, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(
                    mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED);
  }

  private void requestStoragePermissions() {
    // requestEach emits one result per permission; the download starts once, only when all are
    // granted.
    RealRxPermission.getInstance(mContext)
            .requestEach(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .all(permission -> permission.state() == Permission.State.GRANTED)
            .subscribe(
                    granted -> {
              // If either permission is denied, nothing is downloaded and no event is posted.
              if (granted) {
                downloadPhotos();
              }
            });
  }

  private void downloadPhotos() {
    // A null URL ends the command silently, with no background work and no event.
    if (mPhotoUrl != null) {
      AsyncExecutor.builder()
              .build()
              .execute(() -> {
                try {
                  // get() blocks until the bitmap is loaded, which is why this runs inside the
                  // AsyncExecutor task. SIZE_ORIGINAL keeps the image's own dimensions.
                  Bitmap image =
                          Glide.with(FokoApplication.getContext())
                                  .asBitmap()
                                  .load(mPhotoUrl)
                                  .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                  .get();
                  // Inserts with an empty title and description. The event below is posted only
                  // after this returns without throwing.
                  MediaStore.Images.Media.insertImage(FokoApplication.getCR(), image, "", "");

                  EventBus.getDefault().post(new ImageDownloadedEvent());
                } catch (Exception ex) {
                  Logger.e("PostBulkDownloadCommand", ex);
                }
              });
    }
  }
}
