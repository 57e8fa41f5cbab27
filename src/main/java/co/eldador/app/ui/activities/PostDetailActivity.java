package co.eldador.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.dao.Post;
import co.eldador.app.ui.fragments.PostDetailCommentsFragment;
import co.eldador.app.ui.fragments.PostDetailImageFragment;
import co.eldador.app.utilities.ToastUtil;

/**
 * Shows one post (the "postId" extra): full screen for an image, or with its comments when
 * "openComments" is set, the post is not an image, or a "commentId" is given.
 * "shouldScrollFeed" scrolls the comments to the newest one on their first load. Closing returns
 * RESULT_OK with the id of the post shown last under "postId".
 */
public class PostDetailActivity extends FokoActionBarActivity {

    private static final int REQUEST_CODE_PHOTO_EDITOR = 1;

    private Fragment mCurrentFragment;
    private String mCurrentPostId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_basic);
        ButterKnife.bind(this);
        setSupportActionBar(activity_toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(null);
        }

        mCurrentPostId = getIntent().getStringExtra("postId");

        if (savedInstanceState == null) {
            Fragment fragment = createFragment();
            if (fragment == null) {
                ToastUtil.showToast(getString(R.string.error_post_deleted), Toast.LENGTH_LONG);
                finish();
                return;
            }
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
            mCurrentFragment = fragment;
        } else {
            mCurrentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }

        // Going back from the comments to the image makes the image the receiver of results again.
        getSupportFragmentManager().addOnBackStackChangedListener(() ->
                mCurrentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }

    /**
     * Null when the post is not stored locally.
     */
    private Fragment createFragment() {
        String postId = getIntent().getStringExtra("postId");
        Post post = Post.getPostWithId(postId, getContentResolver());
        if (post == null) {
            return null;
        }

        String commentId = getIntent().getStringExtra("commentId");
        if (commentId != null) {
            return PostDetailCommentsFragment.newInstance(postId, commentId);
        }

        if (getIntent().getBooleanExtra("openComments", false) || !post.isImagePost()) {
            return PostDetailCommentsFragment.newInstance(postId, false, getIntent().getBooleanExtra("shouldScrollFeed", false));
        }
        return PostDetailImageFragment.newInstance(postId);
    }

    public Toolbar getActivityToolbar() {
        return activity_toolbar;
    }

    /**
     * The fragment now shown, which receives the photo editor's result.
     */
    public void updateFragmentState(Fragment fragment) {
        mCurrentFragment = fragment;
    }

    /**
     * The post now shown, which changes when the user steps through an album.
     */
    public void setCurrentPostId(String postId) {
        mCurrentPostId = postId;
    }

    /**
     * A null title clears it.
     */
    public void setTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * The photo editor is started by the activity, so its result (request code 1) goes to the
     * fragment that asked for it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PHOTO_EDITOR && mCurrentFragment != null) {
            mCurrentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("postId", mCurrentPostId);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
