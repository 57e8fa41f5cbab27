// Stand-in for the app's backend (test support only): the services REST API under /v1/ (sign-in,
// organisation users, broadcasts and services tasks), as the app's Retrofit interfaces call it.
package co.eldador.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.function.Predicate;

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

/**
 * Users are addressed here by their services id ("servicesId"), organisations by their id.
 * Services task assignment statuses are NOT_STARTED, IN_PROGRESS, IN_REVIEW and COMPLETED.
 */
class ServicesApi {

	private final BackendServer server;
	private final Store store;
	private final Views v;
	private final LegacyApi legacy;

	ServicesApi(BackendServer server) {
		this.server = server;
		this.store = server.store;
		this.v = new Views(server);
		this.legacy = new LegacyApi(server);
	}

	private void on(String method, String pattern, Handler h) { server.on(BackendServer.SERVICES, method, pattern, false, h); }

	private void open(String pattern, Handler h) { server.on(BackendServer.SERVICES, "POST", pattern, true, h); }

	void register() {
		registerLogin();
		registerUsers();
		registerBroadcasts();
		registerTasks();
	}

	// --- sign-in

	private JsonObject organization(String uniqueName) {
		JsonObject org = store.first("organizations", o -> uniqueName != null && uniqueName.trim().equalsIgnoreCase(str(o, "uniqueName")));
		if (org == null) throw new HttpError(404, "ORGANIZATION_NOT_FOUND", "Unknown organization");
		return org;
	}

	/** The user of a sign-in request, checked against the temporary login token when one is sent. */
	private JsonObject loginUser(Req r) {
		JsonObject user = legacy.findUser(str(r.obj(), "username"), str(organization(str(r.obj(), "organizationUniqueName")), "id"));
		if (user == null) throw new HttpError(404, "USER_NOT_FOUND", "Unknown user");
		if (bool(user, "disabled")) throw new HttpError(403, "ACCOUNT_DISABLED", "Account disabled");
		String loginToken = r.header("login-token");
		if (loginToken != null && !str(user, "id").equals(server.tokens.get(loginToken))) throw new HttpError(401, "INVALID_TOKEN", "Invalid login token");
		return user;
	}

	/** A signed-in answer: ids in the body, the legacy token in "authorization", the services token in "access-token". */
	private Reply signedIn(JsonObject user) {
		return new Reply(200, obj("userId", str(user, "servicesId"), "fokoudUserId", str(user, "id"), "organizationId", str(user, "organizationId"),
			"isTemporaryPassword", bool(user, "isTemporaryPassword"), "passwordLastSetAt", str(user, "passwordLastSetAt")))
			.header("authorization", server.issueToken(str(user, "id")))
			.header("access-token", server.issueToken(str(user, "id")));
	}

	private JsonObject byHash(String field, String hash, String code) {
		JsonObject user = hash == null ? null : store.first("users", u -> hash.equals(str(u, field)));
		if (user == null) throw new HttpError(409, code, "Link expired");
		return user;
	}

