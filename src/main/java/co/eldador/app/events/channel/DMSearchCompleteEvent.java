package co.eldador.app.events.channel;

import co.eldador.app.dao.Channel;

import java.util.List;

/**
 * DM search complete event - indicates that a DM search has completed successfully
 */
public class DMSearchCompleteEvent
{
    List<Channel> mResults;

    String mQuery;

    /**
     * Results and query are kept as given. The query ties these results to the search that
     * produced them.
     */
    public DMSearchCompleteEvent(List<Channel> results, String query)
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
