package co.eldador.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.network.authenticate.AuthNetworkController;
import co.eldador.app.network.authenticate.response.adapter.AuthenticateResponseAdapter;
import co.eldador.app.fokoud.NetworkController;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.utilities.InstallationUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertTrue;

/** A tall screen, so the generated layouts' lists show their rows. Signs in through the app's own network controller and session, the way the password screen does. */
@org.robolectric.annotation.Config(qualifiers = "w480dp-h2400dp")
public abstract class ProjectsTestBase extends AppTestBase {

	/** Butterknife turns all clicks off until the looper runs again; a test that ends on a click leaves them off. */
	@org.junit.Before
	public void enableClicks() throws Exception {
		java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
		enabled.setAccessible(true);
		enabled.setBoolean(null, true);
		// the main screen keeps its selected tab (and that tab's fragment) in a static field: start each test afresh
		new co.eldador.app.newLayout.MainModelController().setCurrentTab(null);
		opened.clear();
		org.robolectric.RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker);
	}

	private static final java.util.List<Activity> opened = new java.util.ArrayList<>();
	private static final android.app.Application.ActivityLifecycleCallbacks tracker = new android.app.Application.ActivityLifecycleCallbacks() {
		@Override public void onActivityCreated(Activity a, android.os.Bundle b) { opened.add(a); }
		@Override public void onActivityStarted(Activity a) { }
		@Override public void onActivityResumed(Activity a) { }
		@Override public void onActivityPaused(Activity a) { }
		@Override public void onActivityStopped(Activity a) { }
		@Override public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) { }
		@Override public void onActivityDestroyed(Activity a) { }
	};

	private static org.robolectric.android.controller.ServiceController<co.eldador.app.fokoud.websocket.WebSocketsService> socket;

	/** Closes the screens the test opened, so their observers of the app's shared live data go with them, and the live connection. */
	@org.junit.After
	public void closeScreens() throws Exception {
		if (socket != null) socket.destroy();
		socket = null;
		org.robolectric.RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(tracker);
		java.lang.reflect.Method destroy = Activity.class.getDeclaredMethod("performDestroy");
		destroy.setAccessible(true);
		for (Activity a : opened) {
			if (!a.isDestroyed()) {
				try {
					destroy.invoke(a);
				} catch (java.lang.reflect.InvocationTargetException ignored) {
					// a screen that fails to close does not fail the test
				}
			}
		}
	}

	static void signInDirectly(String user, String password) throws Exception {
		signInDirectly(user, password, false);
	}

	/** simple: the organisation's simple onboarding (services sign-in, also giving the services user). */
	static void signInDirectly(String user, String password, boolean simple) throws Exception {
		AtomicBoolean done = new AtomicBoolean();
		// Robolectric binds no service by itself: hand the app the websocket service's own binder.
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		// The user has granted what the screens ask for (location on a project, camera, files).
		org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
				android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// the previous user's connection closes (its pushes would reach this user's screens)
		if (socket != null) socket.destroy();
		socket = org.robolectric.Robolectric.buildService(co.eldador.app.fokoud.websocket.WebSocketsService.class).create();
		org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
				new android.content.ComponentName(app, co.eldador.app.fokoud.websocket.WebSocketsService.class), socket.get().onBind(null));
		FokoSession.getInstance().setOrganizationName("demo");
		// the organisation's simple onboarding: services sign-in, then the user from the legacy API
		AuthNetworkController.authenticate(user, password, "demo", null, InstallationUtil.getInstallation(FokoApplication.getContext()),
				simple ? co.eldador.app.network.NetworkConstants.OnboardingType.SIMPLE : null, new NetworkCompletion<AuthenticateResponseAdapter>() {
					@Override
					protected void handleSuccess(AuthenticateResponseAdapter r) {
						FokoSession.getInstance().setToken(r.getFokoudToken());
						if (r.getServicesUserId() != null) FokoSession.getInstance().setServicesCurrentUserId(r.getServicesUserId());
						if (r.getUser() != null) {
							FokoSession.getInstance().onLogin(r.getServicesUserId(), r.getServicesToken(), r.getFokoudToken(), r.getUser(), r.getPasswordLastSetAt(), r.getWebsocketUrl());
							NetworkController.getUserCommunities(() -> done.set(true));
							return;
						}
						co.eldador.app.network.user.UserNetworkController.getUser(r.getFokoudUserId(), new NetworkCompletion<co.eldador.app.fokoud.models.User>() {
							@Override
							protected void handleSuccess(co.eldador.app.fokoud.models.User u) {
								FokoSession.getInstance().onLogin(r.getServicesUserId(), r.getServicesToken(), r.getFokoudToken(), u, r.getPasswordLastSetAt(), r.getWebsocketUrl());
								NetworkController.getUserCommunities(() -> done.set(true));
							}

							@Override
							protected void handleError(Throwable error) {
								throw new AssertionError(error);
							}
						});
					}

					@Override
					protected void handleError(Throwable error) {
						throw new AssertionError(error);
					}
				});
		waitFor(done::get);
		assertTrue("signed in", done.get());
	}

	/** The text views showing exactly this text, anywhere under the view. */
	static View withText(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) return null;
		if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Syncs the project the way its deep link does, then opens it through LaunchProjectViewCommand. */
	static Activity openProject(String projectId, String taskId) throws Exception {
		AtomicBoolean synced = new AtomicBoolean();
		new Thread(() -> {
			try {
				new co.eldador.app.tasks.ProjectSyncTask(FokoApplication.getContext(), projectId).run();
				synced.set(true);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}).start();
		waitFor(synced::get);
		Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
		// the started-activity list is shared: drop what earlier screens started
		while (org.robolectric.Shadows.shadowOf(host).getNextStartedActivity() != null) ;
		new co.eldador.app.commands.navigation.LaunchProjectViewCommand(host, projectId, taskId).execute();
		return settle(host);
	}

	/** Runs the services the app started (Robolectric runs none by itself), e.g. the upload service. */
	static void runStartedServices() throws Exception {
		android.content.Intent started;
		while ((started = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			Class<? extends android.app.Service> type = Class.forName(started.getComponent().getClassName()).asSubclass(android.app.Service.class);
			org.robolectric.Robolectric.buildService(type, started).create().startCommand(0, 1);
		}
	}

	/** Taps the nearest view around this one that reacts to clicks (a list row around its title). */
	static void clickRow(View view) throws InterruptedException {
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
		tap(view);
	}

	/** Taps the view with this id in the list row that shows the text. */
	static void clickInRow(View title, int id) throws InterruptedException {
		View row = title;
		while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
		tap(row.findViewById(id));
	}

	static View root(Activity activity) { return activity.getWindow().getDecorView(); }

	/** Scrolls the project screen's list to its first row of the type, as a finger would (a tall photo can push it below the screen). */
	static void scrollTo(Activity project, co.eldador.app.ui.datamodels.ProjectItemDataSet.Types type) {
		androidx.recyclerview.widget.RecyclerView list = project.findViewById(R.id.project_recycler_view);
		int at = ((co.eldador.app.ui.adapters.ProjectItemAdapter) list.getAdapter()).getPositionForType(type);
		if (at >= 0) list.scrollToPosition(at);
	}

	/** Taps the view with the id on the project screen after scrolling to its row; again if the list was rebuilt under the finger (its photos load late). */
	static void tapInProject(Activity project, int id, co.eldador.app.ui.datamodels.ProjectItemDataSet.Types row) throws Exception {
		for (int i = 0; i < 30; i++) {
			scrollTo(project, row);
			idle();
			View view = project.findViewById(id);
			if (view == null || !view.isShown()) continue;
			try {
				tap(view);
				return;
			} catch (AssertionError rebuilt) {
				// find it again
			}
		}
		tap(project.findViewById(id));
	}
}
