/*
 * Drives the comment and place screens through Robolectric and checks both what the screens show
 * and what the server's store holds. The tests open a feed through the base class, build each next
 * screen themselves from the intent the previous one started, and run the started services so
 * queued work reaches the store. countOnCard and longClickable find views, while store0 and post
 * read stored JSON records while holding the store's lock.
 */
package co.eldador.app;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the replacements in stubs/ answer, as the app reads it: comment counts and places found outside the app. */
public class ReplacementsTest extends ChannelsTestBase {

	/**
	 * The welcome post's text identifies its card in the feed.
	 */
	static final String WELCOME = "Welcome to the Demo Organisation! #welcome";

	/** The comment count on the feed card of the welcome post, once it reads as expected. */
	static String countOnCard(RecyclerView posts, String expected) throws Exception {
		// Polls the card's count through inCardNow until it reads expected, then reads the card's
		// count text once more to return it.
		waitFor(() -> expected.equals(((TextView) inCardNow(posts, WELCOME, R.id.post_textView_comment_count)).getText().toString()));
		return ((TextView) inCard(posts, WELCOME, R.id.post_textView_comment_count)).getText().toString();
	}

	/** A comment made in the post detail raises the open feed card's count at once; deleting it lowers it again. */
	@Test
	public void commentCountOnTheFeedCardFollowsTheComments() throws Exception {
		Activity feed = openGeneralFeed("cara");
		RecyclerView posts = feed.findViewById(R.id.feed_recycler_view);
		// Cara's feed starts with one comment on the welcome post, "Glad to be here."
		assertEquals("1", countOnCard(posts, "1"));
		tap(inCard(posts, WELCOME, R.id.comment_layout));
		Activity detail = settle(feed);
		RecyclerView comments = detail.findViewById(R.id.feed_recycler_view);
		// The wait covers both the adapter being set and the existing comment showing, so the new
		// comment is typed only into a loaded screen.
		waitFor(() -> comments.getAdapter() != null && rowsNow(comments).contains("Glad to be here."));
		((EditText) detail.findViewById(R.id.post_comment_edittext)).setText("Count me in");
		tap(detail.findViewById(R.id.post_comment_send_button));
		// Runs the services the send started, so the comment reaches the store and then the list.
		runStartedServices();
		waitFor(() -> rowsNow(comments).contains("Count me in"));
		// After the detail closes, the feed card should read 2 without the feed being reopened.
		detail.finish();
		assertEquals("2", countOnCard(posts, "2"));
		// the comment deleted again from the detail
		tap(inCard(posts, WELCOME, R.id.comment_layout));
		Activity again = settle(feed);
		RecyclerView shown = again.findViewById(R.id.feed_recycler_view);
		waitFor(() -> shown.getAdapter() != null && rowsNow(shown).contains("Count me in"));
		// A long press on the first long-clickable view in the row opens the popup menu. The test
		// then calls that menu's click listener directly and confirms with the dialog's positive
		// button.
		longClickable(row(shown, "Count me in")).performLongClick();
		idle();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.feed_item_action_delete));
		idle();
		tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
		waitFor(() -> !rowsNow(shown).contains("Count me in"));
		again.finish();
		assertEquals("1", countOnCard(posts, "1"));
	}

	/**
	 * Searches depth first: it returns root itself if root is long-clickable, otherwise the first
	 * such descendant in child order, or null if there is none.
	 */
	static android.view.View longClickable(android.view.View root) {
		if (root.isLongClickable()) return root;
		for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
			android.view.View found = longClickable(((android.view.ViewGroup) root).getChildAt(i));
			if (found != null) return found;
		}
		return null;
	}

	/** A place typed in the location search that the server does not know (an outside place) is created on the server and tags the post. */
	@Test
	public void outsidePlaceFoundByTextIsCreatedAndTagsThePost() throws Exception {
		Activity feed = openChannel(signInToMain("anna", "anna-pass"), "General");
		waitFor(() -> feed.findViewById(R.id.feed_new_post_button) != null && feed.findViewById(R.id.feed_new_post_button).isShown());
		tap(feed.findViewById(R.id.feed_new_post_button));
		// The new-post button only starts an intent, so the test builds ShareActivity itself from
		// that intent.
		Intent compose = shadowOf(feed).getNextStartedActivity();
		co.eldador.app.ui.activities.ShareActivity share = Robolectric.buildActivity(co.eldador.app.ui.activities.ShareActivity.class, compose).setup().get();
		idle();
		((EditText) share.findViewById(R.id.share_edittext)).setText("Harbour window is done");
		tap(share.findViewById(R.id.share_location));
		Intent search = shadowOf(share).getNextStartedActivity();
		co.eldador.app.ui.activities.LocationSearchActivity places = Robolectric.buildActivity(co.eldador.app.ui.activities.LocationSearchActivity.class, search).setup().get();
		RecyclerView list = places.findViewById(R.id.location_recyclerview);
		// Before any search, the list shows a place the server already knows. Typing "harbour"
		// brings in results found outside the app, such as the Quay Road address.
		waitFor(() -> rowsNow(list).contains("Main Street store"));
		((EditText) places.findViewById(R.id.location_searchtext)).setText("harbour");
		waitFor(() -> rowsNow(list).contains("4 Quay Road, Springfield"));
		// Choosing the outside place and renaming it creates a place record on the server, which
		// is awaited and checked for its foreign id.
		tap(row(list, "Harbour store").findViewById(R.id.location_item));
		tap(places.findViewById(R.id.rename_button));
		waitFor(() -> store0("Harbour store") != null);
		JsonObject created = store0("Harbour store");
		assertEquals("gp-harbour", created.get("foreignId").getAsString());
		idle();
		tap(places.findViewById(R.id.place_save_action));
		// Hands the place screen's result code and intent back to the share screen as its activity
		// result.
		shadowOf(share).receiveResult(search, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
		idle();
		tap(share.findViewById(R.id.submit_post_button));
		// The post is sent by a started service, so each poll runs the waiting services before
		// looking for the post.
		waitFor(() -> {
			try {
				runStartedServices();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			return post("Harbour window is done") != null;
		});
		assertNotNull(post("Harbour window is done"));
		// The stored post's placeId is the id of the place created above.
		assertEquals(created.get("id").getAsString(), post("Harbour window is done").get("placeId").getAsString());
	}

	/**
	 * Returns the first stored place with this name, or null if none matches. Checked exceptions
	 * are wrapped so the method can be used inside waitFor lambdas.
	 */
	static JsonObject store0(String placeName) {
		try {
			synchronized (store()) {
				return store().first("places", p -> p.has("name") && placeName.equals(p.get("name").getAsString()));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns the first stored post with exactly this content, or null if none matches, and wraps
	 * checked exceptions the same way store0 does.
	 */
	static JsonObject post(String content) {
		try {
			synchronized (store()) {
				return store().first("posts", p -> p.has("content") && content.equals(p.get("content").getAsString()));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
