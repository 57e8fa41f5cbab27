/*
 * Plain holder for a contact's id, display name, email address and avatar image Uri, each read and
 * written through its own getter and setter.
 */
package co.eldador.app.ui.datamodels;

import android.net.Uri;

public class Contact {
    private String id;
    private String displayName;
    private String emailAddress;
    private Uri avatarImgUri;

    public Contact() {

    }

    /**
     * Leaves id null until setId is called; the no-argument constructor leaves every field null.
     */
    public Contact(String displayName, String emailAddress, Uri avatarImgUri) {
        this.displayName = displayName;
        this.emailAddress = emailAddress;
        this.avatarImgUri = avatarImgUri;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public Uri getAvatarImgUri() {
        return avatarImgUri;
    }

    public void setAvatarImgUri(Uri avatarImgUri) {
        this.avatarImgUri = avatarImgUri;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
