/*
 * Keeps the ordered rows of a channel feed, where each post expands into several rows built by a
 * subclass's generatePostFeedItems, and project cards sit as ProjectDataModel rows. A row belongs
 * to a post when it is a PostDataModel or a PostRecyclerViewItem, and lookup, removal and
 * replacement all match those rows by post id. setPosts rebuilds the whole list through the
 * subclass's addAllPosts. insertPost, replacePost and the removal methods edit the list in place
 * and keep mPostCount in step. A new post goes above the first existing post row, or below the
 * last project card when there are no posts.
 */
package co.eldador.app.ui.datamodels;

import android.content.Context;

import co.eldador.app.dao.Channel;
import co.eldador.app.dao.Post;
import co.eldador.app.dao.Project;
import co.eldador.app.newLayout.channel.channelFeed.PostRecyclerViewItem;

import java.util.List;

/**
 * Base class for FeedItem data sets, which converts a Post/Project into various RecyclerViewItems
 */
public abstract class FeedItemDataSet extends RecyclerViewItemDataSet<FeedItemDataSet.Types> {

    /**
     * Channel the feed belongs to, set through setChannel for subclasses to read.
     */
    protected Channel   mChannel;
    /**
     * Counts posts, not rows. insertPost adds one per post however many rows it generates, and
     * removeAllPostFeedItemsForPost and removeProjectCard each subtract one per call that removed
     * anything. resetRecylcerViewItems sets it back to zero.
     */
    protected int       mPostCount = 0;
    /**
     * Cleared to false whenever the rows are reset, so a rebuilt feed starts without a read line.
     */
    protected boolean   mReadLinePresent = false;

    /**
     * Row kinds a feed item can carry; subclasses pick which of these their generated rows use.
     */
    public enum Types {
        ContextClues,
        OwnerInfo,
        CommentOwnerInfo,
        ImageMedia,
        CommentImageMedia,
        AlbumMedia,
        CommentAlbumMedia,
        Description,
        CommentDescription,
        TaskResult,
        Suffix,
        Document,
        CommentDocument,
        ApproveAllStepsBar,
        ApprovalBar,
        StatBar,
        ActionBar,
        Location,
        PollHeader,
        PollInvalidSubmission,
        PollChoice,
        PollSubmit,
        PollChangeAnswer,
        PollOptions,
        PollFooter,
        TaskResultTitle,
        TaskItemDescription,
        TaskItemAction,
        TaskItemSkipped,
        TaskItemAttachment,
        TaskItemMultipleChoice,
        TaskItemSingleChoice,
        TaskItemTextResult,
        TaskItemNumeric,
        TaskItemExtraCounts,
        TaskItemNote,
        TaskItemActionBar,
        TaskItemDivider,
        Project,
        ProjectCompletedActionBar,
        ReadLine,
        UnreadBannerSpacer,
        TaskDividerFullWidth,
        DividerFullWidth,
        DividerScreenPadding,
        DividerPost,
        ViewMore,
        LoadMore,
        DateDivider,
        Uploading,
        UploadFailed,
        UploadFailedDm,
        ReadReceipts,
        EmptyFooter,
    }

    public void setChannel(Channel channel){
        mChannel = channel;
    }

    public int getPostCount(){
        return mPostCount;
    }

    public void setPosts(Context context, List<Post> posts) {
        setPosts(context, posts, false);
    }

    /**
     * Rebuilds from scratch. The reset clears the rows, the post count and the read-line flag,
     * then a DividerPost row goes first, then the subclass appends the post rows, so every rebuilt
     * feed begins with that divider.
     */
    public void setPosts(Context context, List<Post> posts, boolean reset) {
        resetRecylcerViewItems();
        mRecyclerViewItems.add(new RecyclerViewItem<Types>(Types.DividerPost));
        addAllPosts(context, posts, reset);
    }

    public abstract void addAllPosts(Context context, List<Post> posts, boolean replace);

    public void updateReadReceipts() {
        // Override me in family XyzDataSets
    }

    protected void resetRecylcerViewItems() {
        mRecyclerViewItems.clear();
        mPostCount = 0;
        mReadLinePresent = false;
    }

