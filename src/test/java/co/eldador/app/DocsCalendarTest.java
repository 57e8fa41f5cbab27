package co.eldador.app;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import co.eldador.app.newLayout.MainActivity;
import co.eldador.app.ui.activities.DocumentDetailsActivity;
import co.eldador.app.ui.activities.ProjectActivity;
import co.eldador.app.ui.activities.UserListActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Document details and viewers, the task calendar and the other task tabs, Home without the dashboard. */
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
public class DocsCalendarTest extends ProjectsTestBase {

	static MainActivity main(String user) throws Exception {
		signInDirectly(user, user + "-pass");
		return (MainActivity) settle(Robolectric.buildActivity(MainActivity.class).setup().get());
	}

	static Activity started(Activity from) throws Exception {
		android.content.Intent[] next = new android.content.Intent[1];
		waitFor(() -> (next[0] = shadowOf(from).peekNextStartedActivity()) != null);
		assertNotNull("a screen opens", next[0]);
		return settle(from);
	}

	@Test
	public void job1_documentDetailsFromAFolderAndItsViewers() throws Exception {
		MainActivity main = main("ben");
		DocsUpdates updates = new DocsUpdates();
		de.greenrobot.event.EventBus.getDefault().register(updates);
		new co.eldador.app.commands.navigation.LaunchDocsViewCommand(main).execute();
		// opening loads the recent documents and the folders side by side: each load posts an update as it starts and as it ends
		waitFor(() -> updates.done >= 4);
		idle();
		screenshot(main, new java.io.File("target/shots/docs.png"));
		// each folder shows once, counted from the grid's cells; each recent document once
		java.util.List<String> folders = new java.util.ArrayList<>();
		for (JsonObject folder : store().where("folders", "parentFolderId", "fold-root")) folders.add(co.eldador.backend.Store.str(folder, "name"));
		java.util.Collections.sort(folders);
		assertEquals(folders, folderNames(main));
		assertEquals(texts(root(main)).toString(), 1, java.util.Collections.frequency(texts(root(main)), "Staff handbook.pdf"));
		// the same in the list view, and after each pull to refresh (whose two answers may come in at once)
		tap(((View) withText(root(main), "Folders").getParent()).findViewById(R.id.display_toggle));
		assertEquals(folders, folderNames(main));
		for (int pulls = 1; pulls <= 5; pulls++) {
			int loaded = 4 + 4 * pulls;
			pullToRefresh(main.findViewById(R.id.swipe_refresh));
			waitFor(() -> updates.done >= loaded);
			idle();
			assertEquals("the pull refreshes the lists", loaded, updates.done);
			assertEquals(folders, folderNames(main));
			assertEquals(texts(root(main)).toString(), 1, java.util.Collections.frequency(texts(root(main)), "Staff handbook.pdf"));
		}
		de.greenrobot.event.EventBus.getDefault().unregister(updates);
		tapRow(withText(root(main), "Policies"));
		waitFor(() -> withText(root(main), "Recent documents") == null && withText(root(main), "Staff handbook.pdf") != null);
		// its details: opening the document from there counts ben as a viewer
		while (shadowOf(main).getNextStartedActivity() != null) ;
		ServicesTaskJobsTest.tapInRow(withText(root(main), "Staff handbook.pdf"), R.id.feed_item_document_overflow);
		Activity details = started(main);
		assertTrue(details.getClass().getName(), details instanceof DocumentDetailsActivity);
		waitFor(() -> withText(root(details), "Rules and contacts") != null);
		screenshot(details, new java.io.File("target/shots/document-details.png"));
		assertNotNull(texts(root(details)).toString(), withText(root(details), "Staff handbook.pdf"));
		tap(details.findViewById(R.id.feed_item_document_background));
		android.content.Intent[] viewer = new android.content.Intent[1];
		waitFor(() -> (viewer[0] = shadowOf(details).getNextStartedActivity()) != null);
		assertEquals(android.content.Intent.ACTION_VIEW, viewer[0].getAction());

		// anna sends ben the handbook in their direct messages; its viewers name ben
		JsonObject handbook = LiveTest.callAs("anna", "anna-pass", "GET", "documents/doc-handbook", null);
		assertEquals(1, handbook.get("viewerCount").getAsInt());
		LiveTest.callAs("anna", "anna-pass", "POST", "posts", "{\"channelId\":\"dm-anna-ben\",\"content\":\"Please read the handbook\",\"documents\":[" + handbook + "]}");
		signInDirectly("anna", "anna-pass");
		co.eldador.app.dao.Channel.syncChannel("dm-anna-ben", main.getContentResolver());
		Activity feed = Robolectric.buildActivity(co.eldador.app.ui.activities.DirectMessageFeedActivity.class,
				new android.content.Intent(main, co.eldador.app.ui.activities.DirectMessageFeedActivity.class).putExtra("channelId", "dm-anna-ben")).setup().get();
		waitFor(() -> withText(root(feed), "Staff handbook.pdf") != null);
		ServicesTaskJobsTest.tapInRow(withText(root(feed), "Staff handbook.pdf"), R.id.feed_item_document_overflow);
		android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
		while (shadowOf(feed).getNextStartedActivity() != null) ;
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
		Activity viewers = started(feed);
		assertTrue(viewers.getClass().getName(), viewers instanceof UserListActivity);
		waitFor(() -> withText(root(viewers), "Ben Baker") != null);
		assertNotNull(texts(root(viewers)).toString(), withText(root(viewers), "Ben Baker"));
	}

