/*
 * Reaction entry with a full name and an owning user, both read-only; afterConversionFromJson does
 * nothing and beforeConversionToJson returns the instance.
 */
package co.eldador.app.fokoud.models;

public class PostReaction extends FokoudEntity implements RestObject {

    private String fullName;
    private User owner;

    public String getFullName() {
        return fullName;
    }

    public User getOwner() {
        return owner;
    }

    @Override
    public void afterConversionFromJson() {

    }

    @Override
    public Object beforeConversionToJson() {
        return this;
    }
}
