/*
 * Holds the app's shared fixed values: server error codes and field names, extra and preference
 * keys, request codes, page sizes, text and count limits, status and type strings, and layout
 * numbers. Nothing here keeps state. The one method, getMaxRadiusToMonitorLocation, derives its
 * value from the session each time it is called. Because the inlined values are copied into each
 * using class, an edited value takes effect in a class only after that class is recompiled.
 * Several constants share a string value with another constant, so they match each other wherever
 * they are compared or used as keys.
 */
package co.eldador.app;

/**
 * Most values here are compile-time constants and get copied into the classes that use them.
 * Reading one of those does not load this class; reading PROJECT_STEP_REQUIRED_DEFAULT does.
 * getMaxRadiusToMonitorLocation() reads the session's current community on each call. Example:
 * radius 1500 gives max(3000, 5000) = 5000; radius 4000 gives 8000.
 */
public class FokoConstants {

    /**
     * 200 is the standard HTTP success status. TASK_ASSIGNEE_LIMIT and
     * REQUEST_CODE_PERMISSION_LOCATION hold the same number for unrelated uses, so changing one
     * leaves the others as they are.
     */
    public static final int SUCCESS_RESPONSE_CODE = 200;
    public static final String FOKOUD_USER_ID = "fokoudUserId";
    /**
     * The value differs from the constant name, so comparisons match the text INVALID_PASSWORD.
     * WEAK_PASSWORD below is a separate code with its own text, and the two never equal each
     * other.
     */
    public static final String FOKOUD_WEAK_PASSWORD = "INVALID_PASSWORD";
    /**
     * Matches the text PASSWORD_SAME_AS_CURRENT, which is not the value of
     * PASSWORD_PREVIOUSLY_USED below.
     */
    public static final String FOKOUD_PASSWORD_PREVIOUSLY_USED = "PASSWORD_SAME_AS_CURRENT";
    public static final int TASK_ASSIGNEE_LIMIT = 200;
    /**
     * TASK_ITEM_TEXT_LIMIT and NOTE_TEXT_LENGTH_LIMIT are both 500 but are separate constants, as
     * are the name limit (60) and the description limit (10000), so raising one leaves the others
     * unchanged.
     */
    public static final int TASK_ITEM_TEXT_LIMIT = 500;
    public static final int TASK_ITEM_NAME_TEXT_LIMIT = 60;
    public static final int TASK_ITEM_DESCRIPTION_TEXT_LIMIT = 10000;

    /**
     * With MAXIMUM_POLL_OPTIONS this gives a range of 2 to 10 choices. That is the same range as
     * PROJECT_SURVEY_OPTIONS_MIN_SIZE and PROJECT_SURVEY_OPTIONS_MAX_SIZE, but each pair is its
     * own constant and is changed on its own.
     */
    public static final int POLL_MINIMUM_CHOICE_OPTIONS = 2;

    /**
     * Error codes are held as upper-case text and compare by exact string, so spelling and case
     * must match whatever they are compared against.
     */
    public static final String INVALID_TOKEN = "INVALID_TOKEN";
    public static final String AUTHENTICATION_REQUIRED = "AUTHENTICATION_REQUIRED";
    public static final String AUTHENTICATION_ERROR = "AUTHENTICATION_ERROR";
    public static final String DOCUMENT_NOT_FOUND = "DOCUMENT_NOT_FOUND";
    public static final String AUTHORIZATION_REQUIRED = "AUTHORIZATION_REQUIRED";
    public static final String PLATFORM_LOGIN_DISABLED = "PLATFORM_LOGIN_DISABLED";
    /**
     * The value is just DISABLED, not ACCOUNT_DISABLED, so these two codes never match each other.
     */
    public static final String PROFILE_DISABLED = "DISABLED";
    public static final String ONLY_ADMIN_CAN_UPDATE_PASSWORD = "ONLY_ADMIN_CAN_UPDATE_PASSWORD";
    public static final String ERROR_CODE_MISSING_INSTALLATION = "MISSING_INSTALLATION";
    public static final String ACCOUNT_LOCKED = "ACCOUNT_LOCKED";
    public static final String ACCOUNT_DISABLED = "ACCOUNT_DISABLED";
    public static final String USER_NOT_FOUND = "USER_NOT_FOUND";
    public static final String ORGANIZATION_NOT_FOUND = "ORGANIZATION_NOT_FOUND";
    public static final String WEAK_PASSWORD = "WEAK_PASSWORD";
    public static final String PASSWORD_PREVIOUSLY_USED = "PASSWORD_PREVIOUSLY_USED";
    public static final String USER_HAS_NO_EMAIL = "USER_HAS_NO_EMAIL";
    public static final String WRONG_CURRENT_PASSWORD = "WRONG_CURRENT_PASSWORD";
    /**
     * The value names an invalid reset token rather than an expired one; comparisons match the
     * text INVALID_PASSWORD_RESET_TOKEN.
     */
    public static final String RESET_PASSWORD_DEEPLINK_TOKEN_EXPIRED = "INVALID_PASSWORD_RESET_TOKEN";

