/*
 * Screen where the user enters an organization name before signing in. Submitting shows a loading
 * indicator and hands the name to LoginOrganizationNameModelController, whose result comes back as
 * EventBus events handled by the two onEventMainThread methods. Success stores the name in
 * FokoSession and opens EmailRegistrationFragment; an organization-not-found error shows an inline
 * message; both paths hide the indicator. The fragment also resizes and repositions the logo after
 * the first layout and whenever the soft keyboard opens or closes. It offers a language picker
 * built from the session's ISO codes, plus a button that opens the help screen.
 */
package co.eldador.app.newLayout.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.fokoud.NetworkController;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.network.authenticate.response.ServicesErrorResponse;
import co.eldador.app.newLayout.events.NetworkErrorEvent;
import co.eldador.app.newLayout.events.NetworkSuccessEvent;
import co.eldador.app.newLayout.fkKit.FKFragment;
import co.eldador.app.newLayout.ui.pickerView.PickerViewFragment;
import co.eldador.app.newLayout.ui.pickerView.PickerViewModel;
import co.eldador.app.ui.activities.HelpActivity;
import co.eldador.app.ui.fragments.EmailRegistrationFragment;
import co.eldador.app.utilities.KeyboardUtil;
import co.eldador.app.utilities.i18nUtil;

import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import retrofit.RetrofitError;

public class LoginOrganizationNameFragment extends FKFragment {

    /**
     * Shares of the vertical space left over after the image cap that go to the logo's top margin
     * and to the form block's top margin; they add up to 1, so until the maximum-margin caps apply
     * the whole leftover is split between the two margins.
     */
    private final static double MARGIN_TOP_IMAGE_PERCENTAGE = 0.55;
    private final static double MARGIN_TOP_USERNAME_PERCENTAGE = 0.45;
    /**
     * Captured in onCreateView and reused by the click, picker and event handlers, so they hold
     * the values from the most recent view creation.
     */
    private FragmentActivity mActivity;
    /**
     * Display name of the language whose ISO code equals the session language; it stays as it was
     * (null on first use) if no code matches, which makes the picker's selected position -1.
     */
    private String mDefaultSelectedLanguage;
    /**
     * Display names, one per non-null user ISO code in session order; a picker selection is
     * matched back to its code by comparing these names.
     */
    private List<String> mPickerViewItems;
    private Context mContext;

    @BindView(R.id.email_container_without_image_layout)
    LinearLayout mEmailContainerWithoutImageLayout;
    @BindView(R.id.emailregistration_edt_email)
    EditText mOrganizationName;
    @BindView(R.id.btn_support)
    Button mSupport;
    @BindView(R.id.signup_splash)
    ImageView imgLogo;
    @BindView(R.id.registration_error_container)
    View mErrorContainer;
    @BindView(R.id.emailregistration_txt_error)
    TextView mErrorTxt;
    @BindView(R.id.login_username_text_view)
    TextView mOrganizationtext;
    @BindView(R.id.registration_terms_textView)
    TextView mTermsText;
    @BindView(R.id.email_container)
    RelativeLayout mEmailContainer;
    @BindView(R.id.registration_terms_checkbox)
    CheckBox mTermsCheckBox;
    @BindView(R.id.emailregistration_btn_submit)
    Button submitButton;
    @BindView(R.id.linearLayoutTerms)
    LinearLayout mLinearLayoutTerms;
    @BindView(R.id.btn_language)
    Button mLanguage;

