// Stand-in for the app's backend (test support only): builds the JSON the app reads from stored
// objects, filling in the computed parts (owners, counts, the caller's own state).
package co.eldador.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static co.eldador.backend.Store.arr;
import static co.eldador.backend.Store.bool;
import static co.eldador.backend.Store.map;
import static co.eldador.backend.Store.obj;
import static co.eldador.backend.Store.str;
import static co.eldador.backend.Store.strings;

/**
 * Stored objects keep private state in fields starting with "_" (likers, viewers, followers,
 * checkpoints, votes) and users keep a "password"; those never leave the server.
 */
class Views {

	private final Store store;
	private final BackendServer server;

	Views(BackendServer server) {
		this.store = server.store;
		this.server = server;
	}

	static JsonObject clean(JsonObject o) {
		JsonObject out = new JsonObject();
		for (Map.Entry<String, JsonElement> e : o.entrySet()) {
			if (!e.getKey().startsWith("_") && !e.getKey().equals("password")) out.add(e.getKey(), e.getValue().deepCopy());
		}
		return out;
	}

	static String fullName(JsonObject u) {
		return u == null ? "" : (String.valueOf(str(u, "firstName")) + " " + String.valueOf(str(u, "lastName"))).replace("null", "").trim();
	}

	static String status(JsonObject task) { return str(task, "status") == null ? "active" : str(task, "status"); }

	JsonObject user(String id) {
		JsonObject u = store.get("users", id);
		return u == null ? null : user(u);
	}

	JsonObject user(JsonObject u) {
		JsonObject out = clean(u);
		out.addProperty("name", fullName(u));
		out.addProperty("type", str(u, "type") == null ? "normal" : str(u, "type"));
		out.addProperty("postCount", store.where("posts", p -> str(u, "id").equals(str(p, "userId"))).size());
		// the user's memberships, as the app stores them: each community with the user's role in it
		out.add("communities", map(store.where("communities", c -> strings(u, "communityIds").contains(str(c, "id"))), c -> Store.with(clean(c),
			obj("roles", Store.array(java.util.Arrays.asList(strings(c, "adminIds").contains(str(u, "id")) ? "admin" : "member"))))));
		JsonObject avatar = store.get("files", str(u, "avatarId"));
		if (avatar != null) {
			out.add("avatar", file(avatar));
			out.addProperty("avatarURL", str(avatar.getAsJsonObject("medium"), "url"));
		}
		return out;
	}

	JsonArray users(List<JsonObject> list) { return map(list, this::user); }

	JsonObject file(JsonObject f) { return clean(f); }

	/** The community as the given user sees it: their roles, unread inbox, channels with activity. */
	JsonObject community(JsonObject c, String viewerId) {
		String id = str(c, "id");
		JsonObject out = clean(c);
		out.add("roles", Store.array(java.util.Arrays.asList(strings(c, "adminIds").contains(viewerId) ? "admin" : "member")));
		// the viewer's own notification settings for this community (PUT users/{id}) over the community's
		JsonObject viewer = store.get("users", viewerId);
		if (viewer != null && viewer.get("settings") instanceof JsonObject && viewer.getAsJsonObject("settings").get(id) instanceof JsonObject) {
			out.add("settings", Store.with(out.get("settings") instanceof JsonObject ? out.getAsJsonObject("settings") : new JsonObject(),
				viewer.getAsJsonObject("settings").getAsJsonObject(id).deepCopy()));
		}
		out.addProperty("userCount", store.where("users", u -> strings(u, "communityIds").contains(id)).size());
		out.addProperty("hasUnreadInboxItems", !store.where("inbox", i -> viewerId.equals(str(i, "userId"))
			&& id.equals(str(i, "communityId")) && !bool(i, "hasBeenRead")).isEmpty());
		out.addProperty("hasNewActivity", store.where("channels", "communityId", id).stream().anyMatch(ch -> hasNewActivity(ch, viewerId)));
		return out;
	}

	String checkpoint(JsonObject channel, String userId) {
		return channel.has("_checkpoints") ? str(channel.getAsJsonObject("_checkpoints"), userId) : null;
	}

	/** Feed posts of the channel, newest first by pokedAt. */
	List<JsonObject> feed(String channelId) {
		List<JsonObject> posts = store.where("posts", p -> channelId.equals(str(p, "channelId")) && "feedItem".equals(str(p, "postType")));
		posts.sort(Store.newestFirst("pokedAt"));
		return posts;
	}

