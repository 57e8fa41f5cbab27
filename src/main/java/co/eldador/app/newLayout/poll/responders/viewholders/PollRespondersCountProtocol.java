/*
 * Package-private contract giving the count row its number of responders.
 */
package co.eldador.app.newLayout.poll.responders.viewholders;

interface PollRespondersCountProtocol {
    int getRespondersCount();
}
