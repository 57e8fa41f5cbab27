/*
 * Drives the app's feed, post-detail and user-list screens under Robolectric against a local
 * backend, checking post and comment actions reached from a card's overflow or long-press menu,
 * and the lists of viewers, likers and readers. Each test seeds data through serverAs with a
 * user's token, opens a screen, fires a menu item through the popup's own click listener, then
 * checks the backend (serverNow, or its raw store through stored) and the rows the RecyclerView
 * shows. Asynchronous work is awaited with waitFor before each assertion repeats the same
 * condition. Where a screen starts the share editor, the screen is paused by hand, the started
 * intent is built into its own activity, and the screen is resumed afterward so it shows the
 * change. The backend's data carries over between tests, so a test that changes follows restores
 * them.
 */
package co.eldador.app;

import android.app.Activity;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Post actions from a feed card's overflow menu, and the viewer lists, against the backend replacement. */
public class PostActionsTest extends ChannelsTestBase {

	/** A new post of the user in General, made through the backend. */
	private static String newPost(String user, String content) throws Exception {
		// Builds the JSON body by plain concatenation, so the content must hold no quote or
		// backslash; the new post's id is read from the response's "id" field, e.g. newPost("ben",
		// "Delivery at eight") posts to ch-general with ben's token.
		return serverAs(tokenOf(user), "POST", "posts", "{\"channelId\":\"ch-general\",\"type\":\"text\",\"content\":\"" + content + "\"}")
				.getAsJsonObject().get("id").getAsString();
	}

	/** Opens the overflow menu of the card holding the text and picks the item. */
	private static void overflow(RecyclerView posts, String text, int item) throws Exception {
		// The overflow button is looked up inside the card whose text matches, so the text must be
		// unique among the visible cards.
		tap(inCard(posts, text, R.id.post_btn_overflow));
		idle();
		// Robolectric keeps only the most recently shown popup, so this read must come right after
		// the tap, before anything else opens a menu.
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		// A hidden item fails here with a message instead of being fired anyway by the listener
		// call below.
		assertTrue("menu item shown", menu.getMenu().findItem(item).isVisible());
		// Calls the listener the app set on the popup directly, with the looked-up item, rather
		// than clicking a row of the popup's list.
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
		idle();
	}

