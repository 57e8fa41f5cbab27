/*
 * Drives the app's search screen end to end under Robolectric, against a backend the tests seed
 * through serverAs before opening search. openSearch signs in, registers the shared Answers
 * counter on the event bus and opens Search from the More dialog. search and pickType read
 * Answers.seen before acting and wait until it has risen, so each assertion sees results the
 * screen has already taken in. openFilter, typeInFilter and addAndLeaveFilters step through the
 * filter screens in that order, and turn rebuilds the screen in the other orientation while a
 * filter is open.
 */
package co.eldador.app;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import co.eldador.app.search.HashtagSearchFilterFragment;
import co.eldador.app.search.LocationSearchFilterFragment;
import co.eldador.app.search.SearchFiltersFragment;
import co.eldador.app.search.UserSearchFilterFragment;

import org.junit.Test;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search from the main screen: the type picker, the people, tag and place filters, the result count and the no-results text. */
public class SearchTest extends ChannelsTestBase {

	/**
	 * One subscriber kept for the whole class; openSearch registers it only when it is not yet
	 * registered, so later tests reuse it instead of registering it a second time.
	 */
	private static final Answers ANSWERS = new Answers();

	/** The type picker tells its listener after laying out the pick, as on a device (Robolectric's default tells it at once, with no view). */
	@org.junit.BeforeClass
	public static void spinnersAsOnADevice() {
		// Set in BeforeClass so the property is in place before any test builds an activity with a
		// spinner.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	/** Signs in, opens More and its Search entry; returns the search screen. */
	private static Activity openSearch(String user) throws Exception {
		Activity main = signInToMain(user, user + "-pass");
		// behind the screen (priority -1): an answer is counted after the search screen has taken it
		if (!de.greenrobot.event.EventBus.getDefault().isRegistered(ANSWERS)) de.greenrobot.event.EventBus.getDefault().register(ANSWERS, -1);
		openTab(main, main.getString(R.string.title_more));
		// More opens a dialog, so the Search entry is looked up in the latest dialog rather than
		// in the main screen.
		tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.more_view_search));
		return settle(main);
	}

	/** Counts the first result pages the app's search controller posts (a next page is not an answer to a search). */
	public static class Answers {
		/**
		 * Only ever grows and is never reset between tests, so callers take a snapshot before
		 * acting and wait for it to rise; volatile so a reader on another thread sees each
		 * increment.
		 */
		static volatile int seen;

		public void onEventMainThread(co.eldador.app.search.events.SearchEvent event) {
			// A search whose results fill two pages posts two events but raises the count by one,
			// so each search is counted once.
			if (event.isFirstPage()) seen++;
		}
	}

	/**
	 * Submits the words in the search box, as the keyboard's search key does; waits until the answer shows. The box
	 * searches when its text changes and again on the search key: both answers are waited for.
	 */
	private static void search(Activity search, String words) throws Exception {
		int before = Answers.seen;
		SearchView box = find(search.getWindow().getDecorView(), SearchView.class);
		// Changing the text fires one search and the submit fires another; submitting the text
		// already in the box fires only the submit. Example: the box holds "open", searching
		// "shelf" waits for two answers, then searching "shelf" again waits for one.
		int answers = words.equals(box.getQuery().toString()) ? 1 : 2;
		box.setQuery(words, true);
		// At least rather than exactly, so an extra answer does not make the wait fail.
		waitFor(() -> Answers.seen >= before + answers);
		// Lets the answer's rows and count be laid out before the caller reads them.
		idle();
	}

	private static String count(Activity search) {
		TextView number = search.findViewById(R.id.search_result_number);
		// An empty string stands for a hidden count, which the no-match test compares against.
		return number.isShown() ? number.getText().toString() : "";
	}

	/** Opens the type picker and picks the type at the position; waits until the answer shows. */
	private static void pickType(Activity search, int position) throws Exception {
		Spinner types = search.findViewById(R.id.search_spinner_type);
		// Opening the picker first, as a user does; with real spinner selection the listener is
		// only told once the pick is laid out.
		tap(types);
		// Taken after the tap so the wait covers the selection.
		int before = Answers.seen;
		types.setSelection(position);
		// One new first-page answer is enough here, unlike search, which may need two.
		waitFor(() -> Answers.seen > before);
		idle();
	}

	@Test
	public void theTypePickerSearchesEachKindOnItsOwn() throws Exception {
		String cara = tokenOf("cara");
		// A photo post by cara, so that a search for "shelf" has an image result under picker
		// position 1.
		String photo = ChannelAdminTest.uploadPhoto(cara, android.graphics.Color.rgb(30, 140, 60));
		serverAs(cara, "POST", "posts", "{\"channelId\":\"ch-general\",\"type\":\"image\",\"content\":\"Shelf after restock\",\"fileIds\":[\"" + photo + "\"]}");
		Activity search = openSearch("ben");
		Spinner types = search.findViewById(R.id.search_spinner_type);
		// The picker offers four types, at positions 0 to 3.
		assertEquals(4, types.getAdapter().getCount());
		RecyclerView results = search.findViewById(R.id.recycler_view);
		search(search, "open");
		assertTrue(rowTexts(results).toString(), rowTexts(results).containsAll(java.util.Arrays.asList("The store opens at 9 on Monday.", "Ben, can you open tomorrow?")));
		// Position 2 narrows "open" from both messages to one; the type keeps applying to the
		// searches after it.
		pickType(search, 2);
		assertEquals("1 result", count(search));
		assertTrue(rowTexts(results).toString(), rowTexts(results).contains("Ben, can you open tomorrow?"));
		assertFalse(rowTexts(results).contains("The store opens at 9 on Monday."));
		// "shelf" has no match under position 2, yet three results under position 1, the photo
		// post among them.
		search(search, "shelf");
		assertTrue(search.findViewById(R.id.no_result_container).isShown());
		pickType(search, 1);
		assertEquals("3 results", count(search));
		assertTrue(rowTexts(results).toString(), rowTexts(results).contains("Shelf after restock"));
		screenshot(search, new File("target/screens/search-photos.png"));
		pickType(search, 3);
		search(search, "handbook");
		assertEquals("1 result", count(search));
		assertTrue(rowTexts(results).toString(), rowTexts(results).contains("Staff handbook.pdf"));
		// Back at position 0 the same "handbook" query finds nothing, while position 3 listed the
		// file.
		pickType(search, 0);
		assertTrue(search.findViewById(R.id.no_result_container).isShown());
	}

	@Test
	public void theCountShowsAndANoMatchSaysSo() throws Exception {
		Activity search = openSearch("ben");
		search(search, "lunch");
		assertEquals("1 result", count(search));
		search(search, "store");
		// A pattern, not an exact number, since the count depends on all seeded posts containing
		// "store".
		assertTrue(count(search), count(search).matches("\\d+ results"));
		screenshot(search, new File("target/screens/search-results.png"));
		assertReadable(search.findViewById(R.id.search_filter_button));
		search(search, "zebra crossing");
		// The count is hidden on no match, so count reports an empty string.
		assertEquals("", count(search));
		List<String> shown = texts(search.findViewById(R.id.search_view_container));
		assertTrue(shown.toString(), shown.contains(search.getString(R.string.search_no_results)) && shown.contains(search.getString(R.string.search_try_changing_filter)));
		assertFalse(search.findViewById(R.id.recycler_view).isShown());
		screenshot(search, new File("target/screens/search-none.png"));
	}

	@Test
	public void aPeopleFilterListsThePeopleAndNarrowsTheResults() throws Exception {
		// Two matching posts by different authors, so that a people filter can cut two results to
		// one.
		serverAs(tokenOf("anna"), "POST", "posts", "{\"channelId\":\"ch-general\",\"content\":\"Inventory of the front shelves\"}");
		serverAs(tokenOf("cara"), "POST", "posts", "{\"channelId\":\"ch-general\",\"content\":\"Inventory of the back room\"}");
		Activity search = openSearch("ben");
		search(search, "inventory");
		assertEquals("2 results", count(search));
		RecyclerView people = openFilter(search, R.string.user_filter_header, UserSearchFilterFragment.class);
		// the first page shows by itself, before anything is typed
		waitFor(() -> rowsNow(people).containsAll(java.util.Arrays.asList("Anna Admin", "Cara Cole")));
		tap(row(people, "Cara Cole"));
		assertTrue(row(people, "Cara Cole").findViewById(R.id.checked).isShown());
		screenshot(search, new File("target/screens/search-people.png"));
		addAndLeaveFilters(search, "Cara Cole");
		search(search, "inventory");
		assertEquals("1 result", count(search));
		RecyclerView results = search.findViewById(R.id.recycler_view);
		assertTrue(rowTexts(results).toString(), rowTexts(results).contains("Inventory of the back room"));
		// Reopening the people filter shows the choice kept: cara checked, anna not.
		RecyclerView again = openFilter(search, R.string.user_filter_header, UserSearchFilterFragment.class);
		waitFor(() -> rowsNow(again).containsAll(java.util.Arrays.asList("Anna Admin", "Cara Cole")));
		assertTrue(row(again, "Cara Cole").findViewById(R.id.checked).isShown());
		assertFalse(row(again, "Anna Admin").findViewById(R.id.checked).isShown());
	}

	@Test
	public void aTagFilterNarrowsTheResults() throws Exception {
		String anna = tokenOf("anna");
		serverAs(anna, "POST", "posts", "{\"channelId\":\"ch-general\",\"content\":\"Parcel to the back door #stock\"}");
		serverAs(anna, "POST", "posts", "{\"channelId\":\"ch-general\",\"content\":\"Parcel at the front desk\"}");
		Activity search = openSearch("ben");
		search(search, "parcel");
		assertEquals("2 results", count(search));
		openFilter(search, R.string.hashtag_filter_header, HashtagSearchFilterFragment.class);
		// the screen turns while the filter is open: the filter comes back, and what it adds still narrows the search
		search = turn(search);
		// The filter fragment is found again in the rebuilt screen rather than reused from before
		// the turn.
		RecyclerView tags = find(waitForFragment(search, HashtagSearchFilterFragment.class).getView(), RecyclerView.class);
		waitFor(() -> rowsNow(tags).contains("welcome"));
		typeInFilter(search, "sto");
		// Typing "sto" shows only matching tags: stock stays and welcome goes.
		waitFor(() -> rowsNow(tags).contains("stock") && !rowsNow(tags).contains("welcome"));
		assertFalse(rowTexts(tags).toString(), rowTexts(tags).contains("welcome"));
		tap(row(tags, "stock").findViewById(R.id.hashtag_item));
		assertTrue(row(tags, "stock").findViewById(R.id.hashtag_check).isShown());
		screenshot(search, new File("target/screens/search-tags.png"));
		addAndLeaveFilters(search, "stock");
		// The filter button's text becomes the plural string for one filter once the tag is added.
		assertEquals(search.getResources().getQuantityString(R.plurals.filter_button_title, 1, 1),
				((TextView) search.findViewById(R.id.search_filter_button)).getText().toString());
		search(search, "parcel");
		assertEquals("1 result", count(search));
		screenshot(search, new File("target/screens/search-filter-set.png"));
		assertReadable(search.findViewById(R.id.search_filter_button));
		RecyclerView results = search.findViewById(R.id.recycler_view);
		assertTrue(rowTexts(results).toString(), rowTexts(results).contains("Parcel to the back door #stock"));
	}

	@Test
	public void aPlaceFilterNarrowsTheResults() throws Exception {
		String anna = tokenOf("anna");
		serverAs(anna, "POST", "posts", "{\"channelId\":\"ch-general\",\"content\":\"Pallet to the back door\"}");
		// Only this post carries a place id; picking Main Street store later leaves it as the
		// single result.
		serverAs(anna, "POST", "posts", "{\"channelId\":\"ch-general\",\"content\":\"Pallet at the front desk\",\"placeId\":\"pl-store\"}");
		// A second place, so typing "main" has a row to hide.
		serverAs(anna, "POST", "places", "{\"communityId\":\"com-demo\",\"name\":\"Warehouse\",\"address\":\"2 Dock Road\"}");
		Activity search = openSearch("ben");
		search(search, "pallet");
		assertEquals("2 results", count(search));
		RecyclerView places = openFilter(search, R.string.location_filter_header, LocationSearchFilterFragment.class);
		waitFor(() -> rowsNow(places).contains("Warehouse"));
		typeInFilter(search, "main");
		waitFor(() -> rowsNow(places).contains("Main Street store") && !rowsNow(places).contains("Warehouse"));
		assertFalse(rowTexts(places).toString(), rowTexts(places).contains("Warehouse"));
		tap(row(places, "Main Street store").findViewById(R.id.location_item));
		screenshot(search, new File("target/screens/search-places.png"));
		addAndLeaveFilters(search, "Main Street store");
		search(search, "pallet");
		assertEquals("1 result", count(search));
		RecyclerView results = search.findViewById(R.id.recycler_view);
		assertTrue(rowTexts(results).toString(), rowTexts(results).contains("Pallet at the front desk"));
	}

	/** Turns the device: Android makes the screen again from its saved state. */
	private static Activity turn(Activity screen) throws Exception {
		// Reads the private controller of the activity's shadow through reflection, since
		// configurationChange is only offered by the ActivityController that built the activity.
		java.lang.reflect.Field field = org.robolectric.shadows.ShadowActivity.class.getDeclaredField("controller");
		field.setAccessible(true);
		org.robolectric.android.controller.ActivityController<?> controller = (org.robolectric.android.controller.ActivityController<?>) field.get(shadowOf(screen));
		android.content.res.Configuration turned = new android.content.res.Configuration(screen.getResources().getConfiguration());
		// Flips whichever orientation is current, so the change is real from either one.
		turned.orientation = turned.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
				? android.content.res.Configuration.ORIENTATION_PORTRAIT : android.content.res.Configuration.ORIENTATION_LANDSCAPE;
		// The controller recreates the activity with the new configuration, and the fragments come
		// back from its saved state.
		controller.configurationChange(turned);
		// the screen made again is not shown by itself here
		controller.visible();
		idle();
		// The controller now holds the rebuilt activity, not the one passed in.
		return controller.get();
	}

	/** Taps Filters, then the header of a filter; returns that filter's list once it shows. */
	private static RecyclerView openFilter(Activity search, int header, Class<? extends androidx.fragment.app.Fragment> type) throws Exception {
		tap(search.findViewById(R.id.search_filter_button));
		SearchFiltersFragment filters = waitForFragment(search, SearchFiltersFragment.class);
		// The filters screen lists its filters by header text in this list; the header's row is
		// tapped to open that filter.
		RecyclerView list = filters.getView().findViewById(R.id.settings);
		tap(row(list, search.getString(header)));
		// The chosen filter's own list is taken as the first RecyclerView in its fragment's view.
		return find(waitForFragment(search, type).getView(), RecyclerView.class);
	}

	private static void typeInFilter(Activity search, String text) throws Exception {
		// Looked up inside settings_layout to reach the filter screen's text field.
		View field = search.findViewById(R.id.settings_layout).findViewById(R.id.search_textview);
		// Tapped to focus before the text is set; the text change is what filters the list.
		tap(field);
		((TextView) field).setText(text);
	}

	/** Taps the filter screen's Add, checks the filter list holds the choice, then goes back to the results. */
	private static void addAndLeaveFilters(Activity search, String chosen) throws Exception {
		android.view.Menu menu = shadowOf(search).getOptionsMenu();
		// The Add action uses the menu item with this id; its title is checked to be sure it reads
		// Add here.
		MenuItemImpl add = (MenuItemImpl) menu.findItem(R.id.action_clear_filters);
		assertEquals(search.getString(R.string.add), add.getTitle().toString());
		// Performs the menu item as a tap would, then lets the filters screen come back.
		add.invoke();
		idle();
		SearchFiltersFragment filters = waitForFragment(search, SearchFiltersFragment.class);
		RecyclerView list = filters.getView().findViewById(R.id.settings);
		// Waits until the filters list holds the choice, since it fills in after Add.
		waitFor(() -> rowsNow(list).contains(chosen));
		assertTrue(rowTexts(list).toString(), rowTexts(list).contains(chosen));
		screenshot(search, new File("target/screens/search-filters.png"));
		// Back from the filters screen to the results, so the next search uses the filter just
		// added.
		search.onBackPressed();
		idle();
	}
}
