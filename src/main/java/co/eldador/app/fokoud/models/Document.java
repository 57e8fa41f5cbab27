/*
 * Models a shared file record that can travel between Android components as a Parcel or through
 * Java serialization, and that can look up its upload state through a ContentResolver. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order. Owner, cover
 * images, folder, progress, error text and error code are not written, so they come back null
 * after a round trip. The icon and label methods first pick a DocumentType, from displayType when
 * it parses and otherwise from the URL's file extension through getMimeType, and then map that
 * type to a drawable resource or to text.
 */
package co.eldador.app.fokoud.models;

import android.content.ContentResolver;
import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.MimeTypeMap;

import co.eldador.app.R;
import co.eldador.app.dao.QueueUploadFile;
import co.eldador.app.events.file.FileUploadFailedEvent;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Document extends FokoudEntity implements RestObject, Parcelable, Serializable {
    /**
     * Required by Parcelable: rebuilds an instance through the Parcel constructor, so that
     * constructor's read order has to match writeToParcel.
     */
    public static final Creator<Document> CREATOR = new Creator<Document>() {
        @Override
        public Document createFromParcel(Parcel parcel) {
            return new Document(parcel);
        }

        @Override
        public Document[] newArray(int i) {
            return new Document[i];
        }
    };

    private String name;
    /**
     * Null until set; writeToParcel sends a null type as the text of UNKNOWN, so a parceled copy
     * arrives as UNKNOWN rather than null.
     */
    private DocumentType type;
    private String url;
    private String fileId;
    private List<File> coverImages;
    private User owner;
    private String communityId;
    private String channelId;
    private String channelType;
    private String userId;
    /**
     * Boxed so it can be absent, but writeToParcel turns null into 0, so a parceled copy reads 0
     * instead of null.
     */
    private Integer viewerCount;
    private boolean isDisabled;
    private String revision;
    /**
     * Type text that, when it matches a DocumentType name in any letter case, decides the icon
     * ahead of the URL extension.
     */
    private String displayType;
    private String displaySize;
    private String description;
    private String hashtagContent;
    private Date lastUploadedAt;
    /**
     * Progress and error text exist only in memory; neither is parceled.
     */
    private Integer progress;
    private String error;

    /**
     * Failure reason taken from the upload-failure event's code enum; it is not parceled.
     */
    private FileUploadFailedEvent.ErrorCode mErrorCode;
    /**
     * Only the id of the queued upload row is kept, and only that id is parceled;
     * getQueuedUploadFile looks the row up again through a ContentResolver on each call.
     */
    private String mQueuedUploadFileId;
    private Folder folder;

    public String getName() {
        return name;
    }

    public DocumentType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getFileId() {
        return fileId;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getDisplaySize() {
        return displaySize;
    }

    public Integer getViewerCount() {
        return viewerCount;
    }

    public void setDisplaySize(String displaySize) {
        this.displaySize = displaySize;
    }

    /**
     * Maps text such as "pdf" to PDF by upper-casing with Locale.ROOT, so the result does not
     * depend on the device language. Text that names no constant makes valueOf throw
     * IllegalArgumentException, and null text throws NullPointerException.
     */
    public void setType(String type) {
        this.type = DocumentType.valueOf(type.toUpperCase(Locale.ROOT));
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setType(DocumentType type) {
        this.type = type;
    }

    public Folder getFolder() {
        return folder;
    }

    public void setFolder(Folder folder) {
        this.folder = folder;
    }

    public List<File> getCoverImages() {
        return coverImages;
    }

    public void setCoverImages(List<File> images) {
        this.coverImages = images;
    }

    public boolean getIsDisabled() {
        return isDisabled;
    }

    public Date getLastUploadedAt() {
        return lastUploadedAt;
    }

    public void setLastUploadedAt(Date lastUploadedAt) {
        this.lastUploadedAt = lastUploadedAt;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRevision() { return revision; }

    public void setRevision(String revision) { this.revision = revision; }

    public String getHashtagContent() {
        return hashtagContent;
    }

    public void setHashtagContent(String hashtagContent) {
        this.hashtagContent = hashtagContent;
    }

    public User getOwner() {
        return owner;
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Leaves every field at its Java default: nulls and false.
     */
    public Document() {

    }

    /**
     * Reads values in exactly the order writeToParcel writes them; id and updatedAt are inherited
     * fields. The type text goes through setType, so the "unknown" written for a null type comes
     * back as UNKNOWN.
     */
    public Document(Parcel p) {
        super();
        id = p.readString();
        updatedAt = (Date) p.readSerializable();
        name = p.readString();
        setType(p.readString());
        url = p.readString();
        fileId = p.readString();
        communityId = p.readString();
        channelId = p.readString();
        channelType = p.readString();
        userId = p.readString();
        // readInt yields a primitive, so a viewer count that was null before parceling arrives as
        // 0.
        viewerCount = p.readInt();
        isDisabled = p.readByte() == 1;
        displayType = p.readString();
        displaySize = p.readString();
        mQueuedUploadFileId = p.readString();
        lastUploadedAt = (Date) p.readSerializable();
        description = p.readString();
        revision = p.readString();
        hashtagContent = p.readString();
    }

    /**
     * Writes the fields that the Parcel constructor reads, in the same order. A new field has to
     * be added at the same position in both methods, or every later read picks up the wrong value.
     */
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(id);
        p.writeSerializable(updatedAt);
        p.writeString(name);
        // type.toString() gives lowercase text such as "video", which setType upper-cases back to
        // VIDEO on read.
        p.writeString(type == null ? DocumentType.UNKNOWN.toString() : type.toString());
        p.writeString(url);
        p.writeString(fileId);
        p.writeString(communityId);
        p.writeString(channelId);
        p.writeString(channelType);
        p.writeString(userId);
        p.writeInt(viewerCount == null ? 0 : viewerCount);
        p.writeByte(isDisabled ? (byte) 1 : (byte) 0);
        p.writeString(displayType);
        p.writeString(displaySize);
        p.writeString(mQueuedUploadFileId);
        p.writeSerializable(lastUploadedAt);
        p.writeString(description);
        p.writeString(revision);
        p.writeString(hashtagContent);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    @Override
    public void afterConversionFromJson() {

    }

    /**
     * Returns the instance itself, so JSON conversion works on these fields unchanged.
     */
    @Override
    public Object beforeConversionToJson() {
        return this;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFileId(String id) {
        fileId = id;
    }

    /**
     * Looks up the local file row for fileId. The document counts as uploading only when that row
     * exists and its isLocalId() reports true. A null fileId or a missing row gives false.
     */
    public boolean isUploading(ContentResolver resolver) {
        co.eldador.app.dao.File file = null;
        if (fileId != null) {
            file = co.eldador.app.dao.File.getFileWithId(fileId, resolver);
        }

        return file != null && file.isLocalId();
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Keeps only the queued file's id; passing null clears the link.
     */
    public void setQueuedUploadFile(QueueUploadFile queuedFile) {
        if (queuedFile == null) {
            mQueuedUploadFileId = null;
        } else {
            mQueuedUploadFileId = queuedFile.getId();
        }
    }

    public QueueUploadFile getQueuedUploadFile(ContentResolver contentResolver) {
        return QueueUploadFile.getQueueUploadFileWithId(mQueuedUploadFileId, contentResolver);
    }

    public FileUploadFailedEvent.ErrorCode getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(FileUploadFailedEvent.ErrorCode errorCode) {
        mErrorCode = errorCode;
    }

    /**
     * Picks a small attachment icon. displayType wins when it parses to a DocumentType; otherwise
     * the URL extension decides. For example, displayType "Video" gives VIDEO and the video icon.
     * displayType "clip" fails to parse, so a URL ending in ".zip" then yields the zip icon. OTHER
     * and UNKNOWN reach the default branch and get the generic icon.
     */
    public int getTypeDrawable() {
        DocumentType displayTypeForIcon = null;
        if (this.displayType != null) {
            try {
                displayTypeForIcon = DocumentType.valueOf(displayType.toUpperCase(Locale.ROOT));
            } catch (Exception e) {
            }
        }

        if (displayTypeForIcon == null) {
            displayTypeForIcon = getMimeType();
        }

        if (displayTypeForIcon != null) {
            switch (displayTypeForIcon) {
                case ARCHIVE:
                    return R.drawable.ic_attachment_zip;
                case AUDIO:
                    return R.drawable.ic_attachment_audio;
                case CODE:
                    return R.drawable.ic_attachment_code;
                case DOCUMENT:
                    return R.drawable.ic_attachment_doc;
                case EXECUTABLE:
                    return R.drawable.ic_attachment_exe;
                case IMAGE:
                    return R.drawable.ic_attachment_image;
                case PDF:
                    return R.drawable.ic_attachment_pdf;
                case SLIDESHOW:
                    return R.drawable.ic_attachment_presentation;
                case VIDEO:
                    return R.drawable.ic_attachment_video;
                case SPREADSHEET:
                    return R.drawable.ic_attachment_sheet;
                default:
                    break;
            }
        }

        return R.drawable.ic_attachment_generic;
    }

    /**
     * Uses the same selection as getTypeDrawable with a second icon set. Here IMAGE maps to
     * ic_attachment, and OTHER or UNKNOWN map to ic_unknown instead of the generic icon.
     */
    public int getDocumentTypeDrawable() {
        DocumentType displayTypeForIcon = null;
        if (this.displayType != null) {
            try {
                displayTypeForIcon = DocumentType.valueOf(displayType.toUpperCase(Locale.ROOT));
            } catch (Exception e) {
            }
        }

        if (displayTypeForIcon == null) {
            displayTypeForIcon = getMimeType();
        }

        if (displayTypeForIcon != null) {
            switch (displayTypeForIcon) {
                case ARCHIVE:
                    return R.drawable.ic_archive;
                case AUDIO:
                    return R.drawable.ic_audio;
                case CODE:
                    return R.drawable.ic_code;
                case DOCUMENT:
                    return R.drawable.ic_doc;
                case EXECUTABLE:
                    return R.drawable.ic_exe;
                case IMAGE:
                    return R.drawable.ic_attachment;
                case PDF:
                    return R.drawable.ic_pdf;
                case SLIDESHOW:
                    return R.drawable.ic_presentation;
                case VIDEO:
                    return R.drawable.ic_video;
                case SPREADSHEET:
                    return R.drawable.ic_spreadsheet;
                default:
                    return R.drawable.ic_unknown;
            }
        }

        return R.drawable.ic_attachment_generic;
    }

    /**
     * Large-icon variant of the same selection; OTHER and UNKNOWN map to the large generic icon.
     */
    public int getTypeDrawableLarge() {
        DocumentType displayTypeForIcon = null;
        if (this.displayType != null) {
            try {
                displayTypeForIcon = DocumentType.valueOf(displayType.toUpperCase(Locale.ROOT));
            } catch (Exception e) {
            }
        }

        if (displayTypeForIcon == null) {
            displayTypeForIcon = getMimeType();
        }

        if (displayTypeForIcon != null) {
            switch (displayTypeForIcon) {
                case ARCHIVE:
                    return R.drawable.ic_attachment_zip_large;
                case AUDIO:
                    return R.drawable.ic_attachment_audio_large;
                case CODE:
                    return R.drawable.ic_attachment_code_large;
                case DOCUMENT:
                    return R.drawable.ic_attachment_doc_large;
                case EXECUTABLE:
                    return R.drawable.ic_attachment_exe_large;
                case IMAGE:
                    return R.drawable.ic_attachment_image_large;
                case PDF:
                    return R.drawable.ic_attachment_pdf_large;
                case SLIDESHOW:
                    return R.drawable.ic_attachment_presentation_large;
                case VIDEO:
                    return R.drawable.ic_attachment_video_large;
                case SPREADSHEET:
                    return R.drawable.ic_attachment_sheet_large;
                default:
                    return R.drawable.ic_attachment_generic_large;
            }
        }

        return R.drawable.ic_attachment_generic;
    }

    /**
     * Gives an English label from the URL extension alone and ignores displayType. For instance, a
     * URL ending in ".xlsx" gives "Spreadsheet", and UNKNOWN ends at "Unknown File Type".
     */
    public String getExtensionDisplayType() {
        DocumentType type = getMimeType();
        if (type != null) {
            switch (type) {
                case ARCHIVE:
                    return "Archive";
                case AUDIO:
                    return "Audio";
                case CODE:
                    return "Code";
                case DOCUMENT:
                    return "Text Document";
                case EXECUTABLE:
                    return "Executable";
                case IMAGE:
                    return "Image";
                case PDF:
                    return "PDF";
                case SLIDESHOW:
                    return "Slideshow";
                case VIDEO:
                    return "Video";
                case SPREADSHEET:
                    return "Spreadsheet";
                default:
                    break;
            }
        }

        return "Unknown File Type";
    }

    /**
     * Classifies the document by the file extension that Android's MimeTypeMap extracts from the
     * URL. The extension is lower-cased with Locale.ROOT, so "JPG" and "jpg" both give IMAGE. An
     * empty or unlisted extension gives UNKNOWN rather than null, and this method never returns
     * OTHER.
     */
    private DocumentType getMimeType() {
        String docExtension = MimeTypeMap.getFileExtensionFromUrl(getUrl());
        if (!docExtension.isEmpty()) {
            switch (docExtension.toLowerCase(Locale.ROOT)) {
                case "doc":
                case "docx":
                case "dot":
                case "dotx":
                case "dotm":
                case "rtf":
                case "txt":
                case "msg":
                case "pages":
                case "odt":
                case "ott":
                case "oth":
                case "odm":
                    return DocumentType.DOCUMENT;
                case "xls":
                case "xlsx":
                case "xlsm":
                case "xlsb":
                case "csv":
                case "dbf":
                case "sylk":
                case "dif":
                case "numbers":
                case "ods":
                case "ots":
                    return DocumentType.SPREADSHEET;
                case "ppt":
                case "pptx":
                case "pps":
                case "ppsx":
                case "pptm":
                case "potx":
                case "potm":
                case "keynote":
                case "odp":
                case "odg":
                case "otp":
                    return DocumentType.SLIDESHOW;
                case "gif":
                case "jpg":
                case "jpeg":
                case "png":
                case "svg":
                case "eps":
                case "bmp":
                case "ppm":
                case "pbm":
                case "pgm":
                case "xbm":
                case "xpm":
                case "tif":
                case "ti":
                case "jpe":
                case "svm":
                case "ff":
                case "met":
                case "dxf":
                case "emf":
                case "vor":
                case "plt":
                case "psd":
                case "sgf":
                case "sdd":
                case "sda":
                case "wmf":
                case "sgv":
                case "pcd":
                case "pcx":
                case "tga":
                case "pct":
                case "ras":
                    return DocumentType.IMAGE;
                case "m4a":
                case "mp3":
                case "wav":
                case "aac":
                case "amr":
                case "ogg":
                case "wma":
                case "ra":
                case "raw":
                case "sln":
                case "aa":
                case "gsm":
                case "dct":
                case "act":
                case "au":
                case "wv":
                case "tta":
                case "aiff":
                case "awb":
                case "flac":
                case "msv":
                case "dss":
                case "m4b":
                case "vox":
                case "ape":
                case "m4p":
                case "aax":
                case "iklax":
                case "mmf":
                case "mpc":
                case "oga":
                case "dvs":
                case "opus":
                case "ivs":
                    return DocumentType.AUDIO;
                case "mp4":
                case "mpg":
                case "mov":
                case "wmv":
                case "mkv":
                case "avi":
                case "3g2":
                case "f4a":
                case "f4b":
                case "f4p":
                case "f4v":
                case "flv":
                case "m2v":
                case "m4v":
                case "mp2":
                case "mp4v":
                case "mpeg":
                case "mpg4":
                case "ogv":
                case "rm":
                case "rmvb":
                case "asf":
                case "mpe":
                case "svi":
                case "3gp":
                case "qt":
                case "vob":
                case "webm":
                case "drc":
                case "roq":
                case "nsv":
                case "mpv":
                case "yuv":
                case "mxf":
                    return DocumentType.VIDEO;
                case "exe":
                case "app":
                case "msi":
                case "pkg":
                case "dmg":
                    return DocumentType.EXECUTABLE;
                case "zip":
                case "rar":
                case "7z":
                case "tar":
                case "jar":
                case "war":
                case "gz":
                case "bz":
                case "bzip":
                case "gzip":
                case "apk":
                case "egg":
                case "pzip":
                case "7-zip":
                case "deb":
                    return DocumentType.ARCHIVE;
                case "cpp":
                case "java":
                case "c":
                case "xml":
                case "yml":
                case "yaml":
                case "rb":
                case "py":
                case "sh":
                case "json":
                    return DocumentType.CODE;
                case "pdf":
                    return DocumentType.PDF;
                // Web file extensions are grouped under CODE as well.
                case "html":
                case "css":
                case "js":
                case "htm":
                    return DocumentType.CODE;
                default:
                    return DocumentType.UNKNOWN;
            }
        }

        return DocumentType.UNKNOWN;
    }

    /**
     * Each constant carries lowercase text, and toString returns that text instead of the constant
     * name. valueOf(type.toString()) would therefore fail unless the text is upper-cased first, as
     * setType does.
     */
    public enum DocumentType {
        EXECUTABLE("executable"),
        PDF("pdf"),
        CODE("code"),
        DOCUMENT("document"),
        IMAGE("image"),
        AUDIO("audio"),
        SLIDESHOW("slideshow"),
        SPREADSHEET("spreadsheet"),
        VIDEO("video"),
        ARCHIVE("archive"),
        OTHER("other"),
        UNKNOWN("unknown");

        private final String mText;

        DocumentType(String mText) {
            this.mText = mText;
        }

        public String toString() {
            return mText;
        }

        /**
         * Case-sensitive match against the lowercase text: "pdf" matches PDF, while "PDF" and null
         * do not.
         */
        public boolean equalsName(String otherName) {
            return otherName != null && mText.equals(otherName);
        }
    }
}
