/*
 * Uploads one image file to the server and records the uploaded file locally. go decodes a bitmap
 * from the path, falling back to the media store when the path is a Uri string. Only JPEGs are
 * resized to the large size. The upload goes through the inherited file service with a counting
 * body whose listener posts progress events, and the result is converted, inserted and reported to
 * the notifier. A finally block deletes the temporary resized JPEG and recycles the bitmap; every
 * failure is reported to the notifier and makes go return null.
 */
package co.eldador.app.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import co.eldador.app.FokoApplication;
import co.eldador.app.dao.File;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Notifier;
import co.eldador.app.events.file.FileUploadProgressEvent;
import co.eldador.app.fokoud.FileService;
import co.eldador.app.fokoud.models.ImageInfo;
import co.eldador.app.helpers.BitmapUtil;
import co.eldador.app.helpers.ImageHelper;
import co.eldador.app.utilities.Logger;

import de.greenrobot.event.EventBus;

import java.io.FileNotFoundException;
import java.io.IOException;

import retrofit.RetrofitError;

public class ImageUploadTask extends FileUploadTask {

    /**
     * Sent to the notifier in place of any exception other than a missing file or a Retrofit
     * error, so callers see one type for unexpected failures.
     */
    public static class BadImageFileException extends Exception {
        BadImageFileException(String detailMessage) {
            super(detailMessage);
        }
    }

    private static final String BAD_IMAGE_FILE_EXCEPTION = "BadImageFileException";

    public static final String TAG = "ImageUploadTask";

    /**
     * Package-private constructor that passes an existing File to the parent, whereas the public
     * one passes null.
     */
    ImageUploadTask(Notifier notifier, Context context, String path, FileService.Usage usage, File file) {
        super(notifier, context, path, null, usage, file);
    }

    public ImageUploadTask(Notifier notifier, Context context, String path, FileService.Usage usage) {
        super(notifier, context, path, null, usage, null);
    }

    /**
     * Any exception thrown from the parent's run path is handed to the notifier instead of
     * propagating.
     */
    @Override
    public void checkedRun() {
        try {
            super.checkedRun();
        }
        catch (Exception e) {
            notifier.notifyError(e);
        }
    }

    /**
     * Writes a resized copy to the local path BitmapUtil gives for this size name, capped by the
     * byte limit, and returns its info; the url in that info is what gets uploaded.
     */
    private static ImageInfo resizeImage(
            Context context,
            String path,
            FileService.Size size,
            FileService.FileSizeBytes fileSizeBytes,
            Bitmap bitmap) throws FileNotFoundException {

        return ImageHelper.createResizedPostImage(
                path,
                bitmap,
                BitmapUtil.localPathForSize(context, path, size.name()),
                size,
                fileSizeBytes.fileSizeBytes);
    }

    @Override
    public Object go() {

        File daofile = null;

        // decodeFile returns null when the path is not a decodable file, such as a content Uri
        // string, which triggers the media store fallback.
        Bitmap bitmap = BitmapFactory.decodeFile(mFilePath);

        if (bitmap == null)
            try {
                bitmap = MediaStore.Images.Media
                        .getBitmap(
                                FokoApplication.getCR(),
                                Uri.parse(mFilePath));
            } catch (IOException e) {
                // Reports the read failure and returns without uploading.
                if (notifier != null)
                    notifier.notifyError(e);
                return null;
            }

        co.eldador.app.fokoud.models.File file = new co.eldador.app.fokoud.models.File();

        ImageInfo resizedImageInfo = null;
        // Default used when the path yields no content Uri; resolver.getType can replace it with
        // null, which skips resizing.
        String mime = "image/jpeg";

        try {
            try {
                Uri uri = getUriFromPath(mFilePath);

                if (uri != null)
                    mime = resolver.getType(uri);

                Log.i(TAG, "content uri " + uri +" mime " + mime);

                // Only resize if it is a jpeg
                if (mime != null && mime.equals("image/jpeg"))
                    resizedImageInfo =
                            resizeImage(
                                    context,
                                    mFilePath,
                                    FileService.Size.LARGE,
                                    FileService.FileSizeBytes.LARGE,
                                    bitmap);
                // Otherwise just keep the original file and upload that
                else {

                    // For non-JPEG types the original path itself is uploaded and no copy is made,
                    // which is why the finally block deletes the file only for JPEG and keeps the
                    // user's original.
                    resizedImageInfo = new ImageInfo();
                    resizedImageInfo.setUrl(mFilePath);
                }

                file.setLarge(resizedImageInfo);

                java.io.File upload = new java.io.File(file.getLarge().getUrl());

                // Kept in a field so the progress listener can report transferred bytes against
                // the total; for example, 500,000 bytes of a 2,000,000-byte file is one quarter
                // done.
                mTotalSize = upload.length();

                mListener = (id, transferred) -> {

                    // Progress for an item inside a container post is keyed by its parent post id,
                    // otherwise by the post's own id; with no post, only the file id is sent.
                    if (mPost != null)
                        if (mPost.isContainerItemPost())
                            EventBus.getDefault().post(new FileUploadProgressEvent(transferred, mTotalSize, id, mPost.getParentPostId()));
                        else
                            EventBus.getDefault().post(new FileUploadProgressEvent(transferred, mTotalSize, id, mPost.getId()));
                    else
                        EventBus.getDefault().post(new FileUploadProgressEvent(transferred, mTotalSize, id));
                };

                CountingTypeFile countingTypeFile = new CountingTypeFile(mime, upload, mListener);

                file = mFileService.uploadImage(
                        FileService.UploadType.MULTIPART.getValue(),
                        mUsage.getValue(),
                        countingTypeFile);

                // The server's reply has replaced file, and the local record also keeps the
                // original path next to the uploaded urls.
                daofile = FokoudModelConverter.toDAOFile(file);
                daofile.setOriginalUrl(mFilePath);
                daofile.insert(resolver);

                if (notifier != null)
                    notifier.notifySuccess(daofile);

            } finally {

                // Remove the resized image
                if (resizedImageInfo != null && mime != null && mime.equals("image/jpeg"))
                    new java.io.File(resizedImageInfo.getUrl()).delete();

                // free bitmap memory
                if (bitmap != null && !bitmap.isRecycled())
                    bitmap.recycle();
            }

        } catch (FileNotFoundException e) {
            // A missing source or resized file is logged and reported to the notifier unchanged.
            Log.i(TAG, "exception", e);
            if (notifier != null)
                notifier.notifyError(e);
            daofile = null;

        } catch (RetrofitError e) {

            if (notifier != null)
                notifier.notifyError(e);
            daofile = null;

        } catch (Exception e) {
            // Other failures are logged in full, but the notifier receives BadImageFileException
            // rather than the original exception.
            Logger.e(TAG, e);
            if (notifier != null)
                notifier.notifyError(new BadImageFileException(BAD_IMAGE_FILE_EXCEPTION));
            daofile = null;
        }

        // Null on every failure path; the stored File only on success.
        return daofile;
    }
}
