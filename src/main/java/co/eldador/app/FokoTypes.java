package co.eldador.app;

/**
 * Holder of the app-wide enums. Where a constant has a server value, toString() returns it, so
 * it can be compared with, or sent as, the raw server string.
 */
public class FokoTypes {

    public enum AuthenticationValidationErrorType {
        ACCOUNT_DISABLED,
        ACCOUNT_LOCKED,
        FORCE_LOGOUT,
        FORGOT_PASSWORD_LINK_TOKEN_EXPIRED,
        NETWORK_ALERT,
        ONLY_ADMIN_CAN_UPDATE_PASSWORD,
        PASSWORD_EXPIRED,
        PLATFORM_LOGIN_DISABLED,
        RESET_PASSWORD_DEEPLINK_TOKEN_EXPIRED,
        SSO_MISSING_SUCEESSFUL_RESPONSE,
        SSO_URL_EMPTY,
        SSO_USER_NOT_FOUND,
        USER_HAS_NO_EMAIL
    }

    public enum BadgeType {
        CHANNEL
    }

    /**
     * Views whose size follows the branding, see BrandingHelper.setProgressBarDimensions.
     */
    public enum BrandingSpacingType {
        PROGRESS_BAR_DOCUMENT_EDIT,
        PROGRESS_BAR_POST_UPLOAD,
        PROGRESS_BAR_PROJECT_DOCUMENT,
        PROGRESS_BAR_PROJECT_STEP_PHOTO
    }

    /**
     * Kinds of themed items; each has its own branding colour, see BrandingHelper.
     */
    public enum BrandingThemeItemType {
        COUNTER_ICON,
        NAV_BAR_ITEM,
        SETTINGS_ICON
    }

    /**
     * Error keys of the broadcast endpoints; valueOf is called with the server key.
     */
    public enum BroadcastMessageErrorType {
        INVALID_REQUEST_DATA
    }

    public enum BroadcastPriorityType {
        BROADCAST_PRIORITY_URGENT("URGENT");

        private final String mValue;

        BroadcastPriorityType(String value) {
            mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }
    }

    /**
     * Actions of the broadcast websocket messages.
     */
    public enum BroadcastWSAction {
        CREATE("CREATE"),
        UPDATED("UPDATED"),
        AUDIENCE_UPDATED("AUDIENCE_UPDATED");

        private final String mText;

        BroadcastWSAction(String text) {
            mText = text;
        }

        @Override
        public String toString() {
            return mText;
        }

        /**
         * Exact, case-sensitive match. Null never matches.
         */
        public boolean equalsName(String otherName) {
            return otherName != null && mText.equals(otherName);
        }
    }

    /**
     * toString() names the dashboard part that failed to load; it fills the connection error
     * message.
     */
    public enum DashboardErrorType {
        DASHBOARD_ANNOUNCEMENTS("announcements"),
        DASHBOARD_ASSIGNEE_TASKS("your tasks"),
        DASHBOARD_INFORMATION("dashboard information"),
        DASHBOARD_REVIEWER_ASSIGNEE_PAST_DUE("past due assignees"),
        DASHBOARD_REVIEWER_ONGOING_TASK("ongoing tasks"),
        DASHBOARD_REVIEWER_USER_TASKS_DETAIL("user tasks"),
        DASHBOARD_TASK_ASSIGNEE_COUNT("assigned task count"),
        DASHBOARD_TASK_REVIEWER_COUNT("reviewing task count");

        private final String mText;

        DashboardErrorType(String text) {
            mText = text;
        }

        @Override
        public String toString() {
            return mText;
        }
    }

    public enum DashboardReviewerItemsViewSource {
        DASHBOARD_HOME,
        DASHBOARD_REVIEWER_OVERVIEW
    }

    public enum EmptySpaceSourceType {
        CALENDAR,
        SERVICES_TASK_ITEMS,
        SERVICES_TASK_DETAILS
    }

    public enum FilterSearchType {
        USERS,
        TAGS,
        PLACES
    }

    /**
     * toString() is the title shown in the legal list.
     */
    public enum LegalDocTypes {
        TERMS_AND_CONDITIONS("Terms and Conditions"),
        PRIVACY_POLICY("Privacy Policy");

        private final String mTitle;

        LegalDocTypes(String title) {
            mTitle = title;
        }

        @Override
        public String toString() {
            return mTitle;
        }
    }

    public enum LocationSearchType {
        FOKOPLACES,
        FOKOANDGOOGLEPLACES
    }

    /**
     * toString() is the search filter[mediaType] value; NONE is empty and so left out.
     */
    public enum MediaType {
        IMAGE("image"),
        NONE("");

