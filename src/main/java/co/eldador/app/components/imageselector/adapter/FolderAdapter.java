/*
 * Feeds the folder popup of MultiImageSelectorActivity: setData supplies the folders,
 * setSelectIndex marks the picked row, and getView draws each row with its cover, name and picture
 * count.
 */
package co.eldador.app.components.imageselector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import co.eldador.app.R;
import co.eldador.app.components.imageselector.bean.Folder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The list of picture folders. Row 0 is "all photos" (getItem(0) is null); row n is folder n-1.
 */
public class FolderAdapter extends BaseAdapter {

	private final Context mContext;
	private final LayoutInflater mInflater;
	private List<Folder> mFolders = new ArrayList<>();
	private int mSelectIndex = 0;

	public FolderAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	public void setData(List<Folder> folders) {
		// A null list becomes an empty one, so getCount is then 1, the all-photos row alone.
		mFolders = folders != null ? folders : new ArrayList<>();
		notifyDataSetChanged();
	}

	public int getSelectIndex() {
		return mSelectIndex;
	}

	public void setSelectIndex(int index) {
		// Picking the row that is already marked skips the redraw.
		if (mSelectIndex == index) {
			return;
		}
		mSelectIndex = index;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mFolders.size() + 1;
	}

	@Override
	public Folder getItem(int position) {
		// Row n maps to folder n-1: with 3 folders, getCount is 4 and row 3 is mFolders.get(2).
		return position == 0 ? null : mFolders.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Sums the folders' pictures, so a picture that belongs to no folder is not counted in the
	 * all-photos row.
	 */
	private int getTotalImageSize() {
		int total = 0;
		for (Folder folder : mFolders) {
			total += folder.images != null ? folder.images.size() : 0;
		}
		return total;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_image_selector_folder, parent, false);
		}
		ImageView cover = convertView.findViewById(R.id.image_selector_folder_cover);
		TextView name = convertView.findViewById(R.id.image_selector_folder_name);
		TextView size = convertView.findViewById(R.id.image_selector_folder_size);
		View indicator = convertView.findViewById(R.id.image_selector_folder_indicator);

		String coverPath = null;
		if (position == 0) {
			name.setText(R.string.all_photos);
			size.setText(String.valueOf(getTotalImageSize()));
			// The all-photos row borrows the first folder's cover; for folders built from a
			// newest-first list, that is the newest picture that has a folder.
			if (!mFolders.isEmpty() && mFolders.get(0).cover != null) {
				coverPath = mFolders.get(0).cover.path;
			}
		} else {
			Folder folder = getItem(position);
			name.setText(folder.name);
			size.setText(String.valueOf(folder.images != null ? folder.images.size() : 0));
			if (folder.cover != null) {
				coverPath = folder.cover.path;
			}
		}
		if (coverPath != null) {
			Glide.with(mContext).load(new File(coverPath)).centerCrop().into(cover);
		} else {
			// A row with no cover shows the placeholder, replacing whatever image a recycled row
			// last showed.
			cover.setImageResource(R.drawable.ic_loading_image_placeholder);
		}
		// INVISIBLE rather than GONE, so every row keeps the same layout whether it is marked or
		// not.
		indicator.setVisibility(mSelectIndex == position ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
