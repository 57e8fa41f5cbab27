/*
 * A read-only notice with a type, a priority, creation and update times, and a BroadcastContent
 * payload, filled by deserialization.
 */
package co.eldador.app.fokoud.models;

import java.util.Date;

public class Broadcast {
    /**
     * String constants for matching type and platform values; nothing in this class compares
     * against them.
     */
    public static final String FORCE_UPGRADE_TYPE = "forceUpgrade";
    public static final String PLATFORM = "android";

    private Date createdAt;
    private Date updatedAt;
    private String id;
    private String type;
    private BroadcastContent content;
    private int priority;

    public String getType() {
        return type;
    }

    /**
     * Returns the content field, despite the different getter name.
     */
    public BroadcastContent getBroadcastContent() {
        return content;
    }

    public int getPriority() {
        return priority;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public String getId() {
        return id;
    }
}
