/*
 * Robolectric tests drive the services tasks screen of MainActivity against a backend replacement,
 * checking both what the screen shows and what the backend stores. The helpers sign in, open the
 * screen through LaunchServicesTaskCommand, and walk from the Assigned list to an assignment's
 * completion screen and its items. servicesNow reads the backend's state directly with the
 * session's services token. The tests share that backend and run in ascending name order, so the
 * job tests run before the rule tests; the archive test puts back the date it changes in a finally
 * block.
 */
package co.eldador.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import co.eldador.app.newLayout.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The services task jobs (More → Services tasks), run from the main screen against the backend replacement. */
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
public class ServicesTaskJobsTest extends ProjectsTestBase {

	/** What the backend holds now: a GET on its services API as the signed-in user. */
	static String servicesNow(String path) {
		try {
			// The URL is the backend base plus "v1/" plus the path, e.g.
			// "tasks/st-walk/assignments/as-walk-ben", which reads Ben's assignment.
			java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "v1/" + path).openConnection();
			// The services token of the current session is sent as the access-token header, so a
			// user must be signed in before this is called.
			c.setRequestProperty("access-token", FokoSession.getInstance().getServicesToken());
			try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
				// The "\\A" delimiter matches only at the start of input, so next() returns the
				// whole response body as one string.
				return in.useDelimiter("\\A").next();
			}
		} catch (java.io.IOException e) {
			// Any I/O failure fails the test as an unchecked exception, including an error status,
			// which makes getInputStream throw.
			throw new RuntimeException(e);
		}
	}

	/** Signs in and opens the services tasks screen (its Assigned tab). */
	static MainActivity servicesTasks(String user) throws Exception {
		// Only the activity is kept; tests that must recreate the screen use servicesTasksScreen
		// instead.
		return servicesTasksScreen(user).get();
	}

	/** From the Assigned tab: the task's assignments, the assignment at the place, its completion screen. */
	static void openCompletion(MainActivity main, String task, String place) throws Exception {
		// Lists load asynchronously, so each tap first waits for its text to appear.
		waitFor(() -> withText(root(main), task) != null);
		// The tap goes to the row's main_layout, the row's click target, not to the title text
		// itself.
		tapInRow(withText(root(main), task), R.id.main_layout);
		waitFor(() -> withText(root(main), place) != null);
		tapInRow(withText(root(main), place), R.id.main_layout);
		// The completion screen counts as open only when both the Get started button and the task
		// title are present.
		waitFor(() -> main.findViewById(R.id.get_started_button) != null && withText(root(main), task) != null);
	}

	/** The completion screen's Get started: the assignment's items. */
	static void openItems(MainActivity main, String firstItem) throws Exception {
		tap(main.findViewById(R.id.get_started_button));
		waitFor(() -> withText(root(main), firstItem) != null);
	}

	/** Taps the tab of that name, as a finger does. */
	static void tapTab(android.app.Activity activity, String name) throws InterruptedException {
		tap(ProjectJobsTest.tab(root(activity), name).view);
	}

	/** Taps the view with this id in the list row that shows the text. */
	static void tapInRow(View title, int id) throws InterruptedException {
		// The loop climbs parents until it reaches the view whose parent is the RecyclerView, that
		// is, the row; the title must sit inside a RecyclerView.
		View row = title;
		while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
		// findViewById searches only this row, so the same id in other rows is not picked.
		tap(row.findViewById(id));
	}

	static View submit(MainActivity main) {
		return main.findViewById(R.id.services_task_assignment_submit_task);
	}

	@Test
	public void job1_assigneeSavesEachItemAndSubmitsTheAssignment() throws Exception {
		// This is the backend path of Ben's walk-through assignment, checked after each step.
		String walk = "tasks/st-walk/assignments/as-walk-ben";
		MainActivity main = servicesTasks("ben");
		openCompletion(main, "Morning walk-through", "Main Street store");
		openItems(main, "Lights are on");
		screenshot(main, new java.io.File("target/shots/services-assignment.png"));
		// Before any item is ticked, Submit is disabled.
		assertFalse("nothing done yet: submit is off", submit(main).isEnabled());

		// each tick is saved at once
		tapInRow(withText(root(main), "Lights are on"), R.id.services_task_assignment_action_item_checkbox);
		// Waiting on the backend shows that a tick is stored at once, before any submit.
		waitFor(() -> servicesNow(walk).contains("\"value\":true"));
		// the screen reloads the items from the backend
		for (int i = 0; i < 10; i++) idle();
		assertNotNull(texts(root(main)).toString(), withText(root(main), main.getString(R.string.completed)));
		// One ticked item moves the assignment from not started to IN_PROGRESS.
		assertTrue(servicesNow(walk), servicesNow(walk).contains("\"status\":\"IN_PROGRESS\""));
		assertFalse("one item left: submit is still off", submit(main).isEnabled());
		tapInRow(withText(root(main), "Doors are unlocked"), R.id.services_task_assignment_action_item_checkbox);
		// With the second of two items ticked, Submit becomes enabled.
		waitFor(submit(main)::isEnabled);
		// After both ticks, no item value is left null in the backend.
		assertFalse(servicesNow(walk), servicesNow(walk).contains("\"value\":null"));

		tap(submit(main));
		// Submitting returns to the tab list, recognised by the Reviewing tab plus the task title.
		waitFor(() -> ProjectJobsTest.tab(root(main), main.getString(R.string.reviewing)) != null && withText(root(main), "Morning walk-through") != null);
		assertTrue(servicesNow(walk), servicesNow(walk).contains("\"status\":\"COMPLETED\""));
		// back on the Assigned list, the task now shows as completed
		View title = withText(root(main), "Morning walk-through");
		assertNotNull(texts(root(main)).toString(), title);
		// The status TextView is found through the title's parent, so it must be a sibling within
		// the same row layout.
		assertEquals("Completed", ((TextView) ((View) title.getParent()).findViewById(R.id.task_status)).getText().toString());
		tapInRow(title, R.id.main_layout);
		waitFor(() -> withText(root(main), "Main Street store") != null);
		assertNotNull(texts(root(main)).toString(), withText(root(main), "Completed"));
	}

	@Test
	public void job2_completionDetailsShowTheTaskAndItsSchedule() throws Exception {
		MainActivity main = servicesTasks("ben");
		openCompletion(main, "Weekly safety audit", "Main Street store");
		screenshot(main, new java.io.File("target/shots/services-completion.png"));
		assertNotNull(texts(root(main)).toString(), withText(root(main), "Walk the store and check the safety points."));

		tapTab(main, "Schedule");
		waitFor(() -> withText(root(main), main.getString(R.string.due_date)) != null);
		for (int id : new int[]{R.string.visible_date, R.string.start_date, R.string.due_date, R.string.archive_date}) {
			assertNotNull(texts(root(main)).toString(), withText(root(main), main.getString(id)));
		}
		// Dates are matched by prefix, so text that follows the formatted date does not matter.
		assertTrue(texts(root(main)).toString(), texts(root(main)).stream().anyMatch(t -> t.startsWith("Dec 31, 2030")));
		// a row's title explains itself
		tap(withText(root(main), main.getString(R.string.due_date)));
		idle();
		// After idle, the latest dialog is the one opened by tapping the row title.
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertNotNull(withText(dialog.getWindow().getDecorView(), main.getString(R.string.due_date_description)));
		dialog.dismiss();
	}

	/** The colour at the middle of the ring of the slice that spans the given clockwise angle (degrees from 3 o'clock). */
	static int colourAt(View chart, Bitmap drawn, double degrees) {
		// The pie radius is half the smaller side less 5dp; e.g. a 400×400 view at density 2 gives
		// 200 − 10 = 190.
		float radius = Math.min(chart.getWidth(), chart.getHeight()) / 2f - 5 * chart.getResources().getDisplayMetrics().density;
		// r lies midway between the hole at 0.35 of the radius and the outer edge: 190 × (1 +
		// 0.35) / 2 = 128.25.
		double r = radius * (1 + 0.35) / 2, a = Math.toRadians(degrees);
		// Screen y grows downward, so angles run clockwise from 3 o'clock; 90° samples straight
		// below the centre.
		return drawn.getPixel((int) (chart.getWidth() / 2f + r * Math.cos(a)), (int) (chart.getHeight() / 2f + r * Math.sin(a)));
	}

	@Test
	public void job3_reviewSummaryDrawsTheStoredProgressAndListsTheAssignees() throws Exception {
		MainActivity main = servicesTasks("anna");
		waitFor(() -> ProjectJobsTest.tab(root(main), main.getString(R.string.reviewing)) != null);
		tapTab(main, main.getString(R.string.reviewing));
		waitFor(() -> withText(root(main), "Evening close-down") != null);
		tapInRow(withText(root(main), "Evening close-down"), R.id.main_layout);
		// one assignment completed, one in progress, one not started
		waitFor(() -> withText(root(main), main.getString(R.string.services_task_not_complete)) != null);
		for (int i = 0; i < 20; i++) idle();
		screenshot(main, new java.io.File("target/shots/services-review-summary.png"));
		// With three assignments, in progress and not started together make 2 not completed, and
		// 2/3 shows rounded as 67%.
		assertEquals("2", ((TextView) main.findViewById(R.id.legend_count_not_completed)).getText().toString());
		assertEquals("67%", ((TextView) main.findViewById(R.id.legend_percentage_not_completed)).getText().toString());
		assertEquals("1", ((TextView) main.findViewById(R.id.legend_count_completed)).getText().toString());

		// the inner pie: a third each, clockwise from 12 o'clock: completed, in progress, not started
		View inner = main.findViewById(R.id.pie_chart_inner_layer);
		// The view is drawn into an ARGB_8888 bitmap so its pixel colours can be read.
		Bitmap drawn = Bitmap.createBitmap(inner.getWidth(), inner.getHeight(), Bitmap.Config.ARGB_8888);
		inner.draw(new Canvas(drawn));
		// Thirds starting at 12 o'clock (270°): completed spans 270–30, midpoint 330; in progress
		// spans 30–150, midpoint 90; not started spans 150–270, midpoint 210.
		assertEquals(Color.parseColor("#2E7D32"), colourAt(inner, drawn, 330));
		assertEquals(Color.parseColor("#FDD835"), colourAt(inner, drawn, 90));
		assertEquals(Color.parseColor("#9E9E9E"), colourAt(inner, drawn, 210));

		// its details, for the reviewer
		tap(main.findViewById(R.id.task_review_summary_info));
		waitFor(() -> withText(root(main), "Close the store for the night.") != null);
		assertNotNull(texts(root(main)).toString(), withText(root(main), main.getString(R.string.services_task_details_title)));
		// For a reviewer the details screen hides Get started.
		assertEquals(View.GONE, main.findViewById(R.id.get_started_button).getVisibility());
		// Going back returns to the review summary, which the next wait confirms.
		main.getOnBackPressedDispatcher().onBackPressed();
		waitFor(() -> main.findViewById(R.id.task_status_not_started_layout) != null);
		for (int i = 0; i < 10; i++) idle();

		// the not-started row lists who has not started where
		tap(main.findViewById(R.id.task_status_not_started_layout));
		waitFor(() -> withText(root(main), "Station kiosk") != null);
		screenshot(main, new java.io.File("target/shots/services-review-assignees.png"));
		assertNotNull(texts(root(main)).toString(), withText(root(main), "Cara Cole"));
		// Ben's assignment is completed, so he is absent from the not-started list.
		assertNull(withText(root(main), "Ben Baker"));
		// the completed tab: Ben at Main Street; his results, read only
		tap(((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).view);
		waitFor(() -> withText(root(main), "Ben Baker") != null);
		assertNull(withText(root(main), "Station kiosk"));
		tapInRow(withText(root(main), "Ben Baker"), R.id.main_layout);
		waitFor(() -> withText(root(main), "Alarm is set") != null);
		screenshot(main, new java.io.File("target/shots/services-reviewer-assignment.png"));
		assertNotNull(texts(root(main)).toString(), withText(root(main), "Main Street store"));
		assertNotNull(withText(root(main), main.getString(R.string.services_task_item_completed)));
		assertNotNull(withText(root(main), "Ben Baker"));
		// A reviewer sees the results with Submit hidden.
		assertEquals("a reviewer does not submit", View.GONE, submit(main).getVisibility());
	}

	/** As servicesTasks, keeping the screen's controller, so that the test can turn the screen. */
	static org.robolectric.android.controller.ActivityController<MainActivity> servicesTasksScreen(String user) throws Exception {
		// Seeded passwords follow the pattern user plus "-pass".
		signInDirectly(user, user + "-pass", true);
		// setup() drives the activity through create, start and resume.
		org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = (MainActivity) settle(screen.get());
		// The Home tab is selected and the loop idles before the command launches the services
		// tasks screen.
		tapTab(main, main.getString(R.string.title_home));
		for (int i = 0; i < 10; i++) idle();
		new co.eldador.app.commands.navigation.LaunchServicesTaskCommand(main).execute();
		// The controller is returned so callers can call recreate and then get() the new activity.
		return screen;
	}

	@Test
	public void rule_theAssignedListAndTheCompletionDetailsComeBackWhenTheScreenTurns() throws Exception {
		org.robolectric.android.controller.ActivityController<MainActivity> screen = servicesTasksScreen("ben");
		waitFor(() -> withText(root(screen.get()), "Morning walk-through") != null);
		// the screen turns: the activity and its fragments are made anew from their saved state
		screen.recreate();
		// The new instance must be fetched from the controller after each recreate.
		MainActivity turned = screen.get();
		waitFor(() -> withText(root(turned), "Morning walk-through") != null);
		assertNotNull(texts(root(turned)).toString(), withText(root(turned), "Morning walk-through"));
		openCompletion(turned, "Weekly safety audit", "Main Street store");
		screen.recreate();
		MainActivity again = screen.get();
		waitFor(() -> withText(root(again), "Walk the store and check the safety points.") != null);
		assertNotNull(texts(root(again)).toString(), withText(root(again), "Walk the store and check the safety points."));
	}

	@Test
	public void rule_theCompletionTabsTheScreenTurnsOnLoadTheirTask() throws Exception {
		org.robolectric.android.controller.ActivityController<MainActivity> screen = servicesTasksScreen("ben");
		openCompletion(screen.get(), "Weekly safety audit", "Main Street store");
		for (String tab : new String[]{"Summary", "Schedule"}) {
			tapTab(screen.get(), tab);
			for (int i = 0; i < 10; i++) idle();
			// Toasts are cleared just before the turn, so any toast seen afterwards comes from the
			// reload.
			org.robolectric.shadows.ShadowToast.reset();
			// the tab the system makes anew keeps its task, so loading it shows no error
			screen.recreate();
			for (int i = 0; i < 20; i++) idle();
			// A null latest toast means the recreated tab loaded its task without an error
			// message.
			assertNull(tab, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void rule_anItemSavedAfterTheTaskIsArchivedSaysSoAndReturnsToTheList() throws Exception {
		MainActivity main = servicesTasks("ben");
		openCompletion(main, "Weekly safety audit", "Main Street store");
		openItems(main, "Emergency exits are clear");
		// A past archive date is set on the backend before the tick, so the save is refused.
		backend.set("servicesTasks", "st-audit", "schedule", "archiveDate", "2024-01-02T00:00:00.000Z");
		try {
			tapInRow(withText(root(main), "Emergency exits are clear"), R.id.services_task_assignment_action_item_checkbox);
			waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
			View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
			assertNotNull(withText(dialog, main.getString(R.string.archived_task)));
			assertNotNull(withText(dialog, main.getString(R.string.error_task_already_archived)));
			// The refused tick leaves no true value in the backend.
			assertFalse(servicesNow("tasks/st-audit/assignments/as-audit-ben").contains("\"value\":true"));
			tap(dialog.findViewById(R.id.okay_button));
			// Pressing OK returns to the tab list, shown by the Reviewing tab.
			waitFor(() -> withText(root(main), main.getString(R.string.reviewing)) != null);
			assertNull("the archived task has left the Assigned list", withText(root(main), "Weekly safety audit"));
		} finally {
			// The later archive date is restored even on failure, so tests sharing the backend
			// still see the audit as active.
			backend.set("servicesTasks", "st-audit", "schedule", "archiveDate", "2031-01-31T00:00:00.000Z");
		}
	}
}
