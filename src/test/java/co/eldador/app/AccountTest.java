/*
 * Drives the signed-in app under Robolectric against the local backend replacement, as a user
 * would. Each test signs in through the screens and opens a screen from the More menu dialog with
 * more or open. It acts through tap and type, then checks toasts, error labels, preferences, or
 * what the backend now holds through get and get0. Answers arrive off the main thread while the
 * looper is paused, so results are polled with waitFor. The two password-change tests change the
 * password back afterwards, because the backend keeps its data until the next test class resets
 * it.
 */
package co.eldador.app;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import co.eldador.app.dao.User;
import co.eldador.app.newLayout.changePassword.ChangePasswordFragment;
import co.eldador.app.newLayout.moreView.help.HelpFragment;
import co.eldador.app.newLayout.moreView.legal.LegalDocFragment;
import co.eldador.app.newLayout.moreView.legal.LegalFragment;
import co.eldador.app.newLayout.settings.SettingsFragment;
import co.eldador.app.ui.activities.RegistrationActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static co.eldador.app.SignInTest.find;
import static co.eldador.app.SignInTest.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The signed-in account jobs: password, language, settings, profile, legal, help and logout. */
public class AccountTest extends AppTestBase {

	/** Opens the More menu: the last tab of the main screen. */
	static Dialog more(Activity main) throws Exception {
		// The More menu sits under the last tab, so getTabCount() - 1 picks it however many tabs
		// there are; the menu shows as a dialog, which is returned once the looper has run.
		TabLayout tabs = main.findViewById(R.id.tabLayout);
		tap(tabs.getTabAt(tabs.getTabCount() - 1).view);
		idle();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Taps a More menu entry by its id, then waits for the screen fragment of the given class to
	 * resume; waitForFragment throws an AssertionError if it never shows.
	 */
	static <T extends Fragment> T open(Activity main, int menuItem, Class<T> screen) throws Exception {
		tap(more(main).findViewById(menuItem));
		return waitForFragment(main, screen);
	}

	/** The settings list's view with the id, the list scrolled to it as a user scrolls. */
	static View settingsRow(Fragment settings, int id) throws Exception {
		RecyclerView list = settings.getView().findViewById(R.id.settings_recyclerview);
		// The adapter fills asynchronously; waiting for at least one item keeps the loop below
		// from ending at zero rows.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			// RecyclerView binds only rows near the screen, so each position is scrolled to before
			// searching; isShown then skips a view that is found but not on screen.
			list.scrollToPosition(i);
			idle();
			View found = list.findViewById(id);
			if (found != null && found.isShown()) return found;
		}
		// The error names the missing id by its resource entry name.
		throw new AssertionError("no settings row " + settings.getResources().getResourceEntryName(id));
	}

	/** A GET on the backend with the signed-in app's legacy token (what the server now holds). */
	static String get(String path) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
		// The legacy token is sent in Authorization as it is, with no scheme before it.
		c.setRequestProperty("Authorization", FokoSession.getInstance().getToken());
		// getInputStream throws on an error status, so a failed request fails the test, unlike
		// get0 and get0x.
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void changePasswordFromSettings() throws Exception {
		Activity main = signIn("cara", "cara-pass");
		Fragment settings = open(main, R.id.more_view_settings, SettingsFragment.class);
		tap(settingsRow(settings, R.id.settings_change_password));
		Fragment form = waitForFragment(main, ChangePasswordFragment.class);
		type(form, R.id.current_password, "cara-pass");
		type(form, R.id.new_password, "cara-new-pass");
		type(form, R.id.new_password_again, "cara-new-pass");
		tap(form.getView().findViewById(R.id.change_password_submit));
		waitFor(() -> string(R.string.success_password_change).equals(ShadowToast.getTextOfLatestToast()));
		// waitFor gives up silently after 100 rounds, so this assertion is the real check, here
		// and after each later waitFor.
		assertEquals(string(R.string.success_password_change), ShadowToast.getTextOfLatestToast());
		// Changes the password back so that later tests in this class can still sign in with the
		// seed's password.
		SignInTest.changePasswordBack("cara-new-pass", "cara-pass");
	}

