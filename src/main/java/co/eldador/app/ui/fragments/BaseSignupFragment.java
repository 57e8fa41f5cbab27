/*
 * Subclasses call onCreateView(View) to brand their language and support buttons, and
 * showErrorMessage and clearErrorMessage to toggle one inline error view. loadSsoWebView opens the
 * SSO page in a full-screen dialog, and that dialog is the only state shared with onDestroyView,
 * which closes it. The language picker needs initPickerViewItems to run before onLanguageClick,
 * because that call fills the display names and the default selection. Sign-in results come back
 * as EventBus events on the main thread, and their failures end the loading indicator.
 */
package co.eldador.app.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.fokoud.models.ErrorResponse;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.newLayout.DispatchActivity;
import co.eldador.app.newLayout.ui.pickerView.PickerViewFragment;
import co.eldador.app.newLayout.ui.pickerView.PickerViewModel;
import co.eldador.app.tasks.FokoAuthException;
import co.eldador.app.tasks.FokoAuthLoginTask;
import co.eldador.app.tasks.FokoAuthMagicLinkTask;
import co.eldador.app.ui.activities.RegistrationActivity;
import co.eldador.app.utilities.DialogUtil;
import co.eldador.app.utilities.i18nUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Common base of the sign-up screens: the inline error message, error dialogs, the language
 * picker, the SSO web view and the sign-in task results. While resumed the fragment is registered
 * on the default EventBus, where the sign-in tasks post their results.
 */
public abstract class BaseSignupFragment extends BaseFragment {

    /**
     * Paths of the links DispatchActivity signs in with; an SSO page ends on one of them.
     */
    private static final String[] LOGIN_LINK_PATHS = {"/magic-login/", "/magic/", "/fokode/"};

    /**
     * Not every sign-up layout has the container, so the error helpers fall back to the text view
     * when it is null.
     */
    @Nullable
    @BindView(R.id.registration_error_container) View mErrorMessageContainer;

    @Nullable
    @BindView(R.id.emailregistration_txt_error) TextView mErrorMessageText;

    /**
     * Holds display names in the order of the session's ISO codes. The list is empty until
     * initPickerViewItems runs, and that call rebuilds it each time.
     */
    private List<String> mPickerViewItems = new ArrayList<>();
    /**
     * Stays null when no code matches the session language, and keeps its earlier value when a
     * later rebuild finds no match, since it is never reset.
     */
    private String mDefaultSelectedLanguage;
    /**
     * The open SSO dialog, or null; set back to null when a login link is caught or the view is
     * destroyed.
     */
    private Dialog mSsoDialog;

