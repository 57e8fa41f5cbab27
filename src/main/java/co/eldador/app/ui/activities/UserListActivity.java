/*
 * Shows a user list fragment under a toolbar whose title depends on the list type and post passed
 * in the launch intent. onCreate binds the views, reads the type and looks up the post by its id,
 * then picks one title branch. Counts come from the post, its document or its read checkpoints,
 * and they feed plural resources. The fragment is added afterwards, and the home button closes the
 * activity.
 */
package co.eldador.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoConstants;
import co.eldador.app.R;
import co.eldador.app.dao.Post;
import co.eldador.app.dao.Project;
import co.eldador.app.dao.ReadCheckpoint;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.ui.fragments.UserListFragment;

public class UserListActivity extends FokoActionBarActivity {
    /**
     * The TAG for logging
     */
    public static final String TAG = "UserListActivity";

    /**
     * Variables
     */
    private UserListFragment fragment;

    /**
     * Views
     */
    @BindView(R.id.activity_toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_basic);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // The type picks the title: likes, post viewers, document viewers, mention text or task
        // status. A missing extra means the likers.
        int userListType = getIntent().getIntExtra("userListType", FokoConstants.USERLIST_LIKERS);

        // The likers, viewers, document viewers and DM viewers need the post to exist, while the
        // users and project completion users apply only when none is found. Any other combination
        // leaves the title unset.
        Post post = Post.getPostWithId(getIntent().getStringExtra("postId"), getContentResolver());
        if (post != null && userListType == FokoConstants.USERLIST_LIKERS) {
            // The like count is passed twice, once to choose the plural form and once as a format
            // argument, with the owner's first name after it. For example, 1 like on an image post
            // picks the one-item form of likes_image in English.
            getSupportActionBar().setTitle(getResources().getQuantityString((post
                            .isImagePost() ? R.plurals.likes_image : R.plurals.likes_post),
                    post.getLikeCount(), post.getLikeCount(),
                    post.getOwner()
                            .getFirstName()));
        } else if (post != null && userListType == FokoConstants.USERLIST_VIEWERS) {
            // A stored viewer count of null shows as 0 viewers instead of failing on unboxing.
            int viewerCount = 0;
            if (post.getViewerCount() != null) {
                viewerCount = post.getViewerCount();
            }
            // Image wording applies only when the post is both an image post and a container item
            // post. An image post that is not a container item gets the post wording.
            getSupportActionBar().setTitle(getResources().getQuantityString((post.isImagePost() && post.isContainerItemPost() ?
                            R.plurals.viewers_image :
                            R.plurals.viewers_post),
                    viewerCount, viewerCount, post.getOwner().getFirstName()));
        } else if (post != null && userListType == FokoConstants.USERLIST_DOCUMENT_VIEWERS) {
            Document document = null;

            // Project posts keep their documents on the project, so the document id is resolved
            // there. If the project is missing, the document stays null.
            if(post.isProjectPost()) {
                Project project = Project.getProjectWithId(post.getProjectId(), getContentResolver());
                if(project != null)
                    document = project.getDocument(getIntent().getStringExtra("documentId"));
            } else {
                document = post.getDocument(getIntent().getStringExtra("documentId"));
            }

            int viewerCount = 0;
            if (document != null && document.getViewerCount() != null) {
                viewerCount = document.getViewerCount();
            }

            // Without a document there is no name for the title, so the title is left unset.
            if (document != null) {
                getSupportActionBar().setTitle(getResources().getQuantityString(R.plurals.viewers_document,
                        viewerCount, viewerCount, document.getName()));
            }

        } else if (post != null && userListType == FokoConstants.USERLIST_DM_VIEWERS) {
            // DM viewers are counted from read checkpoint users rather than the stored viewer count.
            int viewerCount = ReadCheckpoint.getReadCheckpointUsersWithPost(post, getContentResolver()).size();

            getSupportActionBar().setTitle(getResources().getQuantityString((post.isImagePost() && post.isContainerItemPost() ?
                            R.plurals.viewers_image :
                            R.plurals.viewers_post),
                    viewerCount, viewerCount, post.getOwner().getFirstName()));
        } else if (post == null && userListType == FokoConstants.USERLIST_USERS) {
            // The mention text becomes the title as given; a missing extra passes null.
            String mentionText = getIntent().getStringExtra("mentionText");
            getSupportActionBar().setTitle(mentionText);
        } else if (post == null && userListType == FokoConstants.USERLIST_PROJECT_COMPLETION_USERS) {
            String taskStatus = getIntent().getStringExtra("taskStatus");
            // The null check is needed because a switch on a null String throws. An unknown
            // status, like a null one, leaves the title unset.
            if (taskStatus != null) {
                switch (taskStatus) {
                    case "notStarted":
                        getSupportActionBar().setTitle(getString(R.string.not_started));
                        break;
                    case "inProgress":
                        getSupportActionBar().setTitle(getString(R.string.in_progress));
                        break;
                    case "inReview":
                        getSupportActionBar().setTitle(getString(R.string.in_review));
                        break;
                    case "needsChanges":
                        getSupportActionBar().setTitle(getString(R.string.needs_changes));
                        break;
                    case "completed":
                        getSupportActionBar().setTitle(getString(R.string.completed));
                        break;
                }
            }
        }

        // A new fragment is created each time but added only on a fresh start, since the fragment
        // manager restores the earlier one after recreation.
        fragment = new UserListFragment();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, "").commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Home finishes the activity rather than navigating to a parent.
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
