/*
 * Member-list row that holds a user as its data, plus the list of user ids treated as selected.
 */
package co.eldador.app.ui.datamodels;

import co.eldador.app.dao.User;

import java.util.List;

public class UserDataModel extends RecyclerViewItem<MemberDataSet.Types> {

    /**
     * Stored as passed, so later changes to the caller's list are visible through
     * getSelectedUserIds.
     */
    private final List<String> mUserIds;

    public UserDataModel(Object data, List<String> userIds, MemberDataSet.Types type) {
        super(data, type);
        mUserIds = userIds;
    }

    public User getUser()
    {
        // Throws ClassCastException if the data passed to the constructor is not a DAO User.
        return (User)getData();
    }

    public List<String> getSelectedUserIds() {
        return mUserIds;
    }
}
