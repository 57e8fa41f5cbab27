/*
 * Carries the tapped Folder; DocsFolderViewHolder and DocsGridViewHolder post it on the default
 * EventBus.
 */
package co.eldador.app.newLayout.docs.events;

import co.eldador.app.fokoud.models.Folder;

public class DocsFolderViewDidClickEvent {

    private final Folder mFolder;

    public DocsFolderViewDidClickEvent(Folder folder) {
        mFolder = folder;
    }

    public Folder getFolder() {
        return mFolder;
    }
}
