/*
 * Renders a people-search row for a local User (a person or a user list) or for a DM Channel, and
 * works out whether the row is selected from the model's selected user ids. Binding stores mUser
 * and mIsSelected. onClick later posts SearchItemClickEvent on the default EventBus using that
 * state from the last bind.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.dao.User;
import co.eldador.app.events.ui.SearchItemClickEvent;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Channel;
import co.eldador.app.network.user.UserService;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.UserDataModel;
import co.eldador.app.ui.viewcomponents.CircleImageView;
import co.eldador.app.utilities.DateUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.List;

public class PeopleUserItemViewHolder extends RecyclerViewViewHolder implements View.OnClickListener{

    /**
     * Sent with every per-user click event posted by this row.
     */
    public static final FokoTypes.FilterSearchType TYPE = FokoTypes.FilterSearchType.USERS;

    @BindView(R.id.item_user_img)
    CircleImageView avatarImg;

    @BindView(R.id.item_user_txt)
    TextView userNameTxt;

    @BindView(R.id.item_user_role)
    TextView roleTxt;

    @BindView(R.id.date)
    TextView dateTxt;

    @BindView(R.id.checked)
    ImageView checkedImg;

    /**
     * Holds either a User or a Channel; for any other type, binding only resets the row and a
     * click posts nothing.
     */
    private Object mUser;

    private final RequestManager mRequestManager;

    private boolean mIsSelected;

    public PeopleUserItemViewHolder(View v) {
        super(v);
        v.setOnClickListener(this);
        ButterKnife.bind(this, v);
        // One Glide request manager, tied to the row's context, is reused for every avatar load.
        mRequestManager = Glide.with(itemView.getContext());
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {

        UserDataModel dataModel = (UserDataModel) data;
        mUser = data.getData();
        // The selection, date and role are reset before branching, so a recycled row does not keep
        // values from an earlier item.
        mIsSelected = false;

        dateTxt.setVisibility(View.GONE);
        roleTxt.setText("");

        if (mUser instanceof User) {
            User user = (User) mUser;
            // A null selection list means the row is not selected.
            mIsSelected = dataModel.getSelectedUserIds() != null && dataModel.getSelectedUserIds().contains(user.getId());

            // Is the user actually a user list?
            if (user.isUserList()) {
                avatarImg.setImageResource(R.drawable.ic_misc_ul_avatar);

                userNameTxt.setText(user.getName());
            }
            else {
                // The row prefers the stored copy of the user and falls back to the bound object
                // when no copy is found.
                User freshUser = User.getUserWithId(user.getId(), itemView.getContext().getContentResolver()); // In case the user has been updated.

                if (freshUser != null) {
                    user = freshUser;
                }

                avatarImg.init(user.getId(), mRequestManager);

                userNameTxt.setText(user.getFullName());
                roleTxt.setText(user.getRole() != null ? user.getRole() : "");
            }
        } else if (mUser instanceof Channel) {
            Channel channel = (Channel) mUser;

            // The current user is removed from the channel's own participant list, so the bound
            // Channel object is changed. The loop breaks right after the removal because
            // continuing to iterate a modified list would throw ConcurrentModificationException.
            for(co.eldador.app.fokoud.models.User user : channel.getDmUserInfos()) {
                if(user.getId().equals(FokoSession.getInstance().getCurrentUserId())) {
                    channel.getDmUserInfos().remove(user);
                    break;
                }
            }

            // Set the avatar of DM
            if (channel.getDmUserInfos().size() == 1) {
                String dmUserId = channel.getDmUserInfos().get(0).getId();
                User user = User.getUserWithId(dmUserId, itemView.getContext().getContentResolver());
                mIsSelected = dataModel.getSelectedUserIds() != null && dataModel.getSelectedUserIds().contains(dmUserId);
                avatarImg.init(dmUserId, mRequestManager);
                roleTxt.setText(user != null && user.getRole() != null ? user.getRole() : "");
            } else {
                // A group channel shows its user count as the avatar. It is selected only if every
                // participant id other than the current user is in the selection. For example, ids
                // [me, a, b] with selection {a} fail at b, so the row is unselected. An empty id
                // list leaves it selected, and a null selection with any ids makes it unselected.
                avatarImg.init(String.valueOf(channel.getUserCount()));
                mIsSelected = true;
                for (String userId : channel.getDmUserIds()) {
                    if(dataModel.getSelectedUserIds() == null) {
                        mIsSelected = false;
                        break;
                    }

                    if(userId.equals(FokoSession.getInstance().getCurrentUserId())) {
                        continue;
                    }

                    if(!dataModel.getSelectedUserIds().contains(userId)) {
                        mIsSelected = false;
                        break;
                    }
                }
            }

            // Unselected channels show their last update time instead of the check.
            if(!mIsSelected) {
                dateTxt.setVisibility(View.VISIBLE);
                dateTxt.setText(DateUtils.getTimePosted(channel.getUpdatedAt()));
            }
            userNameTxt.setText(channel.getName());
        }

        checkedImg.setVisibility(mIsSelected ? View.VISIBLE : View.GONE);
        // The role line is hidden whenever it ended up empty, including after the reset at the
        // top.
        if (roleTxt.getText().toString().isEmpty()) {
            roleTxt.setVisibility(View.GONE);
        } else {
            roleTxt.setVisibility(View.VISIBLE);
        }
    }

    public void update(Object data) {

    }

    @Override
    public void onClick(View v) {
        if (mUser instanceof User) {
            User user = (User) mUser;

            // Is the user actually a user list?
            if(user.isUserList()) {
                // The members of a user list are fetched over the network on an AsyncExecutor
                // thread, not the UI thread. The event is then posted with the fetched list and
                // false.
                AsyncExecutor.builder().build().execute(() -> {

                    // Fetch the users in the list and post them
                    List<co.eldador.app.fokoud.models.User> userListUsers = RestAPIFactory.create(UserService.class).getUserListUsers(user.getId());

                    EventBus.getDefault().post(new SearchItemClickEvent(userListUsers, false));

                });
            }
            else {
                // A person posts their id with the selection state computed at bind time.
                EventBus.getDefault().post(new SearchItemClickEvent(user.getId(), mIsSelected, TYPE));
            }

        } else if (mUser instanceof Channel) {
            Channel channel = (Channel) mUser;
            // This iterates the channel's id list, not the trimmed info list, so the current user
            // is skipped here explicitly. One event is posted for each remaining participant.
            for (String dmUserId : channel.getDmUserIds()) {
                if(dmUserId.equals(FokoSession.getInstance().getCurrentUserId())) {
                    continue;
                }

                EventBus.getDefault().post(new SearchItemClickEvent(dmUserId, mIsSelected, TYPE));
            }

        }
    }
}