	/** Posts of others after the user's read checkpoint. */
	int unreadCount(JsonObject channel, String userId) {
		String cp = checkpoint(channel, userId);
		return (int) feed(str(channel, "id")).stream().filter(p -> !userId.equals(str(p, "userId"))
			&& (cp == null || cp.compareTo(str(p, "pokedAt")) < 0)).count();
	}

	boolean hasNewActivity(JsonObject channel, String userId) {
		return following(channel, userId) && unreadCount(channel, userId) > 0;
	}

	boolean following(JsonObject channel, String userId) {
		return strings(channel, "dm".equals(str(channel, "type")) ? "dmUserIds" : "_followerIds").contains(userId);
	}

	JsonObject channel(JsonObject c, String viewerId) {
		JsonObject out = clean(c);
		List<JsonObject> feed = feed(str(c, "id"));
		out.addProperty("postCount", feed.size());
		out.addProperty("postCreatedAt", feed.isEmpty() ? null : str(feed.get(0), "createdAt"));
		out.addProperty("postPokedAt", feed.isEmpty() ? null : str(feed.get(0), "pokedAt"));
		out.addProperty("hasNewActivity", viewerId != null && hasNewActivity(c, viewerId));
		out.addProperty("hasPriorityActivity", out.get("hasNewActivity").getAsBoolean() && c.has("priority") && c.get("priority").getAsInt() > 0);
		out.addProperty("checkpoint", viewerId == null ? null : checkpoint(c, viewerId));
		boolean dm = "dm".equals(str(c, "type"));
		out.addProperty("userCount", strings(c, dm ? "dmUserIds" : "_followerIds").size());
		if (dm) {
			// An unnamed DM is named for the viewer after its other members (the app shows channel names as they come).
			if (str(c, "name") == null) {
				List<String> names = new ArrayList<>();
				for (String uid : strings(c, "dmUserIds")) if (!uid.equals(viewerId) && store.get("users", uid) != null) names.add(fullName(store.get("users", uid)));
				out.addProperty("name", String.join(", ", names));
			}
			out.add("dmUserInfos", map(strings(c, "dmUserIds"), uid -> {
				JsonObject u = user(uid);
				if (u != null) u.addProperty("readCheckpointAt", checkpoint(c, uid));
				return u;
			}));
		}
		return out;
	}

	JsonArray channels(List<JsonObject> list, String viewerId) { return map(list, c -> channel(c, viewerId)); }

	/** A post with its owner, media, place, project, likes, comments, poll results and the viewer's own state. */
	JsonObject post(JsonObject p, String viewerId) {
		String id = str(p, "id");
		List<String> likers = strings(p, "_likerIds");
		JsonObject viewers = p.has("_viewers") ? p.getAsJsonObject("_viewers") : new JsonObject();
		JsonObject channel = store.get("channels", str(p, "channelId"));
		JsonObject place = store.get("places", str(p, "placeId"));
		JsonObject project = store.get("projects", str(p, "projectId"));
		List<JsonObject> media = new ArrayList<>();
		for (String fid : strings(p, "fileIds")) if (store.get("files", fid) != null) media.add(store.get("files", fid));
		JsonObject out = clean(p);
		Store.with(out, obj("owner", user(str(p, "userId")), "likeCount", likers.size(),
			"latestLikes", Store.array(likers.subList(Math.max(0, likers.size() - 5), likers.size())),
			"commentCount", store.where("posts", c -> id.equals(str(c, "parentPostId")) && "comment".equals(str(c, "postType"))).size(),
			"viewerCount", viewers.size(), "isViewed", viewers.has(String.valueOf(viewerId)),
			"isSubscribed", strings(p, "_subscriberIds").contains(viewerId), "channelType", str(channel, "type"),
			"media", map(media, this::file), "place", place == null ? null : clean(place),
			"project", project == null ? null : project(project, viewerId)));
		if ("container".equals(str(p, "type"))) {
			List<JsonObject> items = containerItems(id);
			out.add("containerItems", posts(items, viewerId));
			out.addProperty("containerItemCount", items.size());
		}
		if (p.has("poll") && p.get("poll").isJsonObject()) {
			JsonObject votes = p.has("_votes") ? p.getAsJsonObject("_votes") : new JsonObject();
			JsonObject poll = p.getAsJsonObject("poll").deepCopy();
			int total = 0;
			for (JsonElement ch : arr(poll, "choices")) {
				int n = 0;
				for (Map.Entry<String, JsonElement> vote : votes.entrySet()) {
					for (JsonElement c : vote.getValue().getAsJsonArray()) if (c.getAsString().equals(str(ch.getAsJsonObject(), "id"))) n++;
				}
				ch.getAsJsonObject().addProperty("voteCount", n);
				total += n;
			}
			poll.addProperty("count", total);
			poll.addProperty("totalVoteCount", total);
			out.add("poll", poll);
			out.add("pollChoices", votes.has(String.valueOf(viewerId)) ? votes.get(viewerId) : new JsonArray());
		}
		return out;
	}

