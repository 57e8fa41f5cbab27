/*
 * A post link that also carries a comment id, which is added to the post-detail Intent as the
 * "commentId" extra. goDirect starts that Intent for a result using the post-detail request code,
 * and launch keeps PostLink's behaviour.
 */
package co.eldador.app.deeplink;

import android.app.Activity;
import android.content.Intent;

import co.eldador.app.FokoConstants;
import co.eldador.app.utilities.Logger;

public class CommentLink extends PostLink {

	private final String mCommentId;

	CommentLink(String communityId, String channelId, String postId, String commentId) {
		super(communityId, channelId, postId);
		mCommentId = commentId;
	}

    @Override
    public void goDirect(Activity activity) {
        Logger.i("CommentLink.goDirect");
        activity.startActivityForResult(getIntent(activity), FokoConstants.REQUEST_CODE_POST_DETAIL);
    }
	
	@Override
	public void launch(Activity activity) {
		super.launch(activity);
	}

	public String getCommentId() {
		return mCommentId;
	}
	
    @Override
    protected Intent getIntent(Activity activity) {
        // Starts from PostLink's Intent, so its extras are kept and the comment id is added on top
        // of them.
        Intent intent = super.getIntent(activity);
        intent.putExtra("commentId", this.getCommentId());
        return intent;
    }
	
}
