/*
 * Stand-in for the app's backend (hosts such as app-server.example, api.example, route.showapi.com),
 * which can't be had here. One HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver); the app
 * reaches it unchanged through the JVM's proxy settings (http.proxyHost/http.proxyPort), and it
 * answers by path from an in-memory store (Store) seeded from stubs/backend/store.json. A path that
 * no endpoint has is answered with the file uploaded there through the storage stand-in (COSClient),
 * if there is one.
 */
package backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.cos.COSClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BackendServer {

	/** One endpoint: reads the request, answers the JSON its calling class parses. */
	public interface Endpoint {
		JSONObject answer(Request request);
	}

	/** The form body and query of one request, merged. */
	public static class Request {
		public final String path;
		public final Map<String, String> params;

		Request(String path, Map<String, String> params) {
			this.path = path;
			this.params = params;
		}

		public String get(String key) {
			String value = params.get(key);
			return value == null ? "" : value;
		}

		public int getInt(String key, int fallback) {
			try {
				return Integer.parseInt(get(key));
			} catch (NumberFormatException e) {
				return fallback;
			}
		}
	}

	private static BackendServer running;

	public final Store store;
	private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
	private HttpServer server;

	public BackendServer(Store store) {
		this.store = store;
		Endpoints.register(this);
	}

	/** Starts the server on a free port of 127.0.0.1 and points the JVM's HTTP proxy at it. */
	public static synchronized BackendServer startAndProxy() throws IOException {
		if (running == null) {
			BackendServer backend = new BackendServer(Store.load());
			backend.start();
			running = backend;
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(running.port()));
		System.setProperty("http.nonProxyHosts", "");
		return running;
	}

	public void on(String path, Endpoint endpoint) {
		endpoints.put(path, endpoint);
	}

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	private void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String path = uri.getPath();
		Map<String, String> params = new LinkedHashMap<String, String>();
		parseInto(uri.getRawQuery(), params);
		parseInto(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
		Endpoint endpoint = endpoints.get(path);
		File stored = endpoint == null ? stored(exchange.getRequestHeaders().getFirst("Host"), path) : null;
		byte[] body;
		int status;
		if (stored != null) {
			status = 200;
			body = Files.readAllBytes(stored.toPath());
			String type = URLConnection.guessContentTypeFromName(stored.getName());
			exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
		} else if (endpoint == null) {
			status = 404;
			body = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		} else {
			JSONObject answer = null;
			String failure = null;
			synchronized (store) {
				try {
					answer = endpoint.answer(new Request(path, params));
				} catch (RuntimeException e) {
					// answered, so the app sees its network error at once instead of a time-out
					failure = path + ": " + e;
					e.printStackTrace();
				}
			}
			status = failure == null ? 200 : 500;
			body = (failure == null ? answer.toJSONString() : failure).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", failure == null
					? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
		}
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/**
	 * The uploaded file at the path: in the bucket that the host names (http://<bucket>.example, as
	 * putObject answers), else in any bucket (the app loads some files through other hosts); or null.
	 */
	private static File stored(String host, String path) {
		File named = new File(new File(COSClient.storageDir(), host == null ? "" : host.split("\\.")[0]), path);
		if (named.isFile()) {
			return named;
		}
		File[] buckets = COSClient.storageDir().listFiles();
		for (File bucket : buckets == null ? new File[0] : buckets) {
			if (new File(bucket, path).isFile()) {
				return new File(bucket, path);
			}
		}
		return null;
	}

	private static void parseInto(String query, Map<String, String> params) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		int n;
		while ((n = in.read(chunk)) > 0) {
			buffer.write(chunk, 0, n);
		}
		return buffer.toByteArray();
	}
}
