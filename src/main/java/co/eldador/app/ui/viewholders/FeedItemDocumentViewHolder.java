/*
 * Shows a document attached to a feed post as a row with an icon, name, type, size and viewer
 * count, and handles taps on the row and its overflow button. updateViewWithData stores the post
 * and document that both click handlers read later. Disabled documents are grayed out and labelled
 * as deleted. Local-only posts are dimmed and their document cannot be opened. The viewer count
 * and the overflow button appear only when showDocumentViewers allows them.
 */
package co.eldador.app.ui.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoConstants;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchUserListViewCommand;
import co.eldador.app.dao.Post;
import co.eldador.app.dao.Project;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.ui.datamodels.DocumentDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.AndroidUtil;
import co.eldador.app.utilities.DocumentLoader;

public class FeedItemDocumentViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.feed_item_document_layout)
    LinearLayout mLayout;

    @BindView(R.id.feed_item_document_image)
    ImageView mIcon;

    @BindView(R.id.feed_item_document_name)
    TextView mName;

    @BindView(R.id.feed_item_document_viewers)
    TextView mViewers;

    @BindView(R.id.feed_item_document_type)
    TextView mType;

    @BindView(R.id.feed_item_document_size)
    TextView mSize;

    @BindView(R.id.feed_item_document_overflow)
    ImageButton mOverflow;

    private Document mDocument;

    private Post mPost;

    public FeedItemDocumentViewHolder(View itemView) { super(itemView); }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        // The cast requires that only DocumentDataModel items are bound to this holder.
        DocumentDataModel dataModel = (DocumentDataModel) item;

        // mPost must be assigned here, before showDocumentViewers runs, because that method reads
        // it.
        mPost = dataModel.getPost();
        float alpha = mPost.getIsLocalOnly() ? 0.5f : 1f;
        mLayout.setAlpha(alpha);

        Document document = dataModel.getDocument();
        Context context = itemView.getContext();

        boolean isDisabled = document.getIsDisabled();

        // Each color is set in both the disabled and enabled cases on every bind, so a recycled
        // row never keeps the previous document's styling.
        mLayout.setBackgroundColor(AndroidUtil.getColor(itemView.getContext(), isDisabled ? R.color.off_white : R.color.primary));

        if (isDisabled) {
            mIcon.setColorFilter(AndroidUtil.getColor(itemView.getContext(), R.color.gray_lt));
        } else {
            // Passing null removes the gray filter applied to a disabled document.
            mIcon.setColorFilter(null);
        }
        mName.setTextColor(AndroidUtil.getColor(itemView.getContext(), isDisabled ? R.color.gray_lt : R.color.gray_dk));
        mType.setTextColor(AndroidUtil.getColor(itemView.getContext(), isDisabled ? R.color.gray_lt : R.color.gray_md));
        mSize.setTextColor(AndroidUtil.getColor(itemView.getContext(), isDisabled ? R.color.gray_lt : R.color.gray_md));

        setIconBackground(document.getTypeDrawable(), context);

        mName.setText(document.getName());

        if (showDocumentViewers(document)) {
            // getQuantityString picks the plural form for the count and also formats the count
            // into the text; 1 gives the singular form and 3 gives the plural form with 3.
            mViewers.setText(itemView.getResources().getQuantityString(R.plurals.viewers_total, document.getViewerCount(), document.getViewerCount()));
            mOverflow.setVisibility(View.VISIBLE);
        } else {
            // Clears any count left over from a recycled row, and the overflow button is hidden
            // along with it.
            mViewers.setText("");
            mOverflow.setVisibility(View.GONE);
        }

        mType.setText(isDisabled ? itemView.getResources().getString(R.string.deleted_document) : document.getDisplayType());
        mSize.setText(document.getDisplaySize());

        // Stored last; onBackgroundClick and onOverflowClick read it.
        mDocument = document;
    }

    /**
     * Returns false for a disabled document and for a null or non-positive viewer count. For a
     * post inside a project, it returns true only if the project is found and is public or was
     * created by the current user. A post without a project returns true. Example: 5 viewers on a
     * private project created by someone else gives false.
     */
    private boolean showDocumentViewers(Document document) {
        if (document.getIsDisabled()) { return false; }
        if (document.getViewerCount() == null || document.getViewerCount() <= 0) { return false; }
        if (mPost.getProjectId() != null) {
            // If the project cannot be found, the viewers stay hidden.
            Project project = Project.getProjectWithId(mPost.getProjectId(), FokoApplication.getCR());
            return project != null && (!project.isPrivate() || project.isCreatedByCurrentUser());
        }
        return true;
    }

    /**
     * Loads the drawable resource rid into the icon view.
     */
    private void setIconBackground(int rid, Context context) {
        mIcon.setImageDrawable(AndroidUtil.getDrawable(context, rid));
    }

    @OnClick(R.id.feed_item_document_background)
    public void onBackgroundClick() {
        // Taps do nothing for a local-only post or a disabled document.
        if (mPost.getIsLocalOnly() || mDocument.getIsDisabled()) { return; }
        DocumentLoader loader = new DocumentLoader(itemView.getContext(), mDocument);
        loader.execute();
    }

    @OnClick(R.id.feed_item_document_overflow)
    public void onOverflowClick() {
        // The popup is anchored to the viewers text and has one entry, so the listener does not
        // check which item was tapped.
        PopupMenu popup = new PopupMenu(itemView.getContext(), mViewers);
        popup.getMenu().add(R.string.see_viewers);
        popup.setOnMenuItemClickListener(item -> {
            // Opens the user list for this post and document in its document-viewers mode;
            // returning false leaves the click unconsumed.
            Invoker.storeAndExecute(new LaunchUserListViewCommand(itemView.getContext(), mPost.getId(), mDocument.getId(), FokoConstants.USERLIST_DOCUMENT_VIEWERS));
            return false;
        });
        popup.show();
    }
}
