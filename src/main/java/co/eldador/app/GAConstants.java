/*
 * Groups fixed label strings into nested classes, one per screen or flow: Screens lists screen
 * names, and each other class holds the action labels of one flow. Each group has a constant
 * holding the group's own name, such as Groups.GROUPS or AddPhoto.ADDPHOTO, and in every group
 * except Feed it comes first. All values are static final String compile-time constants, so each
 * caller gets a copy of the value when it is compiled, and a changed value reaches only code that
 * is recompiled. The same text appears under several groups, so a label alone does not tell which
 * group it belongs to.
 */
package co.eldador.app;

public class GAConstants {

    /**
     * One constant per screen, under the group name in SCREENS, which is the only lowercase group
     * name. Some values read as prompts rather than short names, such as CREATEPROFILE and
     * CREATEGROUP. FEED here is "Group Feed" while Feed.FEED is "Feed", so the two are not
     * interchangeable.
     */
    public static class Screens {
        public static final String SCREENS = "screens";

        /**
         * SIGNIN, GROUPS, PROFILE and IMMERSIVE have the same text as the group names
         * Signin.SIGNIN, Groups.GROUPS, Profile.PROFILE and Immersive.IMMERSIVE.
         */
        public static final String SIGNIN = "Signin";
        public static final String GROUPS = "Groups";
        public static final String FEED = "Group Feed";
        public static final String MEMBERS = "Group Members";
        public static final String BROADCAST = "Broadcast";
        public static final String PROFILE = "Profile";
        public static final String FOKODE = "Fokode";
        public static final String INVITE = "Invite";
        public static final String CREATEPROFILE = "Introduce yourself";
        public static final String CREATEGROUP = "Enter Group Name";
        public static final String CREATEWEBLINKPOST = "Create Weblink Post";
        /**
         * ENTERWEBLINK is "Enter Weblink", which is not equal to AddWeblink.ENTERLINK, "Enter web
         * link"; string comparison tells them apart.
         */
        public static final String ENTERWEBLINK = "Enter Weblink";
        public static final String CREATEPHOTOPOST = "Create Photo Post";
        public static final String CAPTUREAVATAR = "Capture Avatar";
        public static final String CAPTUREPHOTO = "Capture Photo";
        public static final String STARTBROADCAST = "Start Broadcast";
        public static final String ENDBROADCAST = "End Broadcast";
        public static final String TUTORIAL = "Tutorial";
        public static final String IMMERSIVE = "Immersive";
        public static final String IMMERSIVECOMMENT = "Immersive Comment";
    }

    /**
     * FEED, the group's own name, comes third, after INBOX and BACKTOHOME. LIKE holds the same
     * "Like heart" text as Immersive.LIKEPOST.
     */
    public static class Feed {

        public static final String INBOX = "Inbox";
        public static final String BACKTOHOME = "Back to home";
        public static final String FEED = "Feed";
        public static final String FEEDLOAD = "Feed load time";
        public static final String ADDWEBLINK = "Add weblink";
        public static final String ADDPHOTO = "Add photo";
        public static final String ADDBROADCAST = "Add broadcast";
        public static final String GOTOMEMBERS = "Go to group members";
        public static final String LIKE = "Like heart";
        public static final String SEARCH = "Search";
        public static final String GOTOPOSTCOMMENTS = "Comment bubble";
        public static final String ADDCONTENT = "Add content button";
    }

    /**
     * SELECTACTIONS has the same "More actions" text as Members.SELECTACTIONS, and PROFILE matches
     * Screens.PROFILE, so the text alone does not tell these apart.
     */
    public static class Profile {

        public static final String PROFILE = "Profile";
        public static final String REMOVEAVATAR = "Remove avatar";
        public static final String EDITPROFILE = "Edit profile";
        public static final String EDITAVATAR = "Edit avatar";
        public static final String SELECTACTIONS = "More actions";

    }

    /**
     * PROFILE here is "Profile access", unlike Profile.PROFILE and Screens.PROFILE, which are both
     * "Profile".
     */
    public static class Groups {

        public static final String GROUPS = "Groups";
        public static final String CREATEGROUP = "Create new group";
        public static final String GROUPLOAD = "Group load time";
        public static final String NOTIFICATIONS = "Notifications";
        public static final String SELECTGROUP = "Click on a group";
        public static final String SUPPORT = "Support";
        public static final String PROFILE = "Profile access";
    }

    /**
     * CANCEL here is the bare word "Cancel", while other flows spell out which cancel they mean,
     * as AddGroup.CANCEL does with "Cancel group creation".
     */
    public static class Inviting {

        public static final String INVITING = "Inviting";
        public static final String ENTEREMAIL = "Enter email";
        public static final String SEND = "Send";
        public static final String SENDINVITELINK = "Send invite link";
        public static final String CANCEL = "Cancel";
    }

    /**
     * ENTERDESCRIPTION and NOTIFYEVEYONETOGGLE have exactly the same text as the constants of
     * those names in AddWeblink and AddPhoto. The group name here, like those of AddGroup,
     * AddWeblink and AddPhoto, is written without spaces.
     */
    public static class AddBroadcast {

