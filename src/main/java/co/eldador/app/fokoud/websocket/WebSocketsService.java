package co.eldador.app.fokoud.websocket;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.eldador.app.FokoSession;
import co.eldador.app.fokoud.NetworkController;
import co.eldador.app.fokoud.models.Bot;
import co.eldador.app.fokoud.models.Member;
import co.eldador.app.fokoud.models.User;
import co.eldador.app.fokoud.models.Userlist;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.user.UserNetworkController;
import co.eldador.app.utilities.Logger;
import co.eldador.app.utilities.RuntimeTypeAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * Bound service holding the websocket connection of the signed-in user. FokoApplication binds it
 * while the app is in the foreground; unbinding destroys it and closes the socket. Each incoming
 * message {type, action, data} is handed to the *WSEvent handler of its type. A connection that
 * closes while bound is opened again after a growing delay, with a fresh URL from the server.
 */
public class WebSocketsService extends Service {

	private static final String TAG = "WebSocketsService";

	public static final String NETWORK_STATE_CHANGED = "networkStateChanged";

	private static final long RECONNECT_DELAY_MIN_MS = 1000;
	private static final long RECONNECT_DELAY_MAX_MS = 60000;

	private final IBinder mBinder = new WebSocketsBinder();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Gson mGson = createGson();

	private volatile WebSocketClient mClient;
	private volatile boolean mStopped = false;
	private long mReconnectDelay = RECONNECT_DELAY_MIN_MS;

	public class WebSocketsBinder extends Binder {
		public WebSocketsService getService() {
			return WebSocketsService.this;
		}
	}

	/**
	 * The envelope of every message. data keeps the raw JSON shape (a map for objects).
	 */
	public static class WebSocketMessage {
		public String type;
		public String action;
		public Object data;

		/**
		 * The action as a pull action; UNKNOWN for any other or missing value.
		 */
		public PullAction getAction() {
			for (PullAction a : PullAction.values()) {
				if (a.name().equals(action)) {
					return a;
				}
			}
			return PullAction.UNKNOWN;
		}
	}

	public enum PullAction {
		CHANNEL_CHECKPOINT,
		TASK_BADGES_UPDATE,
		UNKNOWN
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(mConnectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		connect(FokoSession.getInstance().getWSUrl());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public void onDestroy() {
		mStopped = true;
		mHandler.removeCallbacksAndMessages(null);
		unregisterReceiver(mConnectivityReceiver);
		if (mClient != null) {
			mClient.close();
			mClient = null;
		}
		super.onDestroy();
	}

	public boolean isWebSocketConnected() {
		return mClient != null && mClient.isOpen();
	}

	/**
	 * Sends a typing event; dropped while not connected.
	 */
	public void send(OutgoingTypingWSEvent event) {
		if (isWebSocketConnected()) {
			mClient.send(mGson.toJson(event));
		}
	}

	//
	// Connection
	//

	private void connect(String wsUrl) {
		if (mStopped) {
			return;
		}
		if (wsUrl == null) {
			refreshUrlAndConnect();
			return;
		}
		final Map<String, String> headers = new HashMap<>();
		if (FokoSession.getInstance().getToken() != null) {
			headers.put("Authorization", FokoSession.getInstance().getToken());
		}
		final WebSocketClient client = new WebSocketClient(URI.create(wsUrl), headers) {
			@Override
			public void onOpen(ServerHandshake handshake) {
				Logger.i(TAG, "onOpen");
				mReconnectDelay = RECONNECT_DELAY_MIN_MS;
			}

			@Override
			public void onMessage(String message) {
				dispatch(message);
			}

			@Override
			public void onClose(int code, String reason, boolean remote) {
				Logger.i(TAG, "onClose " + code + " " + reason);
				// A socket replaced or closed by the service itself is not reopened.
				if (mClient == this) {
					mHandler.post(() -> scheduleReconnect());
				}
			}

			@Override
			public void onError(Exception ex) {
				Logger.e("WebSocket error", ex);
			}
		};
		mClient = client;
		client.connect();
	}

	private void scheduleReconnect() {
		if (mStopped) {
			return;
		}
		mClient = null;
		final long delay = mReconnectDelay;
		mReconnectDelay = Math.min(mReconnectDelay * 2, RECONNECT_DELAY_MAX_MS);
		mHandler.postDelayed(() -> {
			// Without a network the application unbinds on the network change, and binds again
			// once it is back.
			if (!mStopped && mClient == null && NetworkController.hasActiveConnection()) {
				refreshUrlAndConnect();
			}
		}, delay);
	}

	/**
	 * The URL kept from the login may have expired, so a new one is asked for and stored.
	 */
	private void refreshUrlAndConnect() {
		UserNetworkController.getWebSocketURL(new NetworkCompletion<String>() {
			@Override
			protected void handleSuccess(String url) {
				FokoSession.getInstance().setWSUrl(url);
				mHandler.post(() -> {
					if (mClient == null) {
						connect(url);
					}
				});
			}

			@Override
			protected void handleError(Throwable error) {
				Logger.e("WebSocket URL request failed", error);
				mHandler.post(() -> scheduleReconnect());
			}
		});
	}

	//
	// Incoming messages
	//

	private void dispatch(String m) {
		try {
			final WebSocketMessage message = mGson.fromJson(m, WebSocketMessage.class);
			if (message == null || message.type == null) {
				return;
			}
			final Context context = getApplicationContext();
			switch (message.type) {
				case "post":
					PostWSEvent.handleMessage(mGson, m, context);
					break;
				case "channel":
					ChannelWSEVent.handleMessage(mGson, m, context);
					break;
				case "inbox":
					InboxWSEvent.handleMessage(mGson, m, context);
					break;
				case "project":
					ProjectWSEvent.handleMessage(mGson, m, context);
					break;
				case "task":
					TaskWSEvent.handleMessage(mGson, m, context);
					break;
				case "broadcast":
					BroadcastWSEvent.handleMessage(mGson, m);
					break;
				case "typing":
					TypingWSEvent.handleMessage(mGson, m);
					break;
				case "pull":
					PullWSEVent.handleMessage(message);
					break;
				default:
					Logger.i(TAG, "Unhandled message type " + message.type);
			}
		} catch (Exception e) {
			Logger.e("WebSocket message failed: " + m, e);
		}
	}

	private static Gson createGson() {
		final RuntimeTypeAdapterFactory<Member> memberAdapter = RuntimeTypeAdapterFactory
			.of(Member.class, "type")
			.registerSubtype(Bot.class, "bot")
			.registerSubtype(User.class, "normal")
			.registerSubtype(Userlist.class, "userList");
		return new GsonBuilder()
			.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
			.registerTypeAdapterFactory(memberAdapter)
			.create();
	}

	//
	// Network state, read by FokoApplication while it is bound
	//

	private final BroadcastReceiver mConnectivityReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final Intent stateIntent = new Intent(NETWORK_STATE_CHANGED);
			stateIntent.putExtra(NETWORK_STATE_CHANGED, NetworkController.hasActiveConnection());
			LocalBroadcastManager.getInstance(context).sendBroadcast(stateIntent);
		}
	};
}
