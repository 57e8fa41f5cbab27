/*
 * Maps File entities to rows of the FILE table through greenDAO, and adds ContentValues entry
 * points for inserts, bulk inserts and single-row updates. The Properties ordinals, the column
 * list in createTable, the bind indexes in bindValues and the cursor offsets in both readEntity
 * forms all follow one order. In that order, the bind index is the ordinal plus one and the cursor
 * column is the offset plus the ordinal. The greenDAO base class calls bindValues when writing and
 * readKey or readEntity when loading. The ContentValues methods first fill a File from the values,
 * then hand it to the base class insert, insertOrReplaceInTx or update. Nullable fields round-trip
 * as SQL NULL, and dates are stored as epoch milliseconds.
 */
package co.eldador.app.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * DAO for table "FILE".
*/
public class FileDao extends AbstractDao<File, String> {

    public static final String TABLENAME = "FILE";
    public static final String TABLEALIAS = "E1";

    /**
     * Properties of entity File.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal must match the column position used by createTable, bindValues and
         * both readers, or values land in the wrong column.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Usage = new Property(2, String.class, "usage", false, "USAGE");
        public final static Property ThumbnailUrl = new Property(3, String.class, "thumbnailUrl", false, "THUMBNAIL_URL");
        public final static Property ThumbnailWidth = new Property(4, Integer.class, "thumbnailWidth", false, "THUMBNAIL_WIDTH");
        public final static Property ThumbnailHeight = new Property(5, Integer.class, "thumbnailHeight", false, "THUMBNAIL_HEIGHT");
        public final static Property SmallUrl = new Property(6, String.class, "smallUrl", false, "SMALL_URL");
        public final static Property SmallWidth = new Property(7, Integer.class, "smallWidth", false, "SMALL_WIDTH");
        public final static Property SmallHeight = new Property(8, Integer.class, "smallHeight", false, "SMALL_HEIGHT");
        public final static Property MediumUrl = new Property(9, String.class, "mediumUrl", false, "MEDIUM_URL");
        public final static Property MediumWidth = new Property(10, Integer.class, "mediumWidth", false, "MEDIUM_WIDTH");
        public final static Property MediumHeight = new Property(11, Integer.class, "mediumHeight", false, "MEDIUM_HEIGHT");
        public final static Property LargeUrl = new Property(12, String.class, "largeUrl", false, "LARGE_URL");
        public final static Property LargeWidth = new Property(13, Integer.class, "largeWidth", false, "LARGE_WIDTH");
        public final static Property LargeHeight = new Property(14, Integer.class, "largeHeight", false, "LARGE_HEIGHT");
        public final static Property OriginalUrl = new Property(15, String.class, "originalUrl", false, "ORIGINAL_URL");
        public final static Property SmallSquareUrl = new Property(16, String.class, "smallSquareUrl", false, "SMALL_SQUARE_URL");
        public final static Property MediumSquareUrl = new Property(17, String.class, "mediumSquareUrl", false, "MEDIUM_SQUARE_URL");
        public final static Property Metadata = new Property(18, String.class, "metadata", false, "METADATA");
        /**
         * Date properties map to INTEGER columns holding milliseconds since the epoch, as written
         * by bindValues and read back by the readers.
         */
        public final static Property CreatedAt = new Property(19, java.util.Date.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(20, java.util.Date.class, "updatedAt", false, "UPDATED_AT");
        public final static Property Mime = new Property(21, String.class, "mime", false, "MIME");
        public final static Property PostId = new Property(22, String.class, "postId", false, "POST_ID");
        public final static Property UserId = new Property(23, String.class, "userId", false, "USER_ID");
        public final static Property DominantColor = new Property(24, Integer.class, "dominantColor", false, "DOMINANT_COLOR");
        public final static Property AdjustedDominantColor = new Property(25, Integer.class, "adjustedDominantColor", false, "ADJUSTED_DOMINANT_COLOR");
        public final static Property DocumentInfoJSON = new Property(26, String.class, "documentInfoJSON", false, "DOCUMENT_INFO_JSON");
    };

