/*
 * Shows a post's album as a horizontal carousel in a feed row, with left and right chevrons that
 * page it one slot at a time. updateViewWithData takes the post either from a project-step model,
 * which also limits the album to that step, or directly from the item's data. It clears the
 * adapter when the post id changes, dims local-only posts and then starts LoadAlbumTask. That task
 * queries the post's container items off the main thread and hands the filtered list to the
 * adapter. The scroll listener accumulates the horizontal offset, from which the first visible
 * index and both chevrons' visibility are derived; the chevron handlers page from that offset and
 * index.
 */
package co.eldador.app.ui.viewholders;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.dao.Post;
import co.eldador.app.ui.adapters.CarouselAdapter;
import co.eldador.app.ui.datamodels.ProjectStepDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.listeners.PopupMenuLongClickListener;

import java.util.ArrayList;
import java.util.List;

public class FeedItemAlbumMediaViewHolder extends RecyclerViewViewHolder {
    private static final String TAG = "AlbumViewHolder";
    @BindView(R.id.feed_item_album_media_layout)
    FrameLayout mLayout;
    @BindView(R.id.dm_uploading_progress)
    ProgressBar mUploading;
    @BindView(R.id.feed_item_album_media_images)
    RecyclerView mAlbumItems;
    @BindView(R.id.feed_item_album_media_left_chevron)
    ImageView mLeftChevron;
    @BindView(R.id.feed_item_album_media_right_chevron)
    ImageView mRightChevron;

    /**
     * Index of the leftmost slot that starts at or before the current offset; recomputed from
     * mScrollXPosition on each scroll.
     */
    private int mFirstItemVisible = 0;
    private Post mPost;
    /**
     * Shared by the row, the list and the carousel adapter, so a long press on any of them acts on
     * the post set in updateViewWithData.
     */
    private final PopupMenuLongClickListener mLongClickListener;

    private final CarouselAdapter mAlbumAdapter;
    /**
     * Running sum of horizontal scroll deltas in pixels; it is reset to 0 only when the adapter
     * reports a changed album, not read back from the RecyclerView.
     */
    private int mScrollXPosition;
    /**
     * Step id from the last project-step item; when non-null, LoadAlbumTask keeps only posts
     * tagged with this step.
     */
    private String mProjectStepId;

