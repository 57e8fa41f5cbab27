/*
 * Shows one project's steps in a RecyclerView and lets the user either browse the project
 * (dashboard and assignee views) or fill in, save as a draft and submit a task for it. The project
 * and task are loaded lazily from the fragment arguments and cached in mProject and mTask.
 * Clearing either field makes the next getter call reload it, and the adapter is then re-fed
 * through setData. User actions arrive as EventBus events from the adapter rows. A StepEvent is
 * remembered in mEvent so that the result of the camera, gallery, document or location screen it
 * opens, delivered to onActivityResult, lands on the right step. Changes run as commands through
 * Invoker, and their outcomes come back as further events that refresh rows, show or hide the
 * submit button, or finish the activity with a result Intent.
 */
package co.eldador.app.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoConstants;
import co.eldador.app.R;
import co.eldador.app.UploadService;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchDocumentBrowserCommand;
import co.eldador.app.commands.navigation.LaunchImageGalleryCommand;
import co.eldador.app.commands.navigation.LaunchLocationSearchCommand;
import co.eldador.app.commands.navigation.LaunchPostAnnotateViewCommand;
import co.eldador.app.commands.navigation.LaunchPostCreateViewCommand;
import co.eldador.app.commands.post.PostMarkAsReadCommand;
import co.eldador.app.commands.project.ProjectEndCommand;
import co.eldador.app.commands.project.StepImageAddCommand;
import co.eldador.app.commands.project.StepImageEditLocationCommand;
import co.eldador.app.commands.project.TaskDeleteCommand;
import co.eldador.app.commands.project.TaskDraftSaveCommand;
import co.eldador.app.commands.project.TaskSubmitCommand;
import co.eldador.app.dao.File;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Place;
import co.eldador.app.dao.Post;
import co.eldador.app.dao.Project;
import co.eldador.app.events.file.FileUploadFailedEvent;
import co.eldador.app.events.file.FileUploadProgressEvent;
import co.eldador.app.events.file.FileUploadedEvent;
import co.eldador.app.events.file.QueueFileCreatedEvent;
import co.eldador.app.events.post.PostEvent;
import co.eldador.app.events.post.PostMarkedAsReadEvent;
import co.eldador.app.events.post.PostUnpinnedEvent;
import co.eldador.app.events.post.PostUpdatedEvent;
import co.eldador.app.events.project.ProjectAssigneesSyncedEvent;
import co.eldador.app.events.project.ProjectEndFailedEvent;
import co.eldador.app.events.project.ProjectEndedEvent;
import co.eldador.app.events.project.ProjectOccurencesLoadedEvent;
import co.eldador.app.events.project.ProjectStructuresLoadedEvent;
import co.eldador.app.events.project.ProjectUpdatedEvent;
import co.eldador.app.events.project.StepAttachmentAddClickedEvent;
import co.eldador.app.events.project.StepEvent;
import co.eldador.app.events.project.StepImageAddClickedEvent;
import co.eldador.app.events.project.StepImageEditClickedEvent;
import co.eldador.app.events.project.StepImageLocationClickedEvent;
import co.eldador.app.events.project.StepImageRetryClickEvent;
import co.eldador.app.events.project.StepNoteEditedEvent;
import co.eldador.app.events.project.StepTextEditedEvent;
import co.eldador.app.events.project.TaskApprovalEvent;
import co.eldador.app.events.project.TaskApprovalFailedEvent;
import co.eldador.app.events.project.TaskDeletedEvent;
import co.eldador.app.events.project.TaskDraftSaveFailedEvent;
import co.eldador.app.events.project.TaskDraftSavedEvent;
import co.eldador.app.events.project.TaskSubmitFailedEvent;
import co.eldador.app.events.project.TaskSubmittedEvent;
import co.eldador.app.events.project.TaskUpdatedEvent;
import co.eldador.app.events.ui.DocumentRemoveClickEvent;
import co.eldador.app.events.ui.LaunchAviaryRequestEvent;
import co.eldador.app.events.ui.ProjectDraftCreateClickedEvent;
import co.eldador.app.events.ui.ProjectDraftEditClickedEvent;
import co.eldador.app.events.ui.ProjectDraftSelectedEvent;
import co.eldador.app.events.ui.ProjectItemTextLimitExceededEvent;
import co.eldador.app.events.ui.ProjectProgressHeaderClickedEvent;
import co.eldador.app.events.ui.ToggleProjectViewEvent;
import co.eldador.app.fokoud.NetworkController;
import co.eldador.app.fokoud.models.ChildProject;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.Mention;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.helpers.BulkDownloadEvent;
import co.eldador.app.helpers.DocumentHelper;
import co.eldador.app.helpers.ImageHelper;
import co.eldador.app.helpers.PhotoEditor;
import co.eldador.app.tasks.GenericTask;
import co.eldador.app.tasks.GeolocationDefaultTask;
import co.eldador.app.tasks.ProjectPDFTask;
import co.eldador.app.tasks.ProjectReportTask;
import co.eldador.app.tasks.ProjectSyncTask;
import co.eldador.app.ui.adapters.ProjectItemAdapter;
import co.eldador.app.ui.datamodels.ProjectItemDataSet;
import co.eldador.app.ui.viewmodels.PhotoCaptureViewModel;
import co.eldador.app.utilities.AndroidUtil;
import co.eldador.app.utilities.CameraHelper;
import co.eldador.app.utilities.DateUtils;
import co.eldador.app.utilities.FokoLocationUtil;
import co.eldador.app.utilities.KeyboardUtil;
import co.eldador.app.utilities.MenuHelper;
import co.eldador.app.utilities.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Subscribed to the default EventBus from onCreate until onDestroy. Greenrobot EventBus finds the
 * onEventMainThread methods by name and delivers to them on the main thread, picking each handler
 * by the posted event's type.
 */
public class ProjectFragment extends BaseFragment {

    /**
     * Created in onCreateView and null before it, which is why updatePosts and the
     * PostUpdatedEvent handler check it first.
     */
    protected ProjectItemAdapter mAdapter;
    /**
     * Holds the path the camera writes to. It is saved in the instance state so the path survives
     * the fragment being recreated while the camera app is in front, and it is read back in the
     * REQUEST_CODE_CAMERA branch of onActivityResult.
     */
    protected PhotoCaptureViewModel mPhotoCaptureViewModel;

    @BindView(R.id.project_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.task_submit_button)
    Button mSubmitButton;
    /**
     * In-layout overlay shared by two prompts: the save-draft prompt when mDraftEditTask is null,
     * and the rename or discard prompt for an existing draft when it is set.
     */
    @BindView(R.id.dialog_project_draft_layout)
    FrameLayout mDraftDialogLayout;
    @BindView(R.id.dialog_project_draft_cancel)
    Button mCancelButton;
    @BindView(R.id.dialog_project_draft_name_edit)
    EditText mNameEditText;
    @BindView(R.id.dialog_project_draft_description)
    TextView mDraftDescription;