	private void registerLogin() {
		open("login/organizations", r -> {
			JsonObject org = organization(str(r.obj(), "organizationUniqueName"));
			return obj("id", str(org, "id"), "name", str(org, "name"));
		});
		open("login/authmethod", r -> {
			JsonObject user = loginUser(r);
			// a user without a services id is known to the legacy API only (the app then signs up there)
			if (str(user, "servicesId") == null) throw new HttpError(404, "USER_NOT_FOUND", "Unknown user");
			String sso = str(store.get("organizations", str(user, "organizationId")), "ssoUrl");
			return new Reply(200, obj("authMethodTypes", Store.array(Arrays.asList(sso != null ? "SSO" : "SIMPLE"))))
				.header("login-token", server.issueToken(str(user, "id")));
		});
		open("login/authenticate", r -> {
			JsonObject user = loginUser(r);
			if (!String.valueOf(str(r.obj(), "password")).equals(str(user, "password"))) {
				throw new HttpError(401, "INVALID_CREDENTIALS", "Wrong user name or password");
			}
			return signedIn(user);
		});
		open("login/magic-login", r -> {
			JsonObject user = byHash("_magicHash", str(r.obj(), "magicLoginToken"), "AUTHENTICATION_ERROR");
			user.remove("_magicHash");
			return signedIn(user);
		});
		open("login/auto", r -> {
			JsonObject user = legacy.findUser(str(r.obj(), "username"), null);
			String token = str(r.obj(), "authToken");
			if (user == null || token == null || !str(user, "id").equals(server.tokens.get(token))) throw new HttpError(401, "AUTHENTICATION_ERROR", "Auto login failed");
			return signedIn(user);
		});
		open("login/reset-password", r -> {
			JsonObject user = loginUser(r);
			if (strings(user, "emails").isEmpty()) throw new HttpError(409, "USER_HAS_NO_EMAIL", "No e-mail address");
			user.addProperty("_resetToken", UUID.randomUUID().toString());
			return new JsonObject();
		});
		open("users/reset-password/validate", r -> {
			byHash("_resetToken", r.header("reset-password-token"), "INVALID_PASSWORD_RESET_TOKEN");
			return new JsonObject();
		});
		open("users/reset-password", r -> {
			JsonObject user = byHash("_resetToken", r.header("reset-password-token"), "AUTHENTICATION_ERROR");
			LegacyApi.setPassword(user, str(r.obj(), "newPassword"));
			user.remove("_resetToken");
			return new JsonObject();
		});
		open("sso/login", r -> {
			JsonObject user = loginUser(r);
			String url = str(store.get("organizations", str(user, "organizationId")), "ssoUrl");
			if (url == null) throw new HttpError(404, "SSO_URL_EMPTY", "No single sign-on for this organization");
			return obj("ssoLoginUrl", url + "?user=" + str(user, "username"));
		});
		on("POST", "logout", r -> {
			server.tokens.values().removeIf(id -> id.equals(r.userId));
			return new JsonObject();
		});
	}

	// --- users

	private JsonObject servicesUser(String servicesId) {
		return LegacyApi.found(store.first("users", x -> servicesId != null && servicesId.equals(str(x, "servicesId"))), "user");
	}

	/** A user in the services shape: one e-mail, roles at places, organisations and preferences. */
	JsonObject servicesView(JsonObject u) {
		List<String> emails = strings(u, "emails");
		JsonObject org = store.get("organizations", str(u, "organizationId"));
		JsonArray orgs = new JsonArray();
		if (org != null) orgs.add(obj("id", str(org, "id"), "name", str(org, "name")));
		JsonObject out = obj("id", str(u, "servicesId"), "fokoudUserId", str(u, "id"), "email", emails.isEmpty() ? null : emails.get(0),
			"userRolePlaces", arr(u, "userRolePlaces"), "userOrganizations", orgs,
			"preferences", obj("language", str(u, "language") == null ? "en" : str(u, "language")));
		for (String f : new String[]{"firstName", "lastName", "avatarId", "bio", "username"}) out.addProperty(f, str(u, f));
		return out;
	}

	private JsonObject me(Req r) {
		JsonObject u = servicesUser(r.p("u"));
		if (!str(u, "id").equals(r.userId)) throw new HttpError(403, "AUTHORIZATION_REQUIRED", "Not your account");
		return u;
	}

