package co.eldador.app;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** The messaging and content jobs, each run from the main screen against the backend replacement. */
public class ChannelJobsTest extends ChannelsTestBase {

	@Test
	public void channelsTabListsTheSeededChannels() throws Exception {
		org.robolectric.shadows.ShadowLog.stream = System.out;
		Activity main = signInToMain("ben", "ben-pass");
		openTab(main, "Channels");
		RecyclerView list = main.findViewById(R.id.recyclerView_channelList);
		waitFor(() -> list.getAdapter().getItemCount() > 3);
		List<String> rows = rowTexts(list);
		System.out.println("ROWS " + rows);
		screenshot(main, new File("target/channels.png"));
		assertTrue(rows.toString(), rows.contains("General") && rows.contains("Announcements") && rows.contains("Broadcasts"));
	}
}
