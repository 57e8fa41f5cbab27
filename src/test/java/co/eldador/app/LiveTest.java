/*
 * Runs the signed-in app under Robolectric against the test backend and checks behaviour driven by
 * live events: websocket posts and typing, tab badges, background and foreground, deep links and
 * notification taps, and the geofence warning with its permission prompt. Other users act over
 * HTTP through call and callAs, while the app under test is signed in with signInDirectly; the
 * test then uses waitFor until the screen reflects the change. Helpers such as listTexts, rowWith,
 * find, follow and openLink read the views or follow the activities the app starts. Several tests
 * change backend settings or data and set them back in finally blocks.
 */
package co.eldador.app;

import android.app.Activity;
import android.content.Intent;

import co.eldador.app.ui.activities.FeedActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live parts: websocket updates, typing, badges, notifications and deep links, foreground, geofence. */
public class LiveTest extends AppTestBase {

	/**
	 * The lifecycle callbacks outlive each test's application: they keep their state, and earlier
	 * tests' applications as listeners. A fresh process has neither.
	 */
	@org.junit.Before
	public void freshLifecycle() throws Exception {
		// state and listeners are private fields of the LifecycleCallbacks singleton, so they are
		// reached by reflection; a null state is what the callbacks see on a fresh start.
		java.lang.reflect.Field state = LifecycleCallbacks.class.getDeclaredField("state");
		state.setAccessible(true);
		state.set(LifecycleCallbacks.getInstance(), null);
		// Only the current test's application is kept as a listener; the applications of earlier
		// tests would otherwise still receive lifecycle changes.
		java.lang.reflect.Field listeners = LifecycleCallbacks.class.getDeclaredField("listeners");
		listeners.setAccessible(true);
		((java.util.List<?>) listeners.get(LifecycleCallbacks.getInstance())).removeIf(l -> l != RuntimeEnvironment.getApplication());
	}

	/** Signs in directly and opens the app from its launcher: the main screen. */
	static Activity signedInMain(String user, String password) throws Exception {
		// Launching through DispatchActivity, as the launcher does, lets the app's own dispatch
		// logic pick the screen for the signed-in user instead of the test building MainActivity
		// itself.
		signInDirectly(user, password);
		return settle(Robolectric.buildActivity(co.eldador.app.newLayout.DispatchActivity.class).setup().get());
	}

	static boolean connected() {
		// This is the condition that the tests pass to waitFor before they rely on pushed updates.
		return ((FokoApplication) RuntimeEnvironment.getApplication()).isWebSocketConnected();
	}

	/** Calls the legacy API as another user (signed in with name/password), returns the JSON answer. */
	static JsonObject callAs(String user, String password, String method, String path, String body) throws Exception {
		// The login answer's "id" is the access token for the next call. Tests that make several
		// calls as one user log in once and use call directly.
		String token = call(null, "POST", "users/login", "{\"email\":\"" + user + "\",\"password\":\"" + password + "\"}").get("id").getAsString();
		return call(token, method, path, body);
	}

