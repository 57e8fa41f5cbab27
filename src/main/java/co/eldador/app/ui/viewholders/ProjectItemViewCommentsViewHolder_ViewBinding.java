/*
 * Connects ProjectItemViewCommentsViewHolder to its layout by storing the required comment-count
 * TextView in mTextComments, and clears it on unbind.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectItemViewCommentsViewHolder_ViewBinding implements Unbinder {
  private ProjectItemViewCommentsViewHolder target;

  public ProjectItemViewCommentsViewHolder_ViewBinding(ProjectItemViewCommentsViewHolder target,
      View source) {
    this.target = target;

    target.mTextComments =
        Utils.findRequiredViewAsType(source, R.id.txt_comments, "field 'mTextComments'",
            TextView.class);
  }

  @Override
  public void unbind() {
    ProjectItemViewCommentsViewHolder target = this.target;
    // Throws on a second unbind, since target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextComments = null;
  }
}
