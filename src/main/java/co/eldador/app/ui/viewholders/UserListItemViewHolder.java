package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchProfileViewCommand;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.User;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.UserListDataSet;
import co.eldador.app.ui.fragments.UserListFragment;
import co.eldador.app.ui.viewcomponents.CircleImageView;
import co.eldador.app.utilities.DateUtils;

import com.bumptech.glide.Glide;

/**
 * One user of a likers, viewers or user list: avatar, name and, when the list has one, the time of
 * the like or view. A tap opens the user's profile.
 */
public class UserListItemViewHolder extends RecyclerViewViewHolder implements View.OnClickListener {

    @BindView(R.id.item_user_img)
    CircleImageView mAvatar;

    @BindView(R.id.item_user_txt)
    TextView mName;

    @BindView(R.id.date)
    TextView mDate;

    private String mUserId;

    public UserListItemViewHolder(View view) {
        super(view);
        view.setOnClickListener(this);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {
        super.updateViewWithData(data);
        UserListFragment.UserListItem item = ((UserListDataSet.UserListDataModel) data).getUser();
        User user = item.getUser() == null ? null : FokoudModelConverter.toDAOUser(item.getUser());

        mUserId = user == null ? null : user.getId();
        mAvatar.init(user, Glide.with(itemView.getContext()));
        mName.setText(user == null ? "" : user.getFullName());

        // List types without a date (user lists, read receipts) hide the date.
        if (item.getDate() != null) {
            mDate.setText(DateUtils.getTimePosted(item.getDate()));
            mDate.setVisibility(View.VISIBLE);
        } else {
            mDate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (mUserId != null) {
            Invoker.storeAndExecute(new LaunchProfileViewCommand(itemView.getContext(), mUserId));
        }
    }
}
