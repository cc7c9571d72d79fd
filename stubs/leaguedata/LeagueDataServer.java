/*
 * Replacement league data server (not the real service): a small HTTP server on 127.0.0.1 that keeps
 * one season's matches in season_2026_27.txt (next to this class on the class path) and builds the
 * four JSON feeds the app's fetch tasks read, each served at its file name whatever the folder:
 * ethio_fixture.php, ethio_result.php, ethio_table.php, ethio_top_scorer.php.
 * Tests and the start run it in-process and point the app at it with -Dleague.server=baseUrl().
 */
package leaguedata;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LeagueDataServer {
    /** As many scorers as the app has rank labels (R.array.table_list_1). */
    static final int MAX_SCORERS = 20;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);

    static final class Match {
        String date, weekday, home, away, kickOff, stadium;
        List<String[]> goals; // {side "1"|"2", scorer}; null while the match is still to come
        int homeGoals() { return count("1"); }
        int awayGoals() { return count("2"); }
        private int count(String side) {
            int n = 0;
            for (String[] g : goals) if (g[0].equals(side)) n++;
            return n;
        }
    }

    static final class Row {
        final String team;
        int played, goalsFor, goalsAgainst, points;
        Row(String team) { this.team = team; }
    }

    private final List<Match> matches;
    private final HttpServer http;

    private LeagueDataServer(List<Match> matches) throws IOException {
        this.matches = matches;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
    }

    /** Loads the data file and serves on 127.0.0.1 at a port the OS picks. */
    public static LeagueDataServer start() {
        try {
            LeagueDataServer server = new LeagueDataServer(load());
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private static List<Match> load() throws IOException {
        List<Match> list = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                LeagueDataServer.class.getResourceAsStream("season_2026_27.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split("\\|", -1);
                Match m = new Match();
                m.date = f[0]; m.weekday = f[1]; m.home = f[2]; m.away = f[3]; m.kickOff = f[4]; m.stadium = f[5];
                if (f.length > 6) {
                    m.goals = new ArrayList<>();
                    for (String g : f[6].split(";")) if (!g.isEmpty()) m.goals.add(g.split(",", 2));
                }
                list.add(m);
            }
        }
        return list;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body;
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "ethio_fixture.php": body = fixtures(); break;
            case "ethio_result.php": body = results(); break;
            case "ethio_table.php": body = table(); break;
            case "ethio_top_scorer.php": body = topScorers(); break;
            default: body = null;
        }
        byte[] bytes = (body == null ? "Not found" : body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body == null ? "text/plain" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Matches to come; the cards show team_1_score as the kick-off time and team_2_score as the stadium. */
    String fixtures() {
        StringBuilder sb = new StringBuilder("[");
        for (Match m : matches) {
            if (m.goals != null) continue;
            sb.append(sb.length() > 1 ? ",\n" : "\n").append(matchJson(m, q(m.kickOff), q(m.stadium), "", ""));
        }
        return sb.append("\n]").toString();
    }

    /** Played matches with integer scores; each club's status is W, D or L from the score. */
    String results() {
        StringBuilder sb = new StringBuilder("[");
        for (Match m : matches) {
            if (m.goals == null) continue;
            int h = m.homeGoals(), a = m.awayGoals();
            sb.append(sb.length() > 1 ? ",\n" : "\n")
                    .append(matchJson(m, String.valueOf(h), String.valueOf(a), status(h, a), status(a, h)));
        }
        return sb.append("\n]").toString();
    }

    /** Computed from the results: points (3 a win, 1 a draw), then goal difference, goals scored, name. */
    String table() {
        Map<String, Row> rows = new LinkedHashMap<>();
        for (Match m : matches) {
            Row home = rows.computeIfAbsent(m.home, Row::new), away = rows.computeIfAbsent(m.away, Row::new);
            if (m.goals == null) continue;
            add(home, m.homeGoals(), m.awayGoals());
            add(away, m.awayGoals(), m.homeGoals());
        }
        List<Row> ranked = new ArrayList<>(rows.values());
        ranked.sort(Comparator.comparingInt((Row r) -> -r.points)
                .thenComparingInt(r -> -(r.goalsFor - r.goalsAgainst))
                .thenComparingInt(r -> -r.goalsFor)
                .thenComparing(r -> r.team));
        StringBuilder sb = new StringBuilder("[");
        for (Row r : ranked) {
            sb.append(sb.length() > 1 ? ",\n" : "\n").append("{\"team\":").append(q(r.team))
                    .append(",\"p1\":").append(r.played).append(",\"pg\":").append(r.goalsFor - r.goalsAgainst)
                    .append(",\"pt\":").append(r.points).append('}');
        }
        return sb.append("\n]").toString();
    }

    /** Goals counted per player and club, most first (ties by name), at most MAX_SCORERS rows. */
    String topScorers() {
        Map<String, int[]> goals = new LinkedHashMap<>();
        Map<String, String[]> who = new LinkedHashMap<>();
        for (Match m : matches) {
            if (m.goals == null) continue;
            for (String[] g : m.goals) {
                String team = g[0].equals("1") ? m.home : m.away;
                String key = g[1] + "|" + team;
                goals.computeIfAbsent(key, k -> new int[1])[0]++;
                who.put(key, new String[]{g[1], team});
            }
        }
        List<String> keys = new ArrayList<>(goals.keySet());
        keys.sort(Comparator.comparingInt((String k) -> -goals.get(k)[0]).thenComparing(k -> k));
        StringBuilder sb = new StringBuilder("[");
        for (String k : keys.subList(0, Math.min(MAX_SCORERS, keys.size()))) {
            sb.append(sb.length() > 1 ? ",\n" : "\n").append("{\"player\":").append(q(who.get(k)[0]))
                    .append(",\"team\":").append(q(who.get(k)[1])).append(",\"goal\":").append(goals.get(k)[0]).append('}');
        }
        return sb.append("\n]").toString();
    }

    private static void add(Row r, int scored, int conceded) {
        r.played++;
        r.goalsFor += scored;
        r.goalsAgainst += conceded;
        r.points += scored > conceded ? 3 : scored == conceded ? 1 : 0;
    }

    private static String status(int own, int other) {
        return own > other ? "W" : own == other ? "D" : "L";
    }

    private static String matchJson(Match m, String score1, String score2, String status1, String status2) {
        return "{\"date_month\":" + q(LocalDate.parse(m.date).format(DATE)) + ",\"day_week\":" + q(m.weekday)
                + ",\"team_1_name\":" + q(m.home) + ",\"team_2_name\":" + q(m.away)
                + ",\"team_1_score\":" + score1 + ",\"team_2_score\":" + score2
                + ",\"team_1_status\":" + q(status1) + ",\"team_2_status\":" + q(status2) + "}";
    }

    /** A JSON string; non-ASCII is escaped, since the app decodes with the platform charset. */
    private static String q(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20 || c > 0x7e) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }
}
