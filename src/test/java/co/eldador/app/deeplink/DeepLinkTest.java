/*
 * Checks DeepLink.create against sample links: each well-formed link gives the expected link
 * subclass, carrying the id from its path, and each malformed link or null gives null. The results
 * are cast before they are read, so a wrong subclass fails with a ClassCastException rather than
 * an assertion message.
 */
package co.eldador.app.deeplink;

import co.eldador.app.AppTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The kinds of links DeepLink.create knows, and the links it refuses. */
public class DeepLinkTest extends AppTestBase {

	static final String C = "eldador://communities/c1";

	@Test
	public void communityChannelUserAndFolderLinks() {
		assertEquals("c1", ((CommunityLink) DeepLink.create(C)).getCommunityId());
		assertEquals("h2", ((ChannelLink) DeepLink.create(C + "/channels/h2")).getChannelId());
		// A channel under teams/ is read too, and a trailing posts segment with no post id still
		// gives a ChannelLink with the channel id.
		assertEquals("h2", ((ChannelLink) DeepLink.create("eldador://teams/t1/channels/h2/posts")).getChannelId());
		assertEquals("u3", ((MemberLink) DeepLink.create(C + "/users/u3")).getUserId());
		// Folder links are checked only through their notification id, "folder:" plus the folder
		// id, with a null argument.
		assertEquals("folder:f4", DeepLink.create(C + "/folders/f4").getNotificationId(null));
		// the launch/ prefix drops the host and "launch"
		assertEquals("h2", ((ChannelLink) DeepLink.create("https://app.backend.example/launch/communities/c1/channels/h2")).getChannelId());
	}

	@Test
	public void postCommentAndItemLinks() {
		assertEquals("p5", ((PostLink) DeepLink.create(C + "/channels/h2/posts/p5")).getPostId());
		// Both subItems and items put the last id in getTaskPostId, here s6 and i7 rather than the
		// post id p5.
		assertEquals("s6", ((PostLink) DeepLink.create(C + "/channels/h2/posts/p5/subItems/s6")).getTaskPostId());
		assertEquals("i7", ((PostLink) DeepLink.create(C + "/channels/h2/posts/p5/items/i7")).getTaskPostId());
		assertEquals("m8", ((CommentLink) DeepLink.create(C + "/channels/h2/posts/p5/comments/m8")).getCommentId());
		assertEquals("p9", ((PostLink) DeepLink.create("eldador://posts/p9")).getPostId());
	}

	@Test
	public void projectTaskDocumentAndBroadcastLinks() {
		assertFalse(((ProjectLink) DeepLink.create("eldador://projects/pr1")).isTaskLink());
		assertTrue(((ProjectLink) DeepLink.create("eldador://projects/pr1/tasks/t1")).isTaskLink());
		// A tasks segment with no task id still gives a project link, but not a task link.
		assertFalse(((ProjectLink) DeepLink.create("eldador://projects/pr1/tasks")).isTaskLink());
		assertEquals("document:d1", DeepLink.create("eldador://x/documents/d1").getNotificationId(null));
		assertTrue(DeepLink.create(C + "/broadcasts/b9") instanceof BroadcastLink);
	}

	@Test
	public void malformedLinksGiveNothing() {
		for (String link : new String[]{null, "communities/c1", "eldador://communities", "eldador://elsewhere/c1",
				C + "/channels", C + "/channels/h2/posts/p5/comments", C + "/broadcasts", "eldador://x/documents"}) {
			// The link is the assertion message, so a failure names the input that was accepted.
			assertNull(link, DeepLink.create(link));
		}
	}
}
