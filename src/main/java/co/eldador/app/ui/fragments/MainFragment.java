/*
 * Runs the app's main screen: a toolbar with a direct-message badge, a tab bar built from
 * MainModelController's tab list, and a content frame whose fragment is swapped when a tab is
 * chosen. On first creation, onViewCreated builds tabs and badges, lets intent extras switch the
 * session's community or channel, then starts syncs. onResume checks that the app version is
 * allowed and then selects a tab. The onEventMainThread callbacks react to dashboard clicks, badge
 * updates, logout and sync results, usually by selecting a tab and calling loadTab, which records
 * the current tab in the model controller. The tab listener is detached while the more-view dialog
 * is open and reattached when it is dismissed.
 */
package co.eldador.app.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.BadgeData;
import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.authenticate.LogoutCommand;
import co.eldador.app.commands.channel.ChannelSelectCommand;
import co.eldador.app.commands.navigation.AppBarDirectMessageClickCommand;
import co.eldador.app.commands.navigation.BroadcastChannelClickCommand;
import co.eldador.app.commands.navigation.LaunchDocsViewCommand;
import co.eldador.app.dao.Channel;
import co.eldador.app.dao.Community;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.events.BadgesUpdatedEvent;
import co.eldador.app.events.DashboardAnnouncementsDidLoadEvent;
import co.eldador.app.events.LogoutButtonClickedEvent;
import co.eldador.app.events.TasksBadgesUpdatedEvent;
import co.eldador.app.events.UserCommunitiesSyncedEvent;
import co.eldador.app.events.channel.ChannelSelectedEvent;
import co.eldador.app.fokoud.models.ErrorResponse;
import co.eldador.app.geofence.GeofenceManager;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.helpers.DimensionUtil;
import co.eldador.app.helpers.SharedPreferencesHelper;
import co.eldador.app.newLayout.MainModelController;
import co.eldador.app.newLayout.TabDetails;
import co.eldador.app.newLayout.dashboard.DashboardFragment;
import co.eldador.app.newLayout.dashboard.event.DashboardUnreadChannelClickEvent;
import co.eldador.app.newLayout.dashboard.event.DashboardViewAllAnnouncementsClickEvent;
import co.eldador.app.newLayout.dashboard.event.DashboardViewAllDocumentsClickEvent;
import co.eldador.app.newLayout.dashboard.event.DashboardViewAllTasksClickEvent;
import co.eldador.app.newLayout.docs.events.FolderContentSyncErrorEvent;
import co.eldador.app.newLayout.events.OnForegroundEvent;
import co.eldador.app.newLayout.fkKit.FKFragment;
import co.eldador.app.newLayout.moreView.MoreViewDialog;
import co.eldador.app.newLayout.moreView.events.MoreViewDialogDismissedEvent;
import co.eldador.app.newLayout.settings.SettingsFragment;
import co.eldador.app.newLayout.tasks.fokoudTask.TaskFragment;
import co.eldador.app.search.events.SearchIconClickEvent;
import co.eldador.app.ui.TabBarLayout;
import co.eldador.app.ui.activities.FeedActivity;
import co.eldador.app.ui.activities.FokoActionBarActivity;
import co.eldador.app.utilities.AppUtils;
import co.eldador.app.utilities.DialogUtil;

