/*
 * Shows one image post full screen, with pinch and double-tap zoom, swipe or arrow navigation
 * through the image items of the same album, like or approve actions, comments, annotation,
 * download and an overflow menu. onCreate builds or restores a PostViewModel that holds the
 * current post. onResume refreshes it, registers a content observer that watches for deletion,
 * loads the album siblings into containerItems, and then calls renderPost, which redraws every
 * section from that shared state. Commands run through Invoker report back as EventBus events,
 * which are handled on the main thread and redraw the affected parts. Glide loads the large image.
 * A failed load posts an event that schedules up to three delayed refetches of the post before a
 * placeholder is shown.
 */
package co.eldador.app.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.util.Linkify;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoConstants;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchPostAnnotateViewCommand;
import co.eldador.app.commands.navigation.LaunchPostCreateViewCommand;
import co.eldador.app.commands.navigation.LaunchUserListViewCommand;
import co.eldador.app.commands.post.PostDeleteCommand;
import co.eldador.app.commands.post.PostLikeCommand;
import co.eldador.app.commands.post.PostMarkAsReadCommand;
import co.eldador.app.commands.project.TaskStepApprovalCommand;
import co.eldador.app.dao.AbstractContentObserver;
import co.eldador.app.dao.File;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Notifier;
import co.eldador.app.dao.Place;
import co.eldador.app.dao.Post;
import co.eldador.app.dao.Project;
import co.eldador.app.events.post.PostDetailImageNotFoundErrorEvent;
import co.eldador.app.events.post.PostDetailImageRetryCompleteEvent;
import co.eldador.app.events.post.PostLikedEvent;
import co.eldador.app.events.post.PostSubscribedEvent;
import co.eldador.app.events.post.PostUpdatedEvent;
import co.eldador.app.events.project.TaskApprovalEvent;
import co.eldador.app.events.ui.LaunchAviaryRequestEvent;
import co.eldador.app.fokoud.PostService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.helpers.BulkDownloadEvent;
import co.eldador.app.helpers.OverflowHelper;
import co.eldador.app.helpers.PhotoEditor;
import co.eldador.app.newLayout.DispatchActivity;
import co.eldador.app.tasks.MoveOrRepostTask;
import co.eldador.app.ui.activities.PostDetailActivity;
import co.eldador.app.ui.viewcomponents.EllipsizingTextView;
import co.eldador.app.ui.viewcomponents.OnSwipeTouchListener;
import co.eldador.app.ui.viewcomponents.TaskContainerPostView;
import co.eldador.app.ui.viewmodels.PostViewModel;
import co.eldador.app.utilities.DateUtils;
import co.eldador.app.utilities.LinkifyUtils;
import co.eldador.app.utilities.Logger;
import co.eldador.app.utilities.MenuHelper;
import co.eldador.app.utilities.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Must be hosted by a PostDetailActivity, because several methods cast getActivity() to that class
 * to set the title, reach the toolbar or record the current post and fragment.
 */
public class PostDetailImageFragment extends BaseFragment {

    private static final String TAG = "PostDetailImageFragment";

    /**
     * Holds the post currently shown and its image URLs and sizes. It is saved and restored under
     * "viewModel", and a swipe replaces the post it holds.
     */
    protected PostViewModel mPostViewModel;

    /**
     * Image posts that share the current post's parent, in the order the DAO query returns them.
     * The index of the current post in this list is its album position. The list stays empty for
     * posts that are not container items.
     */
    private List<Post> containerItems = new ArrayList<>();

    /**
     * Argument key written by newInstance and read once in onCreate when there is no saved state.
     */
    private static final String ARG_POST_ID = "postId";

    /**
     * Rebuilt on every attachPhotoZoomView call. The double-tap listener reads this field rather
     * than the attacher it was built with.
     */
    private PhotoViewAttacher photoViewAttacher;

    /**
     * Captured in onCreate and used for the retry toasts, which can fire from delayed callbacks.
     */
    private Context mContext;
    /**
     * Exists only between onResume and onPause, so deletions are noticed only while the fragment
     * is visible.
     */
    private PostDeleteObserver mPostDeleteObserver;
    /**
     * Created in onCreateView. It serves both as the swipe detector on the photo and as the click
     * listener of the two album arrows.
     */
    private SwipeListener swipeListener;
    /**
     * Shared by every Glide load here: both the source and the transformed images go to the disk
     * cache, and decoding prefers RGB_565, which uses 2 bytes per pixel instead of 4.
     */
    private final RequestOptions mGlideRequestOptions = new RequestOptions()
                                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                            .format(DecodeFormat.PREFER_RGB_565);

    /**
     * Bound by ButterKnife in onCreateView. initDescription casts this view to
     * EllipsizingTextView, so the layout must declare it with that class.
     */
    @BindView(R.id.post_txt_descr)
    TextView descriptionTxt;

    @BindView(R.id.item_btn_like)
    ImageView btnLike;

    @BindView(R.id.item_feed_btn_comment)
    ImageView btnComment;

    @BindView(R.id.item_txt_like_count)
    TextView txtLikes;

    @BindView(R.id.item_feed_txt_cmt_count)
    TextView txtComments;

    @BindView(R.id.item_txt_viewer_count)
    TextView txtViewers;

    @BindView(R.id.location_container)
    View vwLocationContainer;

    @BindView(R.id.location_text)
    TextView txtLocationText;

    /**
     * Shown or hidden by renderTaskResult according to the post type.
     */
    @BindView(R.id.item_feed_btn_annotate)
    ImageView mAnnotateButton;

    @BindView(R.id.annotate_spacer)
    LinearLayout mAnnotateSpacer;

    @BindView(R.id.comment_spacer)
    LinearLayout mCommentSpacer;

