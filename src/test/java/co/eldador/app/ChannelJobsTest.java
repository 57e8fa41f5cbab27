/*
 * Runs the app's everyday jobs through its screens under Robolectric: channel lists, feeds,
 * comments, likes, direct messages, notifications, broadcasts, polls, search, leaving a channel
 * and task results. Each test signs in as a seeded account, moves through the app with taps and
 * menu items, and waits for list rows to appear. It then confirms the effect on screen and, where
 * the job writes, in the backend's JSON through serverNow. When a test needs data that the seed
 * lacks, it creates it over the API with serverAs or adds it to the store. Store edits are undone
 * in finally because the tests of a class share the backend.
 */
package co.eldador.app;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The messaging and content jobs, each run from the main screen against the backend replacement. */
public class ChannelJobsTest extends ChannelsTestBase {

	@Test
	public void channelsTabListsTheSeededChannels() throws Exception {
		Activity main = signInToMain("ben", "ben-pass");
		openTab(main, "Channels");
		RecyclerView list = main.findViewById(R.id.recyclerView_channelList);
		// The test waits for the list to pass three items before reading it, then requires all
		// three seeded channel names.
		waitFor(() -> list.getAdapter().getItemCount() > 3);
		List<String> rows = rowTexts(list);
		assertTrue(rows.toString(), rows.contains("General") && rows.contains("Announcements") && rows.contains("Broadcasts"));
	}

