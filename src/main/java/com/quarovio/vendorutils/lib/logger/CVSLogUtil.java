package com.quarovio.vendorutils.lib.logger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quarovio.vendorutils.lib.BuildConfig;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Class implements logging and analytics utilities
 *
 */
public class CVSLogUtil {

    /**
     * Tag for this class's own logcat messages, used when the shared services package is missing.
     */
    private static final String TAG = CVSLogUtil.class.getSimpleName();
    /**
     * Volatile so that other threads never see a partly built instance through the unlocked first
     * check in getInstance().
     */
    private static volatile CVSLogUtil cvsLogUtil;
    private Context context;

    private String appName;
    private String appId;
    
    private CVSLogUtil() {
        // Makes a second construction, such as by reflection, fail once the singleton exists.
        if (cvsLogUtil != null){
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    public static CVSLogUtil getInstance() {
        if (cvsLogUtil == null) {
            synchronized (CVSLogUtil.class) {
                if (cvsLogUtil == null) {
                    cvsLogUtil = new CVSLogUtil();
                }
            }
        }
        return cvsLogUtil;
    }

    /**
     * Each call overwrites the previous values. Until it runs, context is null, so
     * isSharedServicesInstalled() returns false and log calls only reach logcat.
     */
    public static void init(String appName, String appId, Context context) {
        CVSLogUtil logUtil = CVSLogUtil.getInstance();
        logUtil.appName = appName;
        logUtil.appId = appId;
        logUtil.context = context;
    }
    
    /**
     * @param className : Log will capture the class name
     * @param payload   : Log will capture the payload
     */
    public void info(String className, String payload) {
        // Builds and broadcasts the JSON record first, then writes the same message to logcat.
        setLogDetails(className, payload, Log.INFO);
        Log.i(className, payload);
    }

    /**
     * @param className : Log will capture the class name
     * @param payload   : Log will capture the payload
     */
    public void warn(String className, String payload) {
        setLogDetails(className, payload, Log.WARN);
        Log.w(className, payload);
    }

    /**
     * @param className : Log will capture the class name
     * @param payload   : Log will capture the payload
     */
    public void error(String className, String payload) {
        setLogDetails(className, payload, Log.ERROR);
        Log.e(className, payload);
    }

    /**
     * @param className : Log will capture the class name
     * @param payload   : Log will capture the payload
     * @param logLevel  : Log will capture the log level as integer
     */
    private void setLogDetails(String className, String payload, int logLevel) {
        JSONObject logDetails = new JSONObject();
        // A new formatter per call, because SimpleDateFormat is not thread-safe. Locale.US keeps
        // the digits ASCII on any device locale.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            logDetails.put("className", className);
            logDetails.put("payload", payload);
            // Stores the android.util.Log priority constant as given.
            logDetails.put("logLevel", logLevel);
            // appName and appId stay null before init(); JSONObject.put with a null value leaves
            // the key out.
            logDetails.put("appName", appName);
            logDetails.put("appId", appId);
            logDetails.put("logTime", df.format(new Date()));
            logDetails.put("libVersion", BuildConfig.VERSION_NAME);
            sendLogBroadcast(logDetails.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sends the log details to shared vendor service
     * @param logDetails : logging details as string
     */
    private void sendLogBroadcast(String logDetails) {
        try{
            if(isSharedServicesInstalled()){
                Intent i = new Intent();
                i.setAction("ACTION_APP_LOG_AND_ANALYTICS");
                i.putExtra("logDetails", logDetails.toString());
                // The explicit component makes this broadcast reach only that receiver.
                i.setComponent(new ComponentName("com.quarovio.sharedservices", "com.quarovio.sharedservices.logger.LoggerReceiver"));
                context.sendBroadcast(i);
            }else{
                Log.e(TAG, "Shared services is not installed");
            }
            
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private boolean isSharedServicesInstalled(){
        try{
            // Throws NameNotFoundException when the package is absent; any exception, including a
            // null context, counts as not installed.
            context.getPackageManager().getPackageGids("com.quarovio.sharedservices");
            return true;
        }catch (Exception e){
            return false;
        }
    }
}
