/*
 * Shows one project, or a direct message feed opened from it, in a single content area. When the
 * intent carries a "projectId" extra, onCreate registers on the EventBus and shows a loading
 * indicator. It then starts two background jobs: ProjectSyncTask, and a REST call that marks the
 * task or the project as read. The sync result arrives as ProjectSyncedEvent, which stores
 * mProject and installs a ProjectFragment through setState. ShowDirectMessageEvent swaps in a
 * direct message feed, first creating the channel with NewDirectMessageTask when none is stored
 * locally. setState, onBackPressed and the event handlers share mState and mFragment, and back
 * from the feed returns to the project.
 */
package co.eldador.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.project.ProjectSyncAssigneesCommand;
import co.eldador.app.dao.Channel;
import co.eldador.app.dao.Project;
import co.eldador.app.events.ui.ShowDirectMessageEvent;
import co.eldador.app.fokoud.ProjectService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.helpers.PhotoEditor;
import co.eldador.app.tasks.NewDirectMessageTask;
import co.eldador.app.tasks.ProjectSyncTask;
import co.eldador.app.ui.fragments.DirectMessageFeedFragment;
import co.eldador.app.ui.fragments.ProjectFragment;
import co.eldador.app.utilities.Logger;
import co.eldador.app.utilities.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

public class ProjectActivity extends FokoActionBarActivity {
    private final static String TAG = "ProjectActivity";
    /**
     * Set only by the sync event; onBackPressed uses it to leave the direct message view and
     * rebuild the project screen.
     */
    private Project mProject;
    /**
     * The fragment currently in R.id.activity_content_layout. setState replaces it, or reuses it
     * when it is already a ProjectFragment.
     */
    private Fragment mFragment;
    /**
     * Null until the first setState call. onBackPressed treats null like DM_VIEW, so it either
     * shows mProject or finishes.
     */
    private State mState;

    @BindView(R.id.activity_toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_toolbar_content);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        // Without this extra no sync or read marking starts, though onResume still registers for
        // events.
        if (getIntent().hasExtra("projectId")) {
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setHomeAsUpIndicator(R.drawable.ic_nav_back_black);
                ab.setTitle(getString(R.string.loading__));
            }

            // Registration must happen before the sync starts so the ProjectSyncedEvent it posts
            // is received. The guard keeps this from clashing with the same registration in
            // onResume.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            // Sync failures are posted as ProjectLoadExceptionEvent, which the handler near the
            // end of the class receives.
            AsyncExecutor.builder()
                    .failureEventType(ProjectSyncTask.ProjectLoadExceptionEvent.class)
                    .build()
                    .execute(new ProjectSyncTask(this, getIntent().getStringExtra("projectId")));

            // Do not wait for any further processing
            AsyncExecutor.builder()
                    .build()
                    .execute(() -> {
                        // Runs on the executor's background thread, and nothing in this activity
                        // waits for or reads its result.
                        ProjectService service = RestAPIFactory.create(ProjectService.class);
                        String taskId = getIntent().getStringExtra("taskId");
                        // A "taskId" extra narrows the read marking to that single task; otherwise
                        // the whole project is marked read.
                        if (taskId != null) {
                            service.markTaskAsRead(taskId, new ProjectService.MarkAsReadBody());
                        }
                        else {
                            service.markAsRead(getIntent().getStringExtra("projectId"), new ProjectService.MarkAsReadBody());
                        }
                    });


