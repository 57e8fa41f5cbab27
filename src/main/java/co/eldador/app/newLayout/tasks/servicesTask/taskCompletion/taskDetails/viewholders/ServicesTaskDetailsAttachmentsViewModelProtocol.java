/*
 * Declares what the attachments row holder reads from its item data: document display fields, a
 * disabled flag, the task's attachment count and the collapsed flag.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders;

interface ServicesTaskDetailsAttachmentsViewModelProtocol {
    String getTaskDocumentName();

    String getTaskDocumentType();

    String getTaskDocumentSize();

    int getTaskDocumentDrawable();

    boolean isTaskDocumentDisable();

    int getDocumentsCount();

    boolean isCollapsedView();
}
