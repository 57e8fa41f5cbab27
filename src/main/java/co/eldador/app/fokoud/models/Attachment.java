/*
 * Models a piece of attached content: its media type, anchor, styling, image, text, link and
 * mention flag. It implements Parcelable so it can pass between Android components, and the
 * anchor-type and step checks read its fields. Its RestObject hooks do nothing, so RestConverter
 * sends and returns it unchanged.
 */
package co.eldador.app.fokoud.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class Attachment implements RestObject, Parcelable {
    public static final String ImageID_Check = "check";
    public static final String ImageID_Cross = "cross";
    public static final String ImageID_Camera = "camera";
    public static final String ImageID_noCamera = "noCamera";
    public static final String ImageID_ProjectCheck = "projectCheck";
    public static final String ImageID_NoCheck = "noCheck";
    public static final String ImageID_ColoredSquare = "coloredSquare";
    public static final String RESULT_STEP = "resultStep";
    public static final String MediaType_Md = "md";
    public static final String MediaType_Image = "image";
    public static final String MediaType_Text = "text";
    public static final String MediaType_File = "";
    public static final String AnchorType_Rib = "rib";
    public static final String AnchorType_Header = "header";
    public static final String AnchorType_Suffix = "suffix";

    private String id;
    private String mediaType;
    private String marginWidth;
    private String color;
    private String imageUrl;
    private String content;
    private String title;
    private String imageId;
    private String anchorType;
    /**
     * Final, with no setter: it is fixed by the constructor or by the Parcel.
     */
    private final String linkUrl;
    /**
     * Has no setter and is not written to the Parcel, so it is null after unparcelling.
     */
    private DisplayHints displayHints;
    private boolean mention;

    /**
     * Parameter order differs from the Parcel order: imageId comes before imageUrl here. Match by
     * name, not position, when editing.
     */
    public Attachment(String id, String anchorType, String mediaType, String marginWidth, String color, String imageId, String imageUrl, String content,
                      String title, String linkUrl, boolean mention) {
        this.id = id;
        this.anchorType = anchorType;
        this.mediaType = mediaType;
        this.marginWidth = marginWidth;
        this.color = color;
        this.imageId = imageId;
        this.imageUrl = imageUrl;
        this.content = content;
        this.title = title;
        this.linkUrl = linkUrl;
        this.mention = mention;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in the Parcel constructor must match this write order field for field.
        // Reordering either side silently shifts values into the wrong fields.
        dest.writeString(id);
        dest.writeString(anchorType);
        dest.writeString(mediaType);
        dest.writeString(marginWidth);
        dest.writeString(color);
        dest.writeString(imageUrl);
        dest.writeString(content);
        dest.writeString(imageId);
        dest.writeString(title);
        dest.writeString(linkUrl);
        // The boolean is stored as 1 or 0; the reader treats only 1 as true.
        dest.writeInt(mention ? 1 : 0);
    }

    /**
     * Android requires this static CREATOR to rebuild Attachments and arrays of them from a
     * Parcel.
     */
    public static final Parcelable.Creator<Attachment> CREATOR = new Parcelable.Creator<Attachment>() {

        @Override
        public Attachment createFromParcel(Parcel source) {
            return new Attachment(source);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };

    protected Attachment(Parcel in) {
        this.id = in.readString();
        this.anchorType = in.readString();
        this.mediaType = in.readString();
        this.marginWidth = in.readString();
        this.color = in.readString();
        this.imageUrl = in.readString();
        this.content = in.readString();
        this.imageId = in.readString();
        this.title = in.readString();
        this.linkUrl = in.readString();
        this.mention = in.readInt() == 1;
    }


    public String getId() {
        return id;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMarginWidth() {
        return marginWidth;
    }

    public String getColor() {
        return color;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void afterConversionFromJson() {

    }

    /**
     * Returns itself, so the attachment is serialized as it is.
     */
    @Override
    public Object beforeConversionToJson() {
        return this;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMarginWidth(String marginWidth) {
        this.marginWidth = marginWidth;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getAnchorType() {
        return anchorType;
    }

    public void setAnchorType(String anchorType) {
        this.anchorType = anchorType;
    }

    /**
     * The fastjson annotation keeps these derived is-methods out of fastjson output, so they are
     * not written as extra properties.
     */
    @JSONField(serialize = false)
    public boolean isRibAnchorType() {
        // A null anchorType makes all three anchor checks false instead of throwing.
        return getAnchorType() != null && getAnchorType().equals(AnchorType_Rib);
    }

    @JSONField(serialize = false)
    public boolean isHeaderAnchorType() {
        return getAnchorType() != null && getAnchorType().equals(AnchorType_Header);
    }

    @JSONField(serialize = false)
    public boolean isSuffixAnchorType() {
        return getAnchorType() != null && getAnchorType().equals(AnchorType_Suffix);
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public DisplayHints getDisplayHints() {
        return displayHints;
    }

    /**
     * Filled only by deserialization; Attachment never creates or sets one.
     */
    public static class DisplayHints {
        private boolean section;

        public boolean isSection() {
            return section;
        }
    }
    public boolean isMention() {
        return mention;
    }
    public void setMention(boolean mention) {
        this.mention = mention;
    }

    @JSONField(serialize = false)
    public boolean isAttachmentForProjectStep(String step) {
        String[] idParts = getId().split("-");
        return idParts.length > 2 && idParts[0].equals(Attachment.RESULT_STEP) && idParts[1].equals(step);
    }
}
