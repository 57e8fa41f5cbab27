/*
 * Package-private contract that DocsFolderViewHolder reads to fill a folder row.
 */
package co.eldador.app.newLayout.docs.viewholders;

import co.eldador.app.fokoud.models.Folder;

interface DocsFolderViewModelProtocol {
    String getName();
    String getPostedDate();
    Folder getFolder();
}
