/*
 * Settings screen fragment that owns the toolbar, the settings list and the reactions to EventBus
 * events about settings. The controller and adapter are built in onCreate; every onResume reloads
 * communities with a spinner, and the controller's CommunityUpdatedEvent hides the spinner and
 * redraws the list. A SettingsUpdatedEvent uploads the toggles off the main thread, and an upload
 * failure toasts and rebuilds the rows without a network call. A language selection goes through
 * the controller, and its LanguagePreferenceChangedEvent or NetworkErrorEvent ends the loading
 * indicator. The onEventMainThread methods follow the greenrobot EventBus naming convention for
 * main-thread delivery.
 */
package co.eldador.app.newLayout.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.events.SettingSaveExceptionEvent;
import co.eldador.app.events.locale.LanguagePreferenceChangeEvent;
import co.eldador.app.events.locale.LanguagePreferenceChangedEvent;
import co.eldador.app.events.locale.SettingsLocaleSpinnerTouchEvent;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.network.authenticate.response.ServicesErrorResponse;
import co.eldador.app.newLayout.events.NetworkErrorEvent;
import co.eldador.app.newLayout.fkKit.FKFragment;
import co.eldador.app.newLayout.settings.events.CommunityUpdatedEvent;
import co.eldador.app.newLayout.settings.events.SettingsUpdatedEvent;
import co.eldador.app.tasks.UploadUserSettingsTask;
import co.eldador.app.ui.viewcomponents.LoadingSpinnerHandler;
import co.eldador.app.utilities.ToastUtil;
import co.eldador.app.utilities.i18nUtil;

import de.greenrobot.event.util.AsyncExecutor;

import retrofit.RetrofitError;

public class SettingsFragment extends FKFragment {

    @BindView(R.id.activity_toolbar) Toolbar mActionBar;
    @BindView(R.id.actionbar_title) TextView mActionbarTitle;
    @BindView(R.id.settings_recyclerview) RecyclerView mSettingsRecyclerView;

