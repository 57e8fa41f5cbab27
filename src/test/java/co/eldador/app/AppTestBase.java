package co.eldador.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.authenticate.AuthNetworkController;
import co.eldador.app.network.authenticate.response.adapter.AuthenticateResponseAdapter;
import co.eldador.app.utilities.InstallationUtil;
import co.eldador.backend.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Runs the app under Robolectric against the backend replacement on 127.0.0.1; the app's base URLs
 * point at it through the backend.url setting.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
	static BackendServer backend;

	/** One backend per sandbox: BuildConstants reads backend.url once, when the app's classes load. */
	@BeforeClass
	public static void startBackend() throws Exception {
		// each test class starts from the seed's data
		if (backend != null) {
			backend.reset();
			return;
		}
		backend = BackendServer.start(0);
		System.setProperty("backend.url", backend.baseUrl());
	}

	/**
	 * The websocket service the app binds once signed in. Robolectric hands a bound connection no
	 * binder unless told which one; this one's service is built but not created (no socket), so a
	 * test that wants the live connection calls webSocketService.create().
	 */
	static org.robolectric.android.controller.ServiceController<co.eldador.app.fokoud.websocket.WebSocketsService> webSocketService;

	/**
	 * A fresh default EventBus per test: Robolectric drops the main looper's queue between tests, which
	 * can leave the old bus's main-thread poster marked busy, so no onEventMainThread would run again.
	 * ButterKnife's click debouncing is re-enabled for the same reason.
	 */
	@Before
	public void freshEventBus() throws Exception {
		java.lang.reflect.Field instance = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		FokoApplication.sActiveFragmentBus = null;
		// the same for ButterKnife's click debouncing: its re-enabling post may have been dropped
		java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
		clicks.setAccessible(true);
		clicks.set(null, true);
		// FileProvider keeps each authority's roots, which name the previous test's data folder
		java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
		roots.setAccessible(true);
		((java.util.Map<?, ?>) roots.get(null)).clear();
	}

	@Before
	public void provideWebSocketBinder() {
		android.app.Application app = RuntimeEnvironment.getApplication();
		webSocketService = Robolectric.buildService(co.eldador.app.fokoud.websocket.WebSocketsService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(
				new android.content.ComponentName(app, co.eldador.app.fokoud.websocket.WebSocketsService.class),
				webSocketService.get().onBind(null));
	}

	/** The backend replacement's store, to check what the app sent. */
	static co.eldador.backend.Store store() throws Exception {
		java.lang.reflect.Field f = co.eldador.backend.BackendServer.class.getDeclaredField("store");
		f.setAccessible(true);
		return (co.eldador.backend.Store) f.get(backend);
	}

	/** Runs the main looper (and its clock) while the network answers, until done or about 15 s. */
	static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) idle();
	}

	static void idle() throws InterruptedException {
		shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		Thread.sleep(50);
	}

	/** Lets the app settle, following the activities it starts; returns the one on top. */
	static Activity settle(Activity activity) throws Exception {
		for (int i = 0; i < 30; i++) idle();
		android.content.Intent next = shadowOf(activity).getNextStartedActivity();
		while (next != null) {
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			activity = Robolectric.buildActivity(type, next).setup().get();
			for (int i = 0; i < 30; i++) idle();
			next = shadowOf(activity).getNextStartedActivity();
		}
		return activity;
	}

	static java.util.List<String> texts(View view) {
		java.util.List<String> out = new java.util.ArrayList<>();
		if (view.getVisibility() != View.VISIBLE) return out;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return out;
	}

	/**
	 * Signs in the way a user does: the launcher, organisation `demo`, the user name, the password;
	 * returns the main screen (newLayout/MainActivity) once its MainFragment shows.
	 */
	public static co.eldador.app.newLayout.MainActivity signIn(String user, String password) throws Exception {
		Activity registration = enterUserName("demo", user);
		Fragment passwordStep = waitForFragment(registration, co.eldador.app.ui.fragments.PasswordFragment.class);
		type(passwordStep, R.id.registration_password, password);
		tap(passwordStep.getView().findViewById(R.id.registration_submit));
		waitFor(() -> shadowOf(registration).peekNextStartedActivity() != null);
		Activity main = settle(registration);
		waitForFragment(main, co.eldador.app.ui.fragments.MainFragment.class);
		return (co.eldador.app.newLayout.MainActivity) main;
	}

	/**
	 * Signs in without the screens: through the app's own network controller and session, as the
	 * password screen does (organisation `demo`); then creates the websocket service the app binds.
	 */
	static void signInDirectly(String user, String password) throws Exception {
		android.app.Application app = RuntimeEnvironment.getApplication();
		FokoSession.getInstance().setOrganizationName("demo");
		AtomicReference<AuthenticateResponseAdapter> result = new AtomicReference<>();
		AuthNetworkController.authenticate(user, password, "demo", null, InstallationUtil.getInstallation(app), co.eldador.app.network.NetworkConstants.OnboardingType.SIMPLE,
			new NetworkCompletion<AuthenticateResponseAdapter>() {
				@Override
				protected void handleSuccess(AuthenticateResponseAdapter r) { result.set(r); }

				@Override
				protected void handleError(Throwable e) { throw new AssertionError(e); }
			});
		waitFor(() -> result.get() != null);
		AuthenticateResponseAdapter r = result.get();
		FokoSession.getInstance().setToken(r.getFokoudToken());
		FokoSession.getInstance().setServicesCurrentUserId(r.getServicesUserId());
		AtomicReference<co.eldador.app.fokoud.models.User> me = new AtomicReference<>();
		co.eldador.app.network.user.UserNetworkController.getUser(r.getFokoudUserId(), new NetworkCompletion<co.eldador.app.fokoud.models.User>() {
			@Override
			protected void handleSuccess(co.eldador.app.fokoud.models.User u) { me.set(u); }

			@Override
			protected void handleError(Throwable e) { throw new AssertionError(e); }
		});
		waitFor(() -> me.get() != null);
		r.setUser(me.get());
		FokoSession.getInstance().onLogin(r.getServicesUserId(), r.getServicesToken(), r.getFokoudToken(), r.getUser(),
			r.getPasswordLastSetAt(), r.getWebsocketUrl());
		AtomicBoolean done = new AtomicBoolean();
		co.eldador.app.fokoud.NetworkController.getUserCommunities(() -> done.set(true));
		waitFor(done::get);
		webSocketService.create();
	}

	/** From the launcher: types the organisation, then the user name (accepting the terms); returns the sign-in activity. */
	static Activity enterUserName(String organisationName, String user) throws Exception {
		Activity registration = enterOrganisation(organisationName);
		Fragment userName = waitForFragment(registration, co.eldador.app.ui.fragments.EmailRegistrationFragment.class);
		type(userName, R.id.emailregistration_edt_email, user);
		((android.widget.CheckBox) userName.getView().findViewById(R.id.registration_terms_checkbox)).setChecked(true);
		tap(userName.getView().findViewById(R.id.emailregistration_btn_submit));
		return registration;
	}

	/** Starts the launcher and submits the organisation name; returns the sign-in activity. */
	static Activity enterOrganisation(String organisationName) throws Exception {
		Activity registration = settle(Robolectric.buildActivity(co.eldador.app.newLayout.DispatchActivity.class).setup().get());
		Fragment organisation = waitForFragment(registration, co.eldador.app.newLayout.login.LoginOrganizationNameFragment.class);
		type(organisation, R.id.emailregistration_edt_email, organisationName);
		tap(organisation.getView().findViewById(R.id.emailregistration_btn_submit));
		return registration;
	}

	/** Waits until a fragment of the given type is resumed in the activity (at any depth) and returns it. */
	public static <T extends Fragment> T waitForFragment(Activity activity, Class<T> type) throws InterruptedException {
		waitFor(() -> fragment(activity, type) != null);
		T found = fragment(activity, type);
		if (found == null) throw new AssertionError(type.getSimpleName() + " did not show");
		return found;
	}

	/** The resumed fragment of the given type in the activity or in any fragment's children, or null. */
	public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
		return fragment(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), type);
	}

	private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentManager manager, Class<T> type) {
		for (Fragment f : manager.getFragments()) {
			if (type.isInstance(f) && f.isResumed() && f.getView() != null) return type.cast(f);
			T child = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
			if (child != null) return child;
		}
		return null;
	}

	/**
	 * Taps a view as a finger does: it must be shown (itself and every parent visible, in a window) and
	 * laid out at a size a finger can hit, at least 20 dp each way; pressed while clicked, as the app tells
	 * taps from its own updates by isPressed.
	 */
	public static void tap(View view) throws InterruptedException {
		shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
		float min = 20 * view.getResources().getDisplayMetrics().density;
		String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
		if (!view.isShown()) throw new AssertionError(name + " is not shown");
		if (view.getWidth() < min || view.getHeight() < min)
			throw new AssertionError(name + " is " + view.getWidth() + "x" + view.getHeight() + " px, too small to tap");
		view.setPressed(true);
		view.performClick();
		view.setPressed(false);
		idle();
	}

	public static void type(Fragment fragment, int id, String text) {
		((TextView) fragment.getView().findViewById(id)).setText(text);
	}

	/** The window as a device draws it: each view on a canvas of its own size (hardware rendering). */
	static Bitmap screenshot(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		android.view.PixelCopy.request(activity.getWindow(), bitmap, result -> {}, new android.os.Handler(getMainLooper()));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return bitmap;
	}

	/**
	 * Fails unless the text reads on what is drawn behind it: the colour that most of its box shows on
	 * the screen, against its text colour, at a contrast of at least 3 : 1.
	 */
	static void assertReadable(TextView text) {
		int[] at = new int[2];
		text.getLocationInWindow(at);
		java.util.Map<Integer, Integer> counts = colours(text.getRootView(), at[0], at[1], text.getWidth(), text.getHeight());
		int behind = java.util.Collections.max(counts.entrySet(), java.util.Map.Entry.comparingByValue()).getKey();
		double a = luminance(text.getCurrentTextColor()), b = luminance(behind);
		double contrast = (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05);
		if (contrast < 3) throw new AssertionError(String.format("\"%s\" is #%06X on #%06X, contrast %.2f",
				text.getText(), text.getCurrentTextColor() & 0xFFFFFF, behind & 0xFFFFFF, contrast));
	}

	/** How many pixels of each colour the window draws in a box (window coordinates). */
	static java.util.Map<Integer, Integer> colours(View root, int left, int top, int width, int height) {
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		java.util.Map<Integer, Integer> counts = new java.util.HashMap<>();
		for (int x = Math.max(left, 0); x < Math.min(left + width, shot.getWidth()); x++)
			for (int y = Math.max(top, 0); y < Math.min(top + height, shot.getHeight()); y++)
				counts.merge(shot.getPixel(x, y), 1, Integer::sum);
		return counts;
	}

	private static double luminance(int color) {
		double[] rgb = {(color >> 16 & 255) / 255.0, (color >> 8 & 255) / 255.0, (color & 255) / 255.0};
		for (int i = 0; i < 3; i++) rgb[i] = rgb[i] <= 0.03928 ? rgb[i] / 12.92 : Math.pow((rgb[i] + 0.055) / 1.055, 2.4);
		return 0.2126 * rgb[0] + 0.7152 * rgb[1] + 0.0722 * rgb[2];
	}
}
