/*
 * Keeps a local queue of file uploads and drives each upload. Each row links a local File and a
 * local post to the server file id, a completion flag, an error message, timestamps, a cache path
 * and an extension. Rows move through a ContentResolver at the QUEUE_UPLOAD_FILE uri, written by
 * the nested ContentValuesConverter and read back by populateFromContentValues or
 * QueueUploadFileDao.staticReadEntity. queueFileForUpload inserts rows and posts
 * QueueFileCreatedEvent; processQueuedFiles later loads the incomplete rows and starts one
 * FileUploadTask per row. Tasks are kept in a static map so cancelUploadFile can stop them, and
 * the task callbacks write the result back to the row and post FileUploadedEvent or
 * FileUploadFailedEvent on the default EventBus.
 */
package co.eldador.app.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import co.eldador.app.FokoDataManager;
import co.eldador.app.events.file.FileUploadFailedEvent;
import co.eldador.app.events.file.FileUploadedEvent;
import co.eldador.app.events.file.QueueFileCreatedEvent;
import co.eldador.app.fokoud.FileService;
import co.eldador.app.helpers.ShareHelper;
import co.eldador.app.tasks.FileUploadTask;
import co.eldador.app.tasks.ImageUploadTask;
import co.eldador.app.utilities.DateUtils;
import co.eldador.app.utilities.Logger;

import de.greenrobot.event.EventBus;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import retrofit.RetrofitError;

/**
 * Each instance is one queue row, while the static methods run queries, uploads and cancellation
 * for all rows.
 */
public class QueueUploadFile extends EntityWithServerId implements Cloneable, ContentValuesConvertible { 

	public static final String TAG = "DAO.QueueUploadFile";
	
	/**
	 * Shared across all queue rows and keyed by the local file id, so cancelUploadFile can reach a
	 * running task. Entries are added when an upload starts and are removed when it succeeds,
	 * fails or is cancelled through cancelUploadFile.
	 */
	private static final Map<String, FileUploadTask> mUploadTaskMap = new HashMap<String, FileUploadTask>();

	/**
	 * Rows built by queueFileForUpload start with a random UUID here, which insert then replaces
	 * with the last path segment of the uri the provider returns.
	 */
	private String id;
	
	private String localFileId;
	private String serverFileId;
	private String localPostId;
	private String errorMessage;
	/**
	 * A Boolean, so it can be null on an instance whose values never held the IsComplete column;
	 * the converter then leaves the column out.
	 */
	private Boolean isComplete;
	private Date createdAt;
	private Date updatedAt;
	/**
	 * Set only for files whose original url starts with "/data/"; it stays null for every other
	 * file.
	 */
	private String cacheFile;
	private String fileExtension;
	
	public QueueUploadFile() {}
	
	public QueueUploadFile(String id) {
		this.id = id;
	}
	
	public QueueUploadFile(String id, String localFileId, String serverFileId, String localPostId, String errorMessage, Boolean isComplete, Date createdAt, Date updatedAt, String cacheFile, String fileExtension) {
		this.id = id;
		this.localFileId = localFileId;
		this.serverFileId = serverFileId;
		this.localPostId = localPostId;
		this.errorMessage = errorMessage;
		this.isComplete = isComplete;
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
		this.cacheFile = cacheFile;
		this.fileExtension = fileExtension;
	}
	
	@Override
	public String getId() {
		return this.id;
	}
	
	@Override
	public void setId(String id) {
		this.id = id;
	}
	
	public String getLocalFileId() {
		return localFileId;
	}

	public void setLocalFileId(String localFileId) {
		this.localFileId = localFileId;
	}
	
	public String getServerFileId() {
		return serverFileId;
	}

	public void setServerFileId(String serverFileId) {
		this.serverFileId = serverFileId;
	}

	public String getLocalPostId() {
		return localPostId;
	}

