/*
 * Saves a user, a project, a queued upload and two comments through the app's ContentResolver and
 * reads each one back. The checks show that saving the same id again changes the stored row
 * instead of adding a second one, and that lookups by other keys find the same records.
 */
package co.eldador.app;

import android.content.ContentResolver;

import co.eldador.app.dao.Project;
import co.eldador.app.dao.QueueUploadFile;
import co.eldador.app.dao.User;

import org.junit.Test;

import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The greenDAO entities written and read back through the app's ContentProvider. */
public class DaoRoundTripTest extends AppTestBase {

	@Test
	public void userProjectAndQueuedFileComeBackAsStored() {
		ContentResolver cr = FokoApplication.getCR();

		User user = new User("u-1");
		user.setUsername("dora");
		user.setFirstName("Dora");
		user.insertOrUpdate(cr);
		user.setFirstName("Doris");
		// The second insertOrUpdate uses the same id "u-1", so the read below must show the new
		// first name with the username left as it was.
		user.insertOrUpdate(cr);
		User readUser = User.getUserWithId("u-1", cr);
		assertEquals("dora", readUser.getUsername());
		assertEquals("Doris", readUser.getFirstName());

		Project project = new Project("proj-1");
		project.setName("Close the store");
		project.setStatus("active");
		project.setMultiComplete(true);
		project.setDueAt(new Date(1893456000000L));
		// This holds a single step with id "s1", which getStepById must find after the round trip.
		project.setStepsJSON("[{\"id\":\"s1\",\"description\":\"Lock the doors\"}]");
		project.setUserRolesJSON("[\"creator\",\"approver\"]");
		project.insertOrUpdate(cr);
		project.setStatus("closed");
		project.insertOrUpdate(cr);
		Project readProject = Project.getProjectWithId("proj-1", cr);
		assertEquals("Close the store", readProject.getName());
		// The status was changed to "closed" and saved a second time, and the multi-complete flag
		// must still be true after that save.
		assertTrue(readProject.isClosed() && readProject.isMultiComplete() && readProject.canGenerateReports());
		assertEquals(1893456000000L, readProject.getDueAt().getTime());
		assertEquals("Lock the doors", readProject.getStepById("s1").getDescription());
		// An id that was never stored reads back as null rather than throwing.
		assertNull(Project.getProjectWithId("proj-2", cr));

		QueueUploadFile queued = new QueueUploadFile("queued-1");
		queued.setLocalFileId("file-local");
		queued.setLocalPostId("post-local");
		queued.setIsComplete(false);
		queued.insert(cr);
		queued.setServerFileId("file-server");
		queued.setIsComplete(true);
		// After the insert, this update must change that same row: the query below expects one row
		// for "post-local", carrying the server file id.
		queued.update(cr);
		List<QueueUploadFile> byPost = QueueUploadFile.getQueueUploadFileWithLocalPostId("post-local", cr);
		assertEquals(1, byPost.size());
		assertEquals("file-server", byPost.get(0).getServerFileId());
		assertTrue(byPost.get(0).getIsComplete());
		assertEquals(queued.getId(), QueueUploadFile.getQueueUploadFileWithServerFileId("file-server", cr).get(0).getId());
	}

	@Test
	public void aZeroLimitReadsEveryComment() {
		ContentResolver cr = FokoApplication.getCR();
		// Both comments share parent "p-1", so a query by that owner should return two.
		for (String id : new String[]{"c-1", "c-2"}) {
			co.eldador.app.dao.Post comment = new co.eldador.app.dao.Post(id);
			comment.setParentPostId("p-1");
			comment.setPostType("comment");
			comment.setReadyAt(new Date());
			comment.insert(cr);
		}
		// zero means no limit, with the offset of 0 the query adds
		assertEquals(2, co.eldador.app.dao.Post.getCommentWithOwnerPostId("p-1", cr, 0).size());
	}
}
