// Stand-in for the app's backend (test support only): serves the legacy REST API under /api/v17/,
// the services REST API under /v1/ and a websocket, on 127.0.0.1, from an in-memory store.
// HTTP/1.1 is spoken over a plain JDK ServerSocket rather than com.sun.net.httpserver, because the
// latter capitalises response header names and the app matches "access-token" and "login-token"
// case-sensitively.
package co.eldador.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

	static final String LEGACY = "/api/v17/";
	static final String SERVICES = "/v1/";

	final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
	final Store store;
	final WsHub ws;
	/** token -> user id; legacy tokens and services access tokens share the map. */
	final Map<String, String> tokens = new ConcurrentHashMap<>();
	private final ServerSocket http;
	private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "backend-http");
		t.setDaemon(true);
		return t;
	});
	private final List<Route> routes = new ArrayList<>();

	private BackendServer(int port) throws IOException {
		store = Store.seeded();
		http = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		ws = new WsHub(this);
		new LegacyApi(this).register();
		new ServicesApi(this).register();
		new DashboardApi(this).register();
	}

	public static BackendServer start(int port) {
		try {
			BackendServer server = new BackendServer(port);
			server.ws.startAndWait();
			server.pool.execute(server::acceptLoop);
			return server;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public int port() { return http.getLocalPort(); }

	/** "http://127.0.0.1:PORT/"; the APIs live at baseUrl()+"api/v17/" and baseUrl()+"v1/". */
	public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

	public String websocketUrl() { return ws.url(); }

	/** Forgets every change: the stored data is the seed's again. */
	public void reset() { store.reset(); }

	/** What the backend last "mailed" a user (the token of a magic or reset-password link), read as from their inbox; null if none. */
	public String mailedToken(String username, String link) {
		synchronized (store) {
			JsonObject u = store.first("users", x -> username.equals(Store.str(x, "username")));
			return u == null ? null : Store.str(u, "magic".equals(link) ? "_magicHash" : "_resetToken");
		}
	}

	/** Sets one stored value, e.g. ("communities", "com-demo", "settings", "geofenceEnforced", true), as an administrator would. */
	public void set(String table, String id, String object, String field, boolean value) {
		synchronized (store) {
			store.get(table, id).getAsJsonObject(object).addProperty(field, value);
		}
	}

	/** Sets one stored text value, e.g. ("servicesTasks", "st-audit", "schedule", "archiveDate", date), as an administrator would. */
	public void set(String table, String id, String object, String field, String value) {
		synchronized (store) {
			store.get(table, id).getAsJsonObject(object).addProperty(field, value);
		}
	}

	/** Stores a row as an administrator's tool would (e.g. a broadcast with photos: the app only reads them); returns its id. */
	public String insert(String table, String json) {
		return Store.str(store.insert(table, JsonParser.parseString(json).getAsJsonObject()), "id");
	}

	/** Drops every websocket connection, as a server restart would (clients are expected to reconnect). */
	public void closeWebSockets() { for (org.java_websocket.WebSocket c : ws.getConnections()) c.close(); }

	public void stop() {
		try {
			http.close();
		} catch (IOException ignored) {
		}
		pool.shutdownNow();
		ws.shutdown();
	}

	/** Runs standalone until killed: the optional argument is the port (0 or none = a free port). */
	public static void main(String[] args) throws InterruptedException {
		BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("Backend stand-in at " + server.baseUrl() + " (legacy " + server.baseUrl() + "api/v17/, services "
			+ server.baseUrl() + "v1/, websocket " + server.websocketUrl() + ")");
		Thread.currentThread().join();
	}

	// --- routing

	interface Handler {
		Object handle(Req r) throws Exception;
	}

	private static class Route {
		final String method;
		final String prefix;
		final String[] parts;
		final boolean open;
		final Handler handler;

		Route(String method, String prefix, String pattern, boolean open, Handler handler) {
			this.method = method;
			this.prefix = prefix;
			this.parts = pattern.split("/");
			this.open = open;
			this.handler = handler;
		}

		Map<String, String> match(String method, String path) {
			if (!this.method.equals(method) || !path.startsWith(prefix)) return null;
			String[] segs = path.substring(prefix.length()).split("/");
			if (segs.length != parts.length) return null;
			Map<String, String> params = new HashMap<>();
			for (int i = 0; i < segs.length; i++) {
				if (parts[i].startsWith(":")) params.put(parts[i].substring(1), decode(segs[i]));
				else if (!parts[i].equals(segs[i])) return null;
			}
			return params;
		}
	}

	/** A route that needs a valid token (open = false) or none (open = true). */
	void on(String prefix, String method, String pattern, boolean open, Handler handler) {
		routes.add(new Route(method, prefix, pattern, open, handler));
	}

	/** Thrown by handlers for an error status with the error shape of the API called. */
	static class HttpError extends RuntimeException {
		final int status;
		final String code;

		HttpError(int status, String code, String message) {
			super(message);
			this.status = status;
			this.code = code;
		}
	}

	static class Req {
		String method;
		String path;
		Map<String, String> params;
		Map<String, List<String>> query = new LinkedHashMap<>();
		Map<String, String> headers = new HashMap<>();
		String contentType;
		byte[] raw;
		JsonElement body = JsonNull.INSTANCE;
		String userId;
		String token;

		String p(String name) { return params.get(name); }

		String q(String name) {
			List<String> v = query.get(name);
			return v == null || v.isEmpty() ? null : v.get(0);
		}

		List<String> qs(String name) {
			List<String> v = query.get(name);
			return v == null ? new ArrayList<>() : v;
		}

		Integer qi(String name) {
			String v = q(name);
			return v == null || v.isEmpty() ? null : Integer.valueOf(v);
		}

		JsonObject obj() { return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }

		String header(String name) { return headers.get(name.toLowerCase()); }
	}

	/** A response with a status and extra headers; handlers return it when the plain 200 body is not enough. */
	static class Reply {
		final int status;
		final Object body;
		final Map<String, String> headers = new LinkedHashMap<>();
		String contentType = "application/json; charset=utf-8";

		Reply(int status, Object body) {
			this.status = status;
			this.body = body;
		}

		Reply header(String name, String value) {
			headers.put(name, value);
			return this;
		}
	}

	private void acceptLoop() {
		while (!http.isClosed()) {
			try {
				Socket socket = http.accept();
				pool.execute(() -> connection(socket));
			} catch (IOException e) {
				return;
			}
		}
	}

	/** One keep-alive connection: requests are read and answered in turn until either side closes. */
	private void connection(Socket socket) {
		try (Socket s = socket) {
			s.setSoTimeout(120000);
			InputStream in = new BufferedInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			for (String line; (line = readLine(in)) != null && !line.isEmpty(); ) {
				Req r = new Req();
				String[] start = line.split(" ");
				r.method = start[0];
				String target = start.length > 1 ? start[1] : "/";
				for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
					int colon = h.indexOf(':');
					if (colon > 0) r.headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
				}
				r.raw = readBody(in, r);
				Reply reply = serve(r, target);
				boolean close = "close".equalsIgnoreCase(r.header("connection"));
				write(out, reply, close);
				if (close) return;
			}
		} catch (SocketException ignored) {
			// the client went away
		} catch (IOException e) {
			// a broken or idle connection ends here
		}
	}

	private Reply serve(Req r, String target) {
		try {
			int q = target.indexOf('?');
			r.path = q < 0 ? target : target.substring(0, q);
			parseQuery(q < 0 ? null : target.substring(q + 1), r.query);
			r.contentType = r.header("content-type");
			if (r.raw.length > 0 && (r.contentType == null || !r.contentType.startsWith("multipart/"))) {
				try {
					r.body = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8));
				} catch (RuntimeException ignored) {
					r.body = JsonNull.INSTANCE;
				}
			}
			Route route = null;
			for (Route candidate : routes) {
				Map<String, String> params = candidate.match(r.method, r.path);
				if (params != null) {
					route = candidate;
					r.params = params;
					break;
				}
			}
			if (route == null) throw new HttpError(404, "NOT_FOUND", "No route for " + r.method + " " + r.path);
			authenticate(r, route.prefix, route.open);
			Object result;
			synchronized (store) {
				result = route.handler.handle(r);
			}
			return result instanceof Reply ? (Reply) result : new Reply(200, result);
		} catch (HttpError e) {
			return new Reply(e.status, errorBody(r.path, e.code, e.getMessage(), e.status));
		} catch (Exception e) {
			e.printStackTrace();
			return new Reply(500, errorBody(r.path, "INTERNAL_ERROR", String.valueOf(e), 500));
		}
	}

	/** Legacy errors read {error:{code,...}}; services errors read {errors:{CODE:message}}. */
	static JsonObject errorBody(String path, String code, String message, int status) {
		return path != null && path.startsWith(SERVICES) ? Store.obj("errors", Store.obj(code, message))
			: Store.obj("error", Store.obj("name", "Error", "status", status, "statusCode", status, "code", code, "message", message));
	}

	private static String bearer(Req r, String prefix) {
		if (SERVICES.equals(prefix) && r.header("access-token") != null) return r.header("access-token");
		return r.header("authorization");
	}

	/** Sets the caller from the token; a missing or unknown token is refused unless the route is open. */
	private void authenticate(Req r, String prefix, boolean open) {
		String token = bearer(r, prefix);
		String userId = token == null ? null : tokens.get(token);
		if (userId == null || store.get("users", userId) == null) {
			if (open) return;
			throw token == null || token.isEmpty() ? new HttpError(401, "AUTHORIZATION_REQUIRED", "Authorization Required")
				: new HttpError(401, "INVALID_TOKEN", "Invalid Access Token");
		}
		r.token = token;
		r.userId = userId;
	}

	/** Issues a fresh token for the user. */
	String issueToken(String userId) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, userId);
		return token;
	}

	/** Writes the reply; header names go out exactly as given (the app matches some case-sensitively). */
	private void write(OutputStream out, Reply reply, boolean close) throws IOException {
		byte[] bytes;
		int status = reply.status;
		if (reply.body == null) {
			bytes = new byte[0];
			if (status == 200) status = 204;
		} else if (reply.body instanceof byte[]) {
			bytes = (byte[]) reply.body;
		} else {
			bytes = (reply.body instanceof JsonElement ? gson.toJson((JsonElement) reply.body) : gson.toJson(reply.body))
				.getBytes(StandardCharsets.UTF_8);
		}
		StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append(status < 400 ? " OK\r\n" : " Error\r\n");
		for (Map.Entry<String, String> h : reply.headers.entrySet()) head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
		if (bytes.length > 0) head.append("Content-Type: ").append(reply.contentType).append("\r\n");
		head.append("Content-Length: ").append(bytes.length).append("\r\n");
		head.append("Connection: ").append(close ? "close" : "keep-alive").append("\r\n\r\n");
		out.write(head.toString().getBytes(StandardCharsets.UTF_8));
		out.write(bytes);
		out.flush();
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int c; (c = in.read()) != -1; ) {
			if (c == '\n') return line.toString("ISO-8859-1").replace("\r", "");
			line.write(c);
		}
		return line.size() == 0 ? null : line.toString("ISO-8859-1");
	}

	private static byte[] readBody(InputStream in, Req r) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if ("chunked".equalsIgnoreCase(r.header("transfer-encoding"))) {
			for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
				body.write(readExactly(in, size));
			}
			for (String trailer; (trailer = readLine(in)) != null && !trailer.isEmpty(); ) {
				// trailers are ignored
			}
		} else if (r.header("content-length") != null) {
			body.write(readExactly(in, Integer.parseInt(r.header("content-length"))));
		}
		return body.toByteArray();
	}

	private static byte[] readExactly(InputStream in, int n) throws IOException {
		byte[] data = new byte[n];
		for (int off = 0, got; off < n; off += got) {
			got = in.read(data, off, n - off);
			if (got < 0) throw new IOException("body cut short");
		}
		return data;
	}

	private static void parseQuery(String raw, Map<String, List<String>> into) {
		if (raw == null || raw.isEmpty()) return;
		for (String pair : raw.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String key = decode(eq < 0 ? pair : pair.substring(0, eq));
			String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
			into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
		}
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** The first part of a multipart/form-data body (the app uploads one file part). */
	static class Multipart {
		String filename;
		String contentType;
		byte[] data;

		static Multipart first(byte[] body, String contentType) {
			int b = contentType.indexOf("boundary=");
			if (b < 0) return null;
			String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
			String text = new String(body, StandardCharsets.ISO_8859_1);
			int start = text.indexOf(boundary);
			int headersEnd = start < 0 ? -1 : text.indexOf("\r\n\r\n", start);
			int end = headersEnd < 0 ? -1 : text.indexOf("\r\n" + boundary, headersEnd);
			if (end < 0) return null;
			Multipart part = new Multipart();
			for (String line : text.substring(start + boundary.length(), headersEnd).split("\r\n")) {
				String lower = line.toLowerCase(Locale.ROOT);
				if (lower.startsWith("content-type:")) part.contentType = line.substring(13).trim();
				int fn = lower.indexOf("filename=\"");
				if (fn >= 0) part.filename = line.substring(fn + 10, line.indexOf('"', fn + 10));
			}
			part.data = Arrays.copyOfRange(body, headersEnd + 4, end);
			return part;
		}
	}
}
