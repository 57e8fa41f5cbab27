/*
 * Displays a username in a recycler row, taking it from the item's
 * ProfileUserNameViewModelProtocol payload on each bind.
 */
package co.eldador.app.newLayout.profile.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class ProfileUserNameViewHolder extends RecyclerViewViewHolder {

  @BindView(R.id.profile_user_name_text)
  TextView mUserName;

  public ProfileUserNameViewHolder(View itemView) {
    super(itemView);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void updateViewWithData(RecyclerViewItem data) {
    super.updateViewWithData(data);

    // Any other payload type makes this cast throw ClassCastException.
    ProfileUserNameViewModelProtocol userNameViewModel =
        (ProfileUserNameViewModelProtocol) data.getData();

    mUserName.setText(userNameViewModel.getUserName());
  }
}
