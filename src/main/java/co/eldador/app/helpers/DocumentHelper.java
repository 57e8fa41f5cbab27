package co.eldador.app.helpers;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.UploadService;
import co.eldador.app.dao.Channel;
import co.eldador.app.dao.File;
import co.eldador.app.dao.QueueUploadFile;
import co.eldador.app.fokoud.models.AdminSettings;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.newLayout.docs.events.DocsDocumentViewDidClickEvent;
import co.eldador.app.ui.activities.DocumentDetailsActivity;
import co.eldador.app.ui.fragments.BaseFragment;
import co.eldador.app.utilities.Logger;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns documents picked in the system document browser into local files queued for upload, and
 * reports each through FileProcessingCompleteEvent (or FileProcessingTooLargeEvent).
 */
public class DocumentHelper {

	private static final String DEFAULT_MIME = "application/octet-stream";

	/**
	 * Posted once per opened document when its local copy was made (success) or could not be
	 * made.
	 */
	public static class FileProcessingCompleteEvent {
		private final boolean mSuccess;
		private final Uri mUri;
		private final File mLocalFile;
		private final QueueUploadFile mQueueUploadFile;

		public FileProcessingCompleteEvent(boolean success, Uri uri, File localFile, QueueUploadFile queueUploadFile) {
			mSuccess = success;
			mUri = uri;
			mLocalFile = localFile;
			mQueueUploadFile = queueUploadFile;
		}

		public boolean isSuccess() {
			return mSuccess;
		}

		public Uri getUri() {
			return mUri;
		}

		public File getLocalFile() {
			return mLocalFile;
		}

		public QueueUploadFile getQueueUploadFile() {
			return mQueueUploadFile;
		}
	}

	/**
	 * Posted for an opened document over the channel's maximum file size; it is not queued.
	 */
	public static class FileProcessingTooLargeEvent {
		private final Uri mUri;
		private final long mSize;

		public FileProcessingTooLargeEvent(Uri uri, long size) {
			mUri = uri;
			mSize = size;
		}

		public Uri getUri() {
			return mUri;
		}

		public long getSize() {
			return mSize;
		}
	}

	/**
	 * The URIs of a document browser result: one in getData, several in getClipData.
	 */
	private static List<Uri> getUris(Intent intent) {
		List<Uri> uris = new ArrayList<>();
		if (intent == null) {
			return uris;
		}
		ClipData clipData = intent.getClipData();
		if (clipData != null) {
			for (int i = 0; i < clipData.getItemCount(); i++) {
				Uri uri = clipData.getItemAt(i).getUri();
				if (uri != null) {
					uris.add(uri);
				}
			}
		} else if (intent.getData() != null) {
			uris.add(intent.getData());
		}
		return uris;
	}

	private static boolean isImage(Uri uri, ContentResolver resolver) {
		String mime = resolver.getType(uri);
		if (mime == null) {
			mime = getMimeType(uri.getLastPathSegment());
		}
		return mime != null && mime.startsWith("image/");
	}

	/**
	 * Local paths of the pictures among the opened documents; they go to the post as photos.
	 */
	public static List<String> getDocumentImagePaths(Intent intent) {
		List<String> paths = new ArrayList<>();
		ContentResolver resolver = co.eldador.app.FokoApplication.getContext().getContentResolver();
		for (Uri uri : getUris(intent)) {
			if (isImage(uri, resolver)) {
				String path = ShareHelper.getPathFromURI(uri);
				if (path != null) {
					paths.add(path);
				}
			}
		}
		return paths;
	}

