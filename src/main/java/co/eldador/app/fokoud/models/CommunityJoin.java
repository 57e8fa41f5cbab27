/*
 * An immutable payload holding one share id, set at construction.
 */
package co.eldador.app.fokoud.models;

public class CommunityJoin {
    private final String shareId;

    public CommunityJoin(String shareId) {
        this.shareId = shareId;
    }

    public String getShareId() {
        return shareId;
    }
}
