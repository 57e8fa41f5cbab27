/*
 * Holds the channel shown on the info screen and LiveData seeded with its current name and
 * description, which the edit rows and Save share. It also holds the row data set built from both.
 * loadData must run after construction to fill the rows.
 */
package co.eldador.app.newLayout.channel.channelInfo;

import androidx.lifecycle.MutableLiveData;

import co.eldador.app.dao.Channel;

class ChannelInfoModelController {
    ChannelInfoItemDataSet mItemDataSet;
    Channel mChannel;
    MutableLiveData<String> mChannelName;
    MutableLiveData<String> mChannelDescription;

    ChannelInfoModelController(Channel channel) {
        mChannel = channel;
        mChannelName = new MutableLiveData<>(mChannel.getName());
        mChannelDescription = new MutableLiveData<>(mChannel.getDescription());

        mItemDataSet = new ChannelInfoItemDataSet(this);
    }

    void loadData() {
        mItemDataSet.generateItems();
    }

    /**
     * Read from the channel's settings on each call, not cached.
     */
    boolean isMandatory() {
        return mChannel.getSettings().isMandatory();
    }
}
