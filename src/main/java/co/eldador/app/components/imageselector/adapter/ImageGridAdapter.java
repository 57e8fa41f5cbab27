/*
 * Backs the picture-picker grid: setData supplies the pictures, and an optional camera tile sits
 * in front of them at position 0. The selection is kept as a list of file paths, seeded from
 * setDefaultSelected and toggled by select(). Each toggle redraws the grid and posts an
 * ImageToggleSelectEvent on the default EventBus. getView picks the camera or the picture layout
 * by view type, sizes every cell with the layout params built in setItemSize, and draws the
 * checkmark and mask from the selected paths. Glide loads each picture from its file.
 */
package co.eldador.app.components.imageselector.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import co.eldador.app.R;
import co.eldador.app.components.imageselector.bean.Image;
import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Grid of device pictures with a selection. With the camera tile on, item 0 is the camera and
 * getItem(0) is null.
 */
public class ImageGridAdapter extends BaseAdapter {

	/**
	 * View type ids handed to the list; they must stay in the range 0 to getViewTypeCount() - 1,
	 * so with two types they are 0 and 1.
	 */
	private static final int TYPE_CAMERA = 0;
	private static final int TYPE_NORMAL = 1;

	/**
	 * Posted whenever select() adds or removes a picture.
	 */
	public static class ImageToggleSelectEvent {
		private final Image mImage;
		private final boolean mSelected;

		public ImageToggleSelectEvent(Image image, boolean selected) {
			mImage = image;
			mSelected = selected;
		}

		public Image getImage() {
			return mImage;
		}

		public boolean isSelected() {
			return mSelected;
		}
	}

	private final Activity mActivity;
	private final LayoutInflater mInflater;
	private boolean mShowCamera;
	/**
	 * Read only in getView; showSelectIndicator does not call notifyDataSetChanged, so a change
	 * shows on the next redraw.
	 */
	private boolean mShowSelectIndicator = true;
	/**
	 * Holds the list exactly as passed to setData, not a copy of it.
	 */
	private List<Image> mImages = new ArrayList<>();
	/**
	 * Selected paths in the order they were picked; each drawn cell checks it with a linear
	 * contains() scan.
	 */
	private final List<String> mSelectedPaths = new ArrayList<>();
	private final List<String> mDefaultSelectedPaths = new ArrayList<>();
	/**
	 * Starts at zero, so a first setItemSize(0) returns early and cells keep the MATCH_PARENT
	 * params made in the constructor.
	 */
	private int mItemSize;
	private AbsListView.LayoutParams mItemLayoutParams;

	public ImageGridAdapter(Activity activity, boolean showCamera) {
		mActivity = activity;
		mInflater = LayoutInflater.from(activity);
		mShowCamera = showCamera;
		mItemLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
	}

	public void setShowCamera(boolean showCamera) {
		if (mShowCamera == showCamera) {
			return;
		}
		mShowCamera = showCamera;
		notifyDataSetChanged();
	}

	public boolean isShowCamera() {
		return mShowCamera;
	}

	public void showSelectIndicator(boolean show) {
		mShowSelectIndicator = show;
	}

	public void setData(List<Image> images) {
		// A null list becomes an empty one, so getCount and getItem still work.
		mImages = images != null ? images : new ArrayList<>();
		notifyDataSetChanged();
	}

	/**
	 * The pictures already chosen when the grid opens; they start out selected.
	 */
	public void setDefaultSelected(String[] paths) {
		mDefaultSelectedPaths.clear();
		if (paths != null) {
			mDefaultSelectedPaths.addAll(Arrays.asList(paths));
		}
		// Without this call the new defaults would be stored but not applied to the current
		// selection.
		resetDefaultSelected();
	}

	/**
	 * Drops the changes made since setDefaultSelected.
	 */
	public void resetDefaultSelected() {
		mSelectedPaths.clear();
		mSelectedPaths.addAll(mDefaultSelectedPaths);
		notifyDataSetChanged();
	}

	public List<String> getSelectedImagePaths() {
		// Returns the adapter's own list, so a caller's change alters the selection directly and
		// does not trigger a redraw.
		return mSelectedPaths;
	}

	public List<String> getDefaultSelectedImagePaths() {
		return mDefaultSelectedPaths;
	}

	/**
	 * Toggles the picture's selection.
	 */
	public void select(Image image) {
		boolean selected;
		// Example: with [a, b] selected, select(a) leaves [b] and posts false; select(c) then
		// gives [b, c] and posts true.
		if (mSelectedPaths.contains(image.path)) {
			mSelectedPaths.remove(image.path);
			selected = false;
		} else {
			mSelectedPaths.add(image.path);
			selected = true;
		}
		notifyDataSetChanged();
		// Posted after the list has changed, so a subscriber that reads getSelectedImagePaths sees
		// the new state.
		EventBus.getDefault().post(new ImageToggleSelectEvent(image, selected));
	}

	public void setItemSize(int itemSize) {
		if (mItemSize == itemSize) {
			return;
		}
		mItemSize = itemSize;
		mItemLayoutParams = new AbsListView.LayoutParams(mItemSize, mItemSize);
		notifyDataSetChanged();
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Only position 0 can be the camera, and only while the tile is on.
		return mShowCamera && position == 0 ? TYPE_CAMERA : TYPE_NORMAL;
	}

	@Override
	public int getCount() {
		return mShowCamera ? mImages.size() + 1 : mImages.size();
	}

	@Override
	public Image getItem(int position) {
		if (mShowCamera) {
			// Example: with the camera on, position 3 shows mImages.get(2).
			return position == 0 ? null : mImages.get(position - 1);
		}
		return mImages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == TYPE_CAMERA) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_image_selector_camera, parent, false);
			}
			// Set on every bind, recycled views included, so a size change from setItemSize
			// reaches cells that already exist.
			convertView.setLayoutParams(mItemLayoutParams);
			return convertView;
		}

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_image_selector_image, parent, false);
		}
		convertView.setLayoutParams(mItemLayoutParams);
		ImageView imageView = convertView.findViewById(R.id.image_selector_image);
		ImageView indicator = convertView.findViewById(R.id.image_selector_checkmark);
		View mask = convertView.findViewById(R.id.image_selector_mask);

		Image image = getItem(position);
		boolean selected = image != null && mSelectedPaths.contains(image.path);
		indicator.setVisibility(mShowSelectIndicator ? View.VISIBLE : View.GONE);
		indicator.setImageResource(selected ? R.drawable.ic_image_selector_checked : R.drawable.ic_image_selector_unchecked);
		mask.setVisibility(selected ? View.VISIBLE : View.GONE);

		// An empty path is a placeholder while the storage permission is missing.
		if (image == null || image.path.isEmpty()) {
			// Clearing first cancels any Glide load still bound to a recycled view, which could
			// otherwise finish and replace the placeholder.
			Glide.with(mActivity).clear(imageView);
			imageView.setImageResource(R.drawable.ic_loading_image_placeholder);
		} else {
			Glide.with(mActivity)
					.load(new File(image.path))
					.placeholder(R.drawable.ic_loading_image_placeholder)
					.centerCrop()
					.into(imageView);
		}
		return convertView;
	}
}
