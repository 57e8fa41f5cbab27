/*
 * Drives the profile screens end to end under Robolectric: each test signs in a seeded user,
 * reaches a profile by running the same navigation commands the More menu runs or by tapping a
 * member's row in the directory, then reads the rendered texts and checks the backend's user
 * record for what was saved. The static helpers return the launched screen, or a controller when
 * the test must rotate it. shown waits for one known text before returning all texts of the
 * fragment, so assertions only run once the profile has loaded. Edit fields are found by their
 * current text rather than their row position.
 */
package co.eldador.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchMemberFragmentCommand;
import co.eldador.app.commands.navigation.LaunchProfileViewCommand;
import co.eldador.app.newLayout.profile.ProfileFragment;
import co.eldador.app.newLayout.profile.profile_edit.ProfileEditFragment;
import co.eldador.app.ui.activities.DirectMessageFeedActivity;
import co.eldador.app.ui.activities.ProfileActivity;
import co.eldador.app.ui.fragments.MemberFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;

import static co.eldador.app.AccountTest.get;
import static co.eldador.app.AccountTest.get0x;
import static co.eldador.app.SignInTest.find;
import static co.eldador.app.SignInTest.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile jobs: another member's profile (and a message to them), an archived member's, and
 * editing one's own profile and avatar. The More entries are reached through the commands they run.
 */
public class ProfileTest extends AppTestBase {

	/** More → Directory, then the member's row; returns the profile screen. */
	static Activity memberProfile(Activity main, String name) throws Exception {
		// The directory command runs through Invoker; settle(main) is then relied on to return the
		// screen it started, which must hold a MemberFragment.
		Invoker.storeAndExecute(new LaunchMemberFragmentCommand(main, 0));
		Activity directory = settle(main);
		MemberFragment members = waitForFragment(directory, MemberFragment.class);
		// The member list fills asynchronously, so this waits until a view with the name exists;
		// the view is looked up again below because the lambda keeps nothing.
		waitFor(() -> find(members.getView(), name) != null);
		View row = find(members.getView(), name);
		while (!row.hasOnClickListeners()) row = (View) row.getParent();
		tap(row);
		// Waiting until the shadow records the started intent means settle has the profile
		// activity to launch rather than returning the directory.
		waitFor(() -> shadowOf(directory).peekNextStartedActivity() != null);
		return settle(directory);
	}

	/** More → Profile: the signed-in user's own profile. */
	static Activity ownProfile(Activity main) throws Exception {
		// The session's current user id makes this the signed-in user's own profile, which is
		// where the menu icon opens the edit screen.
		Invoker.storeAndExecute(new LaunchProfileViewCommand(main, FokoSession.getInstance().getCurrentUserId(), 0));
		return settle(main);
	}

	/** The profile's rows once loaded. */
	static List<String> shown(Fragment profile, String text) throws InterruptedException {
		// Waiting for one known text shows the profile's data is bound; the texts are then read
		// again so the returned list is complete at that moment.
		waitFor(() -> texts(profile.getView()).contains(text));
		return texts(profile.getView());
	}

	@Test
	public void anotherMembersProfileShowsThemAndMessagesThem() throws Exception {
		Activity main = signIn("cara", "cara-pass");
		Activity profile = memberProfile(main, "Ben Baker");
		assertTrue(profile instanceof ProfileActivity);
		ProfileFragment view = waitForFragment(profile, ProfileFragment.class);
		List<String> texts = shown(view, "Front of store.");
		// texts.toString() is the failure message, so a failed check prints every text on screen.
		assertTrue(texts.toString(), texts.containsAll(List.of("Ben Baker", "Associate", "Main Street store", "Front of store.")));
		assertFalse(texts.contains(string(R.string.profile_archived)));
		// On another member's profile the save button is gone and the avatar edit control is
		// hidden.
		assertEquals(View.GONE, view.getView().findViewById(R.id.button_save).getVisibility());
		assertFalse(view.getView().findViewById(R.id.profile_image_edit).isShown());
		screenshot(profile, new File("target/profile-other.png"));
		// Here the menu icon starts a direct message; on one's own profile the same icon opens the
		// edit fragment.
		tap(view.getView().findViewById(R.id.menu_icon));
		waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
		// getNextStartedActivity consumes the intent, unlike the peek used while waiting.
		Intent dm = shadowOf(profile).getNextStartedActivity();
		assertEquals(DirectMessageFeedActivity.class.getName(), dm.getComponent().getClassName());
		// The channel named in the intent must exist in the store and contain Ben's user id.
		assertTrue(store().get("channels", dm.getStringExtra("channelId")).toString().contains("u-ben"));
	}

