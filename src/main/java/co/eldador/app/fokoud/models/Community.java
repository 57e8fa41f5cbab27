/*
 * Models a community: its names, counts, roles, categories, channels and direct-message channels,
 * timestamps, admin settings and feature flags. Most members are plain accessors. hasName and
 * hasAdminRole derive answers from the stored name and role list. Both RestObject hooks are
 * no-ops, so RestConverter passes communities through unchanged. Several fields have no modifier,
 * so other classes in this package can read and write them directly.
 */
package co.eldador.app.fokoud.models;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Community extends FokoudEntity implements RestObject {
    List<String> roles;
    String name;
    String uniqueName;
    int userCount;
    boolean isDeleted;
    int invitationCount;
    private List<Category> categories;
    private List<Channel> channels;
    private String type;
    private String rootFolderId;
    private String description;
    private boolean hasNewActivity;
    private boolean hasUnreadInboxItems;
    private List<String> suggestedUserIds;
    private Date touchedAt;
    private List<String> domains;
    private Date postCreatedAt;
    private Date postTouchedAt;
    private AdminSettings settings;
    private List<Channel> dms;
    private int badge;
    private FeatureFlags featureFlags;
    private String servicesId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public void setUniqueName(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getInvitationCount() {
        return invitationCount;
    }

    public void setInvitationCount(int invitationCount) {
        this.invitationCount = invitationCount;
    }

    /**
     * Returns the roles field, despite the different accessor name.
     */
    public List<String> getCommunityRoles() {
        return roles;
    }

    public void setCommunityRoles(List<String> roles) {
        this.roles = roles;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public boolean hasNewActivity() {
        return hasNewActivity;
    }

    public boolean hasUnreadInboxItems() {
        return hasUnreadInboxItems;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }


    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public Date getTouchedAt() {
        return touchedAt;
    }

    public void setTouchedAt(Date touchedAt) {
        this.touchedAt = touchedAt;
    }

    public void setHasNewActivity(boolean hasUpdates) {
        this.hasNewActivity = hasUpdates;
    }

    public void setHasUnreadInboxItems(boolean hasUnreadInboxItems) {
        this.hasUnreadInboxItems = hasUnreadInboxItems;
    }

    public Date getPostCreatedAt() {
        return postCreatedAt;
    }

    public Date getPostTouchedAt() {
        return postTouchedAt;
    }

    public void setPostCreatedAt(Date postCreatedAt) {
        this.postCreatedAt = postCreatedAt;
    }

    public void setPostTouchedAt(Date postTouchedAt) {
        this.postTouchedAt = postTouchedAt;
    }

    /**
     * True only for a non-null name with at least one character that is not whitespace. For
     * example, "  " gives false and " a " gives true.
     */
    public boolean hasName() {
        return getName() != null && getName().trim().length() > 0;
    }

    public Boolean hasAdminRole() {
        List<String> communityRoles = this.getCommunityRoles();
        if (communityRoles == null) {
            return false;
        }
        for (String role : this.getCommunityRoles()) {
            if (role != null && role.toLowerCase(Locale.ROOT).equals("admin")) {
                return true;
            }
        }
        return false;
    }

    public List<String> getDomains() {
        return domains;
    }

    public List<Channel> getDms() {
        return dms;
    }

    public void setDms(List<Channel> dms) {
        this.dms = dms;
    }

    public List<String> getSuggestedUserIds() {
        return suggestedUserIds;
    }

    public void setSuggestedUserIds(List<String> suggestedUserIds) {
        this.suggestedUserIds = suggestedUserIds;
    }


    public int getBadge() {
        return badge;
    }

    public AdminSettings getSettings() {
        return settings;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public FeatureFlags getFeatureFlags() {
        return featureFlags;
    }

    /**
     * A no-op: RestConverter calls it after parsing, and nothing needs adjusting.
     */
    @Override
    public void afterConversionFromJson() {

    }

    /**
     * Returns itself, so the community is serialized as it is.
     */
    @Override
    public Object beforeConversionToJson() {
        return this;
    }

    public String getRootFolderId() {
        return rootFolderId;
    }

    public String getServicesId() {
        return servicesId;
    }

    public void setServicesId(String servicesId) {
        this.servicesId = servicesId;
    }

}
