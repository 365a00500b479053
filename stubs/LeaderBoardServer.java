/*
 * Stand-in for the game's leaderboard server, which is not part of this project. It answers
 * GET /leaderboard on 127.0.0.1 with the JSON file it was given, read anew on each request.
 * Run: java stubs/LeaderBoardServer.java stubs/players.json
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class LeaderBoardServer {

	// The port of the app's leaderboard_url setting (src/main/res/values/strings.xml)
	public static final int PORT = 8765;

	public static HttpServer start(final String file) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/leaderboard", exchange -> {
			byte[] body = Files.readAllBytes(Paths.get(file));
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(args[0]);
		System.out.println("Leaderboard stand-in on http://127.0.0.1:" + PORT + "/leaderboard");
	}

}