	private void registerUsers() {
		server.on(BackendServer.SERVICES, "GET", "users/languages", true, r -> obj("languages", store.get("settings", "languages").get("languages")));
		on("GET", "organizations/:o/users/:u", r -> servicesView(servicesUser(r.p("u"))));
		on("GET", "organizations/:o/users/:u/badges", r -> legacy.badges(r.userId, r.q("communityId")));
		on("PUT", "organizations/:o/users/:u", r -> {
			JsonObject u = me(r);
			JsonObject b = r.obj();
			String email = str(b, "email");
			if (email != null && !strings(u, "emails").contains(email)) {
				if (legacy.findUser(email, null) != null) throw new HttpError(409, "EMAIL_ALREADY_EXISTS", "E-mail already in use");
				List<String> emails = strings(u, "emails");
				emails.add(0, email);
				u.add("emails", Store.array(emails.subList(0, Math.min(emails.size(), 1))));
			}
			// the profile screen sends no user name (null): the user name stays
			for (String f : new String[]{"firstName", "lastName", "bio", "avatarId", "username"}) if (b.has(f) && !(f.equals("username") && b.get(f).isJsonNull())) u.add(f, b.get(f));
			if (b.has("preferences") && b.get("preferences").isJsonObject()) u.addProperty("language", str(b.getAsJsonObject("preferences"), "language"));
			u.addProperty("updatedAt", Store.now());
			return servicesView(u);
		});
		on("PATCH", "organizations/:o/users/:u/preferences", r -> {
			JsonObject u = me(r);
			u.addProperty("language", str(r.obj(), "language"));
			return servicesView(u).get("preferences");
		});
		on("POST", "organizations/:o/users/:u/change-password", r -> {
			LegacyApi.changePassword(me(r), r.obj(), true);
			return null;
		});
		on("GET", "organizations/:o/users/:u/badges", r -> legacy.badges(str(servicesUser(r.p("u")), "id"), r.q("communityId")));
		on("POST", "organizations/:o/users/find", r -> {
			List<String> ids = strings(r.obj(), "userIds");
			return obj("found", map(store.where("users", u -> ids.contains(str(u, "id")) || ids.contains(str(u, "servicesId"))), v::user));
		});
	}

	// --- broadcasts

	/** Broadcasts the user may see now: visible, not archived, and aimed at them (an empty audience means everyone). */
	static List<JsonObject> visibleBroadcasts(Store store, String userId, boolean includeArchived) {
		JsonObject user = store.get("users", userId);
		String now = Store.now();
		List<JsonObject> list = store.where("broadcasts", b -> user != null && str(user, "organizationId").equals(str(b, "organizationId"))
			&& (strings(b, "audienceIds").isEmpty() || strings(b, "audienceIds").contains(userId))
			&& String.valueOf(str(b, "visibleDate")).compareTo(now) <= 0
			&& (includeArchived || str(b, "archiveDate") == null || str(b, "archiveDate").compareTo(now) > 0));
		list.sort(Store.newestFirst("visibleDate"));
		return list;
	}

	static List<JsonObject> unreadBroadcasts(Store store, String userId) {
		List<JsonObject> unread = visibleBroadcasts(store, userId, false);
		unread.removeIf(b -> strings(b, "_readBy").contains(userId));
		return unread;
	}

	private JsonObject broadcast(JsonObject b, String userId) {
		int audience = strings(b, "audienceIds").isEmpty() ? store.where("users", "organizationId", str(b, "organizationId")).size() : strings(b, "audienceIds").size();
		JsonObject out = Views.clean(b);
		out.addProperty("broadcastId", str(b, "id"));
		out.addProperty("isRead", strings(b, "_readBy").contains(userId));
		out.addProperty("viewerCount", strings(b, "_readBy").size());
		out.addProperty("audienceCount", audience);
		out.add("images", map(strings(b, "imageIds"), id -> obj("id", id, "description", str(store.get("files", id), "description"))));
		return out;
	}

	private JsonObject broadcastIn(Req r) {
		JsonObject b = store.get("broadcasts", r.p("id"));
		if (b == null || !r.p("o").equals(str(b, "organizationId"))) throw new HttpError(404, "MODEL_NOT_FOUND", "Unknown broadcast");
		return b;
	}

