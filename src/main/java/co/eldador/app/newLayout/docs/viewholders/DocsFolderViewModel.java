/*
 * Adapts a Folder for DocsFolderViewHolder by passing through its name and the folder itself, and
 * by picking which timestamp to show.
 */
package co.eldador.app.newLayout.docs.viewholders;

import co.eldador.app.fokoud.models.Folder;
import co.eldador.app.utilities.DateUtils;

public class DocsFolderViewModel implements DocsFolderViewModelProtocol {

    private final Folder mFolder;

    public DocsFolderViewModel(Folder folder) {
        mFolder = folder;
    }

    @Override
    public String getName() {
        return mFolder.getName();
    }

    @Override
    public String getPostedDate() {
        // Uses the last upload time when it is set, otherwise the update time, which matches the
        // document row's rule.
        return DateUtils.getTimePosted(mFolder.getLastUploadedAt() != null ? mFolder.getLastUploadedAt() : mFolder.getUpdatedAt());
    }

    @Override
    public Folder getFolder() {
        return mFolder;
    }
}
