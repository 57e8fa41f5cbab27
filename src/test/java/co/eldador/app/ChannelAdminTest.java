/*
 * Exercises channel administration through the app's screens under Robolectric. Setup and checks
 * go directly against the backend's HTTP API and store. Most tests first create a channel over the
 * API with serverAs, then open its feed and its info screen from the options menu, and act on rows
 * of that screen's RecyclerView. Server state is read back with serverNow or the store to confirm
 * that the app's requests reached the backend. The event-bus subscribers declared here record
 * failures and image downloads, so tests can wait on app events that leave no trace in the views.
 */
package co.eldador.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Channel rename, followers, invitations, the channel list's search, search archives and shares, and broadcast photos. */
public class ChannelAdminTest extends ChannelsTestBase {

	/** A private channel of anna's that ben follows (each test its own: the tests of a class share the backend). */
	static String privateChannel(String name) {
		// The JSON is left without its closing brace. Callers append "}" or further fields
		// followed by "}"; sending it unclosed would be invalid JSON.
		return "{\"name\":\"" + name + "\",\"type\":\"private\",\"communityId\":\"com-demo\",\"userIds\":[\"u-ben\"]";
	}

	/** Invokes the option of a screen's menu with the given title. */
	static void menuItem(Activity screen, String title) throws Exception {
		// Reads the options menu that Robolectric recorded for the activity. Items are matched by
		// title, not by id.
		android.view.Menu menu = shadowOf(screen).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++) {
			// contentEquals compares directly with the CharSequence title. Every item with that
			// title is invoked as if tapped. If none matches, nothing happens and only the
			// caller's later wait fails.
			if (title.contentEquals(menu.getItem(i).getTitle())) ((androidx.appcompat.view.menu.MenuItemImpl) menu.getItem(i)).invoke();
		}
		// Idles so that work posted by the invoked item runs before the caller looks for the next
		// screen.
		idle();
	}

	/** Opens a channel's feed as anna, then its info screen from the feed's menu; returns the info screen's rows. */
	static RecyclerView openInfoOf(String channel) throws Exception {
		// The helper always signs in with the same account that the tests use to create the
		// channels they open here.
		Activity feed = openChannel(signInToMain("anna", "anna-pass"), channel);
		menuItem(feed, feed.getString(R.string.channel_info_title));
		// settle(feed) yields the screen started from the feed, which here is the info screen.
		Activity info = settle(feed);
		RecyclerView rows = info.findViewById(R.id.channel_info_recyclerView);
		// The channel's name row only exists once the info has loaded, so callers receive a list
		// that already holds it.
		waitFor(() -> rowsNow(rows).contains(channel));
		return rows;
	}

	@Test
	public void renameAChannelFromItsInfoScreen() throws Exception {
		Activity feed = openChannel(signInToMain("anna", "anna-pass"), "Announcements");
		menuItem(feed, feed.getString(R.string.channel_info_title));
		Activity info = settle(feed);
		RecyclerView rows = info.findViewById(R.id.channel_info_recyclerView);
		waitFor(() -> rowsNow(rows).contains("Announcements"));
		// The edit control on the name row puts the row into edit mode, which reveals the button
		// layout checked next.
		tap(row(rows, "Announcements").findViewById(R.id.channel_info_channel_name_edit));
		idle();
		assertEquals(View.VISIBLE, info.findViewById(R.id.buttonLayout).getVisibility());
		((android.widget.EditText) row(rows, "Announcements").findViewById(R.id.channel_info_channel_name)).setText("News");
		tap(info.findViewById(R.id.save));
		// The test waits on the server and then asserts with the server's JSON as the message, so
		// a timed-out wait shows what the server actually holds.
		waitFor(() -> serverNow("channels/ch-news").contains("\"name\":\"News\""));
		assertTrue(serverNow("channels/ch-news"), serverNow("channels/ch-news").contains("\"name\":\"News\""));
		idle();
		// The new name must reach both the info rows and the action-bar title of the feed screen
		// underneath.
		assertTrue(rowTexts(rows).contains("News"));
		assertEquals("News", ((AppCompatActivity) feed).getSupportActionBar().getTitle());
	}

	/**
	 * Collects greenrobot ThrowableFailureEvents. The list is thread-safe, so events added from
	 * another thread and the test thread's isEmpty checks can overlap.
	 */
	public static class Failures {
		final List<Object> failures = new java.util.concurrent.CopyOnWriteArrayList<>();

		public void onEvent(de.greenrobot.event.util.ThrowableFailureEvent event) { failures.add(event); }
	}

	@Test
	public void aRenameTheServerRefusesKeepsTheStoredName() throws Exception {
		// The channel is created over the API to get a fresh id. The id is kept so the stored
		// record can be removed and later restored.
		String id = serverAs(tokenOf("anna"), "POST", "channels", privateChannel("Back office") + "}").getAsJsonObject().get("id").getAsString();
		RecyclerView rows = openInfoOf("Back office");
		Activity info = (Activity) rows.getContext();
		tap(row(rows, "Back office").findViewById(R.id.channel_info_channel_name_edit));
		idle();
		((android.widget.EditText) row(rows, "Back office").findViewById(R.id.channel_info_channel_name)).setText("Office");
		Failures failures = new Failures();
		de.greenrobot.event.EventBus.getDefault().register(failures);
		// the channel is gone from the server: the rename fails
		com.google.gson.JsonObject channel = store().remove("channels", id);
		// The finally block puts the record back and unregisters the subscriber even if the wait
		// fails, so the class's other tests still see the channel.
		try {
			tap(info.findViewById(R.id.save));
			waitFor(() -> !failures.failures.isEmpty());
		} finally {
			store().insert("channels", channel);
			de.greenrobot.event.EventBus.getDefault().unregister(failures);
		}
		// The local content-provider copy must still carry the old name: a rename the server
		// refused must not be written locally.
		assertEquals("Back office", co.eldador.app.dao.Channel.getChannelWithId(id, info.getContentResolver()).getName());
	}

	@Test
	public void renameAGroupDmAndSeeItsParticipants() throws Exception {
		// A three-person group DM is created over the API. Seen by one participant, its list row
		// is titled with the other two members' names.
		serverAs(tokenOf("anna"), "POST", "channels", "{\"type\":\"dm\",\"communityId\":\"com-demo\",\"dmUserIds\":[\"u-ben\",\"u-cara\"]}");
		Activity main = signInToMain("ben", "ben-pass");
		tap(dmButton(main));
		idle();
		RecyclerView dms = main.findViewById(R.id.recyclerView_dmList);
		waitFor(() -> dms != null && dms.getAdapter() != null && rowsNow(dms).contains("Cara Cole, Anna Admin"));
		clickRow(dms, "Cara Cole, Anna Admin");
		Activity dm = settle(main);
		menuItem(dm, dm.getString(R.string.rename_group));
		// The rename prompt is the latest dialog. Its first EditText takes the new name and the
		// positive button submits it.
		android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		find(dialog.getWindow().getDecorView(), android.widget.EditText.class).setText("Lunch crew");
		tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
		waitFor(() -> serverNow("users/dms").contains("Lunch crew"));
		assertTrue(serverNow("users/dms").contains("\"name\":\"Lunch crew\""));
		// The open DM screen must show the new name without being reopened.
		waitFor(() -> texts(dm.getWindow().getDecorView()).contains("Lunch crew"));
		assertTrue(texts(dm.getWindow().getDecorView()).contains("Lunch crew"));
		menuItem(dm, dm.getString(R.string.view_participants));
		Activity people = settle(dm);
		RecyclerView list = people.findViewById(R.id.recycler_view);
		waitFor(() -> rowsNow(list).contains("Anna Admin"));
		// The participant list includes the signed-in user as well as the other two members.
		assertTrue(rowTexts(list).containsAll(java.util.Arrays.asList("Ben Baker", "Cara Cole", "Anna Admin")));
	}

	@Test
	public void channelFollowersListFromItsInfoScreen() throws Exception {
		serverAs(tokenOf("anna"), "POST", "channels", privateChannel("Night shift") + "}");
		RecyclerView rows = openInfoOf("Night shift");
		Activity info = (Activity) rows.getContext();
		// The followers row is found by its label text and opens the member list.
		clickRow(rows, info.getString(R.string.channel_info_followers));
		Activity people = settle(info);
		assertTrue(people.getClass().getName(), people instanceof co.eldador.app.ui.activities.MemberActivity);
		RecyclerView list = people.findViewById(R.id.recycler_view);
		waitFor(() -> rowsNow(list).contains("Ben Baker"));
		List<String> shown = rowTexts(list);
		// Only the creator and the one listed userId follow the private channel. The third account
		// must be absent, which would fail if the list showed every community member.
		assertTrue(shown.toString(), shown.contains("Ben Baker") && shown.contains("Anna Admin") && !shown.contains("Cara Cole"));
	}

	@Test
	public void inviteSomeoneToAChannelByEmail() throws Exception {
		serverAs(tokenOf("anna"), "POST", "channels", privateChannel("Late shift") + "}");
		RecyclerView rows = openInfoOf("Late shift");
		Activity info = (Activity) rows.getContext();
		clickRow(rows, info.getString(R.string.invite_people));
		Activity invite = settle(info);
		android.widget.EditText emails = invite.findViewById(R.id.invite_message_emails);
		// one wrong address stops the whole send
		emails.setText("cara@demo.example, nobody");
		menuItem(invite, invite.getString(R.string.send));
		// One bad address fails validation for the whole field: the error is set on the EditText
		// and the screen stays open.
		assertEquals(invite.getString(R.string.error_email_invalid), String.valueOf(emails.getError()));
		assertFalse(invite.isFinishing());
		emails.setText("cara@demo.example");
		menuItem(invite, invite.getString(R.string.send));
		// On a successful send the screen finishes itself and a toast confirms it.
		waitFor(invite::isFinishing);
		assertTrue(invite.isFinishing());
		assertEquals(invite.getString(R.string.invitations_sent), ShadowToast.getTextOfLatestToast());
		// cara now follows the private channel
		assertTrue(serverAs(tokenOf("cara"), "GET", "users/channels", null).toString().contains("Late shift"));
	}

	@Test
	public void channelInfoOffersOnlyWhatTheChannelAllows() throws Exception {
		// Appends a settings object that turns off invitations and renaming and marks the channel
		// mandatory, then closes the JSON.
		serverAs(tokenOf("anna"), "POST", "channels", privateChannel("Early shift") + ",\"settings\":{\"invitation\":false,\"channelRenaming\":false,\"mandatory\":true}}");
		RecyclerView rows = openInfoOf("Early shift");
		Activity info = (Activity) rows.getContext();
		List<String> shown = rowTexts(rows);
		// With invitations off the invite row is missing, and with the channel mandatory the leave
		// row is missing too.
		assertFalse(shown.toString(), shown.contains(info.getString(R.string.invite_people)));
		assertFalse(shown.toString(), shown.contains(info.getString(R.string.leave_channel)));
		// Renaming is off, so the edit control must be GONE, not merely invisible.
		assertEquals(View.GONE, row(rows, "Early shift").findViewById(R.id.channel_info_channel_name_edit).getVisibility());
	}

	@Test
	public void searchTheChannelListForAnOpenChannel() throws Exception {
		// The open channel lists nobody as a member, so it only appears in the channel list when
		// searched for.
		serverAs(tokenOf("anna"), "POST", "channels", "{\"name\":\"Weekend crew\",\"type\":\"open\",\"communityId\":\"com-demo\",\"userIds\":[]}");
		Activity main = signInToMain("cara", "cara-pass");
		openTab(main, "Channels");
		RecyclerView list = main.findViewById(R.id.recyclerView_channelList);
		// The test waits for the list to hold more than three items before reading it.
		waitFor(() -> list.getAdapter().getItemCount() > 3);
		assertFalse(rowTexts(list).contains("Weekend crew"));
		idle();
		// The search box lives in the list's first row, so it is reached through the view holder
		// at position 0 after idling has laid the list out.
		android.widget.SearchView box = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_channel_searchView);
		// With submit false, typing the query alone must trigger the search.
		box.setQuery("weekend", false);
		waitFor(() -> rowsNow(list).contains("Weekend crew"));
		List<String> found = rowTexts(list);
		// Search results replace the followed channels rather than adding to them.
		assertTrue(found.toString(), found.contains("Weekend crew") && !found.contains("General"));
		// clearing the search brings back the followed channels
		tap(box.findViewById(box.getResources().getIdentifier("android:id/search_close_btn", null, null)));
		waitFor(() -> rowsNow(list).contains("General"));
		assertFalse(rowTexts(list).contains("Weekend crew"));
		// a channel found by the search opens its feed
		list.findViewHolderForAdapterPosition(0).itemView.<android.widget.SearchView>findViewById(R.id.item_channel_searchView).setQuery("weekend", false);
		waitFor(() -> rowsNow(list).contains("Weekend crew"));
		clickRow(list, "Weekend crew");
		Activity feed = settle(main);
		assertTrue(feed.getClass().getName(), feed instanceof co.eldador.app.ui.activities.FeedActivity);
		assertEquals("Weekend crew", ((AppCompatActivity) feed).getSupportActionBar().getTitle());
	}

	@Test
	public void shareAndBulkDownloadSearchResults() throws Exception {
		Activity main = signInToMain("ben", "ben-pass");
		openTab(main, "More");
		// The More tab opens a dialog, and its search entry starts the search screen.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.more_view_search));
		Activity search = settle(main);
		// Passing true for submit runs the search immediately.
		find(search.getWindow().getDecorView(), androidx.appcompat.widget.SearchView.class).setQuery("lunch", true);
		RecyclerView results = search.findViewById(R.id.recycler_view);
		waitFor(() -> rowsNow(results).contains("Which day suits the team lunch?"));
		// share: the server's link goes to the system's share sheet
		tap(search.findViewById(R.id.search_overflow_button));
		// Popup menu items are fired by id through Robolectric's record of the latest popup menu.
		ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.search_share, 0);
		waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(search).getNextStartedActivity();
		// The share sheet is a chooser intent that wraps the real share intent in EXTRA_INTENT.
		// Its text must be a link under the backend's share/search path.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).startsWith(backend.baseUrl() + "share/search/"));
		// bulk download: confirmed, then the server's answer shows the request is being prepared
		tap(search.findViewById(R.id.search_overflow_button));
		ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.search_bulk_download, 0);
		idle();
		android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		tap(confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
		// Once the server answers, another dialog replaces the confirmation. Reading the latest
		// dialog before that would still read the confirmation.
		waitFor(() -> ShadowDialog.getLatestDialog() != confirm);
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(search.getString(R.string.file_request_ready_message)));
	}

	/** A photo uploaded to the backend as the user; returns the stored file's id. */
	static String uploadPhoto(String token, int color) throws Exception {
		// The image is written to a fresh temp file in the given colour, then uploaded as the form
		// part named "file".
		java.io.File photo = DeviceGallery.photo(java.io.File.createTempFile("shelf", ".jpg"), color);
		com.squareup.okhttp.RequestBody body = new com.squareup.okhttp.MultipartBuilder().type(com.squareup.okhttp.MultipartBuilder.FORM)
				.addFormDataPart("file", "shelf.jpg", com.squareup.okhttp.RequestBody.create(com.squareup.okhttp.MediaType.parse("image/jpeg"), photo)).build();
		// The upload uses a plain OkHttp client outside the app. The raw token goes in the
		// authorization header, and the usage query marks the file for broadcast use.
		com.squareup.okhttp.Response answer = new com.squareup.okhttp.OkHttpClient().newCall(new com.squareup.okhttp.Request.Builder()
				.url(backend.baseUrl() + "api/v17/files?usage=broadcast").header("authorization", token).post(body).build()).execute();
		// The id in the response JSON is what the broadcast's imageIds refer to.
		return com.google.gson.JsonParser.parseString(answer.body().string()).getAsJsonObject().get("id").getAsString();
	}

	/** Sees the app's "image downloaded" events (the app shows them as a toast while in the foreground). */
	public static class Downloads {
		/**
		 * volatile, so the test thread's wait sees counts written by the thread that delivers
		 * events.
		 */
		volatile int count;

		public void onEvent(co.eldador.app.events.ui.ImageDownloadedEvent event) {
			count++;
		}
	}

	@Test
	public void broadcastPhotoOpensInTheAlbumViewAndDownloads() throws Exception {
		String token = tokenOf("anna");
		String first = uploadPhoto(token, android.graphics.Color.rgb(200, 120, 40));
		String second = uploadPhoto(token, android.graphics.Color.rgb(40, 160, 90));
		// The broadcast is inserted straight into the store and lists the two uploaded ids as its
		// images, in upload order.
		backend.insert("broadcasts", "{\"organizationId\":\"org-demo\",\"title\":\"Shelf layout\",\"description\":\"The new shelf plan.\",\"department\":{\"id\":\"dep-ops\",\"name\":\"Operations\"},"
				+ "\"priority\":\"NORMAL\",\"audienceIds\":[],\"visibleDate\":\"2024-01-06T08:00:00.000Z\",\"archiveDate\":\"2031-01-01T00:00:00.000Z\",\"attachmentIds\":[],"
				+ "\"imageIds\":[\"" + first + "\",\"" + second + "\"]}");
		Activity main = signInToMain("cara", "cara-pass");
		openTab(main, "Channels");
		RecyclerView channels = main.findViewById(R.id.recyclerView_channelList);
		waitFor(() -> channels.getAdapter().getItemCount() > 3);
		clickRow(channels, "Broadcasts");
		Activity shown = settle(main);
		RecyclerView feed = shown.findViewById(R.id.broadcast_feed_recyclerview);
		waitFor(() -> feed != null && rowsNow(feed).contains("Shelf layout"));
		// the card's second photo
		android.view.ViewParent parent = inCard(feed, "Shelf layout", R.id.post_card_album_image).getParent();
		while (!(parent instanceof RecyclerView)) parent = parent.getParent();
		RecyclerView photos = (RecyclerView) parent;
		waitFor(() -> photos.getAdapter().getItemCount() == 2);
		// The second photo has to be scrolled into view before its view holder exists to be
		// tapped.
		photos.scrollToPosition(1);
		idle();
		tap(photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.post_card_album_image));
		idle();
		androidx.navigation.NavController nav = androidx.navigation.Navigation.findNavController(shown, R.id.nav_host_fragment);
		assertEquals(R.id.soloAlbumViewFragment, nav.getCurrentDestination().getId());
		RecyclerView album = shown.findViewById(R.id.solo_album_view_recycler_view);
		// The album must open at the tapped photo, index 1, not at the start.
		waitFor(() -> ((LinearLayoutManager) album.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 1);
		assertEquals(2, album.getAdapter().getItemCount());
		assertEquals(1, ((LinearLayoutManager) album.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
		// download the photo shown: its action row is below the photo
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		RecyclerView rows = album.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.soloImageRecyclerView);
		// The download control sits in the last row of the photo's inner list, so that row is
		// scrolled into view first.
		rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
		idle();
		Downloads downloads = new Downloads();
		de.greenrobot.event.EventBus.getDefault().register(downloads);
		tap(rows.findViewById(R.id.solo_image_view_download));
		waitFor(() -> downloads.count > 0);
		assertEquals(1, downloads.count);
		// Exactly one insert into MediaStore's external images URI is expected: one tap saves one
		// image.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().stream()
				.filter(s -> s.getUri().toString().startsWith(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())).count());
	}
}
