/*
 * Adapts an album File plus a separate description to SoloImageViewModelProtocol. URLs and
 * dimensions come from the file's original and thumbnail entries, and the dominant colour needs
 * the stored Context. The place name is always null.
 */
package co.eldador.app.newLayout.soloAlbumView.viewholders;

import android.content.Context;

import co.eldador.app.fokoud.models.File;

public class SoloImageViewModel implements SoloImageViewModelProtocol {
    private final File mImage;
    private final String mDescription;
    /**
     * Not final, so code in this package can change the solo flag and the context after
     * construction.
     */
    boolean mIsSoloView;
    Context mContext;

    public SoloImageViewModel(File image, String description, Context context, boolean isSoloView) {
        mImage = image;
        mDescription = description;
        mContext = context;
        mIsSoloView = isSoloView;
    }

    @Override
    public String getOriginalPhotoUrl() {
        // Each getter reads through mImage on every call, so the file and its original entry must
        // be non-null by then.
        return mImage.getOriginal().getUrl();
    }

    @Override
    public String getThumbnailPhotoUrl() {
        return mImage.getThumbnail().getUrl();
    }

    @Override
    public int getPhotoWidth() {
        return mImage.getOriginal().getWidth();
    }

    @Override
    public int getPhotoHeight() {
        return mImage.getOriginal().getHeight();
    }

    @Override
    public int getAdjustedDominantColor() {
        return mImage.getAdjustedDominantColor(mContext);
    }

    @Override
    public boolean getSoloView() {
        return mIsSoloView;
    }

    @Override
    public String getDescription() {
        return mDescription;
    }

    @Override
    public String getPlaceName() {
        // Always null, so SoloImageViewHolder's height calculation depends only on the description
        // for this model.
        return null;
    }
}
