/*
 * Immutable holder of the view source for the footer row, with no other state.
 */
package co.eldador.app.newLayout.poll.viewHolders;

import co.eldador.app.FokoTypes;

public class PollCreationFooterViewModel {
    private final FokoTypes.ViewSource mPostSource;

    public PollCreationFooterViewModel(FokoTypes.ViewSource postSource) {
        mPostSource = postSource;
    }

    public FokoTypes.ViewSource getPostSource() {
        return mPostSource;
    }
}
