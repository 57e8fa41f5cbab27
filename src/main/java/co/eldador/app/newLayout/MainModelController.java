/*
 * Builds and holds the ordered bottom-navigation tabs, each pairing a label, icon, option and
 * fragment, chosen from the current community's feature flags in the session. The selected tab
 * lives in a static field shared by every instance and lazily falls back to the first tab, so
 * createTabModel must run before getCurrentTab. getIndexOfTab maps an option back to its position
 * in the list. syncChannel, when the session has no current channel, fetches the community's
 * channels on a background thread, stores them as followed and selects the first one.
 */
package co.eldador.app.newLayout;

import android.content.Context;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.dao.Channel;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.network.user.UserService;
import co.eldador.app.newLayout.channel.channelList.ChannelListItemFragment;
import co.eldador.app.newLayout.dashboard.DashboardFragment;
import co.eldador.app.newLayout.docs.MainDocsFragment;
import co.eldador.app.newLayout.inbox.InboxFragment;
import co.eldador.app.newLayout.settings.SettingsFragment;
import co.eldador.app.newLayout.tasks.fokoudTask.TaskFragment;
import co.eldador.app.search.SearchFragment;
import co.eldador.app.search.SearchModelController;
import co.eldador.app.ui.fragments.HomeFragment;

import de.greenrobot.event.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;

public class MainModelController {

    /**
     * Static, so a selection made through one instance is what every other instance returns; it is
     * only reset to the first tab while it is null.
     */
    private static TabDetails mCurrentTab;
    /**
     * Insertion order is display order; getTab and getIndexOfTab both rely on these positions.
     */
    private final ArrayList<TabDetails> mTabList = new ArrayList<>();

    @SuppressWarnings("unused")
    public enum MainTabOptions {
        HOME_TAB,
        TASK_TAB,
        CHANNELS_TAB,
        DOCS_TAB,
        SEARCH_TAB,
        NOTIFICATIONS_TAB,
        MORE_TAB,
    }

    /**
     * There is no duplicate check, so each call to createTabModel appends a full set of tabs
     * again.
     */
    void addTab(TabDetails tabDetails) {
        mTabList.add(tabDetails);
    }

    /**
     * ArrayList.get throws IndexOutOfBoundsException for an index outside 0 to size minus one.
     */
    public TabDetails getTab(int tabIndex) {
        return mTabList.get(tabIndex);
    }

    public ArrayList<TabDetails> getTabList() {
        return mTabList;
    }

    public TabDetails getCurrentTab() {
        // With an empty list, get(0) throws, so tabs must be built before the first call.
        if (mCurrentTab == null) {
            mCurrentTab = mTabList.get(0);
        }

        return mCurrentTab;
    }

    public void setCurrentTab(TabDetails currentTab) {
        MainModelController.mCurrentTab = currentTab;
    }