	/** The screen comes back on top (it was paused while another one showed). */
	private static void resume(Activity screen) throws Exception {
		// performResume is a hidden Activity method reached by reflection with the arguments
		// (false, "back"); it drives the resume step for a screen that was paused by hand.
		ReflectionHelpers.callInstanceMethod(Activity.class, screen, "performResume",
				ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "back"));
		idle();
	}

	/**
	 * Ben edits his own post: the edit item starts the share editor, whose saved text must reach
	 * both the backend feed and the feed's rows.
	 */
	@Test
	public void editAPostFromItsOverflow() throws Exception {
		newPost("ben", "Delivery at eight");
		Activity feed = openGeneralFeed("ben");
		RecyclerView posts = feed.findViewById(R.id.feed_recycler_view);
		overflow(posts, "Delivery at eight", R.id.feed_item_action_edit);
		// The editor is built as a separate activity below, so the feed is paused by hand, as it
		// would be when another screen comes on top.
		ReflectionHelpers.callInstanceMethod(Activity.class, feed, "performPause");
		// The intent the feed started is taken from its shadow and built into a ShareActivity;
		// setup takes that activity through create, start and resume.
		Activity edit = org.robolectric.Robolectric.buildActivity(co.eldador.app.ui.activities.ShareActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
		android.widget.EditText text = edit.findViewById(R.id.share_edittext);
		// The new text is typed only once the editor shows the post's current text, so it is not
		// typed into an editor that has not yet loaded the post.
		waitFor(() -> "Delivery at eight".equals(text.getText().toString()));
		text.setText("Delivery at nine");
		idle();
		tap(edit.findViewById(R.id.submit_post_button));
		// Submitting finishes the editor; the feed is resumed only after that.
		waitFor(edit::isFinishing);
		assertTrue(edit.isFinishing());
		resume(feed);
		// The backend is checked before the rows, so a failure shows whether the save or the
		// refresh went missing.
		waitFor(() -> serverNow("channels/ch-general/feed").contains("Delivery at nine"));
		assertTrue(serverNow("channels/ch-general/feed").contains("Delivery at nine"));
		waitFor(() -> rowsNow(posts).contains("Delivery at nine"));
		assertTrue(rowTexts(posts).toString(), rowTexts(posts).contains("Delivery at nine"));
	}

	/** The latest dialog's positive button pressed. */
	private static void confirm() throws Exception {
		// The latest dialog is cast to the framework AlertDialog, so this works only for dialogs
		// of that class; its positive button is tapped and the main looper drained.
		tap(((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
		idle();
	}

	/** What the backend stores for an object, private fields included. */
	private static com.google.gson.JsonObject stored(String table, String id) {
		// Reads the backend's private "store" field by reflection and asks it for the object; the
		// delete tests treat a null result as the object being gone.
		return ((co.eldador.backend.Store) ReflectionHelpers.getField(backend, "store")).get(table, id);
	}

	/**
	 * Ben deletes his own post through the overflow and a confirmation dialog.
	 */
	@Test
	public void deleteAPostFromItsOverflow() throws Exception {
		String id = newPost("ben", "Old price list");
		Activity feed = openGeneralFeed("ben");
		RecyclerView posts = feed.findViewById(R.id.feed_recycler_view);
		overflow(posts, "Old price list", R.id.feed_item_action_delete);
		confirm();
		// Waits for both the stored post to go and its row to disappear, since the two happen
		// separately.
		waitFor(() -> stored("posts", id) == null && !rowsNow(posts).contains("Old price list"));
		assertTrue(stored("posts", id) == null);
		// The seeded lunch question must remain, so the check fails if the list was simply
		// emptied.
		assertTrue(rowTexts(posts).toString(), !rowTexts(posts).contains("Old price list") && rowTexts(posts).contains("Which day suits the team lunch?"));
	}

	/**
	 * Cara flags a post by anna; the flag is kept only in the store's private "_flaggedBy" field,
	 * which is why stored is read rather than the API.
	 */
	@Test
	public void flagSomeoneElsesPost() throws Exception {
		String id = newPost("anna", "Parking is closed today");
		Activity feed = openGeneralFeed("cara");
		RecyclerView posts = feed.findViewById(R.id.feed_recycler_view);
		overflow(posts, "Parking is closed today", R.id.feed_item_action_flag);
		// Waits on the whole stored object naming u-cara, then the next line checks that the name
		// is under _flaggedBy.
		waitFor(() -> stored("posts", id).toString().contains("u-cara"));
		assertTrue(stored("posts", id).get("_flaggedBy").toString().contains("u-cara"));
		assertEquals("This post has been flagged.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Ben subscribes to anna's post, the same menu item then reads as unsubscribe, and picking it
	 * again turns the subscription off.
	 */
	@Test
	public void subscribeAndUnsubscribeFromAPost() throws Exception {
		String id = newPost("anna", "Inventory count on Friday");
		Activity feed = openGeneralFeed("ben");
		RecyclerView posts = feed.findViewById(R.id.feed_recycler_view);
		overflow(posts, "Inventory count on Friday", R.id.feed_item_action_subscribe);
		// The post's API response carries "isSubscribed" as a JSON boolean, matched here as text.
		waitFor(() -> serverNow("posts/" + id).contains("\"isSubscribed\":true"));
		assertTrue(serverNow("posts/" + id).contains("\"isSubscribed\":true"));
		waitFor(() -> feed.getString(R.string.message_subscribed).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		assertEquals(feed.getString(R.string.message_subscribed), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		// the menu now offers to unsubscribe
		tap(inCard(posts, "Inventory count on Friday", R.id.post_btn_overflow));
		idle();
		assertEquals(feed.getString(R.string.menu_post_unsubscribe), ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.feed_item_action_subscribe).getTitle().toString());
		// The subscribe item keeps its id while its title flips, so the same id unsubscribes.
		overflow(posts, "Inventory count on Friday", R.id.feed_item_action_subscribe);
		waitFor(() -> serverNow("posts/" + id).contains("\"isSubscribed\":false"));
		assertTrue(serverNow("posts/" + id).contains("\"isSubscribed\":false"));
	}

	/** Picks the channel in the move or repost dialog and presses its button. */
	private static void pickChannel(String name) throws Exception {
		// The move and repost dialogs are both framework AlertDialogs holding a Spinner of
		// channels, found in the dialog's view tree.
		android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		android.widget.Spinner spinner = find(dialog.getWindow().getDecorView(), android.widget.Spinner.class);
		// Selects each entry whose name matches, so with several matches the last one stays
		// selected; with none, the assertion below fails.
		for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
			if (name.equals(((co.eldador.app.dao.Channel) spinner.getAdapter().getItem(i)).getName())) spinner.setSelection(i);
		}
		assertEquals(name, ((co.eldador.app.dao.Channel) spinner.getSelectedItem()).getName());
		confirm();
	}

	/**
	 * Robolectric records no activity a TaskStackBuilder starts (startActivitiesAsUser); this starts the
	 * stack's top one (the screen the device shows; the others are only where back leads).
	 */
	@org.robolectric.annotation.Implements(android.app.TaskStackBuilder.class)
	public static class StartedStack {
		/**
		 * Robolectric fills this with the real TaskStackBuilder the shadow stands for.
		 */
		@org.robolectric.annotation.RealObject android.app.TaskStackBuilder builder;

		@org.robolectric.annotation.Implementation
		protected void startActivities(android.os.Bundle options) {
			// The stack is expected to hold at least one intent; only the last one, the top of the
			// stack, is started, through the builder's private mSourceContext so the start is
			// recorded.
			android.content.Intent[] stack = builder.getIntents();
			((android.content.Context) ReflectionHelpers.getField(builder, "mSourceContext")).startActivity(stack[stack.length - 1]);
		}
	}

	/**
	 * The StartedStack shadow applies to this test only, where moving the post opens the target
	 * channel through a task stack.
	 */
	@Test
	@org.robolectric.annotation.Config(shadows = StartedStack.class)
	public void moveAPostToAnotherChannel() throws Exception {
		String id = newPost("ben", "Wrong channel, sorry");
		Activity feed = openGeneralFeed("ben");
		RecyclerView posts = feed.findViewById(R.id.feed_recycler_view);
		overflow(posts, "Wrong channel, sorry", R.id.menu_move_post);
		pickChannel("Announcements");
		// The stored post's channelId changes from ch-general to ch-news, the id behind
		// "Announcements".
		waitFor(() -> "ch-news".equals(stored("posts", id).get("channelId").getAsString()));
		assertEquals("ch-news", stored("posts", id).get("channelId").getAsString());
		waitFor(() -> !rowsNow(posts).contains("Wrong channel, sorry"));
		assertTrue(!rowTexts(posts).contains("Wrong channel, sorry"));
		// The activity started from the feed must be the Announcements feed, its intent carrying
		// channelId ch-news.
		Activity moved = settle(feed);
		assertEquals("ch-news", moved.getIntent().getStringExtra("channelId"));
		RecyclerView news = moved.findViewById(R.id.feed_recycler_view);
		// The null check covers a screen whose list is not yet present.
		waitFor(() -> news != null && rowsNow(news).contains("Wrong channel, sorry"));
		assertTrue(rowTexts(news).toString(), rowTexts(news).contains("Wrong channel, sorry"));
	}

	/**
	 * Cara reposts anna's post: it must appear in the Announcements feed and stay in General.
	 */
	@Test
	public void repostAPostToAnotherChannel() throws Exception {
		newPost("anna", "Team of the month: bakery");
		Activity feed = openGeneralFeed("cara");
		RecyclerView posts = feed.findViewById(R.id.feed_recycler_view);
		overflow(posts, "Team of the month: bakery", R.id.menu_post_repost);
		pickChannel("Announcements");
		waitFor(() -> serverNow("channels/ch-news/feed").contains("Team of the month: bakery"));
		assertTrue(serverNow("channels/ch-news/feed").contains("Team of the month: bakery"));
		assertTrue(serverNow("channels/ch-general/feed").contains("Team of the month: bakery"));
	}

	/**
	 * Cara unfollows Announcements first, so the repost dialog's spinner has no channel to offer.
	 */
	@Test
	public void repostWithNoOtherChannelToPostInDoesNothing() throws Exception {
		serverAs(tokenOf("cara"), "POST", "channels/ch-news/unfollow", "{}");
		try {
			newPost("anna", "Fridge cleaning on Monday");
			Activity feed = openGeneralFeed("cara");
			RecyclerView posts = feed.findViewById(R.id.feed_recycler_view);
			overflow(posts, "Fridge cleaning on Monday", R.id.menu_post_repost);
			android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
			// With no other channel followed, the spinner's adapter holds zero entries.
			assertEquals(0, find(dialog.getWindow().getDecorView(), android.widget.Spinner.class).getAdapter().getCount());
			confirm();
			// Confirming with nothing selected just closes the dialog; the post stays in General
			// and nothing is reposted.
			assertTrue(!dialog.isShowing());
			assertTrue(rowTexts(posts).toString(), rowTexts(posts).contains("Fridge cleaning on Monday"));
		} finally {
			// the class's other tests repost to Announcements as cara
			serverAs(tokenOf("cara"), "POST", "channels/ch-news/follow", "{}");
		}
	}

	/**
	 * Anna builds an album: a container post plus two image items, each linked by parentPostId and
	 * ordered by containerIndex 0 and 1.
	 */
	@Test
	public void bulkDownloadAnAlbum() throws Exception {
		String anna = tokenOf("anna");
		String album = serverAs(anna, "POST", "posts", "{\"channelId\":\"ch-general\",\"type\":\"container\",\"content\":\"Shelf photos\"}").getAsJsonObject().get("id").getAsString();
		for (int i = 0; i < 2; i++) {
			// Each image is a file record whose meta url points back at the backend, e.g.
			// photo0.jpg and photo1.jpg; the URL's %5B and %5D encode meta[url].
			String file = serverAs(anna, "POST", "files?type=image&meta%5Burl%5D=" + backend.baseUrl() + "photo" + i + ".jpg", null).getAsJsonObject().get("id").getAsString();
			serverAs(anna, "POST", "posts", "{\"parentPostId\":\"" + album + "\",\"postType\":\"containerItem\",\"type\":\"image\",\"fileIds\":[\"" + file + "\"],\"meta\":{\"containerIndex\":" + i + "}}");
		}
		// Storage permissions are granted before the download so the app's permission check
		// passes.
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Activity feed = openGeneralFeed("ben");
		RecyclerView posts = feed.findViewById(R.id.feed_recycler_view);
		overflow(posts, "Shelf photos", R.id.feed_item_bulk_download);
		confirm();
		// A later dialog carries the ready message; the latest dialog is polled until it shows
		// that text.
		waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(feed.getString(R.string.file_request_ready_message)));
		assertTrue(texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(feed.getString(R.string.file_request_ready_message)));
		// The store's "archives" table must mention the album id, showing an archive was requested
		// for it.
		assertTrue(((co.eldador.backend.Store) ReflectionHelpers.getField(backend, "store")).all("archives").toString().contains(album));
	}

	/** An album's card redrawn for the same post follows that post: pending again (its upload retried), it is dimmed. */
	@Test
	public void aRetriedAlbumIsDimmedWhileItUploads() throws Exception {
		// Anna's album here lives in the direct-message channel dm-anna-ben, shown on the
		// direct-message feed screen.
		String anna = tokenOf("anna");
		String album = serverAs(anna, "POST", "posts", "{\"channelId\":\"dm-anna-ben\",\"type\":\"container\",\"content\":\"Window display\"}").getAsJsonObject().get("id").getAsString();
		String file = serverAs(anna, "POST", "files?type=image&meta%5Burl%5D=" + backend.baseUrl() + "display.jpg", null).getAsJsonObject().get("id").getAsString();
		serverAs(anna, "POST", "posts", "{\"parentPostId\":\"" + album + "\",\"postType\":\"containerItem\",\"type\":\"image\",\"fileIds\":[\"" + file + "\"],\"meta\":{\"containerIndex\":0}}");
		signInDirectly("anna", "anna-pass");
		android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
		// The channel is synced into the app's content provider before its feed opens with the
		// channelId extra.
		co.eldador.app.dao.Channel.syncChannel("dm-anna-ben", app.getContentResolver());
		Activity feed = org.robolectric.Robolectric.buildActivity(co.eldador.app.ui.activities.DirectMessageFeedActivity.class,
				new android.content.Intent(app, co.eldador.app.ui.activities.DirectMessageFeedActivity.class).putExtra("channelId", "dm-anna-ben")).setup().get();
		waitFor(() -> feed.findViewById(R.id.feed_item_album_media_layout) != null);
		// While the album is uploaded its media layout is fully opaque, compared with zero
		// tolerance.
		assertEquals(1f, feed.findViewById(R.id.feed_item_album_media_layout).getAlpha(), 0f);
		co.eldador.app.dao.Post pending = co.eldador.app.dao.Post.getPostWithId(album, app.getContentResolver());
		// The post read back from the provider is marked local-only before the retry runs, so the
		// card redrawn for that post becomes pending.
		pending.setIsLocalOnly(true);
		co.eldador.app.commands.Invoker.storeAndExecute(new co.eldador.app.commands.post.PostUploadRetryCommand(feed, pending));
		idle();
		// While pending, the same card's media layout is drawn at half alpha.
		assertEquals(0.5f, feed.findViewById(R.id.feed_item_album_media_layout).getAlpha(), 0f);
	}

	@Test
	public void postViewersOpenFromTheCard() throws Exception {
		// Ben marks the welcome post read, which gives anna's card a viewer count to show.
		serverAs(tokenOf("ben"), "POST", "posts/p-welcome/mark", "{\"type\":\"read\"}");
		Activity feed = openGeneralFeed("anna");
		RecyclerView posts = feed.findViewById(R.id.feed_recycler_view);
		// The count is hidden until there is at least one viewer, so the test waits for it to
		// become visible before tapping.
		waitFor(() -> inCardNow(posts, "Welcome to the Demo Organisation! #welcome", R.id.post_textView_viewers_count).getVisibility() == View.VISIBLE);
		tap(inCard(posts, "Welcome to the Demo Organisation! #welcome", R.id.viewer_layout));
		Activity viewers = settle(feed);
		assertTrue(viewers.getClass().getName(), viewers instanceof co.eldador.app.ui.activities.UserListActivity);
		waitFor(() -> texts(viewers.getWindow().getDecorView()).contains("Ben Baker"));
		assertTrue(texts(viewers.getWindow().getDecorView()).toString(), texts(viewers.getWindow().getDecorView()).contains("Ben Baker"));
		// The user list's header names the count and the author, here one viewer of Anna's post.
		assertTrue(texts(viewers.getWindow().getDecorView()).toString(), texts(viewers.getWindow().getDecorView()).contains("1 viewer of Anna's post"));
	}

	@Test
	public void postLikersOpenFromTheCard() throws Exception {
		// Cara likes anna's post, so ben sees a like count to tap.
		String id = newPost("anna", "Fresh bread at seven");
		serverAs(tokenOf("cara"), "POST", "posts/" + id + "/like", "{}");
		Activity feed = openGeneralFeed("ben");
		RecyclerView posts = feed.findViewById(R.id.feed_recycler_view);
		waitFor(() -> inCardNow(posts, "Fresh bread at seven", R.id.post_textView_like_count).getVisibility() == View.VISIBLE);
		tap(inCard(posts, "Fresh bread at seven", R.id.post_textView_like_count));
		Activity likers = settle(feed);
		assertTrue(likers.getClass().getName(), likers instanceof co.eldador.app.ui.activities.UserListActivity);
		waitFor(() -> texts(likers.getWindow().getDecorView()).contains("Cara Cole"));
		assertTrue(texts(likers.getWindow().getDecorView()).toString(), texts(likers.getWindow().getDecorView()).contains("1 like of Anna's post"));
	}

	@Test
	public void broadcastViewersWithTheTimeTheyViewed() throws Exception {
		// Cara opens Broadcasts from the channel list; the feed it shows marks the broadcasts read
		// for her.
		Activity main = signInToMain("cara", "cara-pass");
		openTab(main, "Channels");
		RecyclerView channels = main.findViewById(R.id.recyclerView_channelList);
		// More than three channels must have loaded before the Broadcasts row is clicked.
		waitFor(() -> channels.getAdapter().getItemCount() > 3);
		clickRow(channels, "Broadcasts");
		Activity shown = settle(main);
		RecyclerView feed = shown.findViewById(R.id.broadcast_feed_recyclerview);
		// the feed marks the broadcasts it shows as read by cara
		waitFor(() -> feed != null && rowsNow(feed).contains("New opening hours"));
		tap(inCard(feed, "New opening hours", R.id.broadcast_viewers_count));
		idle();
		androidx.navigation.NavController nav = androidx.navigation.Navigation.findNavController(shown, R.id.nav_host_fragment);
		// The viewer list opens as a navigation destination inside the same activity, not as a new
		// screen.
		assertEquals(R.id.viewerListFragment, nav.getCurrentDestination().getId());
		RecyclerView viewers = shown.findViewById(R.id.viewer_recyclerview);
		waitFor(() -> viewers != null && rowsNow(viewers).contains("Cara Cole"));
		assertTrue(rowTexts(viewers).toString(), rowTexts(viewers).contains("Cara Cole"));
		assertTrue(texts(shown.getWindow().getDecorView()).contains("1 viewer"));
		// Tapping a viewer's time opens a tooltip in its own window.
		tap(row(viewers, "Cara Cole").findViewById(R.id.viewerDateTime));
		idle();
		// the date in full shows in a tooltip window beside the row
		java.util.List<String> tooltips = new java.util.ArrayList<>();
		// Every window the WindowManager shadow holds is scanned and the activity's own decor view
		// skipped, so only the tooltip's texts are collected.
		for (View window : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(shown.getWindowManager())).getViews()) {
			if (window != shown.getWindow().getDecorView()) tooltips.addAll(texts(window));
		}
		// The expected text comes from the stored broadcast's _viewedAt map: cara's ISO instant,
		// parsed and formatted by DateUtils.formatDatePretty; exactly one text must be collected.
		java.util.Date viewed = java.util.Date.from(java.time.Instant.parse(stored("broadcasts", "bc-hours").getAsJsonObject("_viewedAt").get("u-cara").getAsString()));
		assertEquals(java.util.Arrays.asList(co.eldador.app.utilities.DateUtils.formatDatePretty(viewed)), tooltips);
	}

	/** The first view under the root that takes a long press. */
	private static View longClickable(View root) {
		// Searches depth first, parent before children, returning the root itself when it takes a
		// long press and null when no view does.
		if (root.isLongClickable()) return root;
		for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
			View found = longClickable(((android.view.ViewGroup) root).getChildAt(i));
			if (found != null) return found;
		}
		return null;
	}

	/**
	 * Anna's group message to ben and cara: only ben sets a read checkpoint, so only he should be
	 * listed among the readers.
	 */
	@Test
	public void groupMessageReadersFromTheOverflow() throws Exception {
		String anna = tokenOf("anna");
		String dm = serverAs(anna, "POST", "channels", "{\"type\":\"dm\",\"communityId\":\"com-demo\",\"userIds\":[\"u-ben\",\"u-cara\"]}").getAsJsonObject().get("id").getAsString();
		serverAs(anna, "POST", "posts", "{\"channelId\":\"" + dm + "\",\"type\":\"text\",\"content\":\"Shift swap anyone?\"}");
		// Puts at least five milliseconds between the post and ben's checkpoint, so the checkpoint
		// falls after the post.
		Thread.sleep(5);
		serverAs(tokenOf("ben"), "POST", "channels/" + dm + "/checkpoint", "{}");
		Activity main = signInToMain("anna", "anna-pass");
		// The direct-message list opens from the main screen's options menu.
		shadowOf(main).clickMenuItem(R.id.action_dm);
		idle();
		RecyclerView dms = main.findViewById(R.id.recyclerView_dmList);
		waitFor(() -> dms != null && dms.getAdapter() != null && rowsNow(dms).contains("Ben Baker, Cara Cole"));
		clickRow(dms, "Ben Baker, Cara Cole");
		Activity chat = settle(main);
		RecyclerView posts = chat.findViewById(R.id.feed_recycler_view);
		waitFor(() -> rowsNow(posts).contains("Shift swap anyone?"));
		// Group messages offer their menu on a long press of the row rather than through an
		// overflow button.
		ComposerTest.hold(longClickable(row(posts, "Shift swap anyone?")));
		idle();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		assertTrue(menu.getMenu().findItem(R.id.menu_viewers).isVisible());
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_viewers));
		Activity readers = settle(chat);
		assertTrue(readers.getClass().getName(), readers instanceof co.eldador.app.ui.activities.UserListActivity);
		waitFor(() -> texts(readers.getWindow().getDecorView()).contains("Ben Baker"));
		assertTrue(texts(readers.getWindow().getDecorView()).toString(), texts(readers.getWindow().getDecorView()).contains("Ben Baker"));
		// Cara never checked in, so she must not be listed.
		assertTrue(!texts(readers.getWindow().getDecorView()).contains("Cara Cole"));
	}

	/** Opens the detail of the General post holding the text, as the given user. */
	private static Activity openDetail(String user, String text) throws Exception {
		Activity feed = openGeneralFeed(user);
		// Tapping the card's comment area opens the post detail as a new activity.
		tap(inCard(feed.findViewById(R.id.feed_recycler_view), text, R.id.comment_layout));
		return settle(feed);
	}

	/**
	 * Ben's two comments on anna's post: one is deleted and the other edited, both from a long
	 * press in the detail.
	 */
	@Test
	public void editAndDeleteCommentsInThePostDetail() throws Exception {
		String ben = tokenOf("ben");
		String post = newPost("anna", "Who has the spare keys?");
		for (String c : new String[]{"I have them", "Not me"}) {
			serverAs(ben, "POST", "posts/" + post + "/comments", "{\"type\":\"text\",\"content\":\"" + c + "\"}");
		}
		Activity detail = openDetail("ben", "Who has the spare keys?");
		RecyclerView comments = detail.findViewById(R.id.feed_recycler_view);
		waitFor(() -> rowsNow(comments).contains("Not me"));
		ComposerTest.hold(longClickable(row(comments, "Not me")));
		idle();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		// On a comment the delete item carries the comment wording.
		assertEquals(detail.getString(R.string.menu_delete_comment), menu.getMenu().findItem(R.id.feed_item_action_delete).getTitle().toString());
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.feed_item_action_delete));
		idle();
		confirm();
		waitFor(() -> !rowsNow(comments).contains("Not me"));
		assertTrue(rowTexts(comments).toString(), !rowTexts(comments).contains("Not me") && rowTexts(comments).contains("I have them"));
		// The backend's comment list must no longer hold the deleted one.
		assertTrue(!serverNow("posts/" + post + "/comments").contains("Not me"));
		// the other comment edited
		ComposerTest.hold(longClickable(row(comments, "I have them")));
		idle();
		menu = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.feed_item_action_edit));
		idle();
		// Editing follows the same path as for posts: pause the detail, build the started editor,
		// then resume the detail.
		ReflectionHelpers.callInstanceMethod(Activity.class, detail, "performPause");
		Activity edit = org.robolectric.Robolectric.buildActivity(co.eldador.app.ui.activities.ShareActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		android.widget.EditText text = edit.findViewById(R.id.share_edittext);
		waitFor(() -> "I have them".equals(text.getText().toString()));
		text.setText("Anna has them now");
		idle();
		tap(edit.findViewById(R.id.submit_post_button));
		waitFor(edit::isFinishing);
		resume(detail);
		waitFor(() -> serverNow("posts/" + post + "/comments").contains("Anna has them now"));
		assertTrue(serverNow("posts/" + post + "/comments").contains("Anna has them now"));
		waitFor(() -> rowsNow(comments).contains("Anna has them now"));
		assertTrue(rowTexts(comments).toString(), rowTexts(comments).contains("Anna has them now"));
	}

	@Test
	public void deletingThePostShownClosesItsDetail() throws Exception {
		String post = newPost("ben", "Lost and found: blue scarf");
		Activity detail = openDetail("ben", "Lost and found: blue scarf");
		RecyclerView rows = detail.findViewById(R.id.feed_recycler_view);
		waitFor(() -> rowsNow(rows).contains("Lost and found: blue scarf"));
		tap(inCard(rows, "Lost and found: blue scarf", R.id.post_btn_overflow));
		idle();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.feed_item_action_delete));
		idle();
		confirm();
		waitFor(detail::isFinishing);
		assertTrue(detail.isFinishing());
		assertTrue(stored("posts", post) == null);
	}

	/** The overflow menu of the card holding the text, opened. */
	private static android.view.Menu overflowOf(RecyclerView posts, String text) throws Exception {
		tap(inCard(posts, text, R.id.post_btn_overflow));
		idle();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		// The popup is dismissed before its menu is returned, so callers can read titles and
		// visibility without firing any item.
		menu.dismiss();
		return menu.getMenu();
	}

	/**
	 * Cara, a plain member of a channel with resharing turned off, may flag, subscribe and copy
	 * anna's text post but not edit, delete, move, download or repost it.
	 */
	@Test
	public void aMemberMayFlagAndSubscribeButNotChangeOthersPosts() throws Exception {
		String anna = tokenOf("anna");
		// "settings":{"resharing":false} is what hides the repost item.
		String channel = serverAs(anna, "POST", "channels", "{\"name\":\"Managers\",\"type\":\"open\",\"communityId\":\"com-demo\",\"userIds\":[\"u-cara\"],"
				+ "\"settings\":{\"resharing\":false}}").getAsJsonObject().get("id").getAsString();
		serverAs(anna, "POST", "posts", "{\"channelId\":\"" + channel + "\",\"type\":\"text\",\"content\":\"Budget meeting moved\"}");
		Activity feed = openChannel(signInToMain("cara", "cara-pass"), "Managers");
		RecyclerView posts = feed.findViewById(R.id.feed_recycler_view);
		waitFor(() -> posts.getAdapter() != null && rowsNow(posts).contains("Budget meeting moved"));
		android.view.Menu menu = overflowOf(posts, "Budget meeting moved");
		for (int shown : new int[]{R.id.feed_item_action_flag, R.id.feed_item_action_subscribe, R.id.menu_copy_text}) {
			assertTrue(menu.findItem(shown).getTitle().toString(), menu.findItem(shown).isVisible());
		}
		// not hers, a text post, and the channel allows no reposts
		for (int hidden : new int[]{R.id.feed_item_action_edit, R.id.feed_item_action_delete, R.id.menu_move_post, R.id.feed_item_bulk_download, R.id.menu_post_repost}) {
			assertTrue(menu.findItem(hidden).getTitle().toString(), !menu.findItem(hidden).isVisible());
		}
	}

	/**
	 * Anna has admin titles for editing, deleting and moving ben's post, while on her own post she
	 * sees no flag and the plain titles.
	 */
	@Test
	public void anAdminMayEditDeleteAndMoveOthersPosts() throws Exception {
		newPost("ben", "Window cleaners on Tuesday");
		Activity feed = openGeneralFeed("anna");
		RecyclerView posts = feed.findViewById(R.id.feed_recycler_view);
		android.view.Menu menu = overflowOf(posts, "Window cleaners on Tuesday");
		assertEquals(feed.getString(R.string.menu_post_edit_admin), menu.findItem(R.id.feed_item_action_edit).getTitle().toString());
		assertEquals(feed.getString(R.string.menu_post_delete_admin), menu.findItem(R.id.feed_item_action_delete).getTitle().toString());
		assertEquals(feed.getString(R.string.menu_move_post_admin), menu.findItem(R.id.menu_move_post).getTitle().toString());
		for (int shown : new int[]{R.id.feed_item_action_edit, R.id.feed_item_action_delete, R.id.menu_move_post, R.id.feed_item_action_flag, R.id.menu_post_repost}) {
			assertTrue(menu.findItem(shown).getTitle().toString(), menu.findItem(shown).isVisible());
		}
		// her own post: no flag, the plain titles
		menu = overflowOf(posts, "Welcome to the Demo Organisation! #welcome");
		assertTrue(!menu.findItem(R.id.feed_item_action_flag).isVisible());
		assertEquals("Edit post", menu.findItem(R.id.feed_item_action_edit).getTitle().toString());
	}

	/** A photo the user uploads to the backend (as the app does, multipart); returns its file id. */
	private static String uploadPhoto(String token) throws Exception {
		// The temporary JPEG is filled in blue by DeviceGallery.photo before upload.
		java.io.File jpeg = DeviceGallery.photo(java.io.File.createTempFile("photo", ".jpg"), android.graphics.Color.BLUE);
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "api/v17/files?usage=post&uploadType=multipart").openConnection();
		c.setRequestMethod("POST");
		c.setRequestProperty("authorization", token);
		// The boundary "xx" must match the delimiter lines written into the body below.
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=xx");
		c.setDoOutput(true);
		try (java.io.OutputStream out = c.getOutputStream()) {
			// The part header ends in a blank line (CRLF CRLF) before the image bytes.
			out.write("--xx\r\nContent-Disposition: form-data; name=\"file\"; filename=\"photo.jpg\"\r\nContent-Type: image/jpeg\r\n\r\n".getBytes());
			out.write(java.nio.file.Files.readAllBytes(jpeg.toPath()));
			// The closing delimiter carries a trailing "--" to end the multipart body.
			out.write("\r\n--xx--\r\n".getBytes());
		}
		try (java.io.Reader in = new java.io.InputStreamReader(c.getInputStream())) {
			// The backend answers with JSON whose "id" is the uploaded file's id.
			return com.google.gson.JsonParser.parseReader(in).getAsJsonObject().get("id").getAsString();
		}
	}

	/**
	 * A single image offers the download item with its singular title, and picking it saves the
	 * image with a toast and no confirmation dialog.
	 */
	@Test
	public void downloadAPhotoToTheDevice() throws Exception {
		String anna = tokenOf("anna");
		serverAs(anna, "POST", "posts", "{\"channelId\":\"ch-general\",\"type\":\"image\",\"content\":\"New shop window\",\"fileIds\":[\"" + uploadPhoto(anna) + "\"]}");
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Activity feed = openGeneralFeed("ben");
		// The app in the foreground listens on the bus (onForeground registered it on an earlier test's bus).
		if (!de.greenrobot.event.EventBus.getDefault().isRegistered(org.robolectric.RuntimeEnvironment.getApplication())) {
			// Registers the application on the default EventBus only when it is not already
			// registered.
			de.greenrobot.event.EventBus.getDefault().register(org.robolectric.RuntimeEnvironment.getApplication());
		}
		RecyclerView posts = feed.findViewById(R.id.feed_recycler_view);
		// The singular title is read from a dismissed menu before the item is picked through a
		// fresh one.
		assertEquals(feed.getString(R.string.bulk_download_title_singular), overflowOf(posts, "New shop window").findItem(R.id.feed_item_bulk_download).getTitle().toString());
		overflow(posts, "New shop window", R.id.feed_item_bulk_download);
		waitFor(() -> feed.getString(R.string.image_downloaded).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		assertEquals(feed.getString(R.string.image_downloaded), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}
}