    /**
     * Only posts events; results reach this fragment through the onEventMainThread handlers, not
     * as return values.
     */
    private final LoginOrganizationNameModelController mModelController = new LoginOrganizationNameModelController();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_signin_wfs, container, false);

        // Binding has to come before init and addListeners, which both use the bound views.
        ButterKnife.bind(this, view);

        mActivity = getActivity();
        mContext = getContext();

        BrandingHelper
                .setButtonViewCompoundDrawable(mContext, mLanguage, R.drawable.ic_language,
                        FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
        BrandingHelper
                .setButtonViewCompoundDrawable(mContext, mSupport, R.drawable.ic_settings,
                        FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);

        init();
        addListeners(view);

        return view;
    }

    @Override
    public void onResume() {
        // Resize mode makes the window shrink when the soft keyboard opens, so the keyboard
        // listener set up in addListeners can re-fit the logo to the smaller space.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onResume();
    }

    private void init() {

        initPickerViewItems();
        mOrganizationtext.setText(R.string.login_organization_textView);
        mOrganizationName.setHint(R.string.login_organization_hint);

        // The terms text, checkbox and their row are hidden on this step, so nothing about terms
        // affects submitting.
        mTermsText.setVisibility(View.GONE);
        mTermsCheckBox.setVisibility(View.GONE);
        mLinearLayoutTerms.setVisibility(View.GONE);

        String organizationName = FokoSession.getInstance().getOrganizationName();
        // Prefills the stored organization name (empty when there is none), and submit is enabled
        // only if that leaves the field non-empty; the TextWatcher keeps the same rule on every
        // edit.
        mOrganizationName.setText(organizationName == null ? "" : organizationName);

        submitButton.setEnabled(mOrganizationName.getText().length() > 0);
    }

    private void addListeners(View view) {

        // Re-fits the logo on each keyboard show or hide, adding the support button's full height
        // to the space when the keyboard is open. The getContext check skips events that arrive
        // while the fragment is detached, when getResources would throw.
        KeyboardVisibilityEvent.setEventListener(mActivity, isOpen -> {
            if (getContext() != null) {

                if (isOpen) {
                    adjustImageHeight(getAvailableSpaceForLogoWithKeyboardOpen(),
                            (int) getResources().getDimension(R.dimen.image_logo_minimum_height_keyboard_open));
                } else {
                    adjustImageHeight(getAvailableSpaceForLogoWithKeyboardClose(),
                            (int) getResources().getDimension(R.dimen.image_logo_minimum_height_keyboard_close));
                }
            }
        });


        mOrganizationName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides a previous error, re-applies the non-empty rule for submit and
                // resets the field's background drawable.
                clearErrorMessage();
                submitButton.setEnabled(mOrganizationName.getText().length() > 0);
                mOrganizationName.setBackground(getResources().getDrawable(R.drawable.rounded_corner_4dp_white, null));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // View heights are 0 until the first layout pass, so the initial fit waits for it; the
        // listener removes itself so later passes, including those triggered by
        // adjustImageHeight's requestLayout, don't run it again.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                adjustImageHeight(getAvailableSpaceForLogoWithKeyboardClose(),
                        (int) getResources().getDimension(R.dimen.image_logo_minimum_height_keyboard_close));
            }
        });

    }

    /**
     * Hides the loading indicator after showing the dialog; onSupportClick calls this without
     * having shown one.
     */
    private void showErrorDialogMessage(String errorMessage) {
        new AlertDialog.Builder(mContext)
                .setMessage(errorMessage)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();

        hideLoadingIndicator();
    }

    private void clearErrorMessage() {
        mErrorContainer.setVisibility(View.GONE);
    }

    @OnClick(R.id.emailregistration_btn_submit)
    public void signIn() {
        // The indicator stays up until one of the onEventMainThread handlers hides it. Submit is
        // disabled for empty text, so a tap never sends an empty name.
        showLoadingIndicator();
        mModelController.checkOrganizationName(mOrganizationName.getText().toString());
    }

    @OnClick(R.id.login_img_bkg)
    public void onBackgroundClick() {
        KeyboardUtil.hide(getView());
    }

    /**
     * EventBus calls onEventMainThread handlers on the main thread for a posted
     * NetworkSuccessEvent. The name is read from the field now, not when submit was tapped, and
     * saved to the session before navigating.
     */
    public void onEventMainThread(NetworkSuccessEvent event) {
        FokoSession.getInstance().setOrganizationName(mOrganizationName.getText().toString());
        EmailRegistrationFragment emailRegistrationFragment = EmailRegistrationFragment.newInstance();

        FragmentActivity fragmentActivity = mActivity;

        // Using add rather than replace keeps this fragment underneath EmailRegistrationFragment,
        // and the back-stack entry lets Back return to it; with a null activity navigation is
        // skipped but the indicator is still hidden.
        if (fragmentActivity != null) {
            fragmentActivity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.registration_fragment_container, emailRegistrationFragment)
                    .addToBackStack(emailRegistrationFragment.getClass().getName())
                    .commit();
        }

        hideLoadingIndicator();
    }

    public void onEventMainThread(NetworkErrorEvent event) {
        // Only RetrofitError bodies are parsed. The first key from the errors map's iterator
        // chooses the message, and only ORGANIZATION_NOT_FOUND has one. Example: errors
        // {ORGANIZATION_NOT_FOUND: ...} shows the not-found text inline; any other code, an empty
        // map or a non-Retrofit error leaves the error container unchanged and only hides the
        // indicator.
        if (event.getError() instanceof RetrofitError) {

            ServicesErrorResponse errorResponse =
                    ServicesErrorResponse.buildFromError((RetrofitError) event.getError());

            String errorMessage = null;

            if (errorResponse != null && errorResponse.getErrors() != null &&
                    errorResponse.getErrors().size() > 0) {
                String firstErrorCode =
                        errorResponse.getErrors().keySet().iterator().next();

                if ("ORGANIZATION_NOT_FOUND".equals(firstErrorCode)) {
                    errorMessage = getResources().getString(R.string.login_organization_not_found_error);
                }

                if (errorMessage != null) {
                    mErrorTxt.setText(errorMessage);
                    mErrorContainer.setVisibility(View.VISIBLE);
                }
            }
        }

        hideLoadingIndicator();
    }

    @OnClick(R.id.btn_support)
    public void onSupportClick() {
        // With no active connection the help screen isn't opened; a dialog explains why and the
        // method returns early.
        if (!NetworkController.hasActiveConnection()) {
            showErrorDialogMessage(getString(R.string.error_no_connection));
            return;
        }

        clearErrorMessage();

        Intent helpActivityIntent = new Intent(mActivity, HelpActivity.class);
        mActivity.startActivity(helpActivityIntent);
        mActivity.overridePendingTransition(R.anim.abc_fade_in,
                R.anim.abc_fade_out);
    }

    @OnClick(R.id.btn_language)
    public void onLanguageClick() {
        // Builds the picker with the current session language preselected.
        PickerViewModel model = getPickerViewModel(
                getString(R.string.settings_title_language_preferences),
                mPickerViewItems,
                mDefaultSelectedLanguage);

        PickerViewFragment pickerViewFragment = new PickerViewFragment(model);
        // The picker returns a display name, so each user ISO code's display name is recomputed
        // and compared with it; on a match the locale is set and the view refreshed. Every code
        // whose name matches is applied in turn.
        pickerViewFragment.onPickerViewItemSelectedListener(s -> {

            List<String> userISOCodes = FokoSession.getInstance().getUserISOCodes();

            for (String userISOCode : userISOCodes) {
                if (s.equals(i18nUtil.getDisplayLanguage(i18nUtil.getLanguageCodeFromISOCode(mContext, userISOCode)))) {
                    FokoSession.getInstance();
                    FokoSession.setLocale(mContext, userISOCode);
                    FokoApplication.refreshView(this, null, null);
                }
            }
        });
        pickerViewFragment.show(mActivity.getSupportFragmentManager(), null);
    }

    private PickerViewModel getPickerViewModel(String title, List<String> items,
            String selectedItem) {
        PickerViewModel model = new PickerViewModel();
        model.setHeaderName(title);
        model.setPickerViewItems(items);
        model.setSelectedItem(selectedItem);
        // indexOf gives -1 when selectedItem is null or not in the list. Example: items [English,
        // Deutsch] with Deutsch selected gives position 1.
        int selectedItemIndex = items.indexOf(selectedItem);
        model.setSelectedItemPosition(selectedItemIndex);

        return model;
    }

    //!------PickerViewUtil--------
    public void initPickerViewItems() {
        // A fresh list is created on each init, so a repeated onCreateView doesn't duplicate
        // entries; the default language is worked out independently of the list.
        mPickerViewItems = new ArrayList<>();
        setDefaultSelectedLanguage();
        addPickerViewItems();
    }

    private void setDefaultSelectedLanguage() {
        List<String> userISOCodes = FokoSession.getInstance().getUserISOCodes();

        // Checks every code and keeps the display name of the last one equal to the session
        // language; if none matches, mDefaultSelectedLanguage keeps its previous value.
        for (int i = 0; i < userISOCodes.size(); i++) {
            String ISOCode = FokoSession.getInstance().getUserISOCodes().get(i);

            if (ISOCode.equals(FokoSession.getInstance().getSessionLanguage())) {
                String userISOCode = userISOCodes.get(i);
                String languageCode = i18nUtil.getLanguageCodeFromISOCode(mContext, userISOCode);
                mDefaultSelectedLanguage = i18nUtil.getDisplayLanguage(languageCode);
            }
        }
    }

    private void addPickerViewItems() {
        List<String> userISOCodes = FokoSession.getInstance().getUserISOCodes();

        // A null code list leaves the picker empty and null entries are skipped; duplicate display
        // names are kept in order.
        if (userISOCodes != null) {
            for (String userISOCode : userISOCodes) {
                if (userISOCode != null) {
                    String languageCode = i18nUtil.getLanguageCodeFromISOCode(mContext, userISOCode);
                    mPickerViewItems.add(i18nUtil.getDisplayLanguage(languageCode));
                }
            }
        }
    }

    /*
     ** This method tries to keep the logo and the username at 55% and 45% of total available space
     ** (respectively). When one of them reaches its maximum margin, they stop moving.
     */
    private void adjustImageHeight(int layoutHeight, int imageMaximumHeight) {
        // Both margins start at their minimums and only grow when the layout is taller than the
        // image cap. Example: layoutHeight 1000 and cap 400 leave 600, so the logo margin is
        // min(max, 330) and the form margin min(max, 270). With layoutHeight 300 and cap 400 the
        // minimum margins stay in place.
        int usernameTopMargin = (int) getResources().getDimension(R.dimen.username_minimum_top_margin);
        int logoTopMargin = (int) getResources().getDimension(R.dimen.image_logo_minimum_top_margin);

        if (layoutHeight > imageMaximumHeight) {
            int availableSpaceForMarginsAndImage = layoutHeight - imageMaximumHeight;

            logoTopMargin = Math.min((int) getResources().getDimension(R.dimen.image_logo_maximum_top_margin),
                    (int) (MARGIN_TOP_IMAGE_PERCENTAGE * availableSpaceForMarginsAndImage));
            usernameTopMargin = Math.min((int) getResources().getDimension(R.dimen.username_maximum_top_margin),
                    (int) (availableSpaceForMarginsAndImage * MARGIN_TOP_USERNAME_PERCENTAGE));
        }

        // The image gets what the two margins leave, but never more than the cap. Example: 1000
        // minus 270 minus 330 is 400, so the height is min(400, 400) = 400. When the maximum
        // margins hold the margins below their shares, the spare space still doesn't raise the
        // image above the cap.
        imgLogo.getLayoutParams().height = Math.min(imageMaximumHeight, layoutHeight - usernameTopMargin - logoTopMargin);
        ((ViewGroup.MarginLayoutParams) mEmailContainerWithoutImageLayout.getLayoutParams()).topMargin = usernameTopMargin;
        ((ViewGroup.MarginLayoutParams) imgLogo.getLayoutParams()).topMargin = logoTopMargin;
        // The LayoutParams were changed in place, so requestLayout is needed for the new height
        // and margins to take effect.
        imgLogo.requestLayout();
    }

    //!--------I have to get this values from the views in order to compute the correct size of the loginImage------
    private int getAvailableSpaceForLogoWithKeyboardOpen() {
        // The keyboard-open space is the keyboard-closed space plus the support button's height,
        // margins and padding.
        return getAvailableSpaceForLogoWithKeyboardClose() + getCompleteHeight(mSupport);
    }

    private int getAvailableSpaceForLogoWithKeyboardClose() {
        // The logo gets whatever part of the email container the form block, with its margins and
        // padding, doesn't use. It reads current view heights, so the result is only meaningful
        // after layout.
        return mEmailContainer.getHeight() - getCompleteHeight(mEmailContainerWithoutImageLayout);
    }

    private int getCompleteHeight(View view) {
        // Requires the view's LayoutParams to be MarginLayoutParams; otherwise this cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        return view.getHeight() + params.topMargin + params.bottomMargin + view.getPaddingTop() + view.getPaddingBottom();
    }
}