    /**
     * These are exact-text keys, and case matters wherever they are looked up in a map.
     */
    public static final String AUTHORIZATION = "authorization";
    public static final String ORGANIZATION_ID = "organizationId";
    public static final String SSO_URL = "auth/sso";

    public static final String ACCESS_TOKEN = "accessToken";
    /**
     * Same text as EXTRA_USER_ID, so the two are interchangeable as keys, and writing both into
     * one bundle or map keeps only the later value.
     */
    public static final String USER_ID = "userId";
    /**
     * The four-character word null, not a null reference. An equals comparison matches only text
     * that spells it out, and a real null still needs its own check.
     */
    public static final String NULL = "null";

    public static final String BINDER_TYPE_MYDOCS = "myDocs";
    public static final String BINDER_TYPE_MYTASKS = "myTasks";
    public static final String TASKS_TYPE_ARCHIVED = "archivedTasks";

    /**
     * The first page and later pages both use 20, but the sizes are kept apart, so each can be
     * changed without touching the other.
     */
    public static final int COMMENT_FEED_START_PAGE_SIZE = 20;
    public static final int COMMENT_FEED_NEXT_PAGE_SIZE = 20;
    /**
     * The request codes in this group and the permission group below are all distinct, ranging
     * from 66 to 800, so results tagged with any two of them can be told apart. Numeric order is
     * not kept (115 sits between 102 and 103), so check every listed value before adding a code.
     */
    public static final int REQUEST_CODE_POST_CREATE = 100;
    public static final int REQUEST_CODE_POST_EDIT = 101;
    public static final int REQUEST_CODE_CHANNEL_LIST = 102;
    public static final int REQUEST_CODE_DRAFT_PICKER = 115;
    public static final int REQUEST_CODE_PROJECT_CREATE = 103;
    public static final int REQUEST_CODE_PROJECT_EDIT = 104;
    public static final int REQUEST_CODE_GALLERY_EDIT = 99;
    public static final int REQUEST_CODE_LOCATION_SEARCH = 66;
    public static final int REQUEST_CODE_POST_DETAIL = 800;
    public static final int REQUEST_CODE_PROJECT = 700;
    public static final int REQUEST_CODE_NEW_DIRECT_MESSAGE = 600;

    public static final int REQUEST_CODE_PERMISSION_LOCATION = 200;
    public static final int REQUEST_CODE_OPEN_DOCUMENT_BROWSER = 301;
    public static final int REQUEST_CODE_CAMERA = 109;
    public static final int REQUEST_CODE_ATTACH_MY_DOCS = 302;
    public static final int REQUEST_CODE_IMAGE_GALLERY = 108;

    public static final int ACTION_BAR_HEIGHT = 55;

    public static final int BINDER_MY_TASKS_VERSION_NUMBER = 1;
    public static final int BINDER_MY_DOCS_VERSION_NUMBER = 1;
    public static final String INVITE_CAUSE_PROJECT = "projectAssignment";

    public static final int NOTE_TEXT_LENGTH_LIMIT = 500;
    public static final int TEXT_LENGTH_LIMIT = 1000;
    public static final int INPUT_CHARACTER_LIMIT_100 = 100;
    public static final int INPUT_CHARACTER_LIMIT_1000 = 1000;

