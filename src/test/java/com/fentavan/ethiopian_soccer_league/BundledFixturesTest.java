/*
 * Checks the fixture list screens and the three FixtureDbAdapter helpers against the SQLite files
 * shipped in assets. rows() copies an asset to a temporary file and queries it read-only, so the
 * expected values do not depend on the helpers. assertCards builds every card through the list's
 * adapter and compares its texts and logos with the columns of COLS. The ids helpers compare the
 * sequence of _id values in a helper's cursor with the same query run on the copy, so both row
 * order and row content must match.
 */
package com.fentavan.ethiopian_soccer_league;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fentavan.ethiopian_soccer_league.AmharicVersion.A_3_Fixture_WITH_DB_Team_AM;
import com.fentavan.ethiopian_soccer_league.AmharicVersion.GroupA.AllFixture_AM;
import com.fentavan.ethiopian_soccer_league.Algorithm.FixtureDbAdapter_A;
import com.fentavan.ethiopian_soccer_league.Algorithm.FixtureDbAdapter_AM;
import com.fentavan.ethiopian_soccer_league.Algorithm.FixtureDbAdapter_EN;
import com.fentavan.ethiopian_soccer_league.EnglishVersion.A_3_Fixture_WITH_DB_EN;
import com.fentavan.ethiopian_soccer_league.EnglishVersion.A_3_Fixture_WITH_DB_Team_EN;
import com.fentavan.ethiopian_soccer_league.EnglishVersion.GroupA.AllFixture_EN;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * The fixture screens and database helpers over the SQLite files shipped in assets. Expected rows are
 * read from a plain copy of each asset, apart from the helpers' own copy-and-open path.
 */
@RunWith(RobolectricTestRunner.class)
public class BundledFixturesTest {

    private static final String DB_A = "EthioHigherLeagueDB_A.sqlite";
    private static final String DB_EN = "EthioLeague_EN.sqlite";
    private static final String DB_AM = "EthioLeague_AM.sqlite";
    /**
     * The column order fixes the indices that assertCards uses: 0 _id, 1 dates, 2 times, 3 game, 4
     * team1, 5 team2, 6 pic1, 7 pic2, 8 groups.
     */
    private static final String COLS = "SELECT _id, dates, times, game, team1, team2, pic1, pic2, groups FROM ";
    /**
     * This club name is passed as the "post" extra and matched against team1 and team2 in the
     * Amharic tables.
     */
    private static final String GEORGE_AM = "\u1245\u12f1\u1235 \u130a\u12ee\u122d\u130a\u1235";

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void allFixtureEnAndAmListEveryFixtureOfTheirTableAsCards() {
        List<String[]> en = rows(DB_A, COLS + "EthioLeague_EN");
        List<String[]> am = rows(DB_A, COLS + "EthioLeague_AM");
        // 306 equals 18 × 17, and the 34 rows per club below equal 2 × 17.
        assertEquals(306, en.size());
        assertEquals(306, am.size());
        // setup() takes the screen through resume, so the list's adapter is already set when
        // assertCards reads it.
        assertCards(Robolectric.buildActivity(AllFixture_EN.class).setup().get(), en);
        assertCards(Robolectric.buildActivity(AllFixture_AM.class).setup().get(), am);
    }

    @Test
    public void fixtureWithDbEnListsEveryFixdTBFixture() {
        List<String[]> all = rows(DB_EN, COLS + "FixdTB");
        assertEquals(306, all.size());
        assertCards(Robolectric.buildActivity(A_3_Fixture_WITH_DB_EN.class).setup().get(), all);
    }

    @Test
    public void teamScreensListOnlyThatClubsFixturesUnderItsName() {
        // The "post" extra names the club; the screen must use that name as its title and list
        // only the rows where the club is on either side.
        Activity en = Robolectric.buildActivity(A_3_Fixture_WITH_DB_Team_EN.class,
                new Intent(app, A_3_Fixture_WITH_DB_Team_EN.class).putExtra("post", "Saint George")).setup().get();
        assertEquals("Saint George", en.getTitle().toString());
        List<String[]> enRows = rows(DB_EN, COLS + "FixdTB WHERE team1 = ? OR team2 = ?", "Saint George", "Saint George");
        assertEquals(34, enRows.size());
        assertCards(en, enRows);

        Activity am = Robolectric.buildActivity(A_3_Fixture_WITH_DB_Team_AM.class,
                new Intent(app, A_3_Fixture_WITH_DB_Team_AM.class).putExtra("post", GEORGE_AM)).setup().get();
        assertEquals(GEORGE_AM, am.getTitle().toString());
        List<String[]> amRows = rows(DB_AM, COLS + "FixdTB WHERE team1 = ? OR team2 = ?", GEORGE_AM, GEORGE_AM);
        assertEquals(34, amRows.size());
        assertCards(am, amRows);
    }

