/*
 * Pairs an invitation kind with its display label. The enum constructor picks a fixed label for
 * EMAIL, SMS, COMMUNITY and CONTACTS and leaves the label null for OUTSIDE. The String constructor
 * always builds an OUTSIDE invite whose label has the community name formatted in.
 */
package co.eldador.app.ui.datamodels;

public class Invite {

    private String inviteTxt;
    private final InviteType inviteType;

    public enum InviteType {
        EMAIL,
        SMS,
        OUTSIDE,
        COMMUNITY,
        CONTACTS
    }

    private static final String INVITE_BY_EMAIL = "Invite by email";
    private static final String INVITE_BY_SMS = "Invite by SMS";
    private static final String INVITE_FROM_COMMUNITY = "Invite from community";
    private static final String INVITE_FROM_CONTACTS = "Invite from contacts";
    private static final String INVITE_FROM_OUTSIDE_TEMPLATE = "Invite from outside %1$s";

    public Invite(InviteType inviteType) {
        switch (inviteType) {
            case EMAIL:
                inviteTxt = INVITE_BY_EMAIL;
                break;
            case SMS:
                inviteTxt = INVITE_BY_SMS;
                break;
            case COMMUNITY:
                inviteTxt = INVITE_FROM_COMMUNITY;
                break;
            case CONTACTS:
                inviteTxt = INVITE_FROM_CONTACTS;
                break;
            default:
                break;
        }
        this.inviteType = inviteType;
    }

    public Invite(String communityName) {
        // Example: "Garden Club" gives "Invite from outside Garden Club".
        inviteTxt = String.format(INVITE_FROM_OUTSIDE_TEMPLATE, communityName);
        inviteType = InviteType.OUTSIDE;
    }

    public String getInviteTxt() {
        return inviteTxt;
    }

    public InviteType getInviteType() {
        return inviteType;
    }
}