	/** The names on the Docs list's folders: the cells of its grid rows, or its folder rows in the list view. */
	static java.util.List<String> folderNames(Activity main) {
		androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.recycler_view);
		java.util.List<String> names = new java.util.ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			Object row = list.getChildViewHolder(list.getChildAt(i));
			if (row instanceof co.eldador.app.newLayout.docs.viewholders.DocsFolderViewHolder) {
				names.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
			} else if (row instanceof co.eldador.app.newLayout.docs.viewholders.DocsGridViewHolder) {
				android.view.ViewGroup cells = list.getChildAt(i).findViewById(R.id.view_root);
				for (int c = 0; c < cells.getChildCount(); c++) {
					android.widget.TextView title = cells.getChildAt(c).findViewById(R.id.title);
					if (title != null) names.add(title.getText().toString());
				}
			}
		}
		return names;
	}

	/** Pulls the list down from its top as a finger does, far enough to refresh it. */
	static void pullToRefresh(View swipe) throws InterruptedException {
		assertTrue(swipe.isShown());
		float x = swipe.getWidth() / 2f;
		float y = 10;
		swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		for (; y < swipe.getHeight() / 2f; y += 40) swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
		swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		// the end of the spinner's animation starts the refresh; no frames are drawn here, so it is given no length and drawn
		android.view.ViewGroup layout = (android.view.ViewGroup) swipe;
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i).getAnimation() != null) layout.getChildAt(i).getAnimation().setDuration(0);
		}
		android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(swipe.getWidth(), swipe.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 2; i++) {
			swipe.draw(frame);
			idle();
		}
	}

	/** Taps the nearest view around this one that reacts to taps (a list row around its title). */
	static void tapRow(View view) throws InterruptedException {
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
		tap(view);
	}

	static String day(java.util.Calendar c) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(c.getTime());
	}

	/** The grid cell (0 to 41, weeks from Sunday) of a date, in the month of the selected day. */
	static int cell(com.haibin.calendarview.CalendarView calendar, java.util.Calendar date) {
		com.haibin.calendarview.Calendar shown = calendar.getSelectedCalendar();
		java.util.Calendar first = java.util.Calendar.getInstance();
		first.clear();
		first.set(shown.getYear(), shown.getMonth() - 1, 1);
		int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
		return (int) (offset + Math.round((date.getTimeInMillis() - first.getTimeInMillis()) / 86400000.0));
	}

	/** How many of each colour the screen shows in a 16 dp box at the middle of a grid cell. */
	static java.util.Map<Integer, Integer> cellPixels(Activity main, com.haibin.calendarview.CalendarView calendar, int index) {
		View grid = calendar.getChildAt(1);
		int[] at = new int[2];
		grid.getLocationInWindow(at);
		int cx = at[0] + (index % 7 * 2 + 1) * grid.getWidth() / 14, cy = at[1] + (index / 7 * 2 + 1) * grid.getHeight() / 12;
		int r = (int) (8 * main.getResources().getDisplayMetrics().density);
		return colours(root(main), cx - r, cy - r, 2 * r, 2 * r);
	}

	/** Taps the day's cell in the calendar's month grid (the grid shows the selected day's month, weeks from Sunday). */
	static void tapDay(com.haibin.calendarview.CalendarView calendar, java.util.Calendar date) {
		int index = cell(calendar, date);
		View grid = calendar.getChildAt(1);
		float x = (index % 7 + 0.5f) * grid.getWidth() / 7;
		float y = (index / 7 + 0.5f) * grid.getHeight() / 6;
		grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void job2_calendarShowsATaskOnItsDaysAndOpensIt() throws Exception {
		// anna gives cara a stock count from tomorrow to the day after
		java.util.Calendar start = java.util.Calendar.getInstance();
		start.set(java.util.Calendar.HOUR_OF_DAY, 9);
		start.add(java.util.Calendar.DATE, 1);
		java.util.Calendar due = (java.util.Calendar) start.clone();
		due.add(java.util.Calendar.DATE, 1);
		project("Stock count", start, due);
		MainActivity main = main("cara");
		CalendarLoads loads = new CalendarLoads();
		de.greenrobot.event.EventBus.getDefault().register(loads);
		ServicesTaskJobsTest.tapTab(main, main.getString(R.string.tasks));
		waitFor(() -> loads.done > 0);
		de.greenrobot.event.EventBus.getDefault().unregister(loads);
		com.haibin.calendarview.CalendarView calendar = main.findViewById(R.id.task_calendar_view);
		// the weekday names read on their bar
		android.view.ViewGroup weekdays = (android.view.ViewGroup) calendar.getChildAt(0);
		for (int i = 0; i < weekdays.getChildCount(); i++) assertReadable((android.widget.TextView) weekdays.getChildAt(i));
		// today's number shows while another day of its month is selected
		java.util.Calendar today = java.util.Calendar.getInstance();
		today.set(java.util.Calendar.HOUR_OF_DAY, 9);
		java.util.Calendar other = (java.util.Calendar) today.clone();
		other.add(java.util.Calendar.DATE, today.get(java.util.Calendar.DAY_OF_MONTH) > 1 ? -1 : 1);
		tapDay(calendar, other);
		idle();
		assertTrue("today's number is white on white", cellPixels(main, calendar, cell(calendar, today)).size() > 1);
		// not today; on its due day it shows
		assertNull(withText(root(main), "Stock count"));
		tapDay(calendar, due);
		waitFor(() -> withText(root(main), "Stock count") != null);
		screenshot(main, new java.io.File("target/shots/calendar.png"));
		assertNotNull(texts(root(main)).toString(), withText(root(main), "Stock count"));
		// a day's task opens
		while (shadowOf(main).getNextStartedActivity() != null) ;
		ServicesTaskJobsTest.tapInRow(withText(root(main), "Stock count"), R.id.main_layout);
		Activity project = started(main);
		assertTrue(project.getClass().getName(), project instanceof ProjectActivity);
		assertNotNull(texts(root(project)).toString(), withText(root(project), "Shelves counted"));
		// the day after its due day it is gone again
		java.util.Calendar after = (java.util.Calendar) due.clone();
		after.add(java.util.Calendar.DATE, 1);
		tapDay(calendar, after);
		waitFor(() -> withText(root(main), "Stock count") == null);
		assertNull(withText(root(main), "Stock count"));
		assertReadable((android.widget.TextView) withText(root(main), main.getString(R.string.project_calendar_no_tasks)));

		// a task due on the 11th of next month marks its days in next month's grid, also the days of this month before its 1st
		java.util.Calendar eleventh = java.util.Calendar.getInstance();
		eleventh.add(java.util.Calendar.MONTH, 1);
		eleventh.set(java.util.Calendar.DAY_OF_MONTH, 11);
		project("Month end count", null, eleventh);
		int loaded = loads.done;
		de.greenrobot.event.EventBus.getDefault().register(loads);
		tap(main.findViewById(R.id.task_calendar_month_next));
		waitFor(() -> loads.done > loaded);
		de.greenrobot.event.EventBus.getDefault().unregister(loads);
		idle();
		screenshot(main, new java.io.File("target/shots/calendar-next-month.png"));
		// the grid's first day (before a month that starts after Sunday, a day of this month, in grey) keeps the grid's white
		// around its number: its mark is an outline in the task's colour
		java.util.Map<Integer, Integer> counts = cellPixels(main, calendar, 0);
		int behind = java.util.Collections.max(counts.entrySet(), java.util.Map.Entry.comparingByValue()).getKey();
		assertEquals(String.format("the first day's number is on #%06X", behind & 0xFFFFFF), android.graphics.Color.WHITE, behind);
	}

	/** Anna's project in General with the given start and due dates (null: none), assigned to cara; returns its id. */
	static String project(String name, java.util.Calendar start, java.util.Calendar due) throws Exception {
		return LiveTest.callAs("anna", "anna-pass", "POST", "projects", "{\"communityId\":\"com-demo\",\"channelId\":\"ch-general\",\"name\":\"" + name + "\",\"type\":\"imageSelection\","
				+ (start == null ? "" : "\"startAt\":\"" + day(start) + "\",") + (due == null ? "" : "\"dueAt\":\"" + day(due) + "\",")
				+ "\"steps\":[{\"type\":\"action\",\"description\":\"Shelves counted\",\"required\":true}],\"invitees\":[{\"type\":\"user\",\"id\":\"u-cara\"}]}").get("id").getAsString();
	}

	/** Selects the tasks tab of that name and waits for the row with the text. */
	static void showsInTab(Activity main, int tab, String row) throws Exception {
		ServicesTaskJobsTest.tapTab(main, main.getString(tab));
		waitFor(() -> withText(root(main), row) != null);
		assertNotNull(main.getString(tab) + ": " + texts(root(main)), withText(root(main), row));
	}

	@Test
	public void job2b_reviewingScheduledAndArchivedTabsListTheirTasks() throws Exception {
		java.util.Calendar later = java.util.Calendar.getInstance();
		later.add(java.util.Calendar.DATE, 7);
		project("Quarterly audit", later, null);
		String old = project("Old inventory", null, null);
		LiveTest.callAs("anna", "anna-pass", "POST", "projects/" + old + "/terminate", "{}");
		MainActivity main = main("anna");
		ServicesTaskJobsTest.tapTab(main, main.getString(R.string.tasks));
		waitFor(() -> main.findViewById(R.id.task_calendar_view) != null);
		showsInTab(main, R.string.reviewing, "Store opening checklist");
		// scheduled: only what starts later
		ServicesTaskJobsTest.tapTab(main, main.getString(R.string.title_scheduled));
		waitFor(() -> withText(root(main), "Store opening checklist") == null && withText(root(main), "Quarterly audit") != null);
		assertNull(withText(root(main), "Store opening checklist"));
		assertNotNull(texts(root(main)).toString(), withText(root(main), "Quarterly audit"));
		showsInTab(main, R.string.archived, "Old inventory");
		screenshot(main, new java.io.File("target/shots/archived.png"));
		while (shadowOf(main).getNextStartedActivity() != null) ;
		ServicesTaskJobsTest.tapInRow(withText(root(main), "Old inventory"), R.id.main_layout);
		Activity project = started(main);
		assertTrue(project.getClass().getName(), project instanceof ProjectActivity);
		assertNotNull(texts(root(project)).toString(), withText(root(project), "Old inventory"));
	}

	@Test
	public void job3_homeWithoutTheDashboardShowsTheAnnouncementsFeed() throws Exception {
		backend.set("communities", "com-demo", "featureFlags", "dashboard", false);
		try {
			MainActivity main = main("anna");
			ServicesTaskJobsTest.tapTab(main, main.getString(R.string.title_home));
			// HomeFragment loads the announcements; the main screen shows their channel's feed in its place
			waitFor(() -> withText(root(main), "The store opens at 9 on Monday.") != null);
			screenshot(main, new java.io.File("target/shots/home-announcements.png"));
			assertNotNull(texts(root(main)).toString(), withText(root(main), "The store opens at 9 on Monday."));
			assertNotNull(withText(root(main), "Announcements"));
			assertNull(fragment(main, co.eldador.app.newLayout.dashboard.DashboardFragment.class));
		} finally {
			backend.set("communities", "com-demo", "featureFlags", "dashboard", true);
		}
	}

	@Test
	public void rule_documentDetailsTurnedWhileLoadingShowTheDocument() throws Exception {
		signInDirectly("ben", "ben-pass");
		org.robolectric.android.controller.ActivityController<DocumentDetailsActivity> screen = Robolectric.buildActivity(DocumentDetailsActivity.class,
				new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), DocumentDetailsActivity.class).putExtra("documentId", "doc-handbook"));
		// the screen turns before the document has come (the backend answers once the block ends)
		synchronized (store()) {
			screen.setup();
			screen.recreate();
		}
		waitFor(() -> withText(root(screen.get()), "Staff handbook.pdf") != null);
		assertNotNull(texts(root(screen.get())).toString(), withText(root(screen.get()), "Staff handbook.pdf"));
	}

	/** Counts the Docs list's updates as the screen receives them. */
	public static class DocsUpdates {
		int done;

		public void onEventMainThread(co.eldador.app.newLayout.docs.events.DocsDataDidUpdateEvent e) { done++; }
	}

	/** Sees the calendar finish loading the month's tasks. */
	public static class CalendarLoads {
		volatile int done;

		public void onEvent(co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.events.TaskCalendarLoadedEvent e) { done++; }
	}
}