    /**
     * Only PostDataModel and PostRecyclerViewItem rows yield a post; any other row yields null.
     */
    protected Post getPostFromRecyclerViewItems(int index) {
        Post post = null;
        RecyclerViewItem item = mRecyclerViewItems.get(index);
        if (item instanceof PostDataModel) {
            post = ((PostDataModel) item).getPost();
        } else if (item instanceof PostRecyclerViewItem) {
            post = ((PostRecyclerViewItem) item).getPost();
        }

        return post;
    }

    /*
    Inserts a new post before the first post in the feed
     */
    public int insertPost(Context context, Post newPost){
        // Example: for rows [DividerPost, project card, post A rows...], this is the index of post
        // A's first row, so the new post's rows go just above it.
        int indexForInsert = getIndexForNewPostInsert();
        // No post or project item found, so insert at the top
        if(indexForInsert < 0) indexForInsert = 0;

        insertPost(context, newPost, indexForInsert);

        return indexForInsert;
    }

    /**
     * An index outside 0..size is ignored: no rows are added and no post is counted, while an
     * index equal to size appends. The post now at the index ends up right after the new rows and
     * is passed to the generator. It is null when that row is not a post row or the index is the
     * end.
     */
    protected void insertPost(Context context, Post post, int insertIndex) {
        if(insertIndex >= 0 && insertIndex <= mRecyclerViewItems.size()) {
            Post prevPost = getPreviousPost(insertIndex);
            mRecyclerViewItems.addAll(insertIndex, generatePostFeedItems(context, post, prevPost));
            mPostCount++;
        }
    }

    /*
    Replaces the feed items of an existing post with those of the replacement post.
     */
    public void replacePost(Context context, String replaceable_post_id, Post replacement_post){
        // The index is taken before removal. Only the old post's rows are removed and they start
        // at that index, so the replacement's rows land in the same place. If the old post is
        // absent the index is -1 and insertPost adds nothing.
        int index = getIndexOfPost(replaceable_post_id);
        removeAllPostFeedItemsForPost(replaceable_post_id);
        insertPost(context, replacement_post, index);
    }

    /**
     * Returns the first row of the post, matched by id on either post row class. Returns -1 when
     * the list is null, empty or lacks the post.
     */
    public int getIndexOfPost(String id){
        if (mRecyclerViewItems != null && mRecyclerViewItems.size() > 0){
            for(int i=0; i<mRecyclerViewItems.size(); i++){
                if((mRecyclerViewItems.get(i) instanceof PostDataModel &&
                        ((PostDataModel)mRecyclerViewItems.get(i)).getPost().getId().equals(id)) ||
                        (mRecyclerViewItems.get(i) instanceof PostRecyclerViewItem &&
                                ((PostRecyclerViewItem)mRecyclerViewItems.get(i)).getPost().getId().equals(id))){
                    return i;
                }
            }
        }
        return -1;
    }

    // Index of the first post item, else the index after the last project item, else -1
    private int getIndexForNewPostInsert() {
        // Example: with no post rows and rows [DividerPost, project, project], the backward scan
        // finds the last project at 2 and returns 3, the slot right after it.
        if (mRecyclerViewItems != null && mRecyclerViewItems.size() > 0){
            for(int i=0; i<mRecyclerViewItems.size(); i++){
                if(mRecyclerViewItems.get(i) instanceof PostDataModel ||
                        mRecyclerViewItems.get(i) instanceof PostRecyclerViewItem){
                    return i;
                }
            }
            for(int i=mRecyclerViewItems.size()-1; i>=0; i--){
                if(mRecyclerViewItems.get(i) instanceof ProjectDataModel){
                    return i + 1;
                }
            }

        }
        return -1;
    }

    public void removeAllPostFeedItemsForPost(String postId) {
        boolean removedPostItem = false;
        // Walks backwards so that removing a row does not shift rows not yet visited. Every row of
        // the post is removed, but the count drops by one only.
        for (int ind=mRecyclerViewItems.size()-1; ind>=0; ind--){
            if( (mRecyclerViewItems.get(ind) instanceof PostDataModel &&
                    ((PostDataModel)mRecyclerViewItems.get(ind)).getPost().getId().equals(postId)) ||
                    (mRecyclerViewItems.get(ind)
                            instanceof PostRecyclerViewItem &&
                            ((PostRecyclerViewItem)mRecyclerViewItems.get(ind)).getPost().getId().equals(postId))){
                mRecyclerViewItems.remove(ind);
                removedPostItem = true;
            }
        }
        if(removedPostItem) {
            mPostCount--;
        }
    }

