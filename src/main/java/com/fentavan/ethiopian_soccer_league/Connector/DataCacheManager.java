/*
 * Keeps raw JSON response bodies and a favorite-team choice in one private SharedPreferences file,
 * so screens can show the last fetched data when offline. Every method opens the same file by
 * PREF_NAME, and each returns null, false or a fixed fallback, or does nothing, when the Context
 * is null. Writes use apply(), so a getCache right after saveCache already sees the new value
 * while the disk write finishes in the background.
 */
package com.fentavan.ethiopian_soccer_league.Connector;

import android.content.Context;
import android.content.SharedPreferences;

public class DataCacheManager {

    private static final String PREF_NAME = "SoccerDataCache";
    public static final String KEY_RESULTS = "cache_results_json";
    public static final String KEY_FIXTURE = "cache_fixture_json";
    public static final String KEY_TABLE = "cache_table_json";
    public static final String KEY_TOP_SCORER = "cache_top_scorer_json";
    public static final String KEY_FAVORITE_TEAM = "pref_favorite_team";

    /**
     * Display names of the league's 18 clubs; each one hits a keyword branch in
     * Table_ApplicationAdapter.getTeamLogo, for example "Sidama Bunna" matches "sidama".
     */
    public static final String[] ETHIO_LEAGUE_TEAMS = {
            "Kedus Giorgis (Saint George)", "Ethiopia Bunna (Ethiopian Coffee)", "Fasil Kenema", "Mechal (Defense Force)",
            "Bahardar Ketema", "Ethiopian Nigd Bank", "Ethiopia Medhin", "Hawassa Ketema", "Adama Ketema",
            "Sidama Bunna", "Welayta Dicha", "Hadiya Hosaena", "Ethio Electric", "Welwalo Adigrat Unv",
            "Halaba Ketema", "Arsi Negele", "Sheger Ketema", "Gamo Chencha"
    };

    /**
     * A null or whitespace-only body is dropped, so an empty download never replaces the last good
     * entry. The save time in milliseconds is stored beside the data under the key plus "_time",
     * e.g. "cache_results_json_time".
     */
    public static void saveCache(Context context, String key, String jsonData) {
        if (context == null || jsonData == null || jsonData.trim().isEmpty()) {
            return;
        }

        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        prefs.edit()
                .putString(key, jsonData)
                .putLong(key + "_time", System.currentTimeMillis())
                .apply();
    }

    public static String getCache(Context context, String key) {
        if (context == null) {
            return null;
        }

        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString(key, null);
    }

    /**
     * Checks only the data key, not its "_time" companion.
     */
    public static boolean hasCache(Context context, String key) {
        if (context == null) {
            return false;
        }

        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.contains(key);
    }

    public static void setFavoriteTeam(Context context, String teamName) {
        if (context == null) return;
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(KEY_FAVORITE_TEAM, teamName).apply();
    }

    /**
     * The null-context fallback is a different fixed string from the default returned when no team
     * has been stored.
     */
    public static String getFavoriteTeam(Context context) {
        if (context == null) return "የኢትዮጵያ ፕሪሚየር ሊግ 2019";
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString(KEY_FAVORITE_TEAM, "Ethiopian Premier League 2026-27");
    }
}
