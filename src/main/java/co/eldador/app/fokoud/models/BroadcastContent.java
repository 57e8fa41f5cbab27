/*
 * Holds the list of AffectedVersion entries for a broadcast; it stays null unless deserialization
 * sets it.
 */
package co.eldador.app.fokoud.models;

import java.util.List;

public class BroadcastContent {
    private List<AffectedVersion> affectedVersions;

    public List<AffectedVersion> getAffectedVersions() {
        return affectedVersions;
    }
}
