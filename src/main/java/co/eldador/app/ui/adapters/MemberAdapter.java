/*
 * Shows users and other rows from a MemberDataSet, leaving out any user whose id matches the one
 * given at construction. Every incoming list passes through filterUsers and is kept in mUserList.
 * After each change the whole accumulated list is handed to the data set and the RecyclerView is
 * told to redraw everything. Selection changes reuse the stored list and pass true to addAllItems,
 * while new or extra pages pass false. The nested factory maps each MemberDataSet.Types ordinal
 * reported by the data set to an inflated row and holder.
 */
package co.eldador.app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.eldador.app.R;
import co.eldador.app.dao.User;
import co.eldador.app.ui.datamodels.MemberDataSet;
import co.eldador.app.ui.viewholders.InviteActionViewHolder;
import co.eldador.app.ui.viewholders.PeopleUserItemViewHolder;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MemberAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, MemberDataSet.Types>
{
  public static final String       TAG                       = "PeopleAdapter";
  /**
   * Bit values are 0, 1 and 2, so HIDE_EXTERNAL_INVITE_ACTION and SHOW_ALL_ACTIONS can be combined
   * with OR, and HIDE_ACTIONS means no bit is set.
   */
  public static final int          HIDE_ACTIONS              = 0 << 0;
  public static final int          HIDE_EXTERNAL_INVITE_ACTION = 1 << 0;
  public static final int          SHOW_ALL_ACTIONS          = 1 << 1;

  /**
   * Id of the user left out of this adapter's list
   */
  final private String mExcludeUserId;

  /**
   * Filtered users and other items shown by this adapter
   */
  private List<Object> mUserList;


  /**
   * A null excludeUserId keeps every user, because filterUsers checks for null before comparing
   * ids.
   */
  public MemberAdapter(MemberDataSet dataSet, String excludeUserId){
    super(dataSet, new MemberViewHolderFactory());
    mExcludeUserId = excludeUserId;
  }

  /**
   * The ids go to the data set first. Then the already filtered mUserList is handed back with
   * true, so rows are rebuilt from the same users rather than from a new page.
   */
  public void setSelectedUserIds(List<String> ids) {
    getDataSet().setSelectedUserIds(ids);
    getDataSet().addAllItems(mUserList, true);
    notifyDataSetChanged();
  }


  /**
   * Replaces the accumulated list, so earlier pages are dropped. items must be non-null because
   * filterUsers iterates it.
   */
  public void setUserList(List<Object> items) {
    this.mUserList = filterUsers(items);
    getDataSet().addAllItems(mUserList, false);
    notifyDataSetChanged();
  }

  private MemberDataSet getDataSet() {
    return ((MemberDataSet)mItemDataSet);
  }


  /**
   * Appends a filtered page, then passes the whole list to the data set, not just the page. For
   * example, a first page of 20 that holds the excluded user stores 19, and a second page of 20
   * brings the total passed to 39.
   */
  public void addNewPage(List<Object> items) {
    // A null or empty page returns early, with no data set update and no redraw.
    if (items == null || items.size() == 0) {
      return;
    }

    if (mUserList == null){
      mUserList = new ArrayList<>();
    }
    getUserCount();

    mUserList.addAll(filterUsers(items));
    getDataSet().addAllItems(mUserList, false);
    notifyDataSetChanged();
  }

  /**
   * Builds a new list in the original order. Non-User items such as action rows pass through
   * unchanged. A null element fails instanceof and is kept. Every User whose id equals
   * mExcludeUserId is dropped, duplicates included.
   */
  private List<Object> filterUsers(List<Object> items) {
    List<Object> filteredList = new ArrayList<>();
      for (Object item : items){
        if (item instanceof User){
          User user = (User) item;
          if (mExcludeUserId != null && mExcludeUserId.equals(user.getId())) {
            continue;
          }
          filteredList.add(user);
        }
        else{
          filteredList.add(item);
        }
      }

    return filteredList;
  }

  /**
   * Counts every stored item, not only User instances, and returns 0 before any list has been set.
   */
  public int getUserCount()
  {
    return mUserList == null ? 0 : mUserList.size();
  }


  /**
   * Both invite types share the item_invite_action layout and pass viewType on, so one holder
   * class can tell them apart. Any ordinal without a branch throws.
   */
  private static class MemberViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder>
  {
    @Override
    public RecyclerViewViewHolder create(ViewGroup parent, int viewType)
    {
      View view;
      RecyclerViewViewHolder viewHolder;

      if (viewType == MemberDataSet.Types.VIEWTYPE_MEMBER_HEADER.ordinal()) {
        // The header row is the platform's single-line item layout, which is a TextView, so the
        // cast holds and its text is set once here.
        view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        ((TextView)view).setText(R.string.current_member);
        viewHolder = new RecyclerViewViewHolder(view){
          @Override
          public String toString()
          {
            return super.toString();
          }
        };

      }
      else if (viewType == MemberDataSet.Types.VIEWTYPE_INVITE_EMAIL.ordinal()){
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_action, parent, false);
        viewHolder = new InviteActionViewHolder(view, parent.getContext(), viewType);
      }
      else if (viewType == MemberDataSet.Types.VIEWTYPE_INVITE_CONTACT.ordinal()){
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_action, parent, false);
        viewHolder = new InviteActionViewHolder(view, parent.getContext(), viewType);
      }
      else if (viewType == MemberDataSet.Types.VIEWTYPE_MEMBER.ordinal()) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_people_user, parent, false);
        viewHolder = new PeopleUserItemViewHolder(view);
      }
      else{
        throw new IllegalStateException("Unknown viewType:" + viewType);
      }

      return viewHolder;
    }
  }
}
