/*
 * Carries two badge slots, left and right, each pairing a BadgeType with its display text. The
 * constructor fixes all four final values, and the getters only return them.
 */
package co.eldador.app.events;

import co.eldador.app.FokoTypes;

/**
 * An event which notifies the tasks fragment that its tab badges have been updated.
 */
public class TasksBadgesUpdatedEvent {
    private final FokoTypes.BadgeType leftBadgeType;
    private final String leftBadgeText;
    private final FokoTypes.BadgeType rightBadgeType;
    private final String rightBadgeText;

    /**
     * Arguments are stored as given, with no null checks, so a null type or text reaches the
     * receiver unchanged.
     */
    public TasksBadgesUpdatedEvent(FokoTypes.BadgeType leftBadgeType, String leftBadgeText, FokoTypes.BadgeType rightBadgeType, String rightBadgeText) {
        this.leftBadgeType = leftBadgeType;
        this.leftBadgeText = leftBadgeText;
        this.rightBadgeType = rightBadgeType;
        this.rightBadgeText = rightBadgeText;
    }

    public FokoTypes.BadgeType getLeftBadgeType() {
        return leftBadgeType;
    }

    public String getLeftBadgeText() {
        return leftBadgeText;
    }

    public FokoTypes.BadgeType getRightBadgeType() {
        return rightBadgeType;
    }

    public String getRightBadgeText() {
        return rightBadgeText;
    }
}
