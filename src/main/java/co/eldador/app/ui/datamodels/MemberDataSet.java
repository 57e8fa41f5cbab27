/*
 * Builds member picker rows: an optional block of invite-email, invite-contact and header rows,
 * then one VIEWTYPE_MEMBER row per user.
 */
package co.eldador.app.ui.datamodels;

import java.util.List;

public class MemberDataSet extends RecyclerViewItemDataSet<MemberDataSet.Types> {

    public enum Types {
        VIEWTYPE_INVITE_EMAIL,
        VIEWTYPE_MEMBER_HEADER,
        VIEWTYPE_MEMBER,
        VIEWTYPE_INVITE_CONTACT
    }

    private List<String> mUserIds;
    private final int mDisplayMode;

    public MemberDataSet(int displayMode) {
        this.mDisplayMode = displayMode;
    }

    public void setSelectedUserIds(List<String> users) {
        mUserIds = users;
    }

    public void addAllItems(List<Object> users, boolean showInviteEmail) {
        // Each call replaces all rows. mUserIds is read at this call, so setSelectedUserIds must
        // run beforehand for the member rows to receive the selection.
        mRecyclerViewItems.clear();
        Types userType = Types.VIEWTYPE_MEMBER;

        // Display modes 0 and 1 list members only, without the invite rows
        if(mDisplayMode != 0 && mDisplayMode != 1) {
            mRecyclerViewItems.add(new RecyclerViewItem<Types>(Types.VIEWTYPE_INVITE_EMAIL));
            mRecyclerViewItems.add(new RecyclerViewItem<Types>(Types.VIEWTYPE_INVITE_CONTACT));
            mRecyclerViewItems.add(new RecyclerViewItem<Types>(Types.VIEWTYPE_MEMBER_HEADER));
        }

        for (Object item : users) {
            // Each user object is passed as is, with the current selection list and the member
            // type.
            mRecyclerViewItems.add(new UserDataModel(item, mUserIds, userType));
        }
    }

}
