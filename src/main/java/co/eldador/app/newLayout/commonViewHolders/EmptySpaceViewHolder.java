/*
 * Sizes a blank spacer row in a list. updateViewWithData reads the item's data as an
 * EmptySpaceViewModelProtocol and writes the height it returns into the layout params of the bound
 * ConstraintLayout.
 */
package co.eldador.app.newLayout.commonViewHolders;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class EmptySpaceViewHolder extends RecyclerViewViewHolder {

    /**
     * Not private, so the companion binding class can assign it directly.
     */
    @BindView(R.id.list_empty_space) ConstraintLayout mEmptySpace;

    public EmptySpaceViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(final RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);

        // The cast throws ClassCastException if the item's data does not implement the protocol.
        EmptySpaceViewModelProtocol emptySpaceViewModel = (EmptySpaceViewModelProtocol) recyclerViewItem.getData();

        ViewGroup.MarginLayoutParams emptyPlaceLayout = (ViewGroup.MarginLayoutParams) mEmptySpace.getLayoutParams();
        emptyPlaceLayout.height = emptySpaceViewModel.getEmptySpaceHeight(itemView.getContext());
        // Writing the params back makes the view lay itself out again with the new height;
        // changing the field alone does not request that.
        mEmptySpace.setLayoutParams(emptyPlaceLayout);
    }

}
