/*
 * Shows a help form where the user types a question and an email address and sends both to a
 * server on a background thread. The fragment acts as the text watcher for both fields, so the
 * Send button is enabled only while the email is non-blank and the question has at least eight
 * characters. A diagnostic line made from session, connection and device data is shown on screen.
 * The same line is sent with each question, and a long press on it appends user details to the
 * question. Opening the FAQ and closing the screen both take one path when the host is
 * MainActivity and another path otherwise.
 */
package co.eldador.app.newLayout.moreView.help;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchLegalDocFragmentCommand;
import co.eldador.app.dao.Notifier;
import co.eldador.app.dao.User;
import co.eldador.app.fokoud.models.Question;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.newLayout.MainActivity;
import co.eldador.app.newLayout.fkKit.FKFragment;
import co.eldador.app.newLayout.moreView.legal.LegalDocFragment;
import co.eldador.app.tasks.CreateQuestionTask;
import co.eldador.app.utilities.KeyboardUtil;
import co.eldador.app.utilities.ToastUtil;
import co.eldador.app.utilities.ValidationUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Purpose : HelpFragment is responsible for showing help options
 */

public class HelpFragment extends FKFragment implements TextWatcher {

    /**
     * Counted in raw characters, spaces included: a 7-character question keeps Send disabled, and
     * an 8-character one such as "help me!" enables it.
     */
    private static final int MINIMUM_CHARACTERS_REQUIRED_FOR_QUESTION = 8;

