package co.eldador.app.events.channel;

import co.eldador.app.dao.Channel;

import java.util.List;

/**
 * Channel search complete event - indicates that a channel search has completed successfully
 */
public class ChannelSearchCompleteEvent
{
    List<Channel> mResults;

    String mQuery;

    /**
     * Results and query are stored as passed. The query ties these results to the search that
     * produced them.
     */
    public ChannelSearchCompleteEvent(List<Channel> results, String query)
    {
        mResults = results;
        mQuery = query;
    }

    public List<Channel> getResults()
    {
        return mResults;
    }

    public String getQueryString()
    {
        return mQuery;
    }
}
