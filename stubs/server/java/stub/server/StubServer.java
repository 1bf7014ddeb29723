/*
 * Stand-in for the app's backend (api.example, upload.example, vipapp.example, wappay.example):
 * a small HTTP and HTTPS server doing the endpoints' work in memory, seeded from a plain data file.
 * Start: java -cp <classes>:<gson jar> stub.server.StubServer [data=stubs/server/data.json]
 *   [keystore=target/stub-keys/keystore.p12] [storepass=changeit] [http=80] [https=443]
 *   [bind=127.0.0.1] [base=http://api.example]
 * (each also as a system property stub.<name>). https=0 or a missing keystore leaves HTTPS off.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

	/** One endpoint: answers a JSON payload or throws State.ApiError. */
	interface Route {
		JsonElement call(Req r) throws Exception;
	}

	/** A non-JSON answer (pages, images, files, redirects). */
	record Reply(int status, String type, byte[] body, String location) {
	}

	/**
	 * The request's parameters merged from query string, urlencoded/multipart form and a
	 * JSON-object body; missing, "" and "null" read alike as null.
	 */
	static final class Req {
		final String method;
		final String path;
		final Map<String, String> p = new HashMap<>();
		final Map<String, byte[]> files = new HashMap<>();
		JsonElement body;

		Req(String method, String path) {
			this.method = method;
			this.path = path;
		}

		String str(String k) {
			String v = p.get(k);
			return v == null || v.trim().isEmpty() || "null".equals(v) ? null : v.trim();
		}

		String str(String k, String def) {
			String v = str(k);
			return v == null ? def : v;
		}

		String need(String k) {
			String v = str(k);
			if (v == null) throw State.bad("MISSING_PARAM", "缺少参数: " + k);
			return v;
		}

		int integer(String k, int def) {
			String v = str(k);
			try {
				return v == null ? def : Integer.parseInt(v);
			} catch (NumberFormatException e) {
				throw State.bad("BAD_PARAM", "参数错误: " + k);
			}
		}

		/** A JSON array member of the body (or a parameter holding JSON text); empty when absent. */
		JsonArray list(String k) {
			if (body != null && body.isJsonObject() && body.getAsJsonObject().get(k) instanceof JsonArray a) return a;
			String v = str(k);
			try {
				return v == null ? new JsonArray() : JsonParser.parseString(v).getAsJsonArray();
			} catch (RuntimeException e) {
				throw State.bad("BAD_PARAM", "参数错误: " + k);
			}
		}
	}

	final State state;
	final Map<String, Route> routes = new HashMap<>();
	final Pages pages;

	StubServer(State state) {
		this.state = state;
		new Seller(state).routes(routes);
		new Mall(state).routes(routes);
		pages = new Pages(state);
		routes.put("/_admin/reset", r -> {
			state.load();
			return new JsonObject();
		});
	}

	public static void main(String[] args) throws Exception {
		Map<String, String> opt = new HashMap<>();
		for (String a : args) {
			int eq = a.indexOf('=');
			if (eq > 0) opt.put(a.substring(0, eq), a.substring(eq + 1));
		}
		String data = option(opt, "data", "stubs/server/data.json");
		String keystore = option(opt, "keystore", "target/stub-keys/keystore.p12");
		String storepass = option(opt, "storepass", "changeit");
		int http = Integer.parseInt(option(opt, "http", "80"));
		int https = Integer.parseInt(option(opt, "https", "443"));
		String bind = option(opt, "bind", "127.0.0.1");
		String base = option(opt, "base", "http://api.example");
		System.setProperty("java.awt.headless", "true");

		StubServer server = new StubServer(new State(Paths.get(data), base));
		if (http > 0) {
			HttpServer h = HttpServer.create(new InetSocketAddress(bind, http), 50);
			h.createContext("/", server::handle);
			h.setExecutor(Executors.newCachedThreadPool());
			h.start();
			System.out.println("stub server: http on " + bind + ":" + http);
		}
		if (https > 0 && Files.exists(Paths.get(keystore))) {
			char[] pass = storepass.toCharArray();
			KeyStore ks = KeyStore.getInstance("PKCS12");
			try (InputStream in = Files.newInputStream(Paths.get(keystore))) {
				ks.load(in, pass);
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, pass);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(kmf.getKeyManagers(), null, null);
			HttpsServer h = HttpsServer.create(new InetSocketAddress(bind, https), 50);
			h.setHttpsConfigurator(new HttpsConfigurator(ssl));
			h.createContext("/", server::handle);
			h.setExecutor(Executors.newCachedThreadPool());
			h.start();
			System.out.println("stub server: https on " + bind + ":" + https);
		} else if (https > 0) {
			System.err.println("stub server: no keystore at " + keystore + " (run stubs/server/make-keys.sh), HTTPS off");
		}
	}

	private static String option(Map<String, String> opt, String name, String def) {
		return opt.getOrDefault(name, System.getProperty("stub." + name, def));
	}

	void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Reply reply;
		try {
			Req r = parse(ex, path);
			synchronized (state) {
				Route route = routes.get(path);
				reply = route != null ? json(200, route.call(r)) : pages.serve(r);
			}
		} catch (State.ApiError e) {
			reply = json(e.status, error(e.code, e.getMessage()));
		} catch (Exception e) {
			e.printStackTrace();
			reply = json(500, error("SERVER_ERROR", String.valueOf(e)));
		}
		int status = reply.status();
		System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
		if (reply.location() != null) ex.getResponseHeaders().set("Location", reply.location());
		ex.getResponseHeaders().set("Content-Type", reply.type());
		// One request a connection: a client never reuses a connection this server may have closed.
		ex.getResponseHeaders().set("Connection", "close");
		byte[] body = reply.body();
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static JsonArray error(String code, String message) {
		JsonObject err = new JsonObject();
		err.addProperty("code", code);
		err.addProperty("message", message);
		JsonArray a = new JsonArray();
		a.add(err);
		return a;
	}

	static Reply json(int status, JsonElement payload) {
		return new Reply(status, "application/json;charset=UTF-8", payload.toString().getBytes(StandardCharsets.UTF_8), null);
	}

	// ---- request parsing ----

	private static Req parse(HttpExchange ex, String path) throws IOException {
		Req r = new Req(ex.getRequestMethod(), path);
		form(ex.getRequestURI().getRawQuery(), r.p);
		byte[] body;
		try (InputStream in = ex.getRequestBody()) {
			body = in.readAllBytes();
		}
		if (body.length == 0) return r;
		String rawType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		String type = rawType.toLowerCase();
		if (type.startsWith("multipart/form-data")) {
			multipart(body, rawType.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
		} else if (type.startsWith("application/x-www-form-urlencoded")) {
			form(new String(body, StandardCharsets.UTF_8), r.p);
		} else {
			String text = new String(body, StandardCharsets.UTF_8).trim();
			if (text.startsWith("{") || text.startsWith("[")) {
				try {
					r.body = JsonParser.parseString(text);
				} catch (RuntimeException e) {
					throw State.bad("BAD_JSON", "请求数据格式错误");
				}
				if (r.body.isJsonObject()) {
					for (Map.Entry<String, JsonElement> e : r.body.getAsJsonObject().entrySet()) {
						if (e.getValue().isJsonPrimitive()) r.p.put(e.getKey(), e.getValue().getAsString());
					}
				}
			}
		}
		return r;
	}

	private static void form(String query, Map<String, String> into) {
		if (query == null || query.isEmpty()) return;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	/** Fields go to the parameters, file parts to files (by field name). */
	private static void multipart(byte[] body, String boundary, Req r) {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int next = indexOf(body, delim, start);
			if (headEnd < 0 || next < 0) break;
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			int end = next - 2; // the CRLF before the next delimiter
			byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
			String name = attr(head, "name");
			if (name != null) {
				if (attr(head, "filename") != null) r.files.put(name, content);
				else r.p.put(name, new String(content, StandardCharsets.UTF_8));
			}
			pos = next;
		}
	}

	private static String attr(String head, String name) {
		int i = head.indexOf(" " + name + "=\"");
		if (i < 0) i = head.indexOf(";" + name + "=\"");
		if (i < 0) return null;
		int s = i + name.length() + 3;
		return head.substring(s, head.indexOf('"', s));
	}

	private static int indexOf(byte[] data, byte[] what, int from) {
		outer:
		for (int i = from; i <= data.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) {
				if (data[i + j] != what[j]) continue outer;
			}
			return i;
		}
		return -1;
	}
}
