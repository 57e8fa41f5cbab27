package co.eldador.app.fokoud.models;

/**
 * Abstract class for members such as users, user lists and bots, as it contains common fields and methods
 */
public abstract class Member extends FokoudEntity implements RestObject {

    /**
     * Wire values for context cause and member type, shared by all member subtypes.
     */
    public static final String CONTEXT_CAUSE_INVITE = "invite";
    public static final String CONTEXT_CAUSE_DIRECTORY = "directory";
    public static final String CONTEXT_CAUSE_MENTION = "mention";

    public static final String TYPE_NORMAL = "normal"; // Normal as opposed to bot or userList
    public static final String TYPE_BOT = "bot"; // Bot as opposed to normal or userList
    public static final String TYPE_USERLIST = "userList";

    private String type;

    public abstract String getName();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    @Override
    public String toString() {
        // Formats as "@" followed by the name, for example "@Team". A null name gives "@null".
        return String.format("@%s", getName());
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