            showLoadingIndicator();
        }
    }

    /**
     * Reached when a sync completes without a project. The activity closes with a long toast.
     */
    private void finishWithUnknownError() {
        ToastUtil.showToast(getString(R.string.error_project_unknown), Toast.LENGTH_LONG);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only the photo editor result with RESULT_OK reaches the child fragment. Any other
                // result is dropped here.
                case PhotoEditor.REQUEST_CODE_PHOTO_EDITOR:
                    // pass the request to the child fragment
                    if (mFragment != null)
                        mFragment.onActivityResult(requestCode, resultCode, data);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering happens only here, not on pause, so events are still delivered while the
        // activity is in the background.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow follows the same path as the system back button.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // In project view the fragment decides what back does, and the activity is not finished
        // here. The cast holds because setState always pairs PROJECT_VIEW with a ProjectFragment.
        if (mState == State.PROJECT_VIEW) {
            ((ProjectFragment) mFragment).onBackPressed();
        }
        else if (mProject != null) {
            // Coming from the direct message view, mFragment is a DirectMessageFeedFragment, so
            // setState builds a fresh ProjectFragment.
            showProject(mProject);
        }
        else {
            // In case data was not available
            finish();
        }
    }

    private void showProject(Project project) {
        setState(State.PROJECT_VIEW, project.getId(), project.getName());
    }

    private void showDM(Channel dm) {
        setState(State.DM_VIEW, dm.getId(), dm.getName());
    }

    /**
     * Sets the toolbar title first. It then either resets the existing ProjectFragment in place,
     * with no transaction and no change to mState, or builds a new fragment and replaces the
     * content area with it.
     */
    private void setState(State state, String id, String title) {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(title);
        }

        if (state == State.PROJECT_VIEW) {
            // The early return keeps mState as it is. That is correct because mFragment and mState
            // are only ever assigned together, so a ProjectFragment implies PROJECT_VIEW.
            if (mFragment != null && mFragment instanceof ProjectFragment) {
                ((ProjectFragment) mFragment).reset(id);
                return;
            }
            else {
                // Passes on the "taskId" extra and the view-mode flag read from the intent.
                mFragment = ProjectFragment.newInstance(id, getIntent().getStringExtra("taskId"), isViewMode());
            }
        }
        else {
            mFragment = DirectMessageFeedFragment.newInstance(id);
        }

        mState = state;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.activity_content_layout, mFragment);
        // commit only schedules the replace. The sync handler calls executePendingTransactions
        // when it needs the fragment to exist at once.
        transaction.commit();
    }

    private boolean isViewMode() {
        // Defaults to false when the extra is absent, so the project opens in its normal mode.
        return getIntent().getBooleanExtra("projectIsViewMode", false);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ShowDirectMessageEvent event) {
        // The other user and the current user together identify an existing one-to-one channel in
        // the current community.
        String[] userIds = new String[2];
        userIds[0] = event.getUserId();
        userIds[1] = FokoSession.getInstance().getCurrentUserId();

        Channel dm = Channel.getDirectMessageWithUserIds(FokoSession.getInstance().getCurrentCommunityId(), userIds, getContentResolver());
        // With no local channel, one is created in the background. The CompletedEvent or
        // ExceptionEvent handler then clears the indicator shown here.
        if (dm == null) {
            showLoadingIndicator();
            AsyncExecutor.builder()
                    .failureEventType(NewDirectMessageTask.ExceptionEvent.class)
                    .build()
                    .execute(new NewDirectMessageTask(event.getUserId()));
        }
        else {
            showDM(dm);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(NewDirectMessageTask.CompletedEvent event) {
        hideLoadingIndicator();
        showDM(event.getDirectMessage());
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(NewDirectMessageTask.ExceptionEvent event) {
        hideLoadingIndicator();
        ToastUtil.showToast(getResources().getString(R.string.error_new_direct_message), Toast.LENGTH_SHORT);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ProjectSyncTask.ProjectSyncedEvent event) {
        // Make sure the sync event does not take place when not in project view.
        if (event.getContext() != this || mState == State.DM_VIEW) {
            return;
        }

        mProject = event.getProject();

        if (mProject == null) {
            finishWithUnknownError();
        }
        else if (!isViewMode() && mProject.canCompleteTask()) {
            hideLoadingIndicator();
            showProject(mProject);
        } else {
            hideLoadingIndicator();
            // The project screen takes the assignees' lists from the syncs' events: it is up before they start.
            showProject(mProject);
            getSupportFragmentManager().executePendingTransactions();

            // Five commands are queued, one per status name, and all five use the same numeric
            // argument 0.
            Invoker.storeAndExecute(new ProjectSyncAssigneesCommand(mProject, 0, "active"));
            Invoker.storeAndExecute(new ProjectSyncAssigneesCommand(mProject, 0, "inProgress"));
            Invoker.storeAndExecute(new ProjectSyncAssigneesCommand(mProject, 0, "inReview"));
            Invoker.storeAndExecute(new ProjectSyncAssigneesCommand(mProject, 0, "needsChanges"));
            Invoker.storeAndExecute(new ProjectSyncAssigneesCommand(mProject, 0, "completed"));
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ProjectSyncTask.ProjectLoadExceptionEvent event) {
        // Unlike a null project, a load failure hides the indicator and shows a toast but leaves
        // the activity open.
        hideLoadingIndicator();

        Logger.e("ProjectSyncTask.ProjectLoadExceptionEvent", event.getError());
        ToastUtil.showToast(getResources().getString(R.string.error_project_unknown), Toast.LENGTH_SHORT);
    }

    /**
     * Which kind of fragment fills the content area.
     */
    enum State {
        PROJECT_VIEW,
        DM_VIEW
    }
}
