package co.eldador.app;

import android.app.Activity;
import android.widget.EditText;

import co.eldador.app.fokoud.InboxService;
import co.eldador.app.fokoud.ProjectService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.InboxItem;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.network.dashboard.response.dashboardReviewerTaskUserDetail.DashboardReviewerTaskUsersDetailResponse;
import co.eldador.app.newLayout.MainActivity;
import co.eldador.app.newLayout.dashboard.DashboardReviewerTaskOverviewFragment;
import co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail.DashboardReviewerTaskUsersDetailFragment;
import co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail.DashboardReviewerTaskUsersDetailModelController;
import co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail.viewholders.DashboardReviewerTaskItemSectionViewModel;
import co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail.viewholders.DashboardReviewerTaskListItemViewModel;
import co.eldador.app.newLayout.dashboard.reviewerUserTaskDetail.DashboardReviewerUserTasksDetailFragment;
import co.eldador.app.ui.activities.CompletedAssigneesActivity;
import co.eldador.app.ui.activities.ProjectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The reviewer's jobs: the dashboard's reviewer lists and reviewing a submitted task (in order: they share the backend's data). */
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
public class ReviewJobsTest extends ProjectsTestBase {

	/** Home (the dashboard) of the signed-in user. */
	static Activity home() throws Exception {
		Activity main = settle(Robolectric.buildActivity(MainActivity.class).setup().get());
		tap(ProjectJobsTest.tab(root(main), main.getString(R.string.title_home)).view);
		return main;
	}

	/** Waits up to three times as long as waitFor, for what takes several round trips on a busy machine. */
	static void patiently(java.util.function.BooleanSupplier done) throws InterruptedException {
		boolean[] met = new boolean[1];
		java.util.function.BooleanSupplier once = () -> met[0] || (met[0] = done.getAsBoolean());
		for (int i = 0; i < 3 && !once.getAsBoolean(); i++) waitFor(once);
	}

	/** Runs a blocking call of the app's REST API off the main thread and returns its answer. */
	static <T> T call(java.util.concurrent.Callable<T> request) throws Exception {
		AtomicReference<Object> answer = new AtomicReference<>();
		new Thread(() -> {
			try {
				answer.set(request.call());
			} catch (Exception e) {
				answer.set(e);
			}
		}).start();
		waitFor(() -> answer.get() != null);
		if (answer.get() instanceof Exception) throw (Exception) answer.get();
		@SuppressWarnings("unchecked") T result = (T) answer.get();
		return result;
	}

	/** The steps' completion summary cards under the view, in order. */
	static List<android.view.View> stepSummaries(android.view.View view) {
		List<android.view.View> found = new java.util.ArrayList<>();
		if (view.getId() == R.id.background && view.findViewById(R.id.completed_stats) != null) found.add(view);
		else if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) found.addAll(stepSummaries(((android.view.ViewGroup) view).getChildAt(i)));
		}
		return found;
	}

	@Test
	public void job1_dashboardReviewerTaskShowsItsUsersMessagesTheOpenOnesAndOpensADoneOne() throws Exception {
		signInDirectly("anna", "anna-pass", true);
		Activity main = home();
		patiently(() -> withText(root(main), "Store opening checklist") != null && withText(root(main), "Shelf photo check") != null);
		// the ongoing task anna reviews: its assignees; ben has not started
		clickInRow(withText(root(main), "Store opening checklist"), R.id.child_layout);
		waitForFragment(main, DashboardReviewerTaskUsersDetailFragment.class);
		patiently(() -> withText(root(main), "Ben Baker") != null);
		screenshot(main, new java.io.File("target/shots/reviewer-task-users.png"));
		assertNotNull(texts(root(main)).toString(), withText(root(main), "Ben Baker"));

		// "message all" reminds those who have not done it
		tap(withText(root(main), main.getString(R.string.dashboard_message_all)));
		idle();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.remind_assignee_message)).setText("Please finish it today");
		tap(dialog.findViewById(R.id.remind_assignee_send_button));
		patiently(() -> !dialog.isShowing());
		assertTrue("sent", !dialog.isShowing());

		// back on home, the task both have done: a row opens the task
		main.onBackPressed();
		patiently(() -> withText(root(main), "Shelf photo check") != null);
		clickInRow(withText(root(main), "Shelf photo check"), R.id.child_layout);
		patiently(() -> withText(root(main), "Cara Cole") != null);
		while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) ;
		clickInRow(withText(root(main), "Cara Cole"), R.id.main_layout);
		android.content.Intent project = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(ProjectActivity.class.getName(), project.getComponent().getClassName());
		assertEquals("proj-shelf", project.getStringExtra("projectId"));

		signInDirectly("ben", "ben-pass");
		List<InboxItem> inbox = call(() -> RestAPIFactory.create(InboxService.class).getInbox("com-demo", 10, 0));
		assertEquals("Please finish it today", inbox.get(0).getContent());
	}

	@Test
	public void job2_reviewerOverviewByUserListsTheirTasksAndARowMessagesThem() throws Exception {
		signInDirectly("anna", "anna-pass", true);
		Activity main = home();
		patiently(() -> withText(root(main), main.getString(R.string.dashboard_view_all)) != null);
		tap(withText(root(main), main.getString(R.string.dashboard_view_all)));
		waitForFragment(main, DashboardReviewerTaskOverviewFragment.class);
		patiently(() -> withText(root(main), "Shelf photo check") != null);
		assertReadable((android.widget.TextView) withText(root(main), "Shelf photo check"));
		assertReadable(main.findViewById(R.id.dashboard_task_item_task_due_count));
		// by user instead of by task
		((android.widget.Spinner) main.findViewById(R.id.reviewer_task_type_spinner)).setSelection(1);
		// the reloads the selection asks for both go out before an answer is back (a slow network); each user shows once
		idle();
		org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(400));
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		patiently(() -> withText(root(main), "Ben Baker") != null);
		for (int i = 0; i < 30; i++) idle();
		screenshot(main, new java.io.File("target/shots/reviewer-overview.png"));
		List<String> shown = texts(root(main));
		for (String user : new String[]{"Ben Baker", "Cara Cole"}) assertEquals(shown.toString(), 1, java.util.Collections.frequency(shown, user));
		assertReadable((android.widget.TextView) all(root(main), R.id.dashboard_task_item_assignee_task_count).get(0));
		clickInRow(withText(root(main), "Ben Baker"), R.id.child_layout);
		waitForFragment(main, DashboardReviewerUserTasksDetailFragment.class);
		patiently(() -> withText(root(main), "Store opening checklist") != null);
		assertNotNull(texts(root(main)).toString(), withText(root(main), "Shelf photo check"));
		// a row opens the direct messages with ben about that task; without a local copy of that
		// conversation the first tap only fetches it (the code opens nothing then), the next opens it
		while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) ;
		clickInRow(withText(root(main), "Store opening checklist"), R.id.main_layout);
		String[] pair = {"u-ben", "u-anna"};
		patiently(() -> co.eldador.app.dao.Channel.getDirectMessageWithUserIds("com-demo", pair, main.getContentResolver()) != null);
		android.content.Intent[] dm = new android.content.Intent[1];
		for (int i = 0; i < 10 && (dm[0] = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()) == null; i++) idle();
		if (dm[0] == null) {
			clickInRow(withText(root(main), "Store opening checklist"), R.id.main_layout);
			patiently(() -> (dm[0] = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()) != null);
		}
		assertNotNull("a direct message screen opens", dm[0]);
		assertEquals("dm-anna-ben", dm[0].getStringExtra("channelId"));
		assertEquals("Store opening checklist", dm[0].getStringExtra("taskName"));
	}

	/** Switched from by task to by user, the overview asks for the users by name, no longer by due date as for tasks. */
	@Test
	public void job2b_reviewerOverviewByUserSortsThemByName() throws Exception {
		signInDirectly("anna", "anna-pass", true);
		Activity main = home();
		patiently(() -> withText(root(main), main.getString(R.string.dashboard_view_all)) != null);
		tap(withText(root(main), main.getString(R.string.dashboard_view_all)));
		waitForFragment(main, DashboardReviewerTaskOverviewFragment.class);
		patiently(() -> withText(root(main), "Shelf photo check") != null);
		// meanwhile anna is given a task too, stored after ben's of the same project
		backend.insert("tasks", "{\"projectId\":\"proj-count\",\"communityId\":\"com-demo\",\"userId\":\"u-anna\",\"status\":\"active\"}");
		((android.widget.Spinner) main.findViewById(R.id.reviewer_task_type_spinner)).setSelection(1);
		idle();
		org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(400));
		patiently(() -> withText(root(main), "Anna Admin") != null && withText(root(main), "Ben Baker") != null);
		List<String> shown = texts(root(main));
		assertTrue(shown.toString(), shown.indexOf("Anna Admin") >= 0 && shown.indexOf("Anna Admin") < shown.indexOf("Ben Baker"));
	}

	/** The views with this id under the view, in order. */
	static List<android.view.View> all(android.view.View view, int id) {
		List<android.view.View> found = new java.util.ArrayList<>();
		if (view.getId() == id && view.getVisibility() == android.view.View.VISIBLE) found.add(view);
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) found.addAll(all(((android.view.ViewGroup) view).getChildAt(i), id));
		}
		return found;
	}

	/** The status of a task's result step as the server now has it. */
	static String stepStatus(String taskId, String resultStepId) {
		try {
			return call(() -> RestAPIFactory.create(ProjectService.class).getTask(taskId)).getResultStep(resultStepId).getStatus();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void job3_reviewOneStepFromTheAssigneesWhoCompletedIt() throws Exception {
		signInDirectly("anna", "anna-pass");
		Activity project = openProject("proj-shelf", null);
		patiently(() -> stepSummaries(root(project)).size() == 2);
		while (org.robolectric.Shadows.shadowOf(project).getNextStartedActivity() != null) ;
		// the photo step's completion summary opens who has done it, each with their photo
		tap(stepSummaries(root(project)).get(0));
		Activity assignees = settle(project);
		assertTrue(assignees.getClass().getName(), assignees instanceof CompletedAssigneesActivity);
		patiently(() -> withText(root(assignees), "Ben Baker") != null && withText(root(assignees), "Cara Cole") != null
				&& all(root(assignees), R.id.btn_disapprove).size() == 2);
		screenshot(assignees, new java.io.File("target/shots/completed-assignees.png"));
		// newest first: cara's photo, then ben's; approve ben's, ask cara for changes
		tap(all(root(assignees), R.id.btn_disapprove).get(0));
		idle();
		tap(all(root(assignees), R.id.feed_item_btn_like).get(1));
		patiently(() -> "approved".equals(stepStatus("task-shelf-ben", "rs-shelf-ben-photo")) && "disapproved".equals(stepStatus("task-shelf-cara", "rs-shelf-cara-photo")));
		assertEquals("approved", stepStatus("task-shelf-ben", "rs-shelf-ben-photo"));
		assertEquals("disapproved", stepStatus("task-shelf-cara", "rs-shelf-cara-photo"));
		// only that step
		assertEquals("neutral", stepStatus("task-shelf-ben", "rs-shelf-ben-labels"));
	}

	/** The view with this id in the first list row at or after the row showing the text. */
	static android.view.View inRowAfter(android.view.View title, int id) {
		android.view.View row = title;
		while (row != null && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView))
			row = row.getParent() instanceof android.view.View ? (android.view.View) row.getParent() : null;
		if (row == null) return null; // the text is not (or no longer) in a list row
		android.view.ViewGroup list = (android.view.ViewGroup) row.getParent();
		for (int i = list.indexOfChild(row); i < list.getChildCount(); i++) {
			android.view.View found = list.getChildAt(i).findViewById(id);
			if (found != null) return found;
		}
		return null;
	}

	@Test
	public void job4_reviewAllStepsOfAnAssignee() throws Exception {
		signInDirectly("anna", "anna-pass");
		Activity project = openProject("proj-shelf", null);
		// the screen fetches the assignees' result posts in the background; then anna opens the assignees
		patiently(() -> co.eldador.app.dao.Post.getPostWithId("p-shelf-ben", project.getContentResolver()) != null
				&& co.eldador.app.dao.Post.getPostWithId("p-shelf-cara", project.getContentResolver()) != null);
		tap(ProjectJobsTest.tab(root(project), "Assignees").view);
		// the completed ones show with their results and the approve-all bar
		patiently(() -> withText(root(project), "Ben Baker") != null && inRowAfter(withText(root(project), "Ben Baker"), R.id.approve) != null);
		screenshot(project, new java.io.File("target/shots/approve-all.png"));
		tap(inRowAfter(withText(root(project), "Ben Baker"), R.id.approve));
		patiently(() -> "approved".equals(stepStatus("task-shelf-ben", "rs-shelf-ben-labels")));
		assertEquals("approved", stepStatus("task-shelf-ben", "rs-shelf-ben-photo"));
		assertEquals("approved", stepStatus("task-shelf-ben", "rs-shelf-ben-labels"));
		// the list is rebuilt with the new marks; asking for changes on all steps over an approval asks first
		for (int i = 0; i < 5; i++) idle();
		patiently(() -> withText(root(project), "Ben Baker") != null && inRowAfter(withText(root(project), "Ben Baker"), R.id.disapprove) != null);
		tap(inRowAfter(withText(root(project), "Ben Baker"), R.id.disapprove));
		idle();
		tap(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
		patiently(() -> "disapproved".equals(stepStatus("task-shelf-ben", "rs-shelf-ben-labels")));
		assertEquals("disapproved", stepStatus("task-shelf-ben", "rs-shelf-ben-photo"));
		assertEquals("disapproved", stepStatus("task-shelf-ben", "rs-shelf-ben-labels"));
		assertEquals("the other assignee's steps stay", "neutral", stepStatus("task-shelf-cara", "rs-shelf-cara-labels"));
	}

	/** Told on the syncing thread, as the sync posts it, that the completed assignees' sync has ended. */
	public static class CompletedSynced {
		final java.util.concurrent.atomic.AtomicBoolean posted = new java.util.concurrent.atomic.AtomicBoolean();

		public void onEvent(co.eldador.app.events.project.ProjectAssigneesSyncedEvent event) {
			if ("completed".equals(event.getStatus())) posted.set(true);
		}
	}

	@Test
	public void job5_assigneesSyncedBeforeTheProjectScreenIsUpStillShowTheCompletedOnes() throws Exception {
		signInDirectly("anna", "anna-pass");
		CompletedSynced completed = new CompletedSynced();
		de.greenrobot.event.EventBus.getDefault().register(completed);
		android.content.Intent open = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ProjectActivity.class).putExtra("projectId", "proj-shelf");
		Activity project;
		// the project's own sync waits for the backend until the screen has started
		synchronized (store()) {
			project = Robolectric.buildActivity(ProjectActivity.class, open).setup().get();
		}
		// the main thread takes the synced project (its title shows), which starts the assignees' syncs, and stops there
		org.robolectric.shadows.ShadowLooper main = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
		androidx.appcompat.app.ActionBar bar = ((androidx.appcompat.app.AppCompatActivity) project).getSupportActionBar();
		for (long end = System.currentTimeMillis() + 30000; !"Shelf photo check".contentEquals(bar.getTitle()) && System.currentTimeMillis() < end; ) {
			if (main.isIdle()) Thread.sleep(10);
			else main.runOneTask();
		}
		assertEquals("Shelf photo check", bar.getTitle().toString());
		// the completed assignees' sync ends before the main thread goes on, as on a fast connection
		for (long end = System.currentTimeMillis() + 30000; !completed.posted.get() && System.currentTimeMillis() < end; ) Thread.sleep(10);
		assertTrue("the completed assignees are synced", completed.posted.get());
		// the screen still fetches the completed ones' results and lists them, with their approve bars
		patiently(() -> co.eldador.app.dao.Post.getPostWithId("p-shelf-ben", project.getContentResolver()) != null
				&& co.eldador.app.dao.Post.getPostWithId("p-shelf-cara", project.getContentResolver()) != null);
		assertNotNull("ben's result is fetched", co.eldador.app.dao.Post.getPostWithId("p-shelf-ben", project.getContentResolver()));
		while (org.robolectric.Shadows.shadowOf(project).getNextStartedActivity() != null) ;
		tap(stepSummaries(root(project)).get(0));
		Activity assignees = settle(project);
		assertTrue(assignees.getClass().getName(), assignees instanceof CompletedAssigneesActivity);
		assertNotNull(texts(root(assignees)).toString(), withText(root(assignees), "Ben Baker"));
		assertNotNull(texts(root(assignees)).toString(), withText(root(assignees), "Cara Cole"));
		assertEquals(2, all(root(assignees), R.id.btn_disapprove).size());
		tap(ProjectJobsTest.tab(root(project), "Assignees").view);
		patiently(() -> withText(root(project), "Cara Cole") != null && inRowAfter(withText(root(project), "Cara Cole"), R.id.approve) != null);
		assertNotNull(texts(root(project)).toString(), inRowAfter(withText(root(project), "Ben Baker"), R.id.approve));
		assertNotNull(texts(root(project)).toString(), inRowAfter(withText(root(project), "Cara Cole"), R.id.approve));
	}

	/** One row of a task's users, as the server sends it. */
	static DashboardReviewerTaskUsersDetailResponse taskUser(String userId, String status, String stepStatus) {
		String steps = stepStatus == null ? "[{}]" : "[{\"status\":\"" + stepStatus + "\"}]";
		return new com.google.gson.Gson().fromJson("{\"projectId\":\"proj-x\",\"userId\":\"" + userId + "\",\"status\":" + (status == null ? "null" : "\"" + status + "\"")
				+ ",\"user\":{\"firstName\":\"F" + userId + "\",\"lastName\":\"L\"},\"resultSteps\":" + steps + "}", DashboardReviewerTaskUsersDetailResponse.class);
	}

	@Test
	public void rules1_aTaskUsersRowsGroupByStatusAndOnlyTheOpenOnesAreMessaged() {
		DashboardReviewerTaskUsersDetailModelController controller = new DashboardReviewerTaskUsersDetailModelController(null, "proj-x", "Shelf", "project/proj-x");
		controller.getDashboardReviewerTaskUserDetailResponse().addAll(java.util.Arrays.asList(taskUser("u1", "active", null),
				taskUser("u2", "completed", "approved"), taskUser("u3", "inReview", null), taskUser("u4", "completed", null), taskUser("u5", null, null)));
		controller.mDataSet.generateItems();
		List<String> rows = new java.util.ArrayList<>();
		for (int i = 0; i < controller.mDataSet.size(); i++) {
			Object data = controller.mDataSet.get(i).getData();
			if (data instanceof DashboardReviewerTaskItemSectionViewModel) rows.add(((DashboardReviewerTaskItemSectionViewModel) data).getTaskStatus().name());
			else if (data instanceof DashboardReviewerTaskListItemViewModel) {
				DashboardReviewerTaskListItemViewModel row = (DashboardReviewerTaskListItemViewModel) data;
				rows.add(row.getUserId() + ":" + row.getTaskStatus().name() + (row.isTaskCompleted() ? " opens" : " messages"));
			} else rows.add(String.valueOf(controller.mDataSet.get(i).getType()));
		}
		// a row without a status is left out; a done one with a reviewed step shows as approved
		assertEquals(java.util.Arrays.asList("ReviewerTaskUsersDetailTitle", "NOT_COMPLETED", "ReviewerTaskUsersDetailDivider", "u1:ACTIVE messages",
				"COMPLETED", "ReviewerTaskUsersDetailDivider", "u2:APPROVED opens", "ReviewerTaskUsersDetailDivider", "u3:IN_REVIEW opens",
				"ReviewerTaskUsersDetailDivider", "u4:COMPLETED opens"), rows);
	}

	@Test
	public void rules2_askingForTheMarkAStepAlreadyHasClearsIt() throws Exception {
		signInDirectly("anna", "anna-pass");
		android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
		co.eldador.app.dao.Project synced = call(() -> co.eldador.app.tasks.ProjectSyncTask.syncProject(context, RestAPIFactory.create(ProjectService.class).getProject("proj-shelf")));
		// the completed assignees, as the project screen syncs them (kept with the stored project)
		new co.eldador.app.commands.project.ProjectSyncAssigneesCommand(synced, 0, "completed").execute();
		patiently(() -> co.eldador.app.dao.Project.getProjectWithId("proj-shelf", context.getContentResolver()).getAssignedCompletedTasks(false).size() == 2);
		co.eldador.app.dao.Project project = co.eldador.app.dao.Project.getProjectWithId("proj-shelf", context.getContentResolver());
		Task ben = project.getAssignedTaskWithId("task-shelf-ben");
		Task.ResultStep photo = ben.getResultStep("rs-shelf-ben-photo");

		// approving sets the mark, or clears it when the step has it already
		String first = photo.isApproved() ? "neutral" : "approved";
		String second = photo.isApproved() ? "approved" : "neutral";
		new co.eldador.app.commands.project.TaskStepApprovalCommand(context, project, ben, photo, true).execute();
		patiently(() -> first.equals(stepStatus("task-shelf-ben", "rs-shelf-ben-photo")));
		assertEquals(first, stepStatus("task-shelf-ben", "rs-shelf-ben-photo"));
		new co.eldador.app.commands.project.TaskStepApprovalCommand(context, project, ben, photo, true).execute();
		patiently(() -> second.equals(stepStatus("task-shelf-ben", "rs-shelf-ben-photo")));
		assertEquals(second, stepStatus("task-shelf-ben", "rs-shelf-ben-photo"));

		// all steps: mixed marks are all set; when all have it already, all are cleared
		new co.eldador.app.commands.project.TaskStepApprovalCommand(context, project, ben, false).execute();
		patiently(() -> "disapproved".equals(stepStatus("task-shelf-ben", "rs-shelf-ben-photo")) && "disapproved".equals(stepStatus("task-shelf-ben", "rs-shelf-ben-labels")));
		assertEquals("disapproved", stepStatus("task-shelf-ben", "rs-shelf-ben-labels"));
		new co.eldador.app.commands.project.TaskStepApprovalCommand(context, project, ben, false).execute();
		patiently(() -> "neutral".equals(stepStatus("task-shelf-ben", "rs-shelf-ben-labels")));
		assertEquals("neutral", stepStatus("task-shelf-ben", "rs-shelf-ben-photo"));
		assertEquals("neutral", stepStatus("task-shelf-ben", "rs-shelf-ben-labels"));
		// the local copy follows
		assertTrue(co.eldador.app.dao.Project.getProjectWithId("proj-shelf", context.getContentResolver()).getAssignedTaskWithId("task-shelf-ben").getResultStep("rs-shelf-ben-labels").getStatus().equals("neutral"));
	}

	/** A stored list: once armed, its first writing waits (up to a second) until another writing of it starts. */
	public static class WaitingList extends java.util.ArrayList<Task> {
		final java.util.concurrent.CountDownLatch waiting = new java.util.concurrent.CountDownLatch(1);
		final java.util.concurrent.CountDownLatch second = new java.util.concurrent.CountDownLatch(1);
		volatile boolean armed;

		@Override
		public java.util.Iterator<Task> iterator() {
			if (armed && waiting.getCount() > 0) {
				waiting.countDown();
				try {
					second.await(1, java.util.concurrent.TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
			} else if (armed) {
				second.countDown();
			}
			return super.iterator();
		}
	}

	public static class ApprovalEvents {
		final List<Object> events = new java.util.concurrent.CopyOnWriteArrayList<>();

		public void onEvent(co.eldador.app.events.project.TaskApprovalEvent event) { events.add(event); }

		public void onEvent(co.eldador.app.events.project.TaskApprovalFailedEvent event) { events.add(event); }
	}

	@Test
	public void rules2b_aMarkTheServerRefusesLeavesTheLocalProjectAsItWas() throws Exception {
		signInDirectly("anna", "anna-pass");
		android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
		co.eldador.app.dao.Project synced = call(() -> co.eldador.app.tasks.ProjectSyncTask.syncProject(context, RestAPIFactory.create(ProjectService.class).getProject("proj-shelf")));
		new co.eldador.app.commands.project.ProjectSyncAssigneesCommand(synced, 0, "completed").execute();
		patiently(() -> co.eldador.app.dao.Project.getProjectWithId("proj-shelf", context.getContentResolver()).getAssignedCompletedTasks(false).size() == 2);
		co.eldador.app.dao.Project project = co.eldador.app.dao.Project.getProjectWithId("proj-shelf", context.getContentResolver());
		int needsChanges = project.getStatusDetails().getTotalNeedsChangesTasks();
		ApprovalEvents events = new ApprovalEvents();
		de.greenrobot.event.EventBus.getDefault().register(events);
		// the task is gone from the server: asking for changes fails
		com.google.gson.JsonObject task = store().remove("tasks", "task-shelf-cara");
		try {
			new co.eldador.app.commands.project.TaskApprovalCommand(context, project, project.getAssignedTaskWithId("task-shelf-cara"), false).execute();
			patiently(() -> !events.events.isEmpty());
		} finally {
			store().insert("tasks", task);
			de.greenrobot.event.EventBus.getDefault().unregister(events);
		}
		assertEquals(1, events.events.size());
		assertTrue(events.events.get(0) instanceof co.eldador.app.events.project.TaskApprovalFailedEvent);
		co.eldador.app.dao.Project stored = co.eldador.app.dao.Project.getProjectWithId("proj-shelf", context.getContentResolver());
		assertTrue(stored.getAssignedTaskWithId("task-shelf-cara").isCompleted());
		assertEquals(needsChanges, stored.getStatusDetails().getTotalNeedsChangesTasks());
	}

	@Test
	public void rules3_theAssigneesSyncsOfOneProjectSetTheirListsSideBySide() throws Exception {
		// the project screen hands one project to the five assignee syncs, which run side by side
		co.eldador.app.dao.Project project = new co.eldador.app.dao.Project("proj-x");
		WaitingList completed = new WaitingList();
		completed.add(new Task("task-done"));
		project.setAssignedCompletedTasks(completed);
		project.setAssignedInReviewTasks(new java.util.ArrayList<>());
		completed.armed = true;
		AtomicReference<Throwable> failed = new AtomicReference<>();
		Thread inProgressSync = new Thread(() -> {
			try {
				project.setAssignedInProgressTasks(new java.util.ArrayList<>());
			} catch (Throwable e) {
				failed.set(e);
			}
		});
		inProgressSync.start();
		completed.waiting.await(10, java.util.concurrent.TimeUnit.SECONDS);
		// while the lists are being stored for the in-progress sync, the active sync sets its list
		project.setAssignedActiveTasks(new java.util.ArrayList<>(java.util.Collections.singletonList(new Task("task-open"))));
		inProgressSync.join(10000);
		assertEquals(null, failed.get());
		co.eldador.app.dao.Project stored = new co.eldador.app.dao.Project("proj-x");
		stored.setAssignedTasksJSON(project.getAssignedTasksJSON());
		assertEquals("task-done", stored.getAssignedCompletedTasks(false).get(0).getId());
		assertEquals("task-open", stored.getAssignedActiveTasks(false).get(0).getId());
	}
}
