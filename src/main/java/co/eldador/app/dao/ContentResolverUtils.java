/*
 * Client-side helpers that push lists of model objects into the ContentProvider through a
 * ContentResolver in fixed-size batches. bulkInsertOrUpdate first asks the provider which server
 * ids already exist. It then sends new objects as bulk inserts, and sends known ones to the same
 * URI extended with the bulk-update segment, which the provider turns into per-row updates.
 * associateMToNs replaces relationship rows for one entity by deleting matching pairs before
 * inserting fresh ones. All conversion to ContentValues goes through a caller-supplied converter.
 */
package co.eldador.app.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import de.greenrobot.dao.Property;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContentResolverUtils {

    private static final String BULK_UPDATE_URI = "bulkUpdate";
    private static final int MAX_OBJECTS_IN_BULK_INSERT = 100;
    private static final int MAX_OBJECTS_IN_BULK_DELETE = 100;

    public static boolean isBulkUpdateUri(Uri uri) {
        return uri.getLastPathSegment().equals(BULK_UPDATE_URI);
    }

    /**
     * An empty list returns before any query is made. filterWithIdSet fills objectsToUpdate and
     * objectsToInsert from the existing-id set, and inserts are sent before updates.
     */
    public static <T extends EntityWithServerId> void bulkInsertOrUpdate(List<T> arrayOfAllItems, Uri insertUri, ContentValuesConverter converter, Property idProperty, ContentResolver contentResolver) {
        if (arrayOfAllItems.size() == 0) return;

        Set<String> existingObjectIds = idsOfExistingObjects(idProperty, insertUri, arrayOfAllItems, contentResolver);
        List<T> objectsToInsert = new ArrayList<T>();
        List<T> objectsToUpdate = new ArrayList<T>();
        ListUtils.filterWithIdSet(arrayOfAllItems, existingObjectIds, objectsToUpdate, objectsToInsert);

        bulkInsert(objectsToInsert, insertUri, converter, contentResolver);
        bulkUpdate(objectsToUpdate, insertUri, converter, contentResolver);
    }

    /**
     * Ids are looked up 50 at a time so each IN list stays bounded. For 120 items the slices are
     * 0-50, 50-100 and 100-120, the last holding min(20, 50) = 20. Only the id column is selected,
     * so column 0 is read and null ids are skipped. The cursor is closed in finally even when
     * reading throws, and duplicate ids collapse in the returned set.
     */
    private static Set<String> idsOfExistingObjects(Property property, Uri uri, List<? extends EntityWithServerId> arrayOfAllItems, ContentResolver contentResolver) {
        final int QUERY_LIMIT = 50;
        List<String> allIds = new ArrayList<String>();
        for (int currIdx=0; currIdx<arrayOfAllItems.size(); currIdx+=QUERY_LIMIT) {
            int nextIdx = currIdx + Math.min(arrayOfAllItems.size() - currIdx, QUERY_LIMIT);
            List<? extends EntityWithServerId> itemSubset = arrayOfAllItems.subList(currIdx, nextIdx);
            QueryBuilder queryBuilder = new QueryBuilder().column(property).in(property, ListUtils.idsFromEntityObjects(itemSubset));

            Cursor cursor = Entity.getCursorForQuery(uri, queryBuilder, contentResolver);
            try {
                while (cursor.moveToNext()) {
                    String id = cursor.isNull(0) ? null : cursor.getString(0);
                    if (id != null) allIds.add(id);
                }
            } finally {
                cursor.close();
            }
        }
        return new HashSet<String>(allIds);
    }

    public static <T extends ContentValuesConvertible> void bulkInsert(List<T> arrayOfAllItems, Uri insertUri, ContentValuesConverter converter, ContentResolver contentResolver) {
        if (arrayOfAllItems.size() == 0) return;

        bulkOperation(arrayOfAllItems, insertUri, converter, contentResolver);
    }

    /**
     * Appending the bulk-update segment makes the URI's last segment the marker that the
     * provider's bulkInsert checks, so these rows are updated instead of inserted.
     */
    private static <T extends ContentValuesConvertible> void bulkUpdate(List<T> arrayOfAllItems, Uri insertUri, ContentValuesConverter converter, ContentResolver contentResolver) {
        if (arrayOfAllItems.size() == 0) return;

        Uri.Builder builder = insertUri.buildUpon();
        builder.appendPath(BULK_UPDATE_URI);
        Uri bulkUpdateUri = builder.build();
        bulkOperation(arrayOfAllItems, bulkUpdateUri, converter, contentResolver);
    }

    /**
     * Sends at most 100 ContentValues per resolver call; 250 items make three calls of 100, 100
     * and 50.
     */
    private static <T extends ContentValuesConvertible> void bulkOperation(List<T> arrayOfAllItems, Uri insertUri, ContentValuesConverter converter, ContentResolver contentResolver) {
        List<ContentValues> allContentValues = toContentValues(arrayOfAllItems, converter);
        for (int currIdx=0; currIdx<allContentValues.size(); currIdx+=MAX_OBJECTS_IN_BULK_INSERT) {
            int nextIdx = currIdx + Math.min(MAX_OBJECTS_IN_BULK_INSERT, allContentValues.size() - currIdx);
            List<ContentValues> contentValuesSubset = allContentValues.subList(currIdx, nextIdx);
            contentResolver.bulkInsert(insertUri, contentValuesSubset.toArray(new ContentValues[0]));
        }
    }

    /**
     * Output keeps the input order, with one ContentValues per item.
     */
    public static List<ContentValues> toContentValues(List<? extends ContentValuesConvertible> arrayOfAllItems, ContentValuesConverter converter) {

        ArrayList<ContentValues> contentValues = new ArrayList<ContentValues>();
        for (ContentValuesConvertible object : arrayOfAllItems) {
            contentValues.add(converter.convert(object));
        }
        return contentValues;
    }

    /**
     * Rows pairing mEntityId with any of the given N ids are deleted first, 100 ids per delete, so
     * the relationship rows inserted afterwards do not duplicate existing pairs. Rows linking
     * mEntityId to N ids outside this list are left untouched.
     */
    public static <M extends EntityWithServerId, N extends EntityWithServerId, RelEntity extends ContentValuesConvertible> void associateMToNs(String mEntityId, List<N> arrayOfNEntities, Property mIdProperty, Property nIdProperty, Uri uri, RelEntityFactory relEntityFactory, ContentValuesConverter converter, ContentResolver contentResolver) {
        if (arrayOfNEntities.size() == 0) return;

        List<String> arrayOfNIds = ListUtils.idsFromEntityObjects(arrayOfNEntities);

        for (int currIdx=0; currIdx<arrayOfNIds.size(); currIdx+= MAX_OBJECTS_IN_BULK_DELETE) {
            int nextIdx = currIdx + Math.min(MAX_OBJECTS_IN_BULK_DELETE, arrayOfNIds.size() - currIdx);
            List<String> nIdsSubset = arrayOfNIds.subList(currIdx, nextIdx);
            QueryBuilder q = new QueryBuilder().eq(mIdProperty, mEntityId).in(nIdProperty, nIdsSubset);
            Entity.deleteWithQuery(uri, q, contentResolver);
        }

        List<ContentValuesConvertible> relationshipEntities = ListUtils.relationshipEntityInstances(mEntityId, arrayOfNEntities, relEntityFactory);
        bulkInsert(relationshipEntities, uri, converter, contentResolver);
    }

    /**
     * Builds one relationship object from the M id and a single N id.
     */
    interface RelEntityFactory {
        ContentValuesConvertible create(String mEntityId, String nEntityId);
    }
}
