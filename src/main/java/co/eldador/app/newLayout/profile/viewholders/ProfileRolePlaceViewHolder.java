/*
 * Shows a user's role name and place name in a recycler row, reading both from the item's
 * ProfileRolePlaceViewModelProtocol payload.
 */
package co.eldador.app.newLayout.profile.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class ProfileRolePlaceViewHolder extends RecyclerViewViewHolder {

  @BindView(R.id.profile_role)
  TextView mRole;

  @BindView(R.id.profile_place)
  TextView mPlace;

  public ProfileRolePlaceViewHolder(View itemView) {
    super(itemView);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void updateViewWithData(RecyclerViewItem data) {
    super.updateViewWithData(data);

    ProfileRolePlaceViewModelProtocol rolePlaceViewModel =
        (ProfileRolePlaceViewModelProtocol) data.getData();

    // Both strings are fetched afresh on every bind, so a recycled holder shows the current item's
    // values.
    mRole.setText(rolePlaceViewModel.getRole());
    mPlace.setText(rolePlaceViewModel.getPlace());
  }
}
