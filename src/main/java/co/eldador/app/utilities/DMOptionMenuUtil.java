package co.eldador.app.utilities;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.AppBarDirectMessageClickCommand;

/**
 * Utility class to help describe the Direct Messaging option menu item.
 */
public class DMOptionMenuUtil {
    /**
     * Only the most recently prepared badge view is tracked; each prepareDMMenu call replaces it.
     */
    private static TextView mBadgeTextView;

    /**
     * Creates the direct message option menu item based on the provided menu and menu inflater.
     *
     * @param menu          The menu to be updated with the newly created menu item.
     * @param menuInflater  The menu inflater to inflate the menu with.
     */
    public static void createDMMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing first means repeated calls don't stack duplicate items.
        if (menu != null && menuInflater != null) {
            menu.clear();
            menuInflater.inflate(R.menu.activity_menu, menu);
        }
    }

    /**
     * Prepares the direct message option menu item based on the provided menu and activity.
     * @param menu      The menu to get the direct message option menu item from.
     * @param activity  The activity to use to preform any custom actions applied to the direct
     *                  message option menu item.
     */
    public static void prepareDMMenu(Menu menu, FragmentActivity activity) {
        if (menu != null && activity != null) {
            MenuItem menuItem = menu.findItem(R.id.action_dm);
            if (menuItem != null) {
                // The action view must be a RelativeLayout. A custom action view does not route
                // clicks to onOptionsItemSelected, so the click is wired here.
                RelativeLayout actionView = (RelativeLayout) menuItem.getActionView();
                actionView.setOnClickListener(view -> onDMOptionsItemSelected(menuItem, activity));
                mBadgeTextView = actionView.findViewById(R.id.textView_menu_badge);
                // Brings the badge up to date as soon as the view is bound.
                updateMenuIcon();
            }
        }
    }

    /**
     * Performs any actions associated with the direct message menu item.
     *
     * @param item      The direct message menu item that was clicked.
     * @param activity  The activity to use to perform any custom actions based on the provided
     *                  direct message menu item.
     */
    public static void onDMOptionsItemSelected(MenuItem item, FragmentActivity activity) {
        if (item != null && activity != null) {
            int id = item.getItemId();
            // Clicks on any other menu item are ignored.
            if (id == R.id.action_dm) {
                Invoker.storeAndExecute(
                        new AppBarDirectMessageClickCommand(
                                activity
                        )
                );
            }
        }
    }

    /**
     * Updates the direct message menu item to display the appropriate badging icon based on the
     * current direct message conversations availability.
     */
    public static void updateMenuIcon() {
        // Does nothing until prepareDMMenu has bound a badge view.
        if (mBadgeTextView != null) {
            if (FokoSession.getInstance().getBadgeData().getDmsHasNewActivity()) {
                mBadgeTextView.setVisibility(View.VISIBLE);
                mBadgeTextView.setText(FokoSession.getInstance().getBadgeData().getDmsActivityCount());
            } else {
                // INVISIBLE keeps the badge's layout space, so the icon does not shift.
                mBadgeTextView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
