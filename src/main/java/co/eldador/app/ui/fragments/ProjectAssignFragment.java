/*
 * Shows the destination channel's followers, fetched from the server on a background thread, in a
 * multi-choice list. The create button turns the checked rows into user invitations and passes
 * them with the project to ProjectCreateCommand. The result comes back as a ProjectCreatedEvent or
 * ProjectCreateFailedEvent on the default EventBus. The fragment stays registered from onCreate to
 * onDestroy, so the result is delivered even while it is stopped.
 */
package co.eldador.app.ui.fragments;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchProjectViewCommand;
import co.eldador.app.commands.project.ProjectCreateCommand;
import co.eldador.app.dao.Channel;
import co.eldador.app.dao.Project;
import co.eldador.app.events.project.ProjectCreateFailedEvent;
import co.eldador.app.events.project.ProjectCreatedEvent;
import co.eldador.app.fokoud.ChannelService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Invitation;
import co.eldador.app.fokoud.models.User;
import co.eldador.app.utilities.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Last step of creating a project: pick the assignees among the destination channel's followers,
 * then create the project in that channel (ProjectCreateCommand) and open it.
 */
public class ProjectAssignFragment extends BaseFragment {

	private Project mProject;
	private Channel mChannel;
	/**
	 * Kept in the same order as the adapter rows, so a checked row position indexes the matching
	 * user here.
	 */
	private final List<User> mFollowers = new ArrayList<>();
	private ArrayAdapter<String> mAdapter;
	private ListView mListView;

	public static ProjectAssignFragment newInstance(Project project, Channel channel) {
		ProjectAssignFragment fragment = new ProjectAssignFragment();
		fragment.mProject = project;
		fragment.mChannel = channel;
		// The project is stored locally before this step, so a fragment the system makes anew
		// reads both back by id.
		Bundle args = new Bundle();
		args.putString("projectId", project.getId());
		// A null channel is stored as a null id; loadFollowers and createProject then do nothing.
		args.putString("channelId", channel != null ? channel.getId() : null);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fields set by newInstance exist only on that instance; after the system recreates the
		// fragment they are null and are read back from the stored ids.
		if (mProject == null && getArguments() != null) {
			mProject = Project.getProjectWithId(getArguments().getString("projectId"), getContext().getContentResolver());
			mChannel = Channel.getChannelWithId(getArguments().getString("channelId"), getContext().getContentResolver());
		}
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDestroy() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_project_assign, container, false);
		ButterKnife.bind(this, view);
		mListView = view.findViewById(R.id.project_assign_list);
		mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// Starts empty; showFollowers fills it once the server answers.
		mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, new ArrayList<>());
		mListView.setAdapter(mAdapter);
		view.findViewById(R.id.project_assign_create).setOnClickListener(v -> createProject());
		loadFollowers();
		return view;
	}

	private void loadFollowers() {
		if (mChannel == null) {
			return;
		}
		final String channelId = mChannel.getId();
		// channelId is copied beforehand so the background job does not read mChannel later.
		AsyncExecutor.builder().build().execute(() -> {
			try {
				final List<User> followers = RestAPIFactory.create(ChannelService.class).followers(channelId, null, null);
				// getActivity returns null once the fragment is detached, and the result is then
				// dropped rather than posted.
				if (getActivity() != null) {
					getActivity().runOnUiThread(() -> showFollowers(followers));
				}
			} catch (Exception e) {
				if (getActivity() != null) {
					getActivity().runOnUiThread(() -> ToastUtil.showToast(getString(R.string.error_generic), Toast.LENGTH_LONG));
				}
			}
		});
	}

	private void showFollowers(List<User> followers) {
		if (mAdapter == null) {
			return;
		}
		// mFollowers and the adapter are rebuilt together, which keeps their positions aligned.
		mFollowers.clear();
		mFollowers.addAll(followers);
		mAdapter.clear();
		for (User user : followers) {
			mAdapter.add(user.getName());
		}
		mAdapter.notifyDataSetChanged();
	}

	private void createProject() {
		if (mProject == null || mChannel == null) {
			return;
		}
		List<Invitation> assignees = new ArrayList<>();
		// Rows never touched or unchecked read false; with rows 0 and 2 of three checked,
		// followers 0 and 2 become assignees.
		SparseBooleanArray checked = mListView.getCheckedItemPositions();
		for (int i = 0; i < mFollowers.size(); i++) {
			if (checked.get(i)) {
				assignees.add(Invitation.buildUserInvite(mFollowers.get(i).getId(), null));
			}
		}
		// The indicator stays until a created or failed event arrives.
		showLoadingIndicator();
		Invoker.storeAndExecute(new ProjectCreateCommand(getContext(), mProject, mChannel.getId(), assignees));
	}

	public void onEventMainThread(ProjectCreatedEvent event) {
		hideLoadingIndicator();
		if (getActivity() != null) {
			// Opens the new project by the id the event carries, then finishes the activity.
			Invoker.storeAndExecute(new LaunchProjectViewCommand(getActivity(), event.getProject().getId()));
			getActivity().finish();
		}
	}

	public void onEventMainThread(ProjectCreateFailedEvent event) {
		hideLoadingIndicator();
		// The checks stay in place, so the user can press create again.
		ToastUtil.showToast(getString(R.string.error_generic), Toast.LENGTH_LONG);
	}
}
