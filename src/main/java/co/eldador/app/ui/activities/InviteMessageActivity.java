package co.eldador.app.ui.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.fokoud.models.Invitation;
import co.eldador.app.tasks.ChannelInvitationTask;
import co.eldador.app.tasks.CommunityInvitationTask;
import co.eldador.app.tasks.GenericTask;
import co.eldador.app.tasks.InvitationTask;
import co.eldador.app.utilities.KeyboardUtil;
import co.eldador.app.utilities.ToastUtil;
import co.eldador.app.utilities.ValidationUtil;

import de.greenrobot.event.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Invites people by e-mail: addresses typed one after another (separated by spaces, commas,
 * semicolons or new lines) are sent as invitations to the current community, or with "isChannel"
 * to the current channel. Closes with RESULT_OK once the server took them.
 */
public class InviteMessageActivity extends FokoActionBarActivity {

    @BindView(R.id.activity_toolbar)
    Toolbar toolbar;

    private EditText mEmailsEditText;

    /**
     * Failure of the invitation request, from here or from the contact invitation.
     */
    public static class InvitationExceptionEvent extends GenericTask.ExceptionEvent {
        public InvitationExceptionEvent(Throwable throwable) {
            super(throwable);
        }
    }

    /**
     * The task sending e-mail invitations to the current channel (isChannel) or community. Its
     * success arrives as InvitationTask.InvitationCompleteEvent, its failure as
     * InvitationExceptionEvent.
     */
    public static void sendEmailInvitations(List<String> emails, boolean isChannel) {
        List<Invitation> invitations = new ArrayList<>();
        InvitationTask task;
        if (isChannel) {
            for (String email : emails) {
                invitations.add(Invitation.buildContactInviteToChannel(email));
            }
            task = new ChannelInvitationTask(FokoSession.getInstance().getCurrentChannelId(), invitations);
        } else {
            for (String email : emails) {
                invitations.add(Invitation.buildContactInvite(email, Invitation.CAUSE_EXISTING_COMMUNITY));
            }
            task = new CommunityInvitationTask(FokoSession.getInstance().getCurrentCommunityId(), invitations);
        }
        AsyncExecutor.builder()
                .failureEventType(InvitationExceptionEvent.class)
                .build()
                .execute(task);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_message);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.invite_people);

        mEmailsEditText = findViewById(R.id.invite_message_emails);
        mEmailsEditText.setHint(R.string.help_enter_email_address);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem sendItem = menu.add(getString(R.string.send));
        sendItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        sendItem.setOnMenuItemClickListener(item -> {
            sendInvitations();
            return true;
        });
        return super.onCreateOptionsMenu(menu);
    }

    private void sendInvitations() {
        List<String> emails = new ArrayList<>();
        for (String email : mEmailsEditText.getText().toString().split("[\\s,;]+")) {
            if (email.isEmpty()) {
                continue;
            }
            // One wrong address stops the whole send, so nobody is invited twice on a retry.
            if (!ValidationUtil.isValidEmail(email)) {
                mEmailsEditText.setError(getString(R.string.error_email_invalid));
                return;
            }
            emails.add(email);
        }
        if (emails.isEmpty()) {
            mEmailsEditText.setError(getString(R.string.help_enter_email_address));
            return;
        }

        KeyboardUtil.hide(mEmailsEditText);
        showLoadingIndicator();
        sendEmailInvitations(emails, getIntent().getBooleanExtra("isChannel", false));
    }

    public void onEventMainThread(InvitationTask.InvitationCompleteEvent event) {
        hideLoadingIndicator();
        ToastUtil.showToast(getString(R.string.invitations_sent), Toast.LENGTH_LONG);
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    public void onEventMainThread(InvitationExceptionEvent event) {
        hideLoadingIndicator();
        ToastUtil.showToast(getString(R.string.error_generic), Toast.LENGTH_LONG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