	/** The new password needs 8 characters and a matching repeat (checked on the device); a wrong current one is refused by the server. */
	@Test
	public void changePasswordRules() throws Exception {
		Activity main = signIn("cara", "cara-pass");
		Fragment settings = open(main, R.id.more_view_settings, SettingsFragment.class);
		tap(settingsRow(settings, R.id.settings_change_password));
		Fragment form = waitForFragment(main, ChangePasswordFragment.class);
		View submit = form.getView().findViewById(R.id.change_password_submit);
		type(form, R.id.current_password, "cara-pass");
		type(form, R.id.new_password, "short");
		type(form, R.id.new_password_again, "short");
		// Five characters fail the on-device length check, so no request is sent.
		tap(submit);
		assertEquals(string(R.string.error_password_minimum_length), text(form, R.id.new_password_error));
		// Only the new password changes; its repeat is still the short one, so the mismatch error
		// shows next.
		type(form, R.id.new_password, "long-enough");
		tap(submit);
		assertEquals(string(R.string.error_password_do_not_match), text(form, R.id.new_password_again_error));
		type(form, R.id.current_password, "not-cara-pass");
		// Both new fields now match and are long enough, so the request goes out and only the
		// server can refuse the current password; hence the polling.
		type(form, R.id.new_password_again, "long-enough");
		tap(submit);
		waitFor(() -> string(R.string.error_password_incorrect).equals(text(form, R.id.current_password_error)));
		assertEquals(string(R.string.error_password_incorrect), text(form, R.id.current_password_error));
	}

	/** The form left before the server's answer: the change still lands, and the late answer finds no screen to show or leave. */
	@Test
	public void changePasswordLeftBeforeTheAnswer() throws Exception {
		Activity main = signIn("cara", "cara-pass");
		Fragment settings = open(main, R.id.more_view_settings, SettingsFragment.class);
		tap(settingsRow(settings, R.id.settings_change_password));
		Fragment form = waitForFragment(main, ChangePasswordFragment.class);
		type(form, R.id.current_password, "cara-pass");
		type(form, R.id.new_password, "cara-new-pass");
		type(form, R.id.new_password_again, "cara-new-pass");
		// The timestamp changes locally only once the server's answer has been stored.
		String before = User.getCurrentUser(main.getContentResolver()).getPasswordLastSetAt();
		// the server answers only once cara has gone back
		synchronized (store()) {
			// The tap and the back press happen while this thread holds the store's monitor.
			tap(form.getView().findViewById(R.id.change_password_submit));
			main.onBackPressed();
			idle();
		}
		// String.valueOf turns a null timestamp into "null", so the comparison still works when
		// none was set before.
		waitFor(() -> !String.valueOf(before).equals(User.getCurrentUser(main.getContentResolver()).getPasswordLastSetAt()));
		assertFalse(String.valueOf(before).equals(User.getCurrentUser(main.getContentResolver()).getPasswordLastSetAt()));
		SignInTest.changePasswordBack("cara-new-pass", "cara-pass");
	}

	/**
	 * Gives the label's text only while it is visible, and null otherwise, so a hidden error label
	 * never matches an expected message.
	 */
	static String text(Fragment fragment, int id) {
		TextView view = fragment.getView().findViewById(id);
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
	}