        private final String mValue;

        MediaType(String value) {
            mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }
    }

    public enum PollState {
        SELECTION,
        SELECTED,
        SUBMITTED,
        CHANGE_ANSWER,
        INVALID_SUBMISSION
    }

    /**
     * Error keys of the profile save endpoint; valueOf is called with the server key.
     */
    public enum ProfileSaveErrorType {
        EMAIL_ALREADY_EXISTS
    }

    public enum ProfileViewSource {
        PROFILE_DETAIL,
        PROFILE_EDIT
    }

    /**
     * The spinners list the display names in declaration order and map a picked name back with
     * getValueForDisplayName.
     */
    public enum ReviewerTaskRangeType {
        TODAY("Due Today"),
        ONGOING("Ongoing"),
        PAST_DUE("Past Due");

        private final String mDisplayName;

        ReviewerTaskRangeType(String displayName) {
            mDisplayName = displayName;
        }

        public String getDisplayName() {
            return mDisplayName;
        }

        /**
         * Null when no constant has that display name.
         */
        public static ReviewerTaskRangeType getValueForDisplayName(String displayName) {
            for (ReviewerTaskRangeType type : values()) {
                if (type.mDisplayName.equals(displayName)) {
                    return type;
                }
            }
            return null;
        }
    }

    public enum ReviewerTaskSortType {
        NAME,
        DUE_AT
    }

    public enum ReviewerTaskType {
        USERS("Users"),
        TASKS("Tasks");

        private final String mDisplayName;

        ReviewerTaskType(String displayName) {
            mDisplayName = displayName;
        }

        public String getDisplayName() {
            return mDisplayName;
        }

        /**
         * Null when no constant has that display name.
         */
        public static ReviewerTaskType getValueForDisplayName(String displayName) {
            for (ReviewerTaskType type : values()) {
                if (type.mDisplayName.equals(displayName)) {
                    return type;
                }
            }
            return null;
        }
    }

    public enum ReviewerTaskUserDetailsTaskType {
        NOT_COMPLETED("Not Completed"),
        COMPLETED("Completed");

        private final String mDisplayName;

        ReviewerTaskUserDetailsTaskType(String displayName) {
            mDisplayName = displayName;
        }

        public String getDisplayName() {
            return mDisplayName;
        }
    }

    /**
     * toString() is the search filter[channelType] value; NONE is empty and so left out.
     */
    public enum SearchChannelType {
        DM("dm"),
        NONE("");

        private final String mValue;

        SearchChannelType(String value) {
            mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }
    }

    /**
     * toString() is the search filter[searchType] value; NONE is empty and so left out.
     */
    public enum SearchType {
        DOCUMENT("document"),
        IMAGE("image"),
        NONE(""),
        POST("post");

        private final String mValue;

        SearchType(String value) {
            mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }
    }

    /**
     * Error keys of the services API; valueOf is called with the server key, getError() gives the
     * message's string resource.
     */
    public enum ServicesErrorType {
        TASK_ALREADY_ARCHIVED(R.string.error_task_already_archived);

        private final int mError;

        ServicesErrorType(int error) {
            mError = error;
        }

        public int getError() {
            return mError;
        }
    }

    /**
     * toString() is the item type the services API sends.
     */
    public enum ServicesTaskAssignmentItemType {
        ACTION("ACTION"),
        IMAGE("IMAGE");

        private final String mValue;

        ServicesTaskAssignmentItemType(String value) {
            mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }

