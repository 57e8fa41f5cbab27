/*
 * Row model whose getChannel casts getData to Channel; any other value there throws
 * ClassCastException.
 */
package co.eldador.app.ui.datamodels;

import co.eldador.app.dao.Channel;

public class ChannelDataModel<ItemType> extends RecyclerViewItem<ItemType> {

    public ChannelDataModel(Object object, ItemType data) {
        super(object, data);
    }

    public Channel getChannel() {
        return (Channel) getData();
    }
}
