package co.eldador.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import co.eldador.app.newLayout.DispatchActivity;
import co.eldador.app.newLayout.MainActivity;
import co.eldador.app.newLayout.login.LoginOrganizationNameFragment;
import co.eldador.app.ui.activities.HelpActivity;
import co.eldador.app.ui.activities.PasswordResetActivity;
import co.eldador.app.ui.activities.RegistrationActivity;
import co.eldador.app.ui.activities.TermsAndConditionsActivity;
import co.eldador.app.ui.fragments.EmailRegistrationFragment;
import co.eldador.app.ui.fragments.MainFragment;
import co.eldador.app.ui.fragments.PasswordFragment;
import co.eldador.app.ui.fragments.PasswordResetFragment;
import co.eldador.app.ui.fragments.TermsAndConditionsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in: organisation, user name, password, single sign-on, forgotten passwords and links. */
public class SignInTest extends AppTestBase {

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Waits until the text shows in the fragment's view. */
	static void waitForText(Fragment fragment, String text) throws InterruptedException {
		waitFor(() -> fragment.getView() != null && texts(fragment.getView()).contains(text));
		assertTrue(text + " not in " + texts(fragment.getView()), texts(fragment.getView()).contains(text));
	}

	/** A request made outside the app (the user's own earlier request, e.g. from another device). */
	static void post(String path, String json) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/json");
		try (OutputStream out = c.getOutputStream()) {
			out.write(json.getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, c.getResponseCode() / 100 * 100);
	}

	/** Opens a link the way Android does: the launcher activity with the link as its data. */
	static Activity openLink(String path) throws Exception {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.eldador.example" + path));
		return Robolectric.buildActivity(DispatchActivity.class, link).setup().get();
	}

	@Test
	public void passwordSignInLandsOnTheMainScreen() throws Exception {
		MainActivity main = signIn("anna", "anna-pass");
		assertTrue(FokoSession.getInstance().isAuthenticated());
		assertNotNull(fragment(main, MainFragment.class));
	}

	@Test
	public void unknownOrganisationShowsTheError() throws Exception {
		Activity registration = enterOrganisation("nowhere");
		Fragment organisation = fragment(registration, LoginOrganizationNameFragment.class);
		waitForText(organisation, string(R.string.login_organization_not_found_error));
		assertTrue(fragment(registration, EmailRegistrationFragment.class) == null);
		// retyping the name clears the error
		type(organisation, R.id.emailregistration_edt_email, "demo");
		assertTrue(!texts(organisation.getView()).contains(string(R.string.login_organization_not_found_error)));
	}

	/** The server's answer doesn't come in time (the app's read time-out): the organisation check fails and its loading indicator goes, so the name can be sent again. */
	@Test
	public void organisationCheckTimedOutEndsItsLoading() throws Exception {
		Activity registration = settle(Robolectric.buildActivity(DispatchActivity.class).setup().get());
		Fragment organisation = waitForFragment(registration, LoginOrganizationNameFragment.class);
		View loading = organisation.getView().findViewById(R.id.loading_overlay);
		type(organisation, R.id.emailregistration_edt_email, "demo");
		synchronized (store()) {
			tap(organisation.getView().findViewById(R.id.emailregistration_btn_submit));
			for (long end = System.currentTimeMillis() + 40000; loading.isShown() && System.currentTimeMillis() < end; ) idle();
			assertTrue(!loading.isShown());
		}
	}

	/** The services answer no auth method for an unknown name; the legacy sign-up is asked next and its error shows. */
	@Test
	public void unknownUserNameShowsTheError() throws Exception {
		Activity registration = enterUserName("demo", "nobody");
		waitForText(fragment(registration, EmailRegistrationFragment.class), string(R.string.error_user_not_found));
	}

	@Test
	public void wrongPasswordShowsTheError() throws Exception {
		Activity registration = enterUserName("demo", "anna");
		Fragment password = waitForFragment(registration, PasswordFragment.class);
		type(password, R.id.registration_password, "not-her-password");
		tap(password.getView().findViewById(R.id.registration_submit));
		waitForText(password, string(R.string.error_password_incorrect));
		assertTrue(!FokoSession.getInstance().isAuthenticated());
	}