        /**
         * Null when no constant has that server value.
         */
        public static ServicesTaskAssignmentItemType getEnumValue(String value) {
            for (ServicesTaskAssignmentItemType type : values()) {
                if (type.mValue.equals(value)) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * toString() is the status the services API sends and takes (assignmentStatus).
     */
    public enum ServicesTaskStatus {
        NOT_STARTED("NOT_STARTED", "Not Started"),
        ACTIVE("ACTIVE", "Not Started"),
        IN_PROGRESS("IN_PROGRESS", "In Progress"),
        IN_REVIEW("IN_REVIEW", "In Review"),
        NEEDS_CHANGES("NEEDS_CHANGES", "Needs Changes"),
        APPROVED("APPROVED", "Approved"),
        COMPLETED("COMPLETED", "Completed");

        private final String mValue;
        private final String mDisplayName;

        ServicesTaskStatus(String value, String displayName) {
            mValue = value;
            mDisplayName = displayName;
        }

        public String getDisplayName() {
            return mDisplayName;
        }

        @Override
        public String toString() {
            return mValue;
        }

        /**
         * Null when no constant has that server value.
         */
        public static ServicesTaskStatus getEnumValue(String value) {
            for (ServicesTaskStatus status : values()) {
                if (status.mValue.equals(value)) {
                    return status;
                }
            }
            return null;
        }
    }

    /**
     * toString() is the tab name.
     */
    public enum ServicesTaskSummaryTabType {
        SUMMARY("Summary"),
        SCHEDULE("Schedule");

        private final String mTabName;

        ServicesTaskSummaryTabType(String tabName) {
            mTabName = tabName;
        }

        @Override
        public String toString() {
            return mTabName;
        }
    }

    public enum ServicesTaskViewerType {
        ASSIGNEE,
        REVIEWER,
        READ_ONLY_ASSIGNEE,
        READ_ONLY_REVIEWER,
        ARCHIVED
    }

    /**
     * name() goes into the docs sort query.
     */
    public enum SortDirections {
        Asc,
        Desc
    }

    public enum SortFields {
        Date,
        Name
    }

    /**
     * getValue() is the status of a calendar event as the server sends it.
     */
    public enum TaskCalendarEventStatus {
        ACTIVE("active"),
        INACTIVE("inactive"),
        PENDING("pending");

        private final String mValue;

        TaskCalendarEventStatus(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    /**
     * The colour marks a calendar day. Where events overlap on a day, the lower priority value
     * wins, so past due shows over not past due, and that over inactive.
     */
    public enum TaskCalendarEventStatusColor {
        ACTIVE_PAST_DUE(0xFFE53935, 1),
        ACTIVE_NOT_PAST_DUE(0xFF1E88E5, 2),
        INACTIVE(0xFF9E9E9E, 3);

        private final int mColor;
        private final int mPriority;

        TaskCalendarEventStatusColor(int color, int priority) {
            mColor = color;
            mPriority = priority;
        }

        public int getColor() {
            return mColor;
        }

        public int getPriority() {
            return mPriority;
        }
    }

    public enum TaskCalendarListHeaderType {
        ASSIGNED,
        IN_REVIEW
    }

    /**
     * toString() is the role as the server sends and takes it (participantRole, roles).
     */
    public enum TaskRole {
        ASSIGNEE("ASSIGNEE", "Assignee"),
        CREATOR("CREATOR", "Creator"),
        MANAGER("MANAGER", "Manager"),
        REVIEWER("REVIEWER", "Reviewer");

        private final String mValue;
        private final String mDisplayName;

        TaskRole(String value, String displayName) {
            mValue = value;
            mDisplayName = displayName;
        }

        public String getDisplayName() {
            return mDisplayName;
        }

        @Override
        public String toString() {
            return mValue;
        }

        /**
         * The display name of the role with the given server value, or "" for an unknown one.
         */
        public static String getValueForDisplayName(String value) {
            for (TaskRole role : values()) {
                if (role.mValue.equals(value)) {
                    return role.mDisplayName;
                }
            }
            return "";
        }
    }

    /**
     * toString() is the task status as the server sends it.
     */
    public enum TaskStatus {
        NOT_STARTED("notStarted", "Not Started"),
        ACTIVE("active", "Not Started"),
        IN_PROGRESS("inProgress", "In Progress"),
        IN_REVIEW("inReview", "In Review"),
        NEEDS_CHANGES("needsChanges", "Needs Changes"),
        APPROVED("approved", "Approved"),
        COMPLETED("completed", "Completed");

        private final String mValue;
        private final String mDisplayName;

        TaskStatus(String value, String displayName) {
            mValue = value;
            mDisplayName = displayName;
        }

        public String getDisplayName() {
            return mDisplayName;
        }

        @Override
        public String toString() {
            return mValue;
        }
    }

    /**
     * The task tabs, in tab order: TaskFragment maps a tab position to values()[position].
     */
    public enum TaskTabType {
        CALENDAR,
        ASSIGNED,
        REVIEWING,
        SCHEDULED,
        ARCHIVED
    }

    /**
     * toString() is the header text of the group.
     */
    public enum TaskType {
        PAST_DUE("Past Due"),
        DUE_TODAY("Due Today"),
        ONGOING("Ongoing"),
        IN_REVIEW("In Review"),
        UPCOMING("Upcoming"),
        ASSIGNED("Assigned"),
        CREATED("Created"),
        NO_HEADER("");

        private final String mText;

        TaskType(String text) {
            mText = text;
        }

        @Override
        public String toString() {
            return mText;
        }
    }

    public enum ViewSource {
        CHANNEL_FEED,
        POST_CREATE,
        POST_DETAILS,
        BROADCAST_MESSAGE_DETAIL
    }
}
