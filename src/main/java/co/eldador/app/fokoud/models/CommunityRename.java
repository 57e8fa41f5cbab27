/*
 * Pairs a community id with a name; it has no getters, so only code in this package or a
 * serializer reads the fields.
 */
package co.eldador.app.fokoud.models;

public class CommunityRename {
    String id;
    String name;

    public CommunityRename(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
