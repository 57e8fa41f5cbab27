/*
 * Base fragment that subscribes itself to the default EventBus from onCreate until onDestroy,
 * brands the host action bar and toolbar, and offers helpers that show or hide a loading spinner
 * and a dark overlay. Every view field is nullable and is filled by a separate binding only when
 * the layout has the matching id. A ForceLogoutEvent stops event delivery to the fragment and
 * shows a force-logout error dialog.
 */
package co.eldador.app.newLayout.fkKit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.events.ForceLogoutEvent;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.ui.viewcomponents.LoadingSpinnerHandler;
import co.eldador.app.utilities.DialogUtil;

import de.greenrobot.event.EventBus;

/**
 * Contains some generic stuff every Fragment should need.
 */
public class FKFragment extends Fragment {


    @Nullable
    @BindView(R.id.activity_toolbar)
    Toolbar mActionBar;

    @Nullable
    @BindView(R.id.loading_overlay)
    View mDarkFeedOverlay;

    @Nullable
    @BindView(R.id.actionbar_title)
    TextView mTitle;

    @Nullable
    @BindView(R.id.loading_spinner_view)
    ImageView loadingSpinner;


    /**
     * Captured in onCreate and reused by the branding calls in onViewCreated.
     */
    private Context mContext;


    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Avoid registering the same subscriber twice.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mContext = getContext();

        // The host activity must be an AppCompatActivity, or this cast throws ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        BrandingHelper.setActionBarHomeIcon(mContext, actionBar, R.drawable.ic_left_arrow, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        BrandingHelper.setTextViewTextColor(mContext, mTitle, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
        BrandingHelper.setToolbarBackground(mContext, mActionBar, R.drawable.wfs_gradient_nav_bar);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(Class eventClass) {
        // intentionally empty
    }

    public void onEventMainThread(ForceLogoutEvent event){
        // Unregistering first keeps further events, including repeated logout events, from
        // reaching this fragment once the dialog is up.
        EventBus.getDefault().unregister(this);
        DialogUtil.showErrorDialog(getActivity(), getString(R.string.error_force_logout_title), getString(R.string.error_force_logout_message ), FokoTypes.AuthenticationValidationErrorType.FORCE_LOGOUT);
    }


    /* Loading indicators
     * ---------------------------------- */

    public void showDarkOverlay() {
        // Unlike hideDarkOverlay this has no null check, so it needs a layout that has the
        // loading_overlay id.
        mDarkFeedOverlay.setVisibility(View.VISIBLE);
    }

    public void hideDarkOverlay() {
        if(mDarkFeedOverlay!=null){
            mDarkFeedOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Accessor method to hide the loading indicator
     */
    public void hideLoadingIndicator(){
        LoadingSpinnerHandler.getInstance().hideLoadingIndicator(loadingSpinner, mDarkFeedOverlay);
    }

    /**
     * Accessor method to show the loading indicator
     */
    public void showLoadingIndicator(){
        LoadingSpinnerHandler.getInstance().showLoadingIndicator(loadingSpinner, mDarkFeedOverlay);
    }

    public void showLoadingWithoutOverlay() {
        // Shows only the spinner, then hides the overlay so none is left over from an earlier
        // showLoadingIndicator call.
        LoadingSpinnerHandler.getInstance().showLoadingIndicator(loadingSpinner);
        hideDarkOverlay();
    }
}
