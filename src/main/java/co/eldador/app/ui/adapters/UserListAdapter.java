/*
 * Shows users through the generic RecyclerViewItemAdapter, backed by a UserListDataSet and a
 * factory that builds every row from the userlist_item layout.
 */
package co.eldador.app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.UserListDataSet;
import co.eldador.app.ui.fragments.UserListFragment;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.ui.viewholders.UserListItemViewHolder;

import java.util.List;

public class UserListAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, UserListDataSet.Types> {

    public UserListAdapter() {
        super(new UserListDataSet(), new UserListViewHolderFactory());
    }

    /**
     * Hands the users to the data set's addUsers, then redraws every row.
     */
    public void setUsers(List<UserListFragment.UserListItem> users) {
        getUserListDataSet().addUsers(users);
        notifyDataSetChanged();
    }

    private UserListDataSet getUserListDataSet() {
        // The constructor passes a UserListDataSet as the data set, which is what this cast
        // expects.
        return (UserListDataSet) mItemDataSet;
    }

    private static class UserListViewHolderFactory implements RecyclerViewItemAdapter.RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {

        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.userlist_item, parent, false);
            return new UserListItemViewHolder(itemView);
        }
    }
}
