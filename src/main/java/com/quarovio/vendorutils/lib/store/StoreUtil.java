/*
 * Reads vendor settings from files under BuildConfig.EHS_ROOT through FileIOUtil: the user id from
 * the sign-on file, a per-package token from the auth file, and the store number text. The first
 * two parse the content as JSON, log any failure through CVSLogUtil and return an empty string.
 */
package com.quarovio.vendorutils.lib.store;

import com.quarovio.vendorutils.lib.BuildConfig;
import com.quarovio.vendorutils.lib.logger.CVSLogUtil;
import com.quarovio.vendorutils.lib.util.FileIOUtil;

import org.json.JSONObject;

public class StoreUtil {

    private static final String TAG = StoreUtil.class.getSimpleName();

    /**
     * Returns the user id from
     * signon.properties
     */
    public static String getUserId() {
        try {
            String content = FileIOUtil.getFileContents(BuildConfig.EHS_ROOT, BuildConfig.SIGNON_FILE_NAME);
            JSONObject object = new JSONObject(content);
            // A missing key or unparsable content throws, so the catch returns an empty string.
            return object.getString("userId");
        } catch (Exception ex) {
            CVSLogUtil.getInstance().error(TAG, "getUserId:: "+ ex.getMessage());
            return "";
        }
    }

    /**
     * Returns the authorization token stored for the given
     * consumer app package name in the vendor
     * authentication file
     */
    public static String getAuthToken(String consumerAppPackageName) {
        try {
            CVSLogUtil.getInstance().info(TAG, "consumer app package name:: " + consumerAppPackageName);
            String content = FileIOUtil.getFileContents(BuildConfig.EHS_ROOT, BuildConfig.AUTH_TOKEN_FILE_NAME);
            JSONObject object = new JSONObject(content);
            // The consumer package name itself is the JSON key.
            return object.getString(consumerAppPackageName);
        } catch (Exception ex) {
            CVSLogUtil.getInstance().error(TAG, "getAuthToken:: "+ ex.getMessage());
            return "";
        }
    }

    /*
    *
    * Returns the store number of the store
    * from /enterprise/usr/cvs-store-num.txt
    *
     */
    public static String getStoreNumber() {
        // There is no parsing or catch here, and a missing file yields an empty string.
        return FileIOUtil.getFileContents(BuildConfig.EHS_ROOT, BuildConfig.STORE_NUMBER_FILE_NAME);
    }
}
