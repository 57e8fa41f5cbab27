/*
 * Displays a user's full name in a recycler row, taking the text from the item's
 * ProfileNameViewModelProtocol payload.
 */
package co.eldador.app.newLayout.profile.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class ProfileNameViewHolder extends RecyclerViewViewHolder {

  @BindView(R.id.profile_user_full_name)
  TextView mFullName;

  public ProfileNameViewHolder(View itemView) {
    super(itemView);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void updateViewWithData(RecyclerViewItem data) {
    super.updateViewWithData(data);

    // Throws ClassCastException for any other payload; last-name edit models also fit, since their
    // protocol extends this one.
    ProfileNameViewModelProtocol nameViewModel =
        (ProfileNameViewModelProtocol) data.getData();

    mFullName.setText(nameViewModel.getFullName());
  }
}
