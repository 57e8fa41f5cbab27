/*
 * List-row model for the read receipt of one post. It holds the post id and the list of users.
 */
package co.eldador.app.ui.datamodels;

import co.eldador.app.fokoud.models.User;

import java.util.List;

public class ReadReceiptDataModel<ItemType> extends RecyclerViewItem<ItemType> {

    private final String mPostId;
    private final List<User> mDmUserInfos;

    public ReadReceiptDataModel(String postId, List<User> postUserInfos, ItemType type) {
        // The payload lives in this class's own fields, so callers read getPostId and
        // getDmUserInfos instead of getData.
        super(android.R.attr.data, type);
        mPostId = postId;
        // The caller's list is stored as given, not copied.
        mDmUserInfos = postUserInfos;
    }

    public String getPostId() {
        return mPostId;
    }

    public List<User> getDmUserInfos() {
        return mDmUserInfos;
    }
}
