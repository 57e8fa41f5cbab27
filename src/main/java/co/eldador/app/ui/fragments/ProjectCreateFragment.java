/*
 * Presents the project form as a RecyclerView list driven by ProjectCreateItemAdapter, always
 * reading and changing the Project held by the hosting ProjectCreateActivity rather than one of
 * its own. Step, choice, document, template and text-limit actions arrive as EventBus events. Each
 * handler changes the shared Project and then pushes it back into the adapter, either as a full
 * reset or as a single row update. Submitting runs checks for connectivity, then name and
 * description, then steps, then due date. In edit mode it then runs a ProjectSaveCommand and waits
 * for a saved or error event; otherwise it stores the project locally and hands control to the
 * activity's next screen. Attachments come back through onActivityResult, DocumentHelper
 * processing events and upload progress, success and failure events.
 */
package co.eldador.app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchDocumentBrowserCommand;
import co.eldador.app.commands.project.ProjectSaveCommand;
import co.eldador.app.dao.Channel;
import co.eldador.app.dao.Community;
import co.eldador.app.dao.File;
import co.eldador.app.dao.Project;
import co.eldador.app.dao.QueueUploadFile;
import co.eldador.app.events.file.FileUploadFailedEvent;
import co.eldador.app.events.file.FileUploadProgressEvent;
import co.eldador.app.events.file.FileUploadedEvent;
import co.eldador.app.events.project.ProjectSaveErrorEvent;
import co.eldador.app.events.project.ProjectSavedEvent;
import co.eldador.app.events.project.ProjectStepAddedEvent;
import co.eldador.app.events.project.ProjectStepChoiceAddedEvent;
import co.eldador.app.events.project.ProjectStepChoiceDeletedEvent;
import co.eldador.app.events.ui.DocumentAddClickEvent;
import co.eldador.app.events.ui.DocumentRemoveClickEvent;
import co.eldador.app.events.ui.ProjectItemTextLimitExceededEvent;
import co.eldador.app.events.ui.ProjectStepOptionViewCloseEvent;
import co.eldador.app.events.ui.ProjectUseTemplateClickEvent;
import co.eldador.app.fokoud.NetworkController;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.helpers.DocumentHelper;
import co.eldador.app.ui.activities.ProjectCreateActivity;
import co.eldador.app.ui.adapters.ProjectCreateItemAdapter;
import co.eldador.app.utilities.DateUtils;
import co.eldador.app.utilities.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.Date;

/**
 * The host must be a ProjectCreateActivity: getProject and getProjectCreateActivity cast
 * getActivity() to it, so any other host fails with ClassCastException on first use.
 */
public class ProjectCreateFragment extends BaseFragment {
    @BindView(R.id.project_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.project_submit_button)
    Button mSubmitButton;

    /**
     * Assigned in onCreateView, so it is null until the view exists; among the event handlers,
     * only the upload progress handler checks for that.
     */
    protected ProjectCreateItemAdapter mAdapter;

    /**
     * Captured once in onCreate and reused for the layout manager, popup, toasts, content resolver
     * lookups and the smooth scroller.
     */
    private Context mContext;

    /**
     * Only the project id is stored, so the "projectEdit" and "channelId" keys read by isEditMode
     * and getChannelId stay absent: a fragment built this way runs in create mode with
     * community-level defaults.
     */
    public static Fragment newInstance(Project project) {
        Bundle bundle = new Bundle();
        bundle.putString("projectId", project.getId());
        return newInstance(bundle);
    }

    /**
     * The bundle may carry a "projectEdit" boolean and a "channelId" string; both are read back
     * from the arguments each time they are needed.
     */
    public static ProjectCreateFragment newInstance(Bundle bundle) {
        ProjectCreateFragment projectCreateFragment = new ProjectCreateFragment();
        projectCreateFragment.setArguments(bundle);
        return projectCreateFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The options menu with the multi-complete, privacy and approval toggles is offered only
        // while creating; edit mode gets no menu from this fragment.
        if (!isEditMode()) {
            this.setHasOptionsMenu(true);
        }
        mContext = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_create, container, false);
        ButterKnife.bind(this, view);

        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Defaults are written into the project before the adapter receives it, so the first bind
        // already shows the chosen privacy and approval values.
        updateProjectDefaults();

