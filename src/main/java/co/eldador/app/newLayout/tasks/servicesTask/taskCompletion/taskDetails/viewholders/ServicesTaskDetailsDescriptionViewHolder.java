/*
 * Shows the task description in one TextView. updateViewWithData casts the item data to the
 * description protocol, sets the returned Spanned text and enables taps on its links.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class ServicesTaskDetailsDescriptionViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.task_details_description)
    TextView mTaskDescription;

    public ServicesTaskDetailsDescriptionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);
        ServicesTaskDetailsDescriptionViewModelProtocol viewModel = (ServicesTaskDetailsDescriptionViewModelProtocol) item.getData();
        mTaskDescription.setText(viewModel.getTaskDescription());
        // LinkMovementMethod lets link spans in the description respond to taps; without it they
        // are drawn but do nothing when touched.
        mTaskDescription.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
