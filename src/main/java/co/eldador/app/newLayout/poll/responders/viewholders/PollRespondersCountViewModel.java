/*
 * Immutable data for the count row: the number given at construction is returned unchanged.
 */
package co.eldador.app.newLayout.poll.responders.viewholders;

public class PollRespondersCountViewModel implements PollRespondersCountProtocol {

    private final int mCount;

    @Override
    public int getRespondersCount() {
        return mCount;
    }

    public PollRespondersCountViewModel(int count) {
        super();
        this.mCount = count;
    }
}
