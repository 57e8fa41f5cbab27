/*
 * Collects the values needed to open the share activity for composing a post and sends them as
 * intent extras. It asks for a result under the post-create request code. Each shorter constructor
 * passes its values down to the nine-argument one and fills the rest with null or false. None of
 * the shorter ones sets both an image path and the document fields. The pollDisplay flag is not
 * passed in; it is worked out from the fragment's type when execute runs.
 */
package co.eldador.app.commands.navigation;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.eldador.app.FokoConstants;
import co.eldador.app.commands.Command;
import co.eldador.app.fokoud.models.Mention;
import co.eldador.app.ui.activities.ShareActivity;
import co.eldador.app.ui.fragments.ChannelFeedFragment;

import java.util.ArrayList;

public class LaunchPostCreateViewCommand implements Command {
    Fragment mFragment;
    String mParentPostId;
    String mPostDescription;
    ArrayList<Mention> mMentions;
    String mImagePath;
    boolean mFromCamera;
    String mDocumentUri;
    String mDocumentFileId;
    String mDocumentQueueId;

    /**
     * No parent, description, mentions, image or document: every optional value ends up null and
     * fromCamera false.
     */
    public LaunchPostCreateViewCommand(Fragment fragment) {
        this(fragment, null);
    }

    /**
     * Only the parent post id is set; every other value becomes null or false.
     */
    public LaunchPostCreateViewCommand(Fragment fragment, @Nullable String parentPostId) {
        this(fragment, parentPostId, null, null, null);
    }

    public LaunchPostCreateViewCommand(Fragment fragment, @Nullable String parentPostId, @Nullable String postDescription, @Nullable ArrayList<Mention> mentions, @Nullable String imagePath) {
        this(fragment, parentPostId, postDescription, mentions, imagePath, false);
    }

    public LaunchPostCreateViewCommand(Fragment fragment, @Nullable String parentPostId, @Nullable String postDescription, @Nullable ArrayList<Mention> mentions, @Nullable String imagePath, boolean fromCamera) {
        this(fragment, parentPostId, postDescription, mentions, imagePath, fromCamera, null, null, null);
    }

    /**
     * Document form: the image path is forced to null and fromCamera to false. With three nullable
     * Strings after the mentions, the argument count picks this constructor over the five- and
     * six-argument image forms.
     */
    public LaunchPostCreateViewCommand(Fragment fragment, @Nullable String parentPostId, @Nullable String postDescription, @Nullable ArrayList<Mention> mentions, @Nullable String documentUri, @Nullable String documentFileId, @Nullable String documentQueueId) {
        this(fragment, parentPostId, postDescription, mentions, null, false, documentUri, documentFileId, documentQueueId);
    }

    public LaunchPostCreateViewCommand(Fragment fragment, @Nullable String parentPostId, @Nullable String postDescription, @Nullable ArrayList<Mention> mentions, @Nullable String imagePath, boolean fromCamera, @Nullable String documentUri, @Nullable String documentFileId, @Nullable String documentQueueId) {
        mFragment = fragment;
        mParentPostId = parentPostId;
        mPostDescription = postDescription;
        mMentions = mentions;
        mImagePath = imagePath;
        mFromCamera = fromCamera;
        mDocumentUri = documentUri;
        mDocumentFileId = documentFileId;
        mDocumentQueueId = documentQueueId;
    }

    @Override
    public void execute() {
        // True only when the launching fragment is a ChannelFeedFragment or a subclass of it.
        // Launched from any other fragment, the same command sends pollDisplay false.
        boolean pollDisplay = mFragment instanceof ChannelFeedFragment;

        Intent intent = new Intent(mFragment.getContext(), ShareActivity.class);
        intent.putExtra("parentPostId", mParentPostId);
        intent.putExtra("postDescription", mPostDescription);
        // Compiling against putParcelableArrayListExtra requires Mention to be Parcelable. A null
        // list is stored as a null extra.
        intent.putParcelableArrayListExtra("postMentions", mMentions);
        intent.putExtra("imagePath", mImagePath);
        intent.putExtra("fromCamera", mFromCamera);
        intent.putExtra("documentUri", mDocumentUri);
        intent.putExtra("documentFileId", mDocumentFileId);
        intent.putExtra("documentQueueId", mDocumentQueueId);
        intent.putExtra("pollDisplay", pollDisplay);
        // The result comes back to this fragment's onActivityResult.
        mFragment.startActivityForResult(intent, FokoConstants.REQUEST_CODE_POST_CREATE);
    }
}
