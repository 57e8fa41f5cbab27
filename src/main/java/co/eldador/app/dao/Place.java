/*
 * Entity for the PLACE table that converts among its fields, ContentValues and the content
 * provider. The converter and populateFromContentValues map fields by PlaceDao column names and
 * carry dates as text through DateUtils. Static lookups build the provider URI from
 * FokoDataManager, read rows with PlaceDao.staticReadEntity and close each cursor in a finally
 * block. insertOrUpdate queries by id first and then chooses insert or update.
 * updateLocalAndServer hands the place to GeolocationUpdateTask on an AsyncExecutor.
 */
package co.eldador.app.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import co.eldador.app.FokoDataManager;
import co.eldador.app.tasks.GeolocationUpdateTask;
import co.eldador.app.utilities.DateUtils;

import de.greenrobot.event.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Entity mapped to table PLACE.
 */
public class Place extends EntityWithServerId implements Cloneable, ContentValuesConvertible {

    public static final String TAG = "DAO.Place";

    private String id;
    private java.util.Date createdAt;
    private java.util.Date updatedAt;
    private String communityId;
    private String name;
    private String address;
    private String longAddress;
    private String foreignId;
    private String foreignService;
    private String locationJSON;
    
    public Place() { }

    public Place(String id) {
        this.id = id;
    }