	private void registerBroadcasts() {
		on("POST", "organizations/:o/users/:u/broadcasts/feed", r -> {
			int limit = Store.num(r.obj(), "limit");
			List<JsonObject> list = visibleBroadcasts(store, str(servicesUser(r.p("u")), "id"), bool(r.obj(), "includeArchived"));
			return obj("feed", map(page(list, Store.num(r.obj(), "offset"), limit == 0 ? null : limit), b -> broadcast(b, r.userId)));
		});
		on("POST", "organizations/:o/broadcasts/read", r -> {
			for (String id : strings(r.obj(), "broadcastIds")) {
				JsonObject b = store.get("broadcasts", id);
				if (b == null || strings(b, "_readBy").contains(r.userId)) continue;
				Store.toggle(b, "_readBy", r.userId, true);
				Store.mark(b, "_viewedAt", r.userId, Store.now());
			}
			return null;
		});
		on("GET", "organizations/:o/broadcasts/:id", r -> broadcast(broadcastIn(r), r.userId));
		on("GET", "organizations/:o/users/:u/broadcasts/badges", r -> {
			List<JsonObject> unread = unreadBroadcasts(store, str(servicesUser(r.p("u")), "id"));
			return obj("unreadCount", unread.size(), "unreadBroadcastId", unread.isEmpty() ? "" : str(unread.get(0), "id"));
		});
		on("GET", "organizations/:o/broadcasts/:id/viewers", r -> {
			JsonObject b = broadcastIn(r);
			List<JsonObject> rows = new ArrayList<>();
			for (String uid : strings(b, "_readBy")) {
				JsonObject u = store.get("users", uid);
				if (u != null) rows.add(obj("id", uid, "firstName", str(u, "firstName"), "lastName", str(u, "lastName"), "viewedAt", str(b.getAsJsonObject("_viewedAt"), uid)));
			}
			return obj("viewers", Store.list(page(rows, r.qi("offset"), r.qi("limit"))));
		});
		// the replacement's own routes for an administrator (the app only reads broadcasts): make one or change
		// one; whoever sees it now gets it pushed as {type:"broadcast", action, data:{organizationId, broadcastId}}
		on("POST", "organizations/:o/broadcasts", r -> {
			JsonObject b = obj("organizationId", adminOf(r), "visibleDate", Store.now(), "audienceIds", new JsonArray(), "attachmentIds", new JsonArray(), "imageIds", new JsonArray());
			return pushBroadcast(store.insert("broadcasts", store.merge(b, r.obj(), "id", "organizationId")), "CREATE", r);
		});
		on("PUT", "organizations/:o/broadcasts/:id", r -> {
			adminOf(r);
			JsonObject b = broadcastIn(r);
			boolean audience = r.obj().has("audienceIds") && !strings(r.obj(), "audienceIds").equals(strings(b, "audienceIds"));
			return pushBroadcast(store.merge(b, r.obj(), "id", "organizationId"), audience ? "AUDIENCE_UPDATED" : "UPDATED", r);
		});
	}

	/** The organisation of the request, whose community the signed-in user administers. */
	private String adminOf(Req r) {
		JsonObject community = store.first("communities", c -> r.p("o").equals(str(c, "servicesId")));
		if (!strings(community, "adminIds").contains(r.userId)) throw new HttpError(403, "AUTHORIZATION_REQUIRED", "Only administrators make broadcasts");
		return r.p("o");
	}

	private JsonObject pushBroadcast(JsonObject b, String action, Req r) {
		List<String> audience = new ArrayList<>();
		for (JsonObject u : store.all("users")) if (visibleBroadcasts(store, str(u, "id"), false).contains(b)) audience.add(str(u, "id"));
		server.ws.push(audience, "broadcast", action, obj("organizationId", str(b, "organizationId"), "broadcastId", str(b, "id")));
		return broadcast(b, r.userId);
	}

	// --- services tasks

