// Stand-in for the app's backend (test support only): the in-memory JSON store behind BackendServer.
package co.eldador.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Tables of JSON objects keyed by id, seeded from seed.json. Every access goes through the store's
 * lock (callers synchronize on the store for multi-step changes).
 */
public class Store {

	private final Map<String, Map<String, JsonObject>> tables = new LinkedHashMap<>();
	private final Map<String, byte[]> contents = new LinkedHashMap<>();
	private long idCounter = 0x5f00000000L;

	/**
	 * The seed comes from -Dbackend.seed=PATH, else stubs/backend/seed.json under the working folder
	 * (or a parent of it), else the classpath resource /seed.json.
	 */
	public static Store seeded() {
		Store store = new Store();
		store.reset();
		return store;
	}

	/** Back to the seed: every table and file as seed.json gives them. */
	public synchronized void reset() {
		tables.clear();
		contents.clear();
		try (Reader reader = openSeed()) {
			JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
			for (Map.Entry<String, JsonElement> e : root.entrySet()) {
				if (!e.getValue().isJsonArray()) continue;
				for (JsonElement item : e.getValue().getAsJsonArray()) {
					JsonObject o = insert(e.getKey(), item.getAsJsonObject());
					// "_content": a seeded file's bytes (text)
					if (o.has("_content")) putContent(o.get("id").getAsString(), o.get("_content").getAsString().getBytes(StandardCharsets.UTF_8));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("cannot load the backend seed", e);
		}
	}

	private static Reader openSeed() throws Exception {
		String path = System.getProperty("backend.seed");
		if (path != null) return Files.newBufferedReader(new File(path).toPath(), StandardCharsets.UTF_8);
		for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
			File f = new File(dir, "stubs/backend/seed.json");
			if (f.isFile()) return Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8);
		}
		InputStream in = Store.class.getResourceAsStream("/seed.json");
		if (in == null) throw new IllegalStateException("seed.json not found");
		return new InputStreamReader(in, StandardCharsets.UTF_8);
	}

	public static String now() { return format(new Date()); }

