/*
 * Drives the older-version screens and adapters under Robolectric, then reads their row views back
 * and compares them with the model objects each adapter holds. It uses the text and res helpers
 * for reading, and the inherited open, await and text(View, int) helpers. The result and table
 * tests check every row against its own item rather than fixed values, and a few rows are also
 * pinned to exact figures. The post helper feeds a response body straight into a fetch task's
 * onPostExecute, so parsing and its listener callbacks run with no download. The fixture helper
 * builds the two fixtures that the fixture adapters share.
 */
package com.fentavan.ethiopian_soccer_league;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fentavan.ethiopian_soccer_league.Algorithm.Image;
import com.fentavan.ethiopian_soccer_league.AmharicVersion.Results_scorer_act_AM;
import com.fentavan.ethiopian_soccer_league.AmharicVersion.Tim_N_List_AM;
import com.fentavan.ethiopian_soccer_league.Conect.A_3_Fix_List;
import com.fentavan.ethiopian_soccer_league.Conect.Database;
import com.fentavan.ethiopian_soccer_league.Conect.Fix_Application;
import com.fentavan.ethiopian_soccer_league.Conect.Fix_ApplicationAdapter_AM;
import com.fentavan.ethiopian_soccer_league.Conect.Fix_ApplicationAdapter_EN;
import com.fentavan.ethiopian_soccer_league.Conect.Results_scorer_Application;
import com.fentavan.ethiopian_soccer_league.Conect.Results_scorer_ApplicationAdapter_EN;
import com.fentavan.ethiopian_soccer_league.Conect.Results_scorer_FetchDataListener;
import com.fentavan.ethiopian_soccer_league.Conect.Results_scorer_FetchDataTask;
import com.fentavan.ethiopian_soccer_league.Conect.Table_Application;
import com.fentavan.ethiopian_soccer_league.Conect.Top_scorer_Application;
import com.fentavan.ethiopian_soccer_league.Conect.Top_scorer_ApplicationAdapter;
import com.fentavan.ethiopian_soccer_league.Conect.Top_scorer_FetchDataListener;
import com.fentavan.ethiopian_soccer_league.Conect.Top_scorer_FetchDataTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Screens and adapters from older versions, against the replacement league data server. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest extends LeagueServerScreens {
    /**
     * Application context used to build adapters and load drawables and colours in tests that open
     * no activity.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Conect/Database holds an older season's 16 clubs: only those get Amharic names and logos. */
    @Test
    public void resultsScorerAmListsResultsWithTheOldClubsInAmharicWithLogos() {
        Activity a = open(Results_scorer_act_AM.class);
        ListView list = a.findViewById(R.id.listView);
        // The adapter is taken through the inherited await helper with a method reference, so it
        // is read from the list on demand rather than captured at creation.
        ListAdapter ad = await(list::getAdapter);
        // The row count here is the number of results the league data server returns to this
        // screen.
        assertEquals(36, ad.getCount());
        View first = ad.getView(0, null, list);
        // The expected date text starts with a space, so the adapter puts a space in front of the
        // stored date string.
        assertEquals(" 03 Oct 2026", text(first, R.id.txdate));
        assertEquals("3 - 2", text(first, R.id.r_result));
        assertEquals("አዳማ ከነማ", text(first, R.id.txname1));
        assertEquals(R.drawable.adama, res(first, R.id.ivt1));
        // A club missing from Database's list keeps its English name as sent by the server.
        assertEquals("a club of this season only", "Welwalo Adigrat Univ", text(first, R.id.txname2));
        // res gives 0 when the ImageView holds no drawable, so 0 means no logo was set.
        assertEquals(0, res(first, R.id.ivt2));
        Database db = new Database();
        // teamname, teamname_am and tpics are used as parallel arrays: index k in teamname selects
        // the Amharic name and the logo at the same k.
        List<String> old = Arrays.asList(db.teamname);
        for (int i = 0; i < ad.getCount(); i++) {
            Results_scorer_Application m = (Results_scorer_Application) ad.getItem(i);
            View r = ad.getView(i, null, list);
            // The score cell joins both results with " - ", so results 3 and 2 read "3 - 2".
            assertEquals(m.getTeam_1_result() + " - " + m.getTeam_2_result(), text(r, R.id.r_result));
            String[] names = {m.getTeam_1_name(), m.getTeam_2_name()};
            int[][] ids = {{R.id.txname1, R.id.ivt1}, {R.id.txname2, R.id.ivt2}};
            for (int s = 0; s < 2; s++) {
                // Worked case: a name at index k must show teamname_am[k] and logo tpics[k]; a
                // name not in the list gives k = -1 and must show unchanged with no image.
                int k = old.indexOf(names[s]);
                assertEquals(k < 0 ? names[s] : db.teamname_am[k], text(r, ids[s][0]));
                assertEquals(k < 0 ? 0 : db.tpics[k], res(r, ids[s][1]));
            }
        }
    }

    /** An empty score (a fixture not yet played) or a goal count of 2.5 is an invalid response, not a crash. */
    @Test
    public void conectTasksReportScoresAndGoalsThatAreNotWholeNumbersAsInvalidResponses() throws Exception {
        // Each callback appends either "rows" on a successful parse or the failure message, so the
        // list records which path each task took and in what order.
        List<String> heard = new ArrayList<>();
        // Empty score strings cannot be read as whole numbers, so this body must end in
        // onFetchFailure.
        post(new Results_scorer_FetchDataTask(new Results_scorer_FetchDataListener() {
            public void onFetchComplete(List<Results_scorer_Application> data) { heard.add("rows"); }
            public void onFetchFailure(String msg) { heard.add(msg); }
        }), "[{\"date_month\":\"10 Oct 2026\",\"day_week\":\"Sat\",\"team_1_name\":\"Mechal\","
                + "\"team_2_name\":\"Adama Kenema\",\"team_1_score\":\"\",\"team_2_score\":\"\","
                + "\"team_1_status\":\"\",\"team_2_status\":\"\"}]");
        // A goal count of "2.5" is not a whole number, so this body must fail too.
        post(new Top_scorer_FetchDataTask(new Top_scorer_FetchDataListener() {
            public void onFetchComplete(List<Top_scorer_Application> data, String[] p1Array) { heard.add("rows"); }
            public void onFetchFailure(String msg) { heard.add(msg); }
        }), "[{\"player\":\"Asrat Gebre\",\"team\":\"Gamo Chencha\",\"goal\":\"2.5\"}]");
        String invalid = "No Data for now \nComing Soon!\nInvalid response";
        // Equality with a two-element list proves there were exactly two callbacks, both failures
        // with the same message and neither one reporting rows.
        assertEquals(List.of(invalid, invalid), heard);
    }

    /** A squad picture with its drawable loaded can still travel as a serializable extra. */
    @Test
    public void anImageWithItsDrawableSetSerializes() throws Exception {
        Image player = new Image();
        player.image = R.drawable.adama;
        player.name = "Asrat Gebre";
        // Drawable does not implement Serializable, so writeObject succeeds only if Image's
        // serialization leaves this field out.
        player.imageDrw = app.getDrawable(R.drawable.adama);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(player);
        Image back = (Image) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // Only the resource id and name are compared after the round trip, joined with "|" so one
        // assertion covers both; the drawable is not checked.
        assertEquals(R.drawable.adama + "|Asrat Gebre", back.image + "|" + back.name);
    }

    /**
     * Uses the fully qualified Conect.A_4_Table_act because this package has its own
     * A_4_Table_act, which the next test opens.
     */
    @Test
    public void conectTableListsTheClubsWithRankColoursAndATapRewritesTheRow() {
        Activity a = open(com.fentavan.ethiopian_soccer_league.Conect.A_4_Table_act.class);
        ListView list = a.findViewById(R.id.listView);
        ListAdapter ad = await(list::getAdapter);
        assertEquals(18, ad.getCount());
        for (int i = 0; i < 18; i++) {
            Table_Application t = (Table_Application) ad.getItem(i);
            View r = ad.getView(i, null, list);
            // Each row's rank is its 1-based position, so row i shows i + 1.
            assertEquals(String.valueOf(i + 1), text(r, R.id.pid));
            assertEquals(t.getTeam(), text(r, R.id.tx_t));
            assertEquals(t.getP1() + "|" + t.getPg() + "|" + t.getPt(),
                    text(r, R.id.tx_p1) + "|" + text(r, R.id.tx_gd) + "|" + text(r, R.id.tx_pt));
            // Colour rule: rank 1 gets the champion colour, ranks 16 to 18 (i from 15 to 17) get
            // the low colour, and all others get the default. For example, i = 14 (rank 15)
            // expects the default colour.
            int colour = i == 0 ? R.color.colr_champ : i >= 15 ? R.color.colr_low_3 : R.color.colr_def;
            // The rank cell's background is cast to ColorDrawable, so the adapter must set a plain
            // colour there; any other drawable type fails the cast.
            assertEquals("rank " + (i + 1), app.getColor(colour),
                    ((ColorDrawable) r.findViewById(R.id.pid).getBackground()).getColor());
        }
        // The last club's row, tapped.
        View last = ad.getView(17, null, list);
        ((TextView) last.findViewById(R.id.pid)).setText("");
        // The rank is blanked before the tap, so "18" afterwards shows that the click handler
        // rewrote the tapped row's number from position 17.
        list.performItemClick(last, 17, 17);
        assertEquals("18", text(last, R.id.pid));
    }

    /**
     * A tap on this package's table must start A_4_Table_detials, and that screen, built from the
     * captured intent, must show the tapped club's figures.
     */
    @Test
    public void tableRowTapOpensDetailsWithThatClubsFigures() {
        Activity a = open(A_4_Table_act.class);
        // This layout's list id is listViews, not the listView used by the Conect screen.
        ListView list = a.findViewById(R.id.listViews);
        ListAdapter ad = await(list::getAdapter);
        assertEquals(18, ad.getCount());
        // The ad container must already hold exactly one child, the banner, once the table is
        // loaded.
        assertEquals("the banner comes with the table", 1, ((ViewGroup) a.findViewById(R.id.ad_view_container)).getChildCount());
        Table_Application t = (Table_Application) ad.getItem(17);
        list.performItemClick(ad.getView(17, null, list), 17, 17);
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the shadow.
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(A_4_Table_detials.class.getName(), sent.getComponent().getClassName());
        // Building the details screen from the very intent that was sent checks that its extras
        // carry all the figures shown.
        Activity d = Robolectric.buildActivity(A_4_Table_detials.class, sent).setup().get();
        // The number shown is 1-based, like the table's rank, so position 17 appears as "18".
        assertEquals("18", text(d, R.id.tnum));
        assertEquals(t.getTeam(), text(d, R.id.week_title));
        assertEquals(String.valueOf(t.getP1()), text(d, R.id.week_p));
        assertEquals(String.valueOf(t.getPg()), text(d, R.id.week_pg));
        assertEquals(String.valueOf(t.getPt()), text(d, R.id.week_pt));
        // A non-zero P1 keeps the earlier check meaningful: a missing extra that defaulted to 0
        // could not match it by chance.
        assertTrue(t.getP1() > 0);
    }

    /** The adapters no screen uses, each handed its data. */
    @Test
    public void unusedAdaptersFillTheirRowsFromTheDataTheyAreHanded() {
        // A bare FrameLayout is enough as the inflation parent, so these adapters are checked
        // without any screen.
        ViewGroup parent = new FrameLayout(app);

        // This adapter builds its 16 rows from the context alone; no data is passed in.
        Tim_N_List_AM kits = new Tim_N_List_AM(app);
        assertEquals(16, kits.getCount());
        View k0 = kits.getView(0, null, parent), k15 = kits.getView(15, null, parent);
        assertEquals("አዳማ ከነማ", text(k0, R.id.textView));
        assertEquals(R.drawable.adama, res(k0, R.id.teamkit));
        assertEquals("ወልቂጤ ከተማ", text(k15, R.id.textView));
        assertEquals(R.drawable.wolkite, res(k15, R.id.teamkit));
        // The first row's background is white and row 15's is transparent, so row backgrounds
        // differ by position.
        assertEquals(Color.WHITE, ((ColorDrawable) k0.getBackground()).getColor());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) k15.getBackground()).getColor());

        // Fixture cards: the "results" are the kick-off time and the stadium.
        List<Fix_Application> fixtures = List.of(fixture("Fasil Kenema", "Sidama Bunna"), fixture("Kedus Giorgis", "Arsi Negele"));
        // The result fields of Fix_Application carry the kick-off time and stadium, which this
        // adapter shows in the time and stadium views.
        View root = new Fix_ApplicationAdapter(app, fixtures).getView(0, null, parent);
        assertEquals(" 20 Oct 2026", text(root, R.id.txdate));
        assertEquals("15:00", text(root, R.id.txtimes));
        assertEquals("Bahir Dar Stadium", text(root, R.id.txstadium));
        assertEquals("Fasil Kenema", text(root, R.id.txname1));
        assertEquals(R.drawable.fasil, res(root, R.id.ivt1));
        assertEquals("Sidama Bunna", text(root, R.id.txname2));
        assertEquals("it checks only the first 13 clubs", 0, res(root, R.id.ivt2));
        // The Amharic and English Conect adapters are checked at position 1 to show they read the
        // row at the given position.
        View am = new Fix_ApplicationAdapter_AM(app, fixtures).getView(1, null, parent);
        View en = new Fix_ApplicationAdapter_EN(app, fixtures).getView(1, null, parent);
        assertEquals("ቅዱስ ጊዮርጊስ|Arsi Negele", text(am, R.id.txname1) + "|" + text(am, R.id.txname2));
        assertEquals("Kedus Giorgis|Arsi Negele", text(en, R.id.txname1) + "|" + text(en, R.id.txname2));
        for (View v : List.of(am, en)) {
            assertEquals("15:00|Bahir Dar Stadium", text(v, R.id.txtimes) + "|" + text(v, R.id.txstadium));
            // Both variants must show the same home logo; only the home club's name differs
            // between them.
            assertEquals(R.drawable.kidus, res(v, R.id.ivt1));
            assertEquals(0, res(v, R.id.ivt2));
        }

        // A_3_Fix_List takes parallel arrays of date, time, home club, away club, home logo name,
        // away logo name and stadium; index 0 of each array forms row 0.
        View list = new A_3_Fix_List(app, new String[]{"Sat 03 Oct"}, new String[]{"13:00"}, new String[]{"Mechal"},
                new String[]{"Hawassa Kenema"}, new String[]{"mekela"}, new String[]{"hawasa"},
                new String[]{"Adama Stadium"}).getView(0, null, parent);
        assertEquals("Sat 03 Oct|13:00|Mechal|Hawassa Kenema|Adama Stadium", text(list, R.id.txdate) + "|"
                + text(list, R.id.txtimes) + "|" + text(list, R.id.txname1) + "|" + text(list, R.id.txname2)
                + "|" + text(list, R.id.txstadium));
        // Logo names are resolved to drawable ids by name, so "mekela" must give
        // R.drawable.mekela.
        assertEquals(R.drawable.mekela, res(list, R.id.ivt1));
        assertEquals(R.drawable.hawasa, res(list, R.id.ivt2));

        Results_scorer_Application m = new Results_scorer_Application();
        m.setDate_month("04 Oct 2026");
        m.setTeam_1_name("Ethiopia Bunna");
        m.setTeam_2_name("Mechal");
        m.setTeam_1_result(0);
        m.setTeam_2_result(2);
        // As in the Amharic results screen, the date gets a leading space and results 0 and 2
        // render as "0 - 2".
        View result = new Results_scorer_ApplicationAdapter_EN(app, List.of(m)).getView(0, null, parent);
        assertEquals(" 04 Oct 2026|Ethiopia Bunna|0 - 2|Mechal", text(result, R.id.txdate) + "|"
                + text(result, R.id.txname1) + "|" + text(result, R.id.r_result) + "|" + text(result, R.id.txname2));
        // This English adapter sets a logo for both clubs, found from their names.
        assertEquals(R.drawable.buna, res(result, R.id.ivt1));
        assertEquals(R.drawable.mekela, res(result, R.id.ivt2));

        Top_scorer_Application s = new Top_scorer_Application();
        s.setPlayer("Asrat Gebre");
        s.setTeam("Gamo Chencha");
        s.setP1(4);
        // The scorer adapter is also given the string array table_list_1, and its rank cell shows
        // the 1-based position, "1" for row 0.
        View scorer = new Top_scorer_ApplicationAdapter(app, List.of(s), app.getResources().getStringArray(R.array.table_list_1))
                .getView(0, null, parent);
        // The team is shown in tx_p and the goal count in tx_p1, so the expected string follows
        // those view ids.
        assertEquals("1|Asrat Gebre|Gamo Chencha|4", text(scorer, R.id.pid) + "|" + text(scorer, R.id.tx_t) + "|"
                + text(scorer, R.id.tx_p) + "|" + text(scorer, R.id.tx_p1));
    }

    /** Hands a task's parser the body as if the download had returned it. */
    private static void post(AsyncTask<String, Void, String> task, String body) throws Exception {
        // getDeclaredMethod looks only at the task's own class, so the task must declare
        // onPostExecute(String) itself; setAccessible is needed because the method is protected.
        Method onPostExecute = task.getClass().getDeclaredMethod("onPostExecute", String.class);
        onPostExecute.setAccessible(true);
        // The call runs on the test thread and skips doInBackground, so the listener has already
        // fired by the time post returns.
        onPostExecute.invoke(task, body);
    }

    /**
     * Both fixtures share a date, a kick-off time and a stadium; only the club names vary.
     */
    private static Fix_Application fixture(String home, String away) {
        Fix_Application f = new Fix_Application();
        f.setDate_month("20 Oct 2026");
        f.setTeam_1_name(home);
        f.setTeam_2_name(away);
        f.setTeam_1_result("15:00");
        f.setTeam_2_result("Bahir Dar Stadium");
        return f;
    }

    private static String text(Activity a, int id) {
        // Searching from the decor view lets any view in the activity's window be found by id.
        return text(a.getWindow().getDecorView(), id);
    }

    /** The drawable id an image was set from; 0 for none. */
    private static int res(View v, int id) {
        // The cast assumes the id belongs to an ImageView; with no drawable set, the method gives
        // 0.
        Drawable d = ((ImageView) v.findViewById(id)).getDrawable();
        // The shadow reports which resource the drawable was loaded from, so a logo can be
        // compared with R.drawable ids.
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }
}