	private static String norm(String status) { return status == null ? "" : status.replace("_", "").toLowerCase(Locale.ROOT); }

	private boolean reviewer(JsonObject task, String userId) {
		return userId.equals(str(task, "creatorId")) || strings(task, "reviewerIds").contains(userId);
	}

	private boolean assignee(JsonObject t, String userId) {
		return assignments(str(t, "id")).stream().anyMatch(a -> userId.equals(str(a, "userId")));
	}

	private List<JsonObject> assignments(String taskId) { return store.where("assignments", "taskId", taskId); }

	private static JsonObject schedule(JsonObject task) {
		return task.has("schedule") && task.get("schedule").isJsonObject() ? task.getAsJsonObject("schedule") : new JsonObject();
	}

	/** archived, scheduled (not visible yet) or current, by the task's schedule. */
	private static String phase(JsonObject t) {
		String now = Store.now();
		JsonObject s = schedule(t);
		if (str(s, "archiveDate") != null && str(s, "archiveDate").compareTo(now) <= 0) return "archived";
		return str(s, "visibleDate") != null && str(s, "visibleDate").compareTo(now) > 0 ? "scheduled" : "current";
	}

	/** A task list row: the viewer's own status for assignees, the task's progress for reviewers. */
	private JsonObject taskItem(JsonObject t, String userId) {
		List<JsonObject> all = assignments(str(t, "id"));
		long done = all.stream().filter(a -> "completed".equals(norm(str(a, "status")))).count();
		String status = done == all.size() && done > 0 ? "COMPLETED" : all.stream().anyMatch(a -> !"notstarted".equals(norm(str(a, "status")))) ? "IN_PROGRESS" : "NOT_STARTED";
		for (JsonObject a : all) if (userId.equals(str(a, "userId")) && !reviewer(t, userId)) status = str(a, "status");
		JsonObject s = schedule(t);
		return obj("id", str(t, "id"), "title", str(t, "title"), "status", status, "completedAssignments", done, "totalAssignments", all.size(),
			"participantRole", obj("isCreator", userId.equals(str(t, "creatorId")), "isAssignee", assignee(t, userId)),
			"startDate", str(s, "startDate"), "dueDate", str(s, "dueDate"), "archiveDate", str(s, "archiveDate"));
	}

	private JsonObject taskList(Req r, String phase, Predicate<JsonObject> which) {
		List<JsonObject> list = store.where("servicesTasks", t -> phase.equals(phase(t)) && which.test(t));
		list.sort(Comparator.comparing((JsonObject t) -> String.valueOf(str(schedule(t), "dueDate"))));
		return obj("tasks", map(page(list, r.qi("offset"), r.qi("limit")), t -> taskItem(t, r.userId)));
	}

	private JsonObject task(String id, String userId) {
		JsonObject t = LegacyApi.found(store.get("servicesTasks", id), "task");
		if (!assignee(t, userId) && !reviewer(t, userId)) throw new HttpError(403, "AUTHORIZATION_REQUIRED", "Not your task");
		return t;
	}

	private JsonObject assignment(Req r) {
		JsonObject t = task(r.p("t"), r.userId);
		JsonObject a = store.get("assignments", r.p("a"));
		if (a == null || !str(t, "id").equals(str(a, "taskId"))) throw new HttpError(404, "MODEL_NOT_FOUND", "Unknown assignment");
		return a;
	}

