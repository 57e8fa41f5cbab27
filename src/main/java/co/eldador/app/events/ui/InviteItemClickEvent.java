/*
 * Carries one int view type, fixed at construction and returned by its getter.
 */
package co.eldador.app.events.ui;

public class InviteItemClickEvent {
    private final int mViewType;

    public InviteItemClickEvent(int viewType) {
        mViewType = viewType;
    }

    public int getViewType() {
        return mViewType;
    }
}
