/*
 * Saves a post's images on the device, first getting storage permissions if the platform requires
 * them. Execute either asks for the permissions and continues once one is granted, or goes
 * straight to downloadPhotos. For an album post, a confirmation dialog leads to a background
 * server bulk-download call whose response is posted on the EventBus. For a single image post,
 * Glide fetches the original file in the background, MediaStore stores it, and an
 * ImageDownloadedEvent is posted. Posts that are neither albums nor images produce no effect.
 */
package co.eldador.app.commands.post;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;

import co.eldador.app.FokoApplication;
import co.eldador.app.R;
import co.eldador.app.commands.Command;
import co.eldador.app.dao.Post;
import co.eldador.app.events.ui.ImageDownloadedEvent;
import co.eldador.app.fokoud.PostService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.helpers.BulkDownloadEvent;
import co.eldador.app.utilities.DummyBody;
import co.eldador.app.utilities.Logger;
import co.eldador.app.utilities.MenuHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.vanniktech.rxpermission.Permission;
import com.vanniktech.rxpermission.RealRxPermission;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

public class PostBulkDownloadCommand implements Command{

    Context mContext;
    Post mPost;

    public PostBulkDownloadCommand(Context context, Post post) {
        mContext = context;
        mPost = post;
    }

    /**
     * True only on API 23+ when the read or the write storage permission is missing.
     */
    private boolean requiresStoragePermissions(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED)){

            return true;
        }
        return false;
    }

    /**
     * requestEach emits one Permission per requested name. The filter keeps only granted ones, and
     * take(1) makes downloadPhotos run at most once even when both are granted. If the user denies
     * both, nothing happens and no event is posted.
     */
    private void requestStoragePermissions(){
        RealRxPermission.getInstance(mContext)
                .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .filter(permission -> permission.state() == Permission.State.GRANTED)
                .take(1)
                .subscribe(permission -> downloadPhotos());
    }

    private void downloadPhotos(){
        // Album is checked before image, so a post that answers true to both takes the
        // bulk-download path.
        if (mPost.isAlbumPost()) {
            int titleResource = mPost.isAlbumPost()
                    ? R.string.bulk_download_title
                    : R.string.bulk_download_title_singular;
            int descriptionResource = mPost.isAlbumPost()
                    ? R.string.bulk_download_album_description
                    : R.string.bulk_download_image_description;
            // The server request starts only from the dialog's positive-button callback, so
            // dismissing the dialog sends nothing.
            MenuHelper.BuildConfirmationDialog(
                    mContext,
                    titleResource,
                    descriptionResource,
                    (dialog, which) -> {
                        // Any exception thrown by the runnable is posted as a
                        // BulkDownloadExceptionEvent rather than reaching the caller.
                        AsyncExecutor.builder()
                                .failureEventType(BulkDownloadEvent.BulkDownloadExceptionEvent.class)
                                .build()
                                .execute(() -> {
                                    PostService postService = RestAPIFactory.create(PostService.class);
                                    // The bulk-download call runs synchronously on the executor
                                    // thread, and its result is wrapped in a BulkDownloadEvent for
                                    // subscribers to handle.
                                    EventBus.getDefault().post(new BulkDownloadEvent(postService.bulkDownload(mPost.getId(), new DummyBody())));
                                });
                    }
            );
        } else if (mPost.isImagePost()) {
            // No failure event type is set on this executor, because the runnable catches its own
            // exceptions.
            AsyncExecutor.builder()
                    .build()
                    .execute(() -> {
                        try {
                            // get() blocks until Glide has decoded the bitmap, which is why this
                            // runs inside the AsyncExecutor. SIZE_ORIGINAL for both dimensions
                            // keeps the file's full resolution.
                            Bitmap bitmap = Glide.with(FokoApplication.getContext())
                                    .asBitmap()
                                    .load(mPost.getFirstImageFile().getOriginalUrl())
                                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                    .get();

                            // insertImage writes the bitmap into the shared image store with an
                            // empty title and description.
                            MediaStore.Images.Media.insertImage(
                                    FokoApplication.getCR(),
                                    bitmap,
                                    "",
                                    ""
                            );
                            EventBus.getDefault()
                                    .post(new ImageDownloadedEvent());
                        } catch (Exception e) {
                            // A failed load or save is only logged, so no ImageDownloadedEvent is
                            // posted and the UI gets no failure event.
                            Logger.e("PostBulkDownloadCommand", e);
                        }
                    });
        }
    }


    @Override
    public void execute() {
        // Permissions are asked only when missing on API 23 and later; otherwise the download
        // starts at once.
        if(requiresStoragePermissions()){
            requestStoragePermissions();
        } else {
            downloadPhotos();
        }
    }
}
