/*
 * Adapts a TaskItem and one of its Documents to the attachments row protocol. The document getters
 * pass straight through to the Document, while the count comes from the task's whole attachment
 * list. The collapsed flag is fixed at construction.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders;

import co.eldador.app.fokoud.models.Document;
import co.eldador.app.network.task.servicesTask.response.TaskItem;

public class ServicesTaskDetailsAttachmentsViewModel implements ServicesTaskDetailsAttachmentsViewModelProtocol {

    private final TaskItem mTaskItem;
    private final Document mDocument;
    private final boolean mIsCollapsedView;

    public ServicesTaskDetailsAttachmentsViewModel(TaskItem taskItem, Document document, boolean isCollapsedView) {
        mTaskItem = taskItem;
        mDocument = document;
        mIsCollapsedView = isCollapsedView;
    }

    @Override
    public String getTaskDocumentName() {
        return mDocument.getName();
    }

    @Override
    public String getTaskDocumentType() {
        return mDocument.getDisplayType();
    }

    @Override
    public String getTaskDocumentSize() {
        return mDocument.getDisplaySize();
    }

    @Override
    public int getTaskDocumentDrawable() {
        return mDocument.getDocumentTypeDrawable();
    }

    @Override
    public boolean isTaskDocumentDisable() {
        return mDocument.getIsDisabled();
    }

    /**
     * Counts every attachment of the task, not just mDocument, which is why the holder subtracts
     * one for the extra-count badge.
     */
    @Override
    public int getDocumentsCount() {
        return mTaskItem.getAttachments().size();
    }

    @Override
    public boolean isCollapsedView() {
        return mIsCollapsedView;
    }
}