    public boolean hasLocalPost() {
        boolean localPostPresent = false;
        // Checks every row, with no early exit, for a post marked local-only.
        for (int ind=mRecyclerViewItems.size()-1; ind>=0; ind--){
            if( (mRecyclerViewItems.get(ind) instanceof PostDataModel &&
                    ((PostDataModel)mRecyclerViewItems.get(ind)).getPost().getIsLocalOnly()) ||
                    (mRecyclerViewItems.get(ind)
                            instanceof PostRecyclerViewItem &&
                            ((PostRecyclerViewItem)mRecyclerViewItems.get(ind)).getPost().getIsLocalOnly())){
                localPostPresent = true;
            }
        }
        return localPostPresent;
    }

    /*
    Updates the project held by the project cards with the same id
     */
    public void updateProjectCard(Project project){
        // Every matching card gets the new project, not only the first.
        if (mRecyclerViewItems != null && mRecyclerViewItems.size() > 0){
            for(int i=0; i<mRecyclerViewItems.size(); i++){
                if(mRecyclerViewItems.get(i) instanceof ProjectDataModel &&
                        ((ProjectDataModel)mRecyclerViewItems.get(i)).getProject().getId().equals(project.getId())) {
                    ((ProjectDataModel)mRecyclerViewItems.get(i)).setProject(project);
                }
            }
        }
    }

    public void removeProjectCard(Project project) {
        boolean removedProjectItem = false;
        // Removes every card with the project's id, walking backwards for stable indexes, and
        // lowers mPostCount once if any card was removed.
        for (int ind=mRecyclerViewItems.size()-1; ind>=0; ind--){
            if(mRecyclerViewItems.get(ind) instanceof ProjectDataModel &&
                    ((ProjectDataModel)mRecyclerViewItems.get(ind)).getProject().getId().equals(project.getId())) {
                mRecyclerViewItems.remove(ind);
                removedProjectItem = true;
            }
        }
        if(removedProjectItem) {
            mPostCount--;
        }
    }

    public boolean hasPost(String id){
        return getIndexOfPost(id) >= 0;
    }

    public void remove(int index){
        mRecyclerViewItems.remove(index);
    }

    /**
     * Returns the post of the row at the index itself, or null for an out-of-range index or a
     * non-post row.
     */
    protected Post getPreviousPost(int index) {
        if(index >=0 && index < mRecyclerViewItems.size()) {
            return getPostFromRecyclerViewItems(index);
        }
        return null;
    }

    /**
     * In list order the previous post is the one after the index. For three posts, index 1 gives
     * posts[2] and index 2 gives null.
     */
    protected Post getPreviousPost(List<Post> posts, int index) {
        Post prevPost = null;

        if (posts.size() > (index+1)) {
            prevPost = posts.get(index+1);
        }

        return prevPost;
    }

    /*
    Marks an Unread banner spacer for injection into the adapter.
     */
    public void addUnreadBannerSpacer(){
        // Removing first keeps at most one spacer. It goes to position 0, above the DividerPost
        // row, with null data.
        removeUnreadBannerSpacer();
        mRecyclerViewItems.add(0, new RecyclerViewItem(null, Types.UnreadBannerSpacer));
    }

    /*
    Removes unread banner spacer if any
     */
    public void removeUnreadBannerSpacer(){
        removeAllItemsByType(Types.UnreadBannerSpacer);
    }

    /**
     * Builds all rows for one post, given the post that will follow it, which may be null.
     */
    protected abstract List<RecyclerViewItem<Types>> generatePostFeedItems(Context context, Post post,  Post prevPost);

    public Post getPostFromRecyclerViewItem( RecyclerViewItem viewItem ){
        // indexOf finds the row by equality. Only a PostRecyclerViewItem yields a post here, so a
        // PostDataModel row returns null.
        int index = mRecyclerViewItems.indexOf(viewItem);
        if(index == -1) return null;
        RecyclerViewItem mRecyclerViewItem = mRecyclerViewItems.get(index);

        if(mRecyclerViewItem instanceof PostRecyclerViewItem ) {
            return ((PostRecyclerViewItem)mRecyclerViewItem).getPost();
        }
        return  null;
    }
}
