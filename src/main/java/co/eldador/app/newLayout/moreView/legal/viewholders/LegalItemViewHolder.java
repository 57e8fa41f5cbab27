/*
 * Shows one legal document row in a list. updateViewWithData reads a title and a URL from the
 * row's model, and a tap on the row launches the document screen for that stored URL through the
 * command invoker.
 */
package co.eldador.app.newLayout.moreView.legal.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchLegalDocFragmentCommand;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class LegalItemViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.item_name)
    TextView mItemName;

    /**
     * Set only in updateViewWithData, so a tap before any data is bound passes null to the launch
     * command.
     */
    private String mUrl;

    public LegalItemViewHolder(View itemView) {
        super(itemView);


        // Clears the title so a new holder shows no text until data is bound.
        prepareForReuse();
    }

    @Override
    public void prepareForReuse() {
        super.prepareForReuse();
        mItemName.setText("");
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {
        super.updateViewWithData(data);
        // The row's payload must implement LegalItemViewModelProtocol, or this cast throws
        // ClassCastException.
        LegalItemViewModelProtocol model = (LegalItemViewModelProtocol) data.getData();

        mUrl = model.getUrl(itemView.getContext());
        mItemName.setText(model.getTitle());

    }

    @OnClick(R.id.main_layout)
    public void onItemClicked() {
        // The context cast requires the row to be inflated inside a FragmentActivity.
        Invoker.storeAndExecute(
                new LaunchLegalDocFragmentCommand(
                        ((FragmentActivity) itemView.getContext()),
                        mUrl
                ));
    }
}