    public Place(String id, java.util.Date createdAt, java.util.Date updatedAt, String communityId, String name, String address, String longAddress, String foreignId, String foreignService, String locationJSON) {
        this.id = id;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.communityId = communityId;
        this.name = name;
        this.address = address;
        this.longAddress = longAddress;
        this.foreignId = foreignId;
        this.foreignService = foreignService;
        this.locationJSON = locationJSON;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public java.util.Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(java.util.Date createdAt) {
        this.createdAt = createdAt;
    }

    public java.util.Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(java.util.Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongAddress() {
        return longAddress;
    }

    public void setLongAddress(String longAddress) {
        this.longAddress = longAddress;
    }

    public String getForeignId() {
        return foreignId;
    }

    public void setForeignId(String foreignId) {
        this.foreignId = foreignId;
    }

    public String getForeignService() {
        return foreignService;
    }

    public void setForeignService(String foreignService) {
        this.foreignService = foreignService;
    }

    public String getLocationJSON() {
        return locationJSON;
    }

    public void setLocationJSON(String locationJSON) {
        this.locationJSON = locationJSON;
    }

    /**
     * Writes only non-null fields, so a Place rebuilt from the result keeps its own values for the
     * missing columns instead of nulling them. The cast means any convertible that is not a Place
     * throws ClassCastException.
     */
    public static class ContentValuesConverter implements co.eldador.app.dao.ContentValuesConverter {
        @Override
        public ContentValues convert(ContentValuesConvertible convertible) {
            Place entity = (Place)convertible;
            ContentValues cv = new ContentValues();
            if (entity.getId() != null) {
                cv.put(PlaceDao.Properties.Id.columnName, entity.getId());
            }
            if (entity.getCreatedAt() != null) {
                // Dates travel as strings formatted by DateUtils, and populateFromContentValues
                // parses them back with DateUtils.parseDate.
                cv.put(PlaceDao.Properties.CreatedAt.columnName, DateUtils.formatDate(entity.getCreatedAt()));
            }
            if (entity.getUpdatedAt() != null) {
                cv.put(PlaceDao.Properties.UpdatedAt.columnName, DateUtils.formatDate(entity.getUpdatedAt()));
            }
            if (entity.getCommunityId() != null) {
                cv.put(PlaceDao.Properties.CommunityId.columnName, entity.getCommunityId());
            }
            if (entity.getName() != null) {
                cv.put(PlaceDao.Properties.Name.columnName, entity.getName());
            }
            if (entity.getAddress() != null) {
                cv.put(PlaceDao.Properties.Address.columnName, entity.getAddress());
            }
            if (entity.getLongAddress() != null) {
                cv.put(PlaceDao.Properties.LongAddress.columnName, entity.getLongAddress());
            }
            if (entity.getForeignId() != null) {
                cv.put(PlaceDao.Properties.ForeignId.columnName, entity.getForeignId());
            }
            if (entity.getForeignService() != null) {
                cv.put(PlaceDao.Properties.ForeignService.columnName, entity.getForeignService());
            }
            if (entity.getLocationJSON() != null) {
                cv.put(PlaceDao.Properties.LocationJSON.columnName, entity.getLocationJSON());
            }
            return cv;
        }
    }

    @Override
    public ContentValues toContentValues() {
        return new ContentValuesConverter().convert(this);
    }

    /**
     * Copies only the keys present in cv and leaves other fields as they are. Every value is cast
     * to String, so date columns must arrive in the text form the converter produces.
     */
    public void populateFromContentValues(ContentValues cv) {
        String key = null;
        // id
        key = PlaceDao.Properties.Id.columnName;
        if (cv.containsKey(key)) {
            this.setId((String) cv.get(key));
        }
        // createdAt
        key = PlaceDao.Properties.CreatedAt.columnName;
        if (cv.containsKey(key)) {
            this.setCreatedAt(DateUtils.parseDate((String)cv.get(key)));
        }
        // updatedAt
        key = PlaceDao.Properties.UpdatedAt.columnName;
        if (cv.containsKey(key)) {
            this.setUpdatedAt(DateUtils.parseDate((String)cv.get(key)));
        }
        // communityId
        key = PlaceDao.Properties.CommunityId.columnName;
        if (cv.containsKey(key)) {
            this.setCommunityId((String) cv.get(key));
        }
        // name
        key = PlaceDao.Properties.Name.columnName;
        if (cv.containsKey(key)) {
            this.setName((String) cv.get(key));
        }
        // address
        key = PlaceDao.Properties.Address.columnName;
        if (cv.containsKey(key)) {
            this.setAddress((String) cv.get(key));
        }
        // longAddress
        key = PlaceDao.Properties.LongAddress.columnName;
        if (cv.containsKey(key)) {
            this.setLongAddress((String) cv.get(key));
        }
        // foreignId
        key = PlaceDao.Properties.ForeignId.columnName;
        if (cv.containsKey(key)) {
            this.setForeignId((String) cv.get(key));
        }
        // foreignService
        key = PlaceDao.Properties.ForeignService.columnName;
        if (cv.containsKey(key)) {
            this.setForeignService((String) cv.get(key));
        }
        // locationJSON
        key = PlaceDao.Properties.LocationJSON.columnName;
        if (cv.containsKey(key)) {
            this.setLocationJSON((String) cv.get(key));
        }
    }

    @Override
    public Uri getUri() {
        return uri();
    }

    /**
     * Combines the scheme and authority configured on the FokoDataManager singleton with
     * PlaceDao.TABLENAME as the single path segment.
     */
    public static Uri uri() {
        FokoDataManager dataManager = FokoDataManager.getInstance();
        Uri.Builder b = new Uri.Builder();
        b.scheme(dataManager.getContentProviderURIScheme());
        b.authority(dataManager.getContentProviderAuthority());
        b.appendPath(PlaceDao.TABLENAME);
        return b.build();
    }

    /**
     * Takes the id from the URI and looks it up the same way as getPlaceWithId.
     */
    public static Place getUsingUriWithId(Uri uri, ContentResolver cr) {
        String id = getIdFromUri(uri);

        return getPlaceWithId(id, cr);
    }

    /**
     * A null id returns null without querying. Otherwise the result is the first row whose ID
     * column equals serverId, or null when none matches.
     */
    public static Place getPlaceWithId(String serverId,
                                            ContentResolver cr) {
        if (serverId == null)
            return null;
        QueryBuilder qb = new QueryBuilder().eq(PlaceDao.Properties.Id, serverId);
        return getPlaceWithQuery(qb, cr);
    }

    /**
     * Replaces the id with the last path segment of the URI the resolver returns; PlaceDao.insert
     * builds that URI by appending the stored entity's id.
     */
    public void insert(ContentResolver cr) {
        Uri resultUri = cr.insert(uri(), toContentValues());
        setId(resultUri.getLastPathSegment());
    }

    /**
     * The selection includes its own "WHERE" because PlaceDao.updateWithContentValues passes it
     * as-is to a raw query and reads the id from args[0]. getId() must be non-null here.
     */
    public void update(ContentResolver cr) {
        String selection = "WHERE ID = ?";
        String[] args = {getId().toString()};
        cr.update(uri(), toContentValues(), selection, args);
    }

    private static Place getPlaceWithQuery(QueryBuilder qb,ContentResolver cr) {
        Cursor c = getCursorForQuery(uri(), qb, cr);
        return buildPlaceFromCursor(c);
    }

    /**
     * Reads only the first row; the finally block closes the cursor even when reading fails.
     */
    private static Place buildPlaceFromCursor(Cursor c) {
        try {
            if (c.moveToNext()) {
                return PlaceDao.staticReadEntity(c, 0);
            } else {
                return null;
            }
        } finally {
            c.close();
        }
    }

    protected static List<Place> getPlaceListWithQuery(QueryBuilder qb,ContentResolver cr) {
        Cursor c = getCursorForQuery(uri(), qb, cr);
        return buildPlaceListFromCursor(c);
    }

    private static List<Place> buildPlaceListFromCursor(Cursor c) {
        return buildPlaceListFromCursor(c, -1);
    }

    /**
     * A negative max means no limit; with max 2 and five rows, two places are returned.
     */
    private static List<Place> buildPlaceListFromCursor(Cursor c, int max) {
        ArrayList<Place> res = new ArrayList<Place>();
        try {
            while (c.moveToNext() && (max < 0 || (max >= 0 && res.size() < max))) {
                res.add(PlaceDao.staticReadEntity(c, 0));
            }
        } finally {
            c.close();
        }
        return res;
    }

    /**
     * Delegates to ContentResolverUtils with this table's URI, a fresh converter and the Id
     * property as the column that identifies existing rows.
     */
    public static void bulkInsertOrUpdate(List<? extends EntityWithServerId> entities, ContentResolver contentResolver) {
        ContentResolverUtils.bulkInsertOrUpdate(entities,
                uri(),
                new ContentValuesConverter(),
                PlaceDao.Properties.Id,
                contentResolver);
    }

    // Update local and also on the server side
    public void updateLocalAndServer() {
        // Runs the task off the calling thread, and a failure is reported as a
        // GeolocationUpdateExceptionEvent rather than thrown here.
        AsyncExecutor.builder()
                .failureEventType(GeolocationUpdateTask.GeolocationUpdateExceptionEvent.class)
                .build()
                .execute(new GeolocationUpdateTask(this));
    }

    /**
     * Costs one lookup query before the write; when a row with this id exists, the update sends
     * only the non-null fields.
     */
    public void insertOrUpdate(Context context) {
        Place place = Place.getPlaceWithId(this.getId(), context.getContentResolver());
        if (place == null) {
            this.insert(context.getContentResolver());
        } else {
            this.update(context.getContentResolver());
        }
    }

}