    /**
     * Lists all 27 properties in ordinal order, so the entry at index i is the property whose
     * ordinal is i.
     */
    public static Property[] AllProperties = {
      Properties.Id,
      Properties.Type,
      Properties.Usage,
      Properties.ThumbnailUrl,
      Properties.ThumbnailWidth,
      Properties.ThumbnailHeight,
      Properties.SmallUrl,
      Properties.SmallWidth,
      Properties.SmallHeight,
      Properties.MediumUrl,
      Properties.MediumWidth,
      Properties.MediumHeight,
      Properties.LargeUrl,
      Properties.LargeWidth,
      Properties.LargeHeight,
      Properties.OriginalUrl,
      Properties.SmallSquareUrl,
      Properties.MediumSquareUrl,
      Properties.Metadata,
      Properties.CreatedAt,
      Properties.UpdatedAt,
      Properties.Mime,
      Properties.PostId,
      Properties.UserId,
      Properties.DominantColor,
      Properties.AdjustedDominantColor,
      Properties.DocumentInfoJSON
    };


    /**
     * Constructor without a session; the base class receives only the table configuration.
     */
    public FileDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware constructor; the session is passed on to the base class together with the
     * configuration.
     */
    public FileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, the same prefix also guards the index creation below, so calling this
        // on an existing schema does not fail at either statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is the only primary key and must be non-null. Every other column accepts NULL, which
        // matches the null checks in bindValues and the isNull checks in the readers.
        db.execSQL("CREATE TABLE " + constraint + "'FILE' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: id
                "'TYPE' TEXT," + // 1: type
                "'USAGE' TEXT," + // 2: usage
                "'THUMBNAIL_URL' TEXT," + // 3: thumbnailUrl
                "'THUMBNAIL_WIDTH' INTEGER," + // 4: thumbnailWidth
                "'THUMBNAIL_HEIGHT' INTEGER," + // 5: thumbnailHeight
                "'SMALL_URL' TEXT," + // 6: smallUrl
                "'SMALL_WIDTH' INTEGER," + // 7: smallWidth
                "'SMALL_HEIGHT' INTEGER," + // 8: smallHeight
                "'MEDIUM_URL' TEXT," + // 9: mediumUrl
                "'MEDIUM_WIDTH' INTEGER," + // 10: mediumWidth
                "'MEDIUM_HEIGHT' INTEGER," + // 11: mediumHeight
                "'LARGE_URL' TEXT," + // 12: largeUrl
                "'LARGE_WIDTH' INTEGER," + // 13: largeWidth
                "'LARGE_HEIGHT' INTEGER," + // 14: largeHeight
                "'ORIGINAL_URL' TEXT," + // 15: originalUrl
                "'SMALL_SQUARE_URL' TEXT," + // 16: smallSquareUrl
                "'MEDIUM_SQUARE_URL' TEXT," + // 17: mediumSquareUrl
                "'METADATA' TEXT," + // 18: metadata
                "'CREATED_AT' INTEGER," + // 19: createdAt
                "'UPDATED_AT' INTEGER," + // 20: updatedAt
                "'MIME' TEXT," + // 21: mime
                "'POST_ID' TEXT," + // 22: postId
                "'USER_ID' TEXT," + // 23: userId
                "'DOMINANT_COLOR' INTEGER," + // 24: dominantColor
                "'ADJUSTED_DOMINANT_COLOR' INTEGER," + // 25: adjustedDominantColor
                "'DOCUMENT_INFO_JSON' TEXT);"); // 26: documentInfoJSON
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_FILE_ID ON FILE" +
                " (ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FILE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, File entity) {
        // The statement is reused across entities, so clearing first resets every parameter to
        // NULL. A null field is then simply left unbound and stored as NULL, instead of keeping
        // the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Parameter indexes are 1-based, one above the property ordinal, so id (ordinal 0)
            // binds at 1 and documentInfoJSON (ordinal 26) binds at 27.
            stmt.bindString(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String usage = entity.getUsage();
        if (usage != null) {
            stmt.bindString(3, usage);
        }
 
        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(4, thumbnailUrl);
        }
 
