// Stand-in for the app's backend (test support only): the legacy REST API under /api/v17/, as the
// app's Retrofit interfaces in fokoud/ and network/ call it.
package co.eldador.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import co.eldador.backend.BackendServer.Handler;
import co.eldador.backend.BackendServer.HttpError;
import co.eldador.backend.BackendServer.Reply;
import co.eldador.backend.BackendServer.Req;

import static co.eldador.backend.Store.arr;
import static co.eldador.backend.Store.bool;
import static co.eldador.backend.Store.map;
import static co.eldador.backend.Store.obj;
import static co.eldador.backend.Store.page;
import static co.eldador.backend.Store.str;
import static co.eldador.backend.Store.strings;

/** Users, channels, posts, files, folders, communities, inbox, places, projects, tasks and search. */
class LegacyApi {

	private final BackendServer server;
	private final Store store;
	private final Views v;

	LegacyApi(BackendServer server) {
		this.server = server;
		this.store = server.store;
		this.v = new Views(server);
	}

	private void get(String pattern, Handler h) { server.on(BackendServer.LEGACY, "GET", pattern, false, h); }

	private void post(String pattern, Handler h) { server.on(BackendServer.LEGACY, "POST", pattern, false, h); }

	private void put(String pattern, Handler h) { server.on(BackendServer.LEGACY, "PUT", pattern, false, h); }

	private void open(String method, String pattern, Handler h) { server.on(BackendServer.LEGACY, method, pattern, true, h); }

	static JsonObject found(JsonObject o, String what) {
		if (o == null) throw new HttpError(404, "MODEL_NOT_FOUND", "Unknown " + what);
		return o;
	}

	private JsonObject one(String table, String id) { return found(store.get(table, id), table); }

	static JsonObject success() { return obj("success", true); }

	static boolean inCommunity(JsonObject o, String communityId) {
		return communityId == null || communityId.equals(str(o, "communityId"));
	}

	static boolean matches(JsonObject o, String q, String... fields) {
		for (String f : fields) if (str(o, f) != null && str(o, f).toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) return true;
		return false;
	}

	private static Integer skip(Req r) { return r.qi("filter[skip]"); }

	private static Integer limit(Req r) { return r.qi("filter[limit]"); }

	void register() {
		registerAuth();
		registerUsers();
		registerChannels();
		registerPosts();
		registerFiles();
		registerCommunities();
		registerProjects();
		registerOther();
	}

	// --- sign-in and users

	/** Finds a user by user name or e-mail, optionally within one organisation. */
	JsonObject findUser(String name, String organizationId) {
		if (name == null) return null;
		String n = name.trim();
		return store.first("users", u -> (n.equalsIgnoreCase(str(u, "username")) || strings(u, "emails").stream().anyMatch(n::equalsIgnoreCase))
			&& (organizationId == null || organizationId.equals(str(u, "organizationId"))));
	}

	private JsonObject loginResponse(JsonObject user) {
		String token = server.issueToken(str(user, "id"));
		return obj("id", token, "ttl", 1209600, "userId", str(user, "id"), "created", Store.now(), "user", v.user(user),
			"isSharedUser", bool(user, "isSharedUser"), "websocketUrl", server.websocketUrl() + "?token=" + token);
	}

	private void registerAuth() {
		open("POST", "users/login", r -> {
			JsonObject b = r.obj();
			String hash = str(b, "magicHash");
			JsonObject user = hash == null ? findUser(str(b, "email"), null) : store.first("users", u -> hash.equals(str(u, "_magicHash")));
			if (hash != null) {
				if (user == null) throw new HttpError(401, "USER_BY_MAGIC_HASH_NOT_FOUND", "Link expired");
				user.remove("_magicHash");
				String password = b.has("profile") ? str(b.getAsJsonObject("profile"), "password") : null;
				if (password != null) setPassword(user, password);
			} else if (user == null || !String.valueOf(str(b, "password")).equals(str(user, "password"))) {
				throw new HttpError(401, "LOGIN_FAILED", "login failed");
			}
			return loginResponse(user);
		});
		open("POST", "users", r -> {
			JsonObject user = findUser(str(r.obj(), "email"), null);
			if (user == null) throw new HttpError(404, "USER_NOT_FOUND", "No such user");
			// the user's own way in (seed "_onboardingType"); a link-only user is sent the sign-in link at once
			String type = str(user, "_onboardingType") != null ? str(user, "_onboardingType") : "existingUser";
			if ("existingUserMagicLink".equals(type)) user.addProperty("_magicHash", UUID.randomUUID().toString());
			return obj("id", str(user, "id"), "onboardingType", type, "createdAt", str(user, "createdAt"),
				"isSharedUser", bool(user, "isSharedUser"));
		});
		open("POST", "users/autoLogin", r -> {
			JsonObject user = findUser(str(r.obj(), "username"), null);
			String token = str(r.obj(), "authToken");
			if (user == null || token == null || !str(user, "id").equals(server.tokens.get(token))) {
				throw new HttpError(401, "LOGIN_FAILED", "auto login failed");
			}
			JsonObject login = loginResponse(user);
			return obj("accessToken", str(login, "id"), "user", login.get("user"), "websocketUrl", str(login, "websocketUrl"),
				"isSharedUser", bool(user, "isSharedUser"));
		});
		open("POST", "users/:id/sendMagicLink", r -> {
			one("users", r.p("id")).addProperty("_magicHash", UUID.randomUUID().toString());
			return new JsonObject();
		});
		post("users/logout", r -> {
			server.tokens.remove(r.token);
			return new JsonObject();
		});
		open("POST", "installations", r -> {
			// an installation the server gave an id to is updated (a new device token, app version ...)
			JsonObject known = store.get("installations", str(r.obj(), "id"));
			if (known != null) return Views.clean(store.merge(known, r.obj(), "id", "createdAt"));
			r.obj().remove("id");
			return Views.clean(store.insert("installations", r.obj()));
		});
		get("installations/current/appActivated", r -> {
			store.get("users", r.userId).addProperty("lastActiveAt", Store.now());
			return new JsonObject();
		});
	}

	static void setPassword(JsonObject user, String password) {
		if (password == null || password.length() < 6) throw new HttpError(422, "INVALID_PASSWORD", "Password too short");
		user.addProperty("password", password);
		user.addProperty("passwordLastSetAt", Store.now());
	}

	/** The services API answers a refused change with 409 and its own codes, the legacy API with 400. */
	static void changePassword(JsonObject user, JsonObject b, boolean services) {
		String old = str(b, "oldPassword") != null ? str(b, "oldPassword") : str(b, "currentPassword");
		if (old == null || !old.equals(str(user, "password"))) throw new HttpError(services ? 409 : 400, "WRONG_CURRENT_PASSWORD", "Wrong current password");
		String password = str(b, "newPassword") != null ? str(b, "newPassword") : str(b, "password");
		if (services && (password == null || password.length() < 6)) throw new HttpError(409, "WEAK_PASSWORD", "Password too short");
		setPassword(user, password);
	}

	private List<JsonObject> users(List<String> ids) {
		List<JsonObject> out = new ArrayList<>();
		for (String id : ids) if (store.get("users", id) != null) out.add(store.get("users", id));
		return out;
	}

