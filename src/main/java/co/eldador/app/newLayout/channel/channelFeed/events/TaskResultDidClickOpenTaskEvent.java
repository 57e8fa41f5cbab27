/*
 * Holds a single link string given to the constructor, which getLinkUrl returns.
 */
package co.eldador.app.newLayout.channel.channelFeed.events;

public class TaskResultDidClickOpenTaskEvent {
    String mLink;


    public TaskResultDidClickOpenTaskEvent(String link) {
        mLink = link;
    }

    public String getLinkUrl() {
        return mLink;
    }
}