    @Test
    public void helperQueriesReturnTheRowsTheySelectFromTheShippedFiles() throws Exception {
        String like = "\u12a2\u1275\u12ee%"; // clubs whose name starts "Ethio" in Amharic: four of them

        FixtureDbAdapter_A a = new FixtureDbAdapter_A(app);
        // createDataBase runs the helper's own copy-and-open path before any query is made.
        a.createDataBase();
        String ta = "SELECT _id FROM EthioLeague_AM";
        assertEquals(ids(DB_A, ta), ids(a.getData()));
        assertEquals(ids(DB_A, ta), ids(a.fetchAllFixtures()));
        assertEquals(ids(DB_A, ta + " WHERE team1 = ? OR team2 = ?", GEORGE_AM, GEORGE_AM), ids(a.byTeams(GEORGE_AM)));
        // An empty team name gives every row of the table, in table order.
        assertEquals(ids(DB_A, ta), ids(a.byTeams("")));
        assertEquals(ids(DB_A, ta + " WHERE game = 5"), ids(a.byWeeks("5")));
        // Week 5 has 9 rows, one for each pair of the 18 clubs.
        assertEquals(9, a.byWeeks("5").getCount());
        assertEquals(ids(DB_A, ta + " WHERE team1 LIKE ?", like), ids(a.byMonths(like)));
        // 68 rows: 17 team1 rows for each of the four clubs whose names match the pattern.
        assertEquals(4 * 17, a.byMonths(like).getCount());
        assertEquals(ids(DB_A, ta + " WHERE team1 = ?", GEORGE_AM), ids(a.thisMonthsByTeam(GEORGE_AM)));

        FixtureDbAdapter_AM m = new FixtureDbAdapter_AM(app);
        m.createDataBase();
        String tm = "SELECT _id FROM FixdTB";
        assertEquals(ids(DB_AM, tm), ids(m.getData()));
        assertEquals(ids(DB_AM, tm), ids(m.fetchAllFixtures()));
        assertEquals(ids(DB_AM, tm + " WHERE team1 = ? OR team2 = ?", GEORGE_AM, GEORGE_AM), ids(m.byTeams(GEORGE_AM)));
        assertEquals(ids(DB_AM, tm + " WHERE game = 34"), ids(m.byWeeks("34")));
        assertEquals(ids(DB_AM, tm + " WHERE team1 LIKE ?", like), ids(m.byMonths(like)));
        // thisMonthsByTeam matches team1 only, so it gives 17 rows, not the 34 that byTeams gives.
        assertEquals(17, m.thisMonthsByTeam(GEORGE_AM).getCount());
        assertEquals(ids(DB_AM, tm + " WHERE team1 = ?", GEORGE_AM), ids(m.thisMonthsByTeam(GEORGE_AM)));

        FixtureDbAdapter_EN e = new FixtureDbAdapter_EN(app);
        e.createDataBase();
        // For the English helper, getData is checked only by its count, not against a query.
        assertEquals(306, ids(e.getData()).size());
        assertEquals(ids(DB_EN, tm), ids(e.fetchAllFixtures()));
        assertEquals(34, e.byTeams("Saint George").getCount());
        assertEquals(ids(DB_EN, tm + " WHERE team1 = ? OR team2 = ?", "Saint George", "Saint George"),
                ids(e.byTeams("Saint George")));
    }

    /** Checks every card of the screen's list against the expected rows, logos included. */
    private void assertCards(Activity screen, List<String[]> expected) {
        ListView list = screen.findViewById(R.id.listView);
        ListAdapter adapter = list.getAdapter();
        assertEquals(expected.size(), adapter.getCount());
        for (int i = 0; i < expected.size(); i++) {
            String[] r = expected.get(i);
            // Passing null as convertView builds a new card for each row, so every row is checked,
            // not only the visible ones.
            View card = adapter.getView(i, null, list);
            assertEquals(r[1], text(card, R.id.txdate));
            assertEquals(r[2], text(card, R.id.txtimes));
            assertEquals(r[4], text(card, R.id.txname1));
            assertEquals(r[5], text(card, R.id.txname2));
            assertEquals(r[8], text(card, R.id.txstadium));
            assertLogo(card, R.id.ivt1, r[6]);
            assertLogo(card, R.id.ivt2, r[7]);
        }
    }

    private void assertLogo(View card, int viewId, String drawableName) {
        // pic1 and pic2 hold drawable names; getIdentifier gives 0 when no drawable has that name,
        // and the next assertion then reports the name.
        int id = app.getResources().getIdentifier(drawableName, "drawable", app.getPackageName());
        assertNotEquals("no drawable " + drawableName, 0, id);
        ImageView logo = card.findViewById(viewId);
        // The shadow records which resource id the drawable in the ImageView was created from.
        assertEquals(id, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static List<Long> ids(Cursor c) {
        List<Long> out = new ArrayList<>();
        // Rewinds to before the first row, so all rows are read even if the cursor has already
        // been moved; the cursor is closed afterwards.
        c.moveToPosition(-1);
        while (c.moveToNext()) out.add(c.getLong(0));
        c.close();
        return out;
    }

    private List<Long> ids(String asset, String sql, String... args) {
        List<Long> out = new ArrayList<>();
        for (String[] r : rows(asset, sql, args)) out.add(Long.parseLong(r[0]));
        return out;
    }

    /** Rows of a query on a plain copy of the asset, every column as text. */
    private List<String[]> rows(String asset, String sql, String... args) {
        try (InputStream in = app.getAssets().open(asset)) {
            // Each call makes a new temporary copy, which is removed when the JVM exits.
            File copy = File.createTempFile("fixtures", ".sqlite");
            copy.deleteOnExit();
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // Opened read-only, so the queries cannot change the copy.
            SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            List<String[]> out = new ArrayList<>();
            try (Cursor c = db.rawQuery(sql, args)) {
                while (c.moveToNext()) {
                    String[] r = new String[c.getColumnCount()];
                    for (int i = 0; i < r.length; i++) r[i] = c.getString(i);
                    out.add(r);
                }
            }
            db.close();
            return out;
        } catch (java.io.IOException e) {
            // An IOException becomes an AssertionError, so the test fails and keeps the cause.
            throw new AssertionError(e);
        }
    }
}
