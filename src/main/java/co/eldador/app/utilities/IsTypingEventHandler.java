/*
 * Data moves in two directions. Typing in the edit text goes through sendTypingEvent, which
 * throttles it and sends it over the bound WebSocketsService. Typing events from the EventBus are
 * filtered, stored in mTypingUsers with their arrival time, and joined into one plural string for
 * the listener. mExpireRunnable later removes users whose last event is old, and onPause removes
 * all of them. All of this runs on the main thread, because the bus delivers to onEventMainThread
 * and the handler uses the main looper, so the map needs no locking.
 */
package co.eldador.app.utilities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.fokoud.websocket.OutgoingTypingWSEvent;
import co.eldador.app.fokoud.websocket.TypingData;
import co.eldador.app.fokoud.websocket.TypingWSEvent;
import co.eldador.app.fokoud.websocket.WebSocketsService;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Typing indicator of a chat box: while the user types in editText, typing events for the channel
 * (and post, for comments) go out over the websocket; typing events of other users for the same
 * channel and post are shown through the listener until they stop arriving. Active between
 * onResume and onPause.
 */
public class IsTypingEventHandler {

	/** At most one outgoing typing event per this interval. */
	private static final long SEND_INTERVAL_MS = 3000;
	/** A user is shown as typing until no event came from them for this long. */
	private static final long TYPING_TIMEOUT_MS = 5000;

	public interface IsTypingEventListener {
		void isTypingStarted(String message);

		void isTypingFinished();
	}

	private final EditText mEditText;
	private final Context mContext;
	private final String mChannelId;
	private final String mPostId;
	private final IsTypingEventListener mListener;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/** The users typing now, by user id, in the order they started. */
	private final Map<String, TypingUser> mTypingUsers = new LinkedHashMap<>();

	private WebSocketsService mService;
	private boolean mBound = false;
	/**
	 * Zero means nothing has been sent yet, so the first keystroke always sends once a service is
	 * bound.
	 */
	private long mLastSentTime = 0;

	public IsTypingEventHandler(EditText editText, Context context, String channelId, String postId, IsTypingEventListener listener) {
		mEditText = editText;
		mContext = context.getApplicationContext();
		mChannelId = channelId;
		mPostId = postId;
		mListener = listener;
		mEditText.addTextChangedListener(mTextWatcher);
	}

	public void onResume() {
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// Binds to the service the application keeps while in the foreground, without creating it.
		if (!mBound) {
			// mBound keeps the result of bindService, so a failed bind is tried again on the next
			// onResume.
			mBound = mContext.bindService(new Intent(mContext, WebSocketsService.class), mConnection, 0);
		}
	}

	public void onPause() {
		EventBus.getDefault().unregister(this);
		if (mBound) {
			mContext.unbindService(mConnection);
			mBound = false;
		}
		mService = null;
		// Removes the pending expiry checks so they do not run after the pause.
		mHandler.removeCallbacksAndMessages(null);
		if (!mTypingUsers.isEmpty()) {
			mTypingUsers.clear();
			mListener.isTypingFinished();
		}
	}

	public void onEventMainThread(TypingWSEvent event) {
		final TypingData data = event.data;
		// Events with no user, events from the current user, and events for another channel or
		// post are ignored; a null post id matches only a null mPostId.
		if (data.userId == null || data.userId.equals(FokoSession.getInstance().getCurrentUserId())
				|| !TextUtils.equals(data.channelId, mChannelId) || !TextUtils.equals(data.postId, mPostId)) {
			return;
		}
		// A repeated event from the same user replaces the entry, which refreshes its time but
		// keeps its place in the order.
		mTypingUsers.put(data.userId, new TypingUser(data.name, SystemClock.elapsedRealtime()));
		showTypingUsers();
		// Each event posts its own check. For example, with events at 0 s and 3 s, the check at 5
		// s finds the entry 2 s old and keeps it, and the check at 8 s removes it.
		mHandler.postDelayed(mExpireRunnable, TYPING_TIMEOUT_MS);
	}

	private void showTypingUsers() {
		if (mTypingUsers.isEmpty()) {
			mListener.isTypingFinished();
			return;
		}
		final StringBuilder names = new StringBuilder();
		for (TypingUser user : mTypingUsers.values()) {
			if (names.length() > 0) {
				names.append(", ");
			}
			names.append(user.mName);
		}
		// The plural form is chosen by the number of typing users, with the joined names, such as
		// "A, B", as its argument.
		mListener.isTypingStarted(mContext.getResources().getQuantityString(R.plurals.is_typing,
				mTypingUsers.size(), names.toString()));
	}

	private final Runnable mExpireRunnable = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.elapsedRealtime();
			boolean changed = false;
			for (Iterator<TypingUser> it = mTypingUsers.values().iterator(); it.hasNext(); ) {
				// Entries whose last event is at least 5000 ms old are removed, and the listener
				// is told only if an entry was removed.
				if (now - it.next().mLastEventTime >= TYPING_TIMEOUT_MS) {
					it.remove();
					changed = true;
				}
			}
			if (changed) {
				showTypingUsers();
			}
		}
	};

	private void sendTypingEvent() {
		final long now = SystemClock.elapsedRealtime();
		// For example, a send at 10 000 ms blocks further sends until 13 000 ms, and a keystroke
		// at 12 000 ms sends nothing and does not restart the interval. Without a bound service
		// nothing is sent.
		if (mService == null || (mLastSentTime != 0 && now - mLastSentTime < SEND_INTERVAL_MS)) {
			return;
		}
		mLastSentTime = now;
		mService.send(new OutgoingTypingWSEvent(
				new TypingData(FokoSession.getInstance().getCurrentCommunityId(), mChannelId, mPostId)));
	}

	private final TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Emptying the box sends nothing.
			if (s.length() > 0) {
				sendTypingEvent();
			}
		}
	};

	private static final class TypingUser {
		final String mName;
		final long mLastEventTime;

		TypingUser(String name, long lastEventTime) {
			mName = name;
			mLastEventTime = lastEventTime;
		}
	}

	private final ServiceConnection mConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mService = ((WebSocketsService.WebSocketsBinder) service).getService();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}
	};
}