        mAdapter = new ProjectCreateItemAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setData(getProject());

        // Only the label changes in edit mode; the click still goes to onProjectSubmitClick, which
        // branches on isEditMode itself.
        if (isEditMode()) {
            mSubmitButton.setText(getString(R.string.save));
        }

        return view;
    }

    /**
     * Returns early when editing or when the project has a template id, so existing or template
     * values are not overwritten. Privacy follows the channel's settings when a channelId argument
     * is present, otherwise the current community's settings. Approval is preset only when the
     * community has the task approval feature flag, and then always from the community's settings,
     * even when a channel was used for privacy.
     */
    private void updateProjectDefaults(){
        if (isEditMode() || getProject().getTemplateId() != null){
            return;
        }

        if ((getChannelId() == null
                ? FokoSession.getInstance().getCurrentCommunity().getSettings()
                : Channel.getChannelWithId(getChannelId(), mContext.getContentResolver()).getSettings())
                .isTaskPublicByDefault()) {
            getProject().setProjectPrivacy("public");
        } else {
            getProject().setProjectPrivacy("private");
        }

        Community community = FokoSession.getInstance().getCurrentCommunity();

        if (community.getFeatureFlags().getTaskApproval()) {
            getProject().setRequireApproval(community.getSettings().isDefaultTaskRequireApproval());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registration is guarded because onResume runs on every return to the foreground, while
        // unregistering happens only in onDestroy; the fragment therefore keeps receiving events
        // while paused or stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_project_create, menu);
        BrandingHelper.setMenuItemIcon(mContext, menu.findItem(R.id.action_project_options), R.drawable.ic_nav_more_black, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The popup is anchored to the toolbar item's view, found through the activity. Each pair
        // of entries shows only the one that flips the current value: for example, a private
        // project shows private_off and hides private_on.
        if (item.getItemId() == R.id.action_project_options) {
            PopupMenu popup = new PopupMenu(mContext, getActivity().findViewById(R.id.action_project_options));

            // Each choice writes straight into the shared Project, then resets the adapter data
            // and redraws every row; returning false leaves the click unconsumed.
            popup.setOnMenuItemClickListener(menuItem -> {
                if (menuItem.getItemId() == R.id.action_project_option_multi_complete_off) {
                    getProject().setMultiComplete(false);
                } else if (menuItem.getItemId() == R.id.action_project_option_multi_complete_on) {
                    getProject().setMultiComplete(true);
                } else if (menuItem.getItemId() == R.id.action_project_option_private_off) {
                    getProject().setProjectPrivacy("public");
                } else if (menuItem.getItemId() == R.id.action_project_option_private_on) {
                    getProject().setProjectPrivacy("private");
                } else if (menuItem.getItemId() == R.id.action_project_option_approval_on) {
                    getProject().setRequireApproval(true);
                } else if (menuItem.getItemId() == R.id.action_project_option_approval_off) {
                    getProject().setRequireApproval(false);
                }

                mAdapter.setData(getProject());
                mAdapter.notifyDataSetChanged();

                return false;
            });

            popup.inflate(R.menu.menu_project_options);
            popup.getMenu()
                    .findItem(R.id.action_project_option_multi_complete_off)
                    .setVisible(getProject().isMultiComplete());

            popup.getMenu()
                    .findItem(R.id.action_project_option_multi_complete_on)
                    .setVisible(!getProject().isMultiComplete());

            popup.getMenu()
                    .findItem(R.id.action_project_option_private_off)
                    .setVisible(getProject().isPrivate());

            popup.getMenu()
                    .findItem(R.id.action_project_option_private_on)
                    .setVisible(!getProject().isPrivate());

            // Without the task approval feature flag both approval entries are hidden, whatever
            // requireApproval currently holds.
            if (FokoSession.getInstance().getCurrentCommunity().getFeatureFlags().getTaskApproval()) {
                popup.getMenu()
                        .findItem(R.id.action_project_option_approval_off)
                        .setVisible(getProject().requireApproval());

                popup.getMenu()
                        .findItem(R.id.action_project_option_approval_on)
                        .setVisible(!getProject().requireApproval());
            } else {
                popup.getMenu()
                        .findItem(R.id.action_project_option_approval_off)
                        .setVisible(false);
                popup.getMenu()
                        .findItem(R.id.action_project_option_approval_on)
                        .setVisible(false);

            }

            popup.show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored for every request code. An attached document comes as a
        // Document parcelable under the "document" extra.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case FokoConstants.REQUEST_CODE_OPEN_DOCUMENT_BROWSER:
                    // Nothing is added to the project here, unlike the my-docs case; from this
                    // path, documents are added in the FileProcessingCompleteEvent handler.
                    DocumentHelper.processOpenedDocuments(this, data);
                    break;

                case FokoConstants.REQUEST_CODE_ATTACH_MY_DOCS:
                    Document document = data.getParcelableExtra("document");
                    // The returned document is appended directly to the project's list, and
                    // refreshDocuments then resets the adapter.
                    getProject().getDocuments().add(document);
                    refreshDocuments();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * The checks stop at the first failure, each showing its own toast. For example, a project
     * with a valid name and description but no steps passes the second check, fails
     * areProjectStepsValid, finds no invalid step and gets the 'result step required' message with
     * a scroll to the last row.
     */
    @OnClick(R.id.project_submit_button)
    public void onProjectSubmitClick() {
        if (!NetworkController.hasActiveConnection()) {
            ToastUtil.showToast(getResources().getString(R.string.error_project_submit_offline), Toast.LENGTH_LONG);
            return;
        }

        if (!isProjectValid()) {
            showProjectFieldErrorMessage();
            return;
        }

        if (!areProjectStepsValid()) {
            // A null here means no step failed isValid; since areProjectStepsValid still failed,
            // the step list must be empty.
            co.eldador.app.fokoud.models.Project.ProjectStep firstInvalidStep = getFirstInvalidProjectStep();
            if (firstInvalidStep == null) {
                showNoResultStepsErrorMessage();
            } else {
                scrollToStep(firstInvalidStep);
                showResultStepErrorMessage(firstInvalidStep);
            }
            return;
        }

        // The due date is first converted with DateUtils.getDateOnDeviceTimeZone and then compared
        // with the current moment, so any date already past blocks the submit; a null due date
        // skips this check entirely.
        if (getProject().getDueAt() != null && DateUtils.getDateOnDeviceTimeZone(getProject().getDueAt()).before(new Date())) {
            ToastUtil.showToast(getResources().getString(R.string.error_project_create_due_date), Toast.LENGTH_LONG);
            return;
        }

        // Editing shows the loading indicator and leaves it up until ProjectSavedEvent or
        // ProjectSaveErrorEvent arrives. Creating writes the project through the content resolver
        // and moves straight on without waiting for a network result.
        if (isEditMode()) {
            showLoadingIndicator();
            Invoker.storeAndExecute(new ProjectSaveCommand(mContext, getProject()));
        } else {
            getProject().insertOrUpdate(mContext.getContentResolver());

            // With the MyTasks feature flag the activity shows its channel picker; without it, the
            // activity goes straight to the assign screen for the session's current channel.
            if (FokoSession.getInstance().getCurrentCommunity().getFeatureFlags().getMyTasks()) {
                getProjectCreateActivity().showChannelPickerFragment();
            } else {
                getProjectCreateActivity().showAssignFragment(FokoSession.getInstance().getCurrentChannel());
            }
        }
    }

    /**
     * Positions 1 and 3 are fixed adapter rows that this code uses for the name and description
     * errors, and they must match the adapter's row order. The "focus" payload is sent to that
     * row. Name is checked first, so with both invalid only the name error shows; with both valid
     * the method returns without scrolling or a toast.
     */
    private void showProjectFieldErrorMessage() {
        String error;
        int scrollPosition;

        if (!getProject().isNameValid()) {
            scrollPosition = 1;
            error = getResources().getString(R.string.project_create_item_name_edit);
        } else if (!getProject().isDescriptionValid()) {
            scrollPosition = 3;
            error = getResources().getString(R.string.project_create_item_description_edit);
        } else {
            return;
        }

        mRecyclerView.scrollToPosition(scrollPosition);
        mAdapter.notifyItemChanged(scrollPosition, "focus");
        ToastUtil.showToast(error, Toast.LENGTH_LONG);
    }

    private void showNoResultStepsErrorMessage() {
        // Scrolls to the adapter's last row; an adapter with zero items would give position -1.
        mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        ToastUtil.showToast(getResources().getString(R.string.error_project_create_result_step_required), Toast.LENGTH_LONG);
    }

    private void showResultStepErrorMessage(co.eldador.app.fokoud.models.Project.ProjectStep firstInvalidStep) {
        // The adapter maps the step object to its list position; the caller has already scrolled
        // there, and here only the focus payload and toast are added.
        int position = mAdapter.getProjectStepPosition(firstInvalidStep);
        mAdapter.notifyItemChanged(position, "focus");
        ToastUtil.showToast(getResources().getString(R.string.error_project_create_result_step_description_required), Toast.LENGTH_LONG);
    }

    private co.eldador.app.fokoud.models.Project.ProjectStep getFirstInvalidProjectStep() {
        for (co.eldador.app.fokoud.models.Project.ProjectStep step : getProject().getSteps()) {
            if (!step.isValid()) {
                return step;
            }
        }

        return null;
    }

    private void scrollToStep(co.eldador.app.fokoud.models.Project.ProjectStep firstInvalidStep) {
        mRecyclerView.scrollToPosition(mAdapter.getProjectStepPosition(firstInvalidStep));
    }

    /**
     * Fails for a null or empty step list as well as for any step whose isValid is false, so at
     * least one step is required.
     */
    private boolean areProjectStepsValid() {
        if (getProject().getSteps() == null || getProject().getSteps().size() == 0) {
            return false;
        }

        for (co.eldador.app.fokoud.models.Project.ProjectStep step : getProject().getSteps()) {
            if (!step.isValid()) {
                return false;
            }
        }

        return true;
    }

    private boolean isProjectValid() {
        return getProject().isNameValid() && getProject().isDescriptionValid();
    }

    private ProjectCreateActivity getProjectCreateActivity() {
        return ((ProjectCreateActivity) getActivity());
    }

    /**
     * Looked up through the activity on every call; the fragment keeps no Project reference of its
     * own.
     */
    public Project getProject() {
        return ((ProjectCreateActivity) getActivity()).getProject();
    }

    /**
     * True only when arguments exist and hold "projectEdit" set to true; an absent key reads as
     * false.
     */
    protected boolean isEditMode() {
        return (getArguments() != null && getArguments().getBoolean("projectEdit"));
    }

    private String getChannelId() {
        if (getArguments() == null) {
            return null;
        }
        return getArguments().getString("channelId");
    }

    /**
     * Builds a Document from the local File's original URL and id, takes the display name from the
     * picked Uri, and attaches the upload queue entry. The caller refreshes the adapter.
     */
    private void addDocument(Uri uri, File file, QueueUploadFile queuedFile) {
        Document document = new Document();
        document.setUrl(file.getOriginalUrl());
        document.setFileId(file.getId());
        document.setName(DocumentHelper.getFileName(uri, mContext));
        document.setQueuedUploadFile(queuedFile);
        getProject().getDocuments().add(document);
    }

    private void refreshDocuments() {
        mAdapter.setData(getProject());
    }

    // Events
    @SuppressWarnings("unused")
    public void onEventMainThread(ProjectStepAddedEvent event) {
        co.eldador.app.fokoud.models.Project.ProjectStep projectStep = event.getProjectStep();

        // The adapter insertion point is the last index of the project's step list; for example,
        // with three steps the row goes at step index 2. The returned adapter index is then given
        // the focus payload after scrolling.
        int index = mAdapter.addProjectStep(getProject().getSteps().size() - 1, projectStep);
        scrollToStep(projectStep);
        mAdapter.notifyItemChanged(index, "focus");
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ProjectStepChoiceAddedEvent event) {
        co.eldador.app.fokoud.models.Project.ProjectStep projectStep = event.getProjectStep();

        mAdapter.updateProjectStep(event.getProjectStepIndex(), getProject(), projectStep);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ProjectStepChoiceDeletedEvent event) {
        co.eldador.app.fokoud.models.Project.ProjectStep projectStep = event.getProjectStep();

        // The choice is removed from the step carried by the event before the adapter row at the
        // event's step index is refreshed.
        projectStep.removeChoice(event.getProjectStepChoiceIndex());

        mAdapter.updateProjectStep(event.getProjectStepIndex(), getProject(), projectStep);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ProjectStepOptionViewCloseEvent event) {
        co.eldador.app.fokoud.models.Project.ProjectStep projectStep = event.getProjectStep();

        // A null step in the close event means the step at that index is removed and every row is
        // rebuilt. Otherwise the edited step replaces the one at that index, both in the project
        // and in its row, which is then scrolled to.
        if (projectStep == null) {
            getProject().removeProjectStep(event.getProjectStepIndex());
            mAdapter.setData(getProject());
        } else {
            getProject().updateProjectStep(projectStep, event.getProjectStepIndex());
            mAdapter.updateProjectStep(event.getProjectStepIndex(), getProject(), projectStep);
            scrollToStep(projectStep);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ProjectSavedEvent event) {
        hideLoadingIndicator();
        // RESULT_OK lets the caller that started this activity for a result know the edit was
        // saved, before the activity closes.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ProjectSaveErrorEvent event) {
        hideLoadingIndicator();
        ToastUtil.showToast(getResources().getString(R.string.error_task_submit_unknown), Toast.LENGTH_SHORT);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(DocumentAddClickEvent event) {
        Invoker.storeAndExecute(new LaunchDocumentBrowserCommand(this));
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(DocumentHelper.FileProcessingCompleteEvent event) {
        // The indicator is hidden and the list is refreshed on both outcomes; only success adds a
        // document.
        hideLoadingIndicator();
        if (event.isSuccess()) {
            addDocument(event.getUri(), event.getLocalFile(), event.getQueueUploadFile());
        } else {
            ToastUtil.showToast(mContext.getResources().getString(R.string.error_create_local_file_failed), Toast.LENGTH_LONG);
        }
        refreshDocuments();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(FileUploadedEvent event) {
        getProject().updateDocument(event);
        refreshDocuments();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(FileUploadFailedEvent event) {
        // The toast and refresh happen only when removeDocument reports that it removed something
        // for this upload.
        if (getProject().removeDocument(event)) {
            ToastUtil.showToast(getString(R.string.error_document_upload_failed), Toast.LENGTH_LONG);
            refreshDocuments();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(FileUploadProgressEvent event) {
        // Guarded because mAdapter stays null until onCreateView runs.
        if (mAdapter != null) {
            mAdapter.updateProgress(event.getLocalFileId(), event.getProgress());
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(DocumentRemoveClickEvent event) {
        getProject().removeDocument(event.getDocument());
        refreshDocuments();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ProjectUseTemplateClickEvent event) {
        getProjectCreateActivity().showTemplateChooserFragment();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ProjectItemTextLimitExceededEvent event) {
        // SNAP_TO_ANY moves only as far as needed to bring the row after the reported position
        // into view. The extra 200-pixel scroll below then pushes the list further down.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(mContext) {
            @Override protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_ANY;
            }
        };

        smoothScroller.setTargetPosition(event.getPosition() + 1);
        mRecyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
        mRecyclerView.smoothScrollBy(0, 200);
    }
}
