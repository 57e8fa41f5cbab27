/*
 * Runs the project, task, document and dashboard jobs from the main screen under Robolectric
 * against an in-process backend store. The test names start job1 to job8, and NAME_ASCENDING runs
 * them in that order, so later jobs build on data left by earlier ones, such as the task submitted
 * and approved in job2. Each job signs in directly, builds MainActivity or opens a project, moves
 * through tabs found by tab(), taps views and waits for texts. Checks cover both the screen
 * (readable text, screenshot pixels) and the backend store. Uploads counts finished file uploads
 * reported on the EventBus.
 */
package co.eldador.app;

import android.app.Activity;

import co.eldador.app.newLayout.MainActivity;
import co.eldador.app.ui.activities.ProjectActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The project and task jobs, run from the main screen against the backend replacement (in order: they share its data). */
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
public class ProjectJobsTest extends ProjectsTestBase {

	/** The tab of that name in any tab layout under the view, or null. */
	static TabLayout.Tab tab(android.view.View view, String name) {
		// tab searches depth first: a TabLayout's own tabs are checked before its children, and
		// the first match in tree order is returned.
		if (view instanceof TabLayout) {
			TabLayout tabs = (TabLayout) view;
			// contentEquals compares against the CharSequence the tab holds, which need not be a
			// String.
			for (int i = 0; i < tabs.getTabCount(); i++) if (name.contentEquals(tabs.getTabAt(i).getText())) return tabs.getTabAt(i);
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				TabLayout.Tab found = tab(((android.view.ViewGroup) view).getChildAt(i), name);
				if (found != null) return found;
			}
		}
		return null;
	}

	@Test
	public void job1_myTasksListsTheAssignedTaskAndOpensIt() throws Exception {
		signInDirectly("ben", "ben-pass");
		// setup() takes MainActivity through create, start and resume, and settle returns the
		// screen it ends up on.
		Activity main = settle(Robolectric.buildActivity(MainActivity.class).setup().get());
		tap(tab(root(main), main.getString(R.string.tasks)).view);
		// The Assigned tab exists only once the Tasks page is shown, so this waits for it before
		// tapping.
		waitFor(() -> tab(root(main), main.getString(R.string.assigned)) != null);
		tap(tab(root(main), main.getString(R.string.assigned)).view);
		waitFor(() -> withText(root(main), "Store opening checklist") != null);
		screenshot(main, new java.io.File("target/shots/my-tasks.png"));
		android.view.View title = withText(root(main), "Store opening checklist");
		assertNotNull(texts(root(main)).toString(), title);
		// The title sits inside a task row, and the click goes to the row's main_layout view.
		clickInRow(title, R.id.main_layout);
		Activity project = settle(main);
		screenshot(project, new java.io.File("target/shots/project.png"));
		assertTrue(project.getClass().getName(), project instanceof ProjectActivity);
		assertNotNull(texts(root(project)).toString(), withText(root(project), "Floor cleaned"));
	}

	@Test
	public void job2_completeStepsSubmitAndApproveAsReviewer() throws Exception {
		signInDirectly("ben", "ben-pass");
		Activity project = openProject("proj-opening", "task-ben");
		// the photo step: pick one from the photo library
		tap(withText(root(project), project.getString(R.string.task_add_photo)));
		idle();
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		idle();
		// The picker was started for result, so its intent is taken here to be answered through
		// receiveResult.
		android.content.Intent picker = org.robolectric.Shadows.shadowOf(project).getNextStartedActivityForResult().intent;
		java.io.File photo = new java.io.File(project.getCacheDir(), "front.jpg");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
			// An 8 by 8 JPEG in the cache dir stands in for the chosen photo.
			android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		}
		org.robolectric.Shadows.shadowOf(project).receiveResult(picker, Activity.RESULT_OK,
				new android.content.Intent().putStringArrayListExtra("select_result", new java.util.ArrayList<>(java.util.Arrays.asList(photo.getPath()))));
		Uploads uploads = new Uploads();
		// The listener is registered before the services run so the upload event cannot be missed,
		// and unregistered afterwards so it does not outlive this job.
		de.greenrobot.event.EventBus.getDefault().register(uploads);
		// This runs the upload service the result queued; the wait below needs at least one
		// FileUploadedEvent.
		runStartedServices();
		waitFor(() -> uploads.done.get() > 0);
		de.greenrobot.event.EventBus.getDefault().unregister(uploads);
		// the action step
		tap(withText(root(project), project.getString(R.string.task_mark_as_complete)));
		// The submit button becomes visible only after the required steps are done.
		waitFor(() -> project.findViewById(R.id.task_submit_button).getVisibility() == android.view.View.VISIBLE);
		idle();
		tap(project.findViewById(R.id.task_submit_button));
		// A successful submit finishes the project screen.
		waitFor(() -> project.isFinishing());
		assertTrue(project.isFinishing());

		// the reviewer finds it in review (opening syncs it from the server) and approves it
		signInDirectly("anna", "anna-pass");
		Activity overview = openProject("proj-opening", null);
		// the Dashboard tab, shown first: its status rows read on the white rows
		waitFor(() -> overview.findViewById(R.id.item_stats) != null);
		// The returned bitmap is reused below to count pixels of the pie chart.
		android.graphics.Bitmap shot = screenshot(overview, new java.io.File("target/shots/project-dashboard.png"));
		// 2 of 2 in review: the pie is a whole disc in the in-review colour (pi/4 of its square)
		android.view.View pie = overview.findViewById(R.id.pie_view);
		int[] at = new int[2];
		int in = 0;
		// The pie's window position is the offset into the screenshot, so pixel (x, y) of the pie
		// is read at at[0] + x, at[1] + y.
		pie.getLocationInWindow(at);
		for (int x = 0; x < pie.getWidth(); x++) for (int y = 0; y < pie.getHeight(); y++) in += shot.getPixel(at[0] + x, at[1] + y) == overview.getColor(R.color.naranja) ? 1 : 0;
		// A full disc covers pi/4, about 0.785, of its square; for a 100 by 100 pie that is about
		// 7,854 of 10,000 pixels, and the 0.7 threshold needs over 7,000 pixels in exactly the
		// in-review colour.
		assertTrue(in + " of " + pie.getWidth() * pie.getHeight(), in > pie.getWidth() * pie.getHeight() * 0.7);
		assertReadable(overview.findViewById(R.id.item_description));
		assertReadable(overview.findViewById(R.id.item_stats));
		tap(tab(root(overview), "Assignees").view);
		waitFor(() -> withText(root(overview), "2 of 2 in review") != null);
		for (int i = 0; i < 10; i++) idle();
		// Tapping the progress header expands the groups so Ben's submitted result is listed.
		tap(overview.findViewById(R.id.project_item_progress_header_layout));
		waitFor(() -> withText(root(overview), "Ben Baker") != null);
		screenshot(overview, new java.io.File("target/shots/review.png"));
		// ben's submitted result shows under "in review" with its approval bar (its post loads in the background)
		waitFor(() -> overview.findViewById(R.id.mark_as_done) != null);
		// the result's step count reads on the row the code paints near white
		scrollTo(overview, co.eldador.app.ui.datamodels.ProjectItemDataSet.Types.ProjectCompletedActionBar);
		idle();
		assertReadable(overview.findViewById(R.id.feed_item_project_completed_action_bar_project_steps_total));
		// The mark-as-done control is tapped inside the ApprovalBar item of the project list.
		tapInProject(overview, R.id.mark_as_done, co.eldador.app.ui.datamodels.ProjectItemDataSet.Types.ApprovalBar);
		// The approval counts as taken once no text "Done" remains on screen.
		waitFor(() -> withText(root(overview), "Done") == null);
		Activity reopened = openProject("proj-opening", null);
		// Reopening syncs from the server, and the DAO read through the content resolver confirms
		// task-ben is completed.
		assertTrue(co.eldador.app.dao.Project.getProjectWithId("proj-opening", reopened.getContentResolver()).getAssignedTaskWithId("task-ben").isCompleted());
	}

	@Test
	public void job3_createFromTemplateInAChannelAssignedToBen() throws Exception {
		signInDirectly("anna", "anna-pass");
		Activity main = settle(Robolectric.buildActivity(MainActivity.class).setup().get());
		tap(tab(root(main), main.getString(R.string.tasks)).view);
		waitFor(() -> main.findViewById(R.id.create_task_button) != null);
		// Idling lets the tab's startup run, and the empty loop then consumes every queued started
		// intent, so the settle after the create button launches the create screen and not an
		// earlier intent.
		for (int i = 0; i < 10; i++) idle();
		while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) ;
		tap(main.findViewById(R.id.create_task_button));
		Activity create = settle(main);
		screenshot(create, new java.io.File("target/shots/create.png"));
		tap(create.findViewById(R.id.project_create_item_template_use));
		waitFor(() -> withText(root(create), "Closing checklist") != null);
		screenshot(create, new java.io.File("target/shots/templates.png"));
		// The template's name is a text inside its row, so the tap goes to the parent row; the
		// dialog that follows is confirmed with its positive button.
		tap((android.view.View) withText(root(create), "Closing checklist").getParent());
		tap(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
		waitFor(() -> withText(root(create), "Lights off") != null);
		// a second step (a photo); each step's header reads on its white header
		tap(create.findViewById(R.id.project_create_item_add_step_button));
		waitFor(() -> withText(root(create), "Photo (optional)") != null);
		((android.widget.TextView) ReviewJobsTest.all(root(create), R.id.project_create_item_content).get(1)).setText("The door locked");
		screenshot(create, new java.io.File("target/shots/create-from-template.png"));
		assertReadable((android.widget.TextView) withText(root(create), "Action (required)"));
		assertReadable((android.widget.TextView) withText(root(create), "Photo (optional)"));
		assertReadable(create.findViewById(R.id.project_create_item_step_header_menu_button));
		// Submitting moves to the channel choice; picking General then shows the assignee list
		// with Ben.
		tap(create.findViewById(R.id.project_submit_button));
		waitFor(() -> withText(root(create), "General") != null);
		tap(withText(root(create), "General"));
		waitFor(() -> withText(root(create), "Ben Baker") != null);
		// the screen turns on the assign step: the step made anew keeps its project and channel
		create.recreate();
		idle();
		// recreate() makes a new instance, so the resumed activity of the same class that is not
		// the old one is the screen to keep using.
		Activity assign = androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
				.getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).stream()
				.filter(a -> a.getClass() == create.getClass() && a != create).findFirst().get();
		waitFor(() -> withText(root(assign), "Ben Baker") != null);
		// a ListView's row takes no click of its own: the list makes the finger's tap an item click, which ticks it
		android.widget.ListView assignees = assign.findViewById(R.id.project_assign_list);
		android.view.View ben = withText(root(assign), "Ben Baker");
		tap(ben);
		// The position comes from the list for Ben's view and the id from the adapter at that
		// position.
		assignees.performItemClick(ben, assignees.getPositionForView(ben), assignees.getItemIdAtPosition(assignees.getPositionForView(ben)));
		idle();
		assertTrue(((android.widget.Checkable) ben).isChecked());
		screenshot(assign, new java.io.File("target/shots/assign.png"));
		tap(assign.findViewById(R.id.project_assign_create));
		waitFor(() -> assign.isFinishing());
		// The create screen finishes, and settle(assign) returns the project screen it started.
		Activity project = settle(assign);
		screenshot(project, new java.io.File("target/shots/created.png"));
		assertTrue(project.getClass().getName(), project instanceof ProjectActivity);
		assertNotNull(texts(root(project)).toString(), withText(root(project), "Closing checklist"));
		// the new project gave ben, and only ben, his task
		String id = project.getIntent().getStringExtra("projectId");
		java.util.List<String> assigned = new java.util.ArrayList<>();
		// Every task stored for the new project id is collected by userId; comparing to a
		// one-element list checks both who got a task and that no one else did.
		for (com.google.gson.JsonObject t : store().where("tasks", "projectId", id)) assigned.add(co.eldador.backend.Store.str(t, "userId"));
		org.junit.Assert.assertEquals(java.util.Arrays.asList("u-ben"), assigned);
	}

	@Test
	public void job4_documentFoldersOpenAFolderAndItsDocument() throws Exception {
		signInDirectly("ben", "ben-pass");
		MainActivity main = (MainActivity) settle(Robolectric.buildActivity(MainActivity.class).setup().get());
		// The docs command is executed directly on MainActivity rather than through Invoker.
		new co.eldador.app.commands.navigation.LaunchDocsViewCommand(main).execute();
		waitFor(() -> withText(root(main), "Policies") != null);
		clickRow(withText(root(main), "Policies"));
		// The folder view has replaced the recent list once "Recent documents" is gone and the
		// handbook is listed.
		waitFor(() -> withText(root(main), "Recent documents") == null && withText(root(main), "Staff handbook.pdf") != null);
		clickInRow(withText(root(main), "Staff handbook.pdf"), R.id.feed_item_document_background);
		android.content.Intent[] viewer = new android.content.Intent[1];
		// The one-element array lets the lambda keep the intent; each poll consumes the next
		// started intent, and the first non-null one is kept.
		waitFor(() -> (viewer[0] = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()) != null);
		assertNotNull("the document opens in a viewer", viewer[0]);
		// The document is handed to an external viewer as an ACTION_VIEW intent with a PDF type.
		org.junit.Assert.assertEquals(android.content.Intent.ACTION_VIEW, viewer[0].getAction());
		org.junit.Assert.assertEquals("application/pdf", viewer[0].getType());
	}

	@Test
	public void job5_dashboardOnHome() throws Exception {
		signInDirectly("anna", "anna-pass", true);
		Activity main = settle(Robolectric.buildActivity(MainActivity.class).setup().get());
		tap(tab(root(main), main.getString(R.string.title_home)).view);
		// the widgets: welcome, the urgent broadcast, the latest document and the task anna reviews
		waitFor(() -> withText(root(main), "New opening hours") != null && withText(root(main), "Store opening checklist") != null);
		screenshot(main, new java.io.File("target/shots/dashboard.png"));
		// Tasks I review: the task's name and its count read on the white rows
		assertReadable((android.widget.TextView) withText(root(main), "Store opening checklist"));
		// The reviewer's due count must also read against its row background.
		assertReadable(main.findViewById(R.id.dashboard_task_item_task_due_count));
		assertNotNull(texts(root(main)).toString(), withText(root(main), "Good to see you. Here is what needs you today."));
		assertNotNull(withText(root(main), "Staff handbook.pdf"));
	}

	@Test
	public void job6_servicesTasksListsTheAssignedAudit() throws Exception {
		signInDirectly("ben", "ben-pass", true);
		MainActivity main = (MainActivity) settle(Robolectric.buildActivity(MainActivity.class).setup().get());
		tap(tab(root(main), main.getString(R.string.title_home)).view);
		for (int i = 0; i < 10; i++) idle();
		new co.eldador.app.commands.navigation.LaunchServicesTaskCommand(main).execute();
		waitFor(() -> withText(root(main), "Weekly safety audit") != null);
		screenshot(main, new java.io.File("target/shots/services-tasks.png"));
		assertNotNull(texts(root(main)).toString(), withText(root(main), "Weekly safety audit"));
		clickInRow(withText(root(main), "Weekly safety audit"), R.id.main_layout);
		// its assignments: ben's at the store, not started
		waitFor(() -> withText(root(main), "Main Street store") != null);
		assertNotNull(texts(root(main)).toString(), withText(root(main), "Not Started"));
	}

	@Test
	public void job7_dashboardOpenedWithNoBroadcastShowsOneSentLater() throws Exception {
		// the one broadcast is archived, so the dashboard opens with none
		store().get("broadcasts", "bc-hours").addProperty("archiveDate", "2024-02-01T00:00:00.000Z");
		signInDirectly("anna", "anna-pass", true);
		Activity main = settle(Robolectric.buildActivity(MainActivity.class).setup().get());
		tap(tab(root(main), main.getString(R.string.title_home)).view);
		waitFor(() -> withText(root(main), main.getString(R.string.dashboard_no_announcements)) != null);
		assertNotNull(texts(root(main)).toString(), withText(root(main), main.getString(R.string.dashboard_no_announcements)));
		// one is sent; a pull on the dashboard shows it in place of the empty text
		backend.insert("broadcasts", "{\"organizationId\":\"org-demo\",\"title\":\"Stock take on Friday\",\"description\":\"All hands.\",\"department\":{\"id\":\"dep-ops\",\"name\":\"Operations\"},"
				+ "\"priority\":\"NORMAL\",\"audienceIds\":[],\"visibleDate\":\"2024-01-06T08:00:00.000Z\",\"archiveDate\":\"2031-01-01T00:00:00.000Z\",\"attachmentIds\":[],\"imageIds\":[]}");
		DocsCalendarTest.pullToRefresh(main.findViewById(R.id.dashboard_refresh));
		waitFor(() -> withText(root(main), "Stock take on Friday") != null);
		assertNotNull(texts(root(main)).toString(), withText(root(main), "Stock take on Friday"));
		// Once the broadcast shows, the empty-announcements text must be gone.
		assertTrue(texts(root(main)).toString(), withText(root(main), main.getString(R.string.dashboard_no_announcements)) == null);
	}

	@Test
	public void job8_dashboardShowsTheReviewerCardsOnceTheUserReviewsATask() throws Exception {
		signInDirectly("ben", "ben-pass", true);
		Activity main = settle(Robolectric.buildActivity(MainActivity.class).setup().get());
		tap(tab(root(main), main.getString(R.string.title_home)).view);
		waitFor(() -> withText(root(main), "Good to see you. Here is what needs you today.") != null);
		// ben reviews no task yet: no reviewer cards
		assertTrue(texts(root(main)).toString(), withText(root(main), main.getString(R.string.dashboard_tasks_i_review)) == null);
		// anna makes him an approver of the opening checklist; a pull on the dashboard shows the cards
		store().get("projects", "proj-opening").getAsJsonArray("approverIds").add("u-ben");
		DocsCalendarTest.pullToRefresh(main.findViewById(R.id.dashboard_refresh));
		// The Rect is scratch space: getGlobalVisibleRect returns true only when the view is at
		// least partly on screen.
		android.graphics.Rect shown = new android.graphics.Rect();
		// the checklist's row on the reviewer's list, and the card with the reviewer's counts
		waitFor(() -> ReviewJobsTest.all(root(main), R.id.dashboard_task_item_task_due_count).stream().anyMatch(row -> row.getGlobalVisibleRect(shown)));
		assertTrue(texts(root(main)).toString(), ReviewJobsTest.all(root(main), R.id.dashboard_task_item_task_due_count).stream().anyMatch(row -> row.getGlobalVisibleRect(shown)));
		android.view.View title = withText(root(main), main.getString(R.string.dashboard_tasks_i_review));
		assertTrue(texts(root(main)).toString(), title != null && title.getGlobalVisibleRect(shown));
	}

	/** Sees the app's upload of a file finish. */
	public static class Uploads {
		/**
		 * An AtomicInteger is used because the event may be posted on a thread other than the one
		 * polling done.
		 */
		final java.util.concurrent.atomic.AtomicInteger done = new java.util.concurrent.atomic.AtomicInteger();

		/**
		 * greenrobot EventBus 2 delivers to methods named onEvent by their parameter type, so this
		 * runs once for each FileUploadedEvent.
		 */
		public void onEvent(co.eldador.app.events.file.FileUploadedEvent event) { done.incrementAndGet(); }
	}
}
