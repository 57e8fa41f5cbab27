/*
 * Hosts the flow that creates or edits a project as fragments in R.id.fragment_container. Every
 * step after the first (template chooser, channel picker, assignment) replaces the container and
 * is pushed on the "projectCreate" back stack. Step option modals are opened by
 * ProjectStepOptionViewOpenEvent into a separate modal container. closeProjectStepOptionModel pops
 * that modal and posts a close event. getProject loads the project from the "projectId" extra, or
 * creates a new one, and caches it for the fragments that call back into the activity. Back goes
 * to any open modal first, then pops a step, and at the root asks for confirmation before
 * finishing.
 */
package co.eldador.app.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.dao.Channel;
import co.eldador.app.dao.Project;
import co.eldador.app.events.ui.ProjectStepOptionViewCloseEvent;
import co.eldador.app.events.ui.ProjectStepOptionViewOpenEvent;
import co.eldador.app.ui.fragments.ChannelListFragment;
import co.eldador.app.ui.fragments.ProjectAssignFragment;
import co.eldador.app.ui.fragments.ProjectCreateFragment;
import co.eldador.app.ui.fragments.ProjectStepOptionModalFragment;
import co.eldador.app.ui.fragments.ProjectTemplateListFragment;
import co.eldador.app.utilities.MenuHelper;
import co.eldador.app.utilities.ToastUtil;

import de.greenrobot.event.EventBus;

public class ProjectCreateActivity extends FokoActionBarActivity {
    private static final String BACKSTACK_NAME = "projectCreate";
    /**
     * Null until getProject or loadTemplate sets it, then reused for every later step.
     */
    private Project mProject;

    @BindView(R.id.activity_toolbar)
    Toolbar activity_toolbar;

    @BindView(R.id.modal_container)
    FrameLayout mModalContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment);
        ButterKnife.bind(this);
        setSupportActionBar(activity_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        setDefaultTitle();

        // Only on first creation. After a recreation the fragment manager restores the fragments
        // it already held.
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras();
            // The full intent extras, which may be null, are handed to the first step.
            ProjectCreateFragment fragment = ProjectCreateFragment.newInstance(args);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    private void setDefaultTitle() {
        // Edit mode and create mode get different default titles.
        getSupportActionBar().setTitle(isEditMode() ? R.string.edit_task : R.string.project_create_title);
    }

    public void showAssignFragment(Channel channel) {
        getSupportActionBar().setTitle(R.string.project_assign_title);

        // getProject loads or creates the project before the assignment step receives it.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, ProjectAssignFragment.newInstance(getProject(), channel))
                .addToBackStack(BACKSTACK_NAME)
                .commit();
    }

    public void showChannelPickerFragment() {
        getSupportActionBar().setTitle("Destination Channel");

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, ChannelListFragment.newInstance(ChannelListFragment.State.TaskCreationPicker))
                .addToBackStack(BACKSTACK_NAME)
                .commit();
    }

    /**
     * Picking a channel pushes the assignment step on top of the picker, so back returns to the
     * picker.
     */
    public void onChannelSelected(Channel channel) {
        showAssignFragment(channel);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Events are only received between onResume and onPause.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Sending the backpress to any ProjectStepOptionModalFragment modals open
        // otherwise sending the backpress to the ProjectCreate activity flow - this should be blocked if a modal handled it
        FragmentManager manager = getSupportFragmentManager();
        boolean backPressHandled = false;

        if (manager.getFragments() != null) {

            // Once one modal reports that it handled back, short-circuiting skips onBackPressed on
            // every later modal, which then only counts as handled. For example, with modals A
            // then B where A returns true, B's onBackPressed is never called.
            for (Fragment fragment : manager.getFragments()) {
                if (fragment instanceof ProjectStepOptionModalFragment &&
                        (backPressHandled || ((ProjectStepOptionModalFragment) fragment).onBackPressed())) {
                    backPressHandled = true;
                }
            }
        }

        if (!backPressHandled) {
            // Any popped step resets the title to the default, whichever step is uncovered.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                setDefaultTitle();
                getSupportFragmentManager().popBackStack();
            } else {
                // At the root, the activity finishes only through the callback passed to the
                // confirmation dialog.
                MenuHelper.BuildConfirmationDialog(this, R.string.leave_confirm_title, R.string.project_create_leave_confirm_description, (dialogInterface, i) -> {
                    finish();
                });
            }
        }
    }

    public boolean isEditMode()
    {
        // False when there is no intent, no extras, or no "projectEdit" boolean, because
        // getBoolean defaults to false.
        return getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getBoolean("projectEdit");
    }

    public Project getProject()
    {
        if (mProject == null) {
            String projectId = getProjectId();

            if (projectId != null) {
                // Looked up by id through the content resolver.
                mProject = Project.getProjectWithId(getProjectId(), getContentResolver());

                // If the id is not found, a toast is shown, the activity finishes, and this call
                // returns null.
                if (mProject == null) {
                    ToastUtil.showToast(getResources().getString(R.string.project_edit_not_found), Toast.LENGTH_SHORT);
                    finish();
                }
            } else {
                // create a new project
                mProject = new Project();
                // A new project gets a local id so later steps can refer to it before it exists
                // remotely.
                mProject.createLocalId();
            }
        }

        return mProject;
    }

    public String getProjectId()
    {
        if (getIntent() != null && getIntent().getExtras() != null) {
            return getIntent().getExtras().getString("projectId");
        } else {
            return null;
        }
    }

    @SuppressWarnings("unused")
    public void closeProjectStepOptionModel(co.eldador.app.fokoud.models.Project.ProjectStep projectStep, int projectStepIndex)
    {
        // Pops the back stack entry that the open-event handler pushed, then tells listeners which
        // step and index were closed.
        hideModalContainer();
        getSupportFragmentManager().popBackStack();

        EventBus.getDefault().post(new ProjectStepOptionViewCloseEvent(projectStep, projectStepIndex));
    }

    private void hideModalContainer()
    {
        // The overlay and the modal container are shown and hidden together.
        mLoadingOverlay.setVisibility(View.GONE);
        mModalContainer.setVisibility(View.GONE);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ProjectStepOptionViewOpenEvent event) {
        mLoadingOverlay.setVisibility(View.VISIBLE);
        mModalContainer.setVisibility(View.VISIBLE);

        // The modal goes on the same "projectCreate" back stack as the main steps.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.modal_container,
                        ProjectStepOptionModalFragment.newInstance(event.getProjectStep(), event.getProjectStepIndex()))
                .addToBackStack(BACKSTACK_NAME)
                .commit();
    }

    public void showTemplateChooserFragment() {
        getSupportActionBar().setTitle(R.string.project_template_title);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, ProjectTemplateListFragment.newInstance())
                .addToBackStack(BACKSTACK_NAME)
                .commit();
    }

    public void loadTemplate(Project template) {
        FragmentManager fm = getSupportFragmentManager();
        // popBackStack only schedules the pop, so the getFragments check below still sees the
        // fragments from before it.
        fm.popBackStack();

        if (fm.getFragments() != null && fm.getFragments().size() >= 1) {
            // The template is prepared for this activity and becomes the project that later steps
            // receive from getProject.
            template.createFromTemplate(this);
            mProject = template;
            // The same back logic as a user press then runs, so modals and the back stack are
            // handled as described in onBackPressed.
            onBackPressed();
        }
    }
}
