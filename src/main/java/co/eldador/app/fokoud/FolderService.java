/*
 * Declares Retrofit calls for folders: fetch one folder, its child folders ordered by name, its
 * recent documents, and a paged listing or search of its content with cover images included.
 */
package co.eldador.app.fokoud;

import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.Folder;
import co.eldador.app.fokoud.models.FolderListContent;
import co.eldador.app.fokoud.models.FolderSearchContent;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface FolderService
{

    @GET("/folders/{id}")
    Folder getFolder(@Path("id") String id);

    @GET("/folders/{id}/childFolders?filter[order]=name+ASC")
    List<Folder> getChildFolders(@Path("id") String id);

    @GET("/folders/{id}/recentDocs")
    List<Document> getRecentDocuments(@Path("id") String id);

    /**
     * encodeValue = false sends the order string as written, so any spaces or reserved characters
     * must already be escaped, as the fixed paths here do with + and %20.
     */
    @GET("/folders/{id}/list?filter[include]=coverImages")
    FolderListContent getFolderContent(@Path("id") String id,
                                       @Query("filter[limit]") Integer limit,
                                       @Query("filter[skip]") Integer skip,
                                       @Query(value = "filter[order]", encodeValue = false)
                                       String order);

    /**
     * Same paging and raw order handling as getFolderContent, plus filter[q] search text.
     */
    @GET("/folders/{id}/search?filter[include]=coverImages")
    FolderSearchContent searchFolderContent(@Path("id") String id,
                                            @Query("filter[q]") String query,
                                            @Query("filter[limit]") Integer limit,
                                            @Query("filter[skip]") Integer skip,
                                            @Query(value = "filter[order]", encodeValue = false)
                                            String order);
}
