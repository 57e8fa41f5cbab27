/*
 * Binds a RecyclerView row view that closes the direct-message list; the row carries no data and
 * no listeners.
 */
package co.eldador.app.newLayout.dmList.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class DMListFooterViewHolder extends RecyclerViewViewHolder {

    public DMListFooterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
