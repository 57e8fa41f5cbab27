/*
 * Checks channel rules against the test backend: it seeds channels, posts and votes through the
 * legacy API with per-user tokens from tokenOf and serverAs, then signs a user into the app and
 * checks the feed, or the server's record of what the app did. newChannel and post return the ids
 * the server assigns, so later requests and assertions can point at the same objects. Each UI test
 * starts with signInToMain, which ends any earlier session and drops earlier screens from the
 * event bus. Search skips the screens: it drives SearchModelController directly and reads the
 * answer from its EventBus event.
 */
package co.eldador.app;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import co.eldador.app.fokoud.models.Search;
import co.eldador.app.fokoud.models.SearchResponse;
import co.eldador.app.search.SearchModelController;
import co.eldador.app.search.events.SearchEvent;

import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the channel jobs rest on: feed paging, read checkpoints, poll percentages, search filters. */
public class ChannelRulesTest extends ChannelsTestBase {

	/**
	 * Creates an open channel in the demo community with u-ben as its member and returns the
	 * server's id. The name goes into the JSON as it is, so it must not hold characters that need
	 * JSON escaping.
	 */
	private static String newChannel(String token, String name) throws Exception {
		return serverAs(token, "POST", "channels", "{\"name\":\"" + name + "\",\"type\":\"open\",\"communityId\":\"com-demo\",\"userIds\":[\"u-ben\"]}")
				.getAsJsonObject().get("id").getAsString();
	}

	/**
	 * body is a JSON fragment of extra fields, without braces, appended after channelId:
	 * "\"content\":\"x\"" becomes {"channelId":"…","content":"x"}.
	 */
	private static String post(String token, String channelId, String body) throws Exception {
		return serverAs(token, "POST", "posts", "{\"channelId\":\"" + channelId + "\"," + body + "}").getAsJsonObject().get("id").getAsString();
	}

	private static boolean hasNewActivity(String token, String channelId) throws Exception {
		for (com.google.gson.JsonElement c : serverAs(token, "GET", "users/channels", null).getAsJsonArray()) {
			JsonObject channel = c.getAsJsonObject();
			if (channelId.equals(channel.get("id").getAsString())) return channel.get("hasNewActivity").getAsBoolean();
		}
		// Reached only when the token's holder does not follow the channel, so a missing
		// membership fails loudly instead of reading as "no new activity".
		throw new AssertionError("not following " + channelId);
	}

