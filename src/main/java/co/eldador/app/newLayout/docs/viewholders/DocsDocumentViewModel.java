/*
 * Adapts a Document for DocsDocumentViewHolder. Most getters pass straight through to the
 * document. The path-display and overflow flags are fixed at construction.
 */
package co.eldador.app.newLayout.docs.viewholders;

import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.Folder;
import co.eldador.app.fokoud.models.FolderPath;
import co.eldador.app.utilities.DateUtils;

import java.util.List;

public class DocsDocumentViewModel implements DocsDocumentViewModelProtocol {

    private final Document mDocument;
    private final boolean mShowPath;
    private final boolean mShowOverflow;

    public DocsDocumentViewModel(Document document, boolean showPath, boolean showOverflow) {
        mDocument = document;
        mShowPath = showPath;
        mShowOverflow = showOverflow;
    }

    @Override
    public String getName() {
        return mDocument.getName();
    }

    @Override
    public int getTypeDrawable() {
        return mDocument.getTypeDrawable();
    }

    @Override
    public String getPostedDate() {
        // Prefers the last upload time and falls back to the update time when no upload time is
        // recorded.
        return DateUtils.getTimePosted(mDocument.getLastUploadedAt() != null ? mDocument.getLastUploadedAt() : mDocument.getUpdatedAt());
    }

    @Override
    public boolean showPath() {
        return mShowPath;
    }

    @Override
    public String getPathString() {
        final Folder folder = mDocument.getFolder();
        // With no folder, or a folder with an empty path, the result is an empty string, not "/".
        if (folder == null) { return ""; }

        final List<FolderPath> path = folder.getFolderPath();
        if (path == null || path.isEmpty()) { return ""; }

        // The path string keeps the second entry and the last one, with "/..." between them when
        // entries are skipped; the first entry is never shown. For [a,b] it gives "b/", for
        // [a,b,c] "b/c/", for [a,b,c,d,e] "b/.../e/", and a single entry gives just "/".
        String out = "";
        if (path.size() >= 2) {
            out = out + path.get(1).getName();
            if (path.size() >= 4) {
                out = out + "/...";
            }
            if (path.size() >= 3) {
                out = out + "/" + path.get(path.size() - 1).getName();
            }
        }
        out = out + "/";

        return out;
    }

    @Override
    public boolean showOverflow() {
        return mShowOverflow;
    }

    @Override
    public String getDisplaySize() {
        return mDocument.getDisplaySize();
    }

    @Override
    public Document getDocument() {
        return mDocument;
    }
}