	@Test
	public void languageChosenInSettingsIsSaved() throws Exception {
		Activity main = signIn("cara", "cara-pass");
		Fragment settings = open(main, R.id.more_view_settings, SettingsFragment.class);
		Spinner spinner = (Spinner) settingsRow(settings, R.id.settings_language_preferences_spinner);
		int deutsch = -1;
		// Matches on each item's displayed text; if several match, the last one is used.
		for (int i = 0; i < spinner.getCount(); i++) if ("Deutsch".equals(String.valueOf(spinner.getItemAtPosition(i)))) deutsch = i;
		spinner.setSelection(deutsch);
		// Both the session language and the server's user record must show the change; get0 yields
		// "" while its request fails, so the condition stays false instead of throwing.
		waitFor(() -> "de".equals(FokoSession.getInstance().getSessionLanguage()) && get0("v1/organizations/org-demo/users/su-cara").contains("\"language\":\"de\""));
		assertTrue(get0("v1/organizations/org-demo/users/su-cara").contains("\"language\":\"de\""));
	}

	/** get() with the services token, as the services API reads it; "" on failure. */
	static String get0(String path) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
			// The services API reads its token from an access-token header, not Authorization.
			c.setRequestProperty("access-token", FokoSession.getInstance().getServicesToken());
			try (InputStream in = c.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			// Any failure, including an error status, yields "", so contains checks on it are
			// simply false.
			return "";
		}
	}

	@Test
	public void notificationSettingIsSavedToTheAccount() throws Exception {
		Activity main = signIn("ben", "ben-pass");
		Fragment settings = open(main, R.id.more_view_settings, SettingsFragment.class);
		CompoundButton email = (CompoundButton) settingsRow(settings, R.id.settings_email_notification_switch);
		// The test expects this user's e-mail notifications to start switched on.
		assertTrue(email.isChecked());
		tap(email);
		// Polls with get0x, which swallows errors, and then confirms with get, which throws on
		// them.
		waitFor(() -> get0x("api/v17/users/communities").contains("\"emailNotification\":false"));
		assertTrue(get("api/v17/users/communities").contains("\"emailNotification\":false"));
		// the device preferences: camera (off by default), geolocation tagging (on by default), the local cache
		tap(settingsRow(settings, R.id.settings_camera_switch));
		tap(settingsRow(settings, R.id.settings_geolocation_switch));
		android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(main);
		// Each getBoolean default is the opposite of the expected value, so a preference that was
		// never written fails the assertion too.
		assertTrue(prefs.getBoolean("pref_camera_foko", false));
		assertFalse(prefs.getBoolean("pref_autotag_geolocation", true));
		tap(settingsRow(settings, R.id.settings_reset_local_cache));
		// The cache reset shows its toast at once, so no waiting is needed.
		assertEquals(string(R.string.settings_reset_local_cache_message), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Lets get be called from a BooleanSupplier lambda, which cannot throw checked exceptions; ""
	 * on failure keeps contains false.
	 */
	static String get0x(String path) {
		try {
			return get(path);
		} catch (Exception e) {
			return "";
		}
	}

	@Test
	public void logOutFromTheMoreMenu() throws Exception {
		Activity main = signIn("anna", "anna-pass");
		// Kept before signing out, because signing out clears the session.
		String token = FokoSession.getInstance().getToken();
		tap(more(main).findViewById(R.id.more_view_sign_out));
		// settle follows the activities started on sign-out to the one on top.
		Activity shown = settle(main);
		assertTrue(shown instanceof RegistrationActivity);
		assertFalse(FokoSession.getInstance().isAuthenticated());
		HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "api/v17/users/u-anna").openConnection();
		c.setRequestProperty("Authorization", token);
		// The old token now gets 401, so signing out also ended the session on the server.
		assertEquals(401, c.getResponseCode());
	}

	@Test
	public void legalTermsOpenTheBrandedPage() throws Exception {
		Activity main = signIn("anna", "anna-pass");
		Fragment legal = open(main, R.id.more_view_legal, LegalFragment.class);
		waitFor(() -> find(legal.getView(), "Terms and Conditions") != null);
		View row = find(legal.getView(), "Terms and Conditions");
		while (!row.hasOnClickListeners()) row = (View) row.getParent();
		tap(row);
		Fragment doc = waitForFragment(main, LegalDocFragment.class);
		WebView web = doc.getView().findViewById(R.id.terms_conditions_text);
		assertEquals("https://terms.demo.example/", shadowOf(web).getLastLoadedUrl());
		// turning the phone builds the screen anew from the state it saved
		main.recreate();
		idle();
		// recreate makes a new MainActivity instance, so the resumed one that is not the old
		// instance is picked.
		Activity turned = androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
				.getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).stream()
				.filter(a -> a instanceof co.eldador.app.newLayout.MainActivity && a != main).findFirst().get();
		WebView shown = waitForFragment(turned, LegalDocFragment.class).getView().findViewById(R.id.terms_conditions_text);
		assertEquals("https://terms.demo.example/", shadowOf(shown).getLastLoadedUrl());
	}

	@Test
	public void helpQuestionIsSent() throws Exception {
		Activity main = signIn("anna", "anna-pass");
		Fragment help = open(main, R.id.help_button, HelpFragment.class);
		type(help, R.id.help_question, "How do I print the rota?");
		tap(help.getView().findViewById(R.id.button_save));
		waitFor(() -> string(R.string.help_success_sending_message).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(string(R.string.help_success_sending_message), ShadowToast.getTextOfLatestToast());
	}

	/** Help left while the question is on its way: the answer, coming after, finds no screen and is let go. */
	@Test
	public void helpLeftWhileTheQuestionIsSent() throws Exception {
		Activity main = signIn("anna", "anna-pass");
		Fragment help = open(main, R.id.help_button, HelpFragment.class);
		type(help, R.id.help_question, "How do I print the rota?");
		// A one-element array lets the handler lambda record the throwable.
		Throwable[] crash = {null};
		Thread sending = null;
		// the server answers only once anna has closed help
		synchronized (store()) {
			tap(help.getView().findViewById(R.id.button_save));
			// Polls up to 100 times at 50 ms, about 5 s, for a thread whose stack is inside
			// CreateQuestionTask.
			for (int i = 0; i < 100 && (sending = runningIn(co.eldador.app.tasks.CreateQuestionTask.class)) == null; i++) Thread.sleep(50);
			// Records an exception thrown on the sending thread after help has closed, so the test
			// can fail on it.
			sending.setUncaughtExceptionHandler((t, e) -> crash[0] = e);
			tap(help.getView().findViewById(R.id.back));
		}
		// Waits up to 15 s for the send to finish before checking that nothing was thrown.
		sending.join(15000);
		assertEquals(null, crash[0]);
	}

	/** The thread now running a method of the class, or null. */
	static Thread runningIn(Class<?> type) {
		for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			// The comparison is on the exact class name, so frames of nested or anonymous classes,
			// named with a $ suffix, do not match.
			for (StackTraceElement frame : thread.getValue()) if (frame.getClassName().equals(type.getName())) return thread.getKey();
		}
		return null;
	}

	/** The account's sessions end on the server (e.g. signed out elsewhere): the next request's 401 logs the app out. */
	@Test
	public void revokedSessionForcesLogout() throws Exception {
		Activity main = signIn("anna", "anna-pass");
		// Ends the sessions on the server directly with the services token, without the app
		// knowing.
		HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "v1/logout").openConnection();
		c.setRequestMethod("POST");
		c.setRequestProperty("access-token", FokoSession.getInstance().getServicesToken());
		assertEquals(200, c.getResponseCode());
		tap(more(main).findViewById(R.id.more_view_settings));
		// The More menu dialog is still the latest one at first, so the wait is for a dialog that
		// has okay_button.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.okay_button) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// texts gathers the visible texts of the whole dialog window, so the title is found
		// wherever it sits.
		assertTrue(texts(dialog.getWindow().getDecorView()).contains(string(R.string.error_force_logout_title)));
		tap(dialog.findViewById(R.id.okay_button));
		assertFalse(FokoSession.getInstance().isAuthenticated());
	}
}
