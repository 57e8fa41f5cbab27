/*
 * Holds two community settings: a mention-everyone switch with a getter and setter, and an album
 * item limit that has only a getter and starts at 0.
 */
package co.eldador.app.fokoud.models;

public class CommunitySetting {
    private boolean disableMentionEveryone;
    private int maxItemsPerAlbum;

    public boolean isDisableMentionEveryone() {
        return this.disableMentionEveryone;
    }

    public void setDisableMentionEveryone(boolean disableMentionEveryone) {
        this.disableMentionEveryone = disableMentionEveryone;
    }

    public int getMaxItemsPerAlbum() {
        return this.maxItemsPerAlbum;
    }
}
