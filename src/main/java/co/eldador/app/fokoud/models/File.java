/*
 * Holds the server's description of an uploaded file: its type, usage, MIME type and owner, a set
 * of image renditions from thumbnail up to original plus two square crops, optional document
 * details, and dominant colors stored as lists of RGB components. The color helpers turn those
 * lists into Android packed ARGB ints with full alpha. When a list is absent they return either 0
 * or a grey resource color. Both RestObject hooks leave the object unchanged, so JSON conversion
 * sees the fields exactly as stored.
 */
package co.eldador.app.fokoud.models;

import android.content.Context;
import android.graphics.Color;

import co.eldador.app.R;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class File extends FokoudEntity implements Serializable, RestObject {

    private String type;
    private String usage;
    private String mimeType;
    private String userId;
    private ImageInfo original;
    private ImageInfo large;
    private ImageInfo medium;
    private ImageInfo small;
    private ImageInfo thumbnail;
    /**
     * Gson maps the hyphenated JSON key to this field, and does the same for smallSquare below.
     */
    @SerializedName("medium-square")
    private ImageInfo mediumSquare;
    @SerializedName("small-square")
    private ImageInfo smallSquare;
    private Document documentInfo;

    /**
     * RGB components of the dominant color
     */
    private List<Integer> dominantColor;

    /**
     * RGB components of the adjusted dominant color
     */
    private List<Integer> adjustedDominantColor;

    public ImageInfo getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(ImageInfo thumbnail) {
        this.thumbnail = thumbnail;
    }

    public ImageInfo getSmall() {
        return small;
    }

    public void setSmall(ImageInfo small) {
        this.small = small;
    }

    public ImageInfo getMedium() {
        return medium;
    }

    public void setMedium(ImageInfo medium) {
        this.medium = medium;
    }

    public ImageInfo getLarge() {
        return large;
    }

    public void setLarge(ImageInfo large) {
        this.large = large;
    }

    public ImageInfo getOriginal() {
        return original;
    }

    public void setOriginal(ImageInfo original) {
        this.original = original;
    }

    public ImageInfo getSmallSquare() {
        return smallSquare;
    }

    public void setSmallSquare(ImageInfo smallSquare) {
        this.smallSquare = smallSquare;
    }

    public ImageInfo getMediumSquare() {
        return mediumSquare;
    }

    public void setMediumSquare(ImageInfo mediumSquare) {
        this.mediumSquare = mediumSquare;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<Integer> getDominantColor() {
        return dominantColor;
    }

    public void setDominantColor(List<Integer> color) {
        this.dominantColor = color;
    }

    public List<Integer> getAdjustedDominantColor() {
        return adjustedDominantColor;
    }

    public void setAdjustedDominantColor(List<Integer> color) {
        this.adjustedDominantColor = color;
    }

    public Document getDocumentInfo() {
        return documentInfo;
    }

    public void setDocumentInfo(Document documentInfo) {
        this.documentInfo = documentInfo;
    }

    /**
     * Marked not to be serialized by fastjson, so this derived value is not written back out as a
     * property. It expects at least three components in red, green, blue order, and fewer throw
     * IndexOutOfBoundsException. For [16, 32, 48] it returns 0xFF102030. With no color it returns
     * 0, which is fully transparent black.
     */
    @JSONField(serialize = false)
    public int getAndroidDominantColor() {
        if (dominantColor != null) {
            return Color.argb(255, dominantColor.get(0), dominantColor.get(1), dominantColor.get(2));
        }
        return 0;
    }

    /**
     * Works like getAndroidDominantColor but reads the adjusted list, with the same
     * three-component precondition and the same 0 result when the list is absent.
     */
    @JSONField(serialize = false)
    public int getAndroidAdjustedDominantColor() {
        if (adjustedDominantColor != null) {
            return Color.argb(255, adjustedDominantColor.get(0), adjustedDominantColor.get(1), adjustedDominantColor.get(2));
        }
        return 0;
    }

    /**
     * Unlike the no-argument version, this falls back to the grey_40 color resource instead of 0.
     * The resource is looked up on every call, even when a dominant color is present, so context
     * must never be null.
     */
    public Integer getDominantColor(Context context) {
        int fallbackColor = context.getResources().getColor(R.color.grey_40);
        return dominantColor != null
                ? Color.argb(255, dominantColor.get(0), dominantColor.get(1), dominantColor.get(2))
                : fallbackColor;
    }

    /**
     * Same fallback as getDominantColor(Context), applied to the adjusted list.
     */
    public Integer getAdjustedDominantColor(Context context) {
        int fallbackColor = context.getResources().getColor(R.color.grey_40);
        return adjustedDominantColor != null
                ? Color.argb(255, adjustedDominantColor.get(0), adjustedDominantColor.get(1), adjustedDominantColor.get(2))
                : fallbackColor;
    }

    @Override
    public void afterConversionFromJson() {
        // Nothing to do here
    }

    @Override
    public Object beforeConversionToJson() {
        return this;
    }
}
