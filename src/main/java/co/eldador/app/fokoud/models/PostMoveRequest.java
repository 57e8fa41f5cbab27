package co.eldador.app.fokoud.models;

/**
 * Request body for moving a post to a different channel.
 */
public class PostMoveRequest {

    String channelId;

    /**
     * The channel id is stored as given; null is not checked here.
     */
    public PostMoveRequest(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
