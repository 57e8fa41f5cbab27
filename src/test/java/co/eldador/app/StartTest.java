/*
 * Launches the manifest's launcher activity under Robolectric and checks which screen it ends on.
 */
package co.eldador.app;

import android.app.Activity;

import co.eldador.app.newLayout.DispatchActivity;
import co.eldador.app.ui.activities.RegistrationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** The start: the manifest's launcher activity comes up with FokoApplication and leads to sign-in. */
public class StartTest extends AppTestBase {

	@Test
	public void launcherOpensTheOrganisationScreen() throws Exception {
		// Checks that Robolectric created the app's own application class from the manifest.
		assertTrue(RuntimeEnvironment.getApplication() instanceof FokoApplication);
		// setup() runs the activity through create, start and resume before settle gives back the
		// screen to check.
		Activity shown = settle(Robolectric.buildActivity(DispatchActivity.class).setup().get());
		// The shown screen's class name is the failure message, so a failed check names the screen
		// that appeared.
		assertTrue(shown.getClass().getName(), shown instanceof RegistrationActivity);
	}
}
