/*
 * Opens a docs folder through DocsFolderClickCommand, passing both the fetched Folder and its id
 * in a Bundle. requiresSync always returns true, so syncAndLaunch always fetches the folder first.
 * syncData does this with a blocking service call and then posts completion. launch does the same
 * as goDirect.
 */
package co.eldador.app.deeplink;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.DocsFolderClickCommand;
import co.eldador.app.events.deeplink.DeepLinkDataSyncCompleteEvent;
import co.eldador.app.fokoud.FolderService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Folder;
import co.eldador.app.utilities.Logger;

public class FolderLink extends CommunityLink {
	
	private final String mFolderId;
    /**
     * Null until syncData has run.
     */
    private Folder mFolder;
	
	FolderLink(String communityId, String folderId) {
		super(communityId);
		mFolderId = folderId;
	}
	
	@Override
	public void launch(Activity activity) {
		goDirect(activity);
	}
	
	@Override
	public void goDirect(Activity activity) {
        Logger.i("FolderLink.goDirect");
        Bundle details = new Bundle();
        details.putParcelable("folder", mFolder);
        details.putString("folderId", mFolderId);
        // The cast requires the activity to be a FragmentActivity; any other activity throws
        // ClassCastException.
        Invoker.storeAndExecute(new DocsFolderClickCommand((FragmentActivity)activity, details));

	}

	@Override
	public String getNotificationId(ContentResolver cr) {
		return "folder:" + mFolderId;
	}

    @Override
    public void syncData(Context context) {
        // A failing call throws out of syncData before the completion event is posted.
        mFolder = RestAPIFactory.create(FolderService.class).getFolder(mFolderId);
        postEventToEventBus(new DeepLinkDataSyncCompleteEvent(this));
    }

	@Override
	protected boolean requiresSync() {
		return true;
	}

}
