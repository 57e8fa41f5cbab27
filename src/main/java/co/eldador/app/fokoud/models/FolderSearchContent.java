/*
 * Wraps a search response that carries matching folders as a ready list and matching documents as
 * search hits. It turns each hit into a lightweight Document on request.
 */
package co.eldador.app.fokoud.models;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class used to convert search response json to get folders and documents.
 */

public class FolderSearchContent implements RestObject {

    private List<Folder> folders;
    private SearchResponse documents;

    public List<Folder> getFolders() {
        return folders;
    }

    public void setFolders(List<Folder> list) {
        this.folders = list;
    }

    /**
     * Builds a new list on every call, with one Document per search result in the same order. It
     * copies id, name, display type, size and URL, and uses the hit's creation time as the update
     * time. The documents field must be set, or the loop throws NullPointerException. A thumbnail
     * URL becomes a single File preview whose small rendition points at it. A folder path becomes
     * a Folder holding only that path.
     */
    @JSONField(serialize = false)
    public List<Document> getDocuments() {
        List<Document> list = new ArrayList<>();
        for (Search search : documents.getResults()) {
            Document doc = new Document();
            doc.setId(search.getId());
            doc.setName(search.getDocumentName());
            doc.setDisplayType(search.getDisplayType());
            doc.setDisplaySize(search.getDisplaySize());
            doc.setUrl(search.getUrl());
            doc.setUpdatedAt(search.getCreatedAt());
            if (search.getThumbnailURL() != null) {
                List<File> previews = new ArrayList<>();
                File file = new File();
                ImageInfo image = new ImageInfo();
                image.setUrl(search.getThumbnailURL());
                file.setSmall(image);
                previews.add(file);
                doc.setCoverImages(previews);
            }
            if (search.getFolderPath() != null) {
                Folder pathFolder = new Folder();
                pathFolder.setFolderPath(search.getFolderPath());
                doc.setFolder(pathFolder);
            }
            list.add(doc);

        }
        return list;
    }

    @Override
    public void afterConversionFromJson() {}

    @Override
    public Object beforeConversionToJson() {
        return this;
    }
}
