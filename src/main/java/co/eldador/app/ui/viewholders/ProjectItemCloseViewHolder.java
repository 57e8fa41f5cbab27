/*
 * Holds a row with no data to show, so binding any item leaves its view unchanged.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;

import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class ProjectItemCloseViewHolder extends RecyclerViewViewHolder {

    public ProjectItemCloseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {
    }

}