    /**
     * Cache filled by getProject. Setting it to null forces a fresh load from the content resolver
     * on the next access.
     */
    private Project mProject;
    /**
     * Overrides the "taskId" argument when non-null. ProjectDraftSelectedEvent sets it and
     * ProjectDraftCreateClickedEvent clears it.
     */
    private String mTaskId;
    /**
     * Set when the user changes the task (adds an image or document, or edits a note or text).
     * onBackPressed then offers to save a draft instead of leaving at once.
     */
    private boolean mShowSaveDraft = false;
    /**
     * Cache filled by getTask. It stays null if the project has no matching task and is not
     * assigned to the current user.
     */
    private Task mTask = null;
    /**
     * Set by initCompleteView. reset uses it to show the "project updated" toast only when the
     * completion view had already been set up.
     */
    private boolean mCouldCompleteTask = false;
    /**
     * Set when a ProjectUpdatedEvent triggers an automatic draft save. The next
     * TaskDraftSavedEvent clears it and resyncs the project instead of finishing the activity.
     */
    private boolean mProjectUpdatedWhileCompleting = false;
    // the last step event, used when the result of the action it started comes back
    StepEvent mEvent;
    /**
     * Created at the end of onCreate and left null if onCreate returns early. onResume and onPause
     * check for null before using it.
     */
    private FokoLocationUtil mFokoLocationUtil;
    // used by Draft edit dialog panel.
    Task mDraftEditTask;

    /**
     * Stores the project id, the task id and the view-mode flag as arguments. The task id may be
     * null; getTask then creates a fresh task when the project is assigned to the current user.
     * reset and the Aviary handler rewrite these arguments later.
     */
    public static ProjectFragment newInstance(String projectId, String taskId, boolean viewMode) {
        ProjectFragment frag = new ProjectFragment();
        Bundle args = new Bundle();
        args.putString("projectId", projectId);
        args.putString("taskId", taskId);
        args.putBoolean("projectIsViewMode", viewMode);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isCompletionMode already loads the project here and throws if the projectId argument is
        // missing. An unsupported task version finishes the activity, and the return skips the
        // rest of setup. In that case mPhotoCaptureViewModel and mFokoLocationUtil stay null, and
        // onCreateView builds no view because the activity is finishing.
        if (isCompletionMode() && !getTask().isSupportedVersion()) {
            ToastUtil.showToast(getResources().getString(R.string.task_completion_incompatible), Toast.LENGTH_LONG);
            getActivity().finish();
            return;
        }
        // EventBus rejects a second registration of the same subscriber. Because onResume and
        // onActivityResult also register, every registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Opening the project marks its post as read. This is also the first point where the
        // project is needed outside isCompletionMode.
        Post post = Post.getPostWithId(getProject().getPostId(), getContext().getContentResolver());
        Invoker.storeAndExecute(new PostMarkAsReadCommand(getContext(), post));
        // On recreation the saved view model keeps a pending camera capture path. On a first start
        // an empty one is made.
        if (savedInstanceState != null) {
            mPhotoCaptureViewModel = savedInstanceState.getParcelable("photoCaptureVM");
        } else {
            mPhotoCaptureViewModel = new PhotoCaptureViewModel();
        }
        // Needed so that onCreateOptionsMenu is called and can add the end-project item.
        setHasOptionsMenu(true);
        mFokoLocationUtil = new FokoLocationUtil();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("photoCaptureVM", mPhotoCaptureViewModel);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When onCreate finished the activity, no view is built and the ButterKnife-bound fields
        // stay unset.
        if (getActivity().isFinishing()) {
            return null;
        }
        View v = inflater.inflate(R.layout.fragment_project, container, false);
        ButterKnife.bind(this, v);
        // A task that was sent back for changes gets a resubmit label on the submit button.
        if (isCompletionMode() && getTask().needsChanges()) {
            mSubmitButton.setText(getResources().getString(R.string.resubmit));
        }
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The completion flag is fixed when the adapter is built. Later mode switches go through
        // setData with a view, or through toggleProjectView.
        mAdapter = new ProjectItemAdapter(isCompletionMode());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setData(getProject(), getTask());
        if (isCompletionMode()) {
            initCompleteView();
        }
        // Location permission is asked for only while completing a task. The answer arrives in
        // onRequestPermissionsResult, which starts location updates if it was granted.
        if (isCompletionMode() && getTask() != null && mFokoLocationUtil.requiresPermissions(getActivity())) {
            mFokoLocationUtil.requestPermissions(getActivity());
        }

        return v;
    }

