/*
 * Draws one attached document row. updateViewWithData sets the margins, upload progress, type
 * icon, name and delete-icon visibility from a ProjectDocumentDataModel and keeps the document for
 * the click handlers. A delete tap posts a removal event with that document. A tap on the
 * background starts a DocumentLoader for it, and that handler depends on updateViewWithData having
 * run first.
 */
package co.eldador.app.ui.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.events.ui.DocumentRemoveClickEvent;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.ui.datamodels.ProjectDocumentDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.DocumentLoader;
import co.eldador.app.utilities.Logger;

import de.greenrobot.event.EventBus;

public class ProjectDocumentViewHolder extends RecyclerViewViewHolder {

  private static final String TAG = "ViewHolder";

  @BindView(R.id.item_feed_document_delete)
  ImageView mDeleteIcon;

  @BindView(R.id.item_feed_document_image)
  ImageView mIcon;

  @BindView(R.id.item_feed_document_name)
  TextView mName;

  @BindView(R.id.item_feed_document_progress)
  ProgressBar mProgress;

  /**
   * Fixed at construction, this flag decides whether the row drops its side margins.
   */
  private final boolean mIsProjectCreation;
  private Document mDocument;
  private Task.ResultStep mResultStep;

  public ProjectDocumentViewHolder(View view, boolean isProjectCreation) {
    super(view);
    mIsProjectCreation = isProjectCreation;
  }

  @Override
  public void updateViewWithData(RecyclerViewItem data) {
    super.updateViewWithData(data);
    // The cast assumes the row sits in a RecyclerView. During project creation both margins are 0,
    // otherwise each is the padding_screen_edge dimension truncated to whole pixels, for example
    // 16.5 becomes 16.
    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
    layoutParams.setMarginStart(
        mIsProjectCreation ? 0 : (int) itemView.getResources().getDimension(R.dimen.padding_screen_edge));
    layoutParams.setMarginEnd(
        mIsProjectCreation ? 0 : (int) itemView.getResources().getDimension(R.dimen.padding_screen_edge));
    // Reassigning the params makes the view apply the new margins on its next layout pass.
    itemView.setLayoutParams(layoutParams);

    ProjectDocumentDataModel dm = (ProjectDocumentDataModel) data;
    mResultStep = dm.getResultStep();
    Document document = dm.getDocument();
    Context context = itemView.getContext();
    mDocument = document;
    // The bar is visible only while the document reports an upload through the content resolver.
    mProgress.setVisibility(document.isUploading(context.getContentResolver()) ? View.VISIBLE : View.GONE);
    // Progress Bar
    BrandingHelper.setProgressBarDrawable(context, mProgress, R.drawable.wfs_progress_bar);
    BrandingHelper.setProgressBarDimensions(context, mProgress,
        FokoTypes.BrandingSpacingType.PROGRESS_BAR_PROJECT_DOCUMENT);
    setIconBackground(document.getTypeDrawable(), context);
    mName.setText(document.getName());
    // The document's own progress takes priority over the model's. When getProgress() is null and
    // the model holds 40, the bar shows 40.
    mProgress.setProgress(document.getProgress() != null ? document.getProgress().intValue() : dm.getProgress());
    // The delete icon is hidden only for an approved result step. A null step or an unapproved one
    // leaves it visible.
    if (mResultStep != null && mResultStep.isApproved()) {
      mDeleteIcon.setVisibility(View.GONE);
    } else {
      mDeleteIcon.setVisibility(View.VISIBLE);
    }
  }

  private void setIconBackground(int resId, Context context) {
    mIcon.setImageDrawable(ContextCompat.getDrawable(context, resId));
  }

  @OnClick(R.id.item_feed_document_delete)
  public void onDocumentDeleteClick() {
    EventBus.getDefault().post(new DocumentRemoveClickEvent(mDocument));
  }

  @OnClick(R.id.feed_item_document_background)
  public void onDocumentClick() {
    // mDocument is set only in updateViewWithData, so this guard logs instead of loading when no
    // data has been bound.
    if (mDocument != null) {
      // A new loader is created for each click, taking the item view's context and the stored
      // document.
      DocumentLoader documentLoader = new DocumentLoader(itemView.getContext(), mDocument);
      documentLoader.execute();
    } else {
      Logger.i(TAG, "Document null");
    }
  }
}