    private Context mContext;
    private SettingsAdapter mAdapter;
    private SettingsModelController mModelController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the fragment's onPrepareOptionsMenu and onOptionsItemSelected would
        // not be called.
        setHasOptionsMenu(true);
        mContext = getContext();
        // The controller's constructor already builds the item data set, so the adapter created
        // next starts with populated rows. Both live for the whole fragment and survive view
        // recreation.
        mModelController = new SettingsModelController(this.getActivity());
        mAdapter = new SettingsAdapter(mModelController.mItemDataSet);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binding has to happen before init(), which uses mActionBar and mActionbarTitle.
        ButterKnife.bind(this, view);
        init();
        mSettingsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSettingsRecyclerView.setAdapter(mAdapter);
        return view;
    }

    private void init() {
        // The cast assumes the host activity is an AppCompatActivity; any other host throws
        // ClassCastException here.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(mActionBar);
            ActionBar ab = activity.getSupportActionBar();
            if (ab != null) {
                // setDisplayOptions(int) replaces all the flags, so only the custom view shows.
                // The next call then adds home-as-up on top of it.
                ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                ab.setCustomView(R.layout.custom_action_bar);
                ab.setDisplayHomeAsUpEnabled(true);
                BrandingHelper.setActionBarHomeIcon(mContext, ab, R.drawable.ic_nav_close, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
            }
            mActionbarTitle.setText(getString(R.string.settings));
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The search item comes from a menu the host inflates. It is hidden only when it is
        // present.
        MenuItem search = menu.findItem(R.id.action_search);

        if (search != null) {
            search.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home, shown as a close icon, navigates back to the main fragment and forwards
        // LastSelectedTabIndex. getInt returns 0 when the key is absent, and with no arguments the
        // bundle stays empty.
        if (id == android.R.id.home) {
            Bundle args = new Bundle();

            if (getArguments() != null) {
                args.putInt("LastSelectedTabIndex", getArguments().getInt("LastSelectedTabIndex"));
            }

            NavController navController = NavHostFragment.findNavController(getActivity().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
            navController.navigate(R.id.mainFragment, args);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen forces a network sync of communities behind a spinner.
        loadSettings(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the shared spinner so it does not stay up if the fragment is destroyed while a
        // load is still pending.
        LoadingSpinnerHandler.getInstance().hideLoadingSpinner();
    }

    public void onEventMainThread(CommunityUpdatedEvent event) {
        LoadingSpinnerHandler.getInstance().hideLoadingSpinner();
        // The controller regenerates the rows before posting this event, so only a redraw is
        // needed.
        mAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(SettingsUpdatedEvent event) {
        // AsyncExecutor runs the upload off the main thread. If the task throws, a
        // SettingSaveExceptionEvent is posted instead.
        AsyncExecutor.builder().failureEventType(SettingSaveExceptionEvent.class).build().execute(
                new UploadUserSettingsTask(event.getPushNotification(), event.getEmailNotification(), event.getDailyDigest(), event.getWeeklyNewsLetter()));
    }

    public void onEventMainThread(SettingSaveExceptionEvent event) {
        LoadingSpinnerHandler.getInstance().hideLoadingSpinner();
        ToastUtil.showToast(getString(R.string.error_save_user_settings_fail), Toast.LENGTH_SHORT);
        // Passing false skips both the spinner and the network sync, so the rows are rebuilt from
        // the current session state.
        loadSettings(false);
    }

    public void onEventMainThread(LanguagePreferenceChangeEvent event) {
        showLoadingIndicator();
        String languageCode = i18nUtil.getISOCodeFromDisplayLanguage(mContext, event.getLanguage());
        String userLanguage = FokoSession.getInstance().getSessionLanguage();

        // Acts only when the chosen ISO code differs from the session language in both its raw and
        // language-code forms. In that case it returns with the indicator still showing, and the
        // controller's LanguagePreferenceChangedEvent or NetworkErrorEvent hides it.
        if (event.getLanguage() != null && !languageCode.equals(userLanguage)) {
            if (!languageCode.equals(i18nUtil.getLanguageCodeFromISOCode(mContext, userLanguage))) {
                mModelController.updateUserLanguagePreferences(event.getLanguage());
                return;
            }
        }
        // The selection matches the current language, so nothing changes and the indicator goes
        // away at once.
        hideLoadingIndicator();
    }

    public void onEventMainThread(LanguagePreferenceChangedEvent event) {
        hideLoadingIndicator();
        // Passes this fragment, its destination id and its arguments to refreshView once the new
        // language is in effect.
        FokoApplication.refreshView(this, R.id.settingsFragment, getArguments());
    }

    public void onEventMainThread(NetworkErrorEvent event) {
        hideLoadingIndicator();
        // Only Retrofit errors recognised as services errors produce a toast. Every other error
        // just hides the indicator.
        if (event.getError() instanceof RetrofitError) {
            RetrofitError error = (RetrofitError) event.getError();
            if (ServicesErrorResponse.isServicesError(error)) {
                ToastUtil.showToast(getString(R.string.error_invalid_request_data, ServicesErrorResponse.getErrorTypeCode(error), ServicesErrorResponse.getErrorResponseStatus(error)), Toast.LENGTH_LONG);
            }
        }
    }

    public void onEventMainThread(SettingsLocaleSpinnerTouchEvent event) {
        // With the default types the language row is index 6, because each type is followed by a
        // divider: Notifications 0, Subscriptions 2, Camera 4, LanguagePreferences 6.
        int position = mModelController.getLanguagePreferencesPosition();
        mSettingsRecyclerView.smoothScrollToPosition(position);
    }

    /**
     * showSpinner also serves as forceSync. True shows the spinner and fetches communities first;
     * false only regenerates locally.
     */
    private void loadSettings(boolean showSpinner) {
        if (showSpinner) {
            LoadingSpinnerHandler.getInstance().showLoadingSpinner(this.getActivity());
        }
        mModelController.loadCommunitySettings(showSpinner);
    }
}
