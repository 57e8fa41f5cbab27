package co.eldador.app;

import android.app.Activity;

import co.eldador.app.newLayout.MainActivity;
import co.eldador.app.ui.activities.ProjectActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The project and task jobs, run from the main screen against the backend replacement. */
public class ProjectJobsTest extends ProjectsTestBase {

	/** The tab of that name in any tab layout under the view, or null. */
	static TabLayout.Tab tab(android.view.View view, String name) {
		if (view instanceof TabLayout) {
			TabLayout tabs = (TabLayout) view;
			for (int i = 0; i < tabs.getTabCount(); i++) if (name.contentEquals(tabs.getTabAt(i).getText())) return tabs.getTabAt(i);
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				TabLayout.Tab found = tab(((android.view.ViewGroup) view).getChildAt(i), name);
				if (found != null) return found;
			}
		}
		return null;
	}

	@Test
	public void myTasksListsTheAssignedTaskAndOpensIt() throws Exception {
		signInDirectly("ben", "ben-pass");
		Activity main = settle(Robolectric.buildActivity(MainActivity.class).setup().get());
		tab(root(main), main.getString(R.string.tasks)).select();
		waitFor(() -> tab(root(main), main.getString(R.string.assigned)) != null);
		tab(root(main), main.getString(R.string.assigned)).select();
		waitFor(() -> withText(root(main), "Store opening checklist") != null);
		screenshot(main, new java.io.File("target/shots/my-tasks.png"));
		android.view.View title = withText(root(main), "Store opening checklist");
		assertNotNull(texts(root(main)).toString(), title);
		((android.view.View) title.getParent()).findViewById(R.id.main_layout).performClick();
		Activity project = settle(main);
		screenshot(project, new java.io.File("target/shots/project.png"));
		assertTrue(project.getClass().getName(), project instanceof ProjectActivity);
		assertNotNull(texts(root(project)).toString(), withText(root(project), "Floor cleaned"));
	}
}
