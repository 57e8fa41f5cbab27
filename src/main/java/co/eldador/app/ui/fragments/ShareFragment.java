/*
 * Runs the screen for writing or editing a post, comment or direct message. The draft lives in a
 * ShareViewModel, and SharePhotosAdapter shows its description, photos, documents and optional
 * poll. Results from the camera, document browser, photo editor, gallery and location search
 * arrive in onActivityResult and are merged into the view model; the adapter is then notified and
 * enablePostButtonContainer works out which buttons show. EventBus callbacks deliver geolocation
 * tags, upload progress and outcomes, and post creation results; the fragment registers in
 * onResume or onActivityResult and unregisters in onDestroy. A full-screen photo picker can
 * replace the button bar and list with a MediaStore-backed grid and a draggable overlay of picks,
 * and onPhotoSelectorNextClick copies that selection back into the draft before sharePostAndFinish
 * saves it.
 */
package co.eldador.app.ui.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoConstants;
import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.UploadService;
import co.eldador.app.commands.CancelFileUploadCommand;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchDocumentBrowserCommand;
import co.eldador.app.commands.navigation.LaunchLocationSearchCommand;
import co.eldador.app.commands.navigation.LaunchProjectCreateViewCommand;
import co.eldador.app.components.imageselector.adapter.FolderAdapter;
import co.eldador.app.components.imageselector.adapter.ImageGridAdapter;
import co.eldador.app.components.imageselector.adapter.ImageOverlayAdapter;
import co.eldador.app.components.imageselector.bean.Folder;
import co.eldador.app.components.imageselector.bean.Image;
import co.eldador.app.dao.Channel;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Notifier;
import co.eldador.app.dao.Place;
import co.eldador.app.dao.Post;
import co.eldador.app.dao.QueueUploadFile;
import co.eldador.app.events.file.FileUploadFailedEvent;
import co.eldador.app.events.file.FileUploadProgressEvent;
import co.eldador.app.events.file.FileUploadedEvent;
import co.eldador.app.events.post.PostAddDocumentEvent;
import co.eldador.app.events.post.PostCreationFailedEvent;
import co.eldador.app.events.post.PostServerCreatedEvent;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.Mention;
import co.eldador.app.fokoud.models.Poll;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.helpers.DimensionUtil;
import co.eldador.app.helpers.DocumentHelper;
import co.eldador.app.helpers.ImageHelper;
import co.eldador.app.helpers.PhotoEditor;
import co.eldador.app.helpers.ShareHelper;
import co.eldador.app.newLayout.poll.PollFragment;
import co.eldador.app.newLayout.poll.events.PollDidClickRemoveButtonEvent;
import co.eldador.app.tasks.GenericTask;
import co.eldador.app.tasks.GeolocationDefaultTask;
import co.eldador.app.tasks.GeolocationUpdateTask;
import co.eldador.app.tasks.UpdatePostTask;
import co.eldador.app.ui.activities.FeedActivity;
import co.eldador.app.ui.activities.ShareActivity;
import co.eldador.app.ui.adapters.SharePhotosAdapter;
import co.eldador.app.ui.interfaces.PollUpdateListener;
import co.eldador.app.ui.viewcomponents.MeasurableLayout;
import co.eldador.app.ui.viewmodels.PhotoCaptureViewModel;
import co.eldador.app.ui.viewmodels.PostDescription;
import co.eldador.app.ui.viewmodels.ShareViewModel;
import co.eldador.app.utilities.AndroidUtil;
import co.eldador.app.utilities.CameraHelper;
import co.eldador.app.utilities.CommunitySettingUtil;
import co.eldador.app.utilities.FokoLocationUtil;
import co.eldador.app.utilities.Logger;
import co.eldador.app.utilities.MenuHelper;
import co.eldador.app.utilities.ToastUtil;