	@Test
	public void channelFeedShowsTheSeededPosts() throws Exception {
		Activity feed = openChannel(signInToMain("ben", "ben-pass"), "General");
		RecyclerView posts = feed.findViewById(R.id.feed_recycler_view);
		// The test waits for more than two feed rows, then checks that both the seeded welcome
		// post and the poll are among them.
		waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() > 2);
		List<String> rows = rowTexts(posts);
		assertTrue(rows.toString(), rows.contains("Welcome to the Demo Organisation! #welcome") && rows.contains("Which day suits the team lunch?"));
	}

	@Test
	public void postDetailShowsCommentsAndSendsOne() throws Exception {
		Activity feed = openGeneralFeed("ben");
		RecyclerView posts = feed.findViewById(R.id.feed_recycler_view);
		// Tapping a card's comment area opens the post detail, whose comment list reuses the
		// feed's recycler id.
		tap(inCard(posts, "Welcome to the Demo Organisation! #welcome", R.id.comment_layout));
		Activity detail = settle(feed);
		RecyclerView comments = detail.findViewById(R.id.feed_recycler_view);
		waitFor(() -> comments.getAdapter() != null && texts(comments).contains("Glad to be here."));
		((android.widget.EditText) detail.findViewById(R.id.post_comment_edittext)).setText("See you at lunch");
		tap(detail.findViewById(R.id.post_comment_send_button));
		// Sending goes through a started service, which is run explicitly here before the comment
		// can reach the server.
		runStartedServices();
		waitFor(() -> rowsNow(comments).contains("See you at lunch"));
		assertTrue(rowTexts(comments).contains("See you at lunch"));
		// The comment must appear both in the local list and on the server's comment list for the
		// post.
		waitFor(() -> serverNow("posts/p-welcome/comments").contains("See you at lunch"));
		assertTrue(serverNow("posts/p-welcome/comments").contains("See you at lunch"));
	}

	@Test
	public void likeAPostAndSeeWhoLikedIt() throws Exception {
		Activity feed = openGeneralFeed("cara");
		RecyclerView posts = feed.findViewById(R.id.feed_recycler_view);
		String post = "Welcome to the Demo Organisation! #welcome";
		// The like count is read first, so the check holds whatever likes earlier tests left on
		// the shared post.
		int before = serverGet("posts/p-welcome").getAsJsonObject().get("likeCount").getAsInt();
		tap(inCard(posts, post, R.id.post_btn_like));
		// The serialized field must show exactly one more like, which would fail on a double
		// count.
		waitFor(() -> serverNow("posts/p-welcome").contains("\"likeCount\":" + (before + 1)));
		assertTrue(serverNow("posts/p-welcome").contains("\"likeCount\":" + (before + 1)));
		// Tapping the count opens the list of likers, which must include the user who just liked
		// the post.
		tap(inCard(posts, post, R.id.post_textView_like_count));
		Activity likers = settle(feed);
		waitFor(() -> texts(likers.getWindow().getDecorView()).contains("Cara Cole"));
		assertTrue(likers + " " + texts(likers.getWindow().getDecorView()), texts(likers.getWindow().getDecorView()).contains("Cara Cole"));
	}

	@Test
	public void directMessagesOpenAndSend() throws Exception {
		Activity main = signInToMain("ben", "ben-pass");
		tap(dmButton(main));
		idle();
		RecyclerView dms = main.findViewById(R.id.recyclerView_dmList);
		// Position 0 of the DM list holds the add control, so more than one item means at least
		// one conversation has loaded.
		waitFor(() -> dms != null && dms.getAdapter() != null && dms.getAdapter().getItemCount() > 1);
		clickRow(dms, "Anna Admin");
		Activity dm = settle(main);
		RecyclerView posts = dm.findViewById(R.id.feed_recycler_view);
		// The seeded conversation's message must show before the reply is typed.
		waitFor(() -> rowsNow(posts).contains("Ben, can you open tomorrow?"));
		((android.widget.EditText) dm.findViewById(R.id.post_comment_edittext)).setText("Yes, I will");
		tap(dm.findViewById(R.id.post_comment_send_button));
		runStartedServices();
		// The DM channel's feed on the server proves that the reply reached the backend; the local
		// row is checked afterwards.
		waitFor(() -> serverNow("channels/dm-anna-ben/feed").contains("Yes, I will"));
		assertTrue(rowTexts(posts).contains("Yes, I will"));
		assertTrue(serverNow("channels/dm-anna-ben/feed").contains("Yes, I will"));
	}

	@Test
	public void inboxItemOpensItsPostAndIsMarkedRead() throws Exception {
		Activity main = signInToMain("anna", "anna-pass");
		openTab(main, "Notifications");
		RecyclerView inbox = main.findViewById(R.id.recycler_view);
		waitFor(() -> rowsNow(inbox).contains("Ben Baker commented on your post"));
		clickRow(inbox, "Ben Baker commented on your post");
		Activity post = settle(main);
		assertTrue(post.getClass().getName(), post instanceof co.eldador.app.ui.activities.PostDetailActivity);
		// Opening the item must mark it read in the server's community inbox.
		waitFor(() -> serverNow("communities/com-demo/inbox").contains("\"hasBeenRead\":true"));
		assertTrue(serverNow("communities/com-demo/inbox"), serverNow("communities/com-demo/inbox").contains("\"hasBeenRead\":true"));
	}

	@Test
	public void aNotificationOfADeletedPostLeavesTheOthersOpening() throws Exception {
		String ben = tokenOf("ben");
		String cara = tokenOf("cara");
		// Both posts are created by the account that later reads the notifications, and another
		// account comments on each, which gives the reader two inbox items.
		String gone = serverAs(ben, "POST", "posts", "{\"channelId\":\"ch-general\",\"type\":\"text\",\"content\":\"Fire drill at noon\"}").getAsJsonObject().get("id").getAsString();
		String kept = serverAs(ben, "POST", "posts", "{\"channelId\":\"ch-general\",\"type\":\"text\",\"content\":\"Team lunch on Friday\"}").getAsJsonObject().get("id").getAsString();
		serverAs(cara, "POST", "posts/" + gone + "/comments", "{\"type\":\"text\",\"content\":\"Noted, thanks\"}");
		serverAs(cara, "POST", "posts/" + kept + "/comments", "{\"type\":\"text\",\"content\":\"Count me in\"}");
		// Deleting one post after it has been commented on leaves an inbox item whose post no
		// longer exists.
		serverAs(ben, "DELETE", "posts/" + gone, null);
		Activity main = signInToMain("ben", "ben-pass");
		openTab(main, "Notifications");
		RecyclerView inbox = main.findViewById(R.id.recycler_view);
		waitFor(() -> rowsNow(inbox).containsAll(java.util.Arrays.asList("Noted, thanks", "Count me in")));
		// the first one's post is gone, so it opens nothing; the other still opens its post
		clickRow(inbox, "Noted, thanks");
		// The outcome of the first tap is not checked; the test only requires that the second item
		// still opens its post afterwards.
		settle(main);
		clickRow(inbox, "Count me in");
		Activity opened = settle(main);
		assertTrue(opened.getClass().getName(), opened instanceof co.eldador.app.ui.activities.PostDetailActivity);
	}

	@Test
	public void broadcastOpensFromTheChannelListToItsDetail() throws Exception {
		Activity main = signInToMain("cara", "cara-pass");
		openTab(main, "Channels");
		RecyclerView channels = main.findViewById(R.id.recyclerView_channelList);
		waitFor(() -> channels.getAdapter().getItemCount() > 3);
		clickRow(channels, "Broadcasts");
		Activity shown = settle(main);
		RecyclerView feed = shown.findViewById(R.id.broadcast_feed_recyclerview);
		waitFor(() -> feed != null && rowsNow(feed).contains("New opening hours"));
		// Tapping the card's description navigates inside the same activity's nav graph instead of
		// starting a new screen.
		tap(inCard(feed, "From Monday the store opens at 9.", R.id.post_card_description));
		idle();
		androidx.navigation.NavController nav = androidx.navigation.Navigation.findNavController(shown, R.id.nav_host_fragment);
		assertEquals(R.id.broadcastMessageDetailFragment, nav.getCurrentDestination().getId());
		waitFor(() -> texts(shown.getWindow().getDecorView()).contains("From Monday the store opens at 9."));
		assertTrue(texts(shown.getWindow().getDecorView()).contains("From Monday the store opens at 9."));
	}

	/** The feed's card shows the first readable attachment; opened twice, the detail still gives each attachment its own file. */
	@Test
	public void broadcastDetailShowsEachAttachmentsOwnFile() throws Exception {
		co.eldador.backend.Store store = store();
		// A copy of the handbook document under a new id, with an error field added, becomes an
		// attachment the app cannot load.
		com.google.gson.JsonObject locked = store.get("documents", "doc-handbook").deepCopy();
		locked.addProperty("id", "doc-locked");
		locked.addProperty("error", "FORBIDDEN");
		store.insert("documents", locked);
		// The new broadcast reuses the seeded one's fields but lists the unreadable document ahead
		// of the readable one.
		com.google.gson.JsonObject broadcast = store.get("broadcasts", "bc-hours").deepCopy();
		broadcast.addProperty("id", "bc-files");
		broadcast.addProperty("description", "Both files are attached.");
		broadcast.add("attachmentIds", co.eldador.backend.Store.array(java.util.Arrays.asList("doc-locked", "doc-handbook")));
		store.insert("broadcasts", broadcast);
		try {
			Activity main = signInToMain("cara", "cara-pass");
			openTab(main, "Channels");
			RecyclerView channels = main.findViewById(R.id.recyclerView_channelList);
			waitFor(() -> channels.getAdapter().getItemCount() > 3);
			clickRow(channels, "Broadcasts");
			Activity shown = settle(main);
			RecyclerView feed = shown.findViewById(R.id.broadcast_feed_recyclerview);
			waitFor(() -> feed != null && rowsNow(feed).contains("Both files are attached."));
			// The card must show the handbook's file name even though the first attachment fails
			// to load.
			waitFor(() -> rowsNow(feed).contains("Staff handbook.pdf"));
			androidx.navigation.NavController nav = androidx.navigation.Navigation.findNavController(shown, R.id.nav_host_fragment);
			String unreadable = shown.getString(R.string.error_loading_document);
			// Opening the detail twice catches state kept between visits. On each pass the error
			// text must appear and the handbook name exactly once, not copied into the failed
			// attachment's slot.
			for (int opened = 0; opened < 2; opened++) {
				tap(inCard(feed, "Both files are attached.", R.id.post_card_description));
				idle();
				assertEquals(R.id.broadcastMessageDetailFragment, nav.getCurrentDestination().getId());
				waitFor(() -> texts(shown.getWindow().getDecorView()).contains(unreadable));
				List<String> texts = texts(shown.getWindow().getDecorView());
				assertEquals(texts.toString(), 1, java.util.Collections.frequency(texts, "Staff handbook.pdf"));
				// The test pops back to the feed so that the next pass taps the card again.
				nav.popBackStack();
				idle();
			}
		} finally {
			// the class's other tests see the seeded broadcast alone
			store.remove("broadcasts", "bc-files");
			store.remove("documents", "doc-locked");
		}
	}

	@Test
	public void answerAPollAndSeeTheResults() throws Exception {
		Activity feed = openGeneralFeed("ben");
		RecyclerView posts = feed.findViewById(R.id.feed_recycler_view);
		// Choosing an option and submitting are separate taps: first the Thursday choice, then the
		// poll's submit button.
		tap(inCard(posts, "Thursday", R.id.poll_choice_description_text));
		idle();
		tap(inCard(posts, "Which day suits the team lunch?", R.id.poll_submit_button));
		waitFor(() -> serverNow("posts/p-poll/pollVoters").contains("Ben Baker"));
		// The server's voter record must carry the id of the chosen option.
		assertTrue(serverNow("posts/p-poll/pollVoters").contains("pc-thu"));
		// After the vote is counted, the card must show result percentages.
		waitFor(() -> rowsNow(posts).contains("50%"));
		assertTrue(rowTexts(posts).toString(), rowTexts(posts).contains("50%"));
	}

	@Test
	public void searchFromTheMoreMenuFindsPosts() throws Exception {
		Activity main = signInToMain("ben", "ben-pass");
		openTab(main, "More");
		android.app.Dialog more = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		tap(more.findViewById(R.id.more_view_search));
		Activity search = settle(main);
		androidx.appcompat.widget.SearchView box = find(search.getWindow().getDecorView(), androidx.appcompat.widget.SearchView.class);
		box.setQuery("lunch", true);
		RecyclerView results = search.findViewById(R.id.recycler_view);
		waitFor(() -> rowsNow(results).contains("Which day suits the team lunch?"));
		assertTrue(rowTexts(results).toString(), rowTexts(results).contains("Which day suits the team lunch?"));
		// Posts that do not mention the search term must be left out of the results.
		assertTrue(!rowTexts(results).contains("Welcome to the Demo Organisation! #welcome"));
	}

	@Test
	public void leaveAChannelFromItsInfoScreen() throws Exception {
		// The open channel is created with this user already listed as a member, so it can be
		// opened and then left.
		serverAs(tokenOf("anna"), "POST", "channels", "{\"name\":\"Night shift\",\"type\":\"open\",\"communityId\":\"com-demo\",\"userIds\":[\"u-cara\"]}");
		Activity feed = openChannel(signInToMain("cara", "cara-pass"), "Night shift");
		// The info item is found in the options menu by title and invoked directly.
		android.view.Menu menu = org.robolectric.Shadows.shadowOf(feed).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++) {
			if (feed.getString(R.string.channel_info_title).contentEquals(menu.getItem(i).getTitle())) {
				((androidx.appcompat.view.menu.MenuItemImpl) menu.getItem(i)).invoke();
			}
		}
		Activity info = settle(feed);
		RecyclerView rows = info.findViewById(R.id.channel_info_recyclerView);
		waitFor(() -> rowsNow(rows).contains(info.getString(R.string.leave_channel)));
		clickRow(rows, info.getString(R.string.leave_channel));
		android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		tap(confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
		// Leaving is checked on the server first; the info row then has to turn into a follow
		// action.
		waitFor(() -> !serverNow("users/channels").contains("Night shift"));
		assertTrue(!serverNow("users/channels").contains("Night shift"));
		waitFor(() -> rowsNow(rows).contains(info.getString(R.string.follow_channel)));
		assertTrue(rowTexts(rows).contains(info.getString(R.string.follow_channel)));
	}

	@Test
	public void startANewDirectMessage() throws Exception {
		Activity main = signInToMain("cara", "cara-pass");
		tap(dmButton(main));
		idle();
		RecyclerView dms = main.findViewById(R.id.recyclerView_dmList);
		waitFor(() -> dms != null && dms.getAdapter() != null && dms.getAdapter().getItemCount() > 0);
		idle();
		// Position 0 of the DM list holds the add control that starts a new conversation.
		tap(dms.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_dm_list_add));
		idle();
		// The intent the main screen started is taken from the shadow, and the picker activity is
		// built by hand with it.
		android.content.Intent started = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
		Activity pick = org.robolectric.Robolectric.buildActivity(co.eldador.app.ui.activities.NewDirectMessageActivity.class, started).setup().get();
		RecyclerView people = pick.findViewById(R.id.recycler_view);
		waitFor(() -> rowsNow(people).contains("Anna Admin"));
		clickRow(people, "Anna Admin");
		android.view.Menu menu = org.robolectric.Shadows.shadowOf(pick).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++) {
			if (pick.getString(R.string.start_dm).contentEquals(menu.getItem(i).getTitle())) {
				((androidx.appcompat.view.menu.MenuItemImpl) menu.getItem(i)).invoke();
			}
		}
		// Starting the DM finishes the picker, and the main screen then opens the new
		// conversation.
		waitFor(() -> pick.isFinishing());
		assertTrue(pick.isFinishing());
		Activity dm = settle(main);
		assertTrue(dm.getClass().getName(), dm instanceof co.eldador.app.ui.activities.DirectMessageFeedActivity);
		// The server's DM list must now include the chosen person's user id.
		assertTrue(serverNow("users/dms"), serverNow("users/dms").contains("u-anna"));
	}

	@Test
	public void pollRespondersListWhoAnswered() throws Exception {
		Activity feed = openGeneralFeed("anna");
		RecyclerView posts = feed.findViewById(R.id.feed_recycler_view);
		// The poll card's view-details control opens the responders screen.
		tap(inCard(posts, "Which day suits the team lunch?", R.id.layout_view_details));
		Activity responders = settle(feed);
		assertTrue(responders.getClass().getName(), responders instanceof co.eldador.app.newLayout.poll.responders.PollRespondersActivity);
		RecyclerView choices = find(responders.getWindow().getDecorView(), RecyclerView.class);
		waitFor(() -> rowsNow(choices).contains("Friday"));
		// Tapping the Friday section header must reveal who chose that option.
		tap(inCard(choices, "Friday", R.id.poll_responders_list_item_section_header_container));
		waitFor(() -> rowsNow(choices).contains("Cara Cole"));
		assertTrue(rowTexts(choices).toString(), rowTexts(choices).contains("Cara Cole"));
	}

	/** A submitted task's result shows in its project's channel, headed by the task's name (a clue with no id). */
	@Test
	public void submittedTaskResultShowsInTheChannelFeed() throws Exception {
		// The task is completed over the API with one account's token, and its result is then
		// looked for in the general feed as a different account.
		serverAs(tokenOf("ben"), "PUT", "tasks/task-ben-count-mon", "{\"status\":\"completed\"}");
		Activity feed = openGeneralFeed("cara");
		RecyclerView posts = feed.findViewById(R.id.feed_recycler_view);
		waitFor(() -> rowsNow(posts).contains("Till total"));
		// Both the task's name and the result's label text must appear in the feed.
		assertTrue(rowTexts(posts).toString(), rowTexts(posts).containsAll(java.util.Arrays.asList("Daily till count", "Till total")));
	}
}
