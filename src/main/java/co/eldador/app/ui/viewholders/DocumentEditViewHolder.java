/*
 * Shows one attached document in an editable list, adding a progress bar, a status line and a size
 * line to the icon and name from DocumentViewHolder. updateModel picks the status text: an
 * uploading message, a message for the error code, or the file's display type. It also resets
 * colours and stores the context. A tap on the background opens the document with DocumentLoader
 * through that stored context. A tap on the delete control is forwarded to the click listener held
 * by the base class.
 */
package co.eldador.app.ui.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.utilities.AndroidUtil;
import co.eldador.app.utilities.DocumentLoader;

import java.io.File;

public class DocumentEditViewHolder extends DocumentViewHolder {

    @BindView(R.id.item_feed_document_progress)
    ProgressBar mProgress;
    @BindView(R.id.item_feed_document_type)
    TextView mDocumentType;
    @BindView(R.id.item_feed_document_size)
    TextView mDocumentSize;

    /**
     * This is set only at the end of updateModel, so onDocumentClick depends on updateModel having
     * run first.
     */
    private Context mContext;

    public DocumentEditViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateModel(Document doc, Context context) {
        super.updateModel(doc, context);

        // A document that has an error code never counts as uploading, so a failed upload shows
        // its error message and no progress bar.
        boolean uploading = doc.isUploading(context.getContentResolver()) && doc.getErrorCode() == null;
        mProgress.setVisibility(uploading ? View.VISIBLE : View.GONE);

        BrandingHelper.setProgressBarDrawable(context,mProgress,R.drawable.wfs_progress_bar);
        BrandingHelper.setProgressBarDimensions(context,mProgress, FokoTypes.BrandingSpacingType.PROGRESS_BAR_DOCUMENT_EDIT);

        // Colours are reset on every call, so the red error styling from an earlier document does
        // not remain. The error branch below overrides them again.
        mName.setTextColor(AndroidUtil.getColor(context,R.color.gray_dk));
        mDocumentType.setTextColor(AndroidUtil.getColor(context,R.color.gray_lt));

        if(uploading) {
            mDocumentType.setText(context.getResources().getString(R.string.feed_post_uploading));
        }
        else if (doc.getErrorCode() != null) {
            String errorMsg;
            // FILE_TOO_LARGE and FILE_NOT_FOUND get their own messages. Any other error code gets
            // the generic upload-failed text.
            switch (doc.getErrorCode()) {
                case FILE_TOO_LARGE:
                    errorMsg = context.getString(R.string.document_upload_too_large);
                    break;
                case FILE_NOT_FOUND:
                    errorMsg = context.getString(R.string.document_upload_file_not_found);
                    break;
                default:
                    errorMsg = context.getString(R.string.document_upload_failed);
                    break;

            }
            mDocumentType.setText(errorMsg);
            mName.setTextColor(AndroidUtil.getColor(context, R.color.gray_lt));
            mDocumentType.setTextColor(AndroidUtil.getColor(context,R.color.dark_red));

        }
        //only set to document type if we're not replacing the text for other reasons
        else {
            // Falls back to the type derived from the file extension when the document has no
            // display type.
            mDocumentType.setText(doc.getDisplayType() == null ? doc.getExtensionDisplayType() : doc.getDisplayType());
        }

        mDocumentSize.setText(getDocumentSizeString(context, doc));

        this.mContext = context;
    }

    /**
     * Does nothing while the progress view is unbound, because ButterKnife's unbind sets it to
     * null.
     */
    public void updateProgress(int progress) {
        if (mProgress != null) {
            mProgress.setProgress(progress);
        }
    }

    /**
     * A display size supplied by the document wins. Otherwise the size is measured from the local
     * file at the document's url, and java.io.File reports 0 bytes for a missing file, giving
     * "0.0" KB.
     */
    private String getDocumentSizeString(Context context, Document mDocument) {
        int unit;
        String sizeString = "0";

        if (mDocument.getDisplaySize() != null) {
            return mDocument.getDisplaySize();
        }

        String url = mDocument.getUrl();
        // For paths under /data/user/, the path is cut at its last dot before the file is
        // measured, which drops that final extension part.
        if (url!= null && url.startsWith("/data/user/")) {
            url = url.substring(0,url.lastIndexOf("."));
        }

        File file = new File(url != null ? url : "");
        long length = file.length();

        // The test is strictly greater than 1,000,000 bytes. For example, 2,500,000 bytes gives
        // "2.5" MB, while exactly 1,000,000 bytes stays as "1000.0" KB.
        if (length > 1000000) {
            sizeString = String.valueOf(length/1000000.0f);
            unit = R.string.size_mb;
        }
        else {
            sizeString = String.valueOf(length/1000.0f);
            unit = R.string.size_kb;
        }

        // Truncates to one decimal place and does not round. For example, 1,234,567 bytes gives
        // 1.234567 MB, which becomes "1.2".
        if (sizeString.contains(".")) sizeString = sizeString.substring(0, sizeString.indexOf(".")+2);

        sizeString = context.getResources().getString(unit, sizeString);

        return sizeString;
    }

    @OnClick(R.id.feed_item_document_background)
    public void onDocumentClick() {
        Document doc = getDocument();

        // Documents carrying an error code do not open on tap.
        if (doc == null || doc.getErrorCode() != null) return;

        new DocumentLoader(mContext,doc).execute();
    }

    @OnClick(R.id.item_feed_document_delete)
    public void onDocumentDeleteClick() {
        // The delete tap is silently ignored when no listener has been set.
        if (getClickListener() != null) {
            getClickListener().onDocumentDeleteClick(getDocument());
        }
    }
}