	/** Calls the legacy API, or the services API for a path starting "v1/". */
	static JsonObject call(String token, String method, String path, String body) throws Exception {
		// Example: "posts" goes to baseUrl + "api/v17/posts", while
		// "v1/organizations/org-demo/broadcasts" is appended to baseUrl unchanged.
		HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + (path.startsWith("v1/") ? "" : "api/v17/") + path).openConnection();
		c.setRequestMethod(method);
		c.setRequestProperty("Content-Type", "application/json");
		// The token is sent as the whole Authorization header, with no scheme prefix; the login
		// call passes null and sends none.
		if (token != null) c.setRequestProperty("Authorization", token);
		// Output is opened only when there is a body; GET calls pass null and send none.
		if (body != null) {
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		// HttpURLConnection throws from getInputStream on an error status, so a rejected call
		// fails the test. The answer must be a JSON object, or getAsJsonObject throws.
		try (InputStream in = c.getInputStream()) {
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	@Test
	public void aPostOfAnotherUserShowsInTheOpenFeed() throws Exception {
		// The main screen is opened first so the app is signed in and its socket can start before
		// the feed is opened.
		signedInMain("anna", "anna-pass");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedActivity.class).putExtra("channelId", "ch-general");
		Activity feed = Robolectric.buildActivity(FeedActivity.class, intent).setup().get();
		// Ben posts only after the socket is up and the feed shows its existing post, so the new
		// row can only come from the live update and not from the feed's first load.
		waitFor(() -> connected());
		assertTrue(connected());
		waitFor(() -> texts(feed.getWindow().getDecorView()).contains("Store opening checklist"));
		callAs("ben", "ben-pass", "POST", "posts", "{\"channelId\":\"ch-general\",\"content\":\"Fresh from ben\"}");
		// listTexts scrolls through every row, because the new post need not be in the visible
		// part of the list.
		waitFor(() -> listTexts(feed).contains("Fresh from ben"));
		assertTrue(listTexts(feed).toString(), listTexts(feed).contains("Fresh from ben"));
	}

	/** The badges shown on the named tab: their texts, "" for a dot. */
	static java.util.List<String> badges(Activity main, String name) {
		// Each tab's custom view is matched by its texts; its first child is the icon group, whose
		// child 0 is the icon and whose later visible children are the badge TextViews.
		com.google.android.material.tabs.TabLayout bar = main.findViewById(R.id.tabLayout);
		java.util.List<String> out = new java.util.ArrayList<>();
		for (int i = 0; i < bar.getTabCount(); i++) {
			android.view.View tab = bar.getTabAt(i).getCustomView();
			if (!texts(tab).contains(name)) continue;
			android.view.ViewGroup icon = (android.view.ViewGroup) ((android.view.ViewGroup) tab).getChildAt(0);
			for (int j = 1; j < icon.getChildCount(); j++) {
				// A visible badge with empty text is recorded as "", the dot form.
				if (icon.getChildAt(j).getVisibility() == android.view.View.VISIBLE) out.add(((android.widget.TextView) icon.getChildAt(j)).getText().toString());
			}
		}
		return out;
	}

	@Test
	public void badgesShowOnTheTabs() throws Exception {
		// Ben posts before anna signs in, so the Channels badge is already there on the main
		// screen's first load.
		callAs("ben", "ben-pass", "POST", "posts", "{\"channelId\":\"ch-news\",\"content\":\"News for the badge\"}");
		Activity main = signedInMain("anna", "anna-pass");
		// anna approves cara's task in review (right badge); ch-news has news for her.
		assertEquals(Arrays.asList("1"), badges(main, "Tasks"));
		// Only the count of Channels badges is checked, not whether it is a dot or a number.
		assertEquals(1, badges(main, "Channels").size());
		// ben sends his task for review: the server's TASK_BADGES_UPDATE pull refreshes anna's count
		waitFor(LiveTest::connected);
		// Moving task-ben into review should raise anna's review count from 1 to 2.
		callAs("ben", "ben-pass", "PUT", "tasks/task-ben", "{\"status\":\"inReview\"}");
		// The finally block puts task-ben back to active even when the wait fails, so later tests
		// start from a count of 1.
		try {
			waitFor(() -> badges(main, "Tasks").equals(Arrays.asList("2")));
			assertEquals(Arrays.asList("2"), badges(main, "Tasks"));
		} finally {
			callAs("ben", "ben-pass", "PUT", "tasks/task-ben", "{\"status\":\"active\"}");
		}
	}

	@Test
	public void typingShowsBothWays() throws Exception {
		signedInMain("anna", "anna-pass");
		co.eldador.app.dao.Channel.syncChannel("dm-anna-ben", RuntimeEnvironment.getApplication().getContentResolver());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), co.eldador.app.ui.activities.DirectMessageFeedActivity.class).putExtra("channelId", "dm-anna-ben");
		Activity dm = Robolectric.buildActivity(co.eldador.app.ui.activities.DirectMessageFeedActivity.class, intent).setup().get();
		waitFor(() -> connected());
		// The client's callbacks run on its own thread while the test thread reads the list, hence
		// a concurrent list.
		java.util.List<String> received = new java.util.concurrent.CopyOnWriteArrayList<>();
		// Ben gets a token over HTTP and passes it to his own websocket as the token query
		// parameter.
		String token = call(null, "POST", "users/login", "{\"email\":\"ben\",\"password\":\"ben-pass\"}").get("id").getAsString();
		org.java_websocket.client.WebSocketClient ben = new org.java_websocket.client.WebSocketClient(java.net.URI.create(backend.websocketUrl() + "?token=" + token)) {
			@Override public void onOpen(org.java_websocket.handshake.ServerHandshake h) {}
			// Only "typing" messages are kept, so the final size check counts typing events and
			// ignores other pushes.
			@Override public void onMessage(String m) { if ("typing".equals(JsonParser.parseString(m).getAsJsonObject().get("type").getAsString())) received.add(m); }
			@Override public void onClose(int code, String reason, boolean remote) {}
			@Override public void onError(Exception e) {}
		};
		// connectBlocking waits up to 5 seconds for the handshake and returns false if it fails,
		// which fails the test.
		assertTrue(ben.connectBlocking(5, java.util.concurrent.TimeUnit.SECONDS));
		// ben types: anna's DM shows it
		ben.send("{\"type\":\"typing\",\"id\":1,\"data\":{\"communityId\":\"com-demo\",\"channelId\":\"dm-anna-ben\"}}");
		waitFor(() -> texts(dm.getWindow().getDecorView()).contains("Ben Baker is typing…"));
		assertTrue(texts(dm.getWindow().getDecorView()).toString(), texts(dm.getWindow().getDecorView()).contains("Ben Baker is typing…"));
		// anna types: ben gets her typing event
		((android.widget.EditText) dm.findViewById(R.id.post_comment_edittext)).setText("Hel");
		waitFor(() -> !received.isEmpty());
		ben.close();
		// Three characters set at once must give exactly one typing event, from u-anna and for
		// this DM.
		assertTrue(received.toString(), received.size() == 1 && received.get(0).contains("\"userId\":\"u-anna\"") && received.get(0).contains("dm-anna-ben"));
	}

	/** Counts the app's foreground and background events. */
	public static class AppEvents {
		/**
		 * These counters are bumped by EventBus on its posting thread and read by the test after
		 * waitFor.
		 */
		int foreground, background;

		public void onEvent(co.eldador.app.newLayout.events.OnForegroundEvent e) { foreground++; }

		public void onEvent(co.eldador.app.newLayout.events.OnBackgroundEvent e) { background++; }
	}

	@Test
	public void backgroundClosesTheSocketAndForegroundOpensItAgain() throws Exception {
		signedInMain("anna", "anna-pass");
		AppEvents events = new AppEvents();
		// Registered after signedInMain, so the foreground caused by the launch itself is not
		// counted.
		de.greenrobot.event.EventBus.getDefault().register(events);
		// A controller for MainActivity lets the test drive pause, stop and restart as the user
		// leaving and returning would.
		ActivityController<co.eldador.app.newLayout.MainActivity> main = Robolectric.buildActivity(co.eldador.app.newLayout.MainActivity.class).setup();
		waitFor(LiveTest::connected);
		assertTrue(connected());
		// Pausing and stopping the started activity should make the app go to background: one
		// OnBackgroundEvent, and the socket closes.
		main.pause().stop();
		waitFor(() -> events.background == 1);
		assertEquals(1, events.background);
		assertTrue(!connected());
		// Returning should give exactly one OnForegroundEvent and a reconnected socket.
		main.restart().start().resume();
		waitFor(LiveTest::connected);
		de.greenrobot.event.EventBus.getDefault().unregister(events);
		assertEquals(1, events.foreground);
		assertTrue(connected());
		// the installation was registered with the server
		assertTrue(new co.eldador.app.helpers.SharedPreferencesHelper(RuntimeEnvironment.getApplication()).getInstallationId() != null);
	}

	@Test
	public void aDroppedSocketIsOpenedAgain() throws Exception {
		signedInMain("anna", "anna-pass");
		waitFor(LiveTest::connected);
		// The backend drops the connections from its side; the app should notice and reconnect
		// with no lifecycle change.
		backend.closeWebSockets();
		waitFor(() -> !connected());
		assertTrue(!connected());
		waitFor(LiveTest::connected);
		assertTrue(connected());
	}

	/** Starts the intent's activity and follows the activities it starts until one of the expected type shows. */
	static Activity follow(Intent intent, Class<? extends Activity> expected) throws Exception {
		// Started intents left over from earlier steps are drained, so only the ones this walk
		// causes are followed.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
		// The activity class comes from the intent's component, and setup runs create, start and
		// resume.
		Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		// Up to 100 rounds: each idles the looper and builds the next started activity, if any.
		// The last activity is returned even when it is not of the expected type; callers check
		// its class.
		for (int i = 0; i < 100 && !expected.isInstance(a); i++) {
			idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		}
		return a;
	}

	/** A link tapped outside the app: Android resolves it through the manifest's intent filters. */
	static Activity openLink(String link, Class<? extends Activity> expected) throws Exception {
		// ACTION_VIEW with CATEGORY_BROWSABLE is the intent a link tapped in a browser gives.
		Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
		// MATCH_DEFAULT_ONLY resolves only through filters with CATEGORY_DEFAULT, as an implicit
		// startActivity does.
		android.content.pm.ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
		assertTrue(link + " reaches no activity", target != null);
		// Every link must enter through DispatchActivity; the screen it ends on is checked
		// afterwards.
		assertEquals(link, co.eldador.app.newLayout.DispatchActivity.class.getName(), target.activityInfo.name);
		// Naming the resolved class makes the intent explicit, which follow needs to build the
		// activity.
		return follow(intent.setClassName(target.activityInfo.packageName, target.activityInfo.name), expected);
	}

	/** Every kind of link, as Android delivers it, through DispatchActivity. */
	@Test
	@SuppressWarnings("unchecked")
	public void deepLinksOpenTheirScreens() throws Exception {
		signedInMain("anna", "anna-pass");
		String c = "eldador://communities/com-demo";
		// Each row pairs a link with the activity it must end on; broadcast and folder links end
		// on MainActivity rather than a screen of their own.
		Object[][] kinds = {
			{c + "/channels/ch-general/posts/p-welcome", co.eldador.app.ui.activities.PostDetailActivity.class},
			{c + "/channels/ch-general", FeedActivity.class},
			{c + "/channels/ch-general/posts/p-welcome/comments/p-welcome-c1", co.eldador.app.ui.activities.PostDetailActivity.class},
			{c + "/users/u-ben", FeedActivity.class},
			{"eldador://x/documents/doc-handbook", co.eldador.app.ui.activities.DocumentDetailsActivity.class},
			{c + "/broadcasts/bc-hours", co.eldador.app.newLayout.MainActivity.class},
			{c + "/folders/fold-policies", co.eldador.app.newLayout.MainActivity.class},
			{"https://app.backend.example/launch/communities/com-demo/channels/ch-news", FeedActivity.class},
			{c, FeedActivity.class},
			{"eldador://projects/proj-opening", co.eldador.app.ui.activities.ProjectActivity.class},
			{"eldador://posts/p-welcome", co.eldador.app.ui.activities.PostDetailActivity.class},
		};
		// Another sync (the open feed's refresh) stores p-welcome again while a link's sync rewrites it: the
		// trigger puts the row back as soon as it is deleted, before the link's sync inserts it.
		android.database.sqlite.SQLiteDatabase db = FokoDataManager.getInstance().getSession().getDatabase();
		StringBuilder columns = new StringBuilder(), old = new StringBuilder();
		try (android.database.Cursor info = db.rawQuery("PRAGMA table_info(POST)", null)) {
			while (info.moveToNext()) {
				columns.append(columns.length() > 0 ? "," : "").append('"').append(info.getString(1)).append('"');
				old.append(old.length() > 0 ? "," : "").append("OLD.\"").append(info.getString(1)).append('"');
			}
		}
		// The WHEN clause limits the trigger to the p-welcome row, and the insert copies every
		// column from the deleted row.
		db.execSQL("CREATE TRIGGER stored_again AFTER DELETE ON POST WHEN OLD.ID = 'p-welcome' BEGIN INSERT INTO POST (" + columns + ") VALUES (" + old + "); END");
		try {
			for (Object[] k : kinds) {
				assertEquals((String) k[0], k[1], openLink((String) k[0], (Class<? extends Activity>) k[1]).getClass());
			}
		} finally {
			// The trigger is dropped in finally, so a failed link check does not leave it in the
			// database for later tests.
			db.execSQL("DROP TRIGGER stored_again");
		}
		// a task link opens its project on that task
		Activity task = openLink("eldador://projects/proj-opening/tasks/task-cara", co.eldador.app.ui.activities.ProjectActivity.class);
		// The task link ends on the project screen, carrying the task's id as the taskId extra.
		assertEquals("task-cara", task.getIntent().getStringExtra("taskId"));
	}

	/** A link to a broadcast the backend doesn't have: the main screen opens and says so. */
	@Test
	public void aLinkToAMissingBroadcastOpensTheMainScreenWithAMessage() throws Exception {
		signedInMain("anna", "anna-pass");
		// bc-gone is not in the backend; instead of a broadcast screen, the main screen opens and
		// shows the error_broadcast_deep_link toast.
		Activity main = openLink("eldador://communities/com-demo/broadcasts/bc-gone", co.eldador.app.newLayout.MainActivity.class);
		assertEquals(co.eldador.app.newLayout.MainActivity.class, main.getClass());
		assertEquals(main.getString(R.string.error_broadcast_deep_link), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aNotificationWithAPostLinkOpensThePost() throws Exception {
		signedInMain("anna", "anna-pass");
		// The service is created by Robolectric, and onMessageReceived is called directly, as an
		// arriving push would be.
		NotificationService service = Robolectric.setupService(NotificationService.class);
		service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("sender@fcm.googleapis.com")
			.addData("alert", "Ben Baker commented on your post")
			.addData("link", "eldador://communities/com-demo/channels/ch-general/posts/p-welcome").build());
		android.app.NotificationManager manager = (android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// The notification is looked up by the tag "post:" plus the post id, with id 0.
		android.app.Notification shown = shadowOf(manager).getNotification("post:p-welcome", 0);
		assertEquals("Ben Baker commented on your post", shadowOf(shown).getContentText().toString());
		// Android 12+ refuses a tap intent without a mutability flag from an app that targets 31+; Android 13+ shows
		// an app that targets 33+ no notification without POST_NOTIFICATIONS, which the app never asks for
		android.app.Application app = RuntimeEnvironment.getApplication();
		int target = app.getApplicationInfo().targetSdkVersion;
		// Each check applies only once the target SDK reaches the level where Android enforces
		// that rule.
		assertTrue("target " + target, target < 31 || (shadowOf(shown.contentIntent).getFlags() & (android.app.PendingIntent.FLAG_IMMUTABLE | android.app.PendingIntent.FLAG_MUTABLE)) != 0);
		assertTrue("target " + target, target < 33 || app.checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) == android.content.pm.PackageManager.PERMISSION_GRANTED);
		// getSavedIntent is the intent the PendingIntent wraps; follow starts it as a tap on the
		// notification would.
		Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
		Activity post = follow(tap, co.eldador.app.ui.activities.PostDetailActivity.class);
		waitFor(() -> texts(post.getWindow().getDecorView()).contains("Welcome to the Demo Organisation! #welcome"));
		assertTrue(texts(post.getWindow().getDecorView()).toString(), texts(post.getWindow().getDecorView()).contains("Welcome to the Demo Organisation! #welcome"));
	}

	static android.location.Location at(double lat, double lng) {
		// A GPS fix at the given coordinates, stamped with the current time.
		android.location.Location l = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(System.currentTimeMillis());
		return l;
	}

	@Test
	public void geofenceWarnsOutsideTheStoreAndClearsInside() throws Exception {
		// Turns on the community's geofence for this test; the finally block turns it off again.
		backend.set("communities", "com-demo", "settings", "geofenceEnforced", true);
		try {
			android.app.Application app = RuntimeEnvironment.getApplication();
			// The permissions are granted before sign-in, so no permission prompt comes between
			// the fix and the warning.
			shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
			org.robolectric.shadows.ShadowLocationManager location = shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE));
			location.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
			Activity main = signedInMain("anna", "anna-pass");
			// 11 km north of the store (its radius is 200 m)
			location.simulateLocation(at(40.1, -75.0));
			waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
			android.app.Dialog warning = org.robolectric.shadows.ShadowDialog.getLatestDialog();
			assertTrue(warning != null && warning.isShowing());
			tap(warning.findViewById(R.id.geofence_dialog_refresh_location));
			// 0.0005 degrees of latitude is about 56 m north, inside the 200 m radius, so the
			// warning should close after the refresh.
			location.simulateLocation(at(40.0005, -75.0));
			waitFor(() -> !warning.isShowing());
			assertTrue(!warning.isShowing());
			// logout stops it: a new position shows nothing
			FokoApplication.instance.logout();
			location.simulateLocation(at(40.1, -75.0));
			// After idling, the latest dialog is still the same instance, which shows that no new
			// warning was made after logout.
			for (int i = 0; i < 10; i++) idle();
			assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() == warning);
		} finally {
			backend.set("communities", "com-demo", "settings", "geofenceEnforced", false);
		}
	}

	/** The stores the warning names lie within twice the radius the community has at the time (at least 5 km). */
	@Test
	public void geofenceWarningNamesTheStoresWithinTheCommunitysCurrentRadius() throws Exception {
		backend.set("communities", "com-demo", "settings", "geofenceEnforced", true);
		try {
			android.app.Application app = RuntimeEnvironment.getApplication();
			shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
			org.robolectric.shadows.ShadowLocationManager location = shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE));
			location.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
			signedInMain("anna", "anna-pass");
			// 11 km north of the store, with its radius of 200 m: no store within 5 km
			location.simulateLocation(at(40.1, -75.0));
			waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
			android.app.Dialog first = org.robolectric.shadows.ShadowDialog.getLatestDialog();
			// Twice 200 m is 400 m, below the 5 km floor, so the search reaches 5 km and finds
			// nothing 11 km away.
			assertTrue(detail(first), detail(first).contains("There is no store within 5km"));
			FokoApplication.instance.logout();
			// the radius is now 4 km: 6 km from the store, the warning names it
			store().get("communities", "com-demo").getAsJsonObject("settings").addProperty("geofenceRadius", 4000);
			signedInMain("anna", "anna-pass");
			location.simulateLocation(at(40.054, -75.0));
			// The wait is for a dialog other than the first, since the first may still be the
			// latest.
			waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != first && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
			android.app.Dialog second = org.robolectric.shadows.ShadowDialog.getLatestDialog();
			assertTrue(detail(second), detail(second).contains("The nearest store is Main Street store"));
		} finally {
			// The radius goes back to 200 m even on failure, because later geofence tests rely on
			// it.
			store().get("communities", "com-demo").getAsJsonObject("settings").addProperty("geofenceRadius", 200);
			backend.set("communities", "com-demo", "settings", "geofenceEnforced", false);
			FokoApplication.instance.logout();
		}
	}

	static String detail(android.app.Dialog warning) {
		// The detail line of the geofence warning names the nearest store or says that there is
		// none.
		return ((android.widget.TextView) warning.findViewById(R.id.geofence_dialog_detail_message)).getText().toString();
	}

	@Test
	public void anInboxItemOpensItsPost() throws Exception {
		Activity main = signedInMain("anna", "anna-pass");
		com.google.android.material.tabs.TabLayout bar = main.findViewById(R.id.tabLayout);
		for (int i = 0; i < bar.getTabCount(); i++) {
			// The tab's own view is tapped, after matching the tab by the texts of its custom
			// view.
			if (texts(bar.getTabAt(i).getCustomView()).contains("Notifications")) tap(bar.getTabAt(i).view);
		}
		java.util.function.Supplier<android.view.View> row = () -> {
			// The list is looked up again on each call, because the inbox fragment may create it
			// only after the tab opens.
			androidx.recyclerview.widget.RecyclerView list = find(main.findViewById(R.id.content_fragment), androidx.recyclerview.widget.RecyclerView.class);
			for (int i = 0; list != null && i < list.getChildCount(); i++) {
				// Only rows held by InboxItemViewHolder count; other row kinds are skipped.
				if (list.getChildViewHolder(list.getChildAt(i)) instanceof co.eldador.app.newLayout.inbox.viewholders.InboxItemViewHolder) return list.getChildAt(i);
			}
			return null;
		};
		waitFor(() -> row.get() != null);
		android.view.View item = row.get();
		// Earlier started intents are drained so the loop below sees only the one the tap causes.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
		tap(item);
		Intent next = null;
		// Up to 100 idles are given for the tap to start an activity.
		for (int i = 0; i < 100 && next == null; i++) {
			idle();
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		Activity post = follow(next, co.eldador.app.ui.activities.PostDetailActivity.class);
		waitFor(() -> texts(post.getWindow().getDecorView()).contains("Glad to be here."));
		assertTrue(texts(post.getWindow().getDecorView()).toString(), texts(post.getWindow().getDecorView()).contains("Glad to be here."));
	}

	/** Android's permission prompt: one at a time; a request made while one is pending is answered at once, with empty arrays. */
	@org.robolectric.annotation.Implements(Activity.class)
	public static class OnePromptAtATime extends org.robolectric.shadows.ShadowActivity {
		/**
		 * prompts counts the prompts shown; asking holds the activity whose prompt is still open.
		 */
		static int prompts;
		static Activity asking;

		@org.robolectric.annotation.Implementation
		protected void requestPermissions(String[] permissions, int requestCode) {
			// A request made while a prompt is open is answered at once with empty arrays, as
			// Android does.
			if (asking != null) {
				realActivity.onRequestPermissionsResult(requestCode, new String[0], new int[0]);
				return;
			}
			// The first request is recorded and left open; the test answers it later by hand.
			prompts++;
			asking = realActivity;
		}
	}

	@Test
	@org.robolectric.annotation.Config(shadows = OnePromptAtATime.class)
	public void geofenceAsksForTheLocationPermissionOnceAndStartsWhenGranted() throws Exception {
		backend.set("communities", "com-demo", "settings", "geofenceEnforced", true);
		// The static fields outlive each test, so they are reset before the app asks for anything.
		OnePromptAtATime.prompts = 0;
		OnePromptAtATime.asking = null;
		try {
			android.app.Application app = RuntimeEnvironment.getApplication();
			org.robolectric.shadows.ShadowLocationManager location = shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE));
			location.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
			signedInMain("anna", "anna-pass");
			// Sign-in should give exactly one prompt; any further request during it gets the empty
			// answer.
			assertEquals(1, OnePromptAtATime.prompts);
			// the user allows it: the prompt answers
			String[] asked = {android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
			shadowOf(app).grantPermissions(asked);
			Activity asking = OnePromptAtATime.asking;
			// asking is cleared before the answer, so a request made while handling it would count
			// as a new prompt.
			OnePromptAtATime.asking = null;
			asking.onRequestPermissionsResult(200, asked, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED, android.content.pm.PackageManager.PERMISSION_GRANTED});
			// the geofence runs: outside the store, its warning shows
			location.simulateLocation(at(40.1, -75.0));
			// The geofence warning is told apart from other dialogs by its refresh button.
			waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.geofence_dialog_refresh_location) != null);
			assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
			// Still one prompt: granting did not make the app ask again.
			assertEquals(1, OnePromptAtATime.prompts);
		} finally {
			backend.set("communities", "com-demo", "settings", "geofenceEnforced", false);
			FokoApplication.instance.logout();
		}
	}

	@Test
	public void aBroadcastMadeOrChangedByAnAdminShowsInTheOpenFeed() throws Exception {
		Activity main = signedInMain("ben", "ben-pass");
		com.google.android.material.tabs.TabLayout bar = main.findViewById(R.id.tabLayout);
		for (int i = 0; i < bar.getTabCount(); i++) {
			if (texts(bar.getTabAt(i).getCustomView()).contains("Channels")) tap(bar.getTabAt(i).view);
		}
		// rowWith scrolls the channel list, so the Broadcasts row is found even when it is off
		// screen.
		waitFor(() -> main.findViewById(R.id.recyclerView_channelList) != null && rowWith(main.findViewById(R.id.recyclerView_channelList), "Broadcasts") != null);
		tap(rowWith(main.findViewById(R.id.recyclerView_channelList), "Broadcasts"));
		// The screen that settle gives after the tap is used as the broadcasts feed.
		Activity feed = settle(main);
		waitFor(() -> listTexts(feed).contains("New opening hours"));
		waitFor(LiveTest::connected);
		// anna, an administrator, makes a broadcast for everyone, then changes it
		String anna = call(null, "POST", "users/login", "{\"email\":\"anna\",\"password\":\"anna-pass\"}").get("id").getAsString();
		// Broadcasts go through the services API ("v1/" paths), whose answer names the new
		// broadcast as broadcastId.
		String id = call(anna, "POST", "v1/organizations/org-demo/broadcasts", "{\"title\":\"Stock take on Friday\",\"description\":\"All hands.\",\"priority\":\"NORMAL\"}").get("broadcastId").getAsString();
		waitFor(() -> listTexts(feed).contains("Stock take on Friday"));
		assertTrue(listTexts(feed).toString(), listTexts(feed).contains("Stock take on Friday"));
		// Only the title changes; the feed must update the row in place, with the Friday title
		// gone.
		call(anna, "PUT", "v1/organizations/org-demo/broadcasts/" + id, "{\"title\":\"Stock take on Saturday\"}");
		waitFor(() -> listTexts(feed).contains("Stock take on Saturday"));
		assertTrue(listTexts(feed).toString(), listTexts(feed).contains("Stock take on Saturday") && !listTexts(feed).contains("Stock take on Friday"));
		// one for anna alone reaches ben once she adds him to its audience
		String mine = call(anna, "POST", "v1/organizations/org-demo/broadcasts", "{\"title\":\"Managers meet\",\"audienceIds\":[\"u-anna\"]}").get("broadcastId").getAsString();
		call(anna, "PUT", "v1/organizations/org-demo/broadcasts/" + mine, "{\"audienceIds\":[\"u-anna\",\"u-ben\"]}");
		waitFor(() -> listTexts(feed).contains("Managers meet"));
		assertTrue(listTexts(feed).toString(), listTexts(feed).contains("Managers meet"));
	}

	@Test
	public void geofenceWithLocationOffAsksForTheSettings() throws Exception {
		backend.set("communities", "com-demo", "settings", "geofenceEnforced", true);
		try {
			android.app.Application app = RuntimeEnvironment.getApplication();
			shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
			org.robolectric.shadows.ShadowLocationManager location = shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE));
			// With both GPS and network providers off, the app should show the dialog that asks
			// the user to turn location on.
			location.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
			location.setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
			signedInMain("anna", "anna-pass");
			waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
			android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
			assertTrue(dialog != null && dialog.isShowing());
			assertTrue(texts(dialog.getWindow().getDecorView()).toString(), texts(dialog.getWindow().getDecorView()).contains(app.getString(R.string.geofence_permission_warning_message)));
		} finally {
			backend.set("communities", "com-demo", "settings", "geofenceEnforced", false);
			FokoApplication.instance.logout();
		}
	}

	/** The texts of every row of the screen's list, scrolling it through. */
	static java.util.List<String> listTexts(Activity activity) {
		java.util.List<String> out = new java.util.ArrayList<>();
		androidx.recyclerview.widget.RecyclerView list = find(activity.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
		// For each adapter position, the list scrolls there, idles, and measures and lays out at
		// its current size so the row is bound. The texts of all attached rows are added at each
		// step, so a row's text can appear more than once.
		for (int i = 0; list != null && i < list.getAdapter().getItemCount(); i++) {
			list.scrollToPosition(i);
			shadowOf(android.os.Looper.getMainLooper()).idle();
			list.measure(android.view.View.MeasureSpec.makeMeasureSpec(list.getWidth(), android.view.View.MeasureSpec.EXACTLY),
				android.view.View.MeasureSpec.makeMeasureSpec(list.getHeight(), android.view.View.MeasureSpec.EXACTLY));
			list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
			out.addAll(texts(list));
		}
		return out;
	}

	/** The list's row that shows the text (scrolled to), or null. */
	static android.view.View rowWith(androidx.recyclerview.widget.RecyclerView list, String text) {
		// The same scrolling walk as listTexts; the first attached row whose texts include the
		// text is returned, and null if the list has no adapter or no row matches.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
			list.scrollToPosition(i);
			shadowOf(android.os.Looper.getMainLooper()).idle();
			for (int c = 0; c < list.getChildCount(); c++) if (texts(list.getChildAt(c)).contains(text)) return list.getChildAt(c);
		}
		return null;
	}

	static <T extends android.view.View> T find(android.view.View view, Class<T> type) {
		// A depth-first search that returns the first view of the type that is itself visible;
		// only that view's own visibility is checked, not its parents'.
		if (type.isInstance(view) && view.getVisibility() == android.view.View.VISIBLE) return type.cast(view);
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
				if (found != null) return found;
			}
		}
		return null;
	}
}