    /**
     * Statuses are compared as exact text. TASK_STATUS_ACTIVE equals PROJECT_STATUS_ACTIVE, and
     * TASK_STATUS_COMPLETED equals MY_TASKS_FILTER_COMPLETED, so each of those pairs matches by
     * value.
     */
    public static final String TASK_STATUS_ACTIVE = "active";
    public static final String TASK_STATUS_NOT_STARTED = "notStarted";
    public static final String TASK_STATUS_IN_PROGRESS = "inProgress";
    public static final String TASK_STATUS_IN_REVIEW = "inReview";
    public static final String TASK_STATUS_NEEDS_CHANGES = "needsChanges";
    public static final String TASK_STATUS_COMPLETED = "completed";
    public static final String TASKS_FILTER_ASSIGNED = "assigned";
    public static final String TASKS_FILTER_REVIEWING = "reviewing";

    public static final int QUIET_CHANNEL_TIME_THRESHOLD = 7;

    /**
     * Extra keys are looked up by exact text, and their casing is mixed (PostBroadcastId, postId),
     * so a key has to be used as written and cannot be re-derived from its constant name.
     */
    public static final String EXTRA_POST_BROADCAST_ID = "PostBroadcastId";
    public static final String EXTRA_BROADCAST_UNREAD_ID = "BroadcastUnreadId";
    public static final String EXTRA_OPEN_COMMENTS = "openComments";
    public static final String EXTRA_OPEN_KEYBOARD = "openKeyboard";
    public static final String EXTRA_POST_ID = "postId";
    public static final String EXTRA_AVIARY_POST_ID = "aviaryPostId";
    public static final String EXTRA_DOCUMENT = "document";
    public static final String EXTRA_DOCUMENT_ID = "documentId";
    public static final String EXTRA_DOCUMENT_QUEUE_ID = "documentQueueId";
    public static final String EXTRA_FOLDER = "folder";
    public static final String EXTRA_FOLDER_ID = "folderId";
    public static final String EXTRA_DOCUMENT_URI = "documentUri";
    public static final String EXTRA_IS_APPROVAL_TASK = "IsApprovalTask";
    public static final String EXTRA_BROADCAST_MESSAGE = "BroadcastMessage";
    public static final String EXTRA_POST_DESCRIPTION = "postDescription";
    public static final String EXTRA_PLACE = "place";
    public static final String EXTRA_PLACE_ID = "placeId";
    public static final String EXTRA_COMMENT_ID = "commentId";
    public static final String EXTRA_PARENT_POST_ID = "parentPostId";
    public static final String EXTRA_CHANNEL_NAME = "ChannelName";
    public static final String EXTRA_CHANNEL_ID = "channelId";
    public static final String EXTRA_IS_CHANNEL = "isChannel";
    public static final String EXTRA_MENTION_TEXT = "mentionText";
    public static final String EXTRA_LIKES_IT_ON_TOP = "likesItOnTop";
    public static final String EXTRA_POST_DELETED = "postDeleted";
    public static final String EXTRA_POST_CREATED = "postCreated";
    public static final String EXTRA_USERLIST_TYPE = "userListType";
    public static final String EXTRA_USERLIST_ID = "userListId";
    public static final String EXTRA_TASK_STATUS = "taskStatus";
    public static final String EXTRA_ASSIGNEE_NAME = "assigneeName";
    public static final String EXTRA_TASK_NAME = "taskName";
    public static final String EXTRA_ASSIGNMENT_ID = "assignmentId";
    public static final String EXTRA_POLL_DISPLAY = "pollDisplay";
    public static final String EXTRA_VIEWERS_COUNT = "ViewersCount";
    public static final String EXTRA_TITLE = "Title";
    public static final String EXTRA_LEGAL_DOC_URL = "LegalDocUrl";
    public static final String EXTRA_SERVICES_ENABLED_USER = "ServicesEnabledUser";
    public static final String EXTRA_SCHEDULE_DETAILS = "ScheduleDetails";
    public static final String EXTRA_USER_NAME = "userName";
    public static final String EXTRA_POLL_RESPONDER_POST_ID = "pollResponderPostId";
    public static final String EXTRA_ACTION_BAR_VISIBILITY = "DocActionbarVisibility";
    public static final String EXTRA_IS_DOCUMENT_PICKER_MODE = "isDocumentPickerMode";
    public static final String EXTRA_TASK_ID = "taskId";
    public static final String EXTRA_PROJECT_ID = "projectId";
    public static final String EXTRA_COMMUNITY_ID = "communityId";
    /**
     * Holds the same text as EXTRA_TASK_NAME, so putting both into the same extras leaves only the
     * value written last.
     */
    public static final String EXTRA_USER_TASK_NAME = "taskName";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_IS_DM = "isDM";
    public static final String EXTRA_POST_MENTIONS = "postMentions";
    public static final String EXTRA_DEEPLINK = "deeplink";
    public static final String EXTRA_SHOULD_SCROLL_FEED = "shouldScrollFeed";
    public static final String EXTRA_WS_MSG_SEND = "msgSend";

