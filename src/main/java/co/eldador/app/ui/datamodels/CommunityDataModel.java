/*
 * Wraps a Community as a recycler list item tagged with a caller-chosen view type, returning it
 * through a cast on read.
 */
package co.eldador.app.ui.datamodels;

import co.eldador.app.dao.Community;

public class CommunityDataModel<ItemType> extends RecyclerViewItem<ItemType> {

    public CommunityDataModel(Community community, ItemType type) {
        super(community, type);
    }

    public Community getCommunity() {
        return (Community)getData();
    }
}
