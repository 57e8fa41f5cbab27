/*
 * Pairs a sort field with a sort direction, both FokoTypes values fixed at construction, so a
 * receiver gets the chosen ordering as one object.
 */
package co.eldador.app.newLayout.docs.events;

import co.eldador.app.FokoTypes;

public class SortHeaderViewDidSortEvent {

    private final FokoTypes.SortFields mField;
    private final FokoTypes.SortDirections mDirection;

    public SortHeaderViewDidSortEvent(FokoTypes.SortFields field, FokoTypes.SortDirections direction) {
        mField = field;
        mDirection = direction;
    }

    public FokoTypes.SortFields getField() {
        return mField;
    }

    public FokoTypes.SortDirections getDirection() {
        return mDirection;
    }
}
