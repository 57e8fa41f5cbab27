/*
 * Drives the post composer end to end under Robolectric. The @Before step logs in through the
 * login API and loads the user's communities. Each test then opens a feed, taps through to
 * ShareActivity, fills it in and submits, and reads the backend (PostService or store()) to check
 * what arrived. Robolectric only records the services the app starts, so waitWithUploads hands
 * each recorded UploadService start to one shared ServiceController. Screens that the composer
 * launches, such as location search, camera, editor and permission prompt, are built from the
 * recorded intent, and their result is handed back with receiveResult. feedScreen and shareScreen
 * keep the controllers of the last opened screens so tests can drive their lifecycle.
 */
package co.eldador.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import co.eldador.app.fokoud.NetworkController;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.LoginResponse;
import co.eldador.app.network.authenticate.AuthService;
import co.eldador.app.ui.activities.FeedActivity;
import co.eldador.app.ui.activities.ShareActivity;
import co.eldador.app.utilities.InstallationUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Writing posts: the composer (ShareActivity) from a channel feed, through UploadService's queue to the backend. */
public class ComposerTest extends AppTestBase {

	@Before
	public void signInAsAnna() throws Exception {
		// Signs in the way the password screen does once the server has answered.
		Activity any = Robolectric.buildActivity(Activity.class).setup().get();
		InstallationUtil.createInstallation(any);
		AuthService.LoginRequest req = AuthService.LoginRequest.buildLoginRequest(InstallationUtil.getInstallation(any).getId(), "anna", "anna-pass");
		LoginResponse res = RestAPIFactory.create(AuthService.class).login(req);
		FokoSession.getInstance().setToken(res.getToken());
		// The services-side fields are passed as null because only the legacy login was called.
		// The token is set first, and onLogin follows.
		FokoSession.getInstance().onLogin(null, null, res.getToken(), res.getUser(), null, res.getWebsocketUrl());
		AtomicBoolean done = new AtomicBoolean();
		NetworkController.getUserCommunities(() -> done.set(true));
		// Nothing else may run until the communities callback fires, since the feed needs them.
		waitFor(done::get);
		// General is synced through the content resolver before any test opens its feed.
		co.eldador.app.dao.Channel.syncChannel("ch-general", RuntimeEnvironment.getApplication().getContentResolver());
	}

	/**
	 * Built lazily on the first UploadService start and reused for later starts, like repeated
	 * startService calls reaching one running service. JUnit makes a new test object per test, so
	 * each test gets its own.
	 */
	private org.robolectric.android.controller.ServiceController<UploadService> uploads;

