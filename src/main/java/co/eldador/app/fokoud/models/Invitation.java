/*
 * Describes one invitation as a cause, a type, and either an email address or a target id
 * inherited from FokoudEntity. The static builders set the type to match the target they fill.
 * Email invites fill email, while user and user-list invites fill id. The channel variants fix the
 * cause to CAUSE_CHANNEL. toString picks which target to print by whether id is set.
 */
package co.eldador.app.fokoud.models;

/**
 * Invitation from someone to join something
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class Invitation extends FokoudEntity implements RestObject {

    private String email;
    private String cause;
    private String type;

    public static final String CAUSE_EXISTING_COMMUNITY = "existingCommunity";
    public static final String CAUSE_CHANNEL = "channelInvitation";
    public static final String TYPE_EMAIL = "email";
    public static final String TYPE_USERLIST = "userList";
    public static final String TYPE_USER = "user";

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static Invitation buildContactInviteToChannel(String email) {
        return buildContactInvite(email, CAUSE_CHANNEL);
    }

    public static Invitation buildContactInvite(String email, String cause) {
        Invitation invite = new Invitation();

        // Trims surrounding whitespace from the address. A null email throws NullPointerException.
        invite.email = email.trim();
        invite.cause = cause;
        invite.type = TYPE_EMAIL;
        return invite;
    }

    public static Invitation buildUserInvite(String userId, String cause) {
        Invitation invite = new Invitation();

        // Writes the inherited id field directly, so the user id is carried as the invitation's
        // own id.
        invite.id = userId;
        invite.cause = cause;
        invite.type = TYPE_USER;
        return invite;
    }

    public static Invitation buildUserInviteToChannel(String userId) {
        return buildUserInvite(userId, CAUSE_CHANNEL);
    }

    public static Invitation buildUserListInviteToChannel(String userListId) {
        return buildUserListInviteToChannel(userListId, CAUSE_CHANNEL);
    }

    // This builder is private, so outside callers can only make user-list invites with the channel
    // cause.
    private static Invitation buildUserListInviteToChannel(String userListId, String cause) {
        Invitation invite = new Invitation();

        invite.id = userListId;
        invite.cause = cause;
        invite.type = TYPE_USERLIST;
        return invite;
    }

    @Override
    public String toString() {
        // A set id takes precedence here, so a user-list invite also prints under the userId
        // label.
        if (id != null) {
            return "INVITE:: cause:" + cause + " type:" + type + " userId:" + id;
        } else {
            return "INVITE:: cause:" + cause + " type:" + type + " email:" + email;
        }
    }

    @Override
    public void afterConversionFromJson() {
        // Nothing to do here
    }

    @Override
    public Object beforeConversionToJson() {
        return this;
    }
}