	@Test
	public void feedLoadsOlderPagesWhenScrolledToItsEnd() throws Exception {
		String anna = tokenOf("anna");
		String channel = newChannel(anna, "Paging");
		// Posts are created one at a time with a short pause, so no two share a creation instant.
		for (int i = 1; i <= 25; i++) {
			post(anna, channel, "\"content\":\"Paging post " + i + "\"");
			Thread.sleep(3);
		}
		Activity feed = openChannel(signInToMain("ben", "ben-pass"), "Paging");
		RecyclerView posts = feed.findViewById(R.id.feed_recycler_view);
		waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() > 20);
		// The first wait passes only once more than 20 rows have arrived. Capturing that count
		// means the next wait can succeed only after a later page is appended.
		int firstPage = posts.getAdapter().getItemCount();
		// the user flings down the list, a screen at a time
		waitFor(() -> {
			posts.scrollBy(0, posts.getHeight());
			return posts.getAdapter().getItemCount() > firstPage;
		});
		assertTrue(posts.getAdapter().getItemCount() > firstPage);
		List<String> rows = rowTexts(posts);
		// Finding both the newest post (25) and the oldest (1) shows the older page was added to
		// the newer one.
		assertTrue(rows.toString(), rows.contains("Paging post 25") && rows.contains("Paging post 1"));
	}

	@Test
	public void openingAFeedMovesTheReadCheckpointAndMarksItsPostsRead() throws Exception {
		String anna = tokenOf("anna");
		String ben = tokenOf("ben");
		String news = post(anna, "ch-news", "\"content\":\"Checkpoint news\"");
		assertTrue(hasNewActivity(ben, "ch-news"));
		openChannel(signInToMain("ben", "ben-pass"), "Announcements");
		// serverNow uses the session token, which belongs to the signed-in user, so these checks
		// read that user's view of the server.
		waitFor(() -> serverNow("posts/" + news + "/viewers").contains("u-ben"));
		waitFor(() -> !serverNow("users/channels").contains("\"hasNewActivity\":true"));
		assertFalse(hasNewActivity(ben, "ch-news"));
		assertTrue(serverNow("posts/" + news + "/viewers"), serverNow("posts/" + news + "/viewers").contains("u-ben"));
	}

	@Test
	public void pollPercentagesRoundEachChoicesShareOfAllVotes() throws Exception {
		String anna = tokenOf("anna");
		String channel = newChannel(anna, "Polls");
		String poll = post(anna, channel, "\"content\":\"Pick a colour\",\"poll\":{\"description\":\"Colour\",\"choices\":"
				+ "[{\"description\":\"Red\"},{\"description\":\"Blue\"},{\"description\":\"Green\"}]}");
		List<String> choices = new ArrayList<>();
		for (com.google.gson.JsonElement c : serverAs(anna, "GET", "posts/" + poll, null).getAsJsonObject().getAsJsonObject("poll").getAsJsonArray("choices")) {
			choices.add(c.getAsJsonObject().get("id").getAsString());
		}
		String[] voters = {"anna", "cara", "ben"};
		// Three votes: two for the first choice, one for the second, none for the third. Each
		// share is 2/3 = 66.7% → 67%, 1/3 = 33.3% → 33%, and 0/3 → 0%.
		String[] picks = {choices.get(0), choices.get(0), choices.get(1)};
		for (int i = 0; i < voters.length; i++) {
			serverAs(tokenOf(voters[i]), "POST", "posts/" + poll + "/mark", "{\"type\":\"pollChoice\",\"choices\":[\"" + picks[i] + "\"]}");
		}
		Activity feed = openChannel(signInToMain("ben", "ben-pass"), "Polls");
		RecyclerView posts = feed.findViewById(R.id.feed_recycler_view);
		// The poll row renders only after the feed loads, so the wait is for the largest share's
		// text.
		waitFor(() -> rowsNow(posts).contains("67%"));
		assertEquals("67%", percentageOf(posts, "Red"));
		assertEquals("33%", percentageOf(posts, "Blue"));
		assertEquals("0%", percentageOf(posts, "Green"));
	}

	private static String percentageOf(RecyclerView posts, String choice) throws Exception {
		return ((android.widget.TextView) row(posts, choice).findViewById(R.id.poll_select_choice_percentage)).getText().toString();
	}

	/** Collects the search results the app's search controller posts. */
	public static class Results {
		/**
		 * volatile, so the waiting test thread sees a value written by whichever thread delivers
		 * the event.
		 */
		volatile SearchResponse last;

		public void onEvent(SearchEvent event) {
			last = event.getSearchResult();
		}
	}

	private static List<String> search(String query, List<String> userIds, List<String> tags) throws Exception {
		Results results = new Results();
		// The collector must be registered before the query is sent, or the answer could be posted
		// before anyone listens.
		EventBus.getDefault().register(results);
		try {
			SearchModelController controller = new SearchModelController();
			controller.setUserIds(userIds);
			controller.setTags(tags);
			controller.updateSearchQuery(query);
			// Stops at the first response posted, so the returned ids are from that response.
			waitFor(() -> results.last != null);
			List<String> posts = new ArrayList<>();
			for (Search s : results.last.getResults()) posts.add(s.getPostId());
			return posts;
		} finally {
			// Unregistering in finally keeps a timed-out search from leaving the collector
			// subscribed into later tests.
			EventBus.getDefault().unregister(results);
		}
	}

	@Test
	public void searchFiltersNarrowTheResultsToTheChosenUsersAndTags() throws Exception {
		signInToMain("ben", "ben-pass");
		// Unfiltered, "store" matches at least p-news and p-project. Restricting the users to
		// u-ben leaves none. Restricting "demo" to the welcome tag leaves only p-welcome, and
		// "lunch" with that tag finds nothing.
		assertTrue(search("store", null, null).containsAll(Arrays.asList("p-news", "p-project")));
		assertEquals(Collections.emptyList(), search("store", Collections.singletonList("u-ben"), null));
		assertEquals(Collections.singletonList("p-welcome"), search("demo", null, Collections.singletonList("welcome")));
		assertEquals(Collections.emptyList(), search("lunch", null, Collections.singletonList("welcome")));
	}
}