	List<JsonObject> containerItems(String containerId) {
		List<JsonObject> items = store.where("posts", c -> containerId.equals(str(c, "parentPostId")) && "containerItem".equals(str(c, "postType")));
		items.sort(Comparator.comparing((JsonObject c) -> c.has("meta") && c.get("meta").isJsonObject() ? Store.num(c.getAsJsonObject("meta"), "containerIndex") : 0));
		return items;
	}

	JsonArray posts(List<JsonObject> list, String viewerId) { return map(list, p -> post(p, viewerId)); }

	/** Task status counts of the project, the viewer's own tasks and the roles the viewer holds in it. */
	JsonObject project(JsonObject p, String viewerId) {
		List<JsonObject> tasks = store.where("tasks", "projectId", str(p, "id"));
		int[] counts = new int[5];
		List<String> statuses = java.util.Arrays.asList("active", "inProgress", "inReview", "needsChanges", "completed");
		for (JsonObject t : tasks) if (statuses.contains(status(t))) counts[statuses.indexOf(status(t))]++;
		List<String> roles = new ArrayList<>();
		if (viewerId != null && viewerId.equals(str(p, "userId"))) roles.add("creator");
		if (!roles.contains("creator") && strings(p, "approverIds").contains(viewerId)) roles.add("manager");
		if (!roles.isEmpty()) roles.add("approver");
		if (strings(p, "observerIds").contains(viewerId)) roles.add("observer");
		List<JsonObject> mine = new ArrayList<>();
		for (JsonObject t : tasks) if (viewerId != null && viewerId.equals(str(t, "userId"))) mine.add(t);
		if (!mine.isEmpty()) roles.add("assignee");
		JsonObject out = clean(p);
		return Store.with(out, obj("statusDetails", obj("totalTasks", tasks.size(), "totalNotStartedAssignees", counts[0],
				"totalInProgressTasks", counts[1], "totalInReviewTasks", counts[2], "totalNeedsChangesTasks", counts[3], "totalCompletedTasks", counts[4]),
			"tasks", map(mine, t -> task(t, false)), "userRoles", Store.array(roles)));
	}

	JsonObject task(JsonObject t, boolean withProject) {
		JsonObject project = store.get("projects", str(t, "projectId"));
		JsonObject out = clean(t);
		return Store.with(out, obj("status", status(t), "user", user(str(t, "userId")), "projectStatus", str(project, "status"),
			"project", withProject && project != null ? clean(project) : null));
	}

	JsonObject document(JsonObject d) {
		JsonObject folder = store.get("folders", str(d, "folderId"));
		JsonObject f = store.get("files", str(d, "fileId"));
		JsonObject out = clean(d);
		Store.with(out, obj("owner", user(str(d, "userId")), "viewerCount", d.has("_viewers") ? d.getAsJsonObject("_viewers").size() : 0,
			"folder", folder == null ? null : clean(folder)));
		if (f != null && str(d, "url") == null && f.has("original")) out.addProperty("url", str(f.getAsJsonObject("original"), "url"));
		// a seeded file's bytes are served from its content address
		else if (f != null && str(d, "url") == null && store.content(str(f, "id")) != null) out.addProperty("url", server.baseUrl() + "api/v17/content/" + str(f, "id") + "/"
			+ java.net.URLEncoder.encode(String.valueOf(str(d, "name")), java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20"));
		return out;
	}

	JsonArray documents(List<JsonObject> list) { return map(list, this::document); }

	/** Viewers recorded in the object's "_viewers" map (user id -> last viewed), by name. */
	JsonArray viewers(JsonObject o, Integer skip, Integer limit) {
		List<JsonObject> rows = new ArrayList<>();
		JsonObject viewers = o.has("_viewers") ? o.getAsJsonObject("_viewers") : new JsonObject();
		for (Map.Entry<String, JsonElement> e : viewers.entrySet()) {
			JsonObject u = user(e.getKey());
			if (u != null) rows.add(obj("id", e.getKey(), "fullName", str(u, "name"), "owner", u, "lastViewedAt", e.getValue().getAsString()));
		}
		rows.sort(Store.byText("fullName"));
		return Store.list(Store.page(rows, skip, limit));
	}
}
