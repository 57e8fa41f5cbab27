// Stand-in for the app's backend (test support only): the dashboard calls of the legacy API
// (network/dashboard/DashboardService), computed from the stored projects, tasks, channels and posts.
package co.eldador.backend;

import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import co.eldador.backend.BackendServer.Handler;
import co.eldador.backend.BackendServer.Req;

import static co.eldador.backend.Store.bool;
import static co.eldador.backend.Store.map;
import static co.eldador.backend.Store.obj;
import static co.eldador.backend.Store.page;
import static co.eldador.backend.Store.str;
import static co.eldador.backend.Store.strings;

/** Due dates are grouped by the UTC day: past due, due today, due this week (Monday to Sunday), ongoing. */
class DashboardApi {

	private static final int UNREAD_USERS_LIMIT = 5;

	private final BackendServer server;
	private final Store store;
	private final Views v;
	private final LegacyApi legacy;

	DashboardApi(BackendServer server) {
		this.server = server;
		this.store = server.store;
		this.v = new Views(server);
		this.legacy = new LegacyApi(server);
	}

	private void get(String pattern, Handler h) { server.on(BackendServer.LEGACY, "GET", pattern, false, h); }

	private static String today() { return Store.now().substring(0, 10); }

	private static boolean pastDue(String dueAt) { return dueAt != null && dueAt.compareTo(Store.now()) < 0; }

	private static boolean dueToday(String dueAt) { return dueAt != null && !pastDue(dueAt) && dueAt.startsWith(today()); }

	private static boolean inThisWeek(String date) {
		LocalDate monday = LocalDate.now(ZoneOffset.UTC).with(DayOfWeek.MONDAY);
		return date != null && date.compareTo(monday.toString()) >= 0 && date.compareTo(monday.plusDays(7).toString()) < 0;
	}

	/** TODAY, PAST_DUE or ONGOING (neither past due nor due today), as the app's ReviewerTaskRangeType. */
	private static boolean inRange(String range, String dueAt) {
		if ("TODAY".equals(range)) return dueToday(dueAt);
		if ("PAST_DUE".equals(range)) return pastDue(dueAt);
		return !pastDue(dueAt) && !dueToday(dueAt);
	}

	private List<JsonObject> activeProjects(String communityId, Predicate<JsonObject> which) {
		return store.where("projects", p -> communityId.equals(str(p, "communityId")) && !bool(p, "isTemplate")
			&& "active".equals(str(p, "status")) && which.test(p));
	}

	private List<JsonObject> tasksOf(JsonObject project) { return store.where("tasks", "projectId", str(project, "id")); }

	private static boolean completed(JsonObject task) { return "completed".equals(Views.status(task)); }

	/** The user's own tasks in the community's active projects, with the project beside each. */
	private List<JsonObject[]> myTasks(Req r) {
		List<JsonObject[]> out = new ArrayList<>();
		for (JsonObject p : activeProjects(r.p("id"), p -> true)) {
			for (JsonObject t : tasksOf(p)) if (r.userId.equals(str(t, "userId"))) out.add(new JsonObject[]{p, t});
		}
		return out;
	}

