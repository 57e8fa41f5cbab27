/*
 * Opens the search activity with the last selected tab index, then records a Feed/Search event
 * through the application's tracker.
 */
package co.eldador.app.commands.navigation;

import android.app.Activity;
import android.content.Intent;

import co.eldador.app.FokoApplication;
import co.eldador.app.commands.Command;
import co.eldador.app.search.SearchActivity;

public class LaunchSearchViewCommand implements Command {

    Activity mActivity;
    private final int mLastSelectedTabIndex;

    public LaunchSearchViewCommand(Activity activity, int lastSelectedTabIndex) {
        mActivity = activity;
        this.mLastSelectedTabIndex = lastSelectedTabIndex;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(mActivity, SearchActivity.class);
        intent.putExtra("LastSelectedTabIndex", mLastSelectedTabIndex);
        // The event is sent right after the start request on every execute; it does not wait for
        // the search screen to appear.
        mActivity.startActivity(intent);
        // Track user action
        FokoApplication.instance.getTracker().sendEvent("Feed", "Search");
    }
}
