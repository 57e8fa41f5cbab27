/*
 * Shows a full-width "more" menu dialog whose entries launch screens through Invoker command
 * objects or post a logout event on the default EventBus. onCreate inflates the layout, binds the
 * views, and hides entries according to the current community's feature flags. Every click handler
 * dismisses the dialog before acting. The dismiss listener set in onCreate posts
 * MoreViewDialogDismissedEvent, so handlers that clear it first leave without announcing the
 * dismissal, while the directory, profile and search handlers keep it and the event is still
 * posted.
 */
package co.eldador.app.newLayout.moreView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchDocsViewCommand;
import co.eldador.app.commands.navigation.LaunchHelpFragmentCommand;
import co.eldador.app.commands.navigation.LaunchLegalFragmentCommand;
import co.eldador.app.commands.navigation.LaunchMemberFragmentCommand;
import co.eldador.app.commands.navigation.LaunchProfileViewCommand;
import co.eldador.app.commands.navigation.LaunchSearchViewCommand;
import co.eldador.app.commands.navigation.LaunchServicesTaskCommand;
import co.eldador.app.commands.navigation.LaunchSettingsFragmentCommand;
import co.eldador.app.events.LogoutButtonClickedEvent;
import co.eldador.app.fokoud.models.FeatureFlags;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.newLayout.moreView.events.MoreViewDialogDismissedEvent;
import co.eldador.app.ui.activities.FokoActionBarActivity;

import de.greenrobot.event.EventBus;

public class MoreViewDialog extends Dialog {

    private final Context mContext;
    /**
     * Index of the tab selected when the dialog was opened; passed to the settings, directory,
     * profile and search commands.
     */
    private final int mLastSelectedTabIndex;

    @BindView(R.id.more_view_docs)
    TextView mMoreViewDocs;

    @BindView(R.id.more_view_services_tasks)
    TextView mMoreViewServicesTasks;

    @BindView(R.id.more_view_search)
    TextView mMoreViewSearch;

    @BindView(R.id.more_view_settings)
    TextView mMoreViewSettings;

    /**
     * The context is later cast to FragmentActivity or FokoActionBarActivity depending on the
     * entry clicked, so it must be an activity of the matching type or those clicks throw
     * ClassCastException.
     */
    public MoreViewDialog(Context context, int lastSelectedTabIndex) {
        super(context);
        this.mContext = context;
        this.mLastSelectedTabIndex = lastSelectedTabIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.more_view_dialog);

        // Binding has to follow setContentView, since the bound views come from the inflated
        // layout; the fields are null until this call.
        ButterKnife.bind(this);
        //notify listeners when the dialog is dismissed
        setOnDismissListener(dialogInterface -> EventBus.getDefault().post(new MoreViewDialogDismissedEvent()));
        // Applied after the content view so the window spans the screen width and only grows to
        // the menu's height.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        FeatureFlags featureFlags = FokoSession.getInstance().getCurrentCommunity().getFeatureFlags();

        // Combined effect of the three checks: docs stays visible only when docs are enabled and
        // tasks are not disabled, and search is hidden only when tasks are disabled and docs are
        // disabled. For example, docs enabled with tasks disabled hides docs but keeps search.
        if(!featureFlags.getDocEnabled()){
            mMoreViewDocs.setVisibility(View.GONE);
        }

        if(featureFlags.getDisableTasks() && featureFlags.getDocEnabled()) {
            mMoreViewDocs.setVisibility(View.GONE);
        }

        if(featureFlags.getDisableTasks() && ! featureFlags.getDocEnabled()) {
            mMoreViewSearch.setVisibility(View.GONE);
        }

        BrandingHelper.setTextViewCompoundDrawableTop(this.getContext(), mMoreViewSettings, R.drawable.ic_more_view_settings, R.color.accent, FokoTypes.BrandingThemeItemType.SETTINGS_ICON);
        mMoreViewServicesTasks.setVisibility(featureFlags.getServicesTaskEnabled() ? View.VISIBLE : View.GONE);

    }

    @OnClick(R.id.more_view_sign_out)
    public void onSignOutButtonClicked() {
        // Cleared before dismiss so the dismissal event is not posted when leaving for logout; the
        // legal, help, settings, docs and tasks handlers keep the same order.
        setOnDismissListener(null);
        dismiss();
        EventBus.getDefault().post(new LogoutButtonClickedEvent());
    }

    @OnClick(R.id.more_view_legal)
    public void onLegalButtonClicked() {
        setOnDismissListener(null);
        dismiss();
        Invoker.storeAndExecute(new LaunchLegalFragmentCommand((FragmentActivity) mContext));
    }

    @OnClick(R.id.help_button)
    public void onHelpButtonClicked() {
        setOnDismissListener(null);
        dismiss();
        Invoker.storeAndExecute(new LaunchHelpFragmentCommand((FragmentActivity) mContext));
    }

    @OnClick(R.id.more_view_settings)
    public void onSettingsButtonClicked() {
        setOnDismissListener(null);
        dismiss();
        Invoker.storeAndExecute(new LaunchSettingsFragmentCommand((FokoActionBarActivity) mContext, mLastSelectedTabIndex));
    }

    @OnClick(R.id.more_view_directory)
    public void onDirectoryButtonClicked() {
        // The dismiss listener is left in place here, so MoreViewDialogDismissedEvent is still
        // posted along with the launch.
        dismiss();
        Invoker.storeAndExecute(new LaunchMemberFragmentCommand(mContext, mLastSelectedTabIndex));
    }

    @OnClick(R.id.more_view_profile)
    public void onProfileButtonClicked() {
        dismiss();
        Invoker.storeAndExecute(new LaunchProfileViewCommand(mContext,
                FokoSession.getInstance().getCurrentUserId(), mLastSelectedTabIndex));
    }


    @OnClick(R.id.more_view_search)
    public void onSearchButtonClicked() {
        dismiss();
        Invoker.storeAndExecute(new LaunchSearchViewCommand((FokoActionBarActivity) mContext, mLastSelectedTabIndex));
    }

    @OnClick(R.id.more_view_docs)
    public void onDocsButtonClicked() {
        setOnDismissListener(null);
        dismiss();
        Invoker.storeAndExecute(new LaunchDocsViewCommand((FokoActionBarActivity) mContext));
    }

    @OnClick(R.id.more_view_services_tasks)
    public void onTaskButtonClicked() {
        setOnDismissListener(null);
        dismiss();
        Invoker.storeAndExecute(new LaunchServicesTaskCommand((FragmentActivity) mContext));

    }

}
