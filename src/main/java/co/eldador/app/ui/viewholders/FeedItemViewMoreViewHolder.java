/*
 * Renders a row that opens the full post detail when tapped. Binding stores the post from a
 * PostDataModel. A click inside a FeedActivity sends a "Feed"/"Comment bubble" tracker event and
 * then launches the post detail view for that post.
 */
package co.eldador.app.ui.viewholders;

import android.app.Activity;
import android.view.View;

import co.eldador.app.FokoApplication;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchPostDetailViewCommand;
import co.eldador.app.dao.Post;
import co.eldador.app.ui.activities.FeedActivity;
import co.eldador.app.ui.datamodels.PostDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class FeedItemViewMoreViewHolder extends RecyclerViewViewHolder implements View.OnClickListener {

    private Post mPost;

    public FeedItemViewMoreViewHolder(View view) {
        super(view);
        view.setOnClickListener(this);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {
        // The base binding runs first; then the post is stored for onClick.
        super.updateViewWithData(data);
        mPost = ((PostDataModel)data).getPost();
    }

    @Override
    public void onClick(View v) {

        // In any other activity the tap does nothing at all, not even tracking.
        if(itemView.getContext() instanceof FeedActivity) {
            // Track the event
            FokoApplication.instance.getTracker().sendEvent("Feed", "Comment bubble");

            Invoker.storeAndExecute(new LaunchPostDetailViewCommand((Activity) itemView.getContext(), mPost.getId(), true));
        }
    }
}