    /**
     * Switches the fragment to another project id. Rewriting the argument and clearing both caches
     * makes getProject and getTask reload. The adapter is then re-fed in whichever mode the new
     * project puts the fragment in, and the options menu is rebuilt so the end item matches.
     * mTaskId is left as it is, so a draft id chosen earlier is looked up in the reloaded project.
     */
    public void reset(String projectId) {
        getArguments().putString("projectId", projectId);
        mProject = null;
        mTask = null;
        if (isCompletionMode()) {
            // The toast appears only when the completion view was already shown before this reset,
            // not on a reset into completion mode from another view.
            if (mCouldCompleteTask) {
                ToastUtil.showToast(getResources().getString(R.string.project_updated), Toast.LENGTH_LONG);
            }
            initCompleteView();
            mAdapter.setData(getProject(), getTask(), ToggleProjectViewEvent.View.Complete);
        } else {
            mAdapter.setData(getProject(), getTask());
        }
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded registration so events keep arriving if registration did not happen in onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mFokoLocationUtil != null) {
            mFokoLocationUtil.startListeningForLocationUpdates(getActivity());
        }
        // Rebuilds the items on every resume, so that changes made on other screens appear.
        updatePosts();
    }

    /**
     * Drops the cached project, reloads it and rebuilds the adapter items. mTask is kept, so the
     * unsaved edits of the current task survive. Does nothing before onCreateView has created the
     * adapter.
     */
    private void updatePosts() {
        if (mAdapter != null) {
            //force rebuild of items
            mProject = null;
            mAdapter.setData(getProject(), getTask());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null when onCreate returned early for an unsupported task.
        if (mFokoLocationUtil != null) {
            mFokoLocationUtil.stopListeningForLocationUpdates(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering happens only here. Events therefore still arrive while the fragment is
        // paused, for example while the camera or gallery is in front, so upload and save results
        // are not missed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Make sure it's our location permission request
        if (requestCode == FokoConstants.REQUEST_CODE_PERMISSION_LOCATION) {
            // Location updates start only when exactly one result comes back and it is a grant. A
            // denial leaves them off.
            if (grantResults.length == 1 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mFokoLocationUtil.startListeningForLocationUpdates(getActivity());
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item;
        // The end item appears only when the project allows ending. Recurring projects get the
        // round label. The click runs ProjectEndCommand, and the outcome comes back as
        // ProjectEndedEvent or ProjectEndFailedEvent.
        if (getProject() != null && getProject().canEndTask()) {
            // Add the dynamic project_end/project_end_round menu item.
            item = menu.add(getString(getProject().isRecurring() ? R.string.project_end_round : R.string.project_end));
            item.setOnMenuItemClickListener(menuItem -> {
                Invoker.storeAndExecute(new ProjectEndCommand(getContext(), getProject()));
                return true;
            });
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Makes sure the fragment is subscribed before the commands started below post their
        // outcome events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Cancelled results are dropped here, and mEvent keeps pointing at the step that started
        // the request.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        List<String> imagePaths;
        switch (requestCode) {
            case FokoConstants.REQUEST_CODE_IMAGE_GALLERY:
                imagePaths = ImageHelper.imagePathFromGalleryResults(data);
                // the first image goes to the selected step, further ones get new result steps
                int i = 0;
                // With three picked paths, i runs 0, 1, 2: path 0 uses mEvent's result step and
                // paths 1 and 2 each get a new ResultStep. If mEvent is null, none of them is
                // added, because addStepImage returns early.
                for (String imagePath : imagePaths) {
                    if (i == 0) {
                        addStepImage(imagePath);
                    } else {
                        addStepImage(imagePath, new Task.ResultStep());
                    }
                    i++;
                }
                break;
            case FokoConstants.REQUEST_CODE_CAMERA:
                // The photo path comes from the view model, set before the camera was launched,
                // not from the result intent. The same file is also added to the device gallery.
                addStepImage(mPhotoCaptureViewModel.getPhotoCapturePath());
                ImageHelper.addPhotoToGallery(getContext(), mPhotoCaptureViewModel.getPhotoCapturePath());
                break;
            case FokoConstants.REQUEST_CODE_OPEN_DOCUMENT_BROWSER:
                // Hands the picked documents to DocumentHelper. They are attached later in the
                // FileProcessingCompleteEvent handler, which again uses mEvent's step.
                DocumentHelper.processOpenedDocuments(this, data);
                break;
            case FokoConstants.REQUEST_CODE_ATTACH_MY_DOCS:
                // Depends on mEvent still being the attachment event that opened the picker, and
                // on the result carrying a "document" extra.
                addDocument((Document) data.getParcelableExtra("document"), mEvent.getResultStep(), mEvent.getStep());
                // The submit button is re-evaluated after each change and shows only when every
                // required step has content.
                mSubmitButton.setVisibility(isRequiredStepsCompleted() ? View.VISIBLE : View.GONE);
                mShowSaveDraft = true;
                break;
            case FokoConstants.REQUEST_CODE_LOCATION_SEARCH:
                // Applied only when the location screen was opened from a location click. mEvent
                // is cleared afterwards so that a later result cannot reuse it.
                if (mEvent != null && mEvent instanceof StepImageLocationClickedEvent && data != null && data.getExtras() != null) {
                    String placeId = data.getStringExtra("placeId");
                    Invoker.storeAndExecute(new StepImageEditLocationCommand(
                                                    mEvent.getTask(),
                                                    mEvent.getResultStep(),
                                                    mEvent.getStep(),
                                                    placeId));
                    mEvent = null;
                }
                break;
            case PhotoEditor.REQUEST_CODE_PHOTO_EDITOR:
                if (data != null && data.getExtras() != null) {
                    // The path of the edited image. Nothing happens when the editor returns no
                    // path.
                    String filePath = PhotoEditor.getResults(data);
                    if (filePath != null) {
                        // "aviaryPostId" is set by the LaunchAviaryRequestEvent handler when a
                        // post image is being annotated. Without it, the edited image is added to
                        // mEvent's step like any other new image.
                        String postId = getArguments().getString("aviaryPostId");
                        //launch post processing screens if post was clicked on
                        if (postId == null) {
                            addStepImage(filePath);
                        } else {
                            // For a post, the post creation screen opens with the edited image.
                            // The argument is removed so that the next edit goes to a step again.
                            Invoker.storeAndExecute(new LaunchPostCreateViewCommand(this, postId, "", new ArrayList<Mention>(), filePath));
                            getArguments().remove("aviaryPostId");
                        }
                    }
                }
                break;
            case FokoConstants.REQUEST_CODE_PROJECT_EDIT:
                // After the project was edited on another screen, both caches are dropped so that
                // the project and the task reload from storage.
                mProject = null;
                mTask = null;
                mAdapter.setData(getProject(), getTask());
            default:
                break; //do nothing
        }
    }

    /**
     * True only when the project is open, the fragment was not opened in view mode, and the
     * project allows completing a task. Each call may trigger the lazy loads in getProject and
     * getTask. It throws when the projectId argument is missing.
     */
    public boolean isCompletionMode() {
        return !isProjectClosed()
                && !getArguments().getBoolean("projectIsViewMode", false) && getProject().canCompleteTask();
    }

    private boolean isProjectClosed() {
        // Because && binds tighter than ||, the three task checks form one alternative. A null
        // task or a null status counts as not closed. Calling getTask here can create and cache a
        // new task.
        return (getProject().isClosed() || getTask() != null && getTask().getProjectStatus() != null && getTask().getProjectStatus().equals("closed"));
    }

    /**
     * Loads on first use and after the cache is cleared. A missing projectId throws a
     * NullPointerException with a message instead of querying with null.
     */
    private Project getProject() {
        if (mProject == null) {
            String projectId = getProjectId();
            if (projectId == null) {
                throw new NullPointerException("Trying to access the project fragment with a null project id.");
            } else {
                mProject = Project.getProjectWithId(projectId, getContext().getContentResolver());
            }
        }
        return mProject;
    }

    private String getProjectId() {
        return getArguments().getString("projectId", null);
    }

    /**
     * Resolution order: an id from mTaskId or the arguments looks the task up in the project.
     * Otherwise, a project assigned to the current user gets a new task with a random UUID, tied
     * to the project id. Otherwise the result is null and lookup is tried again on the next call.
     * A created task is cached, so later calls return the same object.
     */
    private Task getTask() {
        if (mTask == null) {
            String taskId = getTaskId();
            if (taskId != null) {
                mTask = getProject().getTaskWithId(taskId);
            } else if (getProject().isAssignedToCurrentUser()) {
                mTask = new Task(UUID.randomUUID().toString());
                mTask.setProjectId(mProject.getId());
            }
        }
        return mTask;
    }

    /**
     * mTaskId takes precedence over the argument, so a selected draft replaces the task the
     * fragment was opened with.
     */
    private String getTaskId() {
        if (mTaskId != null) {
            return mTaskId;
        } else {
            return getArguments().getString("taskId", null);
        }
    }

    private void addStepImage(String imageResult) {
        // Targets the result step of the last StepEvent. With no event the step is null, but the
        // overload below returns before using it.
        addStepImage(imageResult, mEvent == null ? null : mEvent.getResultStep());
    }

    /**
     * Adds the image to mEvent's task and step through StepImageAddCommand, and marks the task as
     * changed. It is a no-op when there is no pending step event.
     */
    private void addStepImage(String imageResult, Task.ResultStep resultStep) {
        if (mEvent == null) {
            return;
        }
        mShowSaveDraft = true;
        StepImageAddCommand command = new StepImageAddCommand(mEvent.getTask(), resultStep, mEvent.getStep(), imageResult);
        // Only image-add click events carry the test upload-fail flag.
        if (mEvent instanceof StepImageAddClickedEvent) {
            command.setTestFail(((StepImageAddClickedEvent)mEvent).getTestUploadFail());
        }
        Invoker.storeAndExecute(command);
       if (mEvent instanceof StepImageAddClickedEvent) {
           // Auto-tagging runs only for images added through an add click, not for retries. The
           // preference defaults to true. On success the GeolocationAutoTagCompleteEvent handler
           // writes the place onto the step; a failure is posted as
           // GeolocationDefaultExceptionEvent.
           if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("pref_autotag_geolocation", true)) {
               AsyncExecutor.builder()
                       .failureEventType(GeolocationDefaultTask.GeolocationDefaultExceptionEvent.class)
                       .build()
                       .execute(new GeolocationDefaultTask(getActivity(), imageResult, true));
           }
       }
     }

    /**
     * Returns false outside completion mode, which hides the submit button. Each required step
     * needs at least one result step, none skipped, and content that fits its type: a file for an
     * image step, a non-empty value for a text step, choices for a survey step, documents for an
     * attachment step. Optional steps are never checked, and a project without steps returns true.
     * For example, a required text step whose only result value is "" makes the whole check false.
     */
    private boolean isRequiredStepsCompleted() {
        if (!isCompletionMode()) {
            return false;
        }
        for (co.eldador.app.fokoud.models.Project.ProjectStep projectStep : getProject().getSteps()) {
            List<Task.ResultStep> resultSteps = getTask().getResultStepsByProjectStepId(projectStep.getId());
            if (projectStep.isRequired()) {
                //Check that result substeps have values and aren't skipped
                if (resultSteps.size() == 0) {
                    return false;
                }
                for (Task.ResultStep resultStep : resultSteps) {
                    if (resultStep.isSkipped()) {
                        return false;
                    } else {
                        //Check for value based on step type
                        if (projectStep.isImageStep()) {
                            if (!resultStep.hasFile()) {
                                return false;
                            }
                        }
                        if (projectStep.isTextStep()) {
                            if (resultStep.getValue() == null || resultStep.getValue().isEmpty()) {
                                return false;
                            }
                        }
                        if (projectStep.isSurveyStep()) {
                            if (resultStep.getChoices() == null || resultStep.getChoices().isEmpty()) {
                                return false;
                            }
                        }
                        if (projectStep.isAttachmentStep()) {
                            if (resultStep.getDocumentInfos() == null || resultStep.getDocumentInfos().isEmpty()) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    @OnClick(R.id.task_submit_button)
    public void onSubmitClick() {
        // Checks run in order: offline, then pending uploads (restart UploadService and tell the
        // user), then submit. The button is disabled during submission. handleTaskFailEvent
        // re-enables it on failure, and TaskSubmittedEvent finishes the activity on success.
        if (!NetworkController.hasActiveConnection()) {
            ToastUtil.showToast(getResources().getString(R.string.error_task_submit_offline), Toast.LENGTH_LONG);
        } else if (!allFilesUploaded()) {
            UploadService.start();
            ToastUtil.showToast(getResources().getString(R.string.error_task_files_not_uploaded), Toast.LENGTH_LONG);
        } else {
            mSubmitButton.setEnabled(false);
            mSubmitButton.setClickable(false);
            showLoadingIndicator();
            Invoker.storeAndExecute(new TaskSubmitCommand(getContext(), getProject(), getTask()));
        }
    }

    /**
     * Looks only at each result step's own file. A step without a file counts as uploaded, and a
     * task with no result steps returns true.
     */
    private boolean allFilesUploaded() {
        for (Task.ResultStep step : getTask().getResultSteps()) {
            if (step.hasFile() && !step.isUploaded()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Called by the host activity rather than overriding a fragment callback, and ignored once the
     * fragment is detached. With unsaved changes in completion mode, pending uploads bring up a
     * leave confirmation that finishes without saving. Otherwise the save-draft panel is shown.
     * With no changes, the activity finishes and returns the ids.
     */
    public void onBackPressed() {
        if (getContext() == null) {
            return;
        }
        if (mShowSaveDraft && isCompletionMode()) {
            if (!allFilesUploaded()) {
                MenuHelper.BuildConfirmationDialog(getContext(),
                        R.string.leave_confirm_title, R.string.project_draft_save_attempt_description, (dialogInterface, i) -> getActivity().finish());
            } else {
                showSaveDraftDialog();
            }
        } else {
            finishWithResults(getProjectId(), getTaskId());
        }
    }

    /**
     * Remembering the task in mDraftEditTask makes the discard and save buttons act on that draft
     * instead of the task being edited.
     */
    private void showDraftEditDialog(Task ProjectDraftEditTask) {
        mDraftEditTask = ProjectDraftEditTask;
        mDraftDescription.setText(R.string.draft_discard_edit_description);
        mNameEditText.setText(ProjectDraftEditTask.getLabel());
        mDraftDialogLayout.setVisibility(View.VISIBLE);
    }

    private void hideDraftEditDialog() {
        mDraftDialogLayout.setVisibility(View.GONE);
        KeyboardUtil.hide(mDraftDialogLayout);
    }

    /**
     * mDraftEditTask stays null, which is how the discard and save handlers recognise this prompt.
     * The cancel button is hidden, so the user has to save or discard.
     */
    public void showSaveDraftDialog() {
        mNameEditText.setText(getTask().getLabel());
        mDraftDescription.setText(R.string.draft_save_progress_description);
        mCancelButton.setVisibility(View.GONE);
        mDraftDialogLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Also bound to the panel backdrop, so a tap outside closes the panel. mDraftEditTask is left
     * untouched.
     */
    @OnClick({R.id.dialog_project_draft_cancel, R.id.dialog_frame_layout})
    public void onDraftEditCancelClick() {
        mDraftDialogLayout.setVisibility(View.GONE);
        KeyboardUtil.hide(mDraftDialogLayout);
    }

    @OnClick(R.id.dialog_project_draft_discard_button)
    public void onDraftDiscardClick() {
        // In the save-draft prompt, discard leaves without saving. For a chosen draft, it deletes
        // the draft through TaskDeleteCommand, and TaskDeletedEvent then removes its row.
        if (mDraftEditTask == null) {
            KeyboardUtil.hide(mDraftDialogLayout);
            getActivity().finish();
        }
        else{
            Invoker.storeAndExecute(new TaskDeleteCommand(mProject, mDraftEditTask));
            hideDraftEditDialog();
            mDraftEditTask = null;
        }
    }

    @OnClick(R.id.dialog_project_draft_save_button)
    public void onDraftEditSaveClick() {
        // Save-draft prompt: labels the current task and saves all of it (name-only false), then
        // locks submit and shows loading. TaskDraftSavedEvent later finishes the activity. Draft
        // rename: saves only the new label (name-only true), and TaskDraftSavedEvent then updates
        // that row.
        if (mDraftEditTask == null) {
            getTask().setLabel(mNameEditText.getText().toString());
            Invoker.storeAndExecute(new TaskDraftSaveCommand(getProject(), getTask(), false));
            mDraftDialogLayout.setVisibility(View.GONE);
            KeyboardUtil.hide(mDraftDialogLayout);
            mSubmitButton.setEnabled(false);
            mSubmitButton.setClickable(false);
            showLoadingIndicator();
        }
        else
        {
            mDraftEditTask.setLabel(mNameEditText.getText().toString());
            Invoker.storeAndExecute(new TaskDraftSaveCommand(mProject, mDraftEditTask, true));
            hideDraftEditDialog();
            mDraftEditTask = null;
        }

    }

    /**
     * Returns RESULT_OK with both ids, plus "isSubmitted". That flag is true only when coming from
     * TaskSubmittedEvent, so the caller can tell a submission apart from a plain exit.
     */
    private void finishWithResults(String projectId, String taskId, boolean toastSubmission) {
        Intent i = new Intent();
        i.putExtra("projectId", projectId);
        i.putExtra("taskId", taskId);
        i.putExtra("isSubmitted", toastSubmission);
        getActivity().setResult(Activity.RESULT_OK, i);
        getActivity().finish();
    }

    private void finishWithResults(String projectId, String taskId) {
        finishWithResults(projectId, taskId, false);
    }

    /**
     * Works like an accordion: the other four status headers are collapsed with their task lists
     * fetched with false, and the clicked header gets its list fetched with true. Scroll target by
     * header: Completed goes to the NeedsChanges header, InReview and InProgress go to the
     * InProgress header, NotStarted goes to its own header, and NeedsChanges stays at 0.
     */
    public void onEventMainThread(ProjectProgressHeaderClickedEvent event) {
        int scrollToPosition = 0;
        List<Task> tasks = new ArrayList<>();
        if (event.getHeaderType() == ProjectItemDataSet.Types.CompletedHeader) {
            mAdapter.showAssignees(getProject(), ProjectItemDataSet.Types.NeedsChangesHeader, false, getProject().getAssignedNeedsChangesTasks(false));
            mAdapter.showAssignees(getProject(), ProjectItemDataSet.Types.InReviewHeader, false, getProject().getAssignedInReviewTasks(false));
            mAdapter.showAssignees(getProject(), ProjectItemDataSet.Types.InProgressHeader, false, getProject().getAssignedInProgressTasks(false));
            mAdapter.showAssignees(getProject(), ProjectItemDataSet.Types.NotStartedHeader, false, getProject().getAssignedActiveTasks(false));
            tasks = getProject().getAssignedCompletedTasks(true);
            scrollToPosition = mAdapter.getPositionForType(ProjectItemDataSet.Types.NeedsChangesHeader);
        }
        else if (event.getHeaderType() == ProjectItemDataSet.Types.NeedsChangesHeader) {
            mAdapter.showAssignees(getProject(), ProjectItemDataSet.Types.CompletedHeader, false, getProject().getAssignedCompletedTasks(false));
            mAdapter.showAssignees(getProject(), ProjectItemDataSet.Types.InReviewHeader, false, getProject().getAssignedInReviewTasks(false));
            mAdapter.showAssignees(getProject(), ProjectItemDataSet.Types.InProgressHeader, false, getProject().getAssignedInProgressTasks(false));
            mAdapter.showAssignees(getProject(), ProjectItemDataSet.Types.NotStartedHeader, false, getProject().getAssignedActiveTasks(false));
            tasks = getProject().getAssignedNeedsChangesTasks(true);
        }else if (event.getHeaderType() == ProjectItemDataSet.Types.InReviewHeader) {
            mAdapter.showAssignees(getProject(), ProjectItemDataSet.Types.CompletedHeader, false, getProject().getAssignedCompletedTasks(false));
            mAdapter.showAssignees(getProject(), ProjectItemDataSet.Types.NeedsChangesHeader, false, getProject().getAssignedNeedsChangesTasks(false));
            mAdapter.showAssignees(getProject(), ProjectItemDataSet.Types.InProgressHeader, false, getProject().getAssignedInProgressTasks(false));
            mAdapter.showAssignees(getProject(), ProjectItemDataSet.Types.NotStartedHeader, false, getProject().getAssignedActiveTasks(false));
            tasks = getProject().getAssignedInReviewTasks(true);
            scrollToPosition = mAdapter.getPositionForType(ProjectItemDataSet.Types.InProgressHeader);
        }else if (event.getHeaderType() == ProjectItemDataSet.Types.InProgressHeader) {
            mAdapter.showAssignees(getProject(), ProjectItemDataSet.Types.CompletedHeader, false, getProject().getAssignedCompletedTasks(false));
            mAdapter.showAssignees(getProject(), ProjectItemDataSet.Types.NeedsChangesHeader, false, getProject().getAssignedNeedsChangesTasks(false));
            mAdapter.showAssignees(getProject(), ProjectItemDataSet.Types.InReviewHeader, false, getProject().getAssignedInReviewTasks(false));
            mAdapter.showAssignees(getProject(), ProjectItemDataSet.Types.NotStartedHeader, false, getProject().getAssignedActiveTasks(false));
            tasks = getProject().getAssignedInProgressTasks(true);
            scrollToPosition = mAdapter.getPositionForType(ProjectItemDataSet.Types.InProgressHeader);
        }else if (event.getHeaderType() == ProjectItemDataSet.Types.NotStartedHeader) {
            mAdapter.showAssignees(getProject(), ProjectItemDataSet.Types.CompletedHeader, false, getProject().getAssignedCompletedTasks(false));
            mAdapter.showAssignees(getProject(), ProjectItemDataSet.Types.NeedsChangesHeader, false, getProject().getAssignedNeedsChangesTasks(false));
            mAdapter.showAssignees(getProject(), ProjectItemDataSet.Types.InReviewHeader, false, getProject().getAssignedInReviewTasks(false));
            mAdapter.showAssignees(getProject(), ProjectItemDataSet.Types.InProgressHeader, false, getProject().getAssignedInProgressTasks(false));
            tasks = getProject().getAssignedActiveTasks(true);
            scrollToPosition = mAdapter.getPositionForType(ProjectItemDataSet.Types.NotStartedHeader);
        }
        // Records the user's choice of header before showing its assignees.
        mAdapter.setUserSelectedAssigneesHeader(event.getHeaderType());
        mAdapter.showAssignees(getProject(),event.getHeaderType(), event.showChildren(), tasks);
        // Scrolls only when the header is expanding and the event asks for it.
        if (event.showChildren() && event.doScroll()) {
            scrollToItem(scrollToPosition);
        }
    }

    /**
     * Reselecting the current tab skips the rebuild but still scrolls to the tab bar. The
     * assignees and dashboard views use an off-white background and hide submit. The complete view
     * is set up through initCompleteView.
     */
    public void onEventMainThread(ToggleProjectViewEvent event) {
        if (!event.isReselect()) {
            if (event.isCompleteView()) {
                initCompleteView();
            } else if (event.isAssigneesView()) {
                mRecyclerView.setBackgroundColor(AndroidUtil.getColor(getContext(),R.color.off_white));
                mSubmitButton.setVisibility(View.GONE);
            } else if (event.isDashboardView()) {
                mRecyclerView.setBackgroundColor(AndroidUtil.getColor(getContext(),R.color.off_white));
                mSubmitButton.setVisibility(View.GONE);
            }
            mAdapter.toggleProjectView(getProject(), getTask(), event.getView());
        }
        scrollToItem(mAdapter.getPositionForType(ProjectItemDataSet.Types.TabBar));
    }

    /**
     * Marks that the completion view was shown. The view collapses when the task has no user id
     * yet, the project is multi-complete, it is assigned to the current user, and it has
     * in-progress or needs-changes tasks; in that case submit is hidden. Otherwise submit shows
     * only when the required steps are complete. The background is primary in both cases.
     */
    private void initCompleteView() {
        mCouldCompleteTask = true;
        boolean collapseView = getTask().getUserId() == null && getProject().isMultiComplete() && getProject().isAssignedToCurrentUser() && (getProject().getInProgressTasks().size() > 0 || getProject().getNeedsChangesTasks().size() > 0);
        if (collapseView) {
            mRecyclerView.setBackgroundColor(AndroidUtil.getColor(getContext(), R.color.primary));
            mSubmitButton.setVisibility(View.GONE);
        } else {
            mRecyclerView.setBackgroundColor(AndroidUtil.getColor(getContext(), R.color.primary));
            mSubmitButton.setVisibility(isRequiredStepsCompleted() ? View.VISIBLE : View.GONE);
        }
        if (!collapseView) mSubmitButton.setVisibility(isRequiredStepsCompleted() ? View.VISIBLE : View.GONE);
    }

    /**
     * An offset of 0 puts the item at the top edge. The cast depends on the LinearLayoutManager
     * set in onCreateView.
     */
    private void scrollToItem(int pos) {
        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
    }

    /**
     * Only a successful bulk download shows the file-ready dialog. Failures are dropped silently.
     */
    public void onEventMainThread(BulkDownloadEvent event) {
        if (!event.getBulkDownloadResponse().isSuccess()) {
            return;
        }
        MenuHelper.BuildFileRequestReadyDialog(getActivity());
    }

    /**
     * Builds one label per occurrence, in event order, as the formatted creation date plus " - "
     * and the ended or active string depending on whether the status is "closed". Picking item i
     * syncs the project with that occurrence's id, and a failure is posted as
     * ProjectLoadExceptionEvent.
     */
    public void onEventMainThread(final ProjectOccurencesLoadedEvent event) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.choose_occurrence));
        final List<co.eldador.app.fokoud.models.Project> projects = event.getProjects();
        CharSequence[] occurrences = new CharSequence[projects.size()];
        for (int i = 0; i < projects.size(); i++) {
            String status = " - " + getString(projects.get(i).getStatus().equals("closed") ? R.string.ended : R.string.active);
            occurrences[i] = DateUtils.formatDatePretty(projects.get(i).getCreatedAt()) + status;

        }
        builder.setItems(occurrences, (dialogInterface, i) -> AsyncExecutor.builder()
                .failureEventType(ProjectSyncTask.ProjectLoadExceptionEvent.class)
                .build()
                .execute(new ProjectSyncTask(getContext(), projects.get(i).getId())));
        builder.show();
    }

    /**
     * Lists the child projects by schema name. Picking one syncs the child's project id, and a
     * failure is posted as ProjectLoadExceptionEvent.
     */
    public void onEventMainThread(final ProjectStructuresLoadedEvent event) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.choose_structure));
        final List<ChildProject> projects = event.getProjects();
        CharSequence[] additionalSchemas = new CharSequence[projects.size()];
        for (int i = 0; i < projects.size(); i++) {
            additionalSchemas[i] = projects.get(i).getSchemaName();
        }
        builder.setItems(additionalSchemas, (dialogInterface, i) -> AsyncExecutor.builder()
                .failureEventType(ProjectSyncTask.ProjectLoadExceptionEvent.class)
                .build()
                .execute(new ProjectSyncTask(getContext(), projects.get(i).getProjectId())));
        builder.show();
    }

    /**
     * A successful report request shows the file-ready dialog. A failure shows nothing here.
     */
    public void onEventMainThread(ProjectReportTask.ProjectReportEvent event) {
        if (event.getResponse().isSuccess()) {
            MenuHelper.BuildFileRequestReadyDialog(getActivity());
        }
    }

    /**
     * Same as the report handler, for the PDF request.
     */
    public void onEventMainThread(ProjectPDFTask.ProjectPDFEvent event) {
        if (event.getResponse().isSuccess()) {
            MenuHelper.BuildFileRequestReadyDialog(getActivity());
        }
    }

    /**
     * Stores the event first, so that onActivityResult and the later file events know which task
     * and step to update. Each subtype chooses an action; anything not matched falls through to a
     * row refresh and a recheck of the submit button.
     */
    public void onEventMainThread(StepEvent event) {
        mEvent = event;
        if (mEvent instanceof StepImageAddClickedEvent) {
            MenuHelper.BuildPhotoSourcePickerDialog(getContext(), new MenuHelper.PhotoSourceDialogListener() {
                @Override
                public void onPhotoSourceCameraClick() {
                    // The camera writes to a path held in mPhotoCaptureViewModel, which the
                    // REQUEST_CODE_CAMERA branch reads back.
                    CameraHelper.launchCamera(ProjectFragment.this, mPhotoCaptureViewModel);
                }
                @Override
                public void onPhotoSourceImageBrowserClick() {
                    Invoker.storeAndExecute(new LaunchImageGalleryCommand(ProjectFragment.this, true));
                }
            });
        } else if (event instanceof StepAttachmentAddClickedEvent) {
            // The picked documents come back through REQUEST_CODE_OPEN_DOCUMENT_BROWSER.
            Invoker.storeAndExecute(new LaunchDocumentBrowserCommand(ProjectFragment.this, false));
        } else if (event instanceof StepImageLocationClickedEvent) {
            // Opens the location search with the step's image and its current place. The choice
            // comes back through REQUEST_CODE_LOCATION_SEARCH.
            Invoker.storeAndExecute(
                    new LaunchLocationSearchCommand(
                            ProjectFragment.this,
                            mEvent.getResultStep().getFilePathOrFileUrl(),
                            mEvent.getResultStep().getPlaceId()));
        } else if (mEvent instanceof StepImageEditClickedEvent) {
            // The edited image comes back through PhotoEditor.REQUEST_CODE_PHOTO_EDITOR and is
            // added to mEvent's step.
            PhotoEditor.launch(mEvent.getResultStep().getFilePathOrFileUrl(), this);
        } else if (mEvent instanceof StepNoteEditedEvent) {
            mShowSaveDraft = true;
        } else if (event instanceof StepImageRetryClickEvent) {
            // A retry re-runs the add command with the step's existing path or URL on the same
            // result step. It bypasses addStepImage, so no auto-tagging is started.
            Invoker.storeAndExecute(
                    new StepImageAddCommand(
                            mEvent.getTask(),
                            mEvent.getResultStep(),
                            mEvent.getStep(),
                            mEvent.getResultStep().getFilePathOrFileUrl()));
        } else if (event instanceof StepTextEditedEvent) {
            // Text edits only recheck submit and mark the task as changed; the row is not
            // refreshed.
            mSubmitButton.setVisibility(isRequiredStepsCompleted() ? View.VISIBLE : View.GONE);
            mShowSaveDraft = true;
        } else { //The default behavior for any other type of step
            mAdapter.refreshStep(mEvent.getTask(), mEvent.getStep());
            mSubmitButton.setVisibility(isRequiredStepsCompleted() ? View.VISIBLE : View.GONE);
            mShowSaveDraft = true;
        }
    }

    /**
     * Clearing both the cache and mTaskId makes getTask build a new task. Its user id is set to ""
     * rather than left null, so the collapse check in initCompleteView (user id null) fails and
     * the full step form shows.
     */
    public void onEventMainThread(ProjectDraftCreateClickedEvent event) {
        mTask = null;
        mTaskId = null;
        getTask().setUserId("");
        mAdapter.setData(getProject(), getTask());
        initCompleteView();
        scrollToItem(mAdapter.getPositionForType(ProjectItemDataSet.Types.TabBar));
    }

    /**
     * Setting mTaskId makes getTask load the chosen draft from the project instead of the task
     * from the arguments.
     */
    public void onEventMainThread(ProjectDraftSelectedEvent event) {
        mTask = null;
        mTaskId = event.getTask().getId();
        mAdapter.setData(getProject(), getTask());
        initCompleteView();
        scrollToItem(mAdapter.getPositionForType(ProjectItemDataSet.Types.TabBar));
    }

    public void onEventMainThread(ProjectDraftEditClickedEvent event) {
        showDraftEditDialog(event.getTask());
    }
    /**
     * Three outcomes. After an automatic save caused by a project update, the project is resynced
     * and the activity stays open. A rename only updates that row. A full save finishes the
     * activity with the ids.
     */
    public void onEventMainThread(TaskDraftSavedEvent event) {
        if (mProjectUpdatedWhileCompleting) {
            mProjectUpdatedWhileCompleting = false;
            AsyncExecutor.builder()
                    .failureEventType(ProjectSyncTask.ProjectLoadExceptionEvent.class)
                    .build()
                    .execute(new ProjectSyncTask(getContext(), getProjectId()));
        } else if (event.isNameOnly()) {
            mAdapter.updateTask(event.getTask());
        } else {
            finishWithResults(event.getProject().getId(), event.getTask().getId());
        }
    }

    public void onEventMainThread(TaskDraftSaveFailedEvent event) {
        handleTaskFailEvent(event);
    }

    public void onEventMainThread(TaskDeletedEvent event) {
        mAdapter.deleteTask(event.getTask());
    }

    /**
     * Shared by submit and draft-save failures. It undoes the loading state and the disabled
     * button set before the command ran, and shows the server message or a generic one.
     */
    private void handleTaskFailEvent (GenericTask.ExceptionEvent event) {
        hideLoadingIndicator();
        mSubmitButton.setEnabled(true);
        mSubmitButton.setClickable(true);
        if (event.hasErrorMessage()) {
            ToastUtil.showToast(event.getErrorMessage(), Toast.LENGTH_LONG);
        } else {
            ToastUtil.showToast(getResources().getString(R.string.error_task_submit_unknown), Toast.LENGTH_LONG);
        }
    }

    public void onEventMainThread(TaskSubmittedEvent event) {
        finishWithResults(event.getProject().getId(), event.getTask().getId(), true);
    }

    public void onEventMainThread(TaskSubmitFailedEvent event) {
        handleTaskFailEvent(event);
    }

    /**
     * An approval changes task states, so the project is reloaded and the items are rebuilt.
     */
    public void onEventMainThread(TaskApprovalEvent event) {
        updatePosts();
    }

    public void onEventMainThread(TaskApprovalFailedEvent event) {
        ToastUtil.showToast(getResources().getString(R.string.error_task_approval), Toast.LENGTH_LONG);
    }

    /**
     * Ignored for other projects. The synced list for the given status is copied into the cached
     * project. For inReview, needsChanges and completed, posts missing locally are fetched in the
     * background. The active and inProgress cases leave tasks empty, so no fetch happens. Only
     * completed refreshes the adapter and hides loading. An unknown status changes nothing.
     */
    public void onEventMainThread(ProjectAssigneesSyncedEvent event) {
        if (!mProject.getId().equals(event.getProject().getId())) {
            return;
        }
        List<Task> tasks = new ArrayList<>();

        switch (event.getStatus()) {
            case "active":
                mProject.setAssignedActiveTasks(event.getProject().getAssignedActiveTasks(false));
                break;
            case "inProgress":
                mProject.setAssignedInProgressTasks(event.getProject().getAssignedInProgressTasks(false));
                break;
            case "inReview":
                tasks = event.getProject().getAssignedInReviewTasks(false);
                mProject.setAssignedInReviewTasks(tasks);
                break;
            case "needsChanges":
                tasks = event.getProject().getAssignedNeedsChangesTasks(false);
                mProject.setAssignedNeedsChangesTasks(tasks);
                break;
            case "completed":
                tasks = event.getProject().getAssignedCompletedTasks(false);
                mProject.setAssignedCompletedTasks(tasks);
                mAdapter.notifyDataSetChanged();
                hideLoadingIndicator();
                break;
        }
        for (int i = 0; i < tasks.size(); i++) {
            Task task = tasks.get(i);
            String postId = task.getPostId();
            // Only posts not yet stored locally are synced. A failure is posted as
            // GenericTask.ExceptionEvent.
            if (Post.getPostWithId(postId, getContext().getContentResolver()) == null) {
                AsyncExecutor.builder()
                        .failureEventType(GenericTask.ExceptionEvent.class)
                        .build()
                        .execute(() -> Post.syncPost(postId, getContext()));
            }
        }
    }

    //Handle local file processing
    public void onEventMainThread(DocumentHelper.FileProcessingCompleteEvent event) {
        // Builds a Document from the local file's URL, id and the file name read from the picked
        // URI, along with the queued upload, and attaches it to mEvent's step. Its file id stays
        // the local id until FileUploadedEvent replaces it.
        hideLoadingIndicator();
        if (event.isSuccess()) {
            File localFile = event.getLocalFile();
            Document info = new Document();
            info.setUrl(localFile.getOriginalUrl());
            info.setFileId(localFile.getId());
            //From uri get file name
            info.setName(DocumentHelper.getFileName(event.getUri(), getContext()));
            info.setQueuedUploadFile(event.getQueueUploadFile());
            addDocument(info, mEvent.getResultStep(), mEvent.getStep());
        } else {
            ToastUtil.showToast(getContext().getResources()
                    .getString(R.string.error_create_local_file_failed), Toast.LENGTH_LONG);
        }
    }

    /**
     * Attaching a document clears the skipped flag, creates the list when absent, appends, and
     * refreshes the row. The attach branch of onActivityResult rechecks submit afterwards.
     */
    public void addDocument(Document info, Task.ResultStep resultStep, co.eldador.app.fokoud.models.Project.ProjectStep step) {
        if (resultStep.isSkipped()) {
            resultStep.setSkipped(false);
        }
        if (resultStep.getDocumentInfos() == null) {
            resultStep.setDocumentInfos(new ArrayList<>());
        }
        List<Document> docs = resultStep.getDocumentInfos();
        docs.add(info);
        resultStep.setDocumentInfos(docs);
        mAdapter.refreshStep(getTask(), step);
    }

    public void onEventMainThread(DocumentHelper.FileProcessingTooLargeEvent event) {
        ToastUtil.showToast(getContext().getResources()
                .getString(R.string.error_upload_too_large), Toast.LENGTH_LONG);

    }
    //Handle uploaded file response
    public void onEventMainThread(FileUploadedEvent event) {
        // Matches by local file id against each step's own file and each attached document. A
        // matching step file gets the server id and loses its retry flag. A matching document gets
        // the server id and URL. Submit is rechecked once after the scan.
        Task.ResultStep mResultStep;
        co.eldador.app.fokoud.models.Project.ProjectStep mProjectStep;
        for (Task.ResultStep resultStep : getTask().getResultSteps()) {
            if (resultStep.getFileId() != null && resultStep.getFileId().equals(
                    event.getQueuedFile().getLocalFileId())) {
                mResultStep = resultStep;
                mProjectStep = getProject().findProjectStepById(mResultStep.getStepId());
                mResultStep.setFileId(event.getQueuedFile().getServerFileId());
                mResultStep.setRetry(false);
                mAdapter.refreshStep(getTask(), mProjectStep);
            } else if (resultStep.getDocumentInfos() != null) {
                for (Document info : resultStep.getDocumentInfos()) {
                    if (info.getFileId() != null && info.getFileId().equals(
                            event.getQueuedFile().getLocalFileId())) {
                        mResultStep = resultStep;
                        mProjectStep = getProject().findProjectStepById(mResultStep.getStepId());
                        info.setFileId(event.getQueuedFile().getServerFileId());
                        info.setUrl(event.getServerFile().getDocumentInfo().getUrl());
                        mAdapter.refreshStep(getTask(), mProjectStep);
                    }
                }
            }
        }
        mSubmitButton.setVisibility(isRequiredStepsCompleted() ? View.VISIBLE : View.GONE);

    }

    /**
     * Cancelled uploads are ignored. Only step files, not documents, are matched. They get a toast
     * and the retry flag, and keep their local id so that a retry and later events still match.
     */
    public void onEventMainThread(FileUploadFailedEvent event) {
        Task.ResultStep mResultStep = null;
        co.eldador.app.fokoud.models.Project.ProjectStep mProjectStep = null;
        if (event.getErrorCode() == FileUploadFailedEvent.ErrorCode.CANCELED) {
            return;
        }
        for (Task.ResultStep resultStep : getTask().getResultSteps()) {
            if (resultStep.getFileId() != null && resultStep.getFileId().equals(
                    event.getQueuedFile().getLocalFileId())) {
                ToastUtil.showToast(getResources().getString(R.string.error_project_upload_failed), Toast.LENGTH_LONG);
                mResultStep = resultStep;
                mProjectStep = getProject().findProjectStepById(mResultStep.getStepId());
                mResultStep.setFileId(event.getQueuedFile().getLocalFileId());
                mResultStep.setRetry(true);
                mAdapter.refreshStep(getTask(), mProjectStep);
            }
        }
    }

    /**
     * Stores the progress on the matching step file or document and refreshes that row on every
     * progress event.
     */
    public void onEventMainThread(FileUploadProgressEvent event) {
        Task.ResultStep mResultStep;
        co.eldador.app.fokoud.models.Project.ProjectStep mProjectStep;
        for (Task.ResultStep resultStep : getTask().getResultSteps()) {
            if (resultStep.getFileId() != null && resultStep.getFileId().equals(
                    event.getLocalFileId())) {
                mResultStep = resultStep;
                mProjectStep = getProject().findProjectStepById(mResultStep.getStepId());
                mResultStep.setFileUploadProgress(event.getProgress());
                mAdapter.refreshStep(getTask(), mProjectStep);
            } else if (resultStep.getDocumentInfos() != null) {
                for (Document info : resultStep.getDocumentInfos()) {
                    if (info.getFileId() != null && info.getFileId().equals(
                            event.getLocalFileId())) {
                        mProjectStep = getProject().findProjectStepById(resultStep.getStepId());
                        mResultStep = resultStep;
                        info.setProgress(event.getProgress());
                        mAdapter.refreshStep(getTask(), mProjectStep);
                    }
                }
            }
        }
    }

    /**
     * Removes the document whose file id matches. When the step's list becomes empty, the step is
     * marked skipped, so a required step fails the submit check. The break ends only the inner
     * loop; other result steps are still scanned.
     */
    public void onEventMainThread(DocumentRemoveClickEvent event) {
        for (Task.ResultStep resultStep : getTask().getResultSteps()) {
            if (resultStep.getDocumentInfos() != null) {
                for (Document info : resultStep.getDocumentInfos()) {
                    if (info.getFileId() != null && info.getFileId().equals(
                            event.getDocument().getFileId())) {
                        co.eldador.app.fokoud.models.Project.ProjectStep mProjectStep = getProject().findProjectStepById(resultStep.getStepId());
                        resultStep.getDocumentInfos().remove(info);
                        if (resultStep.getDocumentInfos().size() == 0) {
                            resultStep.setSkipped(true);
                        }
                        mAdapter.refreshStep(getTask(), mProjectStep);
                        mSubmitButton.setVisibility(
                                isRequiredStepsCompleted() ?
                                        View.VISIBLE : View.GONE);
                        // the list was modified, so stop iterating it
                        break;
                    }
                }
            }
        }
    }

    /**
     * Only PostUpdatedEvent is acted on, and only once the adapter exists.
     */
    public void onEventMainThread(PostEvent event) {
        if (event instanceof PostUpdatedEvent) {
            if (mAdapter != null) {
                mAdapter.updatePost(event.getPost());
            }
        } else if (event instanceof PostMarkedAsReadEvent) {

        }
    }

    public void onEventMainThread(PostUnpinnedEvent event) {

        // Reacts only to this project's post. If the cached project is closed, the user is told
        // and the activity finishes.
        if (event.getPost().getProjectId() != null
                && event.getPost().getProjectId().equals(getProject().getId())) {
            if (getProject().isClosed()) {

                ToastUtil.showToast(getResources().getString(R.string.project_closed_message), Toast.LENGTH_LONG);
                finishWithResults(getProjectId(), getTaskId());
            }
        }
    }

    /**
     * Ending the project finishes the activity with no task id.
     */
    public void onEventMainThread(ProjectEndedEvent event) {
        hideLoadingIndicator();

        finishWithResults(getProjectId(), null);
    }

    /**
     * Shows the server message when one is present, otherwise a generic error.
     */
    public void onEventMainThread(ProjectEndFailedEvent event) {
        hideLoadingIndicator();
        if (event.hasErrorMessage()) {
            ToastUtil.showToast(event.getErrorMessage(), Toast.LENGTH_LONG);
        } else {
            ToastUtil.showToast(getResources().getString(R.string.error_project_end_unknown), Toast.LENGTH_LONG);
        }
    }

    /**
     * When a file is queued again, the matching step loses its retry flag and its row is redrawn.
     */
    public void onEventMainThread(QueueFileCreatedEvent event) {
        for (Task.ResultStep resultStep : getTask().getResultSteps()) {
            if (resultStep.getFileId() != null && resultStep.getFileId().equals(
                    event.getQueuedFile().getLocalFileId())) {
                resultStep.setFileId(event.getQueuedFile().getLocalFileId());
                resultStep.setRetry(false);
                mAdapter.refreshStep(getTask(), getProject().findProjectStepById(resultStep.getStepId()));
            }
        }
    }

    /**
     * Ignored when no project is cached. Each image path's place is converted and its id is stored
     * on the result step that holds that image. The first path with no matching result step or
     * project step ends the whole loop.
     */
    public void onEventMainThread(GeolocationDefaultTask.GeolocationAutoTagCompleteEvent event) {
        Task task;
        Task.ResultStep resultStep;
        co.eldador.app.fokoud.models.Project.ProjectStep projectStep;
        if (mProject == null) {
            return;
        }
        for (String imagePath : event.getPlaces().keySet()) {
            Place localPlace = FokoudModelConverter.toDAOPlace(event.getPlaces().get(imagePath));
            task = getTask();
            resultStep = task.getResultStepsByImagePath(imagePath);
            if (resultStep == null) {
                return;
            }
            resultStep.setPlaceId(localPlace.getId());
            projectStep = mProject.findProjectStepById(resultStep.getStepId());
            if (projectStep == null) {
                return;
            }
            mAdapter.refreshStep(task, projectStep);
        }
    }

    /**
     * Only this project's updates count. In completion mode, an inactive project tells the user
     * and leaves. An active one triggers a draft save, flagged so that TaskDraftSavedEvent resyncs
     * instead of finishing. Outside completion mode the project is simply resynced.
     */
    public void onEventMainThread(ProjectUpdatedEvent event) {
        if (!event.getProject().getId().equals(getProjectId())) {
            return;
        }
        if (isCompletionMode()) {
            if (!event.getProject().isActive()) {
                ToastUtil.showToast(getResources().getString(R.string.project_ended), Toast.LENGTH_LONG);
                finishWithResults(getProjectId(), getTaskId());
            } else {
                mProjectUpdatedWhileCompleting = true;
                Invoker.storeAndExecute(new TaskDraftSaveCommand(getProject(), getTask(), false));
            }
        } else {
            AsyncExecutor.builder()
                    .failureEventType(ProjectSyncTask.ProjectLoadExceptionEvent.class)
                    .build()
                    .execute(new ProjectSyncTask(getContext(), getProjectId()));
        }
    }

    /**
     * A task update resyncs the project only outside completion mode. The task being edited is
     * never reloaded from here.
     */
    public void onEventMainThread(TaskUpdatedEvent event) {
        if (!event.getProject().getId().equals(getProjectId())) {
            return;
        }
        if (isCompletionMode()) {
            return;
        } else {
            AsyncExecutor.builder()
                    .failureEventType(ProjectSyncTask.ProjectLoadExceptionEvent.class)
                    .build()
                    .execute(new ProjectSyncTask(getContext(), getProjectId()));
        }
    }

    /**
     * The post id is kept in the arguments so that the PhotoEditor result branch sends the
     * annotated image to post creation instead of a step.
     */
    public void onEventMainThread(LaunchAviaryRequestEvent event) {
        getArguments().putString("aviaryPostId", event.getPost().getId());
        Invoker.storeAndExecute(new LaunchPostAnnotateViewCommand(event.getPost(), this));
    }

    public void onEventMainThread(ProjectItemTextLimitExceededEvent event) {
        // SNAP_TO_ANY scrolls only as far as needed to bring the target into view.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_ANY;
            }
        };
        // Targets the row after the one that hit the limit. The smoothScrollBy call then moves the
        // list a further 200 pixels down.
        smoothScroller.setTargetPosition(event.getPosition() + 1);
        mRecyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
        mRecyclerView.smoothScrollBy(0, 200);
    }
}
