package co.eldador.app.helpers;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Paths of images kept on the device.
 */
public class BitmapUtil {

    /**
     * True for a path or URI on the device (a file path, file:// or content://), false for a
     * web URL or null.
     */
    public static boolean isLocalPath(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        String lower = path.toLowerCase();
        return !(lower.startsWith("http://") || lower.startsWith("https://"));
    }

    /**
     * Where the copy of the image at path resized to the named size is written: a JPEG in the
     * app's cache folder whose name is made from the original name, the path and the size name,
     * e.g. "photo_1a2b3c_MEDIUM.jpg".
     */
    public static String localPathForSize(Context context, String path, String sizeName) {
        String name = Uri.parse(path).getLastPathSegment();
        if (name == null || name.isEmpty()) {
            name = "image";
        }
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        String fileName = name + "_" + Integer.toHexString(path.hashCode()) + "_" + sizeName + ".jpg";
        return new File(context.getCacheDir(), fileName).getAbsolutePath();
    }
}
