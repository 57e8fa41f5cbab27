/*
 * Shows the completed assignees of one project step and choice, read from the local database by
 * the ids in the fragment arguments, and keeps the list current from EventBus events. The fragment
 * registers on the bus at its first onResume and stays registered until onDestroy, so toggle,
 * post-update and approval events also reach it while paused. Photo annotation takes two steps. A
 * LaunchAviaryRequestEvent stores the post id in the arguments and opens the editor.
 * onActivityResult later reads that id back to open post creation with the edited image.
 */
package co.eldador.app.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchPostAnnotateViewCommand;
import co.eldador.app.commands.navigation.LaunchPostCreateViewCommand;
import co.eldador.app.dao.Project;
import co.eldador.app.events.post.PostUpdatedEvent;
import co.eldador.app.events.project.TaskApprovalEvent;
import co.eldador.app.events.ui.LaunchAviaryRequestEvent;
import co.eldador.app.events.ui.ToggleCompletedAssigneesSurveyCompletionItemEvent;
import co.eldador.app.events.ui.ToggleCompletedAssigneesViewEvent;
import co.eldador.app.fokoud.models.Mention;
import co.eldador.app.helpers.PhotoEditor;
import co.eldador.app.ui.adapters.CompletedAssigneesAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class CompletedAssigneesFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    protected CompletedAssigneesAdapter mAdapter;

    /**
     * onCreateView reads the three ids back; projectStepChoiceId goes to the adapter unchanged.
     */
    public static CompletedAssigneesFragment newInstance(String projectId,
                                                         String projectStepId,
                                                         String projectStepChoiceId) {
        CompletedAssigneesFragment fragment = new CompletedAssigneesFragment();
        Bundle args = new Bundle();
        args.putString("projectId", projectId);
        args.putString("projectStepId", projectStepId);
        args.putString("projectStepChoiceId", projectStepChoiceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, so this check stops a repeated resume
        // from registering twice, which EventBus rejects with an exception.
        if (EventBus.getDefault().isRegistered(this) == false) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering only here, and not in onPause, keeps events arriving while the fragment is
        // hidden but still alive.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_completed_assignees, container, false);
        ButterKnife.bind(this, view);

        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CompletedAssigneesAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // If no project has that id, setData is skipped and the adapter gets no data.
        Project project = Project.getProjectWithId(getArguments().getString("projectId"),
                getContext().getContentResolver());
        if (project != null) {
            co.eldador.app.fokoud.models.Project.ProjectStep step =
                    project.getStepById(getArguments().getString("projectStepId"));
            mAdapter.setData(project, step, getArguments().getString("projectStepChoiceId"));
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == PhotoEditor.REQUEST_CODE_PHOTO_EDITOR) {
           if (data != null) {
               data.getExtras();
               // A null path launches nothing and leaves the stored post id in the arguments.
               String newAssetPath = PhotoEditor.getResults(data);
               if (newAssetPath != null) {
                   // Uses the post id stored when the editor was opened. Fragment arguments
                   // survive recreation, so the id is still there even if the fragment was rebuilt
                   // while the editor ran.
                   Invoker.storeAndExecute(new LaunchPostCreateViewCommand(this,
                           getArguments().getString("aviaryPostId"),
                           "",
                           new ArrayList<Mention>(),
                           newAssetPath));
                   // Removing the key keeps a later editor result from reusing this post id.
                   getArguments().remove("aviaryPostId");
               }
           }
        }
    }

    public void onEventMainThread(ToggleCompletedAssigneesViewEvent toggleEvent) {
        if (mAdapter != null) {
            mAdapter.toggleView(toggleEvent.getView());
        }
    }

    public void onEventMainThread(ToggleCompletedAssigneesSurveyCompletionItemEvent toggleEvent) {
        if (mAdapter != null) {
            mAdapter.toggleSelectedSurveyItem(toggleEvent.getProjectStepChoiceId());
        }
    }

    public void onEventMainThread(PostUpdatedEvent postUpdatedEvent) {
        if (mAdapter != null) {
            mAdapter.replacePost(postUpdatedEvent.getPost().getId());
        }
    }

    public void onEventMainThread(LaunchAviaryRequestEvent event) {
        // The id must be stored before the annotate command runs, so it is already in place when
        // onActivityResult reads it.
        getArguments().putString("aviaryPostId", event.getPost().getId());
        Invoker.storeAndExecute(new LaunchPostAnnotateViewCommand(event.getPost(), this));
    }

    public void onEventMainThread(TaskApprovalEvent taskApprovalEvent) {
        if (mAdapter != null) {
            // An approval redraws every row instead of a single item.
            mAdapter.notifyDataSetChanged();
        }
    }
}
