/*
 * Exposes the password reset screen's old, new and confirm password fields, each with its error
 * label, plus the next button and string resource lookup, along with calls to show an error for a
 * given field and label pair or to clear errors.
 */
package co.eldador.app.ui.interfaces;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public interface PasswordResetView {

    void showPasswordErrorMessage(final String message, final EditText passwordField, final TextView passwordErrorField);

    void clearPasswordErrorMessage();

    Button getNextButton();

    EditText getOldPasswordView();

    TextView getOldPasswordErrorView();

    EditText getNewPasswordView();

    TextView getNewPasswordErrorView();

    EditText getPasswordConfirmView();

    TextView getPasswordConfirmErrorView();

    String getString(int resId);
}
