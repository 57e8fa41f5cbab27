package co.eldador.app;

import android.app.Application;

import co.eldador.app.utilities.GcmUtils;
import co.eldador.app.utilities.InstallationUtil;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The device's push token: GcmUtils gets it from FirebaseMessaging and the installation carries it to the backend. */
@Config(shadows = DeviceTokenTest.PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class DeviceTokenTest extends AppTestBase {

	/** The device has Google Play services (Robolectric's device has no Play services app; its shadows-playservices is not published for this Robolectric). */
	@Implements(GoogleApiAvailability.class)
	public static class PlayServicesPresent {
		@Implementation
		protected int isGooglePlayServicesAvailable(android.content.Context context) {
			return ConnectionResult.SUCCESS;
		}
	}

	/** The platform starts the manifest's content providers with the process; Robolectric starts none by itself: Firebase's, as the platform would. */
	@org.junit.Before
	public void startFirebase() {
		startFirebaseProvider();
	}

	static void startFirebaseProvider() {
		org.robolectric.Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "co.eldador.app.firebaseinitprovider");
	}

	static List<JsonObject> installations() throws Exception {
		return store().all("installations");
	}

	/** The backend's installation of this device (by the app's instance id), or null. */
	static JsonObject mine(String instanceId) {
		try {
			for (JsonObject i : installations()) if (instanceId.equals(co.eldador.backend.Store.str(i, "clientInstallationId"))) return i;
			return null;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void theInstallationCarriesTheDeviceTokenToTheBackend() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// the app starts: its installation is registered (before the token comes)
		org.robolectric.android.controller.ActivityController<co.eldador.app.newLayout.DispatchActivity> start =
				org.robolectric.Robolectric.buildActivity(co.eldador.app.newLayout.DispatchActivity.class).setup();
		com.google.android.gms.tasks.Task<String> asked = FirebaseMessaging.getInstance().getToken();
		waitFor(asked::isComplete);
		String token = asked.getResult();
		waitFor(() -> token.equals(GcmUtils.getInstance(app).getRegistrationId()));
		assertFalse(token.isEmpty());
		assertEquals(token, GcmUtils.getInstance(app).getRegistrationId());
		// the token came after the installation was registered; the next time the app comes to the foreground it is sent
		String instanceId = InstallationUtil.getInstallation(app).getId();
		waitFor(() -> mine(instanceId) != null);
		start.pause().stop();
		for (int i = 0; i < 30; i++) idle();
		start.restart().start().resume();
		waitFor(() -> token.equals(co.eldador.backend.Store.str(mine(instanceId), "deviceToken")));
		assertEquals(installations().toString(), token, co.eldador.backend.Store.str(mine(instanceId), "deviceToken"));
		// one installation per device: the registration updated it
		assertEquals(1, installations().stream().filter(i -> instanceId.equals(co.eldador.backend.Store.str(i, "clientInstallationId"))).count());
		// nothing changed since: the next foreground registers nothing
		String sent = co.eldador.backend.Store.str(mine(instanceId), "updatedAt");
		start.pause().stop();
		for (int i = 0; i < 30; i++) idle();
		start.restart().start().resume();
		for (int i = 0; i < 20; i++) idle();
		assertEquals(sent, co.eldador.backend.Store.str(mine(instanceId), "updatedAt"));
	}
}
