/*
 * Typing payload whose constructor sets only the community, channel and post ids, leaving userId
 * and name null unless parsing fills them.
 */
package co.eldador.app.fokoud.websocket;

public class TypingData {
    public String communityId;
    public String channelId;
    public String postId;
    public String userId;
    public String name;

    public TypingData(String communityId, String channelId, String postId) {
        this.communityId = communityId;
        this.channelId = channelId;
        this.postId = postId;
    }
}
