/*
 * A Member subtype whose community id, name and user count are set by nothing shown here.
 */
package co.eldador.app.fokoud.models;

public class Userlist extends Member {

    private String communityId;
    private String name;
    private int userCount;

    @Override
    public String getName() {
        return name;
    }


    public int getUserCount() {
        return userCount;
    }
}
