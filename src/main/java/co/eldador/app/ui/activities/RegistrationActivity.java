/*
 * Runs the sign-in and registration screens in R.id.registration_fragment_container. On start it
 * waits for branding settings: with a connection it registers on the EventBus and requests them.
 * The loaded event and the exception event both call init. init adds the organization name screen
 * and restores the RegistrationViewModel from shared preferences, or creates a new one. Later
 * screens are chosen by navigateAfterSignup from the offered onboarding types and pushed on the
 * "registration" back stack. The view model is written to the instance state bundle, and to
 * preferences while the user is not authenticated.
 */
package co.eldador.app.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.BrandingSettingsData;
import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.events.BrandingSettingsDidLoadEvent;
import co.eldador.app.events.BrandingSettingsExceptionEvent;
import co.eldador.app.fokoud.NetworkController;
import co.eldador.app.network.NetworkConstants.OnboardingType;
import co.eldador.app.network.authenticate.response.ServicesErrorResponse;
import co.eldador.app.newLayout.events.NetworkErrorEvent;
import co.eldador.app.newLayout.login.LoginOrganizationNameFragment;
import co.eldador.app.tasks.FokoAuthException;
import co.eldador.app.tasks.FokoAuthMagicLinkTask;
import co.eldador.app.ui.fragments.MagicLinkSentFragment;
import co.eldador.app.ui.fragments.PasswordFragment;
import co.eldador.app.ui.viewmodels.RegistrationViewModel;
import co.eldador.app.utilities.Logger;
import co.eldador.app.utilities.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.List;

import retrofit.RetrofitError;

public class RegistrationActivity extends FokoActionBarActivity {
    private static final String BACKSTACK_NAME = "registration";

    /**
     * Bundle key under which mViewModel is saved and restored.
     */
    private static final String VIEW_MODEL = "VIEW_MODEL";

    /**
     * Null until init runs or a saved bundle restores it; fragments read it through getViewModel.
     */
    private RegistrationViewModel mViewModel;

    @BindView(R.id.login_image_logo)
    ImageView mImageLogo;

