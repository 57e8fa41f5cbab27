package co.eldador.app.events.channel;

import co.eldador.app.dao.Channel;

import java.util.List;

/**
 * Channel load complete event - indicates that a channel load has completed successfully
 */
public class ChannelLoadCompleteEvent
{
    List<Channel> mResults;

    /**
     * The list is stored as passed and not copied, so the sender and receivers share it.
     */
    public ChannelLoadCompleteEvent(List<Channel> results)
    {
        mResults = results;
    }

    public List<Channel> getResults()
    {
        return mResults;
    }
}