	private void registerUsers() {
		get("users/communities", r -> map(strings(store.get("users", r.userId), "communityIds"),
			id -> v.community(one("communities", id), r.userId)));
		get("users/channels", r -> v.channels(store.where("channels", c -> !"dm".equals(str(c, "type"))
			&& v.following(c, r.userId) && inCommunity(c, r.q("filter[where][communityId]"))), r.userId));
		get("users/dms", r -> {
			List<JsonObject> dms = store.where("channels", c -> "dm".equals(str(c, "type")) && v.following(c, r.userId)
				&& inCommunity(c, r.q("filter[where][communityId]")));
			dms.sort(Comparator.comparing((JsonObject c) -> String.valueOf(str(v.channel(c, null), "postPokedAt"))).reversed());
			return v.channels(dms, r.userId);
		});
		get("users/badges", r -> badges(r.userId, r.q("filter[where][communityId]")));
		get("users/websocket", r -> new JsonPrimitive(server.websocketUrl() + "?token=" + r.token));
		put("users/geofence", r -> {
			store.get("users", r.userId).add("geofence", r.obj());
			return new JsonObject();
		});
		get("users/:id", r -> v.user(one("users", r.p("id"))));
		put("users/:id", r -> {
			JsonObject user = one("users", r.p("id"));
			if (!r.userId.equals(r.p("id"))) throw new HttpError(403, "AUTHORIZATION_REQUIRED", "Not your profile");
			JsonObject b = r.obj();
			if (b.has("communitySettings")) {
				if (!user.has("settings")) user.add("settings", new JsonObject());
				for (Map.Entry<String, JsonElement> e : b.getAsJsonObject("communitySettings").entrySet()) user.getAsJsonObject("settings").add(e.getKey(), e.getValue());
			} else if (b.has("newPassword") || b.has("oldPassword")) {
				changePassword(user, b, false);
			} else {
				store.merge(user, b, "id", "password", "emails", "communityIds", "organizationId", "servicesId", "createdAt", "type");
			}
			user.addProperty("updatedAt", Store.now());
			return v.user(user);
		});
		get("users/:id/userLists", r -> map(store.where("userLists", l -> strings(l, "userIds").contains(r.p("id"))), this::userList));
		get("userLists/:id/users", r -> v.users(page(users(strings(one("userLists", r.p("id")), "userIds")), skip(r), limit(r))));
	}

	private JsonObject userList(JsonObject l) {
		JsonObject out = Views.clean(l);
		out.addProperty("type", "userList");
		out.addProperty("userCount", strings(l, "userIds").size());
		return out;
	}

	/** Channels and DMs with posts after the user's checkpoint, unread broadcasts, task counts. */
	JsonObject badges(String userId, String communityId) {
		List<String> channels = new ArrayList<>();
		List<String> dms = new ArrayList<>();
		List<String> priority = new ArrayList<>();
		for (JsonObject c : store.where("channels", c -> inCommunity(c, communityId))) {
			if (v.hasNewActivity(c, userId)) ("dm".equals(str(c, "type")) ? dms : channels).add(str(c, "id"));
			if (v.hasNewActivity(c, userId) && Store.num(c, "priority") > 0) priority.add(str(c, "id"));
		}
		List<JsonObject> mine = store.where("tasks", "userId", userId);
		List<JsonObject> reviewing = store.where("tasks", t -> "inReview".equals(Views.status(t)) && isApprover(project(t), userId));
		return obj("channels", obj("hasNewActivity", Store.array(channels), "hasPriorityActivity", Store.array(priority),
				"unreadBroadcastCount", ServicesApi.unreadBroadcasts(store, userId).size()),
			"dms", obj("hasNewActivity", Store.array(dms)),
			"tasks", obj("totalNotCompletedTasks", mine.stream().filter(t -> !"completed".equals(Views.status(t))).count(),
				"totalNeedsChangesTasks", mine.stream().filter(t -> "needsChanges".equals(Views.status(t))).count(),
				"totalInReviewTasks", mine.stream().filter(t -> "inReview".equals(Views.status(t))).count(),
				"totalInReviewManagingTasks", reviewing.size(),
				"totalInReviewCreatedTasks", reviewing.stream().filter(t -> userId.equals(str(project(t), "userId"))).count(),
				"totalObservingTasks", store.where("tasks", t -> !"completed".equals(Views.status(t))
					&& strings(project(t), "observerIds").contains(userId)).size()));
	}

	// --- channels

	private void registerChannels() {
		post("channels", r -> {
			JsonObject b = r.obj();
			b.remove("id");
			List<String> members = strings(b, "dmUserIds");
			for (String id : strings(b, "userIds")) if (!members.contains(id)) members.add(id);
			if (!members.contains(r.userId)) members.add(r.userId);
			if ("dm".equals(str(b, "type"))) {
				JsonObject existing = store.first("channels", c -> "dm".equals(str(c, "type")) && inCommunity(c, str(b, "communityId"))
					&& strings(c, "dmUserIds").size() == members.size() && strings(c, "dmUserIds").containsAll(members));
				if (existing != null) return v.channel(existing, r.userId);
				b.add("dmUserIds", Store.array(members));
			} else {
				b.add("_followerIds", Store.array(members));
			}
			if (str(b, "type") == null) b.addProperty("type", "open");
			b.addProperty("userId", r.userId);
			JsonObject created = store.insert("channels", b);
			pushChannel(created);
			return v.channel(created, r.userId);
		});
		get("channels/:id", r -> v.channel(one("channels", r.p("id")), r.userId));
		put("channels/:id", r -> {
			JsonObject c = one("channels", r.p("id"));
			if (str(r.obj(), "name") != null) c.addProperty("name", str(r.obj(), "name"));
			if (r.obj().has("description")) c.add("description", r.obj().get("description"));
			c.addProperty("updatedAt", Store.now());
			pushChannel(c);
			return v.channel(c, r.userId);
		});
		get("channels/:id/feed", r -> {
			JsonObject c = one("channels", r.p("id"));
			String olderThan = r.q("filter[olderThan]");
			List<JsonObject> pinned = new ArrayList<>();
			List<JsonObject> feed = new ArrayList<>();
			for (JsonObject p : v.feed(r.p("id"))) {
				if (bool(p, "isPinned")) pinned.add(p);
				else if (olderThan == null || str(p, "pokedAt").compareTo(olderThan) < 0) feed.add(p);
			}
			feed = page(feed, 0, limit(r));
			List<JsonObject> projects = new ArrayList<>();
			for (JsonObject p : feed) if (store.get("projects", str(p, "projectId")) != null) projects.add(store.get("projects", str(p, "projectId")));
			return obj("checkpoint", v.checkpoint(c, r.userId), "unreadPostCount", v.unreadCount(c, r.userId),
				"pinnedPosts", olderThan == null ? v.posts(pinned, r.userId) : new JsonArray(), "feedPosts", v.posts(feed, r.userId),
				"projects", map(projects, p -> v.project(p, r.userId)));
		});
		get("channels/:id/followers", r -> {
			JsonObject c = one("channels", r.p("id"));
			return v.users(page(users(strings(c, "dm".equals(str(c, "type")) ? "dmUserIds" : "_followerIds")), skip(r), limit(r)));
		});
		post("channels/:id/checkpoint", r -> {
			JsonObject c = one("channels", r.p("id"));
			String ts = str(r.obj(), "timestamp") == null ? Store.now() : str(r.obj(), "timestamp");
			Store.mark(c, "_checkpoints", r.userId, ts);
			if ("dm".equals(str(c, "type"))) pushChannel(c);
			server.ws.push(Arrays.asList(r.userId), "pull", "CHANNEL_CHECKPOINT", obj("communityId", str(c, "communityId")));
			return new JsonPrimitive(ts);
		});
		post("channels/:id/follow", r -> follow(one("channels", r.p("id")), r.userId, true));
		post("channels/:id/unfollow", r -> follow(one("channels", r.p("id")), r.userId, false));
		post("channels/:id/invitations", r -> invite(r, one("channels", r.p("id")), null));
	}

	private JsonObject follow(JsonObject c, String userId, boolean follow) {
		Store.toggle(c, "_followerIds", userId, follow);
		return v.channel(c, userId);
	}

