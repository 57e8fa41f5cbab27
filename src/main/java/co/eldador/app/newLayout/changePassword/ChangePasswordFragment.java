/*
 * Lets a signed-in user change their password. The fragment inflates the form, binds its views and
 * sets up the toolbar, then hands the fields to PasswordResetUtility through the PasswordResetView
 * getters. On submit it checks the connection, the new password's length and that both new entries
 * match, then sends the current and new password through UserNetworkController. A success stamps
 * the current user's password-set time, shows a toast and goes back. A failure is mapped from the
 * error body onto one field's red border and error text, and each shown error also disables the
 * submit button, which nothing in this class enables again.
 */
package co.eldador.app.newLayout.changePassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoConstants;
import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.dao.User;
import co.eldador.app.fokoud.NetworkController;
import co.eldador.app.fokoud.models.ErrorResponse;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.authenticate.response.ServicesErrorResponse;
import co.eldador.app.network.user.UserNetworkController;
import co.eldador.app.newLayout.fkKit.FKFragment;
import co.eldador.app.ui.interfaces.PasswordResetView;
import co.eldador.app.utilities.DialogUtil;
import co.eldador.app.utilities.KeyboardUtil;
import co.eldador.app.utilities.PasswordResetUtility;
import co.eldador.app.utilities.ToastUtil;