	void register() {
		get("communities/:id/dashboard/information", r -> {
			JsonObject c = LegacyApi.found(store.get("communities", r.p("id")), "community");
			return obj("isActiveReviewer", !activeProjects(r.p("id"), p -> legacy.isApprover(p, r.userId)).isEmpty(),
				"welcomeMessage", str(c, "welcomeMessage"), "title", str(c, "name"));
		});
		get("communities/:id/dashboard/assigneeTaskCount", r -> {
			int[] n = new int[4];
			for (JsonObject[] pt : myTasks(r)) {
				String due = str(pt[0], "dueAt");
				if (!completed(pt[1])) n[pastDue(due) ? 0 : dueToday(due) ? 1 : inThisWeek(due) ? 2 : 3]++;
			}
			return obj("pastDue", n[0], "dueToday", n[1], "thisWeek", n[2], "ongoing", n[3]);
		});
		get("communities/:id/dashboard/assigneeTasks", r -> {
			List<JsonObject[]> mine = myTasks(r);
			mine.sort(Comparator.comparing((JsonObject[] pt) -> String.valueOf(str(pt[0], "dueAt"))));
			return map(mine, pt -> obj("name", str(pt[0], "name"), "status", Views.status(pt[1]),
				"deeplink", "project/" + str(pt[0], "id"), "dueAt", str(pt[0], "dueAt")));
		});
		get("communities/:id/dashboard/reviewerTaskCount", r -> {
			int[] n = new int[3];
			for (JsonObject p : activeProjects(r.p("id"), p -> legacy.isApprover(p, r.userId))) {
				for (JsonObject t : tasksOf(p)) {
					if ("inReview".equals(Views.status(t))) n[0]++;
					if (completed(t) && str(t, "updatedAt").startsWith(today())) n[1]++;
					if (completed(t) && inThisWeek(str(t, "updatedAt"))) n[2]++;
				}
			}
			return obj("inReview", n[0], "completedToday", n[1], "completedThisWeek", n[2]);
		});
		get("communities/:id/dashboard/unreadItems", r -> {
			int channels = 0;
			List<String> partners = new ArrayList<>();
			for (JsonObject c : store.where("channels", c -> r.p("id").equals(str(c, "communityId")) && v.hasNewActivity(c, r.userId))) {
				if (!"dm".equals(str(c, "type"))) channels++;
				else for (String uid : strings(c, "dmUserIds")) if (!uid.equals(r.userId) && !partners.contains(uid)) partners.add(uid);
			}
			return obj("channelCount", channels, "userCount", partners.size(), "userCountOverLimit", partners.size() > UNREAD_USERS_LIMIT,
				"users", map(page(partners, 0, UNREAD_USERS_LIMIT), v::user));
		});
		get("communities/:id/dashboard/reviewerTasks", this::reviewerTasks);
		get("communities/:id/dashboard/reviewerUserTasks", r -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject p : activeProjects(r.p("id"), p -> legacy.isApprover(p, r.userId) && inRange(r.q("range"), str(p, "dueAt")))) {
				for (JsonObject t : tasksOf(p)) {
					if (!String.valueOf(r.q("userId")).equals(str(t, "userId"))) continue;
					rows.add(obj("name", str(p, "name"), "status", Views.status(t), "startAt", str(p, "startAt"), "round", null,
						"deeplink", "project/" + str(p, "id")));
				}
			}
			return obj("results", Store.list(page(rows, r.qi("skip"), r.qi("limit"))));
		});
		get("projects/:id/dashboard/taskUsers", r -> {
			List<String> statuses = r.qs("status");
			List<JsonObject> tasks = store.where("tasks", t -> r.p("id").equals(str(t, "projectId")) && statuses.contains(Views.status(t)));
			return map(page(tasks, r.qi("skip"), r.qi("limit")), t -> v.task(t, false));
		});
		server.on(BackendServer.LEGACY, "POST", "projects/:id/remindAll", false, r -> {
			JsonObject p = LegacyApi.found(store.get("projects", r.p("id")), "project");
			JsonObject sender = store.get("users", r.userId);
			for (JsonObject t : tasksOf(p)) {
				if (completed(t)) continue;
				JsonObject item = store.insert("inbox", obj("userId", str(t, "userId"), "communityId", str(p, "communityId"), "iconType", "task",
					"title", Views.fullName(sender) + ": " + str(p, "name"), "content", str(r.obj(), "message"), "deeplink", "project/" + str(p, "id"),
					"hasBeenRead", false, "actors", Store.list(Arrays.asList(obj("firstName", str(sender, "firstName"), "lastName", str(sender, "lastName"))))));
				server.ws.push(Arrays.asList(str(t, "userId")), "inbox", "create", Views.clean(item));
			}
			return LegacyApi.success();
		});
	}

	/** TASKS: one row per reviewed project in the range; USERS: one row per assignee over those projects. */
	private JsonObject reviewerTasks(Req r) {
		List<JsonObject> projects = activeProjects(r.p("id"), p -> legacy.isApprover(p, r.userId) && inRange(r.q("range"), str(p, "dueAt")));
		List<JsonObject> rows = new ArrayList<>();
		if ("USERS".equals(r.q("type"))) {
			Map<String, int[]> counts = new LinkedHashMap<>();
			for (JsonObject p : projects) {
				for (JsonObject t : tasksOf(p)) counts.computeIfAbsent(str(t, "userId"), k -> new int[2])[completed(t) ? 1 : 0]++;
			}
			for (Map.Entry<String, int[]> e : counts.entrySet()) {
				JsonObject u = store.get("users", e.getKey());
				rows.add(obj("userId", e.getKey(), "firstName", str(u, "firstName"), "lastName", str(u, "lastName"), "name", Views.fullName(u),
					"totalCount", e.getValue()[0] + e.getValue()[1], "completionCount", e.getValue()[1]));
			}
		} else {
			for (JsonObject p : projects) {
				List<JsonObject> tasks = tasksOf(p);
				rows.add(obj("projectId", str(p, "id"), "name", str(p, "name"), "totalCount", tasks.size(),
					"completionCount", tasks.stream().filter(DashboardApi::completed).count(), "deepLink", "project/" + str(p, "id"),
					"round", null, "startAt", str(p, "startAt"), "dueAt", str(p, "dueAt")));
			}
		}
		rows.sort("DUE_AT".equals(r.q("sort")) ? Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "dueAt"))) : Store.byText("name"));
		for (JsonObject row : rows) row.remove("dueAt");
		return obj("results", Store.list(page(rows, r.qi("skip"), r.qi("limit"))));
	}
}
