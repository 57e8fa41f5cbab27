// Stand-in for the app's backend (test support only): the websocket that pushes changes to signed-in
// clients as {type, action, data} messages and relays typing events.
package co.eldador.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Clients connect to ws://127.0.0.1:PORT/socket?token=TOKEN with a token from a login. Pushed
 * messages: {type:"post"|"channel"|"inbox"|"project"|"task"|"broadcast", action, data} and
 * {type:"pull", action:"CHANNEL_CHECKPOINT"|"TASK_BADGES_UPDATE", data:{communityId}}; an incoming
 * {type:"typing", id, data:{communityId, channelId, postId}} goes to the channel's other members
 * with userId and name filled in.
 */
class WsHub extends WebSocketServer {

	private final BackendServer server;
	private final Map<WebSocket, String> users = new ConcurrentHashMap<>();
	private final CountDownLatch started = new CountDownLatch(1);

	WsHub(BackendServer server) {
		super(new InetSocketAddress("127.0.0.1", 0));
		this.server = server;
		setReuseAddr(true);
		setDaemon(true);
	}

	void startAndWait() {
		start();
		try {
			started.await(10, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	String url() { return "ws://127.0.0.1:" + getPort() + "/socket"; }

	void shutdown() {
		try {
			stop(1000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public void onStart() { started.countDown(); }

	@Override
	public void onOpen(WebSocket conn, ClientHandshake handshake) {
		String token = handshake.getResourceDescriptor().replaceFirst("^.*[?&]token=([^&]*).*$", "$1");
		if (handshake.getFieldValue("Authorization") != null && !handshake.getFieldValue("Authorization").isEmpty()) {
			token = handshake.getFieldValue("Authorization");
		}
		String userId = server.tokens.get(token);
		if (userId == null) {
			conn.close(4001, "INVALID_TOKEN");
			return;
		}
		users.put(conn, userId);
	}

	@Override
	public void onClose(WebSocket conn, int code, String reason, boolean remote) { users.remove(conn); }

	@Override
	public void onMessage(WebSocket conn, String message) {
		String userId = users.get(conn);
		JsonElement parsed;
		try {
			parsed = JsonParser.parseString(message);
		} catch (RuntimeException e) {
			return;
		}
		if (userId == null || !parsed.isJsonObject()) return;
		JsonObject msg = parsed.getAsJsonObject();
		if (!"typing".equals(Store.str(msg, "type")) || !msg.has("data") || !msg.get("data").isJsonObject()) return;
		JsonObject data = msg.getAsJsonObject("data").deepCopy();
		List<String> audience;
		synchronized (server.store) {
			data.addProperty("userId", userId);
			data.addProperty("name", Views.fullName(server.store.get("users", userId)));
			audience = channelAudience(Store.str(data, "channelId"));
		}
		audience.remove(userId);
		push(audience, Store.obj("type", "typing", "data", data));
	}

	@Override
	public void onError(WebSocket conn, Exception ex) { if (conn == null) started.countDown(); }

	/** The user ids that see a channel: DM members, followers of a private channel, the community of an open one. */
	List<String> channelAudience(String channelId) {
		JsonObject channel = server.store.get("channels", channelId);
		String type = Store.str(channel, "type");
		if (channel == null || !"open".equals(type)) return Store.strings(channel, "dm".equals(type) ? "dmUserIds" : "_followerIds");
		List<String> ids = new ArrayList<>();
		for (JsonObject u : server.store.all("users")) if (Store.strings(u, "communityIds").contains(Store.str(channel, "communityId"))) ids.add(Store.str(u, "id"));
		return ids;
	}

	/** Sends {type, action, data} to the connections of the given users. */
	void push(Collection<String> userIds, String type, String action, JsonElement data) {
		push(userIds, Store.obj("type", type, "action", action, "data", data));
	}

	private void push(Collection<String> userIds, JsonObject msg) {
		String text = server.gson.toJson(msg);
		for (Map.Entry<WebSocket, String> e : users.entrySet()) {
			if (userIds.contains(e.getValue()) && e.getKey().isOpen()) e.getKey().send(text);
		}
	}
}
