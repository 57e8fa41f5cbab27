/*
 * Holds a project view, Complete, Assignees or Dashboard, with a reselect flag. Its nested View
 * enum is its own type; each boolean check tests equality with one constant, so a null view
 * answers false to all.
 */
package co.eldador.app.events.ui;

public class ToggleProjectViewEvent {
    private final View mView;
    private final boolean mIsReselect;

    public ToggleProjectViewEvent(View view, boolean isReselect) {
        mView = view;
        mIsReselect = isReselect;
    }

    public View getView() {
        return mView;
    }

    public boolean isCompleteView() {
        return mView == View.Complete;
    }

    public boolean isAssigneesView() {
        return mView == View.Assignees;
    }

    public boolean isDashboardView() {
        return mView == View.Dashboard;
    }

    public boolean isReselect() {
        return mIsReselect;
    }

    public enum View {
        Complete, Assignees, Dashboard
    }
}