    @BindView(R.id.post_btn_overflow)
    ImageButton mOverflowButton;

    @BindView(R.id.post_img_content)
    PhotoView bkgImg;

    @BindView(R.id.album_left_arrow)
    ImageView mLeftArrow;

    @BindView(R.id.album_right_arrow)
    ImageView mRightArrow;

    /**
     * Shows a task post's result, loaded in renderTaskResult and hidden while solo view is on.
     */
    @BindView(R.id.post_task_result)
    TaskContainerPostView mTaskResult;

    /**
     * Visible only in approval mode, where it sends a disapproval for the current result step.
     */
    @BindView(R.id.btn_disapprove)
    ImageButton mDisapproveButton;

    @BindView(R.id.result_step_status_separator)
    View mResultStepStatusSeparator;

    @BindView(R.id.post_detail_image_footer)
    LinearLayout mFooter;

    /**
     * mTask, mProject and mResultStep are looked up in renderPost from the post's project id, task
     * id and result step id. The like and disapprove handlers read them to build approval
     * commands.
     */
    private Task mTask;
    private Project mProject;
    private Task.ResultStep mResultStep;

    /**
     * Delays in milliseconds before each refetch after a failed image load. The length of the
     * array also caps the number of retries at three.
     */
    private static final int[] RETRY_INTERVALS = {1000, 2000, 3000};
    /**
     * Retries used so far. It is reset to 0 in onResume and after giving up, but not after a
     * successful load.
     */
    private int mRetryCount = 0;

    /**
     * Returning false from both callbacks leaves Glide to finish the request normally, putting the
     * resource or its error handling into the target itself.
     */
    private final RequestListener glideListener = new RequestListener() {

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource){
            // The retry logic runs in onEventMainThread(PostDetailImageNotFoundErrorEvent) rather
            // than here.
            EventBus.getDefault().post(new PostDetailImageNotFoundErrorEvent());
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource){
            // Zoom is attached only after the drawable is in place, so the attacher works on the
            // loaded image instead of an empty view.
            attachPhotoZoomView();
            hideLoadingIndicator();
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets this fragment contribute items to the activity's options menu.
        setHasOptionsMenu(true);

        mContext = getContext();
        if (savedInstanceState == null) {
            mPostViewModel = new PostViewModel(getArguments().getString(ARG_POST_ID), getActivity());
        } else {
            mPostViewModel = savedInstanceState.getParcelable("viewModel");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_post_view, container, false);

        ButterKnife.bind(this, rootView);
        swipeListener = new SwipeListener(getActivity());
        bkgImg.setOnTouchListener(swipeListener);
        return rootView;
    }

    /**
     * The flag is read before it flips, so zoom is attached only when solo view is about to turn
     * on. toggleChrome then animates the toolbar, footer and arrows to match the new state.
     */
    protected void toggleSoloView() {
        if (!mPostViewModel.getIsSoloView()) {
            attachPhotoZoomView();
        }
        mPostViewModel.toggleSoloView();
        toggleChrome();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each return to the screen gets a fresh budget of three image retries.
        mRetryCount = 0;

        // Reloads the post from local storage, so counts and text changed while the fragment was
        // paused are shown.
        mPostViewModel.refreshPost(getActivity());

        mPostDeleteObserver = new PostDeleteObserver();
        // With notifyForDescendants set to true, any change under Post.uri() reaches the observer,
        // which then checks whether the change deletes this post.
        getActivity().getContentResolver().registerContentObserver(Post.uri(), true, mPostDeleteObserver);


        // The sibling list must be loaded before renderPost, because the title, the arrow
        // visibility and swiping all depend on the position within containerItems.
        if (mPostViewModel.getPost(getActivity()).isContainerItemPost()) {
            swipeListener.loadPosts();

            mLeftArrow.setOnClickListener(swipeListener);
            mRightArrow.setOnClickListener(swipeListener);

            setTitle(getPostPosition(), containerItems.size());
        }
        renderPost();
        // onResume runs on every return, but unregistering happens only in onDestroy. Without this
        // guard a second register call would fail with greenrobot EventBus's "already registered"
        // error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. The field is cleared so the next onResume
        // starts with a new observer.
        getActivity().getContentResolver().unregisterContentObserver(mPostDeleteObserver);
        mPostDeleteObserver = null;
    }

