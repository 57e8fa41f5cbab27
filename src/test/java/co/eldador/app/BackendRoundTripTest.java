/*
 * Drives the app's network controllers and Retrofit services end to end. It signs in through the
 * two-step auth calls, loads the user, records the login on the shared session, then creates a
 * post and reads it back from the channel's feed. The asynchronous controllers report through a
 * NetworkCompletion that drops either the result or the error into one AtomicReference, and await
 * turns that box back into a typed value or a failed assertion. Because the box is reused, it must
 * be cleared before each new call. The last step swaps in an unknown token and checks that the
 * refusal posts a ForceLogoutEvent.
 */
package co.eldador.app;

import co.eldador.app.events.ForceLogoutEvent;
import co.eldador.app.fokoud.ChannelService;
import co.eldador.app.fokoud.PostService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.FeedPostsResponse;
import co.eldador.app.fokoud.models.Installation;
import co.eldador.app.fokoud.models.Post;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.NetworkConstants;
import co.eldador.app.network.authenticate.AuthNetworkController;
import co.eldador.app.network.authenticate.response.adapter.AuthMethodsResponseAdapter;
import co.eldador.app.network.authenticate.response.adapter.AuthenticateResponseAdapter;
import co.eldador.app.network.user.UserNetworkController;
import co.eldador.app.utilities.InstallationUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The app's own network code against the backend replacement: sign-in, then a post round trip through a channel feed. */
public class BackendRoundTripTest extends AppTestBase {

	/**
	 * Waits for a completion to fill the box, then splits what it holds. A Throwable stored by
	 * handleError becomes an AssertionError carrying it as the cause; anything else is cast to the
	 * caller's type. The cast is unchecked, so a wrong T only fails where the caller uses the
	 * value. If the wait ends with the box still empty, assertNotNull reports that no answer came.
	 */
	static <T> T await(AtomicReference<Object> box) throws Exception {
		waitFor(() -> box.get() != null);
		if (box.get() instanceof Throwable) throw new AssertionError((Throwable) box.get());
		assertNotNull("no answer from the backend", box.get());
		@SuppressWarnings("unchecked") T result = (T) box.get();
		return result;
	}

	/**
	 * Adapts a box to the callback the network controllers take. Success and failure write to the
	 * same slot, which is why await has to test for Throwable.
	 */
	static <T> NetworkCompletion<T> into(AtomicReference<Object> box) {
		return new NetworkCompletion<T>() {
			@Override
			protected void handleSuccess(T result) { box.set(result); }

			@Override
			protected void handleError(Throwable error) { box.set(error); }
		};
	}

	/**
	 * Only collects ForceLogoutEvents. greenrobot's EventBus finds handlers by the public onEvent
	 * name, so the method must keep this name and signature.
	 */
	public static class LogoutWatcher {
		final List<ForceLogoutEvent> logouts = new ArrayList<>();

		public void onEvent(ForceLogoutEvent event) { logouts.add(event); }
	}

	@Test
	public void signInThenAPostComesBackInTheChannelFeed() throws Exception {
		// The installation is created before the auth calls because each of them is passed the
		// installation object.
		InstallationUtil.createInstallation(RuntimeEnvironment.getApplication());
		Installation installation = InstallationUtil.getInstallation(RuntimeEnvironment.getApplication());
		FokoSession session = FokoSession.getInstance();
		session.setOrganizationName("demo");

		AtomicReference<Object> box = new AtomicReference<>();
		AuthNetworkController.getAuthMethods("anna", "demo", installation, into(box));
		AuthMethodsResponseAdapter methods = await(box);
		// The first call returns the allowed onboarding types and a temporary login token, which
		// the authenticate call below takes as an argument.
		assertTrue(methods.getOnboardingTypes().contains(NetworkConstants.OnboardingType.SIMPLE));

		// Clearing is required because await returns as soon as the slot is non-null, so a stale
		// result would be read as this call's answer.
		box.set(null);
		AuthNetworkController.authenticate("anna", "anna-pass", "demo", methods.getTemporaryLoginToken(), installation,
			NetworkConstants.OnboardingType.SIMPLE, into(box));
		AuthenticateResponseAdapter auth = await(box);
		// Requests take their token from the session. The final step relies on this: it changes
		// only the session token and the next request is refused.
		session.setToken(auth.getFokoudToken());
		session.setServicesCurrentUserId(auth.getServicesUserId());
		box.set(null);
		UserNetworkController.getUser(auth.getFokoudUserId(), into(box));
		// The looked-up user is attached to the auth response so that onLogin receives it together
		// with the tokens.
		auth.setUser(await(box));
		session.onLogin(auth.getServicesUserId(), auth.getServicesToken(), auth.getFokoudToken(), auth.getUser(),
			auth.getPasswordLastSetAt(), auth.getWebsocketUrl());
		assertEquals("anna", session.getCurrentUser().getUsername());

		Post post = new Post();
		post.setChannelId("ch-general");
		post.setType("text");
		post.setContent("Delivery arrives at 7 #stock");
		// The Retrofit service interfaces are called synchronously here and return the parsed body
		// directly, unlike the controller calls above.
		Post created = RestAPIFactory.create(PostService.class).create(post);
		FeedPostsResponse feed = RestAPIFactory.create(ChannelService.class).getFeedPosts("ch-general", 20);
		// Index 0 must be the post just created, so the feed is expected newest first.
		Post first = feed.getFeedPosts().get(0);
		assertEquals(created.getId(), first.getId());
		assertEquals("Delivery arrives at 7 #stock", first.getContent());
		assertEquals("anna", first.getOwner().getUsername());

		// A token the backend did not issue is refused with the code that makes the app sign out.
		LogoutWatcher subscriber = new LogoutWatcher();
		// The subscriber is registered only around the refused request and removed in finally, so
		// it does not stay on the shared default bus after this test.
		EventBus.getDefault().register(subscriber);
		session.setToken("not-a-token");
		try {
			RestAPIFactory.create(ChannelService.class).getFeedPosts("ch-general", 20);
			fail("a wrong token was accepted");
		} catch (RetrofitError expected) {
			// Exactly one logout event is expected for the one refused request.
			assertEquals(1, subscriber.logouts.size());
			// the caller still reads the refusal's body
			assertEquals("INVALID_TOKEN", ((co.eldador.app.fokoud.models.ErrorResponse) expected.getBodyAs(co.eldador.app.fokoud.models.ErrorResponse.class)).getError().getCode());
		} finally {
			EventBus.getDefault().unregister(subscriber);
		}
	}
}
