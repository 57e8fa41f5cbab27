package co.eldador.app.events.channel;

import co.eldador.app.dao.Channel;

import java.util.List;

/**
 * DM load complete event - indicates that a DM load has completed successfully
 */
public class DMLoadCompleteEvent
{
    List<Channel> mResults;

    /**
     * Same shape as ChannelLoadCompleteEvent but a distinct type. The list is shared, not copied.
     */
    public DMLoadCompleteEvent(List<Channel> results)
    {
        mResults = results;
    }

    public List<Channel> getResults()
    {
        return mResults;
    }
}