    public FeedItemAlbumMediaViewHolder(View view, boolean isEditable) {
        super(view);

        mLongClickListener = new PopupMenuLongClickListener();

        mAlbumItems.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAlbumAdapter = new CarouselAdapter(mLongClickListener, isEditable);
        mAlbumItems.setAdapter(mAlbumAdapter);
        mAlbumItems.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with a 120 px slot and dx events of 100 and 50, the offset becomes 150
                // and mFirstItemVisible becomes 150 / 120 = 1.
                mScrollXPosition += dx;
                int itemWidth = getItemWidth();
                mFirstItemVisible = mScrollXPosition / itemWidth;
                // The left chevron hides only at exactly offset 0; the right one hides once the
                // end of the last item falls inside the space between the chevrons.
                mLeftChevron.setVisibility(mScrollXPosition == 0 ? View.GONE : View.VISIBLE);
                mRightChevron.setVisibility(isLastItemVisible() ? View.GONE : View.VISIBLE);
            }
        });

        view.setOnLongClickListener(mLongClickListener);
        mAlbumItems.setOnLongClickListener(mLongClickListener);
        mLayout.setOnLongClickListener(mLongClickListener);
    }

    /**
     * Width of one carousel slot in pixels: the item size plus the default padding, both read from
     * resources.
     */
    private int getItemWidth() {
        return itemView.getContext().getResources().getDimensionPixelSize(R.dimen.carousel_item_size)
                + itemView.getContext().getResources().getDimensionPixelSize(R.dimen.padding_default);
    }

    /**
     * Example: 5 images of 120 px end at 600; at offset 300 with a 400 px list and two 40 px
     * chevrons, 300 < 320, so this returns true and the right chevron hides.
     */
    private boolean isLastItemVisible() {
        int lastItemEnd = mAlbumAdapter.getImageCount() * getItemWidth();
        int visibleWidth = mAlbumItems.getWidth() - mLeftChevron.getWidth() - mRightChevron.getWidth();
        return (lastItemEnd - mScrollXPosition < visibleWidth);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {
        Post post;
        // A project-step item supplies both the post and the step used to filter album items; any
        // other item must carry a Post as its data.
        if (data instanceof ProjectStepDataModel) {
            ProjectStepDataModel projectStepDataModel = (ProjectStepDataModel) data;
            post = projectStepDataModel.getPost();
            mProjectStepId = projectStepDataModel.getProjectStep().getId();
        } else {
            post =  (Post) data.getData();
        }
        // Posts are compared by id, so rebinding the same post keeps the current images instead of
        // clearing them.
        boolean isNewPost = mPost == null || !post.getId().equals(mPost.getId());
        mPost = post;
        if (isNewPost) {
            mAlbumAdapter.clear();
        }
        mLongClickListener.setPost(mPost);

        mUploading.setVisibility(View.GONE);
        float alpha = 1.0f;
        // Local-only posts are drawn at half opacity; the progress bar appears for them only when
        // they are DM or comment posts.
        if (mPost.getIsLocalOnly()) {
            alpha = 0.5f;
            if (mPost.isDMPost() || mPost.isCommentPost()) {
                mUploading.setVisibility(View.VISIBLE);
            }
        }
        mLayout.setAlpha(alpha);

        // Asynchronously load album
        LoadAlbumTask loadAlbumTask = new LoadAlbumTask(itemView.getContext());
        // A new task starts on every bind, so results for an earlier post can arrive late;
        // onPostExecute checks the parent id against the current mPost for this reason.
        loadAlbumTask.execute(post);
    }

    @OnClick(R.id.feed_item_album_media_left_chevron)
    public void onLeftChevronClick() {
        if (mPost.getIsLocalOnly()) {
            return; // Don't allow actions on pending posts
        }
        // If the offset sits mid-slot, this scrolls back to the start of the current first slot;
        // on an exact boundary it goes one slot further. Example with 120 px slots: offset 150
        // gives target 120 and scrolls by -30; offset 240 gives target 120 and scrolls by -120.
        int itemWidth = getItemWidth();
        int additionalItem = 1;
        if (mScrollXPosition % itemWidth > 0) {
            additionalItem = 0;
        }
        int nextLeftItem = mFirstItemVisible - additionalItem;
        int scrollX = nextLeftItem * itemWidth;
        mAlbumItems.smoothScrollBy(scrollX - mScrollXPosition, 0);
    }

    @OnClick(R.id.feed_item_album_media_right_chevron)
    public void onRightChevronClick() {
        if (mPost.getIsLocalOnly()) {
            return; // Don't allow actions on pending posts
        }

        // Scrolls so the slot after the current first one starts at the left edge. Example: 120 px
        // slots at offset 150 give first slot 1, target 240, scroll by 90.
        int itemWidth = getItemWidth();
        int nextLeftItem = mFirstItemVisible + 1;
        int scrollX = nextLeftItem * itemWidth;
        mAlbumItems.smoothScrollBy(scrollX - mScrollXPosition, 0);
    }


    /**
     * doInBackground runs off the main thread; onPostExecute runs on it, where the outer holder's
     * views and fields are read and changed.
     */
    private class LoadAlbumTask extends AsyncTask<Post, Integer, List<Post>> {
        private final Context context;

        public LoadAlbumTask(final Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(List<Post> posts) {
            super.onPostExecute(posts);

            List<Post> sortedPosts = new ArrayList<>();

            // The list is used only if its first item's parent id matches the currently bound
            // post, which discards results from a task started before the row was rebound.
            if (mPost != null && posts != null && posts.size() > 0) {
                String parentId = mPost.getId();
                if (parentId.equals(posts.get(0).getParentPostId())) {

                    for (Post post : posts) {
                        // With a step id, posts lacking meta or a step id, or tagged with another
                        // step, are dropped; without one, every returned post is kept in query
                        // order.
                        if (mProjectStepId != null) {
                            if (post.getPostMeta() != null && post.getPostMeta().getStepId() != null
                                    && mProjectStepId.equals(post.getPostMeta().getStepId())) {
                                sortedPosts.add(post);
                            }
                        } else {
                            sortedPosts.add(post);
                        }
                    }
                    // setAlbum reports whether the contents changed; only then are the offset and
                    // chevrons reset, so an unchanged reload keeps the current offset.
                    boolean isAlbumUpdated = mAlbumAdapter.setAlbum(sortedPosts);
                    if (isAlbumUpdated) {
                        mScrollXPosition = 0;
                        mLeftChevron.setVisibility(View.GONE);
                        mRightChevron.setVisibility(isLastItemVisible() ? View.GONE : View.VISIBLE);
                    }
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled(List<Post> posts) {
            super.onCancelled(posts);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected List<Post> doInBackground(Post... posts) {
            // Only the first argument is read; updateViewWithData passes exactly one post.
            String postId = posts[0].getId();
            return Post.getContainerItemPosts(postId, context.getContentResolver());
        }
    }
}
