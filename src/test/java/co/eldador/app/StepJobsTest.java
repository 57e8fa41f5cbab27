package co.eldador.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.eldador.app.fokoud.ProjectService;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.UploadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The other step kinds, drafts and the project's overflow, run through the project screen against the backend replacement (in order: they share its data). */
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
public class StepJobsTest extends ProjectsTestBase {

	private org.robolectric.android.controller.ServiceController<UploadService> uploads;

	/** Runs the main looper and the upload service the app starts, until done. */
	private void waitWithUploads(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Intent started;
			while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
				if (!UploadService.class.getName().equals(started.getComponent().getClassName())) continue;
				if (uploads == null) uploads = Robolectric.buildService(UploadService.class, started).create();
				uploads.withIntent(started).startCommand(0, i);
			}
			idle();
		}
	}

	/** Every view of the type with the id under root, in layout order. */
	private static <T extends View> List<T> all(View root, Class<T> type, int id) {
		List<T> out = new ArrayList<>();
		if (root.getVisibility() != View.VISIBLE) return out;
		if (type.isInstance(root) && root.getId() == id) out.add(type.cast(root));
		if (root instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) out.addAll(all(((android.view.ViewGroup) root).getChildAt(i), type, id));
		}
		return out;
	}

	private static List<Task.ResultStep> results(Task task, String stepId) {
		List<Task.ResultStep> out = new ArrayList<>();
		for (Task.ResultStep r : task.getResultSteps()) if (stepId.equals(r.getStepId()) && !r.isSkipped()) out.add(r);
		return out;
	}

	/** Two photos from the library, the first placed at the store and the second deleted; a survey answer, a number, a remark, the action and, last, a delivery note attached: all reach the server on submit, the note with the server's url. */
	@Test
	public void job1_photoLocationDeleteAttachmentSurveyAndTextStepsAreSubmitted() throws Exception {
		signInDirectly("ben", "ben-pass");
		File note = new File(RuntimeEnvironment.getApplication().getFilesDir(), "delivery-note.pdf");
		java.nio.file.Files.write(note.toPath(), "%PDF-1.4 delivery note".getBytes());
		List<String> photos = DeviceGallery.install("shelves-1.jpg", "shelves-2.jpg");
		Activity project = openProject("proj-audit", "task-ben-audit");
		View root = root(project);

		// the photos: picked from the library
		tap(withText(root, project.getString(R.string.task_add_photo_optional)));
		idle();
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		idle();
		Intent picker = shadowOf(project).getNextStartedActivityForResult().intent;
		shadowOf(project).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(photos)));
		waitWithUploads(() -> all(root, View.class, R.id.project_item_step_photo_delete).size() == 2
				&& all(root, View.class, R.id.project_item_step_photo_upload_progress).isEmpty());
		assertEquals(2, all(root, View.class, R.id.project_item_step_photo_delete).size());
		// the first is placed at the store through the location search
		tap(all(root, View.class, R.id.project_item_step_photo_location).get(0));
		idle();
		Intent search = shadowOf(project).getNextStartedActivityForResult().intent;
		co.eldador.app.ui.activities.LocationSearchActivity places = Robolectric.buildActivity(co.eldador.app.ui.activities.LocationSearchActivity.class, search).setup().get();
		waitFor(() -> texts(root(places)).contains("Main Street store"));
		tap(all(root(places), View.class, R.id.location_item).get(0));
		idle();
		tap(places.findViewById(R.id.place_save_action));
		shadowOf(project).receiveResult(search, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
		idle();
		assertEquals("Main Street store", all(root, TextView.class, R.id.project_item_step_photo_location).get(0).getText().toString());
		// the second is deleted
		tap(all(root, View.class, R.id.project_item_step_photo_delete).get(1));
		idle();
		assertEquals(1, all(root, View.class, R.id.project_item_step_photo_delete).size());

		// the survey answer, the number of boxes and a remark
		tap(withText(root, "Tidy"));
		idle();
		List<EditText> fields = all(root, EditText.class, R.id.project_item_step_text);
		fields.get(0).setText("12");
		fields.get(1).setText("Two boxes dented");
		idle();
		// the action step
		tap(withText(root, project.getString(R.string.task_mark_as_complete_optional)));
		assertEquals(View.GONE, project.findViewById(R.id.task_submit_button).getVisibility());

		// last, the delivery note: picked in the document browser; once it is uploaded the task can be submitted
		tap(withText(root, project.getString(R.string.task_add_attachment)));
		idle();
		Intent browser = shadowOf(project).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, browser.getAction());
		shadowOf(project).receiveResult(browser, Activity.RESULT_OK, new Intent().setData(DeviceGallery.Documents.uriOf(note)));
		waitWithUploads(() -> withText(root, "delivery-note.pdf") != null && FileUploaded.count > 2
				&& project.findViewById(R.id.task_submit_button).getVisibility() == View.VISIBLE);
		assertNotNull(texts(root).toString(), withText(root, "delivery-note.pdf"));
		screenshot(project, new File("target/shots/step-kinds.png"));
		assertEquals(View.VISIBLE, project.findViewById(R.id.task_submit_button).getVisibility());
		tap(project.findViewById(R.id.task_submit_button));
		waitFor(project::isFinishing);
		assertTrue(project.isFinishing());

		Task sent = RestAPIFactory.create(ProjectService.class).getTask("task-ben-audit");
		assertEquals("inReview", sent.getStatus());
		List<Task.ResultStep> photo = results(sent, "astep-photo");
		assertEquals(1, photo.size());
		assertEquals("pl-store", photo.get(0).getPlaceId());
		assertTrue(photo.get(0).isUploaded());
		co.eldador.app.fokoud.models.Document sentNote = results(sent, "astep-note").get(0).getDocumentInfos().get(0);
		assertEquals("delivery-note.pdf", sentNote.getName());
		// the attachment's url is the server's, not the phone's
		assertTrue(sentNote.getUrl(), sentNote.getUrl().startsWith(backend.baseUrl()));
		assertEquals(1, results(sent, "astep-locked").size());
		assertEquals(Arrays.asList("achoice-yes"), new ArrayList<>(results(sent, "astep-tidy").get(0).getChoices().keySet()));
		assertEquals("12", results(sent, "astep-boxes").get(0).getValue());
		assertEquals("Two boxes dented", results(sent, "astep-remarks").get(0).getValue());
	}

	/**
	 * The reviewer opens the submitted audit: in review, ben's result post shows each step's answer. She asks for changes on all steps and marks it done, then approves the photo step alone from those
	 * who completed it.
	 */
	@Test
	public void job1b_theReviewerSeesEachStepsResultAndReviewsThem() throws Exception {
		signInDirectly("anna", "anna-pass");
		Activity project = openProject("proj-audit", null);
		// the screen fetches ben's result post in the background
		String resultPost = store().get("tasks", "task-ben-audit").get("postId").getAsString();
		ReviewJobsTest.patiently(() -> co.eldador.app.dao.Post.getPostWithId(resultPost, project.getContentResolver()) != null);
		tap(ProjectJobsTest.tab(root(project), "Assignees").view);
		tapInReview(project, R.id.btn_comment, "target/shots/review-results.png");
		Activity post = settle(project);
		waitFor(() -> withText(root(post), "Two boxes dented") != null);
		screenshot(post, new File("target/shots/review-post.png"));
		for (String answer : new String[]{"Photo of the shelves", "Tidy", "12", "Two boxes dented", "delivery-note.pdf"}) assertNotNull(answer + " in " + texts(root(post)), withText(root(post), answer));
		close(post);

		// changes on all steps, then done
		String photo = results(RestAPIFactory.create(ProjectService.class).getTask("task-ben-audit"), "astep-photo").get(0).getId();
		String tidy = results(RestAPIFactory.create(ProjectService.class).getTask("task-ben-audit"), "astep-tidy").get(0).getId();
		tapInReview(project, R.id.disapprove, null);
		ReviewJobsTest.patiently(() -> "disapproved".equals(ReviewJobsTest.stepStatus("task-ben-audit", tidy)));
		tapInReview(project, R.id.mark_as_done, null);
		co.eldador.backend.Store server = store();
		waitFor(() -> "completed".equals(server.get("tasks", "task-ben-audit").get("status").getAsString()));
		close(project);

		// the photo step alone is approved
		Activity again = openProject("proj-audit", null);
		ReviewJobsTest.patiently(() -> ReviewJobsTest.stepSummaries(root(again)).size() > 0);
		while (shadowOf(again).getNextStartedActivity() != null) ;
		tap(ReviewJobsTest.stepSummaries(root(again)).get(0));
		Activity assignees = settle(again);
		ReviewJobsTest.patiently(() -> withText(root(assignees), "Ben Baker") != null && !ReviewJobsTest.all(root(assignees), R.id.feed_item_btn_like).isEmpty());
		screenshot(assignees, new File("target/shots/review-photo-step.png"));
		tap(ReviewJobsTest.all(root(assignees), R.id.feed_item_btn_like).get(0));
		ReviewJobsTest.patiently(() -> "approved".equals(ReviewJobsTest.stepStatus("task-ben-audit", photo)));
		assertEquals("approved", ReviewJobsTest.stepStatus("task-ben-audit", photo));
		assertEquals("disapproved", ReviewJobsTest.stepStatus("task-ben-audit", tidy));
	}

	/**
	 * Taps the view with the id in the in-review group of the project's Assignees tab, opening the group (again, as the screen
	 * rebuilds its list while the assignees' results arrive) until the view shows.
	 */
	private static void tapInReview(Activity project, int id, String shot) throws Exception {
		while (shadowOf(project).getNextStartedActivity() != null) ;
		for (int i = 0; i < 60; i++) {
			List<View> found = all(root(project), View.class, id);
			if (!found.isEmpty() && found.get(0).isShown()) {
				if (shot != null) screenshot(project, new File(shot));
				try {
					tap(found.get(0));
					return;
				} catch (AssertionError rebuilt) {
					// the row was replaced as the finger came down: find it again
				}
			} else if (withText(root(project), "Ben Baker") == null && withText(root(project), "1 of 1 in review") != null) {
				tap(project.findViewById(R.id.project_item_progress_header_layout));
			} else {
				scrollTo(project, id == R.id.mark_as_done ? co.eldador.app.ui.datamodels.ProjectItemDataSet.Types.ApprovalBar
						: co.eldador.app.ui.datamodels.ProjectItemDataSet.Types.ApprovalStepsBar);
			}
			for (int j = 0; j < 3; j++) idle();
		}
		throw new AssertionError(project.getResources().getResourceEntryName(id) + " did not show in " + texts(root(project)));
	}

	/** The row of the project's list whose view holder is of the type. */
	private static View row(Activity project, Class<?> holder) {
		androidx.recyclerview.widget.RecyclerView list = project.findViewById(R.id.project_recycler_view);
		for (int i = 0; i < list.getChildCount(); i++) if (holder.isInstance(list.getChildViewHolder(list.getChildAt(i)))) return list.getChildAt(i);
		return null;
	}

	/** Destroys a finished screen, as the system does (its fragment leaves the event bus). */
	private static void close(Activity activity) throws Exception {
		java.lang.reflect.Method destroy = Activity.class.getDeclaredMethod("performDestroy");
		destroy.setAccessible(true);
		destroy.invoke(activity);
	}

	/** The list row around the view. */
	private static View rowOf(View view) {
		while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
		return view;
	}

	private static List<String> draftLabels(String projectId) {
		List<String> out = new ArrayList<>();
		for (Task t : RestAPIFactory.create(ProjectService.class).getInProgressTasks(projectId, null, null)) out.add(t.getLabel());
		return out;
	}

	/** On a multi-complete project ben starts a new draft, saves it under a name (POST projects/{id}/tasks, PUT tasks/{id}), then deletes his older draft (DELETE tasks/{id}). */
	@Test
	public void job2_saveANewDraftThenDeleteTheOlderOne() throws Exception {
		signInDirectly("ben", "ben-pass");
		Activity project = openProject("proj-count", null);
		waitFor(() -> withText(root(project), "Monday count") != null);
		tap(row(project, co.eldador.app.ui.viewholders.ProjectDraftCreateViewHolder.class));
		idle();
		all(root(project), EditText.class, R.id.project_item_step_text).get(0).setText("395");
		project.onBackPressed();
		idle();
		assertEquals(View.VISIBLE, project.findViewById(R.id.dialog_project_draft_layout).getVisibility());
		((EditText) project.findViewById(R.id.dialog_project_draft_name_edit)).setText("Tuesday count");
		screenshot(project, new File("target/shots/draft-save.png"));
		tap(project.findViewById(R.id.dialog_project_draft_save));
		waitFor(project::isFinishing);
		assertTrue(project.isFinishing());
		assertEquals(Arrays.asList("Monday count", "Tuesday count"), draftLabels("proj-count"));
		close(project);

		Activity again = openProject("proj-count", null);
		waitFor(() -> withText(root(again), "Tuesday count") != null);
		rowOf(withText(root(again), "Monday count")).performLongClick();
		idle();
		tap(again.findViewById(R.id.dialog_project_draft_discard));
		waitFor(() -> draftLabels("proj-count").size() == 1 && withText(root(again), "Monday count") == null);
		assertNull(withText(root(again), "Monday count"));
		assertNotNull(withText(root(again), "Tuesday count"));
		assertEquals(Arrays.asList("Tuesday count"), draftLabels("proj-count"));
	}

	/** Opens the project's overflow (its action bar's button) and picks the item. */
	private static void overflow(Activity project, int item) throws Exception {
		waitFor(() -> row(project, co.eldador.app.ui.viewholders.ProjectItemActionBarViewHolder.class) != null);
		tap(row(project, co.eldador.app.ui.viewholders.ProjectItemActionBarViewHolder.class).findViewById(R.id.feed_item_btn_overflow));
		android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
		assertTrue(menu.getMenu().findItem(item).isVisible());
		menu.getMenu().performIdentifierAction(item, 0);
		idle();
	}

	private static void confirm() throws Exception {
		tap(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
	}

	/** Waits for the "file request ready" message and closes it. */
	private static void fileRequestReady(Activity project) throws Exception {
		String ready = project.getString(R.string.file_request_ready_message);
		java.util.function.Supplier<android.app.AlertDialog> latest = org.robolectric.shadows.ShadowAlertDialog::getLatestAlertDialog;
		waitFor(() -> latest.get() != null && latest.get().isShowing() && ready.equals(shadowOf(latest.get()).getMessage().toString()));
		assertEquals(ready, shadowOf(latest.get()).getMessage().toString());
		latest.get().dismiss();
	}

	/** The creator asks for the project's PDF, its report and a bulk download (each stored as a request), then edits its name (PUT projects/{id}). */
	@Test
	public void job3_overflowFileRequestsAndEdit() throws Exception {
		signInDirectly("anna", "anna-pass");
		Activity project = openProject("proj-opening", null);
		overflow(project, R.id.project_generate_pdf);
		fileRequestReady(project);
		overflow(project, R.id.project_generate_report);
		fileRequestReady(project);
		overflow(project, R.id.project_bulk_download);
		confirm();
		fileRequestReady(project);
		List<String> kinds = new ArrayList<>();
		for (com.google.gson.JsonObject a : store().where("archives", "targetId", "proj-opening")) kinds.add(a.get("kind").getAsString());
		assertEquals(Arrays.asList("projectPdf", "projectReport", "project"), kinds);

		overflow(project, R.id.project_edit);
		Intent edit = shadowOf(project).getNextStartedActivityForResult().intent;
		Activity editor = Robolectric.buildActivity(co.eldador.app.ui.activities.ProjectCreateActivity.class, edit).setup().get();
		waitFor(() -> withText(root(editor), "Store opening checklist") != null);
		((EditText) editor.findViewById(R.id.project_create_item_name_edit)).setText("Store opening checklist (Monday)");
		tap(editor.findViewById(R.id.project_submit_button));
		waitFor(editor::isFinishing);
		assertTrue(editor.isFinishing());
		assertEquals("Store opening checklist (Monday)", store().get("projects", "proj-opening").get("name").getAsString());
		// back on the project screen
		shadowOf(project).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		java.lang.reflect.Method pause = Activity.class.getDeclaredMethod("performPause");
		java.lang.reflect.Method resume = Activity.class.getDeclaredMethod("performResume", boolean.class, String.class);
		pause.setAccessible(true);
		resume.setAccessible(true);
		pause.invoke(project);
		resume.invoke(project, false, "back from the editor");
		idle();
		assertNotNull(texts(root(project)).toString(), withText(root(project), "Store opening checklist (Monday)"));
	}

	/** The creator ends a project (PUT projects/{id}, status closed) and terminates a recurring one (POST projects/{first}/terminate); each screen closes. */
	@Test
	public void job4_overflowEndAndTerminate() throws Exception {
		signInDirectly("anna", "anna-pass");
		Activity audit = openProject("proj-audit", null);
		overflow(audit, R.id.project_end);
		confirm();
		waitFor(audit::isFinishing);
		assertTrue(audit.isFinishing());
		assertEquals("closed", store().get("projects", "proj-audit").get("status").getAsString());

		Activity count = openProject("proj-count", null);
		overflow(count, R.id.project_terminate);
		confirm();
		waitFor(count::isFinishing);
		assertTrue(count.isFinishing());
		assertEquals("closed", store().get("projects", "proj-count").get("status").getAsString());
		assertNull(store().get("projects", "proj-count").get("recurrence"));
	}

	/** Hears the app's project creation. */
	public static class Created {
		volatile co.eldador.app.dao.Project project;

		public void onEvent(co.eldador.app.events.project.ProjectCreatedEvent event) { project = event.getProject(); }
	}

	/** A recurring project the creator made in the app (its create command, as the assign screen runs it) is its own first round: she terminates it from its overflow. */
	@Test
	public void job4b_terminateAProjectMadeInTheApp() throws Exception {
		signInDirectly("anna", "anna-pass");
		co.eldador.app.dao.Project made = new co.eldador.app.dao.Project();
		made.setName("Weekly fridge check");
		made.setStepsJSON("[{\"type\":\"action\",\"description\":\"Fridge is cold\",\"required\":true}]");
		made.setRecurrence("{\"frequency\":\"weekly\",\"interval\":1}");
		Created created = new Created();
		de.greenrobot.event.EventBus.getDefault().register(created);
		co.eldador.app.commands.Invoker.storeAndExecute(new co.eldador.app.commands.project.ProjectCreateCommand(RuntimeEnvironment.getApplication(), made, "ch-general", new ArrayList<>()));
		waitFor(() -> created.project != null);
		de.greenrobot.event.EventBus.getDefault().unregister(created);
		String id = created.project.getId();

		Activity project = openProject(id, null);
		overflow(project, R.id.project_terminate);
		confirm();
		waitFor(project::isFinishing);
		assertTrue(project.isFinishing());
		assertEquals("closed", store().get("projects", id).get("status").getAsString());
		assertNull(store().get("projects", id).get("recurrence"));
	}

	/** Ben's Archived tab lists the task he completed and, after it, the ones that were ended (the next page, asked for though the list does not fill the screen). */
	@Test
	public void job5_archivedListsTheEndedTasksAfterTheCompletedOnes() throws Exception {
		signInDirectly("ben", "ben-pass");
		Activity main = settle(Robolectric.buildActivity(co.eldador.app.newLayout.MainActivity.class).setup().get());
		tap(ProjectJobsTest.tab(root(main), main.getString(R.string.tasks)).view);
		waitFor(() -> ProjectJobsTest.tab(root(main), main.getString(R.string.archived)) != null);
		tap(ProjectJobsTest.tab(root(main), main.getString(R.string.archived)).view);
		waitFor(() -> withText(root(main), "Shelf photo check") != null && withText(root(main), "Stock room audit") != null
				&& withText(root(main), "Daily till count") != null);
		screenshot(main, new File("target/shots/archived.png"));
		assertNotNull(texts(root(main)).toString(), withText(root(main), "Shelf photo check"));
		assertNotNull(texts(root(main)).toString(), withText(root(main), "Stock room audit"));
		assertNotNull(texts(root(main)).toString(), withText(root(main), "Daily till count"));
	}

	private static co.eldador.app.fokoud.models.Project.ProjectStep step(String type, String subType) {
		co.eldador.app.fokoud.models.Project.ProjectStep step = new co.eldador.app.fokoud.models.Project.ProjectStep();
		step.setType(type);
		if (subType != null) {
			co.eldador.app.fokoud.models.ProjectStepSubType sub = new co.eldador.app.fokoud.models.ProjectStepSubType();
			sub.setType(subType);
			step.setSubType(sub);
		}
		step.setChoices(new ArrayList<>(Arrays.asList(new co.eldador.app.fokoud.models.Project.ProjectStepChoice(0), new co.eldador.app.fokoud.models.Project.ProjectStepChoice(1))));
		return step;
	}

	private static Task.ResultStep result(Task task, co.eldador.app.fokoud.models.Project.ProjectStep step, String fileId, String status) {
		Task.ResultStep r = new Task.ResultStep();
		r.setStepId(step.getId());
		r.setFileId(fileId);
		r.setStatus(status);
		task.addResultStep(r);
		return r;
	}

	/** Survey answers: one answer on a single-choice step, several on a multi-choice one, none left marks the step skipped. Deleting a photo: the step keeps a skipped result, a disapproved one stays (stripped). */
	@Test
	public void rules_surveyAnswersAndPhotoDeletes() {
		Task task = new Task("t-rules");
		for (String subType : new String[]{null, "multi"}) {
			co.eldador.app.fokoud.models.Project.ProjectStep survey = step("select", subType);
			Task.ResultStep answer = result(task, survey, null, null);
			co.eldador.app.fokoud.models.Project.ProjectStepChoice a = survey.getChoices().get(0), b = survey.getChoices().get(1);
			new co.eldador.app.commands.project.StepSurveyAnswerSelectCommand(task, answer, survey, a).execute();
			new co.eldador.app.commands.project.StepSurveyAnswerSelectCommand(task, answer, survey, b).execute();
			assertEquals(new java.util.HashSet<>(subType == null ? Arrays.asList(b.getId()) : Arrays.asList(a.getId(), b.getId())), answer.getChoices().keySet());
			assertEquals(false, answer.isSkipped());
			if (subType != null) new co.eldador.app.commands.project.StepSurveyAnswerSelectCommand(task, answer, survey, a).execute();
			new co.eldador.app.commands.project.StepSurveyAnswerSelectCommand(task, answer, survey, b).execute();
			assertTrue(answer.isSkipped());
		}

		co.eldador.app.fokoud.models.Project.ProjectStep photo = step("image", null);
		Task.ResultStep first = result(task, photo, "file-1", null), second = result(task, photo, "file-2", null);
		new co.eldador.app.commands.project.StepImageDeleteCommand(task, second, photo).execute();
		assertEquals(Arrays.asList(first), task.getResultStepsByProjectStepId(photo.getId()));
		new co.eldador.app.commands.project.StepImageDeleteCommand(task, first, photo).execute();
		List<Task.ResultStep> left = task.getResultStepsByProjectStepId(photo.getId());
		assertEquals(1, left.size());
		assertTrue(left.get(0) != first && left.get(0).isSkipped());

		co.eldador.app.fokoud.models.Project.ProjectStep rejected = step("image", null);
		Task.ResultStep disapproved = result(task, rejected, "file-3", "disapproved");
		new co.eldador.app.commands.project.StepImageDeleteCommand(task, disapproved, rejected).execute();
		assertEquals(Arrays.asList(disapproved), task.getResultStepsByProjectStepId(rejected.getId()));
		assertTrue(disapproved.isSkipped());
		assertNull(disapproved.getFileId());
	}

	/** Counts the app's finished uploads. */
	public static class FileUploaded {
		static volatile int count;

		public void onEvent(co.eldador.app.events.file.FileUploadedEvent event) { count++; }
	}

	private final FileUploaded fileUploaded = new FileUploaded();

	@org.junit.Before
	public void countUploads() {
		FileUploaded.count = 0;
		de.greenrobot.event.EventBus.getDefault().register(fileUploaded);
	}

	@org.junit.After
	public void stopCounting() {
		de.greenrobot.event.EventBus.getDefault().unregister(fileUploaded);
	}
}
