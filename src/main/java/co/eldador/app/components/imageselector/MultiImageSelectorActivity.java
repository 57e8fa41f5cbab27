/*
 * Shows the device's pictures in a grid, newest first, and returns the chosen file paths to the
 * caller. onCreate reads the extras, wires up the grid and the add button, then starts the
 * MediaStore loader, but only once storage permission is held on API 23 and up. The loader
 * callback fills the grid with every picture and, on its first run only, groups the pictures into
 * folders for the popup that onTitleClick opens. In single mode a tap finishes the activity at
 * once; in multi mode taps build a selection in ImageGridAdapter, and the add button finishes with
 * that selection.
 */
package co.eldador.app.components.imageselector;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import butterknife.ButterKnife;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.components.imageselector.adapter.FolderAdapter;
import co.eldador.app.components.imageselector.adapter.ImageGridAdapter;
import co.eldador.app.components.imageselector.bean.Folder;
import co.eldador.app.components.imageselector.bean.Image;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.ui.activities.FokoActionBarActivity;
import co.eldador.app.utilities.ToastUtil;
import com.vanniktech.rxpermission.Permission;
import com.vanniktech.rxpermission.RealRxPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks one picture (select_count_mode 0) or up to max_select_count pictures (mode 1) from the
 * device and returns their paths in the select_result extra.
 */
public class MultiImageSelectorActivity extends FokoActionBarActivity {

	/**
	 * Intent keys a caller sets; any that is missing falls back to 9 pictures, multi mode and a
	 * camera tile, as read in onCreate.
	 */
	public static final String EXTRA_SELECT_COUNT = "max_select_count";
	public static final String EXTRA_SELECT_MODE = "select_count_mode";
	public static final String EXTRA_SHOW_CAMERA = "show_camera";
	public static final String EXTRA_RESULT = "select_result";
	public static final int MODE_SINGLE = 0;
	public static final int MODE_MULTI = 1;
	private static final int DEFAULT_MAX_COUNT = 9;

	TextView mActivityToolbarTitle;
	ImageView mActivityCaret;

	private TextView mAddButton;
	private GridView mGridView;
	private ImageGridAdapter mImageAdapter;
	private FolderAdapter mFolderAdapter;
	private ListPopupWindow mFolderPopupWindow;
	private int mMaxCount;
	private int mMode;

