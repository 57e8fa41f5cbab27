/*
 * Shows a post's comment count as a plural-aware string. When tapped, it launches the post detail
 * screen for that post through Invoker.storeAndExecute. onClick reads the post stored by the last
 * bind.
 */
package co.eldador.app.ui.viewholders;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchPostDetailViewCommand;
import co.eldador.app.dao.Post;
import co.eldador.app.ui.datamodels.ProjectResultStepDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class ProjectItemViewCommentsViewHolder extends RecyclerViewViewHolder implements View.OnClickListener {

  @BindView(R.id.txt_comments) TextView mTextComments;

  private Post mPost;

  public ProjectItemViewCommentsViewHolder(View view) {
    super(view);
    view.setOnClickListener(this);
  }

  @Override
  public void updateViewWithData(RecyclerViewItem dataModel) {
    mPost = ((ProjectResultStepDataModel) dataModel).getPost();
    int comments = mPost.getCommentCount();

    // The count is passed twice, once to pick the plural form and once as the format argument, so
    // 1 gives the singular wording and 3 the plural.
    mTextComments.setText(
        itemView.getResources().getQuantityString(R.plurals.comments_total, comments, comments));
  }

  @Override
  public void onClick(View v) {
    // The item view's context is cast to Activity, so the holder must be inflated with an Activity
    // context.
    Invoker.storeAndExecute(new LaunchPostDetailViewCommand(
        (Activity) itemView.getContext(), mPost.getId(), true));
  }
}