import com.vanniktech.rxpermission.Permission;
import com.vanniktech.rxpermission.RealRxPermission;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShareFragment extends BaseFragment implements MeasurableLayout.KeyboardListener, SharePhotosAdapter.ShareItemClickListener, PollUpdateListener {
    /**
     * Created in onCreate. Location updates start in onResume and stop in onPause, and
     * onRequestPermissionsResult also starts them once the location permission is granted.
     */
    private FokoLocationUtil mFokoLocationUtil;
    public static final String TAG = "ShareFragment";
    /**
     * Tag used to look up the poll fragment in the activity's fragment manager before submitting,
     * so its validatePoll result can stop the submit.
     */
    private final static String POLL_FRAGMENT_TAG = "PollFragment";
    /**
     * Delay in milliseconds before DelayedCacheDelete removes the temporary cache copy of a
     * finished upload.
     */
    private final int CACHE_DELETE_DELAY_MILLI = 500;

    @BindView(R.id.btn_attachment)
    ImageButton mAttachmentButton;
    @BindView(R.id.btn_camera)
    ImageButton mCameraButton;
    @BindView(R.id.btn_task)
    ImageButton mTaskButton;
    @BindView(R.id.btn_poll)
    ImageButton mPollButton;
    @BindView(R.id.btn_photo)
    ImageButton mPhotoButton;
    @BindView(R.id.button_container)
    LinearLayout mButtonContainer;
    @BindView(R.id.attachment_vertical_divider)
    View mAttachmentVerticalDivider;
    @BindView(R.id.task_vertical_divider)
    View mTaskVerticalDivider;
    @BindView(R.id.poll_vertical_divider)
    View mPollVerticalDivider;
    @BindView(R.id.button_container_divider)
    View mButtonContainerDivider;
    @BindView(R.id.submit_post_button)
    Button mShareButton;
    @BindView(R.id.submit_button_spacer)
    View mShareButtonSpacer;

    @BindView(R.id.rename_button)
    Button mRenameButton;
    @BindView(R.id.location_name_edittext)
    EditText mLocationEdit;
    @BindView(R.id.location_pane)
    LinearLayout mLocationPane;
    @BindView(R.id.error_message)
    TextView mErrorMessage;


    @BindView(R.id.image_recyclerview)
    RecyclerView mPhotosRecyclerView;

    @BindView(R.id.folder_anchor)
    RelativeLayout mFolderAnchor;
    @BindView(R.id.photo_grid_view)
    GridView mPhotoGridView;
    @BindView(R.id.photo_grid_parent)
    ConstraintLayout mPhotoGridParentLayout;
    @BindView(R.id.folder_overlay)
    View mFolderOverlay;
    @BindView(R.id.image_overlay)
    LinearLayout mImageOverlay;
    @BindView(R.id.image_overlay_shadow)
    View mImageOverlayShadow;
    @BindView(R.id.image_overlay_recycler)
    RecyclerView mImageOverlayRecyclerView;

    @BindView(R.id.show_device_photos)
    LinearLayout mShowDevicePhotos;

    @BindView(R.id.end_photos)
    ConstraintLayout mEndPhotos;

    /**
     * Converted with dpToPx in the grid scroll listener and added to the overlay height to size
     * the end-of-photos view.
     */
    private static final int END_PHOTOS_DEFAULT_HEIGHT = 200; //200 dp

    private ImageGridAdapter mImageAdapter;
    private ImageOverlayAdapter mOverlayAdapter;

    private PhotoCaptureViewModel mPhotoCaptureViewModel;
    private ShareViewModel mShareViewModel;
    private Poll mPoll;

    /**
     * Image paths of the post being edited, recorded in onCreate before any change and handed to
     * UpdatePostTask. Its size drives isAlbumEdit. It is saved in onSaveInstanceState and restored
     * in onCreate.
     */
    private final List<String> mExistingEditImagePaths = new ArrayList<>();

    /**
     * Latest main description text from the adapter callback. showPostButton tests it after
     * trimming, and didUpdatePoll reuses it when the poll changes.
     */
    private String mDescriptionText;

    private FolderAdapter mFolderAdapter;
    private ListPopupWindow mFolderPopupWindow;


    /**
     * True while the full-screen photo picker replaces the button bar and the list. It stops
     * openImageSelector from running twice, sends back presses to closeImageSelector, and makes
     * the grid touch handler let normal scrolling through.
     */
    private boolean mIsFullPhotoPickerMode;
    /**
     * Pixel height of one grid row, set by the first global layout pass. It is the collapsed
     * picker height and the base that drag resizing adds to.
     */
    private int mPhotoPickerRowHeight;
    /**
     * Number of grid columns, computed as grid width divided by the image size dimension. It stays
     * 0 until the first layout pass.
     */
    private int mNumPhotoPickerColumns;

    /**
     * When true, the compact bar with the photo, share and possibly poll buttons is shown.
     * onCreate sets it true at its end, and adding any media sets it again.
     */
    private boolean mShowSmallButtons;
    /**
     * Read from the pollDisplay argument on a fresh start. Together with the community poll
     * feature flag, it decides whether the poll button may appear.
     */
    private boolean shouldDisplayPoll;

    /**
     * Adapter for the vertical list that holds the main description, photos, documents and poll.
     * It is created in onCreateView, so every method that calls it needs the view to exist.
     */
    SharePhotosAdapter mPhotoAdapter;


    /**
     * Whether the poll section is shown. The poll button sets it, and so does editing a post that
     * already has a poll. Submit runs poll validation only while it is true.
     */
    private boolean mShowPoll = false;

    public Poll getPoll() {
        return mPoll;
    }

    /**
     * Handles back. Inside the full photo picker, back drops unconfirmed picks and returns to the
     * compose view. Otherwise, when the tagged share fragment is visible, back finishes the
     * activity, first asking for confirmation if the draft has content. When that fragment is
     * missing or hidden, back pops the parent fragment manager instead. Every branch returns
     * false.
     */
    public boolean onBackPressed()
    {

        // Looks itself up by the share fragment tag. A null or hidden result means some other
        // fragment is on top.
        ShareFragment shareFragment = (ShareFragment)getActivity().getSupportFragmentManager().findFragmentByTag("share_fragment_tag");
        if(shareFragment != null && shareFragment.isVisible()){
            if (mIsFullPhotoPickerMode) {
                // Resets the grid selection to the images already in the draft before the picker
                // closes, so taps that were never confirmed with Next are discarded.
                mImageAdapter.resetDefaultSelected();
                closeImageSelector();
                enablePostButtonContainer();
                return false;
            }

            int title;
            int message;

            // The dialog text follows the same three-way split as setNewEditTitle: a direct
            // message channel first, then a comment (a parent post id is set), then a top-level
            // post, each in an edit or a create form.
            if (FokoSession.getInstance().getCurrentChannel().isDMChannel())
            {
                if (mShareViewModel.isEditMode())
                {
                    title = R.string.menu_edit_message;
                    message = R.string.message_edit_confirm_leave_description;
                }
                else
                {
                    title = R.string.new_message;
                    message = R.string.message_create_confirm_leave_description;
                }
            }
            else if (mShareViewModel.getParentPostId() != null)
            {
                if (mShareViewModel.isEditMode())
                {
                    title = R.string.menu_edit_comment;
                    message = R.string.comment_edit_confirm_leave_description;
                }
                else
                {
                    title = R.string.new_comment;
                    message = R.string.comment_create_confirm_leave_description;
                }
            }
            else
            {
                if (mShareViewModel.isEditMode())
                {
                    title = R.string.edit_post;
                    message = R.string.post_edit_confirm_leave_description;
                }
                else
                {
                    title = R.string.new_post;
                    message = R.string.post_create_confirm_leave_description;

                }
            }


            // showPostButton serves as a has-content test here. Any text, photo, document or poll
            // means the user must confirm before the activity finishes. An empty draft closes at
            // once.
            if (showPostButton())
            {
                MenuHelper.BuildConfirmationDialog(getContext(), title, message, (dialog, which) -> {
                    getActivity().finish();

                });
            }
            else
            {
                getActivity().finish();
            }
        } else {
            getParentFragmentManager().popBackStack();
        }

        return false;
    }

    /**
     * Returns true as soon as one draft document still reports itself uploading through the
     * content resolver. An empty document list gives false.
     */
    private boolean hasDocumentUploading() {
        for (Document d : getViewModel().getDocuments()) {
            if (d.isUploading(getContext().getContentResolver())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Saves the draft. It stops while documents are still uploading, asks the user to settle a
     * clash between the post location and the photo location, and then either runs UpdatePostTask
     * on a one-off background thread for edits or builds a local image, album or text Post and
     * queues it. The immediate flag goes to queueForUploadingAndRun, and long press passes true.
     * The activity closes later, through the notifier or through PostServerCreatedEvent.
     */
    protected void sharePostAndFinish(boolean immediate)
    {
        if (getActivity() == null) return;

        // Starts UploadService so pending document uploads continue while the user waits. Nothing
        // is saved on this pass, and the user must submit again.
        if (hasDocumentUploading()) {
            UploadService.start();
            ToastUtil.showToast("Please wait until all your Documents have uploaded.", Toast.LENGTH_LONG);
            return;
        }
        // The location clash check covers image posts only, where both a post-wide place and the
        // first photo's own place can be set.
        if (mShareViewModel.isImagePost())
        {
            Place shareLocation = null;
            // If we can show location, try to see if we have a location set
            if (showLocation())
            {
                shareLocation = mShareViewModel.getPostPlace(getContext());
            }
            // Otherwise clear out the share location
            else
            {
                mShareViewModel.setPostPlaceId(null);
            }

            // Item 0 is the image of an image post, and its own place is compared with the
            // post-wide place.
            Place photoLocation = mShareViewModel.getItemDescriptions().get(0).getPlace();
            if (shareLocation != null && photoLocation != null)
            {
                // Different place ids open a two-choice dialog. Choosing the post location (0)
                // clears the photo's place, and choosing the photo location (1) clears the post
                // place. Either choice reruns this method with immediate false, which now finds no
                // clash, and this pass returns without saving.
                if (!shareLocation.getId().equals(photoLocation.getId()))
                {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(getResources().getString(R.string.choose_location));

                    CharSequence[] items = new CharSequence[2];
                    items[0] = shareLocation.getName();
                    items[1] = photoLocation.getName();

                    builder.setItems(items, (dialog, which) -> {
                        if (which == 0)
                        {
                            mShareViewModel.replaceImagePlace(0, null);
                        }
                        else if (which == 1)
                        {
                            mShareViewModel.setPostPlaceId(null);
                        }

                        sharePostAndFinish(false);

                    });

                    builder.show();
                    return;
                }
            }
        }

        if (mPhotoAdapter != null)
        {
            mPhotoAdapter.invalidateEditText();
        }

        // Success finishes the activity with the saved post. The error path puts its UI changes
        // through runOnUiThread, because for edits the callbacks come from the background executor
        // thread.
        Notifier notifier = new Notifier()
        {
            @Override
            public void notifySuccess(Object o)
            {
                if (getActivity() == null) return;

                Post post = (Post) o;
                finish(post);
            }

            @Override
            public void notifyError(Object o)
            {
                Activity activity = getActivity();
                if (activity == null) return;

                activity.runOnUiThread(() -> {
                    hideLoadingIndicator();
                    setShareButtonEnabled(true);
                    ToastUtil.showToast("Sorry! We could not save your post. Please try again.", Toast.LENGTH_SHORT);
                });
            }
        };

        closeKeyboard();

        // The share button stays disabled and the loading indicator stays shown until success
        // closes the screen or one of the failure paths turns them back.
        setShareButtonEnabled(false);
        showLoadingIndicator();

        if (mShareViewModel.isEditMode())
        {
            // A single-thread executor runs one UpdatePostTask. shutdown lets that task finish and
            // then releases the thread, so no executor outlives the call.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new UpdatePostTask(mShareViewModel, mExistingEditImagePaths, notifier));
            executor.shutdown();
        }
        else
        {
            try
            {
                // The view model picks the post kind: image first, then album, otherwise text.
                // Whichever kind is built gets the draft's documents as JSON and is stored through
                // the content resolver before it is queued.
                Post post = null;
                if (mShareViewModel.isImagePost())
                {
                    post = Post.createLocalImagePost(getActivity(),
                            mShareViewModel.getCommunityId(),
                            mShareViewModel.getMainDescription(),
                            mShareViewModel.getOwnerPostId(),
                            mShareViewModel.getItemDescriptions(),
                            mShareViewModel.getChannelId(),
                            mShareViewModel.getPostPlaceId(false));


                }
                else if(mShareViewModel.isAlbumPost())
                {
                    post = Post.createLocalAlbumPost(getActivity(),
                            mShareViewModel.getCommunityId(),
                            mShareViewModel.getMainDescription(),
                            mShareViewModel.getOwnerPostId(),
                            mShareViewModel.getItemDescriptions(),
                            mShareViewModel.getChannelId(),
                            mShareViewModel.getPostPlaceId(false));
                }
                else
                {
                    post = Post.createLocalTextPost(getActivity(),
                            mShareViewModel.getCommunityId(),
                            mShareViewModel.getMainDescription(),
                            mShareViewModel.getOwnerPostId(),
                            mShareViewModel.getOwnerPostId(),
                            mShareViewModel.getChannelId(),
                            mShareViewModel.getPostPlaceId(false));

                }
                post.setDocumentsJSON(FokoudModelConverter.toDAODocuments(mShareViewModel.getDocuments()));
                post.update(getContext().getContentResolver());

                // Queueing hands the stored post to the upload pipeline. The screen closes when
                // PostServerCreatedEvent arrives, and PostCreationFailedEvent turns the share
                // button back on.
                post.queueForUploadingAndRun(immediate);
            }
            catch (Exception e)
            {
                // Any exception while building, storing or queueing the local post is logged. The
                // button is re-enabled and the user is asked to retry.
                Logger.e(TAG,e);
                hideLoadingIndicator();
                setShareButtonEnabled(true);
                ToastUtil.showToast("Sorry! We could not save your post. Please try again.", Toast.LENGTH_SHORT);
            }
        }
    }

    // Signals that the server has created the post
    public void onEventMainThread(PostServerCreatedEvent event) {
        // Finishing needs an attached activity. An event without a post is ignored and leaves the
        // screen open.
        Activity activity = getActivity();
        if (activity == null) return;

        activity.runOnUiThread(() -> {

            if (event.getPost() != null) {
                finish(event.getPost());
            }

        });
    }

    /**
     * Same recovery as the notifier's error path, for posts created through the upload queue.
     */
    public void onEventMainThread(PostCreationFailedEvent event) {
        Activity activity = getActivity();
        if (activity == null) return;

        activity.runOnUiThread(() -> {
            hideLoadingIndicator();
            setShareButtonEnabled(true);
            ToastUtil.showToast("Sorry! We could not save your post. Please try again.", Toast.LENGTH_SHORT);
        });
    }

    /**
     * Returns RESULT_OK with the post id under the postId extra when a post is given. It deletes
     * the temporary share file and closes the activity. getActivity is not checked here, so
     * callers confirm the activity is attached before calling.
     */
    private void finish(Post post) {
        Activity activity = getActivity();

        Intent data = new Intent();
        if (post != null)
        {
            data.putExtra("postId", post.getId());
        }
        activity.setResult(Activity.RESULT_OK, data);
        ShareHelper.deleteTempShareFile();
        activity.finish();
    }

    /**
     * Falls back from the fragment context to the activity and then to the application context, so
     * the drawable lookup still works when a late error callback runs after the fragment is
     * detached.
     */
    private void setShareButtonEnabled(boolean enabled)
    {
        Context context = (getContext() == null) ? (getActivity() == null) ? FokoApplication.getContext() : getActivity() : getContext();
        mShareButton.setBackground(AndroidUtil.getDrawable(context, enabled ? R.drawable.share_post_button : R.drawable.share_post_button_disabled));
        mShareButton.setEnabled(enabled);
    }

    private void adjustDescriptionLayout() {

    }

    @Override
    public void keyboardChanged(boolean isOpen) {
        if (isOpen) {
            adjustDescriptionLayout();
        }
    }


    /**
     * More than one original image path marks the edited post as an album. One path or none means
     * a single image or a text post.
     */
    public boolean isAlbumEdit() {
        return mExistingEditImagePaths.size() > 1;
    }

    /**
     * True when there is anything to submit: a poll object, description text that is not blank, at
     * least one photo or at least one document. For example, "   " counts as empty. It reads
     * mPhotoAdapter, so it is only valid after onCreateView.
     */
    private boolean showPostButton() {
        return mPoll != null || ((mDescriptionText != null && !mDescriptionText.trim().isEmpty())
                || mPhotoAdapter.getPhotoItemCount() > 0
                || mShareViewModel.getDocuments().size() > 0);
    }

    /**
     * Rebuilds the bottom button bar from the current draft. When there is content or
     * mShowSmallButtons is set, the buttons are small and fixed-size, and photo, share and
     * possibly poll appear. Otherwise the buttons grow to split the width by weight and the extra
     * ones are hidden. The task button is hidden for edits, direct messages, comments, communities
     * that disable tasks and channels that forbid them, and it is disabled once any photo is
     * added.
     */
    private void enablePostButtonContainer() {

        boolean showPostButton = showPostButton();
        boolean showSmallButtons = showPostButton || mShowSmallButtons;

        setShareButtonEnabled(showPostButton());
        // The attachment button appears on API 19 and newer. Its divider shows only in the
        // large-button layout.
        boolean kitKatOrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        mAttachmentButton.setVisibility(kitKatOrHigher ? View.VISIBLE : View.GONE);
        mAttachmentVerticalDivider.setVisibility(kitKatOrHigher && !showSmallButtons ? View.VISIBLE : View.INVISIBLE);

        // One LayoutParams object is shared by the four buttons. Width and height get the same
        // dimension, so the buttons stay square at either size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        if (showSmallButtons) {
            layoutParams.width = layoutParams.height = getContext().getResources().getDimensionPixelSize(R.dimen.button_small_height);
            layoutParams.weight = 0f;

            mPhotoButton.setVisibility(View.VISIBLE);
            mShareButtonSpacer.setVisibility(View.VISIBLE);
            mShareButton.setVisibility(View.VISIBLE);
            // The poll button needs both the community's poll feature flag and the pollDisplay
            // argument from onCreate.
            if (FokoSession.getInstance().getCurrentCommunity().getFeatureFlags().getPollEnabled() && shouldDisplayPoll){
                mPollButton.setVisibility(View.VISIBLE);
            } else {
                mPollButton.setVisibility(View.GONE);
            }

            // The compact bar hides the device photo grid. Because refreshDocuments reaches this
            // method, onResume re-shows the grid if it was visible beforehand.
            mPhotoGridView.setVisibility(View.GONE);
        } else {
            layoutParams.width = layoutParams.height = getResources().getDimensionPixelSize(R.dimen.button_large_height);
            layoutParams.weight = 1f;

            mPhotoButton.setVisibility(View.GONE);
            mShareButtonSpacer.setVisibility(View.GONE);
            mPollButton.setVisibility(View.GONE);
            mShareButton.setVisibility(View.GONE);
        }

        mCameraButton.setLayoutParams(layoutParams);
        mAttachmentButton.setLayoutParams(layoutParams);
        mTaskButton.setLayoutParams(layoutParams);
        mPollButton.setLayoutParams(layoutParams);


        // do not allow tasks if any photos have been added
        boolean allowTasks = mPhotoAdapter.getPhotoItemCount() == 0;
        mTaskButton.setEnabled(allowTasks);
        // Any one of these conditions hides the task button. Its divider copies the button's
        // visibility.
        boolean hideTasks = mShareViewModel.isEditMode() ||
                FokoSession.getInstance().getCurrentChannel().isDMChannel() ||
                mShareViewModel.getParentPostId() != null ||
                FokoSession.getInstance().getCurrentCommunity().getFeatureFlags().getDisableTasks() ||
                !FokoSession.getInstance().getCurrentChannel().getSettings().canCreateTask();
        mTaskButton.setVisibility(hideTasks ? View.GONE : View.VISIBLE);
        mTaskVerticalDivider.setVisibility(mTaskButton.getVisibility());
        // The icon follows allowTasks: green while tasks are allowed, mid-gray once photos exist.
        mTaskButton.setImageDrawable(AndroidUtil.getDrawable(getContext(), allowTasks ? R.drawable.ic_media_task_green : R.drawable.ic_media_task_mid_gray));
    }

    /**
     * Sets the activity title for the kind of draft. Edits get a fixed edit title, and new direct
     * messages and new channel posts insert the channel name into their format strings. The
     * activity is cast to ShareActivity.
     */
    private void setNewEditTitle() {
        String title;
        if (FokoSession.getInstance().getCurrentChannel().isDMChannel())
        {
            if (mShareViewModel.isEditMode())
            {
                title = getString(R.string.menu_edit_message);
            }
            else
            {
                title = getString(R.string.new_message_in_dm,
                        FokoSession.getInstance().getCurrentChannel().getName());
            }
        }
        else if (mShareViewModel.getParentPostId() != null) {
            if (mShareViewModel.isEditMode())
            {
                title = getString(R.string.menu_edit_comment);
            }
            else
            {
                title = getString(R.string.new_comment);
            }
        }
        else
        {
            if (mShareViewModel.isEditMode())
            {
                title = getString(R.string.edit_post);
            }
            else
            {
                title = getString(R.string.new_post_in_channel,
                        FokoSession.getInstance().getCurrentChannel().getName());
            }
        }
        ((ShareActivity)getActivity()).setTitle(title);
    }

    /**
     * Locations apply only to top-level posts outside direct message channels. In all other cases
     * sharePostAndFinish clears the post place before saving.
     */
    public boolean showLocation()
    {
        return !FokoSession.getInstance().getCurrentChannel().isDMChannel() && mShareViewModel.getParentPostId() == null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Logger.i(TAG, "onActivityResult requestCode: " + requestCode );
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = null;
            if (intent != null) {
                bundle = intent.getExtras();
            }

            switch (requestCode) {
                // Camera: the photo sits at the path the capture view model prepared before
                // launch. It is added to the draft, tagged with a location if the preference
                // allows, and added to the device gallery.
                case FokoConstants.REQUEST_CODE_CAMERA: {
                    mShowSmallButtons = true;
                    mShareViewModel.addImageItem(mPhotoCaptureViewModel.getPhotoCapturePath());
                    mPhotoAdapter.notifyDataSetChanged();
                    autoTagGeolocation(mPhotoCaptureViewModel.getPhotoCapturePath());
                    enablePostButtonContainer();
                    ImageHelper.addPhotoToGallery(getContext(), mPhotoCaptureViewModel.getPhotoCapturePath());
                    break;
                }

                // Document browser: each returned image path becomes a photo item, and the list
                // and bar refresh after each one. The intent is then passed to DocumentHelper for
                // document processing.
                case FokoConstants.REQUEST_CODE_OPEN_DOCUMENT_BROWSER: {
                    mShowSmallButtons = true;

                    List<String> imagePaths= DocumentHelper.getDocumentImagePaths(intent);
                    for (String imagePath : imagePaths) {
                        mShareViewModel.addImageItem(imagePath);
                        mPhotoAdapter.notifyDataSetChanged();
                        autoTagGeolocation(imagePath);
                        enablePostButtonContainer();
                    }

                    DocumentHelper.processOpenedDocuments(this, intent);
                    break;
                }

                // Photo editor: the index stored by onPhotoEditClick says which item to replace,
                // and index 0 also updates the main description image. The index is reset to -1
                // afterwards, so a later location result is not applied to this photo.
                case PhotoEditor.REQUEST_CODE_PHOTO_EDITOR: {
                    if (bundle != null) {
                        String imagePath = PhotoEditor.getResults(intent);
                        if (imagePath == null) break;

                        if (mShareViewModel.getCurrentEditIndex() == 0)
                        {
                            mShareViewModel.setMainDescriptionImage(imagePath);
                        }
                        mShareViewModel.replaceImageItem(mShareViewModel.getCurrentEditIndex(), imagePath);
                        mPhotoAdapter.onItemChanged(mShareViewModel.getCurrentEditIndex());
                        mShareViewModel.setCurrentEditIndex(-1);
                    }
                    break;
                }

                // media chosen
                case FokoConstants.REQUEST_CODE_GALLERY_EDIT: {
                    // The select_result list replaces the draft's photo descriptions as a whole,
                    // not item by item.
                    if (bundle != null) {
                        ArrayList<String> mResultList = intent.getStringArrayListExtra("select_result");
                        mShareViewModel.replacePostDescriptions(mResultList);
                        mPhotoAdapter.notifyDataSetChanged();
                        enablePostButtonContainer();
                    }
                    break;
                }

                // Location search: an edit index of -1, which onPostLocationClick sets, makes the
                // chosen place the post place. Any other index replaces that photo's place. A
                // missing placeId leaves place null, which clears the location.
                case FokoConstants.REQUEST_CODE_LOCATION_SEARCH: {
                    if (bundle != null) {
                        String placeId = intent.getStringExtra("placeId");
                        Place place = null;
                        if (placeId != null) {
                            place = Place.getPlaceWithId(placeId, getActivity().getContentResolver());
                        }
                        if (mShareViewModel.getCurrentEditIndex() == -1) {
                            mShareViewModel.setPostPlaceId(placeId);
                            mPhotoAdapter.updatePostLocation(place);
                            mPhotoAdapter.notifyDataSetChanged();
                        }
                        else {
                            mShareViewModel.replaceImagePlace(mShareViewModel.getCurrentEditIndex(), place);
                            mPhotoAdapter.onItemChanged(mShareViewModel.getCurrentEditIndex());
                            mShareViewModel.setCurrentEditIndex(-1);
                        }
                    }
                    break;
                }

                // A successful project creation closes this screen as well.
                case FokoConstants.REQUEST_CODE_PROJECT_CREATE : {
                    getActivity().finish();
                    break;
                }
            }
        } else if (requestCode == FokoConstants.REQUEST_CODE_GALLERY_EDIT) {
            // Backing out of the gallery edit flow without a result closes the activity.
            getActivity().finish();
        }
    }

    /**
     * Array form, used on a fresh start for the images passed in. A null array means there are no
     * initial images.
     */
    private void autoTagGeolocations(String[] imagePaths) {
        if (imagePaths == null) {
            return;
        }
        for (int i = 0; i < imagePaths.length; ++i) {
            autoTagGeolocation(imagePaths[i]);
        }
    }

    /**
     * Starts one GeolocationDefaultTask for a batch of paths when the pref_autotag_geolocation
     * setting is on; it defaults to true when unset. Results arrive as
     * GeolocationAutoTagCompleteEvent, and failures are posted as
     * GeolocationDefaultExceptionEvent.
     */
    private void autoTagGeolocation(List<String> imagePaths) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        boolean autoTag = sharedPref.getBoolean("pref_autotag_geolocation", true);
        if (autoTag) {
            AsyncExecutor.builder().failureEventType(GeolocationDefaultTask.GeolocationDefaultExceptionEvent.class).build()
                    .execute(new GeolocationDefaultTask(getActivity(), imagePaths, true));
        }
    }

    /**
     * Single-path form with the same preference check and the same failure event type.
     */
    private void autoTagGeolocation(String imagePath) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        boolean autoTag = sharedPref.getBoolean("pref_autotag_geolocation", true);
        if (autoTag) {
            AsyncExecutor.builder().failureEventType(GeolocationDefaultTask.GeolocationDefaultExceptionEvent.class).build()
                    .execute(new GeolocationDefaultTask(getActivity(), imagePath, true));
        }
    }

    /**
     * A tap submits with immediate false. While the poll is shown and its fragment is found, a
     * failed validatePoll cancels the submit.
     */
    @OnClick(R.id.submit_post_button)
    public void onPostClicked() {
        Fragment pollFragment = getActivity().getSupportFragmentManager().findFragmentByTag(POLL_FRAGMENT_TAG);
        if (mShowPoll && pollFragment != null) {
            if (!((PollFragment) pollFragment).validatePoll())
                return;
        }
        sharePostAndFinish(false);
    }
    /**
     * Long press runs the same poll check but passes true to the upload queue. It returns true on
     * every path, so the long press is consumed even when validation fails.
     */
    @OnLongClick(R.id.submit_post_button)
    public boolean onPostLongClicked() {
        Fragment pollFragment = getActivity().getSupportFragmentManager().findFragmentByTag(POLL_FRAGMENT_TAG);
        if (mShowPoll && pollFragment != null) {
            if (!((PollFragment) pollFragment).validatePoll())
                return true;
        }
        sharePostAndFinish(true);
        return true;
    }

    @Override
    public void onDocumentAddClick() {
        launchDocumentBrowser();
    }

    private void launchDocumentBrowser() {
        // We set event to hide the keyboard.
        EventBus.getDefault().post(new PostAddDocumentEvent());

        // Scrolls the list back to its first row, then launches the document browser through the
        // command invoker. The result comes back in onActivityResult.
        LinearLayoutManager manager = ((LinearLayoutManager)mPhotosRecyclerView.getLayoutManager());
        manager.scrollToPosition(0);

        Invoker.storeAndExecute(new LaunchDocumentBrowserCommand(this));
    }

    /**
     * Cancels any upload running for the document's file id, removes the document from the draft,
     * then refreshes the list and the button bar.
     */
    @Override
    public void onDocumentDeleteClick(Document document) {
        Invoker.storeAndExecute(new CancelFileUploadCommand(document.getFileId()));

        mShareViewModel.removeDocument(document);
        refreshDocuments();
    }

    /**
     * Stores the item index so onActivityResult knows which item to replace when the editor
     * returns.
     */
    @Override
    public void onPhotoEditClick(String path, int index) {
        mShareViewModel.setCurrentEditIndex(index);
        PhotoEditor.launch(path, this);

    }

    /**
     * If the item is an existing post with comments, removal asks for confirmation with a plural
     * message built from the comment count. Otherwise the photo is removed at once.
     */
    @Override
    public void onPhotoCloseClick(int index) {
        Post post = mShareViewModel.getContainerItem(index);
        if (post != null && post.getCommentCount() != null && post.getCommentCount() > 0) {
            String title = "";
            String message = this.getResources().getQuantityString(R.plurals.image_has_comments, post.getCommentCount(), post.getCommentCount());
            MenuHelper.BuildConfirmationDialog(getContext(), title, message, (dialog, which) -> {
                removePhoto(index);
            });
        } else {
            removePhoto(index);
        }
    }

    /**
     * Removes the item from the view model list first and then tells the adapter its position, so
     * both stay aligned. The button bar is recomputed because the photo count may have fallen to
     * zero.
     */
    private void removePhoto(int index) {
        mShareViewModel.getItemDescriptions().remove(index);
        mPhotoAdapter.onItemRemoved(index);
        enablePostButtonContainer();
    }

    /**
     * Caption edits for a single photo go straight to the view model by list position.
     */
    @Override
    public void onDescriptionChanged(int position, String description, List<Mention> mentions) {
        mShareViewModel.updateItemDescription(position, description, mentions);
    }

    /**
     * Main description edits refresh the cached text used by showPostButton, recompute the bar,
     * and store the text, mentions and current poll together.
     */
    @Override
    public void onDescriptionChanged(String description, List<Mention> mentions) {
        mDescriptionText = description;
        enablePostButtonContainer();
        mShareViewModel.setMainDescription(description, mentions, mPoll);
    }

    /**
     * Index -1 means the post-wide location and uses the post place id. Any other index uses that
     * photo's place id, or null when none is set. The stored index routes the search result in
     * onActivityResult.
     */
    @Override
    public void onPhotoLocationClick(int index, @Nullable String address) {
        mShareViewModel.setCurrentEditIndex(index);

        String placeId = null;
        if (index == -1) {
            placeId = mShareViewModel.getPostPlaceId(true);
        } else {
            Place place = mShareViewModel.getItemDescriptions().get(index).getPlace();
            if (place != null) {
                placeId = place.getId();
            }
        }


        Invoker.storeAndExecute(new LaunchLocationSearchCommand(this, address, placeId));
    }

    public void onPostLocationClick() {
        onPhotoLocationClick(-1, null);
    }

    /**
     * Clears one photo's place and redraws only that row.
     */
    @Override
    public void onPhotoLocationRemoveClick(int index) {
        mShareViewModel.replaceImagePlace(index, null);
        mPhotoAdapter.onItemChanged(index);
    }

    /**
     * Opens the inline rename pane with the place name filled in and keeps the index for
     * onLocationRenameClick. place must not be null, because its name is read at once.
     */
    @Override
    public void onPhotoLocationLongClick(int index, Place place) {
        mShareViewModel.setCurrentEditIndex(index);
        mLocationPane.setVisibility(View.VISIBLE);
        mLocationEdit.setText(place.getName());
    }

    /**
     * Hides the rename pane without saving.
     */
    @OnClick(R.id.cancel_button)
    public void onLocationCancelClick() {
        mLocationPane.setVisibility(View.GONE);
        closeKeyboard();
    }

    /**
     * Locks the rename button, then renames the place of the photo at the stored index, saves the
     * place locally and to the server, and writes it back into the draft. If the photo or its
     * place is missing, the pane just closes. hideLocationPanel and
     * GeolocationUpdateExceptionEvent both unlock the button.
     */
    @OnClick(R.id.rename_button)
    public void onLocationRenameClick() {
        mRenameButton.setEnabled(false);
        mRenameButton.setClickable(false);

        int index = mShareViewModel.getCurrentEditIndex();
        PostDescription item = mShareViewModel.getItemDescriptions().get(index);

        if (item == null) {
            hideLocationPanel();
            return;
        }

        Place place = item.getPlace();
        if (place == null) {
            hideLocationPanel();
            return;
        }

        place.setName(mLocationEdit.getText().toString());
        place.updateLocalAndServer();

        mShareViewModel.replaceImagePlace(index, place);
        mPhotoAdapter.onItemChanged(index);
        hideLocationPanel();
    }

    /**
     * Undoes the lock set by onLocationRenameClick and dismisses both the pane and the keyboard.
     */
    private void hideLocationPanel() {
        mRenameButton.setEnabled(true);
        mRenameButton.setClickable(true);
        mLocationPane.setVisibility(View.GONE);
        closeKeyboard();
    }

    /**
     * Each map key is passed unchanged to replaceImagePlace, and its server-model place is
     * converted to the local Place first. The whole list is redrawn once after the loop.
     */
    public void onEventMainThread(GeolocationDefaultTask.GeolocationAutoTagCompleteEvent event) {
        for (String key : event.getPlaces().keySet()){
            co.eldador.app.fokoud.models.Place fokoudModel = event.getPlaces().get(key);
            Place place = FokoudModelConverter.toDAOPlace(fokoudModel);
            mShareViewModel.replaceImagePlace(key, place);
        }
        mPhotoAdapter.notifyDataSetChanged();

    }

    /**
     * A rename failure unlocks the rename button that onLocationRenameClick disabled.
     */
    public void onEventMainThread(GeolocationUpdateTask.GeolocationUpdateExceptionEvent event) {
        mRenameButton.setEnabled(true);
        mRenameButton.setClickable(true);
    }

    /**
     * Progress reaches the adapter by local file id. The null check covers events that arrive
     * before the view exists.
     */
    public void onEventMainThread(FileUploadProgressEvent event) {
        if (mPhotoAdapter != null) {
            mPhotoAdapter.updateProgress(event.getLocalFileId(), event.getProgress());
        }
    }

    public void onEventMainThread(FileUploadedEvent event) {
        // Keep our view model up to date with the uploaded file
        mShareViewModel.updateDocument(event);
        // The temporary copy is removed CACHE_DELETE_DELAY_MILLI later rather than at once, and
        // then the document list is redrawn.
        deleteCacheFileAfterDelay(event);
        refreshDocuments();
    }

    public void onEventMainThread(FileUploadFailedEvent event) {
        // Marks the matching document as failed in the view model, and the redraw shows the error
        // state.
        mShareViewModel.setDocumentError(event);
        refreshDocuments();
    }

    /**
     * Ends the loading state. On success it builds a document entry from the copied local file and
     * its upload queue record, with no error code.
     */
    public void onEventMainThread(DocumentHelper.FileProcessingCompleteEvent event) {
        hideLoadingIndicator();

        if (event.isSuccess()) {
            addDocument(event.getUri(), event.getLocalFile(), event.getQueueUploadFile(), null);
        } else {
            // For some reason, we cant copy the file, show error message
            ToastUtil.showToast(getContext().getResources().getString(R.string.error_create_local_file_failed), Toast.LENGTH_LONG);
        }
        refreshDocuments();
    }

    /**
     * A file that is too large only ends the loading state and shows a message; nothing is added
     * to the draft.
     */
    public void onEventMainThread(DocumentHelper.FileProcessingTooLargeEvent event) {
        hideLoadingIndicator();
        ToastUtil.showToast(getContext().getResources().getString(R.string.error_upload_too_large), Toast.LENGTH_LONG);
    }

    /**
     * A generic task failure ends the loading state and shows the task's own message.
     */
    public void onEventMainThread(GenericTask.ExceptionEvent event) {
        hideLoadingIndicator();
        ToastUtil.showToast(event.getErrorMessage(), Toast.LENGTH_LONG);
    }

    /**
     * The Handler is created on the main thread, where this event handler runs. With the 500 ms
     * delay, the file is deleted half a second after the upload event.
     */
    private void deleteCacheFileAfterDelay(FileUploadedEvent event) {
        Handler handler = new Handler();
        DelayedCacheDelete runnable = new DelayedCacheDelete(event);
        handler.postDelayed(runnable, CACHE_DELETE_DELAY_MILLI);
    }

    /**
     * Adds the file to be displayed in the document UI
     */
    private void addDocument(Uri uri, co.eldador.app.dao.File localFile, QueueUploadFile queuedFile, FileUploadFailedEvent.ErrorCode errorCode) {
        co.eldador.app.fokoud.models.Document document = new co.eldador.app.fokoud.models.Document();
        // Adds the queued file's extension to the url when the url lacks it. For example, abc with
        // extension pdf becomes abc.pdf, abc.pdf stays unchanged, and a null url stays null.
        // localFile and queuedFile are both dereferenced, so neither may be null.
        if (localFile.getOriginalUrl() != null && !localFile.getOriginalUrl().endsWith(queuedFile.getFileExtension())) {
            document.setUrl(localFile.getOriginalUrl() + '.' + queuedFile.getFileExtension());
        } else {
            document.setUrl(localFile.getOriginalUrl());
        }
        document.setFileId(localFile.getId());

        // The display name from the content uri is treated the same way: report becomes
        // report.pdf, and report.pdf is kept.
        String displayFileName = DocumentHelper.getFileName(uri, getContext());
        if (displayFileName.endsWith(queuedFile.getFileExtension())) {
            document.setName(displayFileName);
        } else {
            document.setName(displayFileName + '.' + queuedFile.getFileExtension());
        }

        document.setQueuedUploadFile(queuedFile);
        document.setErrorCode(errorCode);
        // Appends to the draft without redrawing. Callers run refreshDocuments, or onCreateView
        // draws the list later.
        mShareViewModel.getDocuments().add(document);
    }

    /**
     * Pushes the current document list into the adapter and recomputes the bar, because documents
     * count as content for showPostButton.
     */
    private void refreshDocuments() {
        mPhotoAdapter.refreshDocuments(mShareViewModel.getDocuments());
        enablePostButtonContainer();
    }

    /**
     * The location field only supplies the window token. It needs an attached activity and bound
     * views.
     */
    public void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mLocationEdit.getWindowToken(), 0);
    }

    /**
     * Delay Runnable to delete the cache file
     */
    class DelayedCacheDelete implements Runnable {
        FileUploadedEvent event;
        public DelayedCacheDelete(FileUploadedEvent event) {
            this.event = event;
        }

        @Override
        public void run() {
            // Deletes the temporary cache copy, found by the queued file's local id.
            ShareHelper.deleteTemporaryCacheFile(event.getQueuedFile().getLocalFileId());
        }
    }

    /**
     * The given extras become the arguments. onCreate reads imagePath, parentPostId, postId,
     * pollDisplay and the document keys from them, and onCreateView reads document.
     */
    public static ShareFragment newInstance(final Bundle extras) {
        ShareFragment fragment = new ShareFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    public ShareViewModel getViewModel() {
        return mShareViewModel;
    }


    /**
     * Builds or restores the draft. A fresh start creates both view models from the arguments,
     * tags the initial images with locations, loads an existing post for editing and attaches a
     * document handed over by id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        // After recreation the two view models and the original edit image paths come back from
        // the bundle. shouldDisplayPoll, mPoll and mShowPoll start at their defaults.
        if (savedInstanceState != null)
        {
            mShareViewModel = savedInstanceState.getParcelable("viewModel");
            mPhotoCaptureViewModel = savedInstanceState.getParcelable("photoCaptureVM");
            ArrayList<String> existingPaths = savedInstanceState.getStringArrayList("existingEditImagePaths");
            if (existingPaths != null) {
                mExistingEditImagePaths.addAll(existingPaths);
            }

        } else {
            String path = args == null ? null : args.getString("imagePath");
            // channelId starts null. For new drafts, onCreateView sets it from the parent post or
            // from the current channel.
            String communityId = FokoSession.getInstance().getCurrentCommunityId();
            String channelId = null;
            String parentPostId = args == null ? null : args.getString("parentPostId");
            String ownerPostId = args == null ? null : args.getString("parentPostId");
            String postId = args == null ? null : args.getString("postId");
            String documentUri = args == null ? null : args.getString("documentUri");
            String documentFileId = args == null ? null : args.getString("documentFileId");
            String documentQueueId = args == null ? null : args.getString("documentQueueId");
            shouldDisplayPoll = args == null ? false : args.getBoolean("pollDisplay");

            mShareViewModel = new ShareViewModel(communityId, channelId, null, parentPostId, ownerPostId, path);
            mPhotoCaptureViewModel = new PhotoCaptureViewModel();

            autoTagGeolocations(mShareViewModel.getImagePaths());

            // A postId means edit mode. The post's poll and content load into the draft, and its
            // image paths are recorded before any change.
            if (postId != null) {
                Post post = Post.getPostWithId(postId, getActivity().getContentResolver());
                // If the post cannot be found, the location helper is created here, because this
                // return skips the end of onCreate.
                if (post == null) {
                    mFokoLocationUtil = new FokoLocationUtil();
                    return;
                }
                if (post.getPoll() != null) {
                    mShowPoll = true;
                    mPoll = post.getPoll();
                }

                mShareViewModel.setPost(post);

                for (PostDescription item : mShareViewModel.getItemDescriptions()) {
                    mExistingEditImagePaths.add(item.getImagePath());
                }
            }


            // All three ids must be present to rebuild a document from its stored file and its
            // upload queue record.
            if (documentFileId != null && documentQueueId != null && documentUri != null) {
                co.eldador.app.dao.File localFile = co.eldador.app.dao.File.getFileWithId(documentFileId, getContext().getContentResolver());
                QueueUploadFile queuedFile = QueueUploadFile.getQueueUploadFileWithId(documentQueueId, getContext().getContentResolver());
                this.addDocument(Uri.parse(documentUri), localFile, queuedFile, null);
            }
        }

        // On first creation, a description passed in the activity intent replaces the one built
        // from the arguments; mentions are optional.
        if (savedInstanceState == null && getActivity().getIntent().hasExtra("postDescription")) {

            if (getActivity().getIntent().hasExtra("postMentions")) {
                ArrayList<Mention> mentions = getActivity().getIntent().getParcelableArrayListExtra("postMentions");

                mShareViewModel.setMainDescription(getActivity().getIntent().getStringExtra("postDescription"), mentions, null);
            }
            else
            {
                mShareViewModel.setMainDescription(getActivity().getIntent().getStringExtra("postDescription"), null, null);
            }
        }


        // Reached by both the restored and the fresh path, except the early return for a missing
        // post.
        mFokoLocationUtil = new FokoLocationUtil();

        // The small buttons are always shown so they show up immediately
        mShowSmallButtons = true;
    }

    /**
     * Inflates and binds the views, builds the photo list with drag reordering, sets the title and
     * the share button label, picks the channel for new drafts, lays out the button bar, asks for
     * location permission if needed and sets up the photo picker. mShareViewModel must already
     * exist from onCreate.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, container,false);
        ButterKnife.bind(this, view);

        setHasOptionsMenu(true);

        // A document passed in the arguments is added once, then removed from the arguments.
        co.eldador.app.fokoud.models.Document doc = getArguments().getParcelable("document");
        if (doc != null) {
            mShareViewModel.getDocuments().add(doc);
            getArguments().remove("document");
        }

        // Tints the camera, attachment and task buttons with the accent colour in MULTIPLY mode.
        mCameraButton.setColorFilter(ContextCompat.getColor(getActivity(), R.color.accent), PorterDuff.Mode.MULTIPLY);
        mAttachmentButton.setColorFilter(ContextCompat.getColor(getActivity(), R.color.accent), PorterDuff.Mode.MULTIPLY);
        mTaskButton.setColorFilter(ContextCompat.getColor(getActivity(), R.color.accent), PorterDuff.Mode.MULTIPLY);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mPhotosRecyclerView.setLayoutManager(llm);

        mPhotoAdapter = new SharePhotosAdapter(this);
        mPhotosRecyclerView.setAdapter(mPhotoAdapter);

        // Row 0 is pinned: it cannot be dragged and nothing can be dropped onto it, so reordering
        // happens only among later rows. For example, dragging row 3 upward stops at row 1. Only
        // drag flags are set, so swiping does nothing.
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                if (viewHolder.getAdapterPosition() == 0) {
                    return 0;
                }
                return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.DOWN | ItemTouchHelper.UP);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                if (target.getAdapterPosition() == 0) {
                    return false;
                }
                // Each step of a drag swaps the two items in the view model first and then moves
                // them in the adapter, which keeps both orders the same.
                mShareViewModel.swapItems(source.getAdapterPosition(), target.getAdapterPosition());
                mPhotoAdapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }
        };
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mPhotosRecyclerView);

        setNewEditTitle();

        // Edits relabel the button as Save. New drafts get a channel and the rename field watcher
        // instead.
        if (mShareViewModel.isEditMode())
        {
            mShareButton.setText(R.string.save);
        }
        else
        {
            // A comment on a direct message post goes to that post's channel. Everything else uses
            // the session's current channel.
            Post parentPost = Post.getPostWithId(mShareViewModel.getParentPostId(), getActivity().getContentResolver());
            if (parentPost != null && parentPost.isDMPost())
            {
                mShareViewModel.setChannelId(parentPost.getPostChannelId());
            }
            else
            {
                Channel channel = Channel.getChannelWithId(FokoSession.getInstance().getCurrentChannelId(), getActivity().getContentResolver());
                mShareViewModel.setChannelId(channel.getId());
            }
            mLocationEdit.addTextChangedListener(textwatcher);
        }

        // Existing content, from an edit or a prefilled description, keeps the compact bar.
        if (mShareViewModel.isEditMode() || mShareViewModel.getMainDescription().getPostText() != null)
        {
            mShowSmallButtons = true;
        }
        enablePostButtonContainer();

        // Location permission is requested through the helper, and the answer arrives in
        // onRequestPermissionsResult.
        if (mFokoLocationUtil.requiresPermissions(getActivity())) {
            mFokoLocationUtil.requestPermissions(getActivity());
        }

        refreshDocuments();

        // Creates the picker adapters and listeners and starts loading device photos.
        initPhotoPicker();

        return view;
    }

    /**
     * Restarts location updates, reloads document states from the content resolver and redraws
     * them, then registers with EventBus unless onActivityResult already did.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Remember the grid visibility before documents are refreshed
        boolean gridWasVisible = mPhotoGridView.getVisibility() == View.VISIBLE;


        mFokoLocationUtil.startListeningForLocationUpdates(getActivity());
        mShareViewModel.refreshDocuments(getContext().getContentResolver());
         refreshDocuments();

        // refreshDocuments hides the grid through enablePostButtonContainer when the compact bar
        // is used, so the visibility recorded above is put back here.
        if (gridWasVisible)
        {
            mPhotoGridView.setVisibility(View.VISIBLE);
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Only location updates stop while paused. EventBus stays registered until onDestroy, so
     * events posted during a pause are still handled.
     */
    @Override
    public void onPause() {
        super.onPause();
        mFokoLocationUtil.stopListeningForLocationUpdates(getActivity());
    }

    /**
     * Unregisters only here, pairing with the registrations in onResume and onActivityResult.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Updates restart only for a single granted result. Any other result length or a denial
        // leaves them off.
        if (requestCode == FokoConstants.REQUEST_CODE_PERMISSION_LOCATION) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mFokoLocationUtil.startListeningForLocationUpdates(getActivity());
            }
        }
    }

    /**
     * Saves the draft, the capture state and the original edit paths under the keys that onCreate
     * reads back.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable("viewModel", mShareViewModel);
        outState.putParcelable("photoCaptureVM", mPhotoCaptureViewModel);
        outState.putStringArrayList("existingEditImagePaths", new ArrayList<>(mExistingEditImagePaths));
        super.onSaveInstanceState(outState);
    }

    /**
     * Without storage permission the tap only asks for it. Granting reloads the grid but does not
     * open the picker.
     */
    @OnClick(R.id.btn_photo)
    public void onPhotoClick() {
        if (requiresStoragePermissions()) {
            requestStoragePermissions();
        } else {
            openImageSelector();
        }
    }

    @OnClick(R.id.btn_camera)
    public void onCameraClick() {
        // launch camera, save photo locally, load into list on activity returned
        CommunitySettingUtil util = new CommunitySettingUtil(this.getContext(), FokoSession.getInstance().getCurrentCommunityId());
        int maxImagesPerAlbum = util.getSettingMaxItemsPerAlbum();

        // check if user reached max photos
        if(mShareViewModel.getItemDescriptions().size() >= maxImagesPerAlbum) {
            // Example: with a limit of 10 and 10 items in the draft, the toast reads with 10 and
            // the camera does not open.
            String message = String.format(getString(R.string.msg_amount_limit), maxImagesPerAlbum);
            ToastUtil.showToast(message, Toast.LENGTH_SHORT);
        } else {
            CameraHelper.launchCamera(this, mPhotoCaptureViewModel);
        }
    }

    @OnClick(R.id.btn_attachment)
    public void onAddDocumentClick() {
        launchDocumentBrowser();
    }

    /**
     * Opens project creation for the current channel. A successful result closes this screen in
     * onActivityResult.
     */
    @OnClick(R.id.btn_task)
    public void onTaskClick() {

        Invoker.storeAndExecute(new LaunchProjectCreateViewCommand(this, FokoSession.getInstance().getCurrentChannelId()));
    }

    /**
     * Shows the poll row in the list. The poll object is set later, when the poll UI calls
     * didUpdatePoll.
     */
    @OnClick(R.id.btn_poll)
    public void onPollClick() {
        mShowPoll = true;
        mPhotoAdapter.notifyDataSetChanged();
        enablePostButtonContainer();
    }

    public boolean showPoll() {
        return mShowPoll;
    }

    /**
     * When editing an existing post, deleting its poll asks first. A new draft drops the poll at
     * once.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(PollDidClickRemoveButtonEvent pollDidClickRemoveButtonEvent) {
        if (mShareViewModel.isEditMode()) {
            showPollDeleteWarningDialog(getString(R.string.error_poll_delete));
        } else {
            deletePoll();
        }
    }

    protected void showPollDeleteWarningDialog(String message) {
        new androidx.appcompat.app.AlertDialog.Builder(getContext())
                .setMessage(message)
                .setTitle(R.string.poll_delete)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deletePoll();
                    }
                })
                .setNegativeButton(R.string.cancel, new
                        DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
    }

    /**
     * Clears the visibility flag and the poll, writes the null poll into the main description
     * through didUpdatePoll, then redraws the list and the bar.
     */
    private void deletePoll() {
        mShowPoll = false;
        mPoll = null;
        didUpdatePoll(mPoll);
        mPhotoAdapter.notifyDataSetChanged();
        enablePostButtonContainer();
    }

    /**
     * Called by the poll UI. The poll is stored with the cached description text and with null
     * mentions.
     */
    @Override
    public void didUpdatePoll(Poll poll) {
        mPoll = poll;
        mShareViewModel.setMainDescription(mDescriptionText, null, mPoll);
    }

    /**
     * The first focus switches to the compact bar. Later focuses do nothing because the flag is
     * already set.
     */
    public void onDescriptionFocused() {
        if (!mShowSmallButtons) {
            mShowSmallButtons = true;
            enablePostButtonContainer();
        }
    }

    /**
     * Title taps open the folder chooser, which does anything only in full picker mode.
     */
    public void onTitleClick()
    {
        openPhotoSourceSelector();
    }

    /**
     * Watches the rename field. Empty text shows the error message and disables the rename button,
     * and any text enables it again.
     */
    TextWatcher textwatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mErrorMessage.setVisibility(s.toString().isEmpty() ? View.VISIBLE : View.GONE);
            mRenameButton.setClickable(!s.toString().isEmpty());
            mRenameButton.setEnabled(!s.toString().isEmpty());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * MediaStore loader for the picker grid. Loader 0 lists all external images newest first, and
     * loader 1 keeps only paths that contain args' path. The first load with rows also builds the
     * folder list.
     */
    private final LoaderManager.LoaderCallbacks<Cursor> mLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {

        // The column order matters: index 0 is the file path, used for images and folders, and
        // index 2 is the date added, used for sorting.
        private final String[] IMAGE_PROJECTION = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media._ID};

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            if (id == 0) {
                return new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                        null, null, IMAGE_PROJECTION[2] + " DESC");
            } else if (id == 1) {
                // Wraps the path in % for a LIKE match; for example, Camera gives %Camera%. args
                // must not be null for this id.
                return new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                        IMAGE_PROJECTION[0] + " like ?", new String[]{"%" + args.getString("path") + "%"}, IMAGE_PROJECTION[2] + " DESC");
            }

            return null;
        }

        // Folders come from the first load that has rows. hasFolderGened then stops later loads,
        // such as restarting loader 0 from the folder popup, from adding the same images to the
        // folders again.
        private final ArrayList<Folder> mResultFolder = new ArrayList<>();

        private boolean hasFolderGened = false;

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor images) {
            if (images == null) {
                return;
            }

            List<Image> imageList = new ArrayList<>();
            if (images.getCount() > 0) {
                images.moveToFirst();
                do {
                    String path = images.getString(images.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                    Image image = new Image(path);
                    imageList.add(image);

                    // Groups images by parent directory. contains and indexOf rely on Folder
                    // equality, and because rows arrive newest first, the cover of each folder is
                    // its newest image.
                    if (!hasFolderGened) {
                        File folderFile = new File(path).getParentFile();
                        Folder folder = new Folder();
                        folder.name = folderFile.getName();
                        folder.path = folderFile.getAbsolutePath();
                        folder.cover = image;
                        if (!mResultFolder.contains(folder)) {
                            List<Image> imageList_folder = new ArrayList<>();
                            imageList_folder.add(image);
                            folder.images = imageList_folder;
                            mResultFolder.add(folder);
                        } else {
                            Folder f = mResultFolder.get(mResultFolder.indexOf(folder));
                            f.images.add(image);
                        }
                    }

                } while (images.moveToNext());
                // The grid and the folders are updated only when the cursor has rows. An empty
                // result leaves the previous grid and the flag as they were.
                mImageAdapter.setData(imageList);
                mFolderAdapter.setData(mResultFolder);
                hasFolderGened = true;
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    };

    /**
     * Enters full picker mode. It preselects the draft's images, shows them in the overlay, hides
     * the bar and the list, lets the grid wrap its content, and switches the action bar to a close
     * icon with the folder caret and an add button that shows the selection count. It returns at
     * once if the picker is already open.
     */
    private void openImageSelector() {
        if (mIsFullPhotoPickerMode) {
            return;
        }

        mIsFullPhotoPickerMode = true;
        closeKeyboard();

        mImageAdapter.setDefaultSelected(mShareViewModel.getImagePaths());
        mOverlayAdapter.setData(mImageAdapter.getSelectedImagePaths());

        setImageOverlayVisibility();
        mButtonContainer.setVisibility(View.GONE);
        mButtonContainerDivider.setVisibility(View.GONE);
        mPhotosRecyclerView.setVisibility(View.GONE);
        mPhotoGridView.setVisibility(View.VISIBLE);

        setPhotoPickerHeight(ViewGroup.LayoutParams.WRAP_CONTENT );

        BrandingHelper.setActionBarHomeIcon(getContext(), ((ShareActivity)getActivity()).getSupportActionBar(), R.drawable.ic_close, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);

        setPhotoPickerTitle();
        ((ShareActivity)getActivity()).setCaretVisibility(true);
        ((ShareActivity)getActivity()).setPhotoSelectorAddVisibility(true, mImageAdapter.getSelectedImagePaths().size() > 0, mImageAdapter.getSelectedImagePaths().size());
    }
    /**
     * The overlay and its shadow show only while at least one image is selected.
     */
    private void setImageOverlayVisibility() {
        int count = mImageAdapter.getSelectedImagePaths().size();

        mImageOverlay.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mImageOverlayShadow.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Grid selection toggles posted by the adapter keep the overlay visibility in step.
     */
    public void onEventMainThread(ImageGridAdapter.ImageToggleSelectEvent event) {
        setImageOverlayVisibility();
    }

    /**
     * Reverses openImageSelector: the bar, divider and list come back, the grid shrinks to one row
     * height, and the normal title and close icon return.
     */
    private void closeImageSelector() {
        mImageOverlay.setVisibility(View.GONE);
        mImageOverlayShadow.setVisibility(View.GONE);
        mEndPhotos.setVisibility(View.GONE);
        mButtonContainer.setVisibility(View.VISIBLE);
        mButtonContainerDivider.setVisibility(View.VISIBLE);
        mPhotosRecyclerView.setVisibility(View.VISIBLE);
        setPhotoPickerHeight(mPhotoPickerRowHeight);

        mIsFullPhotoPickerMode = false;

        BrandingHelper.setActionBarHomeIcon(getContext(), ((ShareActivity)getActivity()).getSupportActionBar(), R.drawable.ic_nav_close, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
        setNewEditTitle();
        ((ShareActivity)getActivity()).setCaretVisibility(false);
        ((ShareActivity)getActivity()).setPhotoSelectorAddVisibility(false);
    }

    /**
     * Folder index 0 is the all-photos entry; any other index shows that folder's name.
     */
    private void setPhotoPickerTitle() {
        if (mFolderAdapter.getSelectIndex() == 0) {
            ((ShareActivity)getActivity()).setTitle(getString(R.string.all_photos));
        } else {
            ((ShareActivity)getActivity()).setTitle(mFolderAdapter.getItem(mFolderAdapter.getSelectIndex()).name);
        }
    }

    private void setPhotoPickerHeight(int height) {
        ViewGroup.LayoutParams params = mPhotoGridView.getLayoutParams();
        params.height = height;
        mPhotoGridView.setLayoutParams(params);
    }

    /**
     * Copies the picker result into the draft. Draft images missing from the overlay are removed,
     * each overlay image is offered to addImageItem, and only the paths it returns true for are
     * tagged. For example, draft a,b with overlay b,c removes a, offers b and c, and tags only the
     * accepted ones.
     */
    public void onPhotoSelectorNextClick() {
        mShowSmallButtons = true;

        List<String> addImages = mOverlayAdapter.getImagePaths();
        String[] currentImages = mShareViewModel.getImagePaths();

        for (String currentImage : currentImages) {
            if (!addImages.contains(currentImage)) {
                mShareViewModel.removeImageItem(currentImage);
            }
        }

        List<String> imagePaths = new ArrayList<>();
        for (String addImage : addImages) {
            if (mShareViewModel.addImageItem(addImage)) {
                imagePaths.add(addImage);
            }
        }

        mPhotoAdapter.notifyDataSetChanged();
        autoTagGeolocation(imagePaths);
        enablePostButtonContainer();
        closeImageSelector();
    }

    /**
     * Builds the folder popup on first use at the grid's current size, then shows it. The list is
     * scrolled so the row above the selected folder comes first; for example, selection 4 scrolls
     * to 3, and 0 stays 0.
     */
    private void openPhotoSourceSelector() {
        if (mIsFullPhotoPickerMode) {
            if (mFolderPopupWindow == null) {
                createPopupFolderList(mPhotoGridView.getWidth(), mPhotoGridView.getHeight());
            }

            mFolderPopupWindow.show();
            mFolderOverlay.setVisibility(View.VISIBLE);
            int index = mFolderAdapter.getSelectIndex();
            index = index == 0 ? index : index - 1;
            mFolderPopupWindow.getListView().setSelection(index);

            ((ShareActivity)getActivity()).setTitle(getString(R.string.photo_sources));
            ((ShareActivity)getActivity()).setCaretVisibility(false);
            ((ShareActivity)getActivity()).setPhotoSelectorAddVisibility(false);
        }
    }


    /**
     * Sets up the picker: grid and overlay adapters, drag reordering and swipe-up removal in the
     * overlay, end padding on the overlay, spacing at the end of the grid, drag resizing of the
     * collapsed grid, column sizing on first layout, and selection with the album limit. It then
     * starts loading images and creates the folder adapter.
     */
    public void initPhotoPicker() {
        mImageAdapter = new ImageGridAdapter(getActivity(), false);
        mOverlayAdapter = new ImageOverlayAdapter(mImageAdapter);


        // Enable horizontal scrolling for image file picker
        mImageOverlayRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mImageOverlayRecyclerView.setAdapter(mOverlayAdapter);

        // Enable dragging and dropping of images (and dismiss method)
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Overlay items drag sideways and are removed by an upward swipe.
                return makeMovementFlags(ItemTouchHelper.START | ItemTouchHelper.END, ItemTouchHelper.UP);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                mOverlayAdapter.swapItems(source.getAdapterPosition(), target.getAdapterPosition());

                // Keep the end padding only on the last image
                int index = mOverlayAdapter.getImagePaths().size() - 1;
                // Only a move that touches the last position repads the visible children: 15 at
                // the end of the last child and none on the others.
                if (source.getAdapterPosition() == index || target.getAdapterPosition() == index) {
                    for (int i = 0; i <= index; i++) {
                        View view = mImageOverlayRecyclerView.getChildAt(i);
                        if (view != null) {
                            if (i == index) {
                                // last image
                                view.setPadding(0, view.getPaddingTop(), 15, view.getPaddingBottom());
                            } else {
                                // all others
                                view.setPadding(0, view.getPaddingTop(), 0, view.getPaddingBottom());
                            }
                        }
                    }
                }

                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // Only upward swipes remove an image, and the add button count is then updated.
                if (direction == ItemTouchHelper.UP) {
                    mOverlayAdapter.removeItem(viewHolder.getAdapterPosition());
                    updateSelectedImagesCount();
                }
            }
        };
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mImageOverlayRecyclerView);

        // Adjust padding on the image overlay while scrolling
        mImageOverlayRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // At end of RecyclerView... back padding to last image
                if (!mImageOverlayRecyclerView.canScrollHorizontally(1)) {
                    // When the overlay cannot scroll further right, its last visible child gets 15
                    // dp of end padding.
                    View view = mImageOverlayRecyclerView.getChildAt(mImageOverlayRecyclerView.getChildCount() - 1);
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), DimensionUtil.dpToPx(15), view.getPaddingBottom());
                }

                // At start of RecyclerView... start padding to first image
                int padding = 15;
                // The overlay container keeps 15 dp of start padding only while it is scrolled
                // fully left.
                if (mImageOverlayRecyclerView.canScrollHorizontally(-1)) {
                    padding = 0;
                }

                mImageOverlay.setPadding(DimensionUtil.dpToPx(padding), mImageOverlay.getPaddingTop(), DimensionUtil.dpToPx(0), mImageOverlay.getPaddingBottom());
            }
        });

        // enable select indicator
        mImageAdapter.showSelectIndicator(true);

        // add event for enabling pull up / pull down on grid view
        mPhotoGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The end view appears once the grid cannot scroll further down. Its height is the
                // overlay height, when the overlay is visible, plus dpToPx(200); for example, a
                // 300 px overlay with 400 px from dpToPx gives 700 px.
                if (!mPhotoGridView.canScrollVertically(1)) {
                    mEndPhotos.setVisibility(View.VISIBLE);
                } else {
                    mEndPhotos.setVisibility(View.GONE);
                    // Reset padding while more photos remain below
                    mPhotoGridParentLayout.setPadding(0,0,0,0);
                }

                int overlayHeight = mImageOverlay.getVisibility() == View.VISIBLE ? mImageOverlay.getHeight() : 0;
                int height = overlayHeight + DimensionUtil.dpToPx(END_PHOTOS_DEFAULT_HEIGHT);
                ViewGroup.LayoutParams layoutParams = mEndPhotos.getLayoutParams();
                layoutParams.height = height;
                mEndPhotos.setLayoutParams(layoutParams);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });


        // Touch handling while the grid is collapsed: vertical drags resize it from the row
        // height, releasing snaps it back, and an upward fling opens the full picker. In full mode
        // the handler returns false so the grid scrolls normally.
        mPhotoGridView.setOnTouchListener(new onGalleryTouchListener(getContext()) {
            private float mOriginalTouchY;

            private int getGridScrollY() {
                int position = mPhotoGridView.getFirstVisiblePosition();
                View view = mPhotoGridView.getChildAt(0);
                int scrollY = view != null ? view.getTop() : 0;
                return YFromPos(position) - scrollY;
            }

            private int YFromPos(int position) {
                // a few rows may not be full, hence this calculation
                int row = position / mNumPhotoPickerColumns;
                int numberOfFifulRows = position - row * mNumPhotoPickerColumns > 0 ? row + 1 : row;
                return numberOfFifulRows * mNumPhotoPickerColumns;
            }

            public void onFlingDown() {

            }

            @Override
            public void onFlingUp() {

                    openImageSelector();

            }

            @Override
            public boolean onTouch(MotionEvent event) {
                switch (MotionEventCompat.getActionMasked(event)) {
                    case MotionEvent.ACTION_DOWN:
                        mOriginalTouchY = event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (mIsFullPhotoPickerMode) {
                            return false;
                        }

                        event.getRawY();
                        // Dragging upward grows the grid. For example, a touch that starts at y
                        // 800 and moves to 650 with a 300 px row height gives 300 + 150 = 450 px.
                        int height = mPhotoPickerRowHeight + (int) (mOriginalTouchY - event.getRawY());

                        setPhotoPickerHeight(height);

                        return true;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        if (mIsFullPhotoPickerMode) {
                            return false;
                        }

                        // reset to picker height
                        setPhotoPickerHeight(mPhotoPickerRowHeight);

                        break;
                }

                return false;
            }
        });

        // set initial row height for picker
        mPhotoGridView.setAdapter(mImageAdapter);
        // Runs after the first layout that gives the grid a width, then removes itself. The column
        // count is how many whole image-size cells fit, and the item size shares the width left
        // after the gaps. For example, width 1080, image size 250 and spacing 10 give 4 columns
        // and (1080 - 30) / 4 = 262 px.
        mPhotoGridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // set number of columns
                int gridViewWidth = mPhotoGridView.getWidth();
                if (gridViewWidth == 0) {
                    return;
                }

                int numColumns = gridViewWidth / getResources().getDimensionPixelOffset(R.dimen.image_size);
                mNumPhotoPickerColumns = numColumns;

                // set initial height that allows only one row
                int spacing = getResources().getDimensionPixelOffset(R.dimen.space_size);
                int itemSize = (gridViewWidth - spacing * (numColumns - 1)) / numColumns;
                mImageAdapter.setItemSize(itemSize);

                mPhotoPickerRowHeight = itemSize;
                // The grid is collapsed to one row only when the compact bar is not in use.
                if (!mShowSmallButtons) {
                    setPhotoPickerHeight(mPhotoPickerRowHeight);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mPhotoGridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mPhotoGridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        // Any tap first opens full picker mode. A tap on a real image toggles its selection,
        // refuses a new pick once the album limit is reached, and mirrors the change in the
        // overlay.
        mPhotoGridView.setOnItemClickListener((parent, view, position, id) -> {
            openImageSelector();
            Image image = (Image) parent.getAdapter().getItem(position);
            if (image != null) {
                // an empty path marks a placeholder shown while storage permission is missing
                if (image.path.isEmpty()) {
                    requestStoragePermissions();
                } else {

                    CommunitySettingUtil util = new CommunitySettingUtil(this.getContext(), FokoSession.getInstance().getCurrentCommunityId());
                    int maxImagesPerAlbum = util.getSettingMaxItemsPerAlbum();

                    boolean existItem = mImageAdapter.getSelectedImagePaths().contains(image.path);

                    // Example: with a limit of 10 and 10 already selected, an eleventh image is
                    // refused, but tapping one of the ten still deselects it.
                    if(!existItem && mImageAdapter.getSelectedImagePaths().size() == maxImagesPerAlbum){
                        String message = String.format(getString(R.string.msg_amount_limit), maxImagesPerAlbum);
                        ToastUtil.showToast(message, Toast.LENGTH_SHORT);
                        return;
                    }
                    mImageAdapter.select(image);

                    if (existItem) {
                        mOverlayAdapter.removeImagePath(image.path);
                    } else {
                        // Remove padding from last image
                        if (mImageOverlayRecyclerView.getChildCount() > 0) {
                            View childView = mImageOverlayRecyclerView.getChildAt(mImageOverlayRecyclerView.getChildCount() - 1);
                            childView.setPadding(childView.getPaddingLeft(), childView.getPaddingTop(), DimensionUtil.dpToPx(0), childView.getPaddingBottom());
                        }
                        mOverlayAdapter.addImagePath(image.path);
                    }

                    updateSelectedImagesCount();
                }
            }
        });

        // show photos on device
        loadImages();

        // folder adapter
        mFolderAdapter = new FolderAdapter(getActivity());
    }

    /**
     * The add button stays enabled while anything is selected or was preselected from the draft,
     * so clearing every pick can still be confirmed. The number shown is the current selection.
     */
    private void updateSelectedImagesCount() {
        ((ShareActivity)getActivity()).setPhotoSelectorAddVisibility(true, mImageAdapter.getSelectedImagePaths().size() > 0 || mImageAdapter.getDefaultSelectedImagePaths().size() > 0, mImageAdapter.getSelectedImagePaths().size());
    }


    /**
     * Without storage permission, shows the permission prompt and fills the grid with enough
     * empty-path images to cover the window; for example, 1080 by 1920 with a 250 px image size
     * gives 4 times 7 = 28. With permission, it starts loader 0.
     */
    private void loadImages() {

        // preload blank images
        if (requiresStoragePermissions()) {
            mShowDevicePhotos.setVisibility(View.VISIBLE);
            List<Image> blanks = new ArrayList<>();
            int imageSize = getResources().getDimensionPixelOffset(R.dimen.image_size);
            int columns = FeedActivity.getWindowSize().x / imageSize;
            int rows = FeedActivity.getWindowSize().y / imageSize;
            for (int i = 0; i < columns * rows; i++) {
                blanks.add(new Image(""));
            }
            mImageAdapter.setData(blanks);
        } else {
            mShowDevicePhotos.setVisibility(View.GONE);
            getActivity().getSupportLoaderManager().initLoader(0, null, mLoaderCallback);
        }
    }

    @OnClick(R.id.show_device_photos)
    public void onShowDevicePhotosClicked() {
        requestStoragePermissions();
    }

    /**
     * True on API 23 and above only when neither read nor write storage permission is granted.
     * Granting either one makes it false.
     */
    public boolean requiresStoragePermissions() {
        return Build.VERSION.SDK_INT >= 23 &&
        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests both permissions. requestEach reports each one separately, so granting both runs
     * loadImages twice.
     */
    public void requestStoragePermissions() {
            RealRxPermission.getInstance(getContext())
                .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.state() == Permission.State.GRANTED) {
                        loadImages();
                    }
                });
    }

    /**
     * Folder popup with a transparent background, anchored to the folder anchor view, as wide as
     * the grid and five eighths of its height; for example, a 1600 px grid gives a 1000 px popup.
     * It is modal.
     */
    private void createPopupFolderList(int width, int height) {
        mFolderPopupWindow = new ListPopupWindow(getActivity());
        mFolderPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mFolderPopupWindow.setAdapter(mFolderAdapter);
        mFolderPopupWindow.setContentWidth(width);
        mFolderPopupWindow.setWidth(width);
        mFolderPopupWindow.setHeight(height * 5 / 8);
        mFolderPopupWindow.setAnchorView(mFolderAnchor);
        mFolderPopupWindow.setModal(true);

        // Picking a folder stores its index and reloads after 100 ms. Index 0 restarts loader 0
        // for all photos; any other index shows that folder's images with the camera tile off. The
        // grid then scrolls to the top.
        mFolderPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            mFolderAdapter.setSelectIndex(position);

            final int index = position;
            final AdapterView<?> p = parent;

            new Handler().postDelayed(() -> {
                if (index == 0) {
                    getActivity().getSupportLoaderManager().restartLoader(0, null, mLoaderCallback);

                } else {
                    Folder folder = (Folder) p.getAdapter().getItem(index);
                    if (null != folder) {
                        mImageAdapter.setData(folder.images);
                    }
                    mImageAdapter.setShowCamera(false);
                }
                mPhotoGridView.smoothScrollToPosition(0);
            }, 100);

        });
        // Closing the popup restores the picker title, the caret and the add button count.
        mFolderPopupWindow.setOnDismissListener(() -> {
            mFolderOverlay.setVisibility(View.GONE);
            setPhotoPickerTitle();
            ((ShareActivity)getActivity()).setCaretVisibility(true);
            updateSelectedImagesCount();
        });
    }

    /**
     * Passes every touch to a GestureDetector that detects fling direction, then returns whatever
     * the subclass's onTouch decides.
     */
    private abstract class onGalleryTouchListener implements View.OnTouchListener {
        private final GestureDetector gestureDetector;

        public onGalleryTouchListener(Context context) {
            gestureDetector = new GestureDetector(context, new GestureListener());
        }

        public abstract boolean onTouch(MotionEvent event);

        public abstract void onFlingDown();

        public abstract void onFlingUp();

        private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Direction is judged only by the start and end y: ending higher on the screen
                // counts as an upward fling.
                if (e1.getY() > e2.getY()) {
                    onFlingUp();
                } else {
                    onFlingDown();
                }
                return false;
            }

        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            return onTouch(event);
        }

    }
}