    /**
     * The bound fields are set by HelpFragment_ViewBinding during ButterKnife.bind and are set
     * back to null in unbind, so they are only valid between those two calls.
     */
    @BindView(R.id.activity_toolbar)
    Toolbar mActivityToolbar;
    @BindView(R.id.actionbar_title)
    TextView mActionBarTitle;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.help_question)
    EditText mHelpQuestion;
    @BindView(R.id.help_email_address)
    EditText mEmailAddress;
    @BindView(R.id.button_save)
    Button mSave;
    @BindView(R.id.help_version)
    TextView mVersionView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen before init, because init reads every bound view; setHasOptionsMenu
        // is what makes onPrepareOptionsMenu run for this fragment.
        View v = inflater.inflate(R.layout.fragment_help, container, false);
        ButterKnife.bind(this, v);
        setHasOptionsMenu(true);
        init();
        return v;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The host menu may not contain a search action, so the item is hidden only when it is
        // found.
        MenuItem item = menu.findItem(R.id.action_search);
        if(item!=null) {
            item.setVisible(false);
        }
    }

    /**
     * Toolbar, title and branding are applied only when the fragment is attached to an activity;
     * the listeners, version text and email prefill are applied either way.
     */
    private void init() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if(activity != null) {
            activity.setSupportActionBar(mActivityToolbar);
            mActionBarTitle.setText(getString(R.string.help));
            mSave.setVisibility(View.VISIBLE);
            mSave.setText(getString(R.string.send));
            BrandingHelper.setViewBackground(getContext(),mBack,R.drawable.ic_close, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
            // ADJUST_PAN pans the window to keep the focused field above the keyboard instead of
            // resizing the layout.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // Both fields share one watcher, so an edit in either one re-evaluates the Send button.
        // The watchers are registered before the email prefill below, so that setText also
        // triggers the check.
        mEmailAddress.addTextChangedListener(this);
        mHelpQuestion.addTextChangedListener(this);
        mVersionView.setText(getVersionText());

        // A session with no email leaves the field empty, which keeps Send disabled until the user
        // types an address.
        if (FokoSession.getInstance().getCurrentUserEmail() == null) {
            mEmailAddress.setText("");
        } else {
            mEmailAddress.setText(FokoSession.getInstance().getCurrentUserEmail());
        }
    }

    /**
     * Fills R.string.version_text with eleven arguments in a fixed order: the app name, five
     * literal build fields, the OS release, manufacturer and model, and then the migration and
     * WebSocket status. Each call reads the current status, so the text sent with a question can
     * differ from the text shown on screen.
     */
    @NonNull
    public String getVersionText() {

        String migrationText = getResources().getString(FokoSession.getInstance().isUserMigrated() ? R.string.migrated : R.string.non_migrated);
        String connectionText = getResources().getString(FokoApplication.instance.isWebSocketConnected() ? R.string.connected : R.string.disconnected);

        return String.format(getString(R.string.version_text),
                getString(R.string.build_app_name),
                "5.8.2",
                "20597-abf3323+9",
                "com.workforcesoftware.wfx",
                "release",
                "wfs",
                Build.VERSION.RELEASE,
                Build.MANUFACTURER,
                Build.MODEL,
                migrationText,
                connectionText);
    }

    @OnLongClick(R.id.help_version)
    public boolean onVersionLongClick() {

        // Stays empty for an unauthenticated session. In that case a non-empty question only gets
        // a trailing space, and an empty one stays empty.
        String userData = "";

        if(FokoSession.getInstance().isAuthenticated()) {
            // The user id is looked up through the content resolver, and a null result selects the
            // "not in local db" string.
            String userIsInDb = getString(User.getUserWithId(FokoSession.getInstance().getCurrentUserId(), getActivity().getContentResolver()) == null ? R.string.user_not_in_local_db : R.string.user_in_local_db);
            userData = String.format(getString(R.string.user_info), FokoSession.getInstance().getCurrentUserId(),
                    FokoSession.getInstance().getCurrentUser().getEmailsAsString(),
                    userIsInDb);
        }

        //appending formatted string to edit text about user
        mHelpQuestion.setText(mHelpQuestion.getText().length() > 0 ? mHelpQuestion.getText() + getContext().getResources().getString(R.string.space) + userData : userData);

        // Returning true consumes the long press, so no other click handling runs for it.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides any indicator still showing from a send that is in progress when the screen is
        // left.
        hideLoadingIndicator();
    }

    @OnClick(R.id.back)
    public void onClickBack() {
        // The keyboard is hidden before closing so it does not stay open over the screen that
        // appears next.
        KeyboardUtil.hide(getView());
        finish();
    }

    @OnClick(R.id.button_save)
    public void onSendButtonClick() {
        // The email is checked here, not in the text watcher: a blank email or one that fails
        // isValidEmail shows a toast and stops the send.
        String email = mEmailAddress.getText().toString();
        if(email == null || email.trim().isEmpty()) {
            ToastUtil.showToast(getString(R.string.help_enter_email_address), Toast.LENGTH_SHORT);
            return;
        } else if(!ValidationUtil.isValidEmail(email)) {
            ToastUtil.showToast(getString(R.string.help_enter_valid_email_address), Toast.LENGTH_SHORT);
            return;
        }
        // The question text is sent as typed. Its minimum length is enforced only through the Send
        // button's enabled state.
        Question question = new Question("com.workforcesoftware.wfx", email, getString(R.string.help_subject_of_server_call), mHelpQuestion.getText().toString(),getVersionText());
        showLoadingIndicator();
        // A new single-thread executor is made for each send. shutdown right after execute lets
        // the queued task finish before the thread ends.
        ExecutorService executorService = Executors.newSingleThreadExecutor();

        executorService.execute(new CreateQuestionTask(question, new Notifier() {
            @Override
            public void notifySuccess(Object o) {
                // Both callbacks may arrive on the worker thread, so they return early if the
                // fragment is detached and move to the UI thread before touching views.
                if (getActivity() == null) return;

                getActivity().runOnUiThread(() -> {
                    hideLoadingIndicator();
                    ToastUtil.showToast(getString(R.string.help_success_sending_message), Toast.LENGTH_LONG);
                    finish();
                });
            }

            @Override
            public void notifyError(Object e) {
                if (getActivity() == null) return;

                getActivity().runOnUiThread(() -> {
                    hideLoadingIndicator();
                    ToastUtil.showToast(getString(R.string.help_error_sending_message), Toast.LENGTH_SHORT);
                });
            }
        }, getActivity()));
        executorService.shutdown();
    }

    @OnClick(R.id.help_faq)
    public void onFAQClick() {
        // Inside MainActivity the FAQ opens through the command invoker. Elsewhere a
        // LegalDocFragment is added to the modal container, with the URL passed through its
        // constructor.
        if(getActivity() instanceof MainActivity) {
            Invoker.storeAndExecute(new LaunchLegalDocFragmentCommand(getActivity(), getString(R.string.faq_url)));
        } else {
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.modal_container, new LegalDocFragment(getString(R.string.faq_url))).commit();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Needed to implement an interface.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mSave.setEnabled(!(mEmailAddress.getText() == null || mEmailAddress.getText().toString().trim().isEmpty())
                && mHelpQuestion.getText().length() >= MINIMUM_CHARACTERS_REQUIRED_FOR_QUESTION);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Needed to implement an interface.
    }

    /**
     * Inside MainActivity the back stack is popped right away so this fragment is removed; any
     * other host activity is finished as a whole.
     */
    private void finish() {
        if(getActivity() instanceof MainActivity) {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        } else {
            getActivity().finish();
        }
    }
}
