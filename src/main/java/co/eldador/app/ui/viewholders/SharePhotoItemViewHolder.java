/*
 * Shows one photo of the post being composed and forwards each action on it to the ShareFragment,
 * which serves as the adapter's ShareItemClickListener. Every listener identifies the photo by
 * getIndex and does nothing while that index is negative. updateModel binds a PostDescription and
 * raises mUpdating around the description writes, so only the user's own typing reaches
 * onDescriptionChanged.
 */
package co.eldador.app.ui.viewholders;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import co.eldador.app.R;
import co.eldador.app.dao.Place;
import co.eldador.app.helpers.ImageHelper;
import co.eldador.app.ui.adapters.SharePhotosAdapter;
import co.eldador.app.ui.fragments.ShareFragment;
import co.eldador.app.ui.viewcomponents.AutoCompleteTagMentionTextView;
import co.eldador.app.ui.viewmodels.PostDescription;

import java.io.File;
import java.util.ArrayList;

/**
 * One photo of the composer: the image with edit and remove buttons, its place and, in an album,
 * its own description.
 */
public class SharePhotoItemViewHolder extends RecyclerView.ViewHolder {

	private final SharePhotosAdapter.ShareItemClickListener mListener;
	private final ImageView mPhoto;
	private final View mEditButton;
	private final View mCloseButton;
	private final TextView mLocation;
	private final View mLocationRemove;
	private final AutoCompleteTagMentionTextView mDescription;
	/**
	 * The description last bound by updateModel; it is null until the first bind.
	 */
	private PostDescription mModel;
	private boolean mUpdating;

	public SharePhotoItemViewHolder(View itemView, ShareFragment shareFragment) {
		super(itemView);
		mListener = shareFragment;
		mPhoto = itemView.findViewById(R.id.share_photo_image);
		mEditButton = itemView.findViewById(R.id.share_photo_edit);
		mCloseButton = itemView.findViewById(R.id.share_photo_close);
		mLocation = itemView.findViewById(R.id.share_photo_location);
		mLocationRemove = itemView.findViewById(R.id.share_photo_location_remove);
		mDescription = itemView.findViewById(R.id.share_photo_description);

		mEditButton.setOnClickListener(v -> {
			// The edit button also needs a bound model, because it passes that model's image path.
			if (mModel != null && getIndex() >= 0) {
				mListener.onPhotoEditClick(mModel.getImagePath(), getIndex());
			}
		});
		mCloseButton.setOnClickListener(v -> {
			if (getIndex() >= 0) {
				mListener.onPhotoCloseClick(getIndex());
			}
		});
		mLocation.setOnClickListener(v -> {
			if (getIndex() >= 0) {
				Place place = mModel.getPlace();
				// The place's address is passed, or null when the photo has no place yet.
				mListener.onPhotoLocationClick(getIndex(), place != null ? place.getAddress() : null);
			}
		});
		mLocation.setOnLongClickListener(v -> {
			Place place = mModel != null ? mModel.getPlace() : null;
			// Only a tagged place can be renamed.
			if (place == null || getIndex() < 0) {
				// Returning false leaves the long press unconsumed.
				return false;
			}
			mListener.onPhotoLocationLongClick(getIndex(), place);
			return true;
		});
		mLocationRemove.setOnClickListener(v -> {
			if (getIndex() >= 0) {
				mListener.onPhotoLocationRemoveClick(getIndex());
			}
		});
		mDescription.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Edits are dropped when the row has no valid index, for example while its
				// position is pending in the adapter.
				if (!mUpdating && getIndex() >= 0) {
					mListener.onDescriptionChanged(getIndex(), s.toString(), mDescription.getMentions());
				}
			}
		});
	}

	/**
	 * Row 0 of the adapter is the header, so the description index is one less than the row.
	 */
	private int getIndex() {
		// getAdapterPosition gives -1 when the row has no position, which becomes -2 here, and the
		// header row gives -1. Row 3 maps to description 2.
		return getAdapterPosition() - 1;
	}

	public void updateModel(PostDescription model, boolean showDescription) {
		mModel = model;

		// The file scheme is removed from the image path so that Glide gets a plain file path.
		Glide.with(itemView.getContext())
				.load(new File(ImageHelper.removeFileScheme(model.getImagePath())))
				.into(mPhoto);

		Place place = model.getPlace();
		if (place != null && place.getName() != null) {
			mLocation.setText(place.getName());
			// The remove button is shown only when the place has a name, so a place without a name
			// is treated like no place.
			mLocationRemove.setVisibility(View.VISIBLE);
		} else {
			mLocation.setText(R.string.add_location);
			mLocationRemove.setVisibility(View.GONE);
		}

		// A single photo uses the post text; each photo of an album has its own description.
		mUpdating = true;
		mDescription.setVisibility(showDescription ? View.VISIBLE : View.GONE);
		String text = model.getPostText() == null ? "" : model.getPostText();
		if (!mDescription.getText().toString().equals(text)) {
			mDescription.setText(text);
		}
		// A null mention list keeps the mentions already in the view; a non-null list is copied
		// before it is set.
		if (model.getPostMentions() != null) {
			mDescription.setMentions(new ArrayList<>(model.getPostMentions()));
		}
		mUpdating = false;
	}
}