	/**
	 * Copies every opened document that is not a picture into the app, makes its local file and
	 * queues it for upload, off the main thread. The results come as events.
	 */
	public static void processOpenedDocuments(Fragment fragment, Intent intent) {
		final Context context = fragment.getContext().getApplicationContext();
		final ContentResolver resolver = context.getContentResolver();
		final List<Uri> documents = new ArrayList<>();
		for (Uri uri : getUris(intent)) {
			if (!isImage(uri, resolver)) {
				documents.add(uri);
			}
		}
		if (documents.isEmpty()) {
			return;
		}
		if (fragment instanceof BaseFragment) {
			((BaseFragment) fragment).showLoadingIndicator();
		}
		final long maxFileSize = getMaxFileSize();
		new Thread(() -> {
			boolean queued = false;
			for (Uri uri : documents) {
				long size = getFileSize(uri, resolver);
				if (size > maxFileSize) {
					EventBus.getDefault().post(new FileProcessingTooLargeEvent(uri, size));
					continue;
				}
				File localFile = null;
				QueueUploadFile queueUploadFile = null;
				try {
					localFile = File.createLocalFileFromStorageAccessFramework(uri, context, true);
					if (localFile.getOriginalUrl() != null) {
						queueUploadFile = QueueUploadFile.queueFileForUpload(null, localFile, context, false);
					}
				} catch (RuntimeException e) {
					Logger.e("processOpenedDocuments", e);
				}
				boolean success = queueUploadFile != null;
				queued |= success;
				EventBus.getDefault().post(new FileProcessingCompleteEvent(success, uri, success ? localFile : null, queueUploadFile));
			}
			if (queued) {
				UploadService.start();
			}
		}).start();
	}

	/**
	 * The current channel's limit, or the default limit when there is no channel.
	 */
	private static long getMaxFileSize() {
		Channel channel = FokoSession.getInstance().getCurrentChannel();
		if (channel != null) {
			return channel.getSettings().getMaxFileSize();
		}
		return new AdminSettings().getMaxFileSize();
	}

	/**
	 * The size the provider reports for the URI, or -1 when unknown.
	 */
	private static long getFileSize(Uri uri, ContentResolver resolver) {
		if ("file".equals(uri.getScheme())) {
			java.io.File file = new java.io.File(uri.getPath());
			return file.exists() ? file.length() : -1;
		}
		try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
			if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
				return cursor.getLong(0);
			}
		} catch (RuntimeException e) {
			Logger.e("getFileSize", e);
		}
		return -1;
	}

	/**
	 * The name the document has for the user: the provider's display name, else the last path
	 * segment.
	 */
	public static String getFileName(Uri uri, Context context) {
		String name = null;
		if (uri == null) {
			return "";
		}
		if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
				if (cursor != null && cursor.moveToFirst()) {
					name = cursor.getString(0);
				}
			} catch (RuntimeException e) {
				Logger.e("getFileName", e);
			}
		}
		if (name == null) {
			name = uri.getLastPathSegment();
		}
		return name != null ? name : "";
	}

	/**
	 * The mime type for a file name's extension, or application/octet-stream.
	 */
	public static String getMimeType(String fileName) {
		if (fileName != null) {
			int dot = fileName.lastIndexOf('.');
			if (dot >= 0 && dot < fileName.length() - 1) {
				String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dot + 1).toLowerCase());
				if (mime != null) {
					return mime;
				}
			}
		}
		return DEFAULT_MIME;
	}

	/**
	 * The long-press menu of a My Docs document: open it, or show its details.
	 */
	public static void showMyDocsOverflow(Context context, View anchor, Document document) {
		PopupMenu popupMenu = new PopupMenu(context, anchor);
		popupMenu.getMenu().add(0, R.id.my_docs_overflow_open, 0, R.string.my_docs_overflow_open);
		popupMenu.getMenu().add(0, R.id.my_docs_overflow_details, 1, R.string.my_docs_overflow_details);
		popupMenu.setOnMenuItemClickListener(menuItem -> {
			if (menuItem.getItemId() == R.id.my_docs_overflow_open) {
				EventBus.getDefault().post(new DocsDocumentViewDidClickEvent(document));
			} else if (menuItem.getItemId() == R.id.my_docs_overflow_details) {
				Intent intent = new Intent(context, DocumentDetailsActivity.class);
				intent.putExtra("documentId", document.getId());
				context.startActivity(intent);
			}
			return true;
		});
		popupMenu.show();
	}
}
