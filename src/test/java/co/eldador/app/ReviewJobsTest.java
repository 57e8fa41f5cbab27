package co.eldador.app;

import android.app.Activity;
import android.widget.EditText;

import co.eldador.app.fokoud.InboxService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.InboxItem;
import co.eldador.app.newLayout.MainActivity;
import co.eldador.app.newLayout.dashboard.DashboardReviewerTaskOverviewFragment;
import co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail.DashboardReviewerTaskUsersDetailFragment;
import co.eldador.app.newLayout.dashboard.reviewerUserTaskDetail.DashboardReviewerUserTasksDetailFragment;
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
		ProjectJobsTest.tab(root(main), main.getString(R.string.title_home)).select();
		return main;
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

	@Test
	public void job1_dashboardReviewerTaskShowsItsUsersMessagesTheOpenOnesAndOpensADoneOne() throws Exception {
		signInDirectly("anna", "anna-pass", true);
		Activity main = home();
		waitFor(() -> withText(root(main), "Store opening checklist") != null && withText(root(main), "Shelf photo check") != null);
		// the ongoing task anna reviews: its assignees; ben has not started
		clickInRow(withText(root(main), "Store opening checklist"), R.id.child_layout);
		waitForFragment(main, DashboardReviewerTaskUsersDetailFragment.class);
		waitFor(() -> withText(root(main), "Ben Baker") != null);
		screenshot(main, new java.io.File("target/shots/reviewer-task-users.png"));
		assertNotNull(texts(root(main)).toString(), withText(root(main), "Ben Baker"));

		// "message all" reminds those who have not done it
		withText(root(main), main.getString(R.string.dashboard_message_all)).performClick();
		idle();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.remind_assignee_message)).setText("Please finish it today");
		dialog.findViewById(R.id.remind_assignee_send_button).performClick();
		waitFor(() -> !dialog.isShowing());
		assertTrue("sent", !dialog.isShowing());

		// back on home, the task both have done: a row opens the task
		main.onBackPressed();
		waitFor(() -> withText(root(main), "Shelf photo check") != null);
		clickInRow(withText(root(main), "Shelf photo check"), R.id.child_layout);
		waitFor(() -> withText(root(main), "Cara Cole") != null);
		while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) ;
		clickInRow(withText(root(main), "Cara Cole"), R.id.main_layout);
		Activity project = settle(main);
		assertTrue(project.getClass().getName(), project instanceof ProjectActivity);
		assertEquals("proj-shelf", project.getIntent().getStringExtra("projectId"));

		signInDirectly("ben", "ben-pass");
		List<InboxItem> inbox = call(() -> RestAPIFactory.create(InboxService.class).getInbox("com-demo", 10, 0));
		assertEquals("Please finish it today", inbox.get(0).getContent());
	}

	@Test
	public void job2_reviewerOverviewByUserListsTheirTasksAndARowMessagesThem() throws Exception {
		signInDirectly("anna", "anna-pass", true);
		Activity main = home();
		waitFor(() -> withText(root(main), main.getString(R.string.dashboard_view_all)) != null);
		withText(root(main), main.getString(R.string.dashboard_view_all)).performClick();
		waitForFragment(main, DashboardReviewerTaskOverviewFragment.class);
		waitFor(() -> withText(root(main), "Shelf photo check") != null);
		// by user instead of by task
		((android.widget.Spinner) main.findViewById(R.id.reviewer_task_type_spinner)).setSelection(1);
		waitFor(() -> withText(root(main), "Ben Baker") != null);
		screenshot(main, new java.io.File("target/shots/reviewer-overview.png"));
		clickInRow(withText(root(main), "Ben Baker"), R.id.child_layout);
		waitForFragment(main, DashboardReviewerUserTasksDetailFragment.class);
		waitFor(() -> withText(root(main), "Store opening checklist") != null);
		assertNotNull(texts(root(main)).toString(), withText(root(main), "Shelf photo check"));
		// a row opens the direct messages with ben about that task; without a local copy of that
		// conversation the first tap only fetches it (the code opens nothing then), the next opens it
		clickInRow(withText(root(main), "Store opening checklist"), R.id.main_layout);
		String[] pair = {"u-ben", "u-anna"};
		waitFor(() -> co.eldador.app.dao.Channel.getDirectMessageWithUserIds("com-demo", pair, main.getContentResolver()) != null);
		while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) ;
		clickInRow(withText(root(main), "Store opening checklist"), R.id.main_layout);
		android.content.Intent[] dm = new android.content.Intent[1];
		waitFor(() -> (dm[0] = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()) != null);
		assertNotNull("a direct message screen opens", dm[0]);
		assertEquals("dm-anna-ben", dm[0].getStringExtra("channelId"));
		assertEquals("Store opening checklist", dm[0].getStringExtra("taskName"));
	}
}
