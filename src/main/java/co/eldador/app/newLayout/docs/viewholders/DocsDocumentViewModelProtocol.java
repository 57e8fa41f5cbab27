/*
 * Package-private contract that DocsDocumentViewHolder reads to fill a document row and build its
 * click events.
 */
package co.eldador.app.newLayout.docs.viewholders;

import co.eldador.app.fokoud.models.Document;

interface DocsDocumentViewModelProtocol {
    String getName();
    int getTypeDrawable();
    String getPostedDate();
    boolean showPath();
    String getPathString();
    boolean showOverflow();
    String getDisplaySize();
    Document getDocument();
}
