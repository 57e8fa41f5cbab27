/*
 * Shows the details of one Document. newInstance stores the document as a Parcelable argument,
 * onCreate reads it back into mDocument, and onCreateView binds the layout's views and fills them
 * from that field, so onCreate must run before onCreateView. Tapping the background starts a
 * DocumentLoader and shows a loading indicator, and onEventMainThread hides the indicator when a
 * DocumentLoader.LoadedEvent arrives.
 */
package co.eldador.app.ui.fragments;

import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.dao.User;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.ui.viewcomponents.CircleImageView;
import co.eldador.app.utilities.AndroidUtil;
import co.eldador.app.utilities.DateUtils;
import co.eldador.app.utilities.DocumentLoader;
import co.eldador.app.utilities.LinkifyUtils;

import com.bumptech.glide.Glide;

public class DocumentDetailsFragment extends BaseFragment {

    @BindView(R.id.feed_item_document_image) ImageView mIcon;
    @BindView(R.id.feed_item_document_name) TextView mName;
    @BindView(R.id.feed_item_document_viewers) TextView mViewers;
    @BindView(R.id.feed_item_document_type) TextView mType;
    @BindView(R.id.feed_item_document_size) TextView mSize;
    @BindView(R.id.feed_item_document_overflow) ImageButton mOverflow;

    @BindView(R.id.description) TextView mDescription;
    @BindView(R.id.hashtags) TextView mHashtags;

    @BindView(R.id.owner_avatar) CircleImageView mAvatar;
    @BindView(R.id.owner) TextView mOwner;
    @BindView(R.id.updated) TextView mUpdated;
    @BindView(R.id.version) TextView mVersion;

    private Document mDocument;

    /**
     * The document travels in the arguments bundle under the key "document", which onCreate reads,
     * so it is still there when Android recreates the fragment from its arguments.
     */
    public static DocumentDetailsFragment newInstance(Document document) {
        DocumentDetailsFragment fragment = new DocumentDetailsFragment();

        Bundle args = new Bundle();
        args.putParcelable("document", document);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment must be created through newInstance; without the arguments set there, this
        // lookup has nothing to read.
        mDocument = getArguments().getParcelable("document");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_document_details, container, false);
        ButterKnife.bind(this, view);

        mIcon.setImageDrawable(AndroidUtil.getDrawable(getContext(), mDocument.getTypeDrawable()));
        mName.setText(mDocument.getName());
        // The viewer count is passed twice: first to pick the plural form, then as the format
        // value, so a count of 1 uses the singular text and 3 uses the plural text with 3 filled
        // in.
        mViewers.setText(getResources().getQuantityString(R.plurals.viewers_total,
                mDocument.getViewerCount(), mDocument.getViewerCount()));
        mOverflow.setVisibility(View.GONE);
        mType.setText(mDocument.getDisplayType());
        mSize.setText(mDocument.getDisplaySize());

        mAvatar.init(mDocument.getUserId(), Glide.with(getContext()));
        User user = User.getUserWithId(mDocument.getUserId(), getContext().getContentResolver());
        // When no user with this id is found, the owner text keeps whatever the layout gives it.
        if (user != null) mOwner.setText(user.getFullName());

        mDescription.setText(mDocument.getDescription());
        Linkify.addLinks(mDescription, Linkify.ALL);
        // This runs after Linkify so it works on text that already has its links added.
        LinkifyUtils.stripUnderlines(mDescription);
        // An empty description is hidden so it takes no space; the hashtags below follow the same
        // rule.
        mDescription.setVisibility(mDescription.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);

        mHashtags.setText(mDocument.getHashtagContent());
        mHashtags.setVisibility(mHashtags.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);

        mUpdated.setText(DateUtils.formatDatePretty(mDocument.getUpdatedAt()));
        mVersion.setText(mDocument.getRevision());

        return view;
    }

    @OnClick(R.id.feed_item_document_background)
    public void onBackgroundClick() {
        // Each tap starts a new loader, and the indicator stays up until the loaded event comes
        // back.
        new DocumentLoader(getContext(), mDocument).execute();
        showLoadingIndicator();
    }

    /**
     * Hides the indicator that onBackgroundClick showed. Nothing in this file calls it, so
     * renaming it or changing its parameter type can stop it from being reached.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(DocumentLoader.LoadedEvent event) {
        hideLoadingIndicator();
    }
}