	public static String format(Date date) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(date);
	}

	public synchronized String newId() { return Long.toHexString(++idCounter) + "00000000000000"; }

	private Map<String, JsonObject> table(String name) { return tables.computeIfAbsent(name, k -> new LinkedHashMap<>()); }

	/** Stores the object, giving it an id and timestamps when it has none. */
	public synchronized JsonObject insert(String table, JsonObject o) {
		if (!o.has("id") || o.get("id").isJsonNull()) o.addProperty("id", newId());
		String now = now();
		if (!o.has("createdAt") || o.get("createdAt").isJsonNull()) o.addProperty("createdAt", now);
		if (!o.has("updatedAt") || o.get("updatedAt").isJsonNull()) o.addProperty("updatedAt", o.get("createdAt").getAsString());
		table(table).put(o.get("id").getAsString(), o);
		return o;
	}

	public synchronized JsonObject get(String table, String id) { return id == null ? null : table(table).get(id); }

	public synchronized JsonObject remove(String table, String id) { return table(table).remove(id); }

	public synchronized List<JsonObject> all(String table) { return new ArrayList<>(table(table).values()); }

	public synchronized List<JsonObject> where(String table, Predicate<JsonObject> p) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject o : table(table).values()) if (p.test(o)) out.add(o);
		return out;
	}

	public List<JsonObject> where(String table, String field, String value) {
		return where(table, o -> value != null && value.equals(str(o, field)));
	}

	public JsonObject first(String table, Predicate<JsonObject> p) {
		List<JsonObject> l = where(table, p);
		return l.isEmpty() ? null : l.get(0);
	}

	/** Copies every field of the patch onto the object (nulls clear) and touches updatedAt. */
	public synchronized JsonObject merge(JsonObject target, JsonObject patch, String... keep) {
		for (Map.Entry<String, JsonElement> e : patch.entrySet()) {
			boolean kept = false;
			for (String k : keep) kept |= k.equals(e.getKey());
			// a null sent is a cleared value (e.g. a project's recurrence): it is dropped, not stored as null
			if (!kept && e.getValue().isJsonNull()) target.remove(e.getKey());
			else if (!kept) target.add(e.getKey(), e.getValue());
		}
		target.addProperty("updatedAt", now());
		return target;
	}

	public synchronized void putContent(String fileId, byte[] data) { contents.put(fileId, data); }

	public synchronized byte[] content(String fileId) { return contents.get(fileId); }

	// --- small JSON helpers shared by the route classes

	/** A JSON object from name/value pairs; values may be JSON, numbers, booleans, text or null. */
	public static JsonObject obj(Object... pairs) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < pairs.length; i += 2) {
			Object v = pairs[i + 1];
			String k = (String) pairs[i];
			if (v instanceof JsonElement) o.add(k, (JsonElement) v);
			else if (v instanceof Number) o.addProperty(k, (Number) v);
			else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
			else o.addProperty(k, v == null ? null : v.toString());
		}
		return o;
	}

	/** The array field of an object, or an empty array. */
	public static JsonArray arr(JsonObject o, String field) {
		return o != null && o.has(field) && o.get(field).isJsonArray() ? o.getAsJsonArray(field) : new JsonArray();
	}

	public static <T> JsonArray map(Iterable<T> items, Function<T, JsonElement> f) {
		JsonArray a = new JsonArray();
		for (T item : items) a.add(f.apply(item));
		return a;
	}

	/** Adds or removes a value of a list field (likers, followers, readers ...). */
	public static void toggle(JsonObject o, String field, String value, boolean on) {
		List<String> values = strings(o, field);
		values.remove(value);
		if (on) values.add(value);
		o.add(field, array(values));
	}

	/** Sets key=value in a map field (viewers, checkpoints ...), creating the map. */
	public static void mark(JsonObject o, String field, String key, String value) {
		if (!o.has(field) || !o.get(field).isJsonObject()) o.add(field, new JsonObject());
		o.getAsJsonObject(field).addProperty(key, value);
	}

	public static Comparator<JsonObject> byText(String field) {
		return (a, b) -> String.valueOf(str(a, field)).compareToIgnoreCase(String.valueOf(str(b, field)));
	}

	public static String str(JsonObject o, String field) {
		if (o == null) return null;
		JsonElement e = o.get(field);
		return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
	}

	public static int num(JsonObject o, String field) {
		String s = str(o, field);
		return s == null ? 0 : (int) Double.parseDouble(s);
	}

	public static boolean bool(JsonObject o, String field) {
		String s = str(o, field);
		return s != null && Boolean.parseBoolean(s);
	}

	public static List<String> strings(JsonObject o, String field) {
		List<String> out = new ArrayList<>();
		JsonElement e = o == null ? null : o.get(field);
		if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString());
		return out;
	}

	public static JsonArray array(List<String> values) {
		JsonArray a = new JsonArray();
		for (String v : values) a.add(new JsonPrimitive(v));
		return a;
	}

	/** Copies every field of extra onto target and returns target. */
	public static JsonObject with(JsonObject target, JsonObject extra) {
		for (Map.Entry<String, JsonElement> e : extra.entrySet()) target.add(e.getKey(), e.getValue());
		return target;
	}

	public static JsonArray ints(int... values) {
		JsonArray a = new JsonArray();
		for (int v : values) a.add(v);
		return a;
	}

	public static JsonArray list(List<? extends JsonElement> values) {
		JsonArray a = new JsonArray();
		for (JsonElement v : values) a.add(v == null ? JsonNull.INSTANCE : v);
		return a;
	}

	/** Newest first by the given date field (the dates share one format, so text order is time order). */
	public static Comparator<JsonObject> newestFirst(String field) {
		return (a, b) -> String.valueOf(str(b, field)).compareTo(String.valueOf(str(a, field)));
	}

	public static <T> List<T> page(List<T> items, Integer skip, Integer limit) {
		int from = Math.min(skip == null ? 0 : Math.max(skip, 0), items.size());
		int to = limit == null || limit <= 0 ? items.size() : Math.min(items.size(), from + limit);
		return new ArrayList<>(items.subList(from, to));
	}
}
