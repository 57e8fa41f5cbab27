package co.eldador.app.events.channel;

/**
 * DM search start event - Indicates that a DM search has started
 */
public class DMSearchStartEvent
{
    String mQuery;

    /**
     * The query is stored unchecked, so null or empty strings pass through.
     */
    public DMSearchStartEvent(String query)
    {
        mQuery = query;
    }

    public String getQueryString()
    {
        return mQuery;
    }
}
