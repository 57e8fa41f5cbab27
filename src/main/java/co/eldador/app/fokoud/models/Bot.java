/*
 * A Member that keeps its own name and avatar URL; getName is overridden to return this class's
 * name field.
 */
package co.eldador.app.fokoud.models;

public class Bot extends Member {
    private String name;
    private String avatarURL;

    @Override
    public String getName() {
        return name;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }
}
