/*
 * Holds a list header's title and two display flags, set in the constructor and returned unchanged
 * by the getters; the fields are package-private and not final, so code in the same package can
 * still change them.
 */
package co.eldador.app.newLayout.docs.viewholders;

public class ListHeaderViewModel implements ListHeaderViewModelProtocol {

    String mTitle;
    boolean mIsListMode;
    boolean mCanToggleMode;

    public ListHeaderViewModel(String title, boolean isListMode, boolean canToggleMode){
        this.mTitle =title;
        this.mIsListMode =isListMode;
        this.mCanToggleMode =canToggleMode;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public boolean isListMode() {
        return mIsListMode;
    }

    @Override
    public boolean canToggleMode() {
        return mCanToggleMode;
    }
}
