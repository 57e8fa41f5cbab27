/*
 * Hosts a PollFragment inside a list row. updateView looks in the activity's fragment manager for
 * a fragment under a fixed tag. Only when none is both visible and added does it pick a poll from
 * the model and post a runnable to the row view, which puts a new fragment into the poll container
 * and commits. The tag is looked up across the whole activity, so the check finds any fragment
 * under it, not one tied to this row.
 */
package co.eldador.app.newLayout.poll.viewHolders;

import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.Poll;
import co.eldador.app.newLayout.poll.PollFragment;
import co.eldador.app.ui.interfaces.PollUpdateListener;
import co.eldador.app.ui.viewmodels.ShareViewModel;

public class PollFragmentViewHolder extends RecyclerView.ViewHolder {

    /**
     * Used with the activity's fragment manager, so the tag names one fragment for the activity
     * rather than one per row.
     */
    private static final String POLL_FRAGMENT_TAG = "PollFragment";

    /**
     * Passed unchanged to each PollFragment this holder creates.
     */
    PollUpdateListener mPollUpdateListener;

    // ----------------------------------------------
    // main lifecycle
    // ----------------------------------------------

    public PollFragmentViewHolder(View itemView, PollUpdateListener listener) {
        super(itemView);

        // butter knife
        ButterKnife.bind(this, itemView);

        this.mPollUpdateListener = listener;
    }

    private boolean isPollFragmentAttached() {
        // The row's context must be an AppCompatActivity, or this cast throws.
        AppCompatActivity activity = (AppCompatActivity) this.itemView.getContext();

        PollFragment pollFragment = (PollFragment) activity.getSupportFragmentManager().findFragmentByTag(POLL_FRAGMENT_TAG);
        // A fragment that exists but is hidden or not added counts as absent, so updateView goes
        // on to replace it.
        if (pollFragment != null && pollFragment.isVisible() && pollFragment.isAdded()) {
            return true;
        } else {
            return false;
        }
    }

    public void updateView(final ShareViewModel model) {
        // The check runs before the commit is posted, so it sees only fragments that are already
        // committed.
        if (!isPollFragmentAttached()) {
            final FragmentTransaction childFragTransaction = ((AppCompatActivity) this.itemView.getContext()).getSupportFragmentManager().beginTransaction();

            // When the post is null or has no poll, the model's main description is tried next.
            Post thisPost = model.getPost(this.itemView.getContext());

            Poll poll;

            // below is the priority of data that we grab the poll from.  Try them in the order listed
            if (thisPost != null && thisPost.getPoll() != null) {
                poll = thisPost.getPoll();
            } else if (model.getMainDescription().getPoll() != null) {
                poll = model.getMainDescription().getPoll();
            } else {
                // When neither source has a poll, an empty Poll is used so the fragment always
                // gets a non-null poll.
                poll = new Poll();
            }

            // The transaction is begun now, but replace and commit run later on the UI thread via
            // itemView.post. If either throws, the exception is logged and the row has no poll
            // fragment.
            this.itemView.post(new Runnable() {
                @Override
                public void run() {
                    PollFragment pollFragment = new PollFragment(PollFragmentViewHolder.this.itemView.getContext(), poll, mPollUpdateListener);
                    try {
                        childFragTransaction.replace(R.id.fragment_poll_container, pollFragment, POLL_FRAGMENT_TAG);
                        childFragTransaction.commit();
                    } catch (Exception e) {
                        Log.e("PollFragmentViewHolder", "Failed to attach poll fragment", e);
                    }
                }
            });

        }
    }

}
