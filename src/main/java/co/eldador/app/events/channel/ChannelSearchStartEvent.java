package co.eldador.app.events.channel;

/**
 * Channel search start event - Indicates that a channel search has started
 */
public class ChannelSearchStartEvent
{
    String mQuery;

    /**
     * The query is stored unchecked, so null or empty strings pass through.
     */
    public ChannelSearchStartEvent(String query)
    {
        mQuery = query;
    }

    public String getQueryString()
    {
        return mQuery;
    }
}
