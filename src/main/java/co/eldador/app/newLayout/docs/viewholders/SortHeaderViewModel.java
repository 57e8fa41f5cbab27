/*
 * Holds a single list-mode flag, fixed at construction, that the sort header reads to choose its
 * toggle icon.
 */
package co.eldador.app.newLayout.docs.viewholders;

public class SortHeaderViewModel implements SortHeaderViewModelProtocol{

    private final boolean mIsListMode;

    public SortHeaderViewModel(boolean isListMode) {
        this.mIsListMode = isListMode;
    }


    @Override
    public boolean isListMode() {
        return mIsListMode;
    }
}
