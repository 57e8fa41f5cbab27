/*
 * Base class for task-detail rows. On each data update it resets the row's container: it clears
 * the background, sets margins from dimension resources and hides the red bar. Subclasses only
 * report their row type through getViewType, which decides whether the row keeps a left margin.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.ServicesTaskDetailsDataSet;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public abstract class ServicesTaskDetailsViewHolder extends RecyclerViewViewHolder {

    private static final int NO_MARGIN = 0;

    @BindView(R.id.main_layout) ConstraintLayout mMainLayout;
    @BindView(R.id.post_card_red_bar) View mRedBar;

    public ServicesTaskDetailsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);

        setupContainerLayout();
    }

    /**
     * Called on every update. Returning Images makes that row start with no left margin, while
     * every other type gets the horizontal padding.
     */
    protected abstract ServicesTaskDetailsDataSet.Types getViewType();

    /**
     * All three settings are reapplied on every bind, so a recycled holder never keeps a
     * background, margins or red-bar visibility from an earlier row.
     */
    private void setupContainerLayout() {
        mMainLayout.setBackground(null);

        // The cast assumes the parent gives the container margin-capable layout params, and
        // otherwise throws ClassCastException.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mMainLayout.getLayoutParams();

        if(getViewType() == ServicesTaskDetailsDataSet.Types.Images) {
            marginLayoutParams.leftMargin = NO_MARGIN;
        } else {
            marginLayoutParams.leftMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.services_task_padding_horizontal);
        }

        marginLayoutParams.rightMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.services_task_padding_horizontal);
        marginLayoutParams.topMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.services_task_padding_top);
        // The params object is changed in place, and setting it again requests a new layout so the
        // changed margins take effect.
        mMainLayout.setLayoutParams(marginLayoutParams);
        mRedBar.setVisibility(View.GONE);

    }

}