	private void registerTasks() {
		on("GET", "tasks/assigned", r -> taskList(r, "current", t -> assignee(t, r.userId)));
		on("GET", "tasks/reviewing", r -> taskList(r, "current", t -> reviewer(t, r.userId)));
		on("GET", "tasks/archived", r -> taskList(r, "archived", t -> assignee(t, r.userId) || reviewer(t, r.userId)));
		on("GET", "tasks/scheduled", r -> {
			String role = norm(r.q("participantRole"));
			return taskList(r, "scheduled", t -> role.equals("assignee") ? assignee(t, r.userId) : role.equals("creator") ? r.userId.equals(str(t, "creatorId"))
				: role.isEmpty() ? assignee(t, r.userId) || reviewer(t, r.userId) : reviewer(t, r.userId));
		});
		on("GET", "tasks/:id", r -> {
			JsonObject t = task(r.p("id"), r.userId);
			return obj("id", str(t, "id"), "title", str(t, "title"), "description", str(t, "description"), "schedule", schedule(t));
		});
		on("GET", "tasks/:id/assignments", r -> {
			JsonObject t = task(r.p("id"), r.userId);
			List<JsonObject> list = assignments(str(t, "id"));
			if (assignee(t, r.userId)) list.removeIf(a -> !r.userId.equals(str(a, "userId")));
			return obj("assignments", map(list, a -> obj("assignmentId", str(a, "id"), "place", a.get("place"), "status", str(a, "status"))), "total", list.size());
		});
		on("GET", "tasks/:t/assignments/:a", r -> {
			JsonObject a = assignment(r);
			JsonObject results = a.has("results") ? a.getAsJsonObject("results") : new JsonObject();
			List<JsonObject> items = new ArrayList<>();
			for (JsonElement e : arr(store.get("servicesTasks", r.p("t")), "items")) {
				JsonObject item = e.getAsJsonObject().deepCopy();
				item.add("result", obj("value", results.get(str(item, "id"))));
				items.add(item);
			}
			items.sort(Comparator.comparing((JsonObject x) -> Store.num(x, "order")));
			return obj("items", Store.list(page(items, r.qi("offset"), r.qi("limit"))), "place", a.get("place"), "status", str(a, "status"));
		});
		on("PATCH", "tasks/:t/assignments/:a/results", r -> {
			JsonObject a = assignment(r);
			JsonObject t = store.get("servicesTasks", r.p("t"));
			if (!r.userId.equals(str(a, "userId"))) throw new HttpError(403, "AUTHORIZATION_REQUIRED", "Not your assignment");
			if ("archived".equals(phase(t))) throw new HttpError(409, "TASK_ALREADY_ARCHIVED", "Task archived");
			if (!a.has("results")) a.add("results", new JsonObject());
			for (JsonElement e : arr(r.obj(), "items")) a.getAsJsonObject("results").add(str(e.getAsJsonObject(), "itemId"), e.getAsJsonObject().get("result"));
			if (bool(r.obj(), "submit")) {
				a.addProperty("status", bool(t, "requireReview") ? "IN_REVIEW" : "COMPLETED");
				a.addProperty("completedAt", Store.now());
			} else if ("notstarted".equals(norm(str(a, "status")))) {
				a.addProperty("status", "IN_PROGRESS");
			}
			a.addProperty("updatedAt", Store.now());
			return new JsonObject();
		});
		on("GET", "tasks/:id/review-stats", r -> {
			int[] n = new int[3];
			for (JsonObject a : assignments(str(task(r.p("id"), r.userId), "id"))) {
				String s = norm(str(a, "status"));
				n["notstarted".equals(s) ? 0 : "completed".equals(s) ? 2 : 1]++;
			}
			return obj("notStarted", n[0], "inProgress", n[1], "completed", n[2]);
		});
		on("GET", "tasks/:id/assignees", r -> {
			String wanted = norm(r.q("assignmentStatus"));
			List<JsonObject> list = assignments(str(task(r.p("id"), r.userId), "id"));
			list.removeIf(a -> !wanted.isEmpty() && !wanted.equals(norm(str(a, "status"))));
			return obj("assignees", map(page(list, r.qi("offset"), r.qi("limit")), a -> obj("assignmentId", str(a, "id"),
				"completedAt", str(a, "completedAt"), "place", a.get("place"), "user", servicesView(store.get("users", str(a, "userId"))))));
		});
	}
}
