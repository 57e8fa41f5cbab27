/*
 * Downloads a document's file from its URL into a per-document folder under the app cache, shows a
 * full-screen loading dialog while it works, and then opens the cached file with an external
 * viewer. onPreExecute builds the dialog on the UI thread. doInBackground reuses a cached copy or
 * streams the download while posting progress, and onProgressUpdate swaps the spinner frame.
 * onPostExecute dismisses the dialog, fires a view intent and posts a LoadedEvent. The fileName
 * field is set in the background step and read again by getFile in onPostExecute, so the lookup
 * depends on doInBackground having run first.
 */
package co.eldador.app.utilities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import co.eldador.app.FokoApplication;
import co.eldador.app.R;
import co.eldador.app.fokoud.DocumentService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.PostMark;
import co.eldador.app.helpers.DocumentHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Document loading, executed in the background
 */

public class DocumentLoader extends AsyncTask<String, Integer, String> {
    private final Document document;
    /**
     * Last path segment of the document URL. It stays null when the URL is null, so getFile then
     * matches nothing and no viewer is opened.
     */
    private String fileName;
    private final Context context;
    private PowerManager.WakeLock mWakeLock;
    private ImageView mLoadingImageView;
    private Dialog mProgressDialog;


    public DocumentLoader(Context ctx, Document doc) {
        context = ctx;
        document = doc;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // setCancelable(false) keeps the back key from closing this full-screen dialog, so it only
        // closes in onPostExecute.
        mProgressDialog = new Dialog(context,android.R.style.Theme_Material_Light_LightStatusBar);
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.loading_progress);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(mProgressDialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

        // Looked up after setContentView because the view comes from the loading_progress layout.
        // onProgressUpdate later replaces its drawable with spinner frames.
        mLoadingImageView = mProgressDialog.findViewById(R.id.loading_progress_view);
        mProgressDialog.show();
    }

    @Override
    protected String doInBackground(String... sUrl) {
        Throwable error = null;
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        String url = document.getUrl();

        if (url == null) {
            return null;
        }
        fileName = Uri.parse(url).getLastPathSegment();
        // A file with the same name already in this document's cache folder is reused as is. The
        // read mark and the download are skipped, and onPostExecute opens the cached copy.
        if (getFile() != null) {
            // Already downloaded
            return null;
        }

        try {

            DocumentService documentService = RestAPIFactory.create(DocumentService.class);
            if (document.getId() != null) {
                documentService.mark(document.getId(), new PostMark("read"));
            }


            URL urlConnection = new URL(url);
            connection = (HttpURLConnection) urlConnection.openConnection();
            connection.connect();
            // expect HTTP 200 OK, so we don't mistakenly save error report instead of the file

            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // A non-200 status returns this message before any output file is created.
                // onPostExecute ignores the result string and only looks for the file.
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            }


            // The content length is -1 when the server does not report it, which turns off
            // progress publishing below.
            int fileLength = connection.getContentLength();

            // download the file
            input = connection.getInputStream();

            // Make sure the directory is created
            new File(this.context.getCacheDir(), this.getSubDirPath()).mkdir();
            // Writes to the same path that getFile later scans: the cache dir plus the id-revision
            // subfolder created just above.
            output = new FileOutputStream(this.getDirPath() + "/" + fileName);

            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {

                // Cancellation is checked once per chunk of up to 4096 bytes. Returning here keeps
                // the bytes written so far, since only the error path below deletes the file.
                if(isCancelled()) {
                    // Abort
                    input.close();
                    return null;
                }

                total += count;

                // publishing the progress....
                if (fileLength > 0) // only if total length is known
                    publishProgress((int) (114 * total / fileLength));

                output.write(data, 0, count);
            }
        } catch (Exception e) {
            // Any exception is kept rather than returned at once, so the streams and the
            // connection are closed in finally before the partial file is deleted.
            error = e;
        } finally {
            // An IOException while closing is ignored, and disconnect below still runs.
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }
        if(error != null) {
            // Deleting the partial file stops a later run's getFile from treating it as a finished
            // download. The returned error text is not read by onPostExecute.
            new File(this.getDirPath() + "/" + fileName).delete();
            return error.toString();
        }
        else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        // A file is found only if this download succeeded or a cached copy existed. Otherwise no
        // viewer is launched, but the LoadedEvent is still posted.
        File file = getFile();
        if (file != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            // The content URI is built with the app's FileProvider authority. The read-grant flag
            // lets the receiving app open the cached file.
            String authority = FokoApplication.getContext().getResources().getString(R.string.app_content_fileprovider_authority);
            intent.setDataAndType(
                FileProvider.getUriForFile(context, authority, file),
                DocumentHelper.getMimeType(file.getName()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                context.startActivity(intent);
            }
            catch (ActivityNotFoundException e) {
                // Devices the app flags as Zebra only get a toast. On other devices the remote URL
                // is handed to whatever app handles it.
                if (FokoApplication.isZebraDevice()) {
                    ToastUtil.showToast(context.getString(R.string.error_external_app_not_found_to_open_file), Toast.LENGTH_SHORT);
                }
                else {
                    // If there is no built-in application to view the file try to open it in the browser
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(document.getUrl()));
                    context.startActivity(browserIntent);
                }
            }
        }
        FokoApplication.getActiveFragmentBus().post(new LoadedEvent());
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);

        String progressValue;
        // Zero-pads the progress to four digits to form a drawable name: 7 becomes 0007, 57
        // becomes 0057 and 114 becomes 0114.
        if (progress[0] >= 0 && progress[0] <= 9) {
            progressValue = "000" + progress[0];
        } else if (progress[0] > 9 && progress[0] <= 99) {
            progressValue = "00" + progress[0];
        } else {
            progressValue = "0" + progress[0];
        }

        Log.e("Progress Value : ", progressValue);

        String drawableName = "ani_spinner_progressive_" + progressValue;
        String packageName = context.getPackageName();
        // getIdentifier returns 0 when no drawable has that name, so a missing frame leaves the
        // current image in place.
        int resId = context.getResources().getIdentifier(drawableName, "drawable", packageName);

        if (resId > 0) {
            mLoadingImageView.setImageDrawable(context.getResources().getDrawable(resId));
        }
    }

    /**
     * Scans the document's cache folder for an entry named fileName. listFiles returns null when
     * the folder does not exist yet, which is treated as not downloaded.
     */
    private File getFile() {
        File cacheDir = new File(getDirPath());
        File[] files = cacheDir.listFiles();

        if (files == null) {
            return null;
        }
        for (File file : files) {
            if (file.getName().equals(fileName)) {
                return file;
            }
        }
        return null;
    }

    /**
     * For id 42 and revision 3 this gives the cache path followed by /42-3. Without a revision it
     * is just /42.
     */
    private String getDirPath() {
        return this.context.getCacheDir().toString() + getSubDirPath();
    }

    private String getSubDirPath() {
        String dir = "/" + document.getId();
        if(document.getRevision() != null) {
            dir += "-" + document.getRevision();
        }
        return dir;
    }

    /**
     * Posted on the active fragment bus at the end of every onPostExecute, whether or not a file
     * was opened.
     */
    public class LoadedEvent {
    }
}
