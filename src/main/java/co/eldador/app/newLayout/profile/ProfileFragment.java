/*
 * Shows one user's profile as a list and lets the viewer either message that user or, on their own
 * profile, edit it. onCreate builds the model controller and the adapter over the controller's
 * item data set. onCreateView binds the views, sets up the toolbar and starts loading. Load
 * results arrive as bus events that hide the loading indicator and refresh the list. The userId
 * argument decides both which profile loads and whether the menu icon edits or messages.
 */
package co.eldador.app.newLayout.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchDirectMessageViewCommand;
import co.eldador.app.dao.Channel;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.newLayout.fkKit.FKFragment;
import co.eldador.app.newLayout.profile.event.ProfileLoadErrorEvent;
import co.eldador.app.newLayout.profile.event.ProfileLoadedEvent;
import co.eldador.app.newLayout.profile.event.ProfileSavedEvent;
import co.eldador.app.newLayout.profile.profile_edit.ProfileEditFragment;
import co.eldador.app.tasks.NewDirectMessageTask;
import co.eldador.app.utilities.DialogUtil;
import co.eldador.app.utilities.KeyboardUtil;
import co.eldador.app.utilities.ToastUtil;

import de.greenrobot.event.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;

public class ProfileFragment extends FKFragment {


    /**
     * Owns the user, the role places and the item data set the adapter displays; it is created
     * once per fragment instance in onCreate.
     */
    private ProfileModelController mModelController;
    @BindView(R.id.profile_recyclerview)
    RecyclerView mProfileRecyclerView;
    @BindView(R.id.activity_toolbar)
    Toolbar mActivityToolbar;
    @BindView(R.id.menu_icon)
    ImageView mMenuIcon;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.actionbar_title)
    TextView mActionbarTitle;
    private ProfileAdapter mAdapter;

    public ProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ProfileFragment.
     */
    public static ProfileFragment newInstance(String userId) {
        // The id is passed through the arguments bundle, which the framework restores when it
        // recreates the fragment. onCreate and isCurrentUser read it back under the same "userId"
        // key.
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This is executed Before onCreateView. This place to do the initial creation of background threads
     * and initialization which do not require interaction with the user interface
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller and adapter are created whenever this instance has none yet. They share one item data
        // set, so the adapter shows whatever the controller generates.
        if (mModelController == null) {
            // Requires a "userId" argument, so instances must come from newInstance. The
            // controller later casts this context to Activity for its network callbacks, so the
            // fragment must be attached to an activity here.
            mModelController = new ProfileModelController(getArguments().getString("userId"), getContext());
            mAdapter = new ProfileAdapter(mModelController.mItemDataSet);
        }
    }

    /**
     * To initialize the view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_fragment_recycler_view, container, false);
        // The view is inflated without attaching because the fragment manager adds it to the
        // container.
        setHasOptionsMenu(true);
        ButterKnife.bind(this, view);
        // init and setupProfileView use the bound fields, so they must run after bind.
        init();
        setupProfileView();
        return view;
    }

    private void init() {
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        // Toolbar setup is skipped when the fragment has no activity.
        if (appCompatActivity != null) {
            appCompatActivity.setSupportActionBar(mActivityToolbar);
            mActionbarTitle.setText(getString(R.string.settings_profile_title));
            mMenuIcon.setVisibility(View.VISIBLE);
            BrandingHelper.setViewBackground(getContext(), mBack, R.drawable.ic_left_arrow, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
            // Other users get a message icon and the current user gets an edit icon. onClickIcon
            // branches on the same test, so the icon and the action always match.
            if (!isCurrentUser()) {
                BrandingHelper.setViewBackground(getContext(), mMenuIcon, R.drawable.ic_nav_message, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
            } else {
                BrandingHelper.setViewBackground(getContext(), mMenuIcon, R.drawable.ic_edit, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
            }
        }
    }

    private void setupProfileView() {
        mProfileRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mProfileRecyclerView.setAdapter(mAdapter);
        // The indicator stays visible until a ProfileLoadedEvent or ProfileLoadErrorEvent hides
        // it.
        showLoadingIndicator();
        // The load is asynchronous, so the list starts empty and fills when the loaded event
        // arrives.
        mModelController.loadData();
    }

    @OnClick(R.id.menu_icon)
    public void onClickIcon() {
        if (!isCurrentUser()) {
            openDMScreen();
        } else {
            editInfo();
        }
    }

    private boolean isCurrentUser() {
        // Compares the profile's id with the session user's id. A null argument here throws.
        return (getArguments().getString("userId").equals(FokoSession.getInstance().getCurrentUserId()));
    }

    @OnClick(R.id.back)
    public void onClickBack() {
        getActivity().onBackPressed();
    }

    private void openDMScreen() {
        List<String> usersInfo = new ArrayList<>();
        // Uses the controller's user, which is set only after a successful load.
        usersInfo.add(mModelController.getUser().getId());
        usersInfo.add(FokoSession.getInstance().getCurrentUserId());
        String[] userIds = usersInfo.toArray(new String[0]);
        // Looks up an existing direct-message channel in the current community for exactly these
        // two user ids.
        Channel channelToLoad = Channel.getDirectMessageWithUserIds(FokoSession.getInstance().getCurrentCommunityId(), userIds, getActivity().getContentResolver());

        if (channelToLoad == null) {
            // When no channel exists yet, the task runs on the async executor's background thread.
            // Any exception it throws is posted as NewDirectMessageTask.ExceptionEvent instead of
            // being thrown to the caller.
            AsyncExecutor.builder()
                    .failureEventType(NewDirectMessageTask.ExceptionEvent.class)
                    .build()
                    .execute(new NewDirectMessageTask(usersInfo));
        } else {
            finishForDM(channelToLoad);
        }
    }

    public void editInfo() {
        FokoApplication.instance.getTracker().sendEvent("Profile", "Edit profile");
        // The edit fragment is added over this one in main_layout and pushed on the back stack, so
        // Back returns to this profile with its state intact.
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.main_layout, ProfileEditFragment.newInstance(mModelController.getUser().getId()))
                .addToBackStack(ProfileEditFragment.class.getName()).commit();
    }

    private void finishForDM(Channel channelToLoad) {
        Invoker.storeAndExecute(new LaunchDirectMessageViewCommand(getActivity(), channelToLoad.getId(), ""));
    }
    /**
     * EventBus calls methods with this name on the main thread for events posted while this
     * fragment is registered as a subscriber.
     */
    public void onEventMainThread(ProfileLoadedEvent event) {
        hideLoadingIndicator();
        if (mModelController.getUser().isDisabled(getActivity().getContentResolver())) {
            // For a disabled user, blanks the menu icon set in init. The click handler stays
            // bound.
            mMenuIcon.setBackground(null);
        }
        // The controller regenerates the items before posting this event, so this notify shows the
        // new rows.
        mAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(ProfileLoadErrorEvent event) {
        hideLoadingIndicator();
        // Any failure of the first user fetch is reported with the archived-user title and
        // message.
        DialogUtil.showErrorDialog(getActivity(), getString(R.string.error_user_archived_title), getString(R.string.error_user_archived_message), true);

    }

    public void onEventMainThread(ProfileSavedEvent event) {
        KeyboardUtil.hide(getView());
        // loadData returns before the data arrives. The next line redraws the current items, and
        // the reloaded rows appear with the following ProfileLoadedEvent.
        mModelController.loadData();
        mAdapter.notifyDataSetChanged();
        ToastUtil.showToast(getString(R.string.success_profile_edit), Toast.LENGTH_SHORT);
    }
}