    /**
     * User list kinds are numbered 0 to 5 without gaps, and each value picks one kind, so a new
     * kind needs a number not already taken.
     */
    public static final int USERLIST_LIKERS = 0;
    public static final int USERLIST_VIEWERS = 1;
    public static final int USERLIST_DOCUMENT_VIEWERS = 2;
    public static final int USERLIST_USERS = 3;
    public static final int USERLIST_PROJECT_COMPLETION_USERS = 4;
    public static final int USERLIST_DM_VIEWERS = 5;

    public static final int MAX_LINES_1 = 1;
    public static final int MAX_LINES_2 = 2;
    public static final int MAX_LINES_5 = 5;
    public static final int MAX_LINES_4 = 4;
    public static final int MAX_LINES_9 = 9;
    public static final int MAX_LINES_11 = 11;
    public static final int MAX_LINES_16 = 16;

    public static final String EXTRA_FILE_PATH = "filePath";
    public static final String EXTRA_IMAGE_PATH = "imagePath";
    public static final String EXTRA_FROM_CAMERA = "fromCamera";
    public static final String EXTRA_TASK_VIEWER_TYPE = "TaskViewerType";
    public static final String EXTRA_DATE = "Date";
    public static final String EXTRA_LAST_SELECTED_TAB_INDEX = "LastSelectedTabIndex";
    public static final String EXTRA_IS_SUBMITTED = "isSubmitted";
    public static final String EXTRA_HIDE_LINK = "hideLink";
    public static final float DROP_DOWN_PERCENTAGE_WIDTH = 1.0f;

    public static final int INITIAL_UNREAD_BANNER_DELAY = 1000;
    /**
     * A double, not an int, so multiplying an int size by it yields a double that must be rounded
     * or cast back. For example, 100 × 1.725 = 172.5.
     */
    public static final double COUNTER_VIEW_HEIGHT_FACTOR = 1.725;
    public static final int COUNTER_VIEW_LEFT_MARGIN = 16;
    public static final int IMAGE_SIZE = 200;
    public static final int IMAGE_OFFSET = 34;
    public static final int HORIZONTAL_PADDING = 15;
    public static final int NO_MARGIN = 0;
    public static final int NO_PADDING = 0;
    public static final int DAY_TEXT_SIZE = 14;
    public static final int COUNTER_MARGIN = 5;
    public static final int COUNTER_MAXIMUM_WIDTH = 15;
    public static final String EXTRA_NETWORK_STATE_CHANGED = "networkStateChanged";
    public static final int MAXIMUM_POLL_OPTIONS = 10;
    /**
     * The page and request limits of 20 are separate constants with equal values, so each can be
     * changed alone.
     */
    public static final int FEED_PAGE_SIZE = 20;
    public static final int VIEWERS_REQUEST_LIMIT = 20;
    public static final int INBOX_REQUEST_LIMIT = 20;
    public static final int BROADCAST_FEED_REQUEST_LIMIT = 20;
    public static final int TASK_REQUEST_LIMIT = 20;

