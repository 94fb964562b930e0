// Stand-in for the search site that Search2 reads, which can't be reached here: a loopback HTTP
// server that searches stubs/site/catalogue.txt (a title and its link a line, tab between) and
// answers in the shape Search2 reads. start() points the JVM's HTTP proxy at it, so the app's URL
// stays as it is. Not part of the app.
package com.solreza.boruto;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;

public class SiteStandIn {
	HttpServer server;

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/search.php", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			String words = URLDecoder.decode(query.substring(query.indexOf('=') + 1), "UTF-8");
			StringBuilder page = new StringBuilder("<html><body><div class=\"amin_box2\">");
			for (String line : Files.readAllLines(Paths.get("stubs/site/catalogue.txt"))) {
				String[] row = line.split("\t");
				if (matches(row[0], words)) {
					page.append("<div class=\"search-page_in_box_mid_link\"><a href=\"").append(row[1])
							.append("\">").append(row[0]).append("</a></div>");
				}
			}
			byte[] body = page.append("</div></body></html>").toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	/** Every word of the query, case aside, is in the title. */
	static boolean matches(String title, String words) {
		for (String word : words.toLowerCase(Locale.ROOT).split(" ")) {
			if (!title.toLowerCase(Locale.ROOT).contains(word)) {
				return false;
			}
		}
		return true;
	}

	public void stop() {
		server.stop(0);
	}
}
