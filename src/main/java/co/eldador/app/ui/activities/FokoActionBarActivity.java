/*
 * Base activity for screens with a toolbar title. On creation it sets the app resources' locale to
 * the session language. It brands the toolbar and title when those views exist and offers a
 * loading overlay that can be toggled from any thread. From the first onResume until onDestroy or
 * a forced logout, it listens on the default EventBus for geofence events. Each event replaces the
 * single geofence dialog with either a permission prompt or an out-of-range panel showing the
 * distance to the nearest store, and both end in settings, a location refresh, closing the app or
 * logging out.
 */
package co.eldador.app.ui.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoConstants;
import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.authenticate.LogoutCommand;
import co.eldador.app.events.ForceLogoutEvent;
import co.eldador.app.fokoud.models.Place;
import co.eldador.app.geofence.GeofenceManager;
import co.eldador.app.geofence.events.GeofenceStatusUpdatedEvent;
import co.eldador.app.geofence.events.LocationAppPermissionsDisabledEvent;
import co.eldador.app.geofence.events.LocationSettingsDisabledEvent;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.ui.viewcomponents.LoadingSpinnerHandler;
import co.eldador.app.utilities.AndroidUtil;
import co.eldador.app.utilities.DialogUtil;
import co.eldador.app.utilities.ToastUtil;
import co.eldador.app.utilities.UnitConverterUtils;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Activities which use an action bar as their main title ribbon will extend this class.
 */
public class FokoActionBarActivity extends AppCompatActivity {
    /**
     * The spinner and overlay are looked up again in onCreateView; when a layout lacks them they
     * stay null and the loading methods do nothing.
     */
    @BindView(R.id.loading_spinner_view) ImageView mLoadingSpinner;
    @BindView(R.id.loading_overlay) public View mLoadingOverlay;
    /**
     * The generated binding fills the title and toolbar as optional views, so they are null on
     * layouts without those ids.
     */
    @BindView(R.id.actionbar_title) TextView mTitle;
    @BindView(R.id.activity_toolbar) Toolbar activity_toolbar;
    /**
     * The one geofence dialog this activity owns; both dialog builders dismiss and replace it
     * first, so permission and out-of-range prompts do not stack.
     */
    private AlertDialog mGeofenceDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate comes first, and the locale update that follows still runs before
        // subclasses call setContentView, so their inflated text uses the session language.
        super.onCreate(savedInstanceState);

