/*
 * Shows a paged list of users (likers, viewers, document viewers, members of a user list, signers
 * or readers) chosen by the "userListType" intent extra. onCreateView reads the intent extras and
 * starts the first load, and the endless-scrolling base class asks for later pages through
 * requestNextPage. loadPostViewers runs the fetch on an AsyncExecutor background thread and posts
 * a UserListEvent on the default EventBus, which onEventMainThread appends to mUsers and hands to
 * the adapter. mIsLoading is the shared gate: it is set when a load starts and cleared only when a
 * full page arrives. A failed fetch becomes a UserListExceptionEvent, which shows a toast and
 * finishes the activity.
 */
package co.eldador.app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Post;
import co.eldador.app.dao.Project;
import co.eldador.app.dao.ReadCheckpoint;
import co.eldador.app.fokoud.DocumentService;
import co.eldador.app.fokoud.PostService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.PostReaction;
import co.eldador.app.fokoud.models.PostViewer;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.fokoud.models.User;
import co.eldador.app.network.user.UserService;
import co.eldador.app.tasks.GenericTask;
import co.eldador.app.ui.adapters.EndlessScrollingAdapter;
import co.eldador.app.ui.adapters.UserListAdapter;
import co.eldador.app.utilities.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserListFragment extends EndlessScrollingFragment {
    /**
     * Page size sent with every remote request, and the size onEventMainThread treats as a full
     * page; the offset is mUsers.size(), so after two full pages the third request asks for 20
     * users from offset 40.
     */
    private final static int REQUEST_LIMIT = 20;

    // Values of the "userListType" intent extra
    private final static int USER_LIST_TYPE_LIKERS = 0;

    private final static int USER_LIST_TYPE_VIEWERS = 1;

    private final static int USER_LIST_TYPE_DOCUMENT_VIEWERS = 2;

    private final static int USER_LIST_TYPE_LIST = 3;

    /**
     * The signature and receipt types are built from content-resolver lookups in a single pass
     * rather than from paged remote calls.
     */
    private final static int USER_LIST_TYPE_DIGITAL_SIGNATURE = 4;

    private final static int USER_LIST_TYPE_RECEIPT = 5;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created in onCreateView; on every page it is handed the whole accumulated list, not just the
     * new items.
     */
    UserListAdapter mUserListAdapter;

    private String mPostId;
    private String mDocumentId;
    private String mUserListId;
    /**
     * True while a request is in flight and also once the last page has arrived; loadPostViewers
     * returns at once while it is set.
     */
    private boolean mIsLoading = false;
    private int mUserListType;

    /**
     * Accumulates every page received; its size is the offset for the next paged request.
     */
    private final List<UserListItem> mUsers = new ArrayList<>();
    private boolean mIsItemClickProcessing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View v = inflater.inflate(R.layout.fragment_basic_recyclerview, container, false);
        // Binding must happen before mRecyclerView is configured below, since the field is null
        // until then.
        ButterKnife.bind(this, v);

        mUserListAdapter = new UserListAdapter();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mUserListAdapter);

        // Only the extra that matches the list type is used later; an absent extra leaves its
        // field null.
        mPostId = getActivity().getIntent().getStringExtra("postId");
        mDocumentId = getActivity().getIntent().getStringExtra("documentId");
        mUserListId = getActivity().getIntent().getStringExtra("userListId");
        // Without the extra, the list shows post likers.
        mUserListType = getActivity().getIntent().getIntExtra("userListType", USER_LIST_TYPE_LIKERS);
        // The first page is requested immediately; later pages come through requestNextPage as the
        // user scrolls.
        loadPostViewers();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsItemClickProcessing = false;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    protected EndlessScrollingAdapter getAdapter() {
        return mUserListAdapter;
    }

    /**
     * Goes through the same mIsLoading gate, so calls made during a load or after the last page do
     * nothing.
     */
    @Override
    protected void requestNextPage() {
        loadPostViewers();
    }

    /**
     * Example: a viewers page of 20 items clears mIsLoading and the next scroll loads from offset
     * 20; a page of 7 leaves it set, so no further request is made.
     */
    public void onEventMainThread(UserListEvent userListEvent) {
        // A short page means the end was reached, so loading stays blocked. The digital-signature
        // and receipt lists come whole in one page, so they stay blocked at any size.
        if (userListEvent.getUsers().size() == REQUEST_LIMIT
                && mUserListType != USER_LIST_TYPE_DIGITAL_SIGNATURE
                && mUserListType != USER_LIST_TYPE_RECEIPT) {
            mIsLoading = false;
        }

        // The adapter receives the same mUsers list each time, after the new page has been
        // appended to it.
        mUsers.addAll(userListEvent.getUsers());
        mUserListAdapter.setUsers(mUsers);
    }

    /**
     * Runs when the background fetch throws, and does nothing if the fragment is no longer
     * attached to an activity.
     */
    public void onEventMainThread(UserListExceptionEvent userListExceptionEvent) {
        if (getActivity() == null) {
            return;
        }
        ToastUtil.showToast(
                getActivity().getString(R.string.error_viewers_loading),
                Toast.LENGTH_SHORT);
        getActivity().finish();
    }

    /**
     * Loads one page for whichever list type was chosen, on a background thread, and reports the
     * result only through EventBus.
     */
    private void loadPostViewers() {
        if (mIsLoading) {
            return;
        }

        // Set before the task is queued, so a second scroll event during the load returns at the
        // check above.
        mIsLoading = true;

        // With this failure type, an exception thrown inside the runnable is posted as a
        // UserListExceptionEvent and no UserListEvent follows.
        AsyncExecutor.builder()
                .failureEventType(UserListExceptionEvent.class)
                .build()
                .execute(() -> {
                    final PostService postService = RestAPIFactory.create(PostService.class);
                    final List<UserListFragment.UserListItem> userListItems = new ArrayList<>();
                    if (mUserListType == USER_LIST_TYPE_LIKERS) {
                        final Post post = Post.getPostWithId(mPostId, getContext().getContentResolver());
                        final List<PostReaction> postLiked;
                        // A comment post's likers are fetched with its parent post id plus its own
                        // id; a top-level post passes its own id and the string "null".
                        if (post.isCommentPost()) {
                            postLiked = postService.getLikers(
                                post.getParentPostId(),
                                mPostId,
                                    REQUEST_LIMIT,
                                mUsers.size()
                            );
                        } else {
                            postLiked = postService.getLikers(
                                mPostId,
                                "null",
                                REQUEST_LIMIT,
                                mUsers.size()
                            );
                        }
                        for (final PostReaction postLike : postLiked) {
                            userListItems.add(
                                new UserListFragment.UserListItem(
                                    postLike.getOwner(),
                                    postLike.getUpdatedAt()
                                )
                            );
                        }
                    } else if (mUserListType == USER_LIST_TYPE_VIEWERS) {
                        // Each viewer is shown with the time its view record was created.
                        final List<PostViewer> postViewers = postService.getViewers(mPostId, REQUEST_LIMIT, mUsers.size());
                        for (final PostViewer postViewer : postViewers) {
                            userListItems.add(new UserListItem(postViewer.getOwner(), postViewer.getCreatedAt()));
                        }
                    } else if (mUserListType == USER_LIST_TYPE_DOCUMENT_VIEWERS) {
                        final DocumentService documentService = RestAPIFactory.create(DocumentService.class);
                        final List<PostViewer> documentViewers = documentService.getViewers(mDocumentId, REQUEST_LIMIT, mUsers.size());
                        for (final PostViewer documentViewer : documentViewers) {
                            userListItems.add(new UserListItem(documentViewer.getOwner(), documentViewer.getCreatedAt()));
                        }
                    } else if (mUserListType == USER_LIST_TYPE_LIST) {
                        final UserService userService = RestAPIFactory.create(UserService.class);
                        final List<User> listUsers = userService.getUserListUsers(mUserListId, REQUEST_LIMIT, mUsers.size());
                        for (final User listUser : listUsers) {
                            // List members carry no date, so their items hold null.
                            userListItems.add(new UserListItem(listUser, null));
                        }
                    } else if (mUserListType == USER_LIST_TYPE_DIGITAL_SIGNATURE) {
                        // Signers are the assigned tasks of the project named by the "projectId"
                        // extra, filtered by the "taskStatus" extra; a missing project gives no
                        // items and a status matching none of the five cases gives an empty list.
                        final Project project = Project.getProjectWithId(getActivity().getIntent().getStringExtra("projectId"), getContext().getContentResolver());
                        if (project != null) {
                            final String taskStatus = getActivity().getIntent().getStringExtra("taskStatus");
                            List<Task> projectTasks = new ArrayList<>();
                            switch (taskStatus) {
                                case "notStarted":
                                    projectTasks = project.getAssignedActiveTasks(false);
                                    break;
                                case "inProgress":
                                    projectTasks = project.getAssignedInProgressTasks(false);
                                    break;
                                case "inReview":
                                    projectTasks = project.getAssignedInReviewTasks(false);
                                    break;
                                case "needsChanges":
                                    projectTasks = project.getAssignedNeedsChangesTasks(false);
                                    break;
                                case "completed":
                                    projectTasks = project.getAssignedCompletedTasks(false);
                                    break;
                            }
                            for (final Task projectTask : projectTasks) {
                                final Post post = Post.getPostWithId(projectTask.getPostId(), getContext().getContentResolver());
                                userListItems.add(new UserListFragment.UserListItem(
                                        projectTask.getUser(),
                                        taskStatus.equals("inProgress") ? projectTask.getStartedAt() : (post != null ? post.getCreatedAt() : null)
                                ));
                            }
                        }
                    } else if (mUserListType == USER_LIST_TYPE_RECEIPT) {
                        // Readers are the users with a read checkpoint on the post, converted to
                        // the remote User model so every item holds the same type.
                        final Post post = Post.getPostWithId(mPostId, getContext().getContentResolver());
                        final List<co.eldador.app.dao.User> readCheckpointUsers = ReadCheckpoint.getReadCheckpointUsersWithPost(
                                post,
                                getContext().getContentResolver()
                        );
                        for (final co.eldador.app.dao.User readCheckpointUser : readCheckpointUsers) {
                            userListItems.add(new UserListItem(
                                    FokoudModelConverter.toFokoudUser(readCheckpointUser),
                                    null
                            ));
                        }
                    }
                    // Posted from the background thread even when the list is empty; EventBus
                    // delivers it to onEventMainThread on the main thread.
                    EventBus.getDefault().post(new UserListEvent(userListItems));
                });
    }

    /**
     * This hook and the two below have empty bodies, so scroll direction and swipe reloads trigger
     * nothing here; paging runs only through requestNextPage.
     */
    @Override
    protected void onScrollingDown() {

    }

    @Override
    protected void onScrollingUp() {

    }

    @Override
    protected void reloadFeedRequest(boolean swipe) {

    }

    /**
     * Carries one fetched page; as a non-static inner class, each instance also references the
     * fragment.
     */
    public class UserListEvent {
        private final List<UserListItem> mUsers;

        public UserListEvent(List<UserListItem> users) {
            mUsers = users;
        }

        public List<UserListItem> getUsers() {
            return mUsers;
        }
    }

    /**
     * A user paired with the date shown beside them, which is null for user-list members and
     * readers.
     */
    public class UserListItem {
        private final User mUser;
        private final Date mDate;

        public UserListItem(User user, Date date) {
            mUser = user;
            mDate = date;
        }

        public User getUser() {
            return mUser;
        }

        public Date getDate() {
            return mDate;
        }
    }

    /**
     * Static and built from a single Throwable, which is the constructor AsyncExecutor uses to
     * create the failure event it posts.
     */
    public static class UserListExceptionEvent extends GenericTask.ExceptionEvent {
        public UserListExceptionEvent(Throwable throwable) {
            super(throwable);
        }
    }
}
