/*
 * Binds one attachment row of the services task details list. updateViewWithData casts the item's
 * data to ServicesTaskDetailsAttachmentsViewModelProtocol and copies its icon, name, type and size
 * into the bound views. When the document is disabled, it grays the icon and swaps in different
 * type text. In collapsed view it also shows how many more attachments the task has beyond this
 * one. getViewType reports the Attachments type to the base holder.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.ServicesTaskDetailsDataSet;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.AndroidUtil;

public class ServicesTaskDetailsAttachmentsViewHolder extends ServicesTaskDetailsViewHolder {

    @BindView(R.id.post_document_image)
    ImageView mDocumentIcon;

    @BindView(R.id.post_document_name)
    TextView mDocumentName;

    @BindView(R.id.post_document_type)
    TextView mDocumentType;

    @BindView(R.id.post_document_count)
    TextView mDocumentCount;

    @BindView(R.id.post_document_size)
    TextView mDocumentSize;

    @BindView(R.id.post_document_extra_count_layout)
    ConstraintLayout mDocumentExtraCountLayout;

    public ServicesTaskDetailsAttachmentsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);

        // The item data must implement the attachments protocol; any other payload throws
        // ClassCastException here.
        ServicesTaskDetailsAttachmentsViewModelProtocol viewModel =
                (ServicesTaskDetailsAttachmentsViewModelProtocol) item.getData();

        boolean isTaskDocumentDisable = viewModel.isTaskDocumentDisable();
        if (isTaskDocumentDisable) {
            mDocumentIcon.setColorFilter(AndroidUtil.getColor(itemView.getContext(), R.color.gray_lt));
        } else {
            // Clearing the filter for enabled documents keeps a gray tint from an earlier bind of
            // this holder from carrying over.
            mDocumentIcon.setColorFilter(null);
        }

        mDocumentIcon.setImageDrawable(AndroidUtil.getDrawable(itemView.getContext(), viewModel.getTaskDocumentDrawable()));
        mDocumentName.setText(viewModel.getTaskDocumentName());
        // A disabled document shows the deleted_document string in place of its own type.
        mDocumentType.setText(isTaskDocumentDisable ? itemView.getResources().getString(R.string.deleted_document): viewModel.getTaskDocumentType());
        mDocumentSize.setText(viewModel.getTaskDocumentSize());

        int documentsCount = viewModel.getDocumentsCount();
        // documentsCount counts all of the task's attachments, this one included, so the badge
        // shows only the rest. For example, with 3 attachments in collapsed view it formats
        // extra_count with 2, and with a single attachment the badge is hidden.
        if (viewModel.isCollapsedView() && documentsCount - 1 != 0) {
            mDocumentExtraCountLayout.setVisibility(View.VISIBLE);
            mDocumentCount.setText(itemView.getContext().getString(R.string.extra_count, documentsCount - 1));
        } else {
            mDocumentExtraCountLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected ServicesTaskDetailsDataSet.Types getViewType() {
        return ServicesTaskDetailsDataSet.Types.Attachments;
    }
}
