/*
 * Keeps the composer's header row and the ShareFragment in step in both directions. User edits to
 * the text reach the fragment through the text watcher, and focus and location taps are forwarded
 * to it. The fragment pushes its state back through updateModel, updatePostLocation and
 * updateProgress. The mUpdating flag keeps text pushed in by updateModel from being echoed back to
 * the fragment as a user edit.
 */
package co.eldador.app.ui.viewholders;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.eldador.app.R;
import co.eldador.app.dao.Place;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.Mention;
import co.eldador.app.ui.adapters.DocumentsAdapter;
import co.eldador.app.ui.fragments.ShareFragment;
import co.eldador.app.ui.viewcomponents.AutoCompleteTagMentionTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Header row of the composer: the post text with mentions, the post's place and its documents.
 */
public class ShareEditTextItemViewHolder extends RecyclerView.ViewHolder {

	private final ShareFragment mShareFragment;
	private final AutoCompleteTagMentionTextView mEditText;
	private final TextView mLocation;
	private final LinearLayout mDocumentsContainer;
	private DocumentsAdapter mDocumentsAdapter;
	/**
	 * True only while updateModel writes the text and mentions into the edit text.
	 */
	private boolean mUpdating;

	public ShareEditTextItemViewHolder(View itemView, ShareFragment shareFragment) {
		super(itemView);
		mShareFragment = shareFragment;
		mEditText = itemView.findViewById(R.id.share_edittext);
		mLocation = itemView.findViewById(R.id.share_location);
		mDocumentsContainer = itemView.findViewById(R.id.share_documents_container);

		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Text set by updateModel is not reported back as a change.
				if (!mUpdating) {
					mShareFragment.onDescriptionChanged(s.toString(), mEditText.getMentions());
				}
			}
		});
		// Only gaining focus is reported; losing it calls nothing.
		mEditText.setOnFocusChangeListener((v, hasFocus) -> {
			if (hasFocus) {
				mShareFragment.onDescriptionFocused();
			}
		});
		mLocation.setOnClickListener(v -> mShareFragment.onPostLocationClick());
	}

	public void updateModel(String text, List<Mention> mentions, List<Document> documents) {
		mUpdating = true;
		String current = mEditText.getText().toString();
		String newText = text == null ? "" : text;
		// Only a different text is set, so typing keeps its cursor.
		if (!current.equals(newText)) {
			mEditText.setText(newText);
			// After the text is replaced, the cursor goes to its end, for example after index 5
			// for "Hello".
			mEditText.setSelection(newText.length());
		}
		// A null list keeps the mentions the view already holds, and a given list is copied so the
		// view does not share the caller's list.
		if (mentions != null) {
			mEditText.setMentions(new ArrayList<>(mentions));
		}
		mUpdating = false;

		// Document rows are rebuilt from scratch on every call, and each row is asked of the
		// adapter with no view to reuse.
		mDocumentsContainer.removeAllViews();
		if (documents == null || documents.isEmpty()) {
			mDocumentsContainer.setVisibility(View.GONE);
			// With no adapter, updateProgress does nothing until documents are shown again.
			mDocumentsAdapter = null;
			return;
		}
		mDocumentsContainer.setVisibility(View.VISIBLE);
		mDocumentsAdapter = new DocumentsAdapter(itemView.getContext(), documents);
		mDocumentsAdapter.setClickListener(mShareFragment);
		for (int i = 0; i < mDocumentsAdapter.getCount(); i++) {
			mDocumentsContainer.addView(mDocumentsAdapter.getView(i, null, mDocumentsContainer));
		}
	}

	public void updatePostLocation(Place place) {
		if (place == null || place.getName() == null) {
			mLocation.setText(R.string.add_location);
		} else {
			mLocation.setText(place.getName());
		}
	}

	public void updateProgress(String fileId, int percentage) {
		if (mDocumentsAdapter != null) {
			mDocumentsAdapter.updateProgress(fileId, percentage);
		}
	}

	/**
	 * Hands the text as it stands now (with its mentions) to the fragment before the post is sent.
	 */
	public void invalidate() {
		// Unlike the watcher, this call is not gated by mUpdating and reports the text even when
		// it has not changed.
		mEditText.clearFocus();
		mShareFragment.onDescriptionChanged(mEditText.getText().toString(), mEditText.getMentions());
	}
}