    /**
     * The list always gains five tabs as long as the flags do not change during the call. With
     * tasks enabled: Home, Tasks, Channels, Notifications, More. With tasks disabled and docs
     * enabled: Home, Channels, Docs, Notifications, More. With both disabled, Search takes the
     * Docs slot.
     */
    public void createTabModel(Context context) {
        TabDetails tabDetails = new TabDetails();
        tabDetails.mTabName = context.getResources().getString(R.string.title_home);
        tabDetails.mTabIcon = R.drawable.ic_bottom_menu_home;
        tabDetails.mTabOption = MainTabOptions.HOME_TAB;

        // The tab is added before its fragment is set, which works because the list holds this
        // same object.
        addTab(tabDetails);

        // The dashboard flag only swaps the fragment; the Home label, icon and option stay the
        // same.
        if (FokoSession.getInstance().getCurrentCommunity().getFeatureFlags().getDashboardEnabled()) {
            tabDetails.mFragment = DashboardFragment.newInstance();
        } else {
            // HOME TAB
            tabDetails.mFragment = HomeFragment.newInstance();
        }

        // TASK TAB
        if (!FokoSession.getInstance().getCurrentCommunity().getFeatureFlags().getDisableTasks()) {
            tabDetails = new TabDetails();
            tabDetails.mFragment = TaskFragment.newInstance();
            tabDetails.mTabName = context.getResources().getString(R.string.tasks);
            tabDetails.mTabIcon = R.drawable.ic_bottom_menu_task;
            tabDetails.mTabOption = MainTabOptions.TASK_TAB;
            addTab(tabDetails);
        }

        // CHANNEL TAB
        tabDetails = new TabDetails();
        tabDetails.mFragment = ChannelListItemFragment.newInstance();
        tabDetails.mTabName = context.getResources().getString(R.string.channels);
        tabDetails.mTabIcon = R.drawable.ic_bottom_menu_channels;
        tabDetails.mTabOption = MainTabOptions.CHANNELS_TAB;

        addTab(tabDetails);

        // Docs or search tab only when tasks are disabled
        if (FokoSession.getInstance().getCurrentCommunity().getFeatureFlags().getDisableTasks()) {

            // DOC TAB
            if (FokoSession.getInstance().getCurrentCommunity().getFeatureFlags().getDocEnabled()) {
                tabDetails = new TabDetails();
                tabDetails.mFragment = new MainDocsFragment();
                tabDetails.mTabName = context.getResources().getString(R.string.docs);
                tabDetails.mTabIcon = R.drawable.ic_bottom_menu_docs;
                tabDetails.mTabOption = MainTabOptions.DOCS_TAB;
                addTab(tabDetails);
            }

            // SEARCH TAB - if docs are not enabled
            if (!FokoSession.getInstance().getCurrentCommunity().getFeatureFlags().getDocEnabled()) {
                tabDetails = new TabDetails();
                tabDetails.mFragment = SearchFragment.newInstance("", new SearchModelController());
                tabDetails.mTabName = context.getResources().getString(R.string.search);
                tabDetails.mTabIcon = R.drawable.ic_search_black;
                tabDetails.mTabOption = MainTabOptions.SEARCH_TAB;
                addTab(tabDetails);
            }

        }

        // NOTIFICATION TAB
        tabDetails = new TabDetails();
        tabDetails.mFragment = InboxFragment.newInstance();
        tabDetails.mTabName = context.getResources().getString(R.string.notifications);
        tabDetails.mTabIcon = R.drawable.ic_notifications;
        tabDetails.mTabOption = MainTabOptions.NOTIFICATIONS_TAB;

        addTab(tabDetails);

        // MORE (SETTINGS) TAB
        tabDetails = new TabDetails();
        tabDetails.mFragment = new SettingsFragment();
        tabDetails.mTabName = context.getResources().getString(R.string.title_more);
        tabDetails.mTabIcon = R.drawable.ic_selectable_more_icon;
        tabDetails.mTabOption = MainTabOptions.MORE_TAB;

        addTab(tabDetails);
    }

    /**
     * Returns -1 when the option is absent, for example TASK_TAB when tasks are disabled. indexOf
     * uses TabDetails.equals, which compares option and name, so it finds the first tab equal to
     * the match.
     */
    public int getIndexOfTab(MainTabOptions option) {
        for (TabDetails tab : getTabList()) {
            if (tab.mTabOption == option) {
                return mTabList.indexOf(tab);
            }
        }
        return -1;
    }

    public void syncChannel() {
        // Returns early when a channel is already selected, so the network fetch only happens when
        // none is set.
        if (FokoSession.getInstance().getCurrentChannel() != null) {
            return;
        }

        // Any exception thrown inside the block is posted on the event bus as a
        // ChannelLoadExceptionEvent instead of reaching the caller.
        AsyncExecutor asyncExecutor = AsyncExecutor.builder().
                failureEventType(ChannelListItemFragment.ChannelLoadExceptionEvent.class).build();
        asyncExecutor.execute(

                () -> {
                    UserService userService = RestAPIFactory.create(UserService.class);
                    // Fetch the channels of the current community and mark them as followed
                    List<Channel> channels = FokoudModelConverter.toDAOChannels(
                            userService.getChannels(FokoSession.getInstance().getCurrentCommunityId()));
                    // Each channel is marked as followed before it is written with insertOrUpdate.
                    for (int i = 0; i < channels.size(); i++){
                        Channel newChannel = channels.get(i);
                        newChannel.setIsFollowing(true);
                        newChannel.insertOrUpdate(FokoApplication.getCR());
                    }

                    // An empty result leaves the current channel unset, so the next syncChannel
                    // call fetches again.
                    if (channels.size() > 0) {
                        FokoSession.getInstance().setCurrentChannelId(channels.get(0).getId());
                    }
                }
        );
    }

}
