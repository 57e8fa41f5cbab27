/*
 * Gathers search ids, given as one string, a string list or User objects, into one list with a
 * removal flag and filter search type.
 */
package co.eldador.app.events.ui;

import co.eldador.app.FokoTypes;
import co.eldador.app.fokoud.models.User;

import java.util.ArrayList;
import java.util.List;

public class SearchItemClickEvent {
    private final List<String> mIds;
    private final boolean mIsRemoval;
    private final FokoTypes.FilterSearchType mType;

    public SearchItemClickEvent(String id, boolean isRemoval, FokoTypes.FilterSearchType type) {
        mIds = new ArrayList<>();
        mIds.add(id);

        mIsRemoval = isRemoval;
        mType = type;
    }

    /**
     * Stores the caller's list, not a copy, so later edits show through getIds.
     */
    public SearchItemClickEvent(List<String> ids, boolean isRemoval, FokoTypes.FilterSearchType type) {
        mIds = ids;

        mIsRemoval = isRemoval;
        mType = type;
    }

    /**
     * Maps each User to its id in order and fixes the type to USERS.
     */
    public SearchItemClickEvent(List<User> users, boolean isRemoval) {
        mIds = new ArrayList<>();
        for (User u : users) {
            mIds.add(u.getId());
        }

        mIsRemoval = isRemoval;
        mType = FokoTypes.FilterSearchType.USERS;
    }

    public List<String> getIds() {
        return mIds;
    }

    public boolean isRemoval() {
        return mIsRemoval;
    }
}
