/*
 * Event object for a finished filter search: whether anything was updated, the list of matching
 * ids, and the filter search type that produced them.
 */
package co.eldador.app.search.events;

import co.eldador.app.FokoTypes;

import java.util.List;

public class FilterDoneEvent {

    public boolean mDidUpdate;
    public List<String> mIds;
    public FokoTypes.FilterSearchType mType;

    public FilterDoneEvent(boolean didUpdate, List<String> ids, FokoTypes.FilterSearchType type) {
        this.mDidUpdate = didUpdate;
        this.mIds = ids;
        this.mType = type;
    }

    public boolean didUpdate() {
        return mDidUpdate;
    }
}