	/** The users an invitation names: a user, the members of a user list, or the owner of an e-mail. */
	private List<String> invitees(JsonObject inv) {
		JsonObject list = "userList".equals(str(inv, "type")) ? store.get("userLists", str(inv, "id")) : null;
		if (list != null) return strings(list, "userIds");
		JsonObject user = store.get("users", str(inv, "id")) != null ? store.get("users", str(inv, "id")) : findUser(str(inv, "email"), null);
		return user == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(str(user, "id")));
	}

	/** Adds the invited users to the channel or community; each invitation is stored and answered with an id. */
	private JsonArray invite(Req r, JsonObject channel, String communityId) {
		JsonArray out = new JsonArray();
		for (JsonElement e : r.body.isJsonArray() ? r.body.getAsJsonArray() : new JsonArray()) {
			JsonObject inv = e.getAsJsonObject().deepCopy();
			for (String uid : invitees(inv)) {
				if (channel != null) Store.toggle(channel, "_followerIds", uid, true);
				if (communityId != null && !strings(store.get("users", uid), "communityIds").contains(communityId)) {
					Store.toggle(store.get("users", uid), "communityIds", communityId, true);
				}
			}
			inv.addProperty("inviteeId", str(inv, "id"));
			inv.remove("id");
			inv.addProperty("userId", r.userId);
			inv.addProperty("channelId", channel == null ? null : str(channel, "id"));
			inv.addProperty("communityId", communityId);
			out.add(Views.clean(store.insert("invitations", inv)));
		}
		if (channel != null) pushChannel(channel);
		return out;
	}

	void pushChannel(JsonObject c) {
		for (String uid : server.ws.channelAudience(str(c, "id"))) server.ws.push(Arrays.asList(uid), "channel", "update", v.channel(c, uid));
	}

	// --- posts

	void pushPost(JsonObject p, String action, String exceptUserId) {
		List<String> audience = server.ws.channelAudience(str(p, "channelId"));
		audience.remove(exceptUserId);
		for (String uid : audience) server.ws.push(Arrays.asList(uid), "post", action, v.post(p, uid));
	}

	/** Stores a post the app sends: ids, times, owner, channel fields and hashtags are set here. */
	JsonObject createPost(JsonObject b, String userId) {
		b.remove("id");
		b.remove("owner");
		// A comment the composer sends (e.g. with a photo) names the post it answers as its owner post.
		if (str(b, "parentPostId") == null && "comment".equals(str(b, "postType"))) b.addProperty("parentPostId", str(b, "ownerPostId"));
		JsonObject parent = store.get("posts", str(b, "parentPostId"));
		JsonObject channel = store.get("channels", parent != null ? str(parent, "channelId") : str(b, "channelId"));
		if (channel == null) throw new HttpError(422, "INVALID_CHANNEL", "Unknown channel");
		String now = Store.now();
		for (String f : new String[]{"createdAt", "updatedAt", "readyAt", "pokedAt", "touchedAt"}) b.addProperty(f, now);
		b.addProperty("userId", userId);
		b.addProperty("channelId", str(channel, "id"));
		b.addProperty("communityId", str(channel, "communityId"));
		b.addProperty("channelType", str(channel, "type"));
		if (str(b, "postType") == null) b.addProperty("postType", "feedItem");
		if (str(b, "type") == null) b.addProperty("type", "text");
		List<String> fileIds = strings(b, "fileIds");
		for (JsonElement f : arr(b, "files")) if (f.isJsonObject() && str(f.getAsJsonObject(), "id") != null) fileIds.add(str(f.getAsJsonObject(), "id"));
		b.remove("files");
		b.add("fileIds", Store.array(fileIds));
		if (b.has("poll") && b.get("poll").isJsonObject()) withIds(arr(b.getAsJsonObject("poll"), "choices"));
		b.add("hashtags", hashtags(str(b, "content")));
		JsonObject post = store.insert("posts", b);
		if (parent != null) parent.addProperty("pokedAt", now);
		notify(post, userId);
		return post;
	}

	/** Gives every object of the array an id when it has none. */
	JsonArray withIds(JsonArray items) {
		for (JsonElement e : items) if (e.isJsonObject() && str(e.getAsJsonObject(), "id") == null) e.getAsJsonObject().addProperty("id", store.newId());
		return items;
	}

	static JsonArray hashtags(String content) {
		JsonArray out = new JsonArray();
		Matcher m = Pattern.compile("#(\\w+)").matcher(content == null ? "" : content);
		while (m.find()) out.add(obj("tag", m.group(1), "indices", Store.ints(m.start(), m.end())));
		return out;
	}

	/** Inbox items for the users a post mentions and for the owner of a post someone commented on. */
	private void notify(JsonObject post, String actorId) {
		boolean comment = "comment".equals(str(post, "postType"));
		JsonObject parent = store.get("posts", str(post, "parentPostId"));
		String target = comment && parent != null ? str(parent, "id") : str(post, "id");
		List<String> notify = new ArrayList<>();
		for (JsonElement m : arr(post, "mentions")) if (m.isJsonObject()) notify.add(str(m.getAsJsonObject(), "id"));
		if (comment && parent != null) notify.add(str(parent, "userId"));
		JsonObject actor = store.get("users", actorId);
		JsonObject avatar = store.get("files", str(actor, "avatarId"));
		for (String uid : notify) {
			if (uid == null || uid.equals(actorId) || store.get("users", uid) == null) continue;
			JsonArray actors = new JsonArray();
			actors.add(obj("firstName", str(actor, "firstName"), "lastName", str(actor, "lastName"), "avatar", avatar == null ? null : avatar.get("thumbnail")));
			JsonObject item = store.insert("inbox", obj("userId", uid, "communityId", str(post, "communityId"),
				"iconType", comment ? "comment" : "mention", "title", Views.fullName(actor) + (comment ? " commented on your post" : " mentioned you"),
				"content", str(post, "content"), "postId", target, "deeplink", "eldador://communities/" + str(post, "communityId") + "/channels/" + str(post, "channelId") + "/posts/" + target, "hasBeenRead", false, "actors", actors));
			server.ws.push(Arrays.asList(uid), "inbox", "create", Views.clean(item));
		}
	}

	private void registerPosts() {
		post("posts", r -> {
			JsonObject p = createPost(r.obj(), r.userId);
			if (!"containerItem".equals(str(p, "postType"))) pushPost(p, "create", r.userId);
			// a comment changes its post's comment count, as posts/:id/comments announces
			JsonObject parent = "comment".equals(str(p, "postType")) ? store.get("posts", str(p, "parentPostId")) : null;
			if (parent != null) pushPost(parent, "update", null);
			return v.post(p, r.userId);
		});
		get("posts/:id", r -> v.post(one("posts", r.p("id")), r.userId));
		put("posts/:id", r -> {
			JsonObject p = one("posts", r.p("id"));
			for (String f : new String[]{"content", "mentions", "placeId", "documents", "attachments", "meta", "textType", "location", "poll", "fileIds"}) {
				if (r.obj().has(f)) p.add(f, r.obj().get(f));
			}
			p.add("hashtags", hashtags(str(p, "content")));
			p.addProperty("editedAt", Store.now());
			p.addProperty("updatedAt", Store.now());
			// the editor hears it too: an edit made on the edit screen shows where the post or comment is open
			pushPost(p, "update", null);
			return v.post(p, r.userId);
		});
		server.on(BackendServer.LEGACY, "DELETE", "posts/:id", false, r -> {
			JsonObject p = one("posts", r.p("id"));
			JsonObject out = v.post(p, r.userId);
			store.remove("posts", r.p("id"));
			for (JsonObject child : store.where("posts", "parentPostId", r.p("id"))) store.remove("posts", str(child, "id"));
			pushPost(p, "delete", r.userId);
			JsonObject parent = "comment".equals(str(p, "postType")) ? store.get("posts", str(p, "parentPostId")) : null;
			if (parent != null) pushPost(parent, "update", null);
			return out;
		});
		post("posts/:id/shares", r -> {
			JsonObject out = r.obj().deepCopy();
			out.addProperty("link", server.baseUrl() + "share/post/" + str(one("posts", r.p("id")), "id"));
			return out;
		});
		post("posts/:id/move", r -> {
			JsonObject p = one("posts", r.p("id"));
			JsonObject target = one("channels", str(r.obj(), "channelId"));
			pushPost(p, "delete", r.userId);
			for (JsonObject x : store.where("posts", x -> r.p("id").equals(str(x, "id")) || r.p("id").equals(str(x, "parentPostId")))) {
				x.addProperty("channelId", str(target, "id"));
				x.addProperty("channelType", str(target, "type"));
			}
			pushPost(p, "create", r.userId);
			return v.post(p, r.userId);
		});
		get("posts/:id/containerItems", r -> v.posts(v.containerItems(str(one("posts", r.p("id")), "id")), r.userId));
		post("posts/:id/reshare", r -> {
			JsonObject original = one("posts", r.p("id"));
			JsonObject copy = obj("channelId", str(r.obj(), "channelId"), "originalPostId", str(original, "id"));
			for (String f : new String[]{"type", "content", "textType", "mentions", "fileIds", "documents", "placeId"}) {
				if (original.has(f)) copy.add(f, original.get(f).deepCopy());
			}
			JsonObject p = createPost(copy, r.userId);
			for (JsonObject item : v.containerItems(str(original, "id"))) {
				createPost(obj("parentPostId", str(p, "id"), "postType", "containerItem", "type", str(item, "type"), "content", str(item, "content"),
					"fileIds", item.get("fileIds"), "meta", item.get("meta")), r.userId);
			}
			pushPost(p, "create", r.userId);
			return v.post(p, r.userId);
		});
		post("posts/:id/comments", r -> {
			JsonObject parent = one("posts", r.p("id"));
			JsonObject b = r.obj();
			b.addProperty("parentPostId", str(parent, "id"));
			b.addProperty("postType", "comment");
			JsonObject c = createPost(b, r.userId);
			pushPost(c, "create", r.userId);
			pushPost(parent, "update", null);
			return v.post(c, r.userId);
		});
		get("posts/:id/comments", r -> {
			List<JsonObject> comments = store.where("posts", c -> r.p("id").equals(str(c, "parentPostId")) && "comment".equals(str(c, "postType")));
			comments.sort(Store.newestFirst("readyAt"));
			return v.posts(page(comments, skip(r), limit(r)), r.userId);
		});
		post("posts/:id/like", r -> like(one("posts", r.p("id")), r.userId, true));
		post("posts/:id/unlike", r -> like(one("posts", r.p("id")), r.userId, false));
		get("posts/:id/viewers", r -> v.viewers(one("posts", r.p("id")), skip(r), limit(r)));
		post("posts/:id/flag", r -> {
			JsonObject p = one("posts", r.p("id"));
			Store.toggle(p, "_flaggedBy", r.userId, true);
			return v.post(p, r.userId);
		});
		get("posts/:id/likes", r -> {
			String commentId = r.q("filter[where][commentId]");
			// The app sends the text "null" for a post's own likes.
			JsonObject p = one("posts", commentId != null && !"null".equals(commentId) ? commentId : r.p("id"));
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject u : users(strings(p, "_likerIds"))) rows.add(obj("id", str(u, "id"), "fullName", Views.fullName(u), "owner", v.user(u)));
			rows.sort(Store.byText("fullName"));
			return Store.list(page(rows, skip(r), limit(r)));
		});
		post("posts/:id/archives", r -> archive(r, "post", str(one("posts", r.p("id")), "id")));
		post("posts/:id/mark", r -> {
			JsonObject p = one("posts", r.p("id"));
			String type = String.valueOf(str(r.obj(), "type"));
			if (type.equals("read")) {
				Store.mark(p, "_viewers", r.userId, Store.now());
			} else if (type.endsWith("subscribe")) {
				Store.toggle(p, "_subscriberIds", r.userId, type.equals("subscribe"));
			} else if (type.equals("pollChoice")) {
				if (!p.has("_votes")) p.add("_votes", new JsonObject());
				p.getAsJsonObject("_votes").add(r.userId, arr(r.obj(), "choices"));
				Store.mark(p, "_votedAt", r.userId, Store.now());
				pushPost(p, "update", r.userId);
			} else {
				throw new HttpError(422, "INVALID_MARK", "Unknown mark " + type);
			}
			return success();
		});
		get("posts/:id/pollVoters", r -> {
			JsonObject p = one("posts", r.p("id"));
			List<JsonObject> rows = new ArrayList<>();
			JsonObject votes = p.has("_votes") ? p.getAsJsonObject("_votes") : new JsonObject();
			for (Map.Entry<String, JsonElement> e : votes.entrySet()) {
				for (JsonElement c : e.getValue().getAsJsonArray()) {
					if (r.q("choiceId") != null && !r.q("choiceId").equals(c.getAsString())) continue;
					rows.add(obj("userId", e.getKey(), "fullName", Views.fullName(store.get("users", e.getKey())),
						"pollChoiceId", c.getAsString(), "votedAt", str(p.getAsJsonObject("_votedAt"), e.getKey())));
				}
			}
			return Store.list(page(rows, r.qi("skip"), r.qi("limit")));
		});
	}

	private JsonObject like(JsonObject p, String userId, boolean like) {
		Store.toggle(p, "_likerIds", userId, like);
		pushPost(p, "update", userId);
		return obj("id", str(p, "id") + ":" + userId, "postId", str(p, "id"), "userId", userId,
			"likeCount", strings(p, "_likerIds").size(), "createdAt", Store.now());
	}

	/** Bulk downloads and reports are queued as stored requests; the app only reads success. */
	private JsonObject archive(Req r, String kind, String id) {
		store.insert("archives", obj("kind", kind, "targetId", id, "userId", r.userId, "request", r.body));
		return success();
	}

	// --- files, documents and folders

	private void registerFiles() {
		post("files", r -> {
			JsonObject f = store.insert("files", obj("userId", r.userId, "usage", r.q("usage"), "uploadType", r.q("uploadType")));
			if (r.contentType != null && r.contentType.startsWith("multipart/")) {
				upload(f, r);
			} else {
				f.addProperty("type", r.q("type"));
				f.add("original", obj("url", r.q("meta[url]"), "width", r.qi("meta[width]"), "height", r.qi("meta[height]")));
			}
			return v.file(f);
		});
		put("files/:id", r -> {
			JsonObject f = one("files", r.p("id"));
			upload(f, r);
			f.addProperty("updatedAt", Store.now());
			return v.file(f);
		});
		post("files/get", r -> map(present("files", strings(r.obj(), "fileIds")), v::file));
		Handler content = r -> {
			byte[] data = store.content(r.p("id"));
			if (data == null) throw new HttpError(404, "NOT_FOUND", "No content");
			Reply reply = new Reply(200, data);
			reply.contentType = String.valueOf(str(store.get("files", r.p("id")), "mimeType"));
			return reply;
		};
		open("GET", "content/:id", content);
		open("GET", "content/:id/:name", content);
		post("documents/get", r -> v.documents(present("documents", strings(r.obj(), "documentIds"))));
		get("documents/:id", r -> v.document(one("documents", r.p("id"))));
		get("documents/:id/viewers", r -> v.viewers(one("documents", r.p("id")), skip(r), limit(r)));
		post("documents/:id/mark", r -> {
			Store.mark(one("documents", r.p("id")), "_viewers", r.userId, Store.now());
			return success();
		});
		get("folders/:id", r -> folder(one("folders", r.p("id"))));
		get("folders/:id/childFolders", r -> {
			List<JsonObject> children = store.where("folders", "parentFolderId", r.p("id"));
			children.sort(Store.byText("name"));
			return map(children, this::folder);
		});
		get("folders/:id/recentDocs", r -> {
			List<JsonObject> docs = docsUnder(r.p("id"), null);
			docs.sort(Store.newestFirst("updatedAt"));
			return v.documents(page(docs, 0, 10));
		});
		get("folders/:id/list", r -> folderContent(r, null));
		get("folders/:id/search", r -> folderContent(r, r.q("filter[q]")));
	}

	private List<JsonObject> present(String table, List<String> ids) {
		List<JsonObject> out = new ArrayList<>();
		for (String id : ids) if (store.get(table, id) != null) out.add(store.get(table, id));
		return out;
	}

	/** Keeps the uploaded bytes; every image size points at the same stored content. */
	private void upload(JsonObject f, Req r) {
		BackendServer.Multipart part = BackendServer.Multipart.first(r.raw, r.contentType);
		if (part == null) throw new HttpError(422, "FILE_REQUIRED", "No file part");
		store.putContent(str(f, "id"), part.data);
		String mime = part.contentType == null ? "application/octet-stream" : part.contentType;
		f.addProperty("mimeType", mime);
		f.addProperty("name", part.filename);
		f.addProperty("size", part.data.length);
		f.addProperty("type", mime.startsWith("image/") ? "image" : mime.startsWith("video/") ? "video" : "other");
		java.awt.image.BufferedImage image = null;
		try {
			image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(part.data));
		} catch (java.io.IOException | RuntimeException ignored) {
			// not an image the JDK reads: sizes stay 0
		}
		for (String size : new String[]{"original", "large", "medium", "small", "thumbnail", "medium-square", "small-square"}) {
			f.add(size, obj("url", server.baseUrl() + "api/v17/content/" + str(f, "id"), "width", image == null ? 0 : image.getWidth(),
				"height", image == null ? 0 : image.getHeight()));
		}
		// a document (not a photo or video) also carries its info as the app reads it: name, file id and its url here
		if (!mime.startsWith("image/") && !mime.startsWith("video/")) f.add("documentInfo", obj("fileId", str(f, "id"), "name", part.filename,
			"url", server.baseUrl() + "api/v17/content/" + str(f, "id") + "/" + java.net.URLEncoder.encode(String.valueOf(part.filename), java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20")));
	}

	JsonObject folder(JsonObject f) {
		JsonObject out = Views.clean(f);
		List<JsonObject> docs = docsUnder(str(f, "id"), null);
		docs.sort(Store.newestFirst("updatedAt"));
		if (!docs.isEmpty()) out.addProperty("lastUploadedAt", str(docs.get(0), "updatedAt"));
		JsonArray path = new JsonArray();
		for (JsonObject p = store.get("folders", str(f, "parentFolderId")); p != null; p = store.get("folders", str(p, "parentFolderId"))) {
			path.add(obj("id", str(p, "id"), "name", str(p, "name")));
		}
		out.add("folderPath", path);
		return out;
	}

	/** Documents in the folder and its sub-folders, optionally filtered by a search text. */
	List<JsonObject> docsUnder(String folderId, String q) {
		List<String> folders = new ArrayList<>(Arrays.asList(folderId));
		for (int i = 0; i < folders.size(); i++) {
			for (JsonObject child : store.where("folders", "parentFolderId", folders.get(i))) folders.add(str(child, "id"));
		}
		return store.where("documents", d -> folders.contains(str(d, "folderId")) && (q == null || matches(d, q, "name", "description")));
	}

	private JsonObject folderContent(Req r, String q) {
		one("folders", r.p("id"));
		String order = r.q("filter[order]") == null ? "name ASC" : r.q("filter[order]");
		Comparator<JsonObject> cmp = order.toLowerCase(Locale.ROOT).startsWith("name") ? Store.byText("name") : Store.newestFirst("updatedAt").reversed();
		if (order.toUpperCase(Locale.ROOT).endsWith("DESC")) cmp = cmp.reversed();
		List<JsonObject> folders = q == null ? store.where("folders", "parentFolderId", r.p("id"))
			: store.where("folders", f -> matches(f, q, "name") && !r.p("id").equals(str(f, "id")));
		List<JsonObject> docs = q == null ? store.where("documents", "folderId", r.p("id")) : docsUnder(r.p("id"), q);
		folders.sort(cmp);
		docs.sort(cmp);
		return obj("folders", map(page(folders, skip(r), limit(r)), this::folder), "documents", v.documents(page(docs, skip(r), limit(r))));
	}

	// --- communities, inbox and places

	private void registerCommunities() {
		post("communities", r -> {
			r.obj().remove("id");
			r.obj().add("adminIds", Store.array(Arrays.asList(r.userId)));
			JsonObject c = store.insert("communities", r.obj());
			Store.toggle(store.get("users", r.userId), "communityIds", str(c, "id"), true);
			return v.community(c, r.userId);
		});
		get("communities/:id/channels", r -> channelsOf(r, "", skip(r), limit(r)));
		get("communities/:id/searchChannels", r -> channelsOf(r, r.q("query") == null ? "" : r.q("query"), r.qi("skip"), r.qi("limit")));
		get("communities/:id/communitySetting/postPolicy", r -> {
			JsonObject c = one("communities", r.p("id"));
			return c.has("postPolicy") ? c.get("postPolicy") : new JsonObject();
		});
		get("communities/:id/members/:userId", r -> v.user(one("users", r.p("userId"))));
		get("communities/:id/members", r -> {
			String q = r.q("filter[q]") == null ? "" : r.q("filter[q]");
			List<JsonObject> rows = new ArrayList<>();
			if (!"user".equals(r.q("type"))) {
				for (JsonObject l : store.where("userLists", l -> inCommunity(l, r.p("id")) && matches(l, q, "name"))) rows.add(userList(l));
			}
			List<JsonObject> users = store.where("users", u -> strings(u, "communityIds").contains(r.p("id"))
				&& (Views.fullName(u).toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT)) || matches(u, q, "username")));
			users.sort(Comparator.comparing(Views::fullName));
			for (JsonObject u : users) rows.add(v.user(u));
			return Store.list(page(rows, skip(r), limit(r)));
		});
		get("communities/:id/places", r -> {
			String q = r.q("filter[q]");
			if (q == null && r.q("filter") != null && r.q("filter").startsWith("{")) q = str(JsonParser.parseString(r.q("filter")).getAsJsonObject(), "q");
			String query = q == null ? "" : q;
			List<JsonObject> places = store.where("places", p -> inCommunity(p, r.p("id")) && matches(p, query, "name", "address"));
			return obj("fokoPlaces", map(page(places, skip(r), limit(r)), Views::clean), "googlePlaces", new JsonArray());
		});
		get("communities/:id/projectTemplates", r -> map(page(store.where("projects", p -> inCommunity(p, r.p("id")) && bool(p, "isTemplate")),
			skip(r), limit(r)), p -> v.project(p, r.userId)));
		post("communities/:id/invitations", r -> invite(r, null, r.p("id")));
		get("communities/:id/searchDms", r -> {
			String q = r.q("q") == null ? "" : r.q("q").toLowerCase(Locale.ROOT);
			List<JsonObject> users = store.where("users", u -> strings(u, "communityIds").contains(r.p("id")) && !r.userId.equals(str(u, "id"))
				&& Views.fullName(u).toLowerCase(Locale.ROOT).contains(q));
			List<JsonObject> dms = store.where("channels", c -> "dm".equals(str(c, "type")) && r.p("id").equals(str(c, "communityId"))
				&& v.following(c, r.userId) && strings(c, "dmUserIds").containsAll(r.qs("userIds"))
				&& (q.isEmpty() || matches(c, q, "name") || users.stream().anyMatch(u -> strings(c, "dmUserIds").contains(str(u, "id")))));
			return obj("dms", v.channels(dms, r.userId), "users", v.users(users));
		});
		get("communities/:id/searchTagpages", r -> {
			Map<String, Integer> counts = new LinkedHashMap<>();
			String q = r.q("query") == null ? "" : r.q("query").replace("#", "");
			for (JsonObject p : store.where("posts", "communityId", r.p("id"))) {
				for (JsonElement h : arr(p, "hashtags")) if (matches(h.getAsJsonObject(), q, "tag")) counts.merge(str(h.getAsJsonObject(), "tag"), 1, Integer::sum);
			}
			List<JsonObject> rows = new ArrayList<>();
			for (Map.Entry<String, Integer> e : counts.entrySet()) rows.add(obj("id", e.getKey(), "name", e.getKey(), "rank", e.getValue()));
			rows.sort(Comparator.comparing((JsonObject t) -> Store.num(t, "rank")).reversed());
			return Store.list(page(rows, r.qi("skip"), r.qi("limit")));
		});
		get("communities/:id/inbox", r -> {
			List<JsonObject> items = store.where("inbox", i -> r.userId.equals(str(i, "userId")) && inCommunity(i, r.p("id")));
			items.sort(Store.newestFirst("createdAt"));
			return map(page(items, skip(r), limit(r)), Views::clean);
		});
		post("communities/:id/inbox/mark", r -> {
			readMark(r);
			for (JsonObject i : store.where("inbox", i -> r.userId.equals(str(i, "userId")) && inCommunity(i, r.p("id")))) markRead(i);
			return success();
		});
		post("inbox/:id/mark", r -> {
			JsonObject i = one("inbox", r.p("id"));
			if (!r.userId.equals(str(i, "userId"))) throw new HttpError(403, "AUTHORIZATION_REQUIRED", "Not your inbox");
			readMark(r);
			markRead(i);
			return success();
		});
		post("places", r -> {
			r.obj().remove("id");
			r.obj().addProperty("userId", r.userId);
			return Views.clean(store.insert("places", r.obj()));
		});
		get("places/:id", r -> Views.clean(one("places", r.p("id"))));
		put("places/:id", r -> Views.clean(store.merge(one("places", r.p("id")), r.obj(), "id", "createdAt")));
	}

	/** Open channels of the community (and private ones the user follows) matching the text, by name. */
	private JsonArray channelsOf(Req r, String q, Integer skip, Integer limit) {
		List<JsonObject> list = store.where("channels", c -> r.p("id").equals(str(c, "communityId")) && !"dm".equals(str(c, "type"))
			&& ("open".equals(str(c, "type")) || v.following(c, r.userId)) && (q.isEmpty() || matches(c, q, "name", "description")));
		list.sort(Store.byText("name"));
		return v.channels(page(list, skip, limit), r.userId);
	}

	/** An inbox mark's body is {"type":"read"}, as for a task's. */
	private static void readMark(Req r) {
		if (!"read".equals(str(r.obj(), "type"))) throw new HttpError(422, "INVALID_MARK", "Unknown mark " + str(r.obj(), "type"));
	}

	private static void markRead(JsonObject item) {
		item.addProperty("hasBeenRead", true);
		item.addProperty("readAt", Store.now());
	}

	// --- projects and tasks

	private JsonObject project(JsonObject task) { return store.get("projects", str(task, "projectId")); }

	boolean isApprover(JsonObject project, String userId) {
		return project != null && (userId.equals(str(project, "userId")) || strings(project, "approverIds").contains(userId));
	}

	static boolean requireApproval(JsonObject project) {
		return project != null && project.has("workflow") && bool(project.getAsJsonObject("workflow"), "requireApproval");
	}

	private List<JsonObject> myTasks(JsonObject project, String userId, String status) {
		return store.where("tasks", t -> str(project, "id").equals(str(t, "projectId")) && userId.equals(str(t, "userId"))
			&& (status == null || status.equals(Views.status(t))));
	}

	/** The recurring series of a project: the first occurrence and every project pointing at it. */
	private List<JsonObject> occurrences(JsonObject p) {
		String first = str(p, "firstProjectId") == null ? str(p, "id") : str(p, "firstProjectId");
		return store.where("projects", x -> first.equals(str(x, "id")) || first.equals(str(x, "firstProjectId")));
	}

	private void registerProjects() {
		post("projects", r -> {
			JsonObject b = r.obj();
			JsonArray invitees = arr(b, "invitees");
			for (String f : new String[]{"invitees", "id", "tasks", "statusDetails", "userRoles"}) b.remove(f);
			withStepIds(b);
			b.addProperty("userId", r.userId);
			b.addProperty("status", "active");
			b.addProperty("version", 2);
			JsonObject project = store.insert("projects", b);
			// a new project is its own first round, starting now unless the creator gave a start
			project.addProperty("firstProjectId", str(project, "id"));
			if (str(project, "startAt") == null) project.addProperty("startAt", str(project, "createdAt"));
			JsonObject post = createPost(obj("type", "project", "content", str(b, "name"), "channelId", str(b, "channelId"),
				"projectId", str(project, "id")), r.userId);
			project.addProperty("postId", str(post, "id"));
			for (JsonElement e : invitees) for (String uid : invitees(e.getAsJsonObject())) newTask(project, uid);
			pushPost(post, "create", r.userId);
			return v.project(project, r.userId);
		});
		get("projects/future-reviewing", r -> taskItems(store.where("projects", p -> isApprover(p, r.userId) && "active".equals(str(p, "status"))
			&& String.valueOf(str(p, "startAt")).compareTo(Store.now()) > 0 && str(p, "startAt") != null), r.userId, r.qi("skip"), r.qi("limit")));
		get("projects/:id", r -> v.project(one("projects", r.p("id")), r.userId));
		put("projects/:id", r -> {
			JsonObject p = store.merge(one("projects", r.p("id")), withStepIds(r.obj()), "id", "userId", "createdAt", "tasks", "statusDetails", "userRoles", "postId");
			pushProject(p);
			return v.project(p, r.userId);
		});
		get("projects/:id/occurrences", r -> map(occurrences(one("projects", r.p("id"))), p -> v.project(p, r.userId)));
		get("projects/:id/childProjects", r -> map(page(store.where("projects", "parentProjectId", r.p("id")), skip(r), limit(r)),
			c -> obj("projectId", str(c, "id"), "schemaName", str(c, "name"))));
		for (String status : new String[]{"active", "inProgress", "inReview", "needsChanges", "completed"}) {
			get("projects/:id/" + status + "Tasks", r -> map(page(store.where("tasks", t -> r.p("id").equals(str(t, "projectId"))
				&& status.equals(Views.status(t))), skip(r), limit(r)), t -> v.task(t, false)));
		}
		post("projects/:id/tasks", r -> {
			JsonObject t = newTask(one("projects", r.p("id")), r.userId);
			if (r.obj().has("resultSteps")) t.add("resultSteps", withIds(arr(r.obj(), "resultSteps")));
			if (str(r.obj(), "label") != null) t.addProperty("label", str(r.obj(), "label"));
			return v.task(t, false);
		});
		post("projects/:id/mark", r -> {
			Store.mark(one("projects", r.p("id")), "_viewers", r.userId, Store.now());
			return success();
		});
		post("projects/:id/reports", r -> archive(r, "projectReport", str(one("projects", r.p("id")), "id")));
		post("projects/:id/reports/pdf", r -> archive(r, "projectPdf", str(one("projects", r.p("id")), "id")));
		post("projects/:id/archives", r -> archive(r, "project", str(one("projects", r.p("id")), "id")));
		post("projects/:id/terminate", r -> {
			for (JsonObject o : occurrences(one("projects", r.p("id")))) {
				o.addProperty("status", "closed");
				o.remove("recurrence");
				pushProject(o);
			}
			return success();
		});
		get("tasks/:id", r -> v.task(one("tasks", r.p("id")), true));
		put("tasks/:id", r -> {
			JsonObject t = one("tasks", r.p("id"));
			JsonObject b = r.obj();
			if (b.has("resultSteps")) t.add("resultSteps", withIds(arr(b, "resultSteps")));
			if (str(b, "label") != null) t.addProperty("label", str(b, "label"));
			String status = String.valueOf(str(b, "status"));
			if (status.equals("inReview") || status.equals("completed")) {
				t.addProperty("status", requireApproval(project(t)) ? "inReview" : "completed");
				t.addProperty("submittedAt", Store.now());
				// the submitted result shows as the assignee's post in the project's channel; reviewers approve it there
				JsonObject p = project(t);
				if (str(t, "postId") == null || str(t, "postId").equals(str(p, "postId"))) t.addProperty("postId", str(resultPost(t, p), "id"));
			} else if (status.equals("inProgress") || status.equals("active")) {
				t.addProperty("status", status);
				if (str(t, "startedAt") == null) t.addProperty("startedAt", Store.now());
			}
			return changedTask(t);
		});
		server.on(BackendServer.LEGACY, "DELETE", "tasks/:id", false, r -> {
			JsonObject t = store.remove("tasks", str(one("tasks", r.p("id")), "id"));
			// not to the deleting user: their screen dropped it already (an open task screen saves its task on a project update)
			pushProject(project(t), r.userId);
			return success();
		});
		post("tasks/:id/mark", r -> {
			JsonObject t = one("tasks", r.p("id"));
			String type = String.valueOf(str(r.obj(), "type"));
			if (type.equals("read")) {
				if (str(t, "firstSeenAt") == null) t.addProperty("firstSeenAt", Store.now());
				return success();
			}
			if (!isApprover(project(t), r.userId)) throw new HttpError(403, "AUTHORIZATION_REQUIRED", "Only approvers review tasks");
			if (type.equals("done") || type.equals("needsChanges")) {
				t.addProperty("status", type.equals("done") ? "completed" : "needsChanges");
			} else if (type.endsWith("AllSteps")) {
				String step = type.startsWith("approve") ? "approved" : type.startsWith("disapprove") ? "disapproved" : "neutral";
				for (JsonElement s : arr(t, "resultSteps")) s.getAsJsonObject().addProperty("status", step);
			} else {
				throw new HttpError(422, "INVALID_MARK", "Unknown mark " + type);
			}
			return changedTask(t);
		});
		post("tasks/:taskId/resultSteps/:stepId/mark", r -> {
			JsonObject t = one("tasks", r.p("taskId"));
			if (!isApprover(project(t), r.userId)) throw new HttpError(403, "AUTHORIZATION_REQUIRED", "Only approvers review tasks");
			JsonObject step = null;
			for (JsonElement s : arr(t, "resultSteps")) if (r.p("stepId").equals(str(s.getAsJsonObject(), "id"))) step = s.getAsJsonObject();
			found(step, "result step").addProperty("status", str(r.obj(), "type"));
			return changedTask(t);
		});
		get("communities/:id/myCurrentTasks", r -> {
			String status = r.q("status") == null ? "assigned" : r.q("status");
			return taskItems(store.where("projects", p -> inCommunity(p, r.p("id")) && !bool(p, "isTemplate")
				&& (status.equals("completed") ? !myTasks(p, r.userId, "completed").isEmpty() : "active".equals(str(p, "status"))
				&& (status.equals("reviewing") ? isApprover(p, r.userId) : myTasks(p, r.userId, null).stream().anyMatch(t -> !"completed".equals(Views.status(t)))))),
				r.userId, r.qi("skip"), r.qi("limit"));
		});
		get("communities/:id/myArchivedTasks", r -> taskItems(store.where("projects", p -> inCommunity(p, r.p("id"))
			&& "closed".equals(str(p, "status")) && (isApprover(p, r.userId) || !myTasks(p, r.userId, null).isEmpty())), r.userId, r.qi("skip"), r.qi("limit")));
		get("calendarEvents", r -> {
			String from = r.q("startDate") == null ? "" : r.q("startDate");
			String to = r.q("endDate") == null ? "~" : r.q("endDate");
			JsonArray out = new JsonArray();
			for (JsonObject p : store.where("projects", p -> inCommunity(p, r.q("communityId")) && str(p, "dueAt") != null
				&& str(p, "dueAt").compareTo(from) >= 0 && str(p, "dueAt").compareTo(to) <= 0)) {
				boolean assignee = !myTasks(p, r.userId, null).isEmpty();
				if (!assignee && !isApprover(p, r.userId)) continue;
				out.add(obj("projectId", str(p, "id"), "startDate", str(p, "startAt") == null ? str(p, "createdAt") : str(p, "startAt"),
					"endDate", str(p, "dueAt"), "status", "active".equals(str(p, "status")) ? "active" : "inactive",
					"participantRole", assignee ? "ASSIGNEE" : "REVIEWER"));
			}
			return out;
		});
		post("tasks/assigned", r -> calendarList(r, false));
		post("tasks/reviewing", r -> calendarList(r, true));
	}

	/** Ids for the steps of a project and for their survey choices. */
	private JsonObject withStepIds(JsonObject project) {
		for (JsonElement step : withIds(arr(project, "steps"))) withIds(arr(step.getAsJsonObject(), "choices"));
		return project;
	}

	/**
	 * The submitted results as the assignee's post in the project's channel, one item a result step: a photo step's
	 * photo as an image post, any other step's answer as a task result (meta.task: the step and its result); several
	 * items go in a container (an album), each naming its step and result step in its meta.
	 */
	private JsonObject resultPost(JsonObject t, JsonObject p) {
		List<JsonObject> items = new ArrayList<>();
		// in the project's step order
		for (JsonElement se : arr(p, "steps")) for (JsonElement e : arr(t, "resultSteps")) {
			JsonObject rs = e.getAsJsonObject(), step = se.getAsJsonObject();
			if (!String.valueOf(str(step, "id")).equals(str(rs, "stepId"))) continue;
			boolean photo = "image".equals(str(step, "type")) && str(rs, "fileId") != null && !bool(rs, "skipped");
			JsonObject meta = obj("stepId", str(step, "id"), "resultStepId", str(rs, "id"), "containerIndex", items.size(),
				"task", obj("step", step.deepCopy(), "resultStep", rs.deepCopy()));
			items.add(obj("channelId", str(p, "channelId"), "projectId", str(p, "id"), "taskId", str(t, "id"), "type", photo ? "image" : "text",
				"textType", photo ? null : "json/task", "content", photo ? str(rs, "content") : str(step, "description"), "placeId", str(rs, "placeId"),
				"fileIds", Store.array(photo ? Arrays.asList(str(rs, "fileId")) : new ArrayList<>()), "documents", arr(rs, "documentInfos").deepCopy(), "meta", meta));
		}
		// headed by the task's name, linking to it
		JsonArray header = Store.list(Arrays.asList(obj("anchorType", "header", "content", "**" + str(p, "name") + "**", "linkUrl", "eldador://projects/" + str(p, "id"))));
		if (items.size() == 1) return createPost(Store.with(items.get(0), obj("attachments", header)), str(t, "userId"));
		JsonObject container = createPost(obj("channelId", str(p, "channelId"), "projectId", str(p, "id"), "taskId", str(t, "id"), "type", "container",
			"content", str(p, "name"), "attachments", header), str(t, "userId"));
		for (JsonObject item : items) createPost(Store.with(item, obj("postType", "containerItem", "parentPostId", str(container, "id"))), str(t, "userId"));
		return container;
	}

	private JsonObject newTask(JsonObject project, String userId) {
		return store.insert("tasks", obj("projectId", str(project, "id"), "communityId", str(project, "communityId"),
			"postId", str(project, "postId"), "userId", userId, "status", "active", "version", 2, "resultSteps", new JsonArray()));
	}

	/** Tells the assignee and the approvers about a task change (task event and a badge pull). */
	private JsonObject changedTask(JsonObject t) {
		t.addProperty("updatedAt", Store.now());
		JsonObject project = project(t);
		List<String> audience = new ArrayList<>(Arrays.asList(str(t, "userId"), str(project, "userId")));
		audience.addAll(strings(project, "approverIds"));
		for (String uid : audience) {
			JsonObject post = store.get("posts", str(t, "postId"));
			server.ws.push(Arrays.asList(uid), "task", "update", obj("task", v.task(t, false),
				"project", project == null ? null : v.project(project, uid), "post", post == null ? null : v.post(post, uid)));
		}
		server.ws.push(audience, "pull", "TASK_BADGES_UPDATE", obj("communityId", str(t, "communityId")));
		return v.task(t, false);
	}

	void pushProject(JsonObject p) { pushProject(p, null); }

	void pushProject(JsonObject p, String except) {
		if (p == null) return;
		for (String uid : server.ws.channelAudience(str(p, "channelId"))) if (!uid.equals(except)) server.ws.push(Arrays.asList(uid), "project", "update", v.project(p, uid));
	}

	/** The task list rows: one per project, with the viewer's roles, own status and the project's counts. */
	private JsonArray taskItems(List<JsonObject> projects, String userId, Integer skip, Integer limit) {
		projects.sort(Comparator.comparing((JsonObject p) -> String.valueOf(str(p, "dueAt"))));
		return map(page(projects, skip, limit), p -> {
			JsonObject view = v.project(p, userId);
			List<String> roles = new ArrayList<>();
			if (userId.equals(str(p, "userId"))) roles.add("creator");
			if (isApprover(p, userId) && !userId.equals(str(p, "userId"))) roles.add("manager");
			if (!myTasks(p, userId, null).isEmpty()) roles.add("assignee");
			String status = str(p, "status");
			for (JsonElement t : arr(view, "tasks")) status = str(t.getAsJsonObject(), "status");
			JsonObject details = view.getAsJsonObject("statusDetails");
			details.addProperty("totalAssignees", Store.num(details, "totalTasks"));
			details.addProperty("totalAssignments", Store.num(details, "totalTasks"));
			return obj("id", str(p, "id"), "name", str(p, "name"), "status", status, "roles", Store.array(roles),
				"isRecurring", p.has("recurrence") && !p.get("recurrence").isJsonNull(), "isMultiComplete", bool(p, "multiComplete"),
				"startAt", str(p, "startAt"), "endAt", str(p, "endAt"), "dueAt", str(p, "dueAt"), "deeplink", "eldador://projects/" + str(p, "id"),
				"statusDetails", details);
		});
	}

	/** Calendar rows for the given projects: those the viewer is assigned to, or reviews. */
	private JsonObject calendarList(Req r, boolean reviewing) {
		List<String> ids = strings(r.obj(), "projectIds");
		List<JsonObject> projects = store.where("projects", p -> ids.contains(str(p, "id"))
			&& (reviewing ? isApprover(p, r.userId) : !myTasks(p, r.userId, null).isEmpty()));
		return obj("tasks", taskItems(projects, r.userId, null, null), "total", projects.size());
	}

	// --- search, support, branding, dashboard

	private void registerOther() {
		get("search", this::search);
		post("search/archives", r -> archive(r, "search", null));
		post("search/shares", r -> {
			JsonObject s = store.insert("shares", obj("types", arr(r.obj(), "types"), "state", "ready", "sharabletype", "search",
				"userId", r.userId, "request", r.body));
			s.addProperty("sharableId", str(s, "id"));
			s.addProperty("link", server.baseUrl() + "share/search/" + str(s, "id"));
			return Views.clean(s);
		});
		open("POST", "supportMessages", r -> {
			r.obj().remove("id");
			r.obj().addProperty("userId", r.userId);
			return Views.clean(store.insert("supportMessages", r.obj()));
		});
		open("GET", "applications/:appId/brandingSetting", r -> {
			JsonObject b = store.first("brandingSettings", s -> r.p("appId").equals(str(s, "appId")));
			return Views.clean(found(b != null ? b : store.first("brandingSettings", s -> str(s, "appId") == null), "branding"));
		});
		get("communities/:id/dashboard/announcements", r -> {
			JsonObject channel = store.get("channels", str(one("communities", r.p("id")), "announcementChannelId"));
			return obj("announcementChannel", channel == null ? null : v.channel(channel, r.userId),
				"announcements", channel == null ? new JsonArray() : v.posts(page(v.feed(str(channel, "id")), 0, 5), r.userId));
		});
	}

	/** Text search over the posts and comments the user can see and the community's documents, with tag facets. */
	private JsonObject search(Req r) {
		String q = r.q("filter[q]") == null ? "" : r.q("filter[q]").replace("#", "").toLowerCase(Locale.ROOT);
		String community = r.q("filter[communityIds]");
		List<String> userIds = r.qs("filter[userIds][]");
		List<String> tags = r.qs("filter[tags][]");
		List<String> placeIds = r.qs("filter[placeIds][]");
		String media = String.valueOf(r.q("filter[mediaType]")) + r.q("filter[searchType]");
		String channelType = r.q("filter[channelType]") == null ? "" : r.q("filter[channelType]");
		String from = r.q("filter[startDate]") == null ? "" : r.q("filter[startDate]");
		String to = r.q("filter[endDate]") == null ? "~" : r.q("filter[endDate]");
		List<JsonObject> results = new ArrayList<>();
		Map<String, Integer> facets = new LinkedHashMap<>();
		List<JsonObject> posts = store.where("posts", p -> inCommunity(p, community) && !"containerItem".equals(str(p, "postType")));
		posts.sort(Store.newestFirst("createdAt"));
		for (JsonObject p : posts) {
			JsonObject channel = store.get("channels", str(p, "channelId"));
			List<String> postTags = new ArrayList<>();
			for (JsonElement h : arr(p, "hashtags")) postTags.add(str(h.getAsJsonObject(), "tag"));
			boolean hasMedia = !strings(p, "fileIds").isEmpty() || "container".equals(str(p, "type")) || "image".equals(str(p, "type"));
			if (channel == null || !("open".equals(str(channel, "type")) || v.following(channel, r.userId))
				|| !q.isEmpty() && !matches(p, q, "content") && postTags.stream().noneMatch(q::equalsIgnoreCase)
				|| !userIds.isEmpty() && !userIds.contains(str(p, "userId"))
				|| !tags.isEmpty() && postTags.stream().noneMatch(t -> tags.stream().anyMatch(t::equalsIgnoreCase))
				|| !placeIds.isEmpty() && !placeIds.contains(str(p, "placeId"))
				|| media.contains("image") && !hasMedia || media.contains("document")
				|| !channelType.isEmpty() && !channelType.equals(str(channel, "type"))
				|| str(p, "createdAt").compareTo(from) < 0 || str(p, "createdAt").compareTo(to) > 0) continue;
			for (String t : postTags) facets.merge(t, 1, Integer::sum);
			JsonObject view = v.post(p, r.userId);
			JsonObject owner = view.getAsJsonObject("owner");
			String content = String.valueOf(str(p, "content"));
			int at = q.isEmpty() ? -1 : content.toLowerCase(Locale.ROOT).indexOf(q);
			JsonArray highlights = new JsonArray();
			if (at >= 0) highlights.add(Store.ints(at, at + q.length()));
			JsonArray mediaFiles = arr(view, "media");
			boolean comment = "comment".equals(str(p, "postType"));
			results.add(obj("id", str(p, "id"), "searchableId", str(p, "id"), "searchableType", "post",
				"postId", comment ? str(p, "parentPostId") : str(p, "id"), "matchedContentType", comment ? "Comment" : "Post",
				"content", content, "matchedContent", content, "highlightIndices", highlights, "channelId", str(p, "channelId"),
				"channelType", str(channel, "type"), "communityId", str(p, "communityId"), "ownerId", str(p, "userId"),
				"ownerFirstName", str(owner, "firstName"), "ownerLastName", str(owner, "lastName"), "ownerName", str(owner, "name"),
				"avatarURL", str(owner, "avatarURL"), "likeCount", Store.num(view, "likeCount"), "commentCount", Store.num(view, "commentCount"),
				"mediaType", hasMedia ? "image" : "text", "tags", Store.array(postTags), "createdAt", str(p, "createdAt"),
				"thumbnailURL", mediaFiles.size() == 0 ? null : str(mediaFiles.get(0).getAsJsonObject().getAsJsonObject("thumbnail"), "url")));
		}
		boolean docs = !media.contains("image") && !media.contains("post") && tags.isEmpty() && placeIds.isEmpty() && channelType.isEmpty();
		for (JsonObject d : docs ? store.where("documents", d -> inCommunity(d, community) && matches(d, q, "name", "description")
			&& (userIds.isEmpty() || userIds.contains(str(d, "userId")))) : new ArrayList<JsonObject>()) {
			JsonObject docOwner = store.get("users", str(d, "userId"));
			results.add(obj("id", str(d, "id"), "searchableId", str(d, "id"), "searchableType", "document", "documentName", str(d, "name"),
				"displayType", str(d, "displayType"), "displaySize", str(d, "displaySize"), "url", str(v.document(d), "url"),
				"content", str(d, "description"), "matchedContent", str(d, "name"), "matchedContentType", "document",
				"communityId", str(d, "communityId"), "ownerId", str(d, "userId"), "createdAt", str(d, "createdAt"),
				"ownerFirstName", docOwner == null ? null : str(docOwner, "firstName"), "ownerLastName", docOwner == null ? null : str(docOwner, "lastName"),
				"folderPath", folder(found(store.get("folders", str(d, "folderId")), "folder")).get("folderPath")));
		}
		int skip = r.qi("filter[skip]") == null ? 0 : r.qi("filter[skip]");
		int limit = r.qi("filter[limit]") == null ? 30 : r.qi("filter[limit]");
		JsonArray tagRows = new JsonArray();
		for (Map.Entry<String, Integer> e : facets.entrySet()) tagRows.add(obj("name", e.getKey(), "count", String.valueOf(e.getValue())));
		return obj("count", results.size(), "results", Store.list(page(results, skip, limit)),
			"nextPage", skip + limit < results.size() ? String.valueOf(skip + limit) : null,
			"prevPage", skip > 0 ? String.valueOf(Math.max(0, skip - limit)) : null, "facets", obj("tags", tagRows));
	}
}
