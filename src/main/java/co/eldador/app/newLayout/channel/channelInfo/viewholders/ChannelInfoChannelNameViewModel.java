/*
 * Adapts a Channel and two caller-supplied LiveData holders to the protocol that the name and
 * description rows bind to. The LiveData objects are returned exactly as passed in, so edits made
 * by the rows land in the caller's instances.
 */
package co.eldador.app.newLayout.channel.channelInfo.viewholders;

import androidx.lifecycle.MutableLiveData;

import co.eldador.app.dao.Channel;

public class ChannelInfoChannelNameViewModel implements ChannelInfoChannelNameViewModelProtocol {

    private final Channel               mChannel;
    protected     MutableLiveData<String> mChannelName;
    private final MutableLiveData<String> mChannelDescription;

    public ChannelInfoChannelNameViewModel(Channel channel, MutableLiveData<String> name,
                                           MutableLiveData<String> description) {

        mChannel = channel;
        mChannelName = name;
        mChannelDescription = description;
    }

    @Override
    public MutableLiveData<String> getName() {

        return mChannelName;
    }

    @Override
    public MutableLiveData<String> getChannelDescription() {

        return mChannelDescription;
    }

    @Override
    public boolean canRename() {

        // Read from the channel settings on each call rather than cached at construction.
        return mChannel.getSettings()
                       .canChannelRename();
    }

    @Override
    public boolean isFollowing() {

        return mChannel.isFollowing();
    }
}