import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class MainFragment extends FKFragment {

    @BindView(R.id.actionbar_title)
    TextView mActionbarTitle;
    @BindView(R.id.tabLayout)
    TabBarLayout mTabLayout;
    @BindView(R.id.content_fragment)
    FrameLayout mContentFragment;

    /**
     * Fraction of the display height used as the tab bar height on tablets; for example, a 2000 px
     * display gives (int)(2000 * 0.054) = 108 px.
     */
    public static final double TAB_LAYOUT_HEIGHT_FOR_TABLET = .054;
    /**
     * Vertical offset, in pixels, of the more-view dialog's window from the bottom edge, since its
     * gravity is BOTTOM.
     */
    public static final int MORE_VIEW_DIALOG_BOTTOM_MARGIN = 200;

    /**
     * Looked up again each time the options menu is prepared; it stays null until
     * onPrepareOptionsMenu has run.
     */
    private TextView mBadgeTextView;
    /**
     * Captured in onCreate so that setupView, which runs during onCreateView, can use it.
     */
    private Context mContext;
    /**
     * Created anew by init on every onViewCreated; it owns the tab list and the current tab.
     * showDocs creates one if it is still null.
     */
    private MainModelController mModelController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the framework would not call onCreateOptionsMenu or onPrepareOptionsMenu
        // for this fragment.
        setHasOptionsMenu(true);
        mContext = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // The fields must be bound before setupView resizes mTabLayout.
        ButterKnife.bind(this, view);

        setupView();

        // The toolbar becomes the activity's action bar, so the menu inflated by this fragment
        // appears in it.
        Toolbar toolbar = view.findViewById(R.id.activity_toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs before the community check, so the tabs exist even when the error dialog is
        // shown.
        init();
        // With no current community, the only way forward is the dialog's OK button, which logs
        // out; the tab listener is not attached in this case.
        if (FokoSession.getInstance().getCurrentCommunity() == null) {
            showErrorDialog();
        } else {
            // savedInstanceState is null only on first creation, so intent extras are applied and
            // syncs started once, not again after recreation.
            if (savedInstanceState == null) {
                // An id from the launching intent replaces the session's community only if that
                // community exists in the content resolver; unknown ids are ignored.
                if (getActivity().getIntent().hasExtra("communityId")) {
                    String communityId = getActivity().getIntent().getStringExtra("communityId");
                    Community community = Community.getCommunityWithId(communityId, getActivity().getContentResolver());
                    if (community != null) {
                        FokoSession.getInstance().setCurrentCommunityId(communityId);
                    }
                }

                if (getActivity().getIntent().hasExtra("channelId")) {
                    String channelId = getActivity().getIntent().getStringExtra("channelId");
                    Channel channel = Channel.getChannelWithId(channelId, getActivity().getContentResolver());
                    if (channel != null) {
                        FokoSession.getInstance().setCurrentChannelId(channelId);
                    }
                }

                // The syncs run after the session ids are set, so they use the chosen community
                // and channel.
                mModelController.syncChannel();
                BadgeData.requestBadgeData(true, true, true);
                FokoSession.getInstance().getUserListData().requestUserLists();
                GeofenceManager.getInstance().start();
            }
            // The listener is attached after createTabMenu has added the tabs unselected, so the
            // first fragment load comes from selectSavedStateTab in onResume.
            mTabLayout.addOnTabSelectedListener(mTabSelectedListener);
        }
    }

    private void setupView() {
        if (AppUtils.isTablet(mContext)) {
            // Only on tablets; on phones the height from the layout file applies.
            mTabLayout.getLayoutParams().height = (int) (DimensionUtil.getDisplayHeight(mContext) * TAB_LAYOUT_HEIGHT_FOR_TABLET);
        }
    }

    private void init() {
        mModelController = new MainModelController();
        // The tab model must exist before createTabMenu iterates over getTabList.
        mModelController.createTabModel(getActivity());
        createTabMenu();
        // This runs after the tabs exist, so the channel tab index it looks up points at a real
        // tab.
        updateNavigationBadge();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps action_dm from appearing twice when the activity or an earlier pass
        // has already inflated items.
        menu.clear();
        inflater.inflate(R.menu.activity_menu, menu);
        // The DM icon is tinted according to the branding theme for navigation bar items.
        BrandingHelper.setMenuItemIcon(mContext, menu.findItem(R.id.action_dm), R.drawable.ic_actionbar_dm, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_dm);
        if(item != null) {
            RelativeLayout badgeLayout = (RelativeLayout) item.getActionView();
            // The custom action view takes the clicks, so it forwards them to
            // onOptionsItemSelected to share the same path as a plain item tap.
            badgeLayout.setOnClickListener(view -> onOptionsItemSelected(item));
            mBadgeTextView = badgeLayout.findViewById(R.id.textView_menu_badge);
            // The badge is refreshed each time the menu is prepared; BadgesUpdatedEvent
            // invalidates the menu to trigger this.
            updateMenuIcon();
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.action_dm:
                Invoker.storeAndExecute(new AppBarDirectMessageClickCommand(getActivity()));
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void updateMenuIcon() {
        // The badge shows only while the session reports new DM activity; INVISIBLE keeps the
        // badge's layout space.
        if (FokoSession.getInstance().getBadgeData().getDmsHasNewActivity()) {
            mBadgeTextView.setVisibility(View.VISIBLE);
            mBadgeTextView.setText(FokoSession.getInstance().getBadgeData().getDmsActivityCount());
        } else {
            mBadgeTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the version is not allowed, only the upgrade dialog appears: no tab is selected and
        // geofencing is not restarted.
        if (!currentVersionAllowed()) {
            showForcedUpgrade();
        } else {
            // The password-expired dialog does not stop the rest of the resume flow.
            if (FokoSession.getInstance().isPasswordExpired()) {
                DialogUtil.showErrorDialog(getActivity(),
                        getString(R.string.error_password_expired_title),
                        getString(R.string.error_password_expired_message),
                        FokoTypes.AuthenticationValidationErrorType.PASSWORD_EXPIRED);
            }
            selectSavedStateTab();
            // Geofencing is started on every resume, in addition to the start in onViewCreated on
            // first creation.
            GeofenceManager.getInstance().start();
        }
    }

    /**
     * The default is the index of the controller's current tab, or 0 when there is none. The
     * LastSelectedTabIndex argument is used only when that index is negative. For example, a
     * current tab missing from the list plus an argument of 2 selects tab 2, while a current tab
     * at position 3 selects tab 3. Bundle.getInt returns 0 for a missing key.
     */
    private void selectSavedStateTab() {
        int selectedTabIndex = 0;
        if (mModelController.getCurrentTab() != null) {
            selectedTabIndex = mModelController.getTabList()
                    .indexOf(mModelController.getCurrentTab());
        }
        if (selectedTabIndex < 0 && getArguments() != null && getArguments()
                .getInt("LastSelectedTabIndex") > -1) {
            mTabLayout.selectTab(mTabLayout.getTabAt(getArguments()
                    .getInt("LastSelectedTabIndex")));
        } else {
            // Selecting a tab fires the listener, which loads the tab. If the tab is already
            // selected, TabLayout reports a reselection, which the listener ignores.
            mTabLayout.selectTab(mTabLayout.getTabAt(selectedTabIndex));
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A null tab is ignored. The search tab is recognised by comparing its name with the search
     * string, and only its title is hidden; the title text is set either way.
     */
    private void loadTab(TabDetails tab) {
        if (tab != null) {
            if (tab.mTabName.equals(mContext.getResources().getString(R.string.search))) {
                mActionbarTitle.setVisibility(View.GONE);
            } else {
                mActionbarTitle.setVisibility(View.VISIBLE);
            }
            mActionbarTitle.setText(tab.mTabName);
            mModelController.setCurrentTab(tab);
            // The tab's own fragment instance replaces the content frame each time, without a back
            // stack entry.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_fragment, tab.mFragment).commit();
        }
    }

    private boolean currentVersionAllowed(){
        SharedPreferencesHelper helper = new SharedPreferencesHelper(getActivity());
        return helper.currentVersionAllowed();
    }

    /**
     * The dialog title doubles as its fragment tag, so a dialog already showing is not stacked
     * again on each resume. The dialog cannot be cancelled.
     */
    private void showForcedUpgrade() {
        UpgradeDialogFragment fragment = new UpgradeDialogFragment();
        String title = getResources().getString(R.string.upgrade_app_title);
        if (getActivity().getFragmentManager().findFragmentByTag(title) != null) {
            return;
        }
        fragment.setCancelable(false);
        fragment.show(getActivity().getFragmentManager(), title);
    }

    /**
     * Tabs are added in list order, so a tab's position equals its index in the model's list. Each
     * is added unselected and starts with all badge fields null.
     */
    private void createTabMenu() {
        for (TabDetails tab : mModelController.getTabList()) {
            TabLayout.Tab newTab = mTabLayout.newTab();
            newTab.setText(tab.mTabName).setIcon(tab.mTabIcon);
            mTabLayout.addTab(newTab, false);
            mTabLayout.setBadgeText(mModelController.getIndexOfTab(tab.mTabOption),
                    null,null,
                    null,null);
        }
    }

    /**
     * Choosing the settings tab opens the more-view dialog instead of loading its fragment;
     * unselect and reselect events do nothing.
     */
    private final TabLayout.OnTabSelectedListener mTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            if (mModelController.getTab(position).mFragment instanceof SettingsFragment) {
                showMoreViewDialog();
            } else {
                TabDetails currentTab = mModelController.getTab(position);
                loadTab(currentTab);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Returning to the foreground refreshes all three badge categories.
     */
    public void onEventMainThread(OnForegroundEvent event) {
        BadgeData.requestBadgeData(true, true, true);
    }

    /**
     * Opens the channel's feed; the flags reuse a FeedActivity already at the top and clear any
     * activities above it.
     */
    public void onEventMainThread(ChannelSelectedEvent event) {
        Channel channel = event.getChannel();
        Intent intent = new Intent(getActivity(), FeedActivity.class);
        intent.putExtra("ChannelName", channel.getName());
        intent.putExtra("channelId", channel.getId());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void onEventMainThread(BadgesUpdatedEvent event) {
        // Invalidating the menu reruns onPrepareOptionsMenu, which refreshes the DM badge; the
        // channel tab badge is refreshed separately.
        getActivity().invalidateOptionsMenu();
        updateNavigationBadge();
    }

    /**
     * Shows the announcement channel's feed in the content frame without changing the selected or
     * current tab; a null channel leaves the screen as it is.
     */
    public void onEventMainThread(DashboardAnnouncementsDidLoadEvent event) {
        co.eldador.app.fokoud.models.Channel channel = event.getAnnouncements().getAnnouncementChannel();
        if (channel == null) {
            return;
        }

        ChannelFeedFragment channelFeedFragment = ChannelFeedFragment.newInstance(channel.getId(), true, true);
        mActionbarTitle.setText(channel.getName());
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, channelFeedFragment).commit();
    }

    /**
     * The channel tab shows a badge when there is priority activity, new activity or unread
     * broadcasts. A count of "0" becomes an empty string, so a badge shows with no number;
     * otherwise the null count clears the badge. For example, "5" shows 5, and "0" with one unread
     * broadcast shows an empty badge.
     */
    private void updateNavigationBadge() {
        BadgeData badgeData = FokoSession.getInstance().getBadgeData();
        String count = null;
        int index = mModelController.getIndexOfTab(MainModelController.MainTabOptions.CHANNELS_TAB);
        if (badgeData.getChannelHasPriorityActivity() || badgeData.getChannelsHasNewActivity() || badgeData.getUnreadBroadcastCount() > 0) {
            count = badgeData.getChannelActivityCount().equals("0") ? "" : badgeData.getChannelActivityCount();
            mTabLayout.setBadgeText(index,null,null, FokoTypes.BadgeType.CHANNEL,count);
        } else {
            mTabLayout.setBadgeText(index,null,null, FokoTypes.BadgeType.CHANNEL, count);
        }
    }

    /**
     * The dialog cannot be cancelled, so its OK button, which logs out, is the only way to close
     * it.
     */
    private void showErrorDialog() {
        new AlertDialog.Builder(mContext).setMessage(getResources().getString(R.string.error_generic))
                .setTitle(getResources().getString(R.string.error_dialog_title))
                .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Invoker.storeAndExecute(new LogoutCommand());
                    }
                }).setCancelable(false).show();
    }

    /**
     * The TaskFragment is told which task type to show before the tab is loaded. The explicit
     * loadTab also covers the case where the tasks tab is already selected, since the listener
     * ignores a reselection.
     */
    public void onEventMainThread(DashboardViewAllTasksClickEvent event) {
        int taskTabIndex = mModelController.getIndexOfTab(MainModelController.MainTabOptions.TASK_TAB);
        final TabDetails taskTab = mModelController.getTab(taskTabIndex);

        Fragment fragment = taskTab.mFragment;
        if (fragment != null && fragment instanceof TaskFragment) {
            ((TaskFragment) fragment).setTabSelected(event.getTaskType());
        }
        mTabLayout.selectTab(mTabLayout.getTabAt(taskTabIndex));
        loadTab(taskTab);
    }

    /**
     * The channels tab is loaded first, and then either the given channel is opened or, when no
     * channel is set, the unread broadcast is opened by its id.
     */
    public void onEventMainThread(DashboardViewAllAnnouncementsClickEvent event) {
        int main_channels_index = mModelController.getIndexOfTab(MainModelController.MainTabOptions.CHANNELS_TAB);
        TabDetails channelTab = mModelController.getTab(main_channels_index);
        mTabLayout.selectTab(mTabLayout.getTabAt(main_channels_index));

        loadTab(channelTab);

        if (event.getChannel() != null) {
            Invoker.storeAndExecute(new ChannelSelectCommand(getActivity(), FokoudModelConverter.toDAOChannel(event.getChannel())));
        } else {
            Invoker.storeAndExecute(new BroadcastChannelClickCommand(getActivity(), event.getUnreadBroadcastId()));
        }
    }

    public void onEventMainThread(DashboardViewAllDocumentsClickEvent event) {
        showDocs();
    }

    /**
     * The back stack is popped straight away so the failed folder view is gone before docs are
     * shown again.
     */
    public void onEventMainThread(FolderContentSyncErrorEvent event) {
        getActivity().getSupportFragmentManager().popBackStackImmediate();
        showDocs();
        if (event.getError() != null && event.getError() instanceof RetrofitError) {
            ErrorResponse errorResponse = ErrorResponse.buildFromError((RetrofitError) event.getError());
            // The dialog appears only for a Retrofit error that parses to status 403; other errors
            // just return to the docs view.
            if (errorResponse != null && errorResponse.getError() != null && errorResponse.getError().getStatusCode() == 403) {
                DialogUtil.showErrorDialog(getActivity(), getResources().getString(R.string.error_folder_content_title), getString(R.string.error_folder_content_message), false);
            }
        }
    }

    public void onEventMainThread(DashboardUnreadChannelClickEvent event) {
        int mainTabsChannels = mModelController.getIndexOfTab(MainModelController.MainTabOptions.CHANNELS_TAB);
        TabDetails channelTab = mModelController.getTab(mainTabsChannels);
        mTabLayout.selectTab(mTabLayout.getTabAt(mainTabsChannels));
        loadTab(channelTab);
    }

    /**
     * After logout the current tab is reset to the first tab; if the list is empty, the existing
     * current tab is kept.
     */
    public void onEventMainThread(LogoutButtonClickedEvent event) {
        showLoadingIndicator();
        Invoker.storeAndExecute(new LogoutCommand());
        mModelController.setCurrentTab(mModelController.getTabList().size() > 0 ? mModelController.getTabList().get(0) : mModelController.getCurrentTab());
    }

    /**
     * Reattaches the listener that showMoreViewDialog removed, then selects the recorded current
     * tab so the bar highlights it instead of the settings tab; this selection goes through the
     * listener and loads that tab again.
     */
    public void onEventMainThread(MoreViewDialogDismissedEvent event) {
        mTabLayout.addOnTabSelectedListener(mTabSelectedListener);
        TabDetails currentTab = mModelController.getCurrentTab();
        int selectedTabIndex = mModelController.getIndexOfTab(currentTab.mTabOption);
        mTabLayout.selectTab(mTabLayout.getTabAt(selectedTabIndex));
    }

    /**
     * The update applies only when a tasks tab exists, that is, when its index is at least 0; it
     * sets both the left and right badges.
     */
    public void onEventMainThread(TasksBadgesUpdatedEvent event) {
        int taskTabIndex = mModelController.getIndexOfTab(MainModelController.MainTabOptions.TASK_TAB);
        if (taskTabIndex >= 0) {
            mTabLayout.setBadgeText(taskTabIndex,
                    event.getLeftBadgeType(),event.getLeftBadgeText(),
                    event.getRightBadgeType(),event.getRightBadgeText());
        }
    }

    /**
     * Listeners are cleared first so that tab changes made while the dialog is open load nothing.
     * The dialog receives the current tab's index, and its window is placed at the bottom centre.
     * It is shown only when it has a window.
     */
    private void showMoreViewDialog() {
        mTabLayout.clearOnTabSelectedListeners();
        MoreViewDialog moreViewDialog = new MoreViewDialog(mContext, mModelController.getTabList().indexOf(mModelController.getCurrentTab()));
        Window window = moreViewDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.more_view_dialog_rounded_background, null));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            layoutParams.y = MORE_VIEW_DIALOG_BOTTOM_MARGIN;
            moreViewDialog.show();
        }
    }

    /**
     * Acts only when this fragment is the nav host's foreground fragment. The home tab's fragment
     * is swapped for a dashboard or home fragment according to the community's flag, and then the
     * current tab is reloaded.
     */
    public void onEventMainThread(UserCommunitiesSyncedEvent event) {
        Fragment foregroundFragment = getForegroundFragment();
        if (foregroundFragment != null
                && foregroundFragment instanceof MainFragment) {
            // Rebuild the home tab's fragment according to the community's dashboard flag
            int indexOfHomeTab = mModelController.getIndexOfTab(MainModelController
                    .MainTabOptions.HOME_TAB);
            TabDetails homeTab = mModelController.getTab(indexOfHomeTab);
            if (FokoSession.getInstance().getCurrentCommunity()
                    .getFeatureFlags().getDashboardEnabled()) {
                homeTab.mFragment = DashboardFragment.newInstance();
            } else {
                homeTab.mFragment = HomeFragment.newInstance();
            }
            loadTab(mModelController.getCurrentTab());
        }
    }

    /**
     * Returns the first child fragment of the nav host, or null when the activity has no nav host
     * fragment.
     */
    private Fragment getForegroundFragment() {
        Fragment navHostFragment = getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        if (navHostFragment == null) {
            return null;
        }
        return navHostFragment.getChildFragmentManager().getFragments().get(0);
    }

    /**
     * Does nothing unless the community has docs enabled. It uses the docs tab when the model has
     * one; otherwise it launches a separate docs view, and for that mContext must be a
     * FokoActionBarActivity.
     */
    private void showDocs() {
        if (FokoSession.getInstance().getCurrentCommunity().getFeatureFlags().getDocEnabled()) {
            if (mModelController == null) {
                mModelController = new MainModelController();
            }
            int indexOfDocTab = mModelController.getIndexOfTab(MainModelController.MainTabOptions.DOCS_TAB);
            if (indexOfDocTab > -1) {
                final TabDetails docsTab = mModelController.getTab(indexOfDocTab);
                mTabLayout.selectTab(mTabLayout.getTabAt(indexOfDocTab));
                loadTab(docsTab);
            } else {
                Invoker.storeAndExecute(new LaunchDocsViewCommand((FokoActionBarActivity) mContext));
            }
        }
    }

    /**
     * The title is hidden while the search view is expanded and shown again when it collapses to
     * an icon.
     */
    public void onEventMainThread(SearchIconClickEvent event) {
        mActionbarTitle.setVisibility(event.isIconified() ? View.VISIBLE : View.GONE);
    }
}