        Integer thumbnailWidth = entity.getThumbnailWidth();
        if (thumbnailWidth != null) {
            // Integer values are widened to long for bindLong; the readers get them back with
            // getInt.
            stmt.bindLong(5, thumbnailWidth);
        }
 
        Integer thumbnailHeight = entity.getThumbnailHeight();
        if (thumbnailHeight != null) {
            stmt.bindLong(6, thumbnailHeight);
        }
 
        String smallUrl = entity.getSmallUrl();
        if (smallUrl != null) {
            stmt.bindString(7, smallUrl);
        }
 
        Integer smallWidth = entity.getSmallWidth();
        if (smallWidth != null) {
            stmt.bindLong(8, smallWidth);
        }
 
        Integer smallHeight = entity.getSmallHeight();
        if (smallHeight != null) {
            stmt.bindLong(9, smallHeight);
        }
 
        String mediumUrl = entity.getMediumUrl();
        if (mediumUrl != null) {
            stmt.bindString(10, mediumUrl);
        }
 
        Integer mediumWidth = entity.getMediumWidth();
        if (mediumWidth != null) {
            stmt.bindLong(11, mediumWidth);
        }
 
        Integer mediumHeight = entity.getMediumHeight();
        if (mediumHeight != null) {
            stmt.bindLong(12, mediumHeight);
        }
 
        String largeUrl = entity.getLargeUrl();
        if (largeUrl != null) {
            stmt.bindString(13, largeUrl);
        }
 
        Integer largeWidth = entity.getLargeWidth();
        if (largeWidth != null) {
            stmt.bindLong(14, largeWidth);
        }
 
        Integer largeHeight = entity.getLargeHeight();
        if (largeHeight != null) {
            stmt.bindLong(15, largeHeight);
        }
 
        String originalUrl = entity.getOriginalUrl();
        if (originalUrl != null) {
            stmt.bindString(16, originalUrl);
        }
 
        String smallSquareUrl = entity.getSmallSquareUrl();
        if (smallSquareUrl != null) {
            stmt.bindString(17, smallSquareUrl);
        }
 
        String mediumSquareUrl = entity.getMediumSquareUrl();
        if (mediumSquareUrl != null) {
            stmt.bindString(18, mediumSquareUrl);
        }
 