	/**
	 * Column 0, the file path, is read for each row, and column 2, the date added, sorts the query
	 * newest first.
	 */
	private static final String[] IMAGE_PROJECTION = {
			MediaStore.Images.Media.DATA,
			MediaStore.Images.Media.DISPLAY_NAME,
			MediaStore.Images.Media.DATE_ADDED,
			MediaStore.Images.Media._ID};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multi_image_selector);
		ButterKnife.bind(this);

		Toolbar toolbar = findViewById(R.id.activity_toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		BrandingHelper.setTextViewTextColor(this, mActivityToolbarTitle, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
		BrandingHelper.setViewBackground(this, mActivityCaret, R.drawable.ic_chevron_down, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
		BrandingHelper.setActionBarHomeIcon(this, getSupportActionBar(), R.drawable.ic_nav_close, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);

		Intent intent = getIntent();
		mMaxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, DEFAULT_MAX_COUNT);
		mMode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
		boolean showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);

		mImageAdapter = new ImageGridAdapter(this, showCamera);
		mImageAdapter.showSelectIndicator(mMode == MODE_MULTI);
		mFolderAdapter = new FolderAdapter(this);

		mAddButton = findViewById(R.id.activity_toolbar_add);
		mAddButton.setVisibility(mMode == MODE_MULTI ? View.VISIBLE : View.GONE);
		mAddButton.setOnClickListener(v -> finishWithResult(mImageAdapter.getSelectedImagePaths()));
		updateAddButton();

		mGridView = findViewById(R.id.image_selector_grid);
		mGridView.setAdapter(mImageAdapter);
		mGridView.setOnItemClickListener((parent, view, position, id) -> {
			Image image = mImageAdapter.getItem(position);
			if (image == null) {
				// The camera tile: the picture is taken by the caller's own camera path.
				return;
			}
			if (mMode == MODE_SINGLE) {
				ArrayList<String> result = new ArrayList<>();
				result.add(image.path);
				finishWithResult(result);
				return;
			}
			// An image already in the selection passes this check, so only a new pick is refused
			// at the limit: with mMaxCount 9 and 9 selected, a tenth image shows the toast and the
			// selection stays as it is.
			if (!mImageAdapter.getSelectedImagePaths().contains(image.path)
					&& mImageAdapter.getSelectedImagePaths().size() >= mMaxCount) {
				ToastUtil.showToast(String.format(getString(R.string.msg_amount_limit), mMaxCount), Toast.LENGTH_SHORT);
				return;
			}
			mImageAdapter.select(image);
			updateAddButton();
		});

		mActivityToolbarTitle.setText(R.string.all_photos);
		mActivityCaret.setVisibility(View.VISIBLE);

		// Without the permission, the loader starts only when the request comes back GRANTED; a
		// denial leaves the grid empty.
		if (requiresStoragePermission()) {
			RealRxPermission.getInstance(this)
					.request(Manifest.permission.READ_EXTERNAL_STORAGE)
					.subscribe(permission -> {
						if (permission.state() == Permission.State.GRANTED) {
							LoaderManager.getInstance(this).initLoader(0, null, mLoaderCallback);
						}
					});
		} else {
			LoaderManager.getInstance(this).initLoader(0, null, mLoaderCallback);
		}
	}

	private boolean requiresStoragePermission() {
		// Below API 23 the permission is granted at install, so no runtime request is needed.
		return Build.VERSION.SDK_INT >= 23
				&& ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
	}

	private void updateAddButton() {
		// With zero selected, the button is disabled and shows the plain add label; with 3
		// selected, it is enabled and shows the count formatted into photo_selector_add_enabled.
		int count = mImageAdapter.getSelectedImagePaths().size();
		mAddButton.setEnabled(count > 0);
		mAddButton.setText(count > 0 ? getString(R.string.photo_selector_add_enabled, count) : getString(R.string.add));
	}

	private void finishWithResult(List<String> paths) {
		Intent data = new Intent();
		// paths arrives as a List, while putStringArrayListExtra takes an ArrayList, so it is
		// copied into one.
		data.putStringArrayListExtra(EXTRA_RESULT, new ArrayList<>(paths));
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			setResult(RESULT_CANCELED);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void onTitleClick() {
		// The popup is built on the first click, when the grid has been laid out, and sized once
		// from it: a grid 800 pixels high gives a popup 800 * 5 / 8 = 500 pixels high.
		if (mFolderPopupWindow == null) {
			mFolderPopupWindow = new ListPopupWindow(this);
			mFolderPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
			mFolderPopupWindow.setAdapter(mFolderAdapter);
			mFolderPopupWindow.setWidth(mGridView.getWidth());
			mFolderPopupWindow.setHeight(mGridView.getHeight() * 5 / 8);
			mFolderPopupWindow.setAnchorView(findViewById(R.id.activity_toolbar));
			mFolderPopupWindow.setModal(true);
			mFolderPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
				mFolderAdapter.setSelectIndex(position);
				// Row 0, all photos, reloads from MediaStore; any other row shows that folder's
				// already grouped images at once, without a query, and hides the camera tile.
				if (position == 0) {
					LoaderManager.getInstance(this).restartLoader(0, null, mLoaderCallback);
					mActivityToolbarTitle.setText(R.string.all_photos);
				} else {
					Folder folder = mFolderAdapter.getItem(position);
					mImageAdapter.setData(folder.images);
					mImageAdapter.setShowCamera(false);
					mActivityToolbarTitle.setText(folder.name);
				}
				mFolderPopupWindow.dismiss();
				mGridView.smoothScrollToPosition(0);
			});
		}
		mFolderPopupWindow.show();
	}

	private final LoaderManager.LoaderCallbacks<Cursor> mLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {
		// Folders found by the first load, kept across reloads for the popup's adapter.
		private final ArrayList<Folder> mResultFolder = new ArrayList<>();
		// Set after the first full pass, so a reload through restartLoader refreshes the grid but
		// does not add the same images to the folders a second time.
		private boolean mFoldersBuilt = false;

		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle args) {
			return new CursorLoader(MultiImageSelectorActivity.this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
					null, null, IMAGE_PROJECTION[2] + " DESC");
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor images) {
			// A null or empty cursor returns early and leaves the grid and the folders as they
			// were.
			if (images == null || images.getCount() == 0) {
				return;
			}
			List<Image> imageList = new ArrayList<>();
			images.moveToFirst();
			do {
				String path = images.getString(images.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
				// In a do-while, continue jumps to the while test, so moveToNext still moves past
				// a row with no path or no parent folder.
				if (path == null) {
					continue;
				}
				Image image = new Image(path);
				imageList.add(image);
				if (!mFoldersBuilt) {
					// A path with no parent keeps its picture in the grid but puts it in no
					// folder, so it is left out of the folder counts.
					File folderFile = new File(path).getParentFile();
					if (folderFile == null) {
						continue;
					}
					Folder folder = new Folder();
					folder.name = folderFile.getName();
					folder.path = folderFile.getAbsolutePath();
					// Rows come newest first, so the image that creates a folder, and so becomes
					// its cover, is the newest one in that folder.
					folder.cover = image;
					// indexOf matches through Folder.equals; a match adds the image to the earlier
					// entry's list and drops this new Folder.
					int index = mResultFolder.indexOf(folder);
					if (index < 0) {
						folder.images = new ArrayList<>();
						folder.images.add(image);
						mResultFolder.add(folder);
					} else {
						mResultFolder.get(index).images.add(image);
					}
				}
			} while (images.moveToNext());
			mImageAdapter.setData(imageList);
			mFolderAdapter.setData(mResultFolder);
			mFoldersBuilt = true;
		}

		@Override
		public void onLoaderReset(Loader<Cursor> loader) {
		}
	};
}
