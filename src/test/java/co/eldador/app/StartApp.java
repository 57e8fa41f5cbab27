package co.eldador.app;

import android.app.Activity;

import co.eldador.app.newLayout.DispatchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

/**
 * Starts the app the way Android does, under Robolectric: the backend replacement on 127.0.0.1,
 * FokoApplication from the manifest, then the launcher activity. Prints the texts on the screen and
 * writes target/start.png. Run: mvn test -Dtest=StartApp (not one of the suite's tests). The device has
 * Google Play services, so the app gets its push token (from stubs/firebase's instance-id stand-in).
 */
@org.robolectric.annotation.Config(shadows = DeviceTokenTest.PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		DeviceTokenTest.startFirebaseProvider();
		Activity shown = settle(Robolectric.buildActivity(DispatchActivity.class).setup().get());
		System.out.println("Screen: " + shown.getClass().getName());
		for (String text : texts(shown.getWindow().getDecorView())) System.out.println("  " + text);
		File png = new File("target/start.png");
		screenshot(shown, png);
		System.out.println("Screenshot: " + png.getAbsolutePath());
		System.out.println("Device token: " + co.eldador.app.utilities.GcmUtils.getInstance(shown).getRegistrationId());
	}
}
