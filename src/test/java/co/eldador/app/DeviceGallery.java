/*
 * A fake MediaStore for tests that serves image rows for JPEG files it writes under the app's
 * files folder. install fills the shared photo list and registers the provider, and query then
 * answers from that list, newest first. Documents acts as a document browser: uriOf turns a file
 * path into a content URI, and query, getType and openFile read name, size, MIME type and bytes
 * from the file that URI points at.
 */
package co.eldador.app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's photo gallery for tests: MediaStore's images, as JPEG files written to the app's files folder.
 * Documents is the device's document browser side: content URIs of files, as a documents provider serves them.
 */
public class DeviceGallery extends ContentProvider {
	/**
	 * Shared by install and query, with insertion order as the index. install clears it on each
	 * call, so a test sees only its own photos.
	 */
	static final List<String> photos = new ArrayList<>();

	/** Writes the photos and answers MediaStore's image queries with them, newest first. */
	static List<String> install(String... names) throws Exception {
		photos.clear();
		File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM/Camera");
		dir.mkdirs();
		// The red channel is 40 times the photo's index (0 for the first, 40 for the second), so
		// the photos differ in content.
		for (String name : names) photos.add(photo(new File(dir, name), Color.rgb(40 * photos.size(), 120, 200)).getAbsolutePath());
		ProviderInfo info = new ProviderInfo();
		info.authority = MediaStore.AUTHORITY;
		// Registered under MediaStore's authority, so resolver queries for images reach this
		// class.
		Robolectric.buildContentProvider(DeviceGallery.class).create(info);
		return photos;
	}

	static File photo(File file, int color) throws Exception {
		// Each photo is a 64×48 bitmap filled with one color and written as JPEG at quality 90.
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		// Walking the list backwards puts the most recently installed photo first.
		for (int i = photos.size() - 1; i >= 0; i--) {
			String path = photos.get(i);
			Object[] row = new Object[projection.length];
			for (int c = 0; c < projection.length; c++) {
				String column = projection[c];
				row[c] = MediaStore.Images.Media.DATA.equals(column) ? path
						: MediaStore.Images.Media.DISPLAY_NAME.equals(column) ? new File(path).getName()
						: MediaStore.Images.Media.DATE_ADDED.equals(column) ? (Object) (1000L + i) : null;
			}
			// The selection string and sortOrder are ignored. Only the first argument is used,
			// with '%' removed so a LIKE pattern such as "%Camera%" works as a plain substring
			// match on the path.
			if (selectionArgs == null || selectionArgs.length == 0 || path.contains(selectionArgs[0].replace("%", ""))) cursor.addRow(row);
		}
		return cursor;
	}

	@Override public boolean onCreate() { return true; }
	@Override public String getType(Uri uri) { return "image/jpeg"; }
	@Override public Uri insert(Uri uri, ContentValues values) { return null; }
	@Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
	@Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }

	public static class Documents extends ContentProvider {
		static final String AUTHORITY = "com.android.externalstorage.documents";

		/** A content URI for the file, as the document browser hands it back. */
		static Uri uriOf(File file) {
			ProviderInfo info = new ProviderInfo();
			info.authority = AUTHORITY;
			Robolectric.buildContentProvider(Documents.class).create(info);
			// Uri.encode escapes the slashes, so the whole absolute path sits in one last segment,
			// which file(uri) turns back into a File.
			return Uri.parse("content://" + AUTHORITY + "/document/" + Uri.encode(file.getAbsolutePath()));
		}

		private static File file(Uri uri) { return new File(Uri.decode(uri.getLastPathSegment())); }

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			MatrixCursor cursor = new MatrixCursor(projection);
			// The result is always one row. Only the name and the size in bytes are filled, and
			// every other requested column is null.
			Object[] row = new Object[projection.length];
			for (int c = 0; c < projection.length; c++) {
				row[c] = android.provider.OpenableColumns.DISPLAY_NAME.equals(projection[c]) ? file(uri).getName()
						: android.provider.OpenableColumns.SIZE.equals(projection[c]) ? (Object) file(uri).length() : null;
			}
			cursor.addRow(row);
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			String name = file(uri).getName();
			// The extension is taken after the last dot, e.g. "a.jpg" gives "jpg". A name with no
			// dot passes the whole name.
			return android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
		}

		@Override
		public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
			// The file opens read-only whatever mode the caller asks for.
			return android.os.ParcelFileDescriptor.open(file(uri), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override public boolean onCreate() { return true; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
	}
}
