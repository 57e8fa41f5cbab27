/*
 * Flags a post through the post's own flag method and then shows a short fixed toast, with no
 * result checked before the message appears.
 */
package co.eldador.app.commands.post;

import android.content.Context;
import android.widget.Toast;

import co.eldador.app.commands.Command;
import co.eldador.app.dao.Post;
import co.eldador.app.utilities.ToastUtil;

public class PostFlagCommand implements Command {

    Context mContext;
    Post mPost;

    public PostFlagCommand(Context context, Post post) {
        mContext = context;
        mPost = post;
    }

    @Override
    public void execute() {
        mPost.flag(mContext);
        ToastUtil.showToast("This post has been flagged.", Toast.LENGTH_SHORT);

    }
}