    /**
     * Brands the language and support buttons of the given sign-up view.
     */
    protected void onCreateView(View view) {
        // The layout may lack either button or use another view type; instanceof is false for
        // null, so such a view is just left unbranded.
        View language = view.findViewById(R.id.btn_language);
        if (language instanceof Button) {
            BrandingHelper.setButtonViewCompoundDrawable(getContext(), (Button) language, R.drawable.ic_language,
                    FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
        }
        View support = view.findViewById(R.id.btn_support);
        if (support instanceof Button) {
            BrandingHelper.setButtonViewCompoundDrawable(getContext(), (Button) support, R.drawable.ic_settings,
                    FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked first because greenrobot EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        // Unregistered before the superclass pause, so events posted while paused reach no handler
        // of this fragment.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // dismiss() runs the dismiss listener, which destroys the WebView, so the dialog and its
        // page do not outlive the view that opened them.
        if (mSsoDialog != null) {
            mSsoDialog.dismiss();
            mSsoDialog = null;
        }
        super.onDestroyView();
    }

    public RegistrationActivity getRegistrationActivity() {
        // An unchecked cast: the host must be a RegistrationActivity, or a ClassCastException is
        // thrown.
        return (RegistrationActivity) getActivity();
    }

    protected void showErrorMessage(String msg) {
        if (mErrorMessageText != null) {
            mErrorMessageText.setText(msg);
        }
        // The text goes into the text view when it exists, but the container is what becomes
        // visible when present; without a container the text view itself is shown.
        View errorView = mErrorMessageContainer != null ? mErrorMessageContainer : mErrorMessageText;
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    protected void clearErrorMessage() {
        // Uses the same fallback as showErrorMessage, so hiding always targets the view that
        // showing made visible.
        View errorView = mErrorMessageContainer != null ? mErrorMessageContainer : mErrorMessageText;
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    protected void showErrorDialogMessage(String message) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();

        // Hides the loading indicator, so the failed action stops showing progress once its error
        // is up.
        hideLoadingIndicator();
    }

    /**
     * Opens the SSO login page. When it leads to a sign-in link, the link is handed to
     * DispatchActivity, which signs in with it.
     */
    protected void loadSsoWebView(String url) {
        // A null or empty URL opens nothing and shows an error dialog typed SSO_URL_EMPTY.
        if (url == null || url.isEmpty()) {
            DialogUtil.showErrorDialog(getActivity(),
                    getString(R.string.error_services_sso_title),
                    getString(R.string.error_services_sso_message, getString(R.string.error_services_sso_url_empty)),
                    FokoTypes.AuthenticationValidationErrorType.SSO_URL_EMPTY);
            return;
        }
        // The keyboard is hidden before the full-screen dialog covers the form.
        hideKeyboard();

        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Returning false lets the WebView load every other URL itself, so redirects
                // within the SSO flow stay inside the dialog.
                if (!isLoginLink(link)) {
                    return false;
                }
                if (mSsoDialog != null) {
                    mSsoDialog.dismiss();
                    mSsoDialog = null;
                }
                // An explicit intent, so the link goes to DispatchActivity rather than a browser.
                // For example, a redirect to a URL containing "/magic/" closes the dialog and
                // starts DispatchActivity with that URI as its data.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link), getActivity(), DispatchActivity.class);
                startActivity(intent);
                // true keeps the WebView from loading the login link itself.
                return true;
            }
        });

        mSsoDialog = new Dialog(getActivity(), android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        mSsoDialog.setContentView(webView);
        // Every way the dialog closes, whether by back key, a caught login link or onDestroyView,
        // goes through dismissal and destroys the WebView.
        mSsoDialog.setOnDismissListener(dialog -> webView.destroy());
        mSsoDialog.show();
        // Loading starts only after the client that catches login links is set and the dialog is
        // showing.
        webView.loadUrl(url);
    }

    private static boolean isLoginLink(String link) {
        if (link == null) return false;
        for (String path : LOGIN_LINK_PATHS) {
            // A substring match anywhere in the URL, so a path such as "/fokode/" in a query
            // string counts as well.
            if (link.contains(path)) return true;
        }
        return false;
    }

    /* Language picker
     * ---------------------------------- */

    public void initPickerViewItems(Context context) {
        // A new list on each call, so calling again replaces earlier entries instead of appending
        // duplicates.
        mPickerViewItems = new ArrayList<>();
        List<String> userISOCodes = FokoSession.getInstance().getUserISOCodes();
        // Without codes the list stays empty and the default selection keeps whatever value it
        // had.
        if (userISOCodes == null) {
            return;
        }
        for (String userISOCode : userISOCodes) {
            if (userISOCode == null) continue;
            String displayLanguage = i18nUtil.getDisplayLanguage(i18nUtil.getLanguageCodeFromISOCode(context, userISOCode));
            mPickerViewItems.add(displayLanguage);
            // For example, with codes [en, fr] and session language fr, the second display name
            // becomes the default.
            if (userISOCode.equals(FokoSession.getInstance().getSessionLanguage())) {
                mDefaultSelectedLanguage = displayLanguage;
            }
        }
    }

    /**
     * Shows the language picker; picking a language sets the session locale and redraws the given
     * fragment.
     */
    public void onLanguageClick(Fragment fragment, Context context) {
        PickerViewModel model = new PickerViewModel();
        model.setHeaderName(getString(R.string.settings_title_language_preferences));
        model.setPickerViewItems(mPickerViewItems);
        model.setSelectedItem(mDefaultSelectedLanguage);
        // indexOf returns -1 when the default is null or not in the list, and that position is
        // passed on as is.
        model.setSelectedItemPosition(mPickerViewItems.indexOf(mDefaultSelectedLanguage));

        PickerViewFragment pickerViewFragment = new PickerViewFragment(model);
        // The picker hands back a display name, so each ISO code is converted again and compared
        // by name to find the code to apply.
        pickerViewFragment.onPickerViewItemSelectedListener(s -> {
            for (String userISOCode : FokoSession.getInstance().getUserISOCodes()) {
                if (s.equals(i18nUtil.getDisplayLanguage(i18nUtil.getLanguageCodeFromISOCode(context, userISOCode)))) {
                    // Every code whose display name equals the choice sets the locale and
                    // refreshes, so two codes that share a name are applied one after the other.
                    FokoSession.setLocale(context, userISOCode);
                    FokoApplication.refreshView(fragment, null, null);
                }
            }
        });
        // getActivity() must be non-null, so this requires the fragment to be attached.
        pickerViewFragment.show(getActivity().getSupportFragmentManager(), null);
    }

    /* Sign-in task results
     * ---------------------------------- */

    public void onEventMainThread(FokoAuthException event) {
        // Any auth exception shows the generic registration error inline, whatever its cause.
        hideLoadingIndicator();
        showErrorMessage(getString(R.string.error_registration));
    }

    public void onEventMainThread(FokoAuthLoginTask.CompleteEvent event) {
        if (event.isSuccess()) {
            hideKeyboard();
            // On success the token, user and websocket URL are handed to the application's login;
            // the loading indicator is not hidden on this path.
            FokoApplication.instance.onLogin(event.getResponse().getToken(), event.getResponse().getUser(),
                    event.getResponse().getWebsocketUrl());
        } else {
            // Failures go through onLoginError, so subclasses add their own message on top of the
            // hidden indicator.
            onLoginError(event);
        }
    }

    public void onEventMainThread(FokoAuthMagicLinkTask.CompleteEvent event) {
        hideLoadingIndicator();
        if (event.isSuccess()) {
            // On success the host RegistrationActivity switches to its magic link view.
            getRegistrationActivity().navigateToMagicLinkView();
        } else {
            ErrorResponse.Error error = event.getErrorResponse().getError();
            // The server's message is shown only when its error is marked display-forced; a
            // missing error object or an unforced one shows the generic text.
            showErrorMessage(error != null && error.isDisplayForced() ? error.getMessage() : getString(R.string.error_registration));
        }
    }

    /**
     * Subclasses show their own message after calling this.
     */
    protected void onLoginError(FokoAuthLoginTask.CompleteEvent event) {
        hideLoadingIndicator();
    }
}