    @Override
    public void onDestroy() {
        // Unregistering here rather than in onPause means events still arrive and redraw views
        // while the fragment is paused.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Linear search by id. For the list [A, B, C] with B current it returns 1. When the post is
     * not found, including when the list is empty, it returns 0, so the post is treated as the
     * first item.
     */
    private int getPostPosition() {
        final Post post = mPostViewModel.getPost(getActivity());

        for (int i = 0; i < containerItems.size(); i++) {
            if (post.getId().equals(containerItems.get(i).getId())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Fills the one-line description. Task posts pass null to the ellipsizing view and get no
     * linkified text. All other posts get their text linkified by LinkifyUtils. Links of every
     * Linkify kind are then added, underlines are stripped, and the view is hidden when the
     * resulting text is empty.
     */
    private void initDescription() {
        descriptionTxt.setText("");
        Post post = mPostViewModel.getPost(getActivity());
        if (post.isTaskPost()) {
            post = null;
        } else if (mPostViewModel.getPost(getActivity()).isContainerItemPost()) {
            post = mPostViewModel.getPost(getActivity());
            LinkifyUtils.linkifyPost(descriptionTxt, post, false);
        } else {
            post = mPostViewModel.getPost(getActivity());
            LinkifyUtils.linkifyPost(descriptionTxt, post, false);
        }
        ((EllipsizingTextView) descriptionTxt).setPost(post);
        Linkify.addLinks(descriptionTxt, Linkify.ALL);
        LinkifyUtils.stripUnderlines(descriptionTxt);
        descriptionTxt.setMaxLines(1);

        // GONE rather than INVISIBLE, so an empty description takes no space in the footer.
        if (descriptionTxt.getText().toString().isEmpty()) {
            descriptionTxt.setVisibility(View.GONE);
        } else {
            descriptionTxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Full redraw of the current post. The project, task and result step are recomputed first
     * because renderTaskResult and renderLikeIcon read them through isProjectApprovalPost.
     * Swiping, task approval and onResume all end here.
     */
    private void renderPost() {
        Post post = mPostViewModel.getPost(getActivity());

        if (post.getProjectId() != null) {
            mProject = Project.getProjectWithId(post.getProjectId(), getContext().getContentResolver());
            // A task is looked up only when its project exists locally; otherwise mTask stays null
            // and no approval command can target it.
            mTask = (mProject != null) ? mProject.getAssignedTaskWithId(post.getTaskId()) : null;
            mResultStep = null;
            if (mTask != null) {
                // The result step is picked by the id stored in the post's meta, so approval icons
                // reflect that particular step.
                mResultStep = mTask.getResultStep(post.getPostMeta().getResultStepId());
            }
        } else {
            mProject = null;
            mTask = null;
        }

        // Album items get a "position of size" title. Other posts get an empty title.
        if (post.isContainerItemPost()) {
            setTitle(getPostPosition(), containerItems.size());
        } else {
            setTitle("");
        }

        initDescription();
        renderImage();
        renderTaskResult();
        updateArrowView();
        renderLikeIcon();
        renderCommentIcon();
        renderViewers();
        renderLocationInfo();
        // Tells the hosting activity which post is now shown, which matters after a swipe has
        // changed it.
        updateCurrentPostId(post.getId());
    }

    /**
     * Builds a new attacher with a 5x zoom cap. A long press opens the save dialog and a double
     * tap goes to PhotoDoubleTapListener. The new touch listener passes every event to the swipe
     * detector first and then to the attacher, whose return value decides whether the event is
     * consumed.
     */
    public void attachPhotoZoomView() {
        photoViewAttacher = new PhotoViewAttacher(bkgImg);
        photoViewAttacher.setMaximumScale(5.0f);
        photoViewAttacher.setOnLongClickListener(v -> {
            onImageLongClick();
            return false;
        });
        photoViewAttacher.setOnDoubleTapListener(new PhotoDoubleTapListener(photoViewAttacher));
        final PhotoViewAttacher attacher = photoViewAttacher;
        bkgImg.setOnTouchListener((v, event) -> {
            swipeListener.onTouch(v, event);
            return attacher.onTouch(v, event);
        });
    }

    private void toggleChrome() {
        // In solo view the album arrows are hidden outright. Leaving solo view recomputes them
        // from the album position.
        if (mPostViewModel.getIsSoloView()) {
            mLeftArrow.setVisibility(View.GONE);
            mRightArrow.setVisibility(View.GONE);
        } else {
            updateArrowView();
        }
        // Runs again so the task result view follows the solo flag, which renderTaskResult reads.
        renderTaskResult();
        // Entering solo view slides the toolbar out of the top; leaving it slides the toolbar back
        // in.
        int resId = mPostViewModel.getIsSoloView() ? R.anim.abc_slide_out_top : R.anim.abc_slide_in_top;
        Animation animation = AnimationUtils.loadAnimation(getActivity(), resId);
        // Keeps the last animation frame drawn after the animation ends, until the layout call
        // below moves the toolbar for real.
        animation.setFillAfter(true);
        final Toolbar toolbar = ((PostDetailActivity) getActivity()).getActivityToolbar();
        // The toolbar size is read now and reused when the animation ends, for the layout call
        // there.
        final int w = toolbar.getWidth();
        final int h = toolbar.getHeight();
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationRepeat(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.i(TAG, "" + mPostViewModel.getIsSoloView());
                // The toolbar is laid out so its real bounds match where the animation left it.
                // With h = 56, solo view places it at top -56 and bottom 0, fully above the
                // screen; otherwise it goes back to 0 through 56.
                if (mPostViewModel.getIsSoloView()) {
                    toolbar.layout(0, -h, w, 0);
                } else {
                    toolbar.layout(0, 0, w, h);
                }
            }
        });
        toolbar.startAnimation(animation);

        if (mPostViewModel.getIsSoloView()) {
            // Hiding fades the footer and slides it down by its own height, then makes it GONE.
            // Showing restores translation and alpha over 300 ms and marks it VISIBLE at the end.
            mFooter.animate()
                    .alpha(0f)
                    .translationY(mFooter.getHeight())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mFooter.setVisibility(View.GONE);
                        }
                    });
        } else {
            mFooter.animate()
                    .setDuration(300)
                    .translationY(0)
                    .alpha(1.0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mFooter.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    private void renderImage() {
        // Logs the photo view's layout size before each load.
        Logger.i("bkgImg", bkgImg.getLayoutParams().height + " " + bkgImg.getLayoutParams().width);

        // The previous drawable is cleared first, so a swiped-away album item does not stay
        // visible while the next one loads.
        bkgImg.setImageDrawable(null);
        // When there is no large image URL, the view stays empty and no loading indicator is
        // shown.
        if (bkgImg != null && mPostViewModel.getPostLargeImageUrl() != null) {
            showLoadingIndicator();
            Glide.with(this)
                    .load(mPostViewModel.getPostLargeImageUrl())
                    .apply(mGlideRequestOptions)
                    .listener(glideListener)
                    .into(bkgImg);
        }
    }

    /**
     * Fetches the post again from the REST PostService on AsyncExecutor's background thread,
     * converts it to the DAO model, and posts the result. The result is handled on the main thread
     * in onEventMainThread(PostDetailImageRetryCompleteEvent).
     */
    private void retryPostImageLoad() {
        AsyncExecutor.builder().build().execute(() -> {
            Post post = FokoudModelConverter.toDAOPost(RestAPIFactory.create(PostService.class).get(mPostViewModel.getPostId()));
            EventBus.getDefault().post(new PostDetailImageRetryCompleteEvent(post));
        });
    }

    public void onEventMainThread(PostDetailImageNotFoundErrorEvent event) {
        // Each failure of the large-image load spends one retry. The count is raised before the
        // refetch is scheduled, so the delay below uses the interval for that attempt: the first failure
        // makes the count 1 and waits 1000 ms, the third makes it 3 and waits 3000 ms. A fourth
        // failure lands in the else branch.
        if (mRetryCount < RETRY_INTERVALS.length) {
            ToastUtil.showToast(mContext.getString(R.string.error_image_load_retry), Toast.LENGTH_LONG);
            mRetryCount += 1;

            // postDelayed on the image view runs the retry on the main thread after the delay.
            // retryPostImageLoad then moves the network fetch itself to a background thread.
            bkgImg.postDelayed(this::retryPostImageLoad, RETRY_INTERVALS[mRetryCount - 1]);
        } else {
            ToastUtil.showToast(mContext.getString(R.string.error_image_load_failed), Toast.LENGTH_LONG);
            // Giving up resets the count, so a later failure starts the three retries again.
            mRetryCount = 0;
            // The placeholder load uses no listener, so it cannot start another round of retries.
            Glide.with(this).load(R.drawable.error_image_placeholder_black).apply(mGlideRequestOptions).into(bkgImg);
            hideLoadingIndicator();
        }
    }

    /**
     * Copies the refetched post's latest image file URLs and large dimensions into the view model,
     * then loads the large image again. Through glideListener, success attaches zoom, and another
     * failure spends the next retry.
     */
    public void onEventMainThread(PostDetailImageRetryCompleteEvent event) {
        File latestImageFile = event.getPost().getLatestImageFile();
        mPostViewModel.setPostLargeImageUrl(latestImageFile.getLargeUrl());
        mPostViewModel.setPostLargeImageWidth(latestImageFile.getLargeWidth());
        mPostViewModel.setPostLargeImageHeight(latestImageFile.getLargeHeight());
        mPostViewModel.setPostMediumImageUrl(latestImageFile.getMediumUrl());
        mPostViewModel.setPostSmallImageUrl(latestImageFile.getSmallUrl());

        showLoadingIndicator();
        Glide.with(this)
                .load(mPostViewModel.getPostLargeImageUrl())
                .apply(mGlideRequestOptions)
                .listener(glideListener)
                .into(bkgImg);
    }

    /**
     * Three cases. A task post with an image shows the task result except in solo view, and offers
     * annotation. A task post without an image always shows the result but hides annotation. A
     * non-task post hides the result and offers annotation.
     */
    private void renderTaskResult() {
        Post post = mPostViewModel.getPost(getActivity());

        if (post.isTaskPost()) {
            mTaskResult.loadPost(mPostViewModel.getPost(getActivity()), true, false);
            if (post.isImagePost()) {
                mTaskResult.setVisibility(mPostViewModel.getIsSoloView() ? View.GONE : View.VISIBLE);
                mAnnotateButton.setVisibility(View.VISIBLE);
                mAnnotateSpacer.setVisibility(View.VISIBLE);
            } else {
                mTaskResult.setVisibility(View.VISIBLE);
                mAnnotateButton.setVisibility(View.GONE);
                mAnnotateSpacer.setVisibility(View.GONE);
            }
        } else {
            mTaskResult.setVisibility(View.GONE);
            mAnnotateButton.setVisibility(View.VISIBLE);
            mAnnotateSpacer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always returns true, so the long press counts as handled. When
     * FokoApplication.isZebraDevice() is true, no dialog opens. Otherwise a dialog offers a
     * timestamped default name, and OK saves under that name once it passes validation.
     */
    public boolean onImageLongClick() {
        if (FokoApplication.isZebraDevice()) {
            return true;
        }
        final String filename = "foko" + DateUtils.formatDateAsSimpleDateTimestamp(new Date()) + ".jpg";
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle(R.string.download_filename_dialog);

        final EditText input = new EditText(getActivity());
        input.setText(filename);
        input.setSelectAllOnFocus(true);
        // Clearing focus and then requesting it again lets setSelectAllOnFocus select the whole
        // default name, so typing replaces it.
        input.clearFocus();
        input.requestFocus();

        alert.setView(input);
        alert.setPositiveButton(R.string.ok, (dialog, whichButton) -> {
            String filenameTxt = input.getText().toString();
            if (validFilename(filenameTxt)) {
                // The name is checked before the extension is added, so the dots in ".jpg" never
                // cause a rejection.
                saveImageInGallery(addJpgExtension(filenameTxt));
            } else {
                ToastUtil.showToast(getResources().getString(R.string.error_filename_invalid), Toast.LENGTH_SHORT);
                // An invalid name shows a toast and closes the dialog without saving. The user has
                // to long-press again to retry.
                dialog.cancel();
            }
        });

        alert.setNegativeButton(R.string.cancel, (dialog, whichButton) -> dialog.cancel());

        alert.show();
        return true;
    }

    /**
     * Glide decodes the large image as a bitmap at the stored large width and height. When it is
     * ready, an AsyncTask writes it as a quality-100 JPEG into the app's external Downloads
     * directory and then registers the file in MediaStore. Any exception is only logged, and the
     * user gets no message either way.
     */
    private void saveImageInGallery(String filename) {
        int width = mPostViewModel.getPostLargeImageWidth();
        int height = mPostViewModel.getPostLargeImageHeight();

        Glide.with(getActivity()).asBitmap()
                .load(mPostViewModel.getPostLargeImageUrl())
                .into(new SimpleTarget<Bitmap>(width, height) {
                    @Override
                    public void onResourceReady(final Bitmap bitmap, final Transition<? super Bitmap> transition) {
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            public Void doInBackground(Void... voids) {
                                try {
                                    // getExternalFilesDir is app-specific storage, which needs no
                                    // storage permission on current Android versions.
                                    java.io.File saveDir = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    java.io.File saveFile = new java.io.File(saveDir, filename);

                                    try (FileOutputStream out = new FileOutputStream(saveFile)) {
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                    }

                                    // The fragment's activity is the context for the MediaStore
                                    // insert, read at the time the background work runs.
                                    addImageToGallery(saveFile.getAbsolutePath(), PostDetailImageFragment.this.getActivity());
                                } catch (Exception e) {
                                    Log.i(TAG, "saveImageInGallery", e);
                                }
                                return null;
                            }
                        }.execute();
                    }
                });
    }

    /**
     * Inserts one row into the external images collection with the current time as DATE_TAKEN, a
     * JPEG MIME type and the file path in the DATA column, so gallery apps can list the file. It
     * is static and needs only a context.
     */
    public static void addImageToGallery(final String filePath, final Context context) {

        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATA, filePath);

        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Accepts only letters, digits and dots. "my photo.jpg" fails because of the space, and
     * "img_1" fails because of the underscore. Character.isLetter also accepts non-ASCII letters.
     * An empty string passes because the loop never runs.
     */
    private boolean validFilename(String filename) {
        for (int i = 0; i < filename.length(); i++) {
            char c = filename.charAt(i);
            if (!Character.isLetter(c) && !Character.isDigit(c) && (c != '.'))
                return false;
        }
        return true;
    }

    private String addJpgExtension(String filename) {
        // The check ignores case and uses Locale.ROOT, so "PIC.JPG" is kept as it is. "pic.png"
        // becomes "pic.png.jpg", and an empty name becomes ".jpg".
        if (!filename.toLowerCase(Locale.ROOT).endsWith(".jpg")) {
            filename += ".jpg";
        }
        return filename;
    }

    /**
     * The post id stored here is read only in onCreate when there is no saved state.
     */
    public static Fragment newInstance(String postId) {
        PostDetailImageFragment fragment = new PostDetailImageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_POST_ID, postId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * For a list of 3 items, position 0 shows only the right arrow, position 2 shows only the
     * left, and position 1 shows both. A single-item or empty list falls through to the last
     * branch, which hides both, since getPostPosition returns 0 there.
     */
    public void updateArrowView() {
        if (!mPostViewModel.getPost(getActivity()).isContainerItemPost()) {
            mLeftArrow.setVisibility(View.GONE);
            mRightArrow.setVisibility(View.GONE);
        } else {
            int position = getPostPosition();
            if (position == 0 && containerItems.size() > 1) {
                mLeftArrow.setVisibility(View.GONE);
                mRightArrow.setVisibility(View.VISIBLE);
            } else if (position > 0 && position == containerItems.size() - 1) {
                mLeftArrow.setVisibility(View.VISIBLE);
                mRightArrow.setVisibility(View.GONE);
            } else if (position > 0 && position < containerItems.size()) {
                mLeftArrow.setVisibility(View.VISIBLE);
                mRightArrow.setVisibility(View.VISIBLE);
            } else {
                mLeftArrow.setVisibility(View.GONE);
                mRightArrow.setVisibility(View.GONE);
            }
        }
    }

    private void setTitle(String title) {
        PostDetailActivity activity = (PostDetailActivity) getActivity();
        // The fragment may be detached when this runs, for example after a swipe, so a missing
        // activity is ignored.
        if (activity == null) {
            return;
        }
        activity.setTitle(title);
    }

    private void setTitle(int position, int albumSize) {
        PostDetailActivity activity = (PostDetailActivity) getActivity();
        if (activity == null) {
            return;
        }

        // The position is shown 1-based, so index 0 of 4 becomes the arguments 1 and 4 of the
        // album_title string. Albums of one item or none clear the title.
        if (albumSize > 1) {
            String title = activity.getResources().getString(R.string.album_title, position + 1, albumSize);
            activity.setTitle(title);
        } else {
            activity.setTitle(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Post post = mPostViewModel.getPost(getActivity());

        // For a photo editor result on any post that is not a text post, the returned image path
        // opens the create-post screen. DM posts get no parent id. An album item whose parent is a
        // comment post uses that parent as the parent post.
        if (requestCode == PhotoEditor.REQUEST_CODE_PHOTO_EDITOR
                && !post.isTextPost()) {
            // Create a new post from the edited image
            if (data == null || data.getExtras() == null) {
                // A photo editor result without extras is ignored.
                return;
            }

            final String bundleImagePath = PhotoEditor.getResults(data);
            if (bundleImagePath == null || resultCode != Activity.RESULT_OK) {
                return;
            }

            String parentPostId = null;

            // Only non-DM posts get a parent. If the parent of an album item is a comment post,
            // the new post attaches to that parent rather than to the item.
            if (!post.isDMPost()) {
                if (post.isContainerItemPost()) {
                    Post parentImagePost = Post.getPostWithId(post.getParentPostId(), getActivity().getContentResolver());
                    if (parentImagePost != null && parentImagePost.isCommentPost()) {
                        post = parentImagePost;
                    }
                }
                parentPostId = post.getId();
            }

            // Opens the create-post screen prefilled with the edited image path. The two null
            // arguments are passed through to the command as given.
            Invoker.storeAndExecute(new LaunchPostCreateViewCommand(PostDetailImageFragment.this, parentPostId, null, null, bundleImagePath));

        } else if (requestCode == FokoConstants.REQUEST_CODE_POST_CREATE && resultCode == Activity.RESULT_OK) {
            // After a new post is created, the next screen depends on the post. Comment posts, and
            // album items whose parent is a comment post, return to the comments screen. DM posts
            // close the activity. Everything else, including a post with no type, opens the
            // comments of this post.
            if (post.getPostType() != null) {
                if (post.isCommentPost()) {
                    returnToCommentsFragment(resultCode, data);
                } else if (post.isDMPost()) {
                    getActivity().finish();
                } else if (post.isContainerItemPost()) {
                    Post parentImagePost = Post.getPostWithId(post.getParentPostId(), getActivity().getContentResolver());
                    if (parentImagePost != null && parentImagePost.isCommentPost()) {
                        returnToCommentsFragment(resultCode, data);
                    } else {
                        onCommentClick(false);
                    }
                } else {
                    onCommentClick(false);
                }
            } else {
                onCommentClick(false);
            }
        } else if (requestCode == FokoConstants.REQUEST_CODE_POST_EDIT && resultCode == Activity.RESULT_OK) {
            // After an edit, the post is reloaded, but only the description is redrawn.
            mPostViewModel.refreshPost(getActivity());
            initDescription();
        }
    }

    /**
     * With an empty back stack this fragment is the root, so the result is passed to the caller
     * with a postCreated flag and the activity finishes. Otherwise the back stack is popped to
     * return to the fragment below, such as the comments screen pushed by onCommentClick.
     */
    protected void returnToCommentsFragment(int resultCode, Intent data) {
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().setResult(resultCode, data);
            data.putExtra("postCreated", true);
            getActivity().finish();
        } else {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Pairs with the restore in onCreate under the same "viewModel" key.
        outState.putParcelable("viewModel", mPostViewModel);
        super.onSaveInstanceState(outState);
    }

    /**
     * In approval mode the like button becomes an approve button, and the disapprove button and
     * separator appear, each filled when the result step has that status. Otherwise the heart
     * reflects the liked state. The like count uses a plural string and is hidden at zero.
     */
    private void renderLikeIcon() {
        if (btnLike == null) {
            return;
        }

        final Post post = mPostViewModel.getPost(getActivity());

        if (isProjectApprovalPost()) {
            mResultStepStatusSeparator.setVisibility(View.VISIBLE);
            mDisapproveButton.setVisibility(View.VISIBLE);

            btnLike.setImageResource((mResultStep != null && mResultStep.isApproved()) ? R.drawable.ic_action_approved : R.drawable.ic_action_approve);
            mDisapproveButton.setImageResource((mResultStep != null && mResultStep.isDisapproved()) ? R.drawable.ic_action_disapproved : R.drawable.ic_action_disapprove);
        } else {
            mResultStepStatusSeparator.setVisibility(View.GONE);
            mDisapproveButton.setVisibility(View.GONE);

            btnLike.setImageResource((post.isLiked()) ? R.drawable.ic_action_heart_white : R.drawable.ic_feed_heart);
        }

        if (post.getLikeCount() > 0) {
            txtLikes.setText(getResources()
                    .getQuantityString(R.plurals.likes_total, post.getLikeCount(), post.getLikeCount()));
            txtLikes.setVisibility(View.VISIBLE);
        } else {
            txtLikes.setVisibility(View.GONE);
        }
    }

    private boolean isProjectApprovalPost() {
        // Depends on mProject as set by the last renderPost: the project must exist locally, be
        // active, and report the user as an approver.
        return mProject != null && mProject.isActive() && mProject.isApprover();
    }

    /**
     * The comment button, its spacer and the count are shown only when comments are allowed for
     * this post. A null comment count is treated as 0, and a count of 0 hides the text.
     */
    private void renderCommentIcon() {
        if (btnComment == null) {
            return;
        }

        if (isShowCommentMode()) {
            btnComment.setVisibility(View.VISIBLE);
            mCommentSpacer.setVisibility(View.VISIBLE);

            if (mPostViewModel.getPost(getActivity()) != null) {
                int commentCount;

                if (mPostViewModel.getPost(getActivity()).getCommentCount() == null) {
                    commentCount = 0;
                } else {
                    commentCount = mPostViewModel.getPost(getActivity()).getCommentCount();
                }

                if (commentCount > 0) {
                    txtComments.setText(getResources()
                            .getQuantityString(R.plurals.comments_total, commentCount, commentCount));
                    txtComments.setVisibility(View.VISIBLE);
                } else {
                    txtComments.setVisibility(View.GONE);
                }
            }
        } else {
            btnComment.setVisibility(View.GONE);
            mCommentSpacer.setVisibility(View.GONE);
            txtComments.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden for DM posts and for a missing, zero or negative viewer count. Otherwise the count is
     * shown with a plural string.
     */
    private void renderViewers() {
        final Post post = mPostViewModel.getPost(getActivity());
        if (post.isDMPost() || post.getViewerCount() == null || post.getViewerCount() <= 0) {
            txtViewers.setVisibility(View.GONE);
        } else {
            txtViewers.setText(getResources().getQuantityString(R.plurals.viewers_total, post.getViewerCount(), post.getViewerCount()));
            txtViewers.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The place is looked up only when the post has a place id. A missing id or an unknown place
     * hides the location row.
     */
    private void renderLocationInfo() {
        Place postPlace;
        if (mPostViewModel.getPost(getActivity()).getPlaceId() != null) {
            postPlace = Place.getPlaceWithId(mPostViewModel.getPost(getActivity()).getPlaceId(), getActivity().getContentResolver());
        } else {
            postPlace = null;
        }
        if (postPlace == null) {
            vwLocationContainer.setVisibility(View.GONE);
        } else {
            vwLocationContainer.setVisibility(View.VISIBLE);
            txtLocationText.setText(postPlace.getName());
        }
    }

    private void updateCurrentPostId(String id) {
        ((PostDetailActivity) getActivity()).setCurrentPostId(id);
    }

    /**
     * In approval mode the button sends an approval of the current result step and returns before
     * the analytics event and the like. If the post is gone, a snackbar is shown and the activity
     * closes; otherwise a like command is sent, and its PostLikedEvent later redraws the icon.
     */
    @OnClick(R.id.item_btn_like)
    public void onLikeButtonClick() {
        if (getActivity() == null) {
            return;
        }

        if (isProjectApprovalPost()) {
            Invoker.storeAndExecute(new TaskStepApprovalCommand(getContext(), mProject, mTask, mResultStep, true));
            return;
        }

        FokoApplication.instance.getTracker().sendEvent("Immersive", "Like heart");

        Post post = mPostViewModel.getPost(getActivity());

        if (post == null) {
            SnackbarManager.show(Snackbar.with(getActivity())
                    .text("Oops!  Looks like this Post was deleted."));
            getActivity().finish();
        } else {
            Invoker.storeAndExecute(new PostLikeCommand(getContext(), post));
        }
    }

    @OnClick(R.id.btn_disapprove)
    public void onDisapproveClick() {
        // Sends the same approval command with false, meaning disapprove. The button is visible
        // only in approval mode, which isProjectApprovalPost gates.
        Invoker.storeAndExecute(new TaskStepApprovalCommand(getContext(), mProject, mTask, mResultStep, false));
    }

    /**
     * DM posts and comment posts never allow comments. An album item allows them unless its parent
     * is a comment post, and a missing parent also allows them. Every other post allows them.
     */
    protected boolean isShowCommentMode() {
        Post post = mPostViewModel.getPost(getActivity());
        if (post.isDMPost() || post.isCommentPost()) {
            return false;
        } else if (post.isContainerItemPost()) {
            Post parentPost = mPostViewModel.getParentPost(getActivity());
            return parentPost == null || !parentPost.isCommentPost();
        }

        return true;
    }

    /**
     * Tapping the view bound to this id toggles solo view, just as a confirmed single tap on the
     * photo does.
     */
    @OnClick(2131297283)
    public void onOverlayClick() {
       toggleSoloView();
    }

    @OnClick(R.id.item_feed_btn_comment)
    public void onCommentButtonClick() {
        // The button opens comments with the keyboard raised; tapping the count text opens them
        // without it.
        onCommentClick(true);
    }

    @OnClick(R.id.item_feed_txt_cmt_count)
    public void onCommentTextClick() {
        onCommentClick(false);
    }

    @OnClick(R.id.item_txt_like_count)
    public void onLikeTextClick() {
        // Opens the list of users who liked the post, keyed by the current post id, which may have
        // changed after a swipe.
        Invoker.storeAndExecute(new LaunchUserListViewCommand(getContext(), mPostViewModel.getPostId(), FokoConstants.USERLIST_LIKERS));
    }

    @OnClick(R.id.item_txt_viewer_count)
    public void onViewersClick() {
        // Same screen as for likers, filtered to the post's viewers.
        Invoker.storeAndExecute(new LaunchUserListViewCommand(getContext(), mPostViewModel.getPostId(), FokoConstants.USERLIST_VIEWERS));
    }

    /**
     * Does nothing where comments are not allowed. Otherwise the comments fragment replaces this
     * one and is added to the back stack, so Back and returnToCommentsFragment come back here. The
     * keyboard flag is passed as both boolean arguments of newInstance.
     */
    private void onCommentClick(boolean autoShowKeyboard) {
        if (!isShowCommentMode()) {
            return;
        }

        Fragment fragment = PostDetailCommentsFragment.newInstance(mPostViewModel.getPostId(), autoShowKeyboard, autoShowKeyboard);

        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.pull_in_right, 0, 0, R.anim.push_out_right)
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
        ((PostDetailActivity) getActivity()).updateFragmentState(fragment);
    }

    @OnClick(R.id.item_feed_btn_annotate)
    public void onAnnotateClick() {
        ((PostDetailActivity) getActivity()).updateFragmentState(this);
        // The activity records this fragment as current before the annotation screen is launched
        // for the current post.
        Invoker.storeAndExecute(new LaunchPostAnnotateViewCommand(mPostViewModel.getPost(getContext()), this));
    }

    @OnClick(R.id.post_btn_overflow)
    public void onOverflowClick() {
        // Builds the overflow menu for the current post, anchored to the overflow button.
        OverflowHelper.generateOverflow(getActivity(), mOverflowButton, mPostViewModel.getPost(getActivity())).show();
    }
    /**
     * Finishes the hosting activity when the view model recognises the changed URI as a deletion
     * of the shown post. If the fragment is already detached, nothing happens.
     */
    class PostDeleteObserver extends AbstractContentObserver {

        public PostDeleteObserver() {
            super();
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            if (mPostViewModel.postMatchesDeleteUri(uri)) {
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Shows the spinner from the confirmation until a success or failure event hides it.
     */
    public void onEventMainThread(PostDeleteCommand.PostDeleteConfirmedEvent event) {
       showLoadingIndicator();
    }

    /**
     * On success the spinner is hidden and the screen closes. If the fragment is already detached,
     * the event is skipped.
     */
    public void onEventMainThread(PostDeleteCommand.PostDeleteSuccessfulEvent event) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        hideLoadingIndicator();
        activity.finish();
    }

    public void onEventMainThread(PostDeleteCommand.PostDeleteFailedEvent event) {
        hideLoadingIndicator();
        ToastUtil.showToast(getResources().getString(R.string.error_post_delete), Toast.LENGTH_LONG);
    }

    /**
     * Redraws the heart and the count after a like command completes.
     */
    public void onEventMainThread(PostLikedEvent event) {
        renderLikeIcon();
    }

    public void onEventMainThread(PostUpdatedEvent event) {
        // Reloads the post, but only the viewer count is redrawn.
        mPostViewModel.refreshPost(getActivity());
        renderViewers();
    }

    public void onEventMainThread(PostSubscribedEvent event) {
        // The toast text follows the subscription state carried by the event's post.
        ToastUtil.showToast(getString(event.getPost().isSubscribed()? R.string.message_subscribed:R.string.message_unsubscribed), Toast.LENGTH_LONG);
    }

    public void onEventMainThread(BulkDownloadEvent event){
        // Show the dialog
        if(event.getBulkDownloadResponse().isSuccess()) {
            MenuHelper.BuildFileRequestReadyDialog(getContext());
        }
    }

    public void onEventMainThread(MoveOrRepostTask.ReshareEvent event) {
        // After a reshare, the app navigates to the channel of the reshared post.
        DispatchActivity.goToChannel(getContext(), event.getPost().getPostChannelId());
    }

    public void onEventMainThread(LaunchAviaryRequestEvent event) {
        // Launches annotation for the post carried by the event, which may differ from the one
        // shown.
        Invoker.storeAndExecute(new LaunchPostAnnotateViewCommand(event.getPost(), this));
    }

    public void onEventMainThread(TaskApprovalEvent event) {
        // A full redraw, so renderPost looks up the result step again and the approve and
        // disapprove icons show the new status.
        renderPost();
    }

    /**
     * Swiping right goes to the previous album item and swiping left to the next. The left arrow
     * acts as a right swipe and the right arrow as a left swipe. Both directions use the position
     * from getPostPosition.
     */
    class SwipeListener extends OnSwipeTouchListener implements View.OnClickListener {

        public SwipeListener(Context ctx){
            super(ctx);
        }

        @Override
        public void onSwipeRight() {
            int position = getPostPosition();
            // At position 2 of 3 this shows item 1. At position 0 nothing happens.
            if (position > 0
                    && containerItems != null
                    && position <= containerItems.size()) {

                updateView(getActivity(), containerItems.get(position - 1));
            }
        }
        @Override
        public void onSwipeLeft() {
            int position = getPostPosition();
            // At position 1 of 3 this shows item 2. At the last position nothing happens.
            if (position >= 0 && containerItems != null && containerItems.size() > position + 1) {
                updateView(getActivity(), containerItems.get(position + 1));
            }
        }

        /**
         * Switches the view model to the chosen item, redraws everything, and marks the new item
         * as read. Without an activity it does nothing.
         */
        public void updateView(Activity activity, co.eldador.app.dao.Post post) {
            if (activity == null) {
                return;
            }
            mPostViewModel.changePost(post, activity);
            renderPost();

            Invoker.storeAndExecute(new PostMarkAsReadCommand(getActivity(), post));
        }

        public void loadPosts() {
            Notifier notifier = new Notifier() {
                @Override
                public void notifySuccess(Object obj) {
                    containerItems = (List<co.eldador.app.dao.Post>) obj;
                }

                @Override
                public void notifyError(Object obj) {
                }
            };
            // Without a parent post the current list is kept as it is, so a non-album post leaves
            // it empty.
            if(mPostViewModel.getParentPost(getActivity()) == null){
				return;
			}
		
			// Image posts under the current post's parent, read synchronously from the content
			// resolver.
			containerItems = co.eldador.app.dao.Post.getContainerItemImagePosts(mPostViewModel.getPost(getActivity()).getParentPostId(), getActivity().getContentResolver());
        }

        @Override
        public void onClick(View v) {
            // Maps each arrow to the swipe that moves in its direction. Other view ids are
            // ignored.
            switch (v.getId()) {
                case R.id.album_left_arrow:
                    onSwipeRight();
                    break;
                case R.id.album_right_arrow:
                    onSwipeLeft();
                    break;
            }
        }
    }

    /**
     * A confirmed single tap toggles solo view, and a double tap steps the zoom.
     */
    public class PhotoDoubleTapListener implements GestureDetector.OnDoubleTapListener {

        public PhotoDoubleTapListener(PhotoViewAttacher photo) {

        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            toggleSoloView();
            // Returning false does not block other handling of the single tap.
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {

            // Before any zoom attacher exists, double taps are not handled here.
            if(photoViewAttacher == null){
                return false;
            }

            try {
                float scale = photoViewAttacher.getScale();
                float x = event.getX();
                float y = event.getY();

                // Below the medium scale, zoom goes to medium centred on the tap; at or above it,
                // zoom returns to the minimum, giving a two-step toggle. An
                // ArrayIndexOutOfBoundsException from these calls is caught, and the tap is still
                // reported as handled.
                if (scale < photoViewAttacher.getMediumScale()) {
                    photoViewAttacher.setScale(photoViewAttacher.getMediumScale(), x, y, true);
                } else {
                    photoViewAttacher.setScale(photoViewAttacher.getMinimumScale(), x, y, true);
                }
            } catch (ArrayIndexOutOfBoundsException e) {
            }

            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent arg0) {
            // Returning false leaves the events inside a double tap unhandled here.
            return false;
        }

    }
}
