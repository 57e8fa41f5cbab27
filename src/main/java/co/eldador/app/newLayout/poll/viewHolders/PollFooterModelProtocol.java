/*
 * The two facts PollFooterViewHolder checks before offering a details link.
 */
package co.eldador.app.newLayout.poll.viewHolders;

interface PollFooterModelProtocol {
    boolean isPollAnswered();

    boolean isOwnerPost();
}
