/*
 * Adds a string id to an entity and builds, reads and matches URIs that carry it alongside the
 * entity URI from getUri. Ids created on the device are random UUIDs, and isLocalId treats any
 * UUID-shaped id as local.
 */
package co.eldador.app.dao;

import android.net.Uri;
import android.util.Log;

import java.util.UUID;

public abstract class EntityWithServerId extends Entity implements ContentValuesConvertible {
    public static final String TAG = "EntityWithServerId";

    private static final String URI_ID = "id";

    public static String getIdFromUri(Uri uri) {
        return uri.getQueryParameter(URI_ID);
    }

    public abstract String getId();
    public abstract void setId(String id);
    public abstract Uri getUri();

    public static Uri uriWithId(Uri uri, String id) {
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter(URI_ID, id);
        return builder.build();
    }

    /**
     * Missing ids on both sides count as a match; otherwise the two strings must be equal.
     */
    public static boolean uriMatchesId(Uri uri, Uri entity, String id) {
        boolean uriMatchesEntity = uriMatchesEntity(uri, entity);
        String uriIdString = getIdFromUri(uri);
        boolean uriMatchesId = false;
        if ((id == null && uriIdString == null) ||
                (id != null && uriIdString != null && id.equals(uriIdString))) {
            uriMatchesId = true;
        }
        return uriMatchesEntity && uriMatchesId;
    }

    public static boolean uriMatchesDeleteWithId(Uri uri, Uri entity, String id) {
        boolean uriMatchesDelete = false;
        // A null URI or path list is logged and treated as no delete match, and the && then skips
        // the id check.
        if (uri == null || uri.getPathSegments() == null) {
            Log.d(TAG, "uriMatchesDeleteWithId - cannot match uri " + uri);
        } else {
            uriMatchesDelete = uri.getPathSegments().contains(URI_DELETE);
        }
        return uriMatchesDelete && uriMatchesId(uri, entity, id);
    }

    public Uri getUriWithId() {
        return uriWithId(getUri(), getId());
    }

    public boolean uriMatchesId(Uri uri) {
        return uriMatchesId(uri, getUri(), getId());
    }

    public Uri deleteWithIdUri() {
        Uri.Builder builder = getUriWithId().buildUpon();
        builder.appendPath(URI_DELETE);
        return builder.build();
    }

    public boolean uriMatchesDeleteWithId(Uri uri) {
        return uriMatchesDeleteWithId(uri, getUri(), getId());
    }

    /**
     * Marks the entity as created locally by giving it a fresh random UUID, which isLocalId later
     * recognises.
     */
    public void createLocalId() {
        setId(UUID.randomUUID().toString());
    }

    /**
     * Any id in UUID form counts as local, whatever its origin; a null id makes isUUID throw.
     */
    public boolean isLocalId() {
        return isUUID(getId());
    }
}
