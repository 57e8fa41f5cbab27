/*
 * Shows a task-result post in a feed row through a TaskContainerPostView and opens that post's
 * detail screen when the view is tapped; the click relies on the post stored by the most recent
 * bind.
 */
package co.eldador.app.ui.viewholders;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchPostDetailViewCommand;
import co.eldador.app.dao.Post;
import co.eldador.app.ui.datamodels.PostDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.TaskContainerPostView;

public class FeedItemResultStepTextTypeViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.post_task_result)
    TaskContainerPostView mTaskResult;

    /**
     * When true, the post view is asked to render only the description; the one-argument
     * constructor sets it to false.
     */
    private final boolean mDescriptionOnly;
    private Post mPost;

    public FeedItemResultStepTextTypeViewHolder(View itemView, boolean descriptionOnly) {
        super(itemView);
        mDescriptionOnly = descriptionOnly;
    }

    public FeedItemResultStepTextTypeViewHolder(View itemView) {
        super(itemView);
        mDescriptionOnly = false;
    }

    @Override
    public void updateViewWithData(RecyclerViewItem viewDataModel) {
        mPost = ((PostDataModel) viewDataModel).getPost();
        mTaskResult.loadPost(mPost, false, mDescriptionOnly);
    }

    @OnClick(R.id.post_task_result)
    public void onClick() {
        // Needs updateViewWithData to have run first so mPost is set, and the row's context must
        // be an Activity for the cast to succeed.
        Invoker.storeAndExecute(new LaunchPostDetailViewCommand((Activity) itemView.getContext(), mPost.getId(), true));
    }
}
