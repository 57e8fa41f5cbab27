/*
 * Gathers the values sent to register this Android install: fixed app id, app version and device
 * type, the push token, OS release, manufacturer and model, default time zone id, a client
 * instance id, and in the second constructor an installation id. Every value is set at
 * construction and only read afterwards. The id field stays null when the first constructor is
 * used.
 */
package co.eldador.app.fokoud.models;

import android.content.Context;
import android.os.Build;

import co.eldador.app.utilities.GcmUtils;

import java.util.TimeZone;

/**
 * Model to register an Android Installation
 */
public class Installation {


    private final String appId = "com.example.app";
    private final String appVersion = "5.8.2(20597)";
    private final String deviceType = "android";
    private final String deviceToken;
    private final String deviceVersion;
    private final String deviceModel;
    private final String timeZone;
    private final String clientInstallationId;
    private String id;

    public Installation(String instanceId, Context context) {
        // A null context skips GcmUtils and stores a fixed literal token instead, so this
        // constructor can build the object without a context.
        if (context == null) {
            deviceToken = "Unit-testing";
        } else {
            deviceToken = GcmUtils.getInstance(context).getRegistrationId();
        }
        deviceVersion = Build.VERSION.RELEASE;
        deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
        timeZone = TimeZone.getDefault().getID();
        clientInstallationId = instanceId;
    }

    public Installation(String instanceId, String installationId, Context context) {
        // This constructor has no null check, so context must not be null.
        deviceToken = GcmUtils.getInstance(context).getRegistrationId();
        deviceVersion = Build.VERSION.RELEASE;
        deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
        timeZone = TimeZone.getDefault().getID();
        clientInstallationId = instanceId;
        id = installationId;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Returns the client instance id, not id. The id passed to the second constructor comes from
     * getInstallationId.
     */
    public String getId() {
        return clientInstallationId;
    }

    public String getInstallationId() {
        return id;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

}
