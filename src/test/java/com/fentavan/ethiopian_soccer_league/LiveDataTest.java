/*
 * Robolectric tests of the live-data screens, in both languages, against the LeagueDataServer
 * started by the base class. Most tests open a screen, wait through loaded until its list has an
 * adapter, then build rows with the adapter's getView to check text, drawable resource ids and
 * rank badges. Other tests stop the server or point league.server at a socket that never answers,
 * covering the failure dialog, teardown of the loading dialog and the offline cache; one test
 * calls DataCacheManager directly. The tally, list, row, res and pull helpers at the end serve
 * these tests.
 */
package com.fentavan.ethiopian_soccer_league;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fentavan.ethiopian_soccer_league.AmharicVersion.GroupA.Results_act_AM;
import com.fentavan.ethiopian_soccer_league.AmharicVersion.Results_scorer_act_AM;
import com.fentavan.ethiopian_soccer_league.AmharicVersion.GroupA.Today_act_AM;
import com.fentavan.ethiopian_soccer_league.AmharicVersion.GroupA.Topscore_act_AM;
import com.fentavan.ethiopian_soccer_league.BIBAH.PrivacyP;
import com.fentavan.ethiopian_soccer_league.BIBAH.SocialMedia;
import com.fentavan.ethiopian_soccer_league.Connector.DataCacheManager;
import com.fentavan.ethiopian_soccer_league.Connector.Results_scorer_Application;
import com.fentavan.ethiopian_soccer_league.Connector.Results_scorer_FetchDataListener;
import com.fentavan.ethiopian_soccer_league.Connector.Results_scorer_FetchDataTask;
import com.fentavan.ethiopian_soccer_league.Connector.Table_Application;
import com.fentavan.ethiopian_soccer_league.Connector.Table_FetchDataListener;
import com.fentavan.ethiopian_soccer_league.EnglishVersion.GroupA.AllFixture_EN;
import com.fentavan.ethiopian_soccer_league.EnglishVersion.GroupA.Results_act_EN;
import com.fentavan.ethiopian_soccer_league.EnglishVersion.GroupA.Table_act_GA;
import com.fentavan.ethiopian_soccer_league.EnglishVersion.GroupA.Today_act_EN;
import com.fentavan.ethiopian_soccer_league.EnglishVersion.GroupA.Topscore_act_EN;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Live-data screens (Today, Results, Table, Top Scorer; EN and AM; and the older ones in their failure) against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class LiveDataTest extends LeagueServerScreens {

    @Test
    public void todayListsMatchesToComeAsCardsWithLogos() {
        for (Class<? extends Activity> screen : List.of(Today_act_EN.class, Today_act_AM.class)) {
            Activity a = open(screen);
            // Blocks until the fetch has finished and the list has an adapter; the counts below
            // depend on the server's fixed data.
            ListAdapter ad = loaded(a);
            assertEquals(18, ad.getCount());
            View first = row(a, 0);
            assertEquals("13:00", text(first, R.id.txtimes));
            assertEquals("Addis Ababa Stadium", text(first, R.id.txstadium));
            assertEquals(R.drawable.adama, res(((ImageView) first.findViewById(R.id.ivt1)).getDrawable()));
            assertEquals(R.drawable.mechal, res(((ImageView) first.findViewById(R.id.ivt2)).getDrawable()));
            // Pairs with the regex below: on the Amharic screen each club name must contain a
            // character outside printable ASCII, and on the English screen none may.
            boolean amharic = screen == Today_act_AM.class;
            assertEquals(amharic ? "አዳማ ከተማ" : "Adama Kenema", text(first, R.id.txname1));
            // Every club the server sends has a logo, and on the Amharic screen an Amharic name.
            for (int i = 0; i < ad.getCount(); i++) {
                View r = row(a, i);
                for (int id : new int[]{R.id.txname1, R.id.txname2}) {
                    // [ -~]+ matches only printable ASCII from space to tilde, so "Adama Kenema"
                    // matches and negates to false, as the English screen requires, while a name
                    // in Ethiopic script fails the match and gives true.
                    assertEquals(amharic, !text(r, id).matches("[ -~]+"));
                }
                assertNotNull(((ImageView) r.findViewById(R.id.ivt1)).getDrawable());
                assertNotNull(((ImageView) r.findViewById(R.id.ivt2)).getDrawable());
            }
        }
    }

    @Test
    public void resultsListScoreCards() {
        for (Class<? extends Activity> screen : List.of(Results_act_EN.class, Results_act_AM.class)) {
            Activity a = open(screen);
            // The results screen must list all 36 matches the server sends.
            assertEquals(36, loaded(a).getCount());
            View first = row(a, 0);
            assertEquals("3 - 2", text(first, R.id.r_result));
            assertEquals(screen == Results_act_AM.class ? "ወልዋሎ አዲግራት ዩ." : "Welwalo Adigrat Univ",
                    text(first, R.id.txname2));
            assertEquals(R.drawable.welwalo, res(((ImageView) first.findViewById(R.id.ivt2)).getDrawable()));
        }
    }

    /** A fixture not yet played comes with an empty score: the screen hears of an invalid response. */
    @Test
    public void resultsWithAnEmptyScoreAreReportedAsAnInvalidResponse() throws Exception {
        // A one-element array lets the anonymous listener record what it heard; it stays null if
        // neither callback runs.
        String[] heard = new String[1];
        Results_scorer_FetchDataTask task = new Results_scorer_FetchDataTask(new Results_scorer_FetchDataListener() {
            public void onFetchComplete(List<Results_scorer_Application> data) { heard[0] = "rows"; }
            public void onFetchFailure(String msg) { heard[0] = msg; }
        });
        // onPostExecute is reached through reflection and fed a raw JSON body, so the parsing is
        // tested without any network.
        Method post = Results_scorer_FetchDataTask.class.getDeclaredMethod("onPostExecute", String.class);
        post.setAccessible(true);
        // Both score strings are empty, so the listener must receive the failure message rather
        // than rows.
        post.invoke(task, "[{\"date_month\":\"10 Oct 2026\",\"day_week\":\"Sat\",\"team_1_name\":\"Mechal\","
                + "\"team_2_name\":\"Adama Kenema\",\"team_1_score\":\"\",\"team_2_score\":\"\","
                + "\"team_1_status\":\"\",\"team_2_status\":\"\"}]");
        assertEquals("No Data for now\nInvalid response", heard[0]);
    }

    /** The table is the results' standings (3 a win, 1 a draw) in rank order, with badges and logos. */
    @Test
    public void tableListsClubsInRankOrderWithBadgesAndLogos() {
        // Maps team name to played, goal difference and points, built from the English results
        // list, so the table screens must agree with the results.
        Map<String, int[]> expected = new HashMap<>(); // played, goal difference, points
        ListAdapter results = loaded(open(Results_act_EN.class));
        for (int i = 0; i < results.getCount(); i++) {
            Results_scorer_Application m = (Results_scorer_Application) results.getItem(i);
            // Each match is tallied twice, once from each side with the scores swapped, so both
            // clubs gain a game played.
            tally(expected, m.getTeam_1_name(), m.getTeam_1_result(), m.getTeam_2_result());
            tally(expected, m.getTeam_2_name(), m.getTeam_2_result(), m.getTeam_1_result());
        }
        for (Class<? extends Activity> screen : List.of(Table_act_GA.class,
                com.fentavan.ethiopian_soccer_league.AmharicVersion.GroupA.Table_act_GA.class)) {
            Activity a = open(screen);
            ListAdapter ad = loaded(a);
            assertEquals(18, ad.getCount());
            Set<Integer> logos = new HashSet<>();
            for (int i = 0; i < 18; i++) {
                Table_Application t = (Table_Application) ad.getItem(i);
                int[] e = expected.get(t.getTeam());
                assertEquals(t.getTeam(), e[0], t.getP1());
                assertEquals(t.getTeam(), e[1], t.getPg());
                assertEquals(t.getTeam(), e[2], t.getPt());
                if (i > 0) {
                    Table_Application above = (Table_Application) ad.getItem(i - 1);
                    // Order rule: fewer points never sit above more, and with equal points goal
                    // difference may not rise going down; rows equal in both may appear in either
                    // order.
                    assertTrue(above.getPt() > t.getPt() || above.getPt() == t.getPt() && above.getPg() >= t.getPg());
                }
                View r = row(a, i);
                assertEquals(String.valueOf(i + 1), text(r, R.id.pid));
                assertEquals(t.getTeam(), text(r, R.id.tx_t));
                assertEquals(String.valueOf(t.getPt()), text(r, R.id.tx_pt));
                // Badge by zero-based rank: index 0 champion, 1 and 2 continental, 15 to 17
                // relegation, 3 to 14 neutral; for example the 16th club, index 15, gets the
                // relegation badge.
                int badge = i == 0 ? R.drawable.badge_rank_champion : i < 3 ? R.drawable.badge_rank_continental
                        : i >= 15 ? R.drawable.badge_rank_relegation : R.drawable.badge_rank_neutral;
                assertEquals(badge, res(r.findViewById(R.id.pid).getBackground()));
                logos.add(res(((ImageView) r.findViewById(R.id.iv_club_logo)).getDrawable()));
            }
            // Removing the icon drawable before counting means 18 distinct logos are only reached
            // if no row shows it.
            logos.remove(R.drawable.icon);
            assertEquals("each club its own logo", 18, logos.size());
        }
    }

    @Test
    public void topScorerListsScorersWithGoldSilverBronzeBadges() {
        for (Class<? extends Activity> screen : List.of(Topscore_act_EN.class, Topscore_act_AM.class)) {
            Activity a = open(screen);
            ListAdapter ad = loaded(a);
            assertEquals("as many as there are rank labels", 20, ad.getCount());
            int[] badges = {R.drawable.badge_gold, R.drawable.badge_silver, R.drawable.badge_bronze, R.drawable.bg_tst};
            // Starts at the largest int so the first row always passes the descending-goals check.
            int previous = Integer.MAX_VALUE;
            for (int i = 0; i < ad.getCount(); i++) {
                View r = row(a, i);
                int goals = Integer.parseInt(text(r, R.id.tx_p1));
                assertTrue("most first", goals <= previous);
                previous = goals;
                assertEquals(String.valueOf(i + 1), text(r, R.id.pid));
                // min(i, 3) gives gold, silver and bronze to the first three rows and bg_tst to
                // every row from the fourth on.
                assertEquals(badges[Math.min(i, 3)], res(r.findViewById(R.id.pid).getBackground()));
            }
            View first = row(a, 0);
            assertEquals("Asrat Gebre", text(first, R.id.tx_t));
            assertEquals("Gamo Chencha", text(first, R.id.tx_p));
            assertEquals("4", text(first, R.id.tx_p1));
        }
    }

    @Test
    public void pullingToRefreshFetchesAgain() {
        // Each listed screen must set a new adapter on refresh; the check relies on a new adapter
        // instance, not on changed data.
        for (Class<? extends Activity> screen : List.of(Today_act_EN.class, Today_act_AM.class, Results_act_EN.class,
                Results_act_AM.class, com.fentavan.ethiopian_soccer_league.AmharicVersion.GroupA.Table_act_GA.class,
                Topscore_act_EN.class, Topscore_act_AM.class)) {
            Activity a = open(screen);
            ListAdapter before = loaded(a);
            SwipeRefreshLayout swipe = a.findViewById(R.id.swipeRefreshLayout);
            pull(swipe);
            // The supplier returns null while the old adapter is still set, so await waits for the
            // refreshed one.
            ListAdapter after = await(() -> list(a).getAdapter() != before ? list(a).getAdapter() : null);
            assertNotSame(screen.getSimpleName(), before, after);
            assertEquals(before.getCount(), after.getCount());
            // The refresh spinner must be off once the new data is in.
            assertFalse(swipe.isRefreshing());
        }
    }

    /** Both tables number a tapped row past the 18th too, when the server sends more clubs. */
    @Test
    public void aTappedRowOfALongerTableGetsItsNumber() {
        for (Class<? extends Activity> screen : List.of(Table_act_GA.class,
                com.fentavan.ethiopian_soccer_league.AmharicVersion.GroupA.Table_act_GA.class)) {
            Activity a = open(screen);
            ListAdapter ad = loaded(a);
            // Copies the loaded rows and repeats the first one, giving 19 rows, then hands them
            // straight to the screen's listener callback with a null second argument; the cast
            // requires the screen to implement Table_FetchDataListener.
            List<Table_Application> rows = new ArrayList<>();
            for (int i = 0; i < ad.getCount(); i++) rows.add((Table_Application) ad.getItem(i));
            rows.add(rows.get(0));
            ((Table_FetchDataListener) a).onFetchComplete(rows, null);
            View r = row(a, 18);
            // Index 18 is the 19th row; the click handler is given this detached view and must
            // write the number 19 into it.
            list(a).performItemClick(r, 18, 18);
            assertEquals(screen.getName(), "19", text(r, R.id.pid));
        }
    }

    /** The screens show their banner on English or Arabic devices and hide it on any other. */
    @Test
    public void theBannerShowsOnlyForTheScreensLanguages() {
        // The device locale is saved and restored in finally so later tests keep the locale they
        // started with.
        Locale device = Locale.getDefault();
        try {
            for (Locale language : List.of(Locale.ENGLISH, Locale.FRENCH)) {
                Locale.setDefault(language);
                for (Class<? extends Activity> screen : List.of(PrivacyP.class, SocialMedia.class, AllFixture_EN.class,
                        Today_act_EN.class, Today_act_AM.class, Results_act_EN.class, Results_act_AM.class,
                        Table_act_GA.class, com.fentavan.ethiopian_soccer_league.AmharicVersion.GroupA.Table_act_GA.class,
                        Topscore_act_EN.class, Topscore_act_AM.class)) {
                    FrameLayout banner = open(screen).findViewById(R.id.ad_view_container);
                    // Under English the banner container must hold one child view, and under
                    // French none.
                    assertEquals(screen.getName() + " " + language, language == Locale.ENGLISH ? 1 : 0,
                            banner.getChildCount());
                }
            }
        } finally {
            Locale.setDefault(device);
        }
    }

    /** A server that takes the request and never answers keeps each screen loading until it is closed. */
    @Test
    public void closingAScreenWhileItLoadsTakesItsLoadingDialogDown() throws IOException {
        // Port 0 binds a free port; the socket takes connections into its backlog but never
        // accepts or answers, so each fetch hangs until the screen goes.
        try (ServerSocket silent = new ServerSocket(0)) {
            // This overrides the address set by startServer; stopServer clears the property after
            // the test.
            System.setProperty("league.server", "http://127.0.0.1:" + silent.getLocalPort());
            for (Class<? extends Activity> screen : List.of(Today_act_EN.class, Today_act_AM.class,
                    Results_act_EN.class, Results_act_AM.class, Table_act_GA.class,
                    com.fentavan.ethiopian_soccer_league.AmharicVersion.GroupA.Table_act_GA.class,
                    Topscore_act_EN.class, Topscore_act_AM.class, Results_scorer_act_AM.class, A_4_Table_act.class,
                    com.fentavan.ethiopian_soccer_league.Conect.A_4_Table_act.class)) {
                ActivityController<? extends Activity> c =
                        Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup();
                // Right after setup the latest dialog is the screen's loading dialog, which must
                // be showing.
                Dialog loading = ShadowDialog.getLatestDialog();
                assertTrue(screen.getName(), loading.isShowing());
                c.pause().stop().destroy();
                // Destroying the screen must dismiss that dialog, since the hung fetch never
                // completes to do it.
                assertFalse(screen.getName(), loading.isShowing());
            }
        }
    }

    @Test
    public void withTheServerStoppedTheFailureDialogShowsItsMessageAndItsButtonClosesTheScreen() {
        // Stopping the server first refuses the connections, so every screen opened here takes its
        // failure path.
        server.stop();
        for (Class<? extends Activity> screen : List.of(Today_act_EN.class, Today_act_AM.class, Results_act_EN.class,
                Results_act_AM.class, Table_act_GA.class,
                com.fentavan.ethiopian_soccer_league.AmharicVersion.GroupA.Table_act_GA.class,
                Topscore_act_EN.class, Topscore_act_AM.class, Results_scorer_act_AM.class, A_4_Table_act.class,
                com.fentavan.ethiopian_soccer_league.Conect.A_4_Table_act.class)) {
            Activity a = open(screen);
            // Waits for a showing dialog that contains textView2, which tells the failure dialog
            // apart from any other latest dialog.
            Dialog d = await(() -> {
                Dialog latest = ShadowDialog.getLatestDialog();
                return latest != null && latest.isShowing() && latest.findViewById(R.id.textView2) != null ? latest : null;
            });
            assertEquals("No Network Connection", text(d.getWindow().getDecorView(), R.id.textView2));
            // The exit button must both dismiss the dialog and finish the screen.
            d.findViewById(R.id.b_exit).performClick();
            assertFalse(d.isShowing());
            assertTrue(screen.getSimpleName(), a.isFinishing());
        }
    }

    @Test
    public void afterOneGoodFetchResultsShowTheCacheWhenTheServerIsGone() {
        Map<Class<? extends Activity>, String> toast = Map.of(Results_act_EN.class, "Offline Mode: Showing cached results",
                Results_act_AM.class, "ያለ ኢንተርኔት: የተቀመጡ ውጤቶች ይታያሉ");
        // One good English fetch while the server runs must leave results cached for the screens
        // opened after the stop.
        Activity en = open(Results_act_EN.class);
        loaded(en);
        server.stop();
        for (Class<? extends Activity> screen : List.of(Results_act_EN.class, Results_act_AM.class)) {
            // Resetting toasts makes await see only the toast of the screen opened next.
            ShadowToast.reset();
            Activity a = open(screen);
            assertEquals(toast.get(screen), await(ShadowToast::getTextOfLatestToast));
            // Both the English and the Amharic screens fall back to the rows cached by the English
            // fetch: 36 rows with the same first score.
            assertEquals(36, list(a).getAdapter().getCount());
            assertEquals("3 - 2", text(row(a, 0), R.id.r_result));
        }
        // A failed refresh keeps the rows on screen and says so.
        ShadowToast.reset();
        ListAdapter shown = list(en).getAdapter();
        // After the stop, a pull-to-refresh must fail, show the offline toast again and leave the
        // same adapter instance in place.
        pull(en.findViewById(R.id.swipeRefreshLayout));
        assertEquals(toast.get(Results_act_EN.class), await(ShadowToast::getTextOfLatestToast));
        assertEquals(shown, list(en).getAdapter());
    }

    @Test
    public void dataCacheManagerSavesGetsAndChecksCachesAndKeepsTheFavouriteClub() {
        Context c = RuntimeEnvironment.getApplication();
        String key = DataCacheManager.KEY_TABLE;
        // Requires that no table cache exists yet at the start of this test.
        assertFalse(DataCacheManager.hasCache(c, key));
        assertNull(DataCacheManager.getCache(c, key));
        DataCacheManager.saveCache(c, key, "[{\"team\":\"Mechal\"}]");
        assertTrue(DataCacheManager.hasCache(c, key));
        // Saving also records a companion key with the suffix _time.
        assertTrue(DataCacheManager.hasCache(c, key + "_time"));
        // A whitespace-only body is ignored and the earlier value stays.
        DataCacheManager.saveCache(c, key, "  ");
        assertEquals("a blank body keeps the saved one", "[{\"team\":\"Mechal\"}]", DataCacheManager.getCache(c, key));
        // A null context gives null and false rather than an exception.
        assertNull(DataCacheManager.getCache(null, key));
        assertFalse(DataCacheManager.hasCache(null, key));

        // With no saved choice the favourite falls back to a default string; with a null context a
        // different default string is returned.
        assertEquals("Ethiopian Premier League 2026-27", DataCacheManager.getFavoriteTeam(c));
        DataCacheManager.setFavoriteTeam(c, "Fasil Kenema");
        assertEquals("Fasil Kenema", DataCacheManager.getFavoriteTeam(c));
        assertEquals("የኢትዮጵያ ፕሪሚየር ሊግ 2019", DataCacheManager.getFavoriteTeam(null));
    }

    /**
     * Adds one match from one club's side: 3-2 gives played +1, goal difference +1 and 3 points;
     * 1-1 gives 1 point; 0-2 gives difference -2 and no points.
     */
    private static void tally(Map<String, int[]> table, String team, int scored, int conceded) {
        int[] t = table.computeIfAbsent(team, k -> new int[3]);
        t[0]++;
        t[1] += scored - conceded;
        t[2] += scored > conceded ? 3 : scored == conceded ? 1 : 0;
    }

    /**
     * Screens use either their own listView id or the platform list id; the platform id is tried
     * only when listView is absent.
     */
    private static ListView list(Activity a) {
        ListView lv = a.findViewById(R.id.listView);
        return lv != null ? lv : a.findViewById(android.R.id.list);
    }

    /**
     * Takes whatever adapter is set first, so it suits the initial load; a refresh is detected by
     * comparing adapter instances instead.
     */
    private static ListAdapter loaded(Activity a) {
        return await(() -> list(a).getAdapter());
    }

    /** A card as the list builds it. */
    private static View row(Activity a, int i) {
        // Builds a fresh row with no view to reuse, so the returned view is detached from the list
        // on screen.
        return list(a).getAdapter().getView(i, null, list(a));
    }

    /**
     * Returns the resource id Robolectric recorded when the drawable was loaded, so rows can be
     * compared by resource.
     */
    private static int res(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    /**
     * A finger drags the list down and lets go. Robolectric runs the spinner's animation without the
     * draw pass that tells the spinner view it ended, so that one step is done here.
     */
    private static void pull(SwipeRefreshLayout swipe) {
        // All events share one timestamp; only their positions make up the drag.
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        // Forty moves in 25-pixel steps drag from y 5 to 1000.
        for (int y = 25; y <= 1000; y += 25) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1000, 0));
        // Two seconds of idling let the release animation and the started refresh run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The spinner is whichever of the first two children is not the ListView.
        View spinner = swipe.getChildAt(0) instanceof ListView ? swipe.getChildAt(1) : swipe.getChildAt(0);
        try {
            // View.onAnimationEnd is protected, so it is called by reflection on the spinner to
            // end its animation as a draw pass would.
            Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
            animationEnd.setAccessible(true);
            animationEnd.invoke(spinner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