	@Test
	public void archivedMemberShowsArchived() throws Exception {
		Activity main = signIn("anna", "anna-pass");
		// as tapping the owner of an old post or a mention opens it
		Invoker.storeAndExecute(new LaunchProfileViewCommand(main, "u-dora"));
		Activity profile = settle(main);
		ProfileFragment view = waitForFragment(profile, ProfileFragment.class);
		List<String> texts = shown(view, string(R.string.profile_archived));
		// Dora's name still shows, but the text "Tills." must not.
		assertTrue(texts.toString(), texts.contains("Dora Diaz") && !texts.contains("Tills."));
		assertNull(view.getView().findViewById(R.id.menu_icon).getBackground());
	}

	@Test
	public void editedProfileIsSaved() throws Exception {
		Activity main = signIn("ben", "ben-pass");
		Activity profile = ownProfile(main);
		ProfileFragment view = waitForFragment(profile, ProfileFragment.class);
		shown(view, "Front of store.");
		// On one's own profile this tap replaces the view with ProfileEditFragment in the same
		// activity.
		tap(view.getView().findViewById(R.id.menu_icon));
		ProfileEditFragment edit = waitForFragment(profile, ProfileEditFragment.class);
		RecyclerView rows = edit.getView().findViewById(R.id.profile_recyclerview);
		// The edit rows are bound asynchronously by the RecyclerView, so this waits until the
		// last-name field exists.
		waitFor(() -> field(rows, "Baker") != null);
		// Each field is found by its current value; a field that is not yet bound yields null, and
		// setText would then throw.
		field(rows, "Ben").setText("Benjamin");
		field(rows, "Baker").setText("Bakewell");
		// The about field is the last row and may be off screen with no view, so scrolling to it
		// makes the adapter bind it.
		rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
		waitFor(() -> field(rows, "Front of store.") != null);
		field(rows, "Front of store.").setText("Front of store, mornings.");
		// the screen idles a few seconds: what was typed stays
		for (int i = 0; i < 30; i++) idle();
		screenshot(profile, new File("target/profile-edit.png"));
		tap(edit.getView().findViewById(R.id.button_save));
		// This polls the user endpoint until the new about text arrives, then fetches it once more
		// for the assertions.
		waitFor(() -> get0x("api/v17/users/u-ben").contains("Front of store, mornings."));
		String saved = get("api/v17/users/u-ben");
		// The quoted JSON keys check that the first and last names went to separate fields.
		assertTrue(saved, saved.contains("\"firstName\":\"Benjamin\"") && saved.contains("\"lastName\":\"Bakewell\"") && saved.contains("Front of store, mornings."));
		// The ProfileFragment held since before the edit now shows the saved values, with first
		// and last name joined.
		List<String> texts = shown(view, "Front of store, mornings.");
		assertTrue(texts.toString(), texts.contains("Benjamin Bakewell"));
	}

