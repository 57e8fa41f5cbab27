/*
 * Holds one of three views (Assignees, Chart, Notes) and a reselect flag. Each is-method compares
 * the stored value with one constant, so at most one is true; a null view makes all false.
 */
package co.eldador.app.events.ui;

public class ToggleCompletedAssigneesViewEvent {
    private final View mView;
    private final boolean mIsReselect;

    public ToggleCompletedAssigneesViewEvent(View view, boolean isReselect) {
        mView = view;
        mIsReselect = isReselect;
    }

    public View getView() {
        return mView;
    }

    public boolean isAssigneesView() {
        return mView == View.Assignees;
    }

    public boolean isChartView() {
        return mView == View.Chart;
    }

    public boolean isNotesView() {
        return mView == View.Notes;
    }

    public boolean isReselect() {
        return mIsReselect;
    }

    public enum View {
        Assignees, Chart, Notes
    }
}
