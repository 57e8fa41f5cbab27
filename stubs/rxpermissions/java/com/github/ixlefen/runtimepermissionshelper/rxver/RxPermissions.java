// Stand-in for RxPermissions of com.github.ixlefen's runtimepermissionshelper (its rx version),
// which no registry reachable here serves. Only the members that the library's own EmptyActivity
// (kept in this tree) calls: getInstance, onRequestPermissionsResult and onDestroy. The app itself
// asks for permissions through com.vanniktech.rxpermission (served), never through this class, so
// none of the library's rx Observables are needed here.
package com.github.ixlefen.runtimepermissionshelper.rxver;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public class RxPermissions {
    /**
     * The request code EmptyActivity asks with.
     */
    static final int REQUEST_CODE = 42;

    private static RxPermissions sInstance;

    /**
     * The last answer the user gave for each permission asked through EmptyActivity.
     */
    private final Map<String, Boolean> mResults = new HashMap<>();

    private RxPermissions() {
    }

    public static synchronized RxPermissions getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RxPermissions();
        }
        return sInstance;
    }

    /**
     * Records the answers of a request made by EmptyActivity; other request codes are not ours.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || permissions == null || grantResults == null) {
            return;
        }
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            mResults.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * EmptyActivity has ended. The real library here ends the requests still waiting for an
     * answer; nothing waits on this stand-in, as nothing requests through it.
     */
    public void onDestroy() {
    }
}
