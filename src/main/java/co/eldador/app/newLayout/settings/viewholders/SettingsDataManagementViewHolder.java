/*
 * Offers one action, resetting the local cache: a click on the reset view deletes the app cache
 * through FokoApplication and confirms with a short toast.
 */
package co.eldador.app.newLayout.settings.viewholders;

import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import co.eldador.app.FokoApplication;
import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.ToastUtil;

/**
 * Viewholder class for managing local app data like the cache.
 */

public class SettingsDataManagementViewHolder extends RecyclerViewViewHolder {

    public SettingsDataManagementViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);
    }

    @OnClick(R.id.settings_reset_local_cache)
    public void onClickResetLocalCache() {
        // Delete all the app cache.
        FokoApplication.deleteCache(itemView.getContext());
        // The toast comes after deleteCache in the same call, so it appears once that call
        // returns. Its message text is resolved from the item view's context.
        ToastUtil.showToast(itemView.getContext().getString(R.string.settings_reset_local_cache_message),
                Toast.LENGTH_SHORT);
    }
}
