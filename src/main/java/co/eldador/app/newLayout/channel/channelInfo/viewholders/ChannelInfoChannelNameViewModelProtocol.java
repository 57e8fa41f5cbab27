/*
 * Contract that both the name and description rows bind to: editable text plus the two flags that
 * gate editing.
 */
package co.eldador.app.newLayout.channel.channelInfo.viewholders;

import androidx.lifecycle.MutableLiveData;

interface ChannelInfoChannelNameViewModelProtocol {

    MutableLiveData<String> getName();

    MutableLiveData<String> getChannelDescription();

    boolean canRename();

    boolean isFollowing();
}
