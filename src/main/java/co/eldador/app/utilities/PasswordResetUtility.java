/*
 * Drives the enabled state and colours of a password-reset screen's next button from three
 * password fields. The constructor masks the fields with AsteriskPasswordTransformationMethod and
 * attaches one shared TextWatcher. Every edit clears the shown error and re-runs
 * updateNextButtonStatus, which reads the current field texts through the PasswordResetView. The
 * old-password field is optional and is skipped when the view returns null for it. The length and
 * match checks, their error messages, and the button colour changes apply only when the view is a
 * PasswordResetFragment.
 */
package co.eldador.app.utilities;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import co.eldador.app.FokoConstants;
import co.eldador.app.R;
import co.eldador.app.transformers.AsteriskPasswordTransformationMethod;
import co.eldador.app.ui.fragments.PasswordResetFragment;
import co.eldador.app.ui.interfaces.PasswordResetView;

/**
 * Utility class for PasswordReset functionality.
 */

public class PasswordResetUtility {

    private final Context context;
    private final PasswordResetView mView;

    /**
     * context must be set before initTextViews, because its first step, changeButtonMode(false),
     * reads colours through it.
     */
    public PasswordResetUtility(PasswordResetView passwordResetActivity, Context context) {
        mView = passwordResetActivity;
        this.context = context;

        initTextViews();
    }

    private void initTextViews() {
        // Only the colours are reset here; the button's enabled flag is left as the view created
        // it until the first edit.
        changeButtonMode(false);

        if (mView.getOldPasswordView() != null) {
            mView.getOldPasswordView().addTextChangedListener(editTextWatcher);
            mView.getOldPasswordView().setTransformationMethod(new AsteriskPasswordTransformationMethod());
        }

        mView.getNewPasswordView()
                .addTextChangedListener(editTextWatcher);

        mView.getNewPasswordView().setTransformationMethod(new AsteriskPasswordTransformationMethod());

        mView.getPasswordConfirmView()
                .addTextChangedListener(editTextWatcher);
        mView.getPasswordConfirmView().setTransformationMethod(new AsteriskPasswordTransformationMethod());

    }

    /**
     * This is a field initializer, so it already exists when the constructor calls initTextViews.
     */
    TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mView.clearPasswordErrorMessage();
            updateNextButtonStatus();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Together with onTextChanged, this runs the check twice per edit on the same text.
            updateNextButtonStatus();
        }
    };

    private void updateNextButtonStatus() {
        String password = mView.getNewPasswordView().getText().toString();
        String confirmPassword = mView.getPasswordConfirmView().getText().toString();

        // The empty-field check applies only when an old-password field exists; without one, empty
        // new and confirm fields fall through to the later branches.
        if ((mView.getOldPasswordView() != null) && (mView.getOldPasswordView().getText().toString().length() == 0
                || password.length() == 0 || confirmPassword.length() == 0))
        {
            mView.getNextButton()
                    .setEnabled(false);
            changeButtonMode(false);

        } else if (mView instanceof PasswordResetFragment) {
            // The minimum length is checked before matching, so a short password shows the length
            // error even when the two fields also differ.
            if (password.length() < FokoConstants.MINIMUM_PASSWORD_TEXT_LENGTH) {
                mView.showPasswordErrorMessage(mView.getString(R.string.error_password_minimum_length),
                        mView.getNewPasswordView(),
                        mView.getNewPasswordErrorView());
                mView.getNextButton()
                        .setEnabled(false);
                changeButtonMode(false);

            } else if (!validPassword(password, confirmPassword)) {
                mView.showPasswordErrorMessage(mView.getString(R.string.error_password_do_not_match),
                        mView.getPasswordConfirmView(),
                        mView.getPasswordConfirmErrorView());
                mView.getNextButton()
                        .setEnabled(false);
                changeButtonMode(false);
            } else {
                mView.getNextButton()
                        .setEnabled(true);
                changeButtonMode(true);
            }
        } else {
            // Views other than PasswordResetFragment get no length or match check, so any edit
            // that gets past the first branch enables the button.
            mView.getNextButton()
                    .setEnabled(true);
            changeButtonMode(true);
        }
    }

    private boolean validPassword(String password, String confirmPassword) {
        return (password.equals(confirmPassword) && password.length() == confirmPassword.length());
    }

    private void changeButtonMode(boolean enable) {
        if (mView instanceof PasswordResetFragment) {
            Button button = mView.getNextButton();

            if (enable) {
                button.setBackgroundColor(context.getResources().getColor(R.color.accent));
                button.setTextColor(Color.WHITE);
            } else {
                button.setBackgroundColor(context.getResources().getColor(R.color.grey_10));
                button.setTextColor(context.getResources().getColor(R.color.accent));
            }
        }
    }
}
