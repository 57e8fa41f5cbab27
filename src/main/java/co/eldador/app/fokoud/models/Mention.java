/*
 * Records a mention of a user or user list in message text: the target id, its display text, an id
 * type of "User" or "UserList", and character offsets. Constructors either derive the id type from
 * a Member subtype or take it directly, with "User" as the default. The object can be parceled.
 * isLinksToUser checks the current session to decide whether the mention concerns the signed-in
 * user, either directly or through one of their user lists.
 */
package co.eldador.app.fokoud.models;

import android.os.Parcel;
import android.os.Parcelable;

import co.eldador.app.FokoSession;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * Mention model used to store data of user mentions in message
 */
@SuppressWarnings("unused")
public class Mention implements RestObject, Parcelable {

    private static final String USER_ID_TYPE = "User";
    private static final String USERLIST_ID_TYPE = "UserList";

    private String id;
    private String text;
    private String idType;
    private List<Integer> indices;

    public Mention(String userId, String userName) {
        this(userId, userName, USER_ID_TYPE);
    }

    public Mention() {
        // Only the type is set here, so id, text and indices stay null until their setters run.
        idType = USER_ID_TYPE;
    }

    public Mention(String userId, String userName, String idType) {
        id = userId;
        text = userName;
        this.idType = idType;
    }

    public Mention(Member member) {
        id = member.getId();
        text = member.getName();
        // Bots share the "User" id type with users, so isUserType is true for them. Any other
        // Member subclass throws IllegalStateException, so a new subclass needs its own branch
        // here.
        if (member instanceof User) {
            idType = USER_ID_TYPE;
        } else if (member instanceof Userlist) {
            idType = USERLIST_ID_TYPE;
        } else if (member instanceof Bot) {
            idType = USER_ID_TYPE;
        } else {
            throw new IllegalStateException("New subtype of Member that is not supported yet.");
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    /**
     * Excluded from fastjson output, so only idType is sent. The comparison is exact, so a
     * lower-case "user" counts as neither type.
     */
    @JSONField(serialize = false)
    public boolean isUserType() {
        return idType != null && idType.equals(USER_ID_TYPE);
    }

    @JSONField(serialize = false)
    public boolean isUserListType() {
        return idType != null && idType.equals(USERLIST_ID_TYPE);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setIndices(List<Integer> indices) {
        this.indices = indices;
    }

    public List<Integer> getIndices() {
        return indices;
    }

    @Override
    public void afterConversionFromJson() {
        // Nothing to do here
    }

    @Override
    public Object beforeConversionToJson() {
        return this;
    }

    //<editor-fold desc="Parcelable">
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, text, idType and indices, and the Parcel constructor reads them back in that
        // order.
        dest.writeString(id);
        dest.writeString(text);
        dest.writeString(idType);
        dest.writeList(indices);
    }

    public static final Parcelable.Creator<Mention> CREATOR = new Parcelable.Creator<Mention>() {
        @Override
        public Mention createFromParcel(Parcel source) {
            return new Mention(source);
        }

        @Override
        public Mention[] newArray(int size) {
            return new Mention[size];
        }
    };

    public Mention(Parcel in) {
        id = in.readString();
        text = in.readString();
        idType = in.readString();
        // readList appends into the given list, so the list must exist first. The Integer class
        // loader is passed for reading the elements.
        indices = new ArrayList();
        in.readList(indices, Integer.class.getClassLoader());
    }
    //</editor-fold>

    /**
     * @return true if mention is linked to current user or user list of which the user is a member
     */
    public boolean isLinksToUser() {
        if (isUserType()) {
            // A user mention matches only the current user's id, and getId must not be null or
            // this throws.
            return getId().equals(FokoSession.getInstance().getCurrentUserId());
        } else if (isUserListType()) {
            // A user-list mention matches if any list in the session's user list data has the same
            // id. Any other idType falls through to false.
            for (Userlist userList : FokoSession.getInstance().getUserListData().getUserLists()) {
                if (userList.getId().equals(getId())) {
                    return true;
                }
            }
        }
        return false;
    }
}