        String metadata = entity.getMetadata();
        if (metadata != null) {
            stmt.bindString(19, metadata);
        }
 
        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // Stored as epoch milliseconds: a Date 1500 ms after the epoch is written as 1500 and
            // read back as new Date(1500).
            stmt.bindLong(20, createdAt.getTime());
        }
 
        java.util.Date updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(21, updatedAt.getTime());
        }
 
        String mime = entity.getMime();
        if (mime != null) {
            stmt.bindString(22, mime);
        }
 
        String postId = entity.getPostId();
        if (postId != null) {
            stmt.bindString(23, postId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(24, userId);
        }
 
        Integer dominantColor = entity.getDominantColor();
        if (dominantColor != null) {
            stmt.bindLong(25, dominantColor);
        }
 
        Integer adjustedDominantColor = entity.getAdjustedDominantColor();
        if (adjustedDominantColor != null) {
            stmt.bindLong(26, adjustedDominantColor);
        }
 
        String documentInfoJSON = entity.getDocumentInfoJSON();
        if (documentInfoJSON != null) {
            stmt.bindString(27, documentInfoJSON);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the ID column found at the offset itself; a NULL id column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public File readEntity(Cursor cursor, int offset) {
        // Delegates to the static reader, so a File can also be built from a cursor without a
        // FileDao instance, using the same column layout.
        return staticReadEntity(cursor, offset);
    }
    
    /**
     * Builds a new File from 27 consecutive columns starting at offset; with offset 5, id comes
     * from column 5 and documentInfoJSON from column 31. The arguments are positional, so their
     * order must match both the File constructor and the column order. A swap between two String
     * columns would still compile yet misplace data. Each NULL column becomes a null field.
     */
    public static File staticReadEntity(Cursor cursor, int offset) {
        Object rest = File.rest;
        File entity = new File( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // usage
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // thumbnailUrl
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // thumbnailWidth
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // thumbnailHeight
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // smallUrl
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // smallWidth
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // smallHeight
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mediumUrl
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // mediumWidth
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // mediumHeight
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // largeUrl
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // largeWidth
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // largeHeight
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // originalUrl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // smallSquareUrl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // mediumSquareUrl
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // metadata
            cursor.isNull(offset + 19) ? null : new java.util.Date(cursor.getLong(offset + 19)), // createdAt
            cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)), // updatedAt
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // mime
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // postId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // userId
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // dominantColor
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // adjustedDominantColor
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // documentInfoJSON
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, File entity, int offset) {
        // Overwrites every field of an existing File in place from the same column layout. NULL
        // columns clear the matching field rather than leaving its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThumbnailUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setThumbnailWidth(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setThumbnailHeight(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setSmallUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSmallWidth(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSmallHeight(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setMediumUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMediumWidth(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setMediumHeight(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setLargeUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLargeWidth(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setLargeHeight(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setOriginalUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSmallSquareUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMediumSquareUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMetadata(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCreatedAt(cursor.isNull(offset + 19) ? null : new java.util.Date(cursor.getLong(offset + 19)));
        entity.setUpdatedAt(cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)));
        entity.setMime(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPostId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setUserId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDominantColor(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setAdjustedDominantColor(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setDocumentInfoJSON(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(File entity, long rowId) {
        // The key is the application-supplied string ID, not the SQLite row id. rowId is therefore
        // ignored, and the entity's own id is returned unchanged.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(File entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Constant true, reported to the greenDAO base class for its updateable check.
        return true;
    }
    
    /**
     * Content-provider style insert: it fills a new File from the values, inserts it, and returns
     * the given uri with the File's id appended as one path segment. For example, a base path
     * ending in files and an id of abc gives files/abc.
     */
    public Uri insert(Uri uri, ContentValues contentValues) {

        File file = new File();
        file.populateFromContentValues(contentValues);

        // A plain insert, unlike the insert-or-replace in bulkInsert, so an existing row with the
        // same ID makes this insert fail with a constraint error.
        insert(file);

        Uri.Builder builder = uri.buildUpon();
        // The id comes from the populated values; updateKeyAfterInsert leaves it unchanged, so it
        // matches the stored row.
        builder.appendPath(file.getId());

        return builder.build();
    }

    /**
     * Converts every ContentValues into a File first, then writes them all in one transaction with
     * insert-or-replace. An existing ID, or a duplicate within the array, replaces the earlier row
     * instead of failing. The return value is the number of values given, not a count of rows
     * changed, and an empty array returns 0.
     */
    public int bulkInsert(ContentValues[] contentValues) {
        List<File> files = new ArrayList<File>();
        for (ContentValues value : contentValues) {

            File file = new File();
            file.populateFromContentValues(value);

            files.add(file);
        }
        insertOrReplaceInTx(files);

        return files.size();
    }

    public int updateWithContentValues(ContentValues contentValues, final String selection, final String[] selectionArgs) {

        // selection is appended directly to the base class's select-all SQL, so it must carry its
        // own WHERE keyword. Only selectionArgs[0] is bound, so at least one argument is required
        // and any further ones are ignored.
        Query<File> query = queryRawCreate(selection, selectionArgs[0]);

        List<File> list = query.list();
        int updated = 0;
        // Only the first matching row is changed, even if the selection matches several. The
        // result is 1 when a row was found and 0 otherwise.
        if (list.size() > 0) {
            File file = list.get(0);
            // The loaded File is filled from contentValues before update writes every column back,
            // keyed by the entity's ID.
            file.populateFromContentValues(contentValues);
            update(file);
            updated = 1;
        }

        return updated;
    }

}
