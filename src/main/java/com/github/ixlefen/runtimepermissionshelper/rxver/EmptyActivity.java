/*
 * Activity that, on first creation or on a new intent, requests the permissions named in the
 * "permissions" string array extra with RxPermissions.REQUEST_CODE. It forwards the result to the
 * RxPermissions instance and finishes.
 */
package com.github.ixlefen.runtimepermissionshelper.rxver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Internal activity used to do invisible permission request.
 */
public class EmptyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity has saved state, so the request is made only on the first launch
        // and is not repeated.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    /**
     * Handle the incoming intent: do permission request.
     *
     * @param intent The incoming intent.
     */
    private void handleIntent(Intent intent) {
        String[] permissions = intent.getStringArrayExtra("permissions");
        requestPermissions(permissions, RxPermissions.REQUEST_CODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxPermissions.getInstance(this).onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        RxPermissions.getInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Finishing once the result is forwarded ends the activity after each answered request;
        // onDestroy then notifies RxPermissions.
        finish();
    }
}
