package co.eldador.app.helpers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import co.eldador.app.FokoApplication;
import co.eldador.app.R;
import co.eldador.app.fokoud.FileService;
import co.eldador.app.fokoud.models.ImageInfo;
import co.eldador.app.utilities.DateUtils;
import co.eldador.app.utilities.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Static helpers for writing JPEG images, building file and content Uris, naming new media files
 * and reading gallery results.
 */
public class ImageHelper {
    public static final String TAG = "ImageHelper";

    public static final Bitmap.CompressFormat COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    public static final String IMAGE_MIME_TYPE = "image/jpeg";
    private static final String FILE_SCHEME = "file://";

    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;
    public static final int JPEG_QUALITY = 80;


    /**
     * Resize and save image, the result is within the constraints set by the image size
     *
     * @param imagePath
     * @param sourceBitmap
     * @param destBitmapPath
     * @param size
     * @param byteSize
     */
    public static ImageInfo createResizedPostImage(String imagePath, Bitmap sourceBitmap, String destBitmapPath, FileService.Size size, int byteSize) throws FileNotFoundException {
        Bitmap bitmap = null;
        int sWidth = sourceBitmap.getWidth();
        int sHeight = sourceBitmap.getHeight();
        int dWidth = sWidth;
        int dHeight = sHeight;

        // check if the width needs to be resized
        if (sWidth > size.width) {
            dWidth = size.width;
            // scale the height
            dHeight = dWidth * sHeight / sWidth;
        }

        // check if the (possibly scaled) height still needs to be resized
        if (dHeight > size.height) {
            // Second pass for tall images: 3000x4000 first becomes 1600x2133 (truncated), then
            // 1600*1600/2133 = 1200 wide and 1600 high. Both limits hold afterwards.
            int bHeight = size.height;
            // scale the width and set the new height
            dWidth = bHeight * dWidth / dHeight;
            dHeight = bHeight;
        }

        // save the scaled bitmap in the new image path and get the size
        long bSize;

        // With no scaling the source is written as is and no copy is made. bitmap stays null,
        // which later decides what gets recompressed and what gets recycled.
        if (dHeight == sHeight && dWidth == sWidth) {
            bSize = ImageHelper.saveBitmap(sourceBitmap, destBitmapPath, JPEG_QUALITY);
        } else {
            bitmap = Bitmap.createScaledBitmap(sourceBitmap, dWidth, dHeight, true);
            bSize = ImageHelper.saveBitmap(bitmap, destBitmapPath, JPEG_QUALITY);

        }

        // check if the size is still above the constraint
        for (int i = 0; i < 3; i++) {
            // reduce the quality for the file
            if (bSize >= byteSize) {
                // Up to three rewrites at quality 75 happen while the file is at or above
                // byteSize. The dimensions are not reduced again, so the result can still exceed
                // byteSize. A failed save returns 0, which counts as under the limit and stops the
                // rewrites.
                if (bitmap != null) {
                    bSize = ImageHelper.saveBitmap(bitmap, destBitmapPath, 75);
                } else {
                    bSize = ImageHelper.saveBitmap(sourceBitmap, destBitmapPath, 75);
                }
            }
        }
        // Only the scaled copy made here is recycled. sourceBitmap belongs to the caller and stays
        // usable. This must follow the last save.
        if (bitmap != null) {
            bitmap.recycle();
        }
        if (bSize == 0) {
            throw new FileNotFoundException("Could not save image to " + destBitmapPath);
        }
        // This must run after the final save, because each save rewrites the file from scratch and
        // would drop attributes written earlier. EXIF failures are only printed, so the info below
        // is returned either way.
        copyExifInfo(imagePath, destBitmapPath, dWidth, dHeight);

        ImageInfo info = new ImageInfo();
        info.setWidth(dWidth);
        info.setHeight(dHeight);
        info.setUrl(destBitmapPath);
        return info;
    }

