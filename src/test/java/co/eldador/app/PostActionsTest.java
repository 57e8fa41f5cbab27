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
		return serverAs(tokenOf(user), "POST", "posts", "{\"channelId\":\"ch-general\",\"type\":\"text\",\"content\":\"" + content + "\"}")
				.getAsJsonObject().get("id").getAsString();
	}

	/** Opens the overflow menu of the card holding the text and picks the item. */
	private static void overflow(RecyclerView posts, String text, int item) throws Exception {
		inCard(posts, text, R.id.post_btn_overflow).performClick();
		idle();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		assertTrue("menu item shown", menu.getMenu().findItem(item).isVisible());
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
		idle();
	}

	/** The screen comes back on top (it was paused while another one showed). */
	private static void resume(Activity screen) throws Exception {
		ReflectionHelpers.callInstanceMethod(Activity.class, screen, "performResume",
				ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "back"));
		idle();
	}

	@Test
	public void editAPostFromItsOverflow() throws Exception {
		newPost("ben", "Delivery at eight");
		Activity feed = openGeneralFeed("ben");
		RecyclerView posts = feed.findViewById(R.id.feed_recycler_view);
		overflow(posts, "Delivery at eight", R.id.feed_item_action_edit);
		ReflectionHelpers.callInstanceMethod(Activity.class, feed, "performPause");
		Activity edit = org.robolectric.Robolectric.buildActivity(co.eldador.app.ui.activities.ShareActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
		android.widget.EditText text = edit.findViewById(R.id.share_edittext);
		waitFor(() -> "Delivery at eight".equals(text.getText().toString()));
		text.setText("Delivery at nine");
		idle();
		edit.findViewById(R.id.submit_post_button).performClick();
		waitFor(edit::isFinishing);
		assertTrue(edit.isFinishing());
		resume(feed);
		waitFor(() -> serverNow("channels/ch-general/feed").contains("Delivery at nine"));
		assertTrue(serverNow("channels/ch-general/feed").contains("Delivery at nine"));
		waitFor(() -> rowsNow(posts).contains("Delivery at nine"));
		assertTrue(rowTexts(posts).toString(), rowTexts(posts).contains("Delivery at nine"));
	}
}
