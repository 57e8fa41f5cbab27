/*
 * Offers a change-password action: a click on its view builds a LaunchChangePasswordCommand for
 * the hosting activity and hands it to Invoker.
 */
package co.eldador.app.newLayout.settings.viewholders;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.OnClick;

import co.eldador.app.R;

import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchChangePasswordCommand;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

/**
 * Viewholder class for managing the user's password.
 */

public class SettingsPasswordManagementViewHolder extends RecyclerViewViewHolder {

    public SettingsPasswordManagementViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);
    }

    @OnClick(R.id.settings_change_password)
    public void onChangePasswordClick() {
        // The item view's context is cast to FragmentActivity, so this holder's layout must be
        // inflated with a FragmentActivity context; any other context fails the cast.
        Invoker.storeAndExecute(new LaunchChangePasswordCommand((FragmentActivity) itemView.getContext()));
    }
}
