/*
 * Records one int position, set at construction and stored without any range check.
 */
package co.eldador.app.events.ui;

public class ProjectItemTextLimitExceededEvent {
    private final int mPosition;

    public ProjectItemTextLimitExceededEvent(int position) {
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }
}
