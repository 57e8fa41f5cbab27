/*
 * Base fragment for screens that share the branded toolbar, loading overlay and spinner, and
 * event-bus handling. onCreate records the context and sets the home icon. onViewCreated then uses
 * that context to color the title and toolbar bound from the layout. The fragment is registered on
 * the application's active-fragment bus while resumed and unregistered on pause. A forced-logout
 * event arriving in that window unregisters the fragment and shows an error dialog. The overlay
 * and spinner helpers hand the bound views to a shared LoadingSpinnerHandler.
 */
package co.eldador.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.events.ForceLogoutEvent;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.ui.viewcomponents.LoadingSpinnerHandler;
import co.eldador.app.utilities.DialogUtil;

import de.greenrobot.event.EventBus;

public abstract class BaseFragment extends Fragment {

    // Constants
    protected static final String VIEW_MODEL = "viewModel";


    // UI references
    @Nullable
    @BindView(R.id.loading_overlay) View mDarkFeedOverlay;

    /**
     * Each bound view is optional, so it is null when the layout lacks that id.
     */
    @Nullable
    @BindView(R.id.loading_spinner_view) ImageView loadingSpinner;

    @Nullable
    @BindView(R.id.actionbar_title) TextView mTitle;

    @Nullable
    @BindView(R.id.activity_toolbar) Toolbar mActionBar;


    // Internal variables
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();

        // The cast requires the host activity to be an AppCompatActivity, or a ClassCastException
        // is thrown.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        BrandingHelper.setActionBarHomeIcon(mContext, actionBar, R.drawable.ic_left_arrow, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        // Branding runs before the superclass call, on views already bound from the layout.
        BrandingHelper.setTextViewTextColor(mContext, mTitle, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
        BrandingHelper.setToolbarBackground(mContext, mActionBar, R.drawable.wfs_gradient_nav_bar);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check stops a second registration when onResume runs again without a matching
        // onPause.
        if (!FokoApplication.getActiveFragmentBus().isRegistered(this)) {
            FokoApplication.getActiveFragmentBus().register(this);
        }
    }

    @Override
    public void onPause() {
        // Unregistered on every pause, so events posted while paused are not delivered to this
        // fragment.
        FokoApplication.getActiveFragmentBus().unregister(this);
        super.onPause();
    }

    /**
     * Uses the default EventBus, which is separate from the active-fragment bus handled in
     * onResume and onPause.
     */
    public void onNavigate() {
        EventBus.getDefault().unregister(this);
    }

    public void hideKeyboard() {
        // Returns early when the fragment has no view or is detached, because both are needed to
        // reach the window token.
        if (getView() == null || getActivity() == null)
            return;

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    public void showDarkOverlay() {
        // Does not check the bound overlay for null, unlike hideDarkOverlay.
        mDarkFeedOverlay.setVisibility(View.VISIBLE);
    }

    public void hideDarkOverlay() {
        if (mDarkFeedOverlay != null) {
            mDarkFeedOverlay.setVisibility(View.GONE);
        }
    }

    public void hideLoadingIndicator() {
        LoadingSpinnerHandler.getInstance().hideLoadingIndicator(loadingSpinner, mDarkFeedOverlay);
    }

    public void showLoadingIndicator() {
        LoadingSpinnerHandler.getInstance().showLoadingIndicator(loadingSpinner, mDarkFeedOverlay);
    }

    public void showLoadingWithoutOverlay() {
        LoadingSpinnerHandler.getInstance().showLoadingIndicator(loadingSpinner);
    }

    /**
     * Using the onEventMainThread method name makes greenrobot EventBus deliver events here on the
     * main thread.
     */
    public void onEventMainThread(Class eventType) {
        // Default handler
    }

    public void onEventMainThread(ForceLogoutEvent event){
        // Unregisters before the dialog so that no further bus events reach this fragment.
        FokoApplication.getActiveFragmentBus().unregister(this);
        DialogUtil.showErrorDialog(getActivity(),
                getString(R.string.error_force_logout_title),
                getString(R.string.error_force_logout_message),
                FokoTypes.AuthenticationValidationErrorType.FORCE_LOGOUT);
    }

}
