/*
 * Feeds a RecyclerView with the ordered paths of the chosen pictures and loads each one from its
 * file with Glide. addImagePath, removeImagePath and swapItems change the list and send the
 * matching item notification. removeItem also unselects the path in the shared ImageGridAdapter,
 * which posts that adapter's toggle event.
 */
package co.eldador.app.components.imageselector.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import co.eldador.app.R;
import co.eldador.app.components.imageselector.bean.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The strip of chosen pictures above the grid, in the order they will be posted.
 */
public class ImageOverlayAdapter extends RecyclerView.Adapter<ImageOverlayAdapter.ViewHolder> {

	private final ImageGridAdapter mGridAdapter;
	/**
	 * The adapter's own copy: setData copies the elements in, so later changes to the caller's
	 * list do not reach it.
	 */
	private final List<String> mImagePaths = new ArrayList<>();

	static class ViewHolder extends RecyclerView.ViewHolder {
		final ImageView mImage;

		ViewHolder(View itemView) {
			super(itemView);
			mImage = itemView.findViewById(R.id.image_selector_overlay_image);
		}
	}

	public ImageOverlayAdapter(ImageGridAdapter gridAdapter) {
		mGridAdapter = gridAdapter;
	}

	public void setData(List<String> imagePaths) {
		mImagePaths.clear();
		if (imagePaths != null) {
			mImagePaths.addAll(imagePaths);
		}
		notifyDataSetChanged();
	}

	public List<String> getImagePaths() {
		return mImagePaths;
	}

	/**
	 * Duplicates are not checked, so adding a path twice shows it twice.
	 */
	public void addImagePath(String path) {
		mImagePaths.add(path);
		notifyItemInserted(mImagePaths.size() - 1);
	}

	public void removeImagePath(String path) {
		// Only the first occurrence is removed; a path that is not in the list changes nothing.
		int index = mImagePaths.indexOf(path);
		if (index >= 0) {
			mImagePaths.remove(index);
			notifyItemRemoved(index);
		}
	}

	/**
	 * Removes the picture from the strip and unselects it in the grid.
	 */
	public void removeItem(int position) {
		if (position < 0 || position >= mImagePaths.size()) {
			return;
		}
		String path = mImagePaths.remove(position);
		notifyItemRemoved(position);
		// select() toggles, so this check limits it to unselecting; a path that the grid has
		// already unselected stays unselected.
		if (mGridAdapter.getSelectedImagePaths().contains(path)) {
			mGridAdapter.select(new Image(path));
		}
	}

	public void swapItems(int from, int to) {
		// A move with either position out of range is ignored.
		if (from < 0 || to < 0 || from >= mImagePaths.size() || to >= mImagePaths.size()) {
			return;
		}
		Collections.swap(mImagePaths, from, to);
		notifyItemMoved(from, to);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_selector_overlay, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// No placeholder is set here, unlike the grid, so a recycled cell may show its previous
		// picture until the load finishes.
		Glide.with(holder.itemView.getContext())
				.load(new File(mImagePaths.get(position)))
				.centerCrop()
				.into(holder.mImage);
	}

	@Override
	public int getItemCount() {
		return mImagePaths.size();
	}
}