        //Update if he changed the app's language
        updateConfiguration(getBaseContext());
    }

    /**
     * The inflater calls this for each view it creates, so the lookups and branding repeat many
     * times; findViewById returns null until a content view holding these ids is attached, and
     * later calls pick them up.
     */
    @Override
    public View onCreateView(final String name, final Context context, final AttributeSet attrs) {
        // Retrieve UI Components after setContentView has been called
        mLoadingSpinner = getWindow().getDecorView().findViewById(R.id.loading_spinner_view);
        mLoadingOverlay = getWindow().getDecorView().findViewById(R.id.loading_overlay);

        // activity_toolbar is set only once the view binding has run, so branding applies to views
        // inflated after that point.
        if (activity_toolbar != null) {
            BrandingHelper.setTextViewTextColor(this, mTitle, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
            BrandingHelper.setToolbarBackground(this, activity_toolbar, R.drawable.wfs_gradient_nav_bar);
            BrandingHelper.setToolbarTitleTextColor(this, activity_toolbar, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
        }

        return super.onCreateView(name, context, attrs);
    }

    /**
     * Takes the session language, keeps the part before the first R.string.hyphen separator (split
     * treats that string as a regular expression), and rewrites the resource configuration only
     * when it differs from the current locale's language; the new Locale carries no region.
     */
    private void updateConfiguration(Context context) {
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        String sessionLanguage = FokoSession.getInstance().getSessionLanguage().split(res.getString(R.string.hyphen))[0];

        if (!res.getConfiguration().locale.getLanguage().equals(sessionLanguage)) {
            config.setLocale(new Locale(sessionLanguage));
            res.updateConfiguration(config, null);
        }
    }

    /**
     * The bus subscription is kept while paused, so geofence dialogs can still be built for a
     * paused activity; only onDestroy or a forced logout unregister it.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Cancel any toast still showing
        ToastUtil.cancelToast();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Because pauses keep the registration, a later resume would register twice without this
        // guard, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            // Register for bus events
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops new geofence events from building dialogs during teardown;
        // dismiss then closes any dialog still showing.
        EventBus.getDefault().unregister(this);
        dismiss();
        super.onDestroy();
    }

    /**
     * Can be called off the main thread because the work is posted with runOnUiThread; nothing
     * happens when the layout has no spinner or overlay.
     */
    public void hideLoadingIndicator() {
        if (mLoadingOverlay != null && mLoadingSpinner != null) {
            runOnUiThread(() -> LoadingSpinnerHandler.getInstance().hideLoadingIndicator(mLoadingSpinner, mLoadingOverlay));
        }
    }

    public void showLoadingIndicator() {
        if (mLoadingOverlay != null && mLoadingSpinner != null) {
            runOnUiThread(() -> LoadingSpinnerHandler.getInstance().showLoadingIndicator(mLoadingSpinner, mLoadingOverlay));
        }
    }

    /**
     * Hides the soft keyboard for the window the given view is attached to; the view must be
     * non-null, since its window token picks the window.
     */
    protected void closeKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Only the location request code is handled. Geofencing starts when no entry in grantResults
     * is PERMISSION_DENIED, so an empty array also counts as granted. Any denial shows the
     * app-settings variant of the permission dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case FokoConstants.REQUEST_CODE_PERMISSION_LOCATION: {
                //If geofence feature is disabled we will return
                if (!GeofenceManager.geofenceEnabled()) {
                    return;
                }

                boolean permissionGranted = true;
                //check if all the permissions are granted
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        permissionGranted = false;
                        break;
                    }
                }

                if (permissionGranted) {
                    GeofenceManager.getInstance().start();
                } else {
                    //show permissions dialog
                    showPermissionsDialog(false);
                }
            }
        }
    }

    /**
     * Inside a geofence, the current dialog of either kind is dismissed and dropped; outside, the
     * out-of-range panel replaces it.
     */
    public void onEventMainThread(GeofenceStatusUpdatedEvent event) {
        if (event.isInside()) {
            if (null != mGeofenceDialog) {
                mGeofenceDialog.dismiss();
                mGeofenceDialog = null;
            }
        } else {
            //showing a dialog to the user to let them know to open the app when closer the store
            showOutOfGeofenceDialog(event.getCurrentLocation(), event.getPlaceDetails());
        }
    }

    /**
     * Device-wide location being off points the dialog's Settings button at the system location
     * screen, while the app-permission event below points it at this app's details page.
     */
    public void onEventMainThread(LocationSettingsDisabledEvent event) {
        showPermissionsDialog(true);
    }

    public void onEventMainThread(LocationAppPermissionsDisabledEvent event) {
        showPermissionsDialog(false);
    }

    /**
     * Builds a non-cancelable three-button dialog: Settings opens device location settings when
     * usingLocationSettings is true and app details otherwise, the neutral button closes the app,
     * and the negative button logs out. While the activity is finishing, the dialog is still
     * stored but not shown.
     */
    private void showPermissionsDialog(boolean usingLocationSettings) {
        if (null != mGeofenceDialog) {
            mGeofenceDialog.dismiss();
            mGeofenceDialog = null;
        }
        mGeofenceDialog = new AlertDialog.Builder(this).create();
        mGeofenceDialog.setTitle(getString(R.string.geofence_permission_warning));
        mGeofenceDialog.setMessage(getString(R.string.geofence_permission_warning_message));
        mGeofenceDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.settings), (dialog, which) -> {
            if (usingLocationSettings) {
                showDeviceLocationSettings();
            } else {
                showAppSettings();
            }
        });
        mGeofenceDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.geofence_close_app), (dialog, which) ->
                closeApp());
        mGeofenceDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.settings_user_logout), (dialog, which) ->
                logout());
        mGeofenceDialog.setCancelable(false);
        if (!this.isFinishing())
            mGeofenceDialog.show();
    }

    /**
     * Inflates the custom panel, wires its expand arrow, refresh, logout and close actions, and
     * fills the collapsible detail text with coordinates and distances. It then shows the panel
     * unless the activity is finishing. placeDetails must be non-null; an empty list switches to
     * the no-store message built from the maximum monitoring radius.
     */
    private void showOutOfGeofenceDialog(Location currentLocation, ArrayList<Place> placeDetails) {
        if (null != mGeofenceDialog) {
            mGeofenceDialog.dismiss();
            mGeofenceDialog = null;
        }

        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.geofence_dialog_layout, null);

        mGeofenceDialog = new AlertDialog.Builder(this).create();
        mGeofenceDialog.setView(dialogLayout);
        mGeofenceDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.border_rounded_16dp_grey));

        final TextView detailTextView = dialogLayout.findViewById(R.id.geofence_dialog_detail_message);
        TextView arrowTextView = dialogLayout.findViewById(R.id.geofence_dialog_details);
        TextView refreshTextView = dialogLayout.findViewById(R.id.geofence_dialog_refresh_location);
        TextView logoutTextView = dialogLayout.findViewById(R.id.geofence_dialog_logout);
        TextView closeAppTextView = dialogLayout.findViewById(R.id.geofence_dialog_close_app);

        Drawable downArrow = AndroidUtil.getAdjustedDrawable(R.drawable.ic_chevron_down,
                this, R.color.primary_blue);
        arrowTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, downArrow, null);
        // Visibility is flipped before toggleArrow runs, so the chevron reflects the new state: up
        // while details show, down while hidden.
        arrowTextView.setOnClickListener(v -> {
            if (detailTextView.getVisibility() == View.VISIBLE) {
                detailTextView.setVisibility(View.GONE);
            } else {
                detailTextView.setVisibility(View.VISIBLE);
            }
            toggleArrow(arrowTextView, detailTextView);
        });

        // Dismisses the panel but keeps the reference, which the next dialog builder dismisses
        // again and replaces.
        refreshTextView.setOnClickListener(v -> {
            dismiss();
            GeofenceManager.getInstance().refreshCurrentLocation();
        });

        logoutTextView.setOnClickListener(v -> {
            dismiss();
            logout();
        });

        closeAppTextView.setOnClickListener(v -> {
            dismiss();
            closeApp();
        });

        // Picks the store nearest the current location by straight-line distance in meters. Zero
        // doubles as none-chosen-yet, so the first place is always taken; with distances 120, 80
        // and 300 the loop ends on 80 and that place.
        if (placeDetails.size() > 0) {
            //find the right store to show the user the distance
            Place nearbyPlace = new Place();
            float minimumDistance = 0;
            for (Place place : placeDetails) {
                // Each place's lat/lng is copied into a Location sharing the current provider so
                // distanceTo can measure the gap.
                Location placeLocation = new Location(currentLocation.getProvider());
                placeLocation.setLatitude(place.getLocation().lat);
                placeLocation.setLongitude(place.getLocation().lng);
                float distance = currentLocation.distanceTo(placeLocation);
                if (minimumDistance == 0 || distance < minimumDistance) {
                    nearbyPlace = place;
                    minimumDistance = distance;
                }
            }
            // Distances are rounded to whole meters before conversion, so the feet, km and mile
            // figures all derive from the rounded value.
            int roundedDistance = Math.round(minimumDistance);
            int geofenceRadius = FokoSession.getInstance().getCurrentCommunity().getSettings().getGeofenceRadius();
            String nearbyDistance;
            String radiusDistance;
            // Up to MAX_GEOFENCE_DISTANCE_TO_CONVERT_UNIT meters the text pairs meters with feet;
            // beyond it, kilometers with miles. The test reads the unrounded distance, while the
            // displayed numbers use the rounded one.
            if (minimumDistance <= FokoConstants.MAX_GEOFENCE_DISTANCE_TO_CONVERT_UNIT) {
                nearbyDistance = getString(R.string.geofence_distance_text, getRoundDistanceValue(roundedDistance),
                        getString(R.string.meter), getRoundDistanceValue(UnitConverterUtils.meterToFeet(roundedDistance)),
                        getString(R.string.feet));
            } else {
                nearbyDistance = getString(R.string.geofence_distance_text, getRoundDistanceValue(UnitConverterUtils.meterToKm(roundedDistance)),
                        getString(R.string.km), getRoundDistanceValue(UnitConverterUtils.meterToMile(roundedDistance)), getString(R.string.mile));
            }

            // The community's geofence radius is treated as meters and goes through the same unit
            // choice to fill the second distance slot.
            if (geofenceRadius <= FokoConstants.MAX_GEOFENCE_DISTANCE_TO_CONVERT_UNIT) {
                radiusDistance = getString(R.string.geofence_distance_text, getRoundDistanceValue(geofenceRadius),
                        getString(R.string.meter), getRoundDistanceValue(UnitConverterUtils.meterToFeet(geofenceRadius)),
                        getString(R.string.feet));
            } else {
                radiusDistance = getString(R.string.geofence_distance_text, getRoundDistanceValue(UnitConverterUtils.meterToKm(geofenceRadius)),
                        getString(R.string.km), getRoundDistanceValue(UnitConverterUtils.meterToMile(geofenceRadius)), getString(R.string.mile));
            }
            //set the distance information
            detailTextView.setText(getDisplayTextForDialog(currentLocation, nearbyPlace, nearbyDistance, radiusDistance));
        } else {
            // With no places, the nearby-store slot receives the maximum monitoring radius in km
            // and the other slot the same radius in miles. Each has its unit appended with no
            // space, for the no-store message.
            detailTextView.setText(getDisplayTextForDialog(currentLocation, null,
                    getRoundDistanceValue(UnitConverterUtils.meterToKm(FokoConstants.getMaxRadiusToMonitorLocation())) + getString(R.string.km),
                    getRoundDistanceValue(UnitConverterUtils.meterToMile(FokoConstants.getMaxRadiusToMonitorLocation())) + getString(R.string.mile)));
        }
        // Not cancelable, so back or outside taps leave it open; the user leaves through the
        // panel's own actions.
        mGeofenceDialog.setCancelable(false);
        if (!this.isFinishing())
            mGeofenceDialog.show();
    }

    /**
     * Formats with at most two decimals and no trailing zeros, using the default locale's
     * separator: 1.5 gives 1.5, 2.0 gives 2, 3.14159 gives 3.14.
     */
    private String getRoundDistanceValue(double value) {
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(value);
    }

    /**
     * Fills one of two HTML string resources and parses the result into styled text. With a place,
     * it passes current lat/lng, store name and address, store lat/lng, then both distance
     * strings; a store without a location shows 0.0000 for each coordinate. Without a place, it
     * passes current lat/lng and the two distance strings.
     */
    private Spanned getDisplayTextForDialog(Location currentLocation, Place nearbyPlace, String distanceFromNearbyPlace, String distanceFromMaximumRadius) {
        if (null != nearbyPlace) {
            return Html.fromHtml(getString(R.string.geofence_detail_message,
                    String.valueOf(currentLocation.getLatitude()),
                    String.valueOf(currentLocation.getLongitude()),
                    nearbyPlace.getName(), nearbyPlace.getAddress(),
                    String.valueOf((nearbyPlace.getLocation() == null) ? "0.0000" : nearbyPlace.getLocation().lat),
                    String.valueOf((nearbyPlace.getLocation() != null) ? nearbyPlace.getLocation().lng : "0.0000"),
                    distanceFromNearbyPlace, distanceFromMaximumRadius));
        } else {
            return Html.fromHtml(getString(R.string.geofence_no_nearby_store_detail_message, String.valueOf(currentLocation.getLatitude()),
                    String.valueOf(currentLocation.getLongitude()),
                    distanceFromNearbyPlace, distanceFromMaximumRadius));
        }
    }

    private void showDeviceLocationSettings() {
        Intent locationSettingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(locationSettingsIntent);
    }

    /**
     * Opens this app's page in system settings, addressed by a package-scheme URI built from
     * getPackageName, where location permission can be changed.
     */
    private void showAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }


    private void toggleArrow(TextView arrowTextView, TextView detailTextView) {
        if (detailTextView.getVisibility() == View.VISIBLE) {
            Drawable upArrow = AndroidUtil.getAdjustedDrawable(R.drawable.ic_chevron_up,
                    this, R.color.primary_blue);
            arrowTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, upArrow, null);
        } else {
            Drawable downArrow = AndroidUtil.getAdjustedDrawable(R.drawable.ic_chevron_down,
                    this, R.color.primary_blue);
            arrowTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, downArrow, null);
        }
    }

    /**
     * Dismisses the dialog, which must be set, finishes this task and removes it from recents,
     * then sends the user to the home screen with a HOME-category main intent.
     */
    private void closeApp() {
        mGeofenceDialog.dismiss();
        finishAndRemoveTask();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Shows the loading overlay and hands a LogoutCommand to Invoker; this method does not hide
     * the overlay again.
     */
    private void logout() {
        mGeofenceDialog.dismiss();
        showLoadingIndicator();
        Invoker.storeAndExecute(new LogoutCommand());
    }

    public void onEventMainThread(ForceLogoutEvent event) {
        // Stops delivery on the bus registered in onResume before the forced-logout error dialog
        // is shown.
        EventBus.getDefault().unregister(this);
        DialogUtil.showErrorDialog(this, getString(R.string.error_force_logout_title),
                getString(R.string.error_force_logout_message),
                FokoTypes.AuthenticationValidationErrorType.FORCE_LOGOUT);
    }

    /**
     * Closes the geofence dialog only when it is showing and, unlike the builders, keeps the
     * reference; onDestroy and the panel's buttons call it.
     */
    public void dismiss() {
        if (null != mGeofenceDialog && mGeofenceDialog.isShowing()) {
            mGeofenceDialog.dismiss();
        }
    }
}
