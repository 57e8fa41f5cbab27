/*
 * Starts UserListActivity with an Intent whose extras say which user list to show: one for a post,
 * for a post and document, for a mention, or for a project's completion state. The constructors
 * fill different subsets of fields, and execute writes every extra whether or not it was set.
 */
package co.eldador.app.commands.navigation;

import android.content.Context;
import android.content.Intent;

import co.eldador.app.FokoConstants;
import co.eldador.app.commands.Command;
import co.eldador.app.fokoud.models.Mention;
import co.eldador.app.ui.activities.UserListActivity;

public class LaunchUserListViewCommand implements Command {

    /**
     * These fields are package-private and mutable, and any of them can stay null or 0 depending
     * on which constructor was used.
     */
    String mPostId;
    String mDocumentId;
    Context mContext;
    Mention mMention;
    int mUserListType;
    String mProjectId, mProjectCompletionType;

    public LaunchUserListViewCommand(Context context, String postId, String documentId, int userListType) {
        this.mContext = context;
        this.mPostId = postId;
        this.mDocumentId = documentId;
        this.mUserListType = userListType;
    }

    /**
     * Only the context is set, so userListType stays 0 unless setProject is called before execute.
     */
    public LaunchUserListViewCommand(Context context) {
        this.mContext = context;
    }

    public LaunchUserListViewCommand(Context context, String postId, int userListType) {
        this.mContext = context;
        this.mPostId = postId;
        this.mUserListType = userListType;
    }

    public LaunchUserListViewCommand(Context context,Mention mention, int userListType) {
        this.mContext = context;
        this.mMention = mention;
        this.mUserListType = userListType;
    }

    /**
     * Forces mUserListType to USERLIST_PROJECT_COMPLETION_USERS and overrides any type given to
     * the constructor, so call this before execute.
     */
    public void setProject(String projectId, String projectCompletionType){
        this.mProjectId = projectId;
        this.mProjectCompletionType = projectCompletionType;
        // project user list
        this.mUserListType = FokoConstants.USERLIST_PROJECT_COMPLETION_USERS;
    }

    @Override
    public void execute() {
        Intent myIntent = new Intent(mContext, UserListActivity.class);
        // putExtra accepts a null String, so an unset postId, documentId, projectId or status
        // still arrives as a present key with a null value.
        myIntent.putExtra("postId", mPostId);
        myIntent.putExtra("documentId", mDocumentId);
        // The mention id and text are added only when a mention was supplied, so for every other
        // list type these two keys are absent rather than null.
        if(mMention != null){
            myIntent.putExtra("userListId", mMention.getId());
            myIntent.putExtra("mentionText", mMention.getText());
        }
        myIntent.putExtra("projectId", mProjectId);
        // The project completion type travels under the "taskStatus" key, and UserListActivity has
        // to read it from there.
        myIntent.putExtra("taskStatus", mProjectCompletionType);
        myIntent.putExtra("userListType", mUserListType);
        mContext.startActivity(myIntent);
    }
}
