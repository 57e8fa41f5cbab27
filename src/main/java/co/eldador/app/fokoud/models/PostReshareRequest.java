package co.eldador.app.fokoud.models;

/**
 * Request body for resharing a post to a channel,
 * can clone the post
 */
public class PostReshareRequest {

    String channelId;
    /**
     * Defaults to "clone"; no setter here changes it, so it stays unless assigned in-package.
     */
    String type = "clone";

       public PostReshareRequest(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
