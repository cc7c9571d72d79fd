package com.fentavan.ethiopian_soccer_league.Connector;

/**
 * The league data server's address, read from the JVM system property "league.server" each time a
 * fetch starts. Without it the code's own address is kept.
 */
public class LeagueServer {
    public static final String DEFAULT_URL = "https://league-data.example";

    /**
     * Example: url("/etsport/app/ethio_table.php") gives
     * "https://league-data.example/etsport/app/ethio_table.php".
     */
    public static String url(String path) {
        return System.getProperty("league.server", DEFAULT_URL) + path;
    }
}