    public static final String POSTMARK_TYPE_SUBSCRIBE = "subscribe";
    public static final String POSTMARK_TYPE_UNSUBSCRIBE = "unsubscribe";
    public static final String POSTMARK_TYPE_READ = "read";
    public static final String POSTMARK_POLL_CHOICE = "pollChoice";
    /**
     * A String, not a number: it matches only the exact text 0.0000, so 0, 0.0 or 0.00000 compare
     * unequal as strings.
     */
    public static final String DEFAULT_LAT_LONG = "0.0000";
    public static final int UPLOAD_CARD_DISAPPEAR_TIME = 1000;
    /**
     * One below MAX_VALUE_OF_PROGRESS, which is 100.
     */
    public static final int MAXIMUM_FILE_UPLOAD_INDICATED_PERCENTAGE = 99;

    public static final int FEED_MAX_SUFFIX_ITEMS = 2;

    /**
     * A float alpha where 0 is fully transparent and 1 is opaque, so 0.5f is half opacity.
     */
    public static final float UPLOADING_ALPHA = 0.5f;
    public static final int IS_TYPING_LENGTH = 5000;
    public static final int SEARCH_DEBOUNCE_MS = 500;

    // Task Types

    public static final String PROJECT_TYPE_DEFAULT = "imageSelection";
    /**
     * Project privacy, status and workflow role values are lower-case strings compared as exact
     * text.
     */
    public static final String PROJECT_PRIVACY_PRIVATE = "private";
    public static final String PROJECT_PRIVACY_PUBLIC = "public";
    public static final String PROJECT_STATUS_ACTIVE = "active";
    public static final String PROJECT_STATUS_CLOSED = "closed";
    public static final int PROJECT_SURVEY_OPTIONS_MIN_SIZE = 2;
    public static final int PROJECT_SURVEY_OPTIONS_MAX_SIZE = 10;
    public static final String PROJECT_WORKFLOW_ROLE_CREATOR = "creator";
    public static final String PROJECT_WORKFLOW_ROLE_MANAGER = "manager";
    public static final String PROJECT_WORKFLOW_ROLE_APPROVER = "approver";
    public static final String PROJECT_WORKFLOW_ROLE_OBSERVER = "observer";
    /**
     * PROJECT_STEP_TYPE_DEFAULT below takes its value from STEP_TYPE_IMAGE, so changing the image
     * type string changes the default step type as well.
     */
    public static final String STEP_TYPE_TEXT = "text";
    public static final String STEP_TYPE_IMAGE = "image";
    public static final String STEP_TYPE_ACTION = "action";
    public static final String STEP_TYPE_SELECT = "select";
    public static final String STEP_TYPE_ATTACHMENT = "attachment";

    /**
     * Initialized from another String constant, so it is still a compile-time constant with the
     * value image and is inlined like the rest.
     */
    public static final String PROJECT_STEP_TYPE_DEFAULT = STEP_TYPE_IMAGE;
    /**
     * This is a boxed Boolean, so it is not a compile-time constant. Reading it loads this class.
     */
    public static final Boolean PROJECT_STEP_REQUIRED_DEFAULT = true;


    public static final String STEP_SUBTYPE_NUMERIC = "numeric";
    public static final String STEP_SUBTYPE_MULTI = "multi";
    public static final String STEP_APPROVED = "approved";
    public static final String STEP_DISAPPROVED = "disapproved";
    public static final String STEP_NEUTRAL = "neutral";
    public static final String STEP_SKIPPED = "skipped";

    public static final String PROJECT_STEP_FOCUS = "focus";

    /**
     * Each key's value is the same text as its constant name.
     */
    public static final String SOLO_ALBUM_VIEW_CONFIGURATION = "SOLO_ALBUM_VIEW_CONFIGURATION";
    public static final String SOLO_ALBUM_VIEW_IMAGES = "SOLO_ALBUM_VIEW_IMAGES";
    public static final String SOLO_ALBUM_VIEW_SELECTED_POSITION = "SOLO_ALBUM_VIEW_SELECTED_POSITION";

    public static final String EXTRA_PROJECT_STEP_ID = "projectStepId";
    public static final String EXTRA_PROJECT_STEP_CHOICE_ID = "projectStepChoiceId";
    public static final String EXTRA_PROJECT_STEP = "projectStep";
    public static final String EXTRA_PROJECT_IS_VIEW_MODE = "projectIsViewMode";
    public static final String EXTRA_PROJECT_EDIT = "projectEdit";
    public static final String EXTRA_PROJECT_STEP_INDEX = "projectStepIndex";

