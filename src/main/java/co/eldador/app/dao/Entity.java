/*
 * Static helpers that encode data requests as content URIs and decode them back. Ids travel as
 * query parameters, and a path segment marks a delete, a relationship or a join. The relationship
 * and join variants carry table names, aliases and columns, which tableStringFromRelationshipUri
 * and tableStringFromJoinUri turn into quoted SQL table clauses. Matching helpers compare an
 * incoming URI with an entity URI by its first path segment plus id, and the query, count and
 * delete helpers pass a QueryBuilder's parts straight to a ContentResolver.
 */
package co.eldador.app.dao;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class Entity {
    public static final String TAG = "co.eldador.app.dao.Entity";

    /**
     * Path segment that marks a delete URI; uriMatchesDeleteWithLocalId looks for it anywhere in
     * the path.
     */
    public static final String URI_REFERSH = "refresh";
    public static final String URI_DELETE = "delete";

    private static final String URI_RELATIONSHIP = "rel";
    private static final String URI_TABLE_NAME = "table";
    private static final String URI_TABLE_ALIAS = "alias";

    private static final String URI_JOIN = "join";
    private static final String URI_TABLE_NAME1 = "table1";
    private static final String URI_TABLE_ALIAS1 = "alias1";
    private static final String URI_JOIN_COLUMN1 = "col11";
    private static final String URI_TABLE_NAME2 = "table2";
    private static final String URI_TABLE_ALIAS2 = "alias2";
    private static final String URI_JOIN_COLUMN2 = "col2";

    /**
     * Query-parameter keys; each is used both to build and to read a URI, so the writer and reader
     * sides stay in step through these constants.
     */
    private static final String URI_LOCAL_ID = "localId";
    private static final String URI_ID = "id";

    public static Cursor getCursorForQuery(Uri uri, QueryBuilder query, ContentResolver contentResolver) {
        return contentResolver.query(uri, query.getColumns(), query.getWhere(), query.getValues(), null);
    }

    /**
     * Reads column 0 of the first row, so a COUNT(*) result of 5 gives 5. An empty cursor yields 0
     * and a SQL NULL yields null, so callers must handle a null Integer. The cursor is closed
     * before returning and must not be used after this call.
     */
    public static Integer getCountFromCursor(Cursor cursor) {
        Integer count = 0;
        if (cursor.moveToNext()) {
            if (!cursor.isNull(0))
                count = cursor.getInt(0);
            else
                count = null;
        } else {
            // cursor is empty
            Log.d(TAG, "getCountFromCursor - empty cursor");
        }
        cursor.close();
        return count;
    }

    /**
     * Returns the number of rows the provider reports as deleted, binding the same values that a
     * query built from this QueryBuilder would use.
     */
    public static int deleteWithQuery(Uri uri, QueryBuilder query, ContentResolver contentResolver) {
        return contentResolver.delete(uri, query.getWhere(false), query.getValues());
    }

    /**
     * Adds the id as a query parameter, so path post with localId 7 becomes post?localId=7;
     * localId must be non-null because toString is called on it.
     */
    public static Uri uriWithLocalId(Uri uri, Long localId) {
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter(URI_LOCAL_ID, localId.toString());
        return builder.build();
    }

    public static Uri uriWithId(Uri uri, String id) {
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter(URI_ID, id);
        return builder.build();
    }

    /**
     * Uri.Builder keeps path and query apart, so the delete segment lands after the existing path:
     * path post with localId 7 becomes post/delete?localId=7.
     */
    public static Uri deleteWithLocalIdUri(Uri uri, Long localId) {
        Uri.Builder builder = uriWithLocalId(uri, localId).buildUpon();
        builder.appendPath(URI_DELETE);
        return builder.build();
    }

    public static String getLocalIdFromUri(Uri uri) {
        return uri.getQueryParameter(URI_LOCAL_ID);
    }

    public static String getIdFromUri(Uri uri) {
        return uri.getQueryParameter(URI_ID);
    }

    /**
     * Compares only the first path segment of uri with any segment of entity, so post/delete
     * matches an entity URI whose path is post; uri needs at least one path segment or get(0)
     * throws.
     */
    public static boolean uriMatchesEntity(Uri uri, Uri entity) {
        String uriTableString = uri.getPathSegments().get(0);
        boolean uriMatchesEntity = entity.getPathSegments().contains(uriTableString);
        return uriMatchesEntity;
    }

    public static boolean uriMatchesLocalId(Uri uri, Uri entity, Long localId) {
        boolean uriMatchesEntity = uriMatchesEntity(uri, entity);
        String uriLocalIdString = Entity.getLocalIdFromUri(uri);
        boolean uriMatchesId = false;
        // Two missing ids count as a match; otherwise ids are compared as decimal strings, so
        // localId 7 matches localId=7 but not localId=07.
        if ((localId == null && uriLocalIdString == null) ||
                (localId != null && uriLocalIdString != null && localId.toString().equals(uriLocalIdString))) {
            uriMatchesId = true;
        }
        return uriMatchesEntity && uriMatchesId;
    }

    public static boolean uriMatchesDeleteWithLocalId(Uri uri, Uri entity, Long localId) {
        // The delete segment may sit anywhere in the path, not only at its end.
        boolean uriMatchesDelete = uri.getPathSegments().contains(URI_DELETE);
        return uriMatchesLocalId(uri, entity, localId) && uriMatchesDelete;
    }

    /**
     * Tables and aliases are paired by position, so both arrays need equal length for
     * tableStringFromRelationshipUri to accept the URI, and rel must stay the last path segment
     * for isRelationshipUri to see it.
     */
    public static Uri relationshipUri(Uri uri, String[] tables, String[] aliases) {
        Uri.Builder builder = uri.buildUpon();
        builder.appendPath(URI_RELATIONSHIP);
        builder.appendQueryParameter(URI_TABLE_NAME, ListUtils.joinIntoString(Arrays.asList(tables)));
        builder.appendQueryParameter(URI_TABLE_ALIAS, ListUtils.joinIntoString(Arrays.asList(aliases)));
        return builder.build();
    }

    public static String tableStringFromRelationshipUri(Uri uri) {
        List<String> tables = ListUtils.splitIntoStrings(uri.getQueryParameter(URI_TABLE_NAME));
        List<String> aliases = ListUtils.splitIntoStrings(uri.getQueryParameter(URI_TABLE_ALIAS));

        if (tables.size() != aliases.size())
            throw new RuntimeException("tableNames.size() != tableAliases.size()");

        StringBuilder stringBuilder = new StringBuilder();
        String divider = "";
        // The divider becomes a comma only after the first pass, so tables [post, user] with
        // aliases [p, u] give "post" "p", "user" "u", a comma-joined FROM list.
        for (int i = 0; i < tables.size(); i++, divider = ", ") {
            String table = tables.get(i);
            String alias = aliases.get(i);
            stringBuilder.append(divider).append(quoteIdentifier(table)).append(" ").append(quoteIdentifier(alias));
        }


        return stringBuilder.toString();
    }

    public static boolean isRelationshipUri(Uri uri) {
        // Only the last path segment is checked, so appending any segment after rel hides the
        // relationship marker.
        return uri.getLastPathSegment().equals(URI_RELATIONSHIP);
    }



    /**
     * join must remain the last path segment for isJoinUri; the six values are stored as separate
     * query parameters that tableStringFromJoinUri reads back.
     */
    public static Uri joinUri(Uri uri, String table1, String alias1, String column1, String table2, String alias2, String column2) {
        Uri.Builder builder = uri.buildUpon();
        builder.appendPath(URI_JOIN);

        builder.appendQueryParameter(URI_TABLE_NAME1, table1);
        builder.appendQueryParameter(URI_TABLE_ALIAS1, alias1);
        builder.appendQueryParameter(URI_JOIN_COLUMN1, column1);
        builder.appendQueryParameter(URI_TABLE_NAME2, table2);
        builder.appendQueryParameter(URI_TABLE_ALIAS2, alias2);
        builder.appendQueryParameter(URI_JOIN_COLUMN2, column2);

        return builder.build();
    }

    public static String tableStringFromJoinUri(Uri uri) {
        String table1 = uri.getQueryParameter(URI_TABLE_NAME1);
        String alias1 = uri.getQueryParameter(URI_TABLE_ALIAS1);
        String column1 = uri.getQueryParameter(URI_JOIN_COLUMN1);
        String table2 = uri.getQueryParameter(URI_TABLE_NAME2);
        String alias2 = uri.getQueryParameter(URI_TABLE_ALIAS2);

        String column2 = uri.getQueryParameter(URI_JOIN_COLUMN2);

        // Builds a LEFT JOIN clause: post p userId with user u id gives "post" "p" LEFT JOIN
        // "user" "u" ON "p"."userId"="u"."id"; a missing parameter becomes the quoted word null
        // through quoteIdentifier.
        return quoteIdentifier(table1) + " " + quoteIdentifier(alias1) + " LEFT JOIN " + quoteIdentifier(table2) + " " + quoteIdentifier(alias2)
                + " ON " + quoteIdentifier(alias1) + "." + quoteIdentifier(column1) + "=" + quoteIdentifier(alias2) + "." + quoteIdentifier(column2);
    }

    /**
     * Wraps a name in double quotes and doubles any quote inside, so a"b becomes "a""b";
     * String.valueOf turns null into the text null.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }

    public static boolean isJoinUri(Uri uri) {
        return uri.getLastPathSegment().equals(URI_JOIN);
    }

    /**
     * matches() requires the whole input to be 8-4-4-4-12 hex digits in either case, so
     * surrounding spaces or braces fail; input must be non-null.
     */
    public static boolean isUUID(String input) {
        Pattern patternUUID = Pattern.compile("[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}");
        Matcher matcherUUID = patternUUID.matcher(input);
        return matcherUUID.matches();
    }
}