    /**
     * Copy the EXIF data of the source image to the resized image and
     * store the new image dimensions.
     */
    private static void copyExifInfo(String imagePath, String destBitmapPath, int bWidth, int bHeight) {
        try {
            ExifInterface oldexif = new ExifInterface(imagePath);
            ExifInterface newExif = new ExifInterface(destBitmapPath);
            // Each block is gated on the API level where its ExifInterface tag constants first
            // appeared. On older levels those tags are simply not copied.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                if (oldexif.getAttribute(ExifInterface.TAG_F_NUMBER) != null) {
                    newExif.setAttribute(ExifInterface.TAG_F_NUMBER, oldexif.getAttribute((ExifInterface.TAG_F_NUMBER)));
                }
                if (oldexif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME) != null) {
                    newExif.setAttribute(ExifInterface.TAG_EXPOSURE_TIME, oldexif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME));
                }
                if (oldexif.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS) != null) {
                    newExif.setAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS, oldexif.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS));
                }
            }

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
                if (oldexif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE) != null) {
                    newExif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE, oldexif.getAttribute((ExifInterface.TAG_GPS_ALTITUDE)));
                }
                if (oldexif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF) != null) {
                    newExif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF, oldexif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF));
                }
            }

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
                if (oldexif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH) != null) {
                    newExif.setAttribute(ExifInterface.TAG_FOCAL_LENGTH, oldexif.getAttribute((ExifInterface.TAG_FOCAL_LENGTH)));
                }

                if (oldexif.getAttribute(ExifInterface.TAG_GPS_DATESTAMP) != null) {
                    newExif.setAttribute(ExifInterface.TAG_GPS_DATESTAMP, oldexif.getAttribute(ExifInterface.TAG_GPS_DATESTAMP));
                }
                if (oldexif.getAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD) != null) {
                    newExif.setAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD, oldexif.getAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD));
                }
                if (oldexif.getAttribute(ExifInterface.TAG_GPS_TIMESTAMP) != null) {
                    newExif.setAttribute(ExifInterface.TAG_GPS_TIMESTAMP, "" + oldexif.getAttribute(ExifInterface.TAG_GPS_TIMESTAMP));
                }
            }


            if (oldexif.getAttribute(ExifInterface.TAG_DATETIME) != null) {
                newExif.setAttribute(ExifInterface.TAG_DATETIME, oldexif.getAttribute((ExifInterface.TAG_DATETIME)));
            }
            if (oldexif.getAttribute(ExifInterface.TAG_FLASH) != null) {
                newExif.setAttribute(ExifInterface.TAG_FLASH, oldexif.getAttribute((ExifInterface.TAG_FLASH)));
            }
            if (oldexif.getAttribute(ExifInterface.TAG_GPS_LATITUDE) != null) {
                newExif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, oldexif.getAttribute((ExifInterface.TAG_GPS_LATITUDE)));
            }
            if (oldexif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF) != null) {
                newExif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, oldexif.getAttribute((ExifInterface.TAG_GPS_LATITUDE_REF)));
            }
            if (oldexif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE) != null) {
                newExif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, oldexif.getAttribute((ExifInterface.TAG_GPS_LONGITUDE)));
            }
            if (oldexif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF) != null) {
                newExif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, oldexif.getAttribute((ExifInterface.TAG_GPS_LONGITUDE_REF)));
            }
            // The dimension tags are always overwritten with the scaled size rather than copied,
            // so they match the stored pixels.
            newExif.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, String.valueOf(bHeight));
            newExif.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, String.valueOf(bWidth));
            if (oldexif.getAttribute(ExifInterface.TAG_MAKE) != null) {
                newExif.setAttribute(ExifInterface.TAG_MAKE, oldexif.getAttribute((ExifInterface.TAG_MAKE)));
            }
            if (oldexif.getAttribute(ExifInterface.TAG_MODEL) != null) {
                newExif.setAttribute(ExifInterface.TAG_MODEL, oldexif.getAttribute((ExifInterface.TAG_MODEL)));
            }
            if (oldexif.getAttribute(ExifInterface.TAG_ORIENTATION) != null) {
                newExif.setAttribute(ExifInterface.TAG_ORIENTATION, oldexif.getAttribute((ExifInterface.TAG_ORIENTATION)));
            }
            if (oldexif.getAttribute(ExifInterface.TAG_WHITE_BALANCE) != null) {
                newExif.setAttribute(ExifInterface.TAG_WHITE_BALANCE, oldexif.getAttribute((ExifInterface.TAG_WHITE_BALANCE)));
            }

            // Nothing reaches the destination file before this call. An IOException at any earlier
            // point leaves the image without the copied attributes.
            newExif.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Save bitmap to file and return its size
     *
     * @param toSaveBitmap
     * @param url
     * @param quality
     * @return the size of the file, 0 if saving failed
     */
    public static long saveBitmap(Bitmap toSaveBitmap, String url, int quality) throws FileNotFoundException {

        // The result stays 0 when opening, compressing or reading the length fails. Callers get 0
        // instead of an exception.
        long byteSize = 0;
        FileOutputStream out = null;
        try {
            // Opening truncates any existing file, so repeated calls with the same url replace the
            // previous attempt.
            out = new FileOutputStream(url);
            if (toSaveBitmap.compress(COMPRESS_FORMAT, quality, out)) {
                File file = new File(url);
                byteSize = file.length();
            }
        } catch (Exception e) {
            Log.e(TAG, "saveBitmap", e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e1) {
                Log.e(TAG, "saveBitmap", e1);
            }
        }
        return byteSize;
    }

    /**
     * Uri for the given media file
     *
     * @param mediaFile
     * @return
     */

    public static Uri getOutputMediaFileUri(File mediaFile) {
        // A null file gives a null Uri, so callers must handle null.
        if (mediaFile == null) {
            return null;
        }

        return Uri.fromFile(mediaFile);
    }

    /**
     * @param mediaFile
     * @return
     * @description Uri for ContentProvider.
     */
    public static Uri getOutputMediaFileProviderUri(File mediaFile) {
        if (mediaFile == null) {
            return null;
        }

        // The authority must match the FileProvider declared for the app, and the file must lie
        // under one of its configured paths. Otherwise getUriForFile throws
        // IllegalArgumentException.
        String authority = FokoApplication.getContext().getResources().getString(R.string.app_content_fileprovider_authority);
        return FileProvider.getUriForFile(FokoApplication.getContext(), authority, mediaFile);
    }

    /**
     * Create a File for saving an image or video
     *
     * @param type
     */
    public static File getOutputMediaFile(int type) {

        File mediaFile = null;

        // To be safe, you should check that the SDCard is mounted using Environment.getExternalStorageState() before doing this.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "FokoMedia");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // Returns null when the folder cannot be created, so callers must check for null.
            if (!mediaStorageDir.mkdirs()) {
                Logger.i(TAG, "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = DateUtils.formatDateAsSimpleDateTimestamp(new Date());

        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else if (type == MEDIA_TYPE_VIDEO) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        } else {
            // Any type other than MEDIA_TYPE_IMAGE or MEDIA_TYPE_VIDEO gives null.
            return null;
        }

        return mediaFile;
    }

    /**
     * Util to add the `file` scheme to the url
     *
     * @param url - url to add scheme
     * @return file scheme string + url string
     */
    public static String addFileScheme(String url) {
        return FILE_SCHEME + url;
    }

    /**
     * Util to remove the `file` scheme from the url
     *
     * @param url - url to remove scheme from
     * @return url string without the file scheme
     */
    public static String removeFileScheme(String url) {
        // Every occurrence is removed, not just a leading one. url must not be null.
        return url.replace(FILE_SCHEME, "");
    }

    /***
     * @param data
     * @return - List of string paths
     * @description Use this method to parse results from galley
     */
    public static List<String> imagePathFromGalleryResults(final Intent data) {
        // Null when the Intent has no "select_result" extra.
        List<String> pathList = data.getStringArrayListExtra("select_result");

        return pathList;
    }

    /**
     * Call this method to notify the android os to add a photo into Gallery.
     *
     * @param context
     * @param photoPath - a file path of the photo to be added to gallery
     */
    public static void addPhotoToGallery(Context context, String photoPath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File photoFile = new File(photoPath);
        Uri contentUri = Uri.fromFile(photoFile);

        mediaScanIntent.setData(contentUri);

        context.sendBroadcast(mediaScanIntent);
    }
}