	/** Turning the phone on the password step keeps the step with its link, and the password still signs in. */
	@Test
	public void passwordStepSurvivesATurn() throws Exception {
		Activity registration = enterUserName("demo", "ben");
		waitForFragment(registration, PasswordFragment.class);
		registration.recreate();
		idle();
		Activity turned = androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
				.getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).stream()
				.filter(a -> a instanceof RegistrationActivity && a != registration).findFirst().get();
		Fragment password = waitForFragment(turned, PasswordFragment.class);
		assertEquals(string(R.string.signin_forgot_password), ((TextView) password.getView().findViewById(R.id.registration_magic_link)).getText().toString());
		type(password, R.id.registration_password, "ben-pass");
		tap(password.getView().findViewById(R.id.registration_submit));
		waitFor(() -> shadowOf(turned).peekNextStartedActivity() != null);
		waitForFragment(settle(turned), MainFragment.class);
		assertEquals("u-ben", FokoSession.getInstance().getCurrentUserId());
	}

	@Test
	public void singleSignOnOrganisationOpensItsSignOnPage() throws Exception {
		enterUserName("sso", "sam");
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog page = ShadowDialog.getLatestDialog();
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://sso.sso.example/login?user=sam", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void forgotPasswordMailsAResetLink() throws Exception {
		Activity registration = enterUserName("demo", "ben");
		Fragment password = waitForFragment(registration, PasswordFragment.class);
		TextView forgot = password.getView().findViewById(R.id.registration_magic_link);
		assertEquals(string(R.string.signin_forgot_password), forgot.getText().toString());
		tap(forgot);
		waitFor(() -> string(R.string.password_reset_link_success_message).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(string(R.string.password_reset_link_success_message), ShadowToast.getTextOfLatestToast());
		assertNotNull(backend.mailedToken("ben", "reset"));
	}

	/**
	 * A user only the legacy API knows (dan, of organisation sso) gets the password step with a magic link button,
	 * which mails the link; the link signs him in to the main screen of his community.
	 */
	@Test
	public void legacyUserAsksForAMagicLink() throws Exception {
		Activity registration = enterUserName("sso", "dan");
		Fragment password = waitForFragment(registration, PasswordFragment.class);
		TextView magic = password.getView().findViewById(R.id.registration_magic_link);
		assertEquals(string(R.string.signup_magic_link), magic.getText().toString());
		tap(magic);
		waitForFragment(registration, co.eldador.app.ui.fragments.MagicLinkSentFragment.class);
		Activity shown = settle(openLink("/magic-login/" + backend.mailedToken("dan", "magic")));
		waitForFragment(shown, MainFragment.class);
		assertEquals("u-dan", FokoSession.getInstance().getCurrentUserId());
	}

	/** A link-only legacy user goes from the user name straight to "link sent": the server has mailed the link. */
	@Test
	public void linkOnlyUserIsSentTheLinkAtOnce() throws Exception {
		Activity registration = enterUserName("sso", "eve");
		waitForFragment(registration, co.eldador.app.ui.fragments.MagicLinkSentFragment.class);
		assertTrue(fragment(registration, PasswordFragment.class) == null);
		assertNotNull(backend.mailedToken("eve", "magic"));
	}

	/** A legacy user without links gets the password step with no link button, and signs in with the password. */
	@Test
	public void noLinkUserSignsInWithThePasswordOnly() throws Exception {
		Activity registration = enterUserName("sso", "fay");
		Fragment password = waitForFragment(registration, PasswordFragment.class);
		assertTrue(!password.getView().findViewById(R.id.registration_magic_link).isShown());
		type(password, R.id.registration_password, "fay-pass");
		tap(password.getView().findViewById(R.id.registration_submit));
		waitFor(() -> shadowOf(registration).peekNextStartedActivity() != null);
		waitForFragment(settle(registration), MainFragment.class);
		assertEquals("u-fay", FokoSession.getInstance().getCurrentUserId());
	}

	@Test
	public void magicLoginLinkSignsIn() throws Exception {
		post("api/v17/users/u-cara/sendMagicLink", "{}");
		Activity shown = settle(openLink("/magic-login/" + backend.mailedToken("cara", "magic")));
		waitForFragment(shown, MainFragment.class);
		assertEquals("u-cara", FokoSession.getInstance().getCurrentUserId());
	}

	@Test
	public void resetPasswordLinkSetsTheNewPassword() throws Exception {
		post("v1/login/reset-password", "{\"username\":\"ben\",\"organizationUniqueName\":\"demo\"}");
		openLink("/reset-password-services/" + backend.mailedToken("ben", "reset"));
		Intent[] started = {null};
		waitFor(() -> (started[0] = startedIntent(PasswordResetActivity.class)) != null);
		Activity reset = Robolectric.buildActivity(PasswordResetActivity.class, started[0]).setup().get();
		Fragment form = waitForFragment(reset, PasswordResetFragment.class);
		assertTrue(!form.getView().findViewById(R.id.resetpassword_next).isEnabled());
		type(form, R.id.resetpassword_password, "ben-new-pass");
		type(form, R.id.resetpassword_password_confirm, "ben-new-pass");
		assertTrue(form.getView().findViewById(R.id.resetpassword_next).isEnabled());
		// edited so that the two no longer match, the password can't be sent: Next turns off again
		type(form, R.id.resetpassword_password_confirm, "ben-new-pas");
		assertTrue(!form.getView().findViewById(R.id.resetpassword_next).isEnabled());
		type(form, R.id.resetpassword_password_confirm, "ben-new-pass");
		tap(form.getView().findViewById(R.id.resetpassword_next));
		waitFor(() -> (started[0] = startedIntent(RegistrationActivity.class)) != null);
		assertNotNull(started[0]);
		signIn("ben", "ben-new-pass");
		changePasswordBack("ben-new-pass", "ben-pass");
	}

	/** A reset link whose token the server no longer knows (used or expired) shows the expired-link dialog and no form. */
	@Test
	public void expiredResetLinkShowsTheError() throws Exception {
		openLink("/reset-password-services/no-such-token");
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(string(R.string.error_reset_password_deeplink_title)));
		assertTrue(startedIntent(PasswordResetActivity.class) == null);
	}

	/** Restores a seeded password for the other tests (they share the backend). */
	static void changePasswordBack(String current, String seeded) throws Exception {
		boolean[] done = {false};
		co.eldador.app.network.user.UserNetworkController.changePassword(current, seeded, new co.eldador.app.network.NetworkCompletion<Void>() {
			@Override protected void handleSuccess(Void v) { done[0] = true; }
			@Override protected void handleError(Throwable e) { }
		});
		waitFor(() -> done[0]);
		assertTrue(done[0]);
	}

	/** The newest started activity of the given type, taken off Robolectric's list of started activities. */
	static Intent startedIntent(Class<? extends Activity> type) {
		Intent found = null;
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
			if (type.getName().equals(i.getComponent().getClassName())) found = i;
		}
		return found;
	}

	@Test
	public void languagePickedOnTheSignInScreen() throws Exception {
		Activity registration = settle(Robolectric.buildActivity(DispatchActivity.class).setup().get());
		Fragment organisation = waitForFragment(registration, LoginOrganizationNameFragment.class);
		tap(organisation.getView().findViewById(R.id.btn_language));
		idle();
		View item = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "français");
		while (!item.hasOnClickListeners()) item = (View) item.getParent();
		tap(item);
		assertEquals("fr", FokoSession.getInstance().getSessionLanguage());
	}

	/** The organisation screen fetches the language list on the main thread; the thread's own policy comes back after it. */
	@Test
	public void languageListFetchKeepsTheThreadPolicy() throws Exception {
		android.os.StrictMode.ThreadPolicy policy = new android.os.StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyLog().build();
		android.os.StrictMode.setThreadPolicy(policy);
		FokoSession.getInstance().setUserISOCodes(null);
		try {
			waitForFragment(settle(Robolectric.buildActivity(DispatchActivity.class).setup().get()), LoginOrganizationNameFragment.class);
			assertEquals(policy.toString(), android.os.StrictMode.getThreadPolicy().toString());
		} finally {
			android.os.StrictMode.setThreadPolicy(android.os.StrictMode.ThreadPolicy.LAX);
		}
	}

	/** Turning the phone with the language picker open closes the picker; the screen stays, and the picker opens again. */
	@Test
	public void languagePickerClosesWhenTheScreenTurns() throws Exception {
		Activity registration = settle(Robolectric.buildActivity(DispatchActivity.class).setup().get());
		tap(waitForFragment(registration, LoginOrganizationNameFragment.class).getView().findViewById(R.id.btn_language));
		idle();
		registration.recreate();
		idle();
		Activity turned = androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
				.getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).stream()
				.filter(a -> a.getClass() == registration.getClass() && a != registration).findFirst().get();
		for (int i = 0; i < 5; i++) idle();
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		tap(waitForFragment(turned, LoginOrganizationNameFragment.class).getView().findViewById(R.id.btn_language));
		idle();
		View item = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "français");
		while (!item.hasOnClickListeners()) item = (View) item.getParent();
		tap(item);
		assertEquals("fr", FokoSession.getInstance().getSessionLanguage());
	}

	static View find(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Before sign-in the terms link of the user name screen opens the branded terms page. */
	@Test
	public void termsBeforeSignInOpenTheTermsPage() throws Exception {
		Activity registration = enterOrganisation("demo");
		Fragment userName = waitForFragment(registration, EmailRegistrationFragment.class);
		TextView terms = userName.getView().findViewById(R.id.registration_terms_textView);
		android.text.Spanned text = (android.text.Spanned) terms.getText();
		text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(terms);
		Intent[] started = {null};
		waitFor(() -> (started[0] = startedIntent(TermsAndConditionsActivity.class)) != null);
		Activity page = Robolectric.buildActivity(TermsAndConditionsActivity.class, started[0]).setup().get();
		WebView web = waitForFragment(page, TermsAndConditionsFragment.class).getView().findViewById(R.id.terms_conditions_text);
		assertEquals("https://terms.demo.example/", shadowOf(web).getLastLoadedUrl());
	}

	/** Before sign-in the support button opens help, which sends the question with the given address. */
	@Test
	public void helpBeforeSignInSendsTheQuestion() throws Exception {
		Activity registration = settle(Robolectric.buildActivity(DispatchActivity.class).setup().get());
		tap(waitForFragment(registration, LoginOrganizationNameFragment.class).getView().findViewById(R.id.btn_support));
		Activity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(registration).getNextStartedActivity()).setup().get();
		Fragment form = waitForFragment(help, co.eldador.app.newLayout.moreView.help.HelpFragment.class);
		type(form, R.id.help_email_address, "visitor@demo.example");
		type(form, R.id.help_question, "I forgot my organisation name.");
		tap(form.getView().findViewById(R.id.button_save));
		waitFor(() -> string(R.string.help_success_sending_message).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(string(R.string.help_success_sending_message), ShadowToast.getTextOfLatestToast());
	}
}
