/*
 * Base for rows that show a post while it uploads. Each bind stores the post, draws the album
 * count badge, shows a thumbnail according to the post type and sets the progress bar from the
 * post's per-file upload progress. For album posts, LoadAlbumTask fetches the child posts in the
 * background, shows the first child's image and fills mFileList and mFileMaps; later binds average
 * progress over that list. Subclasses extend setupUI and read mPost.
 */
package co.eldador.app.ui.viewholders;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.dao.File;
import co.eldador.app.dao.Post;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.FokoImageView;
import co.eldador.app.utilities.Logger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class PostUploadViewHolder extends RecyclerViewViewHolder {

    private static final String TAG = "PostUploadViewHolder";

    @BindView(R.id.img_thumbnail)
    FokoImageView mImgThumbnail;

    @BindView(R.id.txt_album_number)
    TextView mTxtAlbumNumber;

    @BindView(R.id.feed_item_uploading_progress)
    ProgressBar mUploadProgress;

    private Context mContext;

    protected Post mPost;

    /**
     * Filled only by LoadAlbumTask, with the files of every child post. Its size divides each
     * file's progress for album posts.
     */
    protected List<File> mFileList = new LinkedList<>();

    protected Map<String, File> mFileMaps = new HashMap<>();

    /**
     * Set true when an album load completes, even if it found no child posts. It goes back to
     * false only when the holder is bound to a post with a different id.
     */
    private final AtomicBoolean mAlbumRetrieved = new AtomicBoolean(false);

    public PostUploadViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);
        mContext = itemView.getContext();

        Post post = (Post) recyclerViewItem.getData();

        // Compared before mPost is replaced. Switching to a different post clears the flag so a
        // new album load starts, and restarts the bar from zero.
        if(null != mPost && null != post && !mPost.getId().equals(post.getId())){
            mAlbumRetrieved.set(false);
            if(null != mUploadProgress) mUploadProgress.setProgress(0);
        }

        mPost = post;

        setupUI(post);
    }

    protected void setupUI(Post post) {
        if(null != mTxtAlbumNumber){
            // mContext is assigned in updateViewWithData just before this call, so setupUI must
            // not run before a bind.
            int thickness = (int) mContext.getResources().getDimension(R.dimen.upload_card_layout_btn_width);
            int gray = itemView.getResources().getColor(R.color.gray_md);
            int transparent = itemView.getResources().getColor(R.color.transparent);
            GradientDrawable bg = (GradientDrawable) mTxtAlbumNumber.getBackground();
            bg.setStroke(thickness, gray);
            bg.setColor(transparent);
        }


        if(post.isAlbumPost()){
            mImgThumbnail.setVisibility(View.VISIBLE);
            // The badge counts items beyond the one shown: 4 items give "+3", while 0 or 1 item
            // hides the badge.
            if(mPost.getContainerItemCount() == 1 || mPost.getContainerItemCount() == 0){
                mTxtAlbumNumber.setVisibility(View.GONE);
            } else {
                mTxtAlbumNumber.setVisibility(View.VISIBLE);
                String text = "+" + (mPost.getContainerItemCount() - 1);
                mTxtAlbumNumber.setText(text);
            }

            // Album child posts are fetched only until a load has finished for the current post.
            if(!mAlbumRetrieved.get()) {
                new LoadAlbumTask(mContext).execute(post);
            }
        } else if (post.isImagePost()){
            mImgThumbnail.setVisibility(View.VISIBLE);
            mTxtAlbumNumber.setVisibility(View.GONE);
            // This local list hides the field, so the album files held in mFileList stay
            // untouched.
            List<File> mFileList = Post.getFiles(post.getId(), mContext.getContentResolver());
            // Any count other than one is logged and no image is set, so the thumbnail keeps
            // whatever it showed before.
            if(mFileList.size() != 1) {
                Logger.e(TAG, new Throwable("Image post should have only 1 image?"));
            } else {
                File file = mFileList.get(0);
                mImgThumbnail.fitPhoto(file);
            }
        } else if (post.isTextPost()){
            mImgThumbnail.setVisibility(View.GONE);
            mTxtAlbumNumber.setVisibility(View.GONE);
        }

        // Overall upload progress, kept below 100 until the upload is done
        Map<String, Integer> progMap = mPost.getUploadProgress();
        int avg = 0;
        if(null != progMap){

            // Here mFileList is the field loaded by LoadAlbumTask. Each file's percent is divided
            // by the file count before summing, using integer division: two files at 50 and 91
            // give 25 + 45 = 70. Until the list is filled, this branch is skipped and avg stays 0.
            if(post.isAlbumPost() && mFileList.size() != 0){
                for(String key : progMap.keySet()){
                    avg += progMap.get(key) / mFileList.size();
                }
            } else if (post.isImagePost()) {
                // An image post has one file, so the value of the last entry iterated is used.
                for(String key : progMap.keySet()){
                    avg = progMap.get(key);
                }
            }

            if(avg > FokoConstants.MAXIMUM_FILE_UPLOAD_INDICATED_PERCENTAGE) avg = FokoConstants.MAXIMUM_FILE_UPLOAD_INDICATED_PERCENTAGE;
            // With no progress map, the bar is left as it was.
            if(null != mUploadProgress) mUploadProgress.setProgress(avg);
        }

        if(null != mUploadProgress){
            BrandingHelper.setProgressBarDrawable(mContext, mUploadProgress, R.drawable.wfs_progress_bar);
            BrandingHelper.setProgressBarDimensions(mContext, mUploadProgress, FokoTypes.BrandingSpacingType.PROGRESS_BAR_POST_UPLOAD);
        }
    }

    /**
     * Loads an album's child posts off the main thread. onPostExecute then runs on the main thread
     * and updates the holder's thumbnail and file lists.
     */
    private class LoadAlbumTask extends AsyncTask<Post, Integer, List<Post>> {

        private final Context context;

        public LoadAlbumTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(List<Post> posts) {
            super.onPostExecute(posts);
            // The image is used only if the first child still belongs to mPost, since the holder
            // may have been rebound to another post while the task ran.
            if(null != mPost && posts != null && posts.size() > 0) {
                if(mPost.getId().equals(posts.get(0).getParentPostId())){
                    File file = posts.get(0).getFirstImageFile();

                    if(file != null)
                        mImgThumbnail.fitPhoto(file);
                }
            }

            // Both collections are rebuilt from scratch, so they hold only the latest load's
            // files, and they end up empty if that load returned nothing.
            mFileList.clear();
            mFileMaps.clear();

            if(null != mPost && posts != null && posts.size() != 0) {
                for(Post post : posts){
                    List<File> fileList = post.getFiles(context.getContentResolver());
                    mFileList.addAll(fileList);
                }

                for(File file : mFileList){
                    mFileMaps.put(file.getId(), file);
                }
            }

            mAlbumRetrieved.set(true);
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
        protected List<Post> doInBackground(Post... params) {
            // Only the first parameter is used; its id selects the child posts.
            return Post.getContainerItemPosts(
                    params[0].getId(),
                    context.getContentResolver()
            );
        }
    }
}