        public static final String ADDBROADCAST = "AddBroadcast";
        public static final String GOLIVE = "Go live";
        public static final String SWITCHCAMERA = "Switch camera";
        public static final String SAVEBROADCAST = "Broadcast over - save";
        public static final String DELETEBROADCAST = "Broadcast over - delete";
        public static final String CANCEL = "Add broadcast - cancel";
        public static final String ENTERDESCRIPTION = "Enter description";
        public static final String NOTIFYEVEYONETOGGLE = "Notify everyone toggle";
    }

    public static class AddGroup {

        public static final String ADDGROUP = "AddGroup";
        public static final String ENTERNAME = "Enter name";
        public static final String CREATE = "Create group";
        public static final String CANCEL = "Cancel group creation";
    }

    /**
     * NEXT and ENTERLINK differ only by the " - next" suffix. ERROR names a state of the flow
     * rather than an action.
     */
    public static class AddWeblink {

        public static final String ADDWEBLINK = "AddWeblink";
        public static final String NEXT = "Enter web link - next";
        public static final String ENTERLINK = "Enter web link";
        public static final String ERROR = "Error state";
        public static final String PASTE = "Paste from clipboard";
        public static final String CHOOSETHUMBNAIL = "Choose thumbnail";
        public static final String CANCEL = "Add web link - cancel";
        public static final String ENTERDESCRIPTION = "Enter description";
        public static final String NOTIFYEVEYONETOGGLE = "Notify everyone toggle";
        public static final String CREATEPOST = "Create weblink post";
    }

    /**
     * The labels here cover more than the sign-in form: they also name the tutorial skip, the code
     * resend and the avatar capture steps. ENTERROLL's text begins with the Screens.CREATEPROFILE
     * screen name.
     */
    public static class Signin {

        public static final String SIGNIN = "Signin";
        public static final String EMAILSENT = "Go button";
        public static final String SKIPTUTORIAL = "Skip tutorial";
        public static final String RESENDFOKODE = "Fokode - resend code";
        public static final String SUPPORT = "Contact support";
        public static final String ENTERROLL = "Introduce yourself - role";
        public static final String AVATARCAPTURE = "Avatar capture take an image";
        public static final String AVATAROPENCAMERAROLL = "Avatar capture camera roll";
        public static final String AVATARCONFIRM = "Avatar capture next";
    }

    /**
     * SELECTACTIONS matches Profile.SELECTACTIONS. CHANGEGROUPNAME and CANCELGROUPNAMECHANGE share
     * the "Change group name - " prefix, while EDITGROUPNAME is "Edit group name".
     */
    public static class Members {

        public static final String MEMBERS = "Members";
        public static final String SEARCHMEMBERS = "Click search box";
        public static final String SELECTACTIONS = "More actions";
        public static final String INVITEPEOPLE = "Invite People";
        public static final String EDITGROUPNAME = "Edit group name";
        public static final String INVITELINK = "Invite Link";
        public static final String SELECTMEMBER = "Click name below search";
        public static final String LEAVE = "Leave group";
        public static final String CHANGEGROUPNAME = "Change group name - update";
        public static final String CANCELGROUPNAMECHANGE = "Change group name - cancel";
    }

    /**
     * The thirteen editing tools each have a label with the "Photo editor - " prefix, and so does
     * EDITORCANCEL. Capture labels use "Photo capture - " instead, and EDITIMAGE has no prefix.
     */
    public static class AddPhoto {

        public static final String ADDPHOTO = "AddPhoto";
        public static final String NOTIFYEVEYONETOGGLE = "Notify everyone toggle";
        public static final String ENTERDESCRIPTION = "Enter description";
        public static final String CAMERAROLL = "Photo capture - camera roll";
        public static final String SWITCHCAMERA = "Photo capture - switch camera";
        public static final String EDITIMAGE = "Edit image";
        public static final String EDITORBLEMISH = "Photo editor - blemish";
        public static final String EDITORCOLOR = "Photo editor - color";
        public static final String EDITORCROP = "Photo editor - crop";
        public static final String EDITORDRAW = "Photo editor - draw";
        public static final String EDITOREFFECTS = "Photo editor - effects";
        public static final String EDITORENHANCE = "Photo editor - enhance";
        public static final String EDITORLIGHTING = "Photo editor - lighting";
        public static final String EDITORMEME = "Photo editor - meme";
        public static final String EDITORORIENTATION = "Photo editor - orientation";
        public static final String EDITORREDEYE = "Photo editor - redeye";
        public static final String EDITORSHARPNESS = "Photo editor - sharpness";
        public static final String EDITORTEXT = "Photo editor - text";
        public static final String EDITORWHITEN = "Photo editor - whiten";
        public static final String EDITORCANCEL = "Photo editor - cancel";
        public static final String CANCEL = "Add Photo - cancel";
        public static final String CREATPOST = "Create image post";
    }

    /**
     * LIKEPOST has the same "Like heart" text as Feed.LIKE. ENTERCOMMENT is "Create a comment",
     * and the matching screen name is Screens.IMMERSIVECOMMENT.
     */
    public static class Immersive {
        public static final String IMMERSIVE = "Immersive";
        public static final String LIKEPOST = "Like heart";
        public static final String SHAREPOST = "Share post";
        public static final String SELECTOPTIONS = "Select options";
        public static final String SHOWLONGDESCRIPTION = "Show long description";
        public static final String ENTERCOMMENT = "Create a comment";
    }
}
