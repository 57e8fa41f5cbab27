/*
 * Shows a failed post upload with its text, on top of the thumbnail, album count and progress
 * handled by PostUploadViewHolder. A tap on the failure area queues a retry command for the
 * current post through Invoker, and a long press queues a cancel command.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.post.PostUploadCancelCommand;
import co.eldador.app.commands.post.PostUploadRetryCommand;
import co.eldador.app.dao.Post;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class PostUploadFailedDMViewHolder extends PostUploadViewHolder {

    private static final String TAG = "DMViewHolder";

    @BindView(R.id.message_text)
    TextView mTxtMessage;

    public PostUploadFailedDMViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void setupUI(Post post) {
        // The base call has already stored the post in mPost. Hiding the text for image and album
        // posts stops a recycled row from showing stale text left by an earlier text post.
        super.setupUI(post);
        mTxtMessage.setVisibility(post.isTextPost() ? View.VISIBLE : View.GONE);
        if(post.isTextPost())
            mTxtMessage.setText(post.getContent());
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);
    }

    @OnLongClick(R.id.layout_fail)
    public boolean onLayoutLongClick(){
        Invoker.storeAndExecute(new PostUploadCancelCommand(itemView.getContext(), mPost));
        // Returning true consumes the long press, so no retry click follows the cancel.
        return true;
    }

    @OnClick(R.id.layout_fail)
    public void onClick(){
        Invoker.storeAndExecute(new PostUploadRetryCommand(itemView.getContext(), mPost));
    }

}