	/** Like waitFor, and runs UploadService (as the device would) whenever the app starts it. */
	void waitWithUploads(java.util.function.BooleanSupplier done) throws InterruptedException {
		// At most 100 passes. Each pass drains every recorded start, then idles. It returns
		// quietly even if done never became true, which is why callers assert afterwards.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Intent started;
			while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
				// Starts of other services are taken off the queue without running them.
				if (!UploadService.class.getName().equals(started.getComponent().getClassName())) continue;
				if (uploads == null) uploads = Robolectric.buildService(UploadService.class, started).create();
				// startId is the pass index, so several starts drained in one pass share an id.
				uploads.withIntent(started).startCommand(0, i);
			}
			idle();
		}
	}

	/** Opens the General channel's feed and, from it, the composer. */
	private ShareActivity openComposer(FeedActivity[] feedOut) throws Exception {
		return openComposer("ch-general", feedOut);
	}

	private org.robolectric.android.controller.ActivityController<FeedActivity> feedScreen;
	private org.robolectric.android.controller.ActivityController<ShareActivity> shareScreen;

	private ShareActivity openComposer(String channelId, FeedActivity[] feedOut) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedActivity.class).putExtra("channelId", channelId);
		feedScreen = Robolectric.buildActivity(FeedActivity.class, intent).setup();
		FeedActivity feed = feedScreen.get();
		// The new-post button may appear only after the feed loads, so the test waits until it is
		// visible before tapping.
		waitFor(() -> feed.findViewById(R.id.feed_new_post_button) != null && feed.findViewById(R.id.feed_new_post_button).getVisibility() == View.VISIBLE);
		tap(feed.findViewById(R.id.feed_new_post_button));
		Intent next = shadowOf(feed).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
		// The composer is built from the intent the feed actually started, so it gets the feed's
		// extras such as the channel.
		shareScreen = Robolectric.buildActivity(ShareActivity.class, next).setup();
		ShareActivity share = shareScreen.get();
		idle();
		// feedOut is a one-element array used as an out parameter, since the method already
		// returns the composer. Pass null when the feed isn't needed.
		if (feedOut != null) feedOut[0] = feed;
		return share;
	}

	@Test
	public void textPostShowsInTheFeed() throws Exception {
		FeedActivity[] feed = new FeedActivity[1];
		ShareActivity share = openComposer(feed);
		EditText text = share.findViewById(R.id.share_edittext);
		// The submit button starts disabled while the text is empty.
		assertFalse("an empty post is refused", share.findViewById(R.id.submit_post_button).isEnabled());
		text.setText("Shelves restocked at noon");
		idle();
		tap(share.findViewById(R.id.submit_post_button));
		// The composer finishes only after the upload work, which runs only through
		// waitWithUploads.
		waitWithUploads(share::isFinishing);
		assertTrue(share.isFinishing());
		// A fresh feed built from the same intent loads from scratch, so the post must come back
		// from storage or the server, not from the old screen.
		FeedActivity again = Robolectric.buildActivity(FeedActivity.class, feed[0].getIntent()).setup().get();
		waitFor(() -> texts(again.getWindow().getDecorView()).contains("Shelves restocked at noon"));
		assertTrue(texts(again.getWindow().getDecorView()).toString(), texts(again.getWindow().getDecorView()).contains("Shelves restocked at noon"));
	}

	@Test
	public void twoPhotosFromTheGalleryPostAsAnAlbum() throws Exception {
		java.util.List<String> photos = DeviceGallery.install("shelf.jpg", "till.jpg");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ShareActivity share = openComposer(null);
		pickPhotos(share, 2);
		tap(share.findViewById(R.id.submit_post_button));
		waitWithUploads(share::isFinishing);
		String postId = shadowOf(share).getResultIntent().getStringExtra("postId");
		// The composer closes on the server's answer for the album or one of its photos.
		co.eldador.app.fokoud.PostService posts = RestAPIFactory.create(co.eldador.app.fokoud.PostService.class);
		co.eldador.app.fokoud.models.Post shown = posts.get(postId);
		// The returned id may be the album or one of its photos. For a "container" post it is the
		// album; otherwise its parentPostId is.
		String albumId = "container".equals(shown.getType()) ? postId : shown.getParentPostId();
		java.util.List<co.eldador.app.fokoud.models.Post> items = posts.getAlbumPosts(albumId);
		assertEquals(2, items.size());
		// Two items with one media each show the photos were split into an album, not sent as one
		// post with two media.
		for (co.eldador.app.fokoud.models.Post item : items) assertEquals(1, item.getMedia().size());
	}

	/** Adds a document the way the user does: attachment button, "document browser", and the file picked there. */
	private void pickDocument(ShareActivity share, java.io.File... files) throws Exception {
		tap(share.findViewById(R.id.btn_attachment));
		idle();
		android.app.AlertDialog source = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// The first item of the source dialog is the document browser, which must start
		// ACTION_OPEN_DOCUMENT.
		tapItem(source.getListView(), 0);
		idle();
		Intent browser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, browser.getAction());
		Intent picked = new Intent().setData(DeviceGallery.Documents.uriOf(files[0]));
		// A single pick uses only the intent's data. For several, ClipData holds the first URI as
		// its raw item and the rest as further items, as a multi-select browser returns them.
		if (files.length > 1) {
			android.content.ClipData clip = android.content.ClipData.newRawUri("", picked.getData());
			for (int i = 1; i < files.length; i++) clip.addItem(new android.content.ClipData.Item(DeviceGallery.Documents.uriOf(files[i])));
			picked.setClipData(clip);
		}
		// Delivers the pick to the composer as if the browser had returned it.
		shadowOf(share).receiveResult(browser, Activity.RESULT_OK, picked);
	}

	/** A document and a picture picked together: the picture joins the post as its photo, the document is uploaded with it. */
	@Test
	public void documentIsUploadedWithThePost() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		java.io.File pdf = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "price-list.pdf");
		java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4 price list".getBytes());
		java.io.File jpg = DeviceGallery.photo(new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "aisle.jpg"), 0xff336699);
		ShareActivity share = openComposer(null);
		pickDocument(share, pdf, jpg);
		co.eldador.app.ui.fragments.ShareFragment composer = (co.eldador.app.ui.fragments.ShareFragment) share.getSupportFragmentManager().findFragmentByTag("share_fragment_tag");
		// Waits until the one document is listed and no longer uploading. The picture is not
		// counted as a document; it went to the image paths, as the next check asserts.
		waitWithUploads(() -> composer.getViewModel().getDocuments().size() == 1
				&& !composer.getViewModel().getDocuments().get(0).isUploading(share.getContentResolver()));
		assertTrue(texts(share.findViewById(R.id.image_recyclerview)).toString(), texts(share.findViewById(R.id.image_recyclerview)).contains("price-list.pdf"));
		assertEquals(1, composer.getViewModel().getImagePaths().length);
		tap(share.findViewById(R.id.submit_post_button));
		waitWithUploads(share::isFinishing);
		String postId = shadowOf(share).getResultIntent().getStringExtra("postId");
		co.eldador.app.fokoud.models.Post post = RestAPIFactory.create(co.eldador.app.fokoud.PostService.class).get(postId);
		assertEquals(1, post.getDocuments().size());
		assertEquals("price-list.pdf", post.getDocuments().get(0).getName());
		assertEquals(1, post.getMedia().size());
	}

	@Test
	public void documentOverTheLimitShowsItsMessage() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ShareActivity share = openComposer(null);
		// The limit comes from the current channel's settings, so the file is always exactly one
		// byte over it.
		long limit = FokoSession.getInstance().getCurrentChannel().getSettings().getMaxFileSize();
		java.io.File big = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "video.mov");
		// setLength sizes the file without writing its contents.
		try (java.io.RandomAccessFile f = new java.io.RandomAccessFile(big, "rw")) { f.setLength(limit + 1); }
		pickDocument(share, big);
		waitFor(() -> share.getString(R.string.error_upload_too_large).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		assertEquals(share.getString(R.string.error_upload_too_large), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		// After the refused pick, submit stays disabled.
		assertFalse(share.findViewById(R.id.submit_post_button).isEnabled());
		big.delete();
	}

	/** The server refuses posts to a channel it no longer has; the post's card in the feed offers retry and discard. */
	@Test
	public void failedUploadIsDiscardedOrRetried() throws Exception {
		co.eldador.backend.Store store = store();
		// ch-popup is a copy of General under a new id and name, so it has General's settings and
		// is synced locally once.
		com.google.gson.JsonObject channel = store.get("channels", "ch-general").deepCopy();
		channel.addProperty("id", "ch-popup");
		channel.addProperty("name", "Pop-up store");
		store.insert("channels", channel);
		co.eldador.app.dao.Channel.syncChannel("ch-popup", RuntimeEnvironment.getApplication().getContentResolver());
		// Two passes over one channel: the first discards the failed post, the second retries it.
		for (boolean discard : new boolean[]{true, false}) {
			// Inserted again at the start of each pass because the discard pass removes it from
			// the store.
			store.insert("channels", channel);
			ShareActivity share = openComposer("ch-popup", null);
			Intent feedIntent = feedScreen.get().getIntent();
			// The feed is destroyed now so the one checked later is new and must rebuild its
			// failed card from the queue.
			feedScreen.pause().stop().destroy();
			((EditText) share.findViewById(R.id.share_edittext)).setText(discard ? "Closed today" : "Back in stock");
			// With the channel gone from the store, the server refuses the submit.
			store.remove("channels", "ch-popup");
			tap(share.findViewById(R.id.submit_post_button));
			waitWithUploads(() -> "Sorry! We could not save your post. Please try again.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
			assertEquals("Sorry! We could not save your post. Please try again.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
			// The toast is reset so the next pass's wait cannot be met by this pass's message.
			org.robolectric.shadows.ShadowToast.reset();
			share.finish();
			// Back in the channel, the post shows as a failed card.
			FeedActivity shown = Robolectric.buildActivity(FeedActivity.class, feedIntent).setup().get();
			View root = shown.getWindow().getDecorView();
			// Exactly one failed card: the other pass's post must not linger in the feed.
			waitFor(() -> failedCards(root).length == 1);
			assertEquals(1, failedCards(root).length);
			View card = failedCards(root)[0];
			if (discard) {
				// The discard button is reached after expanding the card.
				tap(card.findViewById(R.id.btn_expand));
				idle();
				tap(card.findViewById(R.id.btn_discard));
			} else {
				// Failed posts stay queued: once the server takes them again, a retry sends them.
				store.insert("channels", channel);
				tap(card.findViewById(R.id.btn_retry_title));
			}
			// Discard needs only the card gone. Retry also needs the text shown, which means the
			// queued post reached the server.
			waitWithUploads(() -> failedCards(root).length == 0 && (discard || texts(root).contains("Back in stock")));
			assertEquals(0, failedCards(root).length);
		}
		java.util.List<String> sent = new java.util.ArrayList<>();
		for (com.google.gson.JsonObject p : store.where("posts", "channelId", "ch-popup")) sent.add(p.get("content").getAsString());
		// Only the retried text reached the server, and no local copy of either post remains.
		assertEquals(java.util.Arrays.asList("Back in stock"), sent);
		assertEquals(0, co.eldador.app.dao.Post.getLocalChannelPosts("ch-popup", RuntimeEnvironment.getApplication().getContentResolver()).size());
	}

	@Test
	public void postIsTaggedWithAPlace() throws Exception {
		ShareActivity share = openComposer(null);
		type(share.findViewById(R.id.share_edittext), "Window display is up");
		tap(share.findViewById(R.id.share_location));
		idle();
		Intent search = shadowOf(share).getNextStartedActivity();
		co.eldador.app.ui.activities.LocationSearchActivity places = Robolectric.buildActivity(co.eldador.app.ui.activities.LocationSearchActivity.class, search).setup().get();
		View root = places.getWindow().getDecorView();
		// The location search fills in from the server, so the test waits for the seeded place
		// before picking the first row.
		waitFor(() -> texts(root).contains("Main Street store"));
		tap(all(root, View.class, R.id.location_item).get(0));
		idle();
		tap(places.findViewById(R.id.place_save_action));
		// Save must finish the search screen; its result code and intent are then handed to the
		// composer.
		assertTrue(places.isFinishing());
		shadowOf(share).receiveResult(search, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
		idle();
		assertTrue(texts(share.findViewById(R.id.image_recyclerview)).contains("Main Street store"));
		// the user leaves; in the background the system ends the app, keeping only the screen's saved state
		android.os.Bundle saved = new android.os.Bundle();
		// State is saved as on leaving the app, then passed through a Parcel. This forces every
		// value to be parcelable and drops object references, as when the process ends.
		shareScreen.pause().saveInstanceState(saved).stop();
		android.os.Parcel kept = android.os.Parcel.obtain();
		saved.writeToParcel(kept, 0);
		kept.setDataPosition(0);
		android.os.Bundle state = kept.readBundle(getClass().getClassLoader());
		kept.recycle();
		// the user comes back to the composer: text and place are still there
		ShareActivity back = Robolectric.buildActivity(ShareActivity.class, share.getIntent()).setup(state).get();
		idle();
		assertEquals("Window display is up", ((EditText) back.findViewById(R.id.share_edittext)).getText().toString());
		tap(back.findViewById(R.id.submit_post_button));
		waitWithUploads(back::isFinishing);
		co.eldador.app.fokoud.models.Post post = RestAPIFactory.create(co.eldador.app.fokoud.PostService.class).get(shadowOf(back).getResultIntent().getStringExtra("postId"));
		assertEquals("Window display is up", post.getContent());
		// pl-store is the seeded place's id; the post carries it after the restore.
		assertEquals("pl-store", post.getPlaceId());
	}

	@Test
	public void photoFromTheCameraIsPosted() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// With the pref_camera_foko preference set, the camera button must start cwac-cam2's
		// CameraActivity, as the next check asserts.
		android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("pref_camera_foko", true).commit();
		// On a device the public Pictures folder lies on the external storage; Robolectric keeps them apart.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(android.os.Environment.getExternalStoragePublicDirectory("Pictures").getParentFile().toPath());
		ShareActivity share = openComposer(null);
		tap(share.findViewById(R.id.btn_camera));
		idle();
		Intent camera = shadowOf(share).getNextStartedActivity();
		assertEquals(com.commonsware.cwac.cam2.CameraActivity.class.getName(), camera.getComponent().getClassName());
		com.commonsware.cwac.cam2.CameraActivity device = Robolectric.buildActivity(com.commonsware.cwac.cam2.CameraActivity.class, camera).setup().get();
		// The camera screen's own result is handed back to the composer, which must then allow
		// submit.
		shadowOf(share).receiveResult(camera, shadowOf(device).getResultCode(), shadowOf(device).getResultIntent());
		idle();
		assertTrue(share.findViewById(R.id.submit_post_button).isEnabled());
		tap(share.findViewById(R.id.submit_post_button));
		waitWithUploads(share::isFinishing);
		co.eldador.app.fokoud.models.Post post = RestAPIFactory.create(co.eldador.app.fokoud.PostService.class).get(shadowOf(share).getResultIntent().getStringExtra("postId"));
		assertEquals("image", post.getType());
		assertEquals(1, post.getMedia().size());
	}

	@Test
	public void cameraOpensOnceBothOfItsPermissionsAreAllowed() throws Exception {
		android.app.Application app = RuntimeEnvironment.getApplication();
		String camera = android.Manifest.permission.CAMERA, storage = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
		// Only the location permissions are granted up front, so the camera tap must ask for the
		// camera and storage permissions.
		shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(android.os.Environment.getExternalStoragePublicDirectory("Pictures").getParentFile().toPath());
		ShareActivity share = openComposer(null);
		// the user allows the camera but not the storage: the camera stays shut
		tap(share.findViewById(R.id.btn_camera));
		Intent ask = shadowOf(share).getNextStartedActivity();
		// The rxpermission prompt activity starts first; building it makes it start the system
		// REQUEST_PERMISSIONS intent.
		assertEquals(com.vanniktech.rxpermission.ShadowActivity.class.getName(), ask.getComponent().getClassName());
		Activity prompt = Robolectric.buildActivity(com.vanniktech.rxpermission.ShadowActivity.class, ask).setup().get();
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(share).getNextStartedActivity().getAction());
		shadowOf(app).grantPermissions(camera);
		// Camera granted, storage denied: no activity may start, so the camera stays shut.
		prompt.onRequestPermissionsResult(42, new String[]{camera, storage}, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED, android.content.pm.PackageManager.PERMISSION_DENIED});
		idle();
		assertEquals(null, shadowOf(share).getNextStartedActivity());
		// the user taps again and allows the storage: the camera opens, once
		tap(share.findViewById(R.id.btn_camera));
		ask = shadowOf(share).getNextStartedActivity();
		prompt = Robolectric.buildActivity(com.vanniktech.rxpermission.ShadowActivity.class, ask).setup().get();
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(share).getNextStartedActivity().getAction());
		shadowOf(app).grantPermissions(storage);
		// This time only storage is requested and granted. The camera capture intent must then
		// start exactly once, as the null after it checks.
		prompt.onRequestPermissionsResult(42, new String[]{storage}, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
		idle();
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(share).getNextStartedActivity().getAction());
		assertEquals(null, shadowOf(share).getNextStartedActivity());
	}

	/** The photo button's in-composer gallery (storage permission granted): taps the first photos, then Add. */
	private void pickPhotos(ShareActivity share, int count) throws Exception {
		tap(share.findViewById(R.id.btn_photo));
		android.widget.GridView grid = share.findViewById(R.id.photo_grid_view);
		// Waits until the grid lists every installed gallery photo, then taps the first count
		// cells.
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == DeviceGallery.photos.size());
		assertEquals(View.VISIBLE, grid.getVisibility());
		for (int i = 0; i < count; i++) tapItem(grid, i);
		idle();
		tap(share.findViewById(R.id.activity_toolbar_add));
		idle();
	}

	@Test
	public void editedPhotoGoesBackIntoThePost() throws Exception {
		DeviceGallery.install("shelf.jpg");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
		ShareActivity share = openComposer(null);
		pickPhotos(share, 1);
		((androidx.recyclerview.widget.RecyclerView) share.findViewById(R.id.image_recyclerview)).scrollToPosition(1);
		idle();
		tap(all(share.getWindow().getDecorView(), View.class, R.id.share_photo_edit).get(0));
		idle();
		Intent edit = shadowOf(share).getNextStartedActivity();
		ly.img.android.pesdk.ui.activity.EditorActivity editor = Robolectric.buildActivity(ly.img.android.pesdk.ui.activity.EditorActivity.class, edit).setup().get();
		// The editor's confirm button has no id, so it is found by its text, the platform's OK
		// string.
		tap(all(editor.getWindow().getDecorView(), android.widget.Button.class, View.NO_ID).stream()
				.filter(b -> b.getText().toString().equals(editor.getString(android.R.string.ok))).findFirst().get());
		assertTrue(editor.isFinishing());
		android.net.Uri edited = shadowOf(editor).getResultIntent().getParcelableExtra("RESULT_IMAGE_URI");
		shadowOf(share).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		idle();
		co.eldador.app.ui.fragments.ShareFragment composer = (co.eldador.app.ui.fragments.ShareFragment) share.getSupportFragmentManager().findFragmentByTag("share_fragment_tag");
		// The first image path must become the edited file's path, so the edit replaces the
		// original photo in the post.
		assertEquals(edited.getPath(), composer.getViewModel().getImagePaths()[0]);
		tap(share.findViewById(R.id.submit_post_button));
		waitWithUploads(share::isFinishing);
		co.eldador.app.fokoud.models.Post post = RestAPIFactory.create(co.eldador.app.fokoud.PostService.class).get(shadowOf(share).getResultIntent().getStringExtra("postId"));
		assertEquals(1, post.getMedia().size());
	}

	@Test
	public void commentWithAPhoto() throws Exception {
		DeviceGallery.install("receipt.jpg");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
		// The comment screen binds the live-updates service, as the device would run it.
		Intent live = new Intent(RuntimeEnvironment.getApplication(), co.eldador.app.fokoud.websocket.WebSocketsService.class);
		// The comment screen binds WebSocketsService, which Robolectric connects only when a
		// binder is registered for it.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(live.getComponent(),
				Robolectric.buildService(co.eldador.app.fokoud.websocket.WebSocketsService.class, live).create().get().onBind(live));
		// The post is opened from the channel's feed, which stores it.
		Robolectric.buildActivity(FeedActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedActivity.class).putExtra("channelId", "ch-general")).setup();
		// Opening the feed stores p-welcome locally, which the detail screen needs before it can
		// show it.
		waitFor(() -> co.eldador.app.dao.Post.getPostWithId("p-welcome", RuntimeEnvironment.getApplication().getContentResolver()) != null);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), co.eldador.app.ui.activities.PostDetailActivity.class)
				.putExtra("postId", "p-welcome").putExtra("openComments", true);
		Activity detail = Robolectric.buildActivity(co.eldador.app.ui.activities.PostDetailActivity.class, intent).setup().get();
		waitFor(() -> detail.findViewById(R.id.edit_actions) != null && texts(detail.getWindow().getDecorView()).contains("Glad to be here."));
		tap(detail.findViewById(R.id.edit_actions));
		Intent next = shadowOf(detail).getNextStartedActivity();
		// The composer started from the comments carries the post as its parent.
		assertEquals("p-welcome", next.getStringExtra("parentPostId"));
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
		idle();
		pickPhotos(share, 1);
		tap(share.findViewById(R.id.submit_post_button));
		waitWithUploads(share::isFinishing);
		java.util.List<co.eldador.app.fokoud.models.Post> comments = new java.util.ArrayList<>();
		for (com.google.gson.JsonObject c : store().where("posts", "parentPostId", "p-welcome")) {
			comments.add(RestAPIFactory.create(co.eldador.app.fokoud.PostService.class).get(c.get("id").getAsString()));
		}
		// p-welcome may already have comments, so the test needs only one of them to have a single
		// media.
		assertTrue(comments.stream().anyMatch(c -> c.getMedia() != null && c.getMedia().size() == 1));
	}

	/** Types into a field the way the user does: it takes the focus first. */
	private static void type(EditText field, String text) {
		// Focus comes first because some listeners react to the focus change before the text is
		// set.
		field.requestFocus();
		field.setText(text);
	}

	/** Every view of the type under root, in layout order. */
	private static <T extends View> java.util.List<T> all(View root, Class<T> type, int id) {
		java.util.List<T> out = new java.util.ArrayList<>();
		// Pre-order, depth first: a parent comes before its children. An id of View.NO_ID matches
		// views that have no id.
		if (type.isInstance(root) && root.getId() == id) out.add(type.cast(root));
		if (root instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) out.addAll(all(((android.view.ViewGroup) root).getChildAt(i), type, id));
		}
		return out;
	}

	@Test
	public void pollIsPostedWithItsChoices() throws Exception {
		ShareActivity share = openComposer(null);
		tap(share.findViewById(R.id.btn_poll));
		View root = share.getWindow().getDecorView();
		// The poll editor starts with two choice fields; the test waits for them and the
		// description field.
		waitFor(() -> share.findViewById(R.id.poll_description) != null && all(root, EditText.class, R.id.poll_choice_description).size() == 2);
		type(share.findViewById(R.id.poll_description), "Which window display?");
		java.util.List<EditText> choices = all(root, EditText.class, R.id.poll_choice_description);
		type(choices.get(0), "Summer");
		type(choices.get(1), "Autumn");
		idle();
		tap(share.findViewById(R.id.submit_post_button));
		waitWithUploads(share::isFinishing);
		co.eldador.app.fokoud.models.Post post = RestAPIFactory.create(co.eldador.app.fokoud.PostService.class).get(shadowOf(share).getResultIntent().getStringExtra("postId"));
		assertEquals("Which window display?", post.getPoll().getDescription());
		assertEquals(2, post.getPoll().getChoices().size());
		// The second choice keeps its place, so order is kept.
		assertEquals("Autumn", post.getPoll().getChoices().get(1).getDescription());
	}

	private static View[] failedCards(View root) {
		return cards(root, co.eldador.app.ui.datamodels.FeedItemDataSet.Types.UploadFailed);
	}

	/** The feed's cards of the type, as laid out now. */
	private static View[] cards(View root, co.eldador.app.ui.datamodels.FeedItemDataSet.Types type) {
		androidx.recyclerview.widget.RecyclerView feed = root.findViewById(R.id.feed_recycler_view);
		java.util.List<View> cards = new java.util.ArrayList<>();
		for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
			// The adapter's view type is the enum's ordinal. Only rows with a laid-out holder are
			// returned, so offscreen rows are not counted.
			if (feed.getAdapter().getItemViewType(i) != type.ordinal()) continue;
			androidx.recyclerview.widget.RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(i);
			if (holder != null) cards.add(holder.itemView);
		}
		return cards.toArray(new View[0]);
	}


	/** A post still in the upload queue shows as uploading in its refreshed feed; a long press offers to cancel it. */
	@Test
	public void uploadInProgressIsCancelled() throws Exception {
		FeedActivity[] feed = new FeedActivity[1];
		ShareActivity share = openComposer(feed);
		type(share.findViewById(R.id.share_edittext), "Delivery at five");
		tap(share.findViewById(R.id.submit_post_button));
		// Only idle here, not waitWithUploads, so UploadService never runs and the post stays
		// queued as uploading.
		idle();
		FeedActivity shown = Robolectric.buildActivity(FeedActivity.class, feed[0].getIntent()).setup().get();
		View root = shown.getWindow().getDecorView();
		waitFor(() -> !shown.getSupportFragmentManager().getFragments().isEmpty() && uploadingCards(root).length == 1);
		idle();
		assertEquals(1, uploadingCards(root).length);
		hold(uploadingCards(root)[0].findViewById(R.id.layout_uploading));
		idle();
		android.app.AlertDialog ask = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		tap(ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
		// Confirming the cancel is handed to the upload service, so it must run before the card
		// goes away.
		waitWithUploads(() -> uploadingCards(root).length == 0);
		assertEquals(0, uploadingCards(root).length);
		// Nothing with that text reached the server.
		assertTrue(store().where("posts", "content", "Delivery at five").isEmpty());
	}

	private static View[] uploadingCards(View root) {
		return cards(root, co.eldador.app.ui.datamodels.FeedItemDataSet.Types.Uploading);
	}

	@Test
	public void directMessageWithAPhoto() throws Exception {
		DeviceGallery.install("invoice.jpg");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
		co.eldador.app.dao.Channel.syncChannel("dm-anna-ben", RuntimeEnvironment.getApplication().getContentResolver());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), co.eldador.app.ui.activities.DirectMessageFeedActivity.class).putExtra("channelId", "dm-anna-ben");
		Activity dm = Robolectric.buildActivity(co.eldador.app.ui.activities.DirectMessageFeedActivity.class, intent).setup().get();
		waitFor(() -> dm.findViewById(R.id.edit_actions) != null);
		tap(dm.findViewById(R.id.edit_actions));
		Intent next = shadowOf(dm).getNextStartedActivity();
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
		idle();
		pickPhotos(share, 1);
		tap(share.findViewById(R.id.submit_post_button));
		waitWithUploads(share::isFinishing);
		String postId = shadowOf(share).getResultIntent().getStringExtra("postId");
		co.eldador.app.fokoud.models.Post post = RestAPIFactory.create(co.eldador.app.fokoud.PostService.class).get(postId);
		assertEquals("dm-anna-ben", post.getChannelId());
		assertEquals(1, post.getMedia().size());
		// Back in the conversation, the photo message shows.
		shadowOf(dm).receiveResult(next, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
		idle();
		androidx.recyclerview.widget.RecyclerView messages = dm.findViewById(R.id.feed_recycler_view);
		assertTrue(((co.eldador.app.ui.adapters.FeedItemAdapter) messages.getAdapter()).hasPost(postId));
	}

	/** A posted photo opens full screen: a double tap zooms in and out again, a single tap hides the footer (solo view). */
	@Test
	public void photoIsViewedFullScreen() throws Exception {
		DeviceGallery.install("shelf.jpg");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
		ShareActivity share = openComposer(null);
		pickPhotos(share, 1);
		tap(share.findViewById(R.id.submit_post_button));
		waitWithUploads(share::isFinishing);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), co.eldador.app.ui.activities.PostDetailActivity.class)
				.putExtra("postId", shadowOf(share).getResultIntent().getStringExtra("postId"));
		Activity detail = Robolectric.buildActivity(co.eldador.app.ui.activities.PostDetailActivity.class, intent).setup().get();
		com.github.chrisbanes.photoview.PhotoView photo = detail.findViewById(R.id.post_img_content);
		waitFor(() -> photo.getDrawable() != null && photo.getWidth() > 0);
		// The fitted scale depends on the view's size, so zoom is measured as a ratio to it.
		float fitted = scaleOf(photo);
		tap(photo, 2);
		// The first double tap zooms to 1.75 times the fitted scale, within 0.01. The second
		// returns to 1.
		assertEquals(1.75f, scaleOf(photo) / fitted, 0.01f);
		idle();
		tap(photo, 2);
		assertEquals(1f, scaleOf(photo) / fitted, 0.01f);
		idle();
		tap(photo, 1);
		View footer = detail.findViewById(R.id.post_detail_image_footer);
		// A single tap hides the footer.
		waitFor(() -> footer.getVisibility() == View.GONE);
		assertEquals(View.GONE, footer.getVisibility());
	}

	private static float scaleOf(android.widget.ImageView view) {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		// MSCALE_X is the matrix's horizontal scale, the same as its vertical one unless the image
		// is stretched.
		return values[android.graphics.Matrix.MSCALE_X];
	}

	/** Taps the middle of the view the given number of times in quick succession. */
	private static void tap(View view, int times) throws InterruptedException {
		long t = android.os.SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		// Each tap is down then up 50 ms later, taps 100 ms apart, at the view's centre. For times
		// = 2: downs at t and t+100, ups at t+50 and t+150, close enough to read as a double tap.
		for (int i = 0; i < times; i++, t += 100) {
			view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
			view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
		}
	}

	/** A photo's place, picked in the location search, is renamed from the composer (long press on it): PUT places/{id}. */
	@Test
	public void photoPlaceIsRenamed() throws Exception {
		DeviceGallery.install("shelf.jpg");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
		ShareActivity share = openComposer(null);
		pickPhotos(share, 1);
		View root = share.getWindow().getDecorView();
		((androidx.recyclerview.widget.RecyclerView) share.findViewById(R.id.image_recyclerview)).scrollToPosition(1);
		idle();
		tap(all(root, android.widget.TextView.class, R.id.share_photo_location).get(0));
		idle();
		Intent search = shadowOf(share).getNextStartedActivity();
		co.eldador.app.ui.activities.LocationSearchActivity places = Robolectric.buildActivity(co.eldador.app.ui.activities.LocationSearchActivity.class, search).setup().get();
		waitFor(() -> texts(places.getWindow().getDecorView()).contains("Main Street store"));
		tap(all(places.getWindow().getDecorView(), View.class, R.id.location_item).get(0));
		idle();
		tap(places.findViewById(R.id.place_save_action));
		shadowOf(share).receiveResult(search, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
		idle();
		android.widget.TextView location = all(root, android.widget.TextView.class, R.id.share_photo_location).get(0);
		assertEquals("Main Street store", location.getText().toString());
		co.eldador.backend.Store store = store();
		try {
			// A long press on the photo's place opens the rename field.
			hold(location);
			type(share.findViewById(R.id.location_name_edittext), "Main Street shop");
			tap(share.findViewById(R.id.rename_button));
			// The rename is done once the store's record of pl-store has the new name.
			waitFor(() -> "Main Street shop".equals(store.get("places", "pl-store").get("name").getAsString()));
			assertEquals("Main Street shop", store.get("places", "pl-store").get("name").getAsString());
			assertEquals("Main Street shop", all(root, android.widget.TextView.class, R.id.share_photo_location).get(0).getText().toString());
		} finally {
			// Restores the seeded name even if the test fails, so later tests still find "Main
			// Street store".
			store.get("places", "pl-store").addProperty("name", "Main Street store");
		}
	}

	/** A long press as a finger makes it: the view must be shown and big enough to hold (as tap checks). */
	static void hold(View view) throws InterruptedException {
		// 20 dp in pixels: density 1.0 gives 20 px, 2.0 gives 40 px.
		float min = 20 * view.getResources().getDisplayMetrics().density;
		if (!view.isShown() || view.getWidth() < min || view.getHeight() < min)
			throw new AssertionError(view + " is not shown at a size to hold: " + view.getWidth() + "x" + view.getHeight());
		view.performLongClick();
		idle();
	}

	/** Taps a row of a list or grid: the row must be shown and big enough, then the list handles the tap. */
	static void tapItem(android.widget.AbsListView list, int position) throws InterruptedException {
		idle();
		// Children cover only the visible rows: position 5 with first visible position 3 is child
		// 2. A row that is not laid out is null and fails the check.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		float min = 20 * list.getResources().getDisplayMetrics().density;
		if (row == null || !row.isShown() || row.getWidth() < min || row.getHeight() < min)
			throw new AssertionError("row " + position + " is not shown at a size to tap: " + (row == null ? "none" : row.getWidth() + "x" + row.getHeight()));
		// performItemClick runs the list's item listener, as a real tap on the row would.
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		idle();
	}
}
