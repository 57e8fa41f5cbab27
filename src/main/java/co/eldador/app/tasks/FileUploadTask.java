/*
 * Uploads a local file as a multipart request, posting progress events on EventBus while bytes are
 * written, then stores the returned file record locally and hands it to the notifier. The
 * constructor fills a missing MIME type from MediaStore and finds the owning post of a given File.
 * It also builds an OkHttp client that tags each of its requests with one object, so cancelTask
 * can cancel them together. go and upload both run startUpload; createTask picks ImageUploadTask
 * for images.
 */
package co.eldador.app.tasks;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import co.eldador.app.dao.File;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Notifier;
import co.eldador.app.dao.Post;
import co.eldador.app.events.file.FileUploadCanceledEvent;
import co.eldador.app.events.file.FileUploadProgressEvent;
import co.eldador.app.fokoud.FileService;
import co.eldador.app.fokoud.RestAPIFactory;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import retrofit.RetrofitError;
import retrofit.mime.TypedFile;

public class FileUploadTask extends Task {
    protected ProgressListener mListener;
    protected String mFilePath;
    protected File mFile;
    /**
     * Byte length of the file, sent with every progress event as the total.
     */
    protected long mTotalSize;
    protected Post mPost;
    protected FileService.Usage mUsage;
    private String mMimeType;
    protected FileService mFileService;
    protected OkHttpClientExt mClientExt;

    public interface ProgressListener {
        /**
         * id is the File's id, or an empty id when mFile is null.
         */
        void transferred(String id, long num);
    }

    /**
     * TypedFile whose writeTo reports a running byte count to the listener while streaming the
     * file.
     */
    public class CountingTypeFile extends TypedFile {
        private static final int BUFFER_SIZE = 4096;
        private final ProgressListener mProgressListener;

        public CountingTypeFile(String mimeType, java.io.File file, ProgressListener listener) {
            super(mimeType, file);
            this.mProgressListener = listener;
        }

        @Override public void writeTo(OutputStream out) throws IOException {
            // Writes the file in chunks, reporting the running byte count after each one.
            byte[] buffer = new byte[BUFFER_SIZE];
            FileInputStream in = new FileInputStream(super.file());
            BufferedInputStream bis = new BufferedInputStream(in);
            try {
                int read;
                long total = 0;
                // Typically a 10000-byte file reports 4096, 8192 and 10000; each count is reported
                // before its chunk is written, and out is flushed after every chunk.
                while ((read = bis.read(buffer)) != -1) {
                    total += read;
                    if(mFile != null) {
                        mProgressListener.transferred(mFile.getId(), total);
                    } else {
                        mProgressListener.transferred("", total);
                    }
                    out.write(buffer, 0, read);
                    out.flush();
                }
            } finally {
                in.close();
            }
        }
    }

    public FileUploadTask(Notifier notifier, Context context, String filePath, String mimeType, FileService.Usage usage, File file) {
        super(notifier, context);
        mFile = file;
        mUsage = usage;
        mFilePath = filePath;
        mMimeType = mimeType;
        // Only a null or empty MIME type is looked up; if MediaStore has no matching row, the
        // given value stays.
        if(mMimeType == null || mMimeType.isEmpty()) {
            Uri uri = getUriFromPath(mFilePath);
            if(uri != null) {
                mMimeType = resolver.getType(uri);
            }
        }
        mClientExt = new OkHttpClientExt();
        // The service gets the tagging client so that every upload request carries TASK_TAG.
        mFileService = RestAPIFactory.create(FileService.class, mClientExt);
        if (mFile != null) {
            // The post is kept so progress events can carry its parent post id.
            mPost = Post.getPostWithId(file.getPostId(), resolver);
        }
    }

    protected File startUpload() {
        try {
            java.io.File file = new java.io.File(mFilePath);
            mTotalSize = file.length();
            mListener = (id, transferred) -> {
                if (mPost != null) {
                    EventBus.getDefault().post(new FileUploadProgressEvent(transferred, mTotalSize, id, mPost.getParentPostId()));
                } else {
                    EventBus.getDefault().post(new FileUploadProgressEvent(transferred, mTotalSize, id));
                }
            };
            // The request body is a CountingTypeFile, so progress flows to mListener while
            // Retrofit writes it.
            File daoFile = FokoudModelConverter.toDAOFile(mFileService.uploadFile(FileService.UploadType.MULTIPART.getValue(), mUsage.getValue(), new CountingTypeFile(mMimeType, file, mListener)));
            // The stored record keeps the local path as its original URL.
            daoFile.setOriginalUrl(mFilePath);
            daoFile.insert(resolver);
            if (this.notifier != null) {
                this.notifier.notifySuccess(daoFile);
            }
            return daoFile;
        }
        catch (RetrofitError error) {
            if (this.notifier != null) {
                this.notifier.notifyError(error);
            }
        }
        catch (Exception e) {
            if (this.notifier != null) {
                this.notifier.notifyError(e);
            }
        }
        return null;
    }

    public File upload() {
        // Runs the upload on the calling thread; returns null when it failed.
        return (File) go();
    }

    public void cancelTask() {
        if(mClientExt != null) {
            // The cancel runs on the client's dispatcher executor rather than the calling thread;
            // the cancel event below is posted either way.
            mClientExt.getDispatcher().getExecutorService().execute(() -> {
                mClientExt.cancel(mClientExt.TASK_TAG);
            });
        }
        EventBus.getDefault().post(new FileUploadCanceledEvent(mFile.getId()));
    }

    protected class OkHttpClientExt extends OkHttpClient {
        /**
         * One tag per client, so cancel(TASK_TAG) reaches every request this client started.
         */
        public Object TASK_TAG = new Object();
        @Override
        public Call newCall(Request request) {
            // Rebuilds the request with TASK_TAG before handing it to OkHttp.
            Request.Builder builder = request.newBuilder();
            builder.tag(TASK_TAG);
            Request requestUpdated = builder.build();
            return super.newCall(requestUpdated);
        }
    }

    public static FileUploadTask createTask(Notifier notifier, Context context, File file, FileService.Usage usage) {
        FileUploadTask task;
        if(file.isTypeImage()) {
            // Images go to ImageUploadTask without a MIME type; other files pass their stored
            // MIME.
            task = new ImageUploadTask(notifier, context, file.getOriginalUrl(), usage, file);
        } else {
            task = new FileUploadTask(notifier, context, file.getOriginalUrl(), file.getMime(), usage, file);
        }
        return task;
    }

    @Override
    public Object go() {
        return startUpload();
    }

    protected Uri getUriFromPath(String filePath) {
        Uri photoUri = null;
        Uri mediaUri = MediaStore.Images.Media.getContentUri("external");
        String[] projection = { "_id" };
        Cursor query = resolver.query(mediaUri, projection, MediaStore.Files.FileColumns.DATA + " LIKE ?", new String[] { filePath }, null);
        if(query != null) {
            if(query.moveToFirst()) {
                long id = query.getLong(query.getColumnIndex(projection[0]));
                photoUri = Uri.parse(mediaUri.toString() + "/" + id);
            }
            query.close();
        }
        return photoUri;
    }
}
