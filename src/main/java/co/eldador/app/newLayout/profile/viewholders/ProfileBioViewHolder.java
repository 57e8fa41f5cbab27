/*
 * Shows a profile bio read-only. When a list row is bound, the item's data is cast to
 * ProfileBioViewModelProtocol and its bio text goes into the bound TextView.
 */
package co.eldador.app.newLayout.profile.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class ProfileBioViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.profile_bio)
    TextView mBio;

    public ProfileBioViewHolder(final View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);
        // The item data must implement ProfileBioViewModelProtocol, or this cast throws
        // ClassCastException.
        ProfileBioViewModelProtocol data = (ProfileBioViewModelProtocol) item.getData();
        mBio.setText(data.getBio());

    }
}
