/*
 * Holds one stored file record, with URLs and pixel sizes for several image renditions, colours
 * and post/user links, and persists it through the app's content provider. A File becomes
 * ContentValues through the nested ContentValuesConverter and is read back either by
 * FileDao.staticReadEntity from a cursor or by populateFromContentValues. The static lookups
 * follow one path: build a QueryBuilder, get a cursor on uri(), turn the rows into File objects,
 * and close the cursor. createLocalFile and createLocalImage make a record for a file on the
 * device: they give it a random id, insert it, and for images read the pixel bounds and write them
 * back with update.
 */
package co.eldador.app.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import co.eldador.app.FokoDataManager;
import co.eldador.app.fokoud.FileService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.helpers.ShareHelper;
import co.eldador.app.utilities.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class File extends EntityWithServerId implements Cloneable, ContentValuesConvertible {

    public static final String TAG = "DAO.File";
    /**
     * One shared service instance, created by RestAPIFactory when the class loads and reused by
     * every caller.
     */
    public static FileService rest = RestAPIFactory.create(FileService.class);
    /**
     * Returned by findMimeTypeFromPath only when no media store Uri could be found for the path.
     */
    private static final String DEFAULT_MIME = "application/octet-stream";

    private String id;

    private String type;

    private String usage;

    private String thumbnailUrl;

    /**
     * Sizes are boxed Integers so that null can mean unknown; the converter leaves null fields out
     * of the ContentValues.
     */
    private Integer thumbnailWidth;

    private Integer thumbnailHeight;

    private String smallUrl;

    private Integer smallWidth;

    private Integer smallHeight;

    private String mediumUrl;

    private Integer mediumWidth;

    private Integer mediumHeight;

    private String largeUrl;

    /**
     * For local images, largeWidth and largeHeight hold the bounds decoded from the file, and
     * getOriginalWidth and getOriginalHeight read them.
     */
    private Integer largeWidth;

    private Integer largeHeight;

    private String originalUrl;

    private String smallSquareUrl;

    private String mediumSquareUrl;

    private String metadata;

    /**
     * Dates are stored as strings, written with DateUtils.formatDate and read back with
     * DateUtils.parseDate.
     */
    private Date createdAt;

    private Date updatedAt;

    private String mime;

    private String postId;

    private String userId;

    /**
     * Null means no colour is set; safeGetDominantColor turns null into 0.
     */
    private Integer dominantColor;

    private Integer adjustedDominantColor;

    /**
     * Kept as raw JSON and parsed again by getDocumentInfo on every call.
     */
    private String documentInfoJSON;

    public File() {
    }

    public File(String id) {
        this.id = id;
    }

    /**
     * Many neighbouring parameters share a type (runs of String or Integer), so arguments passed
     * in the wrong order still compile and silently land in the wrong fields.
     */
    public File(String id, String type, String usage, String thumbnailUrl, Integer thumbnailWidth, Integer thumbnailHeight, String smallUrl, Integer smallWidth, Integer smallHeight, String mediumUrl, Integer mediumWidth, Integer mediumHeight, String largeUrl, Integer largeWidth, Integer largeHeight, String originalUrl, String smallSquareUrl, String mediumSquareUrl, String metadata, Date createdAt, Date updatedAt, String mime, String postId, String userId, Integer dominantColor, Integer adjustedDominantColor, String documentInfoJSON) {
        this.id = id;
        this.type = type;
        this.usage = usage;
        this.thumbnailUrl = thumbnailUrl;
        this.thumbnailWidth = thumbnailWidth;
        this.thumbnailHeight = thumbnailHeight;
        this.smallUrl = smallUrl;
        this.smallWidth = smallWidth;
        this.smallHeight = smallHeight;
        this.mediumUrl = mediumUrl;
        this.mediumWidth = mediumWidth;
        this.mediumHeight = mediumHeight;
        this.largeUrl = largeUrl;
        this.largeWidth = largeWidth;
        this.largeHeight = largeHeight;
        this.originalUrl = originalUrl;
        this.smallSquareUrl = smallSquareUrl;
        this.mediumSquareUrl = mediumSquareUrl;
        this.metadata = metadata;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.mime = mime;
        this.postId = postId;
        this.userId = userId;
        this.dominantColor = dominantColor;
        this.adjustedDominantColor = adjustedDominantColor;
        this.documentInfoJSON = documentInfoJSON;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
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

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public Integer getThumbnailWidth() {
        return thumbnailWidth;
    }

    public void setThumbnailWidth(Integer thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    public Integer getThumbnailHeight() {
        return thumbnailHeight;
    }

    public void setThumbnailHeight(Integer thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public Integer getSmallWidth() {
        return smallWidth;
    }

    public void setSmallWidth(Integer smallWidth) {
        this.smallWidth = smallWidth;
    }

    public Integer getSmallHeight() {
        return smallHeight;
    }

    public void setSmallHeight(Integer smallHeight) {
        this.smallHeight = smallHeight;
    }

    public String getMediumUrl() {
        return mediumUrl;
    }

    public void setMediumUrl(String mediumUrl) {
        this.mediumUrl = mediumUrl;
    }

    public Integer getMediumWidth() {
        return mediumWidth;
    }

    public void setMediumWidth(Integer mediumWidth) {
        this.mediumWidth = mediumWidth;
    }

    public Integer getMediumHeight() {
        return mediumHeight;
    }

    public void setMediumHeight(Integer mediumHeight) {
        this.mediumHeight = mediumHeight;
    }

    public String getLargeUrl() {
        return largeUrl;
    }

    public void setLargeUrl(String largeUrl) {
        this.largeUrl = largeUrl;
    }

    public Integer getLargeWidth() {
        return largeWidth;
    }

    public void setLargeWidth(Integer largeWidth) {
        this.largeWidth = largeWidth;
    }

    public Integer getLargeHeight() {
        return largeHeight;
    }

    public void setLargeHeight(Integer largeHeight) {
        this.largeHeight = largeHeight;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getSmallSquareUrl() {
        return smallSquareUrl;
    }

    public void setSmallSquareUrl(String smallSquareUrl) {
        this.smallSquareUrl = smallSquareUrl;
    }

    public String getMediumSquareUrl() {
        return mediumSquareUrl;
    }

    public void setMediumSquareUrl(String mediumSquareUrl) {
        this.mediumSquareUrl = mediumSquareUrl;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getDominantColor() {
        return dominantColor;
    }

    public void setDominantColor(Integer dominantColor) {
        this.dominantColor = dominantColor;
    }

    public Integer getAdjustedDominantColor() {
        return adjustedDominantColor;
    }

    public void setAdjustedDominantColor(Integer adjustedDominantColor) {
        this.adjustedDominantColor = adjustedDominantColor;
    }

    public String getDocumentInfoJSON() {
        return documentInfoJSON;
    }

    public void setDocumentInfoJSON(String documentInfoJSON) {
        this.documentInfoJSON = documentInfoJSON;
    }

    /**
     * A new converter is made on each call. Fields that are null are left out of the map, so they
     * are not part of what insert or update writes.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValuesConverter converter = new ContentValuesConverter();
        return converter.convert(this);
    }

    /**
     * Only keys present in values are applied, and every other field keeps its current value. A
     * key that is present with a null value sets its field to null. Numeric columns are cast to
     * Integer, so a Long stored under one of those keys would throw ClassCastException. The two
     * dates are expected as strings and are parsed with DateUtils.parseDate.
     */
    public void populateFromContentValues(ContentValues values) {
        String columnName = null;
        columnName = FileDao.Properties.Id.columnName;
        if (values.containsKey(columnName)) {
            setId((String) values.get(columnName));
        }
        columnName = FileDao.Properties.Type.columnName;
        if (values.containsKey(columnName)) {
            setType((String) values.get(columnName));
        }
        columnName = FileDao.Properties.Usage.columnName;
        if (values.containsKey(columnName)) {
            setUsage((String) values.get(columnName));
        }
        columnName = FileDao.Properties.ThumbnailUrl.columnName;
        if (values.containsKey(columnName)) {
            setThumbnailUrl((String) values.get(columnName));
        }
        columnName = FileDao.Properties.ThumbnailWidth.columnName;
        if (values.containsKey(columnName)) {
            setThumbnailWidth((Integer) values.get(columnName));
        }
        columnName = FileDao.Properties.ThumbnailHeight.columnName;
        if (values.containsKey(columnName)) {
            setThumbnailHeight((Integer) values.get(columnName));
        }
        columnName = FileDao.Properties.SmallUrl.columnName;
        if (values.containsKey(columnName)) {
            setSmallUrl((String) values.get(columnName));
        }
        columnName = FileDao.Properties.SmallWidth.columnName;
        if (values.containsKey(columnName)) {
            setSmallWidth((Integer) values.get(columnName));
        }
        columnName = FileDao.Properties.SmallHeight.columnName;
        if (values.containsKey(columnName)) {
            setSmallHeight((Integer) values.get(columnName));
        }
        columnName = FileDao.Properties.MediumUrl.columnName;
        if (values.containsKey(columnName)) {
            setMediumUrl((String) values.get(columnName));
        }
        columnName = FileDao.Properties.MediumWidth.columnName;
        if (values.containsKey(columnName)) {
            setMediumWidth((Integer) values.get(columnName));
        }
        columnName = FileDao.Properties.MediumHeight.columnName;
        if (values.containsKey(columnName)) {
            setMediumHeight((Integer) values.get(columnName));
        }
        columnName = FileDao.Properties.LargeUrl.columnName;
        if (values.containsKey(columnName)) {
            setLargeUrl((String) values.get(columnName));
        }
        columnName = FileDao.Properties.LargeWidth.columnName;
        if (values.containsKey(columnName)) {
            setLargeWidth((Integer) values.get(columnName));
        }
        columnName = FileDao.Properties.LargeHeight.columnName;
        if (values.containsKey(columnName)) {
            setLargeHeight((Integer) values.get(columnName));
        }
        columnName = FileDao.Properties.OriginalUrl.columnName;
        if (values.containsKey(columnName)) {
            setOriginalUrl((String) values.get(columnName));
        }
        columnName = FileDao.Properties.SmallSquareUrl.columnName;
        if (values.containsKey(columnName)) {
            setSmallSquareUrl((String) values.get(columnName));
        }
        columnName = FileDao.Properties.MediumSquareUrl.columnName;
        if (values.containsKey(columnName)) {
            setMediumSquareUrl((String) values.get(columnName));
        }
        columnName = FileDao.Properties.Metadata.columnName;
        if (values.containsKey(columnName)) {
            setMetadata((String) values.get(columnName));
        }
        columnName = FileDao.Properties.CreatedAt.columnName;
        if (values.containsKey(columnName)) {
            setCreatedAt(DateUtils.parseDate((String) values.get(columnName)));
        }
        columnName = FileDao.Properties.UpdatedAt.columnName;
        if (values.containsKey(columnName)) {
            setUpdatedAt(DateUtils.parseDate((String) values.get(columnName)));
        }
        columnName = FileDao.Properties.Mime.columnName;
        if (values.containsKey(columnName)) {
            setMime((String) values.get(columnName));
        }
        columnName = FileDao.Properties.PostId.columnName;
        if (values.containsKey(columnName)) {
            setPostId((String) values.get(columnName));
        }
        columnName = FileDao.Properties.UserId.columnName;
        if (values.containsKey(columnName)) {
            setUserId((String) values.get(columnName));
        }
        columnName = FileDao.Properties.DominantColor.columnName;
        if (values.containsKey(columnName)) {
            setDominantColor((Integer) values.get(columnName));
        }
        columnName = FileDao.Properties.AdjustedDominantColor.columnName;
        if (values.containsKey(columnName)) {
            setAdjustedDominantColor((Integer) values.get(columnName));
        }
        columnName = FileDao.Properties.DocumentInfoJSON.columnName;
        if (values.containsKey(columnName)) {
            setDocumentInfoJSON((String) values.get(columnName));
        }
    }

    public static Uri uri() {
        FokoDataManager manager = FokoDataManager.getInstance();
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(manager.getContentProviderURIScheme());
        builder.authority(manager.getContentProviderAuthority());
        builder.appendPath("FILE");
        return builder.build();
    }

    @Override
    public Uri getUri() {
        return uri();
    }

    /**
     * Takes the id from the Uri with the inherited getIdFromUri. A null id ends in a null result
     * and no query is run.
     */
    public static File getUsingUriWithId(Uri uri, ContentResolver resolver) {
        String id = getIdFromUri(uri);
        return getFileWithId(id, resolver);
    }

    /**
     * The id stored on this object is replaced by the last path segment of the Uri the provider
     * returns, so a UUID set beforehand holds only if the provider echoes it. If resolver.insert
     * returns null, getLastPathSegment throws NullPointerException.
     */
    public void insert(ContentResolver resolver) {
        Uri insertUri = uri();
        ContentValues values = toContentValues();
        Uri resultUri = resolver.insert(insertUri, values);
        setId(resultUri.getLastPathSegment());
    }

    public void update(ContentResolver resolver) {
        Uri updateUri = uri();
        ContentValues values = toContentValues();
        // The row is matched on this object's id, so getId() must be non-null; toString() on a
        // null id throws NullPointerException.
        resolver.update(updateUri, values, "WHERE ID = ?", new String[]{getId().toString()});
    }

    /**
     * A null id returns null without querying. Only the first matching row is read, even if
     * several rows share the id.
     */
    public static File getFileWithId(String id, ContentResolver resolver) {
        if (id == null) {
            return null;
        }
        QueryBuilder query = new QueryBuilder().eq(FileDao.Properties.Id, id);
        return getFileWithQuery(query, resolver);
    }

    /**
     * Matches the File row's own PostId column, unlike filesOfPost, which goes through the
     * post-file link table. Returns an empty list when nothing matches.
     */
    public static List<File> getFileWithPostId(String postId, ContentResolver resolver) {
        QueryBuilder query = new QueryBuilder().eq(FileDao.Properties.PostId, postId);
        return getFileListWithQuery(query, resolver);
    }

    public static List<File> getFileWithUserId(String userId, ContentResolver resolver) {
        QueryBuilder query = new QueryBuilder().eq(FileDao.Properties.UserId, userId);
        return getFileListWithQuery(query, resolver);
    }

    private static File getFileWithQuery(QueryBuilder query, ContentResolver resolver) {
        Cursor cur = getCursorForQuery(File.uri(), query, resolver);
        return buildFileFromCursor(cur);
    }

    /**
     * Reads only the first row. The finally block closes the cursor whether or not reading throws;
     * cur must be non-null.
     */
    private static File buildFileFromCursor(Cursor cur) {
        try {
            if (cur.moveToNext()) {
                return FileDao.staticReadEntity(cur, 0);
            }
        } finally {
            cur.close();
        }
        return null;
    }

    protected static List<File> getFileListWithQuery(QueryBuilder query, ContentResolver resolver) {
        Cursor cur = getCursorForQuery(File.uri(), query, resolver);
        return buildFileListFromCursor(cur);
    }

    private static List<File> buildFileListFromCursor(Cursor cur) {
        return buildFileListFromCursor(cur, -1);
    }

    /**
     * A negative limit means no limit. With limit 2 and five rows, the loop adds two entries and
     * stops. moveToNext runs before the size check, so the cursor moves one row further before the
     * loop ends, which does no harm because it is closed right after.
     */
    private static List<File> buildFileListFromCursor(Cursor cur, int limit) {
        List<File> results = new ArrayList<File>();
        try {
            while (cur.moveToNext() && (limit < 0 || (limit >= 0 && results.size() < limit))) {
                results.add(FileDao.staticReadEntity(cur, 0));
            }
        } finally {
            cur.close();
        }
        return results;
    }

    /**
     * Rows are matched on FileDao.Properties.Id to decide whether each one is inserted or updated.
     */
    public static void bulkInsertOrUpdate(List<? extends EntityWithServerId> list, ContentResolver resolver) {
        ContentResolverUtils.bulkInsertOrUpdate(list, File.uri(), new File.ContentValuesConverter(), FileDao.Properties.Id, resolver);
    }

    /**
     * The mime type comes from the content resolver for the Uri itself, and the stored path comes
     * from ShareHelper.
     */
    public static File createLocalFileFromStorageAccessFramework(Uri fileUri, Context context, boolean insert) {
        String mime = findMimeTypeFromPath(fileUri, context);
        String filePath = ShareHelper.getPathFromURI(fileUri);
        return createLocalFile(filePath, mime, context, insert);
    }

    /**
     * The record starts with a random UUID id and type OTHER. When insert is true, insert may then
     * replace that id with the one the provider returns.
     */
    public static File createLocalFile(String filePath, String mime, Context context, boolean insert) {
        File file = new File();
        file.setId(UUID.randomUUID().toString());
        file.setOriginalUrl(filePath);
        file.setMime(mime);
        file.setType(FileService.Type.OTHER.getValue());
        if(insert)
            file.insert(context.getContentResolver());
        return file;
    }

    public static File createLocalImage(String imagePath, Context context) {
        return createLocalImage(imagePath, context, null);
    }

    /**
     * The file is inserted as OTHER first. The type, bounds and post id set below exist only on
     * this object until the update call at the end writes them, so that update must stay last.
     */
    public static File createLocalImage(String imagePath, Context context, String postId) {
        String mime = findMimeTypeFromPath(imagePath, context);
        File file = createLocalFile(imagePath, mime, context, true);

        //Read only the image bounds, without decoding the pixels
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeFile returns null and fills only outWidth and outHeight.
        // If the file cannot be decoded, both are set to -1, and those -1 values are stored as the
        // large size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        file.setLargeHeight(options.outHeight);
        file.setLargeWidth(options.outWidth);

        file.setType(FileService.Type.IMAGE.getValue());
        file.setPostId(postId);
        file.update(context.getContentResolver());
        return file;
    }

    /**
     * Looks up the mime type of an image in the media store by its path.
     * Falls back to DEFAULT_MIME when the path is not found there.
     */
    public static String findMimeTypeFromPath(String filePath, Context context) {
        // Only rows in the external images collection of the media store can match, so a path that
        // is not an indexed image gets DEFAULT_MIME.
        return findMimeTypeFromPath(getUriFromPath(filePath, context), context);
    }

    /**
     * A non-null Uri returns whatever ContentResolver.getType gives, and that can be null for an
     * unknown type. DEFAULT_MIME is used only when the Uri itself is null.
     */
    public static String findMimeTypeFromPath(Uri fileUri, Context context) {
        if (fileUri != null) {
            ContentResolver cR = context.getContentResolver();
            return cR.getType(fileUri);
        }
        return DEFAULT_MIME;
    }

    /**
     * Looks the path up in the external images table and builds a content Uri from the first
     * matching row's _ID, for example the collection Uri followed by "/42". Returns null when the
     * query gives no cursor or no rows.
     */
    private static Uri getUriFromPath(String imagePath, Context context) {
        Uri fileUri = null;

        Uri imageUri = MediaStore.Images.Media.getContentUri("external");
        String[] projection = { MediaStore.Images.ImageColumns._ID };
        // The path goes into a LIKE pattern unescaped, so any % or _ characters in it act as
        // wildcards rather than literal characters.
        String selection = MediaStore.Images.ImageColumns.DATA + " LIKE ?";
        String[] selectionArgs = {imagePath};
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(
                imageUri,
                projection,
                selection,
                selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                long imageId = cursor.getLong(columnIndex);
                fileUri = Uri.parse(imageUri.toString() + "/"+ imageId);
            }
            cursor.close();
        }
        return fileUri;
    }

    public static void bulkInsert(List<? extends EntityWithServerId> list, ContentResolver resolver) {
        ContentResolverUtils.bulkInsert(list, File.uri(), new File.ContentValuesConverter(), resolver);
    }

    /**
     * Joins the FILE and POST_FILE tables under the aliases "E1" and "E8". filesOfPost must use
     * the same alias strings, or the query will not line up with this Uri.
     */
    private static Uri filesOfPostUri() {
        return relationshipUri(uri(), new String[]{"FILE", "POST_FILE"}, new String[]{"E1", "E8"});
    }

    static List<File> filesOfPost(String postId, ContentResolver resolver) {
        // The query passes the post id, the FILE alias with all FileDao columns and its Id, and
        // the link alias with PostFileDao's PostId and FileId properties, so files are found
        // through the link table rather than through the File row's postId.
        QueryBuilder query = QueryBuilder.relationshipQuery(postId, "E1", FileDao.AllProperties, FileDao.Properties.Id, "E8", PostFileDao.Properties.PostId, PostFileDao.Properties.FileId);
        Cursor cursor = getCursorForQuery(File.filesOfPostUri(), query, resolver);
        return buildFileListFromCursor(cursor);
    }

    public void delete(ContentResolver resolver) {
        // Deletes by id only; a null id is passed to the query as it is.
        QueryBuilder query = new QueryBuilder().eq(FileDao.Properties.Id, getId());
        deleteWithQuery(File.uri(), query, resolver);
    }

    /**
     * Returns 0 when no dominant color is set.
     */
    public int safeGetDominantColor() {
        // Unboxing a null Integer would throw, so null is mapped to 0 here.
        if (dominantColor != null) {
            return dominantColor;
        }
        return 0;
    }

    /**
     * Returns 0 when no adjusted dominant color is set.
     */
    public int safeGetAdjustedDominantColor() {
        if (adjustedDominantColor != null) {
            return adjustedDominantColor;
        }
        return 0;
    }

    public boolean isTypeImage() {
        // Locale.ROOT keeps lower-casing independent of the device locale. The match is
        // case-insensitive only if IMAGE's value is itself lower case. A null type throws
        // NullPointerException.
        return getType().toLowerCase(Locale.ROOT).equals(FileService.Type.IMAGE.getValue());
    }

    public Document getDocumentInfo() {
        // The JSON is parsed again on every call, and nothing is cached between calls.
        return FokoudModelConverter.toFokoudDocument(getDocumentInfoJSON());
    }

    public int getOriginalHeight() {
        // Falls back to 0 when the large height is unknown, so callers that divide by this value
        // must handle 0 themselves.
        return getLargeHeight() == null ? 0 : getLargeHeight();
    }


    public int getOriginalWidth() {
        // Like getOriginalHeight, this reads the large width and falls back to 0 when it is
        // unknown.
        return getLargeWidth() == null ? 0 : getLargeWidth();
    }

    /**
     * Returns the best square url for a given file.
     * First try medium, then small, then thumbnail
     */
    public String getMediumSquareFallbackUrl() {
        String url;

        // Only null triggers the next fallback. If all three URLs are null, the result is null.
        url = getMediumSquareUrl();
        if (url == null) {
            url = getSmallSquareUrl();

            if (url == null) {
                url = getThumbnailUrl();
            }
        }

        return url;
    }

    public void insertOrUpdate(ContentResolver resolver) {
        // Costs one query to check for the row and then a second provider call. A null id finds
        // nothing and leads to insert, which then takes its id from the returned Uri.
        if (File.getFileWithId(getId(), resolver) == null) {
            insert(resolver);
        } else {
            update(resolver);
        }
    }

    public QueueUploadFile queueFileForUpload(Context context){
        // Queues the upload with silent set to false.
        return queueFileForUpload(context, false);
    }

    public QueueUploadFile queueFileForUpload(Context context, boolean silent){
        // Delegates to QueueUploadFile, passing null as the first argument and this File as the
        // file to queue.
        return QueueUploadFile.queueFileForUpload(null, this, context, silent);
    }

    /**
     * Also used by toContentValues and by the bulkInsert helpers. Each non-null field is written
     * under its FileDao column name, which is the same key populateFromContentValues reads back.
     */
    public static class ContentValuesConverter implements co.eldador.app.dao.ContentValuesConverter {
        @Override
        public ContentValues convert(ContentValuesConvertible instance) {
            // Any instance that is not a File throws ClassCastException here.
            File object = (File) instance;
            ContentValues values = new ContentValues();

            if (object.getId() != null) {
                values.put(FileDao.Properties.Id.columnName, object.getId());
            }
            if (object.getType() != null) {
                values.put(FileDao.Properties.Type.columnName, object.getType());
            }
            if (object.getUsage() != null) {
                values.put(FileDao.Properties.Usage.columnName, object.getUsage());
            }
            if (object.getThumbnailUrl() != null) {
                values.put(FileDao.Properties.ThumbnailUrl.columnName, object.getThumbnailUrl());
            }
            if (object.getThumbnailWidth() != null) {
                values.put(FileDao.Properties.ThumbnailWidth.columnName, object.getThumbnailWidth());
            }
            if (object.getThumbnailHeight() != null) {
                values.put(FileDao.Properties.ThumbnailHeight.columnName, object.getThumbnailHeight());
            }
            if (object.getSmallUrl() != null) {
                values.put(FileDao.Properties.SmallUrl.columnName, object.getSmallUrl());
            }
            if (object.getSmallWidth() != null) {
                values.put(FileDao.Properties.SmallWidth.columnName, object.getSmallWidth());
            }
            if (object.getSmallHeight() != null) {
                values.put(FileDao.Properties.SmallHeight.columnName, object.getSmallHeight());
            }
            if (object.getMediumUrl() != null) {
                values.put(FileDao.Properties.MediumUrl.columnName, object.getMediumUrl());
            }
            if (object.getMediumWidth() != null) {
                values.put(FileDao.Properties.MediumWidth.columnName, object.getMediumWidth());
            }
            if (object.getMediumHeight() != null) {
                values.put(FileDao.Properties.MediumHeight.columnName, object.getMediumHeight());
            }
            if (object.getLargeUrl() != null) {
                values.put(FileDao.Properties.LargeUrl.columnName, object.getLargeUrl());
            }
            if (object.getLargeWidth() != null) {
                values.put(FileDao.Properties.LargeWidth.columnName, object.getLargeWidth());
            }
            if (object.getLargeHeight() != null) {
                values.put(FileDao.Properties.LargeHeight.columnName, object.getLargeHeight());
            }
            if (object.getOriginalUrl() != null) {
                values.put(FileDao.Properties.OriginalUrl.columnName, object.getOriginalUrl());
            }
            if (object.getSmallSquareUrl() != null) {
                values.put(FileDao.Properties.SmallSquareUrl.columnName, object.getSmallSquareUrl());
            }
            if (object.getMediumSquareUrl() != null) {
                values.put(FileDao.Properties.MediumSquareUrl.columnName, object.getMediumSquareUrl());
            }
            if (object.getMetadata() != null) {
                values.put(FileDao.Properties.Metadata.columnName, object.getMetadata());
            }
            if (object.getCreatedAt() != null) {
                // Dates are written with DateUtils.formatDate, the counterpart of the parseDate
                // calls in populateFromContentValues, so the two must keep the same format.
                values.put(FileDao.Properties.CreatedAt.columnName, DateUtils.formatDate(object.getCreatedAt()));
            }
            if (object.getUpdatedAt() != null) {
                values.put(FileDao.Properties.UpdatedAt.columnName, DateUtils.formatDate(object.getUpdatedAt()));
            }
            if (object.getMime() != null) {
                values.put(FileDao.Properties.Mime.columnName, object.getMime());
            }
            if (object.getPostId() != null) {
                values.put(FileDao.Properties.PostId.columnName, object.getPostId());
            }
            if (object.getUserId() != null) {
                values.put(FileDao.Properties.UserId.columnName, object.getUserId());
            }
            if (object.getDominantColor() != null) {
                values.put(FileDao.Properties.DominantColor.columnName, object.getDominantColor());
            }
            if (object.getAdjustedDominantColor() != null) {
                values.put(FileDao.Properties.AdjustedDominantColor.columnName, object.getAdjustedDominantColor());
            }
            if (object.getDocumentInfoJSON() != null) {
                values.put(FileDao.Properties.DocumentInfoJSON.columnName, object.getDocumentInfoJSON());
            }
            return values;
        }
    }

}
