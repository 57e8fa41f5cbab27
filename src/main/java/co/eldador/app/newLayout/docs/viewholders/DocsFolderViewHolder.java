/*
 * Renders one folder row from a DocsFolderViewModelProtocol. The whole row is its own click
 * listener, and a tap posts the bound folder on the default EventBus.
 */
package co.eldador.app.newLayout.docs.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.newLayout.docs.events.DocsFolderViewDidClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import de.greenrobot.event.EventBus;

public class DocsFolderViewHolder extends RecyclerViewViewHolder implements View.OnClickListener {

    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.date)  TextView mDate;

    private DocsFolderViewModelProtocol mViewModel;

    public DocsFolderViewHolder(View view) {
        super(view);

        // The listener lives as long as the holder, and each tap reads whichever view model was
        // bound last, so a recycled row reports its current folder.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new DocsFolderViewDidClickEvent(mViewModel.getFolder()));
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {
        // The cast throws ClassCastException for any other payload type.
        mViewModel = (DocsFolderViewModelProtocol) data.getData();

        mTitle.setText(mViewModel.getName());
        mDate.setText(mViewModel.getPostedDate());
    }
}
