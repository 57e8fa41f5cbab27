/*
 * Checks how dao.Project sorts tasks into lists, grants actions by role and project state, and
 * counts step results. The helper tasks parses a JSON array into Task models, and project builds a
 * Project from a status and a role list. Each test fills a Project only through its JSON setters
 * and then reads the lists, flags and counts derived from them, so every assertion depends on how
 * Project parses those strings.
 */
package co.eldador.app;

import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Project;
import co.eldador.app.fokoud.models.Task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The task (project) rules of dao.Project that the task screens rest on. */
public class ProjectRulesTest extends AppTestBase {

	static List<Task> tasks(String json) {
		// The anonymous TypeToken subclass keeps the List<Task> element type, which erasure would
		// otherwise lose, so Gson builds Task objects rather than maps.
		return new Gson().fromJson(json, new TypeToken<List<Task>>() { }.getType());
	}

	static Project project(String status, String... roles) {
		Project project = new Project("p1");
		project.setStatus(status);
		// The roles are stored as a JSON array, so project("active", "creator", "approver") stores
		// ["creator","approver"].
		project.setUserRolesJSON(new Gson().toJson(roles));
		return project;
	}

	@Test
	public void ownAndAssigneeTaskListsFollowTheTaskStatus() {
		Project stored = new Project("p1");
		// The tasks go through the converter into their stored form first, so the lists below are
		// rebuilt from that form. Task f (inReview) is in none of the lists that are checked.
		stored.setTasksJSON(FokoudModelConverter.toDAOProjectTasks(tasks("[{id:'a',status:'active'},{id:'b'},{id:'c',status:'inProgress'},"
			+ "{id:'d',status:'needsChanges',postId:'post-d'},{id:'e',status:'completed'},{id:'f',status:'inReview'}]")));
		Project project = new Project("p1");
		// The second Project shares only the JSON string with the first, so no Task objects carry
		// over between them.
		project.setTasksJSON(stored.getTasksJSON());
		// The two tasks expected here are a (active) and b (no status at all).
		assertEquals(2, project.getNotStartedTasks().size());
		assertEquals("c", project.getInProgressTasks().get(0).getId());
		assertEquals("d", project.getNeedsChangesTasks().get(0).getId());
		assertEquals("e", project.getCompletedTasks().get(0).getId());
		// Only the needs-changes task d carries post-d, and no task carries post-e.
		assertTrue(project.hasNeedChangesTaskWithPostId("post-d"));
		assertFalse(project.hasNeedChangesTaskWithPostId("post-e"));

		// An assignee's task moves between the reviewer's lists as its status changes, and the lists survive storage.
		project.setAssignedInReviewTasks(tasks("[{id:'x',status:'inReview'},{id:'y',status:'inReview'}]"));
		// The move follows this order: take the task out of its list, change its status, put it in
		// the completed list, then write the lists back to JSON. The copy below reads that JSON,
		// so it sees the task in its new list.
		Task moved = project.getAssignedTaskWithId("x");
		project.removeTask(moved);
		moved.setStatus("completed");
		Project.addOrReplaceTask(project.getAssignedCompletedTasks(false), moved);
		project.updateAssignedTasksJSON();
		Project reloaded = new Project("p1");
		reloaded.setAssignedTasksJSON(project.getAssignedTasksJSON());
		// Of the two in-review tasks only y is left, because x moved to the completed list.
		assertEquals(1, reloaded.getAssignedInReviewTasks(false).size());
		assertEquals("x", reloaded.getAssignedCompletedTasks(false).get(0).getId());
		assertEquals("y", reloaded.getTaskWithId("y").getId());
		// An id that matches no task gives null.
		assertNull(reloaded.getTaskWithId("z"));
	}

	@Test
	public void permissionsFollowTheRolesAndStateTheServerGives() {
		Project creator = project("active", "creator", "approver");
		// A creator who is also an approver can do everything except terminate until the project
		// has a recurrence. Turning off editing removes editing even for the creator.
		assertTrue(creator.canEditTask() && creator.canEndTask() && creator.canGenerateReports() && creator.isApprover());
		assertFalse(creator.canTerminateTask());
		creator.setRecurrence("FREQ=WEEKLY");
		assertTrue(creator.canTerminateTask());
		creator.setIsEditable(false);
		assertFalse(creator.canEditTask());

		Project manager = project("active", "manager", "approver");
		// A manager can edit and bulk-download but can neither end nor complete tasks.
		assertTrue(manager.canEditTask() && manager.canBulkDownload());
		assertFalse(manager.canEndTask() || manager.canCompleteTask());

		Project assignee = project("active", "assignee");
		assertTrue(assignee.canCompleteTask());
		assertFalse(assignee.canEditTask() || assignee.canEndTask() || assignee.canGenerateReports() || assignee.isApprover());

		assertTrue(project("active", "observer").canGenerateReports());
		Project closed = project("closed", "creator", "approver");
		// In a closed project, editing, ending and terminating are all off, but reports stay
		// available.
		assertFalse(closed.canEditTask() || closed.canEndTask() || closed.canTerminateTask());
		assertTrue(closed.isClosed() && closed.canGenerateReports());
	}

	@Test
	public void completionStatsAndSurveyTotalsCountTheCompletedAssigneeTasks() {
		Project project = new Project("p1");
		// s1 is an action step, and s2 is a survey step with three choices.
		project.setStepsJSON("[{id:'s1',type:'action'},{id:'s2',type:'survey',choices:[{id:'yes'},{id:'no'},{id:'maybe'}]}]");
		project.setAssignedCompletedTasks(tasks("["
			+ "{id:'t1',status:'completed',resultSteps:[{stepId:'s1',status:'approved'},{stepId:'s2',choices:{yes:true}}]},"
			+ "{id:'t2',status:'completed',resultSteps:[{stepId:'s1',status:'neutral'},{stepId:'s2',choices:{no:true,yes:false}}]},"
			+ "{id:'t3',status:'completed',resultSteps:[{stepId:'s1',skipped:true},{stepId:'s2',skipped:true,choices:{yes:true}}]},"
			+ "{id:'t4',status:'completed',resultSteps:[]}]"));
		project.setAssignedInProgressTasks(tasks("[{id:'t5',status:'inProgress',resultSteps:[{stepId:'s1',status:'approved'}]}]"));

		// The in-progress task t5 is outside the completed list. The expected 2 completions, 2
		// skips and 1 approval match t1 and t2 completing, t3 (skipped) and t4 (no results)
		// counting as skips, and only t1 approving.
		Project.CompletionStats stats = project.getProjectStepCompletionStats(project.getStepById("s1"));
		assertEquals(2, stats.getCompletions());
		assertEquals(2, stats.getSkips());
		assertEquals(1, stats.getApprovals());

		// The expected totals are yes 1 (only t1, since t2's yes is false), no 1 (t2), maybe 0
		// (listed even though nobody chose it), and skipped 2 (t3, whose yes is not counted, and
		// t4).
		HashMap<String, Integer> totals = project.getProjectStepSurveyChoiceTotals(project.findProjectStepById("s2"));
		assertEquals(Integer.valueOf(1), totals.get("yes"));
		assertEquals(Integer.valueOf(1), totals.get("no"));
		assertEquals(Integer.valueOf(0), totals.get("maybe"));
		assertEquals(Integer.valueOf(2), totals.get("skipped"));
		// A step id that is not among the steps gives null.
		assertSame(null, project.getStepById("s3"));
	}
}
