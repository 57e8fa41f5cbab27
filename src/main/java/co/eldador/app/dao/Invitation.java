/*
 * Holds one invitation record and moves it between three forms: plain fields, Android
 * ContentValues keyed by the InvitationDao column names, and rows read from a content resolver
 * cursor. Writes send toContentValues through a ContentResolver to the collection URI built by
 * uri(). The receiving side rebuilds the entity with populateFromContentValues. Reads run a
 * QueryBuilder through EntityWithServerId.getCursorForQuery and decode rows with
 * InvitationDao.staticReadEntity. Null fields are left out of ContentValues and absent keys leave
 * fields untouched, so a partial record carries only the columns it has. Every cursor opened here
 * is closed before the method returns.
 */
package co.eldador.app.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import co.eldador.app.FokoDataManager;
import co.eldador.app.utilities.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Identity rests on the string id: it is the table's primary key and the value that lookups,
 * update and bulkInsertOrUpdate match on.
 */
public class Invitation extends EntityWithServerId
        implements Cloneable, ContentValuesConvertible {

    public static final String TAG = "DAO.Invitation";

    /**
     * Turns an Invitation into ContentValues for the resolver and for
     * ContentResolverUtils.bulkInsertOrUpdate. The input must be an Invitation or the cast below
     * throws ClassCastException.
     */
    public static class ContentValuesConverter implements co.eldador.app.dao.ContentValuesConverter {

        @Override
        public ContentValues convert(ContentValuesConvertible ccInput) {
            Invitation i = (Invitation) ccInput;
            ContentValues cv = new ContentValues();
            // Each field is put only when non-null, so a null field becomes an absent key rather
            // than a stored null. populateFromContentValues then skips it, which means a column
            // cannot be cleared to null through this path.
            if (i.getEmail() != null) {
                cv.put(InvitationDao.Properties.Email.columnName, i.getEmail());
            }
            if (i.getName() != null) {
                cv.put(InvitationDao.Properties.Name.columnName, i.getName());
            }
            if (i.getCause() != null) {
                cv.put(InvitationDao.Properties.Cause.columnName, i.getCause());
            }
            if (i.getCreatedAt() != null) {
                // Dates travel as strings from DateUtils.formatDate and are read back with
                // DateUtils.parseDate, not as the epoch milliseconds the table itself stores.
                cv.put(InvitationDao.Properties.CreatedAt.columnName, DateUtils.formatDate(i.getCreatedAt()));
            }
            if (i.getUpdatedAt() != null) {
                cv.put(InvitationDao.Properties.UpdatedAt.columnName, DateUtils.formatDate(i.getUpdatedAt()));
            }
            if (i.getId() != null) {
                cv.put(InvitationDao.Properties.Id.columnName, i.getId());
            }
            if (i.getUserId() != null) {
                cv.put(InvitationDao.Properties.UserId.columnName, i.getUserId());
            }
            if (i.getInviteeId() != null) {
                cv.put(InvitationDao.Properties.InviteeId.columnName, i.getInviteeId());
            }
            if (i.getState() != null) {
                cv.put(InvitationDao.Properties.State.columnName, i.getState());
            }
            if (i.getUniqueEmail() != null) {
                cv.put(InvitationDao.Properties.UniqueEmail.columnName, i.getUniqueEmail());
            }
            if (i.getInvitableType() != null) {
                cv.put(InvitationDao.Properties.InvitableType.columnName, i.getInvitableType());
            }
            if (i.getInvitableId() != null) {
                cv.put(InvitationDao.Properties.InvitableId.columnName, i.getInvitableId());
            }
            return cv;
        }
    }


    private String email;
    private String name;
    private String cause;
    private Date createdAt;
    private Date updatedAt;
    private String id;
    private String userId;
    private String inviteeId;
    private String state;
    private String uniqueEmail;
    private String invitableType;
    private String invitableId;

    public Invitation() {
        super();
    }

    public Invitation(String id) {
        super();
        this.id = id;
    }

    public Invitation(String email, String name, String cause, Date createdAt, Date updatedAt, String id, String userId, String inviteeId, String state, String uniqueEmail, String invitableType, String invitableId) {
        this.email = email;
        this.name = name;
        this.cause = cause;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.id = id;
        this.userId = userId;
        this.inviteeId = inviteeId;
        this.state = state;
        this.uniqueEmail = uniqueEmail;
        this.invitableType = invitableType;
        this.invitableId = invitableId;
    }




    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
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

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getInviteeId() {
        return inviteeId;
    }

    public void setInviteeId(String inviteeId) {
        this.inviteeId = inviteeId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUniqueEmail() {
        return uniqueEmail;
    }

    public void setUniqueEmail(String uniqueEmail) {
        this.uniqueEmail = uniqueEmail;
    }

    public String getInvitableType() {
        return invitableType;
    }

    public void setInvitableType(String invitableType) {
        this.invitableType = invitableType;
    }

    public String getInvitableId() {
        return invitableId;
    }

    public void setInvitableId(String invitableId) {
        this.invitableId = invitableId;
    }

  @Override
  public ContentValues toContentValues() {
      return new ContentValuesConverter().convert(this);
  }


  /**
   * Copies only the keys present in cv onto this object and leaves other fields as they were.
   * Every value is cast to String, so a value of another type stored under one of these keys
   * throws ClassCastException.
   */
  public void populateFromContentValues(ContentValues cv) {
    String tmpValue;
        if (cv.containsKey(InvitationDao.Properties.Email.columnName)) {
            tmpValue = (String) cv.get(InvitationDao.Properties.Email.columnName);
            this.setEmail(tmpValue);
        }
        if (cv.containsKey(InvitationDao.Properties.Name.columnName)) {
            tmpValue = (String) cv.get(InvitationDao.Properties.Name.columnName);
            this.setName(tmpValue);
        }
        if (cv.containsKey(InvitationDao.Properties.Cause.columnName)) {
            tmpValue = (String) cv.get(InvitationDao.Properties.Cause.columnName);
            this.setCause(tmpValue);
        }
        if (cv.containsKey(InvitationDao.Properties.CreatedAt.columnName)) {
            tmpValue = (String) cv.get(InvitationDao.Properties.CreatedAt.columnName);
            this.setCreatedAt(DateUtils.parseDate(tmpValue));
        }
        if (cv.containsKey(InvitationDao.Properties.UpdatedAt.columnName)) {
            tmpValue = (String) cv.get(InvitationDao.Properties.UpdatedAt.columnName);
            this.setUpdatedAt(DateUtils.parseDate(tmpValue));
        }
        if (cv.containsKey(InvitationDao.Properties.Id.columnName)) {
            tmpValue = (String) cv.get(InvitationDao.Properties.Id.columnName);
            this.setId(tmpValue);
        }
        if (cv.containsKey(InvitationDao.Properties.UserId.columnName)) {
            tmpValue = (String) cv.get(InvitationDao.Properties.UserId.columnName);
            this.setUserId(tmpValue);
        }
        if (cv.containsKey(InvitationDao.Properties.InviteeId.columnName)) {
            tmpValue = (String) cv.get(InvitationDao.Properties.InviteeId.columnName);
            this.setInviteeId(tmpValue);
        }
        if (cv.containsKey(InvitationDao.Properties.State.columnName)) {
            tmpValue = (String) cv.get(InvitationDao.Properties.State.columnName);
            this.setState(tmpValue);
        }
        if (cv.containsKey(InvitationDao.Properties.UniqueEmail.columnName)) {
            tmpValue = (String) cv.get(InvitationDao.Properties.UniqueEmail.columnName);
            this.setUniqueEmail(tmpValue);
        }
        if (cv.containsKey(InvitationDao.Properties.InvitableType.columnName)) {
            tmpValue = (String) cv.get(InvitationDao.Properties.InvitableType.columnName);
            this.setInvitableType(tmpValue);
        }
        if (cv.containsKey(InvitationDao.Properties.InvitableId.columnName)) {
            tmpValue = (String) cv.get(InvitationDao.Properties.InvitableId.columnName);
            this.setInvitableId(tmpValue);
        }
    }

  public static Uri uri() {
    FokoDataManager dataManager = FokoDataManager.getInstance();
    Uri.Builder uriBuilder = new Uri.Builder();
    uriBuilder.scheme(dataManager.getContentProviderURIScheme());
    uriBuilder.authority(dataManager.getContentProviderAuthority());
    uriBuilder.appendPath("INVITATION");
    return uriBuilder.build();
  }

  @Override
  public Uri getUri() {
    return uri();
  }

  /**
   * Takes the id from a row URI and looks it up. Returns null if that gives a null id or if no row
   * matches.
   */
  public static Invitation getUsingUriWithId(Uri baseUri, ContentResolver cr) {
    String id = EntityWithServerId.getIdFromUri(baseUri);
    return getInvitationWithId(id, cr);
  }

  public void insert(ContentResolver cr) {
    Uri entrypointUri = uri();
    Uri entryUri = cr.insert(entrypointUri, this.toContentValues());
    // The resolver answers with the row URI, whose last path segment is the stored id.
    // InvitationDao.insert builds that URI by appending the inserted id, so the id that was sent
    // is written back here.
    this.setId(entryUri.getLastPathSegment());
  }

  public void update(ContentResolver cr) {
    Uri entrypointUri = uri();
    // Only non-null fields are sent. The id is the sole selection argument, and
    // InvitationDao.updateWithContentValues reads only that first argument.
    cr.update(entrypointUri, this.toContentValues(), "WHERE ID = ?",
        new String[] { this.getId().toString() });
  }

    public static Invitation getInvitationWithId(String id, ContentResolver cr) {
        // A null id returns null without querying.
        if (id == null) {
            return null;
        } else {
            QueryBuilder qb = new QueryBuilder().eq(InvitationDao.Properties.Id, id);
            return getInvitationWithQuery(qb, cr);
        }

    }

    private static Invitation getInvitationWithQuery(QueryBuilder queryBuilder, ContentResolver cr) {
        Cursor c = EntityWithServerId.getCursorForQuery(uri(), queryBuilder, cr);
        return buildInvitationFromCursor(c);
    }

    /**
     * Decodes only the first row; further matches are ignored, and an empty cursor gives null.
     * Reading at offset 0 requires the cursor's columns in Properties order, EMAIL first and
     * INVITABLE_ID last. The finally block closes the cursor even when decoding throws.
     */
    private static Invitation buildInvitationFromCursor(Cursor c) {
        try {
            Invitation ret = null;
            if (c.moveToNext()) {
                ret = InvitationDao.staticReadEntity(c, 0);
            }
            return ret;
        } finally {
            c.close();
        }
    }

  protected static List<Invitation> getInvitationListWithQuery(QueryBuilder queryBuilder,
      ContentResolver cr) {
    Cursor c = EntityWithServerId.getCursorForQuery(uri(), queryBuilder, cr);
    return buildInvitationListFromCursor(c);
  }


    private static List<Invitation> buildInvitationListFromCursor(Cursor c) {
        // A limit of -1 means every row is read.
        return buildInvitationListFromCursor(c, -1);
    }

    private static List<Invitation> buildInvitationListFromCursor(Cursor c, int limit) {
        List<Invitation> invitations = new ArrayList<Invitation>();
        try {
            // Any negative limit reads all rows; otherwise reading stops once the list holds limit
            // entries. moveToNext runs before the size check. With limit 2 and five rows, the
            // cursor advances a third time, the condition then fails, and two invitations are
            // returned. A limit of 0 returns an empty list.
            while (c.moveToNext() && (limit < 0 || (limit >= 0 && invitations.size() < limit))) {
                Invitation invitation = InvitationDao.staticReadEntity(c, 0);
                invitations.add(invitation);
            }
        } finally {
            c.close();
        }
        return invitations;
    }



    public static void bulkInsertOrUpdate(List<? extends EntityWithServerId> bulk,
                                          ContentResolver cr) {
        // Hands the batch to ContentResolverUtils with this table's URI, the converter above and
        // the Id property as the matching key.
        ContentResolverUtils.bulkInsertOrUpdate(bulk, uri(), new ContentValuesConverter(),
                InvitationDao.Properties.Id, cr);
    }

}