	/** More → Profile, laid out; the controller lets the test turn the phone. */
	static ActivityController<ProfileActivity> ownProfileTurnable(Activity main) throws Exception {
		// This runs the same command as ownProfile, but the intent is built into a controller
		// rather than launched by settle, so the test owns the activity's lifecycle; setup() takes
		// it through create, start and resume.
		Invoker.storeAndExecute(new LaunchProfileViewCommand(main, FokoSession.getInstance().getCurrentUserId(), 0));
		for (int i = 0; i < 30; i++) idle();
		return Robolectric.buildActivity(ProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup();
	}

	/** Turning the phone on one's own profile shows the profile again. */
	@Test
	public void ownProfileSurvivesRotation() throws Exception {
		ActivityController<ProfileActivity> profile = ownProfileTurnable(signIn("cara", "cara-pass"));
		shown(waitForFragment(profile.get(), ProfileFragment.class), "Cara Cole");
		// The "+land" qualifier switches to landscape, and configurationChange() recreates the
		// activity under that configuration.
		RuntimeEnvironment.setQualifiers("+land");
		profile.configurationChange().visible();
		// profile.get() now returns the recreated instance, so the fragment is looked up again.
		List<String> texts = shown(waitForFragment(profile.get(), ProfileFragment.class), "Cara Cole");
		assertTrue(texts.toString(), texts.contains("Cara Cole"));
	}

	/** Turning the phone on the edit screen keeps it, and a change made after the turn is saved. */
	@Test
	public void profileEditSurvivesRotation() throws Exception {
		ActivityController<ProfileActivity> profile = ownProfileTurnable(signIn("anna", "anna-pass"));
		ProfileFragment view = waitForFragment(profile.get(), ProfileFragment.class);
		shown(view, "Anna Admin");
		tap(view.getView().findViewById(R.id.menu_icon));
		waitForFragment(profile.get(), ProfileEditFragment.class);
		RuntimeEnvironment.setQualifiers("+land");
		profile.configurationChange().visible();
		// Finding the edit fragment again after the turn shows it was restored instead of falling
		// back to the profile view.
		ProfileEditFragment edit = waitForFragment(profile.get(), ProfileEditFragment.class);
		RecyclerView rows = edit.getView().findViewById(R.id.profile_recyclerview);
		waitFor(() -> field(rows, "Anna") != null);
		field(rows, "Anna").setText("Annabel");
		tap(edit.getView().findViewById(R.id.button_save));
		waitFor(() -> get0x("api/v17/users/u-anna").contains("Annabel"));
		String saved = get("api/v17/users/u-anna");
		assertTrue(saved, saved.contains("\"firstName\":\"Annabel\""));
	}

	/** The edit field whose text is the given value. */
	static EditText field(RecyclerView rows, String value) {
		View found = find(rows, value);
		// A label that shows the same text is not an EditText and gives null, so waits on field
		// keep going until the input itself is bound.
		return found instanceof EditText ? (EditText) found : null;
	}

	/** A picture picked in the gallery becomes the avatar (uploaded, set on the account); delete removes it. */
	@Test
	public void avatarIsChangedAndDeleted() throws Exception {
		Activity main = signIn("cara", "cara-pass");
		Activity profile = ownProfile(main);
		ProfileFragment view = waitForFragment(profile, ProfileFragment.class);
		shown(view, "Back of store.");
		tap(view.getView().findViewById(R.id.menu_icon));
		ProfileEditFragment edit = waitForFragment(profile, ProfileEditFragment.class);
		// A 64 by 64 PNG in the app's cache dir stands in for the picture picked from the gallery.
		File picture = new File(profile.getCacheDir(), "avatar.png");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
			android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		java.util.ArrayList<String> picked = new java.util.ArrayList<>(List.of(picture.getPath()));
		// This calls onActivityResult directly with request code 108 and the path under
		// "select_result", in place of a real gallery round trip.
		edit.onActivityResult(108, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
		// The upload and the account update are done once the user record carries an avatarURL
		// key.
		waitFor(() -> get0x("api/v17/users/u-cara").contains("\"avatarURL\""));
		assertTrue(get("api/v17/users/u-cara").contains("\"avatarURL\""));
		// The delete control appears only once an avatar is set, so this checks both that it
		// exists and that it is shown.
		waitFor(() -> edit.getView().findViewById(R.id.profile_image_delete) != null && edit.getView().findViewById(R.id.profile_image_delete).isShown());
		tap(edit.getView().findViewById(R.id.profile_image_delete));
		// Deleting removes the avatarURL key from the user record entirely.
		waitFor(() -> !get0x("api/v17/users/u-cara").contains("\"avatarURL\""));
		assertFalse(get("api/v17/users/u-cara").contains("\"avatarURL\""));
	}
}
