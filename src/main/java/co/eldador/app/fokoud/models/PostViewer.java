/*
 * Adds a read-only last-viewed time to the inherited reaction data.
 */
package co.eldador.app.fokoud.models;

import java.util.Date;

public class PostViewer extends PostReaction {

    private Date lastViewedAt;

    public Date getLastViewedAt() {
        return lastViewedAt;
    }
}
