/*
 * Builds list rows from user-list items, one row of the single User type per item.
 */
package co.eldador.app.ui.datamodels;

import co.eldador.app.ui.fragments.UserListFragment;

import java.util.List;

public class UserListDataSet extends RecyclerViewItemDataSet<UserListDataSet.Types>{

    public enum Types {
        User
    }

    public UserListDataSet() {
        super();
    }

    public void addUsers(List<UserListFragment.UserListItem> users) {
        // Clears first, so each call replaces the rows rather than adding to them.
        mRecyclerViewItems.clear();

        for (UserListFragment.UserListItem user : users) {
            UserListDataModel newEntry = new UserListDataModel(user, Types.User);
            mRecyclerViewItems.add(newEntry);
        }
    }

    /**
     * A non-static inner class, so each row keeps a reference to the data set that created it.
     */
    public class UserListDataModel extends RecyclerViewItem<Types> {

        public UserListDataModel(UserListFragment.UserListItem data, Types type) {
            super(data, type);
        }

        public UserListFragment.UserListItem getUser()
        {
            return (UserListFragment.UserListItem) getData();
        }

    }
}
