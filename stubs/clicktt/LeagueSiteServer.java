// Stand-in for the league sites (click-TT pages), which these machines cannot reach. It serves
// league pages, schedules, line-ups and match reports in the form that the app's parsing code
// reads, built on every request from a small data file (stubs/clicktt/ligen.txt by default).
// Start: java -cp target/classes clicktt.LeagueSiteServer <port> [data file]
// Point the app's JVM at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
package clicktt;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LeagueSiteServer implements HttpHandler {

	static final String WA = "/cgi-bin/WebObjects/nuLigaTTDE.woa/wa/";

	/** One league: the "group" line of the data file and its games. */
	static class Group {
		String id, season, name;
		int columns;
		List<String[]> games = new ArrayList<String[]>();
	}

	private final File data;
	private final HttpServer server;

	public LeagueSiteServer(File data, int port) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		File data = new File(args.length > 1 ? args[1] : "stubs/clicktt/ligen.txt");
		LeagueSiteServer site = new LeagueSiteServer(data, Integer.parseInt(args[0]));
		System.out.println("League site stand-in on 127.0.0.1:" + site.getPort() + " serving " + data);
	}

	/** Reads the data file: "group|id|season|league|columns" lines, each followed by its
	 * "game|half|day|date|time|hall|home|guest|result|report" lines; "-" marks none. */
	Map<String, Group> load() throws IOException {
		Map<String, Group> groups = new LinkedHashMap<String, Group>();
		Group group = null;
		for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
			String[] f = line.trim().split("\\s*\\|\\s*");
			if (f[0].equals("group")) {
				group = new Group();
				group.id = f[1];
				group.season = f[2];
				group.name = f[3];
				group.columns = Integer.parseInt(f[4]);
				groups.put(group.id, group);
			} else if (f[0].equals("game")) {
				group.games.add(f);
			}
		}
		return groups;
	}

	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		Map<String, Group> groups = load();
		Group group = groups.get(query.get("group"));
		String html = null;
		if (path.equals(WA + "groupPage") && group != null) {
			html = query.containsKey("displayTyp") ? schedule(group, query.get("displayTyp")) : groupPage(group);
		} else if (path.equals(WA + "groupPools") && group != null) {
			html = pools(group, query.get("displayTyp"));
		} else if (path.equals(WA + "groupMeetingReport")) {
			html = report(groups, query.get("meeting"));
		}
		byte[] body = (html == null ? "<html><body>Nicht gefunden</body></html>" : html)
				.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		exchange.sendResponseHeaders(html == null ? 404 : 200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static String page(Group group, String content) {
		return "<html><body><div id=\"content-col1\"><h1>" + group.season + " <br />" + group.name + "</h1>"
				+ content + "</div></body></html>";
	}

	/** The league page: standings computed from the results, then all games. */
	String groupPage(Group group) {
		Map<String, int[]> rows = new LinkedHashMap<String, int[]>();
		for (String[] g : group.games) {
			int[] home = team(rows, g[6]);
			int[] guest = team(rows, g[7]);
			if (!g[8].equals("-")) {
				String[] r = g[8].split(":");
				int h = Integer.parseInt(r[0]), a = Integer.parseInt(r[1]);
				add(home, h, a);
				add(guest, a, h);
			}
		}
		List<Map.Entry<String, int[]>> table = new ArrayList<Map.Entry<String, int[]>>(rows.entrySet());
		table.sort((x, y) -> x.getValue()[6] != y.getValue()[6] ? y.getValue()[6] - x.getValue()[6]
				: (y.getValue()[4] - y.getValue()[5]) - (x.getValue()[4] - x.getValue()[5]));
		StringBuilder s = new StringBuilder("<table class=\"result-set\"><tr><th></th><th>Rang</th><th>Mannschaft</th>"
				+ "<th>Begegnungen</th><th>S</th><th>U</th><th>N</th><th>Spiele</th><th>+/-</th><th>Punkte</th></tr>");
		int rank = 1;
		for (Map.Entry<String, int[]> e : table) {
			int[] v = e.getValue();
			s.append("<tr><td></td><td>" + rank++ + "</td><td>" + e.getKey() + "</td><td>" + v[0] + "</td><td>" + v[1]
					+ "</td><td>" + v[2] + "</td><td>" + v[3] + "</td><td>" + v[4] + ":" + v[5] + "</td><td>"
					+ (v[4] - v[5]) + "</td><td>" + v[6] + ":" + v[7] + "</td></tr>");
		}
		s.append("</table>");
		return page(group, s + games(group, null));
	}

	/** played, won, drawn, lost, games won, games lost, points, minus points */
	private static int[] team(Map<String, int[]> rows, String name) {
		if (!rows.containsKey(name)) {
			rows.put(name, new int[8]);
		}
		return rows.get(name);
	}

	private static void add(int[] v, int own, int other) {
		v[0]++;
		v[own > other ? 1 : own == other ? 2 : 3]++;
		v[4] += own;
		v[5] += other;
		int points = own > other ? 2 : own == other ? 1 : 0;
		v[6] += points;
		v[7] += 2 - points;
	}

	/** A half's schedule (displayDetail=meetings): its games only. */
	String schedule(Group group, String half) {
		return page(group, games(group, half));
	}

	/** The games table: 9 columns, or 10 with "Nr." after the hall; result linked to the report. */
	private static String games(Group group, String half) {
		boolean ten = group.columns == 10;
		StringBuilder s = new StringBuilder("<table class=\"result-set\"><tr><th>Tag</th><th>Datum</th><th>Zeit</th>"
				+ "<th>Halle</th>" + (ten ? "<th>Nr.</th>" : "") + "<th>Heimmannschaft</th><th>Gastmannschaft</th>"
				+ "<th>Spiele</th><th></th><th></th></tr>");
		int nr = 1;
		for (String[] g : group.games) {
			if (half != null && !half.equals(g[1])) {
				continue;
			}
			String result = g[8].equals("-") ? "" : g[8];
			if (!g[9].equals("-")) {
				result = "<a href=\"" + WA + "groupMeetingReport?meeting=" + g[9] + "&amp;group=" + group.id + "\">"
						+ result + "</a>";
			}
			s.append("<tr><td>" + g[2] + "</td><td>" + g[3] + "</td><td>" + g[4] + "</td><td>" + g[5] + "</td>"
					+ (ten ? "<td>" + nr++ + "</td>" : "") + "<td>" + g[6] + "</td><td>" + g[7] + "</td><td>"
					+ result + "</td><td></td><td></td></tr>");
		}
		return s.append("</table>").toString();
	}

	/** The line-ups page of a half: the league's teams. */
	String pools(Group group, String half) {
		StringBuilder s = new StringBuilder("<h2>Mannschaftsaufstellungen " + half + "</h2><ul>");
		Map<String, int[]> teams = new LinkedHashMap<String, int[]>();
		for (String[] g : group.games) {
			team(teams, g[6]);
			team(teams, g[7]);
		}
		for (String name : teams.keySet()) {
			s.append("<li>" + name + "</li>");
		}
		return page(group, s.append("</ul>").toString());
	}

	/** The match report that a result links to. */
	String report(Map<String, Group> groups, String meeting) {
		for (Group group : groups.values()) {
			for (String[] g : group.games) {
				if (g[9].equals(meeting)) {
					return page(group, "<h2>Spielbericht</h2><p>" + g[3] + " " + g[4] + "</p><p>" + g[6] + " - "
							+ g[7] + "</p><p>" + g[8] + "</p>");
				}
			}
		}
		return null;
	}
}
