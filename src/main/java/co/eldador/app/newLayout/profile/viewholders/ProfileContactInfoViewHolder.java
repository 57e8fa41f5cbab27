/*
 * Shows the user's email read-only. Binding a row casts its data to
 * ProfileContactInfoViewModelProtocol and writes getEmail() into the email TextView.
 */
package co.eldador.app.newLayout.profile.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class ProfileContactInfoViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.profile_user_email_id)
    TextView mEmailId;

    public ProfileContactInfoViewHolder(final View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(final RecyclerViewItem item) {
        super.updateViewWithData(item);
        // ProfileEditContactInfoViewModel also passes this cast, because its protocol extends this
        // one.
        ProfileContactInfoViewModelProtocol data = (ProfileContactInfoViewModelProtocol) item.getData();
        mEmailId.setText(data.getEmail());
    }
}