    public static final int DASHBOARD_REQUEST_LIMIT = 30;
    public static final int DASHBOARD_TASKS_REQUEST_LIMIT = 30;
    /**
     * 99 matches BADGE_COUNT_LIMIT, but the two are separate constants.
     */
    public static final int DASHBOARD_UNREAD_AVATAR_VIEW_MAX_LIMIT = 99;
    public static final int DASHBOARD_UNREAD_AVATAR_VIEW_LIMIT = 3;

    public static final int DASHBOARD_ANNOUNCEMENTS_BROADCAST_REQUEST_LIMIT = 5;

    public static final String MODEL_CONTROLLER = "MODEL_CONTROLLER";

    public static final String PHOTO_STORAGE_FOLDER = "FokoMedia";
    /**
     * The value ends with a slash, so a file name can be appended to it without adding a
     * separator.
     */
    public static final String PESDK_STICKERS_BASE_URL = "https://cdn.app.example/production/PhotoEditor/Stickers/Shapes/";
    public static final int BROADCAST_DOCS_RETRY_COUNT_LIMIT = 3;
    public static final int BADGE_COUNT_LIMIT = 99;

    public static final String SHARE_FRAGMENT_TAG = "share_fragment_tag";

    // Location Constants
    public static final int MAX_GEOFENCE_DISTANCE_TO_CONVERT_UNIT = 500;
    public static final int MINIMUM_PROCESSING_INTERVAL = 60;
    public static final int READLINE_EXTRA_VISIBLE_LIMIT = 5;
    public static final int GEOFENCE_REGION_LIMIT = 10;

    public static final String PREF_FOKO_CAMERA = "pref_camera_foko";
    public static final String PREF_AUTOTAG_GEOLOCATION = "pref_autotag_geolocation";
    /**
     * A primitive boolean, so unlike PROJECT_STEP_REQUIRED_DEFAULT it is a compile-time constant
     * and is inlined into its users.
     */
    public static final boolean PREF_AUTOTAG_GEOLOCATION_DEFAULT = true;
    public static final int PROGRESS_UPDATE_PERIOD = 250;
    public static final int MAX_VALUE_OF_PROGRESS = 100;
    // Twice the current community's geofence radius, but never below 5000
    public static int getMaxRadiusToMonitorLocation() {
        // The call chain reads the session singleton with no null checks, so it needs a current
        // community with settings loaded. Because the method returns int, the doubling is int
        // arithmetic: a radius above 1073741823 wraps to a negative number, and the result then
        // falls back to 5000.
        return Math.max((FokoSession.getInstance()
                .getCurrentCommunity().getSettings().getGeofenceRadius() * 2), 5000);
    }

    public static final String EXTRA_LOCATION_FILTER = "locationFilter";
    public static final String ANIMATE_RIB_ARROW = "animateRibArrow";

    public static final int PROJECT_LIST_FEED_VISIBLE_THRESHOLD = 20;
    public static final int PROJECT_VERSION_NUMBER = 9;
    public static final int TASK_VERSION_NUMBER = 7;

    public static final int SCROLL_VIEW_TO_DISPLAY_ERROR = 200;
    /**
     * Opposite signs give the direction: -1 for up, 1 for down.
     */
    public static final int SCROLL_UP = -1;
    public static final int SCROLL_DOWN = 1;
    public static final String EXTRA_DASHBOARD_TASK_RANGE_TYPE = "taskRangeType";
    public static final String EXTRA_DASHBOARD_TASK_TYPE = "taskType";
    public static final int DUE_DATE_WARNING_LIMIT_HOURS = 2;

    public static final String ZEBRA_DEVICE = "Zebra";

    public static final int DM_LIST_FOOTER_MINIMUM_THRESHOLD = 11;

    public static final int MINIMUM_PASSWORD_TEXT_LENGTH = 8;

    public static final String MY_TASKS_FILTER_COMPLETED = "completed";
    public static final String EXTRA_DOCUMENT_FILE_ID = "documentFileId";

}
