/*
 * Opens the overflow popup menu for a post on long press, but only for comment or direct message
 * posts that are not local-only; setPost must be called before any long press, because onLongClick
 * reads the stored post directly.
 */
package co.eldador.app.ui.listeners;

import android.view.View;

import co.eldador.app.dao.Post;
import co.eldador.app.helpers.OverflowHelper;

public class PopupMenuLongClickListener implements View.OnLongClickListener {

    private Post mPost;

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed, so other handlers on the view may
        // still react.
        if (mPost.getIsLocalOnly())
            return false;

        if (!mPost.isCommentPost() && !mPost.isDMPost())
            return false;

        OverflowHelper.generateOverflow(v.getContext(), v, mPost).show();
        return true;
    }

    public void setPost(Post post) {
        mPost = post;
    }
}
