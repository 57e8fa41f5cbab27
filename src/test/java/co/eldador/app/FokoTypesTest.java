/*
 * Checks that the FokoTypes enums turn into the strings the server sends or the spinners show, and
 * that those strings lead back to the same constants. Each test calls only static enum methods,
 * with no Android setup and no shared state, so the tests can run in any order.
 */
package co.eldador.app;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * The mappings between FokoTypes constants and the strings the server sends or the spinners show.
 */
public class FokoTypesTest {

	@Test
	public void taskStatusesReadTheLegacyServerStrings() {
		// The expected strings are camelCase while the constant names are upper case, so these
		// checks pin toString rather than name().
		assertEquals("active", FokoTypes.TaskStatus.ACTIVE.toString());
		assertEquals("inProgress", FokoTypes.TaskStatus.IN_PROGRESS.toString());
		assertEquals("inReview", FokoTypes.TaskStatus.IN_REVIEW.toString());
		assertEquals("needsChanges", FokoTypes.TaskStatus.NEEDS_CHANGES.toString());
		assertEquals("completed", FokoTypes.TaskStatus.COMPLETED.toString());
	}

	@Test
	public void servicesTaskStatusMapsBackFromItsServerValue() {
		// assertSame, not assertEquals: getEnumValue must return the constant itself for the
		// string its own toString gives, for every constant in values().
		for (FokoTypes.ServicesTaskStatus status : FokoTypes.ServicesTaskStatus.values()) {
			assertSame(status, FokoTypes.ServicesTaskStatus.getEnumValue(status.toString()));
		}
		// A server string that matches no constant, and a null string, give null rather than an
		// exception.
		assertNull(FokoTypes.ServicesTaskStatus.getEnumValue("unknown"));
		assertNull(FokoTypes.ServicesTaskStatus.getEnumValue(null));
		// For assignment item types, the server's value is the upper-case constant name as
		// written.
		assertSame(FokoTypes.ServicesTaskAssignmentItemType.IMAGE, FokoTypes.ServicesTaskAssignmentItemType.getEnumValue("IMAGE"));
	}

	@Test
	public void spinnerDisplayNamesAreDistinctAndMapBack() {
		// Collecting the display names in a set shows duplicates: if two constants shared a name,
		// the set would be smaller than values() and getValueForDisplayName could return only one
		// of them.
		Set<String> names = new HashSet<>();
		for (FokoTypes.ReviewerTaskRangeType type : FokoTypes.ReviewerTaskRangeType.values()) {
			names.add(type.getDisplayName());
			assertSame(type, FokoTypes.ReviewerTaskRangeType.getValueForDisplayName(type.getDisplayName()));
		}
		assertEquals(FokoTypes.ReviewerTaskRangeType.values().length, names.size());
		// ReviewerTaskType is checked only for the round trip, not for distinct names.
		for (FokoTypes.ReviewerTaskType type : FokoTypes.ReviewerTaskType.values()) {
			assertSame(type, FokoTypes.ReviewerTaskType.getValueForDisplayName(type.getDisplayName()));
		}
	}

	@Test
	public void taskRoleServerValueGivesItsDisplayName() {
		// Despite its name, TaskRole.getValueForDisplayName goes from the server value, such as
		// "MANAGER" or ASSIGNEE.toString(), to the display name.
		assertEquals(FokoTypes.TaskRole.MANAGER.getDisplayName(), FokoTypes.TaskRole.getValueForDisplayName("MANAGER"));
		assertEquals(FokoTypes.TaskRole.ASSIGNEE.getDisplayName(), FokoTypes.TaskRole.getValueForDisplayName(FokoTypes.TaskRole.ASSIGNEE.toString()));
		// A value that matches no role gives "" rather than null.
		assertEquals("", FokoTypes.TaskRole.getValueForDisplayName("OTHER"));
	}

	@Test
	public void taskTabsFollowTheTabOrder() {
		FokoTypes.TaskTabType[] tabs = FokoTypes.TaskTabType.values();
		// values() follows declaration order, so these checks tie the declaration order to the
		// five task tabs from Calendar to Archived.
		assertEquals(5, tabs.length);
		assertSame(FokoTypes.TaskTabType.CALENDAR, tabs[0]);
		assertSame(FokoTypes.TaskTabType.ASSIGNED, tabs[1]);
		assertSame(FokoTypes.TaskTabType.REVIEWING, tabs[2]);
		assertSame(FokoTypes.TaskTabType.SCHEDULED, tabs[3]);
		assertSame(FokoTypes.TaskTabType.ARCHIVED, tabs[4]);
	}

	@Test
	public void searchNoneFiltersAreEmptySoTheQueryLeavesThemOut() {
		// The NONE filters turn into "" so a query built from them leaves the filter out; DM is
		// the one shown with a value, "dm".
		assertEquals("", FokoTypes.SearchType.NONE.toString());
		assertEquals("", FokoTypes.MediaType.NONE.toString());
		assertEquals("", FokoTypes.SearchChannelType.NONE.toString());
		assertEquals("dm", FokoTypes.SearchChannelType.DM.toString());
	}
}
