/*
 * Declares Retrofit file endpoints and the enums that supply their string and size arguments.
 * Uploads are multipart POSTs with the content in a part named file; update replaces a file by id
 * in the same way, adding type, size and dimension metadata; postWeblink sends only metadata and a
 * URL, with no file content. Usage, UploadType and Type turn constant names into the lower-case
 * strings the query parameters take.
 */
package co.eldador.app.fokoud;

import co.eldador.app.fokoud.models.File;

import java.util.Locale;

import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface FileService
{

    @POST("/files")
    File postWeblink(@Query("uploadType") String uploadType,
                     @Query("usage") String usage,
                     @Query("type") String type,
                     @Query("meta[size]") String size,
                     @Query("meta[width]") int width,
                     @Query("meta[height]") int height,
                     @Query("meta[url]") String url);

    @Multipart
    @PUT("/files/{id}")
    File update(@Path("id") String id,
                @Query("uploadType") String uploadType,
                @Query("usage") String usage,
                @Query("type") String type,
                @Query("meta[size]") String size,
                @Query("meta[width]") int width,
                @Query("meta[height]") int height,
                @Part("file") TypedFile file);

    @Multipart
    @POST("/files")
    File uploadFile(@Query("uploadType") String uploadType,
                    @Query("usage") String usage,
                    @Part("file") TypedFile file);

    @Multipart
    @POST("/files")
    File uploadImage(@Query("uploadType") String uploadType,
                     @Query("usage") String usage,
                     @Part("file") TypedFile file);

    public static enum Usage
    {
        AVATAR, POST;

        public String getValue()
        {
            return this.name().toLowerCase(Locale.ROOT);
        }
    }

    public static enum UploadType
    {
        MULTIPART, DOWNLOAD, LINK;

        public String getValue()
        {
            return this.name().toLowerCase(Locale.ROOT);
        }
    }

    public static enum Type
    {
        IMAGE, VIDEO, OTHER;

        public String getValue()
        {
            return this.name().toLowerCase(Locale.ROOT);
        }
    }

    public static enum Size
    {
        /**
         * Every constant except ORIGINAL has equal width and height; ORIGINAL sets both to 0.
         */
        THUMBNAIL(160, 160),
        SMALL(360, 360),
        MEDIUM(960, 960),
        LARGE(1920, 1920),
        ORIGINAL(0, 0);

        /**
         * Public, non-final fields: assignments to them change the shared enum constant everywhere
         * in the process.
         */
        public int width;
        public int height;

        private Size(int width, int height)
        {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Package-private, so visible only within co.eldador.app.fokoud; it holds byte counts under
     * constant names matching Size's, with no ORIGINAL entry.
     */
    static enum FileSizeBytes
    {

        THUMBNAIL(16000),
        SMALL(65000),
        MEDIUM(300000),
        LARGE(1200000);

        public int fileSizeBytes;

        private FileSizeBytes(int fileSizeBytes)
        {
            this.fileSizeBytes = fileSizeBytes;
        }
    }
}