    @BindView(R.id.registration_fragment_container)
    FrameLayout mRegistrationContainer;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Set locale of views being created
        super.attachBaseContext(FokoSession.getInstance().setLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        ButterKnife.bind(this);

        if (savedInstanceState == null) {
            // First launch only: the container gets the gradient background and the logo's
            // background is cleared.
            mRegistrationContainer.setBackground(getResources().getDrawable(R.drawable.wfs_gradient, null));
            mImageLogo.setBackground(null);

            if (NetworkController.hasActiveConnection()) {
                // Registered before the request, so an answer that comes before onResume is not lost.
                if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
                BrandingSettingsData.requestBrandingSettings();
            }
            else {
                // With no connection, only this dialog is shown, and init is not reached from
                // onCreate.
                showErrorDialogMessage(getString(R.string.error_no_connection));
            }
        } else {
            // A model restored here is replaced if init runs again and finds state saved in
            // preferences.
            mViewModel = savedInstanceState.getParcelable(VIEW_MODEL);

            // Branding was still loading when the previous instance went away: request it again.
            if (getSupportFragmentManager().findFragmentById(R.id.registration_fragment_container) == null
                    && NetworkController.hasActiveConnection()) {
                if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
                BrandingSettingsData.requestBrandingSettings();
            }
        }

        // The window neither resizes nor pans when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Back button
            onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void init() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Fragment fragment = new LoginOrganizationNameFragment();
        // This entry is named after the fragment class, not "registration". navigateToStart
        // therefore leaves it in place, and onBackPressed never pops it.
        transaction.add(R.id.registration_fragment_container, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commit();

        if (FokoSession.getInstance().isAuthenticated()) {
            navigateAfterSignup();
        }

        // State saved in preferences takes priority over any model restored from the bundle.
        String state = RegistrationViewModel.getSavedModelState(this);
        if (state != null) {
            mViewModel = RegistrationViewModel.fromSharedPrefs(state);
        }

        if (mViewModel == null) {
            mViewModel = new RegistrationViewModel();
        }
    }

    private void showErrorDialogMessage(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    private void saveViewModelState() {
        // Once the user is authenticated, the stored state is cleared instead of saved.
        if (mViewModel != null && !FokoSession.getInstance().isAuthenticated()) {
            getViewModel().saveUserState(this);
        }
        else {
            RegistrationViewModel.clearUserState(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mViewModel != null) {
            outState.putParcelable(VIEW_MODEL, mViewModel);
        }

        saveViewModelState();

        super.onSaveInstanceState(outState);
    }

    public void navigateAfterSignup() {
        navigateAfterSignup(null, null);
    }

    public void navigateAfterSignup(String email, List<OnboardingType> onboardingTypes) {
        Fragment fragment = null;

        OnboardingType onboardingType = null;
        // SIMPLE wins whenever it appears anywhere in the list; otherwise the first type is used.
        // For example, [EXISTING_USER_MAGIC_LINK, SIMPLE] gives SIMPLE, so a PasswordFragment with
        // the email is shown.
        if (onboardingTypes != null && onboardingTypes.size() > 0) {
            if (onboardingTypes.contains(OnboardingType.SIMPLE)) {
                onboardingType = OnboardingType.SIMPLE;
            } else {
                // Assume first option
                onboardingType = onboardingTypes.get(0);
            }
        }

        // An authenticated user, or a null or empty list, leaves fragment null, so no screen is
        // shown.
        if (!FokoSession.getInstance().isAuthenticated() && onboardingType != null) {
            switch (onboardingType) {
                case EXISTING_USER:
                case EXISTING_USER_NO_MAGIC_LINK:
                    fragment = PasswordFragment.newInstance(onboardingTypes);
                    break;
                case EXISTING_USER_MAGIC_LINK:
                    fragment = MagicLinkSentFragment.newInstance();
                    break;
                case SIMPLE:
                    fragment = PasswordFragment.newInstance(email, onboardingTypes);
                    break;
                default:
                    // Any onboarding type not handled above throws.
                    throw new IllegalStateException("Invalid onboarding type" + onboardingType);
            }
        }

        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.registration_fragment_container, fragment)
                    .addToBackStack(BACKSTACK_NAME)
                    .commit();
        }
    }

    public void navigateToMagicLinkView() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.registration_fragment_container, MagicLinkSentFragment.newInstance())
                .addToBackStack(BACKSTACK_NAME)
                .commit();
    }

    public void navigateToStart() {
        // Pops the back stack down to and including the "registration" entries, back to the
        // organization name screen.
        getSupportFragmentManager().popBackStack(BACKSTACK_NAME, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onBackPressed() {
        // The first entry holds the organization name screen. Popping it would empty the
        // container, so at one entry the activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        }
        else {
            finish();
        }
    }

    public void sendMagicLink(final OnboardingType onboardingType) {
        FokoAuthMagicLinkTask task = new FokoAuthMagicLinkTask();

        // Failures are posted as FokoAuthException events.
        AsyncExecutor.builder()
                .failureEventType(FokoAuthException.class)
                .build()
                .execute(task);
    }

    public RegistrationViewModel getViewModel() {
        return mViewModel;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(BrandingSettingsDidLoadEvent event) {
        // Both branding outcomes call init, so the login screen appears even when loading the
        // branding fails.
        init();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(BrandingSettingsExceptionEvent event) {
        init();
        Logger.e("Branding settings exception", event.getError());
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(NetworkErrorEvent event) {
        // Errors other than a RetrofitError are ignored here. Only services errors produce a
        // toast.
        if (!(event.getError() instanceof RetrofitError)) return;
        RetrofitError error = (RetrofitError) event.getError();
        if (ServicesErrorResponse.isServicesError(error)) {
            // The toast text includes the services error type code and the response status.
            ToastUtil.showToast(getString(R.string.error_invalid_request_data, ServicesErrorResponse.getErrorTypeCode(error), ServicesErrorResponse.getErrorResponseStatus(error)), Toast.LENGTH_LONG);
        }
    }
}
