package co.eldador.app;

import android.app.Activity;
import android.view.View;

import co.eldador.app.fokoud.NetworkController;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.NetworkConstants;
import co.eldador.app.network.authenticate.AuthNetworkController;
import co.eldador.app.network.authenticate.response.adapter.AuthenticateResponseAdapter;
import co.eldador.app.newLayout.DispatchActivity;
import co.eldador.app.utilities.InstallationUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Signs a seeded user in the way the password step does (until AppTestBase.signIn lands), then opens the main screen. */
public abstract class ChannelsTestBase extends AppTestBase {

	protected static Activity signInToMain(String user, String password) throws Exception {
		// A user left signed in by an earlier test of this sandbox signs out first, as on a shared phone.
		if (FokoSession.getInstance().isAuthenticated()) ((FokoApplication) RuntimeEnvironment.getApplication()).logout();
		// Screens of earlier tests are never destroyed here: they leave the event bus, as in a new process.
		java.lang.reflect.Field subscribers = de.greenrobot.event.EventBus.class.getDeclaredField("typesBySubscriber");
		subscribers.setAccessible(true);
		for (Object screen : new java.util.ArrayList<>(((java.util.Map<?, ?>) subscribers.get(de.greenrobot.event.EventBus.getDefault())).keySet())) {
			if (screen instanceof Activity || screen instanceof androidx.fragment.app.Fragment) de.greenrobot.event.EventBus.getDefault().unregister(screen);
		}
		// Each test is a fresh start of the app: no tab remembered from an earlier test's main screen.
		new co.eldador.app.newLayout.MainModelController().setCurrentTab(null);
		// The app binds its websocket service in-process; Robolectric hands out its binder only when told.
		android.app.Service ws = Robolectric.setupService(co.eldador.app.fokoud.websocket.WebSocketsService.class);
		org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new android.content.ComponentName(RuntimeEnvironment.getApplication(), ws.getClass()), ws.onBind(new android.content.Intent()));
		FokoSession.getInstance().setOrganizationName("demo");
		InstallationUtil.createInstallation(FokoApplication.getContext());
		AtomicBoolean done = new AtomicBoolean();
		AuthNetworkController.authenticate(user, password, "demo", null, InstallationUtil.getInstallation(FokoApplication.getContext()),
				NetworkConstants.OnboardingType.SIMPLE, new NetworkCompletion<AuthenticateResponseAdapter>(null) {
					@Override
					protected void handleSuccess(AuthenticateResponseAdapter result) {
						FokoSession.getInstance().setToken(result.getFokoudToken());
						FokoSession.getInstance().setServicesCurrentUserId(result.getServicesUserId());
						co.eldador.app.network.user.UserNetworkController.getUser(result.getFokoudUserId(), new NetworkCompletion<co.eldador.app.fokoud.models.User>(null) {
							@Override
							protected void handleSuccess(co.eldador.app.fokoud.models.User user) {
								if (co.eldador.app.dao.User.getUserWithId(user.getId(), FokoApplication.getCR()) == null) {
									co.eldador.app.dao.FokoudModelConverter.toDAOUser(user).insert(FokoApplication.getCR());
								}
								FokoSession.getInstance().onLogin(result.getServicesUserId(), result.getServicesToken(), result.getFokoudToken(),
										user, result.getPasswordLastSetAt(), result.getWebsocketUrl());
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
		return settle(Robolectric.buildActivity(DispatchActivity.class).setup().get());
	}


	/** Selects the main screen's tab with the given title. */
	protected static void openTab(Activity main, String title) throws Exception {
		co.eldador.app.ui.TabBarLayout tabs = main.findViewById(R.id.tabLayout);
		for (int i = 0; i < tabs.getTabCount(); i++) {
			if (title.contentEquals(tabs.getTabAt(i).getText())) tap(tabs.getTabAt(i).view);
		}
		idle();
	}

	/** The main screen's direct-message button: the title bar's view of its menu item. */
	protected static View dmButton(Activity main) {
		return (View) main.findViewById(R.id.textView_menu_badge).getParent();
	}

	/** The texts of every row of a list, scrolling it through (the test screen shows only a few rows). */
	protected static java.util.List<String> rowTexts(androidx.recyclerview.widget.RecyclerView list) throws Exception {
		java.util.LinkedHashSet<String> out = new java.util.LinkedHashSet<>();
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			list.scrollToPosition(i);
			shadowOf(getMainLooper()).idle();
			for (int c = 0; c < list.getChildCount(); c++) out.addAll(texts(list.getChildAt(c)));
		}
		list.scrollToPosition(0);
		return new java.util.ArrayList<>(out);
	}

	/** The row of a list whose texts hold the given text, scrolled into view. */
	protected static View row(androidx.recyclerview.widget.RecyclerView list, String text) throws Exception {
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			list.scrollToPosition(i);
			shadowOf(getMainLooper()).idle();
			for (int c = 0; c < list.getChildCount(); c++) {
				if (texts(list.getChildAt(c)).contains(text)) return list.getChildAt(c);
			}
		}
		throw new AssertionError("no row " + text);
	}

	/** Clicks the row of a list whose texts hold the given text. */
	protected static void clickRow(androidx.recyclerview.widget.RecyclerView list, String text) throws Exception {
		tap(row(list, text));
		idle();
	}

	/** Opens the Channels tab and a channel's feed from it; returns the feed screen. */
	protected static Activity openChannel(Activity main, String name) throws Exception {
		openTab(main, "Channels");
		androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.recyclerView_channelList);
		waitFor(() -> list.getAdapter().getItemCount() > 3);
		clickRow(list, name);
		return settle(main);
	}

	/** Sees when a feed has its first page from the server. */
	public static class Refreshes {
		volatile int count;

		public void onEvent(co.eldador.app.sync.feed.FeedManager.RefreshCompleteEvent event) {
			count++;
		}
	}

	/** Opens the General channel's feed as the given user and waits until the server's page is shown. */
	protected static Activity openGeneralFeed(String user) throws Exception {
		Activity main = signInToMain(user, user + "-pass");
		Refreshes refreshes = new Refreshes();
		de.greenrobot.event.EventBus.getDefault().register(refreshes);
		try {
			Activity feed = openChannel(main, "General");
			androidx.recyclerview.widget.RecyclerView posts = feed.findViewById(R.id.feed_recycler_view);
			waitFor(() -> refreshes.count > 0 && posts.getAdapter() != null && posts.getAdapter().getItemCount() > 2);
			return feed;
		} finally {
			de.greenrobot.event.EventBus.getDefault().unregister(refreshes);
		}
	}

	/** The view with the given id in the first row at or after the row holding the text (a card spans several rows). */
	protected static View inCard(androidx.recyclerview.widget.RecyclerView list, String text, int id) throws Exception {
		View start = row(list, text);
		int from = list.getChildAdapterPosition(start);
		for (int i = from; i < list.getAdapter().getItemCount(); i++) {
			list.scrollToPosition(i);
			shadowOf(getMainLooper()).idle();
			androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
			if (holder != null && holder.itemView.findViewById(id) != null) return holder.itemView.findViewById(id);
		}
		throw new AssertionError("no view in card " + text);
	}

	/** rowTexts for use in a waitFor condition. */
	protected static java.util.List<String> rowsNow(androidx.recyclerview.widget.RecyclerView list) {
		try {
			return rowTexts(list);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs the services the app has started since (Robolectric only records them), e.g. the upload queue. */
	protected static void runStartedServices() throws Exception {
		android.content.Intent started;
		while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			Class<? extends android.app.Service> type = Class.forName(started.getComponent().getClassName()).asSubclass(android.app.Service.class);
			Robolectric.buildService(type, started).create().startCommand(0, 1);
		}
	}

	/** What the backend holds now: a GET on its legacy API as the signed-in user. */
	protected static com.google.gson.JsonElement serverGet(String path) throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "api/v17/" + path).openConnection();
		c.setRequestProperty("authorization", FokoSession.getInstance().getToken());
		try (java.io.Reader in = new java.io.InputStreamReader(c.getInputStream(), java.nio.charset.StandardCharsets.UTF_8)) {
			return com.google.gson.JsonParser.parseReader(in);
		}
	}

	/** serverGet's answer as text, for use in a waitFor condition. */
	protected static String serverNow(String path) {
		try {
			return serverGet(path).toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** inCard for use in a waitFor condition. */
	protected static View inCardNow(androidx.recyclerview.widget.RecyclerView list, String text, int id) {
		try {
			return inCard(list, text, id);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The first view of a type under a view. */
	protected static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) return type.cast(root);
		if (root instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
				T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** A seeded user's legacy API token, got by signing in to the services API directly. */
	protected static String tokenOf(String user) throws Exception {
		java.net.HttpURLConnection c = send(null, "POST", backend.baseUrl() + "v1/login/authenticate",
				"{\"username\":\"" + user + "\",\"password\":\"" + user + "-pass\",\"organizationUniqueName\":\"demo\"}");
		c.getInputStream().close();
		return c.getHeaderField("authorization");
	}

	/** Sends a request to the backend's legacy API as the holder of the token; returns its answer. */
	protected static com.google.gson.JsonElement serverAs(String token, String method, String path, String json) throws Exception {
		java.net.HttpURLConnection c = send(token, method, backend.baseUrl() + "api/v17/" + path, json);
		try (java.io.Reader in = new java.io.InputStreamReader(c.getInputStream(), java.nio.charset.StandardCharsets.UTF_8)) {
			return com.google.gson.JsonParser.parseReader(in);
		}
	}

	private static java.net.HttpURLConnection send(String token, String method, String url, String json) throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
		c.setRequestMethod(method);
		if (token != null) c.setRequestProperty("authorization", token);
		if (json != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/json");
			c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		}
		return c;
	}
}
