/*
 * Opens DocumentDetailsActivity for one document id. launch does the same as goDirect, and
 * requiresSync keeps DeepLink's false, so no sync is requested.
 */
package co.eldador.app.deeplink;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;

import co.eldador.app.ui.activities.DocumentDetailsActivity;

public class DocumentLink extends DeepLink {
	
	private final String mDocumentId;
	
	DocumentLink(String id) {
		mDocumentId = id;
	}

	@Override
	public void goDirect(Activity activity) {
		Intent intent = new Intent(activity, DocumentDetailsActivity.class);
		intent.putExtra("documentId", mDocumentId);
		activity.startActivity(intent);
	}
	
	@Override
	public void launch(Activity activity) {
		this.goDirect(activity);
	}

	@Override
	public String getNotificationId(ContentResolver cr) {
		// For example, id "d1" gives "document:d1".
		return "document:" + mDocumentId;
	}
}
