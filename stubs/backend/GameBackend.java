/*
 * Stand-in for the game's backend, which can't be had here: a small HTTP server on 127.0.0.1 at a
 * port picked when it starts. /login verifies a login and /charge makes a charge order, each from
 * what the request sends. The last query each path was sent is kept for a run to read.
 * PlatformId is a setting: the backend's own id for the channel, which login verification answers.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class GameBackend
{
	public static int PlatformId = 201;
	public static final Map<String, Map<String, String>> received = new ConcurrentHashMap<String, Map<String, String>>();

	private static final AtomicInteger orders = new AtomicInteger();

	/**
	 * Starts the server and returns its address, such as http://127.0.0.1:40123.
	 */
	public static String start() throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", GameBackend::serve);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private static void serve(HttpExchange exchange) throws IOException
	{
		try
		{
			String path = exchange.getRequestURI().getPath();
			Map<String, String> query = new HashMap<String, String>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&"))
			{
				String[] parts = pair.split("=", 2);
				query.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
			}
			received.put(path, query);

			JSONObject reply;
			if (path.equals("/login"))
			{
				reply = given(query, "uid", "token") ? new JSONObject().put("code", 200).put("platformId", PlatformId)
						: new JSONObject().put("code", 401).put("msg", "uid and token are needed");
			}
			else if (path.equals("/charge"))
			{
				reply = given(query, "uid", "roleId", "selectMoney") ? new JSONObject().put("code", 200).put("data",
						new JSONObject().put("orderId", "order" + orders.incrementAndGet()).put("ext", query.get("ext0")).toString())
						: new JSONObject().put("code", 400).put("msg", "uid, roleId and selectMoney are needed");
			}
			else
			{
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			byte[] body = reply.toString().getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
		}
		catch (JSONException e)
		{
			throw new IOException(e);
		}
		finally
		{
			exchange.close();
		}
	}

	private static boolean given(Map<String, String> query, String... names)
	{
		for (String name : names)
		{
			if (query.get(name) == null || query.get(name).isEmpty())
			{
				return false;
			}
		}
		return true;
	}
}