import java.util.Date;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChangePasswordFragment extends FKFragment implements PasswordResetView {
    @BindView(R.id.actionbar_title)
    TextView mActionbarTitle;
    @BindView(R.id.current_password)
    EditText mCurrentPasswordEditText;
    @BindView(R.id.current_password_error)
    TextView mCurrentPasswordError;
    @BindView(R.id.new_password)
    EditText mNewPasswordEditText;
    @BindView(R.id.new_password_error)
    TextView mNewPasswordError;
    @BindView(R.id.activity_toolbar)
    Toolbar mActivityToolbar;
    @BindView(R.id.change_password_submit)
    Button mSubmitButton;
    @BindView(R.id.new_password_again_error)
    TextView mNewPasswordAgainError;
    @BindView(R.id.new_password_again)
    EditText mNewPasswordAgainEditText;

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_change_password, container, false);
        // Binding has to come before init, because init writes to mActionbarTitle and gives the
        // bound views to PasswordResetUtility.
        ButterKnife.bind(this, root);
        init();
        return root;
    }

    /**
     * Installs the bound toolbar as the activity's action bar, with a custom view and an up arrow.
     * The cast assumes the host is an AppCompatActivity. When the fragment has no activity, the
     * toolbar setup is skipped but PasswordResetUtility is still created.
     */
    private void init() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(mActivityToolbar);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setCustomView(R.layout.custom_action_bar);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            mActionbarTitle.setText(getString(R.string.change_password));
        }
        // init the Password Reset Utility with the custom views
        new PasswordResetUtility(this, getActivity());
    }

    /**
     * The checks run in order and stop at the first failure. With no network a dialog is shown; a
     * trimmed new password shorter than FokoConstants.MINIMUM_PASSWORD_TEXT_LENGTH marks the new
     * field; mismatching entries mark the confirm field. Length is measured on trimmed text, but
     * the match compares the raw text, so "abc " and "abc" count as different.
     */
    @OnClick(R.id.change_password_submit)
    public void onSubmitClick() {
        if (!NetworkController.hasActiveConnection()) {
            KeyboardUtil.hide(getView());
            DialogUtil.showErrorDialog(getActivity(), getString
                            (R.string.alert_dialog_title),
                    getString(R.string.error_no_connection),
                    FokoTypes.AuthenticationValidationErrorType.NETWORK_ALERT);
            return;
        } else if (
                mNewPasswordEditText.getText().toString().trim
                        ().length() < FokoConstants.MINIMUM_PASSWORD_TEXT_LENGTH) {
            showPasswordErrorMessage(getString(R.string.error_password_minimum_length), mNewPasswordEditText, mNewPasswordError);
            return;
        } else if (!mNewPasswordEditText.getText().toString().equals(mNewPasswordAgainEditText.getText().toString())) {
            showPasswordErrorMessage(getString(R.string.error_password_do_not_match), mNewPasswordAgainEditText, mNewPasswordAgainError);
            return;
        } else {
            // clear the password error messages if everything is proper
            clearPasswordErrorMessage();
        }

        submitPassword();
    }

    /**
     * Hides the keyboard and shows the loader before the request. It then sends the current and
     * new passwords untrimmed. The completion's callbacks lead to showSuccessMessage or
     * passwordChangeFailed.
     */
    private void submitPassword() {
        KeyboardUtil.hide(getView());
        showLoadingIndicator();
        UserNetworkController.changePassword
                (mCurrentPasswordEditText
                                .getText()
                                .toString(),
                        mNewPasswordEditText.getText().toString(),
                        new NetworkCompletion<Void>
                                (getActivity()) {
                            @Override
                            protected void handleSuccess(final Void status) {
                                // The local user record gets the current time as its password-set
                                // value and is written back through the content resolver. The flag
                                // passed to update is true only when FokoSession reports both the
                                // user and the community as migrated.
                                User currentUser = User.getCurrentUser(FokoApplication.getCR());
                                if (currentUser != null) {
                                    currentUser.setPasswordLastSetAt(new Date().toString());
                                    currentUser.update(FokoApplication.getContext().getContentResolver(), FokoSession.getInstance().isUserMigrated() && FokoSession.getInstance().isCommunityMigrated());
                                    showSuccessMessage();
                                }
                            }

                            @Override
                            protected void handleError(final Throwable error) {
                                // Only a RetrofitError is passed on, since passwordChangeFailed
                                // reads its HTTP response and body.
                                if (error instanceof RetrofitError) {
                                    passwordChangeFailed((RetrofitError) error);
                                }
                            }
                        });
    }

    /**
     * Hides the loader, shows the success toast and leaves the screen through the activity's back
     * handling.
     */
    private void showSuccessMessage() {
        // Nothing to show or leave when the user has already left the screen.
        if (getActivity() == null) return;

        hideLoadingIndicator();
        ToastUtil.showToast(getString(R.string.success_password_change), Toast.LENGTH_SHORT);
        getActivity().onBackPressed();
    }

    /**
     * Both error shapes are parsed from the same error. ErrorResponse is used for a missing
     * response or any status other than 409; ServicesErrorResponse is used for HTTP 409. Each
     * recognised code picks which field shows which message.
     */
    private void passwordChangeFailed(RetrofitError error) {
        if (getActivity() == null) return;

        hideLoadingIndicator();
        KeyboardUtil.hide(getView());
        ErrorResponse errorResponse = ErrorResponse.buildFromError(error);
        ServicesErrorResponse servicesErrorResponse = ServicesErrorResponse.buildFromError(error);

        Response response = error.getResponse();

        // Example: status 400 with code INVALID_PASSWORD marks the new-password field as weak,
        // while status 409 skips this whole block. Unknown codes here show the server's message,
        // or a generic text if it has none, on the current-password field.
        if (response == null || error.getResponse().getStatus() != 409) {
            // With no parsable body, hiding the loader and the keyboard is all the user sees.
            if (errorResponse == null) {
                return;
            } else if (errorResponse.getError() == null) {
                showPasswordErrorMessage(getString(R.string.error_password_change), mCurrentPasswordEditText, mCurrentPasswordError);
                return;
            } else {
                switch (errorResponse.getError().getCode()) {
                    case "WRONG_CURRENT_PASSWORD":
                        showPasswordErrorMessage(getString(R.string.error_password_incorrect), mCurrentPasswordEditText, mCurrentPasswordError);
                        return;
                    case "INVALID_PASSWORD":
                        showPasswordErrorMessage(getString(R.string.error_password_weak), mNewPasswordEditText, mNewPasswordError);
                        return;
                    case "PASSWORD_SAME_AS_CURRENT":
                    case "PASSWORD_PREVIOUSLY_USED":
                        showPasswordErrorMessage
                                (getString(R.string.error_password_repeating),
                                        mNewPasswordEditText, mNewPasswordError);
                        return;
                    default:
                        String errorMessage = errorResponse.getError().getMessage();

                        if (errorMessage != null) {
                            showPasswordErrorMessage(
                                    errorMessage,
                                    mCurrentPasswordEditText, mCurrentPasswordError
                            );
                        } else {
                            showPasswordErrorMessage(getString(R.string.error_password_change), mCurrentPasswordEditText, mCurrentPasswordError);
                        }

                        return;
                }
            }

        } else if (servicesErrorResponse == null || servicesErrorResponse
                .getErrors() == null || servicesErrorResponse.getErrors().size() <= 0) {
            // A 409 with no error entries shows no message.
            return;
        }

        // Only the first key of the errors map is used, so which key wins when several are present
        // depends on the map's iteration order. An unknown key is shown as the message itself; for
        // example, a key SOME_CODE appears word for word under the new-password field.
        String key = servicesErrorResponse.getErrors().keySet().iterator().next();
        switch (key) {
            case "WRONG_CURRENT_PASSWORD":
                showPasswordErrorMessage(getString(R.string.error_password_incorrect), mCurrentPasswordEditText, mCurrentPasswordError);
                break;
            case "WEAK_PASSWORD":
                showPasswordErrorMessage(getString(R.string.error_password_weak), mNewPasswordEditText, mNewPasswordError);
                break;
            case "PASSWORD_PREVIOUSLY_USED":
                showPasswordErrorMessage
                        (getString(R.string.error_password_repeating),
                                mNewPasswordEditText, mNewPasswordError);
                break;
            default:
                showPasswordErrorMessage(key, mNewPasswordEditText, mNewPasswordError);
        }
    }


    /**
     * Restores the default background on all three inputs, then hides and empties every error
     * label. It does not change the submit button's enabled state.
     */
    @Override
    public void clearPasswordErrorMessage() {
        // clear the views
        mCurrentPasswordEditText.setBackground(getResources().getDrawable(R.drawable.edit_text_background));
        mNewPasswordEditText.setBackground(getResources().getDrawable(R.drawable.edit_text_background));
        mNewPasswordAgainEditText.setBackground(getResources().getDrawable(R.drawable.edit_text_background));

        mCurrentPasswordError.setVisibility(View.GONE);
        mNewPasswordError.setVisibility(View.GONE);
        mNewPasswordAgainError.setVisibility(View.GONE);

        mCurrentPasswordError.setText("");
        mNewPasswordError.setText("");
        mNewPasswordAgainError.setText("");
    }

    /**
     * Marks one input with a red rounded border, shows the message in its error label and disables
     * submit. Errors on the other fields are left as they are, so more than one can be visible at
     * once.
     */
    @Override
    public void showPasswordErrorMessage(String message, EditText passwordEditText, TextView passwordErrorText) {
        passwordEditText.setBackground(getResources().getDrawable(R.drawable.border_rounded_16dp_red));
        passwordErrorText.setVisibility(View.VISIBLE);
        passwordErrorText.setText(message);
        mSubmitButton.setEnabled(false);
    }

    /**
     * The getters hand the bound views to PasswordResetUtility. After unbind they return null.
     */
    @Override
    public EditText getOldPasswordView() {
        return mCurrentPasswordEditText;
    }

    @Override
    public EditText getNewPasswordView() {
        return mNewPasswordEditText;
    }

    @Override
    public EditText getPasswordConfirmView() {
        return mNewPasswordAgainEditText;
    }

    @Override
    public TextView getOldPasswordErrorView() {
        return mCurrentPasswordError;
    }

    @Override
    public TextView getNewPasswordErrorView() {
        return mNewPasswordError;
    }

    @Override
    public TextView getPasswordConfirmErrorView() {
        return mNewPasswordAgainError;
    }

    @Override
    public Button getNextButton() {
        return mSubmitButton;
    }

}