	public void setLocalPostId(String localPostId) {
		this.localPostId = localPostId;
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	public Boolean getIsComplete() {
		return isComplete;
	}

	public void setIsComplete(Boolean isComplete) {
		this.isComplete = isComplete;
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
	
	public String getCacheFile() {
		return cacheFile;
	}

	public void setCacheFile(String cacheFile) {
		this.cacheFile = cacheFile;
	}
	
	public String getFileExtension() {
		return fileExtension;
	}

	public void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}

	/**
	 * Null fields are left out of the values rather than written as nulls, so insert and update
	 * only touch the columns that have a value.
	 */
	@Override
	public ContentValues toContentValues() {
		ContentValuesConverter converter = new ContentValuesConverter();
        ContentValues values = converter.convert(this);
        return values;
	}
	
    /**
     * Copies only the columns present in values, so fields whose key is missing keep their current
     * value. Dates must arrive as the strings DateUtils.formatDate produces, and IsComplete must
     * be a Boolean, or the casts throw ClassCastException.
     */
    public void populateFromContentValues(ContentValues values) {

    	String idColumn = QueueUploadFileDao.Properties.Id.columnName;
        if (values.containsKey(idColumn)) { this.setId((String) values.get(idColumn)); }
    	
        String localFileIdColumn = QueueUploadFileDao.Properties.LocalFileId.columnName;
        if (values.containsKey(localFileIdColumn)) { this.setLocalFileId((String) values.get(localFileIdColumn)); }
        
        String serverFileIdColumn = QueueUploadFileDao.Properties.ServerFileId.columnName;
        if (values.containsKey(serverFileIdColumn)) { this.setServerFileId((String) values.get(serverFileIdColumn)); }
        
        String localPostIdColumn = QueueUploadFileDao.Properties.LocalPostId.columnName;
        if (values.containsKey(localPostIdColumn)) { this.setLocalPostId((String) values.get(localPostIdColumn)); }
        
        String errorMessageColumn = QueueUploadFileDao.Properties.ErrorMessage.columnName;
        if (values.containsKey(errorMessageColumn)) { this.setErrorMessage((String) values.get(errorMessageColumn)); }
        
        String isCompleteColumn = QueueUploadFileDao.Properties.IsComplete.columnName;
        if (values.containsKey(isCompleteColumn)) { this.setIsComplete((Boolean) values.get(isCompleteColumn)); }
        
        String createdAtColumn = QueueUploadFileDao.Properties.CreatedAt.columnName;
        if (values.containsKey(createdAtColumn)) { this.setCreatedAt(DateUtils.parseDate((String) values.get(createdAtColumn))); }
        
        String updatedAtColumn = QueueUploadFileDao.Properties.UpdatedAt.columnName;
        if (values.containsKey(updatedAtColumn)) { this.setUpdatedAt(DateUtils.parseDate((String) values.get(updatedAtColumn))); }
        
        String cacheFileColumn = QueueUploadFileDao.Properties.CacheFile.columnName;
        if (values.containsKey(cacheFileColumn)) { this.setCacheFile((String) values.get(cacheFileColumn)); }
        
        String fileExtensionColumn = QueueUploadFileDao.Properties.FileExtension.columnName;
        if (values.containsKey(fileExtensionColumn)) { this.setFileExtension((String) values.get(fileExtensionColumn)); }
        
    }
	
    public static Uri uri() {
        FokoDataManager fokoDataManager = FokoDataManager.getInstance();
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(fokoDataManager.getContentProviderURIScheme());
        uriBuilder.authority(fokoDataManager.getContentProviderAuthority());
        uriBuilder.appendPath("QUEUE_UPLOAD_FILE");
        return uriBuilder.build();
    }
    
    @Override
    public Uri getUri() {
    	return uri();
    }
    
	/**
	 * Takes the id from the uri with getIdFromUri and gives the same result as
	 * getQueueUploadFileWithId, including null when no row matches.
	 */
	public static QueueUploadFile getUsingUriWithId(Uri uri, ContentResolver contentResolver) {
		return getQueueUploadFileWithId(getIdFromUri(uri), contentResolver);
	}
    
    /**
     * The object's id is replaced by the provider's id for the new row, so callers must read getId
     * after insert, not before.
     */
    public void insert(ContentResolver contentResolver) {
        Uri newUri = contentResolver.insert(uri(), toContentValues());        
        this.setId(newUri.getLastPathSegment());
    }

    /**
     * Writes only the non-null fields of this object, with the row id as the single selection
     * argument, so getId must not be null here.
     */
    public void update(ContentResolver contentResolver) {
        contentResolver.update(uri(), toContentValues(), "WHERE ID = ?", new String[] { getId().toString() });
    }
    
    /**
     * A null id returns null without a query; otherwise the first matching row is returned, or
     * null if none matches.
     */
    public static QueueUploadFile getQueueUploadFileWithId(String id, ContentResolver contentResolver) {
        if (id == null) {
            return null;
        }
        QueryBuilder queryBuilder = new QueryBuilder();
        queryBuilder.eq(QueueUploadFileDao.Properties.Id, id);
        return getQueueUploadFileWithQuery(queryBuilder, contentResolver);
    }
    
    /**
     * Returns every row for that local file, in cursor order, or an empty list when none match.
     */
    public static List<QueueUploadFile> getQueueUploadFileWithLocalFileId(String localFileId, ContentResolver contentResolver) {
        QueryBuilder queryBuilder = new QueryBuilder();
        queryBuilder.eq(QueueUploadFileDao.Properties.LocalFileId, localFileId);
        return getQueueUploadFileListWithQuery(queryBuilder, contentResolver);
    }
    
    public static List<QueueUploadFile> getQueueUploadFileWithServerFileId(String serverFileId, ContentResolver contentResolver) {
        QueryBuilder queryBuilder = new QueryBuilder();
        queryBuilder.eq(QueueUploadFileDao.Properties.ServerFileId, serverFileId);
        return getQueueUploadFileListWithQuery(queryBuilder, contentResolver);
    }
    
    public static List<QueueUploadFile> getQueueUploadFileWithLocalPostId(String localPostId, ContentResolver contentResolver) {
        QueryBuilder queryBuilder = new QueryBuilder();
        queryBuilder.eq(QueueUploadFileDao.Properties.LocalPostId, localPostId);
        return getQueueUploadFileListWithQuery(queryBuilder, contentResolver);
    }
    
    /**
     * Reads at most the first row of the result and closes the cursor in both cases.
     */
    private static QueueUploadFile getQueueUploadFileWithQuery(QueryBuilder queryBuilder, ContentResolver contentResolver) {
        Cursor cursor = getCursorForQuery(uri(), queryBuilder, contentResolver);
        return buildQueueUploadFileFromCursor(cursor);
    }
    
    private static QueueUploadFile buildQueueUploadFileFromCursor(Cursor cursor) {
        try {
            // On a fresh cursor moveToNext moves to the first row, so false means the query found
            // no rows.
            boolean canMoveToFirst = cursor.moveToNext();
            if (canMoveToFirst) {
                // Offset 0 means the entity's columns are read from the start of the row.
                return QueueUploadFileDao.staticReadEntity(cursor, 0);
            } else {
                return null;
            }
        } finally {
            // Runs even when staticReadEntity throws, so the cursor is never left open by this
            // method.
            cursor.close();
        }
    }

    protected static List<QueueUploadFile> getQueueUploadFileListWithQuery(QueryBuilder queryBuilder, ContentResolver contentResolver) {
        Cursor cursor = getCursorForQuery(uri(), queryBuilder, contentResolver);
        return buildQueueUploadFileListFromCursor(cursor);
    }
    
    private static List<QueueUploadFile> buildQueueUploadFileListFromCursor(Cursor cursor) {
        return buildQueueUploadFileListFromCursor(cursor, -1);
    }
    
    /**
     * A negative limit reads every row. For example, limit 2 over five rows adds rows one and two,
     * and the third test of results.size() < limit fails, giving a list of two.
     */
    private static List<QueueUploadFile> buildQueueUploadFileListFromCursor(Cursor cursor, int limit) {
        List<QueueUploadFile> results = new ArrayList<QueueUploadFile>();
        try {
            while (cursor.moveToNext()
                  && (limit < 0 || (limit >= 0 && results.size() < limit))) {
                results.add(QueueUploadFileDao.staticReadEntity(cursor, 0));
            }
            
            return results;
        } finally {
            cursor.close();
        }
    }
    
    /**
     * Hands the whole list to ContentResolverUtils, which matches existing rows on the Id column
     * and uses this class's converter to build the values.
     */
    public static void bulkInsertOrUpdate(List<? extends EntityWithServerId> entities, ContentResolver contentResolver) {
        ContentResolverUtils.bulkInsertOrUpdate(entities, QueueUploadFile.uri(), new ContentValuesConverter(), QueueUploadFileDao.Properties.Id, contentResolver);
    }
    
	/**
	 * Each row is handed to processQueuedFile in query order, and a failure on one row is caught
	 * there, so it does not stop the rows after it.
	 */
	public static void processQueuedFiles(Context context) {
		List<QueueUploadFile> queuedFiles = getQueuedFiles(context);
		for (QueueUploadFile queuedFile : queuedFiles) {
			processQueuedFile(queuedFile, context);
		}
	}
    
    /**
     * Matches rows whose IsComplete column is 0. That includes rows that failed before, since the
     * error path never sets the flag to true.
     */
    public static List<QueueUploadFile> getQueuedFiles(Context context) {
    	QueryBuilder queryBuilder = new QueryBuilder();
    	queryBuilder.eq(QueueUploadFileDao.Properties.IsComplete, 0);
		return QueueUploadFile.getQueueUploadFileListWithQuery(queryBuilder, context.getContentResolver());
	}

	/**
	 * Any exception from the file lookup, from creating the task or from starting it is caught
	 * below. It is logged, stored as the row's error message and posted as a GENERIC failure.
	 */
	private static void processQueuedFile(final QueueUploadFile queuedFile, final Context context) {
		try {
			final File file = File.getFileWithId(queuedFile.getLocalFileId(), context.getContentResolver());
			Notifier notifier = new Notifier() {
				
				// Drops the map entry so cancelUploadFile can no longer reach this task, then
				// saves the server id of the uploaded File and marks the row complete before the
				// success event is posted.
				@Override
				public void notifySuccess(Object obj) {
					mUploadTaskMap.remove(file.getId());
					File newFile = (File) obj;
					queuedFile.setServerFileId(newFile.getId());
					queuedFile.setIsComplete(true);
					queuedFile.update(context.getContentResolver());
					EventBus.getDefault().post(new FileUploadedEvent(queuedFile, newFile));
				}
				
				// Picks the failure code from the exception: a FileNotFoundException cause gives
				// FILE_NOT_FOUND. An OutOfMemoryError cause deletes the row and keeps GENERIC. A
				// RetrofitError whose message is exactly "Canceled" gives CANCELED, while any
				// other RetrofitError keeps GENERIC. BadImageFileException gives BAD_FILE.
				@Override
				public void notifyError(Object obj) {
					mUploadTaskMap.remove(file.getId());
					FileUploadFailedEvent.ErrorCode errorCode = FileUploadFailedEvent.ErrorCode.GENERIC;
					// obj must be an Exception here, or the cast throws ClassCastException.
					Exception e = (Exception) obj;
					if (e.getCause() instanceof FileNotFoundException) {
						errorCode = FileUploadFailedEvent.ErrorCode.FILE_NOT_FOUND;
						queuedFile.setErrorMessage(e.getMessage());
					} else if (e.getCause() instanceof OutOfMemoryError) {
						queuedFile.delete(context.getContentResolver());
					} else if (obj.getClass().getSimpleName().equals(RetrofitError.class.getSimpleName())) {
						RetrofitError error = (RetrofitError) obj;
						queuedFile.setErrorMessage(error.getMessage());
						if ("Canceled".equals(error.getMessage())) {
							errorCode =  FileUploadFailedEvent.ErrorCode.CANCELED;
						}
					} else {
						Logger.e("Error Processing Queued File:" + queuedFile.getId(), e);
						queuedFile.setErrorMessage(e.getMessage());
						if (obj.getClass().getSimpleName().equals(ImageUploadTask.BadImageFileException.class.getSimpleName())) {
							errorCode =  FileUploadFailedEvent.ErrorCode.BAD_FILE;
						}
					}
					// The failure event is posted before the row is written, so subscribers get
					// the object as it is at this point, not as re-read from storage.
					EventBus.getDefault().post(new FileUploadFailedEvent(e, queuedFile, errorCode));
					queuedFile.update(context.getContentResolver());
					// Runs after update, so it changes only this in-memory object and not the
					// stored row.
					queuedFile.setIsComplete(false);
				}
			};
			FileUploadTask uploadTask = FileUploadTask.createTask(
					notifier,
					context,
					file,
					FileService.Usage.POST);
			// The task goes into the map before upload starts. A callback that runs during upload
			// then finds the entry it removes, and cancelUploadFile can reach the task while it
			// runs.
			mUploadTaskMap.put(file.getId(), uploadTask);
			uploadTask.upload();
		} catch (Exception e) {
			Logger.e("Error Processsing Queued File:" + queuedFile.getId(), e);
			queuedFile.setErrorMessage(e.getMessage());
			queuedFile.update(context.getContentResolver());
			EventBus.getDefault().post(new FileUploadFailedEvent(e, queuedFile, FileUploadFailedEvent.ErrorCode.GENERIC));
		}
	}

	/**
	 * The key is the local file id used when the task was stored. An id with no running task does
	 * nothing, and the entry is removed after cancelling so a second call is also a no-op.
	 */
	public static void cancelUploadFile(String fileId) {
		if (mUploadTaskMap.get(fileId) != null) {
			mUploadTaskMap.get(fileId).cancelTask();
			mUploadTaskMap.remove(fileId);
		}
	}

	/**
	 * Keeps input order and one entry per file, so a file without a local id adds a null to the
	 * returned list.
	 */
	public static List<QueueUploadFile> queueFileForUpload(String postId, List<File> files, Context context, boolean isTest) {
		List<QueueUploadFile> uploadFileList = new LinkedList<QueueUploadFile>();
		for (File file : files) {
			QueueUploadFile queueUploadFile = queueFileForUpload(postId, file, context, isTest);
			uploadFileList.add(queueUploadFile);
		}
		return uploadFileList;
	}
	
	/**
	 * Loads every row for the post and keeps those whose IsComplete is false.
	 */
	public static List<QueueUploadFile> getIncompleteQueueUploadFileWithLocalPostId(String localPostId, ContentResolver contentResolver) {
		List<QueueUploadFile> incomplete = new ArrayList<QueueUploadFile>();
		for (QueueUploadFile file : getQueueUploadFileWithLocalPostId(localPostId, contentResolver)) {
			if(!file.getIsComplete()) {
				incomplete.add(file);
			}
		}
		return incomplete;
	}

    public static QueueUploadFile queueFileForUpload(String postId, File file, Context context, boolean isTest) {
    	// Only files that still have a local id are queued; anything else returns null with no row
    	// inserted and no event posted.
    	if(!file.isLocalId()) {
    		return null;
    	}
		
    	QueueUploadFile queueUploadFile = new QueueUploadFile();

		// generate a local ID and set it on the object
		queueUploadFile.setId(UUID.randomUUID().toString());
		
		// for local files only - keep the cached file path
		if (file.getOriginalUrl() != null && file.getOriginalUrl().startsWith("/data/")) {
			// is a local file
			queueUploadFile.setCacheFile(file.getOriginalUrl());
		}
		
		queueUploadFile.setLocalFileId(file.getId());
		
		// The extension comes from the file's mime type through ShareHelper, not from its name or
		// url.
		queueUploadFile.setFileExtension(ShareHelper.getFileExtension(file.getMime()));
		
		queueUploadFile.setLocalPostId(postId);
		
		queueUploadFile.setIsComplete(false);
		
	    // Both timestamps share one UTC date, so a new row has equal created and updated times.
	    Date currentDate = DateUtils.getDateInUTC(new Date());
	    queueUploadFile.setCreatedAt(currentDate);
	    queueUploadFile.setUpdatedAt(currentDate);
	    
	    // Set before insert, so the stored row already carries the test message.
	    if (isTest) {
	    	queueUploadFile.setErrorMessage("Test failure.");
	    }
		
	    // After this call getId returns the provider's id rather than the UUID set above.
	    queueUploadFile.insert(context.getContentResolver());
	    
	    EventBus.getDefault().post(new QueueFileCreatedEvent(queueUploadFile));
	    
	    // Posted after the created event with a null exception and the TEST code. The row stays
	    // incomplete, so a later processQueuedFiles still picks it up.
	    if (isTest) {
		    EventBus.getDefault().post(new FileUploadFailedEvent(null, queueUploadFile, FileUploadFailedEvent.ErrorCode.TEST));
	    }
	    
	    return queueUploadFile;
    }

	public void delete(ContentResolver contentResolver) {
		delete(getId(), contentResolver);
	}

	/**
	 * Deletes every row whose Id equals the given value, through the inherited deleteWithQuery.
	 */
	private static void delete(String queueUploadFileId, ContentResolver contentResolver) {
		QueryBuilder queryBuilder = new QueryBuilder();
		queryBuilder.eq(QueueUploadFileDao.Properties.Id, queueUploadFileId);
		deleteWithQuery(uri(), queryBuilder, contentResolver);
    }
	
	/**
	 * Writes only non-null fields and formats both dates with DateUtils.formatDate, the format
	 * populateFromContentValues parses back. Passing any object that is not a QueueUploadFile
	 * throws ClassCastException.
	 */
	public static class ContentValuesConverter implements co.eldador.app.dao.ContentValuesConverter {
        @Override
        public ContentValues convert(ContentValuesConvertible obj) {
        	QueueUploadFile queueUploadFile = (QueueUploadFile) obj;
            ContentValues values = new ContentValues();
            if (queueUploadFile.getId() != null) { values.put(QueueUploadFileDao.Properties.Id.columnName, queueUploadFile.getId()); }
            if (queueUploadFile.getLocalFileId() != null) { values.put(QueueUploadFileDao.Properties.LocalFileId.columnName, queueUploadFile.getLocalFileId()); }
            if (queueUploadFile.getServerFileId() != null) { values.put(QueueUploadFileDao.Properties.ServerFileId.columnName, queueUploadFile.getServerFileId()); }
            if (queueUploadFile.getLocalPostId() != null) { values.put(QueueUploadFileDao.Properties.LocalPostId.columnName, queueUploadFile.getLocalPostId()); }
            if (queueUploadFile.getErrorMessage() != null) { values.put(QueueUploadFileDao.Properties.ErrorMessage.columnName, queueUploadFile.getErrorMessage()); }
            if (queueUploadFile.getIsComplete() != null) { values.put(QueueUploadFileDao.Properties.IsComplete.columnName, queueUploadFile.getIsComplete()); }
            if (queueUploadFile.getCreatedAt() != null) { values.put(QueueUploadFileDao.Properties.CreatedAt.columnName, DateUtils.formatDate(queueUploadFile.getCreatedAt())); }
            if (queueUploadFile.getUpdatedAt() != null) { values.put(QueueUploadFileDao.Properties.UpdatedAt.columnName, DateUtils.formatDate(queueUploadFile.getUpdatedAt())); }
            if (queueUploadFile.getCacheFile() != null) { values.put(QueueUploadFileDao.Properties.CacheFile.columnName, queueUploadFile.getCacheFile()); }
            if (queueUploadFile.getFileExtension() != null) { values.put(QueueUploadFileDao.Properties.FileExtension.columnName, queueUploadFile.getFileExtension()); }
            return values;
        }
    }

}
